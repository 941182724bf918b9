# Makes R and the compiled resources with Debian's aapt from the app's res and the androidx aars' res,
# and puts the aars' classes into target/classes (Maven does not unpack aars). Run by pom.xml.
set -e
cd target
rm -rf aar generated-sources/r
mkdir -p aar generated-sources/r classes
res=""
packages=""
for a in aars/*.aar; do
    d=aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
    if [ -d "$d/res" ]; then
        # aapt 1 reads neither the <id/> shorthand nor API 31's android:lStar.
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id /<item type="id" /g; s/"android:lStar"/"android_lStar" format="float"/g' {} +
        res="$res -S $d/res"
    fi
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F app.apk \
    --extra-packages "${packages#:}"
