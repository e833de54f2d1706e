/*
 * Tells whether a mouse event came from button 3, the one SWT numbers as the right button.
 */
package commun;

import org.eclipse.swt.widgets.Event;

public class Raccourcis {
	public static boolean isRightClic(Event event) {
		return event.button==3;
	}
}
