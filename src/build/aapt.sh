#!/bin/bash
# Build script, run by Maven in generate-sources (see pom.xml):
#  1. jetifies the two AARs that still use android.support, unpacks every AAR's classes into target/classes;
#  2. links src/main/res with every AAR's res through Debian's aapt: R for the app, the SDK's modules and
#     each AAR's package, plus target/resources.ap_ that Robolectric loads;
#  3. writes ButterKnife's R2 (a copy of R) for each module that names R2.
set -e
cd "$(dirname "$0")/../.."
T=target
CP="$1"
P=com/selmelia/android/powersdk
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r $T/classes
args=(); pkgs=()
for a in $T/aars/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then
    case "$a" in */arouter-api-*|*/refresh-layout-kernel-*) java -cp "$CP" src/build/Jetify.java "$a" "$a.j" && mv "$a.j" "$a";; esac
    mkdir -p "$d" && (cd "$d" && unzip -qo "../$(basename "$a")")
    find "$d" -path "*/res/values*/*.xml" -exec sed -i -E 's#<id name="([^"]*)"( )?/>#<item type="id" name="\1"/>#g' {} +
  fi
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "$OLDPWD/$d/classes.jar" -x "META-INF/*" >/dev/null 2>&1)
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
mods=(component contact login page)
for m in "${mods[@]}"; do pkgs+=("com.selmelia.android.powersdk.$m"); done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$extra"
for m in "${mods[@]}"; do
  d=$T/generated-sources/r/$P/$m
  sed 's/public final class R {/public final class R2 {/' $d/R.java > $d/R2.java
done
