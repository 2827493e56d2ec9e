/*
 * Loads, displays and saves the settings of one named mailer, held as four section objects
 * (general, inbound email, outbound send and received-message handling) that are filled from and
 * written back to the wf_mailer_parameters data. Reading runs a query, collects parameter/value
 * pairs and passes them to _setParameters, which sends each known name to the matching section
 * setter. Saving goes the other way: submitParameters opens one transaction, and _submitParams
 * sends each value through wf_mailer_parameter.putvalue and gathers every rejection, so the save
 * is committed only when all values are accepted. getHashTable flattens the sections into display
 * keys, with localized Yes/No text taken from the resource bundle for the configured locale.
 */
package oracle.apps.fnd.wf.oam.bobj.mailer;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class WFMConfig implements WFMConstants
{

public static final String RCS_ID="$Header: WFMConfig.java 120.4 2007/12/21 11:37:08 builder ship $";

  /**
   * The four section objects hold the live values. Both the loaders and _submitParams read and
   * write these exact objects, so a replacement made through a setter changes what the next save
   * sends.
   */
  private WFMConfigGeneral     general;
  private WFMConfigEmail       email;
  private WFMConfigSend        send;
  private WFMConfigReceived    rcv;
  /**
   * Locale used for every resource bundle lookup, which covers both the error message prefixes and
   * the Yes/No text in getHashTable.
   */
  private Locale wfmLoc;
  /**
   * Guards the per-parameter trace output. Each constructor sets it to false.
   */
  private boolean _DEBUG;

  private final static String TRUE      = "on";
  private final static String FALSE     = "off";
  private final static String IMAP      = "IMAP"; //used for inbound protocol only
  /**
   * The only putvalue result treated as acceptance. Any other returned text is recorded as an
   * error for that parameter.
   */
  private final static String VALID_PARAM  = "VALID";

   private final static int    MAX_PARAMS = 100;

//hard coded mailer parameter names
  private final static String WFM_NODE         =    "NODE";
  /**
   * Parameter names exactly as stored in the parameter column. _setParameters compares against
   * them case-sensitively, and _submitParams passes them as the second putvalue argument.
   */
  private final static String WFM_LOG          =    "LOG";
  private final static String WFM_FAILCOMMAND  =    "FAILCOMMAND";
  private final static String WFM_QUEUE        =    "QUEUE";
  private final static String WFM_IDL          =    "IDLE";
  private final static String WFM_TEST_ADD     =    "TEST_ADDRESS";
  private final static String WFM_SUMMARYONLY  =    "SUMMARYONLY";
  private final static String WFM_DEBUG        =    "DEBUG";
  private final static String WFM_RESET_FAILED =    "RESET_FAILED";
  private final static String WFM_TIMESTAMP    =    "TIMESTAMP";
  private final static String WFM_SQLTRACE     =    "SQLTRACE";
  private final static String WFM_INBOUND_PROTOCOL =  "INBOUND_PROTOCOL";
  private final static String WFM_USERNAME     =    "ACCOUNT";
  private final static String WFM_INBOUND_PASSWORD = "INBOUND_PASSWORD";
  private final static String WFM_CHK_FREQUENCY =    "CHK_FREQUENCY";
  private final static String WFM_OUTBOUND_SERVER  =  "OUTBOUND_SERVER";
  private final static String WFM_FROM             =  "FROM";
  private final static String WFM_REPLYTO          =  "REPLYTO";
  private final static String WFM_HTML_AGENT       =  "HTMLAGENT";
  private final static String WFM_HTML_MAIL_TEMPLATE= "HTML_MAIL_TEMPLATE";
  private final static String WFM_SENDMAIL_ARG     =  "SENDMAIL_ARG";
  private final static String WFM_AUTOCLOSE_FYI    =  "AUTOCLOSE_FYI";
  private final static String WFM_DIRECT_RESPONSE  =  "DIRECT_RESPONSE";
  private final static String WFM_SENDACCESS_KEY   =  "SEND_ACCESS_KEY";
  private final static String WFM_RESET_NLS        =  "RESET_NLS";
  private final static String WFM_PROCESS          =  "PROCESS";
  private final static String WFM_UNPROCESS        =  "UNPROCESS";
  private final static String WFM_DISCARD          =  "DISCARD";
  private final static String WFM_TAGFILE          =  "TAGFILE";
  private final static String WFM_ALLOW_FORWARDED_RESPONSE = "ALLOW_FORWARDED_RESPONSE";

  /**
   * Default constructor. Instantiates properties of this ds.
   */
  public WFMConfig()
  {
     // With no locale given, messages and Yes/No text come from the US bundle.
     this._DEBUG = false;
     general = new WFMConfigGeneral();
     email   = new WFMConfigEmail();
     send    = new WFMConfigSend();
     rcv    = new WFMConfigReceived();
     this.wfmLoc = Locale.US;
  }

  public WFMConfig(Locale loc)
  {
     // Empty sections, with messages resolved for the caller's locale.
     this._DEBUG = false;
     general = new WFMConfigGeneral();
     email   = new WFMConfigEmail();
     send    = new WFMConfigSend();
     rcv     = new WFMConfigReceived();
     this.wfmLoc = loc;
  }

  /**
   * Main constructor. Assigns properties of this ds.
   */
  public WFMConfig(WFMConfigGeneral _general,
                   WFMConfigEmail _email,
                   WFMConfigSend _send,
                   WFMConfigReceived _rcv,
                   Locale loc)
  {
    // Keeps the caller's section objects themselves, so later changes the caller makes to them
    // show up in this configuration.
    general = _general;
    email   = _email;
    send    = _send;
    rcv     = _rcv;
    this._DEBUG = false;
    wfmLoc = loc;
  }

  public void setGeneralProp(WFMConfigGeneral _general)
   {
     // The setters swap a whole section. The next getHashTable or submitParameters call uses the
     // new object.
     general = _general;
   }

  public void setEmailProp(WFMConfigEmail _email)
   {
     email = _email;
   }

  public void setSendProp(WFMConfigSend _send)
   {
     send = _send;
   }

  public void setReceivedProp(WFMConfigReceived _rcv)
   {
     rcv = _rcv;
   }

  public WFMConfigGeneral getGeneralProp()
  {
    // Getters return the stored object, not a copy, so callers can edit values in place before a
    // save.
    return general;
  }

  public WFMConfigEmail getEmailProp()
  {
    return email;
  }

  public WFMConfigSend getSendProp()
  {
    return send;
  }

  public WFMConfigReceived getReceivedProp()
  {
    return rcv;
  }

/**
   * Utilizes parameter package: wf_mailer_parameter package to submit
   * parameters to the database.
   *
   * @param conn  Connection handle to the database
   * @param mailerName Name of the target mailer
   * @param submitTF Boolean: set TRUE if TAGFILE should be submitted (e.g. if it has been edited), otherwise set FALSE.
   * @exception WFMConfigException mailer manager configuration Exception
   * @see WFMConfigValidateException
   */
  public void submitParameters(Connection conn, String mailerName,
                               boolean submitTF) throws WFMConfigException, WFMConfigValidateException
  {
    CallableStatement stmt = null;
    Vector<String> errVector = new Vector<String>();
    boolean success;
    String temp;
    ResourceBundle mainResource = null;

    // The bundle is loaded before the try so that every failure path below can build its localized
    // message.
    mainResource = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                   wfmLoc);

 try{
    // Turning off auto-commit makes all putvalue calls one unit: either every value is committed
    // together at the end, or everything is rolled back.
    conn.setAutoCommit(false);

    // A single prepared call is reused for every parameter. Only arguments 2 and 3 change, and
    // argument 4 returns the validation result.
    stmt = conn.prepareCall("begin wf_mailer_parameter.putvalue(:1,:2,:3,:4)"
                            + "; end;");

    // The mailer name is bound once here and stays the same for every putvalue call made by
    // _submitParams.
    stmt.setString(1, mailerName );

    // Returns false if any parameter was rejected. errVector then holds one "code:result" entry
    // per rejection, in submission order.
    success = _submitParams(stmt, errVector, submitTF);

    if(!success)
    {

      // Builds the bundle text followed by each error, all joined with colons. For example, two
      // rejections give "<WFM_VAL_ERROR text>:err_wfm_lg:<result>:err_wfm_fc:<result>", which is
      // the layout _printValidationException splits apart.
      temp = new String(mainResource.getString("WFM_VAL_ERROR"));
      Enumeration<String> errEnum = errVector.elements();
      while(errEnum.hasMoreElements())
       temp = temp.concat(":"+errEnum.nextElement());

      try {
            // Undoes the values the database already accepted in this transaction, so a partly
            // valid save leaves nothing changed.
            conn.rollback();
           }
           catch(SQLException e)
            {
             throw new WFMConfigException(mainResource.getString("WFM_TRANS_FAILED") +
                                          e.getMessage()); 
            }
      // Validation failures are reported as WFMConfigValidateException, so callers can tell bad
      // values apart from database failures, which are WFMConfigException.
      throw new WFMConfigValidateException(temp);
    }
    // Reached only when every putvalue returned VALID.
    conn.commit();
   }
  catch (SQLException e)
   {
     try{
          // Any SQL failure during the calls rolls back the whole transaction before it is
          // reported. If the rollback itself fails, that failure is reported instead.
          conn.rollback();
        }
       catch(SQLException er)
      {
        throw new WFMConfigException(mainResource.getString("WFM_ROLLB_FAILED") +
                                            er.getMessage());
      }
     throw new WFMConfigException(mainResource.getString("WFM_TRANS_FAILED") +
                                   e.getMessage());
   }
  finally
   {
     try{
          // The statement is closed on every path, including after the validation exception.
          if( stmt != null) stmt.close();
         }
    catch (SQLException e)
     {
      throw new WFMConfigException(mainResource.getString("WFM_TRANS_FAILED") +
                                   e.getMessage());
     }
   }

}

/**
   * Retrieves the Worker parametrs from the database
   * @param conn  Connection handle to the database
   * @param name Unique identifier of the worker.
   * @exception WFMConfigException mailer manager configuration Exception
   * @see WFMConfigValidateException
   */

public void retrieveParametersSql(Connection conn, String name)
  throws WFMConfigException
{
  // Returns the named mailer's own rows, plus each default-mailer row whose parameter the named
  // mailer does not set. The mailer's value therefore wins. For example, if the default has
  // QUEUE=1 and IDLE=30 and the mailer has QUEUE=5, the result is QUEUE=5 and IDLE=30. With an
  // unknown name, only the default rows come back.
  String jdbc_sql = " SELECT parameter, value" +
                    " FROM wf_mailer_parameters" +
                    " WHERE name = :1" +
                    " UNION " +
                    " SELECT parameter, value" +
                    " FROM wf_mailer_parameters where name = '-WF_DEFAULT-' AND " +
                    " parameter NOT IN " +
                    " (SELECT parameter FROM wf_mailer_parameters " +
                    " WHERE name = :2)";

  PreparedStatement st = null;
  ResultSet result_set = null;
  Vector<String> params=new Vector<String>();
  Vector<String> values=new Vector<String>();
  int i=0;

  try
   {
     st = conn.prepareStatement(jdbc_sql);
     // Both placeholders take the same mailer name: the first selects its rows, the second
     // excludes the defaults it overrides.
     st.setString (1, name); // the worker
     st.setString (2, new String(name)); // the worker
     result_set = st.executeQuery();
     // Names and values are kept in two parallel vectors, where index i of each comes from the
     // same row.
     while (result_set.next()) {
       params.add(result_set.getString(1));  // Capture the first column
       values.add(result_set.getString(2));   // and the second column
       i++;
     }
     // The row counts are logged on every call, whatever the debug setting.
     Logger.println("size: " + params.size() + " " + values.size() , 1);
     // Applying the rows fills the section objects in place. Parameters missing from the result
     // keep whatever value the sections already held.
     _setParameters(params, values);
     
     if(_DEBUG)
      {
        for(int j=0; j<params.size(); j++)
        {
          Logger.println(params.get(j) + "\t" + values.get(j), 1);
        }
      }
   }
catch(SQLException e)
 {
   throw new WFMConfigException(e.getMessage());
 }
 finally {
   try    {
     if(result_set != null)  result_set.close();
     if(st != null) st.close();
   } catch(SQLException e) { throw new WFMConfigException(e.getMessage());}
 }
}

/*  Retrieves the default (-WF_DEFAULT-) mailer parameters
*/
public void retrieveParametersSql(Connection conn)
  throws WFMConfigException
{
  // Same load as the named version, but limited to the default mailer's rows, so there is no
  // override merge and no bound value.
  String jdbc_sql = " SELECT parameter, value" +
                    " FROM wf_mailer_parameters" +
                    " where name = '-WF_DEFAULT-'";

  Statement st = null;
  ResultSet result_set = null;
  Vector<String> params=new Vector<String>();
  Vector<String> values=new Vector<String>();

  try
   {
     // A plain Statement is used because the query has no parameters.
     st = conn.createStatement();
     result_set = st.executeQuery(jdbc_sql);
     while (result_set.next()) {
       params.add(result_set.getString(1));  // Capture the first column
       values.add(result_set.getString(2));   // and the second column
     }
     _setParameters(params, values);
     
     if(_DEBUG)
      {
        for(int j=0; j<params.size(); j++)
        {
          Logger.println(params.get(j) + "\t" + values.get(j), 1);
        }
      }
   }
catch(SQLException e)
 {
   throw new WFMConfigException(e.getMessage());
 }
 finally {
   try    {
     if(result_set != null)  result_set.close();
     if(st != null) st.close();
   } catch(SQLException e) { throw new WFMConfigException(e.getMessage());}
 }
}

   /**
   * Returns the Workers properties stored in a Hashtable
   * @return Hashtable containing the properties and values for a Mailer; booleans are given both as true/false and as localized Yes/No text
   *
  */
  public Hashtable getHashTable()
 {
   // Keys are display names and do not always match the database parameter names, for example
   // FAILCMD versus FAILCOMMAND. Each boolean appears twice: as "true"/"false" under its own key
   // and as localized text under the key plus _TXT.
   Hashtable params = new Hashtable();

   /** Insert all the Mailer parameters into Hashtable
   */
   params.put("NODE", general.getNode());
   params.put("LOG", general.getLog());
   params.put("FAILCMD", general.getFailCommand());
   params.put("QUEUE", general.getQueue());
   params.put("IDLE",   general.getIdle());
   params.put("TEST_ADDRESS", general.getTestAddress());
   // _boolToString yields "true"/"false" here, unlike the "Y"/"N" form that is written to the
   // database.
   params.put("SUMONLY", _boolToString(general.getSummaryOnly()));
   params.put("SUMONLY_TXT", _boolToYesNo(general.getSummaryOnly()));
   params.put("DEBUG_WFM", _boolToString(general.getDebug()));
   params.put("DEBUG_WFM_TXT", _boolToYesNo(general.getDebug()));
   params.put("RSTFAILED", _boolToString(general.getResetFailed()));
   params.put("RSTFAILED_TXT", _boolToYesNo(general.getResetFailed()));
   params.put("TIME_STAMP", _boolToString(general.getTimeStamp()));
   params.put("TIME_STAMP_TXT", _boolToYesNo(general.getTimeStamp()));
   params.put("SQL_TRACE", _boolToString(general.getSqlTrace()));
   params.put("SQL_TRACE_TXT", _boolToYesNo(general.getSqlTrace()));


   params.put("PROTOCOL", email.getProtocol());
   // Compares exactly with "IMAP", case included. PROTOCOL_SELECT is "0" for that value and "1"
   // for anything else.
   if(email.getProtocol().equals(IMAP))
    params.put("PROTOCOL_SELECT", "0");
   else
    params.put("PROTOCOL_SELECT", "1");
   params.put("USERNAME", email.getUsername());
   params.put("PASSWORD", email.getPassword());
   params.put("CHK_FREQUENCY", email.getCheckFrequency());
   params.put("SMTP_SERVER", email.getSmtpServer());



   params.put("FROM", send.getFrom());
   params.put("REPLY_TO", send.getReplyTo());
   params.put("HTML_AGENT", send.getHtmlAgent());
   params.put("RESPONSE_TMPL", send.getResponseTemplate());
   params.put("SENDMAIL_ARG", send.getSendmailArg());
   params.put("AUTO_FYI", _boolToString(send.getAutoFyi()));
   params.put("AUTO_FYI_TXT", _boolToYesNo(send.getAutoFyi()));
   params.put("DIRECT_RESPONSE", _boolToString(send.getDirectResponse()));
   params.put("DIRECT_RESPONSE_TXT", _boolToYesNo(send.getDirectResponse()));
   params.put("SEND_ACCESS_KEY", _boolToString(send.getSendAccessKey()));
   params.put("SEND_ACCESS_KEY_TXT", _boolToYesNo(send.getSendAccessKey()));
   params.put("RESET_NLS", _boolToString(send.getResetNLS()));
   params.put("RESET_NLS_TXT", _boolToYesNo(send.getResetNLS()));

   params.put("PROCESS", rcv.getProcess());
   params.put("UNPROCESS", rcv.getUnprocess());
   params.put("DISCARD", rcv.getDiscard());
   // Hashtable does not accept null values, so a null or empty tag file is stored as "".
   String tagfl = rcv.getTagfile();
   if(JavaUtil.isNullOrEmpty(tagfl))
     tagfl = "";
   params.put("TAGFILE", tagfl);

   // The truncation flags have only the true/false form, with no _TXT text entry.
   params.put("TR_PROCESS",   _boolToString(rcv.truncProcess()));
   params.put("TR_UNPROCESS",   _boolToString(rcv.truncUnprocess()));
   params.put("TR_DISCARD",   _boolToString(rcv.truncDiscard()));
   params.put("ALLOW_FWD",   _boolToString(rcv.allowForward()));
   params.put("ALLOW_FWD_TXT", _boolToYesNo(rcv.allowForward()));

    return (params);
 }


public void debugPrint()
{
  WFMConfigGeneral m1 =  getGeneralProp();
  m1.printProp();
  WFMConfigEmail m2 =  getEmailProp();
  m2.printProp();
  WFMConfigSend m3 =  getSendProp();
  m3.printProp();
  WFMConfigReceived m4 =  getReceivedProp();
  m4.printProp();
}

/**
 * Looks up WF_YES or WF_NO in the bundle for wfmLoc. A missing key raises
 * MissingResourceException.
 */
private String _boolToYesNo(boolean param)
{

  ResourceBundle mainRes = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                   wfmLoc);

  String tempBool;
  if(param)
    tempBool = mainRes.getString("WF_YES");
  else
    tempBool = mainRes.getString("WF_NO");

  return tempBool;
}

/**
 * Gives "true" or "false" for the display table.
 */
private String _boolToString(boolean param)
{
  return(String.valueOf(param));
}

/**
 * Database form of a boolean. _strToBool reads it back, treating only "Y" as true.
 */
private String _boolToYN(boolean param)
{
  return(param ? "Y" : "N");
}

/**
 * Sends each parameter in a fixed order through the shared call and checks the returned status
 * after each one. A rejection sets errCode and adds an entry, but the loop continues, so every
 * invalid value is reported at once. To add a parameter, you need a name constant, a block here
 * and a branch in _setParameters.
 */
private boolean _submitParams(CallableStatement stmt, Vector<String> err,
                              boolean submitTF) throws SQLException
{

 int errCode=0;
 String result;
 Object p = null;

 // Each block has the same pattern: bind the name and value, register the VARCHAR out argument,
 // execute, then read the status back from argument 4.
 stmt.setString(2, WFM_LOG);
 stmt.setString(3, general.getLog());
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_LOG, 1);
 stmt.execute();
  result = stmt.getString(4);

  // The error entry pairs a short code naming the parameter with the database's message. Splitting
  // it later assumes the code and message are separated by a colon.
  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_lg" + ":" + result);
    errCode=1;
   }

 stmt.setString(2, WFM_FAILCOMMAND);
 stmt.setString(3, general.getFailCommand());
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_FAILCOMMAND, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_fc" + ":" + result);
    errCode=1;
   }

 stmt.setString(2, WFM_QUEUE);
 stmt.setString(3, general.getQueue());
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_QUEUE, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_iq" + ":" + result);
    errCode=1;
   }

 stmt.setString(2, WFM_IDL);
 stmt.setString(3, general.getIdle());
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_IDL, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_idl" + ":" + result);
    errCode=1;
   }

 stmt.setString(2, WFM_TEST_ADD);
 stmt.setString(3, general.getTestAddress());
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_TEST_ADD, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_tsta" + ":" + result);
    errCode=1;
   }
 /*** boolean ***/
 stmt.setString(2, WFM_SUMMARYONLY);
 // Booleans are sent as "Y"/"N" so they read back correctly through _strToBool.
 stmt.setString(3, _boolToYN(general.getSummaryOnly()));
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_SUMMARYONLY, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_so" + ":" + result);
    errCode=1;
   }

 stmt.setString(2, WFM_DEBUG);
 stmt.setString(3, _boolToYN(general.getDebug()));
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_DEBUG, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_dbg" + ":" + result);
    errCode=1;
   }

 stmt.setString(2, WFM_RESET_FAILED);
 stmt.setString(3, _boolToYN(general.getResetFailed()));
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_RESET_FAILED, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_rf" + ":" + result);
    errCode=1;
   }

 stmt.setString(2, WFM_SQLTRACE);
 stmt.setString(3, _boolToYN(general.getSqlTrace()));
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_SQLTRACE, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_st" + ":" + result);
    errCode=1;
   }


 // The inbound account name comes from the email section. The outbound sender values below come
 // from the send section.
 stmt.setString(2, WFM_USERNAME);
 stmt.setString(3, email.getUsername());
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_USERNAME, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_user" + ":" + result);
    errCode=1;
   }

 // From here to RESET_NLS, the values come from the send section.
 stmt.setString(2, WFM_FROM);
 stmt.setString(3, send.getFrom());
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_FROM, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_frm" + ":" + result);
    errCode=1;
   }

 stmt.setString(2, WFM_REPLYTO);
 stmt.setString(3, send.getReplyTo());
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_REPLYTO, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_rpl" + ":" + result);
    errCode=1;
   }

 stmt.setString(2, WFM_HTML_AGENT);
 stmt.setString(3, send.getHtmlAgent());
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_HTML_AGENT, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_agnt" + ":" + result);
    errCode=1;
   }

 stmt.setString(2, WFM_HTML_MAIL_TEMPLATE);
 stmt.setString(3, send.getResponseTemplate());
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_HTML_MAIL_TEMPLATE, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_templ" + ":" + result);
    errCode=1;
   }

 stmt.setString(2, WFM_SENDMAIL_ARG);
 stmt.setString(3, send.getSendmailArg());
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_SENDMAIL_ARG, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_smarg" + ":" + result);
    errCode=1;
   }

 stmt.setString(2, WFM_AUTOCLOSE_FYI);
 stmt.setString(3, _boolToYN(send.getAutoFyi()));
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_AUTOCLOSE_FYI, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_fyi" + ":" + result);
    errCode=1;
   }

 stmt.setString(2, WFM_DIRECT_RESPONSE);
 stmt.setString(3, _boolToYN(send.getDirectResponse()));
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_DIRECT_RESPONSE, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_dr" + ":" + result);
    errCode=1;
   }

 stmt.setString(2, WFM_SENDACCESS_KEY);
 stmt.setString(3, _boolToYN(send.getSendAccessKey()));
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_SENDACCESS_KEY, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_sndak" + ":" + result);
    errCode=1;
   }

 stmt.setString(2, WFM_RESET_NLS);
 stmt.setString(3, _boolToYN(send.getResetNLS()));
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_RESET_NLS, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_rstnls" + ":" + result);
    errCode=1;
   }


 // The received-message settings come from the rcv section.
 stmt.setString(2, WFM_PROCESS);
 stmt.setString(3, rcv.getProcess());
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_PROCESS, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_prc" + ":" + result);
    errCode=1;
   }

 stmt.setString(2, WFM_UNPROCESS);
 stmt.setString(3, rcv.getUnprocess());
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_UNPROCESS, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_uprc" + ":" + result);
    errCode=1;
   }

 stmt.setString(2, WFM_DISCARD);
 stmt.setString(3, rcv.getDiscard());
 stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
 if(_DEBUG)
   Logger.println("Submitting for " + WFM_DISCARD, 1);
 stmt.execute();
  result = stmt.getString(4);

  if(!result.equals(VALID_PARAM))
   {
    err.add("err_wfm_dis" + ":" + result);
    errCode=1;
   }

 // The tag file is submitted only when the caller asks for it. Otherwise no putvalue call is made
 // for TAGFILE in this save.
 if(submitTF)
 {
    stmt.setString(2, WFM_TAGFILE);
    stmt.setString(3, rcv.getTagfile());
    stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
    if(_DEBUG)
      Logger.println("Submitting for " + WFM_TAGFILE, 1);
    stmt.execute();
    result = stmt.getString(4);

    if(!result.equals(VALID_PARAM))
    {
       err.add("err_wfm_tfile" + ":" + result);
       errCode=1;
    }
 }
    // The forwarded-response flag is submitted on every save, whatever submitTF is.
    stmt.setString(2, WFM_ALLOW_FORWARDED_RESPONSE);
    stmt.setString(3, _boolToYN(rcv.allowForward()));
    stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
    if(_DEBUG)
      Logger.println("Submitting for " + WFM_ALLOW_FORWARDED_RESPONSE, 1);
    stmt.execute();
    result = stmt.getString(4);

    if(!result.equals(VALID_PARAM))
    {
       err.add("err_wfm_fwdrsp" + ":" + result);
       errCode=1;
    }

  // True only when no block recorded a rejection.
  if(errCode == 0)
      return true;
  else
      return false;
}


/**
 * Unknown parameter names fall through all the branches and are ignored. When a name appears more
 * than once, the last row for it wins.
 */
private void _setParameters(Vector<String> params, Vector<String> values )
{
 for(int i=0;i<params.size();i++)
  {
    // A null value becomes "" in the caller's vector before use. String setters then get "" and
    // boolean settings read as false. The debug listing afterwards also shows "".
    if(values.get(i) == null)
      values.setElementAt("", i);
    // Names are matched with equals, so "queue" in lower case would not be recognised.
    if((params.get(i)).equals(WFM_NODE))
     {
       general.setNode(values.get(i));
     }
    else if((params.get(i)).equals(WFM_LOG))
     {
       general.setLog(values.get(i));
     }
    else if((params.get(i)).equals(WFM_FAILCOMMAND))
     {
       general.setFailCommand(values.get(i));
     }
    else if((params.get(i)).equals(WFM_QUEUE))
     {
       general.setQueue(values.get(i));
     }
    else if((params.get(i)).equals(WFM_IDL))
     {
       general.setIdle(values.get(i));
     }
    else if((params.get(i)).equals(WFM_TEST_ADD))
     {
       general.setTestAddress(values.get(i));
     }
    else if((params.get(i)).equals(WFM_SUMMARYONLY))
     {
       general.setSummaryOnly(_strToBool(values.get(i)));
     }
    else if((params.get(i)).equals(WFM_DEBUG))
     {
       general.setDebug(_strToBool(values.get(i)));
     }
    else if((params.get(i)).equals(WFM_RESET_FAILED))
     {
       general.setResetFailed(_strToBool(values.get(i)));
     }

    else if((params.get(i)).equals(WFM_TIMESTAMP))
     {
       general.setTimeStamp(_strToBool(values.get(i)));
     }

    else if((params.get(i)).equals(WFM_SQLTRACE))
     {
       general.setSqlTrace(_strToBool(values.get(i)));
     }


    else if((params.get(i)).equals(WFM_INBOUND_PROTOCOL))
     {
       email.setProtocol(values.get(i));
     }

    else if((params.get(i)).equals(WFM_USERNAME))
     {
       email.setUsername(values.get(i));
     }
    else if((params.get(i)).equals(WFM_INBOUND_PASSWORD))
     {
       email.setPassword(values.get(i));
     }
    else if((params.get(i)).equals(WFM_CHK_FREQUENCY))
     {
       email.setCheckFrequency(values.get(i));
     }
    else if((params.get(i)).equals(WFM_OUTBOUND_SERVER))
     {
       email.setSmtpServer(values.get(i));
     }
    else if((params.get(i)).equals(WFM_FROM))
    {
      send.setFrom(values.get(i));
    }
    else if((params.get(i)).equals(WFM_REPLYTO))
     {
       send.setReplyTo(values.get(i));
     }
    else if((params.get(i)).equals(WFM_HTML_AGENT))
     {
       send.setHtmlAgent(values.get(i));
     }

   else if((params.get(i)).equals(WFM_HTML_MAIL_TEMPLATE))
     {
       send.setResponseTemplate(values.get(i));
     }

   else if((params.get(i)).equals(WFM_SENDMAIL_ARG))
     {
       send.setSendmailArg(values.get(i));
     }

    else if((params.get(i)).equals(WFM_AUTOCLOSE_FYI))
    {
      send.setAutoFyi(_strToBool(values.get(i)));
    }
    else if((params.get(i)).equals(WFM_DIRECT_RESPONSE))
    {
      send.setDirectResponse(_strToBool(values.get(i)));
    }

   else if((params.get(i)).equals(WFM_SENDACCESS_KEY))
     {
       send.setSendAccessKey(_strToBool(values.get(i)));
     }

    else if((params.get(i)).equals(WFM_RESET_NLS))
    {
      send.setResetNLS(_strToBool(values.get(i)));
    }

   else if((params.get(i)).equals(WFM_PROCESS))
     {
       rcv.setProcess(values.get(i));
     }

   else if((params.get(i)).equals(WFM_UNPROCESS))
     {
       rcv.setUnprocess(values.get(i));
     }

   else if((params.get(i)).equals(WFM_DISCARD))
     {
       rcv.setDiscard(values.get(i));
     }

   else if((params.get(i)).equals(WFM_TAGFILE))
     {
       rcv.setTagfile(values.get(i));
     }
   else if((params.get(i)).equals(WFM_ALLOW_FORWARDED_RESPONSE))
     {
       rcv.setAllowForward(_strToBool(values.get(i)));
     }
  }
}

/**
 * Only the exact string "Y" gives true. "y", "N", "" and any other text give false.
 */
private static boolean _strToBool(String str)
{


return str.equals("Y");
}
/**
 * Prints the error message built by submitParameters. The first colon-separated token is the
 * title, and the tokens after it are read as code/message pairs. For example,
 * "T:err_wfm_lg:bad:err_wfm_fc:bad" prints two errors.
 */
private static void _printValidationException(WFMConfigValidateException e)
{
  int validationErrors = 0;

  // The token count is taken but then reset. The number printed counts only the pairs processed.
  StringTokenizer st = new StringTokenizer(e.getMessage(), ":");
  validationErrors = st.countTokens();

  // The first token is the localized WFM_VAL_ERROR prefix.
  String title = st.nextToken();
  Logger.println("Exception Type: " + title, 1);

  validationErrors=0;
  String code;
  String msg;

  // Each pass takes two tokens, the error code and then its message.
  while(st.hasMoreTokens())
  {
    code  =  st.nextToken();
    msg   =  st.nextToken();
    Logger.println("Error code: " + code + " "+msg, 1);
    validationErrors++;
  }
  Logger.println("Number of validation errors: " + validationErrors, 1);
}

  /**
   * Simple main method to test the constructor and other methods
   */
  public static void main(String[] args)
  {
    // Builds a sample general section. The database load further down uses its own WFMConfig.
    WFMConfigGeneral m1 =  new WFMConfigGeneral();
    m1.setNode("main");
    m1.setLog("logfile");
    m1.setFailCommand("terminate");
    m1.setQueue("5");
    m1.setIdle("45");

    Locale loc = new Locale("English", "US");
    WFMConfig m2 = new WFMConfig(loc);
    String host = "dbhost.example";
    String sid = "oamv1153";
    String port = "1531";
    String username = "apps";
    String password = "<password>";
    String name = "-wf_test-";

    // Thin-driver URL built from host, port and SID.
    String db_url = "jdbc:oracle:thin:@"+host+":"+port+":"+sid;
    try
    {
      Class.forName ("oracle.jdbc.OracleDriver");
    }  catch (ClassNotFoundException cnfe)
     {
       Logger.println(cnfe, 1);
     }

    Connection conn = null;
    try
    {
     // Opens the connection, then loads the named test mailer's parameters merged with the
     // defaults.
     conn = DriverManager.getConnection(db_url, username, password);
     if(conn == null)  Logger.println("Null Connection", 1);
     try
      {
        Logger.println("trying to retrieve parameters: ", 1);
        // A WFMConfigException here is logged, not rethrown.
        m2.retrieveParametersSql(conn, name);
        conn.close();
      } catch(WFMConfigException e) 
          {
            Logger.println("WFMConfigException:", 1);
            Logger.println(e.getMessage(), 1);
          }
    } catch(SQLException e)  {
           Logger.println(e, 1);
      }


  }
}
