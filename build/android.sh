#!/bin/bash
# Android build step that Maven lacks: unpacks the AARs that the dependency plugin copied to
# target/aars, puts their classes on the class path (target/classes, or target/test-classes for
# androidx.test), links every resource with Debian's aapt2 into target/app-res.apk, writes R for
# the app and each library package, and tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/res-flat" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/res-flat" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
LIBS=()
PACKAGES=()
for aar in "$T"/aars/*.aar; do
	name=$(basename "$aar" .aar)
	dir=$T/aar/$name
	mkdir -p "$dir"
	(cd "$dir" && jar xf "$aar")
	classes=$T/classes
	[[ $name == monitor-* ]] && classes=$T/test-classes
	if [ -f "$dir/classes.jar" ]; then
		(cd "$classes" && jar xf "$dir/classes.jar")
	fi
	if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
		aapt2 compile --dir "$dir/res" -o "$T/res-flat/$name.zip"
		LIBS+=(-R "$T/res-flat/$name.zip")
		PACKAGES+=(--extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
	fi
done
aapt2 compile --dir "$ROOT/src/main/res" -o "$T/res-flat/app.zip"
aapt2 link -I "$FRAMEWORK" --manifest "$ROOT/src/main/AndroidManifest.xml" "${LIBS[@]}" \
	-R "$T/res-flat/app.zip" --auto-add-overlay "${PACKAGES[@]}" \
	--java "$T/generated-sources/r" -o "$T/app-res.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/app-res.apk
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.fendavel.network.app
EOF
