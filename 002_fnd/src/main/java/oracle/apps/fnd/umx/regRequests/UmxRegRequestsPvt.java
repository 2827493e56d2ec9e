/*
 * Wraps PL/SQL procedures and functions for registration requests so Java code can call them
 * through an ADF Business Components DBTransaction. Each method builds an anonymous PL/SQL block,
 * binds arguments by position, registers output binds, executes, converts oracle.sql values into
 * jbo domain types, and closes the statement in a finally block. RegRequestType carries a whole
 * request as sixteen scalar fields that updateRegRequest sends to the database and overwrites with
 * what comes back. Outputs other than a return value reach the caller through one-element arrays
 * the caller supplies. Methods hold no mutable state and depend only on the caller's transaction,
 * and every SQLException reaches the caller unchanged.
 */
package oracle.apps.fnd.umx.regRequests;

import java.sql.SQLException;
import java.sql.Types;

import oracle.jbo.domain.Date;
import oracle.jbo.server.DBTransaction;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.DATE;
import oracle.sql.NUMBER;

public class UmxRegRequestsPvt {
  public static final String RCS_ID="$Header: UmxRegRequestsPvt.java 120.5.12020000.2 2012/10/04 09:44:50 devuser ship $";
  /**
   * Shared instances returned by __rosettaBoolToNum, so converting a Boolean allocates no new
   * Number.
   */
  private final static oracle.jbo.domain.Number __ROSETTA_NUMBER_ONE = new oracle.jbo.domain.Number(1);
  private final static oracle.jbo.domain.Number __ROSETTA_NUMBER_ZERO = new oracle.jbo.domain.Number(0);
  
  /**
   * Maps a Boolean onto a numeric flag: null stays null, TRUE gives the shared 1 and FALSE the
   * shared 0.
   */
  private static oracle.jbo.domain.Number __rosettaBoolToNum(Boolean b) {
    if (b == null)
      return null;
    
    if (b.booleanValue() == true)
      return __ROSETTA_NUMBER_ONE;
    else
      return __ROSETTA_NUMBER_ZERO;
  }
  /**
   * Reverse mapping used for numeric results: SQL NULL yields null, zero yields FALSE, and any
   * other value, such as 1, 2 or -1, yields TRUE, so callers must handle three outcomes.
   */
  private static java.lang.Boolean __rosettaNUMToBool(NUMBER n) {
    if (n == null)
      return null;
  
    if (n.isZero())
      return Boolean.FALSE;
    else
      return Boolean.TRUE;
  }
  
  /**
   * Mutable holder for one registration request, passed to updateRegRequest as bind positions 1 to
   * 16 in the order the fields are declared; a change to field order here must match the bind
   * order there.
   */
  public static class RegRequestType {
    /**
     * Bind position 1 in updateRegRequest, sent as a number and replaced by the value the database
     * returns.
     */
    public oracle.jbo.domain.Number reg_request_id;
    /**
     * Bind position 2; the returned value is read through a 30-character output buffer.
     */
    public String reg_service_type;
    public String status_code;
    public oracle.jbo.domain.Number requested_by_userid;
    public oracle.jbo.domain.Number requested_for_user_id;
    public oracle.jbo.domain.Number requested_for_party_id;
    /**
     * Bind position 7; returned values are read through a 100-character output buffer.
     */
    public String requested_username;
    /**
     * Sent and returned as a SQL DATE at position 8; the end date uses position 9 the same way.
     */
    public oracle.jbo.domain.Date requested_start_date;
    public oracle.jbo.domain.Date requested_end_date;
    /**
     * Bind position 10, read back through a 320-character output buffer.
     */
    public String wf_role_name;
    public String reg_service_code;
    public oracle.jbo.domain.Number ame_application_id;
    public String ame_transaction_type_id;
    /**
     * Bind position 14 and the widest string field, read back through a 2000-character output
     * buffer.
     */
    public String justification;
    public String wf_event_name;
    /**
     * Last bind, position 16, read back through a one-character output buffer.
     */
    public String email_verification_flag;
    public oracle.jbo.domain.Number getRegRequestId() {
      return reg_request_id;
    }
  
    public void setRegRequestId(oracle.jbo.domain.Number reg_request_id) {
      this.reg_request_id = reg_request_id;
    }
  
    public String getRegServiceType() {
      return reg_service_type;
    }
  
    public void setRegServiceType(String reg_service_type) {
      this.reg_service_type = reg_service_type;
    }
  
    public String getStatusCode() {
      return status_code;
    }
  
    public void setStatusCode(String status_code) {
      this.status_code = status_code;
    }
  
    public oracle.jbo.domain.Number getRequestedByUserid() {
      return requested_by_userid;
    }
  
    public void setRequestedByUserid(oracle.jbo.domain.Number requested_by_userid) {
      this.requested_by_userid = requested_by_userid;
    }
  
    public oracle.jbo.domain.Number getRequestedForUserId() {
      return requested_for_user_id;
    }
  
    public void setRequestedForUserId(oracle.jbo.domain.Number requested_for_user_id) {
      this.requested_for_user_id = requested_for_user_id;
    }
  
    public oracle.jbo.domain.Number getRequestedForPartyId() {
      return requested_for_party_id;
    }
  
    public void setRequestedForPartyId(oracle.jbo.domain.Number requested_for_party_id) {
      this.requested_for_party_id = requested_for_party_id;
    }
  
    public String getRequestedUsername() {
      return requested_username;
    }
  
    public void setRequestedUsername(String requested_username) {
      this.requested_username = requested_username;
    }
  
    public oracle.jbo.domain.Date getRequestedStartDate() {
      return requested_start_date;
    }
  
    public void setRequestedStartDate(oracle.jbo.domain.Date requested_start_date) {
      this.requested_start_date = requested_start_date;
    }
  
    public oracle.jbo.domain.Date getRequestedEndDate() {
      return requested_end_date;
    }
  
    public void setRequestedEndDate(oracle.jbo.domain.Date requested_end_date) {
      this.requested_end_date = requested_end_date;
    }
  
    public String getWfRoleName() {
      return wf_role_name;
    }
  
    public void setWfRoleName(String wf_role_name) {
      this.wf_role_name = wf_role_name;
    }
  
    public String getRegServiceCode() {
      return reg_service_code;
    }
  
    public void setRegServiceCode(String reg_service_code) {
      this.reg_service_code = reg_service_code;
    }
  
    public oracle.jbo.domain.Number getAmeApplicationId() {
      return ame_application_id;
    }
  
    public void setAmeApplicationId(oracle.jbo.domain.Number ame_application_id) {
      this.ame_application_id = ame_application_id;
    }
  
    public String getAmeTransactionTypeId() {
      return ame_transaction_type_id;
    }
  
    public void setAmeTransactionTypeId(String ame_transaction_type_id) {
      this.ame_transaction_type_id = ame_transaction_type_id;
    }
  
    public String getJustification() {
      return justification;
    }
  
    public void setJustification(String justification) {
      this.justification = justification;
    }
  
    public String getWfEventName() {
      return wf_event_name;
    }
  
    public void setWfEventName(String wf_event_name) {
      this.wf_event_name = wf_event_name;
    }
  
    public String getEmailVerificationFlag() {
      return email_verification_flag;
    }
  
    public void setEmailVerificationFlag(String email_verification_flag) {
      this.email_verification_flag = email_verification_flag;
    }
  }

  
  /**
   * Asks the database whether a username can be taken and turns the numeric answer into a Boolean
   * through __rosettaNUMToBool, so the result can be TRUE, FALSE or null.
   */
  public static Boolean isUsernameAvailable(DBTransaction trans, 
                                            String p_username) throws SQLException
  {
    OracleCallableStatement __plsql_stmt = null;
    Boolean __jboException = null;

    try
    {
      // Placeholder :1 takes the username and :2 receives the result; JDBC indices follow
      // placeholder order, so here index equals placeholder number.
      __plsql_stmt = (OracleCallableStatement)trans.createCallableStatement("begin umx_reg_requests_pvt_w.is_username_available(:1, :2); end;" , 1);
      __plsql_stmt.registerOutParameter(2, Types.NUMERIC);
      __plsql_stmt.setString(1, p_username);
      __plsql_stmt.execute();
      // A returned 0 becomes FALSE, any nonzero value TRUE, and a NULL out value null.
      return __rosettaNUMToBool(__plsql_stmt.getNUMBER(2));
    } catch (SQLException __jboCause) {
      __jboException = null;
      // The exception is rethrown unchanged; the finally block still closes the statement first.
      throw __jboCause;
    } finally {
      // The statement is null when createCallableStatement itself threw, so there is nothing to
      // close.
      if (__plsql_stmt != null) {
        __plsql_stmt.close();
      }
    }
  }


  /**
   * Sends one request record to the database and writes every returned value back into the same
   * RegRequestType, so after the call p_reg_req[0] holds the database's version of all sixteen
   * fields. A null array fails with NullPointerException and an empty array with
   * ArrayIndexOutOfBoundsException before any SQL runs.
   */
  public static void updateRegRequest(DBTransaction trans, 
                                      RegRequestType[] p_reg_req) throws SQLException
  {
    // A missing element is replaced by an empty record, so all sixteen binds are sent as NULL and
    // the caller still receives the populated object through the array.
    if (p_reg_req[0] == null) {
      p_reg_req[0] = new RegRequestType();
    }

    OracleCallableStatement __plsql_stmt = null;
    try
    {
      // Each placeholder is both registered as output and set as input, so all sixteen act as IN
      // OUT parameters; their order must match the RegRequestType field order.
      __plsql_stmt = (OracleCallableStatement)trans.createCallableStatement("begin umx_reg_requests_pvt_w.update_reg_request(:1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, :15, :16); end;" , 1);
      __plsql_stmt.registerOutParameter(1, Types.NUMERIC);
      // For string outputs the last argument is the maximum length of the returned value, for
      // example 30 characters for the service type and 2000 for the justification.
      __plsql_stmt.registerOutParameter(2, Types.VARCHAR, 0, 30);
      __plsql_stmt.registerOutParameter(3, Types.VARCHAR, 0, 30);
      __plsql_stmt.registerOutParameter(4, Types.NUMERIC);
      __plsql_stmt.registerOutParameter(5, Types.NUMERIC);
      __plsql_stmt.registerOutParameter(6, Types.NUMERIC);
      __plsql_stmt.registerOutParameter(7, Types.VARCHAR, 0, 100);
      // Both dates travel as SQL DATE and come back as oracle.sql.DATE values that are wrapped in
      // jbo Date objects below.
      __plsql_stmt.registerOutParameter(8, Types.DATE);
      __plsql_stmt.registerOutParameter(9, Types.DATE);
      __plsql_stmt.registerOutParameter(10, Types.VARCHAR, 0, 320);
      __plsql_stmt.registerOutParameter(11, Types.VARCHAR, 0, 30);
      __plsql_stmt.registerOutParameter(12, Types.NUMERIC);
      __plsql_stmt.registerOutParameter(13, Types.VARCHAR, 0, 50);
      __plsql_stmt.registerOutParameter(14, Types.VARCHAR, 0, 2000);
      __plsql_stmt.registerOutParameter(15, Types.VARCHAR, 0, 240);
      __plsql_stmt.registerOutParameter(16, Types.VARCHAR, 0, 1);


      // Inputs are bound after the output registration; every field is sent even when null, so a
      // null field is written to the database as NULL.
      __plsql_stmt.setNUMBER(1, p_reg_req[0].reg_request_id);
      __plsql_stmt.setString(2, p_reg_req[0].reg_service_type);
      __plsql_stmt.setString(3, p_reg_req[0].status_code);
      __plsql_stmt.setNUMBER(4, p_reg_req[0].requested_by_userid);
      __plsql_stmt.setNUMBER(5, p_reg_req[0].requested_for_user_id);
      __plsql_stmt.setNUMBER(6, p_reg_req[0].requested_for_party_id);
      __plsql_stmt.setString(7, p_reg_req[0].requested_username);
      __plsql_stmt.setDATE(8, p_reg_req[0].requested_start_date);
      __plsql_stmt.setDATE(9, p_reg_req[0].requested_end_date);
      __plsql_stmt.setString(10, p_reg_req[0].wf_role_name);
      __plsql_stmt.setString(11, p_reg_req[0].reg_service_code);
      __plsql_stmt.setNUMBER(12, p_reg_req[0].ame_application_id);
      __plsql_stmt.setString(13, p_reg_req[0].ame_transaction_type_id);
      __plsql_stmt.setString(14, p_reg_req[0].justification);
      __plsql_stmt.setString(15, p_reg_req[0].wf_event_name);
      __plsql_stmt.setString(16, p_reg_req[0].email_verification_flag);
      
      __plsql_stmt.execute();
      if (p_reg_req != null) 
      {
        // Numeric outputs come back as oracle.sql.NUMBER and are wrapped in jbo Number only when
        // present, so a NULL from the database leaves the field null instead of holding a wrapped
        // empty value.
        NUMBER __Temp1 = __plsql_stmt.getNUMBER(1);
        p_reg_req[0].reg_request_id = (null == __Temp1 ? null : new oracle.jbo.domain.Number(__Temp1));
        // String outputs are copied directly; a NULL returned from the database sets the field to
        // null.
        p_reg_req[0].reg_service_type = __plsql_stmt.getString(2);
        p_reg_req[0].status_code = __plsql_stmt.getString(3);
        NUMBER __Temp2 = __plsql_stmt.getNUMBER(4);
        p_reg_req[0].requested_by_userid = (null == __Temp2 ? null : new oracle.jbo.domain.Number(__Temp2));
        NUMBER __Temp3 = __plsql_stmt.getNUMBER(5);
        p_reg_req[0].requested_for_user_id = (null == __Temp3 ? null : new oracle.jbo.domain.Number(__Temp3));
        NUMBER __Temp4 = __plsql_stmt.getNUMBER(6);
        p_reg_req[0].requested_for_party_id = (null == __Temp4 ? null : new oracle.jbo.domain.Number(__Temp4));
        p_reg_req[0].requested_username = __plsql_stmt.getString(7);
        // Dates follow the same null-preserving conversion as numbers, using jbo Date.
        DATE __Temp5 = __plsql_stmt.getDATE(8);
        p_reg_req[0].requested_start_date = (null == __Temp5 ? null : new oracle.jbo.domain.Date(__Temp5));
        DATE __Temp6 = __plsql_stmt.getDATE(9);
        p_reg_req[0].requested_end_date = (null == __Temp6 ? null : new oracle.jbo.domain.Date(__Temp6));
        p_reg_req[0].wf_role_name = __plsql_stmt.getString(10);
        p_reg_req[0].reg_service_code = __plsql_stmt.getString(11);
        NUMBER __Temp7 = __plsql_stmt.getNUMBER(12);
        p_reg_req[0].ame_application_id = (null == __Temp7 ? null : new oracle.jbo.domain.Number(__Temp7));
        p_reg_req[0].ame_transaction_type_id = __plsql_stmt.getString(13);
        p_reg_req[0].justification = __plsql_stmt.getString(14);
        p_reg_req[0].wf_event_name = __plsql_stmt.getString(15);
        p_reg_req[0].email_verification_flag = __plsql_stmt.getString(16);
      }

    } catch (SQLException __jboCause) {
      throw __jboCause;
    } finally {
      if (__plsql_stmt != null) {
        __plsql_stmt.close();
      }
    }
  }


  /**
   * Deletes the registration request with the given id; nothing is returned, so success is only
   * signalled by the absence of an SQLException.
   */
  public static void deleteRegRequest(DBTransaction trans, 
                                      oracle.jbo.domain.Number p_reg_request_id) throws SQLException
  {
    OracleCallableStatement __plsql_stmt = null;

    try
    {
      // Calls the package procedure directly with one numeric bind; a null id is sent as NULL.
      __plsql_stmt = (OracleCallableStatement)trans.createCallableStatement("begin umx_reg_requests_pvt.delete_reg_request(:1); end;" , 1);
      __plsql_stmt.setNUMBER(1, p_reg_request_id);
      
      __plsql_stmt.execute();

    } catch (SQLException __jboCause) {
      throw __jboCause;
    } finally {
      if (__plsql_stmt != null) {
        __plsql_stmt.close();
      }
    }
  }



  /**
   * Calls a database function that reserves a username for a request and returns its numeric
   * result, or null when the function returns NULL. All fourteen arguments are inputs and are sent
   * even when null.
   */
  public static oracle.jbo.domain.Number reserveUsername(DBTransaction trans, 
                                                         oracle.jbo.domain.Number p_user_id, 
                                                         String p_username, 
                                                         String p_first_name, 
                                                         String p_last_name, 
                                                         oracle.jbo.domain.Number p_party_id, 
                                                         oracle.jbo.domain.Date p_exp_date, 
                                                         String p_status_code, 
                                                         oracle.jbo.domain.Date p_start_date, 
                                                         oracle.jbo.domain.Number p_requested_by_userid, 
                                                         oracle.jbo.domain.Number p_requested_for_userid, 
                                                         oracle.jbo.domain.Number p_ame_application_id, 
                                                         String p_ame_transaction_type_id, 
                                                         String p_wf_event_name, 
                                                         oracle.jbo.domain.Number p_reg_reuqest_id) throws SQLException
  {
    OracleCallableStatement __plsql_stmt = null;
    oracle.jbo.domain.Number __jboException = null;

    try
    {
      // Placeholder :0 is the function result and takes JDBC index 1, so every argument index is
      // one above its placeholder number: p_user_id at index 2 fills :1 and p_reg_reuqest_id at
      // index 15 fills :14.
      __plsql_stmt = (OracleCallableStatement)trans.createCallableStatement("begin :0 := umx_reg_requests_pvt.reserve_username(:1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14); end;" , 1);
      // Only index 1 is an output; indices 2 to 15 are plain inputs.
      __plsql_stmt.registerOutParameter(1, Types.NUMERIC);

      __plsql_stmt.setNUMBER(2, p_user_id);
      __plsql_stmt.setString(3, p_username);
      __plsql_stmt.setString(4, p_first_name);
      __plsql_stmt.setString(5, p_last_name);
      __plsql_stmt.setNUMBER(6, p_party_id);
      __plsql_stmt.setDATE(7, p_exp_date);
      __plsql_stmt.setString(8, p_status_code);
      __plsql_stmt.setDATE(9, p_start_date);
      __plsql_stmt.setNUMBER(10, p_requested_by_userid);
      __plsql_stmt.setNUMBER(11, p_requested_for_userid);
      __plsql_stmt.setNUMBER(12, p_ame_application_id);
      __plsql_stmt.setString(13, p_ame_transaction_type_id);
      __plsql_stmt.setString(14, p_wf_event_name);
      __plsql_stmt.setNUMBER(15, p_reg_reuqest_id);
      
      __plsql_stmt.execute();
      NUMBER __result = __plsql_stmt.getNUMBER(1);
      // The NUMBER result is wrapped in a jbo Number unless it is NULL, in which case null is
      // returned.
      return (null == __result ? null : new oracle.jbo.domain.Number(__result));
    } catch (SQLException __jboCause) {
      __jboException = null;
      throw __jboCause;
    } finally {
      if (__plsql_stmt != null) {
        __plsql_stmt.close();
      }
    }
  }


  /**
   * Approves a username registration request, passing the justification, approver id and two dates
   * as inputs only; nothing is read back.
   */
  public static void approveUsernameRegRequest(DBTransaction trans, 
                                               oracle.jbo.domain.Number p_reg_request_id, 
                                               String p_justification, 
                                               oracle.jbo.domain.Number p_approver_id, 
                                               oracle.jbo.domain.Date p_approver_approver_dt, 
                                               oracle.jbo.domain.Date p_new_end_date) throws SQLException
  {
    OracleCallableStatement __plsql_stmt = null;

    try
    {
      __plsql_stmt = (OracleCallableStatement)trans.createCallableStatement("begin umx_reg_requests_pvt.approve_username_reg_request(:1, :2, :3, :4, :5); end;" , 1);
      __plsql_stmt.setNUMBER(1, p_reg_request_id);
      __plsql_stmt.setString(2, p_justification);
      __plsql_stmt.setNUMBER(3, p_approver_id);
      // Both dates are bound as SQL DATE; a null date is sent as NULL.
      __plsql_stmt.setDATE(4, p_approver_approver_dt);
      __plsql_stmt.setDATE(5, p_new_end_date);
      
      __plsql_stmt.execute();

    } catch (SQLException __jboCause) {
      throw __jboCause;
    } finally {
      if (__plsql_stmt != null) {
        __plsql_stmt.close();
      }
    }
  }


  /**
   * Rejects a username registration request, recording who rejected it and why; the call returns
   * nothing.
   */
  public static void rejectUsernameRegRequest(DBTransaction trans, 
                                              oracle.jbo.domain.Number p_reg_request_id, 
                                              oracle.jbo.domain.Number p_rejecter_id, 
                                              String p_justification) throws SQLException
  {
    OracleCallableStatement __plsql_stmt = null;

    try
    {
      __plsql_stmt = (OracleCallableStatement)trans.createCallableStatement("begin umx_reg_requests_pvt.reject_username_reg_request(:1, :2, :3); end;" , 1);
      __plsql_stmt.setNUMBER(1, p_reg_request_id);
      __plsql_stmt.setNUMBER(2, p_rejecter_id);
      __plsql_stmt.setString(3, p_justification);
      
      __plsql_stmt.execute();

    } catch (SQLException __jboCause) {
      throw __jboCause;
    } finally {
      if (__plsql_stmt != null) {
        __plsql_stmt.close();
      }
    }
  }


  /**
   * Cancels a username registration request with the canceller's id and a justification; the bind
   * order matches rejectUsernameRegRequest, with the id first, then the person, then the text.
   */
  public static void cancelUsernameRegRequest(DBTransaction trans, 
                                              oracle.jbo.domain.Number p_reg_request_id, 
                                              oracle.jbo.domain.Number p_canceler_id, 
                                              String p_justification) throws SQLException
  {
    OracleCallableStatement __plsql_stmt = null;

    try
    {
      __plsql_stmt = (OracleCallableStatement)trans.createCallableStatement("begin umx_reg_requests_pvt.cancel_username_reg_request(:1, :2, :3); end;" , 1);
      __plsql_stmt.setNUMBER(1, p_reg_request_id);
      __plsql_stmt.setNUMBER(2, p_canceler_id);
      __plsql_stmt.setString(3, p_justification);
      
      __plsql_stmt.execute();

    } catch (SQLException __jboCause) {
      throw __jboCause;
    } finally {
      if (__plsql_stmt != null) {
        __plsql_stmt.close();
      }
    }
  }

  /**
   * Approves a registration request by id with a single numeric input; no value is returned.
   */
  public static void approveRegRequest(DBTransaction trans, 
                                       oracle.jbo.domain.Number p_reg_request_id) throws SQLException
  {
    OracleCallableStatement __plsql_stmt = null;

    try
    {
      __plsql_stmt = (OracleCallableStatement)trans.createCallableStatement("begin umx_reg_requests_pvt.approve_reg_request(:1); end;",1);

      __plsql_stmt.setNUMBER(1, p_reg_request_id);

      __plsql_stmt.execute();

    } catch (SQLException __jboCause) {
      throw __jboCause;
    } finally {
      if (__plsql_stmt != null) {
        __plsql_stmt.close();
      }
    }
  }

  /**
   * Rejects a registration request by id, the counterpart of approveRegRequest with the same
   * single input.
   */
  public static void rejectRegRequest(DBTransaction trans, 
                                      oracle.jbo.domain.Number p_reg_request_id) throws SQLException
  {
    OracleCallableStatement __plsql_stmt = null;

    try
    {
      __plsql_stmt = (OracleCallableStatement)trans.createCallableStatement("begin umx_reg_requests_pvt.reject_reg_request(:1); end;",1);

      __plsql_stmt.setNUMBER(1, p_reg_request_id);

      __plsql_stmt.execute();

    } catch (SQLException __jboCause) {
      throw __jboCause;
    } finally {
      if (__plsql_stmt != null) {
        __plsql_stmt.close();
      }
    }
  }
 
  /**
   * Reads pending account details for a user id, returning them through one-element arrays: a
   * party id and seven strings holding current and pending username, party name and first name
   * plus the last name. A null array skips that output; a non-null array must have at least one
   * element.
   */
  public static void getPendAcctInfoWithUserid(DBTransaction trans, 
                                               oracle.jbo.domain.Number p_user_id, 
                                               oracle.jbo.domain.Number[] x_party_id,
  		                                         String[] x_username, String[] x_pend_username,
  			                                       String[] x_party_name, String[] x_pend_party_name,
	  		                                       String[] x_first_name, String[] x_pend_first_name,
		  		                                     String[] x_last_name) throws SQLException
  {

    OracleCallableStatement __plsql_stmt = null;

    try
    {
      // Placeholder :1 is the only input; :2 to :9 are outputs in the order of the array
      // parameters.
      __plsql_stmt = (OracleCallableStatement)trans.createCallableStatement("begin umx_reg_requests_pvt.get_pend_acct_info_with_userid(:1, :2, :3, :4, :5, :6, :7, :8, :9); end;" , 1);

      // Position 2 is the party id as a number; positions 3 to 9 are strings of at most 1000
      // characters each.
      __plsql_stmt.registerOutParameter(2, Types.NUMERIC);
      __plsql_stmt.registerOutParameter(3, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(4, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(5, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(6, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(7, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(8, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(9, Types.VARCHAR, 0, 1000);


      __plsql_stmt.setNUMBER(1, p_user_id);
      
      __plsql_stmt.execute();

      // Each output is written only when its array is supplied, so callers pass null for values
      // they do not need without affecting the others.
      if (x_party_id != null) {
        NUMBER __Temp8 = __plsql_stmt.getNUMBER(2);
        // A NULL party id is stored as null rather than as a wrapped Number.
        x_party_id[0] = (null == __Temp8 ? null : new oracle.jbo.domain.Number(__Temp8));
      }

      
      if (x_username != null) {
        x_username[0] = __plsql_stmt.getString(3);
      }

      if (x_pend_username != null) {
        x_pend_username[0] =__plsql_stmt.getString(4);
      }

      if (x_party_name != null) {
        x_party_name[0] = __plsql_stmt.getString(5);
      }

      if (x_pend_party_name != null) {
        x_pend_party_name[0] =__plsql_stmt.getString(6);
      }

      if (x_first_name != null) {
        x_first_name[0] =__plsql_stmt.getString(7);
      }

      if (x_pend_first_name != null) {
        x_pend_first_name[0] =__plsql_stmt.getString(8);
      }

      if (x_last_name != null) {
        x_last_name[0] =__plsql_stmt.getString(9);
      }

    } catch (SQLException __jboCause) {
      throw __jboCause;
    } finally {
      if (__plsql_stmt != null) {
        __plsql_stmt.close();
      }
    }
  }

  /**
   * Same as getPendAcctInfoWithUserid but keyed by registration request id, and with no party id
   * or last name output, so six string outputs sit at positions 2 to 7.
   */
  public static void getPendAcctInfoWithReqid(DBTransaction trans, 
                                              oracle.jbo.domain.Number p_reg_request_id, 
                                              String[] x_username, String[] x_pend_username,
  			                                      String[] x_party_name, String[] x_pend_party_name,
	  		                                      String[] x_first_name, String[] x_pend_first_name) throws SQLException
  {

    OracleCallableStatement __plsql_stmt = null;

    try
    {
      // The single input is :1; outputs start at :2, one position earlier than in
      // getPendAcctInfoWithUserid because there is no party id output.
      __plsql_stmt = (OracleCallableStatement)trans.createCallableStatement("begin umx_reg_requests_pvt.get_pend_acct_info_with_reqid(:1, :2, :3, :4, :5, :6, :7); end;" , 1);

      __plsql_stmt.registerOutParameter(2, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(3, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(4, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(5, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(6, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(7, Types.VARCHAR, 0, 1000);


      __plsql_stmt.setNUMBER(1, p_reg_request_id);
      
      __plsql_stmt.execute();

      
      // Null arrays skip their output; each supplied array receives its value at index 0.
      if (x_username != null) {
        x_username[0] = __plsql_stmt.getString(2);
      }

      if (x_pend_username != null) {
        x_pend_username[0] =__plsql_stmt.getString(3);
      }

      if (x_party_name != null) {
        x_party_name[0] = __plsql_stmt.getString(4);
      }

      if (x_pend_party_name != null) {
        x_pend_party_name[0] =__plsql_stmt.getString(5);
      }

      if (x_first_name != null) {
        x_first_name[0] =__plsql_stmt.getString(6);
      }

      if (x_pend_first_name != null) {
        x_pend_first_name[0] =__plsql_stmt.getString(7);
      }

    } catch (SQLException __jboCause) {
      throw __jboCause;
    } finally {
      if (__plsql_stmt != null) {
        __plsql_stmt.close();
      }
    }
  }

  /**
   * Reads error details for a workflow item key: procedure code and name, package name, package
   * procedure name, the related request id, and the error name, stack and message, each returned
   * through an optional one-element array.
   */
  public static void getErrorWfInfo(DBTransaction trans,
                                    String p_item_key, 
                                    String[] x_proc_code, String[] x_proc_name,
                                    String[] x_package_name, String[] x_package_proc_name,
                                    oracle.jbo.domain.Number[] x_reg_request_id, String[] x_error_name, String[] x_error_stack,
                                    String[] x_error_message) throws SQLException
  {

    OracleCallableStatement __plsql_stmt = null;

    try
    {
      // Position 1 takes the item key as a string; positions 2 to 9 are outputs.
      __plsql_stmt = (OracleCallableStatement)trans.createCallableStatement("begin umx_reg_requests_pvt.get_error_wf_info(:1, :2, :3, :4, :5, :6, :7, :8, :9); end;" , 1);

      __plsql_stmt.registerOutParameter(2, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(3, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(4, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(5, Types.VARCHAR, 0, 1000);
      // Position 6 is numeric and carries the request id; the string outputs use buffers of 1000
      // characters, except the error stack at 2000 and the error message at 4000.
      __plsql_stmt.registerOutParameter(6, Types.NUMERIC);
      __plsql_stmt.registerOutParameter(7, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(8, Types.VARCHAR, 0, 2000);
      __plsql_stmt.registerOutParameter(9, Types.VARCHAR, 0, 4000);


      __plsql_stmt.setString(1, p_item_key);
      
      __plsql_stmt.execute();

      
      if (x_proc_code != null) {
        x_proc_code[0] = __plsql_stmt.getString(2);
      }

      if (x_proc_name != null) {
        x_proc_name[0] =__plsql_stmt.getString(3);
      }

      if (x_package_name != null) {
        x_package_name[0] = __plsql_stmt.getString(4);
      }

      if (x_package_proc_name != null) {
        x_package_proc_name[0] =__plsql_stmt.getString(5);
      }

      // The request id is converted to jbo Number only when present, so a NULL leaves
      // x_reg_request_id[0] null.
      if (x_reg_request_id != null) {
        NUMBER __Temp9 = __plsql_stmt.getNUMBER(6);
        x_reg_request_id[0] = (null == __Temp9 ? null : new oracle.jbo.domain.Number(__Temp9));
      }

      if (x_error_name != null) {
        x_error_name[0] =__plsql_stmt.getString(7);
      }

      if (x_error_stack != null) {
        x_error_stack[0] =__plsql_stmt.getString(8);
      }

      if (x_error_message != null) {
        x_error_message[0] =__plsql_stmt.getString(9);
      }


    } catch (SQLException __jboCause) {
      throw __jboCause;
    } finally {
      if (__plsql_stmt != null) {
        __plsql_stmt.close();
      }
    }
  }


  /**
   * Overload chosen when the caller has a request id instead of an item key; it issues the same
   * PL/SQL call text but binds position 1 as a number, and reads the same eight outputs into the
   * arrays.
   */
  public static void getErrorWfInfo(DBTransaction trans,
                                    oracle.jbo.domain.Number p_reg_request_id,
                                    String[] x_proc_code, String[] x_proc_name,
                                    String[] x_package_name, String[] x_package_proc_name,
                                    oracle.jbo.domain.Number[] x_reg_request_id, String[] x_error_name, String[] x_error_stack,
                                    String[] x_error_message) throws SQLException
  {

    OracleCallableStatement __plsql_stmt = null;

    try
    {
      __plsql_stmt = (OracleCallableStatement)trans.createCallableStatement("begin umx_reg_requests_pvt.get_error_wf_info(:1, :2, :3, :4, :5, :6, :7, :8, :9); end;" , 1);

      __plsql_stmt.registerOutParameter(2, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(3, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(4, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(5, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(6, Types.NUMERIC);
      __plsql_stmt.registerOutParameter(7, Types.VARCHAR, 0, 1000);
      __plsql_stmt.registerOutParameter(8, Types.VARCHAR, 0, 2000);
      __plsql_stmt.registerOutParameter(9, Types.VARCHAR, 0, 4000);

      // The only difference from the item-key overload: the first bind is a NUMBER, not a string.
      __plsql_stmt.setNUMBER(1, p_reg_request_id);
      
      __plsql_stmt.execute();

      
      if (x_proc_code != null) {
        x_proc_code[0] = __plsql_stmt.getString(2);
      }

      if (x_proc_name != null) {
        x_proc_name[0] =__plsql_stmt.getString(3);
      }

      if (x_package_name != null) {
        x_package_name[0] = __plsql_stmt.getString(4);
      }

      if (x_package_proc_name != null) {
        x_package_proc_name[0] =__plsql_stmt.getString(5);
      }

      // A NULL request id from the database becomes null; otherwise it is wrapped in a jbo Number.
      if (x_reg_request_id != null) {
        NUMBER __Temp10 = __plsql_stmt.getNUMBER(6);
        x_reg_request_id[0] = (null == __Temp10 ? null : new oracle.jbo.domain.Number(__Temp10));
      }

      if (x_error_name != null) {
        x_error_name[0] =__plsql_stmt.getString(7);
      }

      if (x_error_stack != null) {
        x_error_stack[0] =__plsql_stmt.getString(8);
      }

      if (x_error_message != null) {
        x_error_message[0] =__plsql_stmt.getString(9);
      }

    } catch (SQLException __jboCause) {
      throw __jboCause;
    } finally {
      if (__plsql_stmt != null) {
        __plsql_stmt.close();
      }
    }
  }

  /**
   * Calls a database function for a registration request id and returns its string result as is,
   * or null when the function returns NULL.
   */
  public static String isPendRequestError(DBTransaction trans, 
                                          oracle.jbo.domain.Number p_reg_request_id) throws SQLException
  {

    OracleCallableStatement __plsql_stmt = null;
    String __jboException = null;

    try
    {
      // As in reserveUsername, :0 is the result at index 1, so the request id for :1 is bound at
      // index 2.
      __plsql_stmt = (OracleCallableStatement)trans.createCallableStatement("begin :0 := umx_reg_requests_pvt.is_pend_request_error(:1); end;" , 1);
      // The returned string is read through a buffer of at most 1000 characters.
      __plsql_stmt.registerOutParameter(1, Types.VARCHAR, 0, 1000);

      __plsql_stmt.setNUMBER(2, p_reg_request_id);
      
      __plsql_stmt.execute();
      return __plsql_stmt.getString(1);
    } catch (SQLException __jboCause) {
      __jboException = null;
      throw __jboCause;
    } finally {
      if (__plsql_stmt != null) {
        __plsql_stmt.close();
      }
    }
  }

  /**
   * Same pattern as isPendRequestError but keyed by user id; the result string is returned
   * unchanged, null included.
   */
  public static String isPendAccountError(DBTransaction trans, 
                                          oracle.jbo.domain.Number p_user_id) throws SQLException
  {

    OracleCallableStatement __plsql_stmt = null;
    String __jboException = null;

    try
    {
      // The result placeholder takes index 1 and the user id bound at index 2 fills :1.
      __plsql_stmt = (OracleCallableStatement)trans.createCallableStatement("begin :0 := umx_reg_requests_pvt.is_pend_account_error(:1); end;" , 1);
      __plsql_stmt.registerOutParameter(1, Types.VARCHAR, 0, 1000);

      __plsql_stmt.setNUMBER(2, p_user_id);
      
      __plsql_stmt.execute();
      return __plsql_stmt.getString(1);
    } catch (SQLException __jboCause) {
      __jboException = null;
      throw __jboCause;
    } finally {
      if (__plsql_stmt != null) {
        __plsql_stmt.close();
      }
    }
  }


 /**
  * Removes a registration request by id and returns the string the procedure puts in its second
  * parameter, or null when that is NULL.
  */
 public static String removeRegRequest(DBTransaction trans,
                                       oracle.jbo.domain.Number p_reg_request_id) throws SQLException
  {

    OracleCallableStatement __plsql_stmt = null;

    try
    {
      // Unlike the function wrappers, :1 is the input and :2 an output parameter, so index equals
      // placeholder number here.
      __plsql_stmt = (OracleCallableStatement)trans.createCallableStatement("begin umx_reg_requests_pvt.Remove_Reg_Request(:1, :2); end;" , 1);
      // The returned string is read through a buffer of at most 30 characters.
      __plsql_stmt.registerOutParameter(2, Types.VARCHAR, 0, 30);
      __plsql_stmt.setNUMBER(1, p_reg_request_id);
      
      __plsql_stmt.execute();
      // Read only after execute succeeds; if execute throws, nothing is returned and the finally
      // block closes the statement.
      return __plsql_stmt.getString(2);
    } catch (SQLException __jboCause) {
      throw __jboCause;
    } finally {
      if (__plsql_stmt != null) {
        __plsql_stmt.close();
      }
    }
  }



}
