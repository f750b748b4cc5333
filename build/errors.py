"""Groups compiler messages of Maven logs by source file.
Usage: errors.py OUT_PREFIX LOG...  writes OUT_PREFIX.txt ("== path (N)" then its messages) and
OUT_PREFIX-count.txt (N<TAB>path), paths relative to the project."""
import collections, re, sys

errs = collections.defaultdict(list)
src = re.compile(r'.*?/src/((?:src/main/java|stubs/java)/\S+?\.(?:kt|java))$')
line_re = re.compile(r'\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java)):?(?:\[(\d+),(\d+)\]| \((\d+), (\d+)\))\s*(.*)')
for log in sys.argv[2:]:
    for line in open(log, errors='replace'):
        m = line_re.match(line)
        if m and src.match(m.group(1)):
            errs[src.match(m.group(1)).group(1)].append(
                f'{m.group(2) or m.group(4)}:{m.group(3) or m.group(5)} {m.group(6)}')
with open(sys.argv[1] + '.txt', 'w') as out, open(sys.argv[1] + '-count.txt', 'w') as cnt:
    for path in sorted(errs):
        out.write(f'== {path} ({len(errs[path])})\n' + '\n'.join(errs[path]) + '\n')
        cnt.write(f'{len(errs[path])}\t{path}\n')
print(f'{sum(map(len, errs.values()))} errors in {len(errs)} files: {sys.argv[1]}.txt')
