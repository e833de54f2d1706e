package services;

import static org.junit.Assert.assertEquals;

import commun.HttpGet;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import serveur.ServeurValbeTro;

public class ServicesCacheTest {
	@Test
	public void sansServeurLaListeVientDuCache() throws Exception {
		Properties cache=new Properties();
		cache.setProperty("liste", "partenaire_sauvegarde;valbe_mail;");
		cache.setProperty("partenaire_sauvegarde_name", "Sauvegarde");
		cache.setProperty("valbe_mail_name", "Messagerie");
		cache.store(new FileOutputStream("valbetro-cache.properties"), null);
		// Le serveur s'arrete : son adresse ne repond plus
		HttpServer serveur=ServeurValbeTro.demarrer(0, new File(System.getProperty("basedir"), "stubs"));
		HttpGet.url="http://127.0.0.1:"+serveur.getAddress().getPort()+"/";
		serveur.stop(0);
		assertEquals("[Sauvegarde, Messagerie]", Services.getListeServices().toString());
	}
}
