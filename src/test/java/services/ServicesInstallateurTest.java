/*
 * Checks that the installer answer fetched from the server is stored in the cache as 1, and that
 * later calls read it from the cache.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import commun.HttpGet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import org.junit.Test;

import serveur.ServeurValbeTro;

public class ServicesInstallateurTest {
	@Test
	public void reponseGardeeSousInstallateur() throws Exception {
		// With no cache the answer has to come from the stub server.
		new File("valbetro-cache.properties").delete();
		HttpGet.url="http://127.0.0.1:"+ServeurValbeTro.demarrer(0, new File(System.getProperty("basedir"), "stubs")).getAddress().getPort()+"/";
		assertTrue(ServicesInstallateur.isInstallateur());
		assertEquals("[Installateur]", ServicesInstallateur.getListeServices().toString());
		Properties cache=new Properties();
		cache.load(new FileInputStream("valbetro-cache.properties"));
		assertEquals("1", cache.getProperty("installateur"));
		// La reponse vient ensuite du cache, plus du serveur
		cache.setProperty("installateur", "0");
		// The server still answers here, so a false result can only come from the edited file.
		cache.store(new FileOutputStream("valbetro-cache.properties"), null);
		assertFalse(ServicesInstallateur.isInstallateur());
	}
}
