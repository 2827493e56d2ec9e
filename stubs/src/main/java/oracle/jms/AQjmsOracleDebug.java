// Stand-in for the outside class oracle.jms.AQjmsOracleDebug: only the members this project uses; plain bodies.
package oracle.jms;

public class AQjmsOracleDebug {
    public AQjmsOracleDebug() {
    }

    public static void setDebug(boolean flag) {
    }

    public static void setTraceLevel(int index) {
    }
}
