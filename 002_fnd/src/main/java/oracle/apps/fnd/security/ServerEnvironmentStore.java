/*
 * Builds an in-memory snapshot of a database session's FND_GLOBAL context and serves it through
 * the EnvironmentStore get, set, reset and clear operations. The constructor runs one anonymous
 * PL/SQL block that reads eleven values into out binds. It stores the five numeric ones as decimal
 * strings and the six NLS strings under their own names, then closes the statement. Every later
 * call only reads or changes the Properties map, and nothing is written back to the connection.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;

/**
 * Server-side implementation of the EnvironmentStore interface.
 * Constructor obtains correct context from database connection provided
 */
public class ServerEnvironmentStore implements EnvironmentStore
{
  public static final String RCS_ID = "$Header: ServerEnvironmentStore.java 120.0 2005/05/07 11:00:53 appldev ship $";
  /**
   * Evaluated once when the class is initialized, passing the header string and package name to
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

  //=====================
  // Instance Variables
  //---------------------
  private Properties mServerEnvVars;


  //===============================
  // Constructor
  //-------------------------------

  /**
   * Constructor obtains correct context from database connection provided.
   * @param pConn connection whose FND_GLOBAL context is read
   * @exception SQLException if error encountered obtaining context from DB conn
   */
  public ServerEnvironmentStore(Connection pConn) throws SQLException
  {
    // Every key and value put here is a String, which is what lets getEnv use getProperty.
    mServerEnvVars = new Properties();
      OracleCallableStatement vStmt = null;
      try
      {
      vStmt = (OracleCallableStatement) pConn.prepareCall(
        "BEGIN "                                  +
          " :1:=FND_GLOBAL.USER_ID; "             +
          " :2:=FND_GLOBAL.RESP_ID; "             +
          " :3:=FND_GLOBAL.RESP_APPL_ID; "        +
          " :4:=FND_GLOBAL.SECURITY_GROUP_ID; "   +
          " :5:=FND_GLOBAL.LOGIN_ID; "            +
          " :6:=FND_GLOBAL.NLS_LANGUAGE; "        +
          " :7:=FND_GLOBAL.NLS_DATE_FORMAT; "     +
          " :8:=FND_GLOBAL.NLS_DATE_LANGUAGE; "   +
          " :9:=FND_GLOBAL.NLS_TERRITORY; "       +
          " :10:=FND_GLOBAL.NLS_NUMERIC_CHARACTERS; " +
          " :11:=FND_GLOBAL.NLS_SORT;"            +
                                "END;");

         // Bind positions match the :1 to :11 placeholders: positions 1 to 5 are read as integers,
         // and 6 to 11 as VARCHAR with a length of 120.
         vStmt.registerOutParameter(1   ,   Types.INTEGER);
         vStmt.registerOutParameter(2   ,   Types.INTEGER);
         vStmt.registerOutParameter(3   ,   Types.INTEGER);
         vStmt.registerOutParameter(4   ,   Types.INTEGER);
         vStmt.registerOutParameter(5   ,   Types.INTEGER);
         vStmt.registerOutParameter(6   ,   Types.VARCHAR, 0, 120);
         vStmt.registerOutParameter(7   ,   Types.VARCHAR, 0, 120);
         vStmt.registerOutParameter(8   ,   Types.VARCHAR, 0, 120);
         vStmt.registerOutParameter(9   ,   Types.VARCHAR, 0, 120);
         vStmt.registerOutParameter(10   ,  Types.VARCHAR, 0, 120);
         vStmt.registerOutParameter(11   ,  Types.VARCHAR, 0, 120);

         vStmt.execute();

         // JDBC getInt returns 0 for SQL NULL, so an unset USER_ID is stored as "0" with no error
         // marker.
         mServerEnvVars.put("USER_ID"           ,String.valueOf(vStmt.getInt(1)));
         mServerEnvVars.put("RESP_ID"           ,String.valueOf(vStmt.getInt(2)));
         mServerEnvVars.put("RESP_APPL_ID"      ,String.valueOf(vStmt.getInt(3)));
         mServerEnvVars.put("SECURITY_GROUP_ID" ,String.valueOf(vStmt.getInt(4)));
         mServerEnvVars.put("LOGIN_ID"          ,String.valueOf(vStmt.getInt(5)));


        // A null NLS value is not stored under its own name; instead ERROR[NAME] maps to "null",
        // so getEnv("NLS_LANGUAGE") returns null while the marker still appears in getEnvNames.
        String vTmp = vStmt.getString(6);
        if(vTmp != null)
        { mServerEnvVars.put("NLS_LANGUAGE",vTmp); }
        else
        { mServerEnvVars.put("ERROR[NLS_LANGUAGE]","null"); }

        vTmp = vStmt.getString(7);
        if(vTmp != null)
        { mServerEnvVars.put("NLS_DATE_FORMAT",vTmp); }
        else
        { mServerEnvVars.put("ERROR[NLS_DATE_FORMAT]","null"); }


        vTmp = vStmt.getString(8);
        if(vTmp != null)
        { mServerEnvVars.put("NLS_DATE_LANGUAGE",vTmp); }
        else
        { mServerEnvVars.put("ERROR[NLS_DATE_LANGUAGE]","null"); }


        vTmp = vStmt.getString(9);
        if(vTmp != null)
        { mServerEnvVars.put("NLS_TERRITORY",vTmp); }
        else
        { mServerEnvVars.put("ERROR[NLS_TERRITORY]","null"); }


        vTmp = vStmt.getString(10);
        if(vTmp != null)
        { mServerEnvVars.put("NLS_NUMERIC_CHARACTERS",vTmp); }
        else
        { mServerEnvVars.put("ERROR[NLS_NUMERIC_CHARACTERS]","null"); }

        vTmp = vStmt.getString(11);
        if(vTmp != null)
        { mServerEnvVars.put("NLS_SORT",vTmp); }
        else
        { mServerEnvVars.put("ERROR[NLS_SORT]","null"); }

      } catch(SQLException e)
      {
        // The exception is rethrown unchanged; the finally block closes the statement on both the
        // success and failure paths.
        throw e;
      }finally
      {
        JDBC.close(vStmt);
      }


  }//end constructor


  //======================================
  // Public Interface Implementation
  //--------------------------------------

  public void setEnv(String pVarName,String pVarValue)
  {
    // Properties is a Hashtable and rejects null keys or values, so a null is ignored here instead
    // of throwing; use reset to drop an entry.
    if((pVarName == null)||(pVarValue == null)) { return; }
    mServerEnvVars.put(pVarName, pVarValue);
  }

  public String getEnv(String var)
  {
    // Returns null for a name never set, removed by reset, or recorded only as an ERROR marker.
    return mServerEnvVars.getProperty(var);
  }

  public Enumeration getEnvNames()
  {
    // Enumerates the keys of the live map rather than a separate copy.
    return mServerEnvVars.keys();
  }

  public void clear()
  {
    mServerEnvVars.clear();
  }

  public void clearNLSSetting()
  {
    String vKey = null;
    for(Enumeration e=mServerEnvVars.keys(); (e.hasMoreElements());)
    {
      // The prefix test is case-sensitive, so it removes NLS_LANGUAGE and the other NLS values,
      // plus any setEnv key starting with "NLS", but keeps the ERROR[NLS_...] markers.
      vKey = (String)e.nextElement();
      if(vKey.startsWith("NLS"))
      { mServerEnvVars.remove(vKey); }
    }
  }

  public void reset(String pVarName)
  {
    // Removes only the named entry; unlike clear, every other entry stays.
    mServerEnvVars.remove(pVarName);
  }

  public String toString()
  {
    String vMyClass = ServerEnvironmentStore.class.getName();
    String vVarsStr = String.valueOf(mServerEnvVars);
    final String vSep = " ";
    final int vExtraPrintLen = 50;
    // Capacity is the class name plus the map text plus 50 spare characters for the brackets, hash
    // and revision text, giving output like "[...ServerEnvironmentStore@1a2b $Revision: 120.0 $
    // {{USER_ID=0, ...}}]" with doubled braces because the map text already has its own.
    StringBuffer vBuff = new StringBuffer(vExtraPrintLen+vMyClass.length()+vVarsStr.length());
    vBuff.append("[").append(vMyClass)
         .append("@").append(Integer.toHexString(hashCode()))
         .append(" $Revision: 120.0 $").append(vSep)
         .append("{").append(vVarsStr).append("}]");
    return vBuff.toString();
  }//end toString()


}//end ServerEnvironmentStore
