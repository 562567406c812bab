#!/usr/bin/env bash
# Run by Maven: unzips the AARs' classes into target/classes; aapt writes every R and target/resources.ap_.
set -e
cd "$(dirname "$0")"
gen=target/generated-sources/r
mkdir -p "$gen" target/classes
res=()
packages=com.talrator.channel:com.hfd.common
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$packages" -F target/resources.ap_
