#!/usr/bin/env python3
"""Pins the ids of the app package's attrs in name order, as the Android Gradle plugin's aapt2 gives them.

aapt1 numbers attrs in the order it first meets them across the res folders, and R.styleable arrays follow
the ids; widgets that read their TypedArray by index (LineItem, MediaTile, ...) count on name order.
Usage: attr_ids.py OUT_PUBLIC_XML RES_DIR...
"""
import glob
import os
import re
import sys

out, res_dirs = sys.argv[1], [d for d in sys.argv[2:] if d]
names = set()
for res in res_dirs:
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = re.sub(r'<!--.*?-->', '', f.read(), flags=re.S)
            names.update(n for n in re.findall(r'<attr\b[^>]*?\bname="([^"]+)"', text) if ':' not in n)
with open(out, 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for i, name in enumerate(sorted(names)):
        f.write('    <public type="attr" name="%s" id="0x7f01%04x" />\n' % (name, i))
    f.write('</resources>\n')
