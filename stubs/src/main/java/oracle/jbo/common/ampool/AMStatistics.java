// Stand-in for the outside class oracle.jbo.common.ampool.AMStatistics: only the members this project uses; named statistics of one module.
package oracle.jbo.common.ampool;

import java.util.LinkedHashMap;

public class AMStatistics {
    public static class StringStatsInfo {
        private final Object mValue;
        private final String mName;
        private final String mDescription;

        public StringStatsInfo(Object value, String name, String description) {
            mValue = value;
            mName = name;
            mDescription = description;
        }

        public Object getValue() {
            return mValue;
        }

        public String getName() {
            return mName;
        }

        public String getDescription() {
            return mDescription;
        }

        public String toString() {
            return String.valueOf(mValue);
        }
    }

    private final LinkedHashMap mStats = new LinkedHashMap();

    public AMStatistics() {
    }

    public void add(String name, StringStatsInfo info) {
        mStats.put(name, info);
    }

    public StringStatsInfo get(String name) {
        return (StringStatsInfo) mStats.get(name);
    }
}
