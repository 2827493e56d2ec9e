/*
 * Reads a repository interface's internal name by class id, with one query and one pooled
 * connection per call. The composite name is that name in lower case; the service name is the name
 * unchanged.
 */
package oracle.apps.fnd.isg.common.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.isg.common.mgr.DBConnectionManager;

/**
 * Names of the deployed composite and service of a repository interface:
 * the composite is named after the interface's internal name (lower case),
 * the service after its internal name.
 */
public class CompositeUtils
{
  public static final String RCS_ID = "$Header: CompositeUtils.java noship $";

  private CompositeUtils()
  {
  }

  public static String getCompositeName(int interfaceId) throws SQLException
  {
    String name = getIrepName(interfaceId);
    // An unknown class id gives null for both names rather than an error; an internal name
    // "PO_ORDER" gives the composite "po_order".
    return name == null ? null : name.toLowerCase();
  }

  public static String getServiceName(int interfaceId) throws SQLException
  {
    return getIrepName(interfaceId);
  }

  private static String getIrepName(int interfaceId) throws SQLException
  {
    Connection conn = DBConnectionManager.getConnection();
    try
    {
      PreparedStatement ps = conn.prepareStatement(
        "select irep_name from fnd_irep_classes where class_id = :1");
      try
      {
        ps.setInt(1, interfaceId);
        ResultSet rs = ps.executeQuery();
        return rs.next() ? rs.getString(1) : null;
      }
      finally
      {
        ps.close();
      }
    }
    finally
    {
      // The statement is closed in the inner finally before the connection returns to the pool in
      // the outer one, even when the query throws.
      DBConnectionManager.closeConnection(conn);
    }
  }
}
