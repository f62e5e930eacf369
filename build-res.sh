# Run by the pom in generate-sources, after maven-dependency-plugin copied all AARs to target/aar/.
# Unpacks them (classes.jar -> target/classes), runs aapt (R.java + target/resources.ap_), and
# writes com/android/tools/test_config.properties so Robolectric loads the .ap_ (binary resources).
set -eu
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest_pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
x() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
APP_PKG=$(manifest_pkg src/main/AndroidManifest.xml)
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res="-S src/main/res"   # first -S wins: app resources override library ones
aar_pkgs=""
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && x "$a" "$d"
  [ -f "$d/classes.jar" ] && x "$d/classes.jar" "$T/classes"
  [ -d "$d/res" ] && res="$res -S $d/res"
  aar_pkgs="$aar_pkgs $(manifest_pkg "$d/AndroidManifest.xml")"
done
# --extra-packages: AAR manifest packages whose R class the unpacked bytecode references (pkg/R$...).
refs=$(grep -r -a -o -h '[A-Za-z0-9_/$]*/R\$' "$T/classes" | sort -u)
pkgs=""
for p in $(echo $aar_pkgs | tr ' ' '\n' | sort -u); do
  if [ "$p" != "$APP_PKG" ] && echo "$refs" | grep -qx "$(echo "$p" | tr . /)/R\\\$"; then
    pkgs="$pkgs${pkgs:+:}$p"
  fi
done
assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay -I "$FRAMEWORK_RES" -M src/main/AndroidManifest.xml \
  $res $assets --extra-packages "$pkgs" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
