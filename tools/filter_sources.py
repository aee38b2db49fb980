#!/usr/bin/env python3
"""Copy a source tree minus the files that the pom's exclude list names.

Usage: filter_sources.py SRC DEST < excludes   (one path or glob relative to SRC a line; blank lines ignored)
DEST is made anew as a tree of symbolic links, so the compilers read the files of SRC themselves.
"""
import fnmatch, os, shutil, sys

src, dest = sys.argv[1], sys.argv[2]
patterns = [l.strip() for l in sys.stdin.read().splitlines() if l.strip()]
shutil.rmtree(dest, ignore_errors=True)
unused = set(patterns)
for dirpath, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(dirpath, f), src)
        hits = [p for p in patterns if fnmatch.fnmatchcase(rel, p)]
        if hits:
            unused.difference_update(hits)
            continue
        out = os.path.join(dest, rel)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(dirpath, f)), out)
for p in sorted(unused):
    print('filter_sources.py: exclude matches no file: ' + p, file=sys.stderr)
