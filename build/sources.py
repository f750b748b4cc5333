"""Mirrors the sources that the build compiles into OUT: every .kt and .java under src/main/java and
stubs/java except the paths in the exclusion list.  Usage: sources.py EXCLUDED_FILE OUT"""
import filecmp, os, shutil, sys

excluded = {line.strip() for line in open(sys.argv[1]) if line.strip()}
out = sys.argv[2]
wanted = set()
for top in ('src/main/java', 'stubs/java'):
    for d, _, files in os.walk(top):
        for f in files:
            p = os.path.join(d, f)
            if f.endswith(('.kt', '.java')) and p not in excluded:
                wanted.add(p)
for d, _, files in os.walk(out):
    for f in files:
        p = os.path.join(d, f)
        if os.path.relpath(p, out) not in wanted:
            os.remove(p)
for p in wanted:
    dst = os.path.join(out, p)
    if not os.path.exists(dst) or not filecmp.cmp(p, dst, shallow=False):
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copyfile(p, dst)
