package org.obvelin.example;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IStartup;
import org.obvelin.preferences.HiBurnState;
import org.obvelin.preferences.HiToolPreferences;

/**
 * Plays the suite's HiBurn plug-in: reads the KO command and hands the partition
 * table (first file on the command line) and the EMMC partition table (second) to HiBurnState.
 */
public class Example implements IStartup {
	public void earlyStartup() {
		// getKOCommand already ends in a newline when a command is set, so print adds none.
		System.out.print("install ko command: " + HiToolPreferences.getKOCommand());
		String[] files = Platform.getApplicationArgs();
		try {
			if (files.length > 0) {
				File file = new File(files[0]).getAbsoluteFile();
				HiBurnState.INSTANCE.setPartitionContent(Files.readString(file.toPath()));
				// The parent directory is kept, not the file.
				HiBurnState.INSTANCE.setPartitionPath(file.getParentFile());
			}
			// Not reached if reading the first file threw; the second file is then skipped too.
			if (files.length > 1) {
				File file = new File(files[1]).getAbsoluteFile();
				HiBurnState.INSTANCE.setEmmcPartitionContent(Files.readString(file.toPath()));
				HiBurnState.INSTANCE.setEmmcParitionPath(file.getParentFile());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
