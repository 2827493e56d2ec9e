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
import java.io.Serializable;
import java.util.Enumeration;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.bali.share.collection.CompoundEnumeration;
import oracle.cabo.ui.data.DataObject;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Random;
import oracle.adf.mds.MDSContext;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageBoxBean;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.ServletRequestDataSet;
import com.sun.java.util.collections.Set;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.jdbc.OracleCallableStatement;
import java.io.File;
import java.io.FileOutputStream;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.share.agent.HttpAgents;
import oracle.jbo.Transaction;
import oracle.jbo.common.JBOClass;
import oracle.apps.fnd.functionSecurity.DataContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Menu;
import oracle.apps.fnd.functionSecurity.NavigationContext;
import oracle.apps.fnd.functionSecurity.Node;
import javax.servlet.ServletRequest;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFlex;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.jbo.common.Diagnostic;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHideShow;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;
import oracle.cabo.ui.partial.PartialPageRendererUtils;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.StringTokenizer;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.table.OAGanttBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.security.HMAC;
import oracle.apps.fnd.security.HTMLProcessor;
import oracle.apps.fnd.security.PrivateKey;
import oracle.jdbc.OraclePreparedStatement;
import java.io.InputStream;
import java.io.OutputStream;
import javax.servlet.http.HttpUtils;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.gfm.GenericFileManager;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.cabo.share.util.MultipartFormItem;
import oracle.jbo.domain.BlobDomain;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.cabo.style.CSSStyle;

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
          mCompatibilityMode = oatxn.getSpecificProfile("FND_FWK_COMPATIBILITY_MODE", (String) null, rootRegionApplicationId, (String) null);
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


  // Row data and current row index of a table in the request.
  private class TableDataInfo
  {
    private OAServletRequestDataSet tableData;

    private int tableIndex;
  }

  /**
   * @see oracle.apps.fnd.framework.webui.OAPageContext#getParameter(String)
   */
  public String getParameter(String name)
  {
    // The proxy map is consulted only when useProxy is set and it holds the name. It then answers
    // alone: a null entry returns null and the request is never read.
    if (useProxy && !paramsToNotReadFromProxy.contains(name) &&
        proxyUrlparams != null && proxyUrlparams.containsKey(name))
    {
        Object val = proxyUrlparams.get(name) ;
        if (val != null)
        {
            // This marker means the entry was removed, so the parameter reads as null rather than
            // as the marker text.
            if ( (val instanceof String) && val.toString().equals("-9999-DEADENTRY-9999-") )
                return null;            

            return convertParamValue(val.toString());
        }
        else
            return null ;
    }
    
    // Always perform security checks
    return getParameter(name, false);
  }

  /**
    Returns the value of a single parameter, looked up in the extra
    parameters, the cached parameters, multi-part form or portlet form
    parameters and finally the HTTP request.
    @param name the name of the parameter.
    @param suppressSecurity passed on to the security check.
    @return the value of the paramater as a String.
   */
  String getParameter(String name, boolean suppressSecurity)
  {
    // First the secondary parameters.
    if (mExtraParameters != null)
    {
      // Extra parameters take precedence over the cache and the request, and their values skip
      // checkSecurity and scanParam.
      Object o = mExtraParameters.get(name);
      if (o != null)
      {
          if ( (o instanceof String) && o.toString().equals("-9999-DEADENTRY-9999-") )
              return null;            

          return convertParamValue(o.toString());
      }
    }

    // Now the cached parameters.
    Object o = mCachedParameters.get(name);
    // A cache hit returns before any security check, so each name is checked only on its first
    // read (see the caching rule below).
    if (o != null)
    {
      // If we get a "*@_NULL_VALUE_$*", then return null 
      return (String) ( o == "*@_NULL_VALUE_$*" ? null : o.toString());
    }

    String val = null;
    // If the old-to-new name mapping applies, lookupParam becomes the new name. The security
    // check, the scan and the cache entry then all use the name actually read.
    String lookupParam = name;

    // Multi-part forms.
    if (isMultiPartFormRequest())
    {
      // When a request is both multi-part and a portlet edit submit, the portlet lookup below
      // replaces this value, even with null.
      val = (String) mMultiPartFormParameters.get(name);
    }

    // Portlet form submit.
    if (isPortletRenderModeEdit())
    {
      // The portlet form parameters are loaded from the session once per page context. If the
      // attribute is absent, the field stays null and the load is retried on the next call.
      if (mPortletFormParameters == null)
        mPortletFormParameters = (Hashtable)mSession.getAttribute("portFrmSubParamKey") ;

      if (mPortletFormParameters != null)
        val = (String)mPortletFormParameters.get(name);
    }

    // Next from the real request.
    if (val == null)
    {
        // PDA agent requests are read through ServletRequestParameters
        val = (mIsAgentPDA) ? mServletRequestParameters.getParameter(name) : mRequest.getParameter(name);
        if (val == null)
      {
        // Fall back to the new name of an old parameter
        String oldToNewParam = (String) OAUrl.OldToNewParamMap.get(name);
        if ( oldToNewParam != null )
        {
            val = (mIsAgentPDA) ? mServletRequestParameters.getParameter(oldToNewParam) : mRequest.getParameter(oldToNewParam);          
            lookupParam = oldToNewParam;
        }
      }
    }

    // Order matters. The raw value is checked first, then converted, and only a non-null result is
    // scanned.
    val = convertParamValue(checkSecurity(lookupParam, val, suppressSecurity));
    if (val != null)
    {
      // scanParam sees the value before whitespace-only values are reduced to "".
      scanParam(lookupParam, val);
   }

    // A value of only whitespace becomes an empty String.
    if (val != null && val.trim().length() == 0)     
    {
        val = "";
    }

    // Values are cached except for URL parameters read inside validateParameters. Those are
    // re-read and re-checked on every call.
    if (!(isInsideValidateParameters()) || 
        !(isURLParameter(lookupParam)))
    {
       // If we can't find the parameter, we add the null value marker to the cache.
       if (val == null)
          mCachedParameters.put(lookupParam, "*@_NULL_VALUE_$*");
       else
          mCachedParameters.put(lookupParam, val);
    }

    return val;
  }
  
  
  /**
    Reads the given parameter from the request, checks it and
    decrypts it. A non-empty value without the "{!!" prefix is
    treated as a URL security breach.
    @param name the name of the parameter.
    @return the decrypted value of the parameter
   */
  public String getDecryptedParameter(String name)
  {
    // This is the same proxy precedence as getParameter(String). Proxy values are returned without
    // the "{!!" prefix rule or decryption.
    if (useProxy && !paramsToNotReadFromProxy.contains(name) &&
        proxyUrlparams != null && proxyUrlparams.containsKey(name))
    {
        Object val = proxyUrlparams.get(name) ;
        if (val != null)
        {
            if ( (val instanceof String) && val.toString().equals("-9999-DEADENTRY-9999-") )
                return null;            

            return convertParamValue(val.toString());
        }
        else
            return null ;
    }
      
    // Only the first value is used. Any further values of a repeated parameter are ignored.
    String[] values = (mIsAgentPDA) ? 
                 mServletRequestParameters.getParameterValues(name) : mRequest.getParameterValues(name);

    String value = null;
    // Use first value
    if (values != null && values.length > 0)
      value = values[0];

    value = checkSecurity(name, value);
    // Null and "" are returned without decryption. Any other value must carry the prefix, or the
    // call fails.
    if (value != null && !"".equals(value))
    {
      // An empty string is accepted as is; anything else must carry the prefix.
      if (!value.startsWith("{!!"))
      {
        // Level 6 is the same level that the diagnostic below is written at.
        if ( isLoggingEnabled(OAFwkConstants.UNEXPECTED) )
        {
          writeDiagnostics("getDecrypedParameter", "URL security breach at " + getCurrentUrl() + " on parameter " + name,
            OAFwkConstants.UNEXPECTED);
        }
        throw new OAException("FND", "FND_URL_SECURITY_BREACH",
          new MessageToken[] { new MessageToken("PARAM", name) });
      }
      // Only the three prefix characters are stripped: "{!!abc" is decrypted as "abc".
      value = decrypt(value.substring(3));
    }
    // The decrypted value is scanned, not the value with the prefix.
    if (value != null)
      scanParam(name, value);
    return value;
  }

  /**
   * Gets the value of a table row parameter.
   * @param columnName the column name of the the parameter.
   * @param tableName the name of the tableused as the prefix in the request paramaeter
   * @return the value of the paramater. Null if the row was not found or the column did not contain a value
   *
   */

  public String getTableParameter(String columnName, String tableName)
  {
    // This is only an initial capacity: two colons plus room for three index characters. For table
    // "T" and column "C" it is 7, enough for "T:C:0". Longer indexes let the buffer grow.
    int strLen = 2 + tableName.length() + columnName.length() + 3;
    StringBuffer finalName = new StringBuffer(strLen);

    // Generate the key name used for caching
    finalName.append(tableName).append(':').append(columnName).
      append(':').append(getTableRowIndex(tableName));

    if (mExtraParameters != null)
    {
      Object o = mExtraParameters.get(finalName.toString());
      if (o != null)
      {
          if ( (o instanceof String) && o.toString().equals("-9999-DEADENTRY-9999-") )
              return null;            

          return convertParamValue(o.toString());
      }
    }

    String value;
    if (isMultiPartFormRequest())
    {
      // The scan uses the name without the row index. The security check uses the full indexed
      // name.
      String origName = tableName + ":" + columnName;
      String fullName = finalName.toString();
      // Multi-part table values are found by the indexed name and returned without reading the
      // table row data below.
      value = (String) mMultiPartFormParameters.get(fullName);
      String origValue = value;

      value = convertParamValue(checkSecurity(fullName, value));

      if (value != null)
        scanParam(origName, value);
      return value;
    }

    // tableDataInfo is dereferenced unchecked, so getTableDataInfo must return a value for this
    // table.
    TableDataInfo tableDataInfo = getTableDataInfo(tableName);

    DataObject viewObject =
      (DataObject) tableDataInfo.tableData.getItem(tableDataInfo.tableIndex);

    if (viewObject != null)
    {
      strLen = 2 + tableName.length() + columnName.length() + 3;
      finalName = new StringBuffer(strLen);
      finalName.append(tableName).append(":").append(columnName);
      String origName = finalName.toString();
      // This name uses tableDataInfo.tableIndex, not getTableRowIndex, for both the security check
      // and the row lookup.
      finalName.append(":").append(String.valueOf(tableDataInfo.tableIndex));

      // The column value is cast to String, so a row holding a non-String value in this column
      // throws ClassCastException.
      value = (String) viewObject.selectValue(null, columnName);
      value =
        convertParamValue(checkSecurity(finalName.toString(), (String) value));
      if (value != null)
        scanParam(origName, value);
    }
    else
    {
      // A missing row yields null; it is not treated as an error.
      value = null;
    }
    return value;
  }

  // Reads a table file upload parameter with the same security checks
  Object getTableFileParameter(String columnName, String tableName,
    String fileParamName)
  {
    StringBuffer finalName = new StringBuffer();
    finalName.append(tableName).append(':').append(columnName);
    String origName = finalName.toString();

    // Generate the key name used for caching
    finalName.append(':').append(getTableRowIndex(tableName));

    // File upload data is a named data object whose key is the indexed table:column:row name.
    DictionaryData dd =
      (DictionaryData) (this.getNamedDataObject(finalName.toString()));

    Object value;

    if (dd != null)
    {
      value = dd.selectValue(null, fileParamName);
      // Only String values are checked and scanned. Any other value, and null, is returned as
      // read.
      if (value != null && value instanceof String)
      {
        // Prepare checkSecurity
        StringBuffer secColName = new StringBuffer(tableName);
        // The security name inserts "_oafileUpload" before the row index, for example
        // "Emp:Doc_oafileUpload:2" for column Doc, row 2.
        secColName.append(':').append(columnName)
          .append("_oafileUpload").append(':')
          .append(getTableRowIndex(tableName));

        value =
          convertParamValue(checkSecurity(secColName.toString(), ((String) value)));
        if (value != null)
          scanParam(origName, (String) value);
      }
    }
    else
    {
      value = null;
    }

    return value;
  }

  /**
   * Gets a list of all request parameter names, including the extra
   * and multi-part form parameters.
   * @return Names of the request parameters
   */
  public Enumeration getParameterNames()
  {
    // First the normal parameters
    Enumeration httpEnum = null;

    // composite parameter
    if (mExtraParameters != null && mExtraParameters.keys() != null)
    {
      // Extra parameter names follow the request names, so a name present in both is listed twice.
      httpEnum = (mIsAgentPDA) ? mServletRequestParameters.getParameterNames() : mRequest.getParameterNames();
      httpEnum =
      new CompoundEnumeration(httpEnum, mExtraParameters.keys());
    }
    else
    {
      httpEnum = (mIsAgentPDA) ? mServletRequestParameters.getParameterNames() : mRequest.getParameterNames();
    }

    if (isMultiPartFormRequest())
    {
      // Multi-part names are appended after all other names and may also repeat.
      return new CompoundEnumeration(httpEnum, mMultiPartFormParameters.keys());
    }

    return httpEnum;
  }

  /**
   * Gets all values of a parameter, each passed through the
   * security check.
   *
   * @return the checked values of the parameter
   */
  public String[] getParameterValues(String name)
  {
    // First check secondary
    if (mExtraParameters != null)
    {
      // An extra parameter yields a one-element array and skips the security check and scan.
      Object o = mExtraParameters.get(name);
      if (o != null)
      {
          String[] single = new String[1];
          single[0] = convertParamValue(o.toString());
          return single;
      }
    }

    // Get the appropriate array of values
    String[] values = null;
    String[] returnValues = null;

    // Multi-part form.
    String lookupParam = name;

    if (isMultiPartFormRequest())
    {
      // A multi-part form yields at most one value per name here.
      values = new String[1];
      values[0] = (String) mMultiPartFormParameters.get(name);
    }

    // The request is read when the multi-part lookup had no value or was not done.
    if ((values == null) || (values[0] == null))
    {
      values = (mIsAgentPDA) ? 
                  mServletRequestParameters.getParameterValues(name) : mRequest.getParameterValues(name);
      
      // The old-to-new name fallback applies only when the request has no value at all under the
      // given name.
      if (values == null || values.length == 0)
      {
        // Fall back to the new name of an old parameter
        String oldToNewParam = (String) OAUrl.OldToNewParamMap.get(name);
        if ( oldToNewParam != null )
        {
            values = (mIsAgentPDA) ? mServletRequestParameters.getParameterValues(oldToNewParam) : mRequest.getParameterValues(oldToNewParam);
            
            lookupParam = oldToNewParam;
        }
        
      }
    }
    if (values != null)
    {
      returnValues = new String[values.length];

      if (values.length == 1)
      {
        // A single value goes through the two-argument check; several values are each checked with
        // the flag set to false.
        returnValues[0] = checkSecurity(lookupParam, values[0]);
        returnValues[0] = convertParamValue(returnValues[0]);
      }
      else
      {
        for (int i = 0, n = values.length; i < n; i++)
        {
          returnValues[i] = checkSecurity(lookupParam, values[i], false);
          returnValues[i] = convertParamValue(returnValues[i]);
        }
      }

      // All values are scanned in one call under the name actually read. An element may be null if
      // the check or conversion returned null.
      scanParams(lookupParam, returnValues);
    }

    return returnValues;
  }

  /**
   * Method putParameter adds a new parameter to the servlet request.
   *
   * @param    name                the name
   * @param    value               the value
   *
   */
  public void putParameter(String name, Object value)
  {
    // The map is created on first use. A null name is ignored without error, and the map is still
    // created.
    if (mExtraParameters == null)
      mExtraParameters = new ArrayMap();
    if (name != null)
      mExtraParameters.put(name, value);
  }


  /**
   * Method getExtraParameters returns the extra parameters.
   * @return                   Dictionary
   */
  Dictionary getExtraParameters()
  {
    return mExtraParameters;
  }

  /**
     @param connectionId the id of the transaction.
   */
  static Dictionary getSessionStore(String connectionId, HttpSession session)
  {
    return OAHttpSessionManager.getSessionStore(connectionId, session);
  }

  /**
   * Returns the place in the session where session objects are stored.
   *
   * @param   connectionId
   */
  Dictionary getSessionStore(String connectionId)
  {
    // The store is fetched once per page context and reused until setSessionStore clears it.
    if (mSessionStore == null)
    {
      mSessionStore = mSessionManager.getSessionStore(connectionId);
    }
    return mSessionStore;
  }

  /**
     Stores the values from sessionStore in the HttpSession.
     @param connectionId the id of the transaction.
   */
  void setSessionStore(String connectionId, Dictionary sessionStore)
  {
    mSessionManager.setSessionStore(connectionId, sessionStore);

    // Reload the session store on next access.
    mSessionStore = null;
  }

  /**
   * Removes the session store of the given transaction in test modes.
   * @param connectionId
   */
  void removeSessionStoreForTestModes(String connectionId)
  {
    mSessionManager.removeSessionStoreForTestModes(connectionId);
  }

  /**
   * Removes the raw session values of the current transaction in test modes.
   */
  void removeSessionValuesRawForTestModes()
  {
    mSessionManager.removeSessionValuesRawForTestModes(
      this.getTransactionId());
  }


  /**
   * @param session
   * @param connectionId
   */
  static Dictionary getTransientSessionStore(String connectionId,
    HttpSession session)
  {
    return OAHttpSessionManager.getTransientSessionStore(connectionId, session);
  }

  /**
   * Returns the place in the session where transient session objects are stored.
   *
   * @param   connectionId
   */
  Dictionary getTransientSessionStore(String connectionId)
  {
    return mSessionManager.getTransientSessionStore(connectionId);
  }

  /**
    Removes the transient session store of the given transaction in test modes.
    @param connectionId The transaction Id of the Transaction whose transient session store is
    to be removed.
   */
  void removeTransientSessionStoreForTestModes(String connectionId)
  {
    mSessionManager.removeTransientSessionStoreForTestModes(connectionId);
  }

  /**
     Removes all transient session values of the current transaction in test modes.
   */
  void removeTransientSessionValuesRawForTestModes()
  {
    mSessionManager.removeTransientSessionValuesRawForTestModes(
      this.getTransactionId());
  }

  /**
   * Removes the uncertified session store of the given transaction in test modes.
   *
   * @param connectionID The transaction ID whose uncertified data is removed.
   */
  void removeUncertifiedSessionStoreForTestModes(String connectionID)
  {
    mSessionManager.removeUncertifiedSessionStoreForTestModes(connectionID);
  }


  /**
   * Removes all uncertified session data in test modes.
   */
  void removeUncertifiedSessionValuesRawForTestModes()
  {
    mSessionManager.removeUncertifiedSessionValuesRawForTestModes();
  }

  /**
   * Gets a single value from the session store using the specified
   * name.
   * @param name the name of the paramater to get.
   * @return the value of the name parameter
   */
  public Object getSessionValue(String name)
  {
    return (getSessionStore(getTransactionId()).get(name));
  }

  /**
   * Gets a single value from the session using the specified
   * name without calling the various setters on this page context object.
   * State, node and selection values are read from the session
   * attributes of the WebAppsContext first.
   * @param name the name of the paramater to get.
   * @return the value of the name parameter
   */
  public Object getSessionValueRaw(String name)
  {
      // Any name containing one of these substrings is routed here, for example "myStateKey" does
      // not match but "mystatekey" does, since the match is case-sensitive.
      if( name.contains("state") || name.contains("node") || name.contains("selection") )
      {
        // Unlike the transaction value methods, this path does not guard against a null root
        // application module.
        OADBTransactionImpl dbTxn = (OADBTransactionImpl)this.getRootApplicationModule().getOADBTransaction();
        WebAppsContext webCtx = (WebAppsContext)dbTxn.getAppsContext();
        // The attribute key is the decimal text of name.hashCode().
        String key = String.valueOf(name.hashCode());
        String val = webCtx.getSessionAttribute(key, true);
         // A returned value equal to the key counts as not found, and the lookup falls through to
         // the session manager.
         if(!key.equals(val))
         {
           return(val);
         }
      }
    return (mSessionManager.getSessionValueRaw(name));
  }

  /**
   * Puts a single value from the session using the specified
   * name.
   * @param name the name of the paramater to get.
   * @param value the value of the paramater to get.
   */
  public void putSessionValue(String name, String value)
  {
    getSessionStore(getTransactionId()).put(name, value);
  }

  /**
   * Method putSessionValue ...
   *
   * @param    name                a  String
   * @param    value               a  Number
   *
   */
  public void putSessionValue(String name, Number value)
  {
    getSessionStore(getTransactionId()).put(name, value);
  }

  /**
   * Method putSessionValue ...
   *
   * @param    name                a  String
   * @param    value               a  Number
   *
   */
  public void putSessionValue(String name, oracle.jbo.domain.Number value)
  {
    getSessionStore(getTransactionId()).put(name, value);
  }

  /**
   * Method putSessionValue ...
   *
   * @param    name                a  String
   * @param    value               a  Date
   *
   */
  public void putSessionValue(String name, java.util.Date value)
  {
    getSessionStore(getTransactionId()).put(name, value);
  }

  /**
   * Method putSessionValue ...
   *
   * @param    name                a  String
   * @param    value               a  Date
   *
   */
  public void putSessionValue(String name, oracle.jbo.domain.Date value)
  {
    getSessionStore(getTransactionId()).put(name, value);
  }

  /**
   * Method putSessionValue ...
   * 
   * @param    name                a  String
   * @param    value               an Object
   *
   */
  void putSessionValue(String name, Object value)
  {
    // Only checked in developer mode.
    if (isDeveloperMode())
    {
      // Non-serializable values are reported only in developer mode. Otherwise they are stored
      // without any check.
      if (!(value instanceof Serializable))
      {
        String errMsg = 
          "The OA passivation framework coding standard has been violated.  " +
        "OAPageContext.putSessionValue has been called with a non-serializable object value for name = " +
        name +
        ".  An attempt to put a non-serializable object on the session has been made in the following call stack: "
          + OACommonUtils.getCallStack();
        raiseDeveloperException(errMsg);
      }
    }

    getSessionStore(getTransactionId()).put(name, value);
  }

  /**
   * Sets a single value on the current HttpSession using the specified
   * name.
   * @param name the name of the paramater to set.
   * @param value the value of the paramater to set.
   */
  public void putSessionValueRaw(String name, Object value)
  {
    // Only checked in developer mode.
    if (isDeveloperMode())
    {
      if (!(value instanceof Serializable))
      {
        String errMsg = 
          "The OA passivation framework coding standard has been violated.  " +
        "OAPageContext.putSessionValueRaw has been called with a non-serializable object value for name = " +
        name +
        ".  An attempt to put a non-serializable object on the session has been made in the following call stack: "
          + OACommonUtils.getCallStack();
        raiseDeveloperException(errMsg);
      }
    }
    
    // String values of state, node and selection keys are mirrored in the WebAppsContext session attributes
    if( name.contains("state") || name.contains("node") || name.contains("selection") )
    {
      OADBTransactionImpl dbTxn = (OADBTransactionImpl)this.getRootApplicationModule().getOADBTransaction();
      WebAppsContext webCtx = (WebAppsContext)dbTxn.getAppsContext();
      // Only String values are mirrored to the WebAppsContext. Other values are stored only
      // through the session manager.
      if(value instanceof String)
      { 
        webCtx.setSessionAttribute(String.valueOf(name.hashCode()), (String)value);
      }
    }
    mSessionManager.putSessionValueRaw(name, value);
  }


  /**
   * Removes a single value from the session store using the specified
   * name.
   * @param name the name of the parameter to remove.
   */
  public void removeSessionValue(String name)
  {
    getSessionStore(getTransactionId()).remove(name);
  }

  /**
   * Removes a single value on the current HttpSession using the specified
   * name.
   * @param name the name of the paramater to set.
   */
  public void removeSessionValueRaw(String name)
  {
    // Also clear the WebAppsContext session attribute of state, node and selection keys
    if( name.contains("state") || name.contains("node") || name.contains("selection") ) 
    {
      OADBTransactionImpl dbTxn = (OADBTransactionImpl)this.getRootApplicationModule().getOADBTransaction();
      WebAppsContext webCtx = (WebAppsContext)dbTxn.getAppsContext();
      // Setting the attribute to null clears the mirrored copy, so a later raw read falls through
      // to the session manager.
      webCtx.setSessionAttribute(String.valueOf(name.hashCode()), null);
    }

    mSessionManager.removeSessionValueRaw(name);
  }

  /**
   * Gets an object from the session without every triggering its setter
   * methods.
   * @param session to save the Object in.
   * @param name the name of the paramater to get.
   * @return the value of the name parameter
   */
  static Object getSessionValueRaw(HttpSession session, String name)
  {
    return OAHttpSessionManager.getSessionValueRaw(session, name);
  }

  /**
   * Saves an object to the given session.
   * @param session to save the Object in.
   * @param name the name of the paramater to get.
   * @param value the object to save.
   */
  static void putSessionValueRaw(HttpSession session, String name,
    Object value)
  {
    // Only checked in developer mode.
    if (isDeveloperMode(session))
    {
      if (!(value instanceof Serializable))
      {
        String errMsg = 
          "The OA passivation framework coding standard has been violated.  " +
        "OAPageContext.putSessionValueRaw has been called with a non-serializable object value for name = " +
        name +
        ".  An attempt to put a non-serializable object on the session has been made in the following call stack: "
          + OACommonUtils.getCallStack();
        // With no page context to register the error on, developer mode throws here instead.
        throw new OAException(
          "(This developer mode error is thrown instead of being registered due to the lack of the page context object.)  " +
          errMsg);
      }
    }

    // Outside developer mode, non-serializable values are stored without a check.
    OAHttpSessionManager.putSessionValueRaw(session, name, value);
  }


  /**
   * Removes an object on the current HttpSession using the specified
   * name.
   * @param session to save the Object in.
   * @param name the name of the paramater to set.
   */
  static void removeSessionValueRaw(HttpSession session, String name)
  {
    OAHttpSessionManager.removeSessionValueRaw(session, name);
  }


  /**
   * Gets a list of the names of all session objects for the
   * current transaction.
   */
  public String[] getSessionValueNames()
  {
    return (mSessionManager.getSessionValueNames(this.getTransactionId()));
  }

  /**
   * Gets a list of the names of all transient session objects for the
   * current transaction.
   */
  public String[] getTransientSessionValueNames()
  {
    return mSessionManager.getTransientSessionValueNames(this.getTransactionId());
  }

  public Object getTransientSessionValue(String name)
  {
    return (getTransientSessionStore(getTransactionId()).get(name));
  }

  public void putTransientSessionValue(String name, Object value)
  {
    getTransientSessionStore(getTransactionId()).put(name, value);
  }

  public void removeTransientSessionValue(String name)
  {
    getTransientSessionStore(getTransactionId()).remove(name);
  }

  /**
  * Gets an object from the transient session without every
  * triggering its setter methods.
  * @return the value of the name parameter
  */
  Object getTransientSessionValueRaw(String name)
  {
    return mSessionManager.getTransientSessionValueRaw(name);
  }

  /**
   * Saves an object to the transient session.
   * @param name the name of the paramater to get.
   * @param value the object to save.
   */
  void putTransientSessionValueRaw(String name, Object value)
  {
    mSessionManager.putTransientSessionValueRaw(name, value);
  }


  /**
   * Removes an object on the current transient session using the specified
   * name.
   * @param name the name of the paramater to set.
   */
  void removeTransientSessionValueRaw(String name)
  {
    mSessionManager.removeTransientSessionValueRaw(name);
  }

  /**
   * Gets an object from the transient session without every
   * triggering its setter methods.
   * @param session to save the Object in.
   * @param name the name of the paramater to get.
   * @return the value of the name parameter
   */
  static Object getTransientSessionValueRaw(HttpSession session, String name)
  {
    return OAHttpSessionManager.getTransientSessionValueRaw(session, name);
  }

  /**
   * Saves an object to the transient session of the given HTTP session.
   * @param session the HTTP session to put the value on.
   * @param name the name of the paramater to get.
   * @param value the object to save.
   */
  static void putTransientSessionValueRaw(HttpSession session, String name,
    Object value)
  {
    OAHttpSessionManager.putTransientSessionValueRaw(session, name, value);
  }


  /**
   * Removes an object on the current session using the specified
   * name.
   * @param session the HTTP session to remove the value from.
   * @param name the name of the paramater to set.
   */
  static void removeTransientSessionValueRaw(HttpSession session, String name)
  {
    OAHttpSessionManager.removeTransientSessionValueRaw(session, name);
  }


  public Object getSessionValueDirect(String name)
  {
    // These read and write the HttpSession directly, bypassing the per-transaction session store.
    // getValue, putValue and removeValue are the older servlet names for the attribute methods.
    return this.mSession.getValue(name);
  }

  public void putSessionValueDirect(String name, Object value)
  {
    this.mSession.putValue(name, value);
  }

  public void removeSessionValueDirect(String name)
  {
    this.mSession.removeValue(name);
  }

  public Object getTransactionValue(String name)
  {
    // If there is no root application module, the value reads as null rather than failing.
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return null.
    if (appMod == null) return null;
    return appMod.getOADBTransaction().getValue(name);
  }

  public void putTransactionValue(String name, String value)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return.
    if (appMod == null) return;
    appMod.getOADBTransaction().putValue(name, value);
  }


  public void putTransactionValue(String name, Number value)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return.
    if (appMod == null) return;
    appMod.getOADBTransaction().putValue(name, value);
  }


  public void putTransactionValue(String name, oracle.jbo.domain.Number value)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return.
    if (appMod == null) return;
    appMod.getOADBTransaction().putValue(name, value);
  }


  public void putTransactionValue(String name, java.util.Date value)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return.
    if (appMod == null) return;
    appMod.getOADBTransaction().putValue(name, value);
  }


  public void putTransactionValue(String name, oracle.jbo.domain.Date value)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return.
    if (appMod == null) return;
    appMod.getOADBTransaction().putValue(name, value);
  }


  public void removeTransactionValue(String name)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return.
    if (appMod == null) return;
    appMod.getOADBTransaction().removeValue(name);
  }

  /**
   * Method putTransactionTransientValue ...
   *
   * @param    name                a  String
   * @param    value               a  Object
   *
   */
  public void putTransactionTransientValue(String name, Object value)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return.
    if (appMod == null) return;
    // The transaction must be an OADBTransactionImpl for the transient value methods, or the cast
    // throws.
    OADBTransactionImpl txn =
      (OADBTransactionImpl)appMod.getOADBTransaction();
    txn.putTransientValue(name, value);
  }

  /**
   * Method getTransactionTransientValue ...
   *
   * @param    name                a  String
   *
   * @return   Object
   *
   */
  public Object getTransactionTransientValue(String name)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return null.
    if (appMod == null) return null;
    OADBTransactionImpl txn =
      (OADBTransactionImpl)appMod.getOADBTransaction();
    return txn.getTransientValue(name);
  }

  /**
   * Method removeTransactionTransientValue ...
   *
   * @param    name                a  String
   *
   */
  public void removeTransactionTransientValue(String name)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return.
    if (appMod == null) return;
    OADBTransactionImpl txn =
      (OADBTransactionImpl)appMod.getOADBTransaction();
    txn.removeTransientValue(name);
  }

  public Object getSessionTxValue(String name)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return null.
    if (appMod == null) return null;
    // This reads the same transaction store as getTransactionValue.
    return appMod.getOADBTransaction().getValue(name);
  }

  public void putSessionTxValue(String name, String value)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return.
    if (appMod == null) return;
    // This writes the same transaction store as putTransactionValue.
    appMod.getOADBTransaction().putValue(name, value);
  }
 
  @Override
  public Object getWebBeanValue(OAWebBean webbean, String viewObjectName)
  {
    return getWebBeanValue(getApplicationModule(webbean), viewObjectName);
  }

  Object getWebBeanValue(OAApplicationModule am, String viewObjectName)
  {
    if(am == null)
    {
      return null;
    }
    OADictionaryData dataDict = (OADictionaryData)getNamedDataObject(am.getFullName());
    return dataDict == null ? null : dataDict.selectValue(null, viewObjectName);
  }

  @Override
  public Enumeration getWebBeanValueNames(OAWebBean bean)
  {
	  return getWebBeanValueNames(getApplicationModule(bean));
  }
  
  Enumeration getWebBeanValueNames(OAApplicationModule am)
  {
    if(am == null)
    {
      return null;
    }
    OADictionaryData dataDict = (OADictionaryData)getNamedDataObject(am.getFullName());
    return dataDict == null ? null : dataDict.keys();
  }
  
  @Override
  public void putWebBeanValue(OAWebBean webbean, String viewObjectName, Object value)
  {
    putWebBeanValue(getApplicationModule(webbean), viewObjectName, value);
  }

  @Override
  public void putWebBeanValue(OAWebBean webbean, String viewObjectName, String value)
  {
    putWebBeanValueInDataObject(getApplicationModule(webbean), viewObjectName, value);
  }

  @Override
  public void putWebBeanValue(OAWebBean webbean, String viewObjectName, Number value)
  {
    putWebBeanValueInDataObject(getApplicationModule(webbean), viewObjectName, value);
  }

  @Override
  public void putWebBeanValue(OAWebBean webbean, String viewObjectName, oracle.jbo.domain.Number value)
  {
    putWebBeanValueInDataObject(getApplicationModule(webbean), viewObjectName, value);
  }

  @Override
  public void putWebBeanValue(OAWebBean webbean, String viewObjectName, Date value)
  {
    putWebBeanValueInDataObject(getApplicationModule(webbean), viewObjectName, value);
  }

  @Override
  public void putWebBeanValue(OAWebBean webbean, String viewObjectName, oracle.jbo.domain.Date value)
  {
    putWebBeanValueInDataObject(getApplicationModule(webbean), viewObjectName, value);
  }

  void putWebBeanValue(OAApplicationModule am, String viewObjectName, Object value)
  {
    putWebBeanValueInDataObject(am, viewObjectName, value);
  }

  // Stores the value in the named data object keyed by the AM's full name,
  // creating that data object on first use.
  private void putWebBeanValueInDataObject(OAApplicationModule am, String viewObjectName, Object value)
  {
    if(am == null)
    {
      return;
    }
    String amName = am.getFullName();
    OADictionaryData dataDict = (OADictionaryData)getNamedDataObject(amName);
    if (dataDict == null)
    {
      // The dictionary is keyed by the AM's full name, so values put through different beans of
      // the same AM share one dictionary.
      dataDict = new OADictionaryData(new ArrayMap());
      putNamedDataObject(amName, dataDict);
    }
    dataDict.put(viewObjectName, value);
  }

  @Override
  public void removeWebBeanValue(OAWebBean webbean, String viewObjectName)
  {
    removeWebBeanValue(getApplicationModule(webbean), viewObjectName);
  }

  void removeWebBeanValue(OAApplicationModule am, String viewObjectName)
  {
    if(am == null)
    {
      return;
    }
    OADictionaryData dataDict = (OADictionaryData)getNamedDataObject(am.getFullName());
    if (dataDict != null)
    {
      dataDict.put(viewObjectName, null);
    }
  }

  @Override
  public DataObject getNamedDataObject(String dataObjectName)
  {
    DataObject obj;
    obj = (DataObject)getNamedDataObjectDictionary().get(dataObjectName);
    
    // With passivation the non view object data lives in the transaction. When the per-request
    // dictionary has no entry, it is rebuilt from the transaction.
    if (OAPassivationUtils.isPassivationEnabled() && 
        (obj == null) &&
        "_NON_VIEW_OBJECT_DATA".equals(dataObjectName) &&
        (mRootAppMod != null)) {
      // With passivation the non view object data dictionary is kept in
      // the transaction, so restore it from there.
      OADBTransactionImpl txn = (OADBTransactionImpl)mRootAppMod.getTransaction();
      if (txn != null) {
        ArrayMap dict = txn.getNonViewObjectDataDictionary();
        if (dict != null) {
          obj = new OADictionaryDataString(dict);
          // Cached so later lookups in this request do not rebuild it.
          getNamedDataObjectDictionary().put(dataObjectName, obj);
        }
      }
    } 

    // A data object whose view object is dangling is removed for good. Callers get null, as if it
    // had never been stored.
    if((obj instanceof OADictionaryDataViewObject) && 
       ((OADictionaryDataViewObject)obj).isViewObjectDangling())
    {
      // The view object behind this data object is gone, so drop the
      // data object and return null.
       removeNamedDataObject(dataObjectName);

      return null;
    }
    return obj;
  }

  @Override
  public Enumeration getDataObjectNames()
  {
    return getNamedDataObjectDictionary().keys();
  }

  @Override
  public void putNamedDataObject(String dataObjectName, DataObject value)
  {
    getNamedDataObjectDictionary().put(dataObjectName, value);
    
    // Keeps the transaction copy in step with the dictionary for the non view object data. A value
    // stored under that name must be an OADictionaryData, because of the cast. A null value clears
    // the transaction copy.
    if (OAPassivationUtils.isPassivationEnabled() && 
        "_NON_VIEW_OBJECT_DATA".equals(dataObjectName)) {
      if (mRootAppMod != null) {
        OADBTransactionImpl txn = (OADBTransactionImpl)mRootAppMod.getTransaction();
        if (txn != null) {
          txn.setNonViewObjectDataDictionary((value == null ? null : ((OADictionaryData)value).mData));
        }
      }
    }
  }

  @Override
  public void removeNamedDataObject(String dataObjectName)
  {
    getNamedDataObjectDictionary().remove(dataObjectName);
    
    if (OAPassivationUtils.isPassivationEnabled() && 
        "_NON_VIEW_OBJECT_DATA".equals(dataObjectName)) {
      if (mRootAppMod != null) {
        OADBTransactionImpl txn = (OADBTransactionImpl)mRootAppMod.getTransaction();
        if (txn != null) {
          txn.setNonViewObjectDataDictionary(null);
        }
      }
    }
  }

  @Override
  public DataObject getStaticDataObject(String dataObjectName)
  {
    return (DataObject)getStaticDataObjectDictionary().get(dataObjectName);
  }

  @Override
  public Enumeration getStaticDataObjectNames()
  {
    return getStaticDataObjectDictionary().keys();
  }

  @Override
  public void putStaticDataObject(String dataObjectName, DataObject value)
  {
    getStaticDataObjectDictionary().put(dataObjectName, value);
  }

  @Override
  public void removeStaticDataObject(String dataObjectName)
  {
    getStaticDataObjectDictionary().remove(dataObjectName);
  }

  @Override
  public DataObject getSessionNamedDataObject(String dataObjectName) 
  { 
    return (DataObject)getSessionNamedDataObjectDictionary().get(dataObjectName); 
  }
  
  @Override
  public Enumeration getSessionDataObjectNames() 
  { 
    return getSessionNamedDataObjectDictionary().keys(); 
  }
 
  @Override
  public void putSessionNamedDataObject(String dataObjectName, DataObject dataObject) 
  { 
    getSessionNamedDataObjectDictionary().put(dataObjectName, dataObject); 
  }
  
  @Override
  public void removeSessionNamedDataObject(String dataObjectName) 
  { 
    getSessionNamedDataObjectDictionary().remove(dataObjectName); 
  }
  
  @Override
  public Dictionary getDataObjectDictionary()
  {
    // Builds a new merged view on every call over the named, static and session dictionaries.
    return new OAMergedDictionary(getNamedDataObjectDictionary(), getStaticDataObjectDictionary(), getSessionNamedDataObjectDictionary());
  }

  @Override
  public int getTableRowIndex(String sourceName)
  {
    return getTableDataInfo(sourceName).tableIndex;
  }

  @Override
  public void setTableRowIndex(String sourceName, int rowIndex)
  {
    getTableDataInfo(sourceName).tableIndex = rowIndex;
  }

  @Override
  public int getTableSingleSelect(String sourceName)
  {
    // Returns -1 when no row is selected. A stored value that is not an integer string raises
    // NumberFormatException.
    Object selectValue = getTableDataInfo(sourceName).tableData.selectValue(null, "selected");
    if (selectValue != null) {
      return Integer.parseInt(selectValue.toString());
    }
    return -1;
  }

  @Override
  public ServletRequestDataSet getTableServletRequestDataSet(String name)
  {
    return getTableDataInfo(name).tableData;
  }

  @Override
  public int getTableSize(String sourceName)
  {
    return getTableDataInfo(sourceName).tableData.getLength(this);
  }
    
  // returns true if the request carries a redirect URL attribute, i.e. it was forwarded
  static boolean isRequestForward( HttpServletRequest request )
  {
    String attr
      = (String)request.getAttribute("oracle.apps.fnd.framework.OARequestRedirectUrl");
    
    if (attr == null)
      return false;
    else
      return true;
  }
    
  // returns true if this request is the result of a submission of a form
  @Override
  public boolean isFormSubmission()
  {
    return mIsFormSubmission;
  }

  static boolean isFormSubmission(HttpServletRequest request)
  {
    //check if this request is being forwarded or not
    boolean isRequestForward = isRequestForward(request);
    //check if the method is a POST...
    if (request.getMethod().equals("POST"))
      {
        // A multipart POST counts without the "_FORM" parameter. Any other request needs "_FORM".
        // In both cases a forwarded request counts only when it is a post from a dialog page to
        // its caller.
        if (isMultipartFormRequest(request))
          {
            //a multipart POST counts as a submission unless it was forwarded (posts from a dialog page to its caller always count)
            return (OADialogManager.isPostFromDialogPageToCaller(request) || !isRequestForward);          
          }
        
      }
    //otherwise the _FORM parameter is required, and the request must not be forwarded unless it is a post from a dialog page to its caller
    return ((request.getParameter("_FORM") != null) && (OADialogManager.isPostFromDialogPageToCaller(request) || !isRequestForward));
  }

  @Override
  public String getFormName()
  {
    return mFormName;
  }

  @Override
  public String getFormSubmitName()
  {
    return mFormName;
  }

  @Override
  public void setFormName(String formName) 
  { 
    mFormName = formName; 
  }
  
  @Override
  public String getFormSubmitId(String formName) 
  { 
    return (String)getSessionValue("_FORM_" + formName); 
  }
  
  @Override
  public String createFormSubmitId(String formName)
  {
    // One SecureRandom is created per session and reused for every form.
    Random random = (Random) getSessionValue("_RANDOM_GENERATOR");
    if (random == null) {
      random = new SecureRandom();
      putSessionValue("_RANDOM_GENERATOR", random);
    }
    // The id is the decimal text of a long and may be negative, e.g. "-4213".
    String formSubmitId = Long.toString(random.nextLong());
    // Overwrites the previous id for this form, so only the most recently created id matches
    // getFormSubmitId.
    putSessionValue("_FORM_" + formName, formSubmitId);
    return formSubmitId;
  } 

  @Override
  public String getMessage(String appShortName, String messageName, MessageToken[] messageTokens)
  {
    try
    {
      return OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)getRootApplicationModule().getTransaction(), appShortName, messageName, messageTokens);
    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e);
    }
  }

  OAApplicationModule registerInternalApplicationModule(String amDef)
  {
    mInternalAppMod = 
      OAJSPApplicationRegistry.registerInternalApplicationModule(
        mSession, mRequest, mResponse, amDef);
    // The registry leaves the internal cookie in the session store. It is taken into this page
    // context and removed from the store, so it lives in only one place.
    mBc4jInternalSessionCookie = (OASessionCookie)
                                 getSessionStore(getTransactionId(), mSession).get("BC4J_INTERNAL_SESSION_COOKIE");
    getSessionStore(getTransactionId(), mSession).remove("BC4J_INTERNAL_SESSION_COOKIE");
    return mInternalAppMod;
  }

  void releaseInternalApplicationModule(boolean releaseModule)
  {
    // The request is recorded even when releaseModule is false. A later
    // performReleaseInternalApplicationModule then acts on it.
    mReleaseInternalAMCalled = true;
    if(releaseModule)
      { performReleaseInternalApplicationModule(); }
  }

  @Override
  public void releaseRootApplicationModule()
  {
    mReleaseRootAMCalled = true;
    // Releasing the root AM also marks the internal AM for release.
    mReleaseInternalAMCalled = true;
  }

  @Override
  public void releaseAllRootApplicationModules()
  {
    mReleaseAllRootAMsCalled = true;
    mReleaseInternalAMCalled = true;
  }

  boolean releaseRootApplicationModuleCalled()
  {
    return mReleaseRootAMCalled;
  }
  
  boolean releaseAllRootApplicationModulesCalled()
  {
    return mReleaseAllRootAMsCalled;
  }

  void disableManagedStateAMRelease()
  {
    mManagedStateAMReleaseEnabled = false;
  }
  
  void performReleaseInternalApplicationModule()
  {
    boolean bReleased = performReleaseApplicationModule(
                  mReleaseInternalAMCalled, mInternalAppMod, 
                  mBc4jInternalSessionCookie);

    // Cleared so a later perform call does not release again without a new request.
    if(mReleaseInternalAMCalled)
    {
      mReleaseInternalAMCalled = false;
    }
    if(bReleased)
    {
      mInternalAppMod = null;
    }
  }

  void performReleaseRootApplicationModule()
  {
    // The flag is cleared whatever happened. The AM reference is dropped only when the release
    // really took place, so a retained AM stays usable here.
    boolean bReleased = performReleaseApplicationModule(
                  mReleaseRootAMCalled, mRootAppMod, 
                  mBc4jSessionCookie);

    if(mReleaseRootAMCalled)
    {
      mReleaseRootAMCalled = false;
    }

    if(bReleased)
    {
      mRootAppMod = null;
    }
  }

  /**
   * Returns true only when the AM really goes away. That happens on an explicit release request,
   * or when managed state release is enabled, passivation is on and the retention level is 1.
   * Otherwise the AM is handed back with both release options false and still counts as held. A
   * missing AM or cookie means nothing is done and false is returned.
   */
  private boolean performReleaseApplicationModule(boolean bReleaseCalled,
                  OAApplicationModule rootAppMod, OASessionCookie sesCook)
  {
    // whether Application Module is really released normally
    boolean bReleased = false; 

    // If neither application module (internal or page specific) or their
    // corresponding session cookies are available, return
    if(rootAppMod == null || sesCook == null)
    {
      return bReleased;
    }

    // If for some reason the rootAppMod is actually a "Child", use the root
    if ( !rootAppMod.isRoot() )
    {
      rootAppMod = (OAApplicationModule) 
                     ((OAApplicationModuleImpl) rootAppMod).getRootApplicationModule();
    }

    // The explicit request wins over the retention-based branch, regardless of retention level.
    if(bReleaseCalled)
    {  
      OAPageBean.releaseRootApplicationModule(sesCook, mSession, mRequest);
      bReleased = true;
    }
    else if(mManagedStateAMReleaseEnabled && OAPassivationUtils.isPassivationEnabled() && 
               rootAppMod.getRetentionLevel() == 1)
    {
      OAPageBean.releaseRootApplicationModule(sesCook, mSession, mRequest, true, true);
      bReleased = true;
    }
    else
    { 
      OAPageBean.releaseRootApplicationModule(sesCook, mSession, mRequest, false, false);
    }

    return bReleased;
  }

  static void performReleaseApplicationModule(HttpServletRequest request,
                  HttpSession session, boolean considerRetention)
  {
    // "transactionid" takes precedence; "_ti" is used only when it is absent.
    String tid = request.getParameter("transactionid");
    if (tid==null)
      tid = request.getParameter("_ti");
    // The cookie is removed from the session store even when no AM is reserved on it, so a second
    // call finds nothing to release.
    OASessionCookie sesCook=(OASessionCookie)
                            OAPageContextImpl.getSessionStore(tid, session).get("BC4J_SESSION_COOKIE");
    // Remove SessionCookie from SessionStore
    OAPageContextImpl.getSessionStore(tid, session).remove("BC4J_SESSION_COOKIE");

    if(sesCook != null)
    {      
      OAApplicationModule rootAppMod = null;

      // Only a reserved AM is fetched and released. An unreserved cookie is just dropped from the
      // store.
      if (sesCook.isApplicationModuleReserved())
      {
        rootAppMod = (OAApplicationModule)sesCook.useApplicationModule(false);
      }

      if (rootAppMod != null)
      {
        if(considerRetention)
        { 
          if(OAPassivationUtils.isPassivationEnabled() && 
              rootAppMod.getRetentionLevel() == 1)
            OAPageBean.releaseRootApplicationModule(sesCook, session, request, 
                       true, true);
          else
            OAPageBean.releaseRootApplicationModule(sesCook, session, request, 
                       false, false);
        }
        else
        {
          OAPageBean.releaseRootApplicationModule(sesCook, session, request);
        }
      }
    } //end of if(sesCook != null)
  }
  
  void performReleaseAllRootApplicationModules()
  {
    // The flag is cleared before the cached AMs are released, so the release is not repeated if
    // that call fails.
    if(mReleaseAllRootAMsCalled)
    {
      mReleaseAllRootAMsCalled = false;
      OAPageBean.releaseCachedApplicationModules(mSession, mRequest, 
                                                    mResponse, this, 
                                                    3, null);
    }    
  }
  
  void resetApplicationModuleReferencesAfterRelease()
  {
    // Drop the references held in mRootAppMod/mInternalAppMod once their
    // session cookies no longer have the application module reserved.
    if(mRootAppMod != null && mBc4jSessionCookie != null && !mBc4jSessionCookie.isApplicationModuleReserved())
    {
      mRootAppMod = null;
    }    

    if(mInternalAppMod != null && mBc4jInternalSessionCookie != null && !mBc4jInternalSessionCookie.isApplicationModuleReserved())
    { 
      mInternalAppMod = null; 
    } 
  }

  // This method will return the root application module without
  // checking if it has been already released.
  OAApplicationModule getRootApplicationModuleInternal()
  {
    return mRootAppMod;
  }

  /**
   * Returns the root application module of this page context.
   */
  @Override
  public OAApplicationModule getRootApplicationModule()
  {
    //return the proxy if one is in use
    if (useProxy && proxyRootAM != null) {
      return proxyRootAM;
    }

    //If the root AM is not null and is already released throw a meaningful message to the user
    if (mRootAppMod != null && 
        (((OAApplicationModuleImpl)mRootAppMod).getReleaseTimestamp() != -1L) && 
        ((!OAPassivationUtils.isPassivationEnabled()) || 
        (OAPassivationUtils.isPassivationEnabled() && mRootAppMod.getRetentionLevel() == 0))) {
      // A root AM counts as already released when its release timestamp is not -1 and it may not
      // outlive release. That is the case when passivation is off or its retention level is 0.
      // With passivation on and retention level 1, a released AM is still returned without
      // complaint.
      OADBTransaction  txn = mRootAppMod.getOADBTransaction();
      String amName = mRootAppMod.getDefFullName();
      String message = "Root Application Module state corruption: " + amName +
                       " has already been released";
      // The diagnostic is written even when the exception below is bypassed by the system property
      // or the exempted list.
      if(txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
      {      
        txn.writeDiagnostics(this, message, OAFwkConstants.UNEXPECTED);
      }
      
      // The reference is cleared before throwing. Later calls then return null instead of raising
      // the same state loss error again.
      if (!isReleasedAMExceptionBypassed && !isExemptedApplicationModule()) {
        //The root AM has been released, so reset the reference
        //to avoid throwing this exception any more
        mRootAppMod = null;

        throw new OAException("FND",
                              "FND_STATE_LOSS_ERROR",
                              new MessageToken[]{ 
                                    new MessageToken("Reason", message)}); 

      }
    }

    return mRootAppMod;
  }
 
  /**
   * Returns true if the root application module's definition is in the
   * exempted list.
   */
  private  boolean isExemptedApplicationModule()
  {
    String amDefName = mRootAppMod.getDefFullName();
    // Exact match of the definition full name against ExemptedAMs.
    if(Arrays.asList(ExemptedAMs).contains(amDefName))
    {
      return true;
    }
    return false;
  }
    
  static OAApplicationModuleCache getApplicationModuleCache(
                                    HttpSession session, HttpServletRequest request)
  {
    String tabId = OAJSPApplicationRegistry.getTabId(request);
    
    // With a tab id each tab gets its own AM cache. Without one the session-wide cache is used.
    if (tabId != null)
      return OAHttpSessionManager.getApplicationModuleCacheForTab(session, tabId);
    else
      return OAHttpSessionManager.getApplicationModuleCache(session);
  }
    
  static void putApplicationModuleCache(HttpSession session, 
                                        OAApplicationModuleCache appToMap, 
                                        HttpServletRequest request)
  {
    String tabId = OAJSPApplicationRegistry.getTabId(request);
    
    if (tabId != null)
      OAHttpSessionManager.putApplicationModuleCacheForTab(session, appToMap, tabId);
    else
      OAHttpSessionManager.putApplicationModuleCache(session, appToMap);
  }
  
  static void removeApplicationModuleCacheForTab(HttpSession session, 
                                                 String tabId)
  {
    if(tabId != null)
    {
      OAHttpSessionManager.removeApplicationModuleCacheForTab(session, tabId);
    }
  }
    
  @Override
  public OAWebBeanFactory getWebBeanFactory()
  {
    return mWebBeanFactory;
  }

  @Override
  public MDSContext getMDSContext()
  {
    return (MDSContext)mJspPageContext.getAttribute("MDS_CONTEXT");
  }

  void putMDSContext(MDSContext ctx)
  {
    mJspPageContext.setAttribute("MDS_CONTEXT", ctx);
  }

  public OAWebBean getLaunchedWebBean()
  { 
    // Read lazily from the root bean and cached. setRootWebBean clears the cache so the value
    // follows the new root.
    if(mLaunchedWebBean == null && mRootWebBean != null)
    { 
      mLaunchedWebBean = 
        (OAWebBean)mRootWebBean.getAttributeValue(getRenderingContext(), LAUNCHED_WEBBEAN_ATTR); 
    }
    return mLaunchedWebBean;
  }

  @Override
  public OAWebBean getRootWebBean()
  {
    return mRootWebBean;
  }
  
  @Override
  public void setRootWebBean(OAWebBean bean)
  {
    mRootWebBean = bean;
    mLaunchedWebBean = null;
  }

  // Removes the children of the message box bean, if there is one.
  public void clearMessageBoxBean()
  {
    if (mMessageBoxBean != null)
    {
      mMessageBoxBean.clearIndexedChildren();
    }
  }

  @Override
  public OAWebBean getMessageBoxBean()
  {
    return mMessageBoxBean;
  }
  
  void setMessageBoxBean(OAMessageBoxBean messageBoxBean)
  {
    // With no bean given, the messages facet of the page layout is searched first and its first
    // message box is taken. The whole page tree is searched only if that finds nothing.
    if (messageBoxBean == null)
    {
      // first try to find under layout bean messages facet
      OAPageLayoutBean plBean = getPageLayoutBean();
      if (plBean != null)
      {
        OAWebBean messagesBean = (OAWebBean) plBean.getMessages();
        if (messagesBean != null)
        {
          UINode[] messageBoxes = OAWebBeanHelper.findAllBeansOfStyle(messagesBean, 
                                                                          "MESSAGE_BOX");
          if (messageBoxes != null && messageBoxes.length > 0)
          {
            mMessageBoxBean = (OAMessageBoxBean) messageBoxes[0];
          }
        }
      }
      // next, try to find message box anywhere under page bean
      if (mMessageBoxBean == null)
      {
        OAWebBean pageBean = getRootWebBean();
        mMessageBoxBean = (OAMessageBoxBean) findMessageBoxBean(pageBean);
      }
    }  
    else
    {
      mMessageBoxBean = messageBoxBean;
    }
  }
  
  // recursively find message box bean
  protected static OAWebBean findMessageBoxBean(OAWebBean bean)
  {
    return findMessageBoxBean((UINode)bean);
  }

  protected static OAWebBean findMessageBoxBean(UINode node)
  {
      OAWebBean found = null;
      if (node instanceof OAMessageBoxBean)
        return (OAWebBean)node;
        
      for (int i = 0; i < node.getIndexedChildCount(); i++)
      {
        UINode child = node.getIndexedChild(i);
        if (child == null) return null;
        found = findMessageBoxBean(child);
        if (found != null)
          return found;
      }    
      return found;
  }

  @Override
  public String getBreadCrumbValue()
  {
    // Defaults to "N" when the parameter is absent.
    return (getParameter("addBreadCrumb") == null)?
    		"N":getParameter("addBreadCrumb").toString();
  }


  public boolean getRetainAMValue()
  {
    String retAM = getParameter("retainAM");
    // Only the exact value "Y" turns this on.
    return (retAM == null)?false:("Y".equals(retAM));
  }

  /**
   * **************************************** Page Redirection
   * ******************************************
   */

  /** Redirect the browser to newURL */
  public void setRedirectURL(String newURL) {

    // By default the AM is not retained, no breadcrumb is added, and no messaging level is stored.
    setRedirectURL(newURL, false, "N");
  }

  /**
   * Redirect the browser to newURL
   * @param retainAM Determines if this AM should be retained after the redirect
   */
  public void setRedirectURL(String newURL, boolean retainAM) {

    setRedirectURL(newURL, retainAM, "N");
  }

  public void setRedirectURL(String newURL, boolean retainAM,
                             String addBreadCrumb) {

    setForwardURLInternal(newURL, null, (byte) 0,
                          null, retainAM, addBreadCrumb, (byte) 99, false);
  }

  public void setRedirectURL(String newURL, boolean retainAM,
                             String addBreadCrumb, byte messagingLevel) {

    setForwardURLInternal(newURL, null, (byte) 0,
                          null, retainAM, addBreadCrumb, messagingLevel,
                          false);
  }

  /**
   * Returns the URL that will be used to redirect the browser.
   */
  public String getRedirectURL() {
    return mRedirectURL;
  }

  public String getForwardURL() {
    return mRedirectURL;
  }

  /*============================================================================
   * Page Forwarding
   *==========================================================================*/

  void forwardImmediatelyInternal(String newURL, String functionName,
                                  byte modularizationMode,
                                  String handlerName, boolean retainAM,
                                  String addBreadCrumb,
                                  byte messagingLevel,
                                  boolean urlNeedsPropagation) {

    setForwardURLInternal(newURL, functionName, modularizationMode, handlerName,
                          retainAM, addBreadCrumb, messagingLevel,
                          urlNeedsPropagation);
    // The URL is stored first so the exception carries it. Callers of this method never return
    // normally.
    throw new OARedirectException(mRedirectURL);
  }

  /**
   * Forward the request to the new URL after processing.
   * @param modularizationMode 1 to 5 select which of the OAMC, OASF and OAHP
   * parameters are appended when the url needs propagation; any other value
   * appends none of them.
   */
  void setForwardURLInternal(String newURL, String functionName,
                             byte modularizationMode,
                             String handlerName, boolean retainAM,
                             String addBreadCrumb,
                             byte messagingLevel,
                             boolean urlNeedsPropagation) {


    // 99 is what the overloads without a level pass, so the session value is only written when a
    // caller supplies a real level.
    if (messagingLevel != 99) {
      putSessionValue("_messagingLevelForRedirectURL",
                        Byte.toString(messagingLevel));
    }

    String tabId = null;

    // The OAPB pair is taken from the caller's URL before it is purged and rebuilt, and added back
    // after the system parameters. For example, "p.jsp?a=1&OAPB=7&b=2" keeps "OAPB=7".
    int index = newURL.indexOf("&OAPB");
    if (index != -1) {
      tabId = OAUrl.decode(this, newURL.substring(index + 1));
      int tabIndex = tabId.indexOf("&");
      if (tabIndex != -1) {
        tabId = tabId.substring(0, tabIndex);
      }
    }

    mRedirectURL = purgeRedirectUrl(newURL);

    OADialogManager.suppressPostFromDialogPageToCaller(mRequest);

    // Keep the extra parameters in the session so that they are still
    // available after the redirect.
    if ((mExtraParameters != null) &&
        !"EXPORT_BUTTON_SELECTED".equals(getParameter("event"))) {
      putTransientSessionValue("_ExtraParameters", mExtraParameters);
    }

    // Appends system params to url.
    String createdUrl = new OAUrl(mRedirectURL).createURL(this);

    // Replace the new parameters with the old ones.
    mRedirectURL = OAUrl.replaceNewParamsWithOld(createdUrl);

    // The variable holds "Y" when retainAM is true, despite its name.
    String dontRetainAM = retainAM ? "Y" : "N";

    // The '?' is only used when the created URL has no query yet. Every later parameter uses '&'
    // because retainAM always precedes it. For example, "x.jsp?a=1" ends as
    // "x.jsp?a=1&retainAM=N&addBreadCrumb=N".
    char separator = (createdUrl.indexOf('?') != -1) ? '&' : '?';

    mRedirectURL += separator + "retainAM=" + dontRetainAM;

    String breadCrumb = addBreadCrumb;

    // A null breadcrumb flag is sent as "N".
    if (breadCrumb == null) {
      breadCrumb = "N";
    }

    mRedirectURL += '&' + "addBreadCrumb=" + breadCrumb;

    if (tabId != null) {
      mRedirectURL += '&' + tabId;
    }

    // OAMC is appended without looking for an existing one, while OASF and OAHP are only added
    // when absent from the URL.
    if (urlNeedsPropagation) {
      switch (modularizationMode) {
      case 1: {
        mRedirectURL += "&OAMC=N";
        break;
      }
      case 2: {
        mRedirectURL += "&OAMC=R";
        break;
      }
      case 3: {
        if (mRedirectURL.indexOf("OASF=") == -1) {
          mRedirectURL += "&OASF=" + functionName;
        }
        break;
      }
      case 4: {
        if (mRedirectURL.indexOf("OASF=") == -1) {
          mRedirectURL += "&OASF=" + functionName;
        }

        if (mRedirectURL.indexOf("OAHP=") == -1) {
          mRedirectURL += "&OAHP=" + handlerName;
        }
        break;
      }

      case 5: {
        mRedirectURL += "&OAMC=G";
        break;
      }
      default: {
        break;
      }
      }
    }
  }

  /**
   * Forward the request to the same URL as the current page.
   * @param retainAM passed on to the forward, as in setForwardURL.
   */
  public void setForwardURLToCurrentPage(HashMap extraParameters,
                                         boolean retainAM,
                                         String addBreadCrumb,
                                         byte messagingLevel) {


    String queryString = null;
    String mergedQueryString = null;
    String forwardURL = getRequest().getRequestURI();

    // This makes the URL relative. For example, "/OA_HTML/OA.jsp" becomes "OA.jsp".
    if (forwardURL.startsWith("/OA_HTML/")) {
      forwardURL = forwardURL.substring("/OA_HTML/".length());
    }

    queryString = OAJSPHelper.getRealQueryString(mRequest);

    // The current page's modularization parameters are dropped. The forward below uses mode 0, so
    // none of them are added back.
    if (queryString != null) {
      queryString = OAUrl.removeParamFromUrlString(queryString,
          new String[] { "OAMC", "OASF", "OAHP" });
    }

    // Keys supplied by the caller are removed from the current query so the map's values replace
    // them and come first. For example, with query "a=1&b=2&c=3" and map {a="5", b=null}, the
    // map's pairs lead, then c=3, and b is removed altogether.
    if (extraParameters != null) {
      String[] keys = new String[extraParameters.size()];
      Object[] objKeys = extraParameters.keySet().toArray();
      for (int i = 0; i < objKeys.length; i++) {
        keys[i] = objKeys[i].toString();
      }
      queryString = OAUrl.removeParamFromUrlString(queryString, keys);
      mergedQueryString = getQueryStringFromHashMap(extraParameters);
      if ((queryString != null) && (queryString.length() > 0)) {
        mergedQueryString += '&' + queryString;
      }
      mergedQueryString = removeNullParameters(mergedQueryString,
                                               extraParameters);
    } else {
      mergedQueryString = queryString;
    }


    if ((mergedQueryString != null) && (mergedQueryString.length() > 0)) {
      forwardURL += '?' + mergedQueryString;
    }

    setForwardURLInternal(forwardURL, null, (byte) 0, null, retainAM,
                          addBreadCrumb, messagingLevel, true);
  }

  public void setForwardURL(String newURL, String functionName,
                            byte modularizationMode,
                            String handlerName,
                            HashMap extraParameters, boolean retainAM,
                            String addBreadCrumb,
                            byte messagingLevel) {

    String paramString = getQueryStringFromHashMap(extraParameters);
    String realNewURL = newURL;
    // A null query string from the map leaves the URL as given.
    if (paramString != null) {
      if (realNewURL.indexOf('?') == -1) {
        realNewURL += '?' + paramString;
      } else {
        realNewURL += '&' + paramString;
      }
    }

    realNewURL = removeNullParameters(realNewURL , extraParameters) ;
    // Calling dispatcher
    if (isOAFrameworkCall(realNewURL, mRequest) ||
        "Y".equals(mRequest.getAttribute("OA_FORCE_FORWARD_JSP_URL"))) {
      setForwardURLInternal(realNewURL, functionName, modularizationMode,
                            handlerName, retainAM, addBreadCrumb,
                            messagingLevel, true);
    } else {
      try {
        // Append transactionId if it isn't there in the URL.
        if ((realNewURL != null) &&
            ((realNewURL.startsWith("RF.jsp") ||
              realNewURL.startsWith("/OA_HTML/RF.jsp") ||
              realNewURL.startsWith("OA_HTML/RF.jsp"))) &&
            ((realNewURL.indexOf("transactionid=") == -1) &&
             (realNewURL.indexOf("_ti=") == -1)) &&
            (getTransactionId() != null)) {
          if (realNewURL.indexOf('?') != -1) {
            realNewURL += "&transactionid=" + getTransactionId();
          } else {
            realNewURL += "?transactionid=" + getTransactionId();
          }
        }

        // Append the tabId to non-OAF url passed
        if ((realNewURL != null) &&
            ((realNewURL.startsWith("RF.jsp") ||
              realNewURL.startsWith("/OA_HTML/RF.jsp") ||
              realNewURL.startsWith("OA_HTML/RF.jsp"))) &&
            ((realNewURL.indexOf("tabId=") == -1)) &&
            (OAJSPApplicationRegistry.getTabId(this) != null)) {
          String tabId = OAJSPApplicationRegistry.getTabId(this);
          if (realNewURL.indexOf('?') != -1) {
            realNewURL += "&tabId=" + tabId;
          } else {
            realNewURL += "?tabId=" + tabId;
          }
        }

        // Append the MAC to the URL when extra parameters were added
        if ((paramString != null) && (isMACEnabled() || isMACLiteEnabled())) {
          // The outgoing URL is only signed when the incoming request passed its MAC check.
          if (OAPageBean.isMACValid(mRequest)) {
            realNewURL = URLMgr.processOutgoingURL(realNewURL, this.getMACKey());
          }
        }

        mResponse.sendRedirect(realNewURL);
      } catch (IOException ea) {
        throw OAException.wrapperException(ea);
      } finally {
        // Reset the redirect url.
        mRedirectURL = null;
      }
    }
  }

  public void setForceForwardURL(String newURL, String functionName,
                                 byte modularizationMode,
                                 String handlerName, HashMap extraParameters,
                                 boolean retainAM, String addBreadCrumb,
                                 byte messagingLevel) {

    // Makes setForwardURL forward internally even for non framework urls
    OAJSPHelper.setRequestAttribute(mRequest,
                                    "OA_FORCE_FORWARD_JSP_URL", "Y");

    setForwardURL(newURL, functionName, modularizationMode, handlerName,
                  extraParameters, retainAM, addBreadCrumb, messagingLevel);
  }

  public void setForceForwardURL(String functionName,
                                 byte modularizationMode,
                                 String handlerName,
                                 HashMap extraParameters, boolean retainAM,
                                 String addBreadCrumb,
                                 byte messagingLevel) {

    // Makes setForwardURL forward internally even for non framework urls
    OAJSPHelper.setRequestAttribute(mRequest,
                                    "OA_FORCE_FORWARD_JSP_URL", "Y");

    setForwardURL(functionName, modularizationMode, handlerName,
                  extraParameters, retainAM, addBreadCrumb, messagingLevel);
  }

  public void setForwardURL(String functionName,
                            byte modularizationMode,
                            String handlerName,
                            HashMap extraParameters, boolean retainAM,
                            String addBreadCrumb,
                            byte messagingLevel) {

    // The function name is put into the page parameters before the URL is built and before any
    // redirect is decided.
    putParameter("FWKPageExecutionFunction",
                      functionName);
    String paramString = getQueryStringFromHashMap(extraParameters);
    String realNewURL = createRFURL(functionName, paramString, mRequest);

    realNewURL = removeNullParameters(realNewURL  , extraParameters);
    // Calling dispatcher
    if (isOAFrameworkCall(realNewURL, mRequest) ||
        "Y".equals(mRequest.getAttribute("OA_FORCE_FORWARD_JSP_URL"))) {
      setForwardURLInternal(realNewURL, functionName, modularizationMode,
                            handlerName, retainAM, addBreadCrumb,
                            messagingLevel, true);
    } else {
      // Unlike the URL overload, this path never adds a MAC.
      try {
        // Append transactionId if it isn't there in the URL.
        if ((realNewURL != null) &&
            ((realNewURL.startsWith("RF.jsp") ||
              realNewURL.startsWith("/OA_HTML/RF.jsp") ||
              realNewURL.startsWith("OA_HTML/RF.jsp"))) &&
            ((realNewURL.indexOf("transactionid=") == -1) &&
             (realNewURL.indexOf("_ti=") == -1)) &&
            (getTransactionId() != null)) {
          if (realNewURL.indexOf('?') != -1) {
            realNewURL += "&transactionid=" + getTransactionId();
          } else {
            realNewURL += "?transactionid=" + getTransactionId();
          }
        }

        // Append the tabId to non-OAF url passed
        if ((realNewURL != null) &&
            ((realNewURL.startsWith("RF.jsp") ||
              realNewURL.startsWith("/OA_HTML/RF.jsp") ||
              realNewURL.startsWith("OA_HTML/RF.jsp"))) &&
            ((realNewURL.indexOf("tabId=") == -1)) &&
            (OAJSPApplicationRegistry.getTabId(this) != null)) {
          String tabId1 = OAJSPApplicationRegistry.getTabId(this);
          if (realNewURL.indexOf('?') != -1) {
            realNewURL += "&tabId=" + tabId1;
          } else {
            realNewURL += "?tabId=" + tabId1;
          }
        }

        mResponse.sendRedirect(realNewURL);
      } catch (IOException ea) {
        throw OAException.wrapperException(ea);
      } finally {
        // Reset the redirect url.
        mRedirectURL = null;
      }
    }
  }

  /**
   * Only keys whose value is null are handled. Each one is removed both from the page parameters
   * and from the URL. A null map returns the URL unchanged.
   */
  private String removeNullParameters(String realNewURL , HashMap extraParameters) {

    if (extraParameters == null)
      return realNewURL;

    String returnRealNewURL = realNewURL;
    Object [] objKeys = null ;
    Set theKeys = extraParameters.keySet() ;

    if (theKeys != null)
      objKeys = theKeys.toArray();

    if (objKeys == null)
      return realNewURL ;

    for(int i = 0; i < objKeys.length ; i++) {
      String theRealKey = objKeys[i].toString() ;
      if (extraParameters.get(objKeys[i]) == null) {
        removeParameter(theRealKey) ;
          returnRealNewURL = OAUrl.removeParamFromUrlString(returnRealNewURL,
            new String[] { theRealKey});
      }
    }

    return returnRealNewURL ;

  }

  /**
   * 99 means no messaging level is stored. The exception carries no URL because the forward URL is
   * already set.
   */
  public void forwardImmediatelyToCurrentPage(HashMap extraParameters,
                                              boolean retainAM,
                                              String addBreadCrumb) {

    setForwardURLToCurrentPage(extraParameters, retainAM, addBreadCrumb,
                               OAWebBeanConstants.IGNORE_MESSAGES);
    throw new OARedirectException();
  }

  public void forwardImmediately(String functionName,
                                 byte modularizationMode,
                                 String handlerName, HashMap extraParameters,
                                 boolean retainAM, String addBreadCrumb) {

    setForwardURL(functionName, modularizationMode, handlerName,
                  extraParameters, retainAM, addBreadCrumb, OAWebBeanConstants.IGNORE_MESSAGES);
    throw new OARedirectException();
  }


  public void forwardImmediately(String newURL, String functionName,
                                 byte modularizationMode,
                                 String handlerName, HashMap extraParameters,
                                 boolean retainAM, String addBreadCrumb) {

    setForwardURL(newURL, functionName, modularizationMode, handlerName,
                  extraParameters, retainAM, addBreadCrumb, OAWebBeanConstants.IGNORE_MESSAGES);
    throw new OARedirectException();
  }

  /**
   * The form URL travels as the EVENT_LAUNCHFORM parameter, and the current page is reloaded. The
   * call below always throws.
   */
  public void forwardImmediatelyToForm(String formName) {
    putParameter("EVENT_LAUNCHFORM",
                      new OAUrl(formName).createURL(this));

    // Launch the Form through a hidden IFrame
    getRenderingContext().setProperty(
                      "oracle.apps.fnd.framework",
                      "addHiddenIFrame", Boolean.TRUE);

    forwardImmediatelyToCurrentPage(null, false, "N");
  }

  /**
   * Redirect the browser to newURL
   */
  public void redirectImmediately(String newURL) {

    redirectImmediately(newURL, false, "N");
  }

  /**
   * Redirect the browser to newURL
   * @param retainAM Determines if this AM should be retained after the redirect
   */
  public void redirectImmediately(String newURL, boolean retainAM) {

    redirectImmediately(newURL, retainAM, "N");

  }

  public void redirectImmediately(String newURL, boolean retainAM,
                                  String addBreadCrumb) {

    forwardImmediatelyInternal(newURL, null, (byte) 0,
                               null, retainAM, addBreadCrumb, (byte) 99,
                               false);
  }

  /*============================================================================
   * Page forwarding ends
  *==========================================================================*/
 
    private String purgeRedirectUrl(String url) {
      return OAUrl.purgeRedirectUrl(this, url);
    }

  Dictionary getJavaScriptFunctionDictionary() {
    return mJavaScriptFunction;
  }

  void putJavaScriptFunctionDictionary(Dictionary js) {
    mJavaScriptFunction = js;
  }

  //------------------------------------------------------------------------
  // Pageresultinfo: JavaScriptFunctions methods
  //------------------------------------------------------------------------

  public String getJavaScriptFunction(String name) {
    return (mJavaScriptFunction == null ? null :
            (String)mJavaScriptFunction.get(name));
  }

  public void putJavaScriptFunction(String name, String value) {
    if (mJavaScriptFunction == null) {
      mJavaScriptFunction = new Hashtable(10);
    }

    mJavaScriptFunction.put(name, value);
  }

  public void removeJavaScriptFunction(String name) {
    if (mJavaScriptFunction != null) {
      mJavaScriptFunction.remove(name);
    }
  }

  /**
   * An empty table is created so callers get an empty enumeration rather than null. Only the
   * values are enumerated, not the names.
   */
  public Enumeration javaScriptFunctions() {
    if (mJavaScriptFunction == null) {
      mJavaScriptFunction = new Hashtable(10);
    }

    return mJavaScriptFunction.elements();
  }

  //------------------------------------------------------------------------
  // Pageresultinfo: JavaScriptLibraries methods
  //------------------------------------------------------------------------

  Dictionary getJavaScriptLibraryDictionary() {
    return mJavaScriptLibrary;
  }

  void putJavaScriptLibraryDictionary(Dictionary js) {
    mJavaScriptLibrary = js;
  }

  public String getJavaScriptLibrary(String name) {
    return (mJavaScriptLibrary == null ? null :
            (String)mJavaScriptLibrary.get(name));
  }

  public void putJavaScriptLibrary(String name, String value) {
    if (mJavaScriptLibrary == null) {
      mJavaScriptLibrary = new Hashtable(10);
    }

    mJavaScriptLibrary.put(name, value);
  }

  public void removeJavaScriptLibrary(String name) {
    if (mJavaScriptLibrary != null) {
      mJavaScriptLibrary.remove(name);
    }
  }

  public Enumeration javaScriptLibraries() {
    if (mJavaScriptLibrary == null) {
      mJavaScriptLibrary = new Hashtable(10);
    }

    return mJavaScriptLibrary.elements();
  }

  //------------------------------------------------------------------------
  // Pageresultinfo: MetaTags methods
  //------------------------------------------------------------------------

  public String getMetaTag(String name) {
    return (mMetaTags == null ? null : (String)mMetaTags.get(name));
  }

  public void putMetaTag(String name, String value) {
    if (mMetaTags == null) {
      mMetaTags = new Hashtable();
    }

    mMetaTags.put(name, value);
  }

  public void removeMetaTag(String name) {
    if (mMetaTags != null) {
      mMetaTags.remove(name);
    }
  }

  public Enumeration metaTags() {
    if (mMetaTags == null) {
      mMetaTags = new Hashtable();
    }

    return mMetaTags.elements();
  }



  /**
   * ********************** Core Variables **************************
   */

  /**
   * Returns the session id of the root application module's transaction,
   * or null if there is none.
   */
  public String getSessionId() {
    String sessionId = null;
    if (mRootAppMod != null) {
      OADBTransaction txn = mRootAppMod.getOADBTransaction();
      if (txn != null) {
        sessionId = String.valueOf(txn.getSessionId());
      }
    }

    return sessionId;
  }

  /**
   * Returns the SessionId followed by '_' and a fixed placeholder.
   */
  public String getSessionTransactionId() {
    // With no root application module, the result starts with "null".
    return (String)getSessionId() + '_' + "<not implemented>";
  }

  /**
   * Returns the TransactionId attached to this request.
   *
   * This method ensures that the transactionId is valid.
   * Either the transactionId should be a valid integer or a string which when
   * decrypted gives back an integer. Otherwise an OAException is thrown.
   */
  public String getTransactionId() {

    // The id is read once from the transactionid parameter and cached, but the check below runs
    // again on every call. A missing or empty parameter throws FND_NO_TRANSACTION_ID, so this
    // method never returns null.
    if (mTransactionId == null) {
      mTransactionId = getParameter("transactionid");
      if ((mTransactionId == null) || "".equals(mTransactionId)) {
        // 'transactionid' is a mandatory parameter.
        throw new OAException("FND", "FND_NO_TRANSACTION_ID");
      }
    }

    try {
      // The literal string "null" skips the numeric check and is returned as it stands.
      if ((mTransactionId != null) && !"".equals(mTransactionId) &&
          !"null".equals(mTransactionId)) {
        Integer.parseInt(mTransactionId);
      }
    } catch (NumberFormatException e) {
      // The transactionId is not a number; decrypt it and check the result.
      OracleCallableStatement ost = null;
      String id = null;

      String callString =
        "BEGIN :1 := icx_call.decrypt3(:2); END; ";

      String dbcName = OAJSPHelper.getDbcName();
      WebAppsContext cxt = OAServerDelegate.getWebAppsContext(mRequest, dbcName);
      Connection jDBCConnection = cxt.getJDBCConnection();

      try {
        ost =
            (OracleCallableStatement)jDBCConnection.prepareCall(callString);

        // The decrypted value is read back as a VARCHAR of at most 1000 characters.
        ost.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 1000);
        //register out parameter for return variable
        ost.setString(2, mTransactionId);
        ost.execute();

        id = ost.getString(1);
        //get result param
      } catch (SQLException sqe) {
        // An undecryptable transactionId is rejected below.
      } finally {
        // The statement is closed before the context is released. The connection came from that
        // context and is not closed separately.
        try {
          if (ost != null) {
            ost.close();
          }
        } catch (Exception ex) {
          // nothing
        }

        if (cxt != null) {
          OAServerDelegate.releaseWebAppsContext(mRequest, cxt);
        }
      }

      // A failed database call leaves id null, and parseInt(null) also throws
      // NumberFormatException. Both that and a non-numeric decrypt result end in
      // FND_PARAMVAL_SCAN_FAILED. The cached value returned is still the undecrypted one.
      try {
        Integer.parseInt(id);
      } catch (NumberFormatException e3) {
        // The decrypted value is not a number.
        throw new oracle.apps.fnd.framework.OAException("FND",
            "FND_PARAMVAL_SCAN_FAILED",
            new MessageToken[] { new MessageToken("VAL", id) });
      }
    }

    return mTransactionId;
  }

  /**
   ************************** Named DataObjects ******************************
   */

  private Dictionary getNamedDataObjectDictionary() {
    // The dictionary is kept as a transaction transient value, so it is reused across requests of
    // the same transaction. An empty ArrayMap is created the first time.
    if (mDataObjects == null) {
      mDataObjects =
          (Dictionary)getTransactionTransientValue("_NamedDataObjectDictionary");
    }

    if (mDataObjects == null) {
      mDataObjects = new ArrayMap();
      putTransactionTransientValue("_NamedDataObjectDictionary",
                                   mDataObjects);
    }

    return mDataObjects;
  }

  private Dictionary getStaticDataObjectDictionary() {
    return mStaticDataObjects;
  }

  private Dictionary getSessionNamedDataObjectDictionary() {
    // This works like the named data objects, but the dictionary is stored in the transient
    // session instead of the transaction.
    if (mSessionNamedDataObjects == null) {
      mSessionNamedDataObjects =
          (Dictionary)getTransientSessionValue("_SessionNamedDataObjectDictionary");
    }

    if (mSessionNamedDataObjects == null) {
      mSessionNamedDataObjects = new ArrayMap();
      putTransientSessionValue("_SessionNamedDataObjectDictionary",
                               mSessionNamedDataObjects);
    }

    return mSessionNamedDataObjects;
  }

  /**
   * One entry is created per name for the life of this page context. tableIndex stays 0 until set
   * elsewhere.
   */
  private TableDataInfo getTableDataInfo(String name) {
    if (mTableDataDictionary == null) {
      mTableDataDictionary = new Hashtable();
    }

    TableDataInfo tableDataInfo =
        (TableDataInfo)mTableDataDictionary.get(name);

    if (tableDataInfo == null) {
      tableDataInfo = new TableDataInfo();
      tableDataInfo.tableData =
          new OAServletRequestDataSet(mRequest, name, this);
      mTableDataDictionary.put(name, tableDataInfo);
    }

    return tableDataInfo;
  }

  /*============================================================================
   * Quick Search, Keyword Search
   *==========================================================================*/

  public boolean isQuickSearchEvent(OAQueryBean queryBean) {
    return ((queryBean.isQuickSearchEnabled()) && 
    	(OAQueryUtils.isQuickSearchEvent(queryBean, this)));
  }
  
  /**
   * Quick and keyword search share OAQueryUtils.isQuickSearchEvent. Only the enabled flag checked
   * differs.
   */
  public boolean isKeywordSearchEvent(OAQueryBean queryBean) {
    return ((queryBean.isKeywordSearchEnabled()) && 
    	(OAQueryUtils.isQuickSearchEvent(queryBean, this)));
  }

  public String getKeywordSearchParameter(OAQueryBean queryBean) {
    String keyword = null;
    
    if (isKeywordSearchEvent(queryBean)) {
	    // Get named object.
    	DataObject object =
        getNamedDataObject("_NON_VIEW_OBJECT_DATA");
      if (object != null) {
      	// The key is the node name plus ":keyword". For example, node "q1" gives "q1:keyword".
      	keyword = (String)object.selectValue(getRenderingContext(), queryBean.getUINodeName() + ":keyword");
      }
    }
      
    return keyword;
  }

  /**
   * Returns the absolute location to the oa_html directory inside the applications
   * root directory. This includes the trailing slash.
   */
  public String getAppsHtmlDirectory() {
    return "/OA_HTML/";
  }

  /**
   * Returns the absolute location to the oa_media directory inside the applications
   * root directory. This includes the trailing slash.
   */
  public String getAppsMediaDirectory() {
    return "/OA_MEDIA/";
  }

  /**
   * Returns the oa_html directory token. This does not include
   * any slashes.
   */
  public String getOaHtmlValue() {
    return "OA_HTML";
  }

  /**
   * Returns the OA_MEDIA directory token. This does not include
   * any slashes.
   */

  public String getOaMediaValue() {
    return "OA_MEDIA";
  }

  /**
   * Returns the physical path to the temporary images: the physical path
   * followed by "fwk/t/".
   */
  public String getTemporaryImageLocation() {
    String path = getPhysicalPath();

    // No separator is inserted, so the physical path must already end with one. For example, "/x/"
    // gives "/x/fwk/t/".
    return path + "fwk/t/";

  }

  /**
   * Returns the physical path to the permanent images: the physical path
   * followed by "fwk/p/".
   */
  public String getPermanentImageLocation() {
    String path = getPhysicalPath();
    return path + "fwk/p/";
  }

  //*************************************************************************
  //              Methods Implementing OAPageContext Interface
  //*************************************************************************
  @Override
  public String getTemporaryImageSource()
  {
    // URL path with a trailing slash, so an image name can be appended directly.
    return  "/OA_HTML/fwk/t/";
  }

  @Override
  public String getPermanentImageSource()
  {
    return  "/OA_HTML/fwk/p/";
  }


  /**
    * Returns the absolute path of this document's webapps root
    * @return String Containing the document root of the current web application
  */
  private String getPhysicalPath()
  {
    ServletContext context = getServletContext();

    //Here we get the realPath of the application
    String physicalPath = context.getRealPath("/");
    // Ensures a separator, so "/app" becomes "/app/" before "OA_HTML/" or a file name is appended.
    if (!physicalPath.trim().endsWith(File.separator))
      physicalPath = physicalPath + File.separator;

    // Addition of OA_HTML is needed for this to work on JDeveloper IAS
    if (OAPageBean.isRunningOnJDeveloperIAS(this))
      physicalPath = physicalPath + "OA_HTML/";

    return physicalPath;
  }


  /**
   * Deletes the image specified by the imageName and imageType.
   * @param imageName name of the image to be deleted.
   * @param imageType If imageType=temporaryImage, the image must be in the temporary images directory,
   * if imageType=permanentImage, the image must be in the permanent images directory.
   */
  @Override
  public synchronized void deleteImage(String imageName, String imageType)
  {
    String dir = null;

    // Any type other than these two throws FND_INVALID_IMAGE_TYPE, including null.
    if ("temporaryImage".equals(imageType))
      dir = getTemporaryImageLocation();
    else if ("permanentImage".equals(imageType))
      dir = getPermanentImageLocation();
    else
      throw new OAException("FND","FND_INVALID_IMAGE_TYPE",
        new MessageToken[]{new MessageToken("TYPE",imageType)});

    File file2delete = new File(dir + imageName);

    // Names that resolve outside the chosen directory, for example through "..", are ignored and
    // nothing is deleted.
    if (!isInsideDirectory(dir, file2delete))
      return;

    // Deleting a file that does not exist is a silent no-op.
    if (file2delete.exists())
      file2delete.delete();
  }

  /**
   * Returns true if the given file resolves to a location inside the given directory.
   */
  private static boolean isInsideDirectory(String directory, File file)
  {
    try
    {
      // Canonical paths resolve ".." and links before the prefix test. The trailing separator
      // keeps "/img/t" from matching a file under "/img/t2".
      String base = new File(directory).getCanonicalPath();
      if (!base.endsWith(File.separator))
        base = base + File.separator;
      return file.getCanonicalPath().startsWith(base);
    }
    catch (IOException e)
    {
      // If either path cannot be resolved, the file is treated as outside the directory.
      return false;
    }
  }

  /**
   * Creates a unique name for an image with the specified imageName and imageType.
   * @param imageName requested name of the image.
   * @param imageType If imageType=temporaryImage, the image must be in the temporary images directory,
   * if imageType=permanentImage, the image must be in the permanent images directory.
   * @return A unique name for the image in the specified directory. The unique name is formed by
   * adding a number to the end of the imageName if needed.
   */
  @Override
  public String generateUniqueImageName(String imageName, String imageType)
  {
    String dir = null;

    // Any type other than these two throws FND_INVALID_IMAGE_TYPE, including null.
    if ("temporaryImage".equals(imageType))
      dir = getTemporaryImageLocation();
    else if ("permanentImage".equals(imageType))
      dir = getPermanentImageLocation();
    else
      throw new OAException("FND","FND_INVALID_IMAGE_TYPE",
        new MessageToken[]{new MessageToken("TYPE",imageType)});

    String extension = null;
    //remove extension from the image name
    try
    {
      // The extension starts after the first dot, so "a.b.png" becomes name "a" with extension
      // "b.png". A name starting with a dot has index 0 and is kept whole with no extension.
      if ((imageName.indexOf(".")) > 0)
      {
        extension = imageName.substring(imageName.indexOf(".")+1, imageName.length());
        imageName = imageName.substring(0, imageName.indexOf("."));
      }
    }
    catch (Exception e)
    {
    }

    // retry until the target directory exists and a name could be reserved
    boolean done = false;
    String uniqueName=null;
    // Only a non-null name ends the loop. A null name means the directory has just been created,
    // so the next pass can reserve a name.
    while (!done)
    {
      try
      {
        uniqueName = getUniqueImageName(imageName, extension, dir);
      }
      catch (OAException e)
      {
        // In developer mode the failure is also shown as a dialog message. In every mode null is
        // returned, because the loop only repeats while the name is null.
        if (isDeveloperMode())
        {
          putDialogMessage(e);
        }
        return uniqueName;
      }

      if (uniqueName != null)
        done = true;
    }
    return uniqueName;
  }
  /**
   * Creates a unique name for an image in the specified directory.
   * This method is thread safe
   * @param imageName requested name of the image.
   * @param extension extension of the image.
   * @param directory directory path where the image has to be created.
   * @return A unique name for the image in the specified directory. The unique name is formed by
   * adding a number to the end of the imageName if needed. Returns null if the directory
   * did not exist yet; it is created in that case.
   * @throws OAException
   */
  private static synchronized String getUniqueImageName(String imageName,String extension,String directory)
  {
    File dir = new File(directory);
    File file2Write = null;
    String tmpName = null;

    if (dir.isDirectory() && dir.exists())
    {
      String fileList[] = dir.list();
      String newFileName = null;
      int newFileVersion = -1;
      int lastCreatedVersion = -1;
      //scan through the files in the destination directory and find the maximum version number
      for (int i=0; i<fileList.length; i++)
      {
        tmpName = fileList[i];
        //remove extension from the image name
        if ((tmpName.indexOf(".")) > 0)
        {
          tmpName = tmpName.substring(0, tmpName.indexOf("."));
        }
        //check if the filename matches the first part of the file that we are trying to create
        if (tmpName.startsWith(imageName))
        {
          //check if there is a number at the end of the file name.
          //we assume that all file names contain a (-) and some number at the end
          int index = tmpName.lastIndexOf("-");
          if (index > 0)
          {
            //ensure we have not got a different image
            String tmp = tmpName.substring(0,tmpName.lastIndexOf("-"));
            if (tmp.equals(imageName))
            {
              //get the last number
              tmp = tmpName.substring((tmpName.lastIndexOf("-")+1), tmpName.length());
              try
              {
                newFileVersion = Integer.parseInt(tmp.trim());
              }
              catch (NumberFormatException e)
              {
                //do nothing
              }
              //check if we found a higher version
              if (newFileVersion > lastCreatedVersion)
              {
                lastCreatedVersion = newFileVersion;
              }
            } //end if (tmp.equals...)
          } //end if (index...)
        } //end if (tmpName.startsWith(imageName)
      }//end for
      // Versions continue from the highest one found, and the first image of a name gets 0. For
      // example, with logo-0.gif and logo-3.png present, a request for logo.gif yields logo-4.gif;
      // with neither present it yields logo-0.gif.
      if (lastCreatedVersion < 0)
        lastCreatedVersion=0;
      else
        lastCreatedVersion += 1;

      newFileName = null;
      if (extension == null)
        newFileName = imageName + "-" + lastCreatedVersion;
      else
        newFileName = imageName + "-" + lastCreatedVersion + "." + extension;
      try
      {
        //create blank files.  The actual images will be written by the user.
        file2Write = new File(directory+newFileName);
        if (!isInsideDirectory(directory, file2Write))
          throw new IOException("Image name does not denote a file in the image directory: " + newFileName);
        FileOutputStream fileStream = new FileOutputStream(file2Write);
        fileStream.write(0);
        fileStream.close();
      }
      catch (Exception e)
      {
        throw new OAException(e.getLocalizedMessage());
      }
      return newFileName;
    }
    else
    {
      // A missing directory is created and null is returned. The caller's loop then calls again
      // and scans the new, empty directory.
      dir.mkdirs();
      return null;
    }
  }

  public OALovManager getLovManager()
  {
    // Created lazily on first use and kept for the rest of this context.
    if (mLovManager == null)
      setLovManager(new OALovManager());

    return mLovManager;
  }


  // gets the next available UINode name for this page
  String nextUINodeName()
  {
    if (mNextUINodeNameBuffer == null)
    {
      // The buffer is reused for every name generated by this context.
      mNextUINodeNameBuffer = new StringBuffer(4);
    }

    // get an available UINode ID for this page
    mNextUINodeNameBuffer.setLength(0);
    mNextUINodeNameBuffer.append("N");
    // Names run N0, N1, N2 and so on, and each call uses up one number for this context.
    mNextUINodeNameBuffer.append(mUINodeCounter++);

    return mNextUINodeNameBuffer.toString();
  }

  private void setLovManager(OALovManager lovManager)
  {
    mLovManager = lovManager;
  }


  /**
   * This method determines if the specified region needs to be refreshed in the cache.
   */
  public void setCustomizationCache(OAWebBean rwb, boolean refresh)
  {
    String regionCode = (String)rwb.getAttributeValue(REGION_CODE);
    // REGION_APPLICATION_ID must hold an Integer, or the cast fails.
    String applicationId = ((Integer)rwb.getAttributeValue(REGION_APPLICATION_ID)).toString();
    setCustomizationCache(regionCode, applicationId, refresh);
  }

  /**
   * See @link setCustomizationCache(OAWebBean, boolean)
   */
  public void setCustomizationCache(String regionCode, String applicationId, boolean refresh)
  {
    // The key is regionCode followed directly by applicationId, for example FOO and 601 give
    // "FOO601". The flag is stored in the transient session and outlives this page context.
    getRegionCustomizations().put(regionCode+applicationId, BooleanUtils.getBoolean(refresh));
  }

  /**
   * Returns the flag stored for the specified region, or true if none is stored.
   */
  public boolean isCustomizationCached(String regionCode, String applicationId)
  {
    Object refresh = getRegionCustomizations().get(regionCode+applicationId);

    if (refresh == null)
      // no entry recorded for this region
      return true;
    else
      return ((Boolean)refresh).booleanValue();
  }

  /**
   * This method determines if the specified region needs to be refreshed in the cache.
   */
  public boolean isCustomizationCached(OAWebBean rwb)
  {
    String regionCode = (String)rwb.getAttributeValue(REGION_CODE);
    String applicationId = ((Integer)rwb.getAttributeValue(REGION_APPLICATION_ID)).toString();
    return isCustomizationCached(regionCode, applicationId);
  }

  // The per-region flags are kept as a transient session value.
  private Hashtable getRegionCustomizations()
  {
    // Created lazily and stored straight back, so later lookups share the same table.
    Hashtable state = (Hashtable)getTransientSessionValue("regionCustomizations");

    if (state == null)
    {
      state = new Hashtable();
      setRegionCustomizations(state);
    }

    return state;
  }



  private void setRegionCustomizations(Hashtable val)
  {
    putTransientSessionValue("regionCustomizations", val);
  }

  private static boolean isLoggingEnabled(OAPageContext pageContext)
  {
    OAPageContextImpl pageContextImpl = (OAPageContextImpl) pageContext;
    // Without a root AM there is nothing to log through, so every diagnostic dump is skipped.
    if (pageContextImpl.getRootApplicationModuleInternal() == null)
    {
      // logging not yet active
      return false;
    }
    int logLevel = pageContext.getLogLevel();
    // Only levels 1 to 6 count as enabled. Zero, negative and larger values turn the dumps off.
    if ((logLevel >= 1) && (logLevel <= 6))
      return true;
    return false;
  }

  /**
    * Writes the view objects and nested application modules of the
    * root application module to the diagnostics log.
    **/

  public static void diagnosticDump(OAPageContext pageContext)
  {
    if (!isLoggingEnabled(pageContext))
      return;

    if (!pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      return;

    pageContext.writeDiagnostics(pageContext, "===============================================================", OAFwkConstants.STATEMENT);
    pageContext.writeDiagnostics(pageContext, "Root Application Module", OAFwkConstants.STATEMENT);

    OAApplicationModule am = ((OAPageContextImpl)pageContext).getRootApplicationModuleInternal();

    // The root starts at depth 1, so its view usage names get 4 spaces and their details get 8.
    // Each nested AM adds another 4.
    int amDepth = 1;

    diagnosticAMDump(pageContext, am, amDepth);

    pageContext.writeDiagnostics(pageContext, "===============================================================", OAFwkConstants.STATEMENT);
  }

 /**
    * Writes each view object of the given AM to the diagnostics log and
    * recursively iterates over all nested AMs, indenting by amDepth.
    */
  public static void diagnosticAMDump(OAPageContext pageContext, ApplicationModule am, int amDepth)
  {
    if (!isLoggingEnabled(pageContext))
      return;

    // indent is used to put tabs in front of all writes based on amDepth
    String indent = "";
    for (int i=0; i<amDepth; i++)
      indent += "    ";

    String[] viewObjectNames = am.getViewObjectNames();

    ViewObject vo;

    if (viewObjectNames != null)
    {
      // Log diagnostics for each top level VO
      //
      int voCount = viewObjectNames.length;
      for (int objectIndex = 0; objectIndex < voCount; objectIndex++)
      {
        vo = am.findViewObject(viewObjectNames[objectIndex]);

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(pageContext, indent+"ViewUsageName: "+viewObjectNames[objectIndex], OAFwkConstants.STATEMENT);

        diagnosticVODump(pageContext, vo, amDepth+1);
      }
    }

    String[] amNames = am.getApplicationModuleNames();


    // Now iterate over nested AMs.
    //
    if (amNames != null)
    {
      int nameCount = amNames.length;
      for (int nameIndex = 0; nameIndex < nameCount; nameIndex++)
      {
        ApplicationModule nestedAM = am.findApplicationModule(amNames[nameIndex]);

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics(pageContext, "---------------------------------------------------------------", OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics(pageContext, indent+"Nested ApplicationModule: "+amNames[nameIndex], OAFwkConstants.STATEMENT);
        }

        diagnosticAMDump(pageContext, nestedAM, amDepth+1);
      }
    }
  }

   public static void diagnosticVODump(OAPageContext pageContext, ViewObject vo, int objectIndex)
  {
    if (!isLoggingEnabled(pageContext))
      return;

    if (vo == null)
      return;

    // indent is used to put tabs in front of all writes based on the depth
    String indent = "";
    for (int i=0; i<objectIndex; i++)
      indent += "    ";

    if (vo instanceof OAViewObject)
    {
      OAViewObject oavo = (OAViewObject) vo;
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(pageContext, indent+"isPreparedForExecution: "+oavo.isPreparedForExecution(), OAFwkConstants.STATEMENT);
      }
    }
    else
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(pageContext, indent+"Warning: Does not subclass OAViewObject", OAFwkConstants.STATEMENT);
    }

    String wc = vo.getWhereClause();
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(pageContext, indent+"whereClause: "+wc, OAFwkConstants.STATEMENT);

    Object[] whereParams = null;
    // Where-clause parameters are read only when the view object has a default row set. Otherwise
    // none are logged.
    if (((ViewObjectImpl)vo).hasDefaultRowSet())
    {
      whereParams = vo.getWhereClauseParams();
    }

    if (whereParams != null)
    {
      int paramsCount = whereParams.length;
      for (int paramIndex = 0; paramIndex < paramsCount; paramIndex++)
      {
        Object o = whereParams[paramIndex];
        String paramText = null;
        // Null parameters are logged as the text "null".
        if (o == null)
          paramText = "null";
        else
          paramText = o.toString();

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(pageContext, indent+"whereParam"+paramIndex+": "+paramText, OAFwkConstants.STATEMENT);
      }
    }

    wc = vo.getOrderByClause();
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(pageContext, indent+"orderByClause: "+wc, OAFwkConstants.STATEMENT);
  }


  //*************************************************************************
  //                     Helper Methods for Encryption
  //*************************************************************************
  /*
   * Encrypts through the root AM's transaction; null without a root AM.
   */

  @Override
  public String encrypt(String stringToEncrypt)
  {
    OAApplicationModule am = getRootApplicationModule();
    // Without a root AM this returns null rather than throwing.
    if (am == null)
      return(null);
    else
      return ((OADBTransactionImpl)am.getOADBTransaction()).encrypt(stringToEncrypt);
  }


  /*
   * Encrypts using the given keystamp.
   */
  @Override
  public  String encrypt(String stringToEncrypt, String keyStamp)
  {
    // Without a root AM this returns null rather than throwing.
    OAApplicationModule am = getRootApplicationModule();
    if (am == null)
      return(null);
    else
      return ((OADBTransactionImpl)am.getOADBTransaction()).encrypt(stringToEncrypt,keyStamp);
  }

  /*
   * Decrypts through the root AM's transaction; null without a root AM.
   */

  @Override
  public String decrypt(String encryptedString)
  {
    // Without a root AM this returns null rather than throwing.
    OAApplicationModule am = getRootApplicationModule();
    if (am == null)
      return(null);
    else
      return ((OADBTransactionImpl)am.getOADBTransaction()).decrypt(encryptedString);
  }

  /*
   * Decrypts using the given keystamp, which must be the same string used
   *  for the encryption.
   */
  @Override
  public String decrypt(String encryptedString, String keyStamp)
  {

    // Without a root AM this returns null rather than throwing.
    OAApplicationModule am = getRootApplicationModule();
    if (am == null)
      return(null);
    else
      return ((OADBTransactionImpl)am.getOADBTransaction()).decrypt(encryptedString,keyStamp);
  }

  /*
   * Writes to the APPS log through the root AM's transaction; does nothing without a root AM.
   */
  @Override
  public void writeAppsLog(Object logMsg, String ampkg, int level)
  {
    OAApplicationModule am = getRootApplicationModuleInternal();
    if (am==null)
      return;

    // The cast picks the String overload. Any other object goes to the Object overload.
    if (logMsg instanceof String)
      am.getOADBTransaction().writeAppsLog((String)logMsg,ampkg,level);
    else
      am.getOADBTransaction().writeAppsLog(logMsg,ampkg,level);
  }

  @Override
  public boolean isRunningOnWebToGo()
  {

    // The server info is cached in static fields. It is read from the first context that calls
    // this method and then shared by every instance.
    if (mServletVersion == null)
    {
      mServletVersion = mServletContext.getServerInfo();
      mWebToGo = mServletVersion.equals("Oracle Web-to-go");
    }
    return (mWebToGo);
  }

  /*
   * Retrieves the _referencepath parameter, falling back to _instance_name.
   */
  @Override
  public Object getReferencePath()
  {
    String referencePath = getParameter("_referencepath");
    // An empty _referencepath counts as missing.
    if (referencePath == null || "".equals(referencePath))
    {
      referencePath = getParameter("_instance_name");
    }
    return referencePath;
  }

  protected void setLovCriteriaItems(Dictionary lovCriteriaItems)
  {
    mLovCriteriaItems = lovCriteriaItems;
  }
  public String getPortletRenderMode()
  {
    if(!mRenderModeChecked)
    {
      mRenderModeChecked = true;
      // Tried in order: _render_mode, then _mode, then portRenMode. Empty counts as missing.
      mRenderMode = getParameter("_render_mode");
      if (mRenderMode == null || "".equals(mRenderMode))
      {
         mRenderMode = getParameter("_mode");
      }
      if (mRenderMode == null || "".equals(mRenderMode))
      {
        mRenderMode = getParameter("portRenMode");
      }
    }
    return mRenderMode;
  }

  /**
   * Retrieve the current URL, which by definition is the request URL without page controller (_ctr)
   * and where new (oa_) paramaters copied from old url parameters.
   */
  @Override
  public String getCurrentUrl()
  {
    // Computed once. Later parameter changes do not alter the cached URL.
    if (mCurrentUrl == null)
    {
      mCurrentUrl = OAUrl.removePageCtr(getRequestUrl());
      mCurrentUrl = OAUrl.replaceNewParamsWithOld(mCurrentUrl);
    }

    return mCurrentUrl;
  }

  /**
   * Retrieves the "current url" (@see OAPageContext.getCurrentUrl) and strips off
   * the leading "/OA_HTML/" part. Should only be used for redirect().
   */
  @Override
  public String getCurrentUrlForRedirect()
  {
    String url = getCurrentUrl();
    // For example, "/OA_HTML/OA.jsp?a=1" becomes "OA.jsp?a=1". URLs without that prefix are
    // returned unchanged.
    if (url.startsWith("/OA_HTML/"))
    {
      url = url.substring("/OA_HTML/".length());
    }

    return url;
  }

  /**
   * Retrieve the decoded current url. The cached version is not recomputed when changes
   * occur to the current url or parameters.
   */
  String getCurrentUrlDecoded()
  {
    if (mCurrentUrlDecoded == null)
    {
      mCurrentUrlDecoded = OAUrl.decode(this, getCurrentUrl());
    }

    return mCurrentUrlDecoded;
  }

  /**
   * Returns the request URI with its query string, with new parameters replaced by old ones.
   */
  @Override
  public String getRequestUrl()
  {
    if (mRequestUrl == null)
    {
      String uriPart = getRequest().getRequestURI();
      // The query part comes from OAJSPHelper rather than straight from the request. With no query
      // string the URL is the bare URI.
      String queryPart = OAJSPHelper.getRealQueryString(mRequest);
      if (queryPart == null)
      {
        mRequestUrl = uriPart;
      }
      else
      {
        // For example, "/OA_HTML/OA.jsp" with "a=1" gives "/OA_HTML/OA.jsp?a=1" before new
        // parameters are replaced with old ones.
        mRequestUrl = uriPart + '?' + queryPart;
      }

      mRequestUrl = OAUrl.replaceNewParamsWithOld(mRequestUrl);
    }

    return mRequestUrl;
  }

  @Override
  public String getRequestUrlForRedirect()
  {
    String url = getRequestUrl();

    // Same prefix stripping as getCurrentUrlForRedirect.
    if (url.startsWith("/OA_HTML/"))
    {
      url = url.substring("/OA_HTML/".length());
    }

    return url;
  }


  /**
   * Retrieve the decoded request url. The cached version is not recomputed when changes
   * occur to the request url or parameters.
   */
  String getRequestUrlDecoded()
  {
    if (mRequestUrlDecoded == null)
    {
      mRequestUrlDecoded = OAUrl.decode(this, getRequestUrl());
    }

    return mRequestUrlDecoded;
  }

  @Override
  public Dictionary getLovCriteriaItems()
  {
    return mLovCriteriaItems;
  }

  protected void setLovCriteriaViewAttrNames(Dictionary lovCriteriaViewAttrNames)
  {
    mLovCriteriaViewAttrNames = lovCriteriaViewAttrNames;
  }

  @Override
  public Dictionary getLovCriteriaViewAttrNames()
  {
    return mLovCriteriaViewAttrNames;
  }

  @Override
  public OAPageLayoutBean getPageLayoutBean()
  {
    // While the proxy is in use, the stored layout bean is returned and the tree is not searched.
    if (useProxy)
      return proxyPageLayout;

    return getPageLayoutBean (getRootWebBean(), true);
  }
  private OAPageLayoutBean getPageLayoutBean (UINode parent, boolean includeSelf)
  {
    if (parent == null)
    {
      return null;
    }

    // Only the root may match itself. Below it, each level's direct children are checked before
    // descending into any one of them.
    if (includeSelf && (parent instanceof OAPageLayoutBean))
    {
      return (OAPageLayoutBean) parent;
    }

    OAPageLayoutBean pageLayoutBean = null;
    int index = 0;
    int indexedChildCount = parent.getIndexedChildCount(null);
    pageLayoutBean = findPageLayoutBean(parent);
    while ((pageLayoutBean == null) && (index < indexedChildCount))
    {
      pageLayoutBean = getPageLayoutBean(parent.getIndexedChild(null,index++),
                 false);
    }

    return pageLayoutBean;
  }

  private OAPageLayoutBean findPageLayoutBean(UINode parent)
  {
    if (parent == null)
    {
      return null;
    }

    int indexedChildCount = parent.getIndexedChildCount(null);

    for (int index = 0; index < indexedChildCount; index++)
    {
      UINode node = parent.getIndexedChild(null,index);

      if (node instanceof OAPageLayoutBean)
      {
        return (OAPageLayoutBean) node;
      }
    }
    return null;
  }

  /** Returns the named value from the extra parameters, or null if it does not exist.
   */
  @Override
  public Object getParameterObject (String parameterName)
  {
    Object parameterValue = null;
    if(mExtraParameters != null)
    {
      parameterValue = mExtraParameters.get(parameterName);
    }
    return parameterValue;
  }

  /**
   * Remove the named request parameter from the parameter list.
   * @see OAPageContext#removeParameter(String)
   */
  @Override
  public void removeParameter (String parameterName)
  {

    // If the parameter and values have already merged in the mExtraParameters.
    if (mExtraParameters != null && mExtraParameters.get(parameterName) != null)
    {

      String[] parameterValues = getRawParameterValues(parameterName);

      // The parameter is definitely in the original list, then mark it as dead.
      String originalValue = null;
      if ((parameterValues !=null) && (parameterValues.length >0))
      {
        // Set custom null marker.
        originalValue = "-9999-DEADENTRY-9999-";
        mExtraParameters.put(parameterName, originalValue);
      }
      else
      {
        // It was only built after initialization, so just remove it
        mExtraParameters.remove(parameterName);
      }
    }
    else
    {
      // The parameter may exist in the original list, we need to mark it as deleted before merging the extra parameters.
      String[] parameterValues = getRawParameterValues(parameterName);
      if ((parameterValues !=null) && (parameterValues.length >0))
      {
         if (mExtraParameters == null)
         {
           mExtraParameters = new ArrayMap();
         }

        // Set custom null marker.
        mExtraParameters.put(parameterName, "-9999-DEADENTRY-9999-");

       }
    }
  }


  // removeNonUrlParameters()
  // removes all extra parameters except the dead-entry markers of deleted
  // parameters, "language" and "akRegionApplicationId".
  void removeNonUrlParameters() {
    if (mExtraParameters==null)
      return;


    Object originalValue;
    Enumeration e = mExtraParameters.keys();
    Object key;
    while ((e!=null)&&(e.hasMoreElements())) {
      key = e.nextElement();
      originalValue = mExtraParameters.get(key);

      // Dead-entry markers survive so that removed request parameters stay hidden. "language" and
      // "akRegionApplicationId" are also kept, and every other extra parameter is dropped.
      if (originalValue.equals("-9999-DEADENTRY-9999-"))
      {

        // For extra parameter values that were deleted by the user, retain the marker.
      }
      else if (key.equals("language")) {
      } else if (key.equals("akRegionApplicationId")) {
      } else {
        mExtraParameters.remove(key);
      }
    }
  }


  /** Returns the form name of this page.
   */
  @Override
  public String getFormName (MutableUINode rwbeanNode)
  {
    // The first form name found is cached for the page. Later calls return it whatever node they
    // pass, and a null result is searched for again next time.
    if (mPageFormName != null)
    {
      return mPageFormName;
    }

    boolean found = false;
    MutableUINode mui = rwbeanNode;

    while ( (!found) && (mui != null) )
    {
      // The walk starts at the parent, so the node passed in is never itself taken as the form.
      mui = (MutableUINode)mui.getAttributeValue(null, PARENT);
      if ( (mui != null) && (mui instanceof FormBean) )
      {
        found = true;
      }
    }

    if (found)
    {
      mPageFormName = ((FormBean) mui).getName();
    }

    return mPageFormName;
  }

  /**
   * Get a form bean by name from the tree, return null if not found.
   */
  @Override
  public MutableUINode findFormBean (String formName)
  {
    MutableUINode formBean = findFormBean(getRootWebBean(), formName);

    return formBean;
  }

  /**
   * Recursive method used to locate page form
   */
  private MutableUINode findFormBean (UINode rwBean, String formName)
  {
    int indexedChildCount = rwBean.getIndexedChildCount(null);

    UINode child;
    Object result = null;
    // Depth-first search that stops at the first form with a matching name. Forms that do not
    // match are searched inside too.
    for (int i = 0; (i < indexedChildCount) && (result == null); i++)
    {
      child = rwBean.getIndexedChild(null,i);
      if (child instanceof FormBean)
      {
        FormBean fb = (FormBean) child;
        if (formName.equals(fb.getName()))
        {
          result = fb;
        }
        else
        {
          // not a match so descend
          result = findFormBean(child, formName);
        }
      }
      else
      {
        // not a form bean so descend
        result = findFormBean(child, formName);
      }
    }

    return (MutableUINode) result;
  }

  /**
   * Retrieves the application module associated with an OAWebBean object.
   * @param webBean webBean for which application module will be retrieved.
   * @return an application module for the OAWebBean object specified.
   */
  @Override
  public OAApplicationModule getApplicationModule(OAWebBean webBean)
  {
    return OAWebBeanHelper.getApplicationModule(this, webBean);
  }

  /**
   * Specifies the popup which can be accessed through a submit.
   * @param popupId id of the popup
   */
  @Override
  public void openPopup(String popupId)
  {
      // Set the open popup ID in the RenderingContext
      OARenderingContext rc = getRenderingContext();
      rc.setProperty("oracle.apps.fnd.framework",
        "popupIdInSubmit", popupId);

      // On a partial page request the popup and its submit script are added as partial targets, so
      // they are rendered again.
      if (isPPRRequest().booleanValue())
      {
        OAPartialPageRenderUtils.addPartialTargets(this,
                         new String[] {
                                       "popupScriptInSubmit",
                                       popupId
                         });
      }

  }

  /**
   * Specifies the popup which can be accessed through a submit.
   * @param popup popup bean
   */
  @Override
  public void openPopup(OAPopupBean popup)
  {
    openPopup(popup.getID());
  }

  /**
   * Closes the current popup.
   */
  @Override
  public void closePopup()
  {

    // The close flag is set for every request. The partial-target handling below applies only to
    // partial page requests.
    putParameter("oaCloseCurrentPopup", "Y");

    if (isPPRRequest().booleanValue())
    {
        // Inside a popup region the submit button script is partial-targeted as well.
        if("Y".equals(getParameter("isPopupRegion")))
        {

          // Clear out the contents of the submit button script bean.
          OAScriptBean submitbutton = OAPopupHelper.getPopupSubmitBtnScriptBean(this);
          submitbutton.setText("");
          OAPartialPageRenderUtils.addPartialTargets(this, submitbutton.getID());
        }

        // Make sure we force render the dialog popup.
        OAPartialPageRenderUtils.addPartialTargets(this, "defaultDialogPopupScript");
    }
  }

  /**
    * Redirects the user to a dialog page built from the given messages and titles.
    *
    * @param severity The severity of the message. (OAException.INFORMATION, WARNING or ERROR)
    * @param mainMessage Message that will be displayed at the top of the page.
    * @param informativeMessage Informative message this is displayed when applicable
    * (null if not needed).
    * @param pageTitle String to be used for the page title (can not be null)
    * @param customPageTitle
    * @param autoDismissOkButton whether the dialog page is shown in a popup
    */
  @Override
  public void redirectToDialogPage( byte severity, OAException mainMessage,
                          OAException informativeMessage, String pageTitle,
                          String customPageTitle, boolean autoDismissOkButton )
  {
    OADialogPage dialogPage = new OADialogPage(severity, mainMessage,
                                               informativeMessage, pageTitle, customPageTitle);
    // The autoDismissOkButton flag decides whether the dialog is shown in a popup.
    dialogPage.setShowInPopup(autoDismissOkButton);
    redirectToDialogPage(dialogPage);
  }

  /**
    * Redirects the user to a dialog page built from the given messages and titles.
    *
    * @param severity The severity of the message. (OAException.INFORMATION, WARNING or ERROR)
    * @param mainMessage Message that will be displayed at the top of the page.
    * @param informativeMessage Informative message this is displayed when applicable
    * (null if not needed).
    * @param pageTitle String to be used for the page title (can not be null)
    * @param customPageTitle
    */
  @Override
  public void redirectToDialogPage( byte severity, OAException mainMessage,
                          OAException informativeMessage, String pageTitle,
                          String customPageTitle)
  {
    OADialogPage dialogPage = new OADialogPage(severity, mainMessage,
                                               informativeMessage, pageTitle, customPageTitle);
    redirectToDialogPage(dialogPage);
  }

  public void redirectToDialogPage(OADialogPage dialogPage)
  {
    // The root AM is only asked about dirtiness when it has not been released, and only when the
    // warn-about-changes flag is "Y". Dirtiness comes from either the DB transaction or the
    // "_txnIsDirty" transaction value. The request attributes must be set before the redirect so
    // the dialog page sees them.
    if("Y".equals(getTransactionValue("_warnAboutChanges")) && !mReleaseRootAMCalled && (getRootApplicationModule().getOADBTransaction().isDirty() || "Y".equals(getTransactionValue("_txnIsDirty"))))
    {
      OAJSPHelper.setRequestAttribute(getRequest(), "_dirty", Boolean.TRUE);
      OAJSPHelper.setRequestAttribute(getRequest(), "_warnAboutChanges", "Y");
    }
    OADialogManager.redirectToDialogPage(this, dialogPage);
  }

  public boolean isDialogPage(String url)
  {
    return OADialogManager.isDialogPage(url);
  }

  public void savePageLayout(OAPageLayoutBean pageLayoutBean)
  {
    OAPageLayoutHelper.savePageLayout(this, pageLayoutBean);
  }

  public void applySavedPageLayout(OAPageLayoutBean pageLayoutBean)
  {
    OAPageLayoutHelper.applySavedPageLayout(this, pageLayoutBean);
  }

  public void applySavedPageLayout(OAPageLayoutBean pageLayoutBean, boolean preserveMenuState)
  {
    OAPageLayoutHelper.applySavedPageLayout(this, pageLayoutBean, preserveMenuState);
  }

  public void removeSavedPageLayout()
  {
    OAPageLayoutHelper.removeSavedPageLayout(this);
  }

  public void putDialogMessage(OAException dlgMsg)
  {
    // Without a root AM the message is dropped silently.
    OAApplicationModule rootAppMod = getRootApplicationModuleInternal();
    if(rootAppMod == null)
      return;
    rootAppMod.getOADBTransaction().putDialogMessage(dlgMsg);
  }

  public Vector getDialogMessages()
  {
    OAApplicationModule rootAppMod = getRootApplicationModuleInternal();
    // Null means there is no root AM; an AM with no messages may return an empty vector.
    if(rootAppMod == null)
      return null;
    return rootAppMod.getOADBTransaction().getDialogMessages();
  }

  public boolean dialogMessagesExist()
  {
    Vector dialogMessages = getDialogMessages();
    // Per-bean messages count even when there is no root AM.
    return (dialogMessages != null && dialogMessages.size() > 0) || mAttrDialogMessages.size() > 0;
  }

  public void removeDialogMessages()
  {
    OAApplicationModule rootAppMod = getRootApplicationModuleInternal();
    if(rootAppMod == null)
      return;
    rootAppMod.getOADBTransaction().removeDialogMessages();
  }

  public void putAttrDialogMessage(OAWebBean bean, OAException dlgMsg)
  {
    // Keyed by bean, so a later message replaces the earlier one for that bean.
    // removeDialogMessages does not clear these.
    mAttrDialogMessages.put(bean, dlgMsg);
  }

  public Dictionary getAttrDialogMessages()
  {
    return mAttrDialogMessages;
  }

  void forwardDialogMessagesImmediately(String url)
  {
    // Only URLs that carry "retainAM=Y" as a first or later query parameter forward messages.
    if(url != null && (url.indexOf("&retainAM=Y") != -1 || url.indexOf("?retainAM=Y") != -1))
    {
      OAApplicationModule rootAppMod = getRootApplicationModule();
      if(rootAppMod == null)
        return;
      // Use the top-level AM, so the stored definition name matches what
      // restoreForwardedDialogMessages compares against.
      if(!rootAppMod.isRoot())
        rootAppMod = (OAApplicationModule)((OAApplicationModuleImpl)rootAppMod).getRootApplicationModule();
      // Keep the dialog messages in the transient session so the retained AM can pick them up
      if(OAPassivationUtils.isPassivationEnabled() && rootAppMod.getRetentionLevel() == 1)
      {
        Vector dialogMessages = getDialogMessages();
        if(dialogMessages != null && dialogMessages.size() > 0)
        {
          // Both keys are written together; restore needs the definition name to accept the
          // messages.
          putTransientSessionValue("_oaFwdAMDef", rootAppMod.getDefFullName());
          putTransientSessionValue("_oaFwdDialogMesgs", dialogMessages);
        }
      }
    }
  }

  private void restoreForwardedDialogMessages()
  {
    String currentUrl = getCurrentUrl();
    if(currentUrl != null && (currentUrl.indexOf("&retainAM=Y") != -1 || currentUrl.indexOf("?retainAM=Y") != -1))
    {
      if(OAPassivationUtils.isPassivationEnabled())
      {
        OAApplicationModule rootAppMod = getRootApplicationModule();
        if(rootAppMod == null)
          return;
        if(!rootAppMod.isRoot())
          rootAppMod = (OAApplicationModule)((OAApplicationModuleImpl)rootAppMod).getRootApplicationModule();
        String fwdAMDef = (String)getTransientSessionValue("_oaFwdAMDef");
        // Forwarded messages are restored only into the same root AM definition that stored them.
        // If the AM already has messages of its own, nothing is added, so nothing is duplicated.
        // The session values are left in place here; removeForwardedDialogMessages clears them.
        if(fwdAMDef != null && fwdAMDef.equals(rootAppMod.getDefFullName()))
        {
          Vector dialogMessages = getDialogMessages();
          if(dialogMessages != null && dialogMessages.size() > 0)
            return;
          Vector fwdDialogMessages = (Vector)getTransientSessionValue("_oaFwdDialogMesgs");
          if(fwdDialogMessages == null || fwdDialogMessages.size() == 0)
            return;
          int size = fwdDialogMessages.size();
          for(int i = 0; i < size; i++)
            putDialogMessage((OAException)fwdDialogMessages.elementAt(i));
        }
      }
    }
  }

  void removeForwardedDialogMessages()
  {
    // Removal is guarded by the same passivation check used when storing.
    if(OAPassivationUtils.isPassivationEnabled())
    {
      removeTransientSessionValue("_oaFwdAMDef");
      removeTransientSessionValue("_oaFwdDialogMesgs");
    }
  }

  public void forwardToProcessingPage(OAProcessingPage processingPage)
  {
    OAProcessingManager.forwardToProcessingPage(this, processingPage);
  }

  public void setSqlTraceLevel(int traceLevel)
  {
    OAApplicationModule rootAppMod = getRootApplicationModule();
    if(rootAppMod == null)
      return;
    rootAppMod.getOADBTransaction().setSqlTraceLevel(traceLevel);
    // Kept in the session too, so getSqlTraceLevel works without the AM and returns 0 when never
    // set.
    putSessionValueRaw(mSession, "sqlTraceLevel", IntegerUtils.getInteger(traceLevel));
  }

  public int getSqlTraceLevel()
  {
    Integer traceLevel = (Integer)getSessionValueRaw(mSession, "sqlTraceLevel");
    return traceLevel == null ? 0 : traceLevel.intValue();
  }

  public String[] getSqlTraceSPIDs()
  {
    // A missing stack and an empty stack both return null, never an empty array. The array keeps
    // the vector's order.
    Vector spidStack = (Vector)getSessionValueRaw(mSession, "USER_SESSION_SPID_STACK");
    if(spidStack == null)
      return null;
    int size = spidStack.size();
    if(size == 0)
      return null;
    String[] spids = new String[size];
    spidStack.copyInto(spids);
    return spids;
  }

  protected boolean inPopupWindow()
  {
    if("navigate".equals(getParameter("event")))
      return true;
    if("Y".equals(getParameter("longTip")))
      return true;
    if("_LOVResFrm".equals(getParameter("_FORM")))
      return true;
    if("Y".equals(getParameter("isRTBPopup")))
      return true;
    if("Y".equals(getParameter("isReadOnlyCustomPopup")))
      return true;
    String[] baseAppModValues = getParameterValues("baseAppMod");
    String[] amUsageModeValues = getParameterValues("amUsageMode");
    String baseAppMod = null;
    String amUsageMode = null;
    if(baseAppModValues != null)
      baseAppMod = baseAppModValues[0];
    if(amUsageModeValues != null)
      amUsageMode = amUsageModeValues[0];
    // Only the first value of each parameter counts. An empty baseAppMod with usage mode "1" is
    // not a popup.
    if(baseAppMod != null && !baseAppMod.equals("") && "1".equals(amUsageMode))
      return true;
    String eventName = getParameter("event");
    // Detach and undetach events also count as popup requests.
    if(!"detach".equals(eventName) && !"undetach".equals(eventName))
      return false;
    return true;
  }

  static boolean inPopupWindow(HttpServletRequest request)
  {
    if("Y".equals(request.getParameter("longTip")))
      return true;
    if("Y".equals(request.getParameter("isRTBPopup")))
      return true;
    if("Y".equals(request.getParameter("isReadOnlyCustomPopup")))
      return true;
    return isLOVRequest(request);
  }

  static boolean isLOVRequest(HttpServletRequest request)
  {
    // Unlike the instance check, "_FORM" only needs to start with "_LOVResFrm". The "navigate",
    // detach and undetach events are not checked here.
    if(request.getParameter("_FORM") != null && request.getParameter("_FORM").indexOf("_LOVResFrm") == 0)
      return true;
    String[] baseAppModValues = request.getParameterValues("baseAppMod");
    String[] amUsageModeValues = request.getParameterValues("amUsageMode");
    String baseAppMod = null;
    String amUsageMode = null;
    if(baseAppModValues != null)
      baseAppMod = baseAppModValues[0];
    if(amUsageModeValues != null)
      amUsageMode = amUsageModeValues[0];
    if(baseAppMod != null && !baseAppMod.equals("") && "1".equals(amUsageMode))
      return true;
    return false;
  }

  public Agent getHttpAgent()
  {
    // The agent is resolved once per instance and reused.
    if(mAgent == null)
      mAgent = HttpAgents.getAgent(mRequest);
    return mAgent;
  }

  public void sendRedirect(String url)
    throws IOException
  {
    // Does not redirect now; the resolved URL is only saved in the session under
    // "_oaSendRedirectUrl".
    putSessionValue("_oaSendRedirectUrl", new OAUrl(url).createURL(this));
  }

  public boolean isAMStateNew()
  {
    return !applicationModuleStateFound();
  }

  static void setApplicationModuleStateFound(HttpSession session, String transactionId, boolean stateFound)
  {
    // Stores "Y" or "N" rather than removing the key, so "never set" stays distinguishable from
    // false.
    if(stateFound)
      getTransientSessionStore(transactionId, session).put("oaAMStateFound", "Y");
    else
      getTransientSessionStore(transactionId, session).put("oaAMStateFound", "N");
  }

  /**
   * In developer mode a missing flag is an error. Otherwise missing counts as "not found", so
   * isAMStateNew returns true.
   */
  boolean applicationModuleStateFound()
  {
    String stateFound = (String)getTransientSessionStore(getTransactionId()).get("oaAMStateFound");
    if(mDeveloperMode && stateFound == null)
      throw new OAException("FND", "FND_AMSTATE_CHECK_ERROR");
    return "Y".equals(stateFound);
  }

  public boolean isFailoverEventFired()
  {
    return OAPassivationClientUtils.isFailoverEventFired(this);
  }

  public void resetFailoverFlag()
  {
    OAPassivationClientUtils.resetFailoverFlag(this);
  }

  void putPersistentFailoverSessionFlag(String flag)
  {
    // The failover flag lives in the certified store for the current transaction id.
    mSessionManager.getCertifiedSessionStore(getTransactionId()).put("oaFI", flag);
  }

  String getPersistentFailoverSessionFlag()
  {
    return (String)mSessionManager.getCertifiedSessionStore(getTransactionId()).get("oaFI");
  }

  void removePersistentFailoverSessionFlag()
  {
    mSessionManager.getCertifiedSessionStore(getTransactionId()).remove("oaFI");
  }

  public boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  private static void setDeveloperMode(HttpSession session, boolean developerMode)
  {
    // Only the presence of "Y" marks developer mode; false removes the key instead of storing "N".
    if(developerMode)
      putTransientSessionValueRaw(session, "FND_DEVELOPER_MODE", "Y");
    else
      removeTransientSessionValueRaw(session, "FND_DEVELOPER_MODE");
  }

  static boolean isDeveloperMode(HttpSession session)
  {
    return "Y".equals(getTransientSessionValueRaw(session, "FND_DEVELOPER_MODE"));
  }

  public boolean isDiagnosticMode()
  {
    return mDiagnosticMode;
  }

  public boolean isBackButtonTestMode()
  {
    return OAJSPHelper.isBackButtonTestMode();
  }

  public boolean isPassivationTestMode()
  {
    return OAPassivationUtils.isPassivationTestMode();
  }

  public boolean isConnectionTestMode()
  {
    return OAJSPHelper.isConnectionTestMode();
  }

  public String getCompatibilityMode()
  {
    return mCompatibilityMode;
  }

  boolean isSessionTimeoutRecoveryEnabled()
  {
    return mSessionManager.isSessionTimeoutRecoveryEnabled();
  }

  private static boolean isSessionTimeoutRecoveryEnabled(Transaction rootTxn, String compatibilityMode)
  {
    // Passivation test mode "2" always turns recovery on
    String strSessionTimeoutRecoveryEnabled = "2".equals(OAPassivationUtils.getPassivationTestMode()) ? "Y" : ((OADBTransactionImpl)rootTxn).getProfile("SESSION_TIMEOUT_RECOVERY_ENABLED");
    if(strSessionTimeoutRecoveryEnabled == null)
      strSessionTimeoutRecoveryEnabled = "N";
    return "Y".equals(strSessionTimeoutRecoveryEnabled);
  }

  boolean hasDeveloperExceptionBeenRaised(OAException dlgMsg)
  {
    Vector developerExceptions = (Vector)getTransientSessionValue("_developerExceptions");
    if(developerExceptions == null)
      return false;
    for(int i = 0; i < developerExceptions.size(); i++)
    {
      OAException developerException = (OAException)developerExceptions.elementAt(i);
      // Matches by error code only, so any earlier exception with the same code counts.
      if(developerException.getErrorCode().equals(dlgMsg.getErrorCode()))
        return true;
    }

    return false;
  }

  public void raiseDeveloperException(OAException devException)
  {
    byte dialogType = devException.getMessageType();
    String messageLabel = null;
    // Type 1 is warning, 3 confirm and 2 inform. Every other type, including 0, gets the error
    // label.
    if(dialogType == 1)
      messageLabel = getMessage("FND", "FND_DEVMODE_WARNING_CONSTANT", null);
    else
    if(dialogType == 3)
      messageLabel = getMessage("FND", "FND_DEVMODE_CONFIRM_CONSTANT", null);
    else
    if(dialogType == 2)
      messageLabel = getMessage("FND", "FND_DEVMODE_INFORM_CONSTANT", null);
    else
      messageLabel = getMessage("FND", "FND_DEVMODE_ERROR_CONSTANT", null);
    devException.setMessageLabel(messageLabel);
    Vector developerExceptions = (Vector)getTransientSessionValue("_developerExceptions");
    if(developerExceptions == null)
      developerExceptions = new Vector(5, 2);
    developerExceptions.addElement(devException);
    // Put back even when the vector already existed, so a newly created one is stored.
    putTransientSessionValue("_developerExceptions", developerExceptions);
  }

  public void raiseDeveloperException(String errorMsg)
  {
    OAException devException = new OAException(errorMsg);
    raiseDeveloperException(devException);
  }

  public OANLSServices getOANLSServices()
  {
    return getRootApplicationModule().getOADBTransaction().getOANLSServices();
  }

  public boolean isBreadCrumbUrl()
  {
    return isBreadCrumbUrl(getCurrentUrl());
  }

  public boolean isBreadCrumbUrl(String url)
  {
    if(url == null)
      return false;
    boolean isBreadCrumbURL = false;
    // Null is never a breadcrumb URL; "bcrumb=Y" may appear as the first or a later parameter.
    if(url.indexOf("&bcrumb=Y") != -1 || url.indexOf("?bcrumb=Y") != -1)
      isBreadCrumbURL = true;
    return isBreadCrumbURL;
  }

  public boolean isAkRegionInBreadCrumbList(String akRegionCode)
  {
    return isRootRegionInBreadCrumbList(akRegionCode);
  }

  public int indexOfAkRegionInBreadCrumbList(String akRegionCode)
  {
    return indexOfRootRegionInBreadCrumbList(akRegionCode);
  }

  public boolean isRootRegionInBreadCrumbList(String rootRegionCode)
  {
    return OABreadCrumbsHelper.isRootRegionInBreadCrumbList(this, rootRegionCode);
  }

  public int indexOfRootRegionInBreadCrumbList(String rootRegionCode)
  {
    return OABreadCrumbsHelper.indexOfRootRegionInBreadCrumbList(this, rootRegionCode);
  }

  public void addReleaseListener(String amDefName, String listenerClassName)
  {
    Hashtable storedListeners = (Hashtable)getSessionValueRaw(mSession, "OA_RELEASE_LISTENER_HASHTABLE");
    Hashtable listeners = storedListeners == null ? new Hashtable() : storedListeners;
    try
    {
      OAReleaseListener listener = (OAReleaseListener)JBOClass.forName(listenerClassName).newInstance();
      String transactionId = getTransactionId();
      boolean portletMode = isPortletMode(mSession, transactionId);
      String tabId = OAJSPApplicationRegistry.getTabId(this);
      // The listener is registered under the given AM definition and, when present, under the
      // internal AM's definition too. A lookup by either key then finds the same instance. An
      // existing listener for the same key is replaced.
      listeners.put(OAHttpSessionCookieImpl.getApplicationId(portletMode, transactionId, amDefName, tabId), listener);
      if(mInternalAppMod != null)
        listeners.put(OAHttpSessionCookieImpl.getApplicationId(portletMode, transactionId, mInternalAppMod.getDefFullName(), tabId), listener);
      // The table is written back only on success. Any failure to load, create or cast the class
      // surfaces as FND_INSTANTIATION_FAILED.
      putSessionValueRaw(mSession, "OA_RELEASE_LISTENER_HASHTABLE", listeners);
    }
    catch(Exception e)
    {
      throw new OAException("FND", "FND_INSTANTIATION_FAILED", new MessageToken[] {new MessageToken("CLASS", listenerClassName)}, e);
    }
  }

  public void removeReleaseListener(String amDefName)
  {
    Hashtable listeners = (Hashtable)getSessionValueRaw(mSession, "OA_RELEASE_LISTENER_HASHTABLE");
    if(listeners != null)
    {
      String transactionId = getTransactionId();
      boolean portletMode = isPortletMode(mSession, transactionId);
      String tabId = OAJSPApplicationRegistry.getTabId(this);
      // Removes from the stored table in place. Does nothing if no table has been stored.
      listeners.remove(OAHttpSessionCookieImpl.getApplicationId(portletMode, transactionId, amDefName, tabId));
      if(mInternalAppMod != null)
        listeners.remove(OAHttpSessionCookieImpl.getApplicationId(portletMode, transactionId, mInternalAppMod.getDefFullName(), tabId));
    }
  }

  public OAReleaseListener getReleaseListener(String amDefName)
  {
    OAReleaseListener listener = null;
    Hashtable listeners = (Hashtable)getSessionValueRaw(mSession, "OA_RELEASE_LISTENER_HASHTABLE");
    if(listeners != null)
    {
      String transactionId = getTransactionId();
      // Looks up only the given definition name, not the internal AM's.
      listener = (OAReleaseListener)listeners.get(OAHttpSessionCookieImpl.getApplicationId(isPortletMode(mSession, transactionId), transactionId, amDefName, OAJSPApplicationRegistry.getTabId(this)));
    }
    return listener;
  }

  public void addReleaseListener(String listenerClassName)
  {
    addReleaseListener(getRootApplicationModule().getDefFullName(), listenerClassName);
  }

  public void removeReleaseListener()
  {
    removeReleaseListener(getRootApplicationModule().getDefFullName());
  }

  // Values prefixed with "{!" or "{!!" are encrypted
  private final String convertParamValue(String strParamValue)
  {
    int offSet = -1;
    if(strParamValue != null)
    {
      // Test "{!!" before "{!", because a "{!!" value also starts with "{!". For example "{!!abc"
      // and "{!abc" both pass "abc" to decrypt. Values without either prefix, and null, are
      // returned unchanged.
      if(strParamValue.startsWith("{!!"))
        offSet = 3;
      else
      if(strParamValue.startsWith("{!"))
        offSet = 2;
      if(offSet != -1)
        strParamValue = decrypt(strParamValue.substring(offSet));
    }
    return strParamValue;
  }

  public OAWebBeanMetaData getWebBeanMetaData(OAWebBean bean)
  {
    // A metadata object cached on the bean wins. Otherwise REGION_APPLICATION_ID must hold an
    // Integer. The result is not stored back on the bean.
    OAWebBeanMetaData wbeanMD = (OAWebBeanMetaData)bean.getAttributeValue(META_DATA_CACHE_ATTR);
    if(wbeanMD != null)
      return wbeanMD;
    String rgnCode = (String)bean.getAttributeValue(REGION_CODE);
    int appId = ((Integer)bean.getAttributeValue(REGION_APPLICATION_ID)).intValue();
    OAWebBeanFactoryImpl webBeanFactory = (OAWebBeanFactoryImpl)getWebBeanFactory();
    wbeanMD = webBeanFactory.getWebBeanMetaData(this, rgnCode, appId);
    return wbeanMD;
  }

  public void startTimedProcedure(Object requestObject, String requestKey)
  {
    // Timing is skipped silently when no root AM exists.
    OAApplicationModule rootAppMod = getRootApplicationModuleInternal();
    if(rootAppMod == null)
      return;
    rootAppMod.getOADBTransaction().startTimedProcedure(requestObject, requestKey);
  }

  public void endTimedProcedure(Object requestObject, String requestKey)
  {
    OAApplicationModule rootAppMod = getRootApplicationModuleInternal();
    if(rootAppMod == null)
      return;
    rootAppMod.getOADBTransaction().endTimedProcedure(requestObject, requestKey);
  }

  public void startTimedProcedure(String procedureName, String requestKey)
  {
    OAApplicationModule rootAppMod = getRootApplicationModuleInternal();
    if(rootAppMod == null)
      return;
    rootAppMod.getOADBTransaction().startTimedProcedure(procedureName, requestKey);
  }

  public void endTimedProcedure(String procedureName, String requestKey)
  {
    OAApplicationModule rootAppMod = getRootApplicationModuleInternal();
    if(rootAppMod == null)
      return;
    rootAppMod.getOADBTransaction().endTimedProcedure(procedureName, requestKey);
  }

  boolean isValidationDisabled()
  {
    // Precedence: the server-unvalidated attribute, then the older unvalidated attribute, then
    // isServerUnvalidated, then a flex refresh. An explicit non-"true" attribute value stops the
    // later checks.
    String serverUnvalidated = getAttributeAsFormValue(this, SERVER_UNVALIDATED_ATTR);
    if(serverUnvalidated != null)
      return "true".equals(serverUnvalidated);
    String unvalidatedOld = getAttributeAsFormValue(this, UNVALIDATED_ATTR);
    if(unvalidatedOld != null)
      return "true".equals(unvalidatedOld);
    if(isServerUnvalidated())
      return true;
    else
      return isFlexPageRefreshEvent();
  }
  /**
   * Checks to see if the current request is for supporting the Flex context parameter management
   */
  boolean isFlexPageRefreshEvent() {
    String formEvent = getParameter("_FORMEVENT");
    // These are prefix matches, so event names that only begin with these values also count.
    return (formEvent != null && 
            (formEvent.startsWith("FLEX_CONTEXT_CHANGED") ||
             (formEvent.startsWith("FLEX_PARENT_SELECTED"))));
  }
  /**
   * Used to check if this request is a result of an LOV update/validation event.
   */
  @Override
  public boolean isLovEvent() {
    String eventType = getParameter("event");
    // Exact, case-sensitive comparison with the two LOV event names.
    return (eventType != null && 
            ("lovUpdate".equals(eventType) ||
             "lovValidate".equals(eventType)));
  }
  /**
   * A helper method.  Used to check if this request is part of an LOV update/validation event.
   */
  public boolean isLovEvent(String eventType) {
    // Same test as isLovEvent(), but on an event type given by the caller instead of the "event"
    // request parameter.
    return (eventType != null &&
            ("lovUpdate".equals(eventType) ||
             "lovValidate".equals(eventType)));
  }
  /**
   * Returns true if logging is enabled at any level.
   */
  @Override
  public boolean isLoggingEnabled() {
    if (getRootApplicationModuleInternal() == null) return false;
    int level = this.getLogLevel();
    // Only levels 1 to 6 count as enabled; 0 or any other value means logging is off.
    return (level >= 1) &&
      (level <= 6);
  }
  /**
   * Returns true if logging is enabled given the passed in level,
   */
  @Override
  public boolean isLoggingEnabled(int level) {
    OAApplicationModule rootAM = getRootApplicationModuleInternal();
    // A missing root application module or a missing transaction both mean logging is off.
    if (   rootAM == null
        || rootAM.getOADBTransaction() == null )
      return false;
    return rootAM.getOADBTransaction().isLoggingEnabled(level);
  }
  /**
   * Writes a diagnostic message if log level is enabled.
   */
  @Override
  public void writeDiagnostics(Object objectContext, 
                                    String messageText, int level) {
    OAApplicationModule rootAM = getRootApplicationModuleInternal();
    // Nothing is written without a root application module, and the message is dropped when the
    // transaction reports the level as disabled.
    if (   rootAM == null 
        || !rootAM.getOADBTransaction().isLoggingEnabled(level) )
      return;
    rootAM.getOADBTransaction().writeDiagnostics(objectContext, messageText, level);
  }
  /**
   * Writes a diagnostic message if log level is enabled.
   */
  @Override
  public void writeDiagnostics(String severity,
                                    String messageText, int level){
    OAApplicationModule rootAM = getRootApplicationModuleInternal();
    if (   rootAM == null 
        || !rootAM.getOADBTransaction().isLoggingEnabled(level) )
      return;
    rootAM.getOADBTransaction().writeDiagnostics(severity, messageText, level);
  }
  /**
   * writes an exception stack trace if log level is enabled.
   */
  @Override
  public void writeDiagnostics(String messageText, 
                                    Exception exception, int level){
    OAApplicationModule rootAM = getRootApplicationModuleInternal();
    if (   rootAM == null 
        || !rootAM.getOADBTransaction().isLoggingEnabled(level) )
      return;
    rootAM.getOADBTransaction().writeDiagnostics(messageText, 
                                               exception, level);
  }
  /**
   * Writes performance data through the root application module's transaction.
   */
  @Override
  public void writePerformanceData(Object source, 
                                   String dataDescription, 
                                   double dataValue){
    OAApplicationModule rootAM = getRootApplicationModuleInternal();
    // Performance data has no level check; it is written whenever a root application module
    // exists.
    if (rootAM == null)
      return;
    rootAM.getOADBTransaction().writePerformanceData(source, dataDescription, 
                                                     dataValue);
  }
  /**
   * Writes performance data through the root application module's transaction,
   * with the source given as a String.
   */
  @Override
  public void writePerformanceData(String source, 
                                   String dataDescription, 
                                   double dataValue){
    OAApplicationModule rootAM = getRootApplicationModuleInternal();
    if (rootAM == null)
      return;
    rootAM.getOADBTransaction().writePerformanceData(source, dataDescription, 
                                                     dataValue);
  }
	
	/**
	 * Clears the menu selection values stored in session.
	 */
	@Override
	public void resetMenuSelectionCarryOn ()
	{
		removeSessionValue("currentFunctionName");
		removeSessionValue("currentUrl");
	}
  /**
   * Returns the current database date.
   */
  @Override
  public Date getCurrentDBDate() {
    oracle.jbo.domain.Date d = 
      getRootApplicationModule().getOADBTransaction().getCurrentDBDate();
    // A null database date stays null; otherwise the Timestamp, which is a java.util.Date, is
    // returned.
    return (d == null)?null:d.timestampValue();
  }

  /**
   * Returns the user date for this session as a Date.
   */
  @Override
  public Date getCurrentUserDate() {
    oracle.jbo.domain.Date d = 
      getRootApplicationModule().getOADBTransaction().getCurrentUserDate();
    return (d == null)?null:d.timestampValue();
  }

  /**
   * Returns the user_id of the user that logged in to this session.
   */
  @Override
  public int getUserId() {
    return getRootApplicationModule().getOADBTransaction().getUserId();
  }

  /**
   * Returns the employee id of the user that logged in to this session.
   */
  @Override
  public int getEmployeeId() {
    return getRootApplicationModule().getOADBTransaction().getEmployeeId();
  }

  /**
   * Returns the employee id of the user that logged in to this session as a long.
   */
  @Override
  public long getEmployeeIdAsLong() {
    return 
      getRootApplicationModule().getOADBTransaction().getEmployeeIdAsLong();
  }

  /**
   * Returns the login id of the user that logged in to this session.
   */
  @Override
  public int getLoginId() {
    return getRootApplicationModule().getOADBTransaction().getLoginId();
  }

  /**
   * Returns the id of the currently logged in user's currently
   * active responsibility.
   */
  @Override
  public int getResponsibilityId() {
    return getRootApplicationModule().getOADBTransaction().getResponsibilityId();
  }

  /**
   * Returns the id of the application owning the currently logged in user's 
   * currently active responsibility.
   */
  @Override
  public int getResponsibilityApplicationId() {
    return getRootApplicationModule().getOADBTransaction().getResponsibilityApplicationId();
  }

  /**
   * Returns the business group id of the current session.
   */
  @Override
  public int getBusinessGroupId() {
    return getRootApplicationModule().getOADBTransaction().getBusinessGroupId();
  }

  /**
   * Returns the security profile id of the current session.
   */
  @Override
  public int getSecurityProfileId() {
    return getRootApplicationModule().getOADBTransaction().getSecurityProfileId();
  }

  /**
   * Returns the login id of the concurrent request being processed.
   */
  @Override
  public int getConcurrentLoginId() {
    return getRootApplicationModule().getOADBTransaction().getConcurrentLoginId();
  }

  /**
   * Returns the program id of the concurrent request being processed.
   */
  @Override
  public int getConcurrentProgramId() {
    return getRootApplicationModule().getOADBTransaction().getConcurrentProgramId();
  }

  /**
   * Returns the request id of the concurrent request being processed.
   */
  @Override
  public int getConcurrentRequestId() {
    return getRootApplicationModule().getOADBTransaction().getConcurrentRequestId();
  }

  /**
   * Returns the language of the current session.
   */
  @Override
  public String getCurrentLanguage() {
    return getRootApplicationModule().getOADBTransaction().getCurrentLanguage();
  }

  /**
   * Returns the shortname of the application to which the current session's
   * responsibility belongs to.
   */
  @Override
  public String getApplicationShortName() {
    return getRootApplicationModule().getOADBTransaction().getApplicationShortName();
  }

  /**
   * Returns the name of the application to which the current session's
   * responsibility belongs to.
   */
  @Override
  public String getApplicationName() {
    return getRootApplicationModule().getOADBTransaction().getApplicationName();
  }

  /**
   * Returns the current session's responsibility.
   */
  @Override
  public String getResponsibilityName() {
    return getRootApplicationModule().getOADBTransaction().getResponsibilityName();
  }

  /**
   * Returns the name of the currently logged in user.
   */
  @Override
  public String getUserName() {
    return getRootApplicationModule().getOADBTransaction().getUserName();
  }

  /**
   * Returns true if the current session user logged in as a guest user.
   */
  @Override
  public boolean isGuestUser(){
    return getRootApplicationModule().getOADBTransaction().isGuestUser();
  }

  /**
   * Returns the language code of the base language.
   */
  @Override
  public String getBaseLanguage(){
    return getRootApplicationModule().getOADBTransaction().getBaseLanguage();
  }

  /**
   * Returns the currently active org_id value.
   */
  @Override
  public int getOrgId(){
    return getRootApplicationModule().getOADBTransaction().getOrgId();
  }

  /**
   * Returns the value of the specified profile option for the current session.
   */
  @Override
  public String getProfile(String p) {
    return getRootApplicationModule().getOADBTransaction().getProfile(p);
  }

  /**
   * Returns the IANA CharSet String of the client encoding,
   * e.g. ISO-8859-1, UTF-8 etc.
   */
  @Override
  public String getClientIANAEncoding(){
    return getRootApplicationModule().getOADBTransaction().getClientIANAEncoding();
  }
  /**
   * Tests whether the current user has been granted access to functionName
   * in the current security data context.
   * Returns false if the function doesn't exist.
   */
  @Override
  public boolean testFunction(String functionName){
    FunctionSecurity fs       = getFunctionSecurity();
    Function         function = fs.getFunction(functionName);
    // The lookup is logged before the null check, so tests of unknown functions are logged too; an
    // unknown function is always denied.
    if (isLoggingEnabled(OAFwkConstants.EVENT)) 
        logUserEvent(this, functionName, 9);
    if (function == null) return false;
      
    DataContext dataContext = getSecurityDataContext();
      
    //if function instances have been registered but not this function,
    //ignore the current dataContext.
    if(hasRegisteredFunctions() && 
           !isFunctionInstanceRegistered(functionName)) 
      dataContext = null;
    
    boolean functionGranted = fs.testFunction(function, dataContext);
    if (functionGranted) return functionGranted;
    
    //if denied, a function whose context dependence flag is NONE is still
    //granted to non-guest users unless the page security level is high.
    String depSystem = function.getContextDependence();
    
    // This fallback runs only after a denial: a NONE function passes when the page security level
    // is not high, but never for a guest user. In developer mode the warning is raised before the
    // guest check, unless hasDeveloperExceptionBeenRaised reports it was already raised.
    if (   !getPageSecurity().isSecurityLevelHigh()
        && "NONE".equals(depSystem) )
    {
      if (isDeveloperMode()) 
      {
          OAException contextDependentEx =
          new OAException("You need to define a global grant for function <" + 
                              functionName + 
                              "> instead of setting the context dependency flag to NONE.");
          contextDependentEx.setErrorCode("contextDependenceFlag:" + functionName);
          if (!hasDeveloperExceptionBeenRaised(contextDependentEx)) 
              raiseDeveloperException(contextDependentEx);
      }
      if (!isGuestUser()) return true;
    }
    return functionGranted;
  } 
    
  /**
   * Returns the FunctionSecurity object of the current transaction.
   */
  @Override
  public FunctionSecurity getFunctionSecurity() {
    return getRootApplicationModule().getOADBTransaction().getFunctionSecurity();
  }
    
  /**
   * Returns the function id of the current transaction.
   */
  @Override
  public int getFunctionId() {
    return getRootApplicationModule().getOADBTransaction().getFunctionId();
  }

  /** 
   * Returns the DataContext object used in function security calls.
   */
  @Override
  public DataContext getSecurityDataContext() {
    return getRootApplicationModule().getOADBTransaction().getSecurityDataContext();
  }
 
  /** 
   * Sets the DataContext object used in function security calls.
   * @param context the DataContext object to use   
   */
  @Override
  public void setSecurityDataContext(DataContext context) {
     getRootApplicationModule().getOADBTransaction().setSecurityDataContext(context);
  }
  
  protected NavigationContext getMenuContext()
  {
    // The session holds only the id string from toNavigationContextId; each call rebuilds the
    // context from it using the current security data context.
    String navKey = (String)getSessionValue("OA_CURRENT_MENU_CONTEXT");
    if (navKey == null) return null;
    
    NavigationContext navContext = idToNavigationContext(navKey);
    if (isLoggingEnabled(OAFwkConstants.EVENT)) 
    logUserEvent(this, (navContext == null)? "null" : navContext.toString(), 
                              10);
    return navContext;
  }
  
  /** 
   * 
   * @param navContext incoming navigation context, or null to remove any existing 
   * stored navigation context
   */
  protected void setMenuContext(NavigationContext navContext)
  {
    // Passing null removes the session entry instead of storing a null id.
    if (navContext == null)
      removeSessionValue("OA_CURRENT_MENU_CONTEXT");
    else 
      putSessionValue("OA_CURRENT_MENU_CONTEXT", toNavigationContextId(navContext));
    if (isLoggingEnabled(OAFwkConstants.EVENT)) 
      logUserEvent(this, (navContext == null)? "null" : navContext.toString(), 
                              11);
  }
  
  void resetMenuContextFromUrlParam()
  {
    // Precedence: OAMC codes R, K, N and G first, then OAHP with OASF, OAHP alone, OASF alone, and
    // last any other OAMC text read as a stored navigation context id. Tokens are trimmed and
    // blank ones count as absent.
    String menuContextToken = getUrlParameter(mRequest, "OAMC");
    String securityFunctionToken = getUrlParameter(mRequest, "OASF");
    String homePageToken = getUrlParameter(mRequest, "OAHP");
    
    // "R" clears the menu context, "K" keeps the current one.
    if ((menuContextToken != null) && (menuContextToken.trim().equals("R")))
    {
        clearMenuContext();
    }
    else if ((menuContextToken != null) && (menuContextToken.trim().equals("K")))
    {
    }
    else if ((menuContextToken != null) && (menuContextToken.trim().equals("N")))
    {
        // N and G leave the stored context untouched and are only put back as the OAMC parameter.
        putParameter("OAMC", "N");
    }
    else if ((menuContextToken != null) && (menuContextToken.trim().equals("G")))
    {
        putParameter("OAMC", "G");
    }
    else if ((menuContextToken != null) && (menuContextToken.trim().equals("R")))
    {
        clearMenuContext();
    }
    else if ((homePageToken != null) && (!homePageToken.trim().equals("")) &&
             (securityFunctionToken != null) && (!securityFunctionToken.trim().equals("")))
    {
      resetMenuContext(homePageToken, securityFunctionToken);
    }
    else if ((homePageToken != null) && (!homePageToken.trim().equals("")))
    {
      resetMenuContext(homePageToken, null);
    }
    else if ((securityFunctionToken != null) && (!securityFunctionToken.trim().equals("")))
    {
        resetMenuContext(securityFunctionToken);
    }
    else if ((menuContextToken != null) && (!menuContextToken.trim().equals("")))
    {
      // An id that cannot be resolved leaves the stored context as it was.
      NavigationContext navContext = idToNavigationContext(menuContextToken);
      if (navContext != null)
        setMenuContext(navContext);
    }
    
    String logMsg = "OAMC: "   + menuContextToken   +
                    " ,OASF: " + securityFunctionToken + 
                    " ,OAHP:"  + homePageToken + "";
                    
    if (isLoggingEnabled(OAFwkConstants.EVENT))                                  
       logUserEvent(this, logMsg, 
                           12);
  }

  
  String toNavigationContextId(NavigationContext navContext)
  {
    if (navContext == null) return null;
    //sub menu id = longValue
    //[longValue]_[String Value of navigation context]
    Node anchorNode = null;
    Node mainMenu = navContext.getMainMenu();
    Node selectedFunction = navContext.getSelectedFunction();

    // The anchor is the root of the main menu, falling back to the root of the selected function;
    // its sub menu id is what idToNavigationContext uses to rebuild the tree.
    if (mainMenu != null)
      anchorNode = (Node)mainMenu.getRoot();
    else if (selectedFunction != null)
      anchorNode = (Node)selectedFunction.getRoot();
    
    // With neither a main menu nor a selected function the prefix is -1, giving "-1_" followed by
    // the context text.
    long prefix = (anchorNode == null) ? -1 : anchorNode.getSubMenuID();
    return  prefix + "_" + navContext.toString();
  }
  
  NavigationContext idToNavigationContext(String navContextId)
  {
    try 
    {
      FunctionSecurity fs = getFunctionSecurity();
      // The id has the form "<sub menu id>_<context text>"; splitting at the first underscore
      // works because the long prefix never contains one, e.g. "1234_abc_def" gives 1234 and
      // "abc_def". A missing underscore or a null id throws and ends in the catch below.
      int underscoreIndex = navContextId.indexOf('_');
      //first part: sub menu id
      String subMenuIdString = navContextId.substring(0, underscoreIndex);
      //second part: real navigation context
      String realString = navContextId.substring(underscoreIndex + 1);
      //get the anchor node
      Menu headerMenu = fs.getMenu(  Long.valueOf(subMenuIdString).longValue());
      Node tree = fs.getMenuTree(headerMenu, getSecurityDataContext());     
      NavigationContext navContext = fs.getNavigationContext(tree);
      // A context part of exactly "null" is not parsed; the whole menu tree becomes the main menu
      // instead.
      if ("null".equals(realString))
      {
        navContext.setMainMenu(tree);
      }
      else
        navContext = navContext.parseNavigationContext(realString);
      return navContext;
    }
    catch(Exception e)
    {
      // Any failure, whether a bad number, a failed lookup or a parse error, yields null; the
      // message is shown only in developer mode.
      if (isDeveloperMode())
      {
        OAException oe = new OAException("FND", "FND_INVALID_MENU_CONTEXT", 
                  new MessageToken[] {new MessageToken ("OAMC", navContextId)});
        putDialogMessage(oe);
      }
      return null;
    }
  }
  
  @Override
  public void clearMenuContext()
  {
    setMenuContext(null);
  }

  
  @Override
  public void resetMenuContext(String functionName)
  {
    NavigationContext navContext = guessMenuContext(functionName);
    // A failed guess keeps the stored context unchanged rather than clearing it.
    if (navContext != null) 
    {
      setMenuContext(navContext);
    }
  }

  @Override
  public void resetMenuContext(String menuName, String functionName)
  {
    NavigationContext navContext = guessMenuContext(menuName, functionName);
    if (navContext != null)  setMenuContext(navContext);      
  }

  NavigationContext guessMenuContext(String functionName)
  {
    if (functionName == null) return null;
    FunctionSecurity fs = getFunctionSecurity();
    Function function = fs.getFunction(functionName);

    if (function == null)
    {
      if (isDeveloperMode()) {
        OAException oe = new OAException("FND", "FUNCTION_NOT_ALLOWED");
        putDialogMessage(oe);
      }
      return null;      
    }

    NavigationContext navContext = null;
    Node selectedPathNode = null;
    // The previously selected function is remembered so that, if guessing from the current context
    // fails, the search can restart from nodes carrying that same function.
    NavigationContext currentNavContext = getMenuContext();
    if (currentNavContext != null)
    {
      selectedPathNode = currentNavContext.getSelectedFunction();
      navContext = currentNavContext.guessNavigationContext(function);
    }
    if (navContext == null)
    {
      Node respTree = fs.getRespTree(getSecurityDataContext());        
      if (respTree != null)
      {
        Node[] candidateFunctions = null;
        if (selectedPathNode != null)
          candidateFunctions = respTree.getDescendantsWithFunctionID(selectedPathNode.getFunctionID());
                                                        
        // Each node with the old selection's function id is tried as a starting point; the loop
        // stops at the first guess whose main menu is a home page. Otherwise navContext keeps the
        // last attempt, which may be null or be rejected below. An empty candidate array leaves
        // navContext null.
        if (candidateFunctions != null)
        {
          for (int i = 0; i < candidateFunctions.length; i++)
          {
            navContext = fs.getNavigationContext(respTree);
            navContext.setSelectedFunction(candidateFunctions[i]);
            navContext = navContext.guessNavigationContext(function);
            if (navContext != null)
            {
              if (isHomePageNode(fs, navContext.getMainMenu()))
              {
                break;
              }
            }
          }
        }
        else
        {
          // Without a previous selection the guess starts from the responsibility tree itself.
          navContext = fs.getNavigationContext(respTree).guessNavigationContext(function);
        }
      }
    }
    
    // A guess whose main menu is missing or not of type HOMEPAGE is rejected, so this method
    // returns either a context anchored on a home page menu or null.
    if ((navContext != null) && (!isHomePageNode(fs, navContext.getMainMenu())))
    {
      if (isDeveloperMode()) 
      {
        putDialogMessage (new OAException("FND", "FND_FUNCTION_NOT_UNDER_HOMEPAGE", new MessageToken[] {new MessageToken ("NAME", functionName)}));
      }
      return null;
    }
    
    return navContext;
  }
  
  private boolean isHomePageNode(FunctionSecurity securiy, Node node)
  {
    if (node == null || securiy == null) return false;
    // Only menu nodes can be home pages; the menu is looked up by the node's sub menu id and must
    // have type HOMEPAGE.
    if (node.isMenu())
    {
      Menu mainMenu = securiy.getMenu(node.getSubMenuID());
      if (mainMenu == null)
        return false;
      return ("HOMEPAGE".equals(mainMenu.getType()));
    }
    return false;
  }
  
  NavigationContext guessMenuContext(String menuName, String functionName)
  {    
    // The menu name is required and must name a HOMEPAGE menu; the function name is optional, but
    // an unknown function name ends the lookup with null.
    if (menuName == null) return null;
    FunctionSecurity fs = getFunctionSecurity();
    Function function = null;
    if (functionName != null)
    {
        function = fs.getFunction(functionName);
        if (function == null)
        {
          if (isDeveloperMode()) {
            OAException oe = new OAException("FND", "FUNCTION_NOT_ALLOWED");
            putDialogMessage(oe);
          }
          return null;
        }
    }
    
    Menu homePage = fs.getMenu(menuName);
    if (homePage == null) 
    {
      if (isDeveloperMode()) 
      {
        putDialogMessage (new OAException("FND", "FND_MENU_NOT_FOUND", new MessageToken[] {new MessageToken ("NAME", menuName)}));
      }
      return null;
    }
    if (!"HOMEPAGE".equals(homePage.getType()))
    {
      if (isDeveloperMode()) 
      {
        putDialogMessage (new OAException("FND", "FND_MENU_NOT_HOMEPAGE", new MessageToken[] {new MessageToken ("NAME", menuName)}));
      }
      return null;
    }
    
    NavigationContext navContext = null;
    Node targetNode = null;
    Node tree = fs.getMenuTree(homePage, getSecurityDataContext());     
    if (tree != null)
    {
      if (function != null)
      {
          // If the function appears under the home page more than once, the first descendant
          // returned is selected.
          Node[] candidates = tree.getDescendantsWithFunctionID (function.getFunctionID());    
          // Outside developer mode a function that is not under the home page is ignored and the
          // home page is returned with no selected function.
          if ((candidates == null) || (candidates.length <= 0))
          {
            // outside developer mode the home page is used without a selected function
            if (isDeveloperMode()) 
            {  
              putDialogMessage (new OAException("FND", "FND_MENU_FUNCTION_NOT_FOUND", new MessageToken[] {new MessageToken ("FUNCTION", functionName), new MessageToken ("MENU", menuName)}));
              return null;
            }
          }
          else
            targetNode = candidates[0];
      }
      
      navContext = fs.getNavigationContext(tree);
      navContext.setMainMenu(tree);
      if (targetNode != null)
          navContext.setSelectedFunction(targetNode);

      return navContext;
    }
    
    // no menu tree.
    return null;
  }
  
  /**
   * Returns the current home page menu name for the current navigation context. 
   * Returns null if we couldn't retrieve the current menu context or if the
   * current menu context has no home page menu defined.
   */
  @Override
  public String getHomePageMenuName()
  {
    NavigationContext navContext = getMenuContext();
    if (navContext == null) return null;      
    
    Node mainMenu = navContext.getMainMenu();
    Menu menu = (mainMenu != null) ? getFunctionSecurity().getMenu(mainMenu.getSubMenuID()) : null;
    return (menu == null) ? null : menu.getMenuName();  
  } 
  
  /**
   * Returns the name of the selected function for the current navigation
   * context. Returns null if we couldn't retrieve the current menu context or
   * if the selected node in the current menu context has no function defined. 
   */
  @Override
  public String getSelectedMenuFunctionName() 
  {
    NavigationContext navContext = getMenuContext();
    if (navContext == null) return null;
    
    Node selectedFunction = navContext.getSelectedFunction();
    Function fn = selectedFunction == null ? null : getFunctionSecurity().getFunction(selectedFunction.getFunctionID());
    return fn == null? null : fn.getFunctionName();
  }

  /**
   * Registers a function instance without an application short name.
   * @return true if access is granted for functionName in the context of
   *         the parameters given, false otherwise.
   */  
  @Override
  public boolean registerFunctionInstance(String functionName, 
                                          String groupId, 
                                          String orgId,
                                          String apId, 
                                          String partySiteId, 
                                          String jgzzFiscalCode,
                                          String siteTxn) {
    return registerFunctionInstance(  functionName,
                                      groupId,
                                      orgId,
                                      apId,
                                      partySiteId,
                                      jgzzFiscalCode,
                                      siteTxn,
                                      null);
  }

  /**
   * Tests the given function instance, makes the data context built from the
   * given parameters the current security data context and caches the
   * function as registered.
   * @return true if access is granted for functionName in the context of
   *         the parameters given, false otherwise.
   * @param applicationShortName the active application short name in the called context
   */  
  @Override
  public boolean registerFunctionInstance(String functionName, 
                                          String groupId, 
                                          String orgId,
                                          String apId, 
                                          String partySiteId, 
                                          String jgzzFiscalCode,
                                          String siteTxn, 
                                          String applicationShortName) 
  {
    // The test runs first, but the data context built from the same arguments becomes current even
    // when access is denied.
    boolean granted = testInstance( functionName, 
                                    groupId, 
                                    orgId,
                                    apId, 
                                    partySiteId, 
                                    jgzzFiscalCode,
                                    siteTxn,
                                    applicationShortName);

    DataContext thisDataContext = getFunctionSecurity().getDataContext(applicationShortName, groupId, 
                                                                       orgId, apId, partySiteId, 
                                                                       jgzzFiscalCode, siteTxn);
    setSecurityDataContext(thisDataContext);
    
    Hashtable fiCache = 
      (Hashtable)getSessionValue("DataSecurityFunctionInstanceCache");
    if (fiCache == null)
    {
      // The cache lives in the session, so registrations carry over to later requests until they
      // are unregistered.
      fiCache = new Hashtable(10);
      putSessionValue("DataSecurityFunctionInstanceCache", fiCache);
    }    
    // The value is the string "true" or "false", not a Boolean; isFunctionInstanceRegistered
    // checks only the key, so a denied registration still counts as registered.
    String result = (granted) ? "true" : "false";
    fiCache.put(functionName, result);
    
    return granted;
  }
  /**
   * tests a given function instance with a given data context
   * @return true if access is granted for functionName in the context of
   *         the parameters given, false otherwise.  
   * @param applicationShortName the active application short name in the called context
   */ 
  @Override
  public boolean testFunctionInstance(String functionName, 
                                      String groupId, 
                                      String orgId,
                                      String apId, 
                                      String partySiteId, 
                                      String jgzzFiscalCode,
                                      String siteTxn,
                                      String applicationShortName) 
  {
    return testInstance( functionName, 
                         groupId, 
                         orgId,
                         apId, 
                         partySiteId, 
                         jgzzFiscalCode,
                         siteTxn,
                         applicationShortName);   
  } 
  private boolean testInstance(String functionName, 
                               String groupId, 
                               String orgId,
                               String apId, 
                               String partySiteId, 
                               String jgzzFiscalCode,
                               String siteTxn,
                               String applicationShortName) 
  {
      boolean isTopRootFunction = false;
      FunctionSecurity fs = getFunctionSecurity();
      DataContext thisDataContext = fs.getDataContext(applicationShortName, groupId, 
                                                      orgId, apId, partySiteId, 
                                                      jgzzFiscalCode, siteTxn);
      
      Function function = fs.getFunction(functionName);
      if (function != null)
      {
          String isoLevel = function.getContextDependence();
          isTopRootFunction = "NONE".equals(isoLevel);
      }
          
      // A function whose context dependence is NONE is granted here without consulting function
      // security; an unknown function is passed on to fs.testFunction as null.
      boolean granted = 
              (isTopRootFunction ? true : fs.testFunction(function, thisDataContext));                                                              
              
      //cache test instance...
      StringBuffer cacheKeyBuff = new StringBuffer(100);
      // The key joins all eight arguments with no separator, and a null argument appends the text
      // "null"; for example function "X", group "10" and every other argument null give
      // "X10nullnullnullnullnullnull".
      cacheKeyBuff.append(functionName).append(groupId);
      cacheKeyBuff.append(orgId).append(apId);
      cacheKeyBuff.append(partySiteId).append(jgzzFiscalCode);
      cacheKeyBuff.append(siteTxn).append(applicationShortName);
      String key = cacheKeyBuff.toString();

      Hashtable tiCache = 
        (Hashtable)getSessionValue("DataSecurityTestInstanceCache");
      if (tiCache == null)
      {
        tiCache = new Hashtable(10);
        putSessionValue("DataSecurityTestInstanceCache", tiCache);
      }    
      // Only the first result stored for a key is kept; later tests still return their fresh
      // result but never overwrite the cached one, and this method never reads the cache to decide
      // a grant.
      Boolean grantee = (Boolean)tiCache.get(key);
      if (grantee == null)
        tiCache.put(key, granted ? Boolean.TRUE : Boolean.FALSE);
  
    return granted;
  }
  /**
   * tests whether a particular function instance has been registered.
   * @param  functionName
   * @return boolean, true if the function instance has been registered. false otherwise.
   */
  @Override
  public boolean isFunctionInstanceRegistered(String functionName) 
  {
    Hashtable fiCache = 
      (Hashtable)getSessionValue("DataSecurityFunctionInstanceCache");
    if (fiCache != null) 
      return fiCache.containsKey(functionName);
    else
      return false;
  }
  /**
   * unregisters a particular function instance; clears the security
   * data context once no instance is left.
   * @param functionName
   */
  @Override
  public void unregisterFunctionInstance(String functionName) {
    Hashtable fiCache = 
      (Hashtable)getSessionValue("DataSecurityFunctionInstanceCache");
    if (fiCache != null) 
    {
      fiCache.remove(functionName);
      // Removing the last registration also clears the security data context; this happens even
      // when the name was not registered and the cache was already empty.
      if (fiCache.size() == 0) 
        setSecurityDataContext(null);
    }
  }
  
  /**
   * Tests to see if even a single function instance has been cached.
   * Returns true if so, false otherwise.
   */
  boolean hasRegisteredFunctions() {
    // testFunction relies on this to decide whether the current data context applies to a
    // function.
    Hashtable fiCache = 
      (Hashtable)getSessionValue("DataSecurityFunctionInstanceCache");
    if (fiCache != null) 
      return (fiCache.size() > 0);
    else return false;

  };

  public boolean testFunctionInstance(String functionInstance)
  {
    Hashtable values = (Hashtable)getSessionValue("DataSecurityFunctionInstanceCache");

    if (values != null)
    {
      String passed = (String)values.get(functionInstance);
      return "true".equals(passed);
    }
    else
      return false;
  }

  /**
   * @return the address of the machine from which the request was sent
   */
  public String getRemoteAddr()
  {

    String remoteAddr = null;

    if (mRequest != null)
      remoteAddr = mRequest.getRemoteAddr();

    return remoteAddr;

  }


  /**
   * 
   * @return true if this user session is running in portal mode
   */
  public boolean isPortal()
  {
    OAApplicationModule root = getRootApplicationModule();

    WebAppsContext appsContext = (WebAppsContext)((OADBTransactionImpl)root.getOADBTransaction()).getAppsContext();

    // first, try to check if it is in portal session mode
    String sessMode = (String)getSessionValue("PV_SESSION_MODE");

    if (sessMode == null || "".equals(sessMode.trim()))
    {
      // if the session mode is not set, then try to get it from AppsContext
      sessMode = appsContext.getID(30);

      if (sessMode != null)
        putSessionValue("PV_SESSION_MODE", sessMode);
    }

    boolean isPortal = "115X".equals(sessMode);

    if (!isPortal)
    {
      // if we're not in portal session mode, go on to check the framework provider
      String wkProvider = (String)getSessionValue("OAFWKPROVIDER");

      if (wkProvider == null || "".equals(wkProvider.trim()))
      {
        // if OAFWKPROVIDER is not set, then try to get it from AppsContext
        wkProvider = appsContext.getSessionAttribute("OAFWKPROVIDER");

        if (wkProvider != null)
          putSessionValue("OAFWKPROVIDER", wkProvider);
      }

      isPortal = "INVOKED".equals(wkProvider);
    }

    return isPortal;
  }

  /**
   * Returns true if portlet mode currently prevails.
   * Synopsis: setPortletMode(session, localTransactionId) must have been previously
   * invoked for this portlet. Otherwise "false" will always be returned by this method.
   */
  static boolean isPortletMode(HttpSession session, String localTransactionId)
  {
    return "Y".equals(session.getValue(localTransactionId
        + "OA_PORTLET_MODE"));
  }

  /**
   * Toggles portlet mode for this portlet.
   * Invoking it with "false" cancels portlet mode.
   */
  static void setPortletMode(HttpSession session, String localTransactionId, boolean isPortletMode)
  {

    if (isPortletMode)
    {
      // Store the portlet mode flag in the session.
      session.putValue(localTransactionId + "OA_PORTLET_MODE", "Y");
    }
    else
    {
      // Turn portlet mode off by removing it from the session storage area.
      session.removeValue(localTransactionId + "OA_PORTLET_MODE");
    }
  }

  /**
   * Returns a boolean indicating whether the current portlet is in Edit mode or not.
   * 
   */
  static boolean isPortletEditMode(HttpSession session, String localTransactionId)
  {

    return "Y".equals(session.getValue(localTransactionId
        + "OA_PORTLET_EDIT_MODE"));

  }

  static void setPortletEditMode(HttpSession session, String localTransactionId,
                                 boolean portletEditMode)
  {
    if (portletEditMode)
    {
      session.putValue(localTransactionId + "OA_PORTLET_EDIT_MODE", "Y");
    }
    else
    {
      session.removeValue(localTransactionId + "OA_PORTLET_EDIT_MODE");
    }
  }

  /**
   * Switches the responsibility to the one given by the request's function application,
   * responsibility and security group parameters and flags the portal session context.
   * 
   */
  void savePortletParams(String localTransactionId)
  {

    String funcApplId = getParameter("funcApplId");
    String respId = getParameter("responsibilityId");
    String secGroupId = getParameter("securityGroupId");

    if (funcApplId != null && respId != null && secGroupId != null &&
      !"".equals(funcApplId) && !"".equals(respId) && !"".equals(secGroupId) &&
      !"-1".equals(funcApplId) && !"-1".equals(respId) && !"-1".equals(secGroupId))
    {

      int fnApplId = Integer.parseInt(funcApplId);
      int respIdInt = Integer.parseInt(respId);
      // the security group id must be numeric as well
      Integer.parseInt(secGroupId);

      getRootApplicationModule().getOADBTransaction().changeResponsibility(respIdInt, fnApplId);

      putSessionValue("SET_PORTAL_SESSION_CONTEXT", "Y");

    }
  }

  public int findChildIndex(OAWebBean parent, String childName)
  {
    OAWebBean base = (OAWebBean)parent;

    if (base instanceof OAPageLayoutBean)
    {
      base = (OAWebBean)parent.getIndexedChild(0);
    }

    int size = base.getIndexedChildCount(null);

    for (int i = 0; i < size; i++)
    {
      OAWebBean child = (OAWebBean)base.getIndexedChild(i);
      String name = child.getUINodeName();

      if (childName.equals(name))
      {
        Object val = base.getAttributeValue("noContext");

        if ((val != null) && ((Boolean)val).booleanValue())
          return i;
       
        if (parent instanceof OAWebBeanTable) 
            return OAWebBeanTableHelper.getOrderedIndex(getRenderingContext(), (OAWebBeanTable)parent, i);    
           
        return i;
      }
    }

    throw new OAException("FND", "CANNOT_FIND_ITEM");

  }

  public void setResponseCached(boolean enabled)
  {
    if (false == enabled)
    {
      mResponse.setHeader("Cache-Control", "no-cache,no-store,max-age=0"); // HTTP1.1 directive
      mResponse.setHeader("Pragma", "no-cache");   // HTTP1.0 directive
      mResponse.setDateHeader("Expires", (-1L)); 
    }
  }

  /**
   * Allows to change the responsibility for the current
   * database connection.
   * @param respLongName the long name of responsibility
   * for which to switch.
   * @param appShortName the application short name of
   * the app in which responsibility was defined
   */
  public void changeResponsibility(String respLongName, String appShortName)
  {

    OAApplicationModule root = getRootApplicationModule();

    root.getOADBTransaction().changeResponsibility(respLongName, appShortName);
  }

  String createRFURL(String functionCode, String params, HttpServletRequest request)
  {
    OAApplicationModule root = getRootApplicationModule();

    WebAppsContext appsContext = (WebAppsContext)((OADBTransactionImpl)root.getOADBTransaction()).getAppsContext();

    String localTransactionId = this.getTransactionId();
    this.getSessionId();

    FunctionSecurity funcSecurity = this.getFunctionSecurity();

    Function func = funcSecurity.getFunction(functionCode);

    if (func == null)
    {
      OAException oaException = new OAException("FND", "FUNCTION_NOT_ALLOWED");

      OADialogManager.displaySystemError(this, oaException);

    }

    // The FND globals of the current session are populated here.
    String rfURL = createRFURL(functionCode, params, appsContext, localTransactionId, request, true, this);
    if (rfURL == null)
    {
      OAException oaException = new OAException("FND", "FUNCTION_NOT_ALLOWED");

      OADialogManager.displaySystemError(this, oaException);
    }

    return rfURL;
  }

  // without a page context
  static String createRFURL(String functionCode, String params, WebAppsContext appsContext,
                            final String localTransactionId, HttpServletRequest request,
                            boolean isFNDGLOBALsPopulated)
  {
    return createRFURL(functionCode, params, appsContext, localTransactionId, request,
                       isFNDGLOBALsPopulated, (OAPageContextImpl)null);
  }

  // with an optional page context
  static String createRFURL(String functionCode, String params, WebAppsContext appsContext,
                            final String localTransactionId, HttpServletRequest request,
                            boolean isFNDGLOBALsPopulated, OAPageContextImpl pageCtx)
  {


    int respApplId = -1;
    int respId = -1;
    int secGrpId = -1;


    if (isFNDGLOBALsPopulated)
    {

      String tmpRespApplId = appsContext.getFNDGlobal("RESP_APPL_ID");
      respApplId = tmpRespApplId == null ? -1 : Integer.valueOf(tmpRespApplId).intValue();

      String tmpRespId = appsContext.getFNDGlobal("RESP_ID");
      respId = tmpRespId == null ? -1 : Integer.valueOf(tmpRespId).intValue();

      String tmpSecGrp = appsContext.getFNDGlobal("SECURITY_GROUP_ID");
      secGrpId = tmpSecGrp == null ? -1 : Integer.valueOf(tmpSecGrp).intValue();

    }
    else
    {

      HashMap icxContext = OAServerDelegate.getIcxSessionContext(request, appsContext);

      if (icxContext != null)
      {

        String tmpRespApplId = (String)icxContext.get("RESP_APPL_ID");
        respApplId = tmpRespApplId.length() == 0 ? -1 : Integer.valueOf(tmpRespApplId).intValue();

        String tmpRespId = (String)icxContext.get("RESP_ID");
        respId = tmpRespId.length() == 0 ? -1 : Integer.valueOf(tmpRespId).intValue();

        String tmpSecGrp = (String)icxContext.get("SECURITY_GROUP_ID");
        secGrpId = tmpSecGrp.length() == 0 ? -1 : Integer.valueOf(tmpSecGrp).intValue();

      }
    }

    String rfURL = null;

    FunctionSecurity funcSecurity = new FunctionSecurity(appsContext);

    Function func = funcSecurity.getFunction(functionCode);

    if (func == null)
    {
      return null;
    }

    String custWebHTMLCall = func.getWebHTMLCall();

    // -- Interop URLs are the ones which are already integrated with OAF
    boolean isInteropUrl = "INTEROPJSP".equals(func.getType());
    
    boolean isOAFrameworkCall = isOAFrameworkCall(custWebHTMLCall, request);


    boolean containsTransId = params != null &&
      (params.indexOf("transactionid=") != -1 || 
       params.indexOf("_ti=") != -1);  

    String parameters = func.getParameters();

    // Strip the extra parameters to ignore in 11.5.9 compatibility mode
    boolean didWarn = false;
    if (parameters != null && !"".equals(parameters) && 
        pageCtx != null && "11.5.9".equals(pageCtx.getCompatibilityMode()))
    {
      int length = funcExtraParamsToIgnore.length;
      for (int i=0; i<length; i++)
      {
        String paramToCheck = funcExtraParamsToIgnore[i];
        int locStart = parameters.indexOf(paramToCheck);
        int locEnd = -1;
        int startFullArg = -1;
        if (locStart != -1)
        {
          didWarn = true;
          locEnd = parameters.indexOf('&',locStart + paramToCheck.length());
          //If the param to be ignored is the last parameter
          if (locEnd == -1) 
            locEnd = parameters.length();
          //Check if a "&" precedes the param to be ignored
          if (locStart > 0 && parameters.charAt(locStart-1) == '&')
            startFullArg = locStart-1;
          else startFullArg = locStart;
          
          parameters = OACommonUtils.replaceSingleString(parameters,"",startFullArg,locEnd);
        }
      }
      if (parameters.startsWith("&"))
        parameters = parameters.substring(1);
      
      if (didWarn)
      {
        if (pageCtx != null && pageCtx.isDeveloperMode())
        {
          OAException exception =
            new OAException("FND", "FND_INVALID_FUNC_EXTRA_PARAMS",
                            new MessageToken[] { new MessageToken("FUNC", functionCode) 
                            });

          pageCtx.raiseDeveloperException(exception);
        }
      }
    }

    String embeddedModeParam = OAEmbeddedModeHelper.JTT_OA_PARAMETERS;

    if (custWebHTMLCall != null && 
       ( isOAFrameworkCall 
         || isInteropUrl
         || ("Y".equals(request.getAttribute("OA_FORCE_FORWARD_JSP_URL")))
         )
        )
    {
      if (isInteropUrl)
      {
          if ("Y".equals((String)request.getAttribute("EMBEDDED_MODE")))
          {
            if (!isOAFrameworkCall && custWebHTMLCall.startsWith("OA.jsp"))
            {
                // Get the applicationJSP from the request object and append the web html call
                // at the end ...
                String applJsp = (String)request.getAttribute("APPLICATION_JSP");
                custWebHTMLCall = applJsp + custWebHTMLCall.substring("OA.jsp".length());
            }
          }
          else
          {
            // Append the JTT parameters ...
            if (!isOAFrameworkCall)
            {
                String extraParam = embeddedModeParam;
                String csParam = (custWebHTMLCall.indexOf('?') == -1 ? "?" : "&") + extraParam;
                custWebHTMLCall = custWebHTMLCall + csParam;
            }
          }
      }
      
      if (!containsTransId)
      {
          if (custWebHTMLCall.indexOf('?') == -1)
          {
            custWebHTMLCall += "?transactionid=" + localTransactionId;
          }
          else
          {
            custWebHTMLCall += "&transactionid=" + localTransactionId;
          }
      }
      
        String tabId = OAJSPApplicationRegistry.getTabId(pageCtx);
        
        if(tabId != null && custWebHTMLCall.indexOf("tabId")<0)
        {
          if (custWebHTMLCall.indexOf('?') == -1)
          {
            custWebHTMLCall += "?tabId=" + tabId;          
          }
          else
          {
            custWebHTMLCall += "&tabId=" + tabId;          
          }
        }
        
      if ( (params != null) && !params.trim().equals(""))
      {
        String prefix = (custWebHTMLCall.indexOf('?' ) == - 1) ? "?" : "&";
        
        custWebHTMLCall = custWebHTMLCall + prefix + params;
      }
        
        if ( (parameters != null) && !parameters.trim().equals(""))
      {
        String prefix = (custWebHTMLCall.indexOf('?' ) == - 1) ? "?" : "&";
        custWebHTMLCall = custWebHTMLCall + prefix + parameters;
      }
      
        rfURL = custWebHTMLCall;
    }
    else
    {
        // -- Without a web html call (or with one other than "javascript:")
        // -- the URL is generated through function security

        if(custWebHTMLCall == null || (custWebHTMLCall != null && !custWebHTMLCall.toLowerCase().equals("javascript:"))){
          
      // These internal url parameters should not be passed to the run function URL
      String postParams = OAUrl.removeFwkInternalUrlParams(params);
      if ((postParams == null) || "".equals(postParams))
      {
        postParams = "";
      }

      SecurityGroup secGrp = funcSecurity.getSecurityGroup(secGrpId);

      Resp resp = funcSecurity.getResp(respId, respApplId);

      if ("WWK".equals(func.getType()))
      {
        rfURL = funcSecurity.getRunFunctionURL(func, resp, secGrp, postParams, true);
      }
      else
      {
        rfURL = funcSecurity.getRunFunctionURL(func, resp, secGrp, postParams);

      }
      
        }
    }


    
    return rfURL;
  }

  /**
    * Registers the object implementing the OAHtmlOutputListener interface
    * for receiving HTML output notifications
    * @param listener the listener implementing the OAHtmlOutputListener interface
    * @see #getHtmlOutputListener()
    */
  public void registerHtmlOutputListener(OAHtmlOutputListener listener)
  {
    if (listener != null)
    {
      mDualWriter.setSecondWriterEnabled(true);
    }
    else
    {
      mDualWriter.setSecondWriterEnabled(false);
    }
    mHtmlOutputListener = listener;
  }

  /**
    * Returns the registered object implementing the OAHtmlOutputListener interface
    * for receiving HTML output notifications
    * @return the listener implementing the OAHtmlOutputListener interface or null
    * @see #registerHtmlOutputListener(OAHtmlOutputListener listener)
    */
  protected OAHtmlOutputListener getHtmlOutputListener()
  {
    return mHtmlOutputListener;

  }

  // Returns the second writer of the dual writer, which holds a copy
  // of the HTML written out so far.
  protected StringWriter getHtmlOutputStringWriter()
  {
    return (StringWriter)mDualWriter.getSecondWriter();
  }

  // These methods handle default postProcessing for flex nodes

  void addToPostProcessFlexList(OAWebBeanFlex flexBean)
  {
    if (mPostProcessFlexBeans == null)
      mPostProcessFlexBeans = new Vector(2);

    mPostProcessFlexBeans.addElement(flexBean);
  }

  void removeFromPostProcessFlexList(OAWebBeanFlex flexBean)
  {
    if (mPostProcessFlexBeans != null)
      mPostProcessFlexBeans.removeElement(flexBean);
  }

  void removeFromPostProcessFlexList(int index)
  {
    if (mPostProcessFlexBeans != null)
      mPostProcessFlexBeans.removeElementAt(index);
  }

  void performPostProcessForFlex()
  {
    if (mPostProcessFlexBeans == null)
    {
      return;
    }
    int numBeans = mPostProcessFlexBeans.size();

    for (int i = 0; i < numBeans; i++)
    {
      OAWebBeanFlex bean = (OAWebBeanFlex)mPostProcessFlexBeans.elementAt(i);

      try
      {
        bean.finalizeRequest(this);
      }
      catch (Exception e)
      {
        if (Diagnostic.isOn())
          Diagnostic.println("Error while finalizing bean: " + bean.getUINodeName() + "  " + e);
      }
    }
    mPostProcessFlexBeans = null;
  }

  // These methods handle request finalization

  void addRequestFinalizeEventListener(OAWebBean bean)
  {
    if (mRequestFinalizeEventListeners == null)
    {
      mRequestFinalizeEventListeners = new Vector();
    }
    mRequestFinalizeEventListeners.addElement(bean);
  }

  void removeRequestFinalizeEventListener(OAWebBean bean)
  {
    if (mRequestFinalizeEventListeners != null)
      mRequestFinalizeEventListeners.removeElement(bean);
  }

  void removeRequestFinalizeEventListener(int index)
  {
    if (mRequestFinalizeEventListeners != null)
      mRequestFinalizeEventListeners.removeElementAt(index);
  }

  void notifyRequestFinalizeEventListeners()
  {
    if (mRequestFinalizeEventListeners == null)
    {
      return;
    }
    int numBeans = mRequestFinalizeEventListeners.size();

    for (int i = 0; i < numBeans; i++)
    {
      OAWebBean bean = (OAWebBean)mRequestFinalizeEventListeners.elementAt(i);

      try
      {
        bean.finalizeRequest(this);
      }
      catch (Exception e)
      {
        if (Diagnostic.isOn())
          Diagnostic.println("Error while finalizing bean: " + bean + "  " + e);
      }
    }
    mRequestFinalizeEventListeners = null;
  }

  Vector getRequestFinalizeEventListeners()
  {
    return mRequestFinalizeEventListeners;
  }

  void setRequestFinalizeEventListeners(Vector val)
  {
    mRequestFinalizeEventListeners = val;
  }

  /**
   * Access a an HashMap of parameters and return a string representing a URL-compatible query string
   * If the HashMap is null, it returns null
   */
  String getQueryStringFromHashMap(HashMap hmap)
  {
    String str = null;
    
    if(hmap != null){
        
        StringBuffer buff = new StringBuffer(100);
        String key,strval;
        Object val;
        int i;
        Set keys=hmap.keySet();
        Object[] keyArray=null;
        if (keys != null)
            keyArray=keys.toArray();
        if(keyArray == null)
            return "";
        for(i=keyArray.length-1;i>=0;i--){
            if(keyArray[i]==null)
                continue;
            key=keyArray[i].toString();
            // Skip the OAMC, OAHP and OASF parameters
            if("OAMC".equals(key) 
                || "OAHP".equals(key)
                || "OASF".equals(key))
                continue;
            val=hmap.get(keyArray[i]);
            if(val==null)
                continue;
            strval=val.toString();
            if(i<keyArray.length-1)
                buff.append('&');
            buff.append(key);
            buff.append('=');
            strval = OAUrl.encode(this, strval);
            buff.append(strval);
        }
        str = buff.toString();
    }
    return str;
  }

  /**
   * Returns true if the url starts with the APPLICATION_JSP of the current request
   * @param url the url to check
   * @param request the current request
   * @return true if the url is a call to the application JSP
   */
  static boolean isOAFrameworkCall(String url, HttpServletRequest request)
  {
    String applJsp = (String)request.getAttribute("APPLICATION_JSP");
    if (applJsp == null)
      applJsp = "OA.jsp";
    
    return (url != null) && (url.startsWith(applJsp)
                     || url.startsWith("/OA_HTML/" + applJsp)
                     || url.startsWith("OA_HTML/" + applJsp));
  }

  /**
   * Use this method to determine which URL parameter was passed to a JSP , either as passthrough parameter
   * or explicit CGI query string parameter 
   * This method assumes the caller knows the name of the parameter
   * @param pageContext
   * @param name the parameter name
   */
  static String getUrlParameter(OAPageContext pageContext,String name)
  {
      OAPageContextImpl context = (OAPageContextImpl)pageContext;
      return getUrlParameter(context.mRequest,name);
  }     
  
  /**
   * Use this method to determine which URL parameter was passed to a JSP , either as passthrough parameter
   * or explicit CGI query string parameter 
   * This method assumes the caller knows the name of the parameter
   * @param request
   * @param name the parameter name
   */
  static String getUrlParameter(HttpServletRequest request, String name)
  {
    String val = null;
    if (name != null)
    {
      String queryString = OAJSPHelper.getRealQueryString(request);
      if ( queryString == null)
        val = request.getParameter(name);
      else
      {   
        // Check if it is a top-level parameter
        int nameLen = name.length();
        if (queryString.indexOf(name)== 0 && queryString.charAt(name.length())=='=')
           val = request.getParameter(name);
        else 
        {      
          // Here , we have to check if is a second level parameter
          // searching for &NAME=
          StringBuffer buff = new StringBuffer(nameLen+2);
          buff.append("&").append(name).append("=");
          if (queryString.indexOf(buff.toString()) != -1) 
            val = request.getParameter(name);
        }
      }

    }

    // If not found, try the old URL parameter name

    if (val == null)
    {
      String oldParam = (String)OAUrl.OldToNewParamMap.get(name);
      if (oldParam != null)
      {
          val = getUrlParameter(request, oldParam);
      }
    }
    return val;
  }

  public boolean isFunctionAccessible(String functionCode)
  {
    return testFunction(functionCode);
  }

  /**
   * Use this method to invoke the registered HTML output listener
   * @see #registerHtmlOutputListener(OAHtmlOutputListener listener)

   */
  public void invokeHtmlOutputListener()
  {
    if (getHtmlOutputListener() == null)
      return;

    // If not even a single character was written to the HTML output
    // it returns null
    StringWriter sw = (StringWriter)getHtmlOutputStringWriter();

    if (sw != null)
    {
      final String PREFIX = "<head>";

      String htmlOutput = sw.toString();

      //
      // ----------------- Puts in a base tag
      //
      

      int index = htmlOutput.indexOf(PREFIX);
      String finalURL = null;
      String agentURL = getProfile("APPS_WEB_AGENT");
      
      // Take the protocol of the base tag from the web agent URL
      String httpProtocol = null;
      if(agentURL!=null)
        httpProtocol=agentURL.substring(0,agentURL.indexOf("://"));
      if(httpProtocol==null)
        httpProtocol="http";
      
      if (index != -1)
      {
        
        finalURL = htmlOutput.substring(0, index) + "<base href=" + httpProtocol + "://" + getRequest().getServerName() + ":" +
          getRequest().getServerPort() + ">" + htmlOutput.substring(index);
      }
      else
        finalURL = htmlOutput;

      // Always remove the refresh META tag up to the end of its url.
      final String META_STR = "<META HTTP-EQUIV=\"Refresh\" ";
      final String URL_STR = "URL=";
      int i = finalURL.indexOf(META_STR);
      
      int remStart=-1, remEnd = -1;
      if ((i != -1))
      {
        int urlMatch = finalURL.indexOf(URL_STR, remStart);
        if (urlMatch != -1)
        {
          int j = finalURL.indexOf("\"", urlMatch);
          if (j != -1)
            finalURL = finalURL.substring(0, i) + finalURL.substring(j+1);           
        }
      }


      getHtmlOutputListener().processHtmlOutput(this, finalURL);

    }

  }
  public String getRawParameter(String name)
  {
      String val=null;
      if (mIsAgentPDA)
        val = mServletRequestParameters.getParameter(name);
      else
        val = mRequest.getParameter(name);
      return val;
  }
  
  public String[] getRawParameterValues(String name)
  {
    String[] vals=null;
    if (mIsAgentPDA)
      vals = mServletRequestParameters.getParameterValues(name);
    else
      vals= mRequest.getParameterValues(name);
    return vals;
  }
  public String getPath()
  {
    PageContext jpc = ServletRenderingContext.getJspPageContext(getRenderingContext());
    ServletRenderingContext srd = new ServletRenderingContext(jpc);
    String absFilePath = null;
    
    ServletContext ctx =  (ServletContext)srd.getServletContext();
    
    if (ctx != null)
      absFilePath=ctx.getRealPath("/");
      
    if (absFilePath != null && !absFilePath.endsWith(File.separator))
          absFilePath += File.separator;
    
    
    if( absFilePath != null) // the real path can be null
          return absFilePath;
          
    ServletRequest req = (ServletRequest) srd.getServletRequest();
    if (req != null)
      return req.getRealPath("/");
    else 
      return null;   

  }

  /**
   * Removes the transaction id parameter ("transactionid" or "_ti") from the
   * href tags that point to the application JSP.
   */
  public String addDbcParamToHtmlStringAnchors(String html)
  {
    getParameter("dbc");

    // Three prefixes are tried in turn: absolute "/OA_HTML/", relative "OA_HTML/" and the bare JSP
    // name. A later prefix is searched only when the earlier one is not found at all.
    String head = "href=\"/OA_HTML/" + getApplicationJSP();
    String head2 = "href=\"OA_HTML/" + getApplicationJSP();
    String head3 = "href=\"" + getApplicationJSP();
    int startPosHead = html.indexOf(head);
    if (startPosHead == -1)
      startPosHead = html.indexOf(head2);
    if (startPosHead == -1)
      startPosHead = html.indexOf(head3);
    while (startPosHead != -1)
    {
      // quotes enclosing the current href value
      int startPosCurLoc = html.indexOf("\"", startPosHead);
      int endPosCurLoc = html.indexOf("\"", startPosCurLoc + 1);
      String curHref = html.substring(startPosCurLoc + 1, endPosCurLoc);
      // Only a parameter preceded by '&' is matched. "_ti" is checked only when "&transactionid="
      // is absent. Example: "OA.jsp?a=1&transactionid=5&b=2" becomes "OA.jsp?a=1&b=2", and
      // "OA.jsp?a=1&transactionid=5" becomes "OA.jsp?a=1".
      int tranIdPos = curHref.indexOf("&transactionid=");
      if (tranIdPos != -1)
      {
        // has a real transactionId - strip the transactionid parameter
        int stripPos = curHref.indexOf("&", tranIdPos + 1);
        if (stripPos != -1)
          // transactionid is not the last token
          curHref = curHref.substring(0, tranIdPos) + curHref.substring(stripPos);
        else
          // transactionid is last token
          curHref = curHref.substring(0, tranIdPos);
        // The string concatenation reads the old html, so endPosCurLoc still points at the closing
        // quote. Both quotes are kept around the shortened href.
        html = html.substring(0, startPosCurLoc + 1) + curHref +
               html.substring(endPosCurLoc);
      }
      else
      {
        tranIdPos = curHref.indexOf("&_ti=");
        if (tranIdPos != -1)
        {
          // has a real transactionId - strip the _ti parameter
          int stripPos = curHref.indexOf("&", tranIdPos + 1);
          if (stripPos != -1)
            // transactionid is not the last token
            curHref = curHref.substring(0, tranIdPos) + curHref.substring(stripPos);
          else
            // transactionid is last token
            curHref = curHref.substring(0, tranIdPos);
          html = html.substring(0, startPosCurLoc + 1) + curHref +
                 html.substring(endPosCurLoc);
        }
      }
      // Resume after the opening quote. Text before it is unchanged, so the offset is still valid
      // after the splice. The loop ends when none of the three prefixes occurs after it.
      startPosHead = html.indexOf(head, startPosCurLoc + 1);
      if (startPosHead == -1)
        startPosHead = html.indexOf(head2, startPosCurLoc + 1);
      if (startPosHead == -1)
        startPosHead = html.indexOf(head3, startPosCurLoc + 1);
    }

    // When no anchor matches, the input is returned unchanged.
    return html;
  } // addDbcParamToHtmlStringAnchors

  /**
   * If this is a printable page, and the page had an URL to redirect
   * to afterwards, this will return that URL
   */
  public String getRedirectUrlAfterPrintable()
  {
    String refreshUrl = mRefreshUrl;
    if (refreshUrl != null)
    {
      // The URL is stored raw and expanded against the rendering context when read; null stays
      // null.
      OAUrl oaUrl = new OAUrl(mRefreshUrl);
      refreshUrl = oaUrl.createURL(getRenderingContext());
    }
    
    return refreshUrl;
  }

  /**
   * If this is a printable page, and the page had an URL to redirect
   * to afterwards, this can be used to set that URL.
   */
  public void setRedirectUrlAfterPrintable(String url)
  {
    mRefreshUrl = url;
  }

  /**
   * Get the current page's FWKPageExecutionFunction.
   */
  public String getPageExecutionFunction()
  {
    return( getParameter("FWKPageExecutionFunction") );
  } // getPageExecutionFunction

  String getFormLaunchUrl(
    String respApplicationShortName,
    String responsibilityKey,
    String securityGroupKey,
    String functionName,
    String parameters)
  {
    // The casts require the root module's transaction to be an OADBTransactionImpl with a
    // WebAppsContext.
    OADBTransactionImpl dbTrans = (OADBTransactionImpl) getRootApplicationModule().getOADBTransaction();
    WebAppsContext webAppsContext = (WebAppsContext) dbTrans.getAppsContext();

    // Create common functionSecurity on the fly.
    FunctionSecurity fnsecObj = new FunctionSecurity(webAppsContext);
    Function       func    = fnsecObj.getFunction(functionName);
    Resp           resp    = null;
    SecurityGroup  secgrp  = null;

    // The responsibility is looked up only when both its application short name and key are given;
    // otherwise null is passed on.
    if (respApplicationShortName != null && responsibilityKey != null)
    {
      resp = fnsecObj.getResp(responsibilityKey, respApplicationShortName);
    }

    // A null key uses the no-argument security group lookup.
    if (securityGroupKey == null)
      secgrp = fnsecObj.getSecurityGroup();
    else
      secgrp = fnsecObj.getSecurityGroup(securityGroupKey);

    return fnsecObj.getRunFunctionURL(func, resp, secgrp, parameters);
   } // getFormLaunchUrl

  static void disableSessionPassivation(HttpSession session)
  {
    OAHttpSessionManager.disableSessionPassivation(session);
  }

  static void invalidateServletSession(HttpSession session, boolean waitForAllSessionsToComplete)
  {
    OAHttpSessionManager.invalidateServletSession(session, waitForAllSessionsToComplete);
  }

  void passivateSessionValues()
  {
    mSessionManager.passivateSessionValues(mRequest);
  }

  public String getApplicationJSPWithFullPath()
  {
    // Embedded mode needs exactly "Y" and a non-null JSP; otherwise "OA.jsp" is used. Both getters
    // must agree, since anchor matching relies on getApplicationJSP.
    if ("Y".equals(mEmbeddedMode) && (mApplicationJSP != null))
      return "/OA_HTML/" + mApplicationJSP;
    else
      return "/OA_HTML/OA.jsp";
  }

  public String getApplicationJSP()
  {
    if ("Y".equals(mEmbeddedMode) && (mApplicationJSP != null))
      return mApplicationJSP;
    else
      return "OA.jsp";
  }

  void setApplicationJSP(String application_jsp)
  {
    mApplicationJSP = application_jsp;
  }

  void setEmbeddedMode(String embedded_mode)
  {
    mEmbeddedMode = embedded_mode;
  }

  void setEmbedderParameters(String embedder_parameters)
  {
    mEmbedderParameters = embedder_parameters;
  }

  void setEModeUseStyleSheetFlag(String eMode_use_stylesheet)
  {
    mEModeUseStyleSheet = eMode_use_stylesheet;
  }

  public String getEmbeddedMode()
  {
    return mEmbeddedMode;
  }

    public String getEmbedderParameters()
  {
    return mEmbedderParameters;
  }

  String getEModeUseStyleSheetFlag()
  {
    return mEModeUseStyleSheet ;
  }

  // Returns whether the page is rendered in the printable facet.
  public boolean isPrintablePageMode()
  {
    return LafUtils.isPrintableFacet(this);
  }
  
  public void setFunctionParameterDataObject(DataObject dobj)
  {
    putNamedDataObject(FUNCTION_PARAMETER_DATAOBJECT, dobj);
  }
  
  public DataObject getFunctionParameterDataObject()
  {
    return getNamedDataObject(FUNCTION_PARAMETER_DATAOBJECT);
  }

  /**
   * add a session value key to the list of keys and values to persist in the session.
   */
  public void addSessionValueKeyToPersistList(String key)
  {
    // Keyed by the current transaction id, so the persist list and the removal flag apply per
    // transaction.
    mSessionManager.addSessionValueKeyToPersistList(getTransactionId(), key);
  }

  /**
   * set a flag in the transaction indicating whether or not to remove session values.
   */
  public void setSessionValueRemovalEnabled(boolean isSessionValueRemovalEnabled)
  {
    mSessionManager.setSessionValueRemovalEnabled(getTransactionId(), isSessionValueRemovalEnabled);
  }

  /**
   * get the flag indicating whether the session value removal is enabled
   */
  public boolean isSessionValueRemovalEnabled()
  {
    return mSessionManager.isSessionValueRemovalEnabled(getTransactionId());
  }

  public void logUserEvent(Object source, int eventNum)
  {
    logUserEvent(source, null, eventNum);
  }

  public void logUserEvent(Object source, String displayMessage, int eventNum)
  {
    // Nothing is built or written unless logging level 3 is enabled.
    if (!isLoggingEnabled(OAFwkConstants.EVENT))
      return;

    // Out-of-range event numbers fall back to entry 0. EventMessage is indexed with the same
    // number, so it must be at least as long as EventName.
    int size = OAFwkConstants.EventName.length;
    if ( eventNum >= size || eventNum < 0 )
      eventNum = 0;

    String eventName = OAFwkConstants.EventName[eventNum];
    String objStr = null;

    if (source == null)
      objStr = "Unknown Source";
    else if (source instanceof String)
      objStr = (String)source;
    else
      objStr = source.getClass().getName();

    String msgStr;
    if (displayMessage == null)
      msgStr = OAFwkConstants.EventMessage[eventNum];
    else
      msgStr = displayMessage;

    String msg = "OAF LOG: Event : " + eventName + ", in: " + objStr + ": " + msgStr;

    if (Diagnostic.isOn())
      Diagnostic.println(msg);

    writeDiagnostics(objStr, msg, OAFwkConstants.EVENT);

  } // logUserEvent
  
  /**
   * get the customization header texts dataobject for this region
   */  
  public DataObject getCustomizationHeaderTexts(OAWebBean pageWebBean)
  {
    String regionCode    = (String)pageWebBean.getAttributeValue(REGION_CODE);
    // REGION_APPLICATION_ID must hold a non-null Integer; otherwise the cast or toString fails.
    String applicationId = ((Integer)pageWebBean.getAttributeValue(REGION_APPLICATION_ID)).toString();

    return getCustomizationHeaderTexts(regionCode, applicationId);
  }
  
  /**
   * set the customization header texts dataobject for this region
   */
  public void setCustomizationHeaderTexts(OAWebBean pageWebBean, DataObject headerTexts)
  {
    String regionCode    = (String)pageWebBean.getAttributeValue(REGION_CODE);
    String applicationId = ((Integer)pageWebBean.getAttributeValue(REGION_APPLICATION_ID)).toString();

    setCustomizationHeaderTexts(regionCode, applicationId, headerTexts);
  }

  /**
   * get the customization header texts dataobject for this region
   */  
  public DataObject getCustomizationHeaderTexts(String regionCode, String applicationId) 
  {
    // Region code and application id are joined with no separator. Example: "AB" and "12" give
    // "_CUSTOMIZATION_HEADER_TEXTSAB12".
    String sessionKey = "_CUSTOMIZATION_HEADER_TEXTS" + regionCode + applicationId;
    return getSessionNamedDataObject(sessionKey);
  }

  /**
   * set the customization header texts dataobject for this region
   */
  public void setCustomizationHeaderTexts(String regionCode, String applicationId, 
                                          DataObject headerTexts)
  {
    String sessionKey = "_CUSTOMIZATION_HEADER_TEXTS" + regionCode + applicationId;
    putSessionNamedDataObject(sessionKey, headerTexts);
  }

  // Returns true if the server side validation is skipped on current postback
  // A true in the request parameter or attribute.
  protected boolean isServerUnvalidated()
  {
    // LOV events always count as unvalidated. Otherwise the form-value attribute decides, and it
    // wins over the "serverValidate" request parameter. In that parameter, only "0" means skip
    // validation.
    if (isLovEvent() || "lovPrepare".equals(getParameter("event")))
    {
      return true;
    }
    else
    {
      String serverUnvalidated =
        getAttributeAsFormValue(this, SERVER_UNVALIDATED_ATTR);
      if (serverUnvalidated != null)
      {
        return "true".equals(serverUnvalidated);
      }
      else
      {
        String paramValue = getParameter("serverValidate");
        return "0".equals(paramValue);
      }
    }

  }

  // Check whether we are in EM_PORTLET show mode (render the portlet)
  // Attempt to get and cache the flag.
  private Boolean mPortletRenderModeShow = null;
  public boolean isPortletRenderModeShow()
  {
    // The result is computed once and cached for the life of this context. Later changes to the
    // render mode are not seen.
    if (mPortletRenderModeShow == null)
    {
      String portletRenderMode = getPortletRenderMode();
      String referencePath = null;

      if (portletRenderMode != null && !"".equals(portletRenderMode))
        referencePath = (String)getReferencePath();
      
      // Render mode "1" means show; "2" means edit.
      mPortletRenderModeShow = BooleanUtils.getBoolean("1".equals(portletRenderMode));
    }
    
    return ( mPortletRenderModeShow.booleanValue() );
  }

  // Check whether we are in EM_PORTLET edit mode (display links page)
  // Attempt to get and cache the flag.
  private Boolean mPortletRenderModeEdit = null;
  public boolean isPortletRenderModeEdit()
  {
    if (mPortletRenderModeEdit == null)
    {
      mPortletRenderModeEdit = BooleanUtils.getBoolean("2".equals(getPortletRenderMode()));
    }

    return( mPortletRenderModeEdit.booleanValue() );
  }
  
  /**
   * Get the customization criteria from the query manager
   * -- for auto-queries only.
   */
  public Dictionary[] getPortletCustomizationCriteria(OATableBean histTable)
  {
    // Check for EM_PORTLET show mode (render the portlet) else ignore criteria
    if (!isPortletRenderModeShow())
    {
      // Callers must handle a null result outside show mode.
      return null;
    }
    
    // For auto-queries, let the OATableBean know that the custom criteria
    //  (for this auto-query) has been retrieved
    histTable.setAttributeValue(CUSTOMIZATION_CRITERIA_EXECUTED, Boolean.TRUE);
    OATableHelper tableHelper = (OATableHelper)OATableBean.getHelper();
    Dictionary[]  criteria    = tableHelper.getCustomizationCriteria(this, histTable);
    
    return( criteria );
  }  

  public Dictionary[] getPortletCustomizationNonViewAttrCriteria(OATableBean histTable)
  {
    // Check for EM_PORTLET show mode (render the portlet) else ignore criteria
    if (!isPortletRenderModeShow())
    {
      return null;
    }
    
    OATableHelper tableHelper = (OATableHelper)OATableBean.getHelper();
    Dictionary[]  criteria    = tableHelper.getCustomizationCriteria(this, histTable);

    // The subset is taken from the same criteria. This method does not set
    // CUSTOMIZATION_CRITERIA_EXECUTED.
    criteria = OAQueryHelper.getNonViewAttrCriteria(criteria);
    
    return( criteria );
  }
  
  public boolean pendingChangesExist()
  {
    // Pending changes are reported only after warn-about-changes was activated. Then either the DB
    // transaction is dirty or the "_txnIsDirty" transaction value is "Y".
    Object warnAboutChanges = getTransactionValue("_warnAboutChanges");
    
    if ("Y".equals(warnAboutChanges))
    {
      return( getRootApplicationModule().getOADBTransaction().isDirty()
           || "Y".equals(getTransactionValue("_txnIsDirty")) );
    }
    else
    {
      return false;
    }
  }

  public void activateWarnAboutChanges()
  {
    // not done in 11.5.9 compatibility mode
    if (!"11.5.9".equals(getCompatibilityMode()))
      putTransactionValue("_warnAboutChanges", "Y");
  }

  public void activateBlockOnNavigation()
  {
    activateBlockOnNavigation(getRootWebBean());
  }

  public void activateBlockOnNavigation(OAWebBean pageLayoutBean)
  { 
    // The root is used when it is a body bean. Otherwise the first BODY-style bean is used, and
    // the cast requires it to be an OABodyBean.
    UINode body = getRootWebBean();
    UINode[] list = {body}; 
    if (!(list[0] instanceof OABodyBean)) 
      list = OAWebBeanUtils.findAllBeansOfStyle(getRootWebBean(), "BODY");
    if (list != null) 
    {
      // Find all <form /> html elements.
      UINode[] formList = OAWebBeanUtils.findAllBeansOfStyle(getRootWebBean(), "HTMLFORM");
      if( formList != null )
      {
        // The first HTML form found becomes the navigation form. The confirm text comes from the
        // FND_BLOCK_NAVIGATE message and is placed inside double quotes.
        activateWarnAboutChanges(); 
        ((OABodyBean)list[0]).setNavigationFormName((String)((OAWebBean)formList[0]).getAttributeValue(NAME_ATTR));
        ((OABodyBean)list[0]).setOnNavigate("return confirm(\""+getMessage("FND","FND_BLOCK_NAVIGATE",null)+"\")");
      }
    }    
  }
    
  public String getLovInputSourceId()
  {
    // A source of the form "a:b:c" with exactly two colons yields the middle part, e.g.
    // "x:item1:y" gives "item1". Values with no colon, one colon or three or more colons, and
    // null, are returned as they are.
    String inputSrcId = getParameter("source") ;
    if( inputSrcId != null )
    {
      int colon1 = inputSrcId.indexOf(':');
      int colon2 = inputSrcId.indexOf(':', colon1+1);
      int colon3 = inputSrcId.indexOf(':', colon2+1);
            
      if((colon1 != -1) && (colon2 != -1) && (colon3 == -1))
        inputSrcId = inputSrcId.substring(colon1+1, colon2);
    }
    return inputSrcId;
  }

  /**
   * Method to get the result map that is to be applied to the page.
   * @return mapping between component id and result value
   */
  public Hashtable getLovResultsFromSession(String lovTarget)
  {
    // The session key is "<lovTarget>:lovTargetResults", or ":lovTargetResults" for a null target.
    String lovResults = "lovTargetResults";
    StringBuffer sBuff = new StringBuffer((lovTarget != null? lovTarget.length():0) + 1 + lovResults.length());
    if( lovTarget != null )
      sBuff.append(lovTarget);
    sBuff.append(":").append(lovResults);
    String keyValueResultPairs = (String) getSessionValue(sBuff.toString());
    Hashtable hTable = null;
    if( keyValueResultPairs != null && !"".equals(keyValueResultPairs) )
    {
      hTable = new Hashtable();
      keyValueResultPairs.trim();
      String[] pairs = OACommonUtils.split(keyValueResultPairs, "\ufffe");
      for(int cnt = 0; cnt < pairs.length; cnt++)
      {
        String[] keyValuePair = OACommonUtils.split(pairs[cnt], "\ufeff");
        if( keyValuePair != null && keyValuePair.length >= 2 )
          hTable.put(keyValuePair[0], keyValuePair[1]);
      }
    }
    // A missing or empty session value gives null, not an empty table.
    return hTable;
  }
 
  /**
   * Method to get the submit button to call for each component where results are to be applied.
   * @return array of Ids (submit buttons)
   */
  String[] getLovResultIdsFromSession(String lovTarget)
  {
    // A null target is appended as "null", giving the key "null:lovRelationsResultsIds".
    StringBuffer sBuff = new StringBuffer(lovTarget != null? lovTarget.length():34);
    sBuff.append(lovTarget).append(":").append("lovRelationsResultsIds");
    String submitButtons = (String) getSessionValue(sBuff.toString());
    String[] submitButtonIds = null;
    if( submitButtons != null && !"".equals(submitButtons) )
    {
      submitButtons.trim();
      submitButtonIds = OACommonUtils.split(submitButtons, "\ufffe");
    }
    return submitButtonIds;
  }

  boolean supportsPartialRendering()
  {
    return PartialPageRendererUtils.supportsPartialRendering(getRenderingContext());
  }

  private static void addFormValue(UINode formBean,
                                   String name,
                                   Object value,
                                   OAPageContext pageContext,
                                   OAWebBean currentBean)                                   
  {
    // A null or non-mutable form bean makes this a no-op.
    if ((formBean == null) || !(formBean instanceof MutableUINode))
      return;
    
    // Only one hidden field is created per name. An existing one is kept even when the new value
    // differs.
    if (!OAFormHelper.hasFormValueBean(formBean, name))
    {
      OAWebBeanFactory factory = pageContext.getWebBeanFactory();
      OAFormValueBean formValueBean =
        (OAFormValueBean)factory.createWebBean(pageContext, "HIDDEN",
                                               null, name);
      formValueBean.setName(name);
      // Callers return early on a null value, so toString is never called on null.
      String propertyStr = value.toString();
      formValueBean.setValue(propertyStr);
      
      // The form value is rendered only when the current bean is rendered.
      NodeAttributeBoundValue renderedBV = new NodeAttributeBoundValue(
                                           currentBean, RENDERED_ATTR);
      formValueBean.setAttributeValue(RENDERED_ATTR, renderedBV);
      
      // Add even if false, since we delay evaluation to when rendered.
      int indexedChildCount = formBean.getIndexedChildCount(null);
      ((MutableUINode)formBean).addIndexedChild(indexedChildCount, formValueBean); 
    }
  
    return;
  }

  private static UINode getFormBean(OAWebBean webBean, OAPageContext pageContext)                                     
  {
    // The form name comes from the bean's attribute, then from the page context, then falls back
    // to "DefaultFormName".
    String formName = (String)webBean.getAttributeValue(FORM_NAME_ATTR);
    
    if (formName == null)
    {
      formName = pageContext.getFormName(webBean);
      if (formName == null)
        formName = "DefaultFormName";
    }

    return pageContext.findFormBean(formName);
  }

  private static String checkEvents2GetAttrFrmVal( OAPageContext pageContext,
                                                   AttributeKey name              )
  {
    String value = null;
    String event = pageContext.getParameter("event");
    // Only these table and hide/show events carry attribute values under "source$$attrName". A
    // null source yields "null$$attrName".
    if("goto".equals(event) || "addRows".equals(event) || "sort".equals(event)
       || "update".equals(event) || "show".equals(event) || "hide".equals(event) )
    {
      String source = pageContext.getParameter("source");
      String attrName = null;
      if ( name != null )
      {
        attrName = name.toString();
      }
      int sb1Initsize = 2 +
                        ((source != null)?source.length() : 4);
      int sb2Initsize = (attrName != null)? attrName.length():4;
      int sbInitsize  = sb1Initsize + sb2Initsize;
      StringBuffer sb = new StringBuffer(sbInitsize);
      sb.append(source).append("$$");
      sb.append(attrName);
      value = pageContext.getParameter(sb.toString());
    }
    return value;
  }

  static void addAttributeAsFormValue(OAPageContext pageContext,
                                      OAWebBean webBean,
                                      AttributeKey name)
  {
    Object value = webBean.getAttributeValue(name);
    if (value == null)
      return;

    String propertyStr = null;
    
    // The key's first part depends on the bean type: VALUE for submit buttons, ID for hide/show
    // beans, the table name for tables, and NAME otherwise. Example: "myBtn$$serverUnvalidated".
    if (webBean instanceof OASubmitButtonBean)
      propertyStr = (String)webBean.getAttributeValue(VALUE_ATTR);
    else if (webBean instanceof OAWebBeanHideShow)
      propertyStr = (String)webBean.getAttributeValue(ID_ATTR);    
    else if (webBean instanceof OAWebBeanTable)
      propertyStr = ((OAWebBeanTable)webBean).getName(pageContext);
    else
      propertyStr = (String)webBean.getAttributeValue(NAME_ATTR);

    String attributeStr = name.toString();

    // Note that we use the following optimization, assuming that
    // we'll name the submit buttons "pgColName$$attrName"
    int sbInitSize = (propertyStr == null) ? 10 :
                     (propertyStr.length() + 2
                      + attributeStr.length());
    StringBuffer sb = new StringBuffer(sbInitSize);
    // A null first part gives a key that starts with "$$".
    if (propertyStr != null)
      sb.append(propertyStr);
    sb.append("$$");
    if (attributeStr != null)
      sb.append(attributeStr);
    
    propertyStr = sb.toString();

    addFormValue(getFormBean(webBean, pageContext), propertyStr, value, pageContext, webBean);
    
    return;
  }

  static void addAttributeAsFormValueForAction(OAPageContext pageContext,
                                               OAWebBean webBean,
                                               AttributeKey name)
  {
    Object value = webBean.getAttributeValue(name);
    if (value == null)
      return;

    FireAction action = (FireAction)webBean.getAttributeValue(PRIMARY_CLIENT_ACTION_ATTR);
    
    if (action == null)
      return;

    String submitButtonName = getSubmitButtonNameForAction(action, webBean);

    // Key is "<partial action button name>$$<attribute name>". This must match the name
    // getAttributeAsFormValue rebuilds from the source and event parameters.
    String keyStr = submitButtonName + "$$" +
      name.toString();

    addFormValue(getFormBean(webBean, pageContext), keyStr, value, pageContext, webBean);
    
    return;
  }

  static String getSubmitButtonNameForAction(FireAction action, OAWebBean webBean)
  {
    if (action == null)
      return null;
    
    String sourceStr = action.getSource();
    // With no source on the action, the bean's ID is used instead.
    if (sourceStr == null)
      sourceStr = webBean.getID();

    // Use the _PARTIAL_ACTION_BUTTON_NAME prefix for each button name to differentiate 
    // the button click between normal submit button and each bean's partial action
    // button.
    // Construct the fwk button name using its source as the component bean id +
    // "_" + event
    String buttonName = _PARTIAL_ACTION_BUTTON_NAME + sourceStr + ("_" + action.getEvent());

    return buttonName;
  }

  static String getAttributeAsFormValue(OAPageContext pageContext, AttributeKey name)
  {
    // The pressed button is not known here, so the value is looked up
    // under _FORM_SUBMIT_BUTTON$$key first, then a few other choices are tried.
    // Submit buttons are named "pgColName$$attrName".
    String formSubmitButton = pageContext.getParameter("_FORM_SUBMIT_BUTTON");
    String keyStr = (name != null)? name.toString() : null;
    int sb1Initsize = 2 +
                      ((formSubmitButton != null)? formSubmitButton.length() : 4);
    // key is an AttributeKey and we use key.toString(),
    // which returns the attribute's name or internalName
    int sb2Initsize = (keyStr != null)? keyStr.length():4;
    // the 2 dollar signs take initSize 2
    int sbInitSize = sb1Initsize + sb2Initsize;
    StringBuffer sb = new StringBuffer(sbInitSize);

    sb.append(formSubmitButton).
      append("$$");
    sb.append(keyStr);

    formSubmitButton = sb.toString();
    // Lookup order is the request parameter "<_FORM_SUBMIT_BUTTON>$$key", then the event-specific
    // "source$$key", then a form value bean with that name in the bean tree, then one under the
    // partial action button name. A missing _FORM_SUBMIT_BUTTON gives the key "null$$key".
    String value = pageContext.getParameter(formSubmitButton);
    if (value == null)
    {
      value = checkEvents2GetAttrFrmVal(pageContext, name);
    }

    // In cases of partial render we look for the value in a form value bean
    // which may ALSO not be present.
    if (value == null)
    {
    	// Save time for performance purpose:
    	if( "true".equals( pageContext.getParameter("_oldStyleSubtabClick") )
    		&& "serverUnvalidated".equals(name.getAttributeName()) )
    	{
    	  // This is an old style table's sub tab link, so serverUnvalidated value is not looked up.
    		return value;
    	}
    	
      OAFormValueBean beanToReturnValueFrom = null;
      
      beanToReturnValueFrom = 
        (OAFormValueBean)pageContext.getRootWebBean().findChildRecursive(formSubmitButton);
        
      // when not found, try making a new formSubmitButton name based on partial action
      if ( beanToReturnValueFrom == null )
      {
        sb = new StringBuffer();
        sb.append(_PARTIAL_ACTION_BUTTON_NAME).
				  append(pageContext.getParameter("source")).append("_").append(pageContext.getParameter("event"));
        sb.append("$$").
          append(keyStr);
        formSubmitButton = sb.toString();
        beanToReturnValueFrom = 
          (OAFormValueBean)pageContext.getRootWebBean().findChildRecursive(formSubmitButton);
      }
      
      if (beanToReturnValueFrom != null)
      {
        // Use the value bean's value; for serverUnvalidated fall back
        // to its value attribute.
        value = (String)beanToReturnValueFrom.getValue(pageContext);
        if ( "serverUnvalidated".equals(name.getAttributeName())
        		 && (value == null) )
        {
          value = (String)beanToReturnValueFrom.getAttributeValue(AttributeKey.getAttributeKey("value"));
        }
      }
    }

    return value;
  }

  /**
   * {@inheritDoc}
   */
  public void setDocumentRendered( boolean documentRendered )
  {
    mDocumentRendered = documentRendered;
    // The first writer of the dual writer is enabled only while the document is marked rendered.
    mDualWriter.setFirstWriterEnabled(documentRendered);
  }

  /**
   * {@inheritDoc}
   */
  public boolean isDocumentRendered()
  {
    return mDocumentRendered;
  }

  /**
   * Returns the array of personalized displayed items for the given table
   * in a particular View or null if the seeded default is to be used
   *
   * @param bean The Table bean
   *
   * @param viewName The name of the View whose customization is desired
   *
   * @return Personalized displayed items for the bean and given view.
   */
  public String[] getPersonalizedDisplayedItems(
    OAWebBean bean,
    String    viewName
    )
  {
    // Personalizations can be disabled through a profile
    if (bean == null || "Y".equals(getProfile("FND_DISABLE_OA_CUSTOMIZATIONS")))
    {
      return null;
    }

    String[] result = null;

    // Now see which kind of personalized displayed items retrieval is required
    // viewName not empty/null ==> user-view personalization
    // viewName is null ==>  Admin "MyPersonalization" page personalization
    if (viewName != null && !"".equals(viewName))
    {
      // user-view personalization

      if (bean instanceof OAWebBeanTable)
      {
        // A table bean that is none of these three kinds leaves the result null, so the seeded
        // default is used.
        if(bean instanceof OAWebBeanBaseTable)
        {
          OAWebBeanBaseTableHelper tableHelper =
          (OAWebBeanBaseTableHelper)((OAWebBeanBaseTable)bean).getTableHelper();

          result =
            tableHelper.getDisplayedItemsForView(this, (OAWebBeanBaseTable)bean, viewName);

        }
        else if(bean instanceof OAHGridBean)
        {
          OAHGridHelper hGridHelper = (OAHGridHelper)OAHGridBean.getHelper();
          result = 
            hGridHelper.getDisplayedItemsForView(this, (OAHGridBean)bean, viewName);        
        }
        else if(bean instanceof OAGanttBean)
        {
          OAGanttHelper ganttHelper = (OAGanttHelper)OAGanttBean.getHelper();
          result =
            ganttHelper.getDisplayedItemsForView(this, (OAGanttBean)bean, viewName);        
        }
      }
      else
      {
        // Only tables support user-view personalization.
        throw new OAException("FND", "USER_PER_NOT_ALLOWED");
      } // if (bean instanceof OAWebBeanTable)
    }
    else
    {
      result = getAdminPersonalizedDisplayedItems(bean);
    } // if (viewName != null)

    return result;
  } // getPersonalizedDisplayedItems()

  // Returns the rendered child item names of the given bean
  // for admin personalization.
  String[] getAdminPersonalizedDisplayedItems(OAWebBean bean)
  {
    // The bean must carry its metadata under META_DATA_CACHE_ATTR; without it the next call fails
    // with a NullPointerException.
    OAWebBeanMetaData beanMetaData =
      (OAWebBeanMetaData) bean.getAttributeValue(META_DATA_CACHE_ATTR);

    // get the array of web beans metadata for the children items
    OAWebBeanMetaData[] childBeans = beanMetaData.getWebBeanChildrenMetaData(this);

    Vector dynamicBeans = new Vector(childBeans.length);

    for (int i=0; i< childBeans.length; i++)
    {
      OAWebBeanMetaData itrChild = childBeans[i];

      if (itrChild != null)
      {
        String uiNodeName = itrChild.getUINodeName(this);

        // Only children that exist in the bean tree and are rendered are listed, in metadata
        // order. Null metadata entries are skipped.
        OAWebBean itrBean = bean.findChildRecursive(uiNodeName);

        if ((itrBean != null) &&
            (itrBean.isRendered()))
        {
          dynamicBeans.addElement(uiNodeName);
        }

      } // if (itrChild != null)
    } // for (int i=0; i< childBeans.length; i++)

    dynamicBeans.trimToSize();
    return (String[])
      (String[])OACommonUtils.toArray(new String[0], dynamicBeans);
  } // getAdminPersonalizedDisplayedItems()

  PageContext getJSPPageContext()
  {
    return mJspPageContext;
  }

  // Adds a raw text bean that renders the buffered log data.
  void addBufferedLoggingBean(OAWebBean webBean)
  {
    OARawTextBean rawText = (OARawTextBean)
    getWebBeanFactory().createWebBean(this, "RAW_TEXT");

    rawText.setID("FwkBufferedLogDataId");
    // The text is a bound value, so it is computed when the bean renders rather than when it is
    // added.
    rawText.setAttributeValue(TEXT_ATTR, new OABufferedLogBoundValue(rawText));

    webBean.addIndexedChild(rawText);
  }

  /**
   * Saved DataBean Scanned Parameters ***/
  Vector selfScannedParameters = new Vector();

  /**
   * Saved DataBean Parameter Cached Values ***/
  HashMap cachedVals = new HashMap(11);

  /**
   * Retrieve the Saved DataBean Scanned Parameters. ***/
  Vector getSelfScannedParameters()
  {
    return selfScannedParameters;
  }

  /**
   * Save the Self Scanned Parameter IDs. ***/
  void saveSelfScannedParameters(String[] _DBBeanScannedParamsArray )
  {
    // A null array is a no-op, and IDs already present are not added again.
    if(   _DBBeanScannedParamsArray != null )
    {
      for ( int i=0; i < _DBBeanScannedParamsArray.length; i++ )
        if (!selfScannedParameters.contains( _DBBeanScannedParamsArray[i]))
          selfScannedParameters.addElement (_DBBeanScannedParamsArray[i]);
    }
  }

  /**
   * Retrieve the Scan Flag. ***/
  String getScanLevel()
  {
    return mScanFlag;
  }

  /**
   * Returns true if the Parameter Name not present in DataBean Scanned Params
   * vector.
   */
  boolean isScannedParameter(String _NonScannedParamsName)
  {
    return (!(selfScannedParameters.contains(_NonScannedParamsName)));
  }

  /** Scan Parameters in this String Array with the HTMLProcessor.
   * @param _parameterName parameterName corresponding to the parameter values
   * @param _parameterValues String[] parameter values to be scanned
   */
  void scanParams(String _parameterName, String[] _parameterValues)
  {
    if ((mScanFlag != null) && (mScanFlag.equals("N")))
    {
      return;
    }
    // skip scanning inside the XSS validator or once a failure has been flagged
    if (isInsideXSSValidator() || getParamSecCheckExceptionStatus())
    {
      return;
    }

    // Names registered through saveSelfScannedParameters are skipped here. isScannedParameter
    // returns true only for names not in that list.
    if (isScannedParameter(_parameterName))
    {
      for (int i = 0; _parameterValues != null && i < _parameterValues.length; i++)
      {
        scanParam(_parameterName, _parameterValues[i]);
      } // for

    }
  } // scanParams()

  /** Scan this Parameter value with the HTMLProcessor.
   * @param _parameterName parameterName corresponding to the parameter value
   * @param _parameterValue parameter value to be scanned
   */
  void scanParam(String _parameterName, String _parameterValue)
  {
    if ((mScanFlag != null) && (mScanFlag.equals("N")))
    {
      return;
    }

    // skip scanning inside the XSS validator or once a failure has been flagged
    if (isInsideXSSValidator() || getParamSecCheckExceptionStatus())
    {
      return;
    }

    if (isScannedParameter(_parameterName))
    {
      if (_parameterValue != null)
      {
        // Verdicts are cached per value for this page context, so a value already seen reuses its
        // result without calling HTMLProcessor again.
        Boolean hasSecurityError = (Boolean) cachedVals.get(_parameterValue);

        if (hasSecurityError == null)
        {
          int processResult = HTMLProcessor.processInput(_parameterValue);

          // Only -1 from processInput counts as clean; any other return marks a security error.
          hasSecurityError = (processResult != -1) ? Boolean.TRUE:Boolean.FALSE;

          cachedVals.put(_parameterValue, hasSecurityError);
        }

        if (hasSecurityError.equals( Boolean.TRUE ))
        {
          // Setting this request attribute makes every later scanParam or scanParams call return
          // early. As a result, only the first failing value in a request is reported.
          // checkSecurity also stops raising its own exceptions once this is set.
          OAJSPHelper.setRequestAttribute(mRequest, "paramSecCheckExceptionStatus", Boolean.TRUE);

          // Space out the characters of the value for the error message
          char[] charArray = _parameterValue.toCharArray();

          // Each character is followed by a space, so "ab" becomes "a b " with length 4. This
          // doubled array is what goes into the VAL token.
          char[] dupCharArray = new char[ 2 * charArray.length ];

          for( int i=0; i < charArray.length; i++ )
          {
            dupCharArray[2*i] = charArray[i];
            dupCharArray[2*i+1] = ' ';
          }

          MessageToken[] vToken = new MessageToken[1];

          vToken[0] = new MessageToken ("VAL",  new String(dupCharArray));

          // The writer and rendering context are created here if absent, so the system error
          // dialog can be shown even when scanning fails before they are set up.
          if( mDualWriter == null )
            mDualWriter = new DualWriter( getJspPageContext().getOut() ,
                                          true , new java.io.StringWriter() , false );

          if( mCaboRenderingContext == null )
            mCaboRenderingContext =
              new OARenderingContext( getJspPageContext() , getDataObjectDictionary() ,
                                      this , new java.io.PrintWriter( mDualWriter ) );

          // Flag the scan failure
          putParameter("FND_PARAMVAL_SCAN_FAILED_PARAM", "Y");
          OADialogManager.displaySystemError(this,new OAException("FND", "FND_PARAMVAL_SCAN_FAILED", vToken));
        }
      }
    }
  }

  /**
   * Retrieve the Framework InternalValidated Parameter IDs.
   */
  Vector getAlreadyValidatedParameters()
  {
    return validatedParameters;
  }

  /** Save the Self Validated Parameter IDs.
   * @param selfValidatedParamIDs parameters to be saved
   */
  void saveValidatedParameters(String[] selfValidatedParamIDs)
  {
    if (selfValidatedParamIDs != null)
    {
      for (int i=0; i < selfValidatedParamIDs.length; i++)
      {
        // validatedParameters starts null and must be assigned before this method or
        // isInternalValidatedParameter is called. Duplicate IDs are stored only once.
        if (!validatedParameters.contains(selfValidatedParamIDs[i]))
          validatedParameters.addElement(selfValidatedParamIDs[i]);
      }
    }
  } // saveValidatedParameters

  /**
   * Returns true if MAC Check is successfully for a Page..
   */
  boolean isMACCheck()
  {
    // When MAC security is set to NONE, the check always passes. Otherwise the URL_MAC_CHECK
    // request attribute decides, and a missing attribute fails the check.
    if (mMACSecFlag != null)
    {
      if (mMACSecFlag.equals("NONE"))
          return true;
    }

    Boolean check = (Boolean)mRequest.getAttribute("URL_MAC_CHECK");

    if (check != null)
      return check.booleanValue();

    return false;
  }


  /**
   * Returns true if MACLite Check is successfully for a Page..
   */
  boolean isMACLiteCheck()
  {
    // This reads the same URL_MAC_CHECK attribute as isMACCheck. Only the NONE switch differs.
    if (mMACLiteSecFlag != null)
    {
      if (mMACLiteSecFlag.equals("NONE"))
        return true;
    }

    Boolean check = (Boolean)mRequest.getAttribute("URL_MAC_CHECK");

    if (check != null)
      return check.booleanValue();

    return false;
  }

  /**
   * Returns the URL Parameter Names and Values.
   */
  Hashtable getURLParameters()
  {
    if (mURLParameters != null)
      return mURLParameters;

    // The table is created before any early return, so a missing URL or query string still caches
    // an empty table and is never parsed again.
    mURLParameters = new Hashtable();

    String url = (String) mRequest.getAttribute("APPS_INCOMING_URL");

    if(url == null)
       return mURLParameters;

    // Only the text after the first '?' is parsed. Tokens without '=' are skipped, and the value
    // starts after the first '='. For example, "a=b=c" gives name "a" and value "b=c". Values are
    // stored undecoded, and a repeated name keeps its last value.
    int ipos = url.indexOf("?");

    if(ipos == -1)
       return mURLParameters;

    String paramStr = url.substring(ipos+1);

    if((paramStr == null) || (paramStr.trim().equals("")))
       return mURLParameters;

    String delim = "&";
    StringTokenizer tokenizer = new StringTokenizer(paramStr, delim);

    String paramName = "";
    String paramVal = "";

    while(tokenizer.hasMoreTokens())
    {
      String token = tokenizer.nextToken();

      int ipos2 = token.indexOf('=');

      // not well formed name value pair
      if (ipos2 == -1)
        continue;

      paramName = token.substring(0,ipos2);
      paramVal = token.substring(ipos2+1, token.length());
      mURLParameters.put(paramName, paramVal);
    } // while
    return mURLParameters;
  } // getURLParameters()

  /**
   * Returns the MAC Security Check Level.
   */
  String getMACSecurityCheckLevel()
  {
    return mMACSecFlag;
  }


  /**
   * Returns the MACLite Security Check Level.
   */
  String getMACLiteSecurityCheckLevel()
  {
    return mMACLiteSecFlag;
  }

  /**
   * Returns the FWK Security Check Level.
   */
  String getFwkSecurityCheckLevel()
  {
    return mFwkSecFlag;
  }

  /**
   * Returns True if All Application URL Parameters are Framework Parameters.
   */
  Boolean isOnlyFwkParameters = null;
  boolean doesUrlHaveOnlyFwkParameters()
  {
    // The answer is memoized per page context. A URL with no parameters counts as having only
    // framework parameters.
    if(isOnlyFwkParameters != null)
      return isOnlyFwkParameters.booleanValue();

    if(mURLParameters == null)
      getURLParameters();

    if(mURLParameters != null)
    {
      Enumeration params = mURLParameters.keys();

      while (params.hasMoreElements())
      {
        String paramName = (String)params.nextElement();
        if(!fwkParameters.containsKey(paramName))
        {
          isOnlyFwkParameters = Boolean.FALSE;
          return isOnlyFwkParameters.booleanValue();
        }
      } // while

      // all application parameters are framework parameters
      isOnlyFwkParameters = Boolean.TRUE;
      return isOnlyFwkParameters.booleanValue();
    }

    isOnlyFwkParameters = Boolean.TRUE;
    return isOnlyFwkParameters.booleanValue();
  } // doesUrlHaveOnlyFwkParameters()

  /**
   * Retrieves the MAC Key.
   */
  HMAC hmac = null;
  /**
   * The HMAC is built once per page context and then reused. A null raw key throws instead of
   * caching anything.
   */
  HMAC getMACKey()
  {
    if (hmac != null)
      return hmac;

    byte[] rawKey = getMACKey1();

    if (rawKey == null)
      throw new OAException("Session MAC Key cannot be retrieved");

    hmac = new HMAC(0);
    hmac.setKey(rawKey);
    return hmac;
  } // getMACKey

  /**
   * Retrieves the Form MAC Key.
   */
  HMAC formHMAC = null;
  HMAC getFormMACKey()
  {
    if (formHMAC != null)
      return formHMAC;

    byte[] rawKey = getMACKey1();

    if (rawKey == null)
      throw new OAException("Session MAC Key cannot be retrieved");

    // This HMAC uses the same session key as getMACKey and differs only in the constructor
    // argument.
    formHMAC = new HMAC(2);
    formHMAC.setKey(rawKey);
    return formHMAC;
  } // getFormMACKey

  /**
   * Retrieves the raw session MAC Key, from the HTTP session or else
   * from the database.
   */
  byte[] getMACKey1()
  {
    String sessCookie = OAJSPHelper.getIcxCookie( mRequest , false );

    // The session id is taken from the ICX cookie first, then the "sessionid" parameter, then
    // "_si". A null, blank or "-1" value counts as absent at each step.
    if( sessCookie == null || "".equals( sessCookie.trim() ) || sessCookie.equals( "-1" ) )
    {
      sessCookie = mRequest.getParameter( "sessionid" );

      if( sessCookie == null || "".equals( sessCookie.trim() ) || sessCookie.equals( "-1" ) )
        sessCookie = mRequest.getParameter( "_si" );
    }

    if( sessCookie == null || "".equals( sessCookie.trim() ) || sessCookie.equals( "-1" ) )
      return null;

    // If the ICX session changed, no key is returned, and getMACKey and getFormMACKey then throw.
    if ( OAHttpSessionManager.isIcxSessionChanged( mSession , mRequest , sessCookie ) )
      return null;

    // The HTTP session caches one key per session cookie value, so keys for different ICX sessions
    // never share an entry.
    PrivateKey pKey = (PrivateKey) mSession.getValue( "SESSION_MAC_KEY" + sessCookie );

    if( pKey != null )
      return pKey.getBytes();
    else
    {

      WebAppsContext wctx = null;
      PreparedStatement stmt = null;
      ResultSet rset = null;
      try
      {
        String dbc = OAJSPHelper.getDbcName();
        wctx = OAServerDelegate.getWebAppsContext( mRequest , dbc );

        Connection conn = wctx.getJDBCConnection();

        OAException exception = OACommonUtils.processAOLJErrorStack(wctx.getErrorStack());
        if (exception != null)
          throw exception;

        if (conn == null)
          throw new OAException("Failed to establish the database connection.");

        String sql = "select MAC_KEY from icx_sessions where xsid = :1";

        stmt = conn.prepareStatement(sql);

        if (stmt != null)
        {
          ((OraclePreparedStatement) stmt).defineColumnType(1, Types.BINARY);

          stmt.setString(1, sessCookie);

          rset = stmt.executeQuery();
          if (rset != null)
          {
            if (rset.next()) {
              byte[] rawMACKey = rset.getBytes(1);
              // The key is cached in the HTTP session so later requests with the same cookie skip
              // this query.
              mSession.putValue("SESSION_MAC_KEY" + sessCookie, new PrivateKey(rawMACKey, true));
              return rawMACKey;
            }
          }
        }
        // No matching icx_sessions row gives null, which callers turn into an OAException.
        return null;
      } //try
      catch ( OAException oae )
      {
        // OAExceptions, including those built from the AOL/J error stack, pass through unchanged.
        // Any other failure is replaced by a generic message.
        throw oae;
      }
      catch ( Exception e )
      {
        throw new OAException("Session MAC Key cannot be retrieved");
      }
      finally
      {
        // Each resource is closed in its own try block, so a failure closing the result set or
        // statement never skips releasing the WebAppsContext.
        try
        {
          if ( rset != null )
            rset.close();
        }
        catch( Exception e )
        {

        }

        try
        {
          if ( stmt != null )
            stmt.close();
        }
        catch( Exception e )
        {

        }

        finally
        {
          if( wctx != null )
            OAServerDelegate.releaseWebAppsContext( mRequest , wctx );
        }
      }
    }
  } // end getMACKey1


  /**
  *  Returns True if the Attr Names is a Framework Parameter.
  */
  static boolean isFwkParameter(String _AttrName)
  {
    return (fwkParameters.containsKey(_AttrName));
  }

  /**
  * Returns True if Attr Name is a URL Parameter.
  */
  boolean isURLParameter(String _paramName)
  {
    if(mURLParameters == null)
       getURLParameters();

      return (mURLParameters.containsKey(_paramName));
  }


  /**
  *  Returns True if the Attr Names is a Internal Validated Parameter Name.
  */
  boolean isInternalValidatedParameter(String attrName)
  {
    return (validatedParameters.contains(attrName));
  } // isInternalValidatedParameter

  /**
  *  Returns Existing Validated Parameters List.
  */
  ParametersList getAlreadyValidatedFormParameters()
  {
    return validatedParametersList;
  } // getAlreadyValidatedFormParameters


  /**
  *  Saves Validated Form Parameters List.
  */
  void saveValidatedFormParameters(String[] selfValidatedParamIDs)
  {
    if (selfValidatedParamIDs != null )
    {
      for (int i=0; i < selfValidatedParamIDs.length; i++)
      {
          // Only IDs the previous page listed as self-secured, either plain or table elements, are
          // recorded. The "_" value is a placeholder; only the key is read.
          if((getPreviousPageMACList().containsSelfSecuredElement(selfValidatedParamIDs[i])) ||
             (getPreviousPageMACList().containsSelfSecuredTableElement(selfValidatedParamIDs[i])))
          {
            validatedFormParameters.put(selfValidatedParamIDs[i], "_");
          }
      } // for
    }
  } // saveValidatedFormParameters


  /**
   * Returns True if the Attr Names is a Validated Parameter.
   */
  boolean isValidatedFormParameter(String _AttrName)
  {
    return (validatedFormParameters.containsKey(_AttrName));
  }

  /**
   * Called by anyone within controller processRequest to indicate that
   * they are expecting a parameter which is not a name "well known" request
   * parameter
   */
  void setInsideControllerProcessRequest( boolean inside )
  {
    insideController = inside;
  } // setInsideControllerProcessRequest()

  void setCurrWebBean( OAWebBean webBean )
  {
    currWebBean = webBean;
  } // setCurrWebBean()

  OAWebBean getCurrWebBean()
  {
    return currWebBean;
  } // getCurrWebBean()

  boolean isInsideController()
  {
    return insideController;
  } // isInsideController()

  /**
   * @param _Attrname: Attribute Name
   * @param _AttrVal: Attribute Value
   */
  String checkSecurity(String _Attrname, String _AttrVal)
  {
    return checkSecurity(_Attrname,_AttrVal,true,false);
  }

  /**
   * @param _Attrname: Attribute Name
   * @param _AttrVal: Attribute Value
   * @param allowIncomingURLParams: Attribute to specify if this param is allowed from incoming URL
   */
  String checkSecurity(String _Attrname, String _AttrVal, boolean allowIncomingURLParams)
  {
    return checkSecurity(_Attrname,_AttrVal,true,allowIncomingURLParams);
  }

  /**
   * Checks Security for this Attribute Name/Value pair.
   * @param _Attrname: Attribute Name
   * @param _AttrVal: Attribute Value
   * @param _VerifyHiddenPostParam: Verification of hidden Post Params Required??
   * @throws OAException Throws a Security Exception if the attribute is tampered with or altered..
   */
  String checkSecurity(String _Attrname, String _AttrVal,
              boolean _VerifyHiddenPostParam, boolean allowIncomingURLParams)
  {
    // Check for the Configuration Profile and Return

    if( mMACSecFlag == null || mMACSecFlag.equalsIgnoreCase("NONE") )
      return _AttrVal;

    if(_Attrname == null || _Attrname.equals(""))
    {
          return _AttrVal;
    }

    if( isInTrustedParameterList(_Attrname) )
      return _AttrVal;


    // ************** Go Ahead with Security Check ***************  //
    // If Incoming Parameter happens to be a Component URL parameter,
    // perform MAC Check and reform necessary Parameters.
    // ***********************************************************  //
    if(isURLParameter(_Attrname))
    {
      // Failed MAC check on a non framework URL parameter requested
      // from inside a controller: throw a Security Exception.

      if ( ! (isMACCheck()) && isInsideController() &&
         (!(getParamSecCheckExceptionStatus())) && ! isFwkParameter(_Attrname) &&
         isURLParameter(_Attrname) &&  !(isInternalValidatedParameter(_Attrname)))
      {
        // Controller state is cleared before raising, so the flag and current bean do not leak
        // into later checks. If throwSecurityException returns, the value is passed back
        // unchanged.
        setInsideControllerProcessRequest( false );
        setCurrWebBean(null);
        throwSecurityException(_Attrname,"FND_URL_SECURITY_CHECK_FAILED","Page URL has been tampered with. " +
          "Cannot assert on Page Security. Please contact your System Administrator for Help." +
            "Assertion failed on Parameter : " + (_Attrname == null ? "":_Attrname),true,allowIncomingURLParams);
        return _AttrVal;
      }

      if (_AttrVal == null)
        return _AttrVal;

      // If the Page Submit Name is Null the FORM has not been posted,
      // so we need not verify it.

      if(getFormSubmitName() == null  && isMultiPartFormRequest() == false)
        return _AttrVal;

      return getParameterValueUrlOrForm(_Attrname, _AttrVal,
                                           _VerifyHiddenPostParam,
                                           allowIncomingURLParams);
    }


    // -------------------------------------------------------------//
    // If Incoming Parameter happens to be a Cumulative parameter
    // either from the Incoming URL or from FormData
    // verify parameter name against the Security Check.
    // -------------------------------------------------------------//
    if(isCumulativeURLParameter(_Attrname))
    {
      // Cumulative parameters are verified only on multipart requests; otherwise the value is
      // returned unchecked.
      if(isMultiPartFormRequest())
      {
        return getParameterValueUrlOrForm(_Attrname, _AttrVal,
                                    _VerifyHiddenPostParam,
                                    allowIncomingURLParams);
      }
      return _AttrVal;
    }

    // -------------------------------------------------------------//
    // Else if this is a Posted Parameters and is a valid one as per
    // the server's response to the previous page, then check for
    // for valid form data.
    // -------------------------------------------------------------//
    String elementType = null;

    // For MAC validation in server's response to client
    if((elementType = getPreviousPageMACList().getElementType(_Attrname)) != null)
    {
      // Element types from the previous page's MAC list decide the check. N and T go through the
      // form MAC check, and S goes through the shuttle check. Any other type falls through to the
      // self-secured lookup below.
      if(elementType == "N" || elementType == "T")
        return checkMACFormParameterSecurity(_Attrname,
                                             _AttrVal,
                                             _VerifyHiddenPostParam,
                                             allowIncomingURLParams);

      else if (elementType == "S")
        return checkShuttleSecurity(_Attrname,
                                       _AttrVal,
                                       allowIncomingURLParams);
    }


    // For Self Secured and Table Items Posted Parameters
    String selfCheckElementType = null;
    if((selfCheckElementType = getPreviousPageMACList().getSelfSecuredElementType(_Attrname)) != null)
    {
      if(selfCheckElementType == "N")
        return checkSelfSecuredFormParameterSecurity(_Attrname,
                                             _AttrVal,
                                             allowIncomingURLParams);

      // table items are checked under the name before the last ':'
      else if(selfCheckElementType == "T")
        return checkSelfSecuredFormParameterSecurity(
                          _Attrname.substring(0, _Attrname.lastIndexOf(":")),
                                                  _AttrVal,
                                                  allowIncomingURLParams);
    }

    // See if this is one of the posted parameters that does not require MAC
    // checking.
    if(getPreviousPageMACList().containsNonMACElement(_Attrname))
      return _AttrVal;

    // if a Post Parameter with a value but no way can we make out if the value
    // or name has been tampered with, put up the white flag and throw a
    // Security exception.
    if(_AttrVal != null && !(_AttrVal.equals("")))
    {
      if(!(getParamSecCheckExceptionStatus()))
         throwSecurityException(_Attrname,"FND_FORM_POST_SECURITY_FAILED",
              "The parameter " + _Attrname + " with value " + _AttrVal +
               " could not be recognized as part of Server's response " +
                       "on the previous request.", false, allowIncomingURLParams);

    }
    return (_AttrVal);
  } // checkSecurity


  /**
   * unMAC Form Parameter value.
   *
   * @param attrName: Name of the attribute to be unMACd.
   * @param attrVal: value of the attribute to be unMACd.
   * @param verifyPostedParams: true if MAC is to be verified
   * @param allowIncomingURLParams: Attribute to specify if this param is allowed from incoming URL
   */

  String unMACFormParameter (String attrName, String attrVal, boolean verifyPostedParams, boolean allowIncomingURLParams)
  {
      String elementType = getPreviousPageMACList().getElementType(attrName);

      // Types T and N are MAC-checked and S goes through the shuttle check. An unknown or null
      // type returns the value unchanged.
      if(elementType == "T" || elementType == "N")
          return checkMACFormParameterSecurity(attrName, attrVal, verifyPostedParams, allowIncomingURLParams);
      else if (elementType == "S")
          return checkShuttleSecurity(attrName, attrVal, allowIncomingURLParams);
      else
          return attrVal;

  } // unMACFormParameter


  /**
   * Returns the Incoming Parameter Value, checking it against the query
   * string, the URL parameters and finally the posted form.
   */
  String getParameterValueUrlOrForm(String _AttrName, String _AttrVal,
                                       boolean _VerifyMACForHiddenFormItems,
                                       boolean allowIncomingURLParams)
  {
    if (_AttrVal == null)
      return _AttrVal;
    String indexStr = mRequest.getQueryString();
    if (indexStr == null)
      indexStr = "";
    String equals = "=";
    StringBuffer sb = new StringBuffer(_AttrName.length()+equals.length()+_AttrVal.length());
    sb.append(_AttrName).append(equals).append(_AttrVal);

    // A literal "name=value" substring in the raw query string accepts the value at once. Only
    // when that fails is the query string decoded occurrence by occurrence.
    if( indexStr.indexOf( sb.toString() )== -1 )
    {
      StringBuffer sb2 = new StringBuffer(_AttrName.length()+equals.length());
      sb2.append(_AttrName).append(equals);
      // test does not pass, do further parsing
      String queryString = indexStr;
      String decodedValue = null;
      String ampersand = "&";
      String temp = null;
      int index = -1;

      // Walk every occurrence of "name=" in the query string and URL-decode the value up to the
      // next '&'. For example, with query "a=1&a=x%20y" and value "x y", the first pass decodes
      // "1" and does not match. The loop then continues on "a=x%20y", finds no '&', and decodes "x
      // y", which matches.
      while( (index = queryString.indexOf(sb2.toString())) != -1 )
      {
        temp = queryString.substring(index);
        index = temp.indexOf(ampersand);

        if( index != -1 )
        {
          decodedValue = OAUrl.decode(this,temp.substring( sb2.length(), index ));
          if( _AttrVal.equals( decodedValue ) )
            return _AttrVal;
          // continue with the rest of the query string
          queryString = temp.substring(index+1);
        }
        else
        {
          // if is last parameter in the query string
          decodedValue = OAUrl.decode(this,temp.substring( sb2.length() ));
          if( _AttrVal.equals( decodedValue ) )
            return _AttrVal;
          break;
        }
      }

      // compare against the parsed incoming url parameters
      if ( isURLParameter( _AttrName ) )
      {
        String urlValue = null;
        Object temp2 = mURLParameters.get(_AttrName);
        if( temp2 != null )
          urlValue = OAUrl.decode(this,temp2.toString());
        if( _AttrVal.equals( urlValue ))
          return _AttrVal;
      }

      // failed by now, so test form
      return unMACFormParameter( _AttrName ,
                                 _AttrVal ,
                                 _VerifyMACForHiddenFormItems ,
                                 allowIncomingURLParams );
    } // if indexStr.indexOf
    else
    {
      return _AttrVal;
    }

  } // getParameterValueUrlOrForm()

  /**
   * Returns ParamSecCheckExceptionStatus.
   */
  boolean getParamSecCheckExceptionStatus()
  {
    // A missing attribute means no parameter security failure has been flagged in this request.
    Boolean status = (Boolean) mRequest.getAttribute("paramSecCheckExceptionStatus");
    if (status != null)
      return status.booleanValue();
    return false;
  }

  void setInsideXSSValidator(boolean inside)
  {
    insideXSSValidator = inside;
  }

  boolean isInsideXSSValidator()
  {
    return insideXSSValidator;
  }

  void setInsideValidateParameters(boolean inside)
  {
    insideValidateParamters = inside;
  }

  boolean isInsideValidateParameters()
  {
    return insideValidateParamters;
  }

  void setInsideFormValidator(boolean inside)
  {
    insideFormValidator = inside;
  }

  boolean isInsideFormValidator()
  {
    return insideFormValidator;
  }
  boolean insideXSSValidator = false;
  boolean insideValidateParamters = false;
  boolean insideController = false;
  boolean insideFormValidator = false;
  OAWebBean currWebBean = null;
  static Hashtable fwkParameters = new Hashtable(71);

  // Parsed incoming URL parameters
  Hashtable mURLParameters = null;

  // Constants for MAC sizes.
  static final int FORM_MAC_SIZE = 8;
  static final int URL_MAC_SIZE  = 24;

  // Static Trusted Params...
  static Hashtable trustedParams = new Hashtable(53);

  public Boolean isPPRRequest()
  {
    // This returns null when setPPRRequest was never called for this request.
    return (Boolean) getParameterObject("_fwkPPRRequest");
  }

  public void setPPRRequest(boolean pprRequest)
  {
    putParameter("_fwkPPRRequest", pprRequest ? Boolean.TRUE : Boolean.FALSE);
  }

  OAPageSecurity getPageSecurity()
  {
    // The page security and error handler objects are created on first use and reused for the rest
    // of this page context.
    if (mPageSecurity == null)
      mPageSecurity = new OAPageSecurity(this);
    return mPageSecurity;
  }

  OAPageErrorHandler getPageErrorHandler()
  {
    if (mPageErrorHandler == null)
      mPageErrorHandler = new OAPageErrorHandler(this);
    return mPageErrorHandler;
  }
  
    /**
     * Parse a multi-part form request.
     * Plain form items become parameters. Uploaded files are checked for
     * an allowed file type and the size limit, HTML files are scanned for
     * XSS content, and each file is stored as a named data object.
     */
    private void parseMultipartForm(HttpServletRequest request)
    {
      try
      {
        MultipartFormHandler mfHandler = new MultipartFormHandler(request);
        mfHandler.setCharacterEncoding(getClientIANAEncoding());
    
        MultipartFormItem mfItem = null;
        String itemName = null;
        String mimeType = null;
        String userFileName = null;
        OADBTransactionImpl txn =
          (OADBTransactionImpl)this.getRootApplicationModule().getOADBTransaction();
        WebAppsContext context =
          (WebAppsContext)((OADBTransactionImpl)(this.getRootApplicationModule().getOADBTransaction()))
            .getAppsContext();
        String origFileName = null;
        String profile = getProfile("UPLOAD_FILE_SIZE_LIMIT");
        String fileSizeLimit = profile;
        boolean isZeroFile = false;
        boolean isInValidFileType = false;
        Double numericFileSizeLimit = null;
        if (fileSizeLimit != null)
        {
          if ("K".equals(fileSizeLimit.substring(fileSizeLimit.length()-1).toUpperCase()))
          {
            fileSizeLimit = fileSizeLimit.substring(0, fileSizeLimit.length() - 1);
          }
          try
          {
            numericFileSizeLimit = Double.valueOf(fileSizeLimit);
            numericFileSizeLimit = new Double(numericFileSizeLimit.doubleValue() * 1024);                
          }
          catch (NumberFormatException ex)
          {
            fileSizeLimit = null;
          }
        }
        while ((mfItem = mfHandler.getNextPart()) != null)
        {
          origFileName = mfItem.getFilename();
          if (origFileName == null || ("".equals(origFileName)))
          {
            putMultiPartFormParameter(mfItem.getName(), mfItem.getValue()); // non-file item in form
          }
          else
          {
            // check for file extension
            GenericFileManager gfM = new GenericFileManager(context);
            String typeValid = gfM.verifyFileType(origFileName);
            if ("N".equalsIgnoreCase(typeValid))
            {
                isInValidFileType = true;
                origFileName = null;
                txn.putValue("FileExtnValidator", "true");
            }

            itemName = mfItem.getName();

            if (itemName.indexOf("_oafileUpload") != -1)
            {
              itemName = OACommonUtils.replace(itemName, "_oafileUpload", "");
            }
            
            // item is a file
            mimeType = mfItem.getContentType();
            putParameter("UPLOAD_FILE_MIME_TYPE", mimeType);
            putParameter(itemName, origFileName);
            putParameter("UPLOAD_FILE_NAME", origFileName);
      
            InputStream in = mfItem.getInputStream();
            BlobDomain bobj = new BlobDomain();
            BlobDomain bobjTemp = new BlobDomain();
            OutputStream out = bobjTemp.getOutputStream();
      
            byte[] buf = new byte[1024];
            int len = 0;
            long lengthFile = 0;
            boolean isOverFileSizeLimit = false;
            while ((len = in.read(buf)) != -1)
            {
              lengthFile += len;
              if (fileSizeLimit != null && (lengthFile > numericFileSizeLimit.longValue() ) )
              {                
                isOverFileSizeLimit  = true;
                MessageToken[] tokens = { new MessageToken("FILESIZE", profile)};
                OAException exc = new OAException("FND",
                                                  "UPLOAD_FILESIZE_LIMIT_EXCEEDED",
                                                   tokens, OAException.ERROR, null);         
                
                putDialogMessage(exc);
                break;
              }
              out.write(buf, 0, len);
            }
            if (isOverFileSizeLimit)
            {
                origFileName = null;
            }
            else
            {
                bobj = bobjTemp;
            }
            out.close();
            in.close();
            if (lengthFile == 0 && !isInValidFileType)
            {
                isZeroFile = true;
                userFileName = origFileName;
            }
            else
            {
              BlobDomain cleanBlob = new BlobDomain();
              if ("text/html".equals(mimeType) && 
                  "N".equalsIgnoreCase(txn.getProfile("FND_DISABLE_ANTISAMY_FILTER")))
              {
                // get the encoding information
                String clientEncoding = NLSMapper.getCharset(12, 11, 
                                               OAAttachmentUtils.findHTMLCharsetFromMetaTag(bobj));
                if (clientEncoding == null)
                {
                  clientEncoding = NLSMapper.getCharset(10, 11, 
                               txn.getProfile("FND_NATIVE_CLIENT_ENCODING"));
                }
                
                OAAttachmentUtils.scanFileForXSS(bobj, cleanBlob, txn, clientEncoding);
                
                // An empty cleaned document is reported and not stored.
                if((cleanBlob.getLength() == 0))
                {                
                    MessageToken[] tokens   = { new MessageToken("FULLPATHFILENAME", origFileName) };
                    OAException    messageToken = new OAException("FND", "FND_CLEAN_EMPTY_DOC_UPLOAD", tokens, OAException.ERROR, null);         
                    putDialogMessage(messageToken);
                }
                else
                {
                    if ((cleanBlob.getLength() != bobj.getLength()) && (cleanBlob.getLength() != 0))
                    {
                      putParameter(origFileName, cleanBlob);  
                      Dictionary uploadedFile = new ArrayMap(3);
                          uploadedFile.put("UPLOAD_FILE_NAME", origFileName);
                                  uploadedFile.put("UPLOAD_FILE_MIME_TYPE", mfItem.getContentType());
                                  uploadedFile.put(origFileName, cleanBlob);
        
                          putNamedDataObject(itemName, new DictionaryData(uploadedFile));
                          txn.putValue("CleanDocUpload", "true");   
                    }
                    else
                    {
                      putParameter(origFileName, bobj);
                      Dictionary uploadedFile = new ArrayMap(3);
                          uploadedFile.put("UPLOAD_FILE_NAME", origFileName);
                                  uploadedFile.put("UPLOAD_FILE_MIME_TYPE", mfItem.getContentType());
                                  uploadedFile.put(origFileName, bobj);
        
                          putNamedDataObject(itemName, new DictionaryData(uploadedFile));                  
                    }
                }
              }
              else
              {
                     putParameter(origFileName, bobj);
                     Dictionary uploadedFile = new ArrayMap(3);
                         uploadedFile.put("UPLOAD_FILE_NAME", origFileName);
                                 uploadedFile.put("UPLOAD_FILE_MIME_TYPE", mfItem.getContentType());
                                 uploadedFile.put(origFileName, bobj);
        
                         putNamedDataObject(itemName, new DictionaryData(uploadedFile));            
               }               
            }
           }
        }
        String eventName = getParameter("event");
        if (isInValidFileType && !("navigate".equals(eventName)))
        {
            putDialogMessage(new OAException("FND", "FND_SECURITY_FILETYPE_RESTRICT", null, OAException.ERROR, null));
        }
        if (isZeroFile && !("navigate".equals(eventName)))
        {
            MessageToken[] tokens = { new MessageToken("FULLFILENAME", userFileName)};
            OAException exc = new OAException("FND",
                                              "FND_EMPTY_FILE_UPLOADED",
                                               tokens, OAException.ERROR, null);         
            putDialogMessage(exc);
        }                 
      }
      catch (IOException se)
      {
        throw OAException.wrapperException(se);
      }
    }
    
  /**
   * Returns if PageStateManager is existing or not.
   */
  protected boolean isPageStateMgrExisting()
  {
    String tabId = OAJSPApplicationRegistry.getTabId(this);
    if(tabId == null)
    {
      // get PageStateMgr from the session
      PageStateMgr mgr = (PageStateMgr)getSessionValueRaw("PAGE_STATE_MGR");
      if(mgr == null)
        return false;
      else
        return true;
    }
    else
    {
       // get PageStateMgr from the session
      PageStateMgr mgr = getPageStateMgr(tabId);
      if(mgr == null)
        return false;
      else
        return true;
    }
    
  }
    
  /**
   * Internal method to return (and create if needed) the page state manager.
   * @return a page state manager.
   */
  protected PageStateMgr getPageStateMgr(boolean create)
  {
    String tabId = OAJSPApplicationRegistry.getTabId(this);
    PageStateMgr mgr = null;
    
    if(tabId == null)
    {
    // get PageStateMgr from the session
      mgr = (PageStateMgr)getSessionValueRaw("PAGE_STATE_MGR");
      
      if (mgr == null && create)
      {
        synchronized (mJspPageContext.getSession())
        {
          mgr = new PageStateMgr(mPageStateMgrCacheSize);
          putSessionValueRaw("PAGE_STATE_MGR", mgr);
        }
      }
    }
    else
    {
      // get PageStateMgr from the session
      mgr = getPageStateMgr(tabId);
      if (mgr == null && create)
      {
        synchronized (mJspPageContext.getSession())
        {
          mgr = new PageStateMgr(mPageStateMgrCacheSize);
          putPageStateMgr(tabId, mgr);
        }
      }
    }    
    return mgr;
  }
  
  /***
   * This method returns the properties stored in session for given tabid
   */
  private PageStateMgr getPageStateMgr(String tabId)
  {
    Hashtable tabPageStateMgr = (Hashtable)getSessionValueRaw("PAGE_STATE_MGR_TABS");
    if(tabPageStateMgr != null)
      return (PageStateMgr)tabPageStateMgr.get(tabId);
    return null;
  }
  
  /**
   * This method puts the properties in session for given tabid
   */
  private void putPageStateMgr(String tabId, PageStateMgr pageStateMgr)
  {
    Hashtable tabPageStateMgr = (Hashtable)getSessionValueRaw("PAGE_STATE_MGR_TABS");
    if(tabPageStateMgr == null)
    {
        tabPageStateMgr = new Hashtable();
        putSessionValueRaw("PAGE_STATE_MGR_TABS", tabPageStateMgr);
    }
    tabPageStateMgr.put(tabId, pageStateMgr);
  }
  
  /**
   * This method removes the properties from session for given tabid
   */
  void removePageStateMgr(String tabId)
  {
    Hashtable tabPageStateMgr = (Hashtable)getSessionValueRaw("PAGE_STATE_MGR_TABS");
    if(tabPageStateMgr != null)
      tabPageStateMgr.remove(tabId);
  }
  
  /**
   * Returns PageStateManager locating it from the session.
   */
  protected PageStateMgr getPageStateMgr()
  {
      return getPageStateMgr(true);
  }

  protected void removePageStateMgr()
  {
    synchronized (mJspPageContext.getSession()) {
      String tabId = OAJSPApplicationRegistry.getTabId(this);
      // remove PageStateMgr from the session
      if(tabId == null)
        removeSessionValueRaw("PAGE_STATE_MGR");
      else
        removePageStateMgr(tabId);
    }
  }

  protected int getNextPageCtr()
  {
    if (pageState == null)
      return -1;
    return pageState.getNextPageCtr();
  }

  protected int getRequestPageCtr()
  {
    return pageState.getRequestPageCtr();
  }

  public int getRequestPageInstanceId()
  {
   return pageState.getRequestPageCtr();
  }

  protected boolean useNextPageCtr()
  {
    if (mUseNextPageCtr != -1)
      return (mUseNextPageCtr == 1) ? true : false;
    boolean returnValue = false;
    boolean bypassPageCtrIncr = "Y".equals(getUrlParameter(mRequest, "bypassPageCounterIncr")) ||
                                "Y".equals(mRequest.getAttribute("menuRestBypassPgCntrIncr"));
    if (inPopupWindow() ||
        "Y".equals(getParameter("oaDownloadBeanExists")) ||
        "EXPORT_BUTTON_SELECTED".equals(getParameter("event")) ||
        bypassPageCtrIncr ||
        (getParameter("oaBypassPageCounterIncr") != null))
      returnValue = false;
    else if (isPPRRequest() == false)
      returnValue = true;
    else
    {
      boolean isFlexEvent = false;
      String flexFormEvent = getParameter("FlexFormEvent");
      if (flexFormEvent != null &&
          flexFormEvent.startsWith("FLEX_CONTEXT_CHANGED"))
      isFlexEvent = true;
      if ((isRequestForward(mRequest) == true) &&
          (isFlexEvent == false))
        returnValue = true;
      else
        returnValue = false;
    }
    mUseNextPageCtr = (byte)((returnValue == true) ? 1 : 0);
    return returnValue;
  }

  protected void setUseNextPageCtr(boolean useNextCtr)
  {
    mUseNextPageCtr = (byte)((useNextCtr == true) ? 1 : 0);
  }

  public boolean isBackNavigationFired(boolean checkForm)
  {
    if (isBackButtonTestMode())
      return true;
    if ((checkForm == true) && (mBackNavigationFired1 != -1))
      return (mBackNavigationFired1 == 1) ? true : false;
    if ((checkForm == false) && (mBackNavigationFired2 != -1))
      return (mBackNavigationFired2 == 1) ? true : false;
    boolean returnValue = false;
    boolean checkNeeded =
      (checkForm &&
       isFormSubmission()) || (checkForm == false);
    if (checkNeeded)
    {
      int requestPageCtr = getRequestPageCtr();
      if (requestPageCtr == -1)
        returnValue =  false;
      else
      {
        int nextPageCtr = getNextPageCtr();
        if (useNextPageCtr() == false)
          returnValue = (requestPageCtr != nextPageCtr) ? true : false;
        else
          returnValue = (requestPageCtr != (nextPageCtr - 1)) ? true : false;
      }
    }
    if (checkForm)
      mBackNavigationFired1 = (byte)((returnValue == true) ? 1 : 0);
    else
      mBackNavigationFired2 = (byte)((returnValue == true) ? 1 : 0);
    return returnValue;
  }

  public void savePageState(String pageName, String pageClass)
  {
    pageState.savePageState(pageName, pageClass);
  }

  public void savePageState(String pageName, Number pageState)
  {
    this.pageState.savePageState(pageName, pageState);
  }

  public void savePageState(String pageName, oracle.jbo.domain.Date pageState)
  {
    this.pageState.savePageState(pageName, pageState);
  }

  public void savePageState(String pageName, Date pageState)
  {
    this.pageState.savePageState(pageName, pageState);
  }

  public void savePageState(String pageName, oracle.jbo.domain.Number pageState)
  {
    this.pageState.savePageState(pageName, pageState);
  }

  public Object getPageState(String pageName)
  {
    return pageState.getPageState(pageName);
  }

  public Object removePageState(String pageName)
  {
    return pageState.removePageState(pageName);
  }

  protected PageState getPageState()
  {
    return pageState;
  }
  
  /**
   * This method returns the logging level setup for the current JVM.
   * To determine if this level will log any statements, use the <code>isLoggingEnabled()</code>
   * method.
   * @return logging level 
   */ 
  public int getLogLevel()
  {
    //first, get the root AM
    OAApplicationModule rootAM = getRootApplicationModuleInternal();
    OADBTransaction txn = rootAM.getOADBTransaction();
    AppsLog log = (AppsLog)txn.getLog();
    return log.getLevel();
  }

  boolean isCalledFromForm()
  {
    String retValFromForm = getParameter("CallFromForm");
    if (retValFromForm != null)
      putSessionValue("CallFromForm", retValFromForm);
    else
      retValFromForm = (String)getSessionValue("CallFromForm");
    return retValFromForm != null;
  }

  static boolean isMultipartFormRequest(HttpServletRequest request)
  {
    String contentType = request.getContentType();
    if (contentType == null)
      return false;
    return contentType.startsWith("multipart/form-data");
  }
  
  boolean isMultiPartFormRequest()
  {
    return mMultiPartFormRequest;
  }

  public void runFunctionURLRedirect(String url)
  {
    try
    {
      String OA_HTML_PATH = "/OA_HTML/";
      int OA_HTML_PATH_INDEX = url.indexOf(OA_HTML_PATH);
      StringBuffer fullURL = HttpUtils.getRequestURL(mRequest);
      if (fullURL.toString().startsWith(url.substring(0, OA_HTML_PATH_INDEX)))
        setRedirectURL(url.substring(OA_HTML_PATH_INDEX + 
                                     OA_HTML_PATH.length()));
      else
        sendRedirect(url);
    }
    catch (IOException ie)
    {
      throw OAException.wrapperException(ie);
    }
  }  

  String checkMACFormParameterSecurity(String formParameterName,
                                       String formParameterValue)
  {
    return checkMACFormParameterSecurity(formParameterName, formParameterValue, true, false);
  }

  String checkMACFormParameterSecurity(String formParameterName,
                                       String formParameterValue, boolean isSelfSecuredField, boolean isShuttle)
  {     
    String returnString = null;
    //if this exception has already been thrown for this page, don't discover it again.
    if (this.getParamSecCheckExceptionStatus())
      return formParameterValue;
    //we are trying to see if we have validated this field before, if so just return the previously-obtained and verified value.

    if (validatedFormParameters.containsKey(formParameterName)&&isSelfSecuredField)
    {
      return (String)validatedFormParameters.get(formParameterName);
    }
    
    if (formParameterValue == null || formParameterValue.trim().equals(""))
    {
      return formParameterValue;
    }
    
    // the last 8 characters of the value hold its MAC
    String formParameterValueInUse = formParameterValue;
    if (formParameterValueInUse.length() < 8)
    {
      this.throwSecurityException(formParameterName, "FND_FORM_POST_SECURITY_FAILED",
               PARAMETER_MSG + "\"" + formParameterName + 
               "\" failed Validation. Value got from request object is " +
               formParameterValue, false, isShuttle);
      return formParameterValue;      
    }      
    String hashSignature = formParameterValueInUse.substring(formParameterValueInUse.length() - 8);
    formParameterValueInUse = formParameterValueInUse.substring(0,formParameterValueInUse.length() - 8);
    returnString = formParameterValueInUse; //remember which value to use, if we use a modified formParameterValue
    HMAC hmacObj = getFormMACKey();
    String hmacHashValue;
    boolean macValueCheckResult = false;

    // line breaks are removed from the value before computing the HMAC
    if (formParameterValueInUse.toString().indexOf("\n") != -1 ||
          formParameterValueInUse.toString().indexOf("\r") != -1)
    {
      String computeForValue = null;
      if (formParameterValueInUse.toString().indexOf("\r\n") != -1 )
        computeForValue = OACommonUtils.replace(formParameterValueInUse.toString(), "\r\n", "");
      else if (formParameterValueInUse.toString().indexOf("\n") != -1 )
        computeForValue = OACommonUtils.replace(formParameterValueInUse.toString(), "\n", "");
      else if (formParameterValueInUse.toString().indexOf("\r") != -1 )
        computeForValue = OACommonUtils.replace(formParameterValueInUse.toString(), "\r", "");
        
        
      hmacHashValue = hmacObj.getHMAC(formParameterName + "=" + computeForValue, 3);
    }
    else
    {
      hmacHashValue = hmacObj.getHMAC(formParameterName + "=" + formParameterValueInUse, 3);
    }

    if (( hmacHashValue != null) && (hmacHashValue.equals(hashSignature)))
    {
        macValueCheckResult = true;
    }

    if (macValueCheckResult)
    {
      // remember the verified value for later lookups
      validatedFormParameters.put(formParameterName, formParameterValueInUse);
    }
    else {
      this.throwSecurityException(formParameterName,
                                  "FND_FORM_POST_SECURITY_FAILED", PARAMETER_MSG + "\"" + formParameterName + 
                                  "\" failed Validation. Value got from request object is " + 
                                  formParameterValue, false, isShuttle);

      return formParameterValue;
    }
    return returnString;
  }
  
  private String checkSelfSecuredFormParameterSecurity(String formParamName,
                                                       String paramValue, boolean isShuttle)
  {
    //if this exception has already been thrown for this page, don't discover it again.
    if (this.getParamSecCheckExceptionStatus())
      return paramValue;
      
    //return now if we are in a SelfSecuredFormParameter's controller, since we are attempting to obtain its value.
    if (isInsideFormValidator())
      return paramValue;    

    if (validatedFormParameters.containsKey(formParamName))
      return paramValue;
    
    this.throwSecurityException(formParamName,
                                "FND_FORM_POST_SECURITY_FAILED",
                                PARAMETER_MSG + "\"" + formParamName + 
                                "\" which has been declared as selfSecured has not been validated by the Controller. Value got from request object is " +
                                mRequest.getParameter(formParamName), false, isShuttle);
    return paramValue;
  }

  void throwSecurityException(String formParamName, String messageName, 
                              String plainMessage, boolean urlcheck, boolean throwException)
  {
    if ("true".equals(mRequest.getAttribute("IGNORE_SEC_EXP")))
    {
      // do nothing, continue processing
      return;  
    }

    if (CSRF_TOKEN_NAME.equals(formParamName))
    {
      if (isLoggingEnabled(OAFwkConstants.STATEMENT))
        writeDiagnostics(this, "throwSecurityException: bypass exception for parameter:" + formParamName, OAFwkConstants.STATEMENT);
      
      return;
    } 

    if ( formParamName != null && ((trustedParams.get(formParamName) != null) ||
          (formParamName.startsWith("lovOnClickJSHiddenField")) ||
          (formParamName.startsWith("lovTableHiddenField")) ||
          (formParamName.startsWith("lovOnClickJSExecutedHiddenField"))
          || formParamName.endsWith("untransformedId") 
          || formParamName.endsWith("rowNum")))
    {
      // do nothing, continue processing
      return;
    }

    //prefix for macchecks
    String msgPrefix = (urlcheck ? "MACCHECKURL: "  : "MACCHECK: ");
    //add diag info
    StringBuffer fullMessage = new StringBuffer();
    String appsIncomingURL = " Incoming URL is : ";
    String sAppsIncomingURL = (String)mRequest.getAttribute("APPS_INCOMING_URL");
    
    if (sAppsIncomingURL != null) {
      appsIncomingURL += sAppsIncomingURL;
    }
    
    fullMessage.append(appsIncomingURL);
    fullMessage.append(" . Current URL is : "); 
    fullMessage.append(OAUrl.decode(this, mRequest.getRequestURI() +
                            "?" + mRequest.getQueryString())); 
    String referer = mRequest.getHeader("Referer");
    if (referer != null) {
      fullMessage.append(" . Referer URL is : ");
      fullMessage.append(referer);
    }
    fullMessage.append(" . HTTP Request Method is : ");
    fullMessage.append(mRequest.getMethod());
    
    String diaginfo = "";
    if (formParamName != null)
    {
      String formParamNameInfo = ". Parameter failing validation is :";
      formParamNameInfo += formParamName + ". ";
      diaginfo += formParamNameInfo;
    }
    
    if (mMACSecFlag != null && mMACSecFlag.equalsIgnoreCase("ERROR"))
    {
      OAException e = null;
      if (("FND_FORM_POST_SECURITY_FAILED".equals(messageName)) ||
          ("FND_URL_SECURITY_CHECK_FAILED".equals(messageName)))
      {
        e = new OAException("FND", messageName,
                            new MessageToken[]
                            { 
                              new MessageToken("HOME","FND_GLOBAL_PRMPT_HOME",true)
                            });
      }
      else
      {
        e = new OAException("FND", messageName);        
      }
      //create a logging API call
      if ( isDeveloperMode() )
      {
        writeDiagnostics(this.getClass().getName(), e, OAFwkConstants.EXCEPTION);
      }
      //add a private attribute that the logout controller whll see.
      OAJSPHelper.setRequestAttribute(mRequest, 
        "paramSecCheckExceptionStatus", 
        Boolean.TRUE);
      if (isLoggingEnabled(OAFwkConstants.UNEXPECTED))
        writeDiagnostics(this, msgPrefix + diaginfo + plainMessage + " " +
                                                             fullMessage.toString(), 
                                                             OAFwkConstants.UNEXPECTED);
      if (throwException)
      {
        throw e;
      }
      else
      {
        if (mDualWriter == null)
        {
          mDualWriter = new DualWriter(getJspPageContext().getOut(),
                                       true, new StringWriter(), false);
        }
        if (mCaboRenderingContext == null)
        {
          mCaboRenderingContext = new OARenderingContext(getJspPageContext(),
                                                         getDataObjectDictionary(), 
                                                         this,
                                                         new PrintWriter(mDualWriter));
        }
        OADialogManager.displaySystemError(this, e);
      }
    }
    else if (mMACSecFlag != null && mMACSecFlag.equalsIgnoreCase("LOG"))
    {
      if (isLoggingEnabled(OAFwkConstants.UNEXPECTED))
        writeDiagnostics(this, msgPrefix + diaginfo + plainMessage + " " + 
                                               fullMessage.toString(), 
                                               OAFwkConstants.UNEXPECTED);
    }
  }

  MACList getCurrentPageMACList()
  {
    return currPageMACList;
  }
   
  MACList getPreviousPageMACList()
  {
    return prevPageMACList;
  }
  private static final String PARAMETER_MSG = "Parameter ";
  private static final String TAMPERED_MSG = " has been tampered. The value got is :";
  private static final String SHUTTLE_LIST_EMPTY_MSG = "The form value to store the shuttle MAC is not present on the page.";

    /**
     * The text starts with a space because it is appended directly after the parameter name.
     */
    private static final String NOT_FOUND_IN_LIST_MSG =
                                  " is not found in the shuttle MAC list.";



     private void validateFormSubmission(OAPageContextImpl pageContext)
     {

       if(pageContext.isFormSubmission() || getWasFormPostStatus())
       {
         String MACCheckLevel = pageContext.getMACSecurityCheckLevel();
         if(MACCheckLevel !=null && !(MACCheckLevel.equalsIgnoreCase("NONE")))
         {
             // FORM_MAC_LIST carries its own hash, so it is registered as self-secured in both
             // lists and marked as validated.
             getCurrentPageMACList().addSelfSecuredElement("FORM_MAC_LIST");
             getPreviousPageMACList().addSelfSecuredElement("FORM_MAC_LIST");
             validatedFormParameters.put("FORM_MAC_LIST", "_");
            String macFormHash = getParameter("FORM_MAC_LIST");
            if (macFormHash == null && !getParamSecCheckExceptionStatus())
            {
              throwSecurityException(null, "FND_FORM_POST_SECURITY_FAILED",
                                             "Form Security Check Failed. Could not get the Mandatory Fwk "+
                                             "Form Parameter "+"FORM_MAC_LIST",false,false);
              return ;
            }
            // This length check has to run before the substrings below, because a value shorter
            // than 24 characters would give them a negative index.
            if (macFormHash.length() < 24 && !getParamSecCheckExceptionStatus())
            {
              throwSecurityException(null, "FND_FORM_POST_SECURITY_FAILED",
                                             "Form Security Check Failed. Mandatory Fwk "+
                                             "Form Parameters "+"FORM_MAC_LIST"+
                                             " has been Tampered.",
                                             false,false);
             return ;
            }
          // The MAC list is sent in macFormHash, followed by its 24 character hash.
          // Extract the hash from the macFormHash string.

          String macList = macFormHash.substring(0,macFormHash.length()-24);
          // macList above kept all but the last 24 characters, and this keeps those 24 as the sent
          // hash. For example, a 30-character value gives a 6-character list and a 24-character
          // hash.
          macFormHash    = macFormHash.substring(macFormHash.length()-24);

          // The hash is recomputed over the fixed name "FORM_MAC_LIST" followed by the list, so a
          // change to any character of the list gives a different hash.
          String macHash = pageContext.getMACKey().getHMAC(
                       ("FORM_MAC_LIST"+macList), 2);
         if((macHash == null ||!macHash.equals(macFormHash))&& !getParamSecCheckExceptionStatus())
         {
           throwSecurityException(null, "FND_FORM_POST_SECURITY_FAILED",
                                           "Form Security Check Failed. Mandatory Fwk "+
                                             "Form Parameters "+"FORM_MAC_LIST"+
                                             " has been Tampered.",
                                             false,false);
            return ;
         }
         // The list is parsed only after its hash has matched, so the MAC lists are filled only
         // from a verified value.
         parseMACList(macList,pageContext);

           // This flag is set only after the hash check and parsing. getWasFormPostStatus then
           // makes a later call run this validation again even when isFormSubmission is false.
           OAJSPHelper.setRequestAttribute(mRequest, "WAS_FORM_POST", Boolean.TRUE);
           // Throw an exception if the MAC check flag is not set.

            if(!(pageContext.isMACCheck()) && !getParamSecCheckExceptionStatus())
            {
                  throwSecurityException(null, "FND_SECURITY_CHECK_FAILED",
                                        "Page's Form Action URL has been tampered with. "+
                                        "Cannot assert on Page Security. Please contact your System Administrator for Help.",
                                        true,false);
            }

         }



       }

     }

     // Returns whether the request has been flagged as a validated form post.
    boolean getWasFormPostStatus()
    {
        // A missing attribute means no validated form post.
        Boolean fpValue = (Boolean )mRequest.getAttribute("WAS_FORM_POST");
        if(fpValue != null)
        {
          return ((Boolean)fpValue).booleanValue();
        }
        else
        {
          return false;
        }
    }
    private void parseMACList(String macList,OAPageContextImpl pageContext)
    {
      String macTokens = null;
      String selfSecuredTokens = null;
      String nonMACTokens = null;
      // Get the two different string. These are the MAC, Self Secured list. The third part is the non-mac
      // elements.
      String del = "@@@";
      int idx = macList.indexOf(del);
      if (idx == -1)
      {throw new OAException("Internal Framework Error.");}
      macTokens  =  macList.substring(0, idx);
      macList =  macList.substring(idx+del.length());
      // Created the macList without the MAC list in it.
      idx     =  macList.indexOf(del);
      if(idx == -1)
      {throw new OAException("Internal Framework Error.");}
      selfSecuredTokens =  macList.substring(0, idx);
      // The third part keeps everything after the second "@@@", including any further "@@@".
      nonMACTokens  =  macList.substring(idx+del.length());

      handleMACParameters(macTokens,pageContext);
      handleSelfSecuredParameters(selfSecuredTokens,pageContext);
      // This is the non-mac list.
      handleNonMACParameters(nonMACTokens,pageContext);
      // On a PPR request with a shuttle field, the stored shuttle values are copied into the
      // current list so the re-rendered page keeps them.
      if((pageContext.isPPRRequest()) && ((getParameter("oasmacfv")) != null))
      {
        // get the shuttle mac list.
        Hashtable shuttleList = getShuttleListForPage();
        if(shuttleList !=null)
        {
          Enumeration enumeration = shuttleList.keys() ;
          while(enumeration.hasMoreElements())
          {
            String key  = (String) enumeration.nextElement();
            String val  = (String) shuttleList.get(key);
            pageContext.getCurrentPageMACList().addShuttleListElementForPPRRequest(key,val);
          }
        }
     }

    }
    // This adds the MAC Elements to the corresponding list depending on the type.
    private void handleMACParameters(String token,OAPageContextImpl pageContext)
    {
      // When "***" is at the start, every element is "name;type". Otherwise the names before "***"
      // take type "N", and those after it are "name;type". For example, "x^y***t;T" gives x and y
      // as N and t as T.
      int  dCnt      =  token.indexOf("***");
      if(dCnt==0)
      {
        token         =  token.substring(3);
        StringTokenizer nTokenizer =  new   StringTokenizer( token,
                                                             "^"
                                                         );
        String  element;
        int     colonIndex;
        // StringTokenizer skips empty tokens, so "a^^b" gives two elements and an empty section
        // gives none.
        while( nTokenizer.hasMoreTokens())
        {
          element = nTokenizer.nextToken( );
          // The element is split at the first ';', so a name cannot contain ';'. An element with
          // no ';' is rejected.
          colonIndex = element.indexOf(';');
          if(colonIndex == -1)
          {
             throw new OAException("Internal Framework Error.");
          }
          handleMACElement(pageContext,element.substring(0,colonIndex),element.substring(colonIndex+1));
        }
      }
      else
      {
          // This branch needs "***" in the token. Without it dCnt is -1 and substring throws
          // StringIndexOutOfBoundsException.
          String token1 = token.substring(0, dCnt);
          String token2 = token.substring(dCnt + 3);
          // Do MAC check.
          StringTokenizer nTokenizer = null;
          String element = null;
          int colonIndex = 0;
          if (token1 != null)
          {
              nTokenizer = new StringTokenizer(token1, "^");
              while (nTokenizer.hasMoreTokens())
              {
                  handleMACElement(pageContext,nTokenizer.nextToken(),"N");
              }
          }

          if (token2 != null)
          {
              nTokenizer = new StringTokenizer(token2, "^");
              while (nTokenizer.hasMoreTokens())
              {
                  element = nTokenizer.nextToken();
                  colonIndex = element.indexOf(';');
                  if (colonIndex == -1)
                  {
                      throw new OAException("Internal Framework Error.");
                  }
                  handleMACElement(pageContext,element.substring(0, colonIndex), element.substring(colonIndex + 1));

              }
          }
       }
    }

    // This adds the self secured Elements to the corresponding list depending on the type.
    private void handleSelfSecuredParameters(String token,OAPageContextImpl pageContext)
    {
        // The layout is the same as in handleMACParameters: a leading "***" means all elements are
        // "name;type", otherwise plain names come before "***".
        int  dCnt      =  token.indexOf("***");
        if(dCnt==0)
        {
          token         =  token.substring(3);
          //Tokenize
          StringTokenizer nTokenizer =  new   StringTokenizer( token,
                                                               "^"
                                                           );
          String  element;
          int     colonIndex;
          while( nTokenizer.hasMoreTokens())
          {
            element = nTokenizer.nextToken( );
            colonIndex = element.indexOf(';');
            if(colonIndex == -1)
            {
               throw new OAException("Internal Framework Error.");
            }
            handleSelfSecuredElement(pageContext,element.substring(0,colonIndex),element.substring(colonIndex+1));
          }
        }
        else
        {
            String token1 = token.substring(0, dCnt);
            String token2 = token.substring(dCnt + 3);
            StringTokenizer nTokenizer = null;
            String element = null;
            int colonIndex = 0;

            if (token1 != null)
            {
                nTokenizer = new StringTokenizer(token1, "^");
                while (nTokenizer.hasMoreTokens())
                {
                  handleSelfSecuredElement(pageContext, nTokenizer.nextToken(), "N");
                }
            }
            if (token2 != null)
            {
                nTokenizer = new StringTokenizer(token2, "^");
                while (nTokenizer.hasMoreTokens())
                {
                    element = nTokenizer.nextToken();
                    colonIndex = element.indexOf(';');
                    if (colonIndex == -1)
                    {
                        throw new OAException("Internal Framework Error.");
                    }
                    handleSelfSecuredElement(pageContext,element.substring(0, colonIndex), element.substring(colonIndex + 1));
                }
            }
    }
    }


    private void handleNonMACParameters(String nonMACList, OAPageContextImpl pageContext)
    {
      StringTokenizer nTokenizer = null;
      String element = null;
      nTokenizer = new StringTokenizer(nonMACList, "^");
      while (nTokenizer.hasMoreTokens())
      {
          element = nTokenizer.nextToken();
          handleNonMACElement(pageContext,element);
      }
    }

  // Methods that add elements to the list matching their type
  void handleMACElement(OAPageContextImpl pageContext,String key,String val)
  {
     // The types are "N", "T" and "S", and any other type is ignored. Elements always go to the
     // previous page's list. On PPR the same page renders again, so they also go to the current
     // list.
     if(val.equals("N"))
      {
        pageContext.getPreviousPageMACList().addElement(key);
        if(pageContext.isPPRRequest())
          pageContext.getCurrentPageMACList().addElement(key);
      }
      else if (val.equals("T"))
      {
         pageContext.getPreviousPageMACList().addTableElement(key);
         if(pageContext.isPPRRequest())
          pageContext.getCurrentPageMACList().addTableElement(key);
      }
      else if (val.equals("S"))
      {
        pageContext.getPreviousPageMACList().addShuttleElement(key);
        if(pageContext.isPPRRequest())
          pageContext.getCurrentPageMACList().addShuttleElement(key);
     }
   }

  /**
   * This mirrors handleMACElement for self-secured elements. An unknown type is ignored.
   */
  void handleSelfSecuredElement(OAPageContextImpl pageContext,String key,String val)
  {
     if(val.equals("N"))
      {
        pageContext.getPreviousPageMACList().addSelfSecuredElement(key);
        if(pageContext.isPPRRequest())
          pageContext.getCurrentPageMACList().addSelfSecuredElement(key);
      }
      else if (val.equals("T"))
      {
         pageContext.getPreviousPageMACList().addSelfSecuredTableElement(key);
         if(pageContext.isPPRRequest())
          pageContext.getCurrentPageMACList().addSelfSecuredTableElement(key);
      }
      else if (val.equals("S"))
      {
        pageContext.getPreviousPageMACList().addSelfSecuredShuttleElement(key);
        if(pageContext.isPPRRequest())
          pageContext.getCurrentPageMACList().addSelfSecuredShuttleElement(key);
     }
   }


  void handleNonMACElement(OAPageContextImpl pageContext,String key)
  {
      // Just add the element to the Previous Page (controller Page) and if it is a
      // PPR request add it to the Current Request also.
      pageContext.getPreviousPageMACList().addNonMACElement(key);
      if(pageContext.isPPRRequest())
      {
        pageContext.getCurrentPageMACList().addNonMACElement(key);
      }
  }

    /**
     * The result is the value with its hash appended.
     */
    String getMACInLine(String parameterValue,String parameterName)
    { 
      HMAC formKey = getFormMACKey();
      // The hash covers the name, "=" and the value, so the same value under another parameter
      // name gives a different MAC.
      String macHash = formKey.getHMAC(parameterName + "=" + parameterValue,3);
      return parameterValue+macHash;
    }

    String getMAC(String parameterValue,String parameterName)
    {
      HMAC formKey = getFormMACKey();
      return formKey.getHMAC(parameterName + "=" + parameterValue,3);
    }


    // Always returns null.
    String addMACElement(String elementName,String elementValue,OAWebBean web,OAWebBeanTable tableWebBean)
    {
        return null;
    }



  // other methods.

   @Override
   public String getTableParameterName(String tableName,String beanPath) {
    // The result is "<table name>:<beanPath>". The name is resolved from the table bean, not taken
    // from the argument. The result is null when an argument, the root bean or the table is
    // missing, or when the bean found is not a table.
    if (tableName == null || beanPath == null)
    {
        return null;
    }
    OAWebBean webBean = getRootWebBean();
    if (webBean == null)
    {
        return null;
    }
    OAWebBean tableBean = webBean.findChildRecursive(tableName);
    if ((tableBean != null) && (tableBean instanceof OAWebBeanTable))
    {
        tableName = ((OAWebBeanTable)tableBean).getName(this);
        return tableName + ":" + beanPath;
    }
    else
    {
        return null;
    }
  }

  // OAPageContext implementation
  @Override
  public String getApplicationName(String appShortName) {
    return getRootApplicationModule().getOADBTransaction().getApplicationName(appShortName);

  }
  @Override
  public String getApplicationName(int appId) {
      return getRootApplicationModule().getOADBTransaction().getApplicationName(appId);
  }

  
  void putMultiPartFormParameter(String parameterName, String parameterValue)
  {
    // Null names or values are dropped.
    if (parameterName == null || parameterValue == null)
      return;

    mMultiPartFormParameters.put(parameterName, parameterValue);
  }

  Dictionary getMultiPartFormParameters()
  {
    return mMultiPartFormParameters;
  }


  @Override
  public void addSelfSecuredParameter(String fullyQualifiedParamName)
  {
    if(fullyQualifiedParamName == null)
    {
      return;
    }
    OAWebBean  rootBean = getRootWebBean();
    if(rootBean == null)
    {
      return;
    }
    // The set is kept on the root bean and created on first use. Only its keys matter, and "_" is
    // a placeholder. With no root bean, the call does nothing.
    Hashtable selfSecuredNonBeanParams = (Hashtable)rootBean.getAttributeValue("SELF_SECURED_NON_BEAN_PARAMS");
    if(selfSecuredNonBeanParams==null)
    {
      selfSecuredNonBeanParams = new Hashtable();
      rootBean.setAttributeValue("SELF_SECURED_NON_BEAN_PARAMS",selfSecuredNonBeanParams);
    }
    selfSecuredNonBeanParams.put(fullyQualifiedParamName,"_");
  }

  /**
   *   This method adds a variable to the Trusted Parameter list.
   */
  @Override
  public void addTrustedParameter (String fullyQualifiedParamName){
      // java.util.Hashtable rejects a null key with NullPointerException.
      mTrustedParametersList.put(fullyQualifiedParamName,"_");
  }

  /**
   * Checks if this parameter is in the Trusted Parameter list
   * @param fullyQualifiedVarName
   * @return boolean indicating whether this is a valid Parameter
   */
  boolean isInTrustedParameterList(String fullyQualifiedVarName)
  {

       if(fullyQualifiedVarName == null) return false;
       return mTrustedParametersList.containsKey(fullyQualifiedVarName);
  }


  /**
   *  This method checks if the specified parameter name is a validated parameter.
   * @param fullyQualifiedVarName
   * @return whether the parameter is present and not in the non-MAC list
   */
  public boolean isValidatedParameter(String fullyQualifiedVarName)
  {
        try
        {
            // A parameter that is missing, that makes getParameter throw OAException, or that the
            // previous page listed as non-MAC counts as not validated.
            if(getParameter(fullyQualifiedVarName,true) == null)
            {
              return false;
            }
            else
            {
              if(getPreviousPageMACList().containsNonMACElement(fullyQualifiedVarName)) return false;
              return true;
            }
        }
        catch(OAException e)
        {
          return false;
        }
   }

   /**
     * This method checks if the specified parameter is a Cumulative URL parameters or not.
     * @param fullyQualifiedVarName
     * @return whether the parameter is a Cumulative URL parameter
     */

boolean isCumulativeURLParameter(String fullyQualifiedVarName){
    if(fullyQualifiedVarName == null) return false;
    return mCumulativeURLParameters.containsKey(fullyQualifiedVarName);

  }

      /**
      * Checks if the MAC is enabled.
      */

     boolean isMACEnabled() {
       // The result is computed once per instance. A null level or "NONE" in any case means
       // disabled.
       if(mIsMACEnabled == null)
         mIsMACEnabled = (getMACSecurityCheckLevel()== null|| (getMACSecurityCheckLevel()).equalsIgnoreCase("NONE"))? Boolean.FALSE:Boolean.TRUE;
        return mIsMACEnabled.booleanValue();
     }


     void setMACEnabled()
     {
          // This fills the same cache as isMACEnabled without returning it, and it never
          // overwrites a value already set.
          if(mIsMACEnabled == null)
            mIsMACEnabled = (getMACSecurityCheckLevel()== null || (getMACSecurityCheckLevel()).equalsIgnoreCase("NONE"))? Boolean.FALSE:Boolean.TRUE;

     }


      /**
      * Checks if the MACLite is enabled.
      */
       boolean  isMACLiteEnabled() {
        // This caches the MAC Lite state in the same way as isMACEnabled.
        if(mIsMACLiteEnabled == null)
          mIsMACLiteEnabled = (getMACLiteSecurityCheckLevel()== null ||  (getMACLiteSecurityCheckLevel()).equalsIgnoreCase("NONE"))?Boolean.FALSE:Boolean.TRUE;
         return mIsMACLiteEnabled.booleanValue();
       }

       void setMACLiteEnabled()
         {

              if(mIsMACLiteEnabled == null)
                mIsMACLiteEnabled = (getMACLiteSecurityCheckLevel()== null ||  (getMACLiteSecurityCheckLevel()).equalsIgnoreCase("NONE"))?Boolean.FALSE:Boolean.TRUE;

          }

//--------------------------------------------------------------------
//  Perform all checks and return the value of the parameter
//-------------------------------------------------------------------

    private String checkShuttleSecurity(String key, String value,boolean throwException)
    {
      // get the shuttle list. From saved parameter.
      Hashtable shuttleList = getShuttleListForPage();
      // A missing or empty shuttle list fails the check for any shuttle parameter.
      if(shuttleList == null || shuttleList.isEmpty())
      {
         throwSecurityException(key, "FND_FORM_POST_SECURITY_FAILED",
                                "The form value to store the shuttle MAC is not present on the page."+value,false,throwException);
         return null;
      }
      String elemName =  OAMACUtils.getShuttleName(key);
      if(!shuttleList.containsKey(elemName))
      {
         throwSecurityException(key, "FND_FORM_POST_SECURITY_FAILED",
                                "Parameter " +key+ NOT_FOUND_IN_LIST_MSG,false,throwException);
         return null;
      }
      else
      {
        String  token1 = (String)shuttleList.get(elemName);
        String token2 = null;
        if(token1 == null)
          token1 = "";
        // A null value returns null without raising a security exception.
        if(value!=null)
        {
          //Tokenize
          StringTokenizer tokenizer =  OAMACUtils.getShuttleValues(value);
          if(tokenizer == null)
            return null;
          while(tokenizer.hasMoreTokens())
          {
            token2  =tokenizer.nextToken();
            // Every submitted shuttle token must be one of the ';'-separated values stored for
            // that shuttle.
            if((";" + token1 + ";").indexOf(";" + token2 + ";")== -1)
            {
               throwSecurityException(key, "FND_FORM_POST_SECURITY_FAILED",
                                      "Parameter " +key+" has been tampered. The value got is :"+value,false,throwException);
               return null;
            }
          }
        }
        else
          return null;
      }
      return value;

    }

    private Hashtable getShuttleListForPage()
    {
        // The list is cached until finalizeRequest. When "oasmacfv" is missing or empty, nothing
        // is cached and the parameter is read again on the next call.
        if(mShuttleList == null)
        {
          String shuttleStr = getParameter("oasmacfv");
          if(shuttleStr == null || ("").equals(shuttleStr))
            return null;
          mShuttleList = OAMACUtils.getShuttleList(shuttleStr);
        }
        return mShuttleList;
    }


  private static final String maintPackMsg =
       "You cannot enable FND Validation in a version of the Oracle Applications that is"+
       " less than 11.5.10. Please set the the profile option FND Validation Level to None.";

  private static final String maintPackErr =
                                  "Unexpected value returned for the maintenance pack level: ";



  private void checkMaintenancePackForValidationProfiles(OADBTransactionImpl trx)
  {
    // The check is skipped when MAC validation is off.
    if ("NONE".equals(mMACSecFlag)) {
        return;
    }
    String packLevel = trx.getAppsMaintenancePackLevel();
    String tmpStr = packLevel;
    int idx = 0;
    // Parsing runs only when logging at level 6 is enabled, since its only output is diagnostics.
    if (tmpStr != null && isLoggingEnabled(OAFwkConstants.UNEXPECTED)) {
        idx = tmpStr.indexOf(".");
        String str =null;
        if(idx == -1)
        {
              writeDiagnostics(this, maintPackErr+packLevel,OAFwkConstants.UNEXPECTED);
              return;
        }
        str = tmpStr.substring(0, idx);
        // Only major version "12" is parsed further. For example, "12.1.3" gives minor 1 and patch
        // 3 and returns without output, while "12.1" has no second '.' and is logged.
        if(str!= null && "12".equals(str))
        {
          // skip the major version.
          tmpStr = tmpStr.substring(idx+1);
          if(tmpStr == null)
          {
              writeDiagnostics(this, maintPackErr+packLevel,OAFwkConstants.UNEXPECTED);
            return;
          }
          idx = tmpStr.indexOf(".");
          if(idx == -1)
          {
              writeDiagnostics(this, maintPackErr+packLevel,OAFwkConstants.UNEXPECTED);
            return;
          }
          str = tmpStr.substring(0, idx);
          if(str != null)
          {
             // check the minor number. It's already in the 12 branch.
            int minorNo = Integer.parseInt(str);
            if(minorNo >= 0)
            {
              tmpStr = tmpStr.substring(idx+1);
              if(tmpStr == null)
              {
              writeDiagnostics(this, maintPackErr+packLevel,OAFwkConstants.UNEXPECTED);
                return;
              }
              // Check the patch level.
              // strip anything after the patch number.
              idx = tmpStr.indexOf(".");
              if(idx != -1 )
              {
                tmpStr = tmpStr.substring(0, idx);
                if(tmpStr == null)
                {
                  writeDiagnostics(this, maintPackErr+packLevel,OAFwkConstants.UNEXPECTED);
                  return;
                }
              }
              try
              {
                int ptm = Integer.parseInt(tmpStr);
                if (ptm >= 0)
                  return;
                //-- write the diagnostics message .
                 else
                  writeDiagnostics(this,maintPackMsg,OAFwkConstants.UNEXPECTED);
              }
              catch(NumberFormatException nfe)
              {
                 writeDiagnostics(this,maintPackErr+packLevel,OAFwkConstants.UNEXPECTED);
              }
              return;
            }
            else
            {
              writeDiagnostics(this, maintPackErr+packLevel,OAFwkConstants.UNEXPECTED);
              return;
            }
          }
        }
        // A major version other than "12" ends here with a diagnostic.
        writeDiagnostics(this, maintPackErr+packLevel,OAFwkConstants.UNEXPECTED);
    }
  }


  // Call at the end of the request.
    void finalizeRequest()
    {




      // Per-request state is cleared. mShuttleList has to be reset so the next request reads
      // "oasmacfv" again.
      mPageErrorHandler  = null;
      mPageSecurity      = null;
      mShuttleList = null;
      MDSContext mdsCtx = getMDSContext();
      if (null != mdsCtx)
      {
          // This removes the page context from the MDS context so it is not reached after the
          // request.
          mdsCtx.setProperty("oaPageContext", null);
      }

    }

      // Returns the MAC validation level: "ERROR", or "NONE" when the
      // oa.validation.disable system property is "1". The value is cached.
      static String getMACValidationLevel(HttpServletRequest servletRequest) {

          // Return the cached value if present, otherwise default to "ERROR"
          if(mMACSecFlag != null)
            return mMACSecFlag;
          else
            mMACSecFlag = "ERROR";

          // This is reached only on the first call. The level is static and shared by all page
          // contexts, so later changes to the property are ignored.
          String disablingOAValidation = System.getProperty("oa.validation.disable");
          if(disablingOAValidation != null && disablingOAValidation.equals("1"))
          {
              mMACSecFlag = "NONE";
          }
          return mMACSecFlag;

        }




 /**
  * Returns the MAC Lite validation level: "ERROR", or "NONE" when the
  * oa.validation.disable system property is "1". The value is cached.
  * @return MAC Lite Validation Level
  */

static String getMACLiteValidationLevel(HttpServletRequest servletRequest) {
    // This is cached statically like the MAC level, so the property is read once.
    if(mMACLiteSecFlag != null)
      return mMACLiteSecFlag;
    else
     mMACLiteSecFlag = "ERROR";

   String disablingOAValidation = System.getProperty("oa.validation.disable");
   if(disablingOAValidation != null && disablingOAValidation.equals("1"))
     mMACLiteSecFlag = "NONE";
     return mMACLiteSecFlag;
   }



    /**
     * This method identifies the Form Bean in the graph
     */
    UINode findFormBean(OAWebBean rb) {
        UINode [] formArray = OAWebBeanHelper.findAllBeansOfStyle(rb,"HTMLFORM");
        UINode HTMLFormElement=null;
        // Only the first HTMLFORM bean is returned. The result is null when none is found.
        if((formArray!=null)&&(formArray[0]!=null))
        {
          HTMLFormElement = formArray[0];
        }
        return HTMLFormElement;
    }


    // This map lets us store arbitrary attributes in the OAPageContext
    private HashMap mFactoryAttributes = new HashMap(4);

    void putFactoryAttribute(String name, Object value){
        mFactoryAttributes.put(name, value);
    }

    Object getFactoryAttribute(String name){
        return mFactoryAttributes.get(name);
    }
    private StringBuffer mCommonStringBuffer;
    /**
     * The same buffer is returned on every call and emptied each time, so a caller must finish
     * with it before the next call.
     */
    StringBuffer getAndClearCommonStringBuffer()
    {
        if (mCommonStringBuffer == null)
        {
            mCommonStringBuffer = new StringBuffer(100);
        }
        mCommonStringBuffer.setLength(0);
        mCommonStringBuffer.ensureCapacity(100);
        return mCommonStringBuffer;
    }
   void resetCurrentPageMACList()
    {
      // Replacing the list discards everything added to the current page's list so far.
      currPageMACList = new MACList();
    }

  @Override
  public void setSkipProcessFormRequestForMessageLevel(byte messageType)
  {
      mSkipProcessFormRequestForMessageLevel = messageType;
  }
  @Override
  public byte getSkipProcessFormRequestForMessageLevel()
  {
      return mSkipProcessFormRequestForMessageLevel;
  }

    /**
     * Resizes the form bean to 100% height.
     */
   public void setFormBeanStyle()
    {
        // Only the first HTMLFORM bean found is resized. If the page has no form, nothing changes.
        UINode[] rootForm = OAWebBeanUtils.findAllBeansOfStyle(getRootWebBean(), "HTMLFORM");
        if(rootForm != null && rootForm.length > 0)
        {
            OAWebBean form = (OAWebBean)rootForm[0];
            CSSStyle standardStyle = new CSSStyle();
            standardStyle.setProperty("height", "100%");
            form.setAttributeValue(INLINE_STYLE_ATTR, standardStyle);
        }
    }

    boolean mIsFirstQueryPresent = false;
    String  mQueryRegionKey = null;
    /**
     * With no region recorded yet, a request parameter named after the region counts as a first
     * query. The region that recorded the flag always gets false. Every other region gets the
     * stored flag.
     */
    boolean isFirstQueryPresent(String regionPath)
    {
        if (mQueryRegionKey == null)
        {
            String qRegion = getParameter(regionPath);
            if (qRegion != null)
            {
                return true;
            }
        }
        else if( mQueryRegionKey.equals(regionPath) )
        {
                return false;
        }
        return mIsFirstQueryPresent;
    }

    void setFirstQueryPresent(String regionPath, boolean isFirstQuery)
    {
        // The region key is only replaced when the flag is true. A false call clears the flag but
        // keeps the earlier key.
        if (isFirstQuery)  mQueryRegionKey = regionPath;
        mIsFirstQueryPresent = isFirstQuery;
    }

    /**
     * Sets the current mode of the request.
     * @param requestMode
     */
    void setRequestMode(int requestMode)
    {
        mRequestMode = requestMode;
    }

    /**
     * Returns the current request mode
     */
    int getRequestMode()
    {
        return mRequestMode;
    }
    
    private void registerSafariAgent()
    {
        // A missing agent is treated as not Safari, so the flag is always reset on each call.
        Agent agent = getHttpAgent();
        if(agent != null)
        {
          // 11 is the Safari agent application
          if(11 == agent.getAgentApplication())
            isAgentSafari = true;
          else
            isAgentSafari = false;
        }
        else
          isAgentSafari = false;
    }
    /**
     * Return if the browser is Safari or not
     */   
    public boolean isAgentSafari()
     {
         return isAgentSafari;
     }   

    /**
     * Returns the number of known errors for the current page.
     */
    public int getErrorCount()
    {
        // -1 means no error handler is attached. It lets callers tell that case apart from a real
        // count of zero.
        if (mPageErrorHandler != null)
            return mPageErrorHandler.getErrorCount();
        else
            return -1;
    }

    /**
     * Check if request is in inside of a dialog popup window
     */
    public boolean isInsideDialogPopup()
    {
         // Check for the dialog popup region recursively in the root bean
        return (getRootWebBean().findIndexedChildRecursive("OADialogPopupRN") != null);
    }

    /**
     * Get SID of the database to which this page connects.
     */
    public String getSID()
   {
       java.util.Properties dbc = OAJSPHelper.getDbcInfo(getRequest());
       return OAJSPHelper.getDatabaseName(dbc);
    }

    private Hashtable<String, String> getProxyURLParameters(String toolExitURI)
     {
         Hashtable<String, String> urlParamsTable = new Hashtable<String, String>();
         
         // A null URI gives null, while a URI without '?' gives an empty table, so callers must
         // handle both.
         if(toolExitURI == null)
           return null;
         
         String decodedURL = OAUrl.decode(this,toolExitURI);
         
         int x = decodedURL.indexOf("?");
         if(x == -1)
           return urlParamsTable;
         
         String urlparams = decodedURL.substring(x+1);
         
          if(urlparams ==null || urlparams.trim().equals(""))
            return mURLParameters;

         // Splitting happens after decoding, at the first '=' of each token. For "p?x=1&y&z=2=3"
         // the result is x -> "1" and z -> "2=3"; "y" has no '=' and is dropped. A repeated key
         // keeps its last value.
         java.util.StringTokenizer strtok = new java.util.StringTokenizer(urlparams, "&");
         
         String key = "";
         String val = "";
         while(strtok.hasMoreTokens())
         {
           String token = strtok.nextToken();
           int eqpos = token.indexOf('=');
           if (eqpos == -1)
             continue;
           
           key = token.substring(0, eqpos);
           val = token.substring(eqpos+1, token.length());
           urlParamsTable.put(key,val);
         } 
         return urlParamsTable;       
   } 
    
    void setProxyDetails(OAPageLayoutBean pageLayoutBean)
     {
      // The proxy flag is set even when no tool exit URI or stored session parameters exist. In
      // that case proxyUrlparams keeps whatever it held before.
      useProxy = true;
      this.proxyPageLayout = pageLayoutBean;
      PersonalizationHelper helper = new PersonalizationHelper(this);
      String toolExitURI = helper.getConfiguration().toolExitURI;
      
      if(toolExitURI != null)
      {
        OAApplicationModule proxyRootAM = getApplicationModule(pageLayoutBean);
        OADBTransactionImpl tx = (OADBTransactionImpl)proxyRootAM.getOADBTransaction(); 
        WebAppsContext ctx = (WebAppsContext)tx.getAppsContext();
        String toolExitURIParams = ctx.getSessionAttribute(toolExitURI);
        if(toolExitURIParams != null)
        {
          this.proxyUrlparams= getProxyURLParameters(toolExitURIParams);
        }
      }
      
      Object pAM = this.getParameterObject("productAM");     
      // The productAM request object is used only if it is an OAApplicationModule. It is then
      // attached to the proxy layout bean as that bean's application module.
      if(null!= pAM && pAM instanceof OAApplicationModule)
      {      
        proxyRootAM = (OAApplicationModule)pAM;
        proxyPageLayout.setAttributeValue(APPLICATION_MODULE, proxyRootAM);
      }
      
      String pRegionCode = getParameter("productRegionCode");
      // Empty values are ignored, so an earlier region code or application id is kept rather than
      // cleared.
      if(pRegionCode != null && !"".equals(pRegionCode))
      {
        proxyRegionCode = pRegionCode;
      }
      
      String pApplicationId = getParameter("productApplicationId");
      if(pApplicationId != null && !"".equals(pApplicationId))
      {
        proxyApplicationId = pApplicationId;
      }
     }

    void removeProxyDetails()
     {
      // Clears every proxy field that setProxyDetails can fill, so no state carries into a later
      // non-proxy page.
      useProxy = false;
      this.proxyUrlparams = null;
      this.proxyPageLayout = null;
      this.proxyRootAM = null;
      this.proxyRegionCode = null;
      this.proxyApplicationId = null;
    }    
    
    /**
     * Checks whether the query bean was took a remove filter event or not.
     * @param queryBean
     */
    public boolean isSavedSearchRemoveFilterEvent(OAQueryBean queryBean)
    {
        // check first that it was a remove filter event
        if("oaremoveCriteria".equals(getParameter("event")))
          {
              // check for the remove filter source
              String removeSrc = getParameter("source");
              String selfSrc = queryBean.getUINodeName();
          // True only for a remove-criteria event whose non-empty source is exactly this bean's UI
          // node name.
          if(removeSrc != null && selfSrc != null && !removeSrc.equals("")
             && removeSrc.equals(selfSrc))
            {
              return true;    
            }
            return false;    
          }
        return false;
    }

    /**
     * Returns the remove saved search filter client id source in case a saved search filter has been removed
     */
    public String getSavedSearchRemoveFilterSource()
    {
        if("oaremoveCriteria".equals(getParameter("event")))
        {
            // check for the remove filter source
            String removeSrc = getParameter("source");
            // An empty source is reported as null, the same as no remove event at all.
            if(removeSrc != null && !"".equals(removeSrc))
            {
              return removeSrc;    
            }
        }
        return null;      
    }

    /**
     * Returns a flag indicating whether the saved seach option change screen was redirected currently or not.
     * @param saveSearchBean
     */
    public boolean isSavedSearchOptionChangeRedirect(OAQueryBean saveSearchBean)
    {
        if(saveSearchBean == null)
          return false;
        boolean redirect = false;
        // Session keys carry the bean's UI node name as a suffix, so each query bean has its own
        // switch state.
        String optChangeInfo = (String)getSessionValueDirect("_OA_USER_SWITCHED_VIEW" + saveSearchBean.getUINodeName());
        if(optChangeInfo != null && "true".equals(optChangeInfo))
        {
          String switchSrc = (String)getSessionValueDirect("_OA_USER_SWITCH_VIEW_SRC" + saveSearchBean.getUINodeName());  
          String currCust = (String)getSessionValueDirect("_OA_USER_CUST_ON_SWITCH" + saveSearchBean.getUINodeName());
          boolean custToProcess = ((currCust != null) && (currCust.equals(saveSearchBean.getCurrentCustomization())));
          // a bean without a current customization is treated as matching
          if(saveSearchBean.getCurrentCustomization() == null)
            custToProcess = true;
          
          boolean srcToProcess = ((switchSrc != null) && (switchSrc.equals(saveSearchBean.getUINodeName())));
          // A redirect is reported only when both the stored source and the stored customization
          // match this bean.
          if(custToProcess && srcToProcess)
            redirect = true;
        }
        return redirect;
    }

    public boolean isIEEdgeModeEnabled()
    {
        // Only Boolean.TRUE counts. A missing attribute or any other value reads as disabled.
        if(Boolean.TRUE.equals(getRootWebBean().getAttributeValue("ieEdgeModeEnabled")))
            return true;
        return false;
    }

    /**
     * Sets whether IE edge mode is enabled for the page.
     * @param enabled
     */
    public void setIEEdgeModeEnabled(boolean enabled)
    {
        // The setting lives on the root web bean, so it applies only while that root bean is in
        // use.
        getRootWebBean().setAttributeValue("ieEdgeModeEnabled", Boolean.valueOf(enabled));
    }
    
    /**
      * Returns a hashtable with the keys being the UI id values of the Multi select Lov
      * LOV result fields and the values being a Vector of the result.
      * @param lovName the UINodeName of the LOV bean
      */
     public Hashtable getMultiSelectLovResults(String lovName)
     {
         Hashtable lovResultFields = new Hashtable();
         String bVal = null;
         OAMessageLovInputBean lovBean = (OAMessageLovInputBean)getRootWebBean().findChildRecursive(lovName);
         if(lovBean == null)
           return null;

         int totalResCount = 0;
         String lovNodeName = lovBean.getUINodeName();
         String lovMulDelimg = lovBean.getMultipleOptionsDelimiter();
         lovName = lovName + LovUtils.MULTI_SELECT_LOV_STATE_SUFFIX;
         StringTokenizer strtok = null;

         Dictionary[] rls = lovBean.getLovRelations();
         if(null == rls)
           return null;

         for(int i=0; i<rls.length; i++)
         {
           Dictionary rlDict = rls[i];
           String rlDirn = (String)rlDict.get("lovDirection");
           if("RESULT".equals(rlDirn))
           {
             String bIId = (String)rlDict.get("lovBaseItemName");
             String uiIdVal = bIId + LovUtils.MULTI_SELECT_LOV_LIST_SUFFIX;
             bVal = getParameter(uiIdVal);
             // An empty or missing list for any result field makes the whole lookup return null,
             // even if earlier fields were already collected.
             if(bVal == null || "".equals(bVal))
               return null;
             else
             {
               if(bIId.equals(lovNodeName))
               {
                 // the searcher item itself is a result field; its values are taken as they are
                 strtok = new StringTokenizer(bVal, lovMulDelimg);
                 Vector uisList = new Vector();
                 while(strtok.hasMoreElements())
                 {
                     // param val
                     final String tok = (String)strtok.nextElement();
                     uisList.add(tok);
                 }
                 totalResCount = uisList.size();
                 lovResultFields.put(lovNodeName, uisList);
               }
               else
               {
                 strtok = new StringTokenizer(bVal, lovMulDelimg);
                 Vector uisList = new Vector();
                 while(strtok.hasMoreElements())
                 {
                     // param val
                     final String tok = (String)strtok.nextElement();
                     OAWebBean fBean = getRootWebBean().findChildRecursive(bIId);
                     if(fBean != null && fBean instanceof OAFormValueBean)
                     {
                       // Values bound to form value beans go through checkMACFormParameterSecurity
                       // before they are stored. Values for any other kind of bean are kept
                       // exactly as posted.
                       String resBVal = checkMACFormParameterSecurity(bIId, tok, false, true);
                       uisList.add(resBVal);
                     }
                     else
                     {
                         uisList.add(tok);
                     }
                 }
                 lovResultFields.put(bIId, uisList);
               }
             }
           }
         }
         // check the vector sizes
         if(lovResultFields != null && lovResultFields.size() > 0 && totalResCount > 0)
        {
            Enumeration vEnum = lovResultFields.elements();
             do{
                 if(!vEnum.hasMoreElements())
                     break;
                 Vector v = (Vector)vEnum.nextElement();
                 if((v == null || v.size() != totalResCount))
                 {
                     throw new OAException("There are unequal number of items in the LOV resultant field list. Cannot proceed further.", OAException.ERROR);
                 }
             }while(true);
       }
         return lovResultFields;
         
     }
     
     /**
      * Renders a variable with definition var x=''; where x is the id value mentioned for this
      * message and '' is the value of the message lookup from Applications Message dictionary.
      * @param id
      * @param msgName
      * @param tokens
      */
     public void renderMessageVariable(String id, String msgName, MessageToken[] tokens)
     {
       // All message variables share one script bean, found by the ID "scriptForInter". Each call
       // appends to its text, so repeated ids produce repeated declarations.
       OAScriptBean scb = (OAScriptBean)getRootWebBean().findIndexedChild("scriptForInter");  
       if(scb == null)
       {   
          OAWebBeanFactory fact = getWebBeanFactory();
          
          scb = (OAScriptBean)fact.createWebBean(this, "SCRIPT_BEAN");
          scb.setID("scriptForInter");
          scb.setUINodeName("scriptForInter");
          scb.setText("");
          getRootWebBean().addIndexedChild(scb);
      }
      String currTxt = scb.getText();
      String messageVarExpr = "";
      String msg = getMessage("FND", msgName, tokens);
      if(msg != null)
        messageVarExpr = "var " + id + "= \"" + msg.replaceAll("\"", "\\\\\"") + "\" ; ";
      scb.setText(currTxt + messageVarExpr);
     }

    static
    {
        fwkParameters.put("dbc", "_");
        fwkParameters.put("sessionid", "_");
        fwkParameters.put("_si", "_");
        fwkParameters.put("transactionid", "_");
        fwkParameters.put("_ti", "_");
        fwkParameters.put("menu", "_");
        fwkParameters.put("bcrumb", "_");
        fwkParameters.put("retainAM", "_");
        fwkParameters.put("addBreadCrumb", "_");
        fwkParameters.put("oaMenuLevel", "_");
        fwkParameters.put("longTip", "_");
        fwkParameters.put("funcApplId", "_");
        fwkParameters.put("responsibilityId", "_");
        fwkParameters.put("securityGroupId", "_");
        fwkParameters.put("oas", "_");
        fwkParameters.put("akRegionApplicationId", "_");
        fwkParameters.put("_ri", "_");
        fwkParameters.put("akRegionCode", "_");
        fwkParameters.put("_rc", "_");
        fwkParameters.put("_backurl", "_");
        fwkParameters.put("custRegionApplId", "_");
        fwkParameters.put("custRegionCode", "_");
        fwkParameters.put("jradRef", "_");
        fwkParameters.put("_FORM", "_");

        // For embedded mode for page level
        fwkParameters.put("page", "_");
        fwkParameters.put("region", "_");
        fwkParameters.put("fndOAJSPinEmbeddedMode", "_");

        fwkParameters.put("OAMC",   "_");
        fwkParameters.put("OAHP",   "_");
        fwkParameters.put("OASF",   "_");
        fwkParameters.put("OAIG",   "_");

        fwkParameters.put("oapc", "_");
        
        fwkParameters.put("regionCode",   "_");
        fwkParameters.put("regionAppId",   "_");
    
        // LOV parameters
        fwkParameters.put("lovBaseItemName",   "_");
        fwkParameters.put("label",   "_");
        fwkParameters.put("formName",   "_");
        fwkParameters.put("baseAppMod",   "_");
        fwkParameters.put("lovMainCriteria",   "_");
        fwkParameters.put("amUsageMode",   "_");

        fwkParameters.put("Criteria",   "_");
        fwkParameters.put("PassiveCriteria",   "_");
        fwkParameters.put("Selector",   "_");
        fwkParameters.put("lovMultiSelectDelimiter",   "_");
        fwkParameters.put("source",   "_");
        fwkParameters.put("event",   "_");

        fwkParameters.put("Criteria0",   "_");
        fwkParameters.put("Criteria1",   "_");
        fwkParameters.put("Criteria2",   "_");
        fwkParameters.put("Criteria3",   "_");
        fwkParameters.put("Criteria4",   "_");
        fwkParameters.put("Criteria5",   "_");
        fwkParameters.put("Criteria6",   "_");
        fwkParameters.put("Criteria7",   "_");
        
        // Add the attachments parameters
        fwkParameters.put("AttachRegKey",   "_");
        fwkParameters.put("Mode",   "_");
        
        fwkParameters.put("OAFMID",   "_");
        fwkParameters.put("OAPB",   "_");
        fwkParameters.put("OAFunc",   "_");

        fwkParameters.put("tabId", "_");
    }
    static
    {
        trustedParams.put("source", "_");
        trustedParams.put("type","_");
        trustedParams.put("location", "_");
        trustedParams.put("node", "_");
        trustedParams.put("state", "_");
        trustedParams.put("selection", "_");
        trustedParams.put("root", "_");
        trustedParams.put("size", "_");
        trustedParams.put("value", "_");

        trustedParams.put("partialTargets", "_");
        trustedParams.put("partial", "_");
        trustedParams.put("uri", "_");
        trustedParams.put("goto", "_");
        trustedParams.put("source", "_");
        trustedParams.put("size", "_");

        trustedParams.put("event", "_");
        trustedParams.put("searchText", "_");
        trustedParams.put("kffSearchText", "_");
        trustedParams.put("transactionid", "_");
        trustedParams.put("_tid", "_");
        trustedParams.put("addBreadCrumb", "_");
        trustedParams.put("retainAM"        , "_");
        trustedParams.put("isEventQueued", "_");
        trustedParams.put("openPopupSourceId", "_");
        trustedParams.put("selectedItem", "_");
        trustedParams.put("jfn", "_");
        trustedParams.put("jttst0", "_");
        trustedParams.put("tabId", "_");
        trustedParams.put("lsvActiveMode", "_");

        trustedParams.put("seriesData", "_");
        trustedParams.put("group", "_");
        trustedParams.put("series", "_");
        // CSRF Request Token
        trustedParams.put(CSRF_TOKEN_NAME, "_");
    }
}
