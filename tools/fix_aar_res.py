#!/usr/bin/env python3
"""Rewrite an AAR's res/ folder in place so that Debian's aapt (aapt1, API 29 framework) accepts it.

Usage: fix_aar_res.py RES_DIR...   (used on a copy of the app res and on each AAR res)
 - <id name="x"/>                       -> <item type="id" name="x"/>        (aapt1 knows no <id> tag)
 - <macro name="m">v</macro>            -> dropped, every @macro/m replaced by v (aapt2-only tag)
 - <attr name="android:x" format=".."/> -> format dropped inside declare-styleable (aapt1: "already defined")
 - <dimen>30%</dimen>                  -> <item type="dimen" format="fraction">
 - android:lStar (API 31)               -> local attr android_lStar, so R.styleable.*_android_lStar still exists
 - every @+id/x or @id/x used  -> declared in values/zz_aapt1_ids.xml (aapt1 resolves ids in file order)
 - res/navigation/x.xml               -> res/xml/x.xml, @navigation/ -> @xml/ (aapt1 has no navigation type);
                                         listed in ../r-aliases.txt so gen_r.py adds R.navigation.x
 - values-v31+/color-v31+ etc.          -> folders for API > 29 removed (they reference API 30+ framework symbols)
"""
import os, re, shutil, sys

MAX_API = 29

def fix(res):

    # 1. drop resource folders qualified for an API level the framework-res.apk does not know
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)(?:-|$)', d)
        if m and int(m.group(1)) > MAX_API:
            shutil.rmtree(os.path.join(res, d))

    # 1b. aapt1 knows no res/navigation type: move graphs to res/xml, remember them for R.navigation aliases
    moved = []
    nav = os.path.join(res, 'navigation')
    if os.path.isdir(nav):
        os.makedirs(os.path.join(res, 'xml'), exist_ok=True)
        for f in sorted(os.listdir(nav)):
            shutil.move(os.path.join(nav, f), os.path.join(res, 'xml', f))
            moved.append(os.path.splitext(f)[0])
        os.rmdir(nav)
        with open(os.path.join(os.path.dirname(os.path.abspath(res)), 'r-aliases.txt'), 'a') as out:
            out.writelines('navigation %s xml\n' % n for n in moved)

    files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    texts = {f: open(f, encoding='utf-8').read() for f in files}

    # 2. collect and drop macros
    macros = {}
    macro_re = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
    for f, t in texts.items():
        for name, val in macro_re.findall(t):
            macros[name] = val.strip()
        texts[f] = macro_re.sub('', t)
    def expand(t):
        for _ in range(5):  # macros may refer to macros
            t2 = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if t2 == t: break
            t = t2
        return t

    for f, t in texts.items():
        t = expand(t)
        t = t.replace('@navigation/', '@xml/')
        # 3. <id name=".."/> -> <item type="id" name=".."/>
        t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
        # 3b. <dimen>30%</dimen>: aapt1 allows fractions only with an explicit format
        t = re.sub(r'<dimen name="([^"]+)">(\s*-?[0-9.]+%p?\s*)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        # 4. framework attrs re-declared with a format inside declare-styleable
        t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', t)
        t = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', t)
        # 5. android:lStar does not exist in API 29: keep the styleable field name with a local attr
        if 'android:lStar' in t:
            t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            t = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', t)
            t = t.replace('android:lStar=', 'lStar=')
        texts[f] = t
        if t != open(f, encoding='utf-8').read():
            open(f, 'w', encoding='utf-8').write(t)

    # 6. aapt1 resolves @id/x in file order; declare every id used anywhere up front
    used = set(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', ''.join(texts.values())))
    declared = set(re.findall(r'<item\s+type="id"\s+name="([^"]+)"', ''.join(t for f, t in texts.items() if '/values' in f)))
    declared |= set(re.findall(r'<item\s+name="([^"]+)"\s+type="id"', ''.join(t for f, t in texts.items() if '/values' in f)))
    missing = sorted(used - declared)
    if missing:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values', 'zz_aapt1_ids.xml'), 'w') as out:
            out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            out.writelines('  <item type="id" name="%s"/>\n' % n for n in missing)
            out.write('</resources>\n')

for r in sys.argv[1:]:
    fix(r)
