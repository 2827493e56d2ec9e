package oracle.apps.fnd.framework.webui;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;

class OAPageContextImpl
        implements OAPageContext, UIConstants, OAWebBeanConstants
{

    private OAPageErrorHandler mPageErrorHandler;
    // Current request mode; -1 until set
    private int mRequestMode = -1;
    //stores if the browser agent used is the Safari agent
    private boolean isAgentSafari = false;
    // stores the additional parameters passed by the proxy page
    private Hashtable<String, String> proxyUrlparams;
    // true while the page is shown through a proxy
    private boolean useProxy = false;
    // proxy layout bean
    private OAPageLayoutBean proxyPageLayout;
    // proxy root AM
    private OAApplicationModule proxyRootAM;
    // reference of original invoking region code in case of proxy page
    private String proxyRegionCode = null;
    // reference of original invoking region application id code in case of proxy page
    private String proxyApplicationId = null;
    /**
     * Read once when the class loads, so the system property must be set before then. This
     * declaration has to stay above the trustedParams static block: static initializers run in
     * textual order, and a null name there would make Hashtable.put throw NullPointerException.
     */
    private static String CSRF_TOKEN_NAME = System.getProperty("org.owasp.csrfguard.TokenName", "csrftkn");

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
       Hashtable dbc = OAJSPHelper.getDbcInfo(getRequest());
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
                     throw new OAException("There are unequal number of items in the LOV resultant field list. Cannot proceed further.", (byte)0);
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
    /**
     * The initial capacity is only a sizing hint; the Hashtable grows past it. Its keys must be
     * non-null.
     */
    static Hashtable fwkParameters = new Hashtable(71);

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

    /**
     * Putting a key that is already present replaces its value, so the repeated "source" and
     * "size" entries leave one entry each.
     */
    static Hashtable trustedParams = new Hashtable(53);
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

    Hashtable mURLParameters = null;
    
}
