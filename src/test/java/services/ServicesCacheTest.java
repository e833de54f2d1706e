/*
 * Checks that, with no server answer, the list comes from the cache file in its stored order and
 * the installer flag is written there as 0, and that a cache with no list or an empty list yields
 * no services.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import commun.HttpGet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import serveur.ServeurValbeTro;

public class ServicesCacheTest {
	@Test
	public void sansServeurLaListeVientDuCacheEtPasDInstallateur() throws Exception {
		Properties cache=new Properties();
		cache.setProperty("liste", "partenaire_sauvegarde;valbe_mail;");
		cache.setProperty("partenaire_sauvegarde_name", "Sauvegarde");
		cache.setProperty("valbe_mail_name", "Messagerie");
		// Cache layout: liste holds the service keys, each followed by ';', and KEY_name holds the
		// name shown.
		cache.store(new FileOutputStream("valbetro-cache.properties"), null);
		// Le serveur s'arrete : son adresse ne repond plus
		HttpServer serveur=ServeurValbeTro.demarrer(0, new File(System.getProperty("basedir"), "stubs"));
		HttpGet.url="http://127.0.0.1:"+serveur.getAddress().getPort()+"/";
		serveur.stop(0);
		// The names follow the order of the keys in liste.
		assertEquals("[Sauvegarde, Messagerie]", Services.getListeServices().toString());
		// Sans reponse, pas d'installateur : "0" est garde a cote de la liste du cache
		assertFalse(ServicesInstallateur.isInstallateur());
		cache.load(new FileInputStream("valbetro-cache.properties"));
		assertEquals("0", cache.getProperty("installateur"));
		assertEquals("partenaire_sauvegarde;valbe_mail;", cache.getProperty("liste"));
		// Un cache ecrit par l'installateur seul, puis une liste vide du serveur : aucun service
		Field liste=Services.class.getDeclaredField("listeServices");
		liste.setAccessible(true);
		// First there is no liste key at all, then an empty one.
		for(String contenu : new String[] {"installateur=0", "liste=\ninstallateur=0"}) {
			Files.writeString(Path.of("valbetro-cache.properties"), contenu);
			liste.set(null, null);
			assertEquals("[]", Services.getListeServices().toString());
		}
	}
}
