/*
 * Builds the service list once per process in a static Vector: getListeServices calls getServices,
 * which turns rows from HttpGet into services and mirrors them into valbetro-cache.properties, or
 * rebuilds them from that file when HttpGet gives null. Static helpers also map os.name to a
 * platform code, derive an install directory from the working directory and delete a directory
 * tree.
 */
package services;

import commun.HttpGet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

public class Services {
	public static int WIN32=1, MACOS=2, LINUX=3;
	
	/**
	 * Set to a new Vector before fetching, so after the first call it is never null and is never
	 * reloaded, even if both the fetch and the file gave nothing.
	 */
	private static Vector<Service> listeServices=null;
	
	private static void getServices() {
		if(listeServices==null) {
			listeServices=new Vector<Service>();
			// A null result, not an empty Vector, is what sends control to the cache-file branch
			// below.
			Vector<HashMap<Integer, String>> liste=HttpGet.getArray(HttpGet.url, "liste_service", false, false);
			if(liste!=null) {
				String cacheKeys="";
				Properties cacheProperties=new Properties();
				for(int i=0; i<liste.size(); i++) {
					listeServices.add(new Service(liste.get(i).get(new Integer(0)),		// PRO
													liste.get(i).get(new Integer(1)),	// Service code
													liste.get(i).get(new Integer(2)),	// Nom
													liste.get(i).get(new Integer(3)),	// Fichier local de l'icone
													liste.get(i).get(new Integer(4)),	// fichier de l'icone
													liste.get(i).get(new Integer(5)),	// critere 1
													liste.get(i).get(new Integer(6)),	// critere 2
													liste.get(i).get(new Integer(7)),	// critere 3
													liste.get(i).get(new Integer(8)),	// variable WAN
													liste.get(i).get(new Integer(9))));	// variable WAN PORT
					cacheKeys+=liste.get(i).get(new Integer(0))+"_"+liste.get(i).get(new Integer(1))+";";
					// Each key is prefix_code plus a suffix, so columns 0 and 1 of P and A give
					// P_A_name. Icon columns 3 and 4 are not cached. Properties rejects null
					// values, so a missing column among 2 and 5 to 9 throws NullPointerException.
					cacheProperties.setProperty(liste.get(i).get(new Integer(0))+"_"+liste.get(i).get(new Integer(1))+"_name", liste.get(i).get(new Integer(2)));
					cacheProperties.setProperty(liste.get(i).get(new Integer(0))+"_"+liste.get(i).get(new Integer(1))+"_champ1", liste.get(i).get(new Integer(5)));
					cacheProperties.setProperty(liste.get(i).get(new Integer(0))+"_"+liste.get(i).get(new Integer(1))+"_champ2", liste.get(i).get(new Integer(6)));
					cacheProperties.setProperty(liste.get(i).get(new Integer(0))+"_"+liste.get(i).get(new Integer(1))+"_champ3", liste.get(i).get(new Integer(7)));
					cacheProperties.setProperty(liste.get(i).get(new Integer(0))+"_"+liste.get(i).get(new Integer(1))+"_wan", liste.get(i).get(new Integer(8)));
					cacheProperties.setProperty(liste.get(i).get(new Integer(0))+"_"+liste.get(i).get(new Integer(1))+"_wanPort", liste.get(i).get(new Integer(9)));
				}
				cacheProperties.setProperty("liste", cacheKeys);
				try {
					// Rewrites the whole file from this fresh Properties, dropping any
					// installateur flag it held.
					FileOutputStream out=new FileOutputStream("valbetro-cache.properties");
					cacheProperties.store(out, "AutoSave");
					out.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				Properties cacheProperties=new Properties();
				try {
					FileInputStream in=new FileInputStream("valbetro-cache.properties");
					cacheProperties.load(in);
					in.close();
					// A file written by the installer check alone has no list: no service.
					String[] cacheKeys=cacheProperties.getProperty("liste", "").split(";");
					for(int i=0; i<cacheKeys.length; i++) {
						// An empty list is stored as "", which splits into one empty key.
						if(cacheKeys[i].length()==0) continue;
						// Only the first two underscore-separated parts are used, so P_A gives P
						// and A; a code containing an underscore comes back cut short.
						String[] key=cacheKeys[i].split("_");
						String champ1="";
						if(cacheProperties.getProperty(cacheKeys[i]+"_champ1")!=null) {
							champ1=cacheProperties.getProperty(cacheKeys[i]+"_champ1");
						}
						String champ2="";
						if(cacheProperties.getProperty(cacheKeys[i]+"_champ2")!=null) {
							champ2=cacheProperties.getProperty(cacheKeys[i]+"_champ2");
						}
						String champ3="";
						if(cacheProperties.getProperty(cacheKeys[i]+"_champ3")!=null) {
							champ3=cacheProperties.getProperty(cacheKeys[i]+"_champ3");
						}
						String wan="";
						if(cacheProperties.getProperty(cacheKeys[i]+"_wan")!=null) {
							wan=cacheProperties.getProperty(cacheKeys[i]+"_wan");
						}
						String wanPort="";
						if(cacheProperties.getProperty(cacheKeys[i]+"_wanPort")!=null) {
							wanPort=cacheProperties.getProperty(cacheKeys[i]+"_wanPort");
						}
						// Icons were not cached, so both icon arguments are null here.
						listeServices.add(new Service(key[0], key[1], cacheProperties.getProperty(cacheKeys[i]+"_name"),null,null,champ1,champ2,champ3,wan,wanPort));
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Deletes files and subdirectories depth first, then path itself; only that last delete
	 * decides the result, and an absent path returns true. A plain file makes listFiles return
	 * null and the loop throw.
	 */
	public static boolean deleteDirectory(File path) {
		if( path.exists() ) {
			File[] files = path.listFiles();
			for(int i=0; i<files.length; i++) {
				if(files[i].isDirectory()) {
					deleteDirectory(files[i]);
				}
				else {
					files[i].delete();
				}
			}
			return( path.delete() );
		}
		return true;
	}
	public static Vector<Service> getListeServices() {
		getServices();
		return listeServices;
	}
	public static int getPlatform() {
		String os=System.getProperty("os.name");
		// Case-sensitive substring tests in this order: Mac OS X gives MACOS, Win gives WIN32, nix
		// or nux gives LINUX, anything else 0.
		if(os.indexOf("Mac OS X")!=-1) return MACOS;
		else if(os.indexOf("Win")!=-1) return WIN32;
		else if((os.indexOf("nix")>=0) || os.indexOf("nux")>=0) return LINUX;
		else return 0;
	}

	public static String getInstallPath() {
		return getInstallPath(false);
	}

	/**
	 * Resolves detection against the working directory. For /a/b/c/d/e and false, the file becomes
	 * /a/b/c/d/e; Windows and Linux return /a/b/c/d and Mac OS X climbs four parents to /a, while
	 * true keeps one more level. Too shallow a directory makes getParentFile return null and the
	 * chain throw.
	 */
	public static String getInstallPath(boolean includeValbeTroRep) {
		File file=new File("detection");
		file=new File(file.getAbsolutePath());
		if(!includeValbeTroRep) {file=new File(file.getParentFile().getAbsolutePath());}
		if(getPlatform()==MACOS) {
			return file.getParentFile().getParentFile().getParentFile().getParentFile().getAbsolutePath();
		} else if(getPlatform()==WIN32) {
			return file.getParentFile().getAbsolutePath();
		} else if(getPlatform()==LINUX) {
			return file.getParentFile().getAbsolutePath();
		}
		return file.getAbsolutePath();
	}

	public static String getPlateforme() {
		if(getPlatform()==MACOS) {
			return "macintel";
		} else if(getPlatform()==WIN32) {
			return "win32";
		} else if(getPlatform()==LINUX) {
			return "linux";
		}
		return "";
	}
}
