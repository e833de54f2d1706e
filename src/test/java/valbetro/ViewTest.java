/*
 * Checks that the view's size adapter raises a preferred height of 10 to 52 but passes a width of
 * 300 through, and that closing answers YES without asking.
 */
package valbetro;

import static org.junit.Assert.assertEquals;

import org.eclipse.ui.ISaveablePart2;
import org.eclipse.ui.ISizeProvider;
import org.junit.Test;

public class ViewTest {
	@Test
	public void auMoins52PixelsEtFermeSansDemander() {
		View view=new View();
		ISizeProvider taille=(ISizeProvider)view.getAdapter(ISizeProvider.class);
		assertEquals(52, taille.computePreferredSize(false, 500, 500, 10));
		assertEquals(300, taille.computePreferredSize(true, 500, 500, 300));
		assertEquals(ISaveablePart2.YES, view.promptToSaveOnClose());
	}
}
