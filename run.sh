#!/bin/bash
# bash run.sh test: installs the host if missing, builds the plug-in, runs its tests in the workbench.
# bash run.sh start [PARTITION.xml [EMMC.xml]]: starts the IDE with the plug-in and example/.
set -e
[ $# -gt 1 ] && F=$(realpath "${@:2}")
cd "$(dirname "$0")"
H=$PWD/host B=$PWD/host/bundles A=$(uname -m)
if [ ! -e $H/done ]; then
  apt-get update
  apt-get install -y libeclipse-ui-ide-application-java libeclipse-ui-navigator-resources-java \
    libequinox-launcher-java libequinox-event-java libbatik-java libcommons-jxpath-java \
    libeclipse-emf-ecore-change-java libservlet-api-java xvfb xauth
  mkdir -p $B
  for a in org.apache.felix:org.apache.felix.scr:2.2.14 org.osgi:org.osgi.service.component:1.5.1 \
    org.osgi:org.osgi.util.function:1.2.0 org.osgi:org.osgi.util.promise:1.3.0 \
    org.osgi:org.osgi.service.prefs:1.1.2 org.osgi:org.osgi.service.event:1.4.1 \
    org.osgi:org.osgi.service.cm:1.6.1 org.bouncycastle:bcprov-jdk18on:1.72 \
    org.bouncycastle:bcpg-jdk18on:1.72 org.bouncycastle:bcutil-jdk18on:1.72 \
    org.eclipse.platform:org.eclipse.swt:3.121.0 org.eclipse.platform:org.eclipse.swt.gtk.linux.$A:3.121.0; do
    (cd $H && mvn -B -q dependency:copy -Dartifact=$a -DoutputDirectory=$B)
  done
  (cd $H && mvn -B -q dependency:copy -Dartifact=org.apache.maven:apache-maven:3.9.9:tar.gz:bin -DoutputDirectory=$H)
  tar xzf $H/apache-maven-3.9.9-bin.tar.gz -C $H
  for j in atinject-jsr330-api xml-apis-ext xml-apis icu4j jna jna-platform servlet-api commons-io \
    commons-jxpath commons-logging geronimo-annotation-1.3-spec xz batik-{awt-util,bridge,css,dom,gui-util,i18n,parser,svg-dom,svggen,transcoder,util,xml}; do
    cp -L /usr/share/java/$j.jar $B
  done
  touch $H/done
fi
case $1 in
test) xvfb-run -a $H/apache-maven-3.9.9/bin/mvn -B verify -Darch=$A ;;
start)
  E=$PWD/target/example P=$PWD/target/org.obvelin.preferences-1.0.0-SNAPSHOT.jar
  mkdir -p $E/classes
  javac -d $E/classes -cp $P:$(ls /usr/lib/eclipse/plugins/*.jar | paste -sd:) example/src/org/obvelin/example/*.java
  jar cfm $E/example.jar example/META-INF/MANIFEST.MF -C $E/classes . -C example plugin.xml
  for j in /usr/lib/eclipse/plugins/*.jar $B/*.jar $P $E/example.jar; do
    case $j in
    */org.eclipse.osgi_*|*/org.eclipse.equinox.launcher_*) continue ;;
    */org.eclipse.equinox.common_*|*/org.apache.felix.scr*|*/org.eclipse.equinox.event_*) j=$j@2:start ;;
    */org.eclipse.core.runtime_*) j=$j@start ;;
    esac
    echo reference:file:$j
  done | paste -sd, | sed 's/^/osgi.bundles=/' > $E/config.ini
  printf 'osgi.bundles.defaultStartLevel=4\neclipse.application=org.eclipse.ui.ide.workbench\n' >> $E/config.ini
  java -Dosgi.install.area=/usr/lib/eclipse -jar /usr/share/java/equinox-launcher.jar -configuration $E \
    -data target/workspace -consoleLog -nosplash ${F} ;;
esac
