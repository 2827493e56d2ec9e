#!/bin/sh
# Runs a class of the three parts with their built classes and dependencies (README: Run).
#   ./run.sh [JAVA OPTIONS] CLASS [ARGUMENTS]
# Build once before: mvn -B -DskipTests package
# The base64 stand-ins of sun.misc are patched into the JDK module that owns that package
# (a class of sun.misc on the class path is never loaded on JDK 9 and later).
root=$(cd "$(dirname "$0")" && pwd)
cp=
for m in 003_ieu 001_javaRenderer 002_fnd stubs; do
  cp="$cp:$root/$m/target/classes"
done
for m in 003_ieu 001_javaRenderer 002_fnd stubs; do
  [ -f "$root/$m/target/classpath.txt" ] && cp="$cp:$(cat "$root/$m/target/classpath.txt")"
done
exec java --patch-module "jdk.unsupported=$root/stubs/target/jdk-unsupported" -cp "${cp#:}" "$@"
