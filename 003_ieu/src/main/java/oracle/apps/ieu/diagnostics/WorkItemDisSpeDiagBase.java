/*
 * Provides shared setup, input checks and error reporting for diagnostic tests built on QATestImpl
 * that take three inputs: a name and two values checked as From and To dates of the form two
 * characters, hyphen, three-letter month. On its normal path the constructor borrows a connection
 * and a standalone session only to read the prompts that name the inputs, then releases both.
 * runTestPrelims reads the inputs, records failures as message names in errorHt, and opens the
 * connection kept in conn. On failure it pairs each error with a fix name in fixHt and swaps the
 * names in both tables for message text. getError and getFixInfo render those tables as HTML, and
 * doPostTestCleanup releases conn.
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

public abstract class WorkItemDisSpeDiagBase extends QATestImpl
{
  public static final String RCS_ID = "$Header: WorkItemDisSpeDiagBase.java 120.9 2008/07/07 05:58:54 jdoe ship $";
protected static String cnm = "WorkItemUnDisDiagBase - ";
protected String regionName = "IEU_DIAGNOSTICS";
/**
 * Maps an error message name to what is shown for it. The value starts as the name itself and is
 * replaced by message text in generateErrorAndFixStrings. Key "1" is special: its value is kept as
 * given.
 */
protected Hashtable errorHt = new Hashtable();
/**
 * Keyed by the same error names as errorHt; each value is first a fix message name, then its text,
 * so every fix lines up with the error that caused it.
 */
protected Hashtable fixHt = new Hashtable();
/**
 * Stays empty unless a subclass assigns it, since nothing here writes to it.
 */
protected String report = new String("");

protected Region rgn ;
/**
 * Region prompts read once in the constructor; entries 45 and 46 become the second and third input
 * names.
 */
protected String prompts[] ;

/**
 * Nothing here sets this to true, so isFatal returns false unless a subclass changes it.
 */
protected boolean fatalStatus = false;

  protected HttpServletRequest request;
  protected HttpServletResponse response;
  protected static String APP_NAME = "IEU";
  /**
   * These three strings are the input names; runTestPrelims passes the same strings to getInput,
   * so they must match what the constructor registered.
   */
  protected String groupNameParam = new String();
  protected String userNameParam = new String();
  protected String respParam = new String();

  protected OracleConnection conn = null ;
  protected String groupNameValue = null;
  protected String userNameValue = null;
  protected String respValue = null;

  public WorkItemDisSpeDiagBase()  throws Exception
  {
    OracleConnection tmpConn = null ;
    try
    {
        tmpConn = (OracleConnection)TransactionScope.getConnection();
    }
    catch (Exception ex)
    {
      trace("getNewConnection() threw exception.");
      ex.printStackTrace();
      tmpConn = null ;
    }

    // With no connection, the DB error is turned into text at once and the constructor stops
    // before registering any inputs, leaving rgn and prompts null.
    if (tmpConn == null)
    {
        errorHt.put( "IEU_DIAG_DB_CONN_ERROR", "IEU_DIAG_DB_CONN_ERROR");
        fixHt.put( "IEU_DIAG_DB_CONN_ERROR", "IEU_DIAG_DB_CONN_FIXMSG");
        generateErrorAndFixStrings();
        trace("failed to get db connection in init()");
        return;
    }

    trace( "Try to get a session");

    // Start a standalone session rather than one on top of the existing session
    try {
      ServletSessionManager.startStandAloneSession( "IEU", true);
    }
    catch (Exception ex) {
      trace("ServletSessionManager.startStandAloneSession() threw exception." );
      ex.printStackTrace();
      return;
    }

    // Falls back from the current responsibility to the user's default and then to the first valid
    // one. Integer.valueOf below throws NumberFormatException if the chosen value is not numeric.
    String resp = GeneralPreference.getCurrentResponsibilityIDForCurrentUser();
    if (resp == null)
    {
        resp = GeneralPreference.getDefaultUserResponsibility() ;
    }
    if (resp == null)
    {
        resp = GeneralPreference.getValidRespID()[0] ;
    }

    Integer respId = Integer.valueOf(resp);
    Integer appId =  new Integer(696);

    String lang = GeneralPreference.getDefaultLanguage() ;
    trace("resp = " + resp + ", app = " + appId + ",lang = " + lang);

    // The region is read through tmpConn, which must stay open until the release at the end of the
    // constructor.
    rgn = Region.getRegion( tmpConn, regionName, respId, appId, lang);
    prompts = rgn.getPrompts( tmpConn, lang);
    

    groupNameParam = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_NEW_UN");
    userNameParam = prompts[45] ;
    respParam = prompts[46] ;

    // Order of registration is the order of the test's inputs: name, From date, To date.
    addInput( new QATestInput( groupNameParam));
    addInput( new QATestInput( userNameParam));
    addInput( new QATestInput( respParam));

    isDependencyPipelined = false;

    // clean up the session and release the connection
    ServletSessionManager.endStandAloneSession();
    TransactionScope.releaseConnection( tmpConn );
 }


  //**********************************************************************
  // Generate error and fix strings
  //**********************************************************************
protected void generateErrorAndFixStrings() throws Exception
{
    // Calling put on a key already present only replaces its value, so the enumeration still walks
    // the same set of keys.
    for (Enumeration e = errorHt.keys(); e.hasMoreElements();)
    {
        String name = (String) e.nextElement() ;
        String errorString ;
        if (name.equals("1"))
        {
            errorString = (String) errorHt.get("1") ;
        }
        else
            errorString = AOLMessageManager.getMessageSt( APP_NAME, name ) ;

        trace("AOLMessageManager returned '" + errorString + "' for '" + name + "'") ;
        errorHt.put( name, errorString) ;
    }

    // Fix names are looked up by value, not by key, because the key is the error name that the fix
    // answers.
    for (Enumeration e = fixHt.keys(); e.hasMoreElements();)
    {
        String fixKeyString = (String) e.nextElement() ;
        String name = (String) fixHt.get(fixKeyString);
        String fixString = AOLMessageManager.getMessageSt( APP_NAME, name );
        trace("AOLMessageManager returned '" + fixString + "' for '" + name + "'") ;
        fixHt.put( fixKeyString, fixString) ;
    }
}


protected void parseMsgData( String msgData) throws Exception
{
    //Firstly check for null msgData
    if (msgData==null) return;

    // Each comma-separated token loses its first three characters and is then trimmed, so "ab:
    // IEU_DIAG_NO_SVRS" becomes "IEU_DIAG_NO_SVRS". A token shorter than three characters makes
    // substring throw.
    StringTokenizer st = new StringTokenizer( msgData, ",");
    int nTokens = st.countTokens() ;
    int i = nTokens;
    while (i > 0)
    {
        String mQName = st.nextToken();
        mQName = mQName.substring(3);
        trace("adding '" + mQName + "'");
        mQName =mQName.trim();
        errorHt.put(mQName, mQName);
        i--;
     }

    // Fixes must be matched while errorHt still holds message names; generateErrorAndFixStrings
    // then replaces those names with text.
    matchFixesForErrors() ;
    generateErrorAndFixStrings() ;

    trace("at end of parseMsgData, errorHt contains");
    for (Enumeration e = errorHt.keys(); e.hasMoreElements();)
    {
        Object key = e.nextElement() ;
        trace("key = '" + key + "', elem = '" + errorHt.get(key) + "'");
    }

    trace("and, fixHt contains");
    for (Enumeration e = fixHt.keys(); e.hasMoreElements();)
    {
        Object key = e.nextElement() ;
        trace("key = '" + key + "', elem = '" + fixHt.get(key) + "'");
    }
}


protected void matchFixesForErrors() throws Exception
{
    for (Enumeration e = errorHt.keys(); e.hasMoreElements();)
    {
        String errorKeyString = (String) e.nextElement() ;
        String fixKeyString = null ;

        // Comparison ignores case, and several errors share one fix name. An error with no case
        // here, such as key "1", gets no fix entry.
        if ((errorKeyString.equalsIgnoreCase("IEU_DIAG_WORK_NO_FROM")) ||
        (errorKeyString.equalsIgnoreCase("IEU_DIAG_WORK_FROM_INVALID")))
        {
            fixKeyString = "IEU_DIAG_WORK_NO_FROM_FIXMSG";
        }
        else if ((errorKeyString.equalsIgnoreCase("IEU_DIAG_WORK_NO_TO")) ||
        (errorKeyString.equalsIgnoreCase("IEU_DIAG_WORK_TO_INVALID")))
        {
            fixKeyString = "IEU_DIAG_WORK_NO_TO_FIXMSG";
        }
        else if ((errorKeyString.equalsIgnoreCase("IEU_DIAG_NEW_NO_USERNAME")) ||
        (errorKeyString.equalsIgnoreCase("IEU_DIAG_USER_INVALID")))
        {
            fixKeyString = "IEU_DIAG_NO_USERID_FIXMSG";
        }
       else if ((errorKeyString.equalsIgnoreCase("IEU_DIAG_NO_RESP")) ||
        (errorKeyString.equalsIgnoreCase("IEU_DIAG_RESP_INVALID")))
        {
            fixKeyString = "IEU_DIAG_NO_RESP_FIXMSG";
        }
       else if ((errorKeyString.equalsIgnoreCase("IEU_DIAG_DB_CONN_ERROR")))
         {
             fixKeyString = "IEU_DIAG_DB_CONN_FIXMSG";
        }
       else if ((errorKeyString.equalsIgnoreCase("IEU_DIAG_NO_RESOURCEID")))
         {
             fixKeyString = "IEU_DIAG_NO_RESOURCEID_FIXMSG";
        }
         else if ((errorKeyString.equalsIgnoreCase("IEU_DIAG_NO_RESP_USER")))
         {
             fixKeyString = "IEU_DIAG_NO_RESP_USER_FIXMSG";
        }
         else if ((errorKeyString.equalsIgnoreCase("IEU_DIAG_NO_SVRS")))
        {
            fixKeyString = "IEU_DIAG_NO_SVRS_FIXMSG";
        }
        else if ((errorKeyString.equalsIgnoreCase("IEU_DIAG_NO_SVR_GROUP")))
        {
            fixKeyString = "IEU_DIAG_NO_SVR_GROUP_FIXMSG";
        }
        else if ((errorKeyString.equalsIgnoreCase("IEU_DIAG_PROFILE_INVALID")))
        {
            fixKeyString = "IEU_DIAG_PROFILE_FIXMSG";
        }
        else if ((errorKeyString.equalsIgnoreCase("IEU_DIAG_NO_MEDIA")) ||
        (errorKeyString.equalsIgnoreCase("IEU_DIAG_NO_MEDIAS_ENABLED")))
        {
            fixKeyString = "IEU_DIAG_NO_MEDIA_FIXMSG";
        }
        else if ((errorKeyString.equalsIgnoreCase("IEU_DIAG_MORE_ENTRIES")))
        {
            fixKeyString = "IEU_DIAG_MORE_ENTRIES_FIXMSG";
        }
        else if ((errorKeyString.equalsIgnoreCase("IEU_DIAG_ENUM_FAIL_FIXIT")))
        {
            fixKeyString = "IEU_DIAG_ENUM_FAIL_FIXMSG";
        }

        trace("match, fix = '" + fixKeyString + "'");

        // The fix is stored under the error key rather than the fix name, so two errors sharing a
        // fix each get their own copy.
        if (fixKeyString != null)
            fixHt.put(errorKeyString, fixKeyString);
    }
}


/**
 * Discards its message; trace output appears only if a subclass overrides this protected method.
 */
protected void trace(String s)
{
}      

/** <code>isFatal</code> tells whether the diagnostic test cannot be run
    successfully in this environment */
public boolean isFatal()
{
    return fatalStatus;
}

public String getError()
{
    // The "@html" first line goes before the body; getErrorInternal returns the body alone.
    StringBuffer out = new StringBuffer("@html\n");
    out.append(getErrorInternal());
    return out.toString();
}


public String getErrorInternal()
{
    StringBuffer out = new StringBuffer();
    Enumeration el = errorHt.elements();

    try
    {
        // Two or more errors become an ordered HTML list in Hashtable enumeration order, not
        // insertion order. One error is written bare. With none, nextElement throws
        // NoSuchElementException, which is caught, so the result is empty.
        if (errorHt.size() > 1)
	{
	    out.append("<ol>");
   
            while( el.hasMoreElements() )
            {
	        out.append("<li>" + (String)el.nextElement() + "</li>");
            }
	    out.append("</ol>");
        }
        else
            out.append(el.nextElement());

    }
    catch (Exception e)
    {
        trace("exception in getError()");
        e.printStackTrace();
    }

    return out.toString();
}


public String getFixInfo()
{
    StringBuffer out = new StringBuffer("@html\n");
    out.append(getFixInfoInternal());
    return out.toString();
}


public String getFixInfoInternal()
{
    StringBuffer out = new StringBuffer();
    Enumeration el = fixHt.elements();

    try
    {
        // Same rendering rules as getErrorInternal: a list for two or more fixes, one bare entry,
        // or empty output when there are none.
        if (fixHt.size() > 1)
	{
	    out.append("<ol>");
   
            while( el.hasMoreElements() )
            {
	         out.append("<li>" + (String)el.nextElement() + "</li>");
            }
	    out.append("</ol>");
        }
        else
            out.append(el.nextElement());
    }
    catch (Exception e)
    {
        trace("exception in getFixInfo()");
        e.printStackTrace();
    }

    return out.toString();
}


public String getReport()
{
    StringBuffer out = new StringBuffer("@html\n");
    out.append(report);
    return out.toString();
}


public String getReportInternal()
{
    return report;
}


// Validates the inputs and opens the connection used by the test
protected boolean runTestPrelims() throws Exception
{
    // Relies on the constructor having registered these inputs; if it returned early, getInput may
    // find none and reading .value fails.
    QATestInput input = getInput(groupNameParam);
    QATestInput input2 = getInput(userNameParam);
    QATestInput input3 = getInput(respParam);

    groupNameValue = input.value;
    userNameValue = input2.value;
    respValue = input3.value;

    boolean success = true;

    // An empty or missing name is recorded as IEU_DIAG_NEW_NO_USERNAME, and checking continues so
    // that every problem is reported together.
    if ((groupNameValue == null) || (groupNameValue.toString().length() == 0))
    {
             errorHt.put("IEU_DIAG_NEW_NO_USERNAME", "IEU_DIAG_NEW_NO_USERNAME");
             success = false;
    }

    int hyphenPos = input2.toString().indexOf("-");
    // For a null To date this is -1, so the leading-hyphen test cannot fire; the null case is
    // reported below instead.
    int hyphenPos2 = (respValue == null) ? -1 : respValue.toString().indexOf("-");


    if ((userNameValue != null) && (userNameValue.toString().length() != 0))
    {
        // Because && binds tighter than ||, the value fails if it starts with a hyphen, is shorter
        // than 7 characters, or has a hyphen at neither index 2 nor index 6. "ab-JAN-cd" has
        // hyphens at 2 and 6, so it passes to the month check.
        if (hyphenPos == 0  || userNameValue.toString().length() < 7 ||
            ( !userNameValue.toString().substring(2,3).equals("-")) &&
            ( !userNameValue.toString().substring(6,7).equals("-")))
      {
      // a leading hyphen, or no hyphen at position 2 or 6 of the From date,
      // makes it invalid
         errorHt.put("IEU_DIAG_WORK_FROM_INVALID", "IEU_DIAG_WORK_FROM_INVALID");
         success = false;
      }
      else
      {
      // else check if it contains a 3-char month based on 3-char month
      // ListOfValues
       if ( (!userNameValue.toString().substring(3,6).equalsIgnoreCase("JAN")) &&
            (!userNameValue.toString().substring(3,6).equalsIgnoreCase("FEB")) &&
            (!userNameValue.toString().substring(3,6).equalsIgnoreCase("MAR")) &&
            (!userNameValue.toString().substring(3,6).equalsIgnoreCase("APR")) &&
            (!userNameValue.toString().substring(3,6).equalsIgnoreCase("MAY")) &&
            (!userNameValue.toString().substring(3,6).equalsIgnoreCase("JUN")) &&
            (!userNameValue.toString().substring(3,6).equalsIgnoreCase("JUL")) &&
            (!userNameValue.toString().substring(3,6).equalsIgnoreCase("AUG")) &&
            (!userNameValue.toString().substring(3,6).equalsIgnoreCase("SEP")) &&
            (!userNameValue.toString().substring(3,6).equalsIgnoreCase("OCT")) &&
            (!userNameValue.toString().substring(3,6).equalsIgnoreCase("NOV")) &&
            (!userNameValue.toString().substring(3,6).equalsIgnoreCase("DEC")))
  // or that the 4th to 6th characters do not match any month
            {
               // For "ab-JAN-cd", substring(3,6) is "JAN", which matches, so no error is added;
               // "ab-XYZ-cd" ends up here.
               errorHt.put("IEU_DIAG_WORK_FROM_INVALID",
                            "IEU_DIAG_WORK_FROM_INVALID");
               success = false;
            }
          }    
         }
         else // if From Date is null or empty
         {
            errorHt.put("IEU_DIAG_WORK_NO_FROM", "IEU_DIAG_WORK_NO_FROM");
           success = false;
         }

  // resp check

    if ((respValue != null) && (respValue.toString().length() != 0))
    {
        // Applies the same format rules as the From date check to the To date.
        if (hyphenPos2 == 0  || respValue.toString().length() < 7 ||
            ( !respValue.toString().substring(2,3).equals("-")) &&
            ( !respValue.toString().substring(6,7).equals("-")))
      {
      // a leading hyphen, or no hyphen at position 2 or 6 of the To date,
      // makes it invalid
         errorHt.put("IEU_DIAG_WORK_TO_INVALID", "IEU_DIAG_WORK_TO_INVALID");
         success = false;
      }
      else
      {
      // else check if it contains a 3-char month based on 3-char month
      // ListOfValues
       if ( (!respValue.toString().substring(3,6).equalsIgnoreCase("JAN")) &&
            (!respValue.toString().substring(3,6).equalsIgnoreCase("FEB")) &&
            (!respValue.toString().substring(3,6).equalsIgnoreCase("MAR")) &&
            (!respValue.toString().substring(3,6).equalsIgnoreCase("APR")) &&
            (!respValue.toString().substring(3,6).equalsIgnoreCase("MAY")) &&
            (!respValue.toString().substring(3,6).equalsIgnoreCase("JUN")) &&
            (!respValue.toString().substring(3,6).equalsIgnoreCase("JUL")) &&
            (!respValue.toString().substring(3,6).equalsIgnoreCase("AUG")) &&
            (!respValue.toString().substring(3,6).equalsIgnoreCase("SEP")) &&
            (!respValue.toString().substring(3,6).equalsIgnoreCase("OCT")) &&
            (!respValue.toString().substring(3,6).equalsIgnoreCase("NOV")) &&
            (!respValue.toString().toString().substring(3,6).equalsIgnoreCase("DEC")))
  // or that the 4th to 6th characters do not match any month
            {
               // Reached when characters 3 to 5 of the To date are not a month abbreviation,
               // compared ignoring case.
               errorHt.put("IEU_DIAG_WORK_TO_INVALID",
                            "IEU_DIAG_WORK_TO_INVALID");
               success = false;
            }
          }
         }
         else // if To Date is null or empty
         {
            errorHt.put("IEU_DIAG_WORK_NO_TO", "IEU_DIAG_WORK_NO_TO");
           success = false;
         }

   // A new connection is preferred, with the shared one as fallback. It is opened even when input
   // checks have already failed, and doPostTestCleanup releases it.
   conn = (OracleConnection)TransactionScope.getNewConnection();
   if( conn == null ) conn = (OracleConnection)TransactionScope.getConnection();
   if( conn == null )
   {
     errorHt.put("IEU_DIAG_DB_CONN_ERROR", "IEU_DIAG_DB_CONN_ERROR");    
     trace( "failed to get db connection ");    
     success = false;
  }

   // Errors are turned into text only on failure, so a passing run leaves errorHt and fixHt
   // untouched.
   if ( success == false )
   {
    matchFixesForErrors() ;
    generateErrorAndFixStrings() ;
   }
    return success ;
}

protected boolean doPostTestCleanup() throws Exception
{
   if ( conn != null )
   {
     TransactionScope.releaseConnection(conn);
     // Clearing conn makes a second cleanup call do nothing.
     conn = null ;
   }

   return true;
}

// Overrides of QATestImpl methods
public Version getVersion()
{
  // Each of these overrides only delegates to QATestImpl and adds no behavior.
  return super.getVersion();
}

public Integer getTestMode()
{
  return super.getTestMode();
}

public String[] getDependencies()
{
  return super.getDependencies();
}

public boolean hasDependencies()
{
  return super.hasDependencies();
}

public boolean isDependencyPipelined()
{
  return super.isDependencyPipelined();
}


public Hashtable getOutputValues()
{
  return super.getOutputValues();
}

public QATestInput getInput(String name)
{
  return super.getInput(name);
}

public String[] getInputNames()
{
  return super.getInputNames();
}

/** <code>getInputValues</code> returns the input values as a Hashtable */
public Hashtable getInputValues()
{
  return super.getInputValues();
}

/** <code>setInputValues</code> sets the input values from the given Hashtable */
public void setInputValues(Hashtable inputValues)
{
  super.setInputValues(inputValues);
}

protected void addInput(QATestInput inputToAdd)
{
  // Each input added here is later found by getInput under its name.
  super.addInput(inputToAdd);
}


}
