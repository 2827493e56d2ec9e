/*
 * Holds one metric count for a node, keyed by a node name string and a metric short name, with no
 * numeric id.
 */
package oracle.apps.fnd.oam.concprogs.dashboard;

public class NodeData {
    public static final String RCS_ID = "$Header: NodeData.java 120.0 2005/08/18 23:35:13 builder noship $";

    private String mNodeName;
    private int mCount;
    private String mMetricShortName;

    /**
     * Defaults to an empty node name and metric name and a zero count, so the getters return null
     * only after a setter is passed null.
     */
    public NodeData() {
        mNodeName = "";
        mCount = 0;
        mMetricShortName = "";
    }

    public NodeData(String node, int count, String metricShortName) {
        this.mNodeName = node;
        this.mCount = count;
        this.mMetricShortName = metricShortName;
    }

    public String getNodeName() {
        return mNodeName;
    }

    public int getCount() {
        return mCount;
    }

    public String getMetricShortName() {
        return mMetricShortName;
    }

    /**
     * Sets the field that getNodeName returns.
     */
    public void setNode(String node) {
        this.mNodeName = node;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public void setMetricShortName(String shortName) {
        this.mMetricShortName = shortName;
    }
}
