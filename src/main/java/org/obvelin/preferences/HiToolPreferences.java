/*
 * Reads and writes the install-ko command, kept under one key in the plugin's preference store.
 */
package org.obvelin.preferences;

import org.eclipse.jface.preference.IPreferenceStore;

public class HiToolPreferences {
	public static final String INSTALL_KO_COMMAND = "install ko command"; 
	
	static IPreferenceStore store = Activator.getDefault().getPreferenceStore();
	
	public static IPreferenceStore getPreferenceStore() {
		return store;
	}
	
	
	/**
	 * Returns null when the value is empty. Otherwise it appends a newline, so "insmod a.ko"
	 * becomes "insmod a.ko\n".
	 */
	public static String getKOCommand() {
		String koCommand = store.getString(INSTALL_KO_COMMAND); 
		if(koCommand == null || koCommand.isEmpty()) return null;
		return koCommand + "\n";
	}
	
	/**
	 * Same lookup, but it returns "" instead of null and adds no newline.
	 */
	public static String getPreferenceKOCommand() {
		String koCommand = store.getString(INSTALL_KO_COMMAND); 
		if(koCommand == null || koCommand.isEmpty()) return "";
		return koCommand;
	}

	public static void setKOCommand(String value) {
		store.setValue(INSTALL_KO_COMMAND, value);
	}
	
}
