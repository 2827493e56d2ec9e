/*
 * Holds one metric count for a database instance, identified by a numeric instance id and a metric
 * short name, with the instance name kept apart and filled through its own setter. Both
 * constructors start the name as an empty string, so it stays empty until setInstName is called.
 */
package oracle.apps.fnd.oam.concprogs.dashboard;

/**
 * Hold the metric data for a database instance
 */
public class InstData {
    public static final String RCS_ID = "$Header: InstData.java 120.0 2005/08/18 23:25:09 builder noship $";

    private int mInstID;
    private String mInstName;
    private int mCount;
    private String mMetricShortName;

    /**
     * Defaults are zero for the numbers and empty strings for the text, never null.
     */
    public InstData() {
        mInstID = 0;
        mInstName = "";
        mCount = 0;
        mMetricShortName = "";
    }

    public InstData(int instID, int count, String metricShortName) {
        this.mInstID = instID;
        this.mInstName = "";
        this.mCount = count;
        this.mMetricShortName = metricShortName;
    }

    public int getInstID() {
        return mInstID;
    }

    public String getInstName() {
        return mInstName;
    }

    public int getCount() {
        return mCount;
    }

    public String getMetricShortName() {
        return mMetricShortName;
    }

    public void setInstID(int id) {
        this.mInstID = id;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public void setMetricShortName(String shortName) {
        this.mMetricShortName = shortName;
    }

    public void setInstName(String instName) {
        this.mInstName = instName;
    }
}
