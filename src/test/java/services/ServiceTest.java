/*
 * Exercises install and launch of services against a stub server started once for the whole class:
 * a launch installs a missing folder, and a reinstall restores the package exactly.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import commun.HttpGet;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import serveur.ServeurValbeTro;

public class ServiceTest {
	@BeforeClass
	public static void serveur() throws Exception {
		HttpGet.url="http://127.0.0.1:"+ServeurValbeTro.demarrer(0, new File(System.getProperty("basedir"), "stubs")).getAddress().getPort()+"/";
	}

	@Test
	public void lancerInstallePuisLanceAvecLesValeursDuService() throws Exception {
		File lance=new File(Services.getInstallPath(), "valbe_mail/lance.txt");
		// Removing the folder forces launch to install the package before it runs the program.
		Services.deleteDirectory(lance.getParentFile());
		Services.getListeServices().get(0).launch();
		// Same five-second poll, since launch returns before the program writes its file.
		for(int i=0; i<50 && lance.length()==0; i++) Thread.sleep(100);
		assertEquals("imap\nsmtp\n993\nwan-mail\n8443\n", new String(Files.readAllBytes(lance.toPath())));
	}

	@Test
	public void reinstallerRemetLeDossierDuPaquet() throws Exception {
		Service service=Services.getListeServices().get(1);
		File dossier=new File(Services.getInstallPath(), "valbe_agenda");
		// The first reinstall makes sure the folder exists before it is altered.
		service.reinstaller();
		// Deleting the program and adding a stray file show that the second reinstall wipes the
		// folder, unpacks it again and sets the program runnable once more.
		new File(dossier, "lancer").delete();
		new File(dossier, "ajoute.txt").createNewFile();
		service.reinstaller();
		assertTrue(new File(dossier, "lancer").canExecute());
		assertFalse(new File(dossier, "ajoute.txt").exists());
	}
}
