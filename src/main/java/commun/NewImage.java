package commun;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import valbetro.Activator;

public class NewImage {
	/**
	 * The image icons/nom.png of the bundle, loaded once and kept in the plug-in's registry.
	 */
	public static Image Get(String nom) {
		ImageRegistry registre=Activator.getDefault().getImageRegistry();
		if(registre.get(nom)==null) {
			registre.put(nom, AbstractUIPlugin.imageDescriptorFromPlugin(Activator.PLUGIN_ID, "icons/"+nom+".png"));
		}
		return registre.get(nom);
	}
}
