// Stand-in for the outside class oracle.jbo.common.DiagnosticFactory: only the members this project uses; plain bodies.
package oracle.jbo.common;

public class DiagnosticFactory {
    public DiagnosticFactory() {
    }

    public static void setProperty(String string, String string2) {
    }
}
