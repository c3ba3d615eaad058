/*
 * Checks the KO-command preference: the default holds once the plug-in is active, getKOCommand
 * returns the stored value plus a trailing newline or null when it is empty,
 * getPreferenceKOCommand returns it raw, and setKOCommand stores it under "install ko command" in
 * the instance scope.
 */
package org.obvelin.preferences;

import static org.junit.jupiter.api.Assertions.*;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HiToolPreferencesTest {
	static final String DEFAULT = "insmod /kmod/mono_uart.ko";

	@AfterEach
	void restoreDefault() {
		// Resets the key after each test so a set value cannot leak into the next.
		HiToolPreferences.getPreferenceStore().setToDefault(HiToolPreferences.INSTALL_KO_COMMAND);
	}

	@Test
	void hostStartedPluginAndDefaultIsInForce() {
		assertNotNull(Activator.getDefault());
		assertEquals(DEFAULT + "\n", HiToolPreferences.getKOCommand());
		assertEquals(DEFAULT, HiToolPreferences.getPreferenceKOCommand());
	}

	@Test
	void setValueIsReturnedAndStored() {
		HiToolPreferences.setKOCommand("insmod /kmod/usb.ko");
		assertEquals("insmod /kmod/usb.ko\n", HiToolPreferences.getKOCommand());
		assertEquals("insmod /kmod/usb.ko", HiToolPreferences.getPreferenceKOCommand());
		assertEquals("insmod /kmod/usb.ko",
				InstanceScope.INSTANCE.getNode(Activator.PLUGIN_ID).get("install ko command", null));

		HiToolPreferences.setKOCommand("");
		assertNull(HiToolPreferences.getKOCommand());
		assertEquals("", HiToolPreferences.getPreferenceKOCommand());
	}
}
