/*
 * Exercises the shared HiBurnState singleton: each test fills or queries it, and clear() after
 * each test resets it so no state leaks between tests. The prompt helper answers every "HiBurn"
 * dialog with Cancel by closing it from a repeating UI timer and collects the label text of each
 * dialog it closed, while promptToSave(false) runs on the same display.
 */
package org.obvelin.preferences;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HiBurnStateTest {
	final HiBurnState state = HiBurnState.INSTANCE;

	@AfterEach
	void empty() {
		state.clear();
	}

	/** Calls promptToSave, closing each "HiBurn" dialog (Cancel); returns the questions asked. */
	List<String> promptAnsweringCancel() {
		List<String> asked = new ArrayList<>();
		Display display = Display.getCurrent();
		// A one-element array because the Runnable cannot assign a captured local; the test thread
		// sets it once promptToSave returns.
		boolean[] done = { false };
		display.timerExec(100, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if ("HiBurn".equals(shell.getText()) && shell.isVisible()) {
						asked.add(labels(shell));
						shell.close();
					}
				}
				// Reschedules itself every 100 ms until done is set, so each dialog that
				// promptToSave opens in turn is seen and closed.
				if (!done[0]) display.timerExec(100, this);
			}
		});
		assertEquals(0, state.promptToSave(false));
		done[0] = true;
		return asked;
	}

	/**
	 * Joins label text depth-first through the control tree; non-label controls add nothing, so a
	 * dialog with one label yields just its question.
	 */
	static String labels(Control control) {
		String text = control instanceof Label ? ((Label) control).getText() : "";
		if (control instanceof Composite)
			for (Control child : ((Composite) control).getChildren()) text += labels(child);
		return text;
	}

	void fill(File dir) {
		state.setPartitionContent("<partitions/>");
		state.setPartitionPath(dir);
		state.setEmmcPartitionContent("<emmc/>");
		state.setEmmcParitionPath(dir);
	}

	@Test
	void nothingPendingAsksNothing() {
		assertFalse(state.needToSave());
		assertEquals(List.of(), promptAnsweringCancel());
	}

	@Test
	void cancelBothWritesNothingAndClears(@TempDir File dir) {
		fill(dir);
		assertEquals(List.of("Do you want to save the partition table?",
				"Do you want to save the EMMC partition table?"), promptAnsweringCancel());
		// An empty temp directory shows that cancelling wrote neither table.
		assertEquals(0, dir.list().length);
		assertFalse(state.needToSave());
		assertNull(state.getPartitionPath());
		assertNull(state.getEmmcParitionPath());
	}

	@Test
	void clearingClearsOnlyWhatItNames(@TempDir File dir) {
		fill(dir);
		state.clearPartition();
		assertNull(state.getPartionContent());
		assertNull(state.getPartitionPath());
		assertEquals("<emmc/>", state.getEmmcPartitionContent());
		assertEquals(dir, state.getEmmcParitionPath());

		fill(dir);
		state.clearEmmcPartition();
		assertNull(state.getEmmcPartitionContent());
		assertNull(state.getEmmcParitionPath());
		assertEquals("<partitions/>", state.getPartionContent());
		assertEquals(dir, state.getPartitionPath());

		fill(dir);
		state.clear();
		assertFalse(state.needToSave());
		assertNull(state.getPartitionPath());
		assertNull(state.getEmmcParitionPath());
	}
}
