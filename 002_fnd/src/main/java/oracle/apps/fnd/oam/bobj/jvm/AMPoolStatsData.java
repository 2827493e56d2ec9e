package oracle.apps.fnd.oam.bobj.jvm;

import java.util.Hashtable;

/**
 * <p>This class is data class for getting information about Application Module Pool
 * statistics for an instance of pool manager. This class can be used like a bean.</p>
 * <br>Filename: AMPoolStatsData.java
 */
public class AMPoolStatsData {
    public static final String RCS_ID = "$Header: AMPoolStatsData.java 120.3 2010/08/16 17:16:20 bjones ship $";

    private String appsName;	
	private String updateTime;
	private static boolean DEBUG = true;
	private String mPid;
	private String mUid;
	private String mHost;
	private String mRmiPort;
	/**
	 * Only what setStatsSize stored; it is not derived from getPoolStats.
	 */
	private int mStatsSize;

	/**
	 * Leaves appsName and updateTime null; the named constructor starts updateTime empty.
	 */
	public AMPoolStatsData() {
	}	
	
    public AMPoolStatsData(String appsName) {
    	this.appsName = appsName;
    	this.updateTime = "";
    }

	public String getAppName() {
		return appsName;
	}

	public String getUpdateTime(){
		return updateTime;
	}
	
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}	

	public void setAppsName(String appsName) {
		this.appsName = appsName;
	}
		
	public void setPid(String pid) {
		this.mPid = pid;
	}
		
	public void setUid(String uid) {
		this.mUid = uid;
	}
	
	public String getHost() {
		return mHost;
	}	
	
	public void setHost(String host) {
		this.mHost = host;
	}	

	public void setRmiPort(String rmiPort) {
		this.mRmiPort = rmiPort;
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
	 * Each call returns a new Hashtable, so the caller owns it and changes don't carry over
	 * between calls.
	 */
	public Hashtable getPoolDetailInfo(long configId) throws StatsFromMbeanException{
		Hashtable hTbl = new Hashtable();
		
	    return hTbl;
	}
    

    /**
     * Same as getPoolDetailInfo: a new table on every call, never null.
     */
    public Hashtable getPoolStats(long configId) throws StatsFromMbeanException{
    	Hashtable stats = new Hashtable();
    	
        return stats;
    }

	/**
	 * @param statsSize
	 *            The statsSize to set.
	 */
	public void setStatsSize(int statsSize) {
		this.mStatsSize = statsSize;
	}
	/**
	 * @return Returns the statsSize.
	 */
	public int getStatsSize() {
		return mStatsSize;
	}
}
