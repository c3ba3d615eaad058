/*
 * Holds one shared copy of the last generated content and last edited path for a normal partition
 * table and for an EMMC partition table. Callers set the content and path after they generate a
 * table. promptToSave later asks the user once for each table with pending content, offers a save
 * dialog, writes the content and then clears that table's state. Both prompts use the shell of the
 * active workbench window.
 */
package org.obvelin.preferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchEncoding;

/**
 * HiBurn分区表状态
 */
public class HiBurnState {
	/**
	 * Single shared instance. The constructor is private, so every caller reads and changes the
	 * same state.
	 */
	public static final HiBurnState INSTANCE = new HiBurnState();
	
	private File partitionPath; // 最后一次编辑的分区表路径
	private String partitionContent; // 最后一次生成的分区表内容
	
	private File emmcParitionPath; // 最后一次编辑的EMMC分区表路径
	private String emmcPartitionContent; // 最后一次生成的EMMC分区表内容
	
	private HiBurnState() {}

	public String getPartionContent() {
		return partitionContent;
	}

	public void setPartitionContent(String content) {
		partitionContent = content;
	}

	public String getEmmcPartitionContent() {
		return emmcPartitionContent;
	}

	public void setEmmcPartitionContent(String emmcPartitionContent) {
		this.emmcPartitionContent = emmcPartitionContent;
	}
	
	public void clear() {
		clearEmmcPartition();
		clearPartition();
	}
	
	public void clearEmmcPartition() {
		setEmmcParitionPath(null);
		setEmmcPartitionContent(null);
	}
	
	public void clearPartition() {
		setPartitionContent(null);
		setPartitionPath(null);
	}
	
	/**
	 * True when either table has pending content. A stored path alone does not count.
	 */
	public boolean needToSave() {
		if(getPartionContent() == null && getEmmcPartitionContent() == null) return false;
		return true;
	}
	
	/**
	 * 提示保存分区表,之后清除已保存的状态.
	 * @return 始终返回0
	 */
	public int promptToSave(boolean canCancel) {
		// Nothing is pending, so no dialog appears and the method returns at once.
		if(!needToSave()) return 0;
		IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		final Shell shell = workbenchWindow.getShell();
		try {
			if(getPartionContent() != null) {
				String question = Messages.HiBurn_Whether_to_save_partitions;
				boolean save = MessageDialog.openConfirm(shell, "HiBurn", question);		
				if(save) savePartitionTable(getPartitionPath(),getPartionContent());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs after a failed write or a declined prompt too, so each generated content is
			// offered for saving at most once.
			clearPartition();
		}
		
		// EMMC
		try {
			if(getEmmcPartitionContent() != null) {
				String question = Messages.HiBurn_Whether_to_save_emmc_partitions;
				boolean save = MessageDialog.openConfirm(shell, "HiBurn", question);		
				if(save) savePartitionTable(getEmmcParitionPath(),getEmmcPartitionContent());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Cleared in all cases, matching the first table.
			clearEmmcPartition();
		}
		return 0;
	}
	
	/**
	 * Opens an SWT save dialog filtered to *.xml files and starts it at last's absolute path when
	 * last is given. If the user cancels, open returns null and nothing is written.
	 */
	protected void savePartitionTable(File last, String partitionContent) throws IOException {
		IWorkbenchWindow activeWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		Shell shell = activeWorkbenchWindow.getShell();
  	    final FileDialog fileDialog = new FileDialog(shell, SWT.SAVE);
  	    if(last != null) fileDialog.setFilterPath(last.getAbsolutePath());
        fileDialog.setFilterExtensions(new String[]{"*.xml"});
 
        final String fileName = fileDialog.open();
        if (fileName != null) {
        	File saveTo = new File(fileName);
    		// Creates the chosen file or overwrites it. The content is encoded with the workbench
    		// default encoding.
    		FileOutputStream fos = new FileOutputStream(saveTo);
    		fos.write(partitionContent.getBytes(WorkbenchEncoding.getWorkbenchDefaultEncoding()));
    		fos.close();
        } 
	}

	public File getPartitionPath() {
		return partitionPath;
	}

	public void setPartitionPath(File partitionPath) {
		this.partitionPath = partitionPath;
	}

	public File getEmmcParitionPath() {
		return emmcParitionPath;
	}

	public void setEmmcParitionPath(File emmcParitionPath) {
		this.emmcParitionPath = emmcParitionPath;
	}
}
