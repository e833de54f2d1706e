/*
 * Builds a question dialog on the active shell with two buttons, cancel first and OK second, and
 * asking opens it modally and maps the pressed button to a yes or no.
 */
package commun;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class PopConfirmation {
	private MessageDialog dialogue;

	public PopConfirmation(String message, String titre, Image image, String boutonAnnuler, String boutonOk) {
		dialogue=new MessageDialog(Display.getDefault().getActiveShell(), titre, image, message, MessageDialog.QUESTION, 0, boutonAnnuler, boutonOk);
	}

	/**
	 * Modal: true only when the user chooses OK.
	 */
	public boolean demander() {
		// OK is the second button, index 1, so cancel and any other result give false.
		return dialogue.open()==1;
	}
}
