/*
 * Checks that a first load with no cache takes the three services from the stub server and saves
 * them to the cache.
 */
package services;

import static org.junit.Assert.assertEquals;

import commun.HttpGet;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Test;

import serveur.ServeurValbeTro;

public class ServicesTest {
	@Test
	public void listeDuServeurGardeeDansLeCache() throws Exception {
		new File("valbetro-cache.properties").delete();
		HttpGet.url="http://127.0.0.1:"+ServeurValbeTro.demarrer(0, new File(System.getProperty("basedir"), "stubs")).getAddress().getPort()+"/";
		assertEquals("[Messagerie, Agenda, Sauvegarde]", Services.getListeServices().toString());
		Properties cache=new Properties();
		cache.load(new FileInputStream("valbetro-cache.properties"));
		// Each key is followed by ';', and a service's fields are stored under its key plus _champ
		// and a number.
		assertEquals("valbe_mail;valbe_agenda;partenaire_sauvegarde;", cache.getProperty("liste"));
		assertEquals("smtp", cache.getProperty("valbe_mail_champ2"));
	}
}
