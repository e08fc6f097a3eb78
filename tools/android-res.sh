#!/usr/bin/env bash
# Android resource step for a Maven build (called by exec-maven-plugin in generate-sources).
#  1. unzips the AARs that maven-dependency-plugin:copy put in target/aar/files (+ test-files)
#  2. rewrites three aapt2-only idioms in their res/ so that aapt (v1) accepts them
#  3. runs aapt over the app res + every AAR res -> target/aapt/resources.ap_, R.txt, and R.java for
#     EXTRA_PACKAGES; writes each AAR's R.java from R.txt; sets the app's own aapt R.java aside and
#     compares it with the hand-written one (a mismatch fails the build)
#  4. unzips the AARs' classes.jar (+libs/*.jar) into target/classes, the one class-path entry that
#     exists for kotlinc, javac and surefire without any dependency declaration (a system-scope jar
#     made during the build fails: Maven 3 resolves all scopes before the first mojo runs); the
#     test-only AARs go to target/aar/aar-test-classes.jar (surefire additionalClasspathElements)
#  5. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
# Needs: bash, unzip, aapt, /usr/share/android-framework-res/framework-res.apk, a JDK (jar).
# Usage: android-res.sh BASEDIR BUILDDIR CLASSESDIR [EXTRA_PACKAGES(colon-separated)]
set -euo pipefail
base=$(cd "$1" && pwd); build=$2; classes=$3; extra=${4:-}
mkdir -p "$build"; build=$(cd "$build" && pwd)
manifest=$base/src/main/AndroidManifest.xml
appres=$base/src/main/res
appassets=$base/src/main/assets
fwres=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
read -r -a aapt <<<"${AAPT:-aapt}"   # e.g. AAPT="qemu-aarch64-static -L /arm64root /arm64root/usr/bin/aapt"
aar=$build/aar; out=$build/aapt
gen=$build/generated-sources/aapt
testres=$build/generated-test-resources/aapt

for tool in "${aapt[0]}" unzip jar; do
  command -v $tool >/dev/null || { echo "android-res.sh: '$tool' not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$fwres" ] || { echo "android-res.sh: $fwres missing (apt-get install android-framework-res)" >&2; exit 1; }

apppkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)

# 1. unzip each AAR into its own folder (its res/ must stay apart for aapt's overlay order)
explode() { # $1 = dir of .aar files, $2 = dest
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$2/$(basename "$f" .aar)
    if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
      # 2. aapt1 rejects three things aapt2 accepts: <id name=x/>, a format= on a styleable's
      #    android: attr, and @id/x used before its @+id/x (handled below with an ids overlay)
      [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' | while read -r x; do
        sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g
                   s#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g
                   /<attr[^>]*name="android:/ s# format="[^"]*"##' "$x"
      done
      touch "$d/.done"
    fi
  done
}
explode "$aar/files" "$aar/exploded"
explode "$aar/test-files" "$aar/exploded-test"

# -S order: aapt gives the first -S the highest priority. The app comes first, then the AARs in
# file-name order: the pom names them NN-artifact-version.aar, dependents before dependencies.
libs=()
for d in "$aar"/exploded/*/; do libs+=("${d%/}"); done

S=(-S "$appres"); declare -A rtxt=()
for d in "${libs[@]}"; do
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$apppkg" ] && [ -s "$d/R.txt" ] && rtxt[$p]="${rtxt[$p]-} $d/R.txt"
done

# An ids overlay (lowest priority): aapt1 fails on @id/x used before its @+id/x (material does
# that) and on a public.xml id that only a layout defines ("Public symbol id/x declared here is not
# defined": layout ids are collected after that check). So every id named anywhere is declared here.
rm -rf "$out"; mkdir -p "$out/ids-res/values" "$out/r" "$out/assets"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  { grep -rhoE '"@\+?id/[A-Za-z0-9_]+"' --include='*.xml' "$appres" "$aar"/exploded/*/res 2>/dev/null \
      | sed -E 's#"@\+?id/(.*)"#\1#'
    grep -rhoE '<public +type="id" +name="[A-Za-z0-9_]+"' --include='*.xml' "$appres" 2>/dev/null \
      | sed -E 's#.*name="(.*)"#\1#'
  } | sort -u | sed -E 's#(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$out/ids-res/values/ids.xml"
S+=(-S "$out/ids-res")

# merged assets (app first), for aapt -A and Robolectric's android_merged_assets
for d in "${libs[@]}"; do [ -d "$d/assets" ] && cp -r "$d/assets/." "$out/assets/"; done
[ -d "$appassets" ] && cp -r "$appassets/." "$out/assets/"
A=(); [ -n "$(ls -A "$out/assets")" ] && A=(-A "$out/assets")

# 3. aapt. --extra-packages only for packages without an AAR (their R gets every symbol); an AAR's
#    R is written below from the full symbol table, limited to the names in the AAR's R.txt, as the
#    Android Gradle plugin does (aapt's own R.java for ~50 packages is ~2.3 MB each, 118 MB in all: javac +11 s).
X=(); [ -n "$extra" ] && X=(--extra-packages "$extra")
"${aapt[@]}" package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M "$manifest" -I "$fwres" "${S[@]}" "${A[@]}" "${X[@]}" \
  -J "$out/r" --output-text-symbols "$out" -F "$out/resources.ap_"

# the app's R.java is replaced by the hand-written one: move aapt's copy aside and compare below
apppath=${apppkg//.//}
mv "$out/r/$apppath/R.java" "$out/app-R.java.txt"
rm -rf "$gen"; mkdir -p "$gen"; cp -r "$out/r/." "$gen/"
find "$gen" -type d -empty -delete; mkdir -p "$gen"
for p in "${!rtxt[@]}"; do
  mkdir -p "$gen/${p//.//}"
  cat ${rtxt[$p]} | awk -v pkg="$p" '
    NR == FNR { want[$2 " " $3] = 1; next }
    ($2 " " $3) in want {
      t = $2
      if (!(t in seen)) { seen[t] = 1; order[++k] = t }
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); body[t] = body[t] "    public static int[] " $3 " = " v ";\n" }
      else body[t] = body[t] "    public static int " $3 " = " $4 ";\n"
    }
    END {
      print "package " pkg ";"; print ""; print "public final class R {"
      for (i = 1; i <= k; i++) { t = order[i]; print "  public static final class " t " {"; printf "%s", body[t]; print "  }" }
      print "}"
    }' - "$out/R.txt" > "$gen/${p//.//}/R.java"
done

hand=$base/src/main/java/$apppath/R.java
if [ -f "$hand" ]; then
  fields() { awk '/class [a-z]+ *\{/ { match($0, /class [a-z]+/); t = substr($0, RSTART+6, RLENGTH-6) }
                  /static (final )?int [A-Za-z0-9_]+ *=/ { gsub(/[;=]/, " "); for (i=1;i<=NF;i++) if ($i=="int") print t "/" $(i+1), $(i+2) }' "$1" \
               | while read -r k v; do echo "$k $((v))"; done | LC_ALL=C sort; }
  fields "$out/app-R.java.txt" > "$out/aapt-ids.txt"; fields "$hand" > "$out/hand-ids.txt"
  # only the resources that exist: R.java names many that no job creates
  bad=$(LC_ALL=C join "$out/hand-ids.txt" "$out/aapt-ids.txt" | awk '$2!=$3')
  if [ -n "$bad" ]; then
    echo "android-res.sh: hand-written R.java disagrees with aapt (name hand aapt):" >&2; echo "$bad" >&2; exit 1
  fi
fi

# 4. classes of the AARs: main ones into target/classes, test-only ones into a jar for surefire
unjar() { # $1 = exploded dir, $2 = destination dir
  mkdir -p "$2"
  for j in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"; find "$2" -name module-info.class -delete
}
unjar "$aar/exploded" "$classes"
rm -rf "$aar/test-classes" "$aar/aar-test-classes.jar"; unjar "$aar/exploded-test" "$aar/test-classes"
jar --create --file "$aar/aar-test-classes.jar" -C "$aar/test-classes" .

# 5. Robolectric's view of the "Android build"
mkdir -p "$testres/com/android/tools"
cat > "$testres/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_merged_assets=$out/assets
android_custom_package=$apppkg
EOF
