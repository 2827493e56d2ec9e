/*
 * Holds one record of database configuration values as plain fields behind setters and getters,
 * with a COL_ constant for each field. String fields start as empty strings and int fields as 0,
 * so a getter returns null only after a setter has stored null.
 */
package oracle.apps.fnd.oam.bobj.config;

public class DBConfig 
{
  static final public String RCS_ID = "$Header: DBConfig.java 120.0 2005/05/07 10:16:22 appldev noship $";
  private String mShortName		= "";
  private String mOracle_username	= "";
  private String mDBStatus			= "";
  /**
   * Group number and sizing default to 0, and a getter cannot tell that default apart from a
   * stored 0.
   */
  private int	mGroupNum			= 0;
  private int	mSizing				= 0;
  private String mTablespace		= "";
  private String mIndex_tablespace  = "";

  /**
   * Each COL_ value is the position of its field in declaration order, from COL_SHORT_NAME at 0 to
   * COL_INDEX_TS at 6.
   */
  public static final int COL_SHORT_NAME	= 0;
  public static final int COL_USERNAME		= 1;
  public static final int COL_DB_STATUS		= 2;
  public static final int COL_GROUP_NUM		= 3;
  public static final int COL_SIZING		= 4;
  public static final int COL_TS			= 5;
  public static final int COL_INDEX_TS		= 6;
   
  public DBConfig() 
  {
  }
  
  public void setShortName(String mShortName)
  {
	this.mShortName = mShortName;
  }
  
  public void setOracleUsername(String mOracle_username)
  {
	this.mOracle_username = mOracle_username;
  }
  
  public void setDBStatus(String mDBStatus)
  {
	this.mDBStatus = mDBStatus;
  }
  
  public void setGroupNum(int mGroupNum)
  {
	this.mGroupNum = mGroupNum;
  }
  
  public void setSizing(int mSizing)
  {
	this.mSizing = mSizing;
  }
  
  public void setTablespace(String mTablespace)
  {
	this.mTablespace = mTablespace;
  }
  
  public void setIndex_tablespace(String mIndex_tablespace)
  {
	this.mIndex_tablespace = mIndex_tablespace;
  }

  public String getShortName()
  {
    return this.mShortName;
  }
  
  public String getOracleUsername()
  {
	return this.mOracle_username;
  }
  
  public int getGroupNum()
  {
	return this.mGroupNum;
  }
  
  public String getDBStatus()
  {
   return this.mDBStatus;
  }
  
  public int getSizing()
  {
	return this.mSizing;
  }
  
  public String getTablespace()
  {
	return this.mTablespace;
  }
  
  public String getIndex_tablespace()
  {
	return this.mIndex_tablespace;
  }
  
}
