#!/usr/bin/env python3
"""Rewrites the aapt2 syntax in unpacked AAR res folders that Debian's aapt (v1) can't read."""
import os, re, shutil, sys

root = sys.argv[1]
macros = {}
for dirpath, _, names in os.walk(root):
    for n in names:
        if n.endswith(".xml"):
            text = open(os.path.join(dirpath, n), encoding="utf-8").read()
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[m.group(1)] = m.group(2).strip()

for lib in os.listdir(root):
    for folder in os.listdir(os.path.join(root, lib)):
        path = os.path.join(root, lib, folder)
        if re.search(r"-v3\d", folder):  # API 30+ resources (lStar colours and the like)
            shutil.rmtree(path)
            continue
        for n in os.listdir(path):
            if not n.endswith(".xml"):
                continue
            f = os.path.join(path, n)
            text = open(f, encoding="utf-8").read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
            new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", new)
            new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
            new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                         r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
            if folder.startswith("layout"):
                new = re.sub(r'"@id/', '"@+id/', new)
            new = new.replace('name="android:lStar"', 'name="android_lStar"').replace('android:lStar="', 'app:android_lStar="')
            if 'app:android_lStar' in new and 'xmlns:app=' not in new:
                new = re.sub(r"<(selector|item)\b", r'<\1 xmlns:app="http://schemas.android.com/apk/res-auto"', new, count=1)
            if new != text:
                open(f, "w", encoding="utf-8").write(new)
# a local float attr in place of android:lStar (API 31)
lstar = os.path.join(root, "zz-lstar", "values")
os.makedirs(lstar, exist_ok=True)
open(os.path.join(lstar, "attrs.xml"), "w").write(
    '<resources><attr name="android_lStar" format="float"/></resources>\n')
