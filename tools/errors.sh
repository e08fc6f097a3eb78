#!/usr/bin/env bash
# Compiles every source file, the left-out ones too (mvn -Pall), and prints the errors that remain
# with their count: Kotlin's first; javac's once Kotlin compiles. Full log: target/errors.log
cd "$(dirname "$0")/.."
mvn -B -Pall compile > target-errors.log 2>&1; rc=$?
mkdir -p target; mv target-errors.log target/errors.log
grep -E '^\[ERROR\] (file:|/).*(\.kt|\.java)' target/errors.log | sed -E 's#file://##; s#'"$PWD"'/target/build-src/##' | sort -u > target/errors.txt
cat target/errors.txt
echo "errors: $(wc -l < target/errors.txt) (mvn exit $rc)"
