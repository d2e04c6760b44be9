#!/usr/bin/env python3
"""Keeps build/out-list.txt honest: compiles (test-compile); puts every source file with an error on the out list;
repeats until the build compiles. --closure also puts out the files that name what a file put out declares.
Usage: outloop.py [repo-dir] [--once]   (run from a checkout; uses mvn -o)"""
import re, subprocess, sys, os
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from closure import closure, closure_tests
repo = os.path.abspath(next((a for a in sys.argv[1:] if not a.startswith('--')), '.'))
once = '--once' in sys.argv
src_in = os.path.join(repo, 'target/src-in/')
srcj = os.path.join(repo, 'src/main/java/')
outf = os.path.join(repo, 'build/out-list.txt')
pat = re.compile(r'(/[^\s:]+\.(?:kt|java))')
for rnd in range(60):
    r = subprocess.run(['mvn', '-o', '-q', '-B', 'test-compile', '-DskipTests'], cwd=repo, capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(os.path.join(repo, 'target/last-build.log'), 'w').write(log)
    if r.returncode == 0:
        print('compiles after round', rnd); break
    bad = set()
    for line in log.splitlines():
        if not (line.startswith('[ERROR]') or line.startswith('e: ')): continue
        if 'While analysing' in line or ('.kt' in line or '.java' in line):
            for m in pat.findall(line):
                for pre in (src_in, srcj):
                    if m.startswith(pre): bad.add(m[len(pre):])
                for pre in (os.path.join(repo, 'target/test-src-in/'), os.path.join(repo, 'src/test/java/')):
                    if m.startswith(pre): bad.add('test/' + m[len(pre):])
    if not bad:
        print('build fails with no file to blame; see target/last-build.log'); sys.exit(1)
    cur = set(l.split()[0] for l in open(outf) if l.strip() and not l.startswith('#')) if os.path.exists(outf) else set()
    new = bad - cur
    print(f'round {rnd}: {len(bad)} files with errors, {len(new)} new', flush=True)
    if not new:
        print('no new files; see target/last-build.log'); sys.exit(1)
    if '--closure' in sys.argv:
        all_files = set(l.strip() for l in open(os.path.join(repo, 'target/all.sorted')))
        new_main = set(x for x in new if not x.startswith('test/'))
        frontier = set(new_main)
        while frontier:
            more = closure(srcj, all_files - cur - new, frontier)
            new |= more; frontier = more
        tests = set(l.strip() for l in open(os.path.join(repo, 'target/test-all.sorted'))) if os.path.exists(os.path.join(repo, 'target/test-all.sorted')) else set()
        tsrc = os.path.join(repo, 'src/test/java')
        main_out = set(x for x in (cur | new) if not x.startswith('test/'))
        for t in closure_tests(tsrc, tests, main_out, srcj):
            new.add('test/' + t)
        print(f'   closure: {len(new)} files in all', flush=True)
    lines = [l.rstrip('\n') for l in open(outf)] if os.path.exists(outf) else []
    head = [l for l in lines if l.startswith('#') or not l.strip()]
    body = sorted(set(l for l in lines if l.strip() and not l.startswith('#')) | new)
    open(outf, 'w').write('\n'.join(head + body) + '\n')
    if once: break
