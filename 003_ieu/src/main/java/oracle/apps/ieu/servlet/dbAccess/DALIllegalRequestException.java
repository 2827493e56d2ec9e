/*
 * Checked exception extending Exception rather than SQLException, so it does not fit JDBC-style
 * throws clauses. It takes an optional message, and its static initializer records the RCS header
 * with VersionInfo under the dbAccess package as the class loads.
 */
package oracle.apps.ieu.servlet.dbAccess;

import oracle.apps.fnd.common.VersionInfo;

public class DALIllegalRequestException
  extends Exception
{

  //
  // Constants
  // --------------------------------
  //------------------------------------------------------------------------
  public  static final String RCS_ID
  = "$Header: DALIllegalRequestException.java 120.0 2005/06/02 15:49:06 builder noship $"; //$NON-NLS-1$

  //------------------------------------------------------------------------
  public  static final boolean RCS_ID_RECORDED;
  static
  {
    // The flag keeps the result of that registration; nothing in this class reads it.
    RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(DALIllegalRequestException.RCS_ID,
                          "oracle.apps.ieu.servlet.dbAccess");
  }

  //------------------------------------------------------------------------
  public DALIllegalRequestException()
  {
    super();
  }

  //------------------------------------------------------------------------
  public DALIllegalRequestException(String message)
  {
    super(message);
  }

} // DALIllegalRequestException
