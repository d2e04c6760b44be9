#!/bin/bash
# Builds libmsm.so, the stand-in of the native map engine (see msm.c), into the directory given as $1.
set -euo pipefail
out=${1:?usage: build.sh <outdir>}
here=$(dirname "$0")
jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -I"$jh/include" -I"$jh/include/linux" -o "$out/libmsm.so" "$here/msm.c" -lm
