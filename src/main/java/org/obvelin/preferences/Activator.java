/*
 * Plug-in lifecycle for an Eclipse UI bundle: on start it asks
 * HiBurnState.INSTANCE.promptToSave(false) to run before each workbench shutdown, then publishes
 * itself as the shared instance, which stop clears.
 */
package org.obvelin.preferences;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchListener;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "org.obvelin.preferences";

	private static Activator plugin;

	private static void registerActivator(Activator ac) {
		plugin = ac;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		IWorkbench workbench = PlatformUI.getWorkbench();
		workbench.addWorkbenchListener(new IWorkbenchListener() {
			public boolean preShutdown(IWorkbench workbench, boolean forced) {
				HiBurnState.INSTANCE.promptToSave(false);
				// Returning true never vetoes shutdown, whatever the prompt did.
				return true;
			}

			public void postShutdown(IWorkbench workbench) {
			}
		});
		// Set only after super.start and the listener are in place, so getDefault stays null until
		// start succeeds.
		registerActivator(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		registerActivator(null);
		super.stop(context);
	}

	/**
	 * Get the default instance of this Plugin
	 * 
	 * @return The default instance of this Plugin
	 */
	public static Activator getDefault() {
		// Null before start completes and after stop.
		return plugin;
	}

}
