#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that target/aars.txt lists into target/classes,
# compiles the app's and the libraries' resources with aapt into target/app.ap_, writes R classes
# under target/generated-sources/r and tells Robolectric where the compiled resources lie.
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD
app=com.galretra.footballpredictions
out=target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf target/aar "$out"
mkdir -p target/aar target/classes target/test-classes/com/android/tools "$out"

resdirs=()
packages=()
IFS=':' read -r -a aars < target/aars.txt || true
for aar in "${aars[@]}"; do
    name=$(basename "$aar" .aar)
    dir=target/aar/$name
    unzip -qq -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d target/classes
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d target/classes
    done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt 1 quirks: re-declared android: attributes, <id/> items, forward "@id/" references
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's/<attr format="[^"]*" name="android:([^"]*)"/<attr name="android:\1"/g' \
            -e 's/<attr name="android:([^"]*)" format="[^"]*"/<attr name="android:\1"/g' \
            -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i -E 's/"@id\//"@+id\//g' {} +
        resdirs+=(-S "$dir/res")
    fi
done

rm -rf target/classes/META-INF

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
    -I "$framework" -J "$out" -F target/app.ap_

# The app's R only; each library's R extends it, so that every library finds its own resources.
rfile=$out/${app//.//}/R.java
sed -i 's/public static final class/public static class/' "$rfile"
classes=$(sed -n 's/^ *public static class \([a-z]*\) {/\1/p' "$rfile")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
    [ "$pkg" = "$app" ] && continue
    dir=$out/${pkg//.//}
    mkdir -p "$dir"
    {
        echo "package $pkg;"
        echo "public final class R {"
        for c in $classes; do
            echo "    public static final class $c extends $app.R.$c {}"
        done
        echo "}"
    } > "$dir/R.java"
done

echo "android_resource_apk=$top/target/app.ap_" > target/test-classes/com/android/tools/test_config.properties
