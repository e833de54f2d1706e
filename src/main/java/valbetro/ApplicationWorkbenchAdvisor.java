/*
 * Configures the workbench: each window gets an ApplicationWorkbenchWindowAdvisor and opens on
 * PERSPECTIVE_ID, and after startup the system menu keeps Quit enabled while Preferences and About
 * are disabled.
 */
package valbetro;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {

	private static final String PERSPECTIVE_ID = "ValbeTro.perspective";

	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(
			IWorkbenchWindowConfigurer configurer) {
		return new ApplicationWorkbenchWindowAdvisor(configurer);
	}

	public String getInitialWindowPerspectiveId() {
		return PERSPECTIVE_ID;
	}
	
	public void postStartup() {
		// Menu systeme : on garde Quitter, on desactive Preferences et A propos
		Menu menuSysteme=Display.getDefault().getSystemMenu();
		// getSystemMenu returns null on platforms without a system menu, so nothing is changed
		// there.
		if(menuSysteme!=null) {
			for (MenuItem menuItem : menuSysteme.getItems()) {
				switch(menuItem.getID()) {
					case SWT.ID_QUIT:
						menuItem.setEnabled(true);
						break;
					case SWT.ID_PREFERENCES:
						menuItem.setEnabled(false);
						// Clearing the accelerator also stops the Preferences shortcut; the Show
						// listener does not restore it.
						menuItem.setAccelerator(0);
						break;
					case SWT.ID_ABOUT:
						menuItem.setEnabled(false);
						break;
				}
			}
			// Disables Preferences and About again each time the menu opens, so the startup state
			// is reapplied rather than set once.
			Display.getDefault().getSystemMenu().addListener(SWT.Show, new Listener(){
				@Override
				public void handleEvent(Event event) {
					Menu menuSysteme=Display.getDefault().getSystemMenu();
					if(menuSysteme!=null) {
						for (MenuItem menuItem : menuSysteme.getItems()) {
							switch(menuItem.getID()) {
								case SWT.ID_PREFERENCES:
									menuItem.setEnabled(false);
									break;
								case SWT.ID_ABOUT:
									menuItem.setEnabled(false);
									break;
							}
						}
					}
				}});
		}
	}
}
