#!/bin/bash
# Runs in Maven's generate-sources phase (see pom.xml):
#  1. copies src/main/java and src/test/java, less the files in build/out-list.txt, to target/src-in and
#     target/test-src-in (what the compilers read);
#  2. unpacks the AARs that maven-dependency-plugin copied to target/aar (the Jetifier rewrites those on android.support):
#     classes into target/classes, res/ for aapt;
#  3. compiles src/main/res and the AARs' res with Debian's aapt into target/resources.ap_ and writes R;
#  4. writes Robolectric's test_config.properties;
#  5. builds the stand-in of the native map engine (stubs/msm) for System.loadLibrary("msm").
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP_PKG=de.tormetix.android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources
rm -rf $T/src-in && mkdir -p $T/src-in
grep -v '^\s*\(#\|$\)' build/out-list.txt | sed 's/\s.*//' | sort -u > $T/out.sorted || true
# a developer's untracked build/in-local.txt admits files of the out list while they are being mended
if [ -f build/in-local.txt ]; then
  grep -v '^\s*\(#\|$\)' build/in-local.txt | sed 's/\s.*//' | sort -u > $T/in-local.sorted || true
  comm -23 $T/out.sorted $T/in-local.sorted > $T/out.tmp && mv $T/out.tmp $T/out.sorted
fi
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > $T/all.sorted
comm -23 $T/all.sorted $T/out.sorted > $T/in.sorted
(cd src/main/java && tar cf - -T ../../../$T/in.sorted) | (cd $T/src-in && tar xf -)
# tests of files that stay out stay out too (entries "test/<path below src/test/java>")
rm -rf $T/test-src-in && mkdir -p $T/test-src-in
sed -n 's|^test/||p' $T/out.sorted > $T/test-out.sorted
if [ -d src/test/java ]; then
  (cd src/test/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > $T/test-all.sorted
  comm -23 $T/test-all.sorted $T/test-out.sorted > $T/test-in.sorted
  (cd src/test/java && tar cf - -T ../../../$T/test-in.sorted) | (cd $T/test-src-in && tar xf -)
fi

# 2. AARs
mkdir -p $T/classes $T/aar-x
RES_ARGS=()
JETIFY="com.sothree.slidinguppanel.library com.github.amlcurran.showcaseview.library"
EXTRA_PKGS=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # libraries built on android.support: the Jetifier points them at androidx, as an Android build does
    if [[ " $JETIFY " == *" $name "* ]]; then
      java -cp "$T/jetifier/*" build/Jetify.java "$dir/classes.jar" "$dir/classes-x.jar"
      mv "$dir/classes-x.jar" "$dir/classes.jar"
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
    # Kotlin finds a library's top-level functions (bundleOf, lifecycleScope...) through its .kotlin_module
    [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; }
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*'; done
    if [ -d "$dir/res" ]; then
      rm -rf "$dir"/res/*-v3[0-9] "$dir"/res/*-v[4-9][0-9]
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' \
        -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
        -e '/<attr name="android:lStar"\/>/d' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && EXTRA_PKGS+=("$pkg")
done
rm -f $T/classes/R.class $T/classes/*/R.class 2>/dev/null || true
ln -sfn classes $T/classes-kt

# 3. resources and R
rm -rf $T/generated-sources/r $T/res-pinned && mkdir -p $T/generated-sources/r
python3 build/public_ids.py . $T/res-pinned
aapt package -f -m --auto-add-overlay -I $FRAMEWORK -M src/main/AndroidManifest.xml \
  -S $T/res-pinned -S src/main/res "${RES_ARGS[@]}" $( [ -d src/main/assets ] && echo -A src/main/assets ) -J $T/generated-sources/r -F $T/resources.ap_ --custom-package $APP_PKG
APP_R=$T/generated-sources/r/${APP_PKG//.//}/R.java
# the app holds its own Manifest class (custom permissions); aapt writes one when the manifest declares a <permission>
[ -f "src/main/java/${APP_PKG//.//}/Manifest.java" ] && rm -f "$T/generated-sources/r/${APP_PKG//.//}/Manifest.java"
sed -i 's/public static final class/public static class/' "$APP_R"
# the API 29 framework has no android:lStar (core >= 1.7 reads it): its styleable index falls back to core's own lStar
sed -i -E 's/^(\s*)public static final int ColorStateListItem_lStar\s*=\s*([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$APP_R"
inner=$(grep -o 'public static class [a-z_]*' "$APP_R" | awk '{print $4}')
# R of the other packages whose R the code uses, and of the AARs: subclasses of the app's R
for pkg in $(printf '%s\n' "${EXTRA_PKGS[@]}" $(cat build/r-packages.txt) | sort -u); do
  [ "$pkg" = "$APP_PKG" ] && continue
  [ -f "src/main/java/${pkg//.//}/R.java" ] && continue
  out=$T/generated-sources/r/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  { echo "package $pkg;"; echo "public final class R {"
    for c in $inner; do echo "  public static final class $c extends $APP_PKG.R.$c {}"; done
    echo "}"; } > "$out"
done

# 4. Robolectric
mkdir -p $T/test-classes/com/android/tools $T/classes/com/android/tools
for d in $T/test-classes $T/classes; do
  cat > $d/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
done

# 5. native map engine stand-in
if [ -f stubs/msm/build.sh ]; then bash stubs/msm/build.sh $T/native; fi
