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
 * Base class for the ieu diagnostics tests.  It gets the prompts of the
 * ieu diagnostics region from the DB and sets the initial set of
 * errors / fix strings.
 * <p>
 * Contains base methods which are common to all extensions, this
 * includes parseMsgData, setInputValues, runTestPrelims,
 * generateErrorAndFixStrings, matchFixesForErrors and trace.
 * <p>
 *
 */
public abstract class DiagnosticsBase extends QATestImpl
{
	public static final String RCS_ID = "$Header: DiagnosticsBase.java 120.7 2008/07/07 05:56:10 devuser ship $";
	protected static String cnm = "DiagnosticsBase - ";

	protected String regionName = "IEU_DIAGNOSTICS";
	protected Hashtable errorHt = new Hashtable();
	protected Hashtable fixHt = new Hashtable();
	protected String report = new String("");
	protected Region rgn;
	protected String[] prompts;
	protected boolean fatalStatus = false;

	// from extension classes
	protected HttpServletRequest request;
	protected HttpServletResponse response;

	protected static String APP_NAME = "IEU";
	protected String userNameParam = new String();
	protected String respParam= new String();
	protected OracleConnection conn = null;

	// these are the input values for 'userName' and 'responsibility'
	protected String userNameValue = null;
	protected String respValue = null;

	/**
	 * 	Constructor.  Sets two inputs (nameParam and respParam) as parameters.
	 *
	 */
	public DiagnosticsBase() throws Exception
	{
		this(true);
	}

	/**
	 * If no connection is obtained, a DB connection error is recorded and the method returns
	 * before rgn, prompts or the inputs are set. If the session cannot start, it returns without
	 * recording any error.
	 */
	public DiagnosticsBase(boolean addInputs) throws Exception
	{
		OracleConnection errConn;

		// get database connection
		try {
			errConn = (OracleConnection)TransactionScope.getConnection();

		} catch (Exception e)	{
			trace("getNewConnection() threw exception.");
			e.printStackTrace();
			errConn = null;
		}

		if (errConn == null) {
			// set generic error msg
			errorHt.put("IEU_DIAG_DB_CONN_ERROR", "IEU_DIAG_DB_CONN_ERROR");
			fixHt.put("IEU_DIAG_DB_CONN_ERROR", "IEU_DIAG_DB_CONN_FIXMSG");
			generateErrorAndFixStrings();
			trace("failed to get db connection in init()");
			return;
		}

		trace("Try to get a session");
		try	{
			// Need a session to do test
			ServletSessionManager.startStandAloneSession("IEU", true);
		} catch (Exception e) {
			trace("ServletSessionManager.startStandAloneSession() threw exception.");
			e.printStackTrace();
			return;
		}

		Integer  respId;
		Integer application_Id;
		String lang;

		// get a responsibility from the session
		String validResp = GeneralPreference.getCurrentResponsibilityIDForCurrentUser();
		// Fallback order is the current responsibility, then the user's default, then the first
		// valid system one. A non-numeric id makes Integer.valueOf throw, and an empty array
		// throws on [0]. Both leave the constructor.
		if (validResp == null)
		{
			// need to get a resp for the dialog that is being displayed
			 validResp = GeneralPreference.getDefaultUserResponsibility();

			 // if no defaultResp for current user, take the system default
			 if (validResp == null)
			   validResp = GeneralPreference.getValidRespID()[0];
		}
		respId = Integer.valueOf(validResp);

		application_Id = new Integer(696);
		lang = GeneralPreference.getDefaultLanguage();

		trace("resp = " + validResp + ", app = " + application_Id + ",lang = " + lang);

		rgn = Region.getRegion(errConn, regionName, respId, application_Id, lang);
		prompts = rgn.getPrompts(errConn, lang);

		// names of the two inputs that may be added to derivative test objects
		if (addInputs)
		{
			// This prompt text becomes the input name that runTestPrelims later looks up, so input
			// names depend on the region's prompts.
			userNameParam = prompts[0];

			// need to do this since other (customized) prompts are extending
			// this test (but return the wrong message
			respParam = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_LAU_RI");
			addInput(new QATestInput(userNameParam));
			addInput(new QATestInput(respParam, new RespLovImpl()));
		}

		isDependencyPipelined = false;

		// done with the session
		ServletSessionManager.endStandAloneSession();
		TransactionScope.releaseConnection(errConn);
	}

	/**
	 * This routine replaces the message names held in errorHt and fixHt
	 * with their message texts.
	 */
	protected void generateErrorAndFixStrings()
		throws Exception
	{
		// entry "1" already holds text; other keys are message names
		Enumeration e1 = errorHt.keys();
		// errorHt entries map a name to itself and are looked up by key, so repeat calls give the
		// same text. The "1" entry is passed through unchanged.
		while (e1.hasMoreElements())
		{
			String keold = (String)e1.nextElement();
			String ke;
			if (keold.equals("1")) {
				ke = (String)errorHt.get("1");
			} else {
				ke = AOLMessageManager.getMessageSt(APP_NAME, keold);
			}
			trace("AOLMessageManager returned \'" + ke + "\' for \'" + keold + "\'");
			errorHt.put(keold, ke);
		}

		Enumeration e2 = fixHt.keys();
		while (e2.hasMoreElements())
		{
			String keold = (String)e2.nextElement();

			String ke2 = (String)fixHt.get(keold);
			// fixHt is looked up by value, the fix message name. Calling this again would look up
			// the already translated text as a name, so call it once after each set of fix names
			// is added.
			ke2 = AOLMessageManager.getMessageSt(APP_NAME, ke2);
			trace("AOLMessageManager returned \'" + ke2 + "\' for \'" + (String)fixHt.get(keold) + "\'");
			fixHt.put(keold, ke2);
		}
	}

	/**
	 * Parses MsgStack message.  Content of messages is separated by
	 * commas.
	 *
	 * @param msgData
	 */
	protected void parseMsgData(String msgData) throws Exception
	{
		if (msgData == null)
			return;

		// Empty tokens between consecutive commas are skipped. Example: "AB:X,CD:Y" gives "X" and
		// "Y". A space after a comma counts toward the three dropped characters, and a token
		// shorter than three characters throws StringIndexOutOfBoundsException.
		StringTokenizer st = new StringTokenizer(msgData, ",");
		int num = st.countTokens();

		while (num > 0)
		{
			// drop the three-character prefix of each message
			// and trim if necessary
			String msgTokenName = st.nextToken().substring(3);
			trace("adding \'" + msgTokenName + "\'");


			msgTokenName = msgTokenName.trim();
			errorHt.put(msgTokenName, msgTokenName);
			--num;
		}

		matchFixesForErrors();
		generateErrorAndFixStrings();

		trace("at end of parseMsgData, errorHt contains");
		for (Enumeration e = errorHt.keys(); e.hasMoreElements(); )
		{
			Object key = e.nextElement();
			trace("key = \'" + key + "\', elem = \'" + errorHt.get(key)+"\'");
		}

		trace("and, fixHt contains");

		for (Enumeration e = fixHt.keys(); e.hasMoreElements(); )
		{
			Object key = e.nextElement();
			trace("key = \'" + key + "\', elem = \'" + fixHt.get(key)+"\'");
		}
	}

	/**
	 * This routine will match an error message in errorHt
	 * with a corresponding fix string in fixHt.
	 *
	 */
	protected void matchFixesForErrors() throws Exception
	{
		// Matching ignores case. An error with no known fix gets no fixHt entry. A fix is stored
		// under the same key as its error.
		for (Enumeration e = errorHt.keys(); e.hasMoreElements(); )
		{
			String ky = (String)e.nextElement();

			String fix = null;

			// first, handle insession errors
			if (ky.equalsIgnoreCase("IEU_DIAG_NO_USER") ||
				ky.equalsIgnoreCase("IEU_DIAG_USER_INVALID"))
			{
				fix = "IEU_DIAG_NO_USERID_FIXMSG";
			}
			else if (ky.equalsIgnoreCase("IEU_DIAG_NO_RESP") ||
					 ky.equalsIgnoreCase("IEU_DIAG_RESP_INVALID"))
			{
				fix = "IEU_DIAG_NO_RESP_FIXMSG";
			}
			else if (ky.equalsIgnoreCase("IEU_DIAG_DB_CONN_ERROR"))
			{
				fix="IEU_DIAG_DB_CONN_FIXMSG";
			}
			else if (ky.equalsIgnoreCase("IEU_DIAG_NO_RESOURCEID"))
			{
				fix="IEU_DIAG_NO_RESOURCEID_FIXMSG";
			}
			else if (ky.equalsIgnoreCase("IEU_DIAG_NO_RESP_USER"))
			{
				fix="IEU_DIAG_NO_RESP_USER_FIXMSG";
			}
			else if (ky.equalsIgnoreCase("IEU_DIAG_NO_SVRS"))
			{
				fix = "IEU_DIAG_NO_SVRS_FIXMSG";
			}
			else if (ky.equalsIgnoreCase("IEU_DIAG_NO_SVR_GROUP"))
			{
				fix = "IEU_DIAG_NO_SVR_GROUP_FIXMSG";
			}
			else if (ky.equalsIgnoreCase("IEU_DIAG_PROFILE_INVALID"))
			{
				fix = "IEU_DIAG_PROFILE_FIXMSG";
			}
			else if (ky.equalsIgnoreCase("IEU_DIAG_NO_MEDIA") ||
					 ky.equalsIgnoreCase("IEU_DIAG_NO_MEDIAS_ENABLED"))
			{
				fix = "IEU_DIAG_NO_MEDIA_FIXMSG";
			}
			else if (ky.equalsIgnoreCase("IEU_DIAG_MORE_ENTRIES"))
			{
				fix = "IEU_DIAG_MORE_ENTRIES_FIXMSG";
			}
			else if (ky.equalsIgnoreCase("IEU_DIAG_ENUM_FAIL_FIXIT"))
			{
				fix = "IEU_DIAG_ENUM_FAIL_FIXMSG";
			}

			trace("match, fix = \'" + fix + "\'");
			if (fix != null)
				fixHt.put(ky, fix);
		}
	}

	/**
	 * Empty body, so every trace call is a no-op unless overridden.
	 */
	protected void trace(String msg)
	{
	}

	public boolean isFatal()
	{
		return fatalStatus;
	}

	public String getError()
	{
		StringBuffer sb = new StringBuffer("@html\n");
		sb.append(getErrorInternal());
		return sb.toString();
	}

	public String getErrorInternal()
	{
		StringBuffer errorStr = new StringBuffer();
		Enumeration e = errorHt.elements();
		try
		{
			// Hashtable order is unspecified, so list order is too. A single entry is returned as
			// plain text. With no entries, nextElement throws NoSuchElementException, which is
			// caught, and the result is "".
			if (errorHt.size() > 1)
			{
				errorStr.append("<ol>");
				while(e.hasMoreElements())
				{
					errorStr.append("<li>" + (String)e.nextElement() + "</li>");
				}
				errorStr.append("</ol>");
			}
			else
			{
				Object o = e.nextElement();
				errorStr.append(o);
			}
		}
		catch (Exception exp)
		{
			trace("exception in getError()");
			exp.printStackTrace();
		}

		return errorStr.toString();
	}

	public String getFixInfo()
	{
		StringBuffer sb = new StringBuffer("@html\n");
		sb.append(getFixInfoInternal());
		return sb.toString();
	}

   public String getFixInfoInternal()
   {
		StringBuffer fixStr = new StringBuffer();

		Enumeration e = fixHt.elements();

		try
		{
			// Same rules as getErrorInternal: unordered list for several entries, plain text for
			// one, "" for none.
			if (fixHt.size() > 1)
			{
				fixStr.append("<ol>");
				while(e.hasMoreElements())
				{
					fixStr.append("<li>"+(String)e.nextElement()+"</li>");
				}
				fixStr.append("</ol>");
			}
			else
			{
				fixStr.append(e.nextElement());
			}
		}
		catch (Exception exp)
		{
			trace("exception in getFixInfo()");
			exp.printStackTrace();
		}

	   return fixStr.toString();
   }

   public String getReport()
   {
   	StringBuffer sb = new StringBuffer("@html\n");
   	sb.append(report);
   	return sb.toString();
   }

   public String getReportInternal()
   {
	 return report;
   }

   /**
    * A blank user name or responsibility only records an error. The return value comes from the
    * connection check alone.
    */
   protected boolean runTestPrelims() throws Exception
   {
		QATestInput nameInput = getInput(userNameParam);
		QATestInput respInput = getInput(respParam);
		userNameValue = nameInput.value;
		respValue = respInput.value;

		boolean goodUserName = true;

		if (userNameValue == null || userNameValue.toString().length() ==0)
		{
			errorHt.put("IEU_DIAG_NO_USER", "IEU_DIAG_NO_USER");
			goodUserName = false;
		}

		if (respValue == null || respValue.toString().length() == 0)
		{
			errorHt.put("IEU_DIAG_NO_RESP", "IEU_DIAG_NO_RESP");
			goodUserName = false;
		}

		return runTestPrelimsNoUser();
   }

   protected boolean runTestPrelimsNoUser() throws Exception
   {
		boolean ret = true;
		// Tries a fresh connection first, then the shared one. doPostTestCleanup releases it.
		conn = (OracleConnection)TransactionScope.getNewConnection();

		// try again if necessary
		if (conn == null) {
			conn = (OracleConnection)TransactionScope.getConnection();
		}

		if (conn == null)
		{
			// get generic, db connect error
			// can't retrieve real error from these objects
			errorHt.put("IEU_DIAG_DB_CONN_ERROR", "IEU_DIAG_DB_CONN_ERROR");
			trace("failed to get db connection ");
			ret = false;
		}

		// generate messages for tests that fail at this point
		if (!ret)
		{
			// Fix messages are only generated when prelims fail. On success, errors recorded above
			// stay as message names.
			matchFixesForErrors();
			generateErrorAndFixStrings();
		}

		return ret;
   }


   public Version getVersion()
   {
	   return super.getVersion();
   }


   protected boolean doPostTestCleanup() throws Exception
   {
	  if (conn != null)
	  {
		  // Set to null after release so a second cleanup call does not release it again.
		  TransactionScope.releaseConnection(conn);
		  conn = null;
	  }

	  return true;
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

   public QATestInput getInput(String nm)
   {
	   return super.getInput(nm);
   }

   public String[] getInputNames()
   {
	   return super.getInputNames();
   }

   public Hashtable getInputValues()
   {
	   return super.getInputValues();
   }

   public void setInputValues(Hashtable vals)
   {
	   super.setInputValues(vals);
   }

   protected void addInput(QATestInput input)
   {
	   super.addInput(input);
   }
}
