package oracle.apps.fnd.framework.jps;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.WindowState;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.LangInfo;
import oracle.apps.fnd.common.Languages;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.util.provider.OAFrameworkProviderUtil;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.i18n.util.SSOMapper;
import oracle.apps.fnd.sso.SessionMgr;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**---------------------------------------------------------------------------
 ** The GenericPortlet class is a utility class from JSR-168 specs. OAGenericPortlet
 ** class extends the functionality of this utility class which fits into
 ** JSR-168 architecture.
 **---------------------------------------------------------------------------
 **/

public class OAGenericPortlet extends GenericPortlet
{
  public static final String  RCS_ID="$Header: OAGenericPortlet.java 120.12.12020000.3 2014/10/13 06:51:01 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.jps>");

  private String              mDbcFullPathFileName;
  private String              mViewDispatchURL;
  private String              mEditPage;
  /**
   * Maps a WSRP portlet handle string to its title. It is shared by all requests on this portlet
   * instance.
   */
  private Hashtable           mPortletTitle = new Hashtable();

  // Constants
  private static final String PORTLET_JSR168                = "jsr168";
  private static final String PORTLET_REFPATH_PREFIX        = "JSR168_";
  private static final String DBC_FILE_NAME                 = "dbcFileName";
  private static final String PORTLET_SESS_ID               = "portSessId";
  private static final String PORTLET_DECRYPT_SESS_ID       = "portDSId";
  private static final String PORTLET_SUBMIT_PARAMS         = "PORTLET_SUBMIT_PARAMS";
  private static final String PORTLET_DEFAULT_EDIT_JSP      = "OA.jsp";
  private static final String OAF_PAGE_REF                  = "page";
  private static final String OAF_RETAIN_AM                 = "retainAM";
  private static final String PORTLET_REF_PATH              = "_referencepath";
  private static final String PORTLET_BACK_URL              = "backURL";
  private static final String PORTLET_TRANSACTION_ID        = "transactionid";
  private static final String DEFAULT_JSP_PATH              = "/";
  private static final String PORTLET_TITLE_PARAM           = "_title";


  public    static final String OA_JSR168_PORTLET_JSP_PATH    = "OAJspPath";
  public    static final String OA_JSR168_PORTLET_JSP_NAME    = "OAJSPName";
  public    static final String OA_JSR168_PORTLET_EDITMODE_PAGE = "editPage";
  public    static final String PORTLET_PREF_TITLE           = "portTitle";



  // Parameters specific to the OAF which needs to be retained for form submits

  private static final String[] OAF_SUBMIT_PARAMS_IN_REQUEST =
    {
    "OAFunc",
    "retainAM",
    "event",
    "transactionid",
    "_ti",
    "longTip",
    "isRTBPopup",
    "baseAppMod",
    "amUsageMode",
    "baseRegionApplId",
    "baseRegionCode",
    "partial",
    "wfItemType",
    "wfProcess",
    "wfItemKey",
    "JRAD_PREVIEW",
    "lovLevel",
    "isEventQueued",
    "sessionid",
    "_si",
    "_FORM",
    "isReadOnlyCustomPopup",
    "oasmacfv"
    };


    // State Retain parameters to support Trees in JSR-168 Portlet

    final String[] treeRetainParams =
    {
      "state",
      "node",
      "selection",
      "source",
      "event"
    };


  /**
   * Key for view-mode submitted parameters, kept in portlet scope.
   */
  private static final String  PORTLET_VIEW_FORM_SUBMIT_PARAMS_KEY   = "prtViewFrmSubParamKey";


  // Constants for button actions
  public static final String FORM_SUBMIT_BUTTON = "_FORM_SUBMIT_BUTTON";
  /**
   * processAction matches these values as prefixes of the submitted button value.
   */
  public static final String[] redirectButtons = new String[] {"Cancel"};

  /**
   * Returns the customization title for the reference path. If there is none, or it is null, it
   * falls back to the user function name of the function named like the portlet. Binds are 1
   * reference path, 2 function name, 3 title out.
   */
  private static final String PORTLET_TITLE_SQL = "DECLARE "+
  "  l_ref_path  VARCHAR2(100) := :1;"+
  "  l_func_name VARCHAR2(480) := :2;"+
  "  l_title     VARCHAR2(100);"+
  "  CURSOR portCust IS "+
  "    SELECT title FROM Icx_Portlet_Customizations "+
  "    WHERE reference_path = l_ref_path;"+
  "  CURSOR portFunc IS "+
  "    SELECT user_function_name FROM  Fnd_Form_Functions_vl "+
  "    WHERE function_name = l_func_name;"+
  "BEGIN "+
  "  OPEN portCust;"+
  "  FETCH portCust INTO l_title;"+
  "  IF portCust%NOTFOUND OR l_title IS NULL THEN "+
  "    OPEN portFunc; "+
  "    FETCH portFunc into l_title; "+
  "    CLOSE portFunc; "+
  "  END IF; "+
  "  CLOSE portCust; "+
  "  :3 := l_title; END;";



  // ----------------------------------------------------------------------
  // Initialize parameters
  // ----------------------------------------------------------------------

  private void initParameters(PortletConfig pConfig)
  {
    setDBCFileName();
    setViewDispatchURL(pConfig);

  }

  // ----------------------------------------------------------------------
  // Set the DBC file
  // ----------------------------------------------------------------------

  private synchronized void setDBCFileName()
  {
    // The DBC file name comes from the JTFDBCFILE system property, read only while the field is
    // null or empty.
    if ((mDbcFullPathFileName == null) || ("".equals(mDbcFullPathFileName)))
    {
        mDbcFullPathFileName=System.getProperty("JTFDBCFILE");
    }
  }


  // ----------------------------------------------------------------------
  // Set the JSP dispatch URL
  // ----------------------------------------------------------------------

  private synchronized void setViewDispatchURL(PortletConfig pConfig)
  {
    Enumeration e = pConfig.getInitParameterNames();
    String jspPath = null;
    String jspName = null;
    StringBuffer initParams = null;
    String paramName;

    // Init parameters other than the JSP path, JSP name and edit page are joined as name=value
    // pairs separated by '&'. They go into the view URL as given, so a=1 and b=2 give "a=1&b=2".
    while(e.hasMoreElements())
    {
      paramName = (String)e.nextElement();
      String paramValue = pConfig.getInitParameter(paramName);
      if (OA_JSR168_PORTLET_JSP_PATH.equals(paramName))
      {
        jspPath = paramValue;
      }
      else if( OA_JSR168_PORTLET_JSP_NAME.equals(paramName) )
      {
        jspName = paramValue;
      }
      else if( OA_JSR168_PORTLET_EDITMODE_PAGE.equals(paramName) )
      {
        mEditPage = paramValue;
      }
      else
      {
        if(initParams == null)
        {
          initParams = new StringBuffer();
        }
        else
        {
          initParams.append('&');
        }

        initParams.append(paramName).append('=').append(paramValue);
      }
    }


    // Build the dispatch URL only if the JSP page is specified

    if( jspName == null )
      return;

    // Default to root

    if( jspPath == null )
    {
      jspPath = DEFAULT_JSP_PATH;
    }

    // This point is reached only with a JSP name; without one mViewDispatchURL stays null and
    // doView throws a PortletException. With path "/" and name "x.jsp" the URL starts
    // "/x.jsp?portRenMode=1&jsr168=Y&".
    StringBuffer dispatchUrl = new StringBuffer();

    // VIEW jsp is appended with the following parameters

    // <JSPPath><JSPName>?portRenMode=1&jsr168=Y&<optionals>

    dispatchUrl.append(jspPath).append(jspName).append('?').
                append("portRenMode").append('=').append("1").append('&').
                append(PORTLET_JSR168).append('=').append("Y").append('&').
                append(initParams);

    mViewDispatchURL = dispatchUrl.toString();
  }




  // ----------------------------------------------------------------------
  // Get the SSO user name of the request
  // ----------------------------------------------------------------------

  private String getSSOUserName(RenderRequest request, RenderResponse response)
  {
    String ssoName = request.getRemoteUser();

    // Strip everything from '[' on when the name contains '[' and ']'.

    if ( ssoName != null &&
          ssoName.indexOf("[") != -1 &&
          ssoName.indexOf("]") != -1)
    {
       // Everything from the first '[' is dropped when both brackets appear, so "JDOE[abc]"
       // becomes "JDOE". A name with only one kind of bracket is kept whole.
       ssoName = ssoName.substring(0,ssoName.indexOf("["));
    }

    return ssoName;
  }

  /**------------------------------------------------------------------------
   ** Initialize user session. If no portal session is stored yet, one is
   ** created for the SSO user. The session is then validated and, in view
   ** mode, the user's access to the portlet function is checked.
   ** Returns an error message, or null on success.
   **------------------------------------------------------------------------
   **/

  private String  initUserSession(RenderRequest request,
                                  RenderResponse response,
                                  WebAppsContext wctx)
  {
    String userSessionId = null;
    String errMsg        = null;
    PortletSession ps    = request.getPortletSession();
    boolean createNew    = false;
    boolean validSess    = false;
    int refCounter       = -1;

    String ssoUser = getSSOUserName(request, response);

    // Locking the portlet session keeps two concurrent renders of the same session from each
    // creating a portal session.
    synchronized(ps)
    {

      // Create user session
      userSessionId = (String)ps.getAttribute(PORTLET_SESS_ID, PortletSession.APPLICATION_SCOPE);


      if( userSessionId == null )
      {
          createNew = true;
      }

      if(createNew == true)
      {
        userSessionId = SessionMgr.createPortalSession(ssoUser, wctx);
        if(userSessionId != null)
        {
          // Use the session cookie value of the context as the
          // portlet session id.

          userSessionId = ((WebAppsContext)wctx).getSessionCookieValue();
          validSess = true;
          ps.setAttribute(PORTLET_SESS_ID, userSessionId, PortletSession.APPLICATION_SCOPE);

          ((WebAppsContext)wctx).getPortalTicket(userSessionId);
        }
        else
        {
          errMsg = "UNABLE TO CREATE PORTLET SESSION";
        }
      }
      else
      {
        // if the session id is available then validate
        validSess = true ;
      }

      if(validSess == true)
      {
        // Validate portal cookieless session and respond
        // accordingly
        //
        validSess = ((WebAppsContext)wctx).validatePortalSession(userSessionId);

        if(validSess)
        {
          refCounter = ((WebAppsContext)wctx).getSessionIdAsInt();

          ((WebAppsContext)wctx).setSessionAttribute("OAFWKPROVIDER", "INVOKED", refCounter);

          // The numeric session id is stored as a decimal string, and doEdit parses it back to
          // create a transaction.
          ps.setAttribute(PORTLET_DECRYPT_SESS_ID, Integer.toString(refCounter), PortletSession.APPLICATION_SCOPE);

        }
        else
        {
          errMsg = "VALIDATING THE PORTLET SESSION FAILED, PLEASE RELOGIN";
        }
      }
    }


    // case that the user is not able to execute this function.
    // in view mode.

    String user = wctx.getUserName();
    if(validSess == true)
    {
      // Function security is checked only in view mode, with the portlet name as the function
      // name; edit mode skips the check.
      PortletMode pm = request.getPortletMode();
      if( pm != null && pm.equals(PortletMode.VIEW) )
      {
        String functionName = getPortletName();
        FunctionSecurity fs = new FunctionSecurity(wctx);
        boolean hasAccess = fs.testFunctionForUserResps(fs.getFunction(functionName), fs.getUser(user), null);
        if(hasAccess == false)
        {
          errMsg = "YOU DO NOT HAVE ACCESS TO VIEW THIS PORTLET";
        }
      }

     }

    // Null means the session is valid and, in view mode, access was granted.
    return errMsg;
  }



  /**------------------------------------------------------------------------
   ** javax.portlet.GenericPortlet interface implementations.
   ** init()            : Initialize global variables.
   ** processAction()   : Stores the submitted parameters in the portlet session.
   ** doView()          : Dispatches to the configured view JSP.
   ** doEdit()          : Dispatches to the configured edit page.
   **------------------------------------------------------------------------
   **/

  public void init()
  {
    initParameters(getPortletConfig());
  }

  /**
   ** clean the session objectcs which has been used to hold
   ** the OAF submit form parameters
   **/
  private void cleanSessionObjects(PortletSession ps)
  {
        ps.removeAttribute("portFrmSubParamKey", PortletSession.APPLICATION_SCOPE);
  }

  private void displayMessage(RenderRequest request,
                              RenderResponse response,
                              String pMessage) throws IOException
  {
    //  Set the MIME type for the render response
    response.setContentType("text/html");

    PrintWriter writer = response.getWriter();
    writer.print("<p class=\"portlet-font\">");
    writer.print(pMessage);
    writer.println("</p>");

  }


  public void doView(RenderRequest request, RenderResponse response)
                throws PortletException, IOException
  {
    PortletSession ps    = request.getPortletSession();
    WebAppsContext wctx  = null;
    String errMsg = null;

    // Entering view mode drops any edit-mode parameters still waiting to be replayed.
    cleanSessionObjects(ps);


    // Reference path built from the WSRP portlet handle.
    String refPath = getReferencePath(request);

    // Init user and portlet level session

    String transactionId = null;

    try
    {
      // The context is freed in finally before the error check, so a failed session setup still
      // releases it.
      wctx = new WebAppsContext(mDbcFullPathFileName);
      errMsg = initUserSession(request, response, wctx);
      int sessionId = ((WebAppsContext)wctx).getSessionIdAsInt();
      synchronized(ps)
      {
        // create transaction.
        int txId = ((WebAppsContext)wctx).createTransaction(sessionId);
        // -1 means no transaction was created, and transactionId stays null.
        if( txId != -1 )
        {
          transactionId = Integer.toString(txId);
        }
      }

    }
    finally
    {
      if( wctx != null )
      {
        wctx.freeWebAppsContext();
      }
    }

    if(errMsg != null)
    {
      displayMessage(request,response,errMsg);
      return ;
    }

    // Set the MIME type for the render response
    response.setContentType(request.getResponseContentType());

    if( mViewDispatchURL == null )
    {
      throw new PortletException("No JSP specified in the portlet metadata, hence unable to dispatch request");
    }

    StringBuffer dispatchUrl = new StringBuffer();

    dispatchUrl.append(mViewDispatchURL).append('&');
    dispatchUrl.append(PORTLET_TRANSACTION_ID).append('=').append(transactionId);


    if( refPath != null )
    {
      dispatchUrl.append('&').append(PORTLET_REF_PATH).append('=').append(refPath);
    }


    // Lets check if we  have any request parameters in this object.
    // if so, we will need to add them to the URL.

    if(ps.getAttribute(PORTLET_VIEW_FORM_SUBMIT_PARAMS_KEY, PortletSession.PORTLET_SCOPE) != null)
    {
      Hashtable paramHash = (Hashtable)ps.getAttribute(PORTLET_VIEW_FORM_SUBMIT_PARAMS_KEY, PortletSession.PORTLET_SCOPE);

      // add tree retain parameters
      int paramLen = treeRetainParams.length;
      // Only the five tree state names are copied from the stored view parameters, UTF-8 encoded.
      // The stored hash is not removed, so the same tree state is sent on every view render until
      // the next view action replaces it.
      for (int i1 = 0; i1 < paramLen; i1++)
      {
        String param1 = treeRetainParams[i1];
        String value = null;
        if (paramHash.get(param1) != null)
        {
          value = (String) paramHash.get(param1);
          dispatchUrl.append('&').append(param1).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
      }

    }


    String parameterName = "language_code";
    WebAppsContext tempCtx = null;

    Locale locale =(Locale)request.getLocale();
    String locLang="";
    String locCountry="";
    String locStr = null;

    if (locale != null)
    {
      locLang=locale.getLanguage();
      locCountry=locale.getCountry();

      // For example, language "en" with country "US" gives "en-US", and "en" alone gives "en".
      if (("".equals(locCountry)))
      {
        locStr = locLang;
      }

      else
      {
        locStr = locLang+"-"+locCountry;

      }
    }



    Connection  acx = null;
    String activeLang=null;
    if (locale != null)
    {
     tempCtx = new WebAppsContext(mDbcFullPathFileName);
     try
      {
          activeLang = getAppsLangCode(locStr,tempCtx);
          acx = tempCtx.getJDBCConnection();

          // A null or unmapped language code leaves language_code off the URL. So does a code
          // whose installed flag is not 'I' or 'B'.
          if(isPortLangInstInApps(activeLang,acx))
          {
            dispatchUrl.append('&').append(parameterName).append('=').append(activeLang);
          }
          else
          {
             tempCtx.getLog().write(this, "Language "+activeLang+" is not installed in APPS instance", Log.STATEMENT);
          }
      }
      catch(Exception e)
      {
         // Failures in the language lookup are logged, and the page still renders, only without
         // language_code.
         tempCtx.getLog().write(this, "Exception in language synch : "+e.getLocalizedMessage(), Log.EXCEPTION);
      }
      finally
      {
        if(acx != null)
        {
           tempCtx.releaseJDBCConnection();
        }
        if( tempCtx != null )
        {
          tempCtx.freeWebAppsContext();
        }

  }
  }


    PortletRequestDispatcher r = getPortletContext().getRequestDispatcher(dispatchUrl.toString());

    OAFrameworkProviderUtil.registerPortalRequestObject(null);

    // Without a dispatcher for the URL, rendering falls back to the GenericPortlet dispatch.
    if( r != null )
    {
      r.include(request, response);
    }
    else
    {
      // Dispatch to common.
      super.doDispatch(request, response);
    }

    OAFrameworkProviderUtil.deRegisterPortalRequestObject(null);
  }


  @Override
  public void doEdit(RenderRequest request, RenderResponse response)
          throws PortletException, IOException
  {
    // Nothing to render without an edit page.
    if( mEditPage == null )
    {
      return;
    }

    PortletSession ps     = request.getPortletSession();
    WebAppsContext wctx = null;
    String errMsg = null;
    String userSessionId = null;
    String transactionId = null;

    // Get Title of the portlet
    String title = getCachedPortletTitle(request);


    // UTF-8 is the default only until the ICX_CLIENT_IANA_ENCODING profile value replaces it. That
    // value encodes the back URL and the replayed parameters.
    String oafRespCharSet = "UTF-8";

    try
    {
      wctx = new WebAppsContext(mDbcFullPathFileName);
      errMsg = initUserSession(request, response, wctx);

      // Get the already created user session.
      userSessionId = (String)ps.getAttribute(PORTLET_DECRYPT_SESS_ID, PortletSession.APPLICATION_SCOPE);


      // A transaction is reused only when an edit action stored both submitted parameters and a
      // transaction id. Otherwise each edit render starts a new transaction and stores it for the
      // next action.
      if( (ps.getAttribute("portFrmSubParamKey", PortletSession.APPLICATION_SCOPE) != null) &&
          ps.getAttribute(PORTLET_TRANSACTION_ID, PortletSession.PORTLET_SCOPE) != null )
      {
        // Page was posted.
        // Reuse the stored transaction id.
        transactionId =(String)ps.getAttribute(PORTLET_TRANSACTION_ID, PortletSession.PORTLET_SCOPE);
      }
      else if( errMsg == null )
      {
        // First time entering this page.
        // Create a transaction id.
        int txId = ((WebAppsContext)wctx).createTransaction(Integer.parseInt(userSessionId));
        if(txId != -1)
        {
          transactionId = Integer.toString(txId);
        }
        // store the transaction id.
        ps.setAttribute(PORTLET_TRANSACTION_ID, transactionId, PortletSession.PORTLET_SCOPE);
      }

    // Get Response Character set
    oafRespCharSet = wctx.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING");

      if(errMsg == null)
      {
        // Store the back URL to view mode in the session
        PortletURL  backURL = response.createRenderURL();
        // The back URL is a render URL in view mode, stored in the apps session as "wsrpBackUrl".
        backURL.setPortletMode(PortletMode.VIEW);

        wctx.setSessionAttribute("wsrpBackUrl", URLEncoder.encode(backURL.toString(), oafRespCharSet));
      }
    }
    finally
    {
      if( wctx != null )
      {
        wctx.freeWebAppsContext();
      }
    }

    if(errMsg != null)
    {
      displayMessage(request,response,errMsg);
      return ;
    }

    // Set the MIME type for the render response
    response.setContentType(request.getResponseContentType());


    StringBuffer dispatchUrl = new StringBuffer();

    // The edit URL has the form "/OA.jsp?portRenMode=2&jsr168=Y&page=<editPage>&OAPLRS=PLNH",
    // while view uses portRenMode=1.
    dispatchUrl.append('/').append(PORTLET_DEFAULT_EDIT_JSP).append('?');
    dispatchUrl.append("portRenMode").append('=').append("2").append('&');
    dispatchUrl.append(PORTLET_JSR168).append('=').append("Y").append('&').
                append(OAF_PAGE_REF).append('=').append(mEditPage).append('&').
                append("OAPLRS").append('=').append("PLNH");

    // Append title to the URL only if this is non-null
    if( (title != null) )
    {
      dispatchUrl.append('&').append(PORTLET_TITLE_PARAM).append('=').append(title);
    }


    // Replay directly.
    if(ps.getAttribute("portFrmSubParamKey", PortletSession.APPLICATION_SCOPE) != null)
    {
      Hashtable paramHash = (Hashtable)ps.getAttribute("portFrmSubParamKey", PortletSession.APPLICATION_SCOPE);
      int paramLen = OAF_SUBMIT_PARAMS_IN_REQUEST.length;

      Enumeration e = paramHash.keys() ;

      while(e.hasMoreElements())
      {
        String param = (String)e.nextElement() ;
        String value = (String)paramHash.get(param) ;
        boolean replay=false;

        // Only names listed in OAF_SUBMIT_PARAMS_IN_REQUEST are replayed into the edit URL. Every
        // other stored parameter stays in the hash and is never sent.
        for (int i = 0; i < paramLen; i++)
        {
          if(param.equals(OAF_SUBMIT_PARAMS_IN_REQUEST[i]))
          {
            replay=true;
            break;
          }
        }
        if(replay == true)
        {
          dispatchUrl.append('&').append(param).append('=').append(URLEncoder.encode(value, oafRespCharSet));
          // Replayed entries are removed from the stored hash as they are appended. A Hashtable
          // key enumeration does not fail on this removal.
          paramHash.remove(param);
        }
      }

      // Add the transaction id if its not added.
      if(dispatchUrl.indexOf(PORTLET_TRANSACTION_ID) == -1)
      {
        dispatchUrl.append('&').append(PORTLET_TRANSACTION_ID).append('=').append(transactionId);
      }

    }
    else
    {
        // A get request. New transaction: Propagate the transaction id
        dispatchUrl.append('&').append(PORTLET_TRANSACTION_ID).append('=').append(transactionId);
    }

    String refPath = getReferencePath(request);
    if (refPath != null)
    {
      dispatchUrl.append('&').append(PORTLET_REF_PATH).append('=').append(refPath);
    }

    OAFrameworkProviderUtil.registerPortalRequestObject(null);
    PortletRequestDispatcher r = getPortletContext().getRequestDispatcher(dispatchUrl.toString());
    if( r != null )
    {
      r.include(request, response);
      // Remove from the session scope.
      ps.removeAttribute("portFrmSubParamKey", PortletSession.APPLICATION_SCOPE);
    }
    else
    {
      super.doEdit(request, response);
    }

    OAFrameworkProviderUtil.deRegisterPortalRequestObject(null);
  }


  public void processAction(ActionRequest request, ActionResponse response)
          throws PortletException, IOException
  {

    // A submit button starting with one of the redirect buttons moves the
    // portlet back to view mode. Otherwise all submitted parameters are
    // stored in the session, to be propagated on the next doView/doEdit.

      String button = request.getParameter(FORM_SUBMIT_BUTTON);
      if (button != null)
      {
        int len = redirectButtons.length;
        for (int i = 0; i < len; i++)
        {
            // Matching is by prefix, so any button value starting with "Cancel" returns to view
            // mode in a normal window. The submitted parameters are not stored in that case.
            if (button.startsWith(redirectButtons[i]))
            {
              response.setPortletMode(PortletMode.VIEW);
              response.setWindowState(WindowState.NORMAL);
              return;
            }
        }
      }
    String transactionId = null;
    Hashtable incomingParams = new Hashtable();
    if(PortletMode.EDIT.equals(request.getPortletMode()))
    {
      // Edit Mode. We need to mark that MT should be retained.
      incomingParams.put(OAF_RETAIN_AM, "Y");

      // Get the transaction Id from the Request
      transactionId = request.getParameter(PORTLET_TRANSACTION_ID);


      if( transactionId == null )
      {
        // We dont have it in request.
        PortletSession ps = request.getPortletSession();
        if( ps != null )
        {
          transactionId = (String)ps.getAttribute(PORTLET_TRANSACTION_ID, PortletSession.PORTLET_SCOPE);
        }
      }

      if( transactionId != null )
      {
        // Add the transaction id to the stored parameters.
        incomingParams.put(PORTLET_TRANSACTION_ID, transactionId);
      }

    }

    Enumeration e = request.getParameterNames() ;
    PortletSession ps = request.getPortletSession() ;
    while(e.hasMoreElements())
    {
      String name = (String)e.nextElement() ;
      String value = request.getParameter(name) ;

      incomingParams.put(name, value);
    }

    if(PortletMode.EDIT.equals(request.getPortletMode()))
    {
      // Edit parameters go to application scope under "portFrmSubParamKey", where doEdit replays
      // them and doView removes them. View parameters stay in portlet scope.
      ps.setAttribute("portFrmSubParamKey", incomingParams, PortletSession.APPLICATION_SCOPE);

      // Clear the cached portlet title so that an updated title is
      // read when getTitle is invoked for the edit mode.
      clearCachedPortletTitle(request);
    }
    else
    {
      ps.setAttribute(PORTLET_VIEW_FORM_SUBMIT_PARAMS_KEY, incomingParams, PortletSession.PORTLET_SCOPE);
    }
  }

  /**
   * This method is used to provide the portlet title dynamically. This method
   * assumes that the underlying JSR 168 compliant portlet container is able to
   * handle this or else there may not appear any title
   */
  protected String getTitle(RenderRequest request)
  {
    PortletMode pm = request.getPortletMode();

    // In view mode the title is always read from the database. In other modes a non-empty cached
    // title is returned without a query.
    String cachedTitle = getCachedPortletTitle(request);
    // outside view mode, if cached title exists, use it
    if (!pm.equals(PortletMode.VIEW) &&
        cachedTitle != null &&
        !"".equals(cachedTitle))
      return cachedTitle;

    // else , get the title from the database.

    String title = cachedTitle;
    WebAppsContext wctx = new WebAppsContext(mDbcFullPathFileName);
    OracleCallableStatement ocs = null;
    Connection jdbcConn = null;

    try
    {
      jdbcConn = wctx.getJDBCConnection();
      if( jdbcConn != null )
      {
        String refPath = getReferencePath(request);
        String portletName = getPortletName();
        ocs = (OracleCallableStatement)jdbcConn.prepareCall(PORTLET_TITLE_SQL);
        // Bind
        ocs.setString(1, refPath);
        ocs.setString(2, portletName);
        // The out parameter is limited to 100 characters, matching l_title.
        ocs.registerOutParameter(3, Types.VARCHAR, 0, 100);
        ocs.execute();
        title = ocs.getString(3);
      }

    }
    catch(SQLException exc)
    {
    }
    finally
    {
      if(ocs != null)
      {
        try
        {
          ocs.close();
        }
        catch(SQLException e)
        {

        }
      }
      if(wctx != null)
      {
        wctx.freeWebAppsContext();
      }
    }
    // A SQL failure leaves the cached title, possibly null, as the result. Only a non-null title
    // is cached.
    if(title != null)
    {
      cachePortletTitle(request,title);
    }
    return title;

  }

  // Portlet titles are cached per WSRP portlet handle.
  private void cachePortletTitle( PortletRequest request, String title)
  {
    // Without a portlet handle nothing is cached, and getCachedPortletTitle returns null.
    Object ph = request.getAttribute("com.bea.wsrp.currentPortletHandle");
    String strPH = ph==null? null:ph.toString();
    if (strPH != null)
     mPortletTitle.put(strPH,title);

  }

  private void clearCachedPortletTitle(PortletRequest request)
  {
    Object ph = request.getAttribute("com.bea.wsrp.currentPortletHandle");
    String strPH = ph==null? null:ph.toString();
    if (strPH != null)
      mPortletTitle.remove(strPH);
  }

  private String getCachedPortletTitle(PortletRequest request)
  {
    Object ph = request.getAttribute("com.bea.wsrp.currentPortletHandle");
    String strPH = ph==null? null:ph.toString();
    String title = null;
    if (strPH != null)
     title = (String)mPortletTitle.get(strPH);

    return title;
  }


  /**--------------------------------------------------------------------------
   ** Construct the reference path. It is used to differentiate runtime
   ** session cookies if multiple OAF portlets exist.
   **--------------------------------------------------------------------------
   **/

  private String getReferencePath(PortletRequest request)
  {
    StringBuffer refPathBuf = new StringBuffer();
    refPathBuf.append(PORTLET_REFPATH_PREFIX);

    // The portlet handle is provided by the WSRP consumer.

    Object ph = request.getAttribute("com.bea.wsrp.currentPortletHandle");
    String strPH = ph==null? null:ph.toString();
    // Without a portlet handle the path is just "JSR168_", so all such renders share one reference
    // path.
    if (strPH != null)
    {
        // construct a string with the hashcode of the passed key.
        int h;

        // The handle's hash keeps the path to an optional '_' and digits. A negative hash loses
        // its minus sign behind an extra '_', so -12345 gives "JSR168__12345" and 12345 gives
        // "JSR168_12345".
        h =  strPH.hashCode() ;

        if(h < 0)
        {
          // This could be problematic for urls.
          // Hence, prepend a '_' and truncate -ve sign.
          refPathBuf.append('_').append(Integer.toString(h).substring(1));
        }
        else
        {
          refPathBuf.append(Integer.toString(h));
        }
    }
    return refPathBuf.toString();
  }


  /**
   ** Map HTTP locale representation to the Oracle language code.
   **/
   private String getAppsLangCode(String languageCode, AppsContext ctx)
   {
     String langCode = null;
     // A null or empty HTTP language skips the mapping and returns null.
     if (languageCode != null && !"".equals(languageCode) )
     {
       Languages langs = new Languages((WebAppsContext)ctx);
       LangInfo  lang  = langs.getBaseLanguage();

       SSOMapper mapper = new SSOMapper(lang != null ? lang.getLangCode() : null);

       langCode = mapper != null ? mapper.getOracleLangFromHttp(languageCode) : null;

        if( langCode != null && !"".equals(langCode) )
        {
          // The mapped Oracle code is upper-cased, and an empty or missing mapping returns null.
          langCode = langCode.toUpperCase();
        }
        else
        {
          // Just default to null
          langCode = null;
        }

     }
     return langCode;
   }

  private final String sql1 = "SELECT INSTALLED_FLAG FROM FND_LANGUAGES_VL WHERE LANGUAGE_CODE=:1";

  private boolean isPortLangInstInApps(String languageCode,Connection conn)
  {
    OraclePreparedStatement ps=null;
    ResultSet rs=null;
    String installedFlag=null;
    if (conn != null)
    {
        try
        {
          if(languageCode != null)
          {
             ps = (OraclePreparedStatement)conn.prepareStatement(sql1);

             // The installed flag is defined as a one-character VARCHAR.
             ps.defineColumnType(1,Types.VARCHAR,1);
             ps.setString(1,languageCode);

             rs=ps.executeQuery();
             if(rs.next())
             {
               installedFlag=rs.getString(1);
             }
          }
        }
        catch (Exception sqlExc)
        {
            //Do nothing
        }
        finally
        {
          try
          {
            if (ps != null) ps.close();
            if (rs != null) rs.close();
          }
          catch(Exception ex)
          {
          }
        }
    }
    // Only flag 'I' or 'B', in either case, counts as installed. A null connection or code, no
    // row, or any error gives false.
    return ("I".equalsIgnoreCase(installedFlag) || "B".equalsIgnoreCase(installedFlag))?true:false;
  }

}
