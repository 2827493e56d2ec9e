package oracle.apps.fnd.oam.sdk.launchMode.restricted;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.jdbc.OracleCallableStatement;

/*
* This class provides methods to perform the queries/operations on Apps.
* It is used to get and set the Apps startup mode.
*/
public class AppsModeUtil
{
  public static final String RCS_ID =
    "$Header: AppsModeUtil.java 120.4 2008/01/10 16:42:42 devuser ship $";

  /*
  * This method tells if the Apps is in Maintenenace mode or not.
  *
  * @param c - The database connection. This method doesnt close this connection
  * @returns boolean -            true - If it is in MAINTENANCE MODe
                                false -otherwise
  */
  public boolean isInMaintenanceMode(Connection c) throws SQLException
  {
    // The mode is cached per instance. Only the first call reads the database, and later calls
    // keep that value even if the mode changes elsewhere. Only setToMode refreshes it.
    if (_appsMode == null)
      _appsMode = getCurrentMode(c);

    // The constant comes first, so a null mode returns false instead of throwing. A null result is
    // not cached, so the next call queries again.
    return MAINTENANCE_MODE.equals(_appsMode);
  }

  /*
  * This method tells if the Apps is in NORMAL mode or not.
  *
  * @param c - The database connection. This method doesnt close this connection
  * @returns boolean -            true - If it is in NOMRAL Mode
                                false -otherwise
  */
  public boolean isInNormalMode(Connection c) throws SQLException
  {

    if (_appsMode == null)
      _appsMode = getCurrentMode(c);

    return NORMAL_MODE.equals(_appsMode);
  }

  /**
   * Returns the current Apps mode as reported by FND_APPS_MODE_UTIL.
   */
  public String getCurrentMode(Connection c) throws SQLException
  {
    String sql =
        "declare   retu VARCHAR2(30);    " +
        "BEGIN       " +
        "retu:=FND_APPS_MODE_UTIL .GET_CURRENT_MODE;      " +
        " :1:=retu;     " +
        "END; ";
    OracleCallableStatement st = null;
    try
    {
      st = (OracleCallableStatement)c.prepareCall(sql);
      st.registerOutParameter(1, Types.LONGVARCHAR,0 ,250);
      st.execute();
      return st.getString(1);
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      // Errors from closing are ignored, so the returned value or the rethrown SQLException stays
      // the result.
      try
      {
        st.close();
        st = null;
      }
      catch (Exception e)
      { }

    }
  }

  /**
   * This method sets the mode to NOMRAL mode
   */
  public void setToNormalMode(Connection c) throws SQLException
  {
    setToMode(NORMAL_MODE, c);
  }

  /**
   * This method sets the mode to Maintenance mode.
   */
  public void setToMaintenanceMode(Connection c) throws SQLException
  {
    setToMode(MAINTENANCE_MODE, c);

  }

  /**
   * This method sets the mode to the specified mode.
   * A non-null error buffer from the database is raised as an SQLException.
   */
  private void setToMode(String mode, Connection c) throws SQLException
  {
    String sql =
        "declare   retInt number;    errBuf varchar2(5000);    begin ";

    // Every mode except MAINTENANCE_MODE, including FUZZY_MODE and DISABLED_MODE, runs
    // SET_TO_NORMAL_MODE.
    String methodName = "SET_TO_NORMAL_MODE";
    if (MAINTENANCE_MODE.equals(mode))
    {
      methodName = "SET_TO_MAINTENANCE_MODE";
    }

    sql +=
          "  FND_APPS_MODE_UTIL." + methodName + "(retInt,errBuf);" +
          "      :1:=retInt; " +
          "      :2:=errBuf; " +
          "  end; ";
    OracleCallableStatement st = null;
    try
    {

      st = (OracleCallableStatement)c.prepareCall(sql);
      st.registerOutParameter(1, Types.INTEGER);
      st.registerOutParameter(2, Types.LONGVARCHAR,0 ,5000);
      st.execute();
      // The integer status is read but not checked. Success is decided by errBuf alone.
      st.getInt(1);
      String res1 = st.getString(2);
      if(res1!=null)throw new SQLException(res1);
      // The cache is updated only after the call reports no error text, so a thrown SQLException
      // leaves the cached mode unchanged.
      _appsMode = mode;

    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        st.close();
        st = null;
      }
      catch (Exception e)
      { }
    }

  }
  /*
  * The Apps modes
  */
  public static String MAINTENANCE_MODE = "MAINT";
  public static String NORMAL_MODE = "NORMAL";
  public static String FUZZY_MODE = "FUZZY";
  public static String DISABLED_MODE = "DISABLED";

  private String _appsMode;
  private final String clNm = "oracle.apps.sdk.connection.CpConnectInfo";

  /**
   * Test 
   */
  public static void main(String[] args)
  {
    String url = "jdbc:oracle:thin:@db-host.example:1522:oamramp";
    try
    {
      // Its exceptions are swallowed, so the direct JDBC test still runs after it.
      testUsingWebAppContext();

      Class.forName("oracle.jdbc.OracleDriver");

      Connection c =
        DriverManager.getConnection(url, "apps", "<password>");

      AppsModeUtil u = new AppsModeUtil();

      // Maintenance comes before normal, so the run leaves the database in normal mode.
      u.setToMaintenanceMode(c);

      u.setToNormalMode(c);

      c.close();


    }
    catch (Exception e)
    { }

  }

  /**
   * Get Apps connection through WebAppcontext and test
   */
  public static void testUsingWebAppContext(){

    String dbcFile="D:\\work\\dev\\code\\weboam\\jdev\\oam23\\dbcfiles\\dbhost_oamramp.dbc";
    try{
      WebAppsContext web_context=new WebAppsContext(dbcFile);
      Connection c=web_context.getJDBCConnection();

      AppsModeUtil u = new AppsModeUtil();
      u.setToMaintenanceMode(c);
      u.setToNormalMode(c);
      c.close();
      web_context.freeWebAppsContext();
    }catch(Exception e){

    }
  }





}
