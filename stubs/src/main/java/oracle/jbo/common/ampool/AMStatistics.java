// Stand-in for the outside class oracle.jbo.common.ampool.AMStatistics: only the members this project uses; plain bodies.
package oracle.jbo.common.ampool;

public class AMStatistics {
    public AMStatistics() {
    }

    public void add(String string, StringStatsInfo stringStatsInfo) {
    }

    public static class StringStatsInfo {
        public StringStatsInfo() {
        }

        public StringStatsInfo(Object object, String string, String string2) {
        }
    }
}
