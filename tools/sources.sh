#!/usr/bin/env bash
# Copies src/main/java into BUILDDIR/build-src, less the files that don't compile yet: the list
# between the "left-out" markers of README.md (paths relative to src/main/java). With ALL=true
# (mvn -Pall) nothing is left out, to count the errors that remain.
# Usage: sources.sh BASEDIR BUILDDIR [ALL]
set -euo pipefail
base=$(cd "$1" && pwd); out=$2/build-src; all=${3:-false}
rm -rf "$out"; mkdir -p "$out"; cp -r "$base/src/main/java/." "$out/"
[ "$all" = true ] && exit 0
sed -n '/<!-- left-out:begin -->/,/<!-- left-out:end -->/p' "$base/README.md" \
  | { grep -oE '^ *[A-Za-z0-9_/.$-]+\.(kt|java) *$' || true; } | while read -r f; do
    [ -f "$base/src/main/java/$f" ] || { echo "sources.sh: listed file $f does not exist" >&2; exit 1; }
    rm -f "$out/$f"
  done
