#!/usr/bin/env bash
# Compiles every file, the exclusion list ignored, and writes each file's errors to target/errors.txt
# (a "== path (N)" header a file, then its messages) and a count a file to target/errors-count.txt.
# Kotlin first; javac then runs against the Kotlin classes of the last normal build (mvn compile).
set -uo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/all/classes"
mvn -o -B -Pall -Dbuild.dir="$T/all" compile > "$T/errors-kotlin.log" 2>&1
rm -rf "$T/all/classes" && cp -r "$T/classes" "$T/all/classes"
KEEP_CLASSES=1 mvn -o -B -Pall,java-only -Dbuild.dir="$T/all" compile > "$T/errors-java.log" 2>&1
python3 build/errors.py "$T/errors" "$T/errors-kotlin.log" "$T/errors-java.log"
