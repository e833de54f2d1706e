/*
 * Answers whether the installer service list is non-empty, fetching that list once through HttpGet
 * and remembering the answer as installateur in valbetro-cache.properties, the same file Services
 * writes.
 */
package services;

import commun.HttpGet;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

public class ServicesInstallateur {
	
	private static Vector<Service> listeServices=null;
	
	private static void getServices() {
		if(listeServices==null) {
			listeServices=new Vector<Service>();
			// Unlike Services, a null result has no cache-file fallback and leaves the list empty.
			Vector<HashMap<Integer, String>> liste=HttpGet.getArray(HttpGet.url, "liste_service_installateur",null, false);
			if(liste!=null) {
				for(int i=0; i<liste.size(); i++) {
					listeServices.add(new Service(liste.get(i).get(new Integer(0)),
													liste.get(i).get(new Integer(1)),
													liste.get(i).get(new Integer(2)),
													liste.get(i).get(new Integer(3)),
													liste.get(i).get(new Integer(4)),
													liste.get(i).get(new Integer(5)),
													liste.get(i).get(new Integer(6)),
													liste.get(i).get(new Integer(7)),
													liste.get(i).get(new Integer(8)),
													liste.get(i).get(new Integer(9))));
				}
			}
		}
	}
	
	/**
	 * Returns a stored 0 or 1 without fetching; a missing file, missing key or any other value
	 * falls through to the fetch, and the answer is written back.
	 */
	public static boolean isInstallateur() {
		Properties cacheProperties=new Properties();
		try {
			FileInputStream in=new FileInputStream("valbetro-cache.properties");
			cacheProperties.load(in);
			in.close();
			if(cacheProperties.getProperty("installateur")!=null) {
				if(cacheProperties.getProperty("installateur").compareTo("0")==0) return false;
				else if(cacheProperties.getProperty("installateur").compareTo("1")==0) return true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		boolean retour=false;
		// An empty answer stores 0, so later calls return false without asking again.
		if(getListeServices()!=null && getListeServices().size()>0) {
			cacheProperties.setProperty("installateur", "1");
			retour=true;
		} else {
			cacheProperties.setProperty("installateur", "0");
		}
		// Stores the loaded properties plus the flag, so keys such as liste survive; when there
		// was no file, it holds only the flag.
		try {
			FileOutputStream out=new FileOutputStream("valbetro-cache.properties");
			cacheProperties.store(out, "AutoSave");
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return retour;
	}
	
	public static Vector<Service> getListeServices() {
		getServices();
		return listeServices;
	}
}
