// Stand-in for the outside class oracle.ewt.laf.oracle.OracleUIUtils: only the members this project uses; plain bodies.
package oracle.ewt.laf.oracle;

public class OracleUIUtils {
    public OracleUIUtils() {
    }

    public static Object getFilledRectanglePainter() {
        return null;
    }
}
