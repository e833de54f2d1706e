// Stand-in for the ValbeTro server (stubs/). It answers ?action=NAME with the rows of the
// data file NAME.txt beside this folder, one service a line, fields separated by tabs, and
// serves the other files of stubs/ (the icons) by their path. A service's package,
// paquets/SERVICE/PLATEFORME.zip, is the folder paquet/PLATEFORME zipped.
package serveur;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ServeurValbeTro {

	public static HttpServer demarrer(int port, final File dossier) throws IOException {
		HttpServer serveur=HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		serveur.createContext("/", echange -> {
			String requete=echange.getRequestURI().getQuery();
			File fichier=new File(dossier, requete==null ? echange.getRequestURI().getPath() : requete.replace("action=", "")+".txt");
			byte[] contenu=fichier.isFile() ? Files.readAllBytes(fichier.toPath()) : null;
			if(fichier.getName().endsWith(".zip")) {
				contenu=zipper(new File(dossier, "paquet/"+fichier.getName().replace(".zip", "")));
			}
			echange.sendResponseHeaders(contenu==null ? 404 : 200, contenu==null ? -1 : contenu.length);
			if(contenu!=null) {
				OutputStream out=echange.getResponseBody();
				out.write(contenu);
				out.close();
			}
			echange.close();
		});
		serveur.start();
		return serveur;
	}

	private static byte[] zipper(File paquet) throws IOException {
		if(!paquet.isDirectory()) return null;
		ByteArrayOutputStream octets=new ByteArrayOutputStream();
		ZipOutputStream zip=new ZipOutputStream(octets);
		for(File fichier : paquet.listFiles()) {
			zip.putNextEntry(new ZipEntry(fichier.getName()));
			zip.write(Files.readAllBytes(fichier.toPath()));
		}
		zip.close();
		return octets.toByteArray();
	}

	// java stubs/serveur/ServeurValbeTro.java PORT DOSSIER
	public static void main(String[] args) throws IOException {
		demarrer(Integer.parseInt(args[0]), new File(args[1]));
	}
}
