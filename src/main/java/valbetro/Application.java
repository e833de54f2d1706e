/*
 * Entry point that creates a display, runs the workbench on it until the workbench ends, and turns
 * a restart request into the matching exit code.
 */
package valbetro;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Starts the workbench on its own display and ends the application when the window closes.
 */
public class Application implements IApplication {

	public Object start(IApplicationContext context) {
		Display display = PlatformUI.createDisplay();
		try {
			if (PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor()) == PlatformUI.RETURN_RESTART) {
				return IApplication.EXIT_RESTART;
			}
			return IApplication.EXIT_OK;
		} finally {
			// In finally so the display is freed even when the workbench throws.
			display.dispose();
		}
	}

	public void stop() {
		// Nothing to close when the workbench never started or has already ended.
		if (!PlatformUI.isWorkbenchRunning()) return;
		final IWorkbench workbench = PlatformUI.getWorkbench();
		// Closing has to run on the workbench's display thread, and syncExec makes stop wait until
		// it is done.
		workbench.getDisplay().syncExec(new Runnable() {
			public void run() {
				workbench.close();
			}});
	}
}
