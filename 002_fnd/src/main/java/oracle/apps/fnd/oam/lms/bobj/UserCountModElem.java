/*
 * Holds one row of a per-module user count report: short name, module name, user count and
 * application id, sorted by UserCountModComparator on the three COL_ columns.
 */
package oracle.apps.fnd.oam.lms.bobj;

import java.sql.DriverManager;
import java.sql.SQLException;

public class UserCountModElem
{
    public static final String RCS_ID="$Header: UserCountModElem.java 120.1 2008/01/10 16:08:40 devuser2 ship $";
     
    String mShortName = null;
    String mModName = null;
    int mUserCount = 0;
    int    mAppID     = 0;
    /**
     * Sort column numbers 0 to 2, which UserCountModComparator checks; the application id has no
     * column.
     */
    public static final int COL_SHORT_NAME = 0;
    public static final int COL_MOD_NAME =1;
    public static final int COL_COUNT=2;

    public UserCountModElem(){}

    public UserCountModElem( String shortName, String modName, int userCount,int appID )
    {
        mShortName = shortName;
        mModName = modName;
        mUserCount = userCount;
        mAppID = appID;	
    }

    public void debugPrint()
    {
    }

    /**
     * Sets only the module name, leaving the short name null and the count and id at 0.
     */
    public UserCountModElem (String ModuleName) 
    {
         mModName = ModuleName;
    }

    public String getShortName()
    {
        return mShortName ;
    }

    public String getModName()
    {
        return mModName;
    }
   
    public int getUserCount()
    {
    	return mUserCount ;
    }
    
    public int getAppID()
    {
        return mAppID;
    }

    /**
     * Loads the JDBC driver by class name and opens a connection, discarding the connection and
     * any failure.
     */
    public static void main(String args[]){

    String drvr = "oracle.jdbc.OracleDriver";
    String cnst = "jdbc:oracle:thin:@dbhost2.example:1531:oamv1153";

    try {
      Class.forName(drvr);
    } catch (ClassNotFoundException exp) {
        
    }
    try {
      DriverManager.getConnection(cnst,"apps","<password>");
    } catch(java.sql.SQLException exp) {
      String errMsg = exp.getMessage();
    }
  }
   
}
