#!/usr/bin/env bash
# Compiles every source file, the left-out ones too (mvn -Pall), and prints the errors that remain
# with their count: Kotlin's first; javac's once Kotlin compiles. BUILD_DIR sets the build folder
# (default target/). Full log: $BUILD_DIR/errors.log, the errors alone: $BUILD_DIR/errors.txt
cd "$(dirname "$0")/.."
dir=${BUILD_DIR:-$PWD/target}; mkdir -p "$dir"
mvn -B -Pall -Dbuild.dir="$dir" compile > "$dir/errors.log" 2>&1; rc=$?
grep -E '^\[ERROR\] (file:|/).*(\.kt|\.java)(:\[|:[0-9])' "$dir/errors.log" | sed -E 's#file://##; s#'"$dir"'/build-src/##' | sort -u > "$dir/errors.txt"
cat "$dir/errors.txt"
echo "errors: $(wc -l < "$dir/errors.txt") (mvn exit $rc)"
