package services;

import commun.Configuration;
import commun.HttpGet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class Service {
	private String pro, code, nom, fichierLocalIcone, fichierIcone, critere1, critere2, critere3, wan, wanPort;
	private Image iconeBig=null, icone=null;

	public Service(String pro, String code, String nom, String fichierLocalIcone, String fichierIcone,
			String critere1, String critere2, String critere3, String wan, String wanPort) {
		this.pro=pro;
		this.code=code;
		this.nom=nom;
		this.fichierLocalIcone=fichierLocalIcone;
		this.fichierIcone=fichierIcone;
		this.critere1=critere1;
		this.critere2=critere2;
		this.critere3=critere3;
		this.wan=wan;
		this.wanPort=wanPort;
	}

	public String toString() {
		return nom;
	}

	/**
	 * The local icon file, fetched from the server's icon file when it is missing. Null when the
	 * service has no icon, as with services read from the cache.
	 */
	private String getFichierIcone() {
		if(fichierLocalIcone==null) return null;
		File local=new File(fichierLocalIcone);
		if(!local.exists() && fichierIcone!=null) {
			HttpGet.getFichier(HttpGet.url+fichierIcone, local);
		}
		return local.exists() ? local.getPath() : null;
	}

	public Image getIconeBig() {
		String fichier=iconeBig==null ? getFichierIcone() : null;
		if(fichier!=null) {
			iconeBig=new Image(Display.getDefault(), fichier);
		}
		return iconeBig;
	}

	/**
	 * The big icon scaled down to 16 pixels, for the menu.
	 */
	public Image getIcone() {
		if(icone==null && getIconeBig()!=null) {
			icone=new Image(Display.getDefault(), iconeBig.getImageData().scaledTo(16, 16));
		}
		return icone;
	}

	/**
	 * PRO and code joined by "_", as in the cache keys: names the service's folder, package and
	 * boot start choice.
	 */
	private String getCle() {
		return pro+"_"+code;
	}

	/**
	 * The service's folder, beside the program's own.
	 */
	private File getDossier() {
		return new File(Services.getInstallPath(), getCle());
	}

	/**
	 * Unpacks the server's package of the service for this platform into its folder. Its program,
	 * "lancer", is made runnable.
	 */
	private void installer() {
		File dossier=getDossier();
		File paquet=new File(dossier.getPath()+".zip");
		if(!HttpGet.getFichier(HttpGet.url+"paquets/"+getCle()+"/"+Services.getPlateforme()+".zip", paquet)) return;
		try {
			ZipInputStream zip=new ZipInputStream(new FileInputStream(paquet));
			for(ZipEntry entree=zip.getNextEntry(); entree!=null; entree=zip.getNextEntry()) {
				File fichier=new File(dossier, entree.getName());
				fichier.getParentFile().mkdirs();
				if(!entree.isDirectory()) Files.copy(zip, fichier.toPath());
			}
			zip.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		paquet.delete();
		new File(dossier, "lancer").setExecutable(true);
	}

	/**
	 * Installs the service on first use, then runs its program from its folder with the values
	 * the server gave it, without waiting for it.
	 */
	public void launch() {
		File dossier=getDossier();
		if(!dossier.exists()) installer();
		try {
			new ProcessBuilder(new File(dossier, "lancer").getAbsolutePath(), critere1, critere2, critere3, wan, wanPort)
				.directory(dossier).inheritIO().start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void reinstaller() {
		Services.deleteDirectory(getDossier());
		installer();
	}

	public boolean isBootStart() {
		return Configuration.isBootStart(getCle());
	}

	public void setBootStart(boolean bootStart) {
		Configuration.setBootStart(getCle(), bootStart);
	}
}
