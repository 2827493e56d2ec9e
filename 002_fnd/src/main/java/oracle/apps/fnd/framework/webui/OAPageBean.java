package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import oracle.adf.mds.adapters.FileConstants;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.partial.PartialPageUtils;

/**
 * JSP Helper class to aggregate methods that aid in basic page functionality
 * of rendering a page from XML.
 */
public class OAPageBean implements OAWebBeanConstants,FileConstants
{
  public static final String RCS_ID = 
    "$Header: OAPageBean.java 120.119.12020000.113.1221000.3 2021/02/26 09:55:36 devuser ship $";
  /**
   * Evaluated once at class load, so the version is recorded before any page is prepared.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  
  // Special WebBean ID's
  static final String PAGEBEAN_WEBBEAN       = "pageBeanMarlinBean";
  static final String LOVPAGEBEAN_WEBBEAN    = "lovPageBeanMarlinBean";
  static final String LOVBASEPAGEBEAN_WEBBEAN= "lovBasePageBeanMarlinBean";
  static final String BASE_PAGEBEAN_WEBBEAN  = "basePageBean";
  // Webbean that holds the popup windows
  private static final String POPUP_WEBBEAN_LIST = "popupWebBeanList";
  
  // Prefix for the App Module usages created for LOVs
  static final String LOV_AM_USAGE_PREFIX  = "LOV_";
  static final String PHP_LOGIN_URL = "_phpLoginUrl";

  private String            mMimeType = "text/html";
  private OAWebBean         mRootWebBean;
  private OAPageContextImpl mPageContext;
  private boolean           mPrintablePage;

  private String mAflogLevel;
  private String mAflogModule;
  
  // indicates whether a client redirect has been issued
  private boolean mClientRedirectIssued =false;

  //Infrastructure specific objects
  private ServletContext       mApplication;
  private HttpSession          mSession;
  private HttpServletRequest   mRequest;
  private HttpServletResponse  mResponse;
  private PageContext          mJspPageContext;
  private PrintWriter          mOut;
  private boolean              mPagePrepared;

  private boolean              mPageCleanedup;
  /**
   * Stays 0 until preparePage(PageContext) runs.
   */
  private long mStartTime = 0;
  private boolean mSevereErrorOnRequest;
  private boolean mPortletError;
  private static final String PORTLET_ICX_SESSION_ID = "ICX_SESSION_ID";
  private static final String PORTLET_SUBMIT_PARAMS  = "PORTLET_SUBMIT_PARAMS";

  // Portlet Utility changes
  private boolean mPortletShowMode;
  private boolean mPortletEditMode;
  
  // Used to record the fact that a non-recoverable session boundary has been reached
  private boolean mSessionBoundaryReached;

  private boolean mPartialPageRender = false;
  // static fields to indicate stats

  static int mDictionaryTypeInt;
  static int mDictionarySize;

  // LOV Validation query
  private String mLovValidateLastUrl = null;
  
  private  Exception  mSevereException = null;

  private boolean macCheck = false;
  // profile values
  private static Boolean m_macEnabled = null;
  private static Boolean m_macLiteEnabled = null;
  
  private OAEmbeddedModeHelper mEmbeddedModeHelper;

  private ArrayList mPersonalizeRegionLinkOwnerList;
  
  // temporary attributes for Destroy/cleanup of pages
  private String mEvent = null;
  private String mSource = null;
  private UINode mFormBeanForRoot = null;
  
  // reusable flag for checking/altering logging level for jbo.debugoutput
  private static boolean mAppsLoggingForBC4J = "oracle.apps.fnd.framework.server.OADiagnostics".equals(System.getProperty("jbo.debugoutput") );
  
  // includes both program and user levels of diagnostic info
  private String mFNDDiagnosticProfile = null;

  private static final int MIN_IE_VERSION = 9; // Minimum IE version for LAL
  private static final int MIN_FIREFOX_VERSION = 31;
  private static final String FF_STR = "Firefox/";  
  /**
   * A -1 sentinel cannot collide with a real version number, all of which are non-negative.
   */
  private static final int FF_VERSION_ERROR = -1;
  private static final String LAL_CONTAINER_NAME = "_LALContainer_";
  
  /**
   * True unless the system property is exactly "N", so an unset property also enables the bypass.
   */
  private static boolean bypassAMRelease_LSR = !"N".equals(System.getProperty("BYPASS_RELEASED_AM_LSR_INTERNAL"));

  private static final int FORWARDED_REQUEST            = 0;
  private static final int OTHER_POPUP_REQUEST          = 1;
  private static final int LOV_REQUEST                  = 2;
  private static final int OAFUNC_NAVIGATION_REQUEST    = 3;
  
  /**
   * Main initialization routine. Records the start time of the request and
   * prepares the page outside of portlet show mode.
   * 
   * @param context The PageContext object associated with the JSP.
   * @return String representing the base URL
   */
  public final String preparePage(PageContext context)
  {
    // Only this overload records the start time; calling the two-argument form directly leaves
    // mStartTime at its previous value.
    mStartTime = System.currentTimeMillis();
    return preparePage(context, false);
  }

  public final String preparePage(PageContext context, boolean showMode)
  {
    String retVal = null;
    ServletContext servletContext = context.getServletContext();
    HttpSession session = context.getSession();
    HttpServletRequest request = (HttpServletRequest)context.getRequest();
    HttpServletResponse response = (HttpServletResponse)context.getResponse();
    // The JSP output is wrapped once here and passed on to the XML preparation step.
    PrintWriter writer  = new PrintWriter( context.getOut() );

    // Portlet Utility changes
    mPortletShowMode = showMode;
    
    String portRenMod = request.getParameter("portRenMode");

    // The portRenMode parameter is not set when rendering the framework portlet
    if(!mPortletShowMode && portRenMod!= null)
    {
      // Only the value "2" selects edit mode; any other non-null value clears it.
      mPortletEditMode = "2".equals(portRenMod);

      if(mPortletEditMode)
      {
        // Reset the Portlet edit mode for the transaction
        String transactionId = null;
        // Session-held portlet submit parameters take precedence; the request's transaction id is
        // used only when they give none.
        java.util.Hashtable portletSubmitParams = 
          (java.util.Hashtable)session.getAttribute("portFrmSubParamKey");
        
        if (portletSubmitParams != null)
          transactionId = (String)portletSubmitParams.get("transactionid");
        
        if (transactionId == null)
          transactionId = OAJSPHelper.getTransactionId(request);
        OAPageContextImpl.setPortletMode(session, transactionId, mPortletEditMode);
      }
    }
    else
      mPortletEditMode = false;
    
    // In show mode the portRenMode parameter is ignored and edit mode is always false.
    if(mPortletShowMode)
    {
      // Reset the Portlet show mode for the transaction
      OAPageContextImpl.setPortletMode(session, OAJSPHelper.getTransactionId(request),
                                       mPortletShowMode);            

      // Now that we are starting in first pass clear mPortletError
      mPortletError = false;
    }    
        
    // Initialize it to false at start of preparePage()
    mSessionBoundaryReached = false;
    
    String functionCode = OAPageContextImpl.getUrlParameter(request, "OAFunc");
    
    String regionCode = OAPageContextImpl.getUrlParameter(request, "akRegionCode");
    String regionAppIdText = OAPageContextImpl.getUrlParameter(request, "akRegionApplicationId");
    
    int jradStyle = 0;
    int regApplicationId = -1;
    try
    {
      // A missing or non-numeric akRegionApplicationId both yield -1, so a malformed parameter
      // never throws out of page preparation.
      regApplicationId = (regionAppIdText == null) ? -1 : Integer.parseInt(regionAppIdText);
    } catch (NumberFormatException nfe)
    {
      regApplicationId = -1;
    }

    // Without a region code, look up the page or region reference by JRAD style
    if ((regionCode == null) || ("".equals(regionCode.trim())))
    {
      // jradStyle stays 0 whenever a non-blank akRegionCode is present; only this lookup can
      // change it.
      jradStyle=OAWebBeanFactoryImpl.getJRADRefStyle(request,null);

      // Style 1 takes the code from "page" and style 2 from "region". Any other style leaves
      // regionCode null or blank.
      if (jradStyle == 1)
      {
        regionCode = OAPageContextImpl.getUrlParameter(request, "page");
      }
      else if(jradStyle == 2)
      {
        regionCode = OAPageContextImpl.getUrlParameter(request, "region");
      }
    }

    // Prepare the page from the XML
    retVal = preparePage(servletContext,context,session,request,response,writer,
                         regionCode,regApplicationId,functionCode,jradStyle);

    if (((isMacEnabled(request)) || (isMacLiteEnabled(request))) && macCheck)
    {
      // The outgoing URL is rewritten before the redirect check below, so a client redirect uses
      // the processed URL.
      retVal = URLMgr.processOutgoingURL(retVal, getMACKey(context));
    }
    // after preparePage, set the flag to true
    mPagePrepared = true;

    // check if a redirect was issued by preparePage()
    if ((retVal != null) &&
        (retVal.startsWith("http://") || retVal.startsWith("https://")))
    {
      // clientside/dynamic redirect was issued
      try
      {
        mPageContext.sendRedirect(retVal);
      }
      catch (IOException ioe)
      {
        // ignored; null is returned below
      }
      // A redirect returns before finalizeRequest runs. mPagePrepared is already true, and null is
      // returned even if sendRedirect failed.
      return null;
    }

    else if ((mPageContext!=null) 
       && ("Y".equals(mPageContext.getEmbeddedMode()))
       && (Boolean.TRUE.equals(mPageContext.isPPRRequest()))
       && ("Y".equals(mPageContext.getParameter("useClientRedirectForPPR"))))
       // Embedded mode PPR request asking for a client redirect
    {
      try
      {
        // The parameter is dropped before the forced PPR redirect. Like the plain redirect, this
        // path skips finalizeRequest and returns null.
        mPageContext.removeParameter("cz_hack_use_client_redirect");
        PartialPageUtils.forceRedirectURL(mPageContext.getRenderingContext(), retVal);
        return null;
      }
      catch (IOException ioe)
      {
        return null;
      }
    }
    
    // No explicit redirect was issued
    if (retVal != null)
    {
      // To clean up page request
      finalizeRequest(request, retVal);
    }

    // in cases where a severe error occured, return null
    return (mSevereErrorOnRequest) ? null : retVal;
  }
  
  
  /**
   * -1 marks an unset mode and cannot match any request-kind code, since those run from 0 to 3.
   */
  private int mRequestMode  = -1;
  private boolean isLongTipPopup = false;

  private static final String _BODY_STYLE_CLASS = "OraBody";
  private static final String _LONGTIP_STYLE_CLASS = "OraLongTipPopup";
  private boolean mPPRRequest = false;
  /**
   * The session id is bound positionally to :1.
   */
  private static final String _userIdFromSessionIdSQL = "select user_id from icx_sessions where xsid = :1";
}
