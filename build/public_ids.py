#!/usr/bin/env python3
# Writes src/main/res/values/public.xml from the numeric resource-id constants in the code (app/ui/ids/ViewIds,
# app/dialog/*, app/res/*, app/resources2/* and any other class holding 2131xxxxxx / 0x7fxxxxxx constants), so
# aapt gives those names the very ids the code was built with. The resource type comes from the class name
# (ViewIds -> id, StringIds -> string, DimenRes -> dimen) and must agree with the ids' type byte (0x7fTT0000).
# Stops with a message on a conflict (one name with two values, one value with two names, mixed type bytes).
# Run by hand from the repository root: python3 build/public_ids.py
import pathlib, re, sys
from collections import defaultdict

root = pathlib.Path(__file__).resolve().parent.parent
kinds = [('ViewIds', 'id'), ('StringIds', 'string'), ('StringResourceIds', 'string'), ('DimenRes', 'dimen')]
value_re = r'(2131\d{6}|0x7[fF][0-9a-fA-F]{6})'
names, errors = {}, []  # (type, name) -> (value, class file)
for path in sorted((root / 'src/main/java').rglob('*.java')):
    text = re.sub(r'/\*.*?\*/|//[^\n]*', '', path.read_text(), flags=re.S)
    pairs = re.findall(r'\b(\w+)\s*=\s*' + value_re + r'\s*;', text)
    if not pairs:
        continue
    kind = next((k for c, k in kinds if path.stem.startswith(c)), None)
    declared = set(re.findall(r'static\s+final\s+int\s+(\w+)\s*[;=]', text))
    rel = path.relative_to(root)
    if kind is None:
        sys.exit(f'{rel}: no resource type known for this class name')
    if declared - {n for n, _ in pairs}:
        errors.append(f'{rel}: no value for {sorted(declared - {n for n, _ in pairs})}')
    type_bytes = {int(v, 0) >> 16 for _, v in pairs}
    if len(type_bytes) != 1:
        errors.append(f'{rel}: values of several types {sorted(map(hex, type_bytes))}')
    for name, v in pairs:
        old = names.setdefault((kind, name), (int(v, 0), rel))
        if old[0] != int(v, 0):
            errors.append(f'{kind}/{name}: {old[0]:#x} in {old[1]}, {int(v, 0):#x} in {rel}')
by_value, type_of_byte = {}, defaultdict(set)
for (kind, name), (v, rel) in names.items():
    type_of_byte[v >> 16].add(kind)
    if by_value.setdefault(v, (kind, name)) != (kind, name):
        errors.append(f'{v:#x}: both {by_value[v]} and {(kind, name)}')
errors += [f'type byte {b:#x} holds {sorted(k)}' for b, k in type_of_byte.items() if len(k) > 1]
if errors:
    sys.exit('\n'.join(errors))
lines = [f'    <public type="{kind}" name="{name}" id="{v:#010x}" />'
         for v, (kind, name) in sorted(by_value.items())]
out = root / 'src/main/res/values/public.xml'
out.write_text('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by build/public_ids.py. -->\n<resources>\n'
               + '\n'.join(lines) + '\n</resources>\n')
counts = defaultdict(int)
for kind, _ in by_value.values():
    counts[kind] += 1
print(out.relative_to(root), dict(counts))
