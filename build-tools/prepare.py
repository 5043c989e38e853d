#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin at generate-sources).

1. Unpacks each AAR's classes.jar (and libs/*.jar) into target/classes, test-only AARs into
   target/test-classes, so javac, kotlinc and Surefire see them.
2. Copies each AAR's res, rewritten where Debian's aapt 10 can't read what aapt2 wrote.
3. Runs aapt over the app's res and the AARs' res: R.java for the app package, the base library
   packages and every AAR package; R2 (ButterKnife) is the app's R under another name.
4. Writes Robolectric's test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

APP_PACKAGE = "com.wellarix.module.saas"
EXTRA_APP_PACKAGES = ["com.milania.libs", "com.milania.common.picture"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

base = os.path.abspath(sys.argv[1])
target = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(base, "target")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
aar_dir = os.path.join(target, "aar")
gen = os.path.join(target, "generated-sources", "r")
main_res = os.path.join(base, "src", "main", "res")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
assets = os.path.join(base, "src", "main", "assets")


def read_list(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p.endswith(".aar")]


def unpack_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.namelist():
            if entry.endswith(".class") and not entry.startswith("META-INF/versions/"):
                jar.extract(entry, dest)
            elif entry.startswith("META-INF/services/") and not entry.endswith("/"):
                jar.extract(entry, dest)


def fix_values(path):
    text = open(path, encoding="utf-8").read()
    orig = text
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%p?)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    if text != orig:
        open(path, "w", encoding="utf-8").write(text)


def qualifier_too_new(folder):
    m = re.search(r"-v(\d+)", folder)
    return m is not None and int(m.group(1)) >= 30


def copy_res(aar, name):
    """Returns (res dir or None, package or None, ids of R.txt)."""
    dest = os.path.join(aar_dir, name)
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    ids, package, res = set(), None, None
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if "AndroidManifest.xml" in names:
            root = ET.fromstring(z.read("AndroidManifest.xml"))
            package = root.get("package")
        if "R.txt" in names:
            for line in z.read("R.txt").decode().splitlines():
                parts = line.split()
                if len(parts) >= 3 and parts[1] == "id":
                    ids.add(parts[2])
        res_entries = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if res_entries:
            for entry in res_entries:
                folder = entry.split("/")[1]
                if qualifier_too_new(folder):
                    continue
                z.extract(entry, dest)
            res = os.path.join(dest, "res")
            for folder in os.listdir(res):
                if folder.startswith("values"):
                    for f in os.listdir(os.path.join(res, folder)):
                        fix_values(os.path.join(res, folder, f))
    if "R.txt" not in names:
        package = None
    return res, package, ids


def main():
    main_aars = read_list("aar-main.txt")
    test_aars = [a for a in read_list("aar-test.txt") if a not in main_aars]
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    os.makedirs(gen, exist_ok=True)

    for aars, dest in ((main_aars, classes), (test_aars, test_classes)):
        for aar in aars:
            with zipfile.ZipFile(aar) as z:
                for entry in z.namelist():
                    if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        tmp = os.path.join(target, "tmp.jar")
                        with open(tmp, "wb") as out:
                            out.write(z.read(entry))
                        unpack_jar(tmp, dest)
                        os.remove(tmp)

    res_dirs, packages, ids = [], [], set()
    for aar in main_aars:
        name = os.path.basename(aar)[:-4]
        res, package, aar_ids = copy_res(aar, name)
        if res and os.path.isdir(res):
            res_dirs.append(res)
        if package and package not in packages and package != APP_PACKAGE:
            packages.append(package)
        ids |= aar_ids

    for root, _, files in os.walk(main_res):
        for f in files:
            if f.endswith(".xml"):
                ids |= set(re.findall(r'@\+id/([A-Za-z0-9_]+)', open(os.path.join(root, f), encoding="utf-8").read()))
    ids_res = os.path.join(aar_dir, "_ids", "res")
    os.makedirs(os.path.join(ids_res, "values"), exist_ok=True)
    with open(os.path.join(ids_res, "values", "ids.xml"), "w") as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids):
            out.write('  <item type="id" name="%s"/>\n' % i)
        out.write("</resources>\n")

    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
           "-J", gen, "-F", os.path.join(target, "resources.ap_"), "-S", main_res]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["-S", ids_res, "--extra-packages", ":".join(EXTRA_APP_PACKAGES + packages)]
    subprocess.run(cmd, check=True)

    r_java = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    text = open(r_java, encoding="utf-8").read()
    text = re.sub(r"public final class R \{", "public final class R2 {", text)
    open(os.path.join(os.path.dirname(r_java), "R2.java"), "w", encoding="utf-8").write(text)

    config_dir = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as out:
        out.write("android_merged_manifest=%s\n" % manifest)
        out.write("android_merged_assets=%s\n" % assets)
        out.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        out.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
