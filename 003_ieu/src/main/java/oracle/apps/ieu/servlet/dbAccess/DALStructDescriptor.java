/*
 * Records only the SQL type name of a structured object type, in serializable form, for use with
 * DALStruct. createDescriptor is the public way to build one, and it ignores the connection.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  DALStructDescriptor is used to hold the
 *  metadata about the object type.
 *
 */
public class DALStructDescriptor implements Serializable
{
  public static final String RCS_ID =
         "$Header: DALStructDescriptor.java 120.0 2005/06/02 15:40:48 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

  static final long serialVersionUID = -5665611102076408853L;

  /**
   *  Static factory to create the object
   *
   *  @param sqlTypeName - sqlName of the object type
   *  @param conn        - JDBC connection (not used)
   */
  public static DALStructDescriptor createDescriptor(String sqlTypeName, Connection conn)
    throws SQLException
  {
    if (sqlTypeName == null)
    {
      // A null name is rejected with IllegalArgumentException, not SQLException, before any object
      // is made.
      throw new IllegalArgumentException("DALStructDescriptor<createDescriptor> sqlTypeName null");
    }

    // We are only saving the name
    return (new DALStructDescriptor(sqlTypeName));
  }

  /**
   *  Constructor - create the object
   *  @param sqlTypeName
   */
  protected DALStructDescriptor(String sqlTypeName)
  {
    // The name is stored exactly as given, with no change of case and no check against the
    // database.
    m_sqlTypeName = sqlTypeName;
  }

  protected String m_sqlTypeName = null;

};
