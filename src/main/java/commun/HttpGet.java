package commun;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Vector;

public class HttpGet {
	// Adresse du serveur, donnee au demarrage par la propriete valbetro.url
	public static String url=System.getProperty("valbetro.url");

	/**
	 * Asks the server for action. Each line of the answer is a row, its fields separated by tabs,
	 * and each row comes back as a map from column index to value. Returns null when the server
	 * does not answer. The last two parameters are not used here.
	 */
	public static Vector<HashMap<Integer, String>> getArray(String url, String action, Boolean parametre3, boolean parametre4) {
		Vector<HashMap<Integer, String>> liste=new Vector<HashMap<Integer, String>>();
		try {
			BufferedReader in=new BufferedReader(new InputStreamReader(new URL(url+"?action="+action).openStream(), "UTF-8"));
			String ligne;
			while((ligne=in.readLine())!=null) {
				String[] champs=ligne.split("\t", -1);
				HashMap<Integer, String> rangee=new HashMap<Integer, String>();
				for(int i=0; i<champs.length; i++) {
					rangee.put(new Integer(i), champs[i]);
				}
				liste.add(rangee);
			}
			in.close();
		} catch (IOException e) {
			return null;
		}
		return liste;
	}

	/**
	 * Writes what the server answers for adresse into fichier, creating its folder. Returns false
	 * when the server does not answer.
	 */
	public static boolean getFichier(String adresse, File fichier) {
		try {
			fichier.getAbsoluteFile().getParentFile().mkdirs();
			InputStream in=new URL(adresse).openStream();
			Files.copy(in, fichier.toPath(), StandardCopyOption.REPLACE_EXISTING);
			in.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
