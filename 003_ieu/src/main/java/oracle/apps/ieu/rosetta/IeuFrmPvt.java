/*
 * Wraps two PL/SQL procedures of the ieu_frm_pvt_w package as static JDBC calls. Each method
 * flattens an array of name/value/type records into three parallel collections of type
 * JTF_VARCHAR2_TABLE_4000. It binds them with the media id, executes an anonymous PL/SQL block,
 * and copies the OUT values into index 0 of the caller's holder arrays. The statement is opened
 * and closed within each call, while the caller keeps ownership of the connection.
 */
package oracle.apps.ieu.rosetta;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.util.GeneralUtil;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.DATE;

public class IeuFrmPvt
{

  public static final String RCS_ID = "$Header: IeuFrmPvt.java 120.0.12020000.1 2013/03/23 11:03:27 spamujul noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  private static final Timestamp __DATEtoTimestamp(DATE d) {
    if(d == null) {
      return null;
    }
    return d.timestampValue();
  }
  
  private static final DATE __TimestamptoDATE(Timestamp ts) {
    if(ts == null) {
      return null;
    }
    return new DATE(ts);
  }
  
  /**
   * One entry of the parameter list passed to the procedures; its three fields are split across
   * three separate collections at the same index, so entry i becomes element i of each collection.
   */
  public static class VIeuMediaData {
    public String  param_name;
    public String  param_value;
    public String  param_type;

  }

  /**
   * Calls uwq_get_media_func and returns the queue id, name and description through one-element
   * holder arrays. A null p_params binds SQL NULL to all three collection parameters, while an
   * empty array binds three empty collections. A null element inside p_params throws
   * NullPointerException while flattening. A null holder skips that output, and a zero-length
   * holder throws ArrayIndexOutOfBoundsException after the procedure has already run.
   */
  public static void uwqGetMediaFunc(OracleConnection __conn, String  p_media_id, VIeuMediaData[] p_params, BigDecimal[] x_queue_id, String[] x_name, String[] x_description) throws SQLException
  {
    OracleCallableStatement __cstmt = null;
    ARRAY __ARRAY_p_param_name = null;
    ARRAY __ARRAY_p_param_value = null;
    ARRAY __ARRAY_p_param_type = null;

    if(p_params == null) {
      __ARRAY_p_param_name = null;
      __ARRAY_p_param_value = null;
      __ARRAY_p_param_type = null;

    }
    else {
      // The parallel arrays keep the records' order: for example, records {a,1,N} and {b,2,S}
      // become names [a,b], values [1,2] and types [N,S].
      String[] __names_p_param_name = new String[p_params.length];
      String[] __values_p_param_value = new String[p_params.length];
      String[] __names_p_param_type = new String[p_params.length];
      
      for(int i=0; i<p_params.length; i++) {
        __names_p_param_name[i] = p_params[i].param_name;
        __values_p_param_value[i] = p_params[i].param_value;
        __names_p_param_type[i] = p_params[i].param_type;
      }
      
      // Each collection gets its descriptor from the connection by SQL type name; this name must
      // match the one used in the setNull calls below.
      __ARRAY_p_param_name = new ARRAY(GeneralUtil.getArrayDescriptor("JTF_VARCHAR2_TABLE_4000", __conn), __conn, __names_p_param_name);
      __ARRAY_p_param_value = new ARRAY(GeneralUtil.getArrayDescriptor("JTF_VARCHAR2_TABLE_4000", __conn), __conn, __values_p_param_value);
      __ARRAY_p_param_type = new ARRAY(GeneralUtil.getArrayDescriptor("JTF_VARCHAR2_TABLE_4000", __conn), __conn, __names_p_param_type);
    }
    try {
      
      // Binds 1 to 4 are inputs (the media id and the three collections) and binds 5 to 7 are OUT
      // values; these positions must line up with the procedure's parameter order.
      __cstmt = (OracleCallableStatement)__conn.prepareCall(
        "begin " +
        "ieu_frm_pvt_w.uwq_get_media_func" +
        "(:1, :2, :3, :4, :5, :6, :7);" +
        " end;"
        );
      
      // OUT parameters must be registered before execute; the two VARCHAR outputs are given a
      // maximum length of 1000.
      __cstmt.registerOutParameter(5, OracleTypes.NUMBER);
      __cstmt.registerOutParameter(6, OracleTypes.VARCHAR, 0, 1000);
      __cstmt.registerOutParameter(7, OracleTypes.VARCHAR, 0, 1000);
      
      __cstmt.setString(1, p_media_id);
      
      // When no records were given, the collection is bound as a typed NULL, which needs the SQL
      // type name as well as OracleTypes.ARRAY.
      if(__ARRAY_p_param_name == null) {
        __cstmt.setNull(2, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
      }
      else {
        __cstmt.setARRAY(2, __ARRAY_p_param_name);
      }
      
      if(__ARRAY_p_param_value == null) {
        __cstmt.setNull(3, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
      }
      else {
        __cstmt.setARRAY(3, __ARRAY_p_param_value);
      }
      
      if(__ARRAY_p_param_type == null) {
        __cstmt.setNull(4, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
      }
      else {
        __cstmt.setARRAY(4, __ARRAY_p_param_type);
      }
      
      __cstmt.execute();
      
      if(x_queue_id != null) {
        // The queue id is read back with a scale of 5 digits after the decimal point.
        x_queue_id[0] = __cstmt.getBigDecimal(5, 5);
      }
      
      if(x_name != null) {
        x_name[0] = __cstmt.getString(6);
      }
      
      if(x_description != null) {
        x_description[0] = __cstmt.getString(7);
      }
      
    }
    catch(SQLException __sqlEx) {
      throw __sqlEx;
    }
    finally {
      // Closing in finally releases the statement whether the call succeeded or threw; the
      // connection is left open.
      if(__cstmt != null) {
        __cstmt.close();
      }
    }
  }

  /**
   * Binds its inputs the same way as uwqGetMediaFunc but calls uwq_get_action_func, which returns
   * seven OUT values at positions 5 to 11. Two are numbers (interaction id and access id) and five
   * are strings; each is copied to index 0 of its holder only when that holder is not null.
   */
  public static void uwqGetActionFunc(OracleConnection __conn, String  p_media_id, VIeuMediaData[] p_params, BigDecimal[] x_interaction_id, String[] x_wrapup_data, String[] x_identification_data, String[] x_state_data, String[] x_reject_reason, BigDecimal[] x_access_id, String[] x_agent_outbound_query) throws SQLException
  {
    OracleCallableStatement __cstmt = null;
    ARRAY __ARRAY_p_param_name = null;
    ARRAY __ARRAY_p_param_value = null;
    ARRAY __ARRAY_p_param_type = null;

    if(p_params == null) {
      __ARRAY_p_param_name = null;
      __ARRAY_p_param_value = null;
      __ARRAY_p_param_type = null;

    }
    else {
      String[] __names_p_param_name = new String[p_params.length];
      String[] __values_p_param_value = new String[p_params.length];
      String[] __names_p_param_type = new String[p_params.length];
      
      for(int i=0; i<p_params.length; i++) {
        __names_p_param_name[i] = p_params[i].param_name;
        __values_p_param_value[i] = p_params[i].param_value;
        __names_p_param_type[i] = p_params[i].param_type;
      }
      
      __ARRAY_p_param_name = new ARRAY(GeneralUtil.getArrayDescriptor("JTF_VARCHAR2_TABLE_4000", __conn), __conn, __names_p_param_name);
      __ARRAY_p_param_value = new ARRAY(GeneralUtil.getArrayDescriptor("JTF_VARCHAR2_TABLE_4000", __conn), __conn, __values_p_param_value);
      __ARRAY_p_param_type = new ARRAY(GeneralUtil.getArrayDescriptor("JTF_VARCHAR2_TABLE_4000", __conn), __conn, __names_p_param_type);
    }
    try {
      
      __cstmt = (OracleCallableStatement)__conn.prepareCall(
        "begin " +
        "ieu_frm_pvt_w.uwq_get_action_func" +
        "(:1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11);" +
        " end;"
        );
      
      // Positions 5 and 10 are NUMBER and are read with getBigDecimal at scale 5; the others are
      // VARCHAR with a maximum length of 1000.
      __cstmt.registerOutParameter(5, OracleTypes.NUMBER);
      __cstmt.registerOutParameter(6, OracleTypes.VARCHAR, 0, 1000);
      __cstmt.registerOutParameter(7, OracleTypes.VARCHAR, 0, 1000);
      __cstmt.registerOutParameter(8, OracleTypes.VARCHAR, 0, 1000);
      __cstmt.registerOutParameter(9, OracleTypes.VARCHAR, 0, 1000);
      __cstmt.registerOutParameter(10, OracleTypes.NUMBER);
      __cstmt.registerOutParameter(11, OracleTypes.VARCHAR, 0, 1000);
      
      __cstmt.setString(1, p_media_id);
      
      if(__ARRAY_p_param_name == null) {
        __cstmt.setNull(2, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
      }
      else {
        __cstmt.setARRAY(2, __ARRAY_p_param_name);
      }
      
      if(__ARRAY_p_param_value == null) {
        __cstmt.setNull(3, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
      }
      else {
        __cstmt.setARRAY(3, __ARRAY_p_param_value);
      }
      
      if(__ARRAY_p_param_type == null) {
        __cstmt.setNull(4, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_4000");
      }
      else {
        __cstmt.setARRAY(4, __ARRAY_p_param_type);
      }
      
      __cstmt.execute();
      System.out.println(__cstmt.getString(6));System.out.println(__cstmt.getString(7));System.out.println(__cstmt.getString(9));
      if(x_interaction_id != null) {
        x_interaction_id[0] = __cstmt.getBigDecimal(5, 5);
      }
      
      if(x_wrapup_data != null) {
        x_wrapup_data[0] = __cstmt.getString(6);
      }
      
      if(x_identification_data != null) {
        x_identification_data[0] = __cstmt.getString(7);
      }
      
      if(x_state_data != null) {
        x_state_data[0] = __cstmt.getString(8);
      }
      
      if(x_reject_reason != null) {
        x_reject_reason[0] = __cstmt.getString(9);
      }
      
      if(x_access_id != null) {
        x_access_id[0] = __cstmt.getBigDecimal(10, 5);
      }
      
      if(x_agent_outbound_query != null) {
        x_agent_outbound_query[0] = __cstmt.getString(11);
      }
      
    }
    catch(SQLException __sqlEx) {
      throw __sqlEx;
    }
    finally {
      if(__cstmt != null) {
        __cstmt.close();
      }
    }
  }
}
