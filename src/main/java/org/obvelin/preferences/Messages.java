/*
 * Fills the static String fields from the messages bundle by name when the class first loads. Each
 * field name must match a key in the bundle.
 */
package org.obvelin.preferences;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "org.obvelin.preferences.messages"; //$NON-NLS-1$

	public static String PreferencePage_InstallKOCommand;
	public static String HiBurn_Whether_to_save_partitions;
	public static String HiBurn_Whether_to_save_emmc_partitions;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
