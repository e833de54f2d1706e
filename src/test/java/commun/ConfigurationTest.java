/*
 * Checks against a local stub server that boot start choices persist in the settings file, and
 * that init launches and installs only the services marked true.
 */
package commun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

import serveur.ServeurValbeTro;
import services.Service;
import services.Services;

public class ConfigurationTest {
	@Test
	public void initRelitLesChoixEtLanceLesServicesMarques() throws Exception {
		// Port 0 lets the system pick a free port, and the stub's address then replaces
		// HttpGet.url for every later request and download.
		HttpGet.url="http://127.0.0.1:"+ServeurValbeTro.demarrer(0, new File(System.getProperty("basedir"), "stubs")).getAddress().getPort()+"/";
		// Starting with no settings file means every service reads false until it is set.
		new File("valbetro-config.properties").delete();
		Vector<Service> services=Services.getListeServices();
		for(String dossier : new String[] {"valbe_mail", "valbe_agenda", "partenaire_sauvegarde"}) {
			Services.deleteDirectory(new File(Services.getInstallPath(), dossier));
		}
		// Setting and then clearing service 0 checks that the last write wins and that false is
		// stored, not merely absent.
		services.get(0).setBootStart(true);
		services.get(0).setBootStart(false);
		services.get(2).setBootStart(true);
		Configuration.init();
		assertFalse(services.get(0).isBootStart());
		assertTrue(services.get(2).isBootStart());
		File lance=new File(Services.getInstallPath(), "partenaire_sauvegarde/lance.txt");
		// The launched program is not waited on, so the test polls 50 times at 100 ms, about five
		// seconds, for its output file.
		for(int i=0; i<50 && lance.length()==0; i++) Thread.sleep(100);
		// The expected lines are the five values that launch passes to the program, in order:
		// three criteria, then WAN, then port.
		assertEquals("nuit\n7\nzip\nwan-sauvegarde\n8445\n", new String(Files.readAllBytes(lance.toPath())));
		// Unmarked services were never launched, so init never installed their folders.
		assertFalse(new File(Services.getInstallPath(), "valbe_mail").exists());
		assertFalse(new File(Services.getInstallPath(), "valbe_agenda").exists());
	}
}
