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

/**
 * Common base routine for work subsystem issues.
 */

public abstract class WorkRepositoryDDiagBase extends QATestImpl {

  /**
   * Runs with field initializers already done, so errorHt and fixHt exist here. A connection
   * failure records its error and fix text and returns before any session is started or inputs are
   * added.
   */
  public WorkRepositoryDDiagBase()  throws Exception
  {
    OracleConnection cn;
    try {
       cn = (OracleConnection)TransactionScope.getConnection();
      }

     catch(Exception e) {
     trace ("getNewConnection() threw exception.");
     e.printStackTrace();
     cn = null;
     }

     if (cn == null)
     {
       // Error and fix share the same key so the two tables line up; the fix value is a message
       // name until generateErrorAndFixStrings resolves it.
       errorHt.put( "IEU_DIAG_DB_CONN_ERROR",  "IEU_DIAG_DB_CONN_ERROR" );
       fixHt.put(   "IEU_DIAG_DB_CONN_ERROR",  "IEU_DIAG_DB_CONN_FIXMSG" );
       generateErrorAndFixStrings();
       trace("failed to get db connection in init()");
       return;
     }

    trace("Try to get a session");

     try
     {
      ServletSessionManager.startStandAloneSession("IEU", true);
     }
     catch (Exception sm)
     {
     trace ("ServletSessionManager.startStandAloneSession() threw exception.");
       sm.printStackTrace();
     return;

     }

     // Responsibility falls back from the current one, to the user's default, to the first valid
     // ID; the result must parse as an integer.
     String respId = GeneralPreference.getCurrentResponsibilityIDForCurrentUser();
     if(respId == null)
     {
        respId = GeneralPreference.getDefaultUserResponsibility();
     }
     if(respId == null)
     {
        respId = GeneralPreference.getValidRespID()[0];
     }
     Integer iResp = Integer.valueOf(respId);
     Integer iApp = new Integer(696); // IEU APP ID
     String lang = GeneralPreference.getDefaultLanguage();

     trace("resp = " + respId + ", app = " + iApp + ",lang = " + lang);
      rgn = Region.getRegion(cn, regionName, iResp, iApp, lang);
     prompts = rgn.getPrompts(cn, lang);
    // Prompts 45 and 46 of the region become the input names, so getInput must later be called
    // with these same strings.
    userNameParam = prompts[45];
    respParam = prompts[46];

    addInput(new QATestInput(userNameParam));
    addInput(new QATestInput(respParam));

    isDependencyPipelined = false;
    // The session is ended before the connection is released; the connection taken in
    // runTestPrelims is a separate one.
    ServletSessionManager.endStandAloneSession();
    TransactionScope.releaseConnection(cn);

  }

  /**
   * Values in both tables must still be message names when this runs; each is replaced in place by
   * its text. The key "1" keeps its stored value as the text instead of a lookup. Replacing values
   * of existing keys adds no entries during enumeration.
   */
  protected void generateErrorAndFixStrings() throws Exception {
    String message;
    String key;
    String elem;
    Enumeration temp;

    //
    // Get all fatal error messages.
    //
    temp = errorHt.keys();
    while (temp.hasMoreElements()) {
       key = (String) temp.nextElement();
       if(key.equals("1")) {
           message =  (String)(errorHt.get("1"));
       } else {
           message = AOLMessageManager.getMessageSt(APP_NAME, key);
       }
       trace("AOLMessageManager returned '" + message + "' for '" + key + "'");
       errorHt.put(key, message);
    }

    //
    // Get all fix messages.
    //
    temp = fixHt.keys();
    while (temp.hasMoreElements()) {
       key = (String) temp.nextElement();
       elem = (String) fixHt.get(key);
       message = AOLMessageManager.getMessageSt(APP_NAME, elem);
       trace("AOLMessageManager returned '" + message + "' for '" + elem + "'");
       fixHt.put(key, message);
    }
  }



  /**
   * A null string leaves both tables unchanged. Tokens are comma-separated, and each must be at
   * least three characters or substring throws.
   */
  protected void parseMsgData(String m) throws  Exception {
   String elem;
   if (m == null) {
      return;
   }
   StringTokenizer tok = new StringTokenizer(m, ",");
   for (int i = tok.countTokens(); i > 0; --i) {
      // Each token carries a three character prefix before the message key.
      elem = tok.nextToken().substring(3);
      trace("adding '" + elem + "'");
      // Trimming happens after the prefix is cut, so a space after a comma counts toward the
      // prefix: in "abcKEY1, xyKEY2" the second token " xyKEY2" yields "KEY2".
      elem = elem.trim();
      errorHt.put(elem, elem);
   }
   // Fixes must be matched while fix values are still message names, so this goes before the
   // string lookup.
   matchFixesForErrors();
   generateErrorAndFixStrings();
   trace("at end of parseMsgData, errorHt contains");
   Enumeration e = errorHt.keys();
   Object k;
   while (e.hasMoreElements()) {
    k = e.nextElement();
    trace("key = '" + k + "', elem = '" + errorHt.get(k) + "'");
   }
   trace("and, fixHt contains");
   e = fixHt.keys();
   while (e.hasMoreElements()) {
    k = e.nextElement();
    trace("key = '" + k + "', elem = '" + fixHt.get(k) + "'");
   }
  }

  //
  // Iterate over errorHt and find exact match for each error string.
  //
  protected void matchFixesForErrors() throws Exception {
   // Matching ignores case. An error with no listed fix gets no entry, so the fix list can be
   // shorter than the error list; an existing fix for the same key is overwritten.
   Enumeration temp = errorHt.keys();
   String key;
   String fix;
   while (temp.hasMoreElements()) {
      key = (String) temp.nextElement();
      //
      // Need to get a match for each error
      //
      fix = null;
      if (key.equalsIgnoreCase("IEU_DIAG_WORK_NO_FROM") || key.equalsIgnoreCase("IEU_DIAG_WORK_FROM_INVALID")){
    fix ="IEU_DIAG_WORK_NO_FROM_FIXMSG";
      } else if (key.equalsIgnoreCase("IEU_DIAG_WORK_NO_TO") || key.equalsIgnoreCase("IEU_DIAG_WORK_TO_INVALID")) {
    fix ="IEU_DIAG_WORK_NO_TO_FIXMSG";

      } else if (key.equalsIgnoreCase("IEU_DIAG_NO_USER") || key.equalsIgnoreCase("IEU_DIAG_USER_INVALID")) {
    fix ="IEU_DIAG_NO_USERID_FIXMSG";
      } else if (key.equalsIgnoreCase("IEU_DIAG_NO_RESP") || key.equalsIgnoreCase("IEU_DIAG_RESP_INVALID")) {
    fix ="IEU_DIAG_NO_RESP_FIXMSG";
      } else if (key.equalsIgnoreCase("IEU_DIAG_DB_CONN_ERROR")) {
    fix ="IEU_DIAG_DB_CONN_FIXMSG";
      } else if (key.equalsIgnoreCase("IEU_DIAG_NO_RESOURCEID")) {
    fix ="IEU_DIAG_NO_RESOURCEID_FIXMSG";
      } else if (key.equalsIgnoreCase("IEU_DIAG_NO_RESP_USER")) {
    fix ="IEU_DIAG_NO_RESP_USER_FIXMSG";
      } else if (key.equalsIgnoreCase("IEU_DIAG_NO_SVRS")) {
    fix ="IEU_DIAG_NO_SVRS_FIXMSG";
      } else if (key.equalsIgnoreCase("IEU_DIAG_NO_SVR_GROUP")) {
    fix ="IEU_DIAG_NO_SVR_GROUP_FIXMSG";
      } else if (key.equalsIgnoreCase("IEU_DIAG_PROFILE_INVALID")) {
    fix ="IEU_DIAG_PROFILE_FIXMSG";
      } else if (key.equalsIgnoreCase("IEU_DIAG_NO_MEDIA") || key.equalsIgnoreCase("IEU_DIAG_NO_MEDIAS_ENABLED")) {
    fix ="IEU_DIAG_NO_MEDIA_FIXMSG";
      } else if (key.equalsIgnoreCase("IEU_DIAG_MORE_ENTRIES")) {
    fix ="IEU_DIAG_MORE_ENTRIES_FIXMSG";
      } else if (key.equalsIgnoreCase("IEU_DIAG_ENUM_FAIL_FIXIT")) {
    fix ="IEU_DIAG_ENUM_FAIL_FIXMSG";
      }

      trace("match, fix = '" + fix + "'");
      if (fix != null) {
    fixHt.put( key,  fix);
      }

   }

  }


  /**
   * Callers still build their message strings even though nothing is written.
   */
  protected void trace(String s) {
     // Tracing is currently disabled.
  }


  /**
   * Is the test a fatal error.
   * @return true if the test result is fatal.
   * @see #getError
   */
  public boolean isFatal() {
    return fatalStatus;
  }

  public String getError() {
    //
    // Append our marker to the beginning of any string returned.
    //
    
    StringBuffer buff = new StringBuffer("@html\n");
    // The "@html\n" marker goes ahead of the body on every error, fix and report string.
    buff.append(getErrorInternal());
    return buff.toString();
  }


  /**
   * Two or more entries become an ordered list; one entry is returned bare. With no entries,
   * nextElement throws and the empty buffer is returned. Hashtable order is not insertion order.
   */
  public String getErrorInternal() {
    Enumeration enumer;
    StringBuffer buf = new StringBuffer();

    enumer = errorHt.elements();
    try
    {
      if (errorHt.size() > 1)
      {
        buf.append("<ol>");
        while (enumer.hasMoreElements())
     {
          buf.append("<li>" + (String)enumer.nextElement() + "</li>");
     }
        buf.append("</ol>");
      }
      else
      {
        // A single element -- no <ol> ...</ol>
        buf.append(enumer.nextElement());
      }
    } // endtry
    catch (Exception gete)
    {
      trace("exception in getError()");
      gete.printStackTrace();
    } // endcatch
    return buf.toString();
  }

  /**
   * @return The suggested fix for the error.  The error is described in getError(),
   * see : {@link #getError}.
   */
  public String getFixInfo() {
    //
    // Append our marker to the beginning of any string returned.
    //
    
    StringBuffer buff = new StringBuffer("@html\n");
    buff.append(getFixInfoInternal());
    return buff.toString();
  }

  /**
   * Same layout rules as getErrorInternal, applied to fixHt.
   */
  public String getFixInfoInternal() {
    Enumeration enumer;
    StringBuffer febuf = new StringBuffer();

    enumer = fixHt.elements();
    try
    {
      if (fixHt.size() > 1)
      {
        febuf.append("<ol>");
        while (enumer.hasMoreElements()) febuf.append("<li>" + (String)enumer.nextElement() + "</li>");
        febuf.append("</ol>");
      }
      else
      {
        // A single element -- no <ol> ...</ol>
        febuf.append(enumer.nextElement());
      }
    } // endtry
    catch (Exception gefie)
    {
      trace("exception in getFixInfo()");
      gefie.printStackTrace();
    } // endcatch
    return febuf.toString();
  }

  /**
   * @return A String representation of the report from the test.
   */
  public String getReport() {
    //
    // Append our marker to the beginning of any string returned.
    //
    
    StringBuffer buff = new StringBuffer("@html\n");
    buff.append(report);
    return buff.toString();
  }

  public String getReportInternal() {
    return report;
  }


  /**
   * Every check runs even after one fails, so all problems are reported together.
   */
  protected boolean runTestPrelims() throws Exception
  {
    boolean    passed = true;

    QATestInput uInput = getInput(userNameParam);
    QATestInput uiInput = getInput(respParam);
    userNameValue = uInput.value;
    respValue = uiInput.value;

    // And then check for the things the routine 'cares' about.
    // Each value is expected to start with a DD-MON- date.
    if(!(userNameValue == null || userNameValue.toString().length()==0))
    {
      // A '-' at index 2 or at index 6 passes, then the month is read from indexes 3 to 5:
      // "05-JAN-" passes, "05/JAN/" does not. A value under 6 characters is reported as invalid.
      if (userNameValue.length() >= 6 && (userNameValue.startsWith("-", 2) || userNameValue.startsWith("-", 6)))
      {
        if ((userNameValue.toString().substring(3, 6).equalsIgnoreCase("JAN")) ||
            (userNameValue.toString().substring(3, 6).equalsIgnoreCase("FEB")) ||
            (userNameValue.toString().substring(3, 6).equalsIgnoreCase("MAR")) ||
            (userNameValue.toString().substring(3, 6).equalsIgnoreCase("APR")) ||
            (userNameValue.toString().substring(3, 6).equalsIgnoreCase("MAY")) ||
            (userNameValue.toString().substring(3, 6).equalsIgnoreCase("JUN")) ||
            (userNameValue.toString().substring(3, 6).equalsIgnoreCase("JUL")) ||
            (userNameValue.toString().substring(3, 6).equalsIgnoreCase("AUG")) ||
            (userNameValue.toString().substring(3, 6).equalsIgnoreCase("SEP")) ||
            (userNameValue.toString().substring(3, 6).equalsIgnoreCase("OCT")) ||
            (userNameValue.toString().substring(3, 6).equalsIgnoreCase("NOV")) ||
            (userNameValue.toString().substring(3, 6).equalsIgnoreCase("DEC")))
        {
        }
        else
        {
          errorHt.put("IEU_DIAG_WORK_FROM_INVALID","IEU_DIAG_WORK_FROM_INVALID");
          passed = false;
        }
      } else
      {
        errorHt.put("IEU_DIAG_WORK_FROM_INVALID","IEU_DIAG_WORK_FROM_INVALID");
        passed = false;
      }
    }
    else
    {
      // An empty first input is reported with the FROM keys and the second with the TO keys.
      errorHt.put( "IEU_DIAG_WORK_NO_FROM",  "IEU_DIAG_WORK_NO_FROM" );
      passed = false;
    }

    if(!(respValue == null || respValue.toString().length()==0))
    {
      if (respValue.length() >= 6 && (respValue.startsWith("-", 2) || respValue.startsWith("-", 6)))
      {
        if ((respValue.toString().substring(3, 6).equalsIgnoreCase("JAN")) ||
        (respValue.toString().substring(3, 6).equalsIgnoreCase("FEB")) ||
        (respValue.toString().substring(3, 6).equalsIgnoreCase("MAR")) ||
        (respValue.toString().substring(3, 6).equalsIgnoreCase("APR")) ||
        (respValue.toString().substring(3, 6).equalsIgnoreCase("MAY")) ||
        (respValue.toString().substring(3, 6).equalsIgnoreCase("JUN")) ||
        (respValue.toString().substring(3, 6).equalsIgnoreCase("JUL")) ||
        (respValue.toString().substring(3, 6).equalsIgnoreCase("AUG")) ||
        (respValue.toString().substring(3, 6).equalsIgnoreCase("SEP")) ||
        (respValue.toString().substring(3, 6).equalsIgnoreCase("OCT")) ||
        (respValue.toString().substring(3, 6).equalsIgnoreCase("NOV")) ||
        (respValue.toString().toString().substring(3, 6).equalsIgnoreCase("DEC")))
        {
        }
        else
        {
          errorHt.put("IEU_DIAG_WORK_TO_INVALID","IEU_DIAG_WORK_TO_INVALID");
          passed = false;
        }
      } else
     {
        errorHt.put("IEU_DIAG_WORK_TO_INVALID","IEU_DIAG_WORK_TO_INVALID");
        passed = false;
      }
    }
    else
    {
      errorHt.put( "IEU_DIAG_WORK_NO_TO",  "IEU_DIAG_WORK_NO_TO" );
      passed = false;
    }



    // A fresh connection is tried first, with the shared one as fallback; doPostTestCleanup
    // releases whichever is held.
    conn = (OracleConnection)TransactionScope.getNewConnection();
    if (conn == null) conn = (OracleConnection)TransactionScope.getConnection();
    if (conn == null)
    {
      errorHt.put( "IEU_DIAG_DB_CONN_ERROR",  "IEU_DIAG_DB_CONN_ERROR" );
      trace("failed to get db connection ");
      passed = false;
    }



    if (!passed)
    {
      // Errors and fixes are only turned into text when a check failed.
      matchFixesForErrors();
      generateErrorAndFixStrings();
    }

    return passed;

  }


  protected boolean doPostTestCleanup() throws Exception {

    if (conn != null) {
     TransactionScope.releaseConnection(conn);
        // Clearing the field keeps a second cleanup from releasing the same connection again.
        conn = null;
    }
      return true;
  }

    /**
   * Report the version of this test.
   * @return The version of this test.
   */
   public Version getVersion() {return super.getVersion();}

      /**
   * Get the test mode.
   * @return The test mode.
   */
     public Integer getTestMode() {return super.getTestMode();}

     /**
   * Return all dependencies of this test.
   * @return A String[] of other dependencies.
   */
    public String[] getDependencies(){return super.getDependencies();}

    /**
   * Return true if the test has dependencies, false otherwise.
   * @return boolean A boolean stating whether the test has depenencies or not.
   */
    public boolean hasDependencies() {return super.hasDependencies();}

     /**
      * return true if this test is going to be pipelined.
      * @return boolean pipelinning or not
      */
     public boolean isDependencyPipelined() {return super.isDependencyPipelined();}

     /**
   * Return the output values for this test.
   * @return A Hashtable containing the output values for this test.
   */
   public Hashtable getOutputValues() {return super.getOutputValues();}

    /**
   * Get the input values for a particular input.
   * @param s The name of the input.
   * @return The QATestInput associated with the name.
   * @see QATestInput
   */
  public QATestInput getInput(String s) {return super.getInput(s);}

    /**
   * Get the names of the inputs for this test.
   * @return The names of inputs required by this test.
   * @see QATestInput
   */
  public String[] getInputNames() {return super.getInputNames();}

    /**
   * Get the values of the Inputs as a Hashtable.
   * @return A Hashtable with values for each input.
   * @see QATestInput
   */
  public Hashtable getInputValues() {return super.getInputValues();}

    /**
   * Sets the values of the Inputs as a Hashtable.
   * @param ht A Hashtable with all values for the defined input.
   * @see QATestInput
   */
  public void setInputValues(Hashtable ht) {super.setInputValues(ht);}

    /**
   * Add an input to the test case.
   * @param q The input to add.
   * @see QATestInput
   */
  protected void addInput(QATestInput q) {super.addInput(q);}

  protected static String cnm = "WorkRepositoryDDiagBase - ";
  protected String regionName="IEU_DIAGNOSTICS";
  protected Hashtable errorHt = new Hashtable();
  protected Hashtable fixHt = new Hashtable();
  protected String report = new String("");
  protected Region rgn;
  protected String[] prompts;
  protected boolean fatalStatus = false;
  protected HttpServletRequest request;
  protected HttpServletResponse response;

  public final static String RCS_ID = "$Header: WorkRepositoryDDiagBase.java 120.6 2008/07/07 06:00:54 devuser ship $";

  protected static String APP_NAME = "IEU";

  protected String userNameParam=new String();
  protected String respParam=new String();


  protected OracleConnection conn = null;

  protected String userNameValue = null;
  protected String respValue = null;

}
