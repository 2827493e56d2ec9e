/*
 * Serializable record of a SQL array type name. The public createDescriptor factory rejects a null
 * name with IllegalArgumentException and ignores its connection argument entirely.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

public class DALArrayDescriptor implements Serializable
{

  //
  // Constants and Constuctor
  // --------------------------------
  public static final String RCS_ID
  = "$Header: DALArrayDescriptor.java 120.0 2005/06/02 15:44:51 builder noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

  static final long serialVersionUID = -2672768200898359666L;

  /**
   * Protected, so subclasses and same-package code can build one without the null check that
   * createDescriptor applies.
   */
  protected DALArrayDescriptor(String typeName) {
    m_sqlTypeName = typeName;
  }


  protected String m_sqlTypeName = null;

  public static DALArrayDescriptor createDescriptor(String sqlTypeName, Connection conn) throws SQLException {
    if ( sqlTypeName == null )
      throw new IllegalArgumentException("DALArrayDescriptor<createDescriptor> sqlTypeName null");
    return new DALArrayDescriptor(sqlTypeName);
  }
}
