// Stand-in for the outside class oracle.jbo.common.Diagnostic: only the members this project uses; plain bodies.
package oracle.jbo.common;

public class Diagnostic {
    public Diagnostic() {
    }

    public static boolean isOn() {
        return false;
    }

    public static void print(String string) {
    }

    public static void printStackTrace() {
    }

    public static void printStackTrace(Throwable ex) {
    }

    public static void println(Object msg) {
    }

    public static void setQuiet(boolean pQuiet) {
    }
}
