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
import java.util.Enumeration;
import java.util.Properties;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.repos.DatabaseContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OADiagnostics;
import oracle.apps.fnd.framework.util.provider.OAFrameworkProviderUtil;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.security.HMAC;
import oracle.apps.jtf.activity.PageValues;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.share.config.ApplicationConfiguration;
import oracle.cabo.share.config.ConfigurationImpl;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.jbo.common.Diagnostic;
import java.util.Vector;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import java.util.List;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OASessionCookie;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultDoubleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageBoxBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.jbo.mom.DefinitionObject;
import oracle.apps.fnd.framework.laf.theme.ThemeUtils;
import oracle.apps.fnd.framework.webui.beans.OADocumentBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.cabo.ui.beans.PartialRootBean;
import oracle.cabo.ui.beans.StyleSheetBean;
import oracle.cabo.ui.collection.GestureMap;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Dictionary;
import java.util.StringTokenizer;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.cabo.servlet.ui.partial.PartialPageEventUtils;
import oracle.cabo.share.data.ServletRequestParameters;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.debug.NodeDumpingUtils;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.adf.mds.jbo.JBODefManager;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.webui.beans.OAHeadBean;
import oracle.apps.fnd.framework.webui.beans.OAPortletStyleSheetBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.jtf.activity.OAPageTerritory;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.util.SecurityUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.cabo.share.url.EncoderUtils;
import oracle.jdbc.OraclePreparedStatement;
import oracle.apps.fnd.framework.OASessionCookieHelper;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanCheckBox;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.AndBoundValue;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;
import oracle.cabo.ui.data.bind.IfBoundValue;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;
import oracle.cabo.ui.data.bind.NotBoundValue;
import oracle.cabo.ui.data.bind.OrBoundValue;
import oracle.jbo.AttributeDef;
import oracle.apps.fnd.security.PrivateKey;
import javax.servlet.http.Cookie;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALovBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageHeaderLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAFooterBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.nav.GlobalButtonBarBean;
import oracle.cabo.ui.beans.nav.GlobalButtonBean;
import oracle.adf.mds.Constants;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.MessageToken;
import oracle.jdbc.OracleCallableStatement;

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
  
  private HMAC hmac = null;

  // Prepares the page for the current request. Returns a URL to forward to,
  // or null when the request has been handled or the page is ready to render.
  private String preparePage(ServletContext application,
                             PageContext jspPageContext,
                             HttpSession session,
                             HttpServletRequest request,
                             HttpServletResponse response,
                             PrintWriter out,
                             String regionCode,
                             int    appId,
                             String fnRegionCode,
                             int searchLevel)
  {
    long startTime = 0L;
    if (mPageContext != null && mPageContext.isDeveloperMode())
    {
      startTime = System.currentTimeMillis();
    }

    if (OAPageContextImpl.isLOVRequest(request))
    {
      mRequestMode = 2;
    }
    else  if (OAPageContextImpl.isRequestForward(request))
    {
      mRequestMode = 0;
    }
    else if ("Y".equals(request.getParameter("longTip"))
            || "Y".equals(request.getParameter("isRTBPopup")))
    {
      mRequestMode = 1;
      if ("Y".equals(request.getParameter("longTip")))
      {
        isLongTipPopup = true;
      }
    }

    this.prepareLogging(session, request);
    try
    {
      mPagePrepared = false;
      mPageCleanedup = false;

      // Save all args to instance variables.
      mApplication = application;
      mSession = session;
      mRequest = request;
      
      // No page context exists yet at this stage.
      mPageContext = null;
                     
      mResponse = response;
      mJspPageContext = jspPageContext;
      mOut = out;
      
      // Validate the portal ticket, if passed in URL. If valid, get user context
      // information from ticket and pass it to ICX cookie by setting on response object.
      String portalTicket = request.getParameter(Const.PORTAL_REDIRECT);
      HMAC portalKey = null;
      if ((portalTicket != null) && (!mPortletShowMode) && (!mPortletEditMode))
      {        
        WebAppsContext webAppsContext  = OAServerDelegate.getWebAppsContext(
                                                request, OAJSPHelper.getDbcName());
        
        Object[] ticketInfo = webAppsContext.getSessionFromPortalTicket(portalTicket);
          
        if (ticketInfo != null)
        {
          String portalSessionKey = (String)ticketInfo[0];
          byte []   hmacKeyByte = (byte[])ticketInfo[1];

          portalKey = new HMAC(0);
          portalKey.setKey(hmacKeyByte);
        
          boolean redirected = WebRequestUtil.convertTicketToCookie(request, response, webAppsContext);
          if (redirected)
            return null;
        }
      }

      if (isMacEnabled(request) || isMacLiteEnabled(request))
      {
       if (portalKey == null)
       {
          portalKey = getMACKey(jspPageContext);
       }
       macCheck = URLMgr.processIncomingURL(mRequest, portalKey);
        
       if (OAFrameworkProviderUtil.isPortalRequest()
           && (mPortletShowMode || mPortletEditMode))
       {
          OAJSPHelper.setRequestAttribute(mRequest,"URL_MAC_CHECK", Boolean.TRUE);
       }
      }

      if (isMacEnabled(request) && OAFrameworkProviderUtil.isPortalRequest()
          && (mPortletShowMode || mPortletEditMode))
      {
        // For portlet requests, put the complete set of request parameters
        // into the trusted parameter list.
        Hashtable trustedParameterList = new Hashtable();
        Enumeration e = mRequest.getParameterNames();
        while (e.hasMoreElements())
        {
          trustedParameterList.put((String)e.nextElement(), "_");
        }
        OAJSPHelper.setRequestAttribute(mRequest,"TRUSTED_PARAMETERS_LIST",trustedParameterList);
      }
      
      // save cumulative URL parameters
      saveCumulativeURLParameters(mRequest);

      mLovValidateLastUrl = null;

      if (mRequestMode != 0)
      {
        if(mRequestMode != 2
            || !OAPageContextImpl.isRequestForward(request))
        {
          String redirVVUrl = validateUser();
          if (redirVVUrl != null)
          {
            return redirVVUrl;
          }
        }
      }

      // If regionCode is null and fnRegionCode is present, redirect to the function's page.
      if ((regionCode == null) && (fnRegionCode != null) &&
          !"".equals(fnRegionCode))
      {
        mRequestMode = 3;
        mSession.putValue("OAFunc", fnRegionCode);
        String rfUrl = createRFURL(fnRegionCode,request);
        if (rfUrl != null && OAPageContextImpl.isOAFrameworkCall(rfUrl, request))
        {
          // If Function is associated to a OAFramework page, then do not modify.
          return rfUrl;
        }
        if (rfUrl != null)
        {
          mResponse.sendRedirect(rfUrl);
          return null;
        }
        // fn code is invalid or user not privileged to function:
        // forward to dialog page to show error message.
        return OADialogManager.getDialogPageUrl(mSession,
                                                mRequest,
                                                getTransactionId(),
                                                true,
                                                (byte) 0,
                                                "FND",
                                                "FUNCTION_NOT_ALLOWED",
                                                null);
      }

      if (OAJSPHelper.prepareSession(mSession, request))
      {
        boolean isPortletRequest = mPortletShowMode || mPortletEditMode;
          
        String pocRedirectUrl = OAHttpSessionManager.handleIcxSessionChange(mPageContext,
                                                                            jspPageContext,
                                                                            mSession,
                                                                            request,
                                                                            isPortletRequest);
          
        if(pocRedirectUrl != null)
        {
          response.sendRedirect(pocRedirectUrl);
          mSessionBoundaryReached = true;
          return null;
        }
      }
      
      //global home AM release
      if(OAHomePageHelper.isGlobalHomeAMReleasePage(request))
      {
        OAHomePageHelper.releaseAMsOnHomeNavigation(jspPageContext,session,request,response);
        return null;
      }
      
      OAWebBeanFactoryImpl wbfi = OAWebBeanFactoryImpl.getInstance();

      String applicationId = null;
      String baseAppMod = null;
      String baseRegionApplId = null;
      Integer baseRegionApplIdNum = null;
      String baseRegionCode = null;
       
      String queryString = OAJSPHelper.getRealQueryString(mRequest);
      if (queryString != null && queryString.indexOf("baseAppMod")!=-1)
      {
        String amNames[] = mRequest.getParameterValues("baseAppMod");
        String amUsageModes[] = mRequest.getParameterValues("amUsageMode");
        String awebApplIds[] = mRequest.getParameterValues("baseRegionApplId");
        String awebRegionCodes[] = mRequest.getParameterValues("baseRegionCode");
        
        if(amNames != null)
        {
          baseAppMod = amNames[0];
        }

        if(amUsageModes != null)
        {
          applicationId = amUsageModes[0];
        }

        if(awebApplIds != null)
        {
          baseRegionApplId = awebApplIds[0];
          int adsAppId = Integer.parseInt(baseRegionApplId);
          baseRegionApplIdNum = IntegerUtils.getInteger(adsAppId);
        }
        
        if(awebRegionCodes != null)
        {
          baseRegionCode = awebRegionCodes[0];
        }
      }

      OAApplicationModule rootAM = OAJSPApplicationRegistry.getStaticAKApplicationModule(
                       mRequest,
                       false);
      
      // Re-set the MDS context in the request.
      MDSContext mdsContext = (MDSContext)jspPageContext.getAttribute("MDS_CONTEXT");
      if (mdsContext != null)
      {
        OAJSPHelper.setRequestAttribute(request,"MDS_CONTEXT",mdsContext);
      }

      String rootApplicationModuleClass = null;  // Application module fullname
      try
      {
        rootAM.clearAOLJErrorStack();

        // If lookupMode is not REGION_CODE, get application id from region code.
        if (searchLevel != 0)
          appId = OAWebBeanFactoryImpl.getAppId(rootAM, JRAD2AKMapper.getInstance().getAppShortName(regionCode));

        if ("AM_USAGE_MODE_LONGTIP".equals(applicationId))
        {
          rootApplicationModuleClass = wbfi.getRootApplicationModuleClass(jspPageContext,
                                                                   baseRegionCode,
                                                                   baseRegionApplIdNum,
                                                                   rootAM,
                                                                   searchLevel,appId,applicationId);
          if (mdsContext == null)
            mdsContext = (MDSContext)jspPageContext.getAttribute("MDS_CONTEXT");
          if (mdsContext != null)
          {
            OAJSPHelper.setRequestAttribute(request,"MDS_CONTEXT",mdsContext);
          }
          if (mdsContext != null)
          {
            try
            {
              JRAD2AKMapper.getInstance().getRootMElement(mdsContext,
                                                          regionCode,
                                                          OAWebBeanFactoryImpl.getAppShortName(rootAM, appId),
                                                          0,
                                                          rootAM);
            }
            catch(MetadataDefException mde)
            {
            }
          }
        }
        else
        {
          rootApplicationModuleClass = wbfi.getRootApplicationModuleClass(jspPageContext,
                                                                   regionCode, 
                                                                   appId,
                                                                   rootAM,
                                                                   searchLevel,-1,"");

          // A processing application module, if set, replaces the root AM class.
          String processingAppModuleName = (String)OAPageContextImpl.getSessionStore(getTransactionId(), mSession).get("processingapplicationModule");
          if(processingAppModuleName != null && processingAppModuleName.length() > 0)
          {
            rootApplicationModuleClass = processingAppModuleName;
          }
        }

        OAException aoljModelException = rootAM.processAOLJErrorStack();
        if (aoljModelException != null)
        {
          throw aoljModelException;
        }
      }
      catch(Exception ex)
      {
        OAJSPApplicationRegistry.reconnectStaticAKApplicationModule(request,rootAM);

        rootAM.clearAOLJErrorStack();   

        // If lookupMode is not REGION_CODE, get application id from region code.
        if (searchLevel != 0)
          appId = OAWebBeanFactoryImpl.getAppId(rootAM, JRAD2AKMapper.getInstance().getAppShortName(regionCode));
        
        if ("AM_USAGE_MODE_LONGTIP".equals(applicationId))
        {
          rootApplicationModuleClass = wbfi.getRootApplicationModuleClass(jspPageContext,
                                                                          baseRegionCode,
                                                                          baseRegionApplIdNum,
                                                                          rootAM,
                                                                          searchLevel,appId,applicationId);
          if (mdsContext == null)
            mdsContext = (MDSContext)jspPageContext.getAttribute("MDS_CONTEXT");
          if (mdsContext != null)
          {
            OAJSPHelper.setRequestAttribute(request,"MDS_CONTEXT",mdsContext);
          }
          if (mdsContext != null)
          {
            try
            {
              JRAD2AKMapper.getInstance().getRootMElement(mdsContext,
                                                          regionCode,
                                                          OAWebBeanFactoryImpl.getAppShortName(rootAM, appId),
                                                          0,
                                                          rootAM);
            }
            catch(MetadataDefException mde)
            {
            }
          }
        }
        else
        {
          rootApplicationModuleClass = wbfi.getRootApplicationModuleClass(jspPageContext,
                                                                          regionCode,
                                                                          appId,
                                                                          rootAM,
                                                                          searchLevel,-1,"");

          // A processing application module, if set, replaces the root AM class.
          String processingAppModuleName = (String)OAPageContextImpl.getSessionStore(getTransactionId(),mSession).get("processingapplicationModule");
          if(processingAppModuleName!=null  &&
             processingAppModuleName.length()>0)
          {
            rootApplicationModuleClass=processingAppModuleName;
          }
        }

        OAException aoljModelException = rootAM.processAOLJErrorStack();
        if (aoljModelException != null)
        {
          throw aoljModelException;
        }
      }
      // Re-set the MDS context in the request.
      if (mdsContext == null)
        mdsContext = (MDSContext)jspPageContext.getAttribute("MDS_CONTEXT");
      if (mdsContext != null)
      {
        OAJSPHelper.setRequestAttribute(request,"MDS_CONTEXT",mdsContext);
      }

      OAApplicationModule baseApplicationModule = null;
      boolean retain = false;
      boolean isBaseAppMod = baseAppMod != null && !baseAppMod.equals("");
      OAApplicationModule applicationModule;
      if (isBaseAppMod)
      {
          if((applicationId != null) && applicationId.equals("7"))
          {
            // Usage mode 7 registers both the root and the base application module.
            try
            {
              applicationModule = OAJSPApplicationRegistry.registerApplicationModule(mSession,
                                                                                   mRequest,
                                                                                   mResponse,
                                                                                   rootApplicationModuleClass);
                                                                                   
              baseApplicationModule = OAJSPApplicationRegistry.registerApplicationModule(mSession,
                                                                                         mRequest,
                                                                                         mResponse,
                                                                                         baseAppMod);
          
            }
            catch(OAException registerModelException)
            {
              boolean isPortlet = (mPortletShowMode || mPortletEditMode);
              String eventUrlStr = null;
              if (isPortlet)
              {
                eventUrlStr = icxSessionFailed(registerModelException);
                if(eventUrlStr != null)
                  return eventUrlStr;
                
              }
              if("FND_ICX_EXPIRED_ERR".equals(registerModelException.getErrorCode()))
              {
                mSessionBoundaryReached = true;
                return null;
              }
              else
              {
                throw registerModelException;
              }
            }
          }
          else
          {

            try
            {
              applicationModule = OAJSPApplicationRegistry.registerApplicationModule(mSession,
                                                                mRequest,
                                                                mResponse,
                                                                baseAppMod); 
            }
            catch(OAException registerModelException)
            {
              boolean isPortlet = (mPortletShowMode || mPortletEditMode);
              String eventUrlStr = null;
              if (isPortlet)
              {
                eventUrlStr = icxSessionFailed(registerModelException);
                if(eventUrlStr != null)
                  return eventUrlStr;
                
              }
              if("FND_ICX_EXPIRED_ERR".equals(registerModelException.getErrorCode()))
              {
                mSessionBoundaryReached = true;
                return null;
              }
              else
              {
                throw registerModelException;
              }
            }            
            String fullName = null;
            if((applicationId.equals("1")))//LOV
            {
              fullName = "LOV_" + rootApplicationModuleClass;
            }
            else if ((applicationId.equals("2")) ||
                     (applicationId.equals("3")) ||
                     (applicationId.equals("4")) ||
                     (applicationId.equals("7")))
            {
              fullName =  rootApplicationModuleClass;
            }
            else if ("AM_USAGE_MODE_LONGTIP".equals(applicationId))
            {
              fullName =  rootApplicationModuleClass;
            }

            if (((rootApplicationModuleClass != null) || !applicationId.equals("1"))
                && !applicationId.equals("6"))
            {
              String rootKey = fullName;
              rootKey = rootKey.replace('.' , '_');
              baseApplicationModule = (OAApplicationModule)applicationModule.findApplicationModule(rootKey);
              if(baseApplicationModule == null )
              {    
                 // Look for a nested application module of the root AM class.
                 String amName[] = applicationModule.getApplicationModuleNames();                 
                 for( int i=0 ; i<  amName.length; i++)
                 {
                   if(amName[i] != null)
                   {
                     OAApplicationModule nestedAM = (OAApplicationModule)applicationModule.findApplicationModule(amName[i]);
                     if(nestedAM != null && rootApplicationModuleClass.equals(nestedAM.getDefFullName()))
                     {   
                        baseApplicationModule = nestedAM;
                        break;                  
                     }  
                   }                                     
                 }                        	  
                if(baseApplicationModule == null)
                {              	
                  baseApplicationModule = (OAApplicationModule)(applicationModule.createApplicationModule(rootKey, rootApplicationModuleClass));
                }
              }
              applicationModule.getCookie();
              baseApplicationModule.setDbcFullName(applicationModule.getDbcFullName());
              if (applicationId.equals("1") || applicationId.equals("3") || applicationId.equals("4"))
              {
                applicationModule = baseApplicationModule;
              }
            }
          }              
      }
      else
      {
        // Basic AM
        retain = getRetainAM();
          
        if(mRequest.getParameterValues("partial") != null)
        {
           retain = true;
        }

        if (!retain)
        {
          releaseCachedApplicationModules(session, 
                                          request, 
                                          response, 
                                          mPageContext, 
                                          1,
                                          rootApplicationModuleClass);
        }

        try
        {
          if  (rootApplicationModuleClass == null)
          {
            // check the request from  portlet contentContainer
            if (!OAFrameworkProviderUtil.isPortalRequest()
                || !"contentContainer".equals(mRequest.getParameter("PortletType")))
            {
              throw new OAException("FND", "Page region must have an application module");
            }
            else
            {
              rootApplicationModuleClass = "oracle.apps.fnd.framework.server.OAApplicationModule";
            }
          }
          applicationModule = OAJSPApplicationRegistry.registerApplicationModule(mSession,
                                                              mRequest,
                                                              mResponse,
                                                              rootApplicationModuleClass);  
        }
        catch(OAException registerModelException)
        {
          boolean isPortlet = (mPortletShowMode || mPortletEditMode);
          String eventUrlStr = null;
          if (isPortlet)
          {
            eventUrlStr = icxSessionFailed(registerModelException);
            if(eventUrlStr != null)
              return eventUrlStr;
            
          }
          if("FND_ICX_EXPIRED_ERR".equals(registerModelException.getErrorCode()))
          {
            mSessionBoundaryReached = true;
            return null;
          }
          else
          {
            throw registerModelException;
          }
        }          
      } 

      String invalidateString = 
        OAHttpSessionManager.handleIcxSessionBoundaryEvents(mSession, 
                                                      mRequest, 
                                                      applicationModule);
      if (!OAHttpSessionManager.isIcxSessionValid(invalidateString))
      {
        // anonymous user navigation for public pages.        
        if("INVALID_PUBLIC".equals(invalidateString))
        {
          return this.getCurrentRequestUrl(null, mJspPageContext, mRequest);
        }
        mSessionBoundaryReached = true;
        return null;
      }

      // -----------------------------------------------------------------------
      // ------------ PageContext is instantiated at this point ------------------- 
      // -----------------------------------------------------------------------
      mPageContext =   createPageContext(application,
                           jspPageContext,
                           session,
                           request,
                           response,
                           out,
                           applicationModule,
                           wbfi,
                           regionCode,
                           String.valueOf(appId));
    
      if ((applicationId != null) && applicationId.equals("7"))
      {
        if (baseApplicationModule != null)
        {
          mPageContext.putParameter("productAM",baseApplicationModule);
        }
        if (baseRegionCode != null && !"".equals(baseRegionCode))
        {
          mPageContext.putParameter("productRegionCode",baseRegionCode);
        }
        if (baseRegionApplId != null && !"".equals(baseRegionApplId))
        {
          mPageContext.putParameter("productApplicationId",baseRegionApplId);
        }
      }

      // set jttPage param in mPageContext, if the jsp is called from 'includeFirstNode' Tag. 
      if (request != null && request.getAttribute("isJTTPage") != null)
      {
        mPageContext.putParameter("jttPage", "true");
      }

      // Setting the request mode in page context, for later use
      mPageContext.setRequestMode(this.mRequestMode);

      OADBTransactionImpl dbTrx = (OADBTransactionImpl)applicationModule.getOADBTransaction();

      mFNDDiagnosticProfile = mPageContext.getProfile("FND_DIAGNOSTICS");
      if(mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         mPageContext.writeDiagnostics(this,"Edition Name: " + getEditionName(), OAFwkConstants.STATEMENT);

      if ("Y".equals(mPageContext.getProfile("FND_PPR_DISABLE_AUTOTABBING")))
      {
        ((ConfigurationImpl)mPageContext.getRenderingContext().getConfiguration())
          .putProperty(ApplicationConfiguration.DISABLE_FOCUS_SAVE, Boolean.TRUE);
      }

      mEvent = mPageContext.getParameter("event");
      mSource = mPageContext.getParameter("source");
      if (Boolean.TRUE.equals(mPageContext.isPPRRequest()))
      {
        mPPRRequest = true;
      }

      if (mPortletShowMode && OAFrameworkProviderUtil.isPortalRequest() && !mPageContext.isFormSubmission())
      {
        String editModeID = (String)mPageContext.getSessionValue("SET_PORTAL_SESSION_CONTEXT");
        mPageContext.savePortletParams(editModeID);
      }

      /*
       * Set the partial page render flag from PageContext
       */
      Boolean partialRender = mPageContext.isPPRRequest();
      mPartialPageRender = (partialRender == null) ? false : partialRender.booleanValue();
      
      if (searchLevel != 1 && searchLevel != 2)
      {
        if(!OAWebBeanFactoryImpl.isApplicationMigratedtoJRad(applicationModule,appId))
          checkValidationProfilesForAk();
      }

      if(mdsContext != null)
      {
        Properties props = (Properties)mdsContext.getProperty(DatabaseContext.CONNECTION_PROPERTIES);
        props.put("CONNECTION",dbTrx.getJdbcConnection());
      }

      if (mPageContext.isLoggingEnabled(OAFwkConstants.EVENT))
      {
        logHttpData(request, session, null);
      }
      
      String dbModuleName = "%";
      
      if (dbTrx != null)
      {
        dbModuleName = dbTrx.getAppsContext().getAppsLog().getModule();
      }
      
      if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) && mAppsLoggingForBC4J)
      {
         OADiagnostics.setQuiet(false,dbModuleName);
      }
      
      if (AppsLog.isBufferingLogEnabled(Thread.currentThread()))
      {
        if (mPageContext.isDiagnosticMode())
        {
          if (mAflogLevel != null)
          {
            // Store the log level in the session.
            mSession.putValue("aflog_level", mAflogLevel);
 
            if (mAflogLevel.equals("1") && mAppsLoggingForBC4J)
            {
              // disable quiet mode.
              OADiagnostics.setQuiet(false, mAflogModule != null ? mAflogModule : dbModuleName);
            }
          }
          if (mAflogModule != null)
          {
              mSession.putValue("aflog_module", mAflogModule);
          }
        }
        else // not in debug mode
        {
          AppsLog.stopBufferingLog();
          session.removeValue("aflog_level");
          session.removeValue("aflog_module");      
          mAflogLevel  = null;
          mAflogModule = null;

        }
      }

      // Initialize the PageValueManager; not done for forwarder pages.
      try
      {
        if(!isForwarderPage(request))
        {
          WebAppsContext rootAMAppsContext = getRootAMAppsContext();
          if(mPageContext != null && rootAMAppsContext != null)
          {
            PageValues.startNewIfStarted(rootAMAppsContext);
          }
        }
      }
      catch(Exception e)
      {
        AppsLog.getAnonymousLog().write(this.getClass().getName(),e, AppsLog.EXCEPTION);
      }

      OAHttpSessionManager.handleSessionBoundaryEvents(mPageContext, mPortletShowMode);
      OADataBoundValueId.initClearPKStore(mPageContext);


      // Setting customization context in MDSContext.
      if(mdsContext != null)
      {
        CustomizationContext mdsCustCtx = (CustomizationContext)session.getValue(JRAD2AKMapper.getInstance()
                                                                              .getCustomizationKey(mPageContext));
        if(mdsCustCtx == null)
        {
          mdsCustCtx = new CustContextImpl();
          ((CustContextImpl)mdsCustCtx).setUserCustFlag(false);
        }
        mdsContext.setCustomizationContext(mdsCustCtx);
        // expose pageContext as MDSContext property
        mdsContext.setProperty("oaPageContext",mPageContext);
        
      }

      // Setting Locale for non-auto customization
      initializeMDSLocale(mPageContext);

      if (mPageContext.isDeveloperMode() && startTime == 0L)
      {
        startTime = System.currentTimeMillis();
      }

      // Encoding the URL to LOV jsp for Lov mode.
      if ((applicationId != null) && "1".equals(applicationId))
      {
       OARenderingContext renderingContext = mPageContext.getRenderingContext();
       if (renderingContext != null)
       {
         renderingContext.setServletURLEncoderForLov(mPageContext,mResponse);
       }  
      }
      
      // Initialize workflow navigation from the workflow parameters.
      if(!OANavigation.isWorkflowInProgress(mPageContext))
      {
        String wfItemType = request.getParameter("wfItemType");
        String wfProcess = request.getParameter("wfProcess");
        String wfItemKey = request.getParameter("wfItemKey");
        
        if (wfItemType != null && wfProcess != null && wfItemKey != null)
          OANavigation.initialize(mPageContext, wfItemType, wfProcess, wfItemKey);
      }

      // initialize the flag to be used in getApplicationJSP methods
      String emode = (String) request.getAttribute("EMBEDDED_MODE");
      if (emode != null)
        mPageContext.setEmbeddedMode(emode);
      
      String eJsp = (String) request.getAttribute("APPLICATION_JSP");
      if (eJsp != null)
        mPageContext.setApplicationJSP(eJsp);

      // set the embedder parameters
      String param = (String) request.getAttribute("EMBEDDER_PARAMETERS");
      if (param != null)
        mPageContext.setEmbedderParameters(param);

      // use the embedder given stylesheet flag
      String useStyleSheet = (String) request.getAttribute("USE_OASTYLESHEET");
      if (useStyleSheet != null)
        mPageContext.setEModeUseStyleSheetFlag(useStyleSheet);
      
      mPageContext.putParameter("akRegionApplicationId",Integer.toString(appId)) ;
      mPageContext.resetMenuContextFromUrlParam();
      String lang_code = mPageContext.getCurrentLanguage();
      if (lang_code != null)
        mPageContext.putParameter("language", lang_code) ;     

      applicationModule.getOADBTransaction().putValue("JRAD_PREVIEW",request.getParameter("JRAD_PREVIEW"));

      /******************************************************************************/
      // Initialize the logging sequence during preparePage so that it can be used
      // in all other request cycle phases.
      /******************************************************************************/
      int logLevel = mPageContext.getLogLevel();
      if ((logLevel >= 1) && (logLevel <= 6)) 
      {
          String sequence = OALogSequenceManager.getCurrentSequence(mPageContext);
          OALogSequenceManager.setSequence(mPageContext, sequence);
      }

       if (!isBaseAppMod && !retain)
       {
         releaseCachedApplicationModules(session, 
                                         request, 
                                         response, 
                                         mPageContext, 
                                         2,
                                         rootApplicationModuleClass);
       }

      // Initialize the Dictionary info.
      setDictionaryInfo();
      
      // Set the voFetchSize from request to session.
      String voFetchSize = mPageContext.getParameter("voFetchSize");
      if (voFetchSize != null && !voFetchSize.equals(mPageContext.getSessionValue("voFetchSize")))
      {
        mPageContext.putSessionValue("voFetchSize", voFetchSize);
      }

      if (baseAppMod != null && !baseAppMod.equals("") && applicationId.equals("1"))
      {
        OALovManager lovManager = mPageContext.getLovManager();
        if (baseApplicationModule != null)
        {
          lovManager.setLovApplicationModule(baseApplicationModule);
        }
      }

     OAWebBean basePageBean = null;

    if (mPageContext.isFormSubmission())
    {     
      if("navigate".equals(mEvent))
      {
        throw new OANavigationException();
      }

      if ("Y".equals(mPageContext.getParameter("isPopupRegion")))
      {
        dbTrx.putTransientValue("basePageBean"
                          ,(OAWebBean)dbTrx.getTransientValue("pageBeanMarlinBean"));
      }

      if (mRequestMode == 2)
      {
        String lovBeanKey = "lovPageBeanMarlinBean";
        
        if (request.getParameter("lovLevel") != null)
          lovBeanKey = lovBeanKey + request.getParameter("lovLevel");
        OAWebBean lovPageBean = (OAWebBean)mPageContext.getTransientSessionValue(lovBeanKey); 
        
        if(lovPageBean != null)
        {
          dbTrx.putTransientValue("pageBeanMarlinBean", 
                                  lovPageBean);
        }
      }

      basePageBean = getCachedWebBean(mPageContext);

      if ("Y".equals(mPageContext.getParameter("isPopupRegion")) && (mRequestMode != 2))
      {
        dbTrx.putTransientValue("pageBeanMarlinBean"
                        ,basePageBean);
      }

      PPRHelper.clearTargetList(mPageContext); 

      /*****************************************************************************/
      // Parameterized Popup:
      // Before calling processRequest() for child's submitAndClose, set parameter
      // 'popupEvent' and 'submitFromChildPopup' in the PageContext. Also if
      // 'popupEvent' is 'DFFPopupSaveEvent' get and resubmit the hidden value
      // - SavedDFFBean, which contains the DFF bean with the saved values
      /*****************************************************************************/

      String popupSubmit = (String)mPageContext.getSessionValue("parameterizedPopupSubmit");
      String bypassPageCounterIncr = OAPageContextImpl.getUrlParameter(request, "bypassPageCounterIncr");

      if (popupSubmit != null)
      { 
        String submitFromChildPopup = (String)mPageContext.getSessionValue("popupBtnClickEvent");
        String parentPopupId = (String)mPageContext.getSessionValue("parameterizedPopupId");
        mPageContext.putParameter("popupEvent", submitFromChildPopup);
        mPageContext.putParameter("submitFromChildPopup", parentPopupId);
        String dffClickedEvent = (String)mPageContext.getSessionValue("popupDFFContextChangeEvent");
        if(dffClickedEvent != null)
        {
          mPageContext.putParameter("FlexFormEvent", dffClickedEvent);
          mPageContext.putParameter("_FORMEVENT", dffClickedEvent);
        }        
        if ("DFFPopupSaveEvent".equals(submitFromChildPopup))
        {
          String savedDFFBean = (String)mPageContext.getTransactionTransientValue("SavedDFFBean");
          if (savedDFFBean != null)
          {
            mPageContext.putParameter("SavedDFFBean",savedDFFBean);
            mPageContext.removeTransactionTransientValue("SavedDFFBean");
          }
        }
        
        String gotoValue = null;
        try
        {
          gotoValue = processRequest(mPageContext,
                                     regionCode, 
                                     appId, 
                                     jspPageContext, 
                                     request, 
                                     response, 
                                     mdsContext, 
                                     searchLevel);
          basePageBean = getCachedWebBean(mPageContext);                                     
        }
        finally
        {
          // cleanup code
          mPageContext.removeSessionValue("parameterizedPopupSubmit");
          mPageContext.removeSessionValue("popupBtnClickEvent");
          mPageContext.removeSessionValue("popupDFFContextChangeEvent");
          mPageContext.removeSessionValue("parameterizedPopupId");
        }
        if (gotoValue != null)
          return gotoValue;
      }      

      if ((regionCode != null) && (basePageBean != null) &&
           !regionCode.equals(basePageBean.getAttributeValue(REGION_CODE)))
      {
        basePageBean = null;
      }

      if (mPageContext.isBackButtonTestMode() || mPageContext.isPassivationTestMode())
      {
        if (mPageContext.isBackButtonTestMode())
        {
          if (Diagnostic.isOn())
            Diagnostic.println("Back button test mode operation - Re-entering processRequest for form submit request.");
        }
        else if (Diagnostic.isOn())
        {
          Diagnostic.println("Passivation test mode operation - Re-entering processRequest for form submit request.");
        }

        String gotoValue = processRequest(mPageContext,
                                          regionCode, 
                                          appId, 
                                          jspPageContext, 
                                          request, 
                                          response, 
                                          mdsContext, 
                                          searchLevel);
        if (gotoValue != null)
        {
          return gotoValue;
        }
        
        mPageContext.clearMessageBoxBean();
      }
      else
      {
        if (basePageBean != null)
        {
          if (syncWebBeanOnFormSubmit(mPageContext, basePageBean, regionCode, appId))
          {
            String gotoValue =  processRequest(mPageContext, 
                                                regionCode, 
                                                appId, 
                                                jspPageContext, 
                                                request, 
                                                response, 
                                                mdsContext, 
                                                searchLevel);
            if (gotoValue != null)
            {
              return gotoValue;
            }
            // clear MBBean in PageContext, after this processRequest() cycle.
            mPageContext.clearMessageBoxBean();
          }
          else
          {
            // Reuse the cached web bean as the root web bean.
            mRootWebBean = basePageBean;
            mPageContext.setRootWebBean(mRootWebBean);

            // Remove any launchForm script from the onLoad event.
            String onLoadValue = (String)mRootWebBean.getAttributeValue(mPageContext.getRenderingContext(), ON_LOAD_ATTR);

            if(onLoadValue != null && (onLoadValue).indexOf("launchForm") > 0)
            {
              // Split all the events of onload and rebuild the onload string
              // without the launchForm event. 
              String tempOnLoadString1 = "";
              String onLoadArray[] = onLoadValue.split(";");
              
              for(int i = 0; i < onLoadArray.length ; i++)
              {
                if(onLoadArray[i].indexOf("launchForm") < 0)
                {
                   if(!"".equals(onLoadArray[i])) 
                   tempOnLoadString1 = tempOnLoadString1 + onLoadArray[i] + ";";
                }
              }
              if(!"".equals(tempOnLoadString1)) 
              ((OABodyBean)mRootWebBean).setOnLoad(tempOnLoadString1);
              else
              ((OABodyBean)mRootWebBean).setOnLoad(null);
            }

            mPageContext.setMessageBoxBean( null );
          }
        }
        else
        {
          // No cached web bean: process the request again.
          String gotoValue =  processRequest(mPageContext, 
                                             regionCode, 
                                             appId, 
                                             jspPageContext, 
                                             request, 
                                             response, 
                                             mdsContext, 
                                             searchLevel);
          if (gotoValue != null)
          {
            return gotoValue;
          }
          // clear MBBean in PageContext, after this processRequest() cycle.
          mPageContext.clearMessageBoxBean();
        }
      }
      // Process the form request parameters before you can call fireActionEvent().
      boolean mProcessFlagNeeded = true;
      String alreadyCalled =OAPageContextImpl.getAttributeAsFormValue(mPageContext, PROCESS_FORM_DATA_CALLED_KEY);
      if(alreadyCalled != null)
      {
        mProcessFlagNeeded = ("true".equals(alreadyCalled)) ? true : false;
      }

      if("about".equals(mEvent))
      {
         // Collect the data for the about page.
         OAAboutUtils.collectAboutPageData(mPageContext);
        mPageContext.forwardImmediately( "OA.jsp?page=/oracle/apps/fnd/framework/about/webui/OAAboutPG&OAMC=G&addBreadCrumb=Y&retainAM=Y" , 
                                                       "OA_GLOBAL_FUNCTION",
                                                       OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT_RETAIN_GLOBAL_BUTTONS,
                                                       null,
                                                       null,
                                                       true,
                                                       "Y");

      }
      else
      {
        if(mProcessFlagNeeded)
        {
          mPageContext.getPageErrorHandler().getTotalErrorCount();
          if(!"true".equals(mRequest.getParameter("isEventQueued")))
          {
            processFormData();
          }
        }

        if ((!"true".equals(mRequest.getParameter("isEventQueued"))
             || !"N".equals(mPageContext.getSessionValue("_processQueuedEvent")))
            && mPageContext.getRedirectURL() == null)
        {
          // check the source parameter; if it is null then retrieve
          // the form submit button.
          String source = mPageContext.getParameter("source");
          if (source == null || "".equals(source))
          {
            source = mPageContext.getParameter("_FORM_SUBMIT_BUTTON");
          }
          if (source == null || "".equals(source) )
          {
            source = mPageContext.getParameter("submitFromChildPopup"); 
          }
          if(source != null && !"".equals(source))
          {
            handlePopupOpenAndFocusParams(mPageContext, source);
          }
        processFormRequest();

        if ("Y".equals(bypassPageCounterIncr) && 
                        OAPopupHelper.shouldSubmitAndClose(mPageContext))
        {
          String p = (String)mPageContext.getSessionValue("parameterizedPopupSubmit");
          if (p == null)
            mPageContext.putSessionValue("parameterizedPopupSubmit","parameterizedPopupSubmitVal");
            // the value is only used as a flag for a successful submit of the popup 
            
          String currentPopupId = mPageContext.getParameter("popupId");
          mPageContext.putSessionValue("parameterizedPopupId", currentPopupId); 
            
          if (source != null)
          {
            mPageContext.putSessionValue("popupBtnClickEvent",source);
          }
        }

        handlePopupPPRClickEvent(mPageContext);

          // A portlet in show mode without a redirect URL is redirected to the portal.
          if (mPageContext.isPortal() && (mPageContext.getRedirectURL() == null))
          {
            String portletRenderMode = mPageContext.getPortletRenderMode();
            
            if(portletRenderMode != null && "1".equals(portletRenderMode))
            {
              String portalURL = dbTrx.getProfile("APPS_PORTAL"); 
              if(portalURL != null)
              {
                mResponse.sendRedirect(portalURL);
              }  
            }
          }
        }
      }
    }
    else
    {
      // Save the base page bean as transient in session if request mode is LOV
      if(mRequestMode == 2)
      {
        OAWebBean mBasePageBean = (OAWebBean)dbTrx.getTransientValue("pageBeanMarlinBean");
        if ((mBasePageBean != null) 
            && ((mEvent == null) || !("lovValidate".equals(mEvent)) || (mSource == null)  
                || !(mSource.startsWith("kff_container")))
            && !"2".equals(mPageContext.getParameter("lovLevel"))
           )
        {
          mPageContext.putTransientSessionValue("lovBasePageBeanMarlinBean",mBasePageBean);
        }
      }

     if (!isLovValidate())
     {

        String gotoValue = processRequest(mPageContext, 
                  regionCode, 
                  appId, 
                  jspPageContext, 
                  request, 
                  response, 
                  mdsContext, 
                  searchLevel);
        
        if (gotoValue != null)
        {
          return(gotoValue);
        }
      }
     else if (!"11.5.9".equals(mPageContext.getCompatibilityMode()) )
     {   
       processFormRequest();
     }    
    }

    if (mPageContext.releaseRootApplicationModuleCalled())
    {
      mPageContext.putParameter("rootAMReleased", true);
    }
    else
    {
      mPageContext.removeParameter("rootAMReleased");
    }

    if( mPageContext.getPageLayoutBean() != null)
    {  
      Boolean tablePresent = (Boolean)mPageContext.getPageLayoutBean().getAttributeValue("Table_Present");
      if(Boolean.TRUE.equals(tablePresent))
      {
        UINode  _endChild = mPageContext.getPageLayoutBean().getEnd(); 
        if(_endChild != null)
        {
         String endid = _endChild.getID();
           if(endid != null)
        {
          ScriptBean endScript = new ScriptBean();
          StringBuffer _sb = new StringBuffer();  
          _sb.append("var _endChildID = '");
          _sb.append(endid);
          _sb.append("';");
          endScript.setText(_sb.toString());
          mPageContext.getPageLayoutBean().addIndexedChild(endScript);

          String _pre = (String)mPageContext.getRootWebBean().getAttributeValue(ON_LOAD_ATTR);

          if(_pre != null)
          {
             StringBuffer _sbuf = new StringBuffer();
             _sbuf.append(_pre);          
                 _sbuf.append("TUreInitTables();");
                 _pre = _sbuf.toString();
              ((OABodyBean)mPageContext.getRootWebBean()).setOnLoad(_pre);
          }  
         }
       }    
      }
    }

    // Check if the request specifies redirection out of the framework
    String _RedirectURL_ = mPageContext.getRedirectURL();

    if (_RedirectURL_  != null)
    {
      if (mPageContext.isPortal())
      {
        String portletRenderMode = mPageContext.getPortletRenderMode();
        if(portletRenderMode != null && "1".equals(portletRenderMode))
        {  
          mResponse.sendRedirect(createURL(_RedirectURL_));
        }
      }

      if (okayToRedirect())
      {
        return createURL(_RedirectURL_);
      }
    }

    if(mPageContext.getParameter("IcxPrintablePageButton")!=null)
      mPrintablePage = true;
    else
      mPrintablePage = false;

    mPageContext.removeParameter("IcxPrintablePageButton");

    // Adding personalize links to top level region
    boolean isFlow = ((mPageContext.getParameter("flowCode") !=null )
                      && (mPageContext.getParameter("pageCode") !=null ) );

    if ("Y".equals(mPageContext.getProfile("FND_CUSTOM_OA_DEFINTION")) &&
         !"Y".equals(mPageContext.getEmbeddedMode()) &&
         (!mPageContext.isFormSubmission() || syncWebBeanOnFormSubmit(mPageContext, basePageBean, regionCode, appId)) &&
         !"lovValidate".equals(mEvent) &&
         (!regionCode.startsWith("FNDCUSTOM") || appId!= 0) &&
         (!regionCode.startsWith("CustomJRAD") || appId!= 0) &&
         !mPrintablePage &&
         mPageContext.getParameter("kfflov") == null &&
         !MobileUtils.getMobileUtils().isAgentPDA(mPageContext) &&
         !LafUtils.isEmailFacet(mPageContext)
         && !LafUtils.isPrintableFacet(mPageContext))
    {
       P13NWebUIHelper.addPersonzliationToolEntries(mRootWebBean, isFlow, mPageContext, mRootWebBean, this.mPersonalizeRegionLinkOwnerList); 
    }
    // For a long tip page the web bean is not cached.
    OAWebBean basePageBeanMarlinBean;
    if("Y".equals(mPageContext.getParameter("longTip")) ||
        ("Y".equals(mPageContext.getParameter("isReadOnlyCustomPopup"))) )
    {
      basePageBeanMarlinBean=mPageContext.getRootWebBean();
    }
    else
    {
      // cache the entire web bean. 
      putCachedWebBean(mPageContext, mRootWebBean);
      basePageBeanMarlinBean=(OAWebBean)dbTrx.getTransientValue("pageBeanMarlinBean");
    }
    basePageBeanMarlinBean.setAttributeValue(STYLE_SHEET_FILENAME,"custom.xss");

    if (mPageContext.isPortletRenderModeShow())
    { 
      hideTableBeanNavigate(mRootWebBean);
      
      // Setting request parameters for navigation
      String defRegionCode = mPageContext.getRootRegionCode();
      String defAppId      = mPageContext.getRootRegionApplicationId();
      OAWebBean defaultForm = (OAWebBean)mPageContext.findFormBean("DefaultFormName");
      if(defaultForm != null)
      {
        String formDest = ((OAFormBean)defaultForm).getDestination();
        String topJspURL = "/OA_HTML/" + mPageContext.getApplicationJSP();
        if(formDest != null && (formDest.startsWith(mPageContext.getApplicationJSP()) ||
                                formDest.startsWith(topJspURL)))
        {
          String dest = mPageContext.getRequestURI();
          String http = mRequest.getScheme();
          String serverName = mRequest.getServerName();
          int port = mRequest.getServerPort();
          String transactionId = mPageContext.getTransactionId();
          mPageContext.getParameter("_back_url");
          
          if(dest.startsWith(mPageContext.getApplicationJSP()))
            dest = http + "://" + serverName + ":" + port + topJspURL
                   + "?akRegionCode=" + defRegionCode
                   + "&akRegionApplicationId=" + defAppId 
                   + '&' + "transactionid" + '=' + transactionId;
          else if(dest.startsWith(mPageContext.getApplicationJSP() + "OA.jsp"))
            dest = http + "://" + serverName + ":" + port + topJspURL
                   + "?akRegionCode=" + defRegionCode
                   + "&akRegionApplicationId=" + defAppId 
                   + '&' + "transactionid" + '=' + transactionId;
          EnvironmentStore es = ((OADBTransactionImpl)mPageContext.getRootApplicationModule()
                                              .getOADBTransaction()).getAppsContext().getSessionManager().getEnvStore();
          String respApplId = es.getEnv("RESP_APPL_ID");
          String respId = es.getEnv("RESP_ID");
          String secGrpId = es.getEnv("SECURITY_GROUP_ID");
          if(respApplId != null && !"".equals(respApplId))
          {
            dest = dest + "&funcApplId={!!" + mPageContext.encrypt(respApplId) + "}";
          }
          if(respId != null && !"".equals(respId))
          {
            dest = dest + "&responsibilityId={!!" + mPageContext.encrypt(respId) + "}";
          }
          if(secGrpId != null && !"".equals(secGrpId))
          {
            dest = dest + "&securityGroupId={!!" + mPageContext.encrypt(secGrpId) + "}";
          }
          ((OAFormBean)defaultForm).setDestination(dest);
        }
        
        OAFormValueBean render_mode = (OAFormValueBean)mPageContext.getWebBeanFactory().createWebBean(mPageContext, "HIDDEN");
        render_mode.setName("_render_mode");
        render_mode.setValue(mPageContext.getPortletRenderMode());
        defaultForm.addIndexedChild(render_mode);
      }
    }  

    if (mPageContext.isDeveloperMode())
    {
      JRAD2AKMapper.getInstance().print(mPageContext, "JRAD_PERF : " + regionCode + " - preparePage : " + (System.currentTimeMillis() - startTime) + "ms");
    }

    return null;

    // ============================================================
    // Navigate to a new page. handled by sending a redirect
    // ============================================================
    }
    catch(OANavigationException navExc)
    {
      String uri = mPageContext.getParameter("uri");
      if (!isLocalRedirectUri(uri))
      {
        throw new OAException("FND", "FND_PARAMVAL_SCAN_FAILED",
            new MessageToken[] {new MessageToken("VAL", uri)});
      }
      try
      {
        mResponse.sendRedirect(uri);
      }
      catch(Exception exc)
      {
        AppsLog.getAnonymousLog().write(this.getClass().getName(), exc, AppsLog.EXCEPTION);
      }
      return null;
    }
    catch(OARedirectException exp)
    {
      if (mPageContext != null)
      {
        // Submit the form through the onLoad script when a launch form event is set.
        String submitFormEvent = mPageContext.getParameter("EVENT_LAUNCHFORM");
        String redirectedUrl = null;
        if(submitFormEvent != null)
        {
           String onLoadValue = ((OABodyBean)mRootWebBean).getOnLoad();
           if(onLoadValue == null)
            ((OABodyBean)mRootWebBean).setOnLoad(submitFormEvent);
           else
           {
            onLoadValue = onLoadValue + submitFormEvent;
            ((OABodyBean)mRootWebBean).setOnLoad(onLoadValue);
           }
           return null;
        }
        else
        {
            redirectedUrl = createURL(mPageContext.getRedirectURL());
            mPageContext.forwardDialogMessagesImmediately(redirectedUrl);
            return redirectedUrl;
          }
      }
      else
      {
        if (exp.getRedirectURL() != null)
          return exp.getRedirectURL();
        else
          return null;
      }
    }
    catch (Exception exc)
    {
      throw OAPageErrorHandler.prepareException(mPageContext, mSession, exc, "preparePage()");
    }


  }

    /**
     * Decides whether a redirect may go ahead, given the recorded messaging level and which
     * message kinds are flagged "Y". A false result removes the level, so the next call returns
     * true.
     */
    private boolean okayToRedirect()
    {
        String protectFromDoubleSubmission =
            (String)mPageContext.getSessionValue("_messagingLevelForRedirectURL");
        String errorsExist = (String)mPageContext.getSessionValue("_errorsExist");
        String warningsExist = (String)mPageContext.getSessionValue("_warningsExist");
        String confirmationsExist = (String)mPageContext.getSessionValue("_confirmationsExist");
        String informationExist = (String)mPageContext.getSessionValue("_informationExist");
        // no messaging level was recorded, so redirecting is fine.
        if (protectFromDoubleSubmission == null)
        {
            return true;
        }

        // A level that is not a numeric string throws NumberFormatException here.
        byte maxSeverityL = Byte.valueOf(protectFromDoubleSubmission).byteValue();

        // No message flags are set, so the level is consumed and the redirect proceeds.
        if (protectFromDoubleSubmission != null && (errorsExist == null) &&
            (warningsExist == null) && (confirmationsExist == null) &&
            (informationExist == null))
        {
            mPageContext.removeSessionValue("_messagingLevelForRedirectURL");
            return true;
        }

        // At level 0 only errors block the redirect. Any warning, confirmation or information
        // flags stay in the session.
        if (   maxSeverityL == 0
            && "Y".equals(errorsExist)
           )
        {
            mPageContext.removeSessionValue("_errorsExist");
            mPageContext.removeSessionValue(
                            "_messagingLevelForRedirectURL");

            return false;
        }
        else if (   maxSeverityL == 1
                 && ("Y".equals(warningsExist) || "Y".equals(errorsExist))
                )
        {
                // At level 1 warnings or errors block the redirect. The confirmation and
                // information flags are kept.
                mPageContext.removeSessionValue("_errorsExist");
                mPageContext.removeSessionValue("_warningsExist");
                mPageContext.removeSessionValue(
                                "_messagingLevelForRedirectURL");

                return false;
        }
        else if (   (maxSeverityL == 3
                     || maxSeverityL == 2
                    )
                 &&
                 (   "Y".equals(confirmationsExist)
                  || "Y".equals(informationExist)
                  || "Y".equals(warningsExist)
                  || "Y".equals(errorsExist)
                 )
                )
        {

            // At levels 2 and 3 any flagged message kind blocks the redirect, and all four flags
            // are cleared.
            mPageContext.removeSessionValue("_errorsExist");
            mPageContext.removeSessionValue("_warningsExist");
            mPageContext.removeSessionValue("_confirmationsExist");
            mPageContext.removeSessionValue("_informationExist");
            mPageContext.removeSessionValue(
                            "_messagingLevelForRedirectURL");
            return false;
        }
        else
        {
            // Other levels, or a level with no matching flag, keep the level and the flags in the
            // session.
            return true;
        }
    }


    private String createURL(String url)
    {
        return (new OAUrl(url)).createURL(mPageContext);
    }

    /**
     * True for a relative uri, or an http(s) uri on the host of the current request.
     */
    private boolean isLocalRedirectUri(String uri)
    {
        if (uri == null)
            return false;
        String u = uri.replaceAll("[\\x00-\\x20]", "");
        if (u.length() == 0 || u.startsWith("//") || u.startsWith("\\") || u.startsWith("/\\"))
            return false;
        int colon = u.indexOf(':');
        int end = u.length();
        for (int i = 0; i < u.length(); i++)
        {
            char c = u.charAt(i);
            if (c == '/' || c == '?' || c == '#') { end = i; break; }
        }
        if (colon < 0 || colon > end)
            return true;
        try
        {
            java.net.URL target = new java.net.URL(u);
            String p = target.getProtocol();
            return ("http".equalsIgnoreCase(p) || "https".equalsIgnoreCase(p)) &&
                   mRequest.getServerName().equalsIgnoreCase(target.getHost());
        }
        catch (java.net.MalformedURLException e)
        {
            return false;
        }
    }

    private void registerDeveloperExceptions()
    {
        // pull out the developer exceptions from the OADBTransactionImpl and
        // pop them into dialog messages.
        // Return immediately if we are not in dev mode.
        if (!mPageContext.isDeveloperMode())
        {
            return;
        }
        OADBTransactionImpl txn =
            (OADBTransactionImpl)mPageContext.getRootApplicationModule().getOADBTransaction();

        Vector bean2AppExceptions = txn.getDeveloperExceptions();

        // check to see if there are any SESSION Transient exceptions for the developers.
        Vector sessionExceptions =
            (Vector)mPageContext.getTransientSessionValue("_developerExceptions");

        // Session exceptions are posted before transaction exceptions. Each list is removed after
        // posting, so its messages are shown only once.
        if (sessionExceptions != null)
        {
            for(Enumeration exLoop = sessionExceptions.elements();exLoop.hasMoreElements();)
                      {
                // Every element must be an OAException, or the cast throws ClassCastException.
                mPageContext.putDialogMessage((OAException)exLoop.nextElement());
            }
            mPageContext.removeTransientSessionValue("_developerExceptions");
        }


        if (bean2AppExceptions != null)
        {

            for(Enumeration exLoop = bean2AppExceptions.elements();exLoop.hasMoreElements();)
                                 {
                mPageContext.putDialogMessage((OAException)exLoop.nextElement());
            }
            txn.removeDeveloperExceptions();
        }
    }

  private String processRequest(OAPageContextImpl pageContext,
                  String functionName,
                  int disabledFlag,
                  PageContext jspPageContext,
                  HttpServletRequest request,
                  HttpServletResponse response,
                  MDSContext mdsContext,
                  int mdsMode)
  {
    // Stays 0 outside developer mode. It is read only under the same check in the finally block.
    long lStartTime = 0;
    if (mPageContext.isDeveloperMode())
      lStartTime = System.currentTimeMillis();

    try
    {
      // Only a PPR request that was forwarded clears the current MAC list.
      if (mPageContext.isPPRRequest() && OAPageContextImpl.isRequestForward(request))
        mPageContext.resetCurrentPageMACList();

      // Always reset 'processing a request' ind -
      mPageContext.putParameter("inProcessRequest", "Y");

      // get the root ApplicationModule
      OAApplicationModule am =
               pageContext.getRootApplicationModule();

      
      // Retrieve the page security context except in portlet show mode.
      if (!mPortletShowMode)
        mPageContext.getPageSecurity().retrievePageSecurityContext();

      String biamdef = pageContext.getParameter("biamdef");
      // The biamdef instance is published only when its cache entry exists and yields an
      // application module.
      if (biamdef!= null){
        OASessionCookie sessionCookie =
            OAPageContextImpl.getApplicationModuleCache(mSession, request).
            getApplicationModuleEntry(pageContext,biamdef);
        if (sessionCookie != null) {
        	OAApplicationModule appMod = (OAApplicationModule)sessionCookie.useApplicationModule();
        	if (appMod != null)
        		pageContext.putParameter("biamdefinstance", appMod);
        }
      }
      OAWebBeanContainerHelper.initializeWebValues(pageContext, am);
      // Validate the page security policy.
      mPageContext.getPageSecurity().validatePageSecurity();
      initializeLocalizationCode(pageContext);
      
      if (mdsContext != null)
        initializeCustomizationsMDS(jspPageContext, mPageContext,
                                    request, response,
                                    functionName, disabledFlag, mdsMode);
      
      // Create the root bean
      mRootWebBean =
        createRootWebBean((OAPageContext) mPageContext, functionName,
                          disabledFlag);
   
      OAWebBeanFactory factory = mPageContext.getWebBeanFactory();
      OAWebBean tempParent = null;
      String parameter = OAPageContextImpl.
                         getUrlParameter(mPageContext, "bypassPageCounterIncr");

      // Needs the root to have at least one child. Single- and double-column beans are left
      // unwrapped.
      if("Y".equals(parameter) && mRequestMode != 2)
      {
        OAWebBean tempWb1 = (OAWebBean)mRootWebBean.getIndexedChild(0);
        if (!(tempWb1 instanceof OADefaultSingleColumnBean) &&
            !(tempWb1 instanceof OADefaultDoubleColumnBean))
        {
          // Wrap the first child of the root in a new form bean
          tempParent = (OAFormBean)
            factory.createWebBean(pageContext, "HTMLFORM", null);
          ((OAFormBean)tempParent).addIndexedChild(0, tempWb1);
          tempWb1.setAttributeValue(PARENT, tempParent);
          mRootWebBean.removeIndexedChild(0);
          mRootWebBean.addIndexedChild(tempParent);
          
          tempWb1.setAttributeValue(PARENT, tempParent);
        }
      }

      mPageContext.setRootWebBean(mRootWebBean);
      OADBTransaction transaction =
          (OADBTransaction)mPageContext.getRootApplicationModule().
                                        getOADBTransaction();
      if("Y".equals(mPageContext.getParameter("isPopupRegion")))
      {
        // The base page bean is recorded only by the first popup-region request of the
        // transaction. Later popups keep pointing at the same page bean.
        if((OAWebBean)((OADBTransactionImpl)transaction).
           getTransientValue("basePageBean") == null)
        {
          OAWebBean pageBeanMarlinBean =
          (OAWebBean)((OADBTransactionImpl)transaction).
          getTransientValue("pageBeanMarlinBean");
          ((OADBTransactionImpl)transaction).
          putTransientValue("basePageBean", pageBeanMarlinBean);
        }
        List popupBeanList = (List)mPageContext.
                              getSessionValue("popupWebBeanList");
        if(popupBeanList == null)
          popupBeanList = new java.util.ArrayList();
        else
        {
          // A missing popupLevel counts as 0, which empties the list. Beans at popupLevel and
          // above are dropped before this root is added: with 3 beans and popupLevel=1, index 0
          // stays and the new root becomes index 1. A non-numeric value throws out of this method,
          // past the inner catch, and a level above the list size fails in subList.
          int indx = Integer.valueOf(pageContext.getParameter("popupLevel")!=null
                      ?pageContext.getParameter("popupLevel"):"0");
          popupBeanList.subList(indx, popupBeanList.size()).clear();
        }
        popupBeanList.add(mRootWebBean);
        mPageContext.putSessionValue("popupWebBeanList", popupBeanList);
      }
      // Dont put the root bean in the cache for a long tip or a
      // read-only custom popup.
      if (!"Y".equals(mPageContext.getParameter("longTip")) &&
          !"Y".equals(mPageContext.getParameter("isReadOnlyCustomPopup")))
      {
        // Long tips and read-only custom popups are rendered without caching the root bean.
        putCachedWebBean((OAPageContext) mPageContext, mRootWebBean);
      }
      // Outside popup windows, remove the dictionary data view objects
      // (except for popup regions) and reset the lovOnChangeBeans.
      if (!mPageContext.inPopupWindow())
      {
        if(!"Y".equals(mPageContext.getParameter("isPopupRegion")))
        {
          Enumeration names=mPageContext.getDataObjectNames();
          while(names != null && names.hasMoreElements())
          {
            String dataObjectName=(String)names.nextElement();
   
            /* If the data object is plain String, then dont check for
             the instanceof OADictionaryViewObject. Need to check for
             the String equals _NON_VIEW_OBJECT_DATA
            */
            if ("_NON_VIEW_OBJECT_DATA".equals(dataObjectName) ||
                        (dataObjectName != null &&
              dataObjectName.indexOf("_listVO") > 0))
              continue;
            Object object=mPageContext.getNamedDataObject(dataObjectName);
   
            if(object instanceof OADictionaryDataViewObject)
                mPageContext.removeNamedDataObject(dataObjectName);
          }
        }
        // Initialize the lovOnChangeBeans variable in the root web bean,
        // or clear it if it is already there
        Hashtable lovOnChangeBeans=
                        (Hashtable)mRootWebBean.
                          getAttributeValue(LOV_ONCHANGE_BEANS);

        // The existing Hashtable is cleared rather than replaced, so anything already holding it
        // sees the cleared map.
        if(lovOnChangeBeans == null)
        {
          lovOnChangeBeans = new Hashtable();
          mRootWebBean.
               setAttributeValue(LOV_ONCHANGE_BEANS, lovOnChangeBeans);
        }
        else
          lovOnChangeBeans.clear();
      }
      
      validateAMStateRequiredFlag(pageContext, functionName, disabledFlag,
                                  getRetainAM());
      // Create the MessageBoxBean
      OAMessageBoxBean msgBox = (OAMessageBoxBean)
        mPageContext.getWebBeanFactory().createWebBean(mPageContext,
                                                       "MESSAGE_BOX");
      msgBox.setAutomatic(true);
      mPageContext.setMessageBoxBean(msgBox);
      // Create the error region holding the message box; it goes into the
      // messages section of the page layout, or first under the root bean.

      OAWebBean parent = null;

      OAWebBean pageLayoutBean = mPageContext.getPageLayoutBean();
      // The message box goes into the page layout's messages section when there is one. Otherwise
      // it becomes the first child of the root.
      if(pageLayoutBean != null)
      {
        parent = pageLayoutBean;
      }
      else
      {
        parent = mRootWebBean;
      }

      OATableLayoutBean errorBean = (OATableLayoutBean)
            mPageContext.getWebBeanFactory().
              createWebBean(mPageContext,
                            "TABLE_LAYOUT", null, "FwkErrorBeanId");
      errorBean.setWidth("100%");
      OARowLayoutBean rowLayout = (OARowLayoutBean)
              mPageContext.getWebBeanFactory().
                  createWebBean(mPageContext, "ROW_LAYOUT");
      errorBean.addRowLayout(rowLayout);
      OAHTMLWebBean divTag = new OAHTMLWebBean("div");
      divTag.setAttributeValue(NODE_ACCESSIBILITY_ROLE, "alert");
      // aria-live is set only when the accessibility profile is "S". The alert role is always set.
      if ("S".equalsIgnoreCase(mPageContext.getProfile("ICX_ACCESSIBILITY_FEATURES")))
      {
      divTag.setAttributeValue("aria-live", "assertive");
      }
      divTag.setID("FwkErrorBeanId_ada");
      OACellFormatBean cellFormat = (OACellFormatBean)
            mPageContext.getWebBeanFactory().
            createWebBean(mPageContext, "CELL_FORMAT");
      rowLayout.addCellFormat(cellFormat);
      cellFormat.addIndexedChild(msgBox);
      divTag.addIndexedChild(errorBean);
      errorBean.setAttributeValue(ID_ATTR, "FwkErrorBeanId");

      // if we are a regular OAPageLayoutBean, add it to messages section
      if(parent instanceof OAPageLayoutBean)
      {
        ((OAPageLayoutBean)parent).setMessages(divTag);
      }
      else
      {
        parent.addIndexedChild(0, divTag);
      }
      // Only on a non-submit request. A form submission does not add these warnings.
      if (!mPageContext.isFormSubmission())
      {
        
        OADBTransactionImpl tx = (OADBTransactionImpl)am.
                                           getOADBTransaction();
        // Add the statement logging warning only once
        if (tx.isLoggingEnabled(OAFwkConstants.EVENT))
        {
          // Scans the queued dialog messages first, so a repeated processRequest in the same
          // request queues this warning only once.
          boolean foundWarning = false;
          if (pageContext.dialogMessagesExist())
          {
            OAException msg = null;
            Vector diagMessages = pageContext.getDialogMessages();
            for (int arrayCount=0 ;arrayCount<diagMessages.size(); arrayCount++)
            {
               msg = OAException.wrapperException
                                 ((OAException)diagMessages.elementAt(arrayCount));
               String msgName = msg.getMessageName();
               if ( "FND_STMT_LOG_ON_WARNING".equals(msgName))
               {
                 foundWarning = true;
               }
            }
          }

          if (!foundWarning)
          {
            OAException msg =
              new OAException("FND", "FND_STMT_LOG_ON_WARNING", null,
                              OAException.WARNING, null);
            mPageContext.putDialogMessage(msg);
          }
        }

        // Read and removed in one step, so the clean-upload message appears on one render only.
        Object cleanDocObj = tx.getValue("CleanDocUpload");
        tx.removeValue("CleanDocUpload");

        if (cleanDocObj != null &&
            "true".equalsIgnoreCase(cleanDocObj.toString()))
        {
          OAException msg = null;
          msg = new OAException("FND", "FND_CLEAN_DOCUMENT_UPLOAD", null,
                                OAException.CONFIRMATION, null);
          mPageContext.putDialogMessage(msg);
        }
        if("Y".equals(mPageContext.getProfile("FND_DISABLE_OA_CUSTOMIZATIONS")))
         {
          // Same rule as the statement logging warning above: the warning is queued only if it is
          // not already present.
          boolean foundWarning = false;
            if (pageContext.dialogMessagesExist())
            {
              OAException msg = null;
              Vector diagMessages = pageContext.getDialogMessages();
              for (int arrayCount=0 ;arrayCount<diagMessages.size(); arrayCount++)
              {
                 msg = OAException.wrapperException
                                   ((OAException)diagMessages.elementAt(arrayCount));
                 String msgName = msg.getMessageName();
                 if ("FND_DISABLE_OA_CUST_WARNING".equals(msgName))
                 {
                   foundWarning = true;
                 }
              }
            }
            if(!foundWarning)
             {
              OAException msg =
              new OAException("FND", "FND_DISABLE_OA_CUST_WARNING", null,
                              OAException.WARNING, null);
              mPageContext.putDialogMessage(msg);
             }
            // The diagnostic records whether the warning was already queued before this pass.
            if (Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
              String message = "Disable Self Service Personalization is already on stack:"+String.valueOf(foundWarning);
              Diagnostic.println("OAPageBean.processRequest => " + message);
              pageContext.writeDiagnostics("OAPageBean", "OAPageBean.processRequest => " + message, OAFwkConstants.STATEMENT);
            }
         }
      }

      try
      {
        // On a retry of a workflow activity page, let the navigation
        // handle the error for that activity
        if (mPageContext.isFormSubmission() &&
            mPageContext.getParameter("_wfActivityId") != null)
        {
          // A non-numeric _wfActivityId throws here and reaches processErrors through the catch
          // below. Zero or negative ids are ignored.
          int activityId = Integer.parseInt(mPageContext.getParameter(
                                              "_wfActivityId"));
          if (activityId > 0)
          {
            String activityName = OANavigation.getActivityLabel(mPageContext,
              activityId);

            OANavigation.handleError(mPageContext,
                                     activityName,
                                     "RETRY");
          }
        }

        /*
         * Add portletize region links only if portletization region links
         * are enabled, personalization region links are disabled, and the
         * page is not embedded, an LOV validate or filter request, an
         * FNDCUSTOM or CustomJRAD page, printable, a KFF LOV, a PDA or
         * email request, or a popup.
         */
        if ("Y".equals(mPageContext.getProfile("FND_PORTLETIZATION_REGION_LINK_ENABLED")) &&
            "N".equals(mPageContext.getProfile("FND_PERSONALIZATION_REGION_LINK_ENABLED")) &&
            !"Y".equals(mPageContext.getEmbeddedMode()) &&
            !"lovValidate".equals(mEvent) &&
            !"lovFilter".equals(mEvent) &&
            (!functionName.startsWith("FNDCUSTOM") || disabledFlag != 0) &&
            (!functionName.startsWith("CustomJRAD") || disabledFlag != 0) &&
            !mPrintablePage &&
            (mPageContext.getParameter("kfflov") == null) &&
            (!MobileUtils.getMobileUtils().isAgentPDA(mPageContext))
            && !LafUtils.isEmailFacet(mPageContext)
            && !LafUtils.isPrintableFacet(mPageContext)
            && functionName.toLowerCase().indexOf("popup") <= -1)
        {
          PortletizationHelper.addPortletizeRegions(mRootWebBean,
              mPageContext, mRootWebBean, mPersonalizeRegionLinkOwnerList);
        }


        /*
         * Remove the BC4J model based view objects of a previous
         * personalization and recreate the dynamic view objects of the root AM.
         */
       OAApplicationModuleImpl rootAM =
         (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

       OADBTransaction txn = (OADBTransaction)rootAM.getOADBTransaction();
       
       String _amDefName = rootAM.getDefFullName();
       String _bc4jPerz = (String)pageContext.getTransactionValue("hasBc4jPerz");
       boolean _perzInSess = "Y".equals(pageContext.getSessionValue("oaModelPerz_"+_amDefName));
       if(_perzInSess){
         if(_bc4jPerz!=null && !"".equals(_bc4jPerz))
         {
        	// hasBc4jPerz is written by the loop below with a trailing comma. String.split drops
        	// the trailing empty element, so "EmpVO,DeptVO," yields just EmpVO and DeptVO.
        	String[] _voArray = _bc4jPerz.split(",");
        	for(String str: _voArray)
            {
        	    OAViewObject _tempVO = (OAViewObject)rootAM.findViewObject(str);
        	    pageContext.removeTransactionValue("oaModelPerz_"+str);
        	    if(_tempVO != null)
        	    {
          		  _tempVO.remove();
        	    }
            }
         }
       }
       // Runs when the session flag for this AM definition is set, or when hasBc4jPerz has never
       // been stored. Removing the flag stops the lists from being rebuilt on later requests until
       // it is set again.
       if(_perzInSess || _bc4jPerz==null)
       {
      	pageContext.removeSessionValue("oaModelPerz_"+_amDefName);
      	DefinitionObject rootDef = rootAM.getApplicationModuleDef();
      	HashMap _domains = null;
      	_domains = rootAM.getDynamicViewObjectList(rootAM.getOADBTransaction(), _amDefName);
      	
      	// Check if there are personalizations at base AM level.
      	// If the AM is inheriting from some other
      	// AM and that AM has personalizations, get personalization list
      	// of that AM        
      	if (_domains == null)
      	{
      		// Walks up the base definitions and stops at the first one that returns a list. It
      		// also stops when the chain ends, leaving _domains null.
      		DefinitionObject amDef = rootDef.getBaseDefObject();
      		while(amDef!=null && _domains == null)
      		{
      			_domains = rootAM.getDynamicViewObjectList(rootAM.getOADBTransaction(), amDef.getFullName());
      		    amDef = amDef.getBaseDefObject();
      		}
      	}
 
      if(_domains!=null)
      {
    	String voName=null;
    	StringBuilder _hasBc4jPerz = new StringBuilder(50);
    			
    	Iterator it = _domains.keySet().iterator();
   	    while(it.hasNext())
   	    {
   	      voName = (String)it.next();
   	      // Each entry is "viewDef#createFlag#perzFlag" with an optional fourth part. For example,
   	      // "EmpVODef#Y#Y" creates the view object if absent, lists it as personalized and stores
   	      // "Y". The same entry with "#Q1" appended stores "Q1". An entry with createFlag Y and
   	      // fewer than three parts fails on _entry[2].
   	      String _entry[] = ((String)_domains.get(voName)).split("#");
      	  // Skipped when the transaction already holds a value under the view object name. Then
      	  // the view object is neither created nor listed.
      	  if(txn.getValue(voName)==null && "Y".equals(_entry[1]))
          {
      	        /* If the VO is not available, call createViewObject() */
       		if(rootAM.findViewObject(voName)==null)
       		{
         		rootAM.createViewObject(voName, rootAM.
         								getViewDef(txn, _entry[0]));
       		}
       		if("Y".equals(_entry[2]))
       		{
       			_hasBc4jPerz.append(voName).append(",");
       			if(_entry.length == 4)
       				txn.putValue("oaModelPerz_" + voName,_entry[3]);
       			else
       				txn.putValue("oaModelPerz_" + voName,"Y");
       		}
          }
       	  else if("N".equals(_entry[1]))
       	  {
       		OAViewObject tempVo = (OAViewObject)rootAM.findViewObject(voName);
       		if(tempVo != null)
       			tempVo.remove();
       	  }
      }
      // Stored even when empty. A non-null value stops line 428 from rebuilding on the next
      // request unless the session flag is set, and an empty value means there is nothing to
      // remove.
      pageContext.putTransactionValue("hasBc4jPerz",_hasBc4jPerz.toString());
      }
     }
     // Runs after the dynamic view objects are created or removed above, so the bean tree's
     // processRequest sees the resulting set.
     mRootWebBean.processRequest(mPageContext);
     // Copied only for a JTT page whose root set the value. Otherwise it is removed, so a value
     // left on the request is not passed on.
     if (mRequest.getAttribute("isJTTPage") != null && mRootWebBean.getAttributeValue("ieEdgeModeEnabled") != null)
     {
       request.setAttribute("ieEdgeModeEnabled", mRootWebBean.getAttributeValue("ieEdgeModeEnabled"));
     }
     else
     {
       request.removeAttribute("ieEdgeModeEnabled");
     }
     if (mPageContext.isInsideDialogPopup())
     {
       OAPopupHelper.setAllButtonAndLinkTarget(mPageContext.getRootWebBean());
     }

    if ("Y".equals(mRequest.getAttribute("_warnAboutChanges")))
    {
      mPageContext.activateBlockOnNavigation();
      Boolean dirtyAttr = (Boolean)mRequest.getAttribute("_dirty");
      if (mRootWebBean instanceof OABodyBean && dirtyAttr != null && dirtyAttr)
      {
        ((OABodyBean)mRootWebBean).setDirty(true);
      }
    }
    
    mRequest.removeAttribute("IsLovPresent");
    mRequest.removeAttribute("IsAttachmentPresent");
    mRequest.removeAttribute("IsRCCPresent");
    mRequest.removeAttribute("IsMasonryLayoutPresent");
    mRequest.removeAttribute("IsRichTablePresent");
    mRequest.removeAttribute("richTableScript");
    
    addJavascriptForNewFeatures(false);
    // Skipped only when both profiles are "FALSE". The cast needs the root to be an OABodyBean,
    // and any other root type throws into the catch below.
    if(!("FALSE".equalsIgnoreCase(mPageContext.getProfile("FND_TOUCH_GESTURES_ENABLED"))) || !("FALSE".equalsIgnoreCase(mPageContext.getProfile("FND_ENABLE_RICH_TABLE_INTERACTIONS"))))
    {
      OABodyBean rootBean = (OABodyBean)pageContext.getRootWebBean();
      if (rootBean !=null)
      {
        String eState = rootBean.getOnLoad();
        rootBean.setOnLoad(eState + ";attachGestureToDocumentBody();");
      }
    }
    // Besides the request attribute checked above, a transaction value can also turn on blocking
    // of navigation.
    if("Y".equals(mPageContext.getTransactionValue("_warnAboutChanges")))
    {
      mPageContext.activateBlockOnNavigation();
    }

    // The train navigation bar check runs only when a page layout's location is a train.
    if(parent instanceof OAPageLayoutBean)
    {
      if( ((OAPageLayoutBean)parent).getLocation() != null &&
         ((OAPageLayoutBean)parent).getLocation() instanceof OATrainBean)
            OATrainHelper.checkForNavigationBar(pageContext);
    }
    
    // Report an error where there are two or more containers
    // with same id
    OAWebBeanUtils.checkDuplicateUINodeNames(mPageContext);
    OAWebBeanUtils.checkMultipleFormInstances(mPageContext);
    registerDeveloperExceptions();

      // Runs only when everything above succeeded. Any exception goes to processErrors instead.
      mPageContext.getPageErrorHandler().collectExceptions();
    }
    catch (Exception processException)
    {

      mPageContext.getPageErrorHandler().processErrors(
          processException);

    }
    
    // Runs after errors are handled but skipped for popup windows. An exception escaping the catch
    // bypasses it.
    if (!mPageContext.inPopupWindow())
    {
      lovVerifyFormName(mRootWebBean);
    }
    
  } // try
  finally
  {
    // Runs even when an exception escapes the outer try, so the in-process flag never outlives
    // this call.
    mPageContext.removeParameter("inProcessRequest");

    if (mPageContext.isDeveloperMode())
      JRAD2AKMapper.getInstance().
        print(mPageContext,
              "JRAD_PERF : " + functionName + " - processRequest : " +
              (System.currentTimeMillis() - lStartTime) + "ms");
    mPageContext.removeTransientSessionValue("lsrFilterPanelInternalEvent");
    mPageContext.removeSessionValue("parameterizedPopupSubmit");
  }
  
  // Add hidden PK fields required in case of dynamic row load scenarios
  addHiddenPKFields(mPageContext, mRootWebBean, null, null);
  
  // Hidden overlay div covering the page
  OARawTextBean blockFramework = new OARawTextBean();
  
  // The overlay is anchored on the right when the reading direction is 2, and on the left
  // otherwise.
  String pos = "left: 0;";
  if (pageContext.getRenderingContext().getLocaleContext().getReadingDirection() == 2)
    pos = "right: 0;";
  // The overlay starts hidden (display:none) and is stacked at z-index 12 over the page.
  final String blockBodyPlugin =
    "<div id = 'overlay' style ='background-color: black; height: 100%; " +
    pos + " opacity: 0.2;" +
    "filter:alpha(opacity=20); position: absolute; top:0; width: 100%; z-index: 12; display:none'></div>";
  blockFramework.setText(blockBodyPlugin);
  
  // Added after the tree has been processed, so it is the last child of the root.
  mRootWebBean.addIndexedChild(blockFramework);
  OANavigation.processWFHiddenField(mPageContext,mRootWebBean);        
  // Uses the same transaction flag that turned on blocking of navigation above.
  if ("Y".equals(mPageContext.getTransactionValue("_warnAboutChanges")))
  {
    OAWebBeanUtils.excludeWarnAboutChangesNames(mPageContext, mRootWebBean);
  }
  if ("Y".equals(mPageContext.getEmbeddedMode()))
  {        
    addFormEmbedderParameters(getFormBean(mRootWebBean, mPageContext));
  }
  
  if (isMacEnabled(mRequest))
  {
    addMACFields(mRootWebBean, mPageContext);
  }
  
  // Stored as a Boolean object, not a string like the other parameters.
  mPageContext.putParameter("mPartialPageRender", mPartialPageRender ? Boolean.TRUE : Boolean.FALSE);
  if (AppsLog.isBufferingLogEnabled(Thread.currentThread()))
  {
    mPageContext.addBufferedLoggingBean(mRootWebBean);
  }
  
  if(mPageContext != null && (!("Y".equals(mPageContext.getProfile("FND_PPR_DISABLED")))))
  {
    PPRHelper.createReverseMapForRoot(mPageContext);
  }
  
  mPageContext.performPostProcessForFlex();
  // Both popup markers are cleared at the end of every completed call.
  mPageContext.removeParameter("popupExistsInPage");
  mPageContext.removeParameter("popupEnabledItemCreated");
  // The result is always null.
  return null;
}

  private void validateOnSubmitForLOV()
  {
      // Run validate on submit for the rendered LOV inputs outside of tables.

    UINode[] nodes = OAWebBeanUtils.findAllRenderedBeansOfStyle(this.mRootWebBean,
                                                                 "LOV_TEXT");
     if (nodes != null)
     {
       for (int i = 0; i < nodes.length; i++)
        {
          OAMessageLovInputBean lovTextBean = (OAMessageLovInputBean) (nodes[i]);
          // LOV inputs inside a table are skipped here. An unvalidated input is also skipped.
          if (OAWebBeanUtils.findParentByType(lovTextBean, null, OAWebBeanTable.class)
                                               == null)
          {
            //If user chose the unvalidated option, then the value will be null.
            if (!lovTextBean.isUnvalidated())
   ((OAMessageLovInputHelper) OAMessageLovInputBean.getHelper()).validateOnSubmit(
                                    mPageContext, lovTextBean, null, null);
          }
        }
      }
  }
  /**
   * Walk the tree and process all the user input form data.
   */
  private void processFormData()
  {
    // Handle responsibility switcher event.
    if (mRequestMode!=2 &&
        mRequestMode!=1 &&
        mRequestMode!=3)
      mPageContext.getPageSecurity().handleResponsibilitySwitcherEvent();

    // The error count is taken before any form data is read so the finally block can tell whether
    // this pass added errors: equal counts allow processFormRequest, unequal counts block the
    // queued event.
    int errorCountBeforeFormData =
                            mPageContext.getPageErrorHandler().getTotalErrorCount();

    try
    {
      // This inner catch records the error and lets processing continue, so the dirty row cache is
      // still processed after a failure in form data.
      try
      {
        if (mPageContext.isLovEvent())
        {
          // The LOV event is handled here unless the page runs in 11.5.9
          // compatibility mode without MAC.
          if (!("11.5.9".equals(mPageContext.getCompatibilityMode())) ||
              mPageContext.isMACEnabled() ||
              mPageContext.isMACLiteEnabled())
           {
              LovUtils.getLovUtils().handleLovEventInPFD(mPageContext,
                                                         getCachedWebBean(mPageContext));
           }
         }
         else if ( !"lovPrepare".equals(mEvent) &&
                   !mPageContext.isServerUnvalidated() )
         {
            validateOnSubmitForLOV();
         }

         // Add the PPR targets for multi-select LOVs.
         LovUtils.getLovUtils().handleMultiSelectLovPPRTargets(mPageContext);

         // The root bean reads form data only after LOV handling and after the multi-select PPR
         // targets are added.
         mRootWebBean.processFormData(mPageContext);
      } catch(Exception ex)
      {
        mPageContext.getPageErrorHandler().processErrors(ex);
      }


      // A non-empty baseAppMod on the query string marks an 11i style LOV.

      String baseAppMod = null;
      // baseAppMod is read only when the raw query string names it, so a posted form field alone
      // does not select the LOV path. Only the first value counts, and an empty value counts as
      // absent.
      String oracleUixUrlParam = OAJSPHelper.getRealQueryString(mRequest);
      String[] baseAppModValues = null;
      if (oracleUixUrlParam != null &&
                              oracleUixUrlParam.indexOf("baseAppMod") != -1) {
      baseAppModValues = mRequest.getParameterValues("baseAppMod");
      }
      if (baseAppModValues != null)
      {
        baseAppMod = baseAppModValues[0];
      }
      boolean baseAppModNotNull = (baseAppMod == null || ("").equals(baseAppMod) ) ? false : true;

      if (!baseAppModNotNull)
      {
        mPageContext.getPageErrorHandler().processDirtyRowCachePage();
      }
      else
      {
        // This is 11 i style LOV. So calling the processDirtyRowCacheLov().
        mPageContext.getPageErrorHandler().processDirtyRowCacheLov();
      }

    }
    finally
    {
      // Collect the exceptions so far first and display them later when
      // creating the root.
      mPageContext.getPageErrorHandler().collectExceptions();

        // The queued-event marker is cleared on every pass and set to "N" again only below, when
        // this pass added errors.
        if ( mPageContext.getSessionValue("_processQueuedEvent") != null)
        {
          mPageContext.removeSessionValue("_processQueuedEvent");
        }

        int errorCountAfterFormData =
                              mPageContext.getPageErrorHandler().getTotalErrorCount();

        // Equal counts mean no new error was raised while reading form data, even if errors
        // already existed before.
        if (errorCountBeforeFormData == errorCountAfterFormData)
        {
          mPageContext.putSessionValue("_executeProcessFormRequest", "Y");
        }
        else
        {
          // this will prevent executing processFormRequest multiple times
          // in case of errors
          mPageContext.putSessionValue("_processQueuedEvent", "N");

          // Purge subtab index only in error
          String targetSti = mPageContext.getParameter("SUBTAB_ID");

          // The selected index to be purged is the one of the submitting page,
          // not the one holding focus.
          if ( (targetSti != null) &&
               (Integer.parseInt(mPageContext.getParameter("_OA_CURRENT_SUBTAB_INDEX")) !=
                Integer.parseInt(mPageContext.getParameter("_OA_SUB_TAB_INDEX"))) )
          {
            OASubTabLayoutBean subTab = (OASubTabLayoutBean)mPageContext.getPageLayoutBean().findChildRecursive(targetSti);
            ((OASubTabLayoutHelper) OASubTabLayoutBean.getHelper()).purgeSelectedIndex(mPageContext, subTab);
          }
        }
    } // End finally
  } // End processFormData()


  /* Call the processFormRequest() the root and handle exceptions that
   * were fired at the time of creating WebBean tree or posting data.
   */
  private void processFormRequest()
  {
    boolean bIsServerUnvalidated = mPageContext.isServerUnvalidated();
    int errorCountBeforeFormRequest = mPageContext.getPageErrorHandler().
                               getTotalErrorCount();

    // In case of pfr, the process form data is not re-executed, hence update
    // this to X.
    if ( "Y".equals(mPageContext.getSessionValue("_flexSkipExePFR")) )
    {
      // A "Y" flag is turned into "X" here, before the check below, so in the flex case the "Y"
      // test cannot pass and processFormRequest runs only when there are no errors or the server
      // is unvalidated.
      mPageContext.putSessionValue("_flexSkipExePFR","X");
      mPageContext.putSessionValue("_executeProcessFormRequest", "X");
    }

    //Processing the posted data if there is no page error.
    if ( (errorCountBeforeFormRequest == 0) || bIsServerUnvalidated ||
         ("Y".equals(mPageContext.getSessionValue("_executeProcessFormRequest"))) )
    {
      // determine if processFormRequest needs to be executed
      if (LovUtils.getLovUtils().isExecuteProcessFormRequest(mPageContext))
      {
        try
        {
          if (mPageContext.getSessionValue("_executeProcessFormRequest") != null)
          {
            // The flag is marked "X" as soon as it is used, so it does not let processFormRequest
            // run a second time. A missing key stays missing.
            mPageContext.putSessionValue("_executeProcessFormRequest", "X");
          }
          // Set the PPRPathMap needed for different child types for this pfr target
          if ( mPageContext.isPPRRequest() )
          {
            String target = mPageContext.getParameter("source");
            if ( target != null )
            {
              OAWebBean targetObj = mRootWebBean.findChildRecursive(target);
              String pprPathMap = null;
              if (targetObj != null)
              {
                pprPathMap = (String)targetObj.getAttributeValue("PPRPathMap");
              }
              if ( pprPathMap != null && !"".equals(pprPathMap) )
              {
                // We set the PPRPathMap in session variable with this root request
                // This value will be used by the child component to fetch their pprPathInfo
                mPageContext.putSessionValue("PPRPathMap", pprPathMap);
              }
              else
              {
                // Without a non-empty PPRPathMap on the target, the session value is removed so a
                // value left by an earlier request is not reused. If "source" is absent, the
                // session value is left unchanged.
                mPageContext.removeSessionValue("PPRPathMap");
              }
            }
          } // End PPR processing
          mRootWebBean.processFormRequest(mPageContext);

          mPageContext.getPageErrorHandler().collectExceptions();
        } catch(Exception ex)
        {
            mPageContext.getPageErrorHandler().processErrors(ex);
        }
      } // End LovUtils...
    } // End _executeProcessFormReq.

    // This is reached whether or not processFormRequest ran, so a "Y" never outlives this request.
    if (mPageContext.getSessionValue("_executeProcessFormRequest") != null)
    {
      mPageContext.putSessionValue("_executeProcessFormRequest", "X");
    }

    // Scripts for new features are added only for full, non-PPR requests on JTT pages.
    if ( !mPageContext.isPPRRequest() && (mRequest.getAttribute("isJTTPage") != null) )
    {
      // don't do this for PPR
      addJavascriptForNewFeatures(false);
    }

    // Pass the ieEdgeModeEnabled value of the root bean of JTT pages on to the request.
    if ( mRequest.getAttribute("isJTTPage") != null &&
         this.mRootWebBean.getAttributeValue("ieEdgeModeEnabled") != null)
    {
      mRequest.setAttribute("ieEdgeModeEnabled",this.mRootWebBean.getAttributeValue("ieEdgeModeEnabled"));
    }
    else
    {
      mRequest.removeAttribute("ieEdgeModeEnabled");
    }

  } // End processFormRequest

  public OAPageLayoutBean getPageLayoutBean()
  {
    return mPageContext.getPageLayoutBean();
  }

  //--------------------------------------------------------------------------
  /**
   * Returns the OAPageContext for the current page.
   */
  public OAPageContext getOAPageContext()
  {
    return mPageContext;
  }

  public OAEmbeddedModeHelper getEmbeddedModeHelper()
  {
    // Returns null whenever embedded mode is not "Y", even if a helper was created earlier.
    // Otherwise one helper is created lazily and reused for this page bean.
    if (!"Y".equals(mPageContext.getEmbeddedMode()))
    {
      return null;
    }
    else if (mEmbeddedModeHelper == null)
    {
      mEmbeddedModeHelper = new OAEmbeddedModeHelper(this, mPageContext);
    }

    return mEmbeddedModeHelper;
  }

  /**
   * Render the document.
   */
  public void renderDocument()
  {
    renderDocument(false);
  }

  /**
   * render the body of the document
   */
  public void renderBody()
  {
    renderDocument(true);
  }

  private void renderDocument(boolean bodyOnly)
  {
    // A navigate form submission whose response is already committed.
    boolean connectionTimedOut = (mResponse != null) &&
                                 (mPageContext != null) &&
                                 (mResponse.isCommitted()) &&
                                 ("navigate".equals(mEvent)) &&
                                 (mPageContext.isFormSubmission());

    // Don't render after a session boundary or a severe error.
    if (mSessionBoundaryReached || mSevereErrorOnRequest ||
        mPageContext == null || connectionTimedOut
       )
    {
      return;
    }

    if (mPageContext.isDocumentRendered() ||
        mPageContext.getHtmlOutputListener() != null) {

      // The start time is taken only in developer mode; the finally block reads it only in the
      // same mode.
      long before = 0;
      if (mPageContext.isDeveloperMode())
      {
        before = System.currentTimeMillis();
      }

      mPageContext.getMDSContext();

      // Returning here comes before the try block, so the preview theme is not deleted in this
      // mode.
      if (mRequestMode == 3)
         return;

      OAPageLayoutBean layoutBean = mPageContext.getPageLayoutBean();
        String renderType = null;
        if (layoutBean != null)
        {
          OAWebBeanMetaData metaData = (OAWebBeanMetaData) layoutBean.getAttributeValue(META_DATA_CACHE_ATTR);
          renderType = "METADATA_SOURCE - AK";
          if (metaData != null)
          {
            if(metaData.isJRADInstance())
                renderType = "METADATA_SOURCE - JRAD";
          }
        }
        // Register the self secured non-bean parameters of the root bean
        // with the MAC list of the current page.
        OAWebBean rootWebBean = mPageContext.getRootWebBean();
        if (rootWebBean != null)
        {
          Hashtable hashtable = (Hashtable)rootWebBean.getAttributeValue("SELF_SECURED_NON_BEAN_PARAMS");
          if ((hashtable != null) && (hashtable.size() > 0))
          {
            Enumeration elements = hashtable.keys();
            // Only the keys of the table are registered; the values are ignored.
            while ((elements != null) && elements.hasMoreElements())
            {
              String element = (String)elements.nextElement();
              mPageContext.getCurrentPageMACList().addSelfSecuredElement(element);
            }
          }
        }
        // Keep the multi choice elements form value in the page up to date.
          if (rootWebBean != null)
        {
          HashMap hashMap = (HashMap) rootWebBean.getAttributeValue(mPageContext.getRenderingContext(), MULTI_CHOICE_ELEMENTS_IN_PG_TRACKER);
            if (hashMap!= null && hashMap.size()> 0)
         {
          boolean multiElementsFlag = false;
          if (hashMap.size() >= 2)
            {
              multiElementsFlag = true;
            }
            Iterator iterator = hashMap.keySet().iterator();
          // Only the first key is examined, and HashMap iteration order is not defined. With two
          // or more entries, or when the key is the page-level field name itself, the field goes
          // on the page layout (or the root bean if there is none) instead of on the named bean.
          if (iterator.hasNext())
            {
              String UINodeName = (String) iterator.next();
              String STISelectedIdValue = (String) hashMap.get(UINodeName);
          if (!"multiChoiceElementsInPGFV".equals(UINodeName) && multiElementsFlag==false)
            {
              OAWebBean webBean = rootWebBean.findIndexedChildRecursive(UINodeName);
                if (webBean != null)
                {
                  OAFormValueBean formValueBean = (OAFormValueBean) webBean.findChildRecursive("multiChoiceElementsInPGFV");
                  // An existing hidden field is reused and only its value updated, so each
                  // container holds at most one.
                  if(formValueBean == null)
              {
                OAFormValueBean multiChoiceFormValueBean = new OAFormValueBean();
                multiChoiceFormValueBean.setUINodeName("multiChoiceElementsInPGFV");
                multiChoiceFormValueBean.setID("multiChoiceElementsInPGFV");
                multiChoiceFormValueBean.setName("multiChoiceElementsInPGFV");
                multiChoiceFormValueBean.setValue(STISelectedIdValue);
                    webBean.addIndexedChild(multiChoiceFormValueBean);
            }else
              {
                    formValueBean.setValue(STISelectedIdValue);
                  }
                // The bean holding the field is added as a partial target so its new value reaches
                // the client on a PPR response.
                OAPartialPageRenderUtils.addPartialTargets(mPageContext, new String[] {webBean.getUINodeName()});
                }
            }
            else
            {
              OAFormValueBean formValueBean = null;
                    if (mPageContext.getPageLayoutBean() != null)
                    {
                Object object = mPageContext.getPageLayoutBean().findChildRecursive("multiChoiceElementsInPGFV");
                      formValueBean = (OAFormValueBean) object;
                    }
                    if (formValueBean == null)
                    {
                Object object = mPageContext.getRootWebBean().findChildRecursive("multiChoiceElementsInPGFV");
                      formValueBean = (OAFormValueBean) object;
                    }
                if(formValueBean == null)
            {
                OAFormValueBean multiChoiceFormValueBean = new OAFormValueBean();
                multiChoiceFormValueBean.setUINodeName("multiChoiceElementsInPGFV");
                multiChoiceFormValueBean.setID("multiChoiceElementsInPGFV");
                multiChoiceFormValueBean.setName("multiChoiceElementsInPGFV");
                multiChoiceFormValueBean.setValue(STISelectedIdValue);
                    if (mPageContext.getPageLayoutBean() != null) {
                      mPageContext.getPageLayoutBean().addIndexedChild(multiChoiceFormValueBean);
                }
                    else
                    {
                mPageContext.getRootWebBean().addIndexedChild(multiChoiceFormValueBean);
                    }
            }
            else
              {
                    formValueBean.setValue(STISelectedIdValue);
                  }
                  if (mPageContext.getPageLayoutBean() != null) {
                OAPartialPageRenderUtils.addPartialTargets(mPageContext, new String[] {mPageContext.getPageLayoutBean().getUINodeName()});
                }
                  }
                    }
            }
        }

      // support touch gestures for tablet devices ( i.e. attach the
      // gestures on the page layout )
      // we are only interested on attaching gestures to NAVIGATION_BAR
      // style for now
      if (AgentUtils.isTouchDevice(mPageContext) &&
          !"FALSE".equalsIgnoreCase(mPageContext.getProfile("FND_TOUCH_GESTURES_ENABLED")) )
      {
         String attachTrainGestures = mPageContext.getParameter("ATTACH_TRAIN_GESTURES");

         if ( (attachTrainGestures != null) &&
              (attachTrainGestures.equalsIgnoreCase("true")) )
         {
            OAPageLayoutBean pgLayout = mPageContext.getPageLayoutBean();
            if (pgLayout != null)
            {
              OAPageButtonBarBean oaPageButtons = (OAPageButtonBarBean)pgLayout.getPageButtons();

              if (oaPageButtons != null)
              {
                // gestures are supported only for NAVIGATION_BAR style at the moment
                UINode[] navBarToProcess = OAWebBeanUtils.findAllRenderedBeansOfStyle(oaPageButtons, "NAVIGATION_BAR");

                // previous and next are used as extNames for
                // swipe right and swipe left respectively

                if ( (navBarToProcess != null) && (navBarToProcess.length == 1) )
                {
                  OANavigationBarBean navBarBean = (OANavigationBarBean)navBarToProcess[0];
                  pgLayout.getGestureMap().addGesture(GestureMap.Gestures.SWIPE_RIGHT, navBarBean, "previous");
                  pgLayout.getGestureMap().addGesture(GestureMap.Gestures.SWIPE_LEFT, navBarBean, "next");

                  // populate the reverse map explicitly
                  OAWebBeanUtils.populateReverseGestureMap(pgLayout);
                }
              }
            }
         }
      }

      try
      {
        UINode body = this.prepareDocumentBody(bodyOnly);

        mPageContext.getPageSecurity().addResponsibilitySwitcherBeanAndMesg();

        addHiddenIFrame();

        // The layout modes are exclusive and checked in this order. eccPopupMode applies the
        // PLNHNF conversion only when OAPLRS names none of the three modes.
        String layoutMode = mPageContext.getParameter("OAPLRS");
        if ("PLHO".equals(layoutMode))
        {
          this.convPL2PHL(mPageContext.getRenderingContext());
        }
        else if ("PLNH".equals(layoutMode))
        {
          this.convPL2NH(mPageContext.getRenderingContext(), body);
        }
        else if ("PLNHNF".equals(layoutMode))
        {
          this.convPL2NHNFL(mPageContext.getRenderingContext(), body);
        }
        else if ("Y".equals(mPageContext.getParameter("eccPopupMode")))
        {
          this.convPL2NHNFL(mPageContext.getRenderingContext(), body);
        }
        UINode output = null;

        if (bodyOnly)
        {
          output = body;
        }
        else
        {
          OADocumentBean document = new OADocumentBean();

          // Set the ieEdgeModeEnabled property into the rendering configuration
          // so that it can be picked up in the rendering phase.
          Boolean ieEdgeModeEnabled = Boolean.valueOf("TRUE".equalsIgnoreCase(mPageContext.getProfile("FND_ENABLE_IE11_EDGE_MODE")));
          ((ConfigurationImpl)this.mPageContext.getRenderingContext().getConfiguration()).
                                                  putProperty("ieEdgeModeEnabled", ieEdgeModeEnabled);

          UINode metaContainer = this.prepareDocumentHeader();

          document.setMetaContainer(metaContainer);
          output = document;
          document.addIndexedChild(body);
        }

      if(mPageContext.isDeveloperMode()) {
        OAPassivationClientUtils.registerPassivationFieldException(mPageContext);
        // Developer exceptions are collected before displayErrors below, so they are shown on this
        // page.
        registerDeveloperExceptions();
        // Collect exceptions
        mPageContext.getPageErrorHandler().collectExceptions();
      }

        // Display all the exceptions and info messages that have been
        // fired till now.
        mPageContext.getPageErrorHandler().displayErrors();

        // In embedded mode the page layout is stripped and the body is wrapped in a partial-root
        // form. This replaces output even on the full-document path, so the document bean built
        // above is not rendered.
        if ("Y".equals(mPageContext.getEmbeddedMode()))
        {
          // If we intend to render the style sheet, render it first.
          if ("Y".equals(mPageContext.getEModeUseStyleSheetFlag()))
          {
            StyleSheetBean styleSheetBean = StyleSheetBean.sharedInstance();
            styleSheetBean.render(mPageContext.getRenderingContext());
          }

          body = this.removePageLayout(body);
          output = this.addTransientPartialRoot(body);
        } //end if for embedded mode

        //This api will check if its a paramPopupEventSubmit
        checkParamPopupSubmit();

        // For body-only output each child is rendered on its own and the container itself is not
        // rendered.
        if (bodyOnly)
        {
          int count = output.getIndexedChildCount();
          for (int i=0; i < count; i++)
          {
            this.render(output.getIndexedChild(i));
          }

        }
        else
        {
          this.render(output);
        }

        // Save the security token.
        mPageContext.getPageSecurity().savePageSecurityContext();

        mPageContext.invokeHtmlOutputListener();
      } catch(Exception ex)
      {
        throw OAPageErrorHandler.prepareException(mPageContext,
                                        mSession, ex,  "renderDocument(boolean)");
      } finally
      {
        if(mPageContext.isDeveloperMode())
        {
          String regionCode = OAPageContextImpl.getUrlParameter(mRequest, "akRegionCode");
          // The region is looked up from akRegionCode, then page, then region; a blank value
          // counts as missing.
          if (regionCode == null || "".equals(regionCode.trim()))
          {
            regionCode = OAPageContextImpl.getUrlParameter(mRequest, "page");
            if (regionCode == null || "".equals(regionCode.trim()))
            {
              regionCode = OAPageContextImpl.getUrlParameter(mRequest, "region");
            }
          }

          JRAD2AKMapper.getInstance().print(mPageContext, "JRAD_PERF : "+regionCode+" - renderDocument : "+(System.currentTimeMillis()-before)+"ms");
        }
        ThemeUtils.deletePreviewTheme(mPageContext);
      }
    }
  }

  /**
   * Moves the children of output under a new PartialRootBean and returns a FORM bean wrapping that
   * root. First-click and block-on-submit settings are copied from the root web bean only when it
   * sets them.
   */
  private UINode addTransientPartialRoot(UINode output)
  {
    PartialRootBean rootBean = new PartialRootBean();
    // move the indexedChildren
    int noOfIndexedChildren = output.getIndexedChildCount(null);
    for (int i = 0; i < noOfIndexedChildren; i ++)
    {
      rootBean.addIndexedChild(output.getIndexedChild(null, i));   // this changes the old node as well.
    }

    // move the namedChildren
    Enumeration namedChildNames = output.getChildNames(null);
    if (null!= namedChildNames)
    {
      while(namedChildNames.hasMoreElements())
      {
        String childName = (String)namedChildNames.nextElement();
        rootBean.setNamedChild(childName, output.getNamedChild(null, childName)); // this changes the old node as well.
      }
    }


    //  add form element, so that focus and other onload functions work.
    OAFlowLayoutBean formBean = (OAFlowLayoutBean)mPageContext.getWebBeanFactory().createWebBean(mPageContext, "FORM");
    formBean.addIndexedChild(rootBean);

    // Attach the first click information to the PartialRootBean.
    UINode rootNode = mPageContext.getRootWebBean();
    if (null != rootNode)
    {
      Object firstClickAttr = rootNode.getAttributeValue(mPageContext.getRenderingContext(),
        OAWebBeanConstants.FIRST_CLICK_PASSED_ATTR);
      if (null != firstClickAttr)
      {
        rootBean.setAttributeValue(OAWebBeanConstants.FIRST_CLICK_PASSED_ATTR, firstClickAttr);
      }
      // do the same with the block on every submit attribute
      Object blockEveryTimBoolean = rootNode.getAttributeValue(mPageContext.getRenderingContext(),
        OAWebBeanConstants.BLOCK_ON_EVERY_SUBMIT_ATTR);

      if (null != blockEveryTimBoolean)
      {
        rootBean.setAttributeValue(OAWebBeanConstants.BLOCK_ON_EVERY_SUBMIT_ATTR, blockEveryTimBoolean);
      }
    }

    return formBean;
  }

  private boolean isDumpUIXTree()
  {
    int oaLoggingLevel = mPageContext.getLogLevel();

    // if afLog is enabled and module is named as "DUMP_UIX_TREE" then dump the uix tree.
    if (oaLoggingLevel >= 1 &&
        oaLoggingLevel <= 6 &&
        "DUMP_UIX_TREE".equals(mPageContext.getProfile("AFLOG_MODULE")))
    {
      return true;
    }
    // otherwise dump the uix tree only if the OADumpUIXTree cookie is set to 1.
    else
    {
      String dumpUIXTree = OAJSPHelper.getValueFromCookie("OADumpUIXTree", mRequest.getCookies());
      if ("1".equals(dumpUIXTree))
      {
        return true;
      }
    }
    return false;
  }

  private void render(UINode pRootWebBean) throws IOException
  {
    // The flag is cleared in the finally block, so it is gone after every exit, including the
    // early return for a partial page redirect and any exception.
    mPageContext.putTransactionTransientValue("_inRenderPhase", "Y");
    try
    {
      // Dump the UIX tree to a file for debugging
      if (isDumpUIXTree())
      {
        PrintWriter pw = null;
        try
        { // Directory name is Session_ followed by the session id
          String contextPath = mPageContext.getTemporaryImageLocation();
          String sessionId = mPageContext.getSessionId();
          // Capacity is the path length plus 8 for "Session_" plus the id length. With path
          // "/tmp/" and id "abc" the name is "/tmp/Session_abc" (16 chars). No separator is added,
          // so the directory is inside the path only when the path ends with one.
          String fileName =
            new StringBuffer(contextPath.length() + 8 + sessionId.length())
              .append(contextPath)
              .append("Session_")
              .append(sessionId)
              .toString();
          File file = new File(fileName);

          File f = null;
          if (!file.exists()) file.mkdirs();

          //Build the page xml file name
          OAPageLayoutBean pageLayout = mPageContext.getPageLayoutBean();
          if(pageLayout !=null)
          {
            String pageName = pageLayout.getUINodeName();
            // One file per page name in the session directory, so dumping the same page again
            // overwrites the earlier dump.
            f = new File(fileName, pageName +".uix");
          }
          else
          {
             f = new File(fileName, "Fwk_Page"+".uix");
          }
          pw = new PrintWriter(new FileOutputStream(f));
          NodeDumpingUtils.dumpTreeAsXML(mPageContext.getRenderingContext(),
                        pRootWebBean, pw, "ISO-8859-1");
        }
        catch(Exception e) {}
        finally
        {
          if(pw !=null)
          {
            try{
              pw.flush();
              pw.close();
            }
            catch(Exception ex) {}
          }
          // Runs whether or not the dump succeeded, so rendering starts with no current data
          // object left over from the dump.
          mPageContext.getRenderingContext().setCurrentDataObject(null);
        }
      }

      PartialPageContext partialPageContext;
      // Multipart bodies are not exposed through the servlet request parameters, so the parsed
      // multipart dictionary is used instead.
      if (OAPageContextImpl.isMultipartFormRequest(mRequest))
      {
        Dictionary multiPartFormParams = mPageContext.getMultiPartFormParameters();
        partialPageContext = PartialPageEventUtils.createPartialPageContext(new ServletRequestParameters(multiPartFormParams));
      }
      else
        partialPageContext = PartialPageEventUtils.createPartialPageContext(mRequest);

      boolean isRequestForward = false;
      boolean flexContextChanged = false;
      if (mPageContext != null)
      {
        isRequestForward = OAPageContextImpl.isRequestForward(mRequest);
        String sendRedirectUrl = (String)mPageContext.getSessionValue("_oaSendRedirectUrl");
        if (sendRedirectUrl != null)
        {
          mClientRedirectIssued = true;
          // The URL is removed from the session before redirecting, so the redirect is issued only
          // once.
          mPageContext.removeSessionValue("_oaSendRedirectUrl");

          if (partialPageContext != null )
          {
            // A partial page request has to be redirected through PPR
            PartialPageUtils.forceRedirectURL(mPageContext.getRenderingContext(), sendRedirectUrl);

            // Rendering is skipped entirely here, because the partial page response carries only
            // the redirect.
            return;
          }
          else
            mPageContext.getResponse().sendRedirect(sendRedirectUrl);
        }
        // A changed flexfield context is not treated as a forwarded partial request
        String formEvent = mPageContext.getParameter("FlexFormEvent");
        if (formEvent!=null && formEvent.startsWith("FLEX_CONTEXT_CHANGED"))
        {
          flexContextChanged = true;
        }
        // Only a forwarded partial page request, outside a flexfield context change, counts as a
        // forward here. That case takes the full page branch below.
        isRequestForward = (partialPageContext!=null && isRequestForward && !flexContextChanged);
      }

      // When FLEX_LOV_REFRESH is present, no partial targets are collected and the full page
      // branch renders.
      String transErrFlag  = mPageContext.getParameter("FLEX_LOV_REFRESH");
      if (partialPageContext != null && transErrFlag == null)
      {
        addPartialTargetsForLov(mPageContext, partialPageContext, isRequestForward);
        OAPartialPageRenderUtils.addPartialTargets(mPageContext, partialPageContext);
        OAPartialPageRenderUtils.removePartialTargets(mPageContext);
      }

      if (!isRequestForward && transErrFlag == null)
      {
        String evtRowRef  = mPageContext.getParameter("evtSrcRowRef");
        // The row reference is kept while a renderDialogScript session value exists or while the
        // event is flexfieldDisplayDffPopup.
        if (evtRowRef != null && mPageContext.getSessionValue("renderDialogScript") == null
            && !"flexfieldDisplayDffPopup".equals(mPageContext.getParameter("event")) )
        {
          mPageContext.removeTransactionTransientValue(evtRowRef);
          mPageContext.removeParameter("evtSrcRowRef");
        }

        PPRHelper.addPartialTargets(mPageContext, partialPageContext);
        // Targets are cleared right after use, so each list contributes to a single render only.
        PPRHelper.clearTargetList(mPageContext);

        if (partialPageContext != null)
        {
          // The error region is always re-rendered
          partialPageContext.addPartialTarget("FwkErrorBeanId");

          if (isMacEnabled(mRequest)) {
            partialPageContext.addPartialTarget("FORM_MAC_LIST");
            UINode[] pageForms = OAWebBeanUtils.findAllBeansOfStyle(mPageContext.getRootWebBean(), "HTMLFORM");
            if (pageForms != null && pageForms.length > 0)
            {
              UINode pageForm = pageForms[0];
              if (!(pageForm instanceof OAFormBean))
              {
                // The first HTMLFORM bean must be an OAFormBean. Otherwise the render stops with
                // an OAException, and the finally block still clears the render flag.
                throw new OAException("There are no forms on this page");
              }
              // Re-render the MAC validator field if the form holds one
              if (((OAFormBean)pageForm).findChildRecursive("oasmacfv") != null)
              {
                partialPageContext.addPartialTarget("oasmacfv");
              }
            }
          }

          if(AppsLog.isBufferingLogEnabled(Thread.currentThread()))
            partialPageContext.addPartialTarget("FwkBufferedLogDataId");

          // Re-render a personalize region link whenever its owner is re-rendered
          if (mPersonalizeRegionLinkOwnerList != null)
          {
            int ownerSize = mPersonalizeRegionLinkOwnerList.size();
            for (int i=0; i< ownerSize; i++)
            {
              // Each entry is a two-element array: [0] is the owner's partial target id and [1] is
              // its link's id.
              String [] linkOwners = (String[])mPersonalizeRegionLinkOwnerList.get(i);
              if (partialPageContext.isPartialTarget(linkOwners[0]))
              {
                partialPageContext.addPartialTarget(linkOwners[1]);
              }
            }
          }
        }

        PartialPageUtils.renderPartialPage(mPageContext.getRenderingContext(), pRootWebBean, partialPageContext);
      }
      else
      {
        OAWebBean rootWebBean = mPageContext.getRootWebBean();
        if (rootWebBean instanceof OABodyBean)
        {
          OABodyBean osBodyBean = (OABodyBean)rootWebBean;

          // Append the clearing of the PPR full load flag to the body onLoad
          String existingOBodyOnLoadScripts =  osBodyBean.getOnLoad();
          String doneOnLoad =  null;
          if  (existingOBodyOnLoadScripts == null)
          {
            doneOnLoad = "clearPPRFullLoadFlag();";
          }
          else
            doneOnLoad =existingOBodyOnLoadScripts+";clearPPRFullLoadFlag();";
          osBodyBean.setOnLoad(doneOnLoad);
        }

        PartialPageUtils.renderFullPage(mPageContext.getRenderingContext(), pRootWebBean, partialPageContext);
      }
    }
    finally
    {
      mPageContext.removeTransactionTransientValue("_inRenderPhase");
    }
  }

  // Adds the embedder's request parameters as hidden fields to the form.
  private void addFormEmbedderParameters(UINode pRootWebBean)
  {
    String fString = mPageContext.getEmbedderParameters();

    if (pRootWebBean == null || fString == null || fString.length() <= 0) return;

    final OAFormBean[] forms = new OAFormBean[1];

    mPageContext.getRenderingContext();
    // The root must be an OAFormBean, or this cast throws ClassCastException.
    forms[0] = (OAFormBean)pRootWebBean;

    OAWebBeanFactory factory = mPageContext.getWebBeanFactory();
    Vector formVector = new Vector(30);
    // Splitting on both '?' and '&' lets the string start with a query mark, and StringTokenizer
    // drops empty tokens. For example, "?a=1&b&=x" gives a="1" and b="", and "=x" is dropped
    // because its name is empty.
    StringTokenizer tokenizer = new StringTokenizer(fString, "?&");
    while (tokenizer.hasMoreTokens())
    {
    String token = tokenizer.nextToken();
    int index = token.indexOf("=");
    String paramName = null;
    String paramValue = "";

    if (index < 0)
    {
      paramName = token;
    }
    else if (index > 0)
    {
      paramName = token.substring(0, index);
      // Only the first '=' splits, so "a=b=c" gives name "a" and value "b=c".
      paramValue = token.substring(index + 1);
    }

    if (paramName != null)
    {
      OAFormValueBean formValue =
        (OAFormValueBean)factory.createWebBean(mPageContext, "HIDDEN");

      formValue.setName(OAUrl.decode(mPageContext, paramName));
      formValue.setValue(OAUrl.decode(mPageContext, paramValue));
      formVector.addElement(formValue);
    }
    }

    OAFormValueBean[] submitter = new OAFormValueBean[formVector.size()];
    formVector.copyInto(submitter);

    for (int i = 0; i < forms.length; i++)
    {
      if (forms[i] == null) continue;

      String name =
        "OA_EMBED_PARAM_" + forms[i].getAttributeValue(NAME);
      OAFlowLayoutBean formSubmiter = null;
      OAWebBean[] subForms = null;

      // findAllChildRecursive may return null.
      subForms = OAWebBeanHelper.findAllChildRecursive(forms[i], name);

      if ((subForms != null) && (subForms.length > 0))
      {
        formSubmiter = (OAFlowLayoutBean)subForms[0];
        formSubmiter.clearIndexedChildren();
      }
      else
      {
        formSubmiter = (OAFlowLayoutBean)factory.createWebBean(mPageContext, "FORM");
        formSubmiter.setAttributeValue(NAME, name);
        forms[i].addIndexedChild(formSubmiter);
      }

      int SubmitLength = submitter.length;
      for (int j = 0; j < SubmitLength; j++)
      {
        formSubmiter.addIndexedChild(submitter[j]);
      }
    }
  }

  private UINode removePageLayout(UINode pRootWebBean)
  {
    UINode[] pageLayoutWebBeans =
      OAWebBeanUtils.findAllBeansOfStyle(pRootWebBean, "PAGE_LAYOUT");

    // Only the first PAGE_LAYOUT bean found is replaced.
    if (pageLayoutWebBeans != null)
    {
      OAWebBean parentWebBean =
        (OAWebBean)((OAWebBean)pageLayoutWebBeans[0]).getAttributeValue(PARENT);

      Vector theIndexedChildren =
        OAWebBeanHelper.getIndexedChildren((OAWebBean)parentWebBean);

      // beanIndex ends as the position of the last OAPageLayoutBean among the parent's children.
      int beanIndex = -1;
      for (
      int j = 0; j < parentWebBean.getIndexedChildCount(mPageContext.getRenderingContext()); j++)
      {
      if (theIndexedChildren.elementAt(j) instanceof OAPageLayoutBean)
        beanIndex = j;
      }

      OAWebBeanFactory factory = mPageContext.getWebBeanFactory();
      OAStackLayoutBean wrapper =
        (OAStackLayoutBean)factory.createWebBean(mPageContext, "STACK_LAYOUT");

      int childCount = pageLayoutWebBeans[0].getIndexedChildCount();

      for (int i = 0; i < childCount; i++)
      {
        // The page layout's indexed children move into the wrapper in their original order.
        wrapper.addIndexedChild(pageLayoutWebBeans[0].getIndexedChild(i));
      }

      UINode pageButtons = pageLayoutWebBeans[0].getNamedChild("pageButtons");
      UINode pageStatus = pageLayoutWebBeans[0].getNamedChild("pageStatus");

      UINode[] responsBeans =
        OAWebBeanUtils.findAllBeansOfStyle(pageButtons, "MESSAGE_POPLIST");
      if (responsBeans != null)
      {
        String onChangeString = "_syncIndex(this)";

        for (int i = 0; i < responsBeans.length; i++)
        {
          ((OAMessageChoiceBean)responsBeans[i]).setOnChange(onChangeString);
        }
      }

      String pageTitle =
        (String)((OAPageLayoutBean)pageLayoutWebBeans[0]).getTitle();

      if (pageTitle != null)
      {
        OAHeaderBean header =
          (OAHeaderBean)factory.createWebBean(mPageContext, "HEADER");
        header.setText(mPageContext, pageTitle);

        //Set the header bean to error/warning/confirmation
        String messageType =
          (String)((OAPageLayoutBean)pageLayoutWebBeans[0]).getMessageType();
        // "none" and "processing" are never set on the header.
        if ((messageType != null) && !"none".equals(messageType) &&
            !"processing".equals(messageType))
          header.setMessageType(messageType);

        // Without buttons, or on error or warning, the status goes in the header alone. Otherwise
        // status and buttons share one full-width row, with status at the start and buttons at the
        // end.
        if ((pageButtons == null) ||
            "error".equals(messageType) ||
            "warning".equals(messageType))
        {
          //Add the Status message
          if (pageStatus != null)
          {
                header.addIndexedChild(pageStatus);
              }
        }
        else
        {
          OATableLayoutBean table =
            (OATableLayoutBean)factory.createWebBean(mPageContext,
                        "TABLE_LAYOUT");

          table.setWidth("100%");
          OARowLayoutBean row0 =
            (OARowLayoutBean)factory.createWebBean(mPageContext,
                        "ROW_LAYOUT");

          table.addIndexedChild(row0);

          if (pageStatus != null)
          {
            OACellFormatBean statusCell =
              (OACellFormatBean)factory.createWebBean(mPageContext,
                          "CELL_FORMAT");
            statusCell.setHAlign("start");
            statusCell.addIndexedChild(pageStatus);
            row0.addIndexedChild(statusCell);
          }

          OACellFormatBean buttonCell =
            (OACellFormatBean)factory.createWebBean(mPageContext,
                        "CELL_FORMAT");
          buttonCell.setHAlign("end");

          buttonCell.addIndexedChild(pageButtons);
          row0.addIndexedChild(buttonCell);

          header.addIndexedChild(table);
        }
        // Put the content into the header and the header within a StackLayout
        header.addIndexedChild(wrapper);
        OAStackLayoutBean tempWebBean =
          (OAStackLayoutBean)factory.createWebBean(mPageContext, "STACK_LAYOUT");
        tempWebBean.addIndexedChild(header);
        // From here on, wrapper is the outer stack that holds the header, so the copied
        // attributes, ID, form, messages, train and footer below are all applied to that outer
        // stack, not to the stack holding the page content.
        wrapper = tempWebBean;
      }
      else if (pageStatus != null)
      {
        wrapper.addIndexedChild(0, pageStatus);
      }

      //Copy all attributes from the pageLayout bean
      //(especially 'Style Class' value)
      Enumeration e = pageLayoutWebBeans[0].getAttributeNames(mPageContext.getRenderingContext());

      while (e.hasMoreElements())
      {
        AttributeKey key = (AttributeKey)e.nextElement();

        String name = key.getAttributeName();
        Object value = pageLayoutWebBeans[0].getAttributeValue(
                                    mPageContext.getRenderingContext(), key);

        if ("styleClass".equals(name))
        {
          String styleClass = (String)value;

          //Remove the background image name from the style class.
          if ((styleClass != null) &&
              (styleClass.indexOf("OraPageBackgroundImage") != -1) )
          {
            // For example, "OraBody OraPageBackgroundImage" becomes "OraBody".
            styleClass = styleClass.replaceAll("OraPageBackgroundImage", "");
            styleClass = styleClass.trim();
            value = styleClass; //we want to set the updated style class
          }
        }
        // The "style" attribute is not copied
        if (!"style".equals(name))
        {
          wrapper.setAttributeValue(key, value);
        }
      }

      if (pageLayoutWebBeans[0].getID() != null)
      {
        wrapper.setID(pageLayoutWebBeans[0].getID());
      }

      OAFlowLayoutBean form =
        (OAFlowLayoutBean)factory.createWebBean(mPageContext, "FORM");
      addCommonBeansAndJavaScript(form);
      wrapper.addIndexedChild(0, form);
      wrapper.setUINodeName("_OAEmbeddedModePageLayoutReplacement__");
      // This fixed name and ID replace the ID copied just above.
      wrapper.setID("_OAEmbeddedModePageLayoutReplacement__");

      // The replacement takes the page layout's slot in its parent, so siblings keep their
      // positions.
      parentWebBean.replaceIndexedChild(beanIndex, wrapper);
      UINode messagesComp = pageLayoutWebBeans[0].getNamedChild("messages");
      wrapper.addIndexedChild(0, messagesComp);

      // Add the train bean into the replacement as well
      UINode parentTrain = pageLayoutWebBeans[0].getNamedChild("location");

      if ((parentTrain != null) && parentTrain instanceof OATrainBean)
      {
        OAWebBean separatorBean =
          factory.createWebBean(mPageContext, "SEPARATOR");
        wrapper.addIndexedChild(0, separatorBean);

        // Each insert at index 0 pushes earlier ones down, so the final top order is train,
        // separator, messages, form, then the title header or status, then the page content, with
        // the footer appended last.
        wrapper.addIndexedChild(0, parentTrain);
      }

      UINode returnNavigation = null;
      UINode contentFooterBean = null;

      if (pageButtons != null)
      {
        returnNavigation = pageLayoutWebBeans[0].getNamedChild("returnNavigation");

        // Page buttons of the TableViews page in a popup are right-aligned in a table
        if("CustomJRADTableViewsPage".equals(pageLayoutWebBeans[0].getID()) &&
          "Y".equals(mPageContext.getRequest().getAttribute("isPopupRegion")))
        {
          OATableLayoutBean table =
              (OATableLayoutBean)factory.createWebBean(mPageContext,
                          "TABLE_LAYOUT");

          table.setWidth("100%");
          OARowLayoutBean row0 =
            (OARowLayoutBean)factory.createWebBean(mPageContext,
                        "ROW_LAYOUT");

          table.addIndexedChild(row0);

          OACellFormatBean secCell =
            (OACellFormatBean)factory.createWebBean(mPageContext,
                        "CELL_FORMAT");

          secCell.setHAlign("end");
          row0.addIndexedChild(secCell);

          OASpacerBean spaceBean =
              (OASpacerBean)factory.createWebBean(mPageContext, "SPACER");
          spaceBean.setHeight(5);
          secCell.addIndexedChild(spaceBean);

          row0 =
            (OARowLayoutBean)factory.createWebBean(mPageContext,
                        "ROW_LAYOUT");
          table.addIndexedChild(row0);

          OACellFormatBean mainCell =
              (OACellFormatBean)factory.createWebBean(mPageContext,
                          "CELL_FORMAT");
          mainCell.setHAlign("end");
          mainCell.addIndexedChild(pageButtons);
          row0.addIndexedChild(mainCell);

          wrapper.addIndexedChild((OAWebBean)table);
        }
        else
        {
          OAContentFooterBean newContentFooterBean =
            (OAContentFooterBean)factory.createWebBean(mPageContext,
                        "CONTENT_FOOTER_BEAN");

          newContentFooterBean.addIndexedChild(pageButtons);

          if (returnNavigation != null)
          {
            newContentFooterBean.setStart(returnNavigation);
          }

          wrapper.addIndexedChild((OAWebBean)newContentFooterBean);
        }
      }
      else
      {
        returnNavigation = pageLayoutWebBeans[0].getNamedChild("returnNavigation");
        if (returnNavigation != null)
        {
          OAContentFooterBean newContentFooterBean =
            (OAContentFooterBean)factory.createWebBean(mPageContext,
                        "CONTENT_FOOTER_BEAN");

          newContentFooterBean.setStart(returnNavigation);
          wrapper.addIndexedChild((OAWebBean)newContentFooterBean);
        }
        else
        {
          contentFooterBean = pageLayoutWebBeans[0].getNamedChild("contentFooter");
          if (contentFooterBean != null)
          {
            wrapper.addIndexedChild(contentFooterBean);
          }
        }
      }

      wrapper.setAttributeValue(STYLE_SHEET_FILENAME, "custom.xss");
    }

    // The tree is changed in place, and the same root is returned.
    return pRootWebBean;
  }

  private UINode prepareDocumentBody(boolean doPrepareForRendering)
  {
    try
    {
      OAPageContextImpl.diagnosticDump(mPageContext);

      // Use the page layout as the root if there is one
      OAWebBean rootToPreRender = null;
      OAWebBean pageLayout = mPageContext.getPageLayoutBean();
      if (pageLayout != null)
      {
        rootToPreRender = pageLayout;
      }
      else
      {
        rootToPreRender = mRootWebBean;
      }

      // For example, an existing style "x" becomes "x OraLongTipPopup OraBody", and no existing
      // style gives "OraLongTipPopup OraBody".
      if (rootToPreRender != null && isLongTipPopup)
      {
        String existingStyles = rootToPreRender.getStyleClass();

        String newStyle = null;
        if (existingStyles == null)
        {
          newStyle = "OraLongTipPopup";
        }
        else
        {
          newStyle = existingStyles+" "+"OraLongTipPopup";
        }

        rootToPreRender.setStyleClass(newStyle+" "+"OraBody");
      }

      OAWebBeanFactory factory = mPageContext.getWebBeanFactory();


      // The noscript disclaimer is added only for HTML that a browser runs, not for email, PDA or
      // text looks.
      if(!LafUtils.isEmailFacet(mPageContext) && !MobileUtils.getMobileUtils().isAgentPDA(mPageContext)  && !LafUtils.isTextLaf(mPageContext))
      {
        String disclaimerText = mPageContext.getMessage(
                            "FND", "ICX_JAVASCRIPT_DISCLAIMER", null);

        // Shown when the browser has JavaScript disabled
        OARawTextBean html1 =
          (OARawTextBean)factory.createWebBean(mPageContext, "RAW_TEXT");

        html1.setText("<noscript>" + disclaimerText + "</noscript>");

        //insert at top.
        rootToPreRender.addIndexedChild(0, html1);
      }

        if (doPrepareForRendering  || mPageContext.isPortal())
          addCommonBeansAndJavaScript(rootToPreRender);

      // Stays "false" unless the transaction value is "Y". With a page layout, its
      // WARN_ABOUT_CHANGES attribute decides, and a null attribute keeps "false".
      String warnAboutChanges = "false";
      Object warnChangeTxnValue =
        mPageContext.getTransactionValue("_warnAboutChanges");

      if (("Y".equals(warnChangeTxnValue)))
      {
        if (pageLayout != null)
        {
          if (pageLayout.getAttributeValue(WARN_ABOUT_CHANGES) != null)
          {
            warnAboutChanges =
                (pageLayout.getAttributeValue(WARN_ABOUT_CHANGES)).toString();
          }
        }
        else
        {
          // Without a page layout, warn about changes by default.
          warnAboutChanges= "true";
        }
      }

      OAScriptBean pageChangeScriptBean = (OAScriptBean)
                  mPageContext.getWebBeanFactory().createWebBean(
                  mPageContext, "SCRIPT_BEAN");

      // The script is always added, to mRootWebBean, and is not the prepared root. For example, it
      // renders as "ifWarnAboutChange=true;".
      pageChangeScriptBean.setText("ifWarnAboutChange="+warnAboutChanges+";");
      mRootWebBean.addIndexedChild(pageChangeScriptBean);

      if (mRequest.getAttribute("isJTTPage") != null)
        addOpenPopupScript();
    }
    catch (Exception theException)
    {
      // Any failure is rethrown as a page error tagged with this method's name.
      throw OAPageErrorHandler.prepareException(mPageContext, mSession, theException,
                            "prepareDocumentBody(boolean)");
    }

    return mRootWebBean;
  }

  private void finalizeRender(HttpServletRequest request)
  {
    // Save the current request information for back navigation
    saveCurrentRequestInfoForBackEvent();

    if (mPageContext != null)
    {
      mPageContext.removeNamedDataObject("_SessionParameters");
      mPageContext.putFactoryAttribute(OAWebBeanFactoryImpl.TREE_BEANS_HASH, null);
    }
  }

  private void setContentSecurityPolicy()
  {
    final String CSP_INLINE_SCRIPT_PROPERTY =  "FND_CSP_INLINE_SCRIPTING";
    final String CSP_INLINE_SCRIPT_ALLOWED_VALUE = "ALLOW";
    final String CSP_LEVEL_PROPERTY_NAME = "CSP_LEVEL";
    final String CSP_LEVEL_VALUE_REPORT_ONLY = "Report";
    final String CSP_LEVEL_VALUE_FULL = "Full";
    final String CSP_POLICY_REPORT_ONLY_HEADER_NAME = "Content-Security-Policy-Report-Only";
    final String CSP_POLICY_BLOCK_HEADER_NAME = "Content-Security-Policy";
    final String CSP_UNSAFE_INLINE_SCRIPT_CSP_POLICY_VALUE = "unsafe-inline";
    final String CSP_SAFE_CONTENT_CSP_VALUE = "'self' 'unsafe-eval'";
    final String CSP_NONCE_VALUE_PREFIX = "nonce-";
    final String CSP_REPORT = "OACSPReport.jsp";
    //initialize
    OARenderingContext rc = mPageContext.getRenderingContext();
    String policy_val_final = null;
    boolean isCSPInlineScriptAllowed = false;
    Object cspLevelPropertyValue =
        rc.getProperty("/", CSP_LEVEL_PROPERTY_NAME);
    HttpServletResponse response = mPageContext.getResponse();
    String cspHeaderName  = null;
    // "Report" sends the report-only header and "Full" sends the enforcing header.
    if(CSP_LEVEL_VALUE_REPORT_ONLY.equals(cspLevelPropertyValue)){
          cspHeaderName = CSP_POLICY_REPORT_ONLY_HEADER_NAME;
    }
    else if(CSP_LEVEL_VALUE_FULL.equals(cspLevelPropertyValue)){
          cspHeaderName = CSP_POLICY_BLOCK_HEADER_NAME;
    }
    if(!CSP_INLINE_SCRIPT_ALLOWED_VALUE.equals(
       rc.getProperty("/",CSP_INLINE_SCRIPT_PROPERTY))){
       isCSPInlineScriptAllowed = false;
    }else{
       isCSPInlineScriptAllowed = true;
    }
    // "ALLOW" permits all inline scripts. Any other value limits inline scripts to the request's
    // CSP_NONCE.
    String cspInlineScriptValue =
       isCSPInlineScriptAllowed
        ? CSP_UNSAFE_INLINE_SCRIPT_CSP_POLICY_VALUE
        : CSP_NONCE_VALUE_PREFIX + (String)rc.getProperty("/", "CSP_NONCE");

   StringBuilder policy_val = new StringBuilder();
   policy_val.append("script-src");
   policy_val.append(" " + CSP_SAFE_CONTENT_CSP_VALUE);
   // Quotes are added here, so the constants above carry none. With nonce "abc123", the header
   // value is "script-src 'self' 'unsafe-eval' 'nonce-abc123'; report-uri OACSPReport.jsp;".
   policy_val.append( " '"+ cspInlineScriptValue + "'");
   policy_val.append(";");
   //add report uri
   policy_val.append(" " + "report-uri" + " "+ CSP_REPORT + ";");

   //set the headers
   policy_val_final = policy_val.toString();
   if(response != null)
      response.setHeader(cspHeaderName, policy_val_final);
  }

    public void finalizeRequest(HttpServletRequest request, String forwardUrl)
    {
      Exception finalizeException = null;
      try {
        if (!mSevereErrorOnRequest)
        {
          if (mPagePrepared && (forwardUrl == null))
          {
            finalizeRender(request);
          }
        
          if (!mPageCleanedup)
          {
            // Return the LOV's base page info to the base page.
            if (mRequestMode == 2)
            {
                OADBTransaction txn = 
                  mPageContext.getRootApplicationModule().getOADBTransaction();
                
                // Keep the LOV page bean in the session, keyed by the LOV level,
                // and put the base page bean back into the transaction.
                if (!mPageContext.isFormSubmission())
                {
                  OAWebBean webBean = (OAWebBean)((OADBTransactionImpl)txn).getTransientValue("pageBeanMarlinBean");
                   if (webBean != null)
                   {                   
                    String lovKey = "lovPageBeanMarlinBean";

                    String lovLevel = request.getParameter("lovLevel");
                    if (lovLevel != null)
                      lovKey += lovLevel;

                    mPageContext.putTransientSessionValue(lovKey, webBean);
                   }
                }
                OAWebBean basePageBean = (OAWebBean)mPageContext.getTransientSessionValue("lovBasePageBeanMarlinBean");

                if (basePageBean != null)
                {
                    ((OADBTransactionImpl)txn).putTransientValue("pageBeanMarlinBean", basePageBean);               
                }
            }

            // Set when the pool monitor page was requested; the servlet session
            // is then invalidated at the end of the method.
            boolean poolMonitorPage = false;

            // Set when the request asked for the servlet session to be
            // invalidated at the end of the method.
            boolean doSessionInvalidationAtTheEnd =false;

            if (mPageContext != null)
            {
              OAApplicationModule rootAM = mPageContext.getRootApplicationModule();

              if ("Y".equals(mPageContext.getParameter("isPopupRegion")))
              {
                OADBTransaction txn = 
                  mPageContext.getRootApplicationModule().getOADBTransaction();                  
                  OAWebBean webBean = (OAWebBean)((OADBTransactionImpl)txn).getTransientValue("basePageBean");
               
                  // Restore the base page bean after a popup region request.
                  ((OADBTransactionImpl)txn).putTransientValue("pageBeanMarlinBean", webBean);                   
                  ((OADBTransactionImpl)txn).putTransientValue("basePageBean", null);
              }              

              // Clear this flag so that the next client request is enforced again.
              if ("Y".equals(mPageContext.getSessionValue("_executeProcessFormRequest")))
              {
                mPageContext.removeSessionValue("_executeProcessFormRequest");
              }

              // On a forward, carry the developer exceptions of the
              // transaction over in the transient session.
              if (forwardUrl != null)
              {
                if (rootAM != null)
                {
                  // get the exceptions saved in AM
                  OADBTransactionImpl txn = 
                    (OADBTransactionImpl)rootAM.getOADBTransaction();
                  
                  Vector developerExceptions = txn.getDeveloperExceptions();
                  Vector developerExceptionsTrans = 
                    (Vector)mPageContext.getTransientSessionValue("_developerExceptions");
                  if (developerExceptions != null)
                  {
                    if (developerExceptionsTrans == null)
                    {
                      developerExceptionsTrans = new Vector(5, 2);
                    }
                    for (Enumeration ex = developerExceptions.elements(); ex.hasMoreElements();)
                    {
                      developerExceptionsTrans.addElement(ex.nextElement());
                    }      

                    txn.removeDeveloperExceptions();
                    mPageContext.putTransientSessionValue("_developerExceptions", 
                                                          developerExceptionsTrans);               
                  }
                }
              }
              else
              {
                //Clear this thread's access entry in the map.
                OAPassivationUtils.removeCurrentThreadClassAccessEntry();

                // clear the saved exceptions
                if (rootAM != null)
                {
                  OADBTransactionImpl txn = 
                    (OADBTransactionImpl)rootAM.getOADBTransaction();
                  txn.removeDeveloperExceptions();
                  mPageContext.removeTransientSessionValue("_developerExceptions");
                }
              }
              
              // Reset the back button test state before the release.
              OAPageContextImpl ctx = mPageContext;
              OAJSPHelper.resetStateForBackButtonTest(mPageContext);
              
              OAPassivationClientUtils.finalizeRequest(mPageContext, forwardUrl);
              ctx.notifyRequestFinalizeEventListeners();
              
              if ((rootAM) != null)
              {
                // Clear the error cache in the transaction.
                ctx.removeTransactionTransientValue("_errorCache");
              }

              // Reset the async DB logging mode on the last page.
              if (isLastPage(forwardUrl))
              {
                ((AppsLog)((OADBTransactionImpl)rootAM.getOADBTransaction()).
                   getLog()).resetAsyncDBMode();               
              }    
          
              // Now perform the pooling test only if the forwardUrl is null
              if ((forwardUrl == null) &&
                  ("Y".equals(mPageContext.getParameter("_OA_POOL_MONITOR"))))
              {
                poolMonitorPage = true;
                mPageContext.resetFailoverFlag();
              }
             
              doSessionInvalidationAtTheEnd = 
                 "Y".equals(request.getAttribute("OA_INVALIDATE_SERVLET_SESSION"));
              if (doSessionInvalidationAtTheEnd)
              {
                mPageContext.resetFailoverFlag();
              }

              // Remove the _ExtraParameters in transient session value.
              // During forward or oadone it shouldn't be removed in order for
              // pageValues to pick up the value if need be.
              if (forwardUrl == null)
              {
                mPageContext.removeTransientSessionValue("_ExtraParameters");
                // Clear the forwarded dialog messages after the last page render.
                mPageContext.removeForwardedDialogMessages(); 
              }
                            
              // End the activity tracking of the page.
              try
              {
                if (!isForwarderPage(mRequest))
                {
                  // Get the apps context stored on the root AM.
                  WebAppsContext wctx = getRootAMAppsContext();
                  if (wctx != null)
                  {
                    PageValues pvs = PageValues.currentPageValues(wctx);
                    if (pvs.isEnabled())
                    {
                      pvs.setPageTerritory(new OAPageTerritory(getOAPageTitle() + ">" + getOAPageIdentifier(),mPageContext));
                      pvs.getPageInfo(wctx, mRequest, mResponse, mStartTime);
                      pvs.end(wctx, HttpServletResponse.SC_OK);
                    }
                  }
                }
              }
              catch (Exception e)
              {
                // Log the exception and continue.
                AppsLog.getAnonymousLog().write(this.getClass().getName(), e, AppsLog.EXCEPTION);
              }
              
              // Check if the form was submitted to the /OA.jsp servlet.
              boolean formSubmittedToOA_jsp = false;
              
              if (forwardUrl != null)
              {
                 formSubmittedToOA_jsp = forwardUrl.startsWith("OA.jsp");

                 if (!formSubmittedToOA_jsp)
                   formSubmittedToOA_jsp = forwardUrl.startsWith("/OA_HTML/OA.jsp");
              }

              // The workflow connection is left alone when the request goes on to OA.jsp.
              if (((forwardUrl == null) && 
                  (mRequestMode != 2) &&
                  (mRequestMode != 1)) ||
                  !formSubmittedToOA_jsp)
              {    
                // If we are in the middle of workflow, then ensure that 
                // the wfAMConnection is committed before we release it.
                if (OANavigation.isWorkflowInProgress(mPageContext) && ( rootAM != null ))
                {
                  OADBTransactionImpl txn = 
                      (OADBTransactionImpl)rootAM.getOADBTransaction();

                  if (txn != null)
                  {
                    OANavigation.commitWFJdbcConnectionInternal(txn);
                  }  
                }

                // Release the workflow connection if a workflow context is
                // stored in the transaction.
                if (rootAM != null && rootAM.getOADBTransaction() != null)
                {
                  OADBTransactionImpl txn = 
                          (OADBTransactionImpl)rootAM.getOADBTransaction();
                
                  Object wfcontext = null;
                  if ("11.5.9".equals(txn.getCompatibilityMode()))
                  {
                    wfcontext = txn.findObject("wfContext");
                  }
                  else
                  {
                    wfcontext = txn.getTransientValue("wfContext");
                  }
                  
                  if (wfcontext != null)
                  {
                    OANavigation.releaseWFJdbcConnection(txn);
                  }
                }
              }

              // Release the root application module and the modules associated
              // with the transaction; with a connection test mode set, the
              // connection release is tested as well.
              byte testMode = Byte.parseByte(OAJSPHelper.getConnectionTestMode());

              if (testMode != 0)
              {
                synchronized(mPageContext.mBc4jSessionCookie.getSyncLock())
                {
                  // Keep a reference to the root AM; it is released below.
                  OAApplicationModule copyOfRootAMRef =  mPageContext.getRootApplicationModule();
                  
                  performReleaseApplicationModules(forwardUrl);
                  
                  copyOfRootAMRef.testConnectionRelease(testMode);
                }
              }
              else
                performReleaseApplicationModules(forwardUrl);

              // At the end of this request, if we are not in portlet mode
              // and nothing is forwarded, passivate the session values.
              if (!mSessionBoundaryReached &&
                  !mPortletShowMode &&
                  (forwardUrl == null) &&
                  (OAPassivationUtils.getPassivationLevel() == 2) &&
                  mPageContext.isSessionTimeoutRecoveryEnabled())
              { 
                mPageContext.passivateSessionValues();
              }                            
            }

            if (forwardUrl != null)
            {
              OAJSPHelper.setRequestAttribute(request, "oracle.apps.fnd.framework.OARequestRedirectUrl", forwardUrl);
            }

            // The portlet flags are cleared here unless an error happened.
            if (mPortletShowMode)
            {
              if (!mPortletError)
              {
                OAPageContextImpl.setPortletMode(mSession, OAJSPHelper.getTransactionId(mRequest), false);
              }
              // else if mPortletError it would have been removed at error handler
            }
            
            if (mPortletEditMode)
            {
              if (!mPortletError)
              {
                OAPageContextImpl.setPortletEditMode(mSession, OAJSPHelper.getTransactionId(mRequest), false);
              }
            }

            // Reset this flag, so that the flag does not interfere with 
            // the error handling request.
            mPortletShowMode = false;
            mPortletEditMode = false;

            if (isLastPage(forwardUrl))
            {
              // Write out the buffered log.
              dumpLogBuffer(request, mSession, forwardUrl);
            }

            // Reset on every request so that client redirect detection works. 
            mClientRedirectIssued = false;
        
            // Invalidate the servlet session at the end of the method.
            if ((mPageContext != null) && poolMonitorPage)
            {
              // get the servlet session
              HttpSession session = mPageContext.getSession();

              if (session != null)
              {
                invalidateServletSession(session, false);
              }
            }

            if ((mPageContext != null) && doSessionInvalidationAtTheEnd)
            {
              HttpSession session = mPageContext.getSession();

              if (session != null)
              {
                invalidateServletSession(session, true);
              }
            }

            // Unregister the configuration now.
            if (mPageContext != null)
            {
              Configuration config = 
                Configuration.getConfiguration(mPageContext.getServletContext(),
                                               "OAConfig");
              if (config != null)
              {
                ((ConfigurationImpl)config).unregister();
              }

              // Call the page context resource cleanup as the last part of 
              // the release.
              mPageContext.finalizeRequest();
            }
        
            mPageCleanedup = true;
          } // if (!mPageCleanedup)
        }  // if (!mSevereErrorOnRequest) 
      }
      catch (Exception e)
      {
        finalizeException = e;
      }
      finally
      {
        try
        {
          handleExceptionInFinalizeRequest(finalizeException);
        }
        finally
        {
          // Clean up and release the cached thread local values.
          JBODefManager.setMDSContext(null);
          boolean formSubmittedToOA_jsp = false;
              
          if (forwardUrl != null)
          {
             formSubmittedToOA_jsp = forwardUrl.startsWith("OA.jsp");

             if (!formSubmittedToOA_jsp)
               formSubmittedToOA_jsp = forwardUrl.startsWith("/OA_HTML/OA.jsp");
          }
          if ((forwardUrl == null) ||
             !formSubmittedToOA_jsp)
          {
            OAServerDelegate.releaseCachedWebAppsContext(request);
            if (mAppsLoggingForBC4J)
            {
              OADiagnostics.setQuiet(true,null);
            }
          }
        }
      }
    }

    
    /** 
       * CENTRAL EXCEPTION HANDLING HERE.
       * Any of the pageSetup, prepareRender, render calls could have thrown an
       * exception, prepare the proper exception to be thrown and handle all 
       * the kinds of exceptions.
       */
      private void handleExceptionInFinalizeRequest(Exception sev) 
      {
        // Take the pending severe exception and reset it.
        Exception exception = mSevereException;
        mSevereException = null;
        
        if ((exception != null) || (sev != null))
        {
          // collect the data for the about page
          OAAboutUtils.collectAboutPageData(mPageContext);
          
          mSevereErrorOnRequest  = true;

          OAException se = 
            OAPageErrorHandler.prepareException( mPageContext,
                                                 mSession,
                                                 (exception != null ? 
                                                  exception : 
                                                  sev),
                                                 "finalizeRequest()");
          
          if (!mPartialPageRender)
          {
            throw se;
          }
          else
          {   
              try
              {
                forceRedirect(se);
              }
              catch (IOException e)
              {
                throw OAPageErrorHandler.prepareException( mPageContext,
                                                     mSession,
                                                     e,
                                                     "finalizeRequest()");               
              }
          }
      }

      if ((exception == null) && (sev == null))
      {
        if (mPageContext != null)
        {
          // save the page state to be tested later for backButton test.
          PageStateMgr          mgr = mPageContext.getPageStateMgr(false);
          if (mgr != null)
            mgr.putPageState(mPageContext, mPageContext.getPageState());
        }
      }
    }
    
      /**
       * Releases the application module and the root application module too.
       */
      private void performReleaseApplicationModules(String forwardUrl)
      {
        if (mPageContext.isPortal())
        {
          String portletRenderMode = mPageContext.getPortletRenderMode();
          // the root application module is released for render mode "1"
          if ( (portletRenderMode != null) &&
               ("1".equals(portletRenderMode)) )
          {
            mPageContext.releaseRootApplicationModule();
          }
        }

        releaseCachedAMsBeforeRedirect(forwardUrl);
         
        // The internal application module has to be released 
        // before performing a release on the root application module.
        mPageContext.performReleaseInternalApplicationModule();
          
        mPageContext.performReleaseRootApplicationModule();
      
        // Release all root application modules tied to this 
        // page context and clear the root AM tables.
        mPageContext.performReleaseAllRootApplicationModules();
      }


    /**
     * Creates the document header: the head bean, or the portlet style
     * sheet bean in portlet mode.
     */
    private UINode prepareDocumentHeader()
    {
        UINode webBean = null;

        boolean isSafariBrowser = mPageContext.isAgentSafari();

        if (OAPageContextImpl.isPortletMode(mSession,mPageContext.getTransactionId()))
        {
          // In portlet mode only the portlet style sheet bean is created.
          OAWebBeanFactory factory = mPageContext.getWebBeanFactory();
          webBean = (OAPortletStyleSheetBean)factory.createWebBean(mPageContext, 
                                                   "PORTLET_STYLE_SHEET_BEAN");                    
        }
        else
        {
          OAHeadBean headBean = new OAHeadBean();
          webBean = headBean;
          
          // Disable phone format detection for safari browsers
          if (isSafariBrowser)
          {
            OAHTMLWebBean metaPhoneDetect = new OAHTMLWebBean("meta");

            metaPhoneDetect.setHTMLAttributeValue("name", "format-detection");
            metaPhoneDetect.setHTMLAttributeValue("content", "telephone=no");
            headBean.addIndexedChild(metaPhoneDetect);
          }

          // if a printable page is displayed, generate a refresh tag
          // with the current location so that on reload it comes back
          // to the regular page.
          if ((mPageContext.getRedirectUrlAfterPrintable() != null) && (mPrintablePage))
          {
            String value = mPageContext.getRedirectUrlAfterPrintable();
            
            OARawTextBean rawText = 
              (OARawTextBean)mPageContext.getWebBeanFactory().createWebBean(mPageContext,        
                                     "RAW_TEXT");
                                     
            // Set this raw bean property value.
            rawText.setText("<META HTTP-EQUIV=\"Refresh\" CONTENT=\"0;" + "URL=" + 
            value + "\"" + ">");

            headBean.addIndexedChild(rawText);
          }  

          try
          {
            OAPageLayoutBean pageBean     = mPageContext.getPageLayoutBean();
            String           dasPageTitle = getHeaderLabel(pageBean);

            headBean.setTitle(dasPageTitle);
                        
            addCommonBeansAndJavaScript(headBean);
            
            // Add the script that opens a popup submitted in this request.
            addOpenPopupScript();
          }
          catch (Exception e)
          {
            throw OAPageErrorHandler.prepareException(mPageContext, mSession, e, "prepareDocumentHeader()");
          }
        }

        // Set the Content Security Policy when CSP is enabled.
        if (SecurityUtils.isCspEnabled(mPageContext.getRenderingContext()))
        {
          setContentSecurityPolicy();
        }

        return webBean;
    }      

    /**
    ** If a popup id was submitted, adds or updates the script bean that
    ** opens that popup on the page body.
    */    
    private void addOpenPopupScript()
    {
      OARenderingContext trc     = mPageContext.getRenderingContext();
      Object             popupId = trc.getProperty("oracle.apps.fnd.framework",
                                               "popupIdInSubmit");
      if (popupId != null)
      {
        String popupIdInSubmit = mPageContext.getParameter("source");

       if ((popupIdInSubmit == null) || ("").equals(popupIdInSubmit)) {

          popupIdInSubmit = mPageContext.getParameter("_FORM_SUBMIT_BUTTON");
        }

        OABodyBean     body       = (OABodyBean)mPageContext.getRootWebBean();
        OAPopupBean    popupBean  = (OAPopupBean)body.findChildRecursive(popupId.toString());
        OAWebBean      parentBean = null;
        OAWebBean      table = null;
        OAWebBean      tableParent = null; 
        Boolean isTableRow = false;
 
        if (popupBean != null)
        {
          parentBean = (OAWebBean)popupBean.getAttributeValue(trc, PARENT);
        }

        tableParent = (OAWebBean)(parentBean).getAttributeValue(trc, PARENT);
        if (!(tableParent instanceof OAWebBeanTable))
        {
          table = (OAWebBean)OAWebBeanUtils.findParentByType(tableParent, null, OAWebBeanTable.class);
        }

        // Without a table above, the parent of the popup's parent is used.
        if ( table == null )
            table = tableParent;

        if (table instanceof OAWebBeanTable)
        {
          isTableRow = new OAPopupHelper().popupInTableRow((OAWebBeanTable)table, popupBean);
        }

        if (isTableRow)
        {
          // For a popup in a table row the id carries the table name and row index.
          AttributeKey tnRaw = AttributeKey.getAttributeKey("tableNameRaw");
          int currRowIdx = Integer.parseInt(mPageContext.getParameter("evtSrcRowIdx"));
          Object tableName = table.getAttributeValue(tnRaw);

          popupIdInSubmit = tableName + ":" + popupIdInSubmit + ":" + currRowIdx;
        }

        // Check to see if there is already a pop up submit script bean
        OAScriptBean scriptBean = (OAScriptBean)body.findChildRecursive("popupScriptInSubmit");

        // If the bean is not present then create it and place it on the 
        // body bean content.
        if (scriptBean == null)
        {
          OAWebBeanFactory factory = mPageContext.getWebBeanFactory();
       
          scriptBean = (OAScriptBean)factory.createWebBean(mPageContext, 
                                                   "SCRIPT_BEAN",
                                                   null,
                                                   "popupScriptInSubmit");
          
          scriptBean.setID("popupScriptInSubmit");         
          scriptBean.setAttributeValue(TEXT_ATTR, new OABoundValuePopupScriptText(popupIdInSubmit));

          // add to the root bean.
          body.addIndexedChild(scriptBean);
        }
        else
        {
          scriptBean.setAttributeValue(TEXT_ATTR, new OABoundValuePopupScriptText(popupIdInSubmit));
        }
      }
    }

    /**
     * Adds a hidden raw-text iframe named formsLauncher to the root bean, at most once per root
     * tree. The generated node name is kept in the session value "iFrame_Node_Name". A bean found
     * under that name counts as already present only when it is RAW_TEXT and its text contains
     * "id=formsLauncher". Both markup variants built below contain that text, so either one is
     * recognised.
     */
    private void addHiddenIFrame()
    {
      // Do not add the hidden iframe again if a forms launcher iframe is already
      // present in the root web bean.
      boolean addedInTransientMode = Boolean.FALSE;
      String iframeNodeName = (String)mPageContext.getSessionValue("iFrame_Node_Name");
      if (iframeNodeName != null )
        {
          OAWebBean bean = mRootWebBean.findChildRecursive(iframeNodeName);
            if (null != bean) { 
              String style  = bean.getStyle();
              if (null != style && "RAW_TEXT".equals(style) )
              {
                 String iframeText = (String) bean.getAttributeValue(TEXT_ATTR);
                 if (iframeText != null && iframeText.contains("id=formsLauncher"))
                 addedInTransientMode = Boolean.TRUE;
              }
            }
        }

       // Nothing is added for the email facet, the text look and feel, a PDA agent, or when the
       // iframe is already in this tree.
       if (!LafUtils.isEmailFacet(mPageContext) && !LafUtils.isTextLaf(mPageContext)
              && !MobileUtils.getMobileUtils().isAgentPDA(mPageContext) && !addedInTransientMode)
       {


         OAWebBeanFactory factory = mPageContext.getWebBeanFactory();

         // create a place holder raw text bean for the hidden iframe
         OARawTextBean iFrameWebBean = (OARawTextBean)  ((OAWebBeanFactoryImpl) factory).createWebBean(mPageContext,"RAW_TEXT");
         // Stored before the markup is set so that the next call in this session can find this
         // bean by name and skip adding a second iframe.
         String iFrameUiNodeName = iFrameWebBean.getUINodeName();  
         //save the generated node name to sessionValue. It is used above to check whether the hidden iframe already exists
         mPageContext.putSessionValue("iFrame_Node_Name",iFrameUiNodeName);

         //next step is to find the hidden iframe url
         OADBTransactionImpl oadbTxnImpl = (OADBTransactionImpl) mPageContext.getRootApplicationModule().getOADBTransaction();

         /* Create the iframe web bean. Include it in this web bean's hierarchy */
         String agentURLProfile = oadbTxnImpl.getProfile("APPS_FRAMEWORK_AGENT");

         // Ensure that there is a trailing slash before appending additional path.
         if( (agentURLProfile != null) && (agentURLProfile.trim().endsWith("/") == false))
         {
              // Example: a profile of " a/b " becomes "a/b/", giving "a/b/OA_HTML/blank.html"
              // below. A value that already ends in "/" is left as is, so the path never gets a
              // double slash.
              agentURLProfile =  agentURLProfile.trim().concat("/");
         }

         String blankPageUrl = agentURLProfile +  "OA_HTML/blank.html" ;
         // Create the iframe web bean. Render hidden attribute only in case of normal mode
         if (!"N".equalsIgnoreCase(mPageContext.getProfile("ICX_ACCESSIBILITY_FEATURES")))
         {
             iFrameWebBean.setAttributeValue(TEXT_ATTR,
                           "<iframe name=formsLauncher id=formsLauncher src=\"" + blankPageUrl +
                           "\" title=\"Forms Launcher\" height='5' width='5' scrolling=no frameborder=no "+
                           "style=\"position:absolute;top:-500px;visibility:hidden;\" "+
                           "onLoad=\"showFormsLauncher()\"></iframe>");
         }
         else
         {
             iFrameWebBean.setAttributeValue(TEXT_ATTR,
                           "<iframe name=formsLauncher id=formsLauncher src=\"" + blankPageUrl +
                           "\" title=\"Forms Launcher\" height='5' width='5' scrolling=no frameborder=no "+
                           " style=\"position:absolute;top:-500px;\" "+
                           "></iframe>");
        
         }
         // Add to page ...
         mRootWebBean.addIndexedChild(iFrameWebBean);
       }
    }

    //helper method #1
    private void addCommonBeansAndJavaScript(OAWebBean rootWebBean)
    {

        // Registers the page's JavaScript libraries and then adds meta tags, require.js, the other
        // libraries and the inline functions to rootWebBean as children, in that order. The
        // rich-menu libraries load only for a look and feel extended from "skyros".
        boolean isRuntimeLaf = BaseLafUtils.isExtendFromLAF(mPageContext.getRenderingContext().getLookAndFeel(),
        "skyros");
        // flag controlling whether the worklist library is loaded
        int firstClickPassed = 0;

        if (isRuntimeLaf)
            firstClickPassed = 1;

        // load the rich menu libraries only if the navigator and favorites rich menu is enabled
        if ("FALSE".equalsIgnoreCase(mPageContext.getProfile("FND_DISABLE_NAVIGATOR_AND_FAVORITES_RICH_MENU"))
            && !"Y".equals(mPageContext.getEmbeddedMode()))
        {
            if (isRuntimeLaf)
                mPageContext.putJavaScriptLibrary("OAFSlideoutMenu",
                    "cabo/oajsLibs/OAFSlideoutMenu.js");

            // firstClickPassed is 1 only when isRuntimeLaf is true, so the worklist library also
            // loads only under that look and feel.
            if (firstClickPassed == 1)
                mPageContext.putJavaScriptLibrary("FNDWFWorklistService",
                    "cabo/oajsLibs/FNDWFWorklistService.js");
        }

        // rich menu disabled: reset the cached menu strings in the session
        if ("TRUE".equalsIgnoreCase(mPageContext.getProfile("FND_DISABLE_NAVIGATOR_AND_FAVORITES_RICH_MENU"))
            && mPageContext != null && !mPageContext.isGuestUser()
            && !MobileUtils.getMobileUtils().isAgentPDA(mPageContext))
        {
            // Each cached menu string that exists is replaced with an empty string rather than
            // left absent. dhtmlWorkliststr is removed only when dhtmlMenustr exists.
            if (mPageContext.getSessionValueDirect("dhtmlMenustr") != null)
            {
                mPageContext.removeSessionValueDirect("dhtmlMenustr");
                mPageContext.removeSessionValueDirect("dhtmlWorkliststr");
                StringBuffer menuBuffer = new StringBuffer("");
                mPageContext.putSessionValueDirect("dhtmlMenustr", menuBuffer.toString());
            }
            if (mPageContext.getSessionValueDirect("dhtmlMenustrNav") != null)
            {
                mPageContext.removeSessionValueDirect("dhtmlMenustrNav");
                StringBuffer menuBuffer = new StringBuffer("");
                mPageContext.putSessionValueDirect("dhtmlMenustrNav", menuBuffer.toString());
            }
            if (mPageContext.getSessionValueDirect("dhtmlMenustrFav") != null)
            {
                mPageContext.removeSessionValueDirect("dhtmlMenustrFav");
                StringBuffer menuBuffer = new StringBuffer("");
                mPageContext.putSessionValueDirect("dhtmlMenustrFav", menuBuffer.toString());
            }
        }

        // load the frame busting javascript unless frame busting is disabled
        if ("FALSE".equalsIgnoreCase(mPageContext.getProfile("FND_DISABLE_FRAME_BUSTING")))
        {
            // Loaded only when the profile is explicitly "FALSE" (any case). A missing profile
            // leaves frame busting off, just as it leaves both rich-menu branches above unrun.
            mPageContext.putJavaScriptLibrary("oaFB", "cabo/oajsLibs/oafb.js");
        }

        // The frame busting library is already registered at this point, but a PDA agent returns
        // before any meta tag or script bean is added to the tree.
        if (MobileUtils.getMobileUtils().isAgentPDA(mPageContext))
        {
          // no javascript for mobile PDA
          return; 
        }

        // If it is an email facet we do not really need to render much of the framework java
        // objects like script libraries and other stuff.

        OAWebBeanFactory factory = mPageContext.getWebBeanFactory();
        OAScriptBean script = null;

        // The email facet skips only this block. Meta tags and registered libraries are still
        // added below.
        if (!LafUtils.isEmailFacet(mPageContext))
        {
          // need to be loaded first.
          mPageContext.putJavaScriptLibrary("oafcore", "cabo/oajsLibs/oafcoreR122.js");
          // add require.js unless the caller disables it; use the debug version when diagnostics are on
          if (!"Y".equals(mPageContext.getParameter("disableRequireJS")))
          {
            String suffix = "require.js";   
            String diagnosticsProfile = mPageContext.getProfile("FND_DIAGNOSTICS");
            // Diagnostics count as on for "Y" or "YES" in any case. Any other value, or none,
            // keeps the non-debug require.js.
            if ("Y".equalsIgnoreCase(diagnosticsProfile) || "YES".equalsIgnoreCase(diagnosticsProfile))
            {
              suffix = "require-debug.js";
            }
            mPageContext.putJavaScriptLibrary("oraclejet", "oraclejet/js/libs/require/" + suffix);
          }

          String msgLoadText = mPageContext.getMessage("FND", "FWK_LOADING_TEXT", null);
          
          String isBypassPageCounter = OAPageContextImpl.getUrlParameter(mPageContext,"bypassPageCounterIncr");
          // admin personalization mode
          if ("7".equals(mPageContext.getParameter("amUsageMode")) ||
            "7".equals(mPageContext.getParameter("amMode")))
          {
            mPageContext.putJavaScriptLibrary("adminPers","cabo/oajsLibs/adminPers.js");
          }
          
         
          if (!LafUtils.isTextLaf(mPageContext) && !mPageContext.isFormSubmission())
          {
             String spinnerURL= "/OA_HTML/cabo/images/alta/spinner.gif";
             // Both loading containers are added together, so checking for the first one alone
             // keeps a second pass from adding both again. Form submissions and the text look and
             // feel never add them.
             if (this.mRootWebBean.findIndexedChildRecursive("_LoadContainer_") == null) {
               // load container div - for ppr support.
                String loadingHTML = "<div id='_ProcDiv_' class='oaf-screen-shadow' style='display: none; z-index:2000; width:200px; height:100px; vertical-align: middle; position: absolute' >" +
                                                     "<div class='oaf-screen-content'>" + 
                                                     "<img src='/OA_HTML/cabo/images/swan/t.gif' width='10' height='55' border='0' alt=''>" +
                                                     "<img src='" + spinnerURL + "' width='32' height='32' border='0' style='vertical-align:middle' alt=''>" +
                                                     "<span class='" + "oaf-screen-message" +"'>" + msgLoadText + "</span>" +
                                     "</div>"+
                                     "</div>";

                OARawTextBean rawbean = new OARawTextBean();
                rawbean.setText(loadingHTML);
                rawbean.setUINodeName("_LoadContainer_");
                mRootWebBean.addIndexedChild(rawbean);

               // load container div position tracker - for PPR support.
                loadingHTML = "<div id='_ProcPosDiv_' class='oaf-load-content-pos-rich' style='display: none;' >" +
                                "<img width='32' height='32' border='0' src='" + spinnerURL +"' style='vertical-align: middle;' alt=''>" +
                                "<span class='oaf-screen-message'>" + msgLoadText + "</span>" +
                                "</div>";

                rawbean = new OARawTextBean();
                rawbean.setText(loadingHTML);
                rawbean.setUINodeName("_LoadPosContainer_");
                mRootWebBean.addIndexedChild(rawbean);
             }
          }

          // The session value is removed unless the parameter is exactly "Y"; "y" still removes
          // it.
          if ((isBypassPageCounter  == null) || ("Y".equals(isBypassPageCounter) == false))
          {
                  // remove the session value for callingPageToFalse unless the page counter increment is bypassed
                  mPageContext.removeSessionValue("callingPageToFalse");
              }

          addJavascriptForNewFeatures(true);

          // popup support
          if (OAWebBeanUtils.findAllBeansOfStyle(mPageContext.getRootWebBean(), "POPUP") != null)
          {
            mPageContext.putJavaScriptLibrary("popup", "cabo/oajsLibs/popup.js");
          }

          // isDialogPopup acts once: it is consumed here and turned into renderDialogScript for
          // this request. Without it, any leftover renderDialogScript is cleared.
          if (mPageContext.getSessionValue("isDialogPopup") != null)
          {
            mPageContext.removeSessionValue("isDialogPopup");
            mPageContext.putSessionValue("renderDialogScript", Boolean.valueOf(true));
          }
          else
          {
            mPageContext.removeSessionValue("renderDialogScript");
          }
        }

        Enumeration metaTags = mPageContext.metaTags();
        OARawTextBean rawTextWebBean = null;
        String metaText = null;

        // add the meta tags
        while (metaTags.hasMoreElements())
        {
            metaText = (String)(metaTags.nextElement());
            rawTextWebBean = (OARawTextBean)factory.createWebBean(mPageContext,"RAW_TEXT");
            rawTextWebBean.setText(metaText);
            rootWebBean.addIndexedChild(rawTextWebBean);
        }
       
        // add the required require.js 
        String jsLibrary =  mPageContext.getJavaScriptLibrary("oraclejet");
        // require.js is added before every other library so it loads first. The loop below skips
        // any path containing require.js or require-debug.js so it is not added twice.
        if (jsLibrary != null)
        {
            script = (OAScriptBean)factory.createWebBean(mPageContext, "SCRIPT_BEAN");
            script.setSource(mPageContext.getAppsHtmlDirectory() + jsLibrary);
            rootWebBean.addIndexedChild(script);
        }
        // Add required JS libraries to the root webbean as script beans
        Enumeration libraries = mPageContext.javaScriptLibraries();
        Object rqLibraries = null;
        while (libraries.hasMoreElements())
        {
            rqLibraries = libraries.nextElement();
            // do not re-addd require.js
            jsLibrary = (String)rqLibraries;
            if (jsLibrary == null || jsLibrary.contains("require.js") || jsLibrary.contains("require-debug.js"))
              continue;
            script = (OAScriptBean)factory.createWebBean(mPageContext, "SCRIPT_BEAN");
            script.setSource(mPageContext.getAppsHtmlDirectory() + (String)rqLibraries);
            rootWebBean.addIndexedChild(script);
        }

        // Add the required JS functions as script beans
        Enumeration scripts = mPageContext.javaScriptFunctions();
        String jsFunction = null;
        while (scripts.hasMoreElements())
        {
            jsFunction  = (String)( scripts.nextElement());
            script = (OAScriptBean)factory.createWebBean(mPageContext, "SCRIPT_BEAN");
            script.setText(jsFunction);
            rootWebBean.addIndexedChild(script);
        }

    }

    /**
     * Adds a script that opens the login page in the top window when the ICX session cookie is no
     * longer in document.cookie. Nothing is added in portlet show or edit mode, without a cookie
     * name, or without a cookie value.
     */
    private void addJavaScriptForUserSecurity(OAWebBean rootWebBean)
    {
        if( mPortletEditMode || mPortletShowMode )
            return;
        String serverName = mRequest.getServerName();
        int serverPort = mRequest.getServerPort();
        OAScriptBean loginScript = null;

        String dbcName = OAJSPHelper.getDbcName();
        String icxSessionCookieName = OAJSPHelper.getIcxCookieName(mRequest, dbcName);
        if (icxSessionCookieName != null)
        {
            String icxSessionCookieValue = OAJSPHelper.getIcxCookie(mRequest);
            if (icxSessionCookieValue != null)
            {
                String phpLoginUrl = null;
                if(mPortletShowMode)
                    phpLoginUrl =  "PortletError" + ".jsp";
                else
                {
                    // Get the login url under a critical section
                    Object phpLock = null;
                    // The session monitor is held only long enough to get the per-session lock.
                    // The slower login-URL lookup then runs under that lock, so two requests in
                    // one session compute it at most once and share it through the transient
                    // session value.
                    synchronized (mSession)
                    {
                      // one lock per session
                      phpLock = getSessionLock(mSession);
                    }
                    synchronized(phpLock)
                    {
                        phpLoginUrl = (String)
                            mPageContext.getTransientSessionValueRaw("_phpLoginUrl");
                        if (phpLoginUrl == null)
                        {
                            phpLoginUrl = OAPageBean.getOALoginURL(mPageContext, mJspPageContext,mRequest,
                                                                                        "ICX", "ICX_SESSION_FAILED");
                            mPageContext.putTransientSessionValueRaw("_phpLoginUrl", phpLoginUrl);
                        }
                    }
                }

                StringBuffer element = new StringBuffer();
                element.append(icxSessionCookieName);
                element.append("=");
                element.append(icxSessionCookieValue);
                // Example: cookie name "C" and value "v" give "C=v". The script looks for that
                // exact text in document.cookie.
                String elementValue = element.toString();
                // open the login page in the top window when the session cookie is missing
                String jsForContent =
                  "if (document.cookie.indexOf(\""+elementValue +"\") == -1) { window.open(\"" + phpLoginUrl + "\", \"_top\"); }";

                loginScript = (OAScriptBean) mPageContext.getWebBeanFactory().createWebBean(mPageContext, "SCRIPT_BEAN");
                loginScript.setText(jsForContent);
                rootWebBean.addIndexedChild(loginScript);
            }
        }
    }

    // Create an concrete instance of OAPageContext.
    protected OAPageContextImpl createPageContext( ServletContext context,
                                           PageContext pageContext,
                                           HttpSession session,
                                           HttpServletRequest request,
                                           HttpServletResponse response,
                                           PrintWriter out,
                                           OAApplicationModule rootApplicationModule,
                                           OAWebBeanFactory webBeanFactory,
                                           String currentUrl,
                                           String baseUrl  )
  {
    return new OAPageContextImpl( context, pageContext,  session, request,
                                  response, out, rootApplicationModule,
                                  webBeanFactory, currentUrl, baseUrl );
  }

    /**
     * Create a root OAWebBean controlling region.
     **/
    //For internal use only
    protected OAWebBean  createRootWebBean(OAPageContext pageContext,
                                            String controllerClassName,
                                            int controllerAppId)
    {
      // Builds a BODY root for the page, with the controlling region from controllerClassName
      // below it. When the region is a page layout with a form, it is nested inside an HTMLFORM
      // bean. It then handles a return from the manage UI and list-search refreshes, both of which
      // end in a redirect to the current URL.
      OAWebBean rootWebBean = pageContext.getWebBeanFactory().createWebBean(pageContext, "BODY");
      rootWebBean.setAttributeValue(APPLICATION_MODULE, pageContext.getRootApplicationModule());
      rootWebBean.setAttributeValue(REGION_CODE, controllerClassName);
      rootWebBean.setAttributeValue(REGION_APPLICATION_ID, IntegerUtils.getInteger(controllerAppId));

      // Create the root, controlling webBean
      OAWebBean controllingWebBean
          = pageContext.getWebBeanFactory().createWebBean(pageContext, null, controllerClassName, controllerAppId);
      rootWebBean.setAttributeValue(LAUNCHED_WEBBEAN_ATTR, controllingWebBean);
      controllingWebBean.setAttributeValue(APPLICATION_MODULE, pageContext.getRootApplicationModule());

      // mark the first click as passed when the PPR event queue is enabled
      if ("N".equals(pageContext.getProfile("FND_PPR_EVENT_QUEUE_DISABLED")))
      {
        rootWebBean.setAttributeValue(FIRST_CLICK_PASSED_ATTR, Boolean.TRUE);
      }


      if (controllingWebBean instanceof OAPageLayoutBean)
      {
        OAPageLayoutBean pageWebBean = (OAPageLayoutBean)controllingWebBean;

        // A page layout bean must carry a Boolean FORM_PRESENT value; a null value here throws
        // NullPointerException.
        boolean formPresent = ((Boolean)pageWebBean.getAttributeValue(FORM_PRESENT)).booleanValue();
        if (formPresent)
        {
          OAFormBean formWebBean = (OAFormBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "HTMLFORM");
          rootWebBean.addIndexedChild(formWebBean);

          // Nest the controlling region inside the form
          formWebBean.addIndexedChild(pageWebBean);
          // The form gets this name only for the about page and only when mRequestMode is 2.
          if("/oracle/apps/fnd/framework/about/webui/OAAboutPG".equals(controllerClassName) && this.mRequestMode == 2)
           formWebBean.setName("_LOVResFrm");

        }
        else
        {
          rootWebBean.addIndexedChild(pageWebBean);
        }
      }
      else
      {
        // Move over the attributes
        controllingWebBean.setAttributeValue(OAWebBeanConstants.REGION_CODE, controllerClassName);
        controllingWebBean.setAttributeValue(OAWebBeanConstants.REGION_APPLICATION_ID, IntegerUtils.getInteger(controllerAppId));

        // Move the top bean over
        rootWebBean.addIndexedChild(controllingWebBean);

        // Propagate custom text to the root bean
        String textAttr = (String)controllingWebBean.getAttributeValue(TEXT_ATTR);
        // Only non-empty text is copied, so an empty value never overwrites text on the root bean.
        if ((textAttr != null) && (textAttr.length()>0))
        {
          rootWebBean.setAttributeValue(TEXT_ATTR, textAttr);
        }
      }

      // Propagate the style sheet filename up to the top level, if one is present
      String sheetName = (String)controllingWebBean.getAttributeValue(STYLE_SHEET_FILENAME);
      if (sheetName != null)
        rootWebBean.setAttributeValue(STYLE_SHEET_FILENAME, sheetName);


      // If the user has returned from the manage UI, re-apply the query in auto apply mode.

      pageContext.addTrustedParameter(OAQueryUtils.FROM_MANAGE_UI_FORWARD);
      String isFromMgrUIForward     = pageContext.getParameter(OAQueryUtils.FROM_MANAGE_UI_FORWARD);
      pageContext.addTrustedParameter(OAQueryUtils.FROM_MANAGE_UI_RESULTBEANUINODENAME);
      String fromMgrUIResultBeanUINodeName = pageContext.getParameter(OAQueryUtils.FROM_MANAGE_UI_RESULTBEANUINODENAME);
      String popupEvent = pageContext.getParameter("popupEvent");
      // reset server validation when the create search popup was applied
      if (popupEvent!=null && "createSearchPopupApply".equals(popupEvent))
      {
        pageContext.putParameter("serverValidate", "0");
      }


      // All three conditions must hold: the forward flag is the exact string "true" and a result
      // bean node name is present.
      if ((isFromMgrUIForward != null) && ("true".equals(isFromMgrUIForward)) && (fromMgrUIResultBeanUINodeName != null))
      {
        // remove the forwarding parameters and the stored query bean name
        pageContext.removeParameter(OAQueryUtils.FROM_MANAGE_UI_FORWARD);
        pageContext.removeParameter(OAQueryUtils.FROM_MANAGE_UI_RESULTBEANUINODENAME);
        pageContext.removeSessionValue("queryBeanName");


        OAWebBean resultBean = rootWebBean.findChildRecursive(fromMgrUIResultBeanUINodeName);
        if (resultBean != null)
        {
          OAQueryBean masterQueryBean =
            (OAQueryBean) OAWebBeanUtils.findParentByType(resultBean,
                                                          "QUERY_BEAN",
                                                          OAQueryBean.class,
                                                          10
                                                          );
          if (masterQueryBean != null)
          {
            // check if the query bean is for autocust and just needs to clear parms for reentry.
            if (masterQueryBean.isAutoCustomizationCriteria())
            {
              UINode[] advSearchBeanNodes = OAWebBeanUtils.findAllBeansOfStyle(masterQueryBean, "ADVANCED_SEARCH_BEAN");
              if (advSearchBeanNodes != null)
              {
                // Only the first advanced search bean under the query bean is cleared.
                OAQueryUtils.clearQueryBeanParametersForReentry(
                    true /* auto apply*/,
                    (OAAdvancedSearchBean) advSearchBeanNodes[0],
                    pageContext,
                    masterQueryBean,
                    false);
              }
            }
            else if (masterQueryBean.isResultsBasedSearch())
            {
              // results based search case.
              // setting parms in auto apply mode.
              OAWebBeanMetaData searchableMetadata = null;
              boolean hgridSearch = ( (resultBean instanceof OAWebBeanHGrid) ||
                                   (resultBean.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR)!=null));

              // Results-based search is only re-applied when the result bean has cached metadata.
              // The advanced search bean is rebuilt from the searchable subset of that metadata.
              if (resultBean.getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR)!=null)
              {
                 searchableMetadata =
                   ((OAQueryHelper) OAQueryBean.getHelper()).getSearchableData(pageContext, (OAWebBeanMetaData) resultBean.getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR), hgridSearch, masterQueryBean);

                 if (searchableMetadata != null)
                 {
                     UINode uinode = ((OAWebBeanFactoryImpl)pageContext.getWebBeanFactory()).
                                          createWebBeanUsingHelper(pageContext, "ADVANCED_SEARCH_BEAN", searchableMetadata,null);
                     OAQueryUtils.clearQueryBeanParametersForReentry(
                       true /* auto apply*/,
                       (OAAdvancedSearchBean) uinode,
                       pageContext,
                       masterQueryBean,
                       false);
                 }
              }
            }
            // This runs in both the auto-customization and the results-based case. Every rendered
            // advanced search bean in the whole tree drops its saved search that is currently
            // being edited.
            UINode [] advSearchBeanNodes = OAWebBeanUtils.findAllBeansOfStyle(rootWebBean, "ADVANCED_SEARCH_BEAN");
            if ( advSearchBeanNodes != null)
            {
              for (int i =0; i<advSearchBeanNodes.length; i++)
              {
                if (advSearchBeanNodes[i] instanceof OAAdvancedSearchBean)
                {
                  OAAdvancedSearchBean adb = (OAAdvancedSearchBean) advSearchBeanNodes[i];
                  // process advanced search bean only if it is rendered.
                  if (adb.isRendered())
                  {
                    // reset all currently editing saved search values in session.
                    OAQueryUtils.clearCurrentlyEditingSavedSearch(pageContext, adb);
                  }
                }
              }
            }
            String  unencodedReturnUrl = pageContext.getCurrentUrlForRedirect();
            // Remove the disableDefaultCust parameter before redirecting.
            pageContext.removeParameter("disableDefaultCust");
            // disableDefaultCust is removed both from the request parameters and from the redirect
            // URL, so the redirected request does not carry it.
            unencodedReturnUrl = OAUrl.removeParamFromUrlString(unencodedReturnUrl, new String[] {"disableDefaultCust"});
            // Set before the redirect so that the redirected request is marked as internal.
            pageContext.putSessionValueDirect("LSR_INTERNAL_REDIRECT", Boolean.TRUE);
            pageContext.redirectImmediately(
                                                       unencodedReturnUrl,
                                                       ((OAPageContextImpl)pageContext).getRetainAMValue(),
                                                       "S"
                                                       );
          }
        }
      }

      boolean doRefresh = (popupEvent != null) && "InspectViewOK".equals(popupEvent);

      Boolean fromListSearch = (Boolean)pageContext.getSessionValueDirect("ENABLING_LIST_SEARCH");
      Boolean disabFromListSearch = (Boolean)pageContext.getSessionValueDirect("DISABLING_LIST_SEARCH");

      boolean enablingSearch = ((fromListSearch == null) ? false : ((Boolean.TRUE).equals(fromListSearch)));
      boolean disablingSearch = ((disabFromListSearch == null) ? false : ((Boolean.TRUE).equals(disabFromListSearch)));
      // A refresh runs after the inspect view's OK or when either list-search session flag is
      // exactly Boolean.TRUE. A null flag counts as false.
      doRefresh = doRefresh || (enablingSearch || disablingSearch);
      if (doRefresh)
      {
        UINode [] queryBeanNodes = OAWebBeanUtils.findAllBeansOfStyle(rootWebBean, "QUERY_BEAN");
        if ( queryBeanNodes != null)
        {
          for (int i =0; i<queryBeanNodes.length; i++)
          {
            OAQueryBean qb = (OAQueryBean) queryBeanNodes[i];
            // The cached table data is keyed by each query bean's node name. For example, a bean
            // named "q1" uses "custRegionTableData_q1".
            if(pageContext.getSessionValueDirect("custRegionTableData_" + qb.getUINodeName())!=null)
            {
             pageContext.removeSessionValueDirect("custRegionTableData_" + qb.getUINodeName());
            }
            UINode [] advSearchBeanNodes = OAWebBeanUtils.findAllBeansOfStyle(qb, "ADVANCED_SEARCH_BEAN");
            if (advSearchBeanNodes != null)
            {
              OAQueryUtils.clearQueryBeanParametersForReentry(
                                         true /* auto apply*/,
                                         (OAAdvancedSearchBean) advSearchBeanNodes[0],
                                         pageContext,
                                         qb,
                                         false);
            }
          }
        }
        // The triggers are cleared before redirecting so that the redirected request does not
        // repeat this refresh.
        pageContext.removeSessionValueDirect("ENABLING_LIST_SEARCH");
        pageContext.removeSessionValueDirect("DISABLING_LIST_SEARCH");
        pageContext.removeParameter("popupEvent");
        String  unencodedReturnUrl = pageContext.getCurrentUrlForRedirect();
        // Remove the disableDefaultCust parameter before redirecting.
        pageContext.removeParameter("disableDefaultCust");
        unencodedReturnUrl = OAUrl.removeParamFromUrlString(unencodedReturnUrl, new String[] {"disableDefaultCust"});
        pageContext.putSessionValueDirect("LSR_INTERNAL_REDIRECT", Boolean.TRUE);
        pageContext.redirectImmediately(
                                                   unencodedReturnUrl,
                                                   ((OAPageContextImpl)pageContext).getRetainAMValue(),
                                                   "S"
                            );
      }

      return rootWebBean;
    }

  /*
   * This method returns the <base> tag.
   */
  private String getBaseHref() {
    String baseHref = null;

    String serverName = mRequest.getServerName();
    int serverPort= mRequest.getServerPort();

    // Outside Apache JServ, use the server name and port of the request
    if (!isRunningOnApacheJServ(mPageContext))
      baseHref = "<base href=\"http://" + serverName + ":" + serverPort + "/\">";
    else {
      String apps_agent_url_string = null;
      apps_agent_url_string = ((OADBTransactionImpl) mPageContext.getRootApplicationModule()
                                                                 .getOADBTransaction())
                              .getProfile("APPS_FRAMEWORK_AGENT");

      if (apps_agent_url_string != null && !apps_agent_url_string.trim().endsWith("/")) {
        apps_agent_url_string = apps_agent_url_string.trim().concat("/");
      }

      baseHref = "<base href=\"" + apps_agent_url_string + "\">";
    }

    return baseHref;
  }

  /**
   * Retrieve the cached OAWebBean after determining if it is a popup or not.
   */
  private OAWebBean getCachedWebBeanInternal(OAPageContext pageContext) {
    OADBTransaction trxn = mPageContext.getRootApplicationModule().getOADBTransaction();

    Object marlinBeanObj = null;

    // If we are rendering a popup
    if ("Y".equals(mPageContext.getParameter("isPopupRegion"))) {
      // Determine its popup level so that we can find the corresponding popup webbean

      int curr_dept = Integer.valueOf((pageContext.getParameter("popupLevel") != null)
                                      ? pageContext.getParameter("popupLevel") : "0");

      // Get the popup webbeans from the session
      List popupWebBeanList =
        (List) mPageContext.getSessionValue("popupWebBeanList");

      // Get the corresponding popup webbean
      if (popupWebBeanList != null)
        marlinBeanObj = popupWebBeanList.get(curr_dept);
    }

    // Otherwise fall back to the bean cached on the transaction
    if (marlinBeanObj == null)
      marlinBeanObj = ((OADBTransactionImpl) trxn).getTransientValue("pageBeanMarlinBean");

    return ((oracle.apps.fnd.framework.webui.beans.OAWebBean) marlinBeanObj);
  }

  private OAWebBean getCachedWebBean(OAPageContext pageContext) {
    OAWebBean retval = getCachedWebBeanInternal(pageContext);

    // The restore below only happens on a cache hit. On a miss the page context is left unchanged.
    if (retval != null) {

      // Restore the runtime data that was saved with the cached bean
      OAPageContextImpl pageContextImpl = (OAPageContextImpl) pageContext;
      Dictionary javaScriptFunctionDictionary =
        (Dictionary) retval.getAttributeValue(JAVASCRIPT_FUNCTION_DICTIONARY);

      if (javaScriptFunctionDictionary != null)
        pageContextImpl.putJavaScriptFunctionDictionary(javaScriptFunctionDictionary);

      Dictionary javaScriptLibraryDictionary =
        (Dictionary) retval.getAttributeValue(JAVASCRIPT_LIBRARY_DICTIONARY);

      if (javaScriptLibraryDictionary != null)
        pageContextImpl.putJavaScriptLibraryDictionary(javaScriptLibraryDictionary);

      Vector requestFinalizeEventListeners =
        (Vector) retval.getAttributeValue(REQUEST_FINALIZE_EVENT_LISTENERS);

      if (requestFinalizeEventListeners != null)
        pageContextImpl.setRequestFinalizeEventListeners(requestFinalizeEventListeners);
    }

    return retval;
  }

  /**
   * This saves the page context's script dictionaries and finalize listeners on the bean under the
   * same attributes that getCachedWebBean reads back.
   */
  private void putCachedWebBean(OAPageContext pageContext, OAWebBean retval) {
    // Save runtime data of the page context on the bean, so that it can be
    // restored when the cached bean is used again.

    OAPageContextImpl pageContextImpl = (OAPageContextImpl) pageContext;
    Dictionary javaScriptFunctionDictionary = pageContextImpl.getJavaScriptFunctionDictionary();

    if (javaScriptFunctionDictionary != null)
      retval.setAttributeValue(JAVASCRIPT_FUNCTION_DICTIONARY.getAttributeName(),
                               javaScriptFunctionDictionary);

    Dictionary javaScriptLibraryDictionary = pageContextImpl.getJavaScriptLibraryDictionary();

    if (javaScriptLibraryDictionary != null)
      retval.setAttributeValue(JAVASCRIPT_LIBRARY_DICTIONARY.getAttributeName(),
                               javaScriptLibraryDictionary);

    Vector requestFinalizeEventListeners = pageContextImpl.getRequestFinalizeEventListeners();

    if (requestFinalizeEventListeners != null)
      retval.setAttributeValue(REQUEST_FINALIZE_EVENT_LISTENERS.getAttributeName(),
                               requestFinalizeEventListeners);

    ((OADBTransactionImpl) mPageContext.getRootApplicationModule().getOADBTransaction())
    .putTransientValue("pageBeanMarlinBean", retval);

    // Only a non-popup page bean is also stored in the HTTP session, so a popup never overwrites
    // the main page's bean there.
    if (!"Y".equals(mPageContext.getParameter("isPopupRegion")))
      mPageContext.getSession().setAttribute("pageBeanMarlinBean", retval);
  }

  /**
   * Get the cached webbean on behalf of PageLayoutTag and OAPageElementOwner.
   */
  static OAWebBean getCachedWebBeanGlobal(HttpSession session, String usageId,
                                          OADBTransaction trxn, int curr_dept) {

    // A negative level reads the transaction cache. Zero or more picks that entry of the session
    // store's popup list, falling back to the transaction cache.
    Object marlinBeanObj = null;

    // A negative level means no popup: use the bean cached on the transaction
    if (curr_dept < 0) {
      marlinBeanObj = ((OADBTransactionImpl) trxn).getTransientValue("pageBeanMarlinBean");
    } else {
      // Get the popup webbeans from the session store
      List popupWebBeanList =
        (List) OAHttpSessionManager.getSessionStore(usageId, session).get("popupWebBeanList");

      // Get the corresponding popup webbean
      if (popupWebBeanList != null)
        marlinBeanObj = popupWebBeanList.get(curr_dept);
    }

    // Otherwise fall back to the bean cached on the transaction
    if (marlinBeanObj == null)
      marlinBeanObj = ((OADBTransactionImpl) trxn).getTransientValue("pageBeanMarlinBean");

    return ((oracle.apps.fnd.framework.webui.beans.OAWebBean) marlinBeanObj);
  }

  private String getMimeType() {
    return mMimeType;
  }

  private void setMimeType(String mimeType) {
    mMimeType = mimeType;
  }

  /**
   * Makes sure the request has a valid ICX session and a transaction id. Returns the page to go
   * to instead, or null if the requested JSP is to be executed.
   */
  protected String validateUser() {
    String jspName = null; // if equal to null, the requested JSP will be executed

    String dbcName = OAJSPHelper.getDbcName();

    // The dbc name may hold several comma-separated parts, and only the first is used: "a,b"
    // becomes "a".
    int index = dbcName.indexOf(',');

    if (index != -1) {
      dbcName = dbcName.substring(0, index);
    }

    mRequest.getServerName();
    mRequest.getServerPort();
    boolean isGuestSession = false;
    boolean isFreshIcxSession = false; // flag used to indicate fresh or stale icx session

    // Determine if an ICX session already exists
    String icxCookie = OAJSPHelper.getIcxCookie(mRequest, false);
    WebAppsContext wctx = null;

    try {
      // A null, blank or "-1" value means no session. The sources are tried in order: the cookie,
      // then the "sessionid" parameter, then "_si", and last a new guest session.
      if ((icxCookie == null) || ("".equals(icxCookie.trim())) || (icxCookie.equals("-1"))) {
        // if no icx session found from cookie then try to retrieve it from the request
        icxCookie = mRequest.getParameter("sessionid");

        if ((icxCookie == null) || ("".equals(icxCookie.trim())) || (icxCookie.equals("-1"))) {
          icxCookie = mRequest.getParameter("_si");
        }

        if ((icxCookie == null) || ("".equals(icxCookie.trim())) || (icxCookie.equals("-1"))) {
          // if none found try to obtain a guest session and set it in the cookie
          wctx = OAServerDelegate.getWebAppsContext(mRequest, dbcName);
          icxCookie = WebRequestUtil.setGuestSession(mRequest, mResponse, wctx);

          OAException ex = OACommonUtils.processAOLJErrorStack(wctx.getErrorStack());

          // AOLJ errors from guest session setup are raised before the returned cookie is used.
          if (ex != null)
            throw ex;

          // If no guest session could be obtained, the request is treated as fresh and goes to
          // login.
          if ((icxCookie == null) || ("".equals(icxCookie.trim())) || (icxCookie.equals("-1")))
            isFreshIcxSession = true;
          else
            isGuestSession = true;
        }

      }

      // Guest sessions skip the user id lookup, because their id was just issued.
      if (!isGuestSession && isSessionUserIdNegative(icxCookie))
        isFreshIcxSession = true;

      if (isFreshIcxSession) //  Either: Fresh icx session
      {
        // if not running on Portlet =>> redirect to the OALogin page
        if (!mPortletShowMode && !mPortletEditMode) {
          // With a usable cookie, the login URL carries the requested function. Without one, it
          // carries ICX_SESSION_FAILED, which sends the login page to PHP without a return URL.
          if (icxCookie != null && !icxCookie.equals("-1")) {
            jspName =
              getOALoginURL(mPageContext, mJspPageContext, mRequest, null, null, mRequest.getParameter("OAFunc"));
          } else {
            jspName = getOALoginURL(mPageContext, mJspPageContext, mRequest, "ICX", "ICX_SESSION_FAILED");
          }
        }

        // Otherwise, show a generic Portlet error page
        else {
          // In portlet mode no login redirect is issued. The error flag and page are set instead.
          mPortletError = true;
          jspName = "PortletError.jsp";
        }
      }

      else //  if valid TransactionID =>> let it pass
      //   if not valid TransactionID =>> create new TransactionID
      {
        // Look for a transaction id
        String transactionId = getTransactionId();

        // A guest session always gets a new transaction id
        if ((transactionId == null) || isGuestSession) {
          // if no transactionId found then create it
          if (wctx == null)
            wctx = OAServerDelegate.getWebAppsContext(mRequest, dbcName);
          // This returns null when the browser has already been redirected, and then no JSP should
          // run.
          jspName = replaceCurrentUrlTxnId(icxCookie, transactionId, null, wctx);
        }
      }
    } catch (Exception exception) {
      // The context is released before rethrowing, so each path releases it exactly once.
      if (wctx != null) {
        OAServerDelegate.releaseWebAppsContext(mRequest, wctx);
      }

      throw OAException.wrapperException(exception);
    }

    if (wctx != null)
      OAServerDelegate.releaseWebAppsContext(mRequest, wctx);

    return jspName;
  }

  /**
   *  @return A boolean value indicating whether the user id stored in an ICX session is negative.
   *          False if the icx session has changed.
   */
  private boolean isSessionUserIdNegative(String strIcxSessionId) {
    // A null or blank session id is reported as not negative without any lookup.
    if ((strIcxSessionId == null) || ("".equals(strIcxSessionId.trim())))
      return false;

    boolean isFreshIcxSession = false;
    // The user id is cached in the HTTP session under "u4s" plus the ICX session id, so that, for
    // example, id "AB12" is stored as "u4sAB12". The database is queried at most once per ICX
    // session id once a row has been found.
    String cacheKeyForIcxCookie = "u4s" + strIcxSessionId;

    Integer integerUserId = (Integer) mSession.getValue(cacheKeyForIcxCookie);

    if (integerUserId != null) {
      // A cached -1 marks an ICX session with no signed-in user, which is what the caller treats
      // as fresh.
      isFreshIcxSession = (integerUserId.intValue() == -1);
    } else {
      // icx session changed, mark it as valid
      if(OAHttpSessionManager.isIcxSessionChanged(mSession, mRequest, strIcxSessionId))
          return false;


      // This is reached only on a cache miss for an ICX session that has not changed. This context
      // is released in the finally block below on every path.
      WebAppsContext wctx =
        OAServerDelegate.getWebAppsContext(mRequest, OAJSPHelper.getDbcName());
      Connection conn = wctx.getJDBCConnection();

      OAException ex = OACommonUtils.processAOLJErrorStack(wctx.getErrorStack());

      if (ex != null)
        throw ex;

      if (conn == null)
        throw new OAException("Failed to establish the database connection.");

      PreparedStatement pstmt = null;
      ResultSet rset = null;
      OAException mbeException = null;

      try {
        // Create PreparedStatement Object
        pstmt = conn.prepareStatement("select user_id from icx_sessions where xsid = :1");

        if (pstmt != null) {
          // Fetch the user id as an integer.
          ((OraclePreparedStatement) pstmt).defineColumnType(1, Types.INTEGER);

          // bind the parameter
          pstmt.setString(1, strIcxSessionId);

          // Execute the statement
          rset = pstmt.executeQuery();

          // If a sessionId exists
          if ((rset != null) && rset.next()) {
            int userId = rset.getInt(1);
            isFreshIcxSession = (userId < 0);

            // The value is cached only when a row exists. If no row is found, the method returns
            // false and the lookup runs again on the next request.
            mSession.putValue(cacheKeyForIcxCookie, IntegerUtils.getInteger(userId));
          }

        }
      } catch (Exception e) {
        // The error is held until cleanup is done, so the statement and context are released
        // before it is thrown. Close failures are ignored so they cannot replace it.
        mbeException = OAException.wrapperException(e);
      } finally {
        // Clean up.
        if (rset != null) {
          try {
            rset.close();
          } catch (SQLException e) {
          }
        }

        if (pstmt != null) {
          try {
            pstmt.close();
          } catch (SQLException e) {
          }
        }

        OAServerDelegate.releaseWebAppsContext(mRequest, wctx);
      }

      if (mbeException != null)
        throw mbeException;
    }

    return isFreshIcxSession;
  }


  private String createTransaction(String icxCookie) {
    return OAServerDelegate.createTransaction(mRequest, icxCookie);
  }

  /*
   * Return the current request url with query string, passed through OAUrl when a page context
   * is given.
   */
  public static String getCurrentRequestUrl(OAPageContext pageContext, PageContext jspPageContext,
                                       HttpServletRequest request) {
    String url = null;
    String requestServletPath = request.getRequestURI();

    String qs = OAJSPHelper.getRealQueryString(request);

    if (qs != null) {
      requestServletPath += '?' + qs;
    }

    /*
     * For JDeveloper embedded IAS. Use machine name and port no in the call.
     */
    if (jspPageContext != null ? isRunningOnJDeveloperIAS(jspPageContext, "JRAD_XML_PATH") : false) {
      // Under the JDeveloper server, scheme, host and port come from the request instead of the
      // agent profile.
      String webAgentJdev = request.getScheme() + "://" + request.getServerName() + ":";
      url = webAgentJdev + request.getServerPort() + requestServletPath;
    }

    else // Use the framework agent
    {
      WebAppsContext wctx =
        OAServerDelegate.getWebAppsContext(request, OAJSPHelper.getDbcName());

      try {
        String appsWebAgent = wctx.getProfileStore().getProfile("APPS_FRAMEWORK_AGENT");
        if (appsWebAgent.endsWith("/") && requestServletPath.startsWith("/")) {
          appsWebAgent =
              appsWebAgent.substring(0, appsWebAgent.lastIndexOf("/"));
        } else if (!appsWebAgent.endsWith("/") &&
                   !requestServletPath.startsWith("/")) {
          appsWebAgent += "/";
        }

        StringBuffer jspWebAgentBuf = new StringBuffer(appsWebAgent + requestServletPath);

        url = jspWebAgentBuf.toString();
      } finally {
        if (wctx != null) {
          OAServerDelegate.releaseWebAppsContext(request, wctx);
        }
      }

    }

    // The URL is passed through OAUrl only when a page context is given. The static login URL
    // overloads pass null and get the raw URL.
    if (pageContext != null) {
      OAUrl oaUrl = new OAUrl(url);
      url = oaUrl.createURL(pageContext);
    }

    return url;
  }

  /*
   * Creates a new transaction and replaces the current one in the request URL string with the one
   * created. If the URL contains the application JSP, returns the URL from there on; otherwise
   * redirects the browser to the new URL and returns null.
   */
  private String replaceCurrentUrlTxnId(String icxCookie, String transactionId,
                                        String newTransactionId, WebAppsContext wctx) {
    if (newTransactionId == null) {
      newTransactionId = OAServerDelegate.createTransaction(mRequest, icxCookie, wctx);
    }

    String requestServletPath = getCurrentRequestUrl(mPageContext, mJspPageContext, mRequest);

    // Both old id parameters are removed before the new one is appended, so the URL carries only
    // one transaction id.
    if (transactionId != null) {
      // remove the transactionId and _ti
      requestServletPath =
          OAUrl.removeParamFromUrlString(requestServletPath,
                                         new String[] { "transactionid", "_ti" });
    }

    // append the new transaction id
    StringBuffer requestSvletPathBuf = new StringBuffer(requestServletPath);
    // The id is always joined with '&', for example "...OA.jsp?page=x" becomes
    // "...OA.jsp?page=x&transactionid=42".
    requestSvletPathBuf.append('&').append("transactionid").append('=').append(newTransactionId);

    requestServletPath = requestSvletPathBuf.toString();

    String applicationJsp = (String) mRequest.getAttribute("APPLICATION_JSP");

    // OA.jsp is used when the request names no application JSP.
    if (applicationJsp == null)
      applicationJsp = "OA.jsp";

    int index = -1;

    if (applicationJsp != null)
      index = requestServletPath.indexOf(applicationJsp);

    String jspName = null;

    if (index != -1) {
      jspName = requestServletPath.substring(index);
    } else {
      try {
        mResponse.sendRedirect(requestServletPath);
      } catch (IOException e) {
        throw OAException.wrapperException(e);
      }
    }

    return jspName;
  }

  /*
   * Returns the URL of the OA login page, carrying the current request URL, the web agent, the
   * function name and, if given, the text of a message.
   */

  public static String getOALoginURL(HttpServletRequest request, String appnShortName,
                                     String msgName) {
    return getOALoginURL(null, null, request, appnShortName, msgName, null);
  }

  public static String getOALoginURL(OAPageContext pageContext, PageContext jspPageContext,
                                     HttpServletRequest request, String appnShortName,
                                     String msgName) {
    return getOALoginURL(pageContext, jspPageContext, request, appnShortName, msgName, null);
  }

  public static String getOALoginURL(OAPageContext pageContext, PageContext jspPageContext,
                                     HttpServletRequest request, String appnShortName,
                                     String msgName, String functionName) {

    String ianaEncoding = null;
    String appWebAgent = getCurrentRequestUrl(pageContext, jspPageContext, request);
    // The return URL is encoded so it travels as a single goToURL parameter value.
    String goToURL = OAUrl.encode(pageContext, appWebAgent);
    String redirectURL = null;
    String encodedMsg = null;
    String encodedFunctionName = null;

    // Get appsweb agent value from the profileStore
    WebAppsContext wctx =
      OAServerDelegate.getWebAppsContext(request, OAJSPHelper.getDbcName());

    String appsWebAgent = "";

    if (wctx != null) {
      try {
        // Get appsweb agent value from the profileStore
        appsWebAgent = wctx.getProfileStore().getProfile("APPS_WEB_AGENT");
        ianaEncoding = wctx.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING");

        OAException ex = OACommonUtils.processAOLJErrorStack(wctx.getErrorStack());

        if (ex != null)
          throw ex;

        if ((appnShortName != null) && (msgName != null)) {
          // get message text
          String message =
            wctx.getResourceStore().getResourceText(appnShortName, msgName);
          ex = OACommonUtils.processAOLJErrorStack(wctx.getErrorStack());

          if (ex != null)
            throw ex;

          // encode it to be able to pass it to the login page
          try {
            encodedMsg = EncoderUtils.encodeString(message, ianaEncoding);
          } catch (UnsupportedEncodingException notUsed) {
            // On an unknown encoding, the text is sent as is and the encoding reported to the
            // login page becomes ISO-8859-1.
            ianaEncoding = "ISO-8859-1";
            encodedMsg = message;
          }
        }

        if (functionName != null) {
          try {
            encodedFunctionName = EncoderUtils.encodeString(functionName, ianaEncoding);
          } catch (UnsupportedEncodingException notUsed) {
            ianaEncoding = "ISO-8859-1";
            encodedFunctionName = functionName;
          }
        }

        if ((appsWebAgent != null) && appsWebAgent.endsWith("/"))
          appsWebAgent = appsWebAgent.substring(0, appsWebAgent.length() - 1);
      } finally {
        // The context is released in all cases, including when an error stack is thrown above.
        OAServerDelegate.releaseWebAppsContext(null, wctx);
      }

    }

    try {
      // This runs even without a context, in which case an empty agent is encoded.
      appsWebAgent = EncoderUtils.encodeString(appsWebAgent, ianaEncoding);
    } catch (UnsupportedEncodingException notUsed) // Fall back to ISO-8859-1
    {
      ianaEncoding = "ISO-8859-1";
    }

    // For example, with this message the result is
    // "OALogin.jsp?appsWebAgent=...&functionName=null&msg=...&goToPHP=Y&IANA_ENCODING=...", with
    // no goToURL.
    boolean icxSessionFailed = "ICX_SESSION_FAILED".equals(msgName);

    // A failed ICX session goes to the PHP login page, without a return URL.
    redirectURL =
        "OALogin.jsp?" + (icxSessionFailed ? "" : "goToURL=" + goToURL + '&') +
        "appsWebAgent=" + appsWebAgent + "&functionName=" + encodedFunctionName +
        ((encodedMsg != null) ? "&msg=" + encodedMsg : "") +
        (icxSessionFailed ? "&goToPHP=Y" : "") + "&IANA_ENCODING=" + ianaEncoding;

    return redirectURL;
  }

  public void registerSevereException(Exception exception) {
    // Only the first severe exception is kept. Later ones are ignored.
    if (mSevereException == null) {
      mSevereException = exception;
    }
 }

 /**
  * If a FormBean contains any descendant fields that are partially or
  * fully enabled, then add hidden versions if those fields are disabled.
  * <p>Also add in hidden PK fields for form elements inside a form but
  * outside a table.
  */
  protected static void addHiddenPKFields(OAPageContext pageContext,
    UINode element, FormBean enclosingForm, OAWebBeanTable enclosingTable)
  {
    // Identity test: only a literal Boolean.FALSE skips the subtree; a bound rendered value is
    // still walked.
    if (element.getAttributeValue(null, RENDERED_ATTR)
        == Boolean.FALSE)
    {
      return;
    }
    OAWebBean pageLayoutWebBean = (OAWebBean) element;
    // A page layout under rich personalization skips its whole subtree.
    if (pageLayoutWebBean instanceof OAPageLayoutBean &&
        Boolean.TRUE.equals(pageLayoutWebBean.
                getAttributeValue(RICH_PERZ_ATTR)))
    {
      return;
    }
    boolean isFormElement = element instanceof OAWebBeanFormElement;
    // OAFormValueBeans are excluded, so the hidden beans added below never get hidden copies of
    // themselves.
    if (isFormElement && !(element instanceof OAFormValueBean))
    {
      OAWebBeanFormElement formElement =(OAWebBeanFormElement)element;
      AttributeMap attrMap = ((BaseMutableUINode)formElement).getAttributeMap();
      Object disabledValue = attrMap.getAttribute(
                               null, DISABLED_ATTR);
      Object readOnlyValue = attrMap.getAttribute(
                               null, READ_ONLY_ATTR);
      Boolean hiddenBeanAdded = (Boolean) formElement.getAttributeValue(
                        null,
                        DISABLED_FIELD_HIDDEN_FV_ADDED);
      // A field qualifies when disabled or read-only is TRUE or bound (it may only resolve at
      // render time) and it has not been marked yet. Checkboxes always qualify, whether or not
      // they are already marked.
      if (
        ((disabledValue instanceof BoundValue || Boolean.TRUE.equals(disabledValue) ||
          readOnlyValue   instanceof BoundValue || Boolean.TRUE.equals(readOnlyValue))
          &&
          (hiddenBeanAdded == null || Boolean.FALSE.equals(hiddenBeanAdded)))
        || (pageLayoutWebBean instanceof OAWebBeanCheckBox)
        )
      {
         MutableUINode parentNode     = (MutableUINode)formElement.
                                          getAttributeValue(PARENT);
         OAFormValueBean hiddenBean = (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(
                                          pageContext, "HIDDEN");
         // The field is marked before the hidden bean is added, so a later pass over the same
         // field skips it.
         formElement.setAttributeValue(DISABLED_FIELD_HIDDEN_FV_ADDED,
                                       Boolean.TRUE);
         // Under a message component layout or a switcher, the hidden bean goes to the
         // grandparent, not to that container.
         if (parentNode instanceof OAMessageComponentLayoutBean ||
             parentNode instanceof OASwitcherBean)
         {
           ((MutableUINode)((OAWebBean)parentNode).
            getAttributeValue(PARENT)).addIndexedChild(hiddenBean);
         }
         else
         {
           parentNode.addIndexedChild(hiddenBean);
         }
         // Name, node name and id are bound to the field's own values with a "_hdfp" prefix, e.g.
         // a field named "Amount" gives "_hdfpAmount". Because they are bound, a later rename of
         // the field carries through.
         hiddenBean.setAttributeValue(NAME_ATTR,
            new ConcatBoundValue(
              new BoundValue[]{new FixedBoundValue("_hdfp"),
                               new NodeAttributeBoundValue(formElement,
                                     NAME_ATTR)}));
         hiddenBean.setAttributeValue(UI_NODE_NAME,
            new ConcatBoundValue(
              new BoundValue[]{new FixedBoundValue("_hdfp"),
                               new NodeAttributeBoundValue(formElement,
                                    NAME_ATTR)}));
         hiddenBean.setAttributeValue(ID_ATTR,
            new ConcatBoundValue(
              new BoundValue[]{new FixedBoundValue("_hdfp"),
                               new NodeAttributeBoundValue(formElement,
                                   ID_ATTR)}));
         if (!(pageLayoutWebBean instanceof OAWebBeanCheckBox))
         {
           // True only when the field is rendered and neither disabled nor read-only, that is,
           // when the real field is live.
           AndBoundValue checkboxRenderBV = new AndBoundValue(
             new NotBoundValue(
              new OrBoundValue(
                new NodeAttributeBoundValue(formElement, DISABLED_ATTR),
                new NodeAttributeBoundValue(formElement, READ_ONLY_ATTR))),
              new NodeAttributeBoundValue(formElement, RENDERED_ATTR));

           // The hidden bean is disabled while the real field is live; a disabled HTML input is
           // not submitted, so only one value is posted.
           hiddenBean.setAttributeValue(DISABLED_ATTR, checkboxRenderBV);
           if ((parentNode instanceof OAWebBeanTable) == false)
           {
             // Inside a table the rendered flag is left alone; elsewhere the hidden bean renders
             // only while the real field is not live.
             hiddenBean.setAttributeValue(RENDERED_ATTR,
                                          new NotBoundValue(checkboxRenderBV));
           }
         }
         else
         {
           // A checkbox's hidden bean renders whenever the checkbox does. Bound disabled and
           // rendered values are copied into the PPR map so a partial refresh can update the
           // hidden bean.
           hiddenBean.setAttributeValue(RENDERED_ATTR,
               new NodeAttributeBoundValue(formElement, RENDERED_ATTR));
           Object renderedValue = attrMap.getAttribute(
                                null, RENDERED_ATTR);
           if (disabledValue instanceof BoundValue )
           {
             hiddenBean.populatePPRMap(DISABLED_ATTR, attrMap.getAttribute(
                   pageContext.getRenderingContext(), DISABLED_ATTR));
           }
           if (renderedValue instanceof BoundValue )
           {
             hiddenBean.populatePPRMap(RENDERED_ATTR, attrMap.getAttribute(
                   pageContext.getRenderingContext(), RENDERED_ATTR));
           }
         }

         // The hidden value tells whether the field it represents is
         // disabled or read only:
         hiddenBean.setValueBinding(
            new IfBoundValue(
              new OrBoundValue(
                new NodeAttributeBoundValue(formElement, DISABLED_ATTR),
                new NodeAttributeBoundValue(formElement, READ_ONLY_ATTR)),
                  "_oa_dis",
                  "_oa_ena"));
      }
    }
    // PK fields go on the enclosing form only for form elements outside any table. A FormBean or
    // table found here becomes the enclosing form or table for the whole subtree below it.
    if ((isFormElement) && (enclosingForm != null) && (enclosingTable == null) )
    {
      OAWebBeanFormElement formElement = (OAWebBeanFormElement) element;
      createAndAddHiddenPKFields(pageContext,
                                 (OAWebBean)enclosingForm, formElement);
    }
    else if (element instanceof FormBean)
    {
      enclosingForm = (FormBean) element;
    }
    else if (element instanceof OAWebBeanTable)
    {
      enclosingTable = (OAWebBeanTable) element;
      // The table selection is not an indexed or named child, so it is walked here on its own.
      UINode tableSelection = enclosingTable.getTableSelection();
      if (tableSelection != null)
      {
        addHiddenPKFields(pageContext, tableSelection, enclosingForm,
                          enclosingTable);
      }
    }
    // The count is read again after each child because processing a child can add hidden beans to
    // this element; re-reading lets those new children be visited too, and as OAFormValueBeans
    // they get no hidden copy of their own.
    int indexedCount = element.getIndexedChildCount(
                         null);
    for (int i = 0; i < indexedCount; i++)
    {
      UINode webBean = element.
                       getIndexedChild(null, i);
      // A null child ends the whole call, so later indexed children and all named children of this
      // element are skipped.
      if (webBean == null)
      {
        return;
      }
      if (webBean instanceof OAWebBean)
      {
        addHiddenPKFields(pageContext, webBean, enclosingForm,
                          enclosingTable);
        indexedCount = element.getIndexedChildCount(
                         null);
      }
    }
    Enumeration names = element.getChildNames(null);
    if (names != null)
    {
      while (names.hasMoreElements())
      {
        String name = (String) names.nextElement();
        if (name == null)
        {
          continue;
        }
        UINode webBean = element.getNamedChild(
                                     null, name);
        if (webBean != null)
        {
          if (webBean instanceof OAWebBean)
          {
            addHiddenPKFields(pageContext, webBean, enclosingForm,
                              enclosingTable);
          }
        }
      }
    }
  }


  // Restart if the posted AM transaction id does not match the current one
  private void validateFormApplicationModule()
  {
    // Runs only when the id field is posted; a mismatch, including no stored counter, redirects to
    // the restart page.
    String  amTransactionIdCheckFlag =
           mPageContext.getParameter("_AM_TX_ID_FIELD");
    if (amTransactionIdCheckFlag != null)
    {
      String mAmTransactionId =
              (String)mPageContext.getTransactionValue("_AM_TX_ID_COUNTER");
      if (!amTransactionIdCheckFlag.equals(mAmTransactionId))
      {
        mPageContext.redirectImmediately("OA.jsp?akRegionCode=ICXREQUIRESRESTART&akRegionApplicationId=178");
      }
    }
  }

  private void setDictionaryInfo()
  {
    if (mDictionarySize == 0)
      mDictionarySize = 50;

    if (mDictionaryTypeInt == 0)
      mDictionaryTypeInt = 1;

    String  dictTestSize = mPageContext.getParameter("_DictionaryTest_Size");

    // A non-numeric size throws NumberFormatException.
    if ((dictTestSize != null) && !dictTestSize.equals(""))
      mDictionarySize = java.lang.Integer.parseInt(dictTestSize);
  }


  static void releaseCachedApplicationModules(
   HttpSession session,
   HttpServletRequest  request,
   HttpServletResponse response,
   OAPageContext context,
   int flag,
   String lovName
  )
  {
    // An internal LSR redirect leaves every cached AM in place while the bypass is on.
    if (bypassAMRelease_LSR)
    {
      if (
        Boolean.TRUE.equals(session.getValue("LSR_INTERNAL_REDIRECT")))
      {
        return;
      }
    }

    String mAppId = OAJSPApplicationRegistry.getTabId(request);
    // Cached Application Modules
    OAApplicationModuleCache mAppModuleCache = OAPageContextImpl.getApplicationModuleCache(session, request);
    Hashtable mAmEntries = null;
    if (mAppModuleCache != null)
         mAmEntries = mAppModuleCache.getApplicationModuleEntries(session, request, response);

    if (mAmEntries != null)
    {
      // Flag modes: 1 releases only the current entry; 2 releases all but it; 5 is 2 without
      // release listeners; 3 releases all; 4 is 3 without listeners. Any other value releases
      // nothing but still resets the context's AM references.
      boolean releaseSame = (flag == 1)?true:false;
      boolean allExceptSame = (flag == 2)?true:false;
      boolean allExceptSameNoListener = (flag == 5)?true:false;

      boolean clearAll = (flag == 3)?true:false;
      boolean clearAllNoListener = (flag == 4)?true:false;

      String txnId = OAJSPHelper.getTransactionId(request);
      boolean pmActive = OAPageContextImpl.isPortletMode(session, txnId);
      String rgnAppId = (String)
        OAHttpSessionCookieImpl.getApplicationId(pmActive, txnId, lovName, mAppId);

      Enumeration amKeys = null;
      String  entryKey = null;
      OASessionCookie currentCookie = null;

      // ********************************************************
      // Release only the "rgnAppId" (TXN_ID.appId) entry:
      // ********************************************************
       if (releaseSame)
       {
         if ((currentCookie =
           (OASessionCookie) mAmEntries.get(rgnAppId)) !=  null)
         {
          // Now execute logic to possibly release the Root App Module:

           boolean releaseRoot = false;

          // AM Release Listener Hashtable.
          Hashtable amReleaseListenerModuleHashtable =
                (Hashtable)OAPageContextImpl.getSessionValueRaw(
                   session, "OA_RELEASE_LISTENER_HASHTABLE");
           OAReleaseListener listener = null;

           if (amReleaseListenerModuleHashtable != null &&
             (listener = (OAReleaseListener)
                    amReleaseListenerModuleHashtable.get(rgnAppId)) != null)
           {
             // Listener found, now check if the AM should be released:
             if (listener.isReleaseAllowed(context))
             {
               releaseRoot = true;
             }
           }
           else // no listener registered, so unconditionally release AM
           {
              releaseRoot = true;
           }

           if (releaseRoot)
           {
               // A reserved AM is released; an unreserved one is reset, which always drops its
               // cache entry.
               if (currentCookie.isApplicationModuleReserved())
                 releaseRootApplicationModule(currentCookie, session, request);
               else
                 resetRootApplicationModule(currentCookie, session, request);
           }
         }
       }
       else if (allExceptSame || allExceptSameNoListener ||
                clearAll || clearAllNoListener)
       {
         // ********************************************************
         // Iterate through all the keys; the "no listener" modes
         // release without consulting release listeners:
         // ********************************************************
          // AM Release Listener Hashtable.
          Hashtable amReleaseListenerModuleHashtable  =
              (!allExceptSameNoListener && !clearAllNoListener)?
                (Hashtable)OAPageContextImpl.getSessionValueRaw(session,
                  "OA_RELEASE_LISTENER_HASHTABLE") :null;
          OAReleaseListener listener = null;
          boolean releaseRoot = true;
          for (amKeys = mAmEntries.keys();amKeys.hasMoreElements();)
          {
            entryKey = (String)amKeys.nextElement();

             // Keys are normalized the same way as rgnAppId, so the comparison below and the
             // lookup both use the normalized key.
             entryKey =
              (String) OAHttpSessionCookieImpl.getApplicationId(pmActive, txnId,
                entryKey, mAppId);

            // The "all except same" modes keep the "same"
            // (TXN_ID.appId) entry.
            boolean modifyType = ((allExceptSame || allExceptSameNoListener) && entryKey.equals(rgnAppId));
            if (!modifyType)
            {
              if ((currentCookie =
                (OASessionCookie) mAmEntries.get(entryKey)) !=  null)
              {
                // Reset for every entry, so a refusal by one listener does not carry over to the
                // next entry.
                releaseRoot = true;
                if (amReleaseListenerModuleHashtable != null &&
                        (listener =(OAReleaseListener)
                          amReleaseListenerModuleHashtable.get(entryKey)) != null)
                {
                  // Listener found, now check if the AM should be released:
                  if (listener.isReleaseAllowed(context) == false)
                    releaseRoot = false;
                } // else no listener registered, so unconditionally release AM

                if (releaseRoot == true)
                {
                  if (currentCookie.isApplicationModuleReserved())
                    releaseRootApplicationModule(currentCookie, session, request);
                  else
                    resetRootApplicationModule(currentCookie, session, request);
                }
              }
            }
          }
       }
      // Runs after any mode, including ones that released nothing.
      if (context != null)
        ((OAPageContextImpl)context).resetApplicationModuleReferencesAfterRelease();
    }
  }


  static void releaseRootApplicationModule(
    OASessionCookie cookie, HttpSession session, HttpServletRequest request)
  {
    releaseRootApplicationModule(cookie, session, request, true, false);
  }


  static void releaseRootApplicationModule(
    OASessionCookie cookie, HttpSession session, HttpServletRequest request,
    boolean releaseRootFlag, boolean failoverDisabled)
  {
    // The LSR bypass applies only when one of the two flags is set; with both false the release
    // goes ahead.
    if (bypassAMRelease_LSR &&
      (releaseRootFlag || failoverDisabled)
       )
    {
      if (Boolean.TRUE.equals(session.getValue("LSR_INTERNAL_REDIRECT")))
         return;
    }
    OAApplicationModuleCache mAppModuleCache =
       OAPageContextImpl.getApplicationModuleCache(session, request);
    // Cached Application Modules
    if (mAppModuleCache != null)
    {
      String amKey = (String) cookie.getApplicationId();
      // An unknown key is ignored without error.
      if (mAppModuleCache.containsApplicationModuleKey(amKey) == true)
      {
          try
          {
            cookie.releaseApplicationModule(
              OASessionCookieHelper.getReleaseFlag(
                releaseRootFlag, failoverDisabled));
          }
          catch (Exception exp)
          {
            // The entry is dropped before rethrowing, so a failed release never stays in the
            // cache.
            mAppModuleCache.removeApplicationModuleEntry(amKey);
            throw OAException.wrapperException(exp);
          }
          // On success the entry stays cached unless the root is released with failover enabled.
          if (releaseRootFlag && !failoverDisabled)
          {
            mAppModuleCache.removeApplicationModuleEntry(amKey);
          }
      } // end if "false", then just ignore instead
    }
  }


   static void resetRootApplicationModule(OASessionCookie cookie,
                                            HttpSession session,
                                            HttpServletRequest request)
  {
     OAApplicationModuleCache mAppModuleCache =
        OAPageContextImpl.getApplicationModuleCache(session, request);
    // Cached Application Modules
    if (mAppModuleCache != null)
    {
      String amKey = (String) cookie.getApplicationId();
      if (mAppModuleCache.containsApplicationModuleKey(amKey) == true)
      {
        try
        {
           cookie.resetState();
        }
        finally
        {
          // The entry is dropped even if resetState throws.
          mAppModuleCache.removeApplicationModuleEntry(amKey);
        }
      } // end if "false", then just ignore instead
    }
  }


  private void releaseCachedAMsBeforeRedirect(String url)
  {
    if ((url != null) && OAPageContextImpl.isOAFrameworkCall(url, mPageContext.getRequest()))
    {
      // Release cached AMs unless the URL has a retainAM parameter = 'Y'
      String retainAM = (String) OAUrl.getParameterFromURL(url, "retainAM");
      if (!"Y".equals(retainAM))
      {
        // Mode 3 releases every cached AM, consulting release listeners. A null or non-framework
        // URL releases nothing.
        releaseCachedApplicationModules(
                             mSession, mRequest, mResponse,
                             mPageContext, 3,
                             null);
      }
    }
  }


  /**
   * Returns the application module cache for the session and request.
   */
  public static OAApplicationModuleCache getApplicationModuleCache(HttpSession session,
                                                                   HttpServletRequest request)
  {
    return OAPageContextImpl.getApplicationModuleCache(session, request);
  }

  /**
   * Disables session passivation.
   * @see oracle.apps.fnd.framework.OAApplicationModule#releaseApplicationModule
   * @param session <code>HttpSession</code>
   */
  public static void disableSessionPassivation(HttpSession session)
  {
    OAPageContextImpl.disableSessionPassivation(session);
  }

  /**
   * Invalidates the OA Framework-specific objects in the servlet session.
   * @param session <code>HttpSession</code> in which the
   *   infrastructure objects are to be invalidated
   */
  public static void invalidateServletSession(HttpSession session,
                                              boolean appDataSharingFlag)
  {
    OAPageContextImpl.invalidateServletSession(session, appDataSharingFlag);
  }

  /**
   * Returns the Session lock object.
   */
  public Object getSessionLock(HttpSession session)
  {
    return OAHttpSessionManager.getSessionLock(session);
  }


  /**
   * Return true if server engine type is "ApacheJServ"
   * or false otherwise.
   */
  public static boolean isRunningOnApacheJServ(ServletContext servlet)
  {
    // Case-sensitive substring test on the server info string.
    if (servlet.getServerInfo().indexOf("ApacheJServ") != -1)
    {
      return true;
    }
    else
    {
      return false;
    }
  }


   /**
   * Return true if server engine type is "ApacheJServ"
   * or false otherwise.
   *
   */
  public static boolean isRunningOnApacheJServ(OAPageContext pageContext)
  {
    return isRunningOnApacheJServ(
      ((OAPageContextImpl) pageContext).getServletContext());
  }


  /**
   * Return true if server engine type is "Oracle9iAS" and the application
   * root ends in a "myhtml" directory, i.e. it is running in a
   * JDeveloper IntegratedWebServer and not on a normal IAS Server.
   *
   */

  public static boolean isRunningOnJDeveloperIAS(OAPageContext pageContext)
  {
    return isRunningOnJDeveloperIAS(
      ((OAPageContextImpl) pageContext).getServletContext());
  }

  public static boolean isRunningOnJDeveloperIAS(ServletContext servlet)
  {
    boolean returnValue = false;
    String  serverInfo = servlet.getServerInfo();
    if (serverInfo != null)
    {
      if (serverInfo.indexOf("Oracle9iAS") != -1)
      {
        // Lowercased, so "MyHtml" also matches, with or without a trailing separator.
        String appRoot =  servlet.getRealPath("/").toLowerCase();
        if ((appRoot.endsWith(File.separator + "myhtml")) ||
            (appRoot.endsWith(File.separator + "myhtml"+ File.separator)))
        {
          returnValue = true;
        }
      }
    }
    return returnValue;
  }


  /**
   * Return true if the given web application context init parameter
   * is set to a non-blank value.
   */
  static boolean isRunningOnJDeveloperIAS(PageContext pageContext,
                                          String initParamName)
  {
    boolean returnValue = false;

    String setting
      = OAJSPHelper.getWebAppContextInitParameter(pageContext, initParamName);

    // A blank setting such as "  " counts as unset.
    if (setting != null && (setting.trim().equals("") == false))
    {
      returnValue = true;
    }
    return returnValue;
  }

  private boolean lovVerifyFormName(UINode thisNode)
  {
    boolean lovVfyRtnVal = false;

    if (thisNode instanceof FormBean)
    {
      String formName = ((FormBean) thisNode).getName();
      // Any form other than "DefaultFormName", including an unnamed one, clears the registered LOV
      // onchange beans.
      if ((formName == null) || (formName.equals("DefaultFormName") == false))
      {
        // clear the registered LOV onchange beans
        ((Hashtable)mRootWebBean.getAttributeValue(LOV_ONCHANGE_BEANS)).
                                    clear();
      }
      return true;
    }

    // Depth-first; the search stops at the first FormBean found, and a null child ends it with
    // false.
    for (int i = 0; !lovVfyRtnVal && i< thisNode.getIndexedChildCount(null); i++)
    {
      UINode child = thisNode.getIndexedChild(null, i);
      if (child == null)
      {
        return false;
      }
      lovVfyRtnVal = lovVerifyFormName(child);
    }

    return lovVfyRtnVal;
  }

  /**
   * Create and add hidden primary key fields for a newly created
   * element that has an view usage defined.
   */
  static void createAndAddHiddenPKFields(OAPageContext pageContext,
                                         OAWebBean theTableParentOrRootContainer,
                                         OAWebBean element
                                         )
  {
    // if no view usage name defined nothing to do
    String viewUsageName = element.getViewUsageName();
    if (viewUsageName == null)
    {
      return;
    }
    String dataObjectName = null;

    // The data object name goes into the hidden field name only outside a table.
    if (theTableParentOrRootContainer instanceof OAWebBeanTable == false)
    {
      dataObjectName = element.getDataObjectName();
    }
    OAApplicationModule appModule = pageContext.getApplicationModule(element);
    OAViewObject viewObject = null;
    if ((viewUsageName != null) && (appModule != null))
    {
      viewObject = (OAViewObject) appModule.findViewObject(viewUsageName);
    }
    if (viewObject == null)
    {
      return;
    }
    AttributeDef[] keys = viewObject.getKeyAttributeDefs();
    if ((keys != null) && (keys.length > 0))
    {
      // When the element's AM differs from the container's, the view object's full name is used in
      // place of the bare usage name.
      if (appModule != pageContext.getApplicationModule(theTableParentOrRootContainer))
      {
        viewUsageName = viewObject.getFullName();
      }
      // Add primary key fields:
      for (int i = 0; i < keys.length; i++)
      {
        String attrName = keys[i].getName();
        createAndAddHiddenField(pageContext, theTableParentOrRootContainer,
                                viewUsageName, attrName, dataObjectName);
      }
    }
    else
    {
      // See if there is a Rowid or RowId attribute defined
      String rowIdAttr = null;
      // With no key attributes, "Rowid" is tried before "RowId". A view object with neither gets
      // no hidden field.
      if (viewObject.lookupAttributeDef("Rowid") != null)
      {
        rowIdAttr = "Rowid";
      }
      else if (viewObject.lookupAttributeDef("RowId") != null)
      {
        rowIdAttr = "RowId";
      }

      // If there is a Rowid, then add a hidden field for it:
      if (rowIdAttr != null)
      {
        if (appModule != pageContext.getApplicationModule(theTableParentOrRootContainer))
        {
          viewUsageName = viewObject.getFullName();
        }
        createAndAddHiddenField(pageContext, theTableParentOrRootContainer,
                                viewUsageName, rowIdAttr, dataObjectName);
      }
    }
  }


  /**
   * Creates and adds a single hidden primary key field.
   */
  private static void createAndAddHiddenField(OAPageContext pageContext,
                                              OAWebBean theTableParentOrRootContainer,
                                        String viewUsageName,
                                        String attributeName,
                                        String dataObjectName
                                        )
  {
     // Build a name for the hidden field:
     StringBuffer hiddenName = new StringBuffer(  "_pk".length() +
                            ((attributeName == null)? 0 : attributeName.length()) +
                            ((dataObjectName == null)? 0 : dataObjectName.length()));
     // The field name is "_pk" + data object name + attribute, e.g. data object "Emp" and
     // attribute "Id" give "_pkEmpId"; inside a table, with no data object name, it is "_pkId".
     hiddenName.append("_pk");

     if (dataObjectName != null) hiddenName.append(dataObjectName);

     hiddenName.append(attributeName);
     String fieldName = hiddenName.toString();

     // An existing child with the same name is reused, so each container holds at most one hidden
     // field per name.
     OAFormValueBean fvBean = (OAFormValueBean)
              theTableParentOrRootContainer.findIndexedChild(fieldName);

     if (theTableParentOrRootContainer instanceof OAWebBeanTable)
     {
       OAWebBeanTable theEnclosingWebBeanTable =
         (OAWebBeanTable) theTableParentOrRootContainer;
       theEnclosingWebBeanTable.getName(pageContext);
     }

     // if another hidden field exists with this pk name nothing to do
     if (fvBean == null)
     {
        fvBean = (OAFormValueBean)
                     pageContext.getWebBeanFactory().
                     createWebBean(
                         pageContext,"HIDDEN",null, fieldName);
        fvBean.setViewUsageName(viewUsageName);
        fvBean.setViewAttributeName(attributeName);
        // PK values are encrypted and marked with FWK_PK_HIDDEN.
        fvBean.setEncrypt(true);
        fvBean.setAttributeValue(FWK_PK_HIDDEN, "Y");

        theTableParentOrRootContainer.addIndexedChild(fvBean);
     }
  }



  private boolean getRetainAM()
  {
    String[] retainAM = mRequest.getParameterValues("retainAM");
    String retValue = (retainAM != null && retainAM.length > 0 ) ? retainAM[0] : null;

    String[] eventParam =  mRequest.getParameterValues("event");
    String event = (eventParam != null && eventParam.length >0) ? eventParam[0] : null;

    // Only the first value of each parameter counts. A form submission or an lovValidate event
    // also retains AMs.
    return ("Y".equals(retValue) ||
            OAPageContextImpl.isFormSubmission(mRequest) ||
           (event != null && "lovValidate".equals(event))
            )? true : false;

  }




  private void validateAMStateRequiredFlag(OAPageContext pageContext, String bodyPageDefName,
                                           int contentFlag, boolean validatePage)
  {
      OAWebBeanFactory factory = pageContext.getWebBeanFactory();
      OAWebBeanMetaData wbmd = ((OAWebBeanFactoryImpl)factory).getWebBeanMetaData(pageContext, bodyPageDefName,
                                                           contentFlag);
      // Redirects only when the page needs AM state and none was found.
      if (wbmd != null && wbmd.isAMStateRequired(pageContext) &&
          !((OAPageContextImpl)pageContext).applicationModuleStateFound())
      {
        // Back navigation gets a different dialog page from other requests.
        if (pageContext.isBackNavigationFired(true))
          pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
        else
          pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.FAILOVER_STATE_LOSS_ERROR));
      }
  }


  private void saveCurrentRequestInfoForBackEvent()
  {
     if (mPageContext != null)
     {
       // Popup windows never overwrite the last URL.
       if (mPageContext.inPopupWindow() == false)
       {
         String oaLastUrl = mPageContext.getCurrentUrlDecoded();
         // A non-empty LOV validate URL takes precedence over the current URL.
         if (mLovValidateLastUrl != null && !"".equals(mLovValidateLastUrl))
         {
           oaLastUrl = mLovValidateLastUrl;
         }

         mPageContext.putSessionValue("oaLastUrl", oaLastUrl);
         // The key is added to the persist list so the value is kept with the session's persisted
         // values.
         mPageContext.addSessionValueKeyToPersistList("oaLastUrl");
       }
     }
  }

  static String getLastUrl(OAPageContext pageContext)
  {
    return (String)pageContext.getSessionValue("oaLastUrl");
  }

  private void  hideTableBeanNavigate(UINode node)
  {
     for (int i =0; i < node.getIndexedChildCount(null); i++)
     {
         UINode n = node.getIndexedChild(null, i);
         if ( n instanceof MutableUINode)
         {
             MutableUINode sn = (MutableUINode)n;
             // Tables have their navigation range and block size cleared but are not searched
             // further; other mutable nodes are walked, non-mutable ones skipped with their
             // children.
             if (sn != null && sn instanceof TableBean)
             {
                 OAWebBeanBaseTable afTableBean = (OAWebBeanBaseTable)sn;
                 afTableBean.setAttributeValue(MIN_VALUE_ATTR,null);
                 afTableBean.setAttributeValue(MAX_VALUE_ATTR,null);
                 afTableBean.setAttributeValue(VALUE_ATTR,null);
                 afTableBean.setAttributeValue(BLOCK_SIZE_ATTR,null);
             }
             else if (sn != null)
             {
                 hideTableBeanNavigate(sn);
             }
         }
     }
  }


  /*****************************************************************************
   * Returns the page to go to when the specified OAException reports a failed
   * ICX session: the login URL, or the portlet error page in portlet show or
   * edit mode.
   * @param oaexception OAException to check.
   * @return The URL, or null if the session did not fail.
   *****************************************************************************/
  private String icxSessionFailed(oracle.apps.fnd.framework.OAException oaexception)
  {
    // Null means the session did not fail. In portlet show or edit mode this also sets
    // mPortletError as a side effect.
    String url = null;
    if (icxSessionFailedMessageFound(oaexception))
    {
      if (!mPortletShowMode && !mPortletEditMode)
      {
        url = getOALoginURL(mPageContext, mJspPageContext, mRequest, "ICX", "ICX_SESSION_FAILED");
      } else
      {
        mPortletError = true;
        url = "PortletError.jsp";
      }
    }
    return url;
  }


  /*****************************************************************************
   * Helper method to determine if the specified OAException contains an
   * ICX session failed message on its stack
   * @param oaexception OAException to check.
   * @return true if the session failed, false otherwise.
   *****************************************************************************/
  private boolean icxSessionFailedMessageFound(oracle.apps.fnd.framework.OAException oaexception)
  {
    String messageName = oaexception.getMessageName();

    // Matching is by substring, so any message name containing ICX_SESSION_FAILED counts, but only
    // when the product code at that level is ICX.
    if (("ICX".equals(oaexception.getProductCode())) && (messageName != null) && ((messageName.indexOf("ICX_SESSION_FAILED")) != -1))
      return true;
    else
    {
      Object details[] = oaexception.getDetails(); //Handle chained exceptions
      if (details != null)
      {
        int i = details.length;
        for (int j = 0; j < i; j++)
        {
          if (details[j] instanceof OAException)
          {
            // Each nested OAException is checked with its own product code and message name, to
            // any depth.
            if (icxSessionFailedMessageFound((OAException)details[j]))
              return true;
          }
        }

      }
      return false;
    }
  }


  /**
   * Private method to initialize the localization code of the root
   * application module if it is not set yet.
   *
   * @param oacontextimpl The current OAPageContext to initialize.
   *
   */
  private void initializeLocalizationCode(OAPageContextImpl oacontextimpl)
  {
    // This value is stored in the persistence synchronization record of the root
    // application module under the name "_localizationCode".
    OAApplicationModule oaapplicationmodule = oacontextimpl.getRootApplicationModule();
    Object localizationCode = oacontextimpl.getWebBeanValue(oaapplicationmodule, "_localizationCode");
    // Null and an empty string both count as unset. If initLocalizationCode returns an empty
    // string, it runs again on the next call.
    if ((localizationCode == null) || ("".equals(localizationCode)))
    {
      // The root application module must be an OAApplicationModuleImpl, or this cast fails.
      oacontextimpl.putWebBeanValue(oaapplicationmodule, "_localizationCode", ((OAApplicationModuleImpl) oaapplicationmodule).initLocalizationCode());
    }
  }

  /*****************************************************************************
   * Is the function of the current page different than that stored in cache?
   * @param oacontext Current OAPageContext
   * @param oawebbean Current OAWebBean
   * @param regionCode Either a path or file name
   * @param appId Application id of the region, passed on to the web bean factory.
   *****************************************************************************/
  private boolean functionChanged(OAPageContext oacontext, OAWebBean oawebbean, String regionCode, int appId)
  {
    String pageFunctionName = null;
    // Only the first PAGE_LAYOUT bean found is compared.
    UINode auinode[] = OAWebBeanUtils.findAllBeansOfStyle(oawebbean, "PAGE_LAYOUT");
    if ((auinode != null) && (auinode.length > 0))
    {
      OAPageLayoutBean oapagelayoutbean = (OAPageLayoutBean) auinode[0];
      pageFunctionName = oapagelayoutbean.getPageFunctionName();
    }

    String functionName = ((OAWebBeanFactoryImpl) oacontext.getWebBeanFactory()).getFunctionName(oacontext, regionCode, appId);
    // A null name on either side becomes "", so null compared with "" reports no change.
    if (functionName == null)
      functionName = "";
    if (pageFunctionName == null)
      pageFunctionName = "";
    return !pageFunctionName.equals(functionName);
  }



  /**
   * Builds the function URL from the current query string with OAFunc removed. An empty
   * transaction id counts as absent, so a new transaction is created instead. The apps context is
   * always released, even when the error stack check throws.
   */
  private String createRFURL(String functionCode, HttpServletRequest httpservletrequest)
  {
    WebAppsContext webappscontext = null;
    String rfUrl = null;
    String params = OAUrl.removeParamFromUrlString(OAJSPHelper.getRealQueryString(httpservletrequest), new String[] {
      "OAFunc"  });
    String dbcName = OAJSPHelper.getDbcName();
    httpservletrequest.getServerName();
    httpservletrequest.getServerPort();
    String icxCookie = OAJSPHelper.getIcxCookie(httpservletrequest);
    String transactionId = getTransactionId();
    if ("".equals(transactionId))
    {
      transactionId = null;
    }
    webappscontext = OAServerDelegate.getWebAppsContext(httpservletrequest, dbcName);
    try
    {
      String localTransactionId = null;
      if (transactionId != null)
      {
        localTransactionId = transactionId;
      } else
      {
        localTransactionId = OAServerDelegate.createTransaction(httpservletrequest, icxCookie, webappscontext);
      }
      // The URL is built first and the AOL/J error stack is checked afterwards, so errors raised
      // while building it still surface as an OAException.
      rfUrl = OAPageContextImpl.createRFURL(functionCode, params, webappscontext, localTransactionId, httpservletrequest, false);
      OAException aoljError = OACommonUtils.processAOLJErrorStack(webappscontext.getErrorStack());
      if (aoljError != null)
        throw aoljError;
    }
    finally
    {
      if (webappscontext != null)
        OAServerDelegate.releaseWebAppsContext(httpservletrequest, webappscontext);
    }
    return rfUrl;
  }

  /**
   * Returns the specified transaction id key as a string; no encryption is
   * applied.
   *
   * @param webappscontext Not used.
   * @param i The transaction id key.
   */
  private static String encryptTransactionId(WebAppsContext webappscontext, int i)
  {
    return ""+i;
  }


  public static void clearWebBeanCache(HttpSession httpsession, HttpServletRequest httpservletrequest)
  {
    OAWebBeanFactoryImpl.clearMetaDataCacheStatic(httpsession, httpservletrequest);
  }




  /**
   * Method to get the MDSContext.
   * @return The MDSContext.
   */
  public MDSContext getMDSContext()
  {
    return mPageContext.getMDSContext();
  }


  /**
   * Method to initialize the MDSContext with a locale.
   * @param oapagecontext the current page context.
   */
  private void initializeMDSLocale(OAPageContext oapagecontext)
  {
    MDSContext mdsc = getMDSContext();
    if( mdsc == null )
      return;

    String isoCode = oapagecontext.getOANLSServices().getUserTranslationISOCode();
    // With no ISO code, the languageID property already on the context is left as it is.
    if( isoCode != null )
    {
      mdsc.setProperty("languageID", isoCode);
    }
  }


  /**
   * Method to preload the customizations of a page through the JRAD2AKMapper,
   * using the application short name of the page.
   *
   * This method is not "picky": if the page cannot be loaded, the call is
   * just ignored.
   *
   * @param pageContext current page context.
   * @param pageDefName name of the page to load.
   */
  private void initializeCustomizationsMDS(javax.servlet.jsp.PageContext jSPPageContext, OAPageContext pageContext,
      HttpServletRequest request, HttpServletResponse response, String pageDefName, int rfrInt, int loadFlags) {
    OAApplicationModule rootAm = pageContext.getRootApplicationModule();
    rootAm.getOADBTransaction();
    // The application short name depends on rfrInt as well as on the root application module.
    String appName = OAWebBeanFactoryImpl.getAppShortName(rootAm, rfrInt);
    // Only MetadataDefException is ignored here. Any other exception from loading still
    // propagates.
    try {
      JRAD2AKMapper.getInstance().loadPage(pageContext, pageDefName, appName, false);
    } catch (MetadataDefException mde) {
        // A page that cannot be loaded is ignored
    }
  }


  /**
   * Method to process the LOV event and add partial targets as necessary to the partialContext.
   * @param oapagecontext The page context to use to process the LOV event.
   * @param partialPageContext The partial page context associated with the oapagecontext.
   * @param hidePopup Whether or not the popup window should be hidden.
   */
  private void addPartialTargetsForLov(OAPageContext oapagecontext, PartialPageContext partialPageContext, boolean hidePopup)
  {
    // mSource and mEvent are stored on the bean even when this method returns early. isLovValidate
    // reads mEvent later.
    mSource = oapagecontext.getParameter("source");
    if ((mSource != null) && !"".equals(mSource))
    {
      // Process the Message LOV update, validate or prepare event
      mEvent = oapagecontext.getParameter("event");
      if ((mEvent != null) && !"".equals(mEvent))
      {
        if (("lovUpdate".equals(mEvent)) || ("lovValidate".equals(mEvent)) ||
            ("lovPrepare".equals(mEvent)))
        {
          OAWebBean searchBean = findMessageLovInputChild(oapagecontext, mSource, mEvent);
          // No LOV input matching the source was found, so no partial targets are added.
          if (searchBean == null)
          {
            // Cannot do anything so returning
            return;
          }
          String tableOrHGridId = null;
          if ((searchBean instanceof OAMessageLovInputBean))
          {
            if (hidePopup)
            {
              ((OAMessageLovInputBean) searchBean).setShowWindow(false);
            } else
            {
              // Look for the search bean's parent table or HGrid, whose id
              // prefixes the target ids of rows
              OAWebBeanBaseTable baseTableBean = (OAWebBeanBaseTable)
                OAWebBeanUtils.findParentByType(searchBean, null, OAWebBeanBaseTable.class);
              if (baseTableBean != null)
              {
                tableOrHGridId = baseTableBean.getName();
              }
              else
              {
                OAWebBeanHGrid hGridBean = (OAWebBeanHGrid)
                  OAWebBeanUtils.findParentByType(searchBean, null, OAWebBeanHGrid.class);
                if (hGridBean != null)
                {
                  tableOrHGridId = hGridBean.getID();
                }
              }

              // Row of the LOV in the table, if any, and the ids of the LOV results
              String rowNum = (String) oapagecontext.getSessionValue(mSource + ":" + "_lovTableRow");
              String lovResultIds[] = ((OAPageContextImpl) oapagecontext).getLovResultIdsFromSession(mSource);

              if(lovResultIds != null && lovResultIds.length > 0)
              {
                for( int i=0; i < lovResultIds.length; i++)
                {
                  String id = lovResultIds[i];
                  if( id != null && (!"".equals(id)))
                  {
                    if ((rowNum != null) && (!"".equals(rowNum)))
                    {
                      // Row targets take the form table:resultId:row; table "T", result "Name" and
                      // row "3" give "T:Name:3".
                      partialPageContext.addPartialTarget(tableOrHGridId+":"+id+":"+rowNum);
                    }
                    else
                    {
                      partialPageContext.addPartialTarget(id);
                    }
                  }
                }

                // Add the popup target, using the row number when in a table
                if ((rowNum != null) && (!"".equals(rowNum)))
                {
                  partialPageContext.addPartialTarget(tableOrHGridId+":"+"lovPopUp_" + searchBean.getID()+":"+rowNum);
                }
                else
                {
                  partialPageContext.addPartialTarget("lovPopUp_" + searchBean.getID());
                }
              }

              // When the LOV window is not showing, the hidden field for the untransformed id is
              // refreshed as well.
              boolean targetAlreadyExists = ((OAMessageLovInputBean) searchBean).isShowWindow();
              if (!targetAlreadyExists)
              {
                // Add the hidden field of the untransformed id as a partial target.
                String untransformedID = LovUtils.getLovUtils().getUntransformedIdFromSource(oapagecontext);
                partialPageContext.addPartialTarget("lovOnClickJSExecutedHiddenField" + untransformedID);
              }
            }
          }
        }
      }

    }
  }


  /**
   * The client side LOV uses the complete ID (including rowNum information)
   * if lovUpdate is getting called, but lovValidate still uses the
   * untransformedId and not the full ID. Therefore we need to investigate
   * both to find the correct webBean for the LOV input.
   */

  private OAWebBean findMessageLovInputChild(OAPageContext oapagecontext, String source, String event)
  {
    String searchString;
    // lovUpdate sends the full row-qualified id, while validate and prepare send the untransformed
    // id.
    if (("lovUpdate".equals(event)))
    {
      searchString = (String) oapagecontext.getSessionValue(source + ":" + "_lovTableRow");
      if (searchString != null)
      {
        // The source must contain at least two ':'-separated parts here. "T:Name:3" yields "Name".
        String[] source_rowNum = OACommonUtils.split(source, ":");
        searchString = source_rowNum[1];

      } else
      {
        searchString = source;
      }
    } else
    {
      // This is the LOV validate or prepare case so get the id from the source parameter
      searchString =
      LovUtils.getLovUtils().getUntransformedIdFromSource(oapagecontext);
    }
    if ((searchString == null) || ("".equals(searchString)))
    {
      return null;
    }
    // The search starts from the page layout bean when one exists, otherwise from the root web
    // bean.
    OAPageLayoutBean oapagelayoutbean = mPageContext.getPageLayoutBean();
    OAWebBean searchBean = null;
    if (oapagelayoutbean == null)
    {
      OAWebBean rootWebBean = mPageContext.getRootWebBean();
      searchBean = rootWebBean.findChildRecursive(searchString);
    } else
    {
      searchBean = oapagelayoutbean.findChildRecursive(searchString);
    }
    return searchBean;
  }

  /*****************************************************************************
   * If the application is running in 11.5.9 compatibility mode, and the
   * MAC security is turned off (at that level), evaluate whether we need to
   * synchronize the web bean with the database.
   *****************************************************************************/
  private boolean syncWebBeanOnFormSubmit(OAPageContextImpl oapagecontextimpl, OAWebBean oawebbean, String regionCode, int appId)
  {
    // The 11.5.9 rules apply only when compatibility mode is 11.5.9 and both MAC and MAC-lite
    // checks are NONE. In every other case, only back navigation or a dialog post back forces a
    // sync.
    if(
        ("11.5.9".equals(oapagecontextimpl.getCompatibilityMode())) &&
        ("NONE".equals(oapagecontextimpl.getMACSecurityCheckLevel())) &&
        ("NONE".equals(oapagecontextimpl.getMACLiteSecurityCheckLevel()))
      ) {
      if(oapagecontextimpl.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        String diagnostic = "Evaluating web bean synchronization on form submission in 11.5.9 compatibility mode.";
        if(oapagecontextimpl.isLoggingEnabled(OAFwkConstants.STATEMENT))
          oapagecontextimpl.writeDiagnostics(this, diagnostic, OAFwkConstants.STATEMENT);
      }
      return syncWebBeanOnFormSubmit_1159(oapagecontextimpl, oawebbean, regionCode, appId);
    }
    //
    // If back navigation is detected, or if the dialog page has posted back
    // to the caller page, then return true to make sure the web bean gets
    // refreshed.
    //

    if((oapagecontextimpl.isBackNavigationFired(true))) {
      // Write to the diagnostic log
      if(oapagecontextimpl.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        String diagnostic = "Browser back button event was detected.  processRequest will be reentered.";
        if(oapagecontextimpl.isLoggingEnabled(OAFwkConstants.STATEMENT))
          oapagecontextimpl.writeDiagnostics(this, diagnostic, OAFwkConstants.STATEMENT);
      }

      return true;
    }

    //Check if a dialog page is returning to its caller page.  In this case,
    //reenter processRequest.
    if(OADialogManager.isPostFromDialogPageToCaller(oapagecontextimpl.getRequest())) {
      //Write to the diagnostic log
      if(oapagecontextimpl.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        String diagnostic = "Dialog page issued post to the calling page.  processRequest will be reentered.";
        if(oapagecontextimpl.isLoggingEnabled(OAFwkConstants.STATEMENT))
          oapagecontextimpl.writeDiagnostics(this, diagnostic, OAFwkConstants.STATEMENT);
      }

      return true;

    }


    return false;
  }

  /*****************************************************************************
   * Evaluate whether BC4J and the database should be synchronized with the
   * web tier on the current form submission in 11.5.9 compatibility mode.
   *****************************************************************************/
  private boolean syncWebBeanOnFormSubmit_1159(OAPageContextImpl oapagecontextimpl, OAWebBean oawebbean, String regionCode, int appId)
  {
    // If the request is not a form post, we don't need to synchronize.
    if(!oapagecontextimpl.isFormSubmission())
      return false;

    // Form submits inside a popup window don't synchronize.
    if(oapagecontextimpl.inPopupWindow())
      return false;

    // Whenever the back button test mode is on, just return true on all form
    // submits.
    if(oapagecontextimpl.isBackButtonTestMode())
      return true;

    // This will be set to the embedded parameter names when we are in the embedded
    // mode, or null otherwise.  They are removed from the URLs compared below.
    //

    String[] embeddedParams = null;
    // Embedder parameter names are URL-decoded and stripped from both URLs, so that they alone
    // never make the URLs differ.
    if("Y".equals(oapagecontextimpl.getEmbeddedMode())) {
      String embedderParameters = oapagecontextimpl.getEmbedderParameters();
      if(embedderParameters != null) {
        Hashtable hashtable = OAUrl.getNameValueMapFromURL(embedderParameters);
        Vector vector = new Vector(10);
        for(Enumeration enumeration = hashtable.keys(); enumeration.hasMoreElements(); vector.addElement(OAUrl.decode(oapagecontextimpl,(enumeration.nextElement()).toString())));
        embeddedParams = new String[vector.size()];
        vector.copyInto(embeddedParams);
      }
    }

    // Retrieve the last URL from session, without the embedded parameters.
    String lastUrl = (String) mPageContext.getSessionValue("oaLastUrl");
    if(embeddedParams != null)
      lastUrl = OAUrl.removeParamFromUrlString(lastUrl, embeddedParams);

    // Retrieve the decoded current URL, without the embedded parameters.
    String currentUrl = oapagecontextimpl.getCurrentUrlDecoded();
    if(embeddedParams != null) // remove embedded params while in the embedded mode
      currentUrl = OAUrl.removeParamFromUrlString(currentUrl, embeddedParams);


    boolean isFunctionChanged = false;
    // In embedded mode isFunctionChanged stays false, so only the URL comparison or a dialog post
    // can trigger a sync.
    if(!"Y".equals(oapagecontextimpl.getEmbeddedMode())) {

      // For embedded mode always assume the function hasn't changed.
      // For non-embedded mode, look for a function change.
      //

      isFunctionChanged = functionChanged(oapagecontextimpl, oawebbean, regionCode, appId);
    }

    // Synchronize if a dialog page posted to its caller, if the current URL
    // differs from the last one, or if the function changed.
    //

    if(
        (!(mPageContext.isDialogPage(lastUrl))) &&
        OADialogManager.isPostFromDialogPageToCaller(oapagecontextimpl.getRequest())
      )
      return true;
    else if(!(currentUrl.equals(lastUrl)) || isFunctionChanged)
      return true;
    else
      return false;
  }


  /*****************************************************************************
   * Retrieves the partial page rendering exception from HttpSession.
   * @param httpsession The HttpSession the retrieve the exception for.
   * @return The Exception or null if there is no exception.
   *****************************************************************************/
  public static Exception getPPRException(HttpSession httpsession)
  {
    // Reads the value that forceRedirect stores under the same "_pprException" key.
    return (Exception) OAPageContextImpl.getTransientSessionValueRaw(httpsession, "_pprException");
  }

  /*****************************************************************************
   * Removes the partial page rendering exception from HttpSession.
   * @param httpsession The HttpSession the remove the exception for.
   *****************************************************************************/
  public static void removePPRException(HttpSession httpsession)
  {
    OAPageContextImpl.removeTransientSessionValueRaw(httpsession, "_pprException");
  }



  /**
   * Returns true only when the LOV validate event was fully handled here. In every other case it
   * returns false and normal request processing continues.
   */
  private boolean isLovValidate()
  {
    String source = mPageContext.getParameter("source");
    if ("lovValidate".equals(mEvent) && (source != null) &&
        (!OAPageContextImpl.isRequestForward(mRequest)))
    {
      // This boolean defines if we're doing this for a proxy message component.
      // We can determine this based on whether the source parameter is the
      // outer id (kff_container...) in which case this is the
      // validation event for a KeyFlex popup component.
      boolean lcl_proxyLov = source.startsWith("kff_container");
      // Proxy LOVs need the LOV page bean on the transaction before validation. Without it in the
      // transient session there is nothing to validate.
      if( lcl_proxyLov )
      {
        // If this is a proxyLov, then we should get the lovPageBeanMarlinBean
        // from transientSession, and put it on the transaction.
        OAWebBean attr = (OAWebBean) mPageContext.
            getTransientSessionValue("lovPageBeanMarlinBean");
        if( attr == null )
        {
          // There is no way to validate here, let processRequest() reenter it.
          return false;
        }
        OADBTransactionImpl dbTxn =
          (OADBTransactionImpl) mPageContext.getRootApplicationModule().getOADBTransaction();

        dbTxn.putTransientValue("pageBeanMarlinBean",attr);
      }
      OAWebBean oawebbean = getCachedWebBean(mPageContext);
      if (oawebbean == null)
        return false;
      String[]  lovTableRowAndUntransformedId =
        OAMessageLovInputHelper.getLovTableRowAndUntransformedId(mPageContext,source);
      // When both the row and the untransformed id are returned, the first element replaces source
      // for the lookups below.
      if (lovTableRowAndUntransformedId != null && lovTableRowAndUntransformedId.length == 2)
      {
        source = lovTableRowAndUntransformedId[0];
      }
      String currentUrl = mPageContext.getCurrentUrlDecoded();
      currentUrl = LovUtils.getLovUtils().removeLovParams(mPageContext,currentUrl, source);
      String lastUrl = getLastUrl(mPageContext);
      // && binds tighter than ||, so a proxy LOV passes this test whatever the URL comparison
      // gives.
      if ((currentUrl != null) && (!"".equals(currentUrl)) && (lastUrl != null) && (!"".equals(lastUrl)) &&
          (currentUrl.equals(lastUrl)) || lcl_proxyLov )
      {
        OAWebBean lovBean = oawebbean.findChildRecursive(source);
        if ((lovBean != null) && (lovBean instanceof OAMessageLovInputBean))
        {
          mRootWebBean = oawebbean;
          mPageContext.setRootWebBean(mRootWebBean);
          // The message box is cleared before handleValidateEvent runs.
          mPageContext.setMessageBoxBean(null); // in case we try to
                                                // set attribute values
          ((OAMessageLovInputHelper) OAMessageLovInputBean.getHelper()).handleValidateEvent(
            mPageContext, (OAMessageLovInputBean) lovBean);
          // Keeps the current URL with the LOV parameters removed.
          mLovValidateLastUrl = currentUrl;
          return true;
        } else
        {
          return false;
        }
      } else
        return false;
    } else
      return false;
  }


  private void forceRedirect(oracle.apps.fnd.framework.OAException oaexception)
    throws IOException
  {
    if (mPageContext != null)
    {
      // The current URL must contain the application JSP name. Everything before it is kept, so
      // the error page resolves in the same directory.
      String url = mPageContext.getCurrentUrl();
      int jspIndex = url.indexOf(mPageContext.getApplicationJSP());
      String urlBase = String.copyValueOf(url.toCharArray() , 0, jspIndex);
      url = urlBase + "OAErrorPage.jsp";
      // put exception in session
      mPageContext.putTransientSessionValueRaw("_pprException", oaexception);
      PartialPageUtils.forceRedirectURL(mPageContext.getRenderingContext(), url);
    } else
    {
      // Without a page context no redirect is possible, so the exception is rethrown.
      throw oaexception;
    }
  }


  private final void prepareLogging(HttpSession httpsession, HttpServletRequest httpservletrequest)
  {
    if (mPageContext != null)
    {
      // Request parameters take precedence. The session value is used only when the request does
      // not supply one.
      mAflogLevel = mPageContext.getParameter("aflog_level");
      mAflogModule = mPageContext.getParameter("aflog_module");
    } else
    {
      mAflogLevel = httpservletrequest.getParameter("aflog_level");
      mAflogModule = httpservletrequest.getParameter("aflog_module");
      // With MAC enabled, strip the last 8 characters of the values
      if (isMacEnabled(httpservletrequest))
      {
        // Values of 8 characters or fewer are kept whole. A 10-character value keeps its first 2.
        if ((mAflogLevel != null) && (mAflogLevel.length() > 8))
          mAflogLevel = mAflogLevel.substring(0, mAflogLevel.length() - 8);
        if ((mAflogModule != null) && (mAflogModule.length() > 8))
          mAflogModule = mAflogModule.substring(0, mAflogModule.length() - 8);
      }
    }
    if (mAflogLevel == null)
      mAflogLevel = (String) httpsession.getValue("aflog_level");
    if (mAflogModule == null)
      mAflogModule = (String) httpsession.getValue("aflog_module");
    if (mAflogLevel != null)
    {
      // "off" or "0" clears both session values and turns buffering off. Any other level starts
      // buffering with the module filter.
      if ((mAflogLevel.equalsIgnoreCase("off")) || (mAflogLevel.equalsIgnoreCase("0")))
      {
        httpsession.removeValue("aflog_level");
        httpsession.removeValue("aflog_module");
        mAflogLevel = null;
        mAflogModule = null;
      } else
      {
        AppsLog.startBufferingLog(mAflogLevel, mAflogModule);
      }
    }
  }


  private final void dumpLogBuffer(HttpServletRequest httpservletrequest, HttpSession httpsession, String forwardUrl)
  {
    // The buffer is printed only when the diagnostic profile is "Y" and buffering is active for
    // this thread.
    if ((mFNDDiagnosticProfile != null) && (mFNDDiagnosticProfile.equals("Y")))
    {
      if (AppsLog.isBufferingLogEnabled(Thread.currentThread()))
      {
        StringBuffer stringbuffer = new StringBuffer(2048);
        stringbuffer.append("<plaintext>");
        logHttpData(httpservletrequest, httpsession, stringbuffer);
        stringbuffer.append("\nMemory Free=" + Runtime.getRuntime().freeMemory() + ", Total=" + Runtime.getRuntime().totalMemory() + "\n\nDebug Log\n");
        stringbuffer.append("</plaintext>");
        String logMessages = AppsLog.getBufferedLogMessagesForJSP();
        if (logMessages != null)
        {
          stringbuffer.append(logMessages);
        }
        String output = stringbuffer.toString();
        try
        {
          mPageContext.getJspPageContext().getOut().println(output);
        }
        catch (Exception exception) { }
      }
    }
    // Buffering is always stopped, whether or not anything was printed.
    AppsLog.stopBufferingLog();
  }

  HMAC getMACKey(javax.servlet.jsp.PageContext pagecontext)
  {
    // The HMAC is cached on this bean once it has been built. A missing key is not cached, so it
    // is looked up again on every call.
    if (hmac != null)
      return hmac;
    byte macKey[] = getMACKey1(pagecontext);
    if (macKey == null)
      return null;
    hmac = new HMAC(0);
    hmac.setKey(macKey);
    return hmac;
  }

  /**
   * Builds a new HMAC on every call, with no caching.
   */
  static HMAC getMACKeyStatic(javax.servlet.jsp.PageContext pagecontext)
  {
    byte macKey[] = getMACKey1(pagecontext);
    if (macKey == null)
      return null;
    HMAC mac = new HMAC(0);
    mac.setKey(macKey);
    return mac;
  }

  /**
   * Looks for the session id in the ICX cookie first, then in the "sessionid" parameter, then in
   * "_si". Null, blank and "-1" all count as absent.
   */
  static byte[] getMACKey1(javax.servlet.jsp.PageContext pagecontext)
  {
    javax.servlet.http.HttpServletRequest httpservletrequest = (HttpServletRequest) pagecontext.getRequest();
    javax.servlet.http.HttpSession httpsession = httpservletrequest.getSession(false);
    String xsid = OAJSPHelper.getIcxCookie(httpservletrequest, false);
    if ((xsid == null) || ("".equals(xsid.trim())) || (xsid.equals("-1")))
    {
      xsid = httpservletrequest.getParameter("sessionid");
      if ((xsid == null) || ("".equals(xsid.trim())) || (xsid.equals("-1")))
      {
        xsid = httpservletrequest.getParameter("_si");
      }
    }
    if ((xsid == null) || ("".equals(xsid.trim())) || (xsid.equals("-1")))
      return null;
    // The per-session cache, keyed by "SESSION_MAC_KEY" plus the session id, is used only when an
    // HTTP session exists and the requested session id is valid.
    if ((httpsession != null) && (httpservletrequest.isRequestedSessionIdValid()))
    {
      PrivateKey cachedKey = (PrivateKey) httpsession.getValue("SESSION_MAC_KEY" + xsid);
      if (cachedKey != null)
        return cachedKey.getBytes();
    }
    WebAppsContext webappscontext = null;
    PreparedStatement preparedstatement = null;
    ResultSet resultset = null;
    OAException error = null;
    byte macKey[] = null;
    try
    {
      webappscontext = OAServerDelegate.getWebAppsContext(httpservletrequest, OAJSPHelper.getDbcName());
      Connection connection = webappscontext.getJDBCConnection();
      oracle.apps.fnd.framework.OAException aoljError = OACommonUtils.processAOLJErrorStack(webappscontext.getErrorStack());
      if (aoljError != null)
        throw aoljError;
      if (connection == null)
        throw new OAException("Failed to establish the database connection.");
      preparedstatement = connection.prepareStatement("select MAC_KEY from icx_sessions where xsid = :1");
      if (preparedstatement != null)
      {
        ((OraclePreparedStatement) preparedstatement).defineColumnType(1, Types.BINARY);
        preparedstatement.setString(1, xsid);
        resultset = preparedstatement.executeQuery();
        // Only the first matching row is read. With no row, null is returned and nothing is
        // cached.
        if (resultset != null && resultset.next())
        {
          macKey = resultset.getBytes(1);
          if ((httpsession != null) && (httpservletrequest.isRequestedSessionIdValid()))
            httpsession.putValue("SESSION_MAC_KEY" + xsid, new PrivateKey(macKey, true));
        }
      }
    }
    catch (oracle.apps.fnd.framework.OAException oaexception)
    {
      // The throw in the finally block replaces this return, so any failure reaches the caller as
      // an OAException.
      error = oaexception;
      return macKey;
    }
    catch (Exception exception)
    {
      error = OAException.wrapperException(exception);
      return macKey;
    }
    finally
    {
      if (resultset != null)
      {
        try
        {
          resultset.close();
        }
        catch (SQLException sqlexception)
        {
          // A close failure also becomes the exception thrown at the end, replacing any earlier
          // one.
          error = OAException.wrapperException(sqlexception);
        }
      }
      if (preparedstatement != null)
      {
        try
        {
          preparedstatement.close();
        }
        catch (SQLException sqlexception)
        {
          error = OAException.wrapperException(sqlexception);
        }
      }
      // The apps context is released on every path before any exception is rethrown.
      if (webappscontext != null)
        OAServerDelegate.releaseWebAppsContext(httpservletrequest, webappscontext);
      if (error != null)
        throw error;
    }
    return macKey;
  }

  static HMAC getMACKeyStatic(HttpServletRequest httpservletrequest)
  {
    byte macKey[] = getMACKey1(httpservletrequest);
    if (macKey == null)
      return null;
    HMAC mac = new HMAC(0);
    mac.setKey(macKey);
    return mac;
  }

  //Get the MAC key. The key is obtained from the session if present
  //otherwise it is looked up from the ICX_SESSIONS table
  static byte [] getMACKey1(HttpServletRequest request)
  {
    // getSession(false) keeps a MAC key lookup from creating a session. When there is no session,
    // the key is neither read from it nor cached in it.
    HttpSession session = request.getSession(false);
    String xsid = OAJSPHelper.getIcxCookie(request,false);
    // The session id sources are tried in order: the ICX cookie, then the sessionid parameter,
    // then _si. Null, blank and "-1" all count as absent and fall through to the next source.
    if(xsid==null || "".equals(xsid.trim()) || xsid.equals("-1"))
    {
      xsid = request.getParameter("sessionid");  //for non-browser clients
      if(xsid==null || "".equals(xsid.trim()) || xsid.equals("-1"))
      {
        xsid = request.getParameter("_si");
      }
    }

    // With no usable session id there is nothing to look the key up by, so null is returned
    // instead of an error.
    if(xsid==null || "".equals(xsid.trim()) || xsid.equals("-1"))
    {
      return null;
    }

    // The cached key is used only while the client's requested session id is still valid.
    // Otherwise the database is queried again.
    if(session!=null && request.isRequestedSessionIdValid())
    {
      // The attribute name includes the xsid, so one HTTP session can hold keys for several ICX
      // sessions, each under "SESSION_MAC_KEY" followed by its xsid.
      PrivateKey pk = (PrivateKey) session.getValue("SESSION_MAC_KEY" + xsid);
      if(pk != null)
        return pk.getBytes();
    }

    byte [] macKey = null;
    OAException oaex = null;

    WebAppsContext context = null;
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rset = null;

    try
    {
      context = (WebAppsContext)OAServerDelegate.getWebAppsContext(request,
                                         OAJSPHelper.getDbcName());

      conn = context.getJDBCConnection();

      //Pick the AOL/J error on the stack first, then fail if there is
      //still no connection
      OAException aolex = OACommonUtils.processAOLJErrorStack(context.getErrorStack());
      if(aolex!=null)
        throw aolex;

      if (conn == null)
        throw new OAException("Failed to establish the database connection.");

      if ((stmt = conn.prepareStatement("select MAC_KEY from icx_sessions where xsid = :1")) != null)
      {
        // -2 is the RAW column type
        ((OraclePreparedStatement)stmt).defineColumnType(1, Types.BINARY);
        stmt.setString(1, xsid);
        rset = stmt.executeQuery();
        // If no row matches, macKey stays null and nothing is cached, so the caller receives null.
        if (rset != null && rset.next())
        {
          macKey = rset.getBytes(1);
          // The key is cached under the same valid-session rule used for reading, so the next call
          // with this xsid skips the query.
          if(session!=null && request.isRequestedSessionIdValid())
          {
            session.putValue("SESSION_MAC_KEY" + xsid,
                             new PrivateKey(macKey,true));
          }
        }
      }
    }
    catch (OAException e)
    {
       // Exceptions are held instead of thrown so that the finally block can close the result set
       // and statement and release the context first.
       oaex = e;
    }
    catch (Exception e)
    {
      oaex = OAException.wrapperException(e);
    }
    finally
    {
      //close the resultset and statement, release the context
      if (rset != null)
      {
        try
        {
          rset.close();
        }
        catch (SQLException e)
        {
          // A close failure replaces any exception already held in oaex, and only the last one is
          // thrown.
          oaex = OAException.wrapperException(e);
        }
      }

      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException e)
        {
          oaex = OAException.wrapperException(e);
        }
      }
      // The context is released whether or not the query succeeded.
      if(context!=null)
         OAServerDelegate.releaseWebAppsContext(request,context);

      //Throw after the close operations (with their exceptions) are completed
      if(oaex!=null)
         throw oaex;
    }

    return macKey;
  }

  /**
   * Validation is skipped only when both full and lite MAC are disabled. Otherwise the outcome
   * stored in the URL_MAC_CHECK request attribute decides, and a missing attribute counts as
   * invalid.
   */
  static boolean isMACValid(HttpServletRequest request)
  {
    if(!isMacEnabled(request) && !isMacLiteEnabled(request))
      return true;

    Boolean ok = (Boolean) request.getAttribute("URL_MAC_CHECK");
    return ok!=null?ok.booleanValue():false;
  }

  /**
   * A non-null buffer receives every entry with newlines and section headers. With a null buffer,
   * each entry is written as a level 1 diagnostic without newlines. The session must be non-null.
   */
  private final void logHttpData(
                HttpServletRequest request,
                HttpSession session,
                StringBuffer buffer)
  {

    // Collect all the information first, then dump it.
    //
    Vector parameters = new Vector();
    Vector cookies = new Vector();
    Vector sessionKeys = new Vector();
    boolean isString = (buffer != null);
    String newLine = isString ? "\n" : "";

    // Set up the header lines
    //
    parameters.addElement(isString?"Request Parameters\n":"Request Parameters");

    //Don't log the parameter value if the parmeter name like '%PASSWORD%', '%PWD%', '%PASS%' etc
    for (Enumeration e = request.getParameterNames();e.hasMoreElements();)
    {
      String name = (String) e.nextElement();

      // Names are matched as substrings after upper-casing, so "userPass" and "NEWPWD" are skipped
      // too. "PASS" alone already covers "PASSWORD".
      if(name.toUpperCase().contains("PASSWORD") || name.toUpperCase().contains("PWD")
         || name.toUpperCase().contains("PASS"))
         continue;

      String[] values = request.getParameterValues(name);

      // A parameter with several values produces one line per value.
      for (int i = 0; i < values.length; ++i)
      {
        parameters.addElement(name + "=" + values[i] + newLine);
      }
    }

    cookies.addElement(isString?"\nCookies (name@domain=value)\n":"Cookies (name@domain=value)");
    Cookie[] cookieArray = request.getCookies();
    if (cookieArray != null)
    {
      for (int i = 0; i < cookieArray.length; ++i)
      {
        String domain = cookieArray[i].getDomain();
        // A cookie without a domain prints as "name@ = value".
        domain        = (domain == null) ? "" : domain;
        cookies.addElement(cookieArray[i].getName() + "@"
                       + domain + " = "
                       + cookieArray[i].getValue() + newLine);

      }
    }

    sessionKeys.addElement(isString?"\nHTTPSession\n":"HTTPSession");
    String[] sessionNames = session.getValueNames();

    if (sessionNames != null)
    {
      for (int i = 0; i < sessionNames.length; ++i)
      {
        String name = sessionNames[i];

        //Don't log the parameter value if the parmeter name like '%PASSWORD%', '%PWD%', '%PASS%' etc
        if(name.toUpperCase().contains("PASSWORD") || name.toUpperCase().contains("PWD")
         || name.toUpperCase().contains("PASS"))
         continue;

        sessionKeys.addElement(name + "=" + session.getValue(name)+newLine);
      }
    }

    // Now go ahead and dump the data.
    //
    logHttpData(parameters.elements(),buffer);
    logHttpData(cookies.elements(),buffer);
    logHttpData(sessionKeys.elements(),buffer);

    return;
  }

  private final void logHttpData(Enumeration enumer ,StringBuffer buffer)
  {
    String err = null;

    while (enumer.hasMoreElements())
    {
       if(buffer==null)
       {
         err = (String) enumer.nextElement();
         // The logging level is checked for each entry. When level 1 logging is off, the entries
         // are consumed but nothing is written.
         if (mPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         {
           mPageContext.writeDiagnostics(this,err , OAFwkConstants.STATEMENT);
         }
       }
       else
         buffer.append((String) enumer.nextElement());
    }
  }

  // Checks if the page string is null and we have not issued a client redirect.
  //
  private final boolean isLastPage(String nextPage)
  {

    return  ((nextPage == null) && (mClientRedirectIssued == false));
  }


  // ---------------------------------------------------------------------------------------
  // Methods related to
  // 1. handling the TARGET="top" on the GB button
  // 2. converting PageLayoutBean to PageHeaderLayoutBean
  // 3. converting PageLayoutBean to a nested layout with a footer
  // -----------------------------------------------------------------------------------------

  // Names of global buttons that should get TARGET=_top
  //
  private static HashMap  _targetTop = new HashMap();


  /**
   * Only these global button names get TARGET="_top". The lookup compares against Boolean.TRUE, so
   * a name mapped to any other value would not qualify.
   */
  static
  {
    _targetTop.put("ICX_LOGOUT", Boolean.TRUE);
    _targetTop.put("ICX_RETURN_TO_PORTAL", Boolean.TRUE);
    _targetTop.put("ICX_USER_PREFERENCES", Boolean.TRUE);
    _targetTop.put("ICX_DIAGNOSTICS", Boolean.TRUE);
    _targetTop.put("ICX_CUSTOM_EDIT", Boolean.TRUE);
  }


  // Replaces the page layout with a footer bean and then hides
  // that footer bean.
  //
  private void convPL2NHNFL(RenderingContext context, UINode model)
  {


    // convPL2NH must run first because it adds the footer named "pageFooterBean" that is hidden
    // next. Without a page layout no footer is added, so nothing is found or hidden. The model
    // must be an OAWebBean.
    convPL2NH(context, model);

    OAWebBean footerBean = ((OAWebBean) model).findChildRecursive("pageFooterBean");

    if (footerBean != null)
      footerBean.setRendered(false);

  }

  // This converts the OAPageLayout to headerlayoutbean.
  //
  private void convPL2PHL(RenderingContext rc)
  {
    OAPageLayoutBean pageLayout = getPageLayoutBean();

    if (pageLayout == null)
      return;

    // iterate the global buttons and change the TARGET

    GlobalButtonBarBean  gbb = (GlobalButtonBarBean) pageLayout.getGlobalButtons();

    // The child count is read once before the loop.
    if (gbb != null){
        for(int i=0, k=gbb.getIndexedChildCount(rc); i<k; i++)
        {
            UINode child = gbb.getIndexedChild(rc, i);
            if (child instanceof GlobalButtonBean)
            {
                GlobalButtonBean gb = (GlobalButtonBean)child;
                String  name = gb.getName();
                if ((name != null) && Boolean.TRUE == _targetTop.get(name))
                {
                  gb.setTargetFrame("_top");
                }
            }
        }
    }


    // now replace the OAPageLayoutBean with OAPageHeaderLayoutBean

    OAPageHeaderLayoutBean pageHeaderLayout = (OAPageHeaderLayoutBean)
                                     mPageContext.getWebBeanFactory().createWebBean(mPageContext, "PAGE_HEADER_LAYOUT_BEAN");
    AttributeMap  pageHeaderAttrMap = (AttributeMap) pageLayout.getAttributeMap();
    // STYLE is set on the page layout's attribute map before that map is given to the new bean, so
    // the new bean reports the PAGE_HEADER_LAYOUT_BEAN style while keeping the other attributes.
    pageHeaderAttrMap.setAttribute(STYLE,"PAGE_HEADER_LAYOUT_BEAN");
    pageHeaderLayout.setAttributeMap(pageHeaderAttrMap);
    // Named children, such as the global buttons adjusted above, carry over to the new bean.
    pageHeaderLayout.setNamedChildMap(pageLayout.getNamedChildMap());

    MutableUINode parent = (MutableUINode) pageLayout.getAttributeValue(PARENT);

    // find the pagelayout child

    int k = parent.getIndexedChildCount(rc);

    int i=0;

    // Only the first OAPageLayoutBean among the parent's direct children is replaced.
    while (i<k)
    {
      UINode child = parent.getIndexedChild(rc, i);
      if (child instanceof OAPageLayoutBean)
      {
        break;
      }
      ++i;
    }
    // now replace the pagelayout with pageheaderlayout

    parent.replaceIndexedChild(i, pageHeaderLayout);

  }

  // Removes the page layout and adds a footer bean carrying its
  // about, copyright and privacy content to the page layout's parent.
  //
  private void convPL2NH(RenderingContext context, UINode model)
  {
    OAPageLayoutBean pageLayout = getPageLayoutBean();

    if (pageLayout == null)
      return;


    OAFooterBean footer =
              (OAFooterBean) mPageContext.getWebBeanFactory().createWebBean(mPageContext, "FOOTER");

    footer.setUINodeName("pageFooterBean");
    footer.setAbout(pageLayout.getAbout());
    footer.setCopyright(pageLayout.getCopyright());
    footer.setPrivacy(pageLayout.getPrivacy());


    // The parent is read before removePageLayout runs. The footer is then appended to that former
    // parent's children.
    MutableUINode   parent = (MutableUINode) pageLayout.getAttributeValue(PARENT);
    removePageLayout(model);

    // now add the footer to the former parent of the pagelayout

    parent.addIndexedChild(footer);

    return;
  }

  /**
   * Check MAC is enabled based on profile value
   *
   */
    static boolean isMacEnabled(HttpServletRequest request)
    {
      if(m_macEnabled==null)
      {
        // The value is computed once, from the first request that reaches this point, and kept in
        // a static for every later request. Any level other than "NONE", compared
        // case-insensitively, enables MAC, and this includes a null level.
        m_macEnabled = BooleanUtils.getBoolean(!"NONE".equalsIgnoreCase(
                              OAPageContextImpl.getMACValidationLevel(request)));
      }
      return m_macEnabled;
    }

    /**
     * Check Performance-MAC is enabled based on profile value
     *
     */
    static boolean isMacLiteEnabled(HttpServletRequest request)
    {
      if(m_macLiteEnabled==null)
      {
        // The same rule as isMacEnabled applies, using the lite validation level: it is computed
        // once and enabled unless the level is "NONE".
        m_macLiteEnabled = BooleanUtils.getBoolean(!"NONE".equalsIgnoreCase(
                              OAPageContextImpl.getMACLiteValidationLevel(request)));
      }
      return m_macLiteEnabled;
    }

    /**
     * Checks if the page is a forwarder page, i.e. the request names a
     * function but neither an AK region nor a page.
     */
    private boolean isForwarderPage(HttpServletRequest request)
    {
      // A null request counts as a forwarder page.
      if(request == null)
        return true;

      String func = OAPageContextImpl.getUrlParameter(request,"OAFunc");
      String akRegionCode = OAPageContextImpl.getUrlParameter(request,"akRegionCode");
      String page = OAPageContextImpl.getUrlParameter(request,"page");

      // For example, OAFunc=X alone gives true. OAFunc=X together with page=/a/b gives false.
      if (func!=null && page==null && akRegionCode==null)
        return true;
      else
        return false;
    }

   /**
    * Responsible for retrieving the rootApplicationModule from the PageContext
    * and then retrieving the WebAppsContext object from it.
    * @return WebAppsContext object
    */
    private WebAppsContext getRootAMAppsContext()
    {
      OAApplicationModule rootAM;
      OADBTransactionImpl dbTransaction;
      WebAppsContext      appsContext = null;


      // Returns null when the page context, root application module or its transaction is missing.
      if (mPageContext != null && (rootAM = mPageContext.getRootApplicationModule())!= null && (dbTransaction = (OADBTransactionImpl) rootAM.getOADBTransaction()) != null)
        appsContext = (WebAppsContext) dbTransaction.getAppsContext();

      return appsContext;
    }

    private String getOAPageTitle()
    {
        return this.getHeaderLabel(mPageContext.getPageLayoutBean());
    }

    private String getOAPageIdentifier()
    {
        // if mRequest is null then return with blank
        if (mRequest == null)
          return "";

        String func = OAPageContextImpl.getUrlParameter(mRequest,"OAFunc");
        String akRegionCode = OAPageContextImpl.getUrlParameter(mRequest,"akRegionCode");
        String akRegionAppId = OAPageContextImpl.getUrlParameter(mRequest,"akRegionApplicationId");
        String page = OAPageContextImpl.getUrlParameter(mRequest,"page");
        StringBuffer identifier = new StringBuffer();
        // Parts appear in fixed order, each followed by a space. For example, OAFunc=F and
        // page=/a/b give "OAFunc:F page:/a/b ".
        if (func != null)
        {
            identifier.append("OAFunc");
            identifier.append(":");
            identifier.append(func);
            identifier.append(" ");
        }
        if (akRegionCode != null)
        {
            identifier.append("akRegionCode");
            identifier.append(":");
            identifier.append(akRegionCode);
            identifier.append(" ");
        }

        if (akRegionAppId != null)
        {
            identifier.append("akRegionAppId");
            identifier.append(":");
            identifier.append(akRegionAppId);
            identifier.append(" ");
        }

        if (page != null)
        {
            identifier.append("page");
            identifier.append(":");
            identifier.append(page);
            identifier.append(" ");
        }
        return identifier.toString();
    }

  /**
   * Works out the page title and sets it as the title of the current
   * log sequence.
   * @param pageBean the page layout bean of the page, or null if there is none.
   */
  private String getHeaderLabel(OAPageLayoutBean pageBean)
  {
    // Try the windowtitle property
    // Try the regionTitie property (AK or JRAD)
    // Try the Label property (for backward compatability) )
    // Try to see if thie page is a nested LOV & is the LOV bean is US?
    // Try to see if this is nested BEAN
      // if (s) Use the Label attribute (if any)
      // default
    String title ="";
    // Precedence is window title, then region title. After that, the label or the localized
    // applications message is used, depending on JRAD metadata, language and developer mode.
    if (pageBean != null)
    {
        String windowTitle = pageBean.getWindowTitle();
        String regionTitle = (String)
                        pageBean.getAttributeValue(mPageContext.getRenderingContext(),
                                                  TITLE_ATTR);
        String label = pageBean.getLabel();
        // Check if the window title is set
        if (windowTitle!= null && windowTitle.length() > 0)
        {
            title = windowTitle;
        }
        else if (regionTitle!= null && regionTitle.length() > 0)
        // Check if the region title is set
            title = regionTitle;
        else
        {
            // Raise the exception saying window title is not set
            if(mPageContext.isDeveloperMode())
            {
               mPageContext.raiseDeveloperException(new OAException("FND","FND_NO_WINDOW_TITLE"));
               this.registerDeveloperExceptions();
               mPageContext.getPageErrorHandler().collectExceptions();
            }
            // Check if this page is a JRAD page
            OAWebBeanMetaData metaData = (OAWebBeanMetaData)
                                         pageBean.getAttributeValue(META_DATA_CACHE_ATTR);
            if (metaData != null && metaData.isJRADMetaData(mPageContext))
            {
                // Check if the language of the user is US
                if ("US".equals(mPageContext.getCurrentLanguage()))
                {
                    // Check if the label attribute is set (if so then use the label)
                    if (!mPageContext.isDeveloperMode() && (label != null && label.length() > 0))
                        title = label;
                    else
                    {
                        // No, label attribute is not set
                        title = mPageContext.getMessage("FND", "ORACLE_APPLICATIONS", null);
                    }
                }
                else
                {
                    title = mPageContext.getMessage("FND", "ORACLE_APPLICATIONS", null);
                }
            }
            else
            {
                  // Check if the label attribute is set (if so then use the label)
                if (label != null && label.length() > 0)
                    title = label;
                else
                // Get the Localized version of "Oracle Applications"
                {
                    title = mPageContext.getMessage("FND", "ORACLE_APPLICATIONS", null);
                }
            }
        }
    }
    else
    {
        UINode[] result;
        int len;
        // Ok! check if this is a stand alone LOV (Modal or Modeless)
        if (((result = OAWebBeanUtils.findAllBeansOfStyle(mRootWebBean,"LIST_OF_VALUES")) != null))
        {
            len = result.length;
            for (int i=0; i<len; i++)
            {
                if (result[i] instanceof OAListOfValuesBean)
                {
                    title = mPageContext.getMessage("FND","FND_LOV_SEARCH_AND_SELECT",null);
                    break;
                }
            }
        }
        // now check if this is a nested LOV
        if ((result = OAWebBeanUtils.findAllBeansOfStyle(mRootWebBean,"LOV")) != null)
        {
            len = result.length;
            for (int i=0; i<len; i++)
            {
                if (result[i] instanceof OALovBean)
                {
                    title = mPageContext.getMessage("FND","FND_LOV_SEARCH_AND_SELECT",null);
                    break;
                }
            }
        }
        // Ok! If did not find LOV then, this must be a nested region
        if (title == null || title.length() == 0)
        {
            // Check if the Text attribute is set (if set then use it)
            if (((title = (String)mRootWebBean.getAttributeValue(TEXT_ATTR)) == null) || (title.length() == 0))
                // Oh well, use the localized string for Oracle Applications
                title = mPageContext.getMessage("FND","ORACLE_APPLICATIONS",null);
        }
    }
    // set the title in the current log thread
    int logLevel = mPageContext.getLogLevel();

    // The title is recorded in the log sequence only when it is non-empty and the log level is
    // between 1 and 6.
    if (title != null && title.length() > 0 && logLevel >= 1 && logLevel <= 6)  {
         OALogSequenceManager.setTitle(mPageContext, title);
    }
    return title;
  }

// ---------------------------------------------------------------------------
// Returns the OAFormBean reference for the passed control bean.
// ---------------------------------------------------------------------------

  private static UINode getFormBean(OAWebBean controlBean, OAPageContext pageContext)
  {
    return ((OAPageContextImpl)pageContext).findFormBean(controlBean);
  }

// ---------------------------------------------------------------------------
// Adds the PageMACList hidden field to the form bean of the passed control
// bean, or to its first OAListOfValuesBean child if there is no form bean.
// ----------------------------------------------------------------------------


  static void addMACFields(OAWebBean controlBean, OAPageContextImpl pageContext)
  {
    // getFormBean must return an OAFormBean or null here, because of the cast.
    OAFormBean formBean = (OAFormBean) getFormBean(controlBean, pageContext);

    //Add the MAC_LIST to the list of values bean if no <form>
    //found eg, in pages with nested LOVBean
    if(formBean == null)
    {
      //find the first OAListOfValuesBean child and add the hidden field to it
      int childCount = controlBean.getIndexedChildCount(null);
      // Only the first OAListOfValuesBean direct child receives the field. With neither a form nor
      // such a child, nothing is added.
      for(int i=0; i<childCount; i++)
      {
        if(controlBean.getIndexedChild(null,i) instanceof OAListOfValuesBean)
        {
          addMACFieldElements((OAWebBean)controlBean.getIndexedChild(null,i), pageContext);
          return;
        }
      }
    }
    else
    {
      addMACFieldElements(formBean, pageContext);
    }

    return;
  }

  private static void addMACFieldElements(OAWebBean formBean, OAPageContextImpl pageContext)
  {
    // add the PageMACList webbean as direct hidden field

    OAFormValueBean pageMACList = (OAFormValueBean) pageContext.getWebBeanFactory().
                                   createWebBean(pageContext, "HIDDEN", null, "FORM_MAC_LIST");

    pageMACList.setAttributeValue(VALUE_ATTR, new MACListBoundValue(false));
    pageMACList.setAttributeValue(SECURITY_MODE,"selfSecured");
    // The field is registered as self-secured under the same name it is created with.
    // removeAndAddMACFields later finds it by that name.
    pageContext.getCurrentPageMACList().addSelfSecuredElement("FORM_MAC_LIST");
    formBean.addIndexedChild(pageMACList);
  }

// ---------------------------------------------------------------------------
// This method removes and adds the MAC fields
// ---------------------------------------------------------------------------

  static final void removeAndAddMACFields(OAPageContextImpl pageContext )
  {
    // Does nothing when MAC is disabled for the page context.
    if (pageContext.isMACEnabled())
    {
      OAWebBean rootWebBean = pageContext.getRootWebBean();
      if (rootWebBean ==  null)
        throw new OAException("Cannot find root web bean.");

      // first get the form bean and then look for FORM MAC LIST

      OAWebBean formBean = (OAWebBean) getFormBean(rootWebBean, pageContext);

      //Without a form bean, use the first OAListOfValuesBean child.
      if(formBean == null)
      {
        // The container is looked up the same way addMACFields does, so the old field is removed
        // from the bean that will receive the new one.
        boolean found = false;
        int childCount = rootWebBean.getIndexedChildCount(null);
        for(int i=0; i<childCount; i++)
        {
          if(rootWebBean.getIndexedChild(null,i) instanceof OAListOfValuesBean)
          {
            formBean = (OAWebBean)rootWebBean.getIndexedChild(null,i);
            found = true;
            break;
          }
        }

        if(!found)
        {
          throw new OAException("Cannot find FormBean or ListOfValuesBean in the page.");
        }
      }

      // The existing field is removed before a fresh one is added, so the form never holds two
      // copies.
      formBean.removeIndexedChild(pageContext.findChildIndex(formBean, "FORM_MAC_LIST"));
      addMACFields(rootWebBean, pageContext);
    }
    return;
  }

 /**
  * Responsible for getting the initial list of URL Parameters from
  * Incoming HttpServletRequest and store in the cumulative list of
  * URL Parameters.
  * @param request HttpServletRequest
  **/

  private static final void saveCumulativeURLParameters(HttpServletRequest request)
  {
    // Get the initial query string from the incoming request
    String currentPageQueryString = request.getQueryString();
    // A request without a query string returns here, so the APPS_INCOMING_URL attribute is not
    // examined either.
    if (currentPageQueryString == null)
      //Sometimes the parameters could be from POST requests
      //and could be nothing in the QueryString. So return:
      return;

    // Get the cumulative URL Parameters Hashtable
    Hashtable cmlURLParameters = (Hashtable) request.getAttribute("CUMULATIVE_URL_PARAMETERS");
    if (cmlURLParameters == null)
    {
      cmlURLParameters = new Hashtable();
      OAJSPHelper.setRequestAttribute(request, "CUMULATIVE_URL_PARAMETERS", cmlURLParameters);
    }

    // Tokenize the query string by &
    StringTokenizer st = new StringTokenizer(currentPageQueryString, "&");

    // tempString for substring operation
    String tempString = "";
    String parameterName = "";

    // Iterate over the tokens and get the parameter name and add
    // it to the cumulative list of URL parameters
    while (st.hasMoreTokens())
    {
      // Get the parameter value pair
      tempString = st.nextToken();


      // Get the index of the equals
      int index = tempString.indexOf('=');
      if (index == -1)
      {
        // No '=' in this token. Probably just an invalid parameter
        continue;
      }
      // Get the parameter name and add it to the URL parameters
      parameterName = tempString.substring(0, index);

      // Only names are kept, with "_" as the value, and repeated names collapse into one entry.
      // For example, "a=1&b&a=2" adds only "a", because "b" has no '='.
      cmlURLParameters.put(parameterName, "_");
    }

    // Also save the parameter names of the incoming URL, if there is one.
    //
    String incomingURL = (String) request.getAttribute("APPS_INCOMING_URL");

    if (incomingURL == null)
      return;

    //  Nothing we can do about it
    //
    int index = incomingURL.indexOf("?");
    // An incoming URL without "?" contributes no names.
    if (index == -1)
        return;

    String incomingQueryString = incomingURL.substring(index+1);
    if (incomingQueryString == null || incomingQueryString.trim().equals(""))
      return;

    // Tokenize the query string by &
    st = new StringTokenizer(incomingQueryString, "&");

    //  Now iterate over all the tokens
    //
    while (st.hasMoreTokens())
    {
      // Get the parameter value pair
      tempString = st.nextToken();

      // Get the index of the equals
      index = tempString.indexOf('=');
      if (index == -1)
      {
        // No '=' in this token. Probably just an invalid parameter
        continue;
      }
      // Get the parameter name and add it to the URL parameters
      parameterName = tempString.substring(0, index);
      // Names from the incoming URL are added to the same table, so the table holds the union of
      // both query strings.
      cmlURLParameters.put(parameterName, "_");
    }
    return;
  }

  private void checkValidationProfilesForAk()
  {
    if (mPageContext == null)
      return;
    String macSecurityCheckLevel = mPageContext.getMACSecurityCheckLevel();
    // ERROR redirects to the access-denied dialog, and LOG writes a level 6 diagnostic. Any other
    // level does nothing.
    if ("ERROR".equals(macSecurityCheckLevel)) {
        // If it is the case of ERROR, then throw error
         throwAKAcessDeniedError();
    }

    if (("LOG".equals(macSecurityCheckLevel)) &&
        mPageContext.isLoggingEnabled(OAFwkConstants.UNEXPECTED)) {
        mPageContext.writeDiagnostics(this,validationAndAKDescMsg+
                                      validationAndAKInstMsg,OAFwkConstants.UNEXPECTED);
    }
    return;
  }
  private void throwAKAcessDeniedError() {
    if (mPageContext.isLoggingEnabled(OAFwkConstants.ERROR)) {
        mPageContext.writeDiagnostics(this,validationAndAKDescMsg+
                                      validationAndAKInstMsg,OAFwkConstants.ERROR);
    }
    new OAException("FND","FND_INSUFF_PRIVILEGES");
    OADialogPage dialogPage = new OADialogPage(OAException.ERROR,(OAException)
                       new OAException(validationAndAKDescMsg),
                       (OAException)new OAException(validationAndAKInstMsg),
                       null,null);
    // The dialog shows the two constant messages without reusing the page layout or the menu.
    dialogPage.setReusePageLayout(false);
    dialogPage.setReuseMenu(false);

    mPageContext.redirectToDialogPage(dialogPage);

  }

  // This is our transaction ID.
  //
  private String mTransactionId = null;

  private static final String validationAndAKDescMsg = "You cannot enable FND Validation in AK Mode. ";

  private static final String validationAndAKInstMsg = "Please set the profile option FND Validation Level to None.";

  private String getTransactionId()
  {
    // If the class field is already set then return it
    if (mTransactionId != null)
      return mTransactionId;

    mTransactionId = mRequest.getParameter("transactionid");
    if(mTransactionId == null)
      mTransactionId = mRequest.getParameter("_ti");
      
    try
    {
      if(mTransactionId != null && 
          (!("".equals(mTransactionId)) && 
            (!("null".equals(mTransactionId)))))
      {
        Integer.parseInt(mTransactionId);
      }
    } catch (NumberFormatException formatException)
    {
      String  lSql    = "BEGIN :1 := icx_call.decrypt3(:2); END; ";
      
      String  lResult = null;

      OracleCallableStatement lCallStmt    = null;
      Connection              lSqlConn     = null;
      WebAppsContext          lWebAppsCtx  = null;

      String lConfigDbcName = OAJSPHelper.getDbcName();
      lWebAppsCtx = OAServerDelegate.getWebAppsContext(mRequest,lConfigDbcName);
      lSqlConn    = lWebAppsCtx.getJDBCConnection();

      try
      {
        lCallStmt = (OracleCallableStatement)lSqlConn.prepareCall(lSql);
        lCallStmt.registerOutParameter(1, java.sql.Types.VARCHAR,0, 1000);  
    
        lCallStmt.setString(2, mTransactionId);
        lCallStmt.execute();
          
        lResult = lCallStmt.getString(1);
      } 
    
      catch (SQLException ex) 
      {
      }
  
      finally
      {
        try{ if(lCallStmt!=null) lCallStmt.close(); } catch(Exception e){}
        
        if(lWebAppsCtx != null)
            OAServerDelegate.releaseWebAppsContext(mRequest, lWebAppsCtx);
      }
      
      try
      {
        Integer.parseInt(lResult);
      } catch (NumberFormatException newFormatException)
      {
        throw new OAException("FND", "FND_PARAMVAL_SCAN_FAILED",
            new MessageToken[] {new MessageToken("VAL", lResult)});
      }
    }

    return mTransactionId;
  }
  
  /**
   * Obtain the function name securing the requested page.
   * Taken from the page or region metadata of the request;
   * if no page or region can be determined we return null.
   */
  @SuppressWarnings({"deprecation", "unused"})
  static String getFunctionName(HttpServletRequest request, OAApplicationModule dataModuleAm)
  {
    int applicationId = -1;
    String applicationShortName = null;
    String regCode = null;
    String function = null;
    JRAD2AKMapper jRAD2AKMapper = JRAD2AKMapper.getInstance();
    
    OAApplicationModule am = (OAApplicationModule) dataModuleAm;

    MDSContext context =
            (MDSContext)request.getAttribute("MDS_CONTEXT");
    if (context == null)
      return null;

     // OA.jsp?page=/abc/xyz/
    regCode = OAPageContextImpl.getUrlParameter(request, "page");
    if(regCode == null || "".equals(regCode))
    {
      // OA.jsp?region=/abc/xyz/
      regCode = OAPageContextImpl.getUrlParameter(request, "region");
    }
    if (regCode == null || "".equals(regCode))
    {
      String applIdStr = OAPageContextImpl.getUrlParameter(request,
                                                "akRegionApplicationId");
      try
      {
        applicationId = (applIdStr == null?-1:Integer.parseInt(applIdStr));
      }
      catch (NumberFormatException nbrException)
      {
        applicationId = -1;
      }

      String akRegionCode = OAPageContextImpl.getUrlParameter(request,
                                                  "akRegionCode");
      if (OAWebBeanFactoryImpl.isApplicationMigratedtoJRad(am,applicationId))
      {
        applicationShortName = OAWebBeanFactoryImpl.getAppShortName(am,
                                                    applicationId);
        regCode = jRAD2AKMapper.getFullRegionCodeRegionMap(applicationShortName, akRegionCode);
      }
    }

    if (regCode == null || "".equals(regCode))
    {
      return null;
    }
    try
    {
      MElement pageRegion = MElement.findElement(context, regCode);

      // For Declarative list of values (LOVs) we do not want to do additional security checks.
      if ("listOfValues".equals(pageRegion.getLocalName(context)))
        return null;

      if ("page".equals(pageRegion.getLocalName(context)))
      {
        MElementList pageContents =
          pageRegion.getChildren(context, Constants.CONTENT);
        if (pageContents != null)
        {
          pageRegion = (MElement)pageContents.element(0);
        }
      }
      if (pageRegion != null)
      {
        Object functionObj =
                pageRegion.getAttributeValue(context, RENDERED_ATTR);
        if (functionObj != null && functionObj instanceof String)
        {
          try
          {
            String renderedString = functionObj.toString().trim();
            if (renderedString.startsWith("${oa.FunctionSecurity."))
            {
              if (Diagnostic.isOn())
              {
                Diagnostic.println("OAPB: Page Securing Expression = "+
                        renderedString);
              }
              function =
                      renderedString.substring(renderedString.lastIndexOf('.') +
                                           1, renderedString.length() - 1);
            }
          }
          catch (Exception e)
          {
            function =
                    (String)pageRegion.getAttributeValue(context, FUNCTION);
          }
        }
        else
        {
          function = (String)pageRegion.getAttributeValue(context, FUNCTION);
        }
      }
      return function;
    }
    catch (MetadataDefException mde)
    {
      throw new OAException("FND",
                            "FND_NO_REGION_DATA",
                            new MessageToken[]
                            { new MessageToken("REGIONCODE",
                                               regCode) },
                            mde);
    }
  }

  public static boolean isPortletRenderModeShow(OAPageContext pageCtx)
  {
    if (pageCtx == null)
      return false;
    return ((OAPageContextImpl)pageCtx).isPortletRenderModeShow();
  }

  public static boolean isPortletRenderModeEdit(OAPageContext pageCtx)
  {
    if (pageCtx == null)
      return false;
    return ((OAPageContextImpl)pageCtx).isPortletRenderModeEdit();
  }

  /*
   * Adds the javascript libraries and the onload/onunload calls needed by the features present on the page
   */
  @SuppressWarnings("deprecation")
  private void addJavascriptForNewFeatures(boolean searchRegion)
  {
    if(mPageContext.getJavaScriptLibrary(
        "multiTab") == null)
       mPageContext.putJavaScriptLibrary("multiTab", 
                                         "cabo/oajsLibs/" +
                                         "multiTab" +
                                         ".js");
    
    //For multitab support 
    if(OAJSPApplicationRegistry.getTabId(mPageContext)!= null && 
      (!OAPageContextImpl.isLOVRequest(mRequest)))
    {
      
      String existingOnUnload = 
              (String)mRootWebBean.getAttributeValue(mPageContext.getRenderingContext(), 
                                                           ON_UNLOAD_ATTR);
            
      if (existingOnUnload == null)
        ((OABodyBean)mRootWebBean).setOnUnload("handleTabUnload(event);");
      else
      {
        if (!existingOnUnload.contains("handleTabUnload(event)"))
          ((OABodyBean)mRootWebBean).setOnUnload
            (existingOnUnload.concat("handleTabUnload(event);"));
      }
      
      //add javascript logic for on load
      String existingOnLoad = 
              (String)mRootWebBean.getAttributeValue(mPageContext.getRenderingContext(), 
                                                           ON_LOAD_ATTR);
      
      int sessionTimeOut =30*60*1000;//default session timeout will be 30 mins
      
      if(mRequest.getSession(false)!= null && mRequest.getSession(false).getMaxInactiveInterval() > 0) 
      {
         //Note session time out value is returned in seconds, where as javascript function needs in milliseconds
         sessionTimeOut = (mRequest.getSession(false).getMaxInactiveInterval())*1000;
      }
            
      if (existingOnLoad == null)
        ((OABodyBean)mRootWebBean).setOnLoad("handleWindowLoad(event,"+ sessionTimeOut +");");
      else
      {
        if (!existingOnLoad.contains("handleWindowLoad(event)"))
          ((OABodyBean)mRootWebBean).setOnLoad(existingOnLoad.concat("handleWindowLoad(event,"+ sessionTimeOut +");"));
      }
    }
    //For expanding touch animation : enabled for touch enabled devices
    if(AgentUtils.isTouchDevice(mPageContext))
    {
      if(!"FALSE".equalsIgnoreCase(mPageContext.getProfile("FND_TOUCH_GESTURES_ENABLED")))    
      {
        mPageContext.putJavaScriptLibrary("touchAnimationUtils", "cabo/oajsLibs/oaTouchAnimationUtils.js");   
      }
    }
    //Include RTI related libraries.
    if(!"FALSE".equalsIgnoreCase(mPageContext.getProfile("FND_TOUCH_GESTURES_ENABLED")) || 
       !"FALSE".equalsIgnoreCase(mPageContext.getProfile("FND_ENABLE_RICH_TABLE_INTERACTIONS")))
    {
      mPageContext.putJavaScriptLibrary("gestureLib", "cabo/oajsLibs/oaGestureLib.js");
      mPageContext.putJavaScriptLibrary("gestureHandler", "cabo/oajsLibs/oaGestureHandler.js");
    }
    
    Object isRTIPresent = mRequest.getAttribute("IsRichTablePresent");
    
    mPageContext.getRenderingContext().getLookAndFeel().getFamily();
    if(isRTIPresent == null)
    {
      OAWebBean rootWebBean = mPageContext.getRootWebBean();
      
      String existingOnLoadForRT = null;
      if(rootWebBean instanceof OABodyBean)
        existingOnLoadForRT = ((OABodyBean)rootWebBean).getOnLoad();
       
      if(existingOnLoadForRT !=null)
      {
        String ainitScriptForRT = existingOnLoadForRT.replaceAll("Ainit\\(\\);*", "");
        String linitScriptForRT = ainitScriptForRT.replaceAll("Linit\\(\\);*", "");
        //For RTI, pass to the body tag only those script which is needed on load.
        mRequest.setAttribute("richTableScript", linitScriptForRT);
        mRequest.setAttribute("IsRichTablePresent", "Yes");               
      }
      else
      {
        mRequest.setAttribute("IsRichTablePresent", "No"); 
      }                         
    }  
    Object isLovPresent = mRequest.getAttribute("IsLovPresent");
    Object isRCCPresent = mRequest.getAttribute("IsRCCPresent");
    String accessibilityFeatures = mPageContext.getProfile("ICX_ACCESSIBILITY_FEATURES");
    //Include RCC related libraries.   
    
    if(isRCCPresent == null) 
    {     
            if(Boolean.valueOf(OAWebBeanUtils.existBeanofStyle(mPageContext.getRootWebBean(), "RICH_CONTAINER_BEAN")))
            {
                
                mPageContext.putJavaScriptLibrary("richContainer", "cabo/oajsLibs/richContainer.js");
                mRequest.setAttribute("IsRCCPresent", "Yes");
            }
            else
            {
                mRequest.setAttribute("IsRCCPresent", "No");
            }
    }
    
    
    if(isLovPresent == null)
    {

      if(Boolean.valueOf(OAWebBeanUtils.existBeanofStyle(mPageContext.getRootWebBean(), "LOV_TEXT")))
      {
        mPageContext.putJavaScriptLibrary("oafLov", "cabo/oajsLibs/lookAheadLOV.js");
        mRequest.setAttribute("IsLovPresent", "Yes");
        
        boolean isLALContainerPresent = false;
        
        OAWebBean TestContainer = mPageContext.getRootWebBean().findIndexedChild("_LALContainer_");
        if(TestContainer != null && TestContainer instanceof OARawTextBean)
        {
          isLALContainerPresent = true;
        }
        if(isLALContainerPresent == false)
        {
          String existingOnLoad = 
                  (String)mRootWebBean.getAttributeValue(mPageContext.getRenderingContext(), 
                                                          ON_LOAD_ATTR);
          if (existingOnLoad == null)
              ((OABodyBean)mRootWebBean).setOnLoad("Linit();");
          else
          {
            if (!existingOnLoad.contains("Linit();"))
              ((OABodyBean)mRootWebBean).setOnLoad(existingOnLoad.concat("Linit();"));
          } 
          
          if(LafUtils.isTextLaf(mPageContext) == false) 
          {
            String     sLALOutputDivText = null;
            OAPageContext pageContext  = getOAPageContext();

            // agent application 2 is checked together with the skyros look and feel
            int posAgentVal = pageContext.getHttpAgent().getAgentApplication();
            boolean isSkyRosLnF = BaseLafUtils.isExtendFromLAF(pageContext.getRenderingContext().getLookAndFeel(),
                                                                           "skyros");
            String leftTopAlign = "";
            String leftTopStyle = "";
            String rightTopAlign = "";
            String lalAlignValue = "";
            if (posAgentVal == 2 && isSkyRosLnF)
            {
                lalAlignValue = "'left'";
                leftTopStyle = "'13px'";
                leftTopAlign = "align='top'";
                rightTopAlign = "align='left'";

                if (pageContext.getRenderingContext().getLocaleContext().getReadingDirection() ==
                    2)
                {
                    leftTopAlign = "align='right'";
                }
            }
            else
            {
                lalAlignValue = "'right'";
                leftTopStyle = "'5'";
            }
            sLALOutputDivText = getLALOutput(pageContext);
            OARawTextBean lalContainer = new OARawTextBean();   
            lalContainer.setText(sLALOutputDivText);
            lalContainer.setUINodeName("_LALContainer_"); // dummy nodeName
            mRootWebBean.addIndexedChild(lalContainer);
          }                
        }
      }
      else
      {
        mRequest.setAttribute("IsLovPresent", "No");
      }
    } 
    
    Object isAttachmentPresent = mRequest.getAttribute("IsAttachmentPresent");
    
    if (isAttachmentPresent == null)
    {
        Boolean existBean = false;
        
            for (int i = 1; i < 5; i++)
            {
                String viewerType = null;
                
                switch (i)
                {
                case 1: viewerType = "ATTACHMENT_IMAGE"; break;
                case 2: viewerType = "ATTACHMENT_LINK"; break;
                case 3: viewerType = "MESSAGE_INLINE_ATTACHMENT";
                  break;
                case 4: viewerType = "ATTACHMENT_TABLE"; break;
                default: ;
                }
            
                existBean = OAWebBeanUtils.existBeanofStyle(mPageContext.getRootWebBean(), viewerType);
                
                if (existBean)
                {
                    String skinVal = "";
                    // add skin check LOGIC
                    if (Boolean.valueOf(BaseLafUtils.isExtendFromLAF(mPageContext.getRenderingContext().getLookAndFeel(),"skyros")))
                    {
                        skinVal  = new String("setLookAndFeel('skyros');");
                    }
                    else
                    {
                        skinVal  = new String("setLookAndFeel('swan');");
                    }//end skin check 
                    mPageContext.putJavaScriptLibrary("inlineAttachment", "cabo/oajsLibs/attachmentPopup.js");
                    mRequest.setAttribute("IsAttachmentPresent", "Yes");
                    
                    String existingOnLoad = 
                            (String)mRootWebBean.getAttributeValue(mPageContext.getRenderingContext(), 
                                                                          ON_LOAD_ATTR);
                    if (existingOnLoad == null)
                    {
                        ((OABodyBean)mRootWebBean).setOnLoad(skinVal + "Ainit();");
                    }
                    else
                    {
                        if (!existingOnLoad.contains("Ainit"))
                        {
                            ((OABodyBean)mRootWebBean).setOnLoad(existingOnLoad.concat(skinVal + "Ainit();"));
                        }
                        
                    }
                    
                    break;

                }
                else
                {
                        continue;
                }
            }
            
            if(!existBean){
                mRequest.setAttribute("IsAttachmentPresent", "No");
            }          
    } 
    
    boolean isMasonryLayoutPresent = 
        OAWebBeanUtils.existBeanofStyle(mPageContext.getRootWebBean(), "MASONRY_LAYOUT");
    if(!"Yes".equals(mRequest.getAttribute("isMasonryLayoutPresent")) && isMasonryLayoutPresent){
        mPageContext.putJavaScriptLibrary("masonry", "cabo/oajsLibs/oaMasonry.js");
        mRequest.setAttribute("isMasonryLayoutPresent", "Yes");
    }
    else {
        mRequest.setAttribute("isMasonryLayoutPresent", "No");
    }
    if(mRequest.getAttribute("diagnosticConsoleScript") == null)
    {
        if(mFNDDiagnosticProfile != null && ("Y".equals(mFNDDiagnosticProfile))){
            mPageContext.putJavaScriptLibrary("diagnosticConsole", "cabo/oajsLibs/diagnosticConsole.js");
            mRequest.setAttribute("diagnosticConsoleScript", "true");
        }
    }     
    if(searchRegion)
    {
        mRequest.removeAttribute("IsLovPresent");
        mRequest.removeAttribute("IsAttachmentPresent");
        mRequest.removeAttribute("IsMasonryLayoutPresent");
        mRequest.removeAttribute("richTableScript");
        mRequest.removeAttribute("IsRichTablePresent");
        mRequest.removeAttribute("IsRCCPresent");
        mRequest.removeAttribute("diagnosticConsoleScript");
    }
  }
  
  protected String getEditionName()
  {
    String editionName = (String)mPageContext.getSessionValue("editionName");
    if(editionName == null || "".equals(editionName))
    {
      OADBTransactionImpl dbTr = (OADBTransactionImpl)getOAPageContext().getRootApplicationModule().getOADBTransaction();
      StringBuffer stbf = new StringBuffer();
      PreparedStatement st = null;
      ResultSet rs = null;
      String sql = "select sys_context('userenv', 'current_edition_name') from dual";
      try
      {
        st = dbTr.createPreparedStatement(sql,1);
        rs = st.executeQuery();
        while(rs.next())
        {
          String val = rs.getString(1);
          if(val != null)
          {
             stbf.append(val);
          }
        }
      }
      catch(Exception ex)
      {
      }
      finally
      {
        try
        {
          if(st != null)
            st.close();
        }
        catch(Exception e)
        {
        }
        try
        {
          if(rs != null)
            rs.close();
        }
        catch(Exception ex)
        {
        }
      }
      editionName = stbf.toString();
      mPageContext.putSessionValue("editionName", editionName);
    }
    return editionName;
  }

  /**
   * Delegates the popup PPR click event handling to OAPopupHelper.
   * @param pageContext the OAPageContext
   */
  private void handlePopupPPRClickEvent(OAPageContext pageContext)
  {
    OAPopupHelper.handlePopupPPRClickEvent(pageContext);
  }

  /**
   * Delegates the popup open and focus parameter handling to OAPopupHelper.
   * @param pageContext the OAPageContext
   */
  private void handlePopupOpenAndFocusParams(OAPageContext pageContext, String onLoad)
  {
    OAPopupHelper.handlePopupOpenAndFocusParams(pageContext, onLoad);
  }

  /**
   * Checks the request, if a request is received to process a popup close which ends in submit
   * then set the Ok button to have a JavaScript to ensure the correct page is refreshed.
   */
  private void checkParamPopupSubmit()
  {
    String bypassPageCounterIncr =
      OAPageContextImpl.getUrlParameter(mPageContext, "bypassPageCounterIncr");
    String pageHadErrors = 
                 (String)mPageContext.getSessionValue("_pageHadErrors");
    boolean noErrors = (pageHadErrors == null ||
                        !(pageHadErrors.equals("Y")))?true:false;

    /* isPopupRegion is a parameter that a popup view is sending to indicate that it is popup view
       callingPageToFalse is a flag which is set when a region is being expanded in the popup view */

    Object regionAttr = 
                  mPageContext.getSessionValue("callingPageToFalse");
    
    if ("Y".equals(mPageContext.getParameter("isPopupRegion")) && "Y".equals(bypassPageCounterIncr) &&
        mPageContext.isFormSubmission() && noErrors && regionAttr == null && 
          OAPopupHelper.shouldSubmitAndClose(mPageContext))
    {
      OAScriptBean popupOkBtnScriptBean =
        OAPopupHelper.getPopupSubmitBtnScriptBean(mPageContext);
      String popupCallback = 
        mPageContext.getParameter("popupCloseCallback");
      if (popupCallback == null)
      {
        popupOkBtnScriptBean.setText("window.parent.submitFormPgRefresh()");
      }
      else
      {
        mPageContext.removeSessionValue("parameterizedPopupSubmit");
        popupOkBtnScriptBean.setText(popupCallback);
      }
    }
    else
    {
      mPageContext.removeSessionValue("parameterizedPopupSubmit");
      mPageContext.removeSessionValue("popupBtnClickEvent");
      mPageContext.removeSessionValue("parameterizedPopupId");
    }

  }
    /**
     * create Look Ahead Logic output string
     */
    protected static String getLALOutput(OAPageContext pageCtx)
    {
        
        // agent application 2 is checked together with the skyros look and feel
        int posAgentVal = pageCtx.getHttpAgent().getAgentApplication();
        boolean isSkyRosLnF =
           BaseLafUtils.isExtendFromLAF(pageCtx.getRenderingContext().getLookAndFeel(),
                                                                                    "skyros");
        String lalAlignValue = "";
        if(posAgentVal == 2 && isSkyRosLnF)
        {
            lalAlignValue = "'left'";
        }
        else
        {
            lalAlignValue = "'right'";
        }

      StringBuilder sb = new StringBuilder();

      sb.append("<div id='LLAOutput'  style='z-index: 50; visibility: hidden;" +  "border:1px solid rgb(203, 211, 218);"+
                                            "box-shadow:2px 2px 2px rgba(0, 0, 0, 0.2)'>");
      sb.append("<table cellspacing='0' cellpadding='0'>");
      sb.append("<tbody>");
      sb.append("<tr><td>");
      sb.append("<div id='suggestData'>");
      sb.append("<table id='lovSuggestTable' cellpadding='2' cellspacing='0' border='1' width='100%'>");
      sb.append("</table>"); //End of Table
      sb.append("</div>"); //End of div suggestData
      sb.append("</td></tr>"); //End of inner row 1
      sb.append("<tr><td valign='middle' align=");
      sb.append(lalAlignValue).append(">");
      sb.append("<table id='navigationTable' cellspacing='0' cellpadding='0' border='0' "); 
      sb.append("width='100%' class='OraTableControlBarBottom'>");
      sb.append("</table>"); //End of navigationTable
      sb.append("</td>");
      sb.append("</tr>");
      sb.append("</tbody>");
      sb.append("</table>"); //End of outer table
      sb.append("</div>"); //End of LLAOutput

      return sb.toString();
    }
}
