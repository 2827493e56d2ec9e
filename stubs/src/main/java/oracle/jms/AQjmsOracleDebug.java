// Stand-in for the outside class oracle.jms.AQjmsOracleDebug: switches for the queue client's tracing.
package oracle.jms;

public class AQjmsOracleDebug {
    /**
     * Nothing reads these here, so no trace is written, unlike Oracle's AQ client.
     */
    private static volatile boolean debug;
    private static volatile int traceLevel;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void setTraceLevel(int level) {
        traceLevel = level;
    }
}
