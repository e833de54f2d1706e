#!/bin/bash
# Demarre ValbeTro : construit si besoin, lance le serveur de remplacement de stubs/, puis Equinox
# avec le bundle de l'application dans target/run (le cache et les services y restent).
cd "$(dirname "$0")" || exit 1
[ -n "$DISPLAY" ] || exec xvfb-run -a "$0" "$@"
[ -f target/ValbeTro-1.0.jar ] || mvn -q -DskipTests package || exit 1
PORT=${VALBETRO_PORT:-8765}
# VALBETRO_SANS_SERVEUR=1 : le serveur ne repond pas, la liste vient du cache
if [ -z "$VALBETRO_SANS_SERVEUR" ]; then
	java stubs/serveur/ServeurValbeTro.java $PORT stubs & trap "kill $!" EXIT
	for i in $(seq 50); do (echo >/dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break; sleep 0.2; done
fi
P=$PWD/target/plugins
mkdir -p $P/org.apache.batik.css/META-INF target/run
cat > $P/org.apache.batik.css/META-INF/MANIFEST.MF <<FIN
Manifest-Version: 1.0
Bundle-ManifestVersion: 2
Bundle-SymbolicName: org.apache.batik.css
Bundle-Version: 1.19.0
Bundle-ClassPath: $(cd $P/org.apache.batik.css && ls *.jar | paste -sd,)
Export-Package: org.apache.batik.css.parser,org.w3c.css.sac;version=1.3,org.w3c.css.sac.helpers;version=1.3
DynamicImport-Package: *
FIN
BUNDLES=reference:file:$P/org.apache.batik.css,reference:file:$PWD/target/ValbeTro-1.0.jar
for j in $P/*.jar; do
	case $j in
		*/org.eclipse.osgi-*) ;;
		*/org.apache.felix.scr-*|*/org.eclipse.core.runtime-*) BUNDLES=$BUNDLES,reference:file:$j@start ;;
		*) BUNDLES=$BUNDLES,reference:file:$j ;;
	esac
done
cd target/run && java -Dvalbetro.url=http://127.0.0.1:$PORT/ -Dosgi.bundles=$BUNDLES -Dosgi.noShutdown=false \
	-jar $P/org.eclipse.osgi-*.jar -clean -consoleLog -configuration configuration -data workspace -application ValbeTro.application "$@"
