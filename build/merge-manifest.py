#!/usr/bin/env python3
"""Merges the libraries' manifests into the app's, as a Gradle build does: their permissions and their
components (providers such as Firebase's and androidx.startup's, services with the meta-data of their
registrars, receivers, activities) join the app's; a component that both declare gets the children
that it lacks. Usage: merge-manifest.py APP_MANIFEST AAR_DIR OUT."""
import glob, os, sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', TOOLS[1:-1])

app, aars, out = sys.argv[1:4]
root = ET.parse(app).getroot()
package = root.get('package')
application = root.find('application')


def key(e):
    return (e.tag, e.get(A + 'name'))


def merge(into, child):
    for c in into:
        if key(c) == key(child) and child.get(A + 'name') is not None:
            for grandchild in child:
                merge(c, grandchild)
            return
    into.append(child)


for manifest in sorted(glob.glob(os.path.join(aars, '*', 'AndroidManifest.xml'))):
    if os.path.basename(os.path.dirname(manifest)).startswith('test-'):
        continue
    text = open(manifest, encoding='utf-8').read().replace('${applicationId}', package)
    lib = ET.fromstring(text)
    for e in lib.iter():
        for name in [n for n in e.attrib if n.startswith(TOOLS)]:
            del e.attrib[name]
    for e in lib:
        if e.tag in ('uses-permission', 'permission'):
            merge(root, e)
    for e in lib.findall('application/*'):
        merge(application, e)

ET.ElementTree(root).write(out, encoding='utf-8', xml_declaration=True)
