// Stand-in for the outside class oracle.jbo.common.DiagnosticFactory: only the members this project uses; settings go to system properties.
package oracle.jbo.common;

public class DiagnosticFactory {
    public DiagnosticFactory() {
    }

    public static void setProperty(String name, String value) {
        System.setProperty(name, value);
    }
}
