/*
 * SQLException subtype with an optional message and no extra state. Its RCS header is recorded
 * with VersionInfo under the dbAccess package when the class loads.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

public class DALIllegalCastException
  extends SQLException
{
  //
  // Constants
  // // --------------------------------
  public  static final String RCS_ID
  = "$Header: DALIllegalCastException.java 120.0 2005/06/02 15:59:39 builder noship $"; //$NON-NLS-1$

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

  //
  // Constructor
  // //
  public DALIllegalCastException()
  {
    super();
  }

  public DALIllegalCastException(String message) {
    super(message);
  }
}
