package oracle.apps.fnd.umx.util;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 * Static class to contain methods that relate to the WebAppsContext object.
 */
public class WebAppsContextUtil
{

  static public final String RCS_ID="$Header: WebAppsContextUtil.java 120.0 2005/05/07 12:08:59 dev3 noship $";
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.util" );

    /**
    * Get the DBC File path from the JTFDBCFILE System Property.
    * @return the DBCFile String
   */
  public static String getDBCFile()
    throws Exception
  {
    return getDBCFile(true, true);
  }

  /**
   * Get the DBCFile String in many different configurations
   * @param path include the directory path
   * @param fullName include the .dbc extension
   * @return the DBCFile String
   */
  public static String getDBCFile(boolean path, boolean fullName)
    throws Exception
  {
    String dbcFile = null;
    String name = null;
    String extension = ".dbc";
    // The path comes only from the JTFDBCFILE system property. A null or empty value throws
    // Exception.
    dbcFile = System.getProperty("JTFDBCFILE");

    if( ( dbcFile != null ) && !dbcFile.equals( "" ) )
    {
      // The last '/'-separated token is taken as the file name. For example "/a/b/prod.dbc" gives
      // name "prod.dbc", wpath "/a/b/prod" and wname "prod". Backslash separators are not split.
      StringTokenizer st3 = new StringTokenizer(dbcFile,"/");
      while(st3.hasMoreTokens()){
        name = st3.nextToken();
      }
      // A value without ".dbc" makes lastIndexOf return -1, and substring then throws
      // StringIndexOutOfBoundsException.
      String wpath = dbcFile.substring(0, dbcFile.lastIndexOf(extension));
      String wname = name.substring(0, name.lastIndexOf(extension));
      if(path && fullName){
        return dbcFile;
      }else if(path && !fullName){
        return wpath;
      }else if(!path && fullName){
        return name;
      }else if(!path && !fullName){
        return wname;
      }else{
        return "";
      }
    }
      else
      {
          throw new Exception( "DBC file is null." );
      }
  }
  /**
  * creates WebAppsContext
  * @return the context
  */
  public static WebAppsContext createWebAppsContext()
    throws Exception
  {

    String dbcFile = getDBCFile(true, true);

    WebAppsContext context = new WebAppsContext(dbcFile);
    return context;
  }

  /**
   * request and response are ignored; the context is built from JTFDBCFILE alone.
   */
  public static WebAppsContext createWebAppsContext(HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    return createWebAppsContext();
  }

}
