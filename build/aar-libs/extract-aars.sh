#!/usr/bin/env bash
# Unzips the classes.jar and libs/*.jar of every AAR in aar-files/ into classes/, so that this module's
# jar carries all their classes. Run from target/.
set -euo pipefail
mkdir -p classes tmp
for aar in aar-files/*.aar; do
    rm -rf tmp/*
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d tmp 2>/dev/null || true
    for jar in tmp/classes.jar tmp/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' -d classes
    done
done
rm -rf tmp
