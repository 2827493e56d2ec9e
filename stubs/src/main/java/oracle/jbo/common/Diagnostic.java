// Stand-in for the outside class oracle.jbo.common.Diagnostic: only the members this project uses; output goes to System.err when the jbo.debugoutput property is set.
package oracle.jbo.common;

public class Diagnostic {
    private static boolean sOn = System.getProperty("jbo.debugoutput") != null;

    public Diagnostic() {
    }

    public static boolean isOn() {
        return sOn;
    }

    public static void setQuiet(boolean quiet) {
        sOn = !quiet && System.getProperty("jbo.debugoutput") != null;
    }

    public static void print(String text) {
        if (sOn) {
            System.err.print(text);
        }
    }

    public static void println(Object msg) {
        if (sOn) {
            System.err.println(msg);
        }
    }

    public static void printStackTrace() {
        if (sOn) {
            new Throwable().printStackTrace();
        }
    }

    public static void printStackTrace(Throwable ex) {
        if (sOn && ex != null) {
            ex.printStackTrace();
        }
    }
}
