package commun;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import services.Service;
import services.Services;

public class Configuration {
	// A cote du cache mais pas dedans : Services reecrit le cache a chaque chargement
	private static final String FICHIER="valbetro-config.properties";

	private static Properties proprietes=null;

	private static Properties charger() {
		proprietes=new Properties();
		try {
			FileInputStream in=new FileInputStream(FICHIER);
			proprietes.load(in);
			in.close();
		} catch (FileNotFoundException e) {
			// Premier demarrage : aucun choix encore
		} catch (IOException e) {
			e.printStackTrace();
		}
		return proprietes;
	}

	/**
	 * Loads the settings file, then launches each listed service marked to start at boot.
	 */
	public static void init() {
		charger();
		for(Service service : Services.getListeServices()) {
			if(service.isBootStart()) service.launch();
		}
	}

	/**
	 * The boot start choice of the service keyed PRO_code, false when none was made.
	 */
	public static boolean isBootStart(String cle) {
		return Boolean.parseBoolean((proprietes==null ? charger() : proprietes).getProperty(cle));
	}

	public static void setBootStart(String cle, boolean bootStart) {
		(proprietes==null ? charger() : proprietes).setProperty(cle, String.valueOf(bootStart));
		try {
			FileOutputStream out=new FileOutputStream(FICHIER);
			proprietes.store(out, "AutoSave");
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
