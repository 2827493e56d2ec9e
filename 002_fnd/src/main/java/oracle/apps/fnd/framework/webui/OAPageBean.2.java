package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.adapters.FileConstants;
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
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.security.HMAC;
import oracle.apps.jtf.activity.PageValues;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.share.config.ApplicationConfiguration;
import oracle.cabo.share.config.ConfigurationImpl;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.jbo.common.Diagnostic;

public class OAPageBean implements OAWebBeanConstants, FileConstants
{

  private OAWebBean              mRootWebBean;
  private OAPageContextImpl      mPageContext;
  private boolean                mPrintablePage;

  private String                 mAflogLevel;
  private String                 mAflogModule;

  private ServletContext         mApplication;
  private HttpSession            mSession;
  private HttpServletRequest     mRequest;
  private HttpServletResponse    mResponse;
  private PageContext            mJspPageContext;
  private PrintWriter            mOut;
  private boolean                mPagePrepared;
  private boolean                mPageCleanedup;
  private boolean                mPortletShowMode;
  private boolean                mPortletEditMode;
  private boolean                mSessionBoundaryReached;
  
  private boolean mPartialPageRender = false;

  private String                 mLovValidateLastUrl = null;

  private boolean                macCheck = false;

  private ArrayList              mPersonalizeRegionLinkOwnerList;
  private String                 mEvent = null;
  private String                 mSource = null;
  
  private static boolean mAppsLoggingForBC4J = "oracle.apps.fnd.framework.server.OADiagnostics".equals(System.getProperty("jbo.debugoutput"));
  
  private String mFNDDiagnosticProfile = null;

  // Request mode, set from the "longTip", "isRTBPopup", LOV and forward
  // checks at the start of preparePage.
  private int mRequestMode = -1;
  private boolean isLongTipPopup = false;
  private boolean mPPRRequest = false;
  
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
      if(mPageContext.isLoggingEnabled(1))
         mPageContext.writeDiagnostics(this,"Edition Name: " + getEditionName(), 1);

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

      if (mPageContext.isLoggingEnabled(3))
      {
        logHttpData(request, session, null);
      }
      
      String dbModuleName = "%";
      
      if (dbTrx != null)
      {
        dbModuleName = dbTrx.getAppsContext().getAppsLog().getModule();
      }
      
      if (mPageContext.isLoggingEnabled(1/*Statement*/) && mAppsLoggingForBC4J)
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
        AppsLog.getAnonymousLog().write(this.getClass().getName(),e,4);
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
                                                       (byte) 5,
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
      try
      {
        mResponse.sendRedirect(uri);
      }
      catch(Exception exc){}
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

}
