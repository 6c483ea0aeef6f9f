#!/usr/bin/env bash
# Builds the app and runs every test on a clean tree, installing Debian's aapt and framework
# resources first when they are missing.
set -euo pipefail
cd "$(dirname "$0")/../.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update && apt-get install -y aapt android-framework-res
fi
rm -rf target
mvn -B test
