/*
 * Sets up the workbench window just before it opens, giving it a fixed title and turning off both
 * the cool bar and the status line.
 */
package valbetro;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public class ApplicationWorkbenchWindowAdvisor extends WorkbenchWindowAdvisor {

	public ApplicationWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		super(configurer);
	}

	public void preWindowOpen() {
		// Une seule fenetre, sans barre d'outils ni barre d'etat
		getWindowConfigurer().setTitle("ValbeTro"); //$NON-NLS-1$
		getWindowConfigurer().setShowCoolBar(false);
		getWindowConfigurer().setShowStatusLine(false);
	}
}
