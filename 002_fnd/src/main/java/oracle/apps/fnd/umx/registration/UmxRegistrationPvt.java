package oracle.apps.fnd.umx.registration;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.umx.util.CastConnection;
import oracle.apps.jtf.util.GeneralUtil;
import oracle.jbo.server.TransactionEvent;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

/**
 * UmxRegistrationPvt is a wrapper package for the database package UMX_REGISTRATION_PVT
 */

public class UmxRegistrationPvt {
  public static final String RCS_ID = "$Header: UmxRegistrationPvt.java 120.6 2009/08/24 15:55:01 devuser1 ship $";

  /**
   * One name/value pair. Arrays of these go to the database as two parallel tables, so a pair's
   * name and value share the same index in both directions.
   */
  public static class UmxRegistrationData {
    public String attr_name;
    public String attr_value;
  }

  /**
   * Processes a registration request through umx_registration_pvt_w.umx_process_reg_request.
   * The name/value pairs in xRegistrationData[0] are sent to the database and replaced
   * with the data it returns.
   *
   * @param event transaction event whose source is the OADBTransactionImpl to use
   * @param xRegistrationData holder of the registration data name/value pairs
   * @throws SQLException on database errors; a status other than "S" is raised as OAException
   */
  public static void umxProcessRegRequest(TransactionEvent event,
                                          UmxRegistrationData[][] xRegistrationData)
    throws SQLException {
    // The event source must be an OADBTransactionImpl, or this cast fails; the call runs on that
    // transaction's connection.
    Connection _connection = ((OADBTransactionImpl)event.getSource()).getJdbcConnection();
    ARRAY xAttrName = null;
    ARRAY xAttrValue = null;
    // A non-null holder must have at least one slot. A null holder or a null slot sends null
    // tables rather than empty ones.
    if (xRegistrationData != null && xRegistrationData[0] != null) {
      String[] arr_xattr_name = new String[xRegistrationData[0].length];
      String[] arr_xattr_value = new String[xRegistrationData[0].length];
      // Every element must be non-null; a null name or value is sent as a null entry at the same
      // index.
      for (int i = 0; i < xRegistrationData[0].length; i++) {
        arr_xattr_name[i] = xRegistrationData[0][i].attr_name;
        arr_xattr_value[i] = xRegistrationData[0][i].attr_value;
      }
      // These SQL type names must match the wrapper procedure's parameter types, and the
      // descriptor needs the Oracle connection.
      ArrayDescriptor desc =
        GeneralUtil.getArrayDescriptor("JTF_VARCHAR2_TABLE_100",
                                       CastConnection.castToOracleConnection(_connection));
      xAttrName = new ARRAY(desc, _connection, arr_xattr_name);
      ArrayDescriptor desc1 =
        GeneralUtil.getArrayDescriptor("JTF_VARCHAR2_TABLE_2000",
                                       CastConnection.castToOracleConnection(_connection));
      xAttrValue = new ARRAY(desc1, _connection, arr_xattr_value);
    }
    OracleCallableStatement _stmt = null;
    ARRAY xAttr_name = null;
    ARRAY xAttr_value = null;

    try {

      // Parameters 1 and 2 are in and out: the pairs go in and the database's pairs come back in
      // the same positions. Parameters 3 and 4 carry the status and message.
      _stmt =
          (OracleCallableStatement)_connection.prepareCall("begin umx_registration_pvt_w.umx_process_reg_request(:1, :2, :3, :4); end;");

      _stmt.registerOutParameter(1, oracle.jdbc.OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_100");
      _stmt.registerOutParameter(2, oracle.jdbc.OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_2000");
      _stmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 30);
      _stmt.registerOutParameter(4, java.sql.Types.VARCHAR, 0, 4000);

      // if nothing to send to db, send a null array
      if (xAttrName == null)
        _stmt.setNull(1, oracle.jdbc.OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_100");
      else
        _stmt.setARRAY(1, xAttrName);
      // if nothing to send to db, send a null array
      if (xAttrValue == null)
        _stmt.setNull(2, oracle.jdbc.OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_2000");
      else
        _stmt.setARRAY(2, xAttrValue);
      _stmt.execute();
      xAttr_name = _stmt.getARRAY(1);
      xAttr_value = _stmt.getARRAY(2);
      // Get the values of the status OUT Parameters
      String returnStatus = _stmt.getString(3);
      String returnMsg = _stmt.getString(4);
      // A null status counts as success. Any other status is thrown before the holder is written,
      // so xRegistrationData[0] keeps the data sent in.
      if (returnStatus != null && !returnStatus.equals("S")) {
        throw OAException.wrapperException(new OAException(returnMsg));
      }
    } catch (SQLException e) {
      throw e;
    } finally {
      // Close Database Resources
      if (_stmt != null) {
        // Only the statement is closed here; the connection stays open for the transaction.
        _stmt.close();
      }
    }
    // With a null holder the returned pairs are dropped.
    if (xRegistrationData != null) // first value passed in is not null
    {
      if (xAttr_name == null) // db returned null array
      {
        // A null table from the database gives a null slot, which callers can tell apart from the
        // empty array below.
        xRegistrationData[0] = null;
      } else if (xAttr_name.length() == 0) {
        xRegistrationData[0] = new UmxRegistrationData[0]; // zero length array
      } else {
        String[] arr_xattr_name = (String[])xAttr_name.getArray();
        String[] arr_xattr_value = (String[])xAttr_value.getArray();
        UmxRegistrationData[] s = new UmxRegistrationData[arr_xattr_name.length];
        xRegistrationData[0] = s;
        for (int i = 0; i < arr_xattr_name.length; i++) {
          s[i] = new UmxRegistrationData();
          s[i].attr_name = arr_xattr_name[i];
          // A values table shorter than the names table leaves the remaining values null, and
          // extra values are ignored. For example, 3 names and 2 values give a null third value.
          if (i < arr_xattr_value.length) {
            s[i].attr_value = arr_xattr_value[i];
          }
        }
      }
    }
  }

  /**
   * Function to be used in LOVs - displays an address in a concise format.
   *
   * @param pContextConn Connection given by OADBTransactionImpl (getOADBTransaction().getJdbcConnection())
   * @param pAddressId Identifier of the address
   * @return Formatted address string
   */
  public static String formatAddressLov(Connection pContextConn,
                                               BigDecimal pAddressId) throws SQLException {
    OracleCallableStatement _stmt = null;

    try {
      // Placeholders are bound by position, so index 1 is the function result and index 2 the
      // address id, whatever their names.
      _stmt = (OracleCallableStatement)(pContextConn.prepareCall("begin :0 := umx_registration_pvt.format_address_lov(:1); end;"));
      _stmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 1000);
      _stmt.setBigDecimal(2, pAddressId);
      _stmt.execute();
      // A SQL NULL result comes back as null.
      return (_stmt.getString(1));
    } catch (SQLException e) {
      throw e;
    } finally {
      if (_stmt != null) {
        _stmt.close();
      }
    }
  }

  /**
   * Procedure which populates the registration data table with prepopulate values
   *
   * @param pContextConn Connection given by OADBTransactionImpl (getOADBTransaction().getJdbcConnection())
   * @param xRegistrationData holder of the registration data name/value pairs
   */


  public static void populateRegData(Connection pContextConn,
                                     UmxRegistrationData[][] xRegistrationData) throws SQLException {

    OracleCallableStatement _stmt = null;

    ARRAY xAttrName = null;
    ARRAY xAttrValue = null;
    if (xRegistrationData != null && xRegistrationData[0] != null) {
      String[] arr_xattr_name = new String[xRegistrationData[0].length];
      String[] arr_xattr_value = new String[xRegistrationData[0].length];
      for (int i = 0; i < xRegistrationData[0].length; i++) {
        arr_xattr_name[i] = xRegistrationData[0][i].attr_name;
        arr_xattr_value[i] = xRegistrationData[0][i].attr_value;
      }
      ArrayDescriptor desc =
        GeneralUtil.getArrayDescriptor("JTF_VARCHAR2_TABLE_100",
                                       CastConnection.castToOracleConnection(pContextConn));
      xAttrName = new ARRAY(desc, pContextConn, arr_xattr_name);
      ArrayDescriptor desc1 =
        GeneralUtil.getArrayDescriptor("JTF_VARCHAR2_TABLE_2000",
                                       CastConnection.castToOracleConnection(pContextConn));
      xAttrValue = new ARRAY(desc1, pContextConn, arr_xattr_value);
    }
    try {
      // This call has no status parameters, so only SQL errors reach the caller.
      _stmt = (OracleCallableStatement)pContextConn.prepareCall("begin umx_registration_pvt_w.populate_reg_data(:1, :2); end;");
      _stmt.registerOutParameter(1, oracle.jdbc.OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_100");
      _stmt.registerOutParameter(2, oracle.jdbc.OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_2000");

      if (xAttrName == null)
        _stmt.setNull(1, oracle.jdbc.OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_100");
      else
        _stmt.setARRAY(1, xAttrName);

      if (xAttrValue == null)
        _stmt.setNull(2, oracle.jdbc.OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_2000");
      else
        _stmt.setARRAY(2, xAttrValue);
      _stmt.execute();
      // The out tables replace the in variables, so the write-back below reflects only what the
      // database returned.
      xAttrName = _stmt.getARRAY(1);
      xAttrValue = _stmt.getARRAY(2);
    } catch (SQLException e) {
      throw e;
    } finally {
      if (_stmt != null) {
        _stmt.close();
      }
    }
    if (xRegistrationData != null) // first value passed in is not null
    {
      if (xAttrName == null) // db returned null array
      {
        xRegistrationData[0] = null;
      } else if (xAttrName.length() == 0) {
        xRegistrationData[0] = new UmxRegistrationData[0]; // zero length array
      } else {
        String[] arr_xattr_name = (String[])xAttrName.getArray();
        String[] arr_xattr_value = (String[])xAttrValue.getArray();
        UmxRegistrationData[] s = new UmxRegistrationData[arr_xattr_name.length];
        xRegistrationData[0] = s;
        for (int i = 0; i < arr_xattr_name.length; i++) {
          s[i] = new UmxRegistrationData();
          s[i].attr_name = arr_xattr_name[i];
          if (i < arr_xattr_value.length) {
            s[i].attr_value = arr_xattr_value[i];
          }
        }
      }
    }
  }
  
  
  
   /**
   * Assigns roles through umx_registration_pvt_w.assign_role using the given registration data;
   * the data returned by the database replaces xRegistrationData[0].
   *
   * @param pContextConn Connection given by OADBTransactionImpl (getOADBTransaction().getJdbcConnection())
   * @param xRegistrationData holder of the registration data name/value pairs
   */


  public static void assignRole(Connection pContextConn,
                                     UmxRegistrationData[][] xRegistrationData) throws SQLException {

    OracleCallableStatement _stmt = null;

    ARRAY xAttrName = null;
    ARRAY xAttrValue = null;
    if (xRegistrationData != null && xRegistrationData[0] != null) {
      String[] arr_xattr_name = new String[xRegistrationData[0].length];
      String[] arr_xattr_value = new String[xRegistrationData[0].length];
      for (int i = 0; i < xRegistrationData[0].length; i++) {
        arr_xattr_name[i] = xRegistrationData[0][i].attr_name;
        arr_xattr_value[i] = xRegistrationData[0][i].attr_value;
      }
      ArrayDescriptor desc =
        GeneralUtil.getArrayDescriptor("JTF_VARCHAR2_TABLE_100",
                                       CastConnection.castToOracleConnection(pContextConn));
      xAttrName = new ARRAY(desc, pContextConn, arr_xattr_name);
      ArrayDescriptor desc1 =
        GeneralUtil.getArrayDescriptor("JTF_VARCHAR2_TABLE_2000",
                                       CastConnection.castToOracleConnection(pContextConn));
      xAttrValue = new ARRAY(desc1, pContextConn, arr_xattr_value);
    }
    
    ARRAY xAttr_name = null;
    ARRAY xAttr_value = null;

    try {

      // Same contract as umxProcessRegRequest, but on the given connection instead of a
      // transaction event.
      _stmt =
          (OracleCallableStatement)pContextConn.prepareCall("begin umx_registration_pvt_w.assign_role(:1, :2, :3, :4); end;");

      _stmt.registerOutParameter(1, oracle.jdbc.OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_100");
      _stmt.registerOutParameter(2, oracle.jdbc.OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_2000");
      _stmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 30);
      _stmt.registerOutParameter(4, java.sql.Types.VARCHAR, 0, 4000);

      // if nothing to send to db, send a null array
      if (xAttrName == null)
        _stmt.setNull(1, oracle.jdbc.OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_100");
      else
        _stmt.setARRAY(1, xAttrName);
      // if nothing to send to db, send a null array
      if (xAttrValue == null)
        _stmt.setNull(2, oracle.jdbc.OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_2000");
      else
        _stmt.setARRAY(2, xAttrValue);
      _stmt.execute();
     xAttr_name = _stmt.getARRAY(1);
      xAttr_value = _stmt.getARRAY(2);
    
      String returnStatus = _stmt.getString(3);
      String returnMsg = _stmt.getString(4);
      // A null status counts as success; on any other status xRegistrationData[0] keeps the data
      // sent in.
      if (returnStatus != null && !returnStatus.equals("S")) {
        throw OAException.wrapperException(new OAException(returnMsg));
      }
    } catch (SQLException e) {
      throw e;
    } finally {
      // Close Database Resources
      if (_stmt != null) {
        _stmt.close();
      }
    }
    
    
     if (xRegistrationData != null) // first value passed in is not null
    {
      if (xAttr_name == null) // db returned null array
      {
        // A null table from the database gives a null slot, which callers can tell apart from an
        // empty array.
        xRegistrationData[0] = null;
      } else if (xAttr_name.length() == 0) {
        xRegistrationData[0] = new UmxRegistrationData[0]; // zero length array
      } else {
        String[] arr_xattr_name = (String[])xAttr_name.getArray();
        String[] arr_xattr_value = (String[])xAttr_value.getArray();
        UmxRegistrationData[] s = new UmxRegistrationData[arr_xattr_name.length];
        xRegistrationData[0] = s;
        for (int i = 0; i < arr_xattr_name.length; i++) {
          s[i] = new UmxRegistrationData();
          s[i].attr_name = arr_xattr_name[i];
          // Missing values stay null when the values table is shorter than the names table.
          if (i < arr_xattr_value.length) {
            s[i].attr_value = arr_xattr_value[i];
          }
        }
      }
    }

  }
  
  
  
}
