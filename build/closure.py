"""Files that reference what an excluded file declares (same package, import, or full name)."""
import os, re
DECL = re.compile(r'^\s*(?:(?:public|private|protected|internal|abstract|final|open|sealed|data|enum|annotation|inner|static|fun)\s+)*(?:class|interface|object|enum class|@interface|enum)\s+([A-Za-z_]\w*)', re.M)
TOPFUN = re.compile(r'^(?:(?:inline|private|internal|public|suspend)\s+)*fun\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?([a-z_]\w*)\s*\(', re.M)
TOPVAL = re.compile(r'^(?:(?:private|internal|public|const)\s+)*va[lr]\s+(?:[\w.<>?, ]+\.)?([a-zA-Z_]\w*)\b', re.M)
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)

def info(path):
    t = open(path, encoding='utf-8', errors='replace').read()
    m = PKG.search(t)
    pkg = m.group(1) if m else ''
    names = set(DECL.findall(t))
    if path.endswith('.kt'):
        names |= set(TOPFUN.findall(t)) | set(TOPVAL.findall(t))
    return t, pkg, names

def closure(srcdir, files_in, excluded):
    """files_in: relative paths still in; excluded: relative paths just excluded. Returns files_in that reference them."""
    targets = []
    for rel in excluded:
        p = os.path.join(srcdir, rel)
        if os.path.exists(p):
            _, pkg, names = info(p)
            for n in names:
                targets.append((pkg, n))
    if not targets:
        return set()
    hit = set()
    by_name = {}
    for pkg, n in targets:
        by_name.setdefault(n, set()).add(pkg)
    name_re = re.compile(r'\b(' + '|'.join(map(re.escape, by_name)) + r')\b')
    for rel in files_in:
        p = os.path.join(srcdir, rel)
        t, pkg, _ = info(p)
        for m in set(name_re.findall(t)):
            for tp in by_name[m]:
                if tp == pkg or re.search(r'\b' + re.escape(tp) + r'\.(' + re.escape(m) + r'|\*)', t) or \
                   (rel.endswith('.kt') and re.search(r'^import\s+' + re.escape(tp) + r'\.' + re.escape(m) + r'\b', t, re.M)):
                    hit.add(rel); break
            if rel in hit: break
    return hit

def closure_tests(tsrc, tests, main_out, srcj):
    """tests that reference a class or function of a file that stays out"""
    return closure_dirs(tsrc, tests, srcj, main_out)

def closure_dirs(fsrc, files_in, esrc, excluded):
    targets = []
    for rel in excluded:
        p = os.path.join(esrc, rel)
        if os.path.exists(p):
            _, pkg, names = info(p)
            targets += [(pkg, n) for n in names]
    if not targets: return set()
    by_name = {}
    for pkg, n in targets: by_name.setdefault(n, set()).add(pkg)
    name_re = re.compile(r'\b(' + '|'.join(map(re.escape, by_name)) + r')\b')
    hit = set()
    for rel in files_in:
        t, pkg, _ = info(os.path.join(fsrc, rel))
        for m in set(name_re.findall(t)):
            if any(tp == pkg or re.search(r'\b' + re.escape(tp) + r'\.(' + re.escape(m) + r'|\*)', t) for tp in by_name[m]):
                hit.add(rel); break
    return hit
