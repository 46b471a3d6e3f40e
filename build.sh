#!/usr/bin/env bash
set -e
t=target c=node_modules/@capacitor/android/capacitor/src/main
rm -rf $t && mkdir -p $t/res $t/classes/com/android/tools
npm ci -s
echo "<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>$(printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar androidx.webkit webkit 1.4.0 aar org.apache.cordova framework 10.1.1 aar org.robolectric robolectric 4.18.1 jar org.robolectric android-all 14-robolectric-10818077 jar junit junit 4.13.2 jar)</dependencies></project>" >$t/pom.xml
mvn -q -f $t/pom.xml dependency:copy-dependencies -DoutputDirectory=lib
for a in $t/lib/*.aar; do unzip -qo $a -d ${a%.aar}; done
for r in src/main/res $c/res $t/lib/*/res; do aapt2 compile --dir $r -o $t/res/$((i++)).zip; done
awk -F'[ ;]+' '/ class /{t=$6} / int /{n=$5; if (t == "style") gsub("_", ".", n); print "org.galdetor.mousekin:" t "/" n " = " $7}' src/main/java/org/galdetor/mousekin/R.java >$t/ids
p=$(grep -ho 'package="[^"]*' $t/lib/*/AndroidManifest.xml | cut -c10- | paste -sd:)
aapt2 link -o $t/app.apk -I $t/lib/android-all-*.jar --manifest src/main/AndroidManifest.xml -A src/main/assets -A $c/assets --stable-ids $t/ids --java $t/gen --custom-package com.getcapacitor.android --extra-packages $p $t/res/*.zip
cp=$(ls $t/lib/*.jar $t/lib/*/classes.jar | paste -sd:)
javac -d $t/classes -cp $cp $(find src/*/java $c/java $t/gen -name '*.java')
echo "android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$t/app.apk" >$t/classes/com/android/tools/test_config.properties
java -cp $t/classes:$cp org.junit.runner.JUnitCore org.galdetor.mousekin.MainActivityTest
