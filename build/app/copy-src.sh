#!/usr/bin/env bash
# Copies the sources named in the list $2 (sources.txt) (files or folders under src/main/java, one a line) into
# target/kotlin-src, the folder the compilers read. R$id.java stays out: aapt writes R.id.
set -euo pipefail
src=$1
list=$2
rm -rf kotlin-src && mkdir -p kotlin-src
grep -v '^\s*\(#\|$\)' "$list" | while read -r entry; do
    (cd "$src" && find $entry -type f \( -name '*.kt' -o -name '*.java' \) ! -name 'R$id.java' -exec cp --parents {} "$OLDPWD/kotlin-src/" \;)
done
# Stand-ins for libraries that no registry serves are always in.
stubs=$src/../../../stubs/android
[ -d "$stubs" ] && (cd "$stubs" && find . -type f \( -name '*.kt' -o -name '*.java' \) -exec cp --parents {} "$OLDPWD/kotlin-src/" \;)
exit 0
