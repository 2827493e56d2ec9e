/*
 * Signals, as an SQLException, that a DAL operation is not provided.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  DALUnimplementedException - the exception class thrown for unimplemented functions
 *
 */
public class DALUnimplementedException extends SQLException
{

  public static final String RCS_ID =
         "$Header: DALUnimplementedException.java 120.0 2005/06/02 15:46:51 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

  /**
   * Leaves the message null.
   */
  public DALUnimplementedException()
  {
    return;
  }

  public DALUnimplementedException(String str)
  {
    // The given name is followed by a fixed suffix, so setBlob yields setBlob Not Implemented in
    // this release, and a null name shows as null.
    super(str+" Not Implemented in this release");
    return;
  }
}
