/*
 * Registers the default install-ko command in the shared preference store.
 */
package org.obvelin.preferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

public class PreferenceInitializer extends AbstractPreferenceInitializer {
	String installKOCommand = "insmod /kmod/mono_uart.ko";
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
 
		IPreferenceStore store = HiToolPreferences.getPreferenceStore();
		// setDefault only sets the fallback value. Any value the user stores takes precedence over
		// it.
		store.setDefault(HiToolPreferences.INSTALL_KO_COMMAND, installKOCommand);
	}

}
