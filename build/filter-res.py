"""Copies each AAR's res/ for Debian's aapt, which links against the API 29 framework.

Leaves out folders for API levels above 29, framework attributes that API 29 lacks, and
expands aapt2's <macro> values in place. Prints "folder<TAB>package" for each library
that has resources.  Usage: filter-res.py framework-res.apk aar-dir out-dir
"""
import os, re, shutil, subprocess, sys

fw, aars, out = sys.argv[1:4]
known = set(re.findall(r'android:(\w+/[\w.]+):', subprocess.run(
    ['aapt', 'dump', 'resources', fw], capture_output=True, text=True).stdout))
vq = re.compile(r'-v(\d+)$')


def fw_ok(kind, name):
    return f'{kind}/{name}' in known


def filter_text(text, macros):
    for name, value in macros.items():
        text = text.replace(f'@macro/{name}', value)
    # attributes in layouts, drawables and the like
    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                  lambda m: m.group(0) if fw_ok('attr', m.group(1)) else '', text)
    # style items and styleable entries
    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*?(/>|>.*?</item>)',
                  lambda m: m.group(0) if fw_ok('attr', m.group(1)) else '', text, flags=re.S)
    text = re.sub(r'<attr\s+name="android:(\w+)"\s*/>',
                  lambda m: m.group(0) if fw_ok('attr', m.group(1)) else '', text)
    text = re.sub(r'[?@]android:(attr|style|color|dimen|drawable)/([\w.]+)',
                  lambda m: m.group(0) if fw_ok(m.group(1), m.group(2)) else '@null', text)
    # aapt2's short forms that aapt lacks: <id>, forward @id references, formats on framework attrs
    text = re.sub(r'="@id/', '="@+id/', text)
    text = re.sub(r'<dimen name="([\w.]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<attr format="\w+" name="(android:\w+)"', r'<attr name="\1"', text)
    text = re.sub(r'<id name="([\w.]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe_attrs, text, flags=re.S)


def dedupe_attrs(block):
    seen = set()

    def once(m):
        if m.group(1) in seen:
            return ''
        seen.add(m.group(1))
        return m.group(0)
    return re.sub(r'<attr\s+name="([\w:.]+)"[^>]*?(/>|>.*?</attr>)', once, block.group(0), flags=re.S)


for lib in sorted(os.listdir(aars)):
    res = os.path.join(aars, lib, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    macros = {}
    for d in os.listdir(res):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(res, d)):
                t = open(os.path.join(res, d, f), encoding='utf-8').read()
                macros.update(re.findall(r'<macro name="([\w.]+)">([^<]*)</macro>', t))
    for d in os.listdir(res):
        m = vq.search(d)
        if m and int(m.group(1)) > 29:
            continue
        os.makedirs(os.path.join(out, lib, d), exist_ok=True)
        for f in os.listdir(os.path.join(res, d)):
            src, dst = os.path.join(res, d, f), os.path.join(out, lib, d, f)
            if not f.endswith('.xml'):
                shutil.copyfile(src, dst)
                continue
            t = open(src, encoding='utf-8').read()
            t = re.sub(r'<macro name="[\w.]+">[^<]*</macro>', '', t)
            open(dst, 'w', encoding='utf-8').write(filter_text(t, macros))
    man = open(os.path.join(aars, lib, 'AndroidManifest.xml'), encoding='utf-8').read()
    print(lib + '\t' + re.search(r'package="([^"]+)"', man).group(1))
