#!/usr/bin/env python3
"""Build step run by Maven in generate-sources: unpacks the AARs that Maven resolved (their classes
go to the class paths), runs Debian's aapt over the app's and the AARs' resources to make R, and
writes the config from which Robolectric reads the manifest and the resources."""
import glob, os, re, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]


def aars(name):
    return [p for p in open(os.path.join(target, name)).read().strip().split(os.pathsep) if p.endswith(".aar")]


main = aars("aars-main.txt")
test = [a for a in aars("aars-test.txt") if a not in main]
res, packages = [], []
for aar in main + test:
    out = os.path.join(target, "aar", os.path.basename(aar)[:-4])
    zipfile.ZipFile(aar).extractall(out)
    classes = os.path.join(target, "classes" if aar in main else "test-classes")
    for jar in glob.glob(out + "/classes.jar") + glob.glob(out + "/libs/*.jar"):
        zipfile.ZipFile(jar).extractall(classes)
    if aar in test or not os.path.isdir(out + "/res"):
        continue
    res.append(out + "/res")
    for values in glob.glob(out + "/res/values*/*.xml"):
        text = open(values, encoding="utf-8").read()
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s*format="[^"]*"', "", m.group(0)), text)
        open(values, "w", encoding="utf-8").write(text)
    if os.path.exists(out + "/R.txt") and os.path.getsize(out + "/R.txt") > 0:
        packages.append(re.search(r'package="([^"]+)"', open(out + "/AndroidManifest.xml").read()).group(1))

manifest = os.path.join(base, "src/main/AndroidManifest.xml")
apk = os.path.join(target, "szbjieshuo.apk")
gen = os.path.join(target, "generated-sources/r")
os.makedirs(gen, exist_ok=True)
os.makedirs(os.path.join(target, "tmp"), exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-S", os.path.join(base, "src/main/res")]
for r in res:
    cmd += ["-S", r]
cmd += ["-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen,
        "--extra-packages", ":".join(packages), "-F", apk]
subprocess.run(cmd, check=True)

config = os.path.join(target, "test-classes/com/android/tools")
os.makedirs(config, exist_ok=True)
with open(config + "/test_config.properties", "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dorsafen.szbjieshuo\n"
            % (manifest, apk))
