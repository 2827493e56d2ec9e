/*
 * Finds this server's database connection settings file by reading two system properties in turn;
 * Guest uses a null result to mean there is no file to read.
 */
package oracle.apps.fnd.common;

/**
 * Where the database connection settings (DBC) file of this server lies.
 */
public class DBC
{
  public static final String RCS_ID = "$Header: DBC.java 120.0 2005/05/07 09:28:00 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  public DBC()
  {
  }

  /**
   * The DBC file named by the system property JTFDBCFILE, else DBCFILE, else null.
   */
  public static String getFileName()
  {
    String f = null;
    try
    {
      f = System.getProperty(Const.JTFDBCFILE);
      if (f == null)
        f = System.getProperty(Const.DBCFILE);
    }
    catch (SecurityException e)
    {
      // not readable: no file known
    }
    // A SecurityException on either read leaves f null, because the second read only runs when the
    // first gave null. Either way the result is null.
    return f;
  }
}
