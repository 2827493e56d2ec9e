/*
 * Holds one row of the application user report: module name, user name, description, and creation
 * and last-logon timestamps. AppUserModList fills these rows from its query, AppUserModComparator
 * sorts them, and the two Timestamps can be rendered as display text.
 */
package oracle.apps.fnd.oam.lms.bobj;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class AppUserModElem
{
    public static final String RCS_ID="$Header: AppUserModElem.java 120.1 2008/01/10 16:07:38 devuser2 ship $";
     
    String mUserName = null;
    String mModName = null;
    String mDescription = null;
    Timestamp mLastLogonDate = null;
    Timestamp mCreationDate = null;

    /**
     * Column numbers 0 to 4. AppUserModComparator and AppUserModList.setSort both check this
     * range, so adding a column means widening both checks.
     */
    public static final int COL_MODULE_NAME = 0;
    public static final int COL_USER_NAME =1;
    public static final int COL_DESC=2;
    public static final int COL_CREATE_DATE=3;
    public static final int COL_LOGON_DATE=4;

    public AppUserModElem(){}

    /**
     * Arguments come as module, user, description, creation date and last logon, which is not the
     * field order; AppUserModList passes them in this order.
     */
    public AppUserModElem(String modName,String userName, String desc,Timestamp creationDate, Timestamp lastLogon)
    {
        mUserName = userName;
        mModName = modName;
        mDescription= desc ;
        mLastLogonDate = lastLogon;
        mCreationDate = creationDate;
    }

    public void debugPrint()
    {
    }

    /**
     * Sets only the module name, so sorting such an element by user name or a date dereferences
     * null.
     */
    public AppUserModElem (String ModuleName) 
    {
         mModName = ModuleName;
    }

    public String getModName()
    {
        return mModName ;
    }

    public String getUserName()
    {
        return mUserName;
    }
   
    public String getDescription()
    {
    	return mDescription ;
    }
    
    public Timestamp getLastLogonDate()
    {
        return mLastLogonDate;
    }

    public Timestamp getCreationDate()
    {
        return mCreationDate ;
    }
    
    
    public String getLastLogonDateString()
    {
        // Uses the default locale for the month abbreviation and joins a three-letter month, a
        // two-digit day and a four-digit year with hyphens.
        SimpleDateFormat sdf = new SimpleDateFormat( "MMM-dd-yyyy" );
        return sdf.format( mLastLogonDate ) ;
    }

    public String getCreationDateString()
    {
        SimpleDateFormat sdf = new SimpleDateFormat( "MMM-dd-yyyy" );
        return sdf.format( mCreationDate ) ;
    }
    
    /**
     * Loads the JDBC driver by class name and opens a connection, ignoring a missing driver and
     * discarding both the connection and any error message.
     */
    public static void main(String args[]){

    String drvr = "oracle.jdbc.OracleDriver";
    String cnst = "jdbc:oracle:thin:@dbhost1.example:1521:atg115";
    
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
