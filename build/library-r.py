"""Writes the R class of each library package: the symbols of its own R.txt, with the ids
that aapt gave them in the app (R.txt of the app); also for the stand-ins' packages in stubs/r/PACKAGE.txt.
Usage: library-r.py app-R.txt aar-dir packages.txt out-dir"""
import glob, os, sys

app_txt, aars, packages, out = sys.argv[1:5]
values = {}
for line in open(app_txt):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    values[(typ, name)] = (kind, value)

libs = [(os.path.join(aars, lib, 'R.txt'), pkg) for lib, pkg in (line.split() for line in open(packages))]
libs += [(txt, os.path.basename(txt)[:-4]) for txt in glob.glob('stubs/r/*.txt')]
for txt, pkg in libs:
    if pkg == 'com.jnj.prirero.events' or not os.path.exists(txt):
        continue
    classes = {}
    for entry in open(txt):
        parts = entry.split(' ', 3)
        if len(parts) < 3:
            continue
        # an android: attribute newer than the API aapt links against (android:lStar) reads its app twin
        key = (parts[1], parts[2]) if (parts[1], parts[2]) in values else (parts[1], parts[2].replace('_android_', '_', 1))
        if key not in values:
            continue
        kind, value = values[key]
        java = 'int[]' if kind == 'int[]' else 'int'
        classes.setdefault(parts[1], []).append(f'        public static {java} {parts[2]} = {value};')
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n')
        for typ, fields in sorted(classes.items()):
            f.write(f'    public static final class {typ} {{\n' + '\n'.join(fields) + '\n    }\n')
        f.write('}\n')
