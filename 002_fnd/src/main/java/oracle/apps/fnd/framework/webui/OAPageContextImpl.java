package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.DualWriter;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OASessionCookie;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.ui.partial.PartialPageEventUtils;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.data.ServletRequestParameters;
import oracle.cabo.share.util.MultipartFormHandler;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.partial.PartialPageContext;

/**
 * OAPageContext Implementation
 *
 */
class OAPageContextImpl implements OAPageContext, UIConstants, OAWebBeanConstants
{
    Hashtable validatedFormParameters=null;
    
    // List of validated parameters value encrypted in URL's QueryString.
    Vector validatedParameters = null;
    private ParametersList validatedParametersList = null;

    //List of parameters validated at cumulative level - history
    private Hashtable mCumulativeURLParameters = null;

    MACList currPageMACList = null;
    MACList prevPageMACList= null;

    //
    // Rcs Revision Ids
	public static final String RCS_ID = "$Header: OAPageContextImpl.java 120.71.12020000.61 2020/04/10 07:04:13 relbuild ship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
    //
    static final String EXTRA_PARAMETERS = "_ExtraParameters";

    static final String FWD_AM_DEF= "_oaFwdAMDef";
    static final String FWD_DIALOG_MESSAGES= "_oaFwdDialogMesgs";

    private static final String DATA_SECURITY_FUNCTION_INSTANCE_CACHE_KEY = "DataSecurityFunctionInstanceCache";
    private static final String DATA_SECURITY_TEST_INSTANCE_CACHE_KEY = "DataSecurityTestInstanceCache";

    private static final String NAMED_DATAOBJECT_DICTIONARY = "_NamedDataObjectDictionary";
    private static final String SESSION_NAMED_DATAOBJECT_DICTIONARY = "_SessionNamedDataObjectDictionary";
    private static final String DEAD_ENTRY = "-9999-DEADENTRY-9999-";
    private static final String AM_STATE_FOUND = "oaAMStateFound";
    private static final String AM_CACHE = "ApplicationModuleCache";
    private static final String NULL_VALUE = "*@_NULL_VALUE_$*";


    private OAApplicationModule         mRootAppMod;
    private OAApplicationModule         mInternalAppMod;
    OASessionCookie                     mBc4jSessionCookie;
    private OASessionCookie             mBc4jInternalSessionCookie;
    private ServletContext              mServletContext;
    private PageContext                 mJspPageContext;
    private HttpSession                 mSession;
    private HttpServletRequest          mRequest;
    private ServletRequestParameters    mServletRequestParameters;
    private HttpServletResponse         mResponse;
    private PrintWriter                 mOut;
    private DualWriter                  mDualWriter;
    private OARenderingContext          mCaboRenderingContext;
    private String                      mFormName;
    private String                      mPageFormName;
    private Dictionary                  mDataObjects;
    private Dictionary                  mSessionNamedDataObjects;
    private static Dictionary           mStaticDataObjects  = new Hashtable();
    
    private Dictionary                  mAttrDialogMessages = new Hashtable();
    //
    private Dictionary                  mTableDataDictionary;
    private Dictionary                  mSessionStore;
    private OAWebBeanFactory                  mWebBeanFactory;
    private OAWebBean                   mRootWebBean;
    private OAWebBean                   mLaunchedWebBean;
    private OAWebBean                   mMessageBoxBean;

    
    private HashMap                     mCachedParameters    = new HashMap(40, 25);
    private Dictionary                  mExtraParameters;
    
    private Dictionary                  mMultiPartFormParameters;
    
    String                              mRedirectURL;
    private Dictionary                  mJavaScriptFunction;
    private Dictionary                  mJavaScriptLibrary;
    private Dictionary                  mMetaTags;
    private String                      mRootRegionCode;

    //
    // root region application Id
    private String                      mRootRegionApplicationId;
    private OALovManager                mLovManager;
    private OAHttpSessionManager        mSessionManager;
    private int                         mUINodeCounter       = 0;
    private Dictionary                  mLovCriteriaItems;
    private Dictionary                  mLovCriteriaViewAttrNames;
    private boolean                     mDiagnosticMode;
    private boolean                     mDeveloperMode;
    private boolean                     mIsAgentPDA;
    
    private boolean                     mReleaseRootAMCalled = false;
    private boolean                     mReleaseAllRootAMsCalled = false;
    private boolean                     mReleaseInternalAMCalled = false;
    
    private boolean                     mManagedStateAMReleaseEnabled = true;
    
    private OAHtmlOutputListener        mHtmlOutputListener;
    
    private Vector                      mRequestFinalizeEventListeners = null;
    private Vector                      mPostProcessFlexBeans = null;
    
    private String mCompatibilityMode;

    private String mRefreshUrl;
    

    private static String mServletVersion = null;

    private static final String WEB_TO_GO = "Oracle Web-to-go";
    
    private static boolean mWebToGo = false;
    
    private StringBuffer mNextUINodeNameBuffer = null;

    protected String mApplicationJSP;
    protected String mEmbeddedMode;
    protected String mEmbedderParameters;
    protected String mEModeUseStyleSheet;
    
    private static String FUNCTION_PARAMETER_DATAOBJECT = "FunctionParameterDataObject";
    
    //byte=-1 means null,i.e value has not been set.
    protected byte mFailoverEventFired = -1;
    protected byte mFailoverEventFiredInternal = -1;
    private byte mBackNavigationFired1 = -1;
    private byte mBackNavigationFired2 = -1;

    private String mCurrentUrlDecoded = null;
    private String mRequestUrlDecoded = null;
    private String mCurrentUrl = null;
    private String mRequestUrl = null;

    private boolean mDocumentRendered = true;

    private static String mMACSecFlag = null;
    private static String mMACLiteSecFlag = null;
    private static String mFwkSecFlag = null;

    private String                      mScanFlag = null;
    private static Integer                     
                                        mPageStateMgrCacheSize = null;
    private byte mUseNextPageCtr = -1;
    private OAPageSecurity mPageSecurity = null;
    private OAPageErrorHandler mPageErrorHandler = null;
    private Boolean mIsMACEnabled = null;
    private Boolean mIsMACLiteEnabled = null;
  
    private Hashtable mTrustedParametersList=null;
    private static String _PARTIAL_ACTION_BUTTON_NAME = "_fwkActBtnName_";

    private static String[] funcExtraParamsToIgnore = {
                                                        "OASF", 
                                                        "OAHP" 
                                                      };

    private static Vector<String> paramsToNotReadFromProxy = new Vector<> (Arrays.asList( new String[] { 
                                                                            "fwkQBSearchTypeSource"
                                                                            }
                                                                            ));
    private Hashtable mPortletFormParameters;
    private PageState pageState = null;


    boolean mMultiPartFormRequest = false;
    private String mRenderMode = null;
    private String mTransactionId = null;

    private boolean mRenderModeChecked = false;
    private Hashtable mShuttleList;
    private Agent mAgent = null;

    private boolean mIsFormSubmission;
    private byte mSkipProcessFormRequestForMessageLevel;

    private int mRequestMode = -1;
    boolean isCustomizable = false;
    private boolean isAgentSafari = false;
    private Hashtable<String,String> proxyUrlparams = null;
    private boolean useProxy = false;
    private OAPageLayoutBean proxyPageLayout = null;
    private OAApplicationModule proxyRootAM = null;
    private String proxyRegionCode = null;
    private String proxyApplicationId = null;
    
    // System property that allows the released AM check to be bypassed.
    private static boolean isReleasedAMExceptionBypassed = "Y".equals(System.getProperty("FWK_BYPASS_RELEASED_AM"));

    private static String [] ExemptedAMs = {"oracle.apps.qpr.analytics.ril.server.CrossTabAM",
                                            "oracle.apps.qpr.prefs.server.PricePlanAsgnmentAM",           
                                            "oracle.apps.msc.analysis.server.InventoryBudgetAM",
                                            "oracle.apps.msc.analysis.server.MsrIOReportsAM",
                                            "oracle.apps.pon.response.inquiry.server.ValueAnalysisAM",
                                            "oracle.apps.pon.loader.award.server.ExportAwardsAppModule",
                                            "oracle.apps.pay.selfservice.t4.server.EmpT4AM",
                                            "oracle.apps.pay.selfservice.t4a.server.EmpT4AAM",
                                            "oracle.apps.pay.selfservice.w2.server.EmpW2AM",
                                            "oracle.apps.csf.spatials.map.server.MapAM"
                                            };
    private static String CSRF_TOKEN_NAME=System.getProperty("org.owasp.csrfguard.TokenName", "csrftkn");

    public OAPageContextImpl(ServletContext                   servletContext,
                             PageContext                      jspPageContext,
                             HttpSession                      session,
                             HttpServletRequest               request,
                             HttpServletResponse              response,
                             PrintWriter                      out,
                             OAApplicationModule              rootAppMod,
                             OAWebBeanFactory                 webBeanFactory,
                             String                           rootRegionCode,
                             String                           rootRegionApplicationId)
    {
      //initialize validatedParameters
      try {
        validatedParameters = (Vector)request.getAttribute("URL_VALIDATED_PARAMETERS");
        if(validatedParameters == null) {
          validatedParameters = new Vector();
          OAJSPHelper.setRequestAttribute(request, "URL_VALIDATED_PARAMETERS", validatedParameters);
        }

        validatedParametersList = (ParametersList)request.getAttribute("FORM_VALIDATED_PARAMETERS");
        if(validatedParametersList == null) {
          validatedParametersList = new ParametersList();
          OAJSPHelper.setRequestAttribute( request, "FORM_VALIDATED_PARAMETERS", validatedParametersList );
        }

        //initialize cumulativeURLParameters
        mCumulativeURLParameters = (Hashtable)request.getAttribute("CUMULATIVE_URL_PARAMETERS");
        if(mCumulativeURLParameters == null) {
          mCumulativeURLParameters = new Hashtable();
          OAJSPHelper.setRequestAttribute(request, "CUMULATIVE_URL_PARAMETERS", mCumulativeURLParameters);
        }

        //initialize trustedParametersList
        mTrustedParametersList = (Hashtable)request.getAttribute("TRUSTED_PARAMETERS_LIST");
        if(mTrustedParametersList == null) {
          mTrustedParametersList = new Hashtable(7);
          OAJSPHelper.setRequestAttribute(request, "TRUSTED_PARAMETERS_LIST", mTrustedParametersList);
        }

        currPageMACList  = new MACList();
        prevPageMACList = new MACList();

        validatedFormParameters = validatedParametersList.getContainer();
        
        validatedFormParameters.put("tableNameFormValue", "_");
        validatedFormParameters.put("stateCheckForTable", "_");
        
        mServletContext = servletContext;
        mJspPageContext = jspPageContext;
        mSession        = session;
        mSessionManager = new OAHttpSessionManager(mSession);
        mRequest        = request;

        //Create a ServletRequestParameters wrapper for the request
        mServletRequestParameters = new ServletRequestParameters(request);

        mIsAgentPDA = MobileUtils.getMobileUtils().isAgentPDA(jspPageContext);

        mResponse       = response;
        mReleaseRootAMCalled  = false;
        mOut            = out;
        mRootAppMod     = rootAppMod;
        mWebBeanFactory = webBeanFactory;
        mIsFormSubmission = isFormSubmission(mRequest);
        registerSafariAgent();
        String reqMaclist = (String)request.getAttribute("FORM_MAC_LIST");
        if (reqMaclist != null) {
  
          mIsFormSubmission = true;
          OAJSPHelper.setRequestAttribute(mRequest,"URL_MAC_CHECK",Boolean.TRUE);
          putParameter("FORM_MAC_LIST", reqMaclist);
        }
        Dictionary extraParams = (Dictionary)getTransientSessionValue(EXTRA_PARAMETERS);
        if(extraParams!=null){
            
            mExtraParameters = extraParams;
            removeTransientSessionValue(EXTRA_PARAMETERS);
            
        }
        String contentType = mRequest.getContentType();
        if ((contentType != null) && (contentType.startsWith("multipart/form-data"))) {
      
          mMultiPartFormRequest = true;
        }

        if (isMultiPartFormRequest())
        {
          mMultiPartFormParameters = (Dictionary)request.getAttribute("MULTI_PART_MIME_PARAMETERS");
          if (mMultiPartFormParameters == null)
          {
            mMultiPartFormParameters = new ArrayMap();
            OAJSPHelper.setRequestAttribute(request, "MULTI_PART_MIME_PARAMETERS", mMultiPartFormParameters);
          }
        }
        
        OADBTransactionImpl oatxn = (OADBTransactionImpl)mRootAppMod.getOADBTransaction();
        WebAppsContext appsContext = (WebAppsContext)((OADBTransactionImpl)this.getRootApplicationModule().getOADBTransaction()).getAppsContext();
        mFwkSecFlag = "ERROR";
        mMACSecFlag = "ERROR";
        mMACLiteSecFlag = "ERROR";
        
        if ("1".equals(System.getProperty("oa.validation.disable")))
        {
            mFwkSecFlag = "NONE";
            mMACSecFlag = "NONE";
            mMACLiteSecFlag = "NONE";
        }
        setMACEnabled();
        setMACLiteEnabled();

        
        //Cache the scan flag
        mScanFlag   = appsContext.getProfileStore().getProfile("FND_RESTRICT_INPUT");
        if(mPageStateMgrCacheSize == null) {
            String pageStateMgrCacheSize = appsContext.getProfileStore().getProfile("FWK_PAGE_STATE_MGR_CACHE_SIZE");
            if(pageStateMgrCacheSize == null) {
                mPageStateMgrCacheSize = new Integer(20);
            }
            else {
                try {
                    mPageStateMgrCacheSize = Integer.valueOf(pageStateMgrCacheSize);
                }
                catch (Throwable t){
                    mPageStateMgrCacheSize = new Integer(20);
                }
                
            }
        }
        
        
        // parseMultipartForm() is called before any getParameter() call.
        if (isFormSubmission() && MultipartFormHandler.isMultipartRequest(request))
          parseMultipartForm(request);
        
        // Use the multipart form parameters only when the form is a multipart form.
        PartialPageContext ppr = null;
         if ( isMultiPartFormRequest() ){
            Dictionary multiPartFormParams = getMultiPartFormParameters();
            ppr = PartialPageEventUtils.createPartialPageContext(new ServletRequestParameters(multiPartFormParams));
         }
         else{
             ppr = PartialPageEventUtils.createPartialPageContext(mRequest);
        } 

        boolean isPprRequest = false;
        if(ppr!=null)
            isPprRequest = true;
        
        setPPRRequest(isPprRequest);
        validateFormSubmission(this);
        boolean isPageStateMgrExisting = isPageStateMgrExisting();
        boolean isNewPageState = !isPageStateMgrExisting;
        PageStateMgr pageStateMgr = getPageStateMgr();
      
        if(pageStateMgr != null) {
            pageState = pageStateMgr.createPageState(this, isNewPageState);
        }
      
        mDualWriter             = new DualWriter(getJspPageContext().getOut(), true,
                                            new StringWriter(), false);
        mCaboRenderingContext   = new OARenderingContext(getJspPageContext(),
                                                         getDataObjectDictionary(), this,
                                                         new PrintWriter(mDualWriter));

        //
        // Get transactionId, cookie holds vital state information for page
        //

        String[] transactionIds  = getParameterValues("transactionid");
        if (transactionIds == null)
        {
          throw new OAException("FND", "FND_NO_TRANSACTION_ID");
        }

        //
        // multiple transaction id's may be returned, so take the first one.
        //

        String transactionId    = (transactionIds.length > 0)? transactionIds[0] : null;
        
        mBc4jSessionCookie      = (OASessionCookie)getSessionStore(getTransactionId(),mSession).
                                            get("BC4J_SESSION_COOKIE");
        getSessionStore(getTransactionId(),mSession).remove("BC4J_SESSION_COOKIE");
        
        //
        // Check if app is in diagnostic mode
        //

        mDiagnosticMode = false;
        mDiagnosticMode = "Y".equals(oatxn.getProfile("FND_DIAGNOSTICS"));

        //
        // Check if developer profile is set
        //

        mDeveloperMode = false;
        mDeveloperMode = "Y".equals(oatxn.getProfile("FND_DEVELOPER_MODE"));

        //
        // Set developer mode in httpsession
        //

        this.setDeveloperMode(mSession, mDeveloperMode);

        //
        // Determine Compatibility Mode.
        //
        String compatibilityParameter = System.getProperty("FND_FWK_COMPATIBILITY_MODE");
        if ("11.5.9".equals(compatibilityParameter) ||
            "11.5.10".equals(compatibilityParameter))
        {
          mCompatibilityMode = compatibilityParameter;
        }
        else
        {
          mCompatibilityMode = oatxn.getSpecificProfile("FND_FWK_COMPATIBILITY_MODE", (Hashtable) null, rootRegionApplicationId, (Object[]) null);
        }

        //
        // If no value is set for Compatibility Mode, default to 11.5.9.
        //
        if (mCompatibilityMode == null || mCompatibilityMode.length() == 0)
          mCompatibilityMode = "11.5.9";

        //
        // Transfer developer Mode and Compatibility mode to OADBTransactionImpl
        //
        oatxn.setDiagnosticMode(mDiagnosticMode);
        oatxn.setDeveloperMode(mDeveloperMode);
        //following settings control back button and connection testing
        oatxn.setBackButtonTestMode(OAJSPHelper.isBackButtonTestMode());
        oatxn.setConnectionTestMode(OAJSPHelper.isConnectionTestMode());
        oatxn.setCompatibilityMode(mCompatibilityMode);
        isCustomizable = "N".equals(oatxn.getProfile("FND_DISABLE_OA_CUSTOMIZATIONS"));
        mSessionManager.setSessionTimeoutRecoveryEnabled(
          isSessionTimeoutRecoveryEnabled(oatxn, rootRegionApplicationId));
        
        //
        // Restore any forwarded dialog messages
        //

        restoreForwardedDialogMessages();

        mFormName = getParameter("_FORM");
        String formEvent = getParameter("_FORMEVENT");
        String formSubmitButton = getParameter("_FORM_SUBMIT_BUTTON");
        mRootRegionCode         = rootRegionCode;
        
        //resolve the application id from a JRAD reference
        if( JRAD2AKMapper.getInstance().isJRADReference( mRootRegionCode))
            mRootRegionApplicationId = JRAD2AKMapper.getInstance().getAppId( this, mRootRegionCode).toString();
        else
            mRootRegionApplicationId= rootRegionApplicationId;

        //
        // add session objects to page context as a named data object
        //

        Dictionary map = new ArrayMap(4);

        map.put("ServletContext", servletContext);
        map.put("HttpSession", session);
        map.put("HttpServletRequest", request);
        map.put("HttpServletResponse", response);

        putNamedDataObject("_SessionParameters", new DictionaryData(map));

        //
        // Check if Apps Called with FORM event
        if (formEvent != null){
            putParameter(formEvent, "");
        }

        if (formSubmitButton != null)
        {
          //
          // put the parameter in unless ignoreSubmitButtonValue is "Y"
          //
          if ("Y".equals(getParameter("ignoreSubmitButtonValue")))
          {
            removeParameter("ignoreSubmitButtonValue");
          }
          else if (formSubmitButton != null)
          {
            putParameter(formSubmitButton, "");
          }
        }
        
        //
        // check if Launching a new function
        //
        String oaFuncFromSession = (String)this.mSession.getValue("OAFunc");
        if (oaFuncFromSession != null)
        {
          putParameter("FWKPageExecutionFunction", oaFuncFromSession);
          this.mSession.removeValue("OAFunc");
        }

       } 
       catch (Exception mainException)
       {
           String bc4jSession = null;

           //make sure the session is released back to pool.
           try
           {
            if (mBc4jSessionCookie == null)
            {
              bc4jSession = this.getTransactionId();
              mBc4jSessionCookie= (OASessionCookie)getSessionStore(bc4jSession,mSession).get("BC4J_SESSION_COOKIE");
            }
           }catch (Exception e)
           {
             //do nothing.
           }
           finally
           {
             if (mBc4jSessionCookie != null)
             {
               OAPageBean.releaseRootApplicationModule(mBc4jSessionCookie, mSession, mRequest);            
             }
           } 
           //remove the session cookie from the session store
           try
           {
            if (bc4jSession == null)
            {
                bc4jSession = getTransactionId();
            }
           } catch (Exception e)
           {
             //do nothing.
             
           }
           finally
           {
             if (bc4jSession != null)
               getSessionStore(bc4jSession,mSession).remove("BC4J_SESSION_COOKIE");
           }

           if (mainException instanceof OARedirectException &&
               ((OARedirectException)mainException).getRedirectURL()!= null){
                 throw (OARedirectException)mainException;
            } else {
                throw OAException.wrapperException(mainException);
            }
       }
       
    putFactoryAttribute(OAWebBeanFactoryImpl.TREE_BEANS_REGION_CODES, new ArrayList());
    putFactoryAttribute(OAWebBeanFactoryImpl.TREE_BEANS_HASH, new HashMap());
     
    LafUtils.registerCustomLookAndFeels(this);

        //for all elements listed in multiChoiceElementsInPGFV,
        //following puts their values from request into validatedFormParameters
        String rawMultiChoiceElements = getParameter("multiChoiceElementsInPGFV");
        if(rawMultiChoiceElements != null && !"".equals(rawMultiChoiceElements)){
            String[] multiChoiceElementsList = rawMultiChoiceElements.split(";");
            if(multiChoiceElementsList.length > 0){
                for(int count = 0;count < multiChoiceElementsList.length; count++){
                    String multiChoiceElement = multiChoiceElementsList[count];
                    if(multiChoiceElement != null && !"".equals(multiChoiceElement)){
                        String multiChoiceElementValue = mRequest.getParameter(multiChoiceElement);
                        if(multiChoiceElementValue!=null){
                            validatedFormParameters.put(multiChoiceElement, multiChoiceElementValue);
                        }
                    }
                }
            }
        }
    }
    /**
     * Used to return the RootRegionCode
     */
    public String getRootRegionCode()
    {
      if(useProxy){
          if(proxyRegionCode!=null && !"".equals(proxyRegionCode)){
              return proxyRegionCode;
          }
      }
      return mRootRegionCode;
    }

    /**
     * Returns the RootRegionApplicationId associated with the page
     */
    public String getRootRegionApplicationId()
    {
      if(useProxy){
          return (proxyApplicationId!=null && !"".equals(proxyApplicationId)) ? proxyApplicationId : mRootRegionApplicationId;
      }
        return mRootRegionApplicationId;
    }
    
    /**
     * Returns the ServletContext object associated with this request.
     */
      protected ServletContext getServletContext(){return mServletContext;}

     protected PageContext getJspPageContext(){return mJspPageContext;}

    /**
     * Returns the HttpSession object associated with this request.
     */
     protected HttpSession getSession(){return mSession;}

    /**
     * Returns the HttpServletRequest associated with this request.
     */
     protected HttpServletRequest getRequest(){return mRequest;}

    /**
     * Returns the HttpServletResponse associated with this request.
     */
     protected HttpServletResponse getResponse(){return mResponse;}

    /**
     * Returns the JspWriter for the response associated with this request.
     */
     protected PrintWriter getOut(){return mOut;}
    
    /**
     * Returns the rendering context associated with this request.
     */    
    public OARenderingContext getRenderingContext(){return mCaboRenderingContext;}
    
  /**
     * Returns the relative URI of the request.
     */
    public String getRequestURI()
    {return  this.mRequest.getRequestURI();}
}
