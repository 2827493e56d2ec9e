/*
 * Bean that lists the application module pools of one pool manager, together with that manager's
 * process, host and RMI port. The pool list is created by both constructors, so the size and list
 * getters are usable right after construction.
 */
package oracle.apps.fnd.oam.bobj.jvm;

import java.sql.Connection;
import java.util.ArrayList;

/**
 * <p>This class is data object for all Application Module Pools detail
 * for an instance of pool manager. This class can be used like a bean.</p>
 * <br>Filename: AMPoolMonitorData.java
 */
public class AMPoolMonitorData {
    public static final String RCS_ID = "$Header: AMPoolMonitorData.java 120.3 2010/08/16 17:15:48 bjones ship $";

    private String appsName;	
	private String updateTime;
	private static boolean DEBUG = true;
	private String mPid;
	private String mUid;
	private String mHost;
	private String mRmiPort;
	
    private ArrayList AMPoolList;

	public AMPoolMonitorData() {
        // Creating the list here means getAMPoolSize returns 0, not an exception, on a new object.
        this.AMPoolList = new ArrayList();
	}		
	
    public AMPoolMonitorData(String appsName) {
    	this.appsName = appsName;
    	// Only this constructor sets the update time, to an empty string; the no-argument one
    	// leaves it null.
    	this.updateTime = "";
        this.AMPoolList = new ArrayList();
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
		
    public int getAMPoolSize(){
    	return AMPoolList.size();
    }
    

    /**
     * Returns the live list, so anything added through it changes getAMPoolSize.
     */
    public ArrayList getAMPoolList(){
    	return AMPoolList;
    }

    
    public void retrieveAMPoolList()throws Exception{
    }
    
    /**
     * Returns the string "0" for every input; the connection and both ids are not read.
     */
    public static String getSessionCount(Connection conn, String ownerId, String poolConfig){
       return "0";

    }
    
}
