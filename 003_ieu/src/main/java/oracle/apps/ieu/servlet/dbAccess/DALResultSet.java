/*
 * Marks a JDBC ResultSet that can also be serialized; it is the type of query result handed back
 * to the client and adds no methods of its own.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.Serializable;
import java.sql.ResultSet;

import oracle.apps.fnd.common.VersionInfo;

 /**
  * This class defines the DALResultSet interface
  * The Interface implements Serializable and represents
  * the database table returned by the database query.
  *
  * Object of this type is returned back to the client.
  *
  **/

public interface DALResultSet extends ResultSet, Serializable
{
    public static final String RCS_ID="$Header: DALResultSet.java 120.0 2005/10/27 11:18:48 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(DALResultSet.RCS_ID, "oracle.apps.ieu.servlet.dbAccess");
}
