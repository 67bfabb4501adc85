#!/bin/sh
# Makes the R classes and the resources apk with Debian's aapt (apt-get install aapt android-framework-res)
# from ../src/main (manifest, res, assets) and the res of the aars that deps/ unpacked, and points
# Robolectric at them through com/android/tools/test_config.properties. The start page's cordova.js
# comes from the npm package cordova-android (npm pack) of the version whose framework deps/ takes, and
# is packed with a copy of the assets in target/assets.
set -e
here=$(pwd)
aars=../deps/target/aars
gen=target/generated-sources/r
mkdir -p $gen target/test-classes/com/android/tools
pkgs=$(for m in $aars/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' $m | head -1; done | sort -u | tr '\n' ':' | sed 's/:$//')
res=""
for a in androidx.appcompat.appcompat-1.2.0 androidx.appcompat.appcompat-resources-1.2.0 androidx.core.core-1.3.0 com.android.support.coordinatorlayout-28.0.0 com.android.support.support-media-compat-28.0.0; do
  [ -d $aars/$a/res ] && res="$res -S $aars/$a/res"
done
rm -rf target/assets && cp -r ../src/main/assets target/assets
npm pack -q cordova-android@10.1.1 --pack-destination target >/dev/null
tar xzf target/cordova-android-10.1.1.tgz -O package/templates/project/assets/www/cordova.js > target/assets/www/cordova.js
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -A target/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $gen -F target/resources.ap_ --extra-packages "$pkgs"
cat > target/test-classes/com/android/tools/test_config.properties <<EOP
android_resource_apk=$here/target/resources.ap_
android_merged_manifest=$here/../src/main/AndroidManifest.xml
android_custom_package=de.galrivio.sopasair
EOP
