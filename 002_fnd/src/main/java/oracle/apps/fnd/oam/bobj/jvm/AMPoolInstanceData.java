/*
 * Bean holding the application module instance list of one pool manager, with the process, host
 * and RMI port it came from. It only stores what callers set and does no lookups itself. The list
 * is created only by the constructor that takes an application name.
 */
package oracle.apps.fnd.oam.bobj.jvm;

import java.util.ArrayList;
import java.util.Locale;

/**
 * <p>
 * This class is Appication Module Pool Instances details for an instance of pool manager. This class
 * can be used like a bean.
 * </p>
 * <br>Filename: AMPoolInstanceData.java
 */
public class AMPoolInstanceData {
    public static final String RCS_ID = "$Header: AMPoolInstanceData.java 120.3 2010/08/16 17:16:49 bjones ship $";

    private String appsName;
    private String updateTime;
    private static boolean DEBUG = true;
    private String mPid;
    private String mUid;
    private String mHost;
    private String mRmiPort;
    private int mInstSize;

    private ArrayList AMInstList;

    /**
     * Leaves the instance list and the update time null until their setters are called.
     */
    public AMPoolInstanceData() {
    }

    public AMPoolInstanceData(String appsName) {
        this.appsName = appsName;
        // Starts the update time as an empty string rather than null.
        this.updateTime = "";
        AMInstList = new ArrayList();
    }

    public String getAppName() {
        return appsName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setAppsName(String appsName) {
        this.appsName = appsName;
    }

    public void setPid(String pid) {
        mPid = pid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public String getHost() {
        return mHost;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public void setRmiPort(String rmiPort) {
        mRmiPort = rmiPort;
    }

    public String getRmiPort() {
        return mRmiPort;
    }

    public String getPid() {
        return mPid;
    }

    public String getUid() {
        return mUid;
    }

    /**
     * Returns the same list as getAMInstList; configId and locale are not used.
     */
    public ArrayList getPoolInstList(long configId, Locale locale)
            throws StatsFromMbeanException {

        return AMInstList;

    }

    /**
     * Stored separately from the list, so it is not kept in step with the list's actual size.
     */
    public void setMInstSize(int mInstSize) {
        this.mInstSize = mInstSize;
    }

    public int getMInstSize() {
        return mInstSize;
    }

    /**
     * @param AMInstList
     */
    public void setAMInstList(ArrayList AMInstList) {
        this.AMInstList = AMInstList;
    }

    /**
     * @return the application module instance list
     */
    public ArrayList getAMInstList() {
        return AMInstList;
    }

}
