#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project root, after
# maven-dependency-plugin has copied the AARs to target/aar/main (runtime) and target/aar/test.
# Unpacks each AAR's classes, links the app's and the AARs' resources with aapt into R classes
# and target/resources.ap_, and writes the file through which Robolectric finds them.
set -e
root=$PWD
t=$root/target
pkg=com.freestyle.thug

res_args=(-S "$root/src/main/res")
extra=()
for scope in main test; do
    [ "$scope" = main ] && classes=$t/classes || classes=$t/test-classes
    mkdir -p "$classes"
    for aar in "$t/aar/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$t/aar-unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$classes"
        done
        if [ "$scope" = main ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            res_args+=(-S "$dir/res")
            extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")

mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${extra[*]}")" \
    -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
PROPS
