/*
 * Signals, as an SQLException, that a column or parameter type code cannot be handled.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  DALUnsupportedTypeException - the exception class thrown for unsupported types
 *   such as XMLTYPE, REF, BFILE, DATALINK,...
 *
 */
public class DALUnsupportedTypeException extends SQLException
{
  public static final String RCS_ID =
         "$Header: DALUnsupportedTypeException.java 120.0 2005/06/02 16:00:24 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

  /**
   * Leaves the message null.
   */
  public DALUnsupportedTypeException()
  {
    return;
  }

  public DALUnsupportedTypeException(int type)
  {
    // The type code appears inside angle brackets, so type 42 gives Type <42> not supported in
    // this release.
    super("Type <"+type+"> not supported in this release");
    return;
  }

}
