/*
 * Holds one restricted-mode schedule record: an integer id, a name, a status code, warning, start
 * and end dates, contact and status-URL text, warning and downtime messages with their names, and
 * creation and update audit values. The full constructor fills every field and keys the object by
 * its id through the inherited setKey, while the no-arg constructor leaves every field at its Java
 * default. Each field has a plain getter and setter with no checks, and debugPrint writes the
 * fields one per line through Logger.
 */
package oracle.apps.fnd.oam.sdk.launchMode.restricted;

import java.util.Date;

import oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class RestrModeBase extends OAMBObjGen
{
  public static final String RCS_ID = "$Header: RestrModeBase.java 120.0 2005/05/07 10:37:09 appldev noship $";

  /**
   * Single-letter status codes; nothing in this class compares _status with them, so set_status
   * and the constructor accept any string, including null.
   */
  public static final String STATUS_SCHEDULED = "S";
  public static final String STATUS_COMPLETED = "C";
  public static final String STATUS_CANCELLED = "T";
  public static final String STATUS_ABORTED   = "A";


  /**
   * Record id; its decimal string becomes the object key in the full constructor.
   */
  protected int      _restr_mode_id;


  protected String   _downtime_name;

  protected String   _status;

  protected Date     _warning_start_date;

  protected Date     _start_date;

  protected Date     _expected_end_date;

  protected Date     _actual_end_date;

  protected String   _contact_info;

  protected String   _status_url;

  protected String   _warning_msg;

  protected String   _warning_msg_name;

  protected String   _downtime_msg;

  protected String   _downtime_msg_name;

  protected Date     _creation_date;

  protected int      _created_by;

  protected Date     _last_update_date;

  protected int      _last_updated_by;

  protected int      _last_update_login;

  private boolean DEBUG = false;

  /**
   * Leaves every reference field null and every int 0; no key is set here.
   */
  public RestrModeBase() {
     super();
  }

  /**
   * Argument order differs from field order: status comes before downtime_name, and each audit int
   * comes before its Date (created_by before creation_date, last_updated_by before
   * last_update_date), so positional calls must follow this list. Dates are stored by reference,
   * not copied.
   */
  public RestrModeBase(
                    int     restr_mode_id,
                    String  status,
                    String  downtime_name,
                    Date    warning_start_date,
                    Date    start_date,
                    Date    expected_end_date,
                    Date    actual_end_date,
                    String  contact_info,
                    String  status_url,
                    String  warning_msg,
                    String  warning_msg_name,
                    String  downtime_msg,
                    String  downtime_msg_name,
                    int     created_by,
                    Date    creation_date,
                    int     last_updated_by,
                    Date    last_update_date,
                    int     last_update_login)
  {
     _restr_mode_id =  restr_mode_id;
     _downtime_name =  downtime_name;
     _status =  status;
     _warning_start_date =  warning_start_date;
     _start_date =  start_date;
     _expected_end_date =  expected_end_date;
     _actual_end_date =  actual_end_date;
     _contact_info =  contact_info;
     _status_url =  status_url;
     _warning_msg =  warning_msg;
     _warning_msg_name =  warning_msg_name;
     _downtime_msg =  downtime_msg;
     _downtime_msg_name =  downtime_msg_name;
     _creation_date =  creation_date;
     _created_by =  created_by;
     _last_update_date =  last_update_date;
     _last_updated_by =  last_updated_by;
     _last_update_login =  last_update_login;
     // Runs after all fields are assigned and derives the key from the id, so id 42 gives key
     // "42". The key is set only here; a later set_restr_mode_id changes the field but not the
     // key.
     this.setKey(String.valueOf(_restr_mode_id));
  }

  public int get_restr_mode_id() { return _restr_mode_id;}

  public void set_restr_mode_id(int p_restr_mode_id) { _restr_mode_id = p_restr_mode_id;}

  public String get_status() { return _status;}

  public void set_status(String p_status) { _status = p_status;}

  public Date get_warning_start_date() { return _warning_start_date;}

  public void set_warning_start_date(Date p_warning_start_date) { _warning_start_date = p_warning_start_date;}

  public Date get_start_date() { return _start_date;}

  public void set_start_date(Date p_start_date) { _start_date = p_start_date;}

  public Date get_expected_end_date() { return _expected_end_date;}

  public void set_expected_end_date(Date p_expected_end_date) { _expected_end_date = p_expected_end_date;}

  public Date get_actual_end_date() { return _actual_end_date;}

  public void set_actual_end_date(Date p_actual_end_date) { _actual_end_date = p_actual_end_date;}

  public String get_downtime_name() { return _downtime_name;}

  public void set_downtime_name(String p_downtime_name) { _downtime_name = p_downtime_name;}

  public String get_contact_info() { return _contact_info;}

  public void set_contact_info(String p_contact_info) { _contact_info = p_contact_info;}

  public String get_status_url() { return _status_url;}

  public void set_status_url(String p_status_url) { _status_url = p_status_url;}

  public String get_warning_msg() { return _warning_msg;}

  public void set_warning_msg(String p_warning_msg) { _warning_msg = p_warning_msg;}

  public String get_warning_msg_name() { return _warning_msg_name;}

  public void set_warning_msg_name(String p_warning_msg_name) { _warning_msg_name = p_warning_msg_name;}

  public String get_downtime_msg() { return _downtime_msg;}

  public void set_downtime_msg(String p_downtime_msg) { _downtime_msg = p_downtime_msg;}

  public String get_downtime_msg_name() { return _downtime_msg_name;}

  public void set_downtime_msg_name(String p_downtime_msg_name) { _downtime_msg_name = p_downtime_msg_name;}

  public Date get_creation_date() { return _creation_date;}

  public void set_creation_date(Date p_creation_date) { _creation_date = p_creation_date;}

  public int get_created_by() { return _created_by;}

  public void set_created_by(int p_created_by) { _created_by = p_created_by;}

  public Date get_last_update_date() { return _last_update_date;}

  public void set_last_update_date(Date p_last_update_date) { _last_update_date = p_last_update_date;}

  public int get_last_updated_by() { return _last_updated_by;}

  public void set_last_updated_by(int p_last_updated_by) { _last_updated_by = p_last_updated_by;}

  public int get_last_update_login() { return _last_update_login;}

  public void set_last_update_login(int p_last_update_login) { _last_update_login = p_last_update_login;}

  /**
   * Prints out the fields of this class.
   * This is helpful for debugging
   */
  public void debugPrint(String logFile) {
    // Each line is "name=value" passed to the two-argument debugPrint; null Strings and Dates
    // print as "null", and Dates use Date.toString.
    debugPrint(logFile, ("_restr_mode_id=" + _restr_mode_id));
    debugPrint(logFile, ("_downtime_name=" + _downtime_name));
    debugPrint(logFile, ("_status=" + _status));
    debugPrint(logFile, ("_warning_start_date=" + _warning_start_date));
    debugPrint(logFile, ("_expected_end_date=" + _expected_end_date));
    debugPrint(logFile, ("_actual_end_date=" + _actual_end_date));
    debugPrint(logFile, ("_contact_info=" + _contact_info));
    debugPrint(logFile, ("_status_url=" + _status_url));
    debugPrint(logFile, ("_warning_msg=" + _warning_msg));
    debugPrint(logFile, ("_warning_msg_name=" + _warning_msg_name));
    debugPrint(logFile, ("_downtime_msg=" + _downtime_msg));
    debugPrint(logFile, ("_downtime_msg_name=" + _downtime_msg_name));
    debugPrint(logFile, ("_creation_date=" + _creation_date));
    debugPrint(logFile, ("_created_by=" + _created_by));
    debugPrint(logFile, ("_last_update_date=" + _last_update_date));
    debugPrint(logFile, ("_last_updated_by=" + _last_updated_by));
    debugPrint(logFile, ("_last_update_login=" + _last_update_login));
  }

  /**
  * used for debugging
  */
  protected void debugPrint(String logFile, String outStr) {
    // logFile serves only as a text prefix, not a destination: logFile "RM" with outStr
    // "_status=S" prints "RM..._status=S". Subclasses can override this to route every field line
    // elsewhere.
    Logger.systemOutPrintln(logFile + "..." + outStr);
  }

}
