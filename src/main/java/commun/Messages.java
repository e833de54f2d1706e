/*
 * Returns the text for a key from the commun.messages resource bundle, which is loaded once when
 * the class initializes.
 */
package commun;

import java.util.ResourceBundle;

public class Messages {
	private static final ResourceBundle RESOURCE_BUNDLE=ResourceBundle.getBundle("commun.messages"); //$NON-NLS-1$

	public static String getString(String key) {
		return RESOURCE_BUNDLE.getString(key);
	}
}
