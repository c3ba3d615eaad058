#!/bin/bash
# bash run.sh test: installs the host if missing, builds the plug-in, runs its tests in the workbench.
set -e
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
esac
