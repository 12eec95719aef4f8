#!/usr/bin/env bash
# Copies the test sources into target/test-src: all of them, or (for a parallel build) the shared
# host helpers in com/velrebex/client plus the comma-separated paths in $2.
set -euo pipefail
src=$1
rm -rf test-src && mkdir -p test-src
if [ "$2" = "." ]; then
    cp -r "$src/." test-src/
else
    (cd "$src" && find com/velrebex/client -maxdepth 1 -name '*.kt' -exec cp --parents {} "$OLDPWD/test-src/" \;
     for entry in ${2//,/ }; do find $entry -type f -exec cp --parents {} "$OLDPWD/test-src/" \;; done)
fi
