package oracle.apps.fnd.oam.bobj.jvm;

import java.util.Hashtable;

/**
 * <p>
 * This class is for holding Application Module pool details for an application module pool.
 * </p>
 * <br>Filename: AMPoolNode.java
 */
public class AMPoolNode {

    public static final String RCS_ID = "$Header: AMPoolNode.java 120.1 2006/08/02 23:51:13 asmith noship $";

    /**
     * Sort key for D_POOL_NAME in AMPoolComparator; it must be non-null when sorted that way.
     */
    private String poolName;

    /**
     * 0 until set; no uniqueness is checked here.
     */
    private long poolSignature;

    /**
     * instanceCount, instCreated, instRemoved and instLocked are the numeric keys AMPoolComparator
     * sorts on; each is 0 until set.
     */
    private int instanceCount;

    private int instCreated;

    private int instRemoved;

    private int instLocked;

    /**
     * Not a sort key; nothing here ties it to instanceCount or instLocked.
     */
    private int avaiableInstanceCount;

    private String fullPoolName;

    private String connectString;

    private Hashtable poolStats;

    /**
     * @param poolName
     *            The poolName to set.
     */
    public void setPoolName(String poolName) {
        this.poolName = poolName;
    }

    /**
     * @return Returns the poolName.
     */
    public String getPoolName() {
        return poolName;
    }

    /**
     * @param poolSignature
     *            The poolSignature to set.
     */
    public void setPoolSignature(long poolSignature) {
        this.poolSignature = poolSignature;
    }

    /**
     * @return Returns the poolSignature.
     */
    public long getPoolSignature() {
        return poolSignature;
    }

    /**
     * @param instanceCount
     *            The instanceCount to set.
     */
    public void setInstanceCount(int instanceCount) {
        this.instanceCount = instanceCount;
    }

    /**
     * @return Returns the instanceCount.
     */
    public int getInstanceCount() {
        return instanceCount;
    }

    /**
     * @param avaiableInstanceCount
     *            The avaiableInstanceCount to set.
     */
    public void setAvaiableInstanceCount(int avaiableInstanceCount) {
        this.avaiableInstanceCount = avaiableInstanceCount;
    }

    /**
     * @return Returns the avaiableInstanceCount.
     */
    public int getAvaiableInstanceCount() {
        return avaiableInstanceCount;
    }

    /**
     * @param fullPoolName
     *            The fullPoolName to set.
     */
    public void setFullPoolName(String fullPoolName) {
        this.fullPoolName = fullPoolName;
    }

    /**
     * @return Returns the fullPoolName.
     */
    public String getFullPoolName() {
        return fullPoolName;
    }

    /**
     * @param connectString
     *            The connectString to set.
     */
    public void setConnectString(String connectString) {
        this.connectString = connectString;
    }

    /**
     * @return Returns the connectString.
     */
    public String getConnectString() {
        return connectString;
    }

    /**
     * @param poolStats
     *            The poolStats to set.
     */
    public void setPoolStats(Hashtable poolStats) {
        // Keeps the caller's table itself, so later changes to it show through getPoolStats; null
        // until this is called.
        this.poolStats = poolStats;
    }

    /**
     * @return Returns the poolStats.
     */
    public Hashtable getPoolStats() {
        return poolStats;
    }

    /**
     * @param instCreated
     *            The instCreated to set.
     */
    public void setInstCreated(int instCreated) {
        this.instCreated = instCreated;
    }

    /**
     * @return Returns the instCreated.
     */
    public int getInstCreated() {
        return instCreated;
    }

    /**
     * @param instRemoved
     *            The instRemoved to set.
     */
    public void setInstRemoved(int instRemoved) {
        this.instRemoved = instRemoved;
    }

    /**
     * @return Returns the instRemoved.
     */
    public int getInstRemoved() {
        return instRemoved;
    }

    /**
     * @param instLocked
     *            The instLocked to set.
     */
    public void setInstLocked(int instLocked) {
        this.instLocked = instLocked;
    }

    /**
     * @return Returns the instLocked.
     */
    public int getInstLocked() {
        return instLocked;
    }

}
