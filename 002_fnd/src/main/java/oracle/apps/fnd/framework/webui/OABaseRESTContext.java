package oracle.apps.fnd.framework.webui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import oracle.adf.mds.MDSContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.mds.OAMDSContextUtils;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.rest.OARESTConstants;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.jbo.common.Diagnostic;

/**
 * Base context for REST requests. Holds the servlet objects of the request
 * and builds the OAPageContext used to serve it.
 */

public abstract class OABaseRESTContext implements OARESTConstants
{

    /**
     * String constant identifying the version of this file.
     */
    public static final String RCS_ID = "$Header: OABaseRESTContext.java 120.9.12020000.8 2019/11/04 16:02:08 devuser1 ship $";

    /**
     * Boolean flag that can be easily recorded in logs
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * Request, response and servlet objects are shared with every OAPageContext this context
     * creates.
     */
    protected HttpServletRequest  mRequest;
    protected HttpServletResponse mResponse;
    protected ServletContext      mServletContext;
    protected PageContext         mJspPageContext;
    protected HttpSession         mSession;
    protected PrintWriter         mOut;
    protected WebAppsContext      mCtx;
    protected String              mFunctionalityType; // Was this function invoked to access a page,LOV,service,..?
    protected String              mSessionId;         // ICX session cookie value
    protected HashMap<String,Object>  mParams;
    protected OAWebBeanFactory    mFactory;
    protected HashMap<String,String>      mFunctionParams; // Function parameters
    protected Function            mRESTFunction;   
    /**
     * Replaced on each createPageContext call, so it always holds the most recent page context.
     */
    protected OAPageContext       mPageContext; // Last page context created

    /**
     * Object constructor
     */
    protected OABaseRESTContext(HttpServletRequest request, HttpServletResponse response, ServletContext servletContext,
    PageContext 
                        jspPageContext)
    {
        // The servlet objects are stored before the output stream is opened; createPageContext
        // later passes all of them on.
        super();
        // Initialize out private variables
        mRequest        = request;
        mResponse       = response;
        mServletContext = servletContext;
        mJspPageContext = jspPageContext;
        try
        {  
            
            // PrintWriter(OutputStream) does not flush automatically, so output is held until the
            // writer is flushed. If getOutputStream throws IOException, mOut stays null.
            mOut = new PrintWriter(mResponse.getOutputStream());
         
        }
        catch (IOException ioe) // Resource opening exceptions
        {
            if (Diagnostic.isOn())
                Diagnostic.println("Unable to obtain the Writer object:" + ioe.getMessage());
        }

        // Obtain the instance of the factory
        mFactory = OAWebBeanFactoryImpl.getInstance();
        // getSession() with no argument creates a session when the request has none.
        mSession = request.getSession();
    }

    /**
     * Initialize a REST context
     * @param ctx Application context
     * @param function Function object
     * @param params Map of function parameters
     * @param functionalityType kind of functionality requested, such as "lov"
     */
    public void initialize(WebAppsContext ctx, Function function, HashMap<String,
                           String> params, String functionalityType)
    {
     
        // Called after construction and before parameters or MAC values are handled; getMACValue
        // reads the functionality type set here.
        mCtx = ctx;
        mRESTFunction = function;
        mFunctionParams  = params;
        mFunctionalityType = functionalityType;
        // A fresh parameter map is created on every initialize call, so values from an earlier
        // initialization are dropped.
        mParams = new HashMap<String,Object>();
         mSessionId = OAJSPHelper.getIcxCookie(mRequest, false);
    }

    /**
     * Creates the OAPageContext using the information from the OAApplicationModule
     */
    public OAPageContext createPageContext(OAApplicationModule am, String regionCode,
    String appId)
    {
       // Passing a null MAC list leaves the request's FORM_MAC_LIST attribute unchanged.
       return createPageContext(am, regionCode, appId,null);
    }
    /**
     * Creates the OAPageContext using the information from the OAApplicationModule.
     * When formMacList is given it is stored as the FORM_MAC_LIST request attribute.
     */
    public OAPageContext createPageContext(OAApplicationModule am, String regionCode,
    String appId,String formMacList)
    {
        // When formMacList is null, any FORM_MAC_LIST attribute already on the request stays in
        // place.
        if(formMacList!=null)
        	mRequest.setAttribute("FORM_MAC_LIST", formMacList);
        mPageContext =
                new OAPageContextImpl(mServletContext, mJspPageContext, mSession, mRequest, mResponse,
                                      mOut, am, mFactory, regionCode, appId);
        return mPageContext;
    }
    public OAPageContext getPageContext()
    {
        return mPageContext;
    }
    /**
     * The MDS context is cached on the JSP page context under MDS_CONTEXT. Later calls return the
     * cached one and ignore am, appId and forcePersonalization.
     */
    public MDSContext createMDSContext(OAApplicationModule am, int appId, boolean forcePersonalization)
    {
        MDSContext mds = (MDSContext)mJspPageContext.getAttribute("MDS_CONTEXT");
        if (mds == null)
        {
          
            mds = OAMDSContextUtils.createMDSContext(mJspPageContext, am, appId, forcePersonalization);                                                     
            mJspPageContext.setAttribute("MDS_CONTEXT", mds);
        }
        return mds;
    }
    public OAPageContext initializePageContext(OAApplicationModule am)
    {
     //Defaults
     return initializePageContext(am,null);
    }    
    public OAPageContext initializePageContext(OAApplicationModule am,String formMacList)
    {
        return initializePageContext(am, formMacList,false);
    }
    
    /**
     * Initializes the page context for the current request using the information from
     * the OAApplicationModule and the FORM MAC list. The root web bean is taken from the
     * page bean cache, or from the session when the cache has none.
    */
    public OAPageContext initializePageContext(OAApplicationModule am,String formMacList,boolean isLOV)
    {
        // The level is -1 for base page lookups and when the hierarchy is requested. Popup regions
        // use popupLevel, which defaults to 0 when absent. A non-numeric popupLevel throws
        // NumberFormatException.
        OADBTransaction oadbTxn = am.getOADBTransaction();
        // Popup level used to look up the cached root bean
        int level = -1;

        Boolean loadHierarchy = (Boolean)mRequest.getAttribute("LOAD_BASE_PAGE_BEAN_HIERARCHY");

        if (Boolean.TRUE.equals(loadHierarchy))
        {
            level = -1;
        }
        else
        {
            // Search for the root webbean defined for the popup region
            if ("Y".equals(mRequest.getParameter("isPopupRegion")))
            {
                level =
                        Integer.valueOf((mRequest.getParameter("popupLevel") != null) ? mRequest.getParameter("popupLevel")
                                                                                      : "0").
                        intValue();
            }
        }

        // "_ti" takes precedence. "_transactionId" is used only when "_ti" is absent.
        String paramTxnId =
                ((mRequest.getParameter("_ti")) == null) ? mRequest.getParameter("_transactionId") :
                mRequest.getParameter("_ti");
        OAWebBean rootWebBean =
            OAPageBean.getCachedWebBeanGlobal(mSession, paramTxnId,
                                               (OADBTransactionImpl)oadbTxn,
                                               level);

        OAPageContext pageContext = null;
        // For LOVs, the cached bean found above is discarded. The root comes from the transient
        // session value instead, and MDS uses application id 0.
        if(isLOV)
        {
            String regionCode = "/oracle/apps/fnd/framework/webui/OAKFFLOVRG";
            String appId = "0";
            pageContext = createPageContext(am, regionCode, appId,formMacList);
            String regionCodeAppId = "lovPageBeanMarlinBean";
            // The key is suffixed with lovLevel when it is present. For example, lovLevel "2"
            // gives "lovPageBeanMarlinBean2".
            String lovQualifier = mRequest.getParameter("lovLevel");
            if(lovQualifier!=null){
                regionCodeAppId = regionCodeAppId+lovQualifier;
            }
            rootWebBean = (OAWebBean)pageContext.getTransientSessionValue(regionCodeAppId);
            //Sync the MDS Context to get OADF TableBeans work.
            pageContext.setRootWebBean(rootWebBean);
            int region_Application_id=0;
            createMDSContext(am,region_Application_id,true);
            
             return pageContext;
        }    
        // The session bean is the fallback only when the page bean cache had no entry.
        if (rootWebBean == null)
        {
            //Get from the session Else Null
            rootWebBean = (OAWebBean)mSession.getAttribute("pageBeanMarlinBean");
        }

        // No root base web bean found in cache, cannot create a page at this point
        if (rootWebBean == null)
        {
            return null;
        }

        String regionCode = (String)rootWebBean.getAttributeValue(REGION_CODE);
        // REGION_APPLICATION_ID must be present and must parse as an integer. Otherwise the
        // toString or parseInt call below throws.
        String appId = rootWebBean.getAttributeValue(REGION_APPLICATION_ID).toString();

        int region_Application_id = Integer.parseInt(appId);

        if (Diagnostic.isOn())
        {
            Diagnostic.println("Region Code : " + regionCode + "Region Application ID : " +
                               region_Application_id);
        }


        // specific Page functionality
        pageContext = createPageContext(am, regionCode, appId,formMacList);
        // Create our MDS context
        pageContext.setRootWebBean(rootWebBean);
        createMDSContext(am, region_Application_id, true);     
        return pageContext;
    }

   
    /**
     * Values that are not Strings, or calls with a null page context, are ignored without error.
     * Strings are stored in the form checkSecurity returns for them.
     */
    public void putParameter(String key, Object value, OAPageContext pageContext)
    {
      // Only String values are security checked and stored
      if (pageContext != null && value instanceof String)
      {
          OAPageContextImpl pc = (OAPageContextImpl)pageContext;
          pageContext.putParameter(key, pc.checkSecurity(key, (String)value, false));
      }  
    }
    
    
    /**
     * Returns the value with its MAC appended. A non-String value, or a null page context, returns
     * the value unchanged.
     */
    public Object getMACValue(String mac, Object value,OAPageContext pageContext)
    {
        if("lov".equals(mFunctionalityType))
        {
            // In an LOV row, the key is qualified by table and row. For example, key "code" in
            // table "T", row 3, becomes "T:3"-style "T:code:3".
            String tableName = LovUtils.getLovUtils().getTableNameFromSource(pageContext);
            int rowNumber = LovUtils.getLovUtils().getRowNumberFromSource(pageContext);
            if(tableName!=null && rowNumber!=-1)
                mac =  tableName + ":" + mac + ":" + rowNumber ;  // table:key:row
        }
        
        if(pageContext!=null && value instanceof String)
        {
            String valueToBeEncoded = value.toString();
            String valueAppendMAC = null;   
            if(valueToBeEncoded.indexOf("\n")==-1 && valueToBeEncoded.indexOf("\r")==-1)
            {
                // The MAC input is the key and the value joined by "=".
                valueAppendMAC= value.toString() + getMAC(mac+"="+value.toString(),(OAPageContextImpl)pageContext);    
            }
            else
            {
                // The MAC is computed over the value with its line breaks removed
                String newValue=null;
                // Only one kind of line break is removed, in this order of preference. For
                // "a\r\nb" the MAC covers "ab", yet the returned string keeps "a\r\nb" in front of
                // the MAC.
                if(valueToBeEncoded.indexOf("\r\n") != -1) {
                    // handling scenario when newlines have the form '\r\n'
                    newValue = OACommonUtils.replace(valueToBeEncoded, "\r\n", "");
                } else if(valueToBeEncoded.indexOf("\n") != -1) {
                    newValue = OACommonUtils.replace(valueToBeEncoded, "\n", "");
                } else if(valueToBeEncoded.indexOf("\r") != -1) {
                    newValue = OACommonUtils.replace(valueToBeEncoded, "\r", "");
                }
                valueAppendMAC= value.toString() + getMAC(mac+"="+newValue,(OAPageContextImpl)pageContext);        
            }
	        return valueAppendMAC;
        }
        else
        {
            return value;
        }
            
    }
    
    /**
     * Returns the mac for the specified value.
     * @param value the value of which to compute the mac
     * @return returns the mac for the specified value
     */
    static Object getMAC(String value,OAPageContextImpl pageContext) {
        // The page context must carry a form MAC key.
        return pageContext.getFormMACKey().getHMAC(value, 3);
    }

    public String getFunctionalityType()
    {
        return this.mFunctionalityType;
    }


}
