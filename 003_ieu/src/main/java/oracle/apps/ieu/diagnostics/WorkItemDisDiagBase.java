/*
 * Provides shared setup, input checks and message reporting for work item diagnostic tests run by
 * the QA test framework. The constructor borrows a connection and a standalone session to load
 * localized prompts and register three named inputs. runTestPrelims later reads those inputs,
 * checks them and opens the connection the test uses, which doPostTestCleanup releases. Problems
 * are gathered as AOL message names in errorHt and paired with fix message names in fixHt by
 * matchFixesForErrors. generateErrorAndFixStrings then replaces those names with message text,
 * which getError and getFixInfo render as HTML.
 */
package oracle.apps.ieu.diagnostics;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.AOLMessageManager;
import oracle.apps.jtf.base.session.ServletSessionManager;
import oracle.apps.jtf.region.Region;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.Version;
import oracle.apps.jtf.util.GeneralPreference;
import oracle.jdbc.OracleConnection;

// Abstract base class sharing common code for the work item diagnostics,
// avoiding duplication.
public abstract class WorkItemDisDiagBase extends QATestImpl {

  public static final String RCS_ID = "$Header: WorkItemDisDiagBase.java 120.7 2008/07/07 05:58:17 devuser ship $";

  protected static String cnm = "WorkItemDisDiagBase - ";

  // declare a hash table to hold the strings of error messages from AOL
  protected String regionName = "IEU_DIAGNOSTICS";
  /**
   * Maps each error key to its message. Values start equal to the AOL message name, or literal
   * text under key "1", and generateErrorAndFixStrings replaces them with looked-up text. Because
   * keys are unique, reporting the same error twice still shows it once.
   */
  protected Hashtable errorHt = new Hashtable();
  /**
   * Keyed by the error it remedies, except the missing-group case in runTestPrelims, which is
   * keyed by the fix name itself. Values go from fix message names to text in the same way as
   * errorHt.
   */
  protected Hashtable fixHt = new Hashtable();

  // holds the success report
  protected String report = new String("");

  // region used to load the prompts
  protected Region rgn;

  /**
   * Localized prompts from the region, indexed by position; entries 45 and 46 become the names of
   * two inputs.
   */
  protected String[] prompts;

  /**
   * Returned by isFatal; nothing in this class sets it to true.
   */
  protected boolean fatalStatus = false;

  protected HttpServletRequest request;
  protected HttpServletResponse response;

  // Application short name for AOL messages
  protected static String APP_NAME = "IEU";

  // These are the names of the input properties.

  protected String groupNameParam = new String();

  protected String userNameParam = new String();
  protected String respParam = new String();

  // Set in runTestPrelims()
  protected OracleConnection conn = null;

  // These values are gotten from QATestInput.
  // QATestInput.value is an Object type

  protected String groupNameValue = null;
  /**
   * These and groupNameValue stay null until runTestPrelims fills them from the framework inputs.
   */
  protected String userNameValue = null;
  protected String respValue = null;

  public WorkItemDisDiagBase() throws Exception {
    // The connection and session here serve only the prompt and message lookups and are handed
    // back at the end; runTestPrelims opens the test's own connection into the conn field.
    OracleConnection conn = null;

    try {
      // connection for region and message lookups
      conn = (OracleConnection)TransactionScope.getConnection();
    } catch(Exception e) {
      trace("getNewConnection() threw exception.");
      e.printStackTrace();
      conn = null;
    }

    // Without a connection the constructor registers no inputs but leaves a resolved connection
    // error and fix, so getError and getFixInfo still have text to show.
    if (conn == null) {
      errorHt.put("IEU_DIAG_DB_CONN_ERROR", "IEU_DIAG_DB_CONN_ERROR");
      fixHt.put("IEU_DIAG_DB_CONN_ERROR", "IEU_DIAG_DB_CONN_FIXMSG");

      generateErrorAndFixStrings();
      trace("failed to get db connection in init()");

      return;
    }

    trace("Try to get a session");

    try {
      // standalone session for AOL lookups
      ServletSessionManager.startStandAloneSession("IEU", true);
    } catch (Exception e) {
      trace("ServletSessionManager.startStandAloneSession() threw exception.");
      e.printStackTrace();

      return;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Try to set up a QATestImpl, by setting up proper Region and Region_Prompt
    ///////////////////////////////////////////////////////////////////////////

    // Figure out which resp, app, language we are running at

    String resp = GeneralPreference.getCurrentResponsibilityIDForCurrentUser();

    // The responsibility falls back from the current user's, to the default, to the first valid
    // one; the chosen id string must parse as an integer, or the Integer constructor throws
    // NumberFormatException.
    if (resp == null)
      resp = GeneralPreference.getDefaultUserResponsibility(); // run under default resp

    if (resp == null)
      resp = GeneralPreference.getValidRespID()[0]; // run under first resp

    Integer respId = new Integer(resp);
    Integer appId = new Integer(696);
    String lang = GeneralPreference.getDefaultLanguage();

    trace("resp = " + resp + ", app = " + appId + ",lang = " + lang);

    // The region is looked up by name, responsibility, application and language, so the prompts
    // come back in the session language.
    rgn = Region.getRegion(conn, regionName, respId, appId, lang);

    // Get the values in their appropriate languages from the regions

    prompts = rgn.getPrompts(conn, lang); // get prompts at current language

    //*********************************************************************************
    // addInput, such as userNameParam and other property names
    //*********************************************************************************

    groupNameParam = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_NEW_GPN");
    // Input names come from the message catalog and the region prompts, so they are localized;
    // runTestPrelims must look inputs up through these same fields.
    userNameParam = prompts[45];
    respParam = prompts[46];

    // We add names only, because values will be gotten from user input

    addInput(new QATestInput(groupNameParam));
    addInput(new QATestInput(userNameParam));
    addInput(new QATestInput(respParam));

    // Sets the inherited flag that isDependencyPipelined reads back.
    isDependencyPipelined = false;

    // Ends the session and returns the lookup connection only after every prompt and message
    // lookup is done.
    ServletSessionManager.endStandAloneSession();
    TransactionScope.releaseConnection(conn);
  }

  /**
   * Resolves every value in both tables to message text in place. Only the values of existing keys
   * are replaced, so the key set being enumerated does not change. Fix values are read and looked
   * up as message names, so fixHt must still hold names when this runs.
   */
  protected void generateErrorAndFixStrings() throws Exception {
    String key = null;
    String elem = null;

    // Get error strings from unique list of errors

    Enumeration errorEnum = errorHt.keys();

    while (errorEnum.hasMoreElements()) {
      key = (String)errorEnum.nextElement();

      // key "1" holds a literal message, not an AOL message name
      if (key.equals("1"))
         elem = (String)errorHt.get("1");
      else
         elem = AOLMessageManager.getMessageSt(APP_NAME, key);

      trace("AOLMessageManager returned '" + elem + "' for '" + key + "'");

      errorHt.put(key, elem);
    }

    // Get fix strings from unique list of fixes

    Enumeration fixEnum = fixHt.keys();

    while (fixEnum.hasMoreElements()) {
      key = (String)fixEnum.nextElement();
      elem = (String)fixHt.get(key);

      elem = AOLMessageManager.getMessageSt(APP_NAME, elem);

      trace("AOLMessageManager returned '" + elem + "' for '" + fixHt.get(key) + "'");

      fixHt.put(key, elem);
    }
  }

  // ---+ What it does:
  // ---+ Adds the comma separated AOL message names to the error hashtable,
  // looks up the fixes and the strings that correspond to the AOL message names.
  // ---+ It replaces the AOL message name with the string.

  protected void parseMsgData(String msgData) throws Exception {
    // Example: msgData "E1:IEU_DIAG_NO_USER,E2:IEU_DIAG_NO_RESP" splits into two tokens, and
    // dropping three characters yields "IEU_DIAG_NO_USER" and "IEU_DIAG_NO_RESP". Trimming happens
    // after the cut, so a space before a token counts toward the three characters. A null msgData
    // leaves both tables unchanged.
    int ct;

    Object key = null;
    String substr = null;

    if (msgData == null)
      return;
    StringTokenizer st = new StringTokenizer(msgData, ",");

    // The token count is taken once up front, so the loop calls nextToken exactly once per token.
    for (ct = st.countTokens(); ct > 0; ct--) {
      // Skip the three-character prefix of each token
      substr = st.nextToken().substring(3);
      trace("adding '" + substr + "'");
      substr = substr.trim();

      errorHt.put(substr, substr);
    }

    // Fixes are matched before resolution so that the fix names added here are turned into text in
    // the same pass.
    matchFixesForErrors();

    // Get the actual AOL messages
    generateErrorAndFixStrings();

    // The dumps below only call trace, which does nothing unless a subclass overrides it.
    trace("at end of parseMsgData, errorHt contains");
    Enumeration keyEnum = errorHt.keys();
    while (keyEnum.hasMoreElements()) {
      key = keyEnum.nextElement();
      trace("key = '" + key + "', elem = '" + errorHt.get(key) + "'");
    }

    trace("and, fixHt contains");
    keyEnum = fixHt.keys();
    while (keyEnum.hasMoreElements()) {
      key = keyEnum.nextElement();
      trace("key = '" + key + "', elem = '" + fixHt.get(key) + "'");
    }
  }

  /**
   * Compares each error key case-insensitively against the known names, and several errors can
   * share one fix name. Example: IEU_DIAG_USER_INVALID gets IEU_DIAG_NO_USERID_FIXMSG, stored
   * under the key IEU_DIAG_USER_INVALID. A key that already has a fix is overwritten with the fix
   * name.
   */
  protected void matchFixesForErrors() throws Exception {
    String key = null;

    // Enumerate errors and add associated fixes
    Enumeration keyEnum = errorHt.keys();

    while (keyEnum.hasMoreElements()) {
      String fix = null;

      key = (String)keyEnum.nextElement();

      // Here, match each error to the remedy for each error

      if (key.equalsIgnoreCase("IEU_DIAG_WORK_NO_FROM") ||
          key.equalsIgnoreCase("IEU_DIAG_WORK_FROM_INVALID"))
        fix = "IEU_DIAG_WORK_NO_FROM_FIXMSG";

      else if (key.equalsIgnoreCase("IEU_DIAG_WORK_NO_TO") ||
          key.equalsIgnoreCase("IEU_DIAG_WORK_TO_INVALID"))
        fix = "IEU_DIAG_WORK_NO_TO_FIXMSG";



      else if (key.equalsIgnoreCase("IEU_DIAG_NO_USER") ||
          key.equalsIgnoreCase("IEU_DIAG_USER_INVALID"))
        fix = "IEU_DIAG_NO_USERID_FIXMSG";

      else if (key.equalsIgnoreCase("IEU_DIAG_NO_RESP") ||
          key.equalsIgnoreCase("IEU_DIAG_RESP_INVALID"))
        fix = "IEU_DIAG_NO_RESP_FIXMSG";

      else if (key.equalsIgnoreCase("IEU_DIAG_DB_CONN_ERROR"))
        fix = "IEU_DIAG_DB_CONN_FIXMSG";

      else if (key.equalsIgnoreCase("IEU_DIAG_NO_RESOURCEID"))
        fix = "IEU_DIAG_NO_RESOURCEID_FIXMSG";
      else if (key.equalsIgnoreCase("IEU_DIAG_NO_RESP_USER"))
        fix = "IEU_DIAG_NO_RESP_USER_FIXMSG";
      else if (key.equalsIgnoreCase("IEU_DIAG_NO_SVRS"))
        fix = "IEU_DIAG_NO_SVRS_FIXMSG";
      else if (key.equalsIgnoreCase("IEU_DIAG_NO_SVR_GROUP"))
        fix = "IEU_DIAG_NO_SVR_GROUP_FIXMSG";
          else if (key.equalsIgnoreCase("IEU_DIAG_PROFILE_INVALID"))
            fix = "IEU_DIAG_PROFILE_FIXMSG";
          else if (key.equalsIgnoreCase("IEU_DIAG_NO_MEDIA") ||
                   key.equalsIgnoreCase("IEU_DIAG_NO_MEDIAS_ENABLED"))
            fix = "IEU_DIAG_NO_MEDIA_FIXMSG";
          else if (key.equalsIgnoreCase("IEU_DIAG_MORE_ENTRIES")) {
            fix = "IEU_DIAG_MORE_ENTRIES_FIXMSG";
          }
          else if (key.equalsIgnoreCase("IEU_DIAG_ENUM_FAIL_FIXIT"))
            fix = "IEU_DIAG_ENUM_FAIL_FIXMSG";


          // fix stays null for keys with no match, such as IEU_DIAG_NEW_NO_GROUP, and fixHt is
          // then left untouched for that key.
          trace("match, fix = '" + fix + "'");

          if (fix != null) {
            fixHt.put(key, fix);
          }
        }
 }

  // Tracing is a no-op here; subclasses may override it.
  protected void trace(String s) {
  }

  public boolean isFatal() {
    return fatalStatus;
  }

  public String getError() {
    // Puts an "@html" line before the rendered errors; getErrorInternal returns the same markup
    // without it.
    StringBuffer sb = new StringBuffer("@html\n");

    sb.append(getErrorInternal());

    return sb.toString();
  }

  /**
   * With two or more entries the messages become an HTML ordered list in Hashtable enumeration
   * order, which is unspecified. With one entry the text is appended bare. With none, nextElement
   * throws NoSuchElementException, which is caught and traced, so an empty string is returned.
   */
  public String getErrorInternal() {
    StringBuffer sb = new StringBuffer();
    Enumeration elems = errorHt.elements();

    try {
      if (errorHt.size() > 1) {
        sb.append("<ol>");
        while (elems.hasMoreElements()) {
          sb.append("<li>" + (String)elems.nextElement() + "</li>");
        }
        sb.append("</ol>");
      } else {
          sb.append(elems.nextElement());
        }
      } catch (Exception e) {
        trace("exception in getError()");
        e.printStackTrace();
      }

      return sb.toString();
    }

    public String getFixInfo() {
      StringBuffer sb = new StringBuffer("@html\n");

      sb.append(getFixInfoInternal());

      return sb.toString();
    }

    /**
     * Same rendering as getErrorInternal, applied to fixHt. The number of fixes can differ from
     * the number of errors, because unmatched errors get no fix.
     */
    public String getFixInfoInternal() {
      StringBuffer sb = new StringBuffer();
      Enumeration elems = fixHt.elements();

      try {
        if (fixHt.size() > 1) {
          sb.append("<ol>");
          while (elems.hasMoreElements()) {
            sb.append("<li>" + (String)elems.nextElement() + "</li>");
          }
          sb.append("</ol>");
        } else {
            sb.append(elems.nextElement());
          }
        } catch (Exception e) {
          trace("exception in getFixInfo()");
          e.printStackTrace();
        }

        return sb.toString();
      }

      public String getReport() {
        StringBuffer sb = new StringBuffer("@html\n");

        sb.append(report);

        return sb.toString();
      }

      public String getReportInternal() {
        return report;
      }

      //---+ do all the prelim stuff

      protected boolean runTestPrelims() throws Exception {
        // Inputs are looked up by the localized names stored by the constructor. Each check adds
        // to errorHt instead of returning early, so one run reports every problem at once.
        QATestInput groupNameInput = getInput(groupNameParam);
        QATestInput userNameInput = getInput(userNameParam);
        QATestInput respInput = getInput(respParam);

        //*********************************************************************************
        // Get the values of the input properties
        //*********************************************************************************

        groupNameValue = groupNameInput.value;
        userNameValue = userNameInput.value;
        respValue = respInput.value;

        boolean flagSuccess = true;

        // An empty group value counts as missing. Its fix is stored directly because
        // matchFixesForErrors has no entry for IEU_DIAG_NEW_NO_GROUP.
        if (groupNameValue == null || groupNameValue.toString().length() == 0) {
          errorHt.put("IEU_DIAG_NEW_NO_GROUP", "IEU_DIAG_NEW_NO_GROUP");
          fixHt.put("IEU_DIAG_NEW_NO_GP_FIXMSG", "IEU_DIAG_NEW_NO_GP_FIXMSG");
          flagSuccess = false;
        }


        // Index of the first dash in the value, or -1 when there is none or the value is null. A
        // value of 0 means the text starts with a dash, which the checks below reject.
        int posDash1 = userNameValue == null ? -1 : userNameValue.toString().indexOf("-");
        int posDash2 = respValue == null ? -1 : respValue.toString().indexOf("-");


        // The from value must be non-empty and must not start with a dash. It must also have a
        // dash at index 2 or 6 and a month abbreviation in any case at indexes 3 to 5. For
        // example, a value with a dash at index 2 and "Mar" at indexes 3 to 5 passes both format
        // checks.
        if (userNameValue == null || userNameValue.toString().length() == 0) {
          errorHt.put("IEU_DIAG_WORK_NO_FROM", "IEU_DIAG_WORK_NO_FROM");
          flagSuccess = false;
        }

        else if (posDash1 == 0 || !(userNameValue.toString().substring(2,3).equals("-") || userNameValue.toString().startsWith("-", 6))) {
          errorHt.put("IEU_DIAG_WORK_FROM_INVALID", "IEU_DIAG_WORK_FROM_INVALID");
          flagSuccess = false;
        }

        else if(!( userNameValue.toString().substring(3,6).equalsIgnoreCase("JAN")
                   || userNameValue.toString().substring(3,6).equalsIgnoreCase("FEB")
                   || userNameValue.toString().substring(3,6).equalsIgnoreCase("MAR")
                   || userNameValue.toString().substring(3,6).equalsIgnoreCase("APR")
                   || userNameValue.toString().substring(3,6).equalsIgnoreCase("MAY")
                   || userNameValue.toString().substring(3,6).equalsIgnoreCase("JUN")
                   || userNameValue.toString().substring(3,6).equalsIgnoreCase("JUL")
                   || userNameValue.toString().substring(3,6).equalsIgnoreCase("AUG")
                   || userNameValue.toString().substring(3,6).equalsIgnoreCase("SEP")
                   || userNameValue.toString().substring(3,6).equalsIgnoreCase("OCT")
                   || userNameValue.toString().substring(3,6).equalsIgnoreCase("NOV")
                   || userNameValue.toString().substring(3,6).equalsIgnoreCase("DEC") )) {
          errorHt.put("IEU_DIAG_WORK_FROM_INVALID", "IEU_DIAG_WORK_FROM_INVALID");
          flagSuccess = false;
        }


        // The to value goes through the same three checks, with its own message names.
        if (respValue == null || respValue.toString().length() == 0) {
          errorHt.put("IEU_DIAG_WORK_NO_TO", "IEU_DIAG_WORK_NO_TO");
          flagSuccess = false;
        }

        else if (posDash2 == 0 || !(respValue.toString().substring(2,3).equals("-") || respValue.toString().startsWith("-", 6))) {
          errorHt.put("IEU_DIAG_WORK_TO_INVALID", "IEU_DIAG_WORK_TO_INVALID");
          flagSuccess = false;
        }

        else if(!( respValue.toString().substring(3,6).equalsIgnoreCase("JAN")
                   || respValue.toString().substring(3,6).equalsIgnoreCase("FEB")
                   || respValue.toString().substring(3,6).equalsIgnoreCase("MAR")
                   || respValue.toString().substring(3,6).equalsIgnoreCase("APR")
                   || respValue.toString().substring(3,6).equalsIgnoreCase("MAY")
                   || respValue.toString().substring(3,6).equalsIgnoreCase("JUN")
                   || respValue.toString().substring(3,6).equalsIgnoreCase("JUL")
                   || respValue.toString().substring(3,6).equalsIgnoreCase("AUG")
                   || respValue.toString().substring(3,6).equalsIgnoreCase("SEP")
                   || respValue.toString().substring(3,6).equalsIgnoreCase("OCT")
                   || respValue.toString().substring(3,6).equalsIgnoreCase("NOV")
                   || respValue.toString().toString().substring(3,6).equalsIgnoreCase("DEC") )) {
          errorHt.put("IEU_DIAG_WORK_TO_INVALID", "IEU_DIAG_WORK_TO_INVALID");
          flagSuccess = false;
        }



       ////////////////////////////////////////////////
       // Connect to the database
       ////////////////////////////////////////////////

       conn = (OracleConnection)TransactionScope.getNewConnection();

       // A fresh connection is tried first, then the shared one. The attempt is made even when
       // validation has already failed, and the result is kept in conn for the test and for
       // doPostTestCleanup.
       if (conn == null)
         conn = (OracleConnection)TransactionScope.getConnection();

       if (conn == null) {
         errorHt.put("IEU_DIAG_DB_CONN_ERROR", "IEU_DIAG_DB_CONN_ERROR");
         trace("failed to get db connection ");
         flagSuccess = false;
       }

       // Fixes and message text are produced only on failure, once per run; on success both tables
       // are left as they were.
       if (!flagSuccess) {
         matchFixesForErrors();
         generateErrorAndFixStrings();
       }

       return flagSuccess;
      }

      //---+ clear the connection

      protected boolean doPostTestCleanup() throws Exception {
        // Setting conn to null makes a second cleanup call do nothing.
        if (conn != null) {
          TransactionScope.releaseConnection(conn);
          conn = null;
        }
        return true;
      }

   /**
    * This and each override below only delegate to QATestImpl.
    */
   @Override
   public Version getVersion() {
       return super.getVersion();
   }

   @Override
   public Integer getTestMode() {
       return super.getTestMode();
   }

   @Override
   public String[] getDependencies() {
       return super.getDependencies();
   }

   @Override
   public boolean hasDependencies() {
       return super.hasDependencies();
   }

   @Override
   public boolean isDependencyPipelined() {
       return super.isDependencyPipelined();
   }

   @Override
   public Hashtable getOutputValues() {
       return super.getOutputValues();
   }

   @Override
   public QATestInput getInput(String name) {
       return super.getInput(name);
   }

   @Override
   public String[] getInputNames() {
       return super.getInputNames();
   }

   @Override
   public Hashtable getInputValues() {
       return super.getInputValues();
   }

   @Override
   public void setInputValues(Hashtable t) {
       super.setInputValues(t);
   }

   @Override
   protected void addInput(QATestInput input) {
       super.addInput(input);
   }


    }
