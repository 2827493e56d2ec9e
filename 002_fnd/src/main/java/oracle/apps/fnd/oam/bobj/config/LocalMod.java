/*
 * Plain record for one module entry: application short name, Oracle user name, module short name,
 * version, status and last-update time, set and read only through setters and getters. The string
 * fields start as "" and the timestamp as null, so unset strings read as empty while
 * getLastUpdated can return null.
 */
package oracle.apps.fnd.oam.bobj.config;

import java.sql.Timestamp;

public class LocalMod{
	public static final String RCS_ID="$Header: LocalMod.java 120.0 2005/05/07 10:16:40 appldev noship $";
	
	private	String mApp_shortName 	= "";
	private	String mOracle_username = "";
	private	String mMod_shortName 	="";
	private String	mModVersion		="";
	private String	mStatus = "";
        /**
         * Starts null, unlike the string fields.
         */
        private java.sql.Timestamp 	mLastUpdated = null;
        
       
/*
Column indexes of the attributes
*/
    public static final int COL_APP_SNAME = 0;
    /**
     * These constants number the six attributes 0 to 5 in the same order as the fields.
     */
    public static final int COL_USERNAME = 1;
    public static final int COL_MOD_SNAME = 2;
    public static final int COL_MOD_VER = 3;
    public static final int COL_STATUS = 4;
    public static final int COL_UPDATE = 5;
     

       public void setApp_shortName(String app){
        mApp_shortName = app;
       }
  	
  	public void setOracleUsername(String username){
  	mOracle_username = username;
  		
  	}
  	
  	public void setMod_shortName(String name){
  	mMod_shortName = name;
  	
  	}
  	
  	public void setModVersion (String version){
  	mModVersion = version;
  	}
  	
  	public void setStatus(String status){
  		mStatus = status;
  	}
  	
  	/**
  	 * Stores the caller's Timestamp reference itself, so later changes to that mutable object show
  	 * through getLastUpdated.
  	 */
  	public void setLastUpdated (Timestamp ts) {
  		mLastUpdated = ts;
  	}
  	
  	
  	
  	
  	public String getApp_shortName(){
  		    return mApp_shortName;
  	}
  	
  	public String getOracleUsername(){
  		return mOracle_username;
  	}
  	
  	public String getMod_shortName(){
  		
  		return mMod_shortName;
  	}
  	
  	public String getModVersion (){
  		return mModVersion;
  		
  	}
  	
  	public String getStatus (){
  		return mStatus;
  	
  	}
  	
  	public java.sql.Timestamp getLastUpdated () {
  		return mLastUpdated ;
  	}
	
	
	

}
