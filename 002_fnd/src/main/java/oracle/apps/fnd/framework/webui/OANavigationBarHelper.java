package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;

/*****************************************************************
 * OANavigationBarHelper -
 * This handles the rendering of the following tags:
 * - oa:navigationBar
 *****************************************************************
*/
public class OANavigationBarHelper extends OAWebBeanContainerHelper
{
    public static final String RCS_ID      = "$Header: OANavigationBarHelper.java 120.2 2008/03/09 19:48:51 svcacct1 ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * For a URL that starts with this prefix, the view code is the text after "page=". For
     * example, "OA.jsp?page=/oracle/apps/fnd/x" gives "/oracle/apps/fnd/x".
     */
    private static final String OA_URL = "OA.jsp?page=";
    private static final String REGION_APPL_ID = "&akRegionApplicationId=";
    public static final String ORACLE_APPS = "/oracle/apps/" ;

    /****************************************************************************
    * Create a new empty OANavigationBarBean
    ****************************************************************************
    */   
    protected OAWebBean createWebBean(OAPageContext pageContext,                               
                                        OAWebBeanMetaData metaData,                      
                                        String            uiNodeName)
    {
      OAWebBean bean = new OANavigationBarBean();
  
      //
      // First, initialize from metadata or UINodeName id, if we have one...
      //
      if (metaData != null)
        setMetaDataProperties(pageContext, bean, metaData, uiNodeName);
      else 
        OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, uiNodeName);
  
      // AUTO_REDIRECT defaults to TRUE only for JRAD metadata. Beans built without metadata or
      // from other metadata don't get the attribute here.
      if(metaData != null && metaData.isJRADMetaData(pageContext)) {
          Boolean autoRedirect = (Boolean) metaData.getAttribute(pageContext, AUTO_REDIRECT);
          if(autoRedirect == null)
            bean.setAttributeValue(AUTO_REDIRECT, Boolean.TRUE);
          else
            bean.setAttributeValue(AUTO_REDIRECT, autoRedirect);
      }
      return bean;
    }  
  
    /****************************************************************************
    * Create OANavigationBarBean with my metaData (my metaData had best not be null)
    *
    * @param pageContext  the current request
    * @param bean    the bean to build and initialize (never null)
    * @param metaData - the design time information about the bean.
    * @param name the name of the OABeanComponent instance
    ****************************************************************************
    */
    protected void setMetaDataProperties(OAPageContext pageContext, 
                                         OAWebBean     bean, 
                                         OAWebBeanMetaData metaData,
                                         String name)
    {
        super.setMetaDataProperties(pageContext, bean, metaData, name);
        OANavigationBarBean navBar = (OANavigationBarBean)bean;
        
        // Min, max and value are set only when present, so the bean defaults stay in place
        // otherwise.
        Integer maxValue = (Integer)metaData.getAttribute(pageContext, MAX_VALUE_ATTR);
        if(maxValue != null)
            navBar.setMaxValue(maxValue);                                    
        
        Integer minValue = (Integer)metaData.getAttribute(pageContext, MIN_VALUE_ATTR);
        if(minValue != null)
            navBar.setMinValue(minValue);       
        
        Integer value = (Integer)metaData.getAttribute(pageContext, VALUE_ATTR);
        if(value != null)
            navBar.setValue(value);        
        
        String uiNodeName = metaData.getUINodeName(pageContext);
        if(uiNodeName != null)
          navBar.setName(uiNodeName);        
    }
  
    /****************************************************************************
    * Initialize the OANavigationBarBean object
    *
    * @param bean    the bean to build
    * @param name    the name of the Input instance
    ****************************************************************************
    */
    public void initialize(OAWebBean bean, String name)
    {  
        super.initialize(bean, name); 
        OANavigationBarBean navBar = (OANavigationBarBean) bean;
        // by default set the processFormData true.
        navBar.setProcessFormDataCalled(true);
        // The name falls back to the UI node name, so the goto handling can match the event source
        // against getName().
        if(navBar.getName() == null)
            navBar.setName(navBar.getUINodeName());
    }
  
  
    /****************************************************************************
    * Process a GET request. Sets the maximum value from the number of children,
    * defaults the form name and registers the submission attributes as form values.
    *
    * @param pageContext  the current request
    * @param form    the current form OAWebBean.
    ***************************************************************************
    */
    public void processRequest(OAPageContext pageContext,                               
                               OAWebBean form)
    {
      OANavigationBarBean navBar = (OANavigationBarBean) form;
      // We need to properly set maximum limit before we call process page request.     
      int minValue = navBar.getMinValue();
      int size = navBar.getIndexedChildCount();
      // Sets max to min + children - 1. For example, min 1 with 4 children gives 4. With no
      // children, max keeps its earlier value.
      if(size > 0)
      navBar.setMaxValue(minValue + size - 1);
      
      super.processRequest(pageContext, form);
  
      // Don't allow a form with no name.
      if(pageContext.getFormName(navBar) != null)
      {
        String formAttr = (String) navBar.getAttributeValue(FORM_NAME_ATTR);
        // "DefaultFormName" is set only when the page has a form name for this bean and no form
        // name attribute is set.
        if(formAttr == null)
          navBar.setAttributeValue(FORM_NAME_ATTR, "DefaultFormName");
      }
  
    // Add OAPageBean submission attributes
    OAPageContextImpl.addAttributeAsFormValue(pageContext, form, UNVALIDATED_ATTR);
    OAPageContextImpl.addAttributeAsFormValue(pageContext, form, SERVER_UNVALIDATED_ATTR);
    OAPageContextImpl.addAttributeAsFormValue(pageContext, form, PROCESS_FORM_DATA_CALLED_KEY);
  }
  
    protected void processRequestAfterController(OAPageContext pageContext, OAWebBean bean)
    {
        super.processRequestAfterController(pageContext, bean);
        Boolean prepForRendering = (Boolean) bean.getAttributeValue(PREPARED_FOR_RENDERING);
        // prepareForRendering sets PREPARED_FOR_RENDERING when it finishes, so this runs once per
        // bean.
        if((prepForRendering == null) || !prepForRendering)
          prepareForRendering(pageContext, bean);
    }
  
    public void prepareForRendering(OAPageContext pageContext, OAWebBean bean)
    {
        OANavigationBarBean navBar = (OANavigationBarBean) bean;
        // locate which page and application is being rendered at this time.
        String currRegionCode = pageContext.getRootRegionCode();
        String currAppId = pageContext.getRootRegionApplicationId();

        int navTabsNum = navBar.getIndexedChildCount();
        // -1 means there is no train. Otherwise it holds the train's max visited step, counted
        // from zero.
        int OAViewMax = -1;//default to not set, if greater then 0 then train location is present.
        int minValue = navBar.getMinValue();
        boolean hasTrain = false;
        // get the maxVisited from the train location, to adjust the navigator bar, if the train is present.
        if(pageContext.getPageLayoutBean().getLocation() != null && 
            pageContext.getPageLayoutBean().getLocation() instanceof OATrainBean) {
            OATrainBean trainBar = (OATrainBean) pageContext.getPageLayoutBean().getLocation();
            Boolean prepForRendering = (Boolean) trainBar.getAttributeValue(PREPARED_FOR_RENDERING);
            if((prepForRendering == null) || !prepForRendering)
                trainBar.prepareForRendering(pageContext);

            OAViewMax = trainBar.getMaxVisited();
            // The train count is offset by minValue. For example, min 1 and a train max visited of
            // 2 give 3.
            navBar.setMaxVisited(minValue+OAViewMax);
            hasTrain = true;
        }

        // check the appid and view combination to match the navbar
        
        for(int iCtr = 0; iCtr < navTabsNum; iCtr++) {
            OAWebBean child = (OAWebBean) navBar.getIndexedChild(iCtr);
            Integer appId = null;
            String viewCode = null;
            
            OAWebBeanMetaData metaData =
            (OAWebBeanMetaData)child.getAttributeValue(META_DATA_CACHE_ATTR);
            if(metaData != null && metaData.isJRADInstance())
            {
              if(pageContext.getMDSContext() != null)
              {
                JRADWebBeanMetaData jradMetaData =
                  (JRADWebBeanMetaData)child.getAttributeValue(META_DATA_CACHE_ATTR);
                String urlMDS = jradMetaData.getUrl(pageContext);
                if(urlMDS != null)
                {
                  appId = JRAD2AKMapper.getInstance().getAppId(pageContext,urlMDS);
                  // For OA.jsp URLs the view code is the text after "page=". For /oracle/apps/
                  // URLs it is cut at the first '&'. Any other URL leaves viewCode null, so that
                  // tab never matches.
                  if(urlMDS.startsWith(OA_URL))
                    viewCode = urlMDS.substring(OA_URL.length());
                  else
                  if(urlMDS.startsWith(ORACLE_APPS)) {
                    if( urlMDS.indexOf('&') != -1)
                      viewCode = urlMDS.substring(0, urlMDS.indexOf('&'));
                    else
                      viewCode = urlMDS;
                  }
                }
                // The label is copied into TEXT_ATTR whenever an MDS context exists, even if the
                // tab has no URL.
                child.setAttributeValue(TEXT_ATTR, 
                  ((JRADWebBeanMetaData)child.getAttributeValue(META_DATA_CACHE_ATTR)).getLabel(pageContext));
              }
            } else {
              String url = (String)child.getAttributeValue(URL_OBJECT);
              if(url != null) {
              appId = JRAD2AKMapper.getInstance().getAppId(pageContext, url);
              // Unlike the JRAD branch, any other URL is used whole as the view code.
              if(url.startsWith(OA_URL))
                viewCode = url.substring(OA_URL.length());
              else
              if(url.startsWith(ORACLE_APPS) && url.indexOf('&') != -1)
                viewCode = url.substring(0, url.indexOf('&'));
              else
                viewCode = url;
              }
            }

            // do check whether the two matches, if they match then we are at the right oa:navigatorTab!
            if((appId != null) && (viewCode != null)) {
                // The appId is compared as a string with the current root region application id.
                if ((appId.toString().equals(currAppId)) && viewCode.equals(currRegionCode))
                {
                    // assign the current tab to the navigator-bar bean.
                    navBar.setValue(iCtr + minValue);
                    // Without a train, the first matching tab wins. With a train, the scan goes
                    // on, so a later match can replace it.
                    if (!hasTrain) {
                        break;
                    }
                }
    
                // we only render the lowest level train in the navigator-bar.
                if(hasTrain && iCtr == OAViewMax)
                    break;
            }
        }
        // This marks the bean as prepared so later calls skip the work above.
        navBar.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.TRUE);
    }  
  /*******************************************************************************
    * Handles a goto event from this navigation bar and redirects to the
    * selected step when auto redirect is enabled.
    *
    * @param pageContext  the current request
    * @param bean    the current bean.
    ****************************************************************************
    */
    public void processFormRequestAfterController(OAPageContext pageContext, OAWebBean bean)
    {
        super.processFormRequestAfterController(pageContext, bean);
        OANavigationBarBean navBar = (OANavigationBarBean) bean;

        String event = pageContext.getParameter("event");
        String source = pageContext.getParameter("source");
        String value = pageContext.getParameter("value");
        String size = pageContext.getParameter("size");
  
        // A goto is handled only for this bar's own name and a value that is not blank.
        if("goto".equals(event) && 
           (source.equals(navBar.getName())) &&
           (value != null) && !("".equals(value.trim())))
        {
          // A value that is not numeric makes Integer.parseInt throw NumberFormatException.
          String url = getUrlOfStep(pageContext, navBar, Integer.parseInt(value));
          if(navBar.isAutoRedirectEnabled() && url != null) {
            // pass the last parameter to indicate that we have done the redirect
            // when autoredirect is enabled!
            pageContext.setRedirectURL(url, true, "Y");
          }
        }
    }
          
    private String getUrlOfStep(OAPageContext pageContext, OANavigationBarBean navBar, int value)
    {
      String url = null;
      int size = navBar.getIndexedChildCount();
      
      if(size == 0)
        return null;
        
      int minValue = navBar.getMinValue();
      // This converts the value to a zero-based child index. For example, min 1 and value 3 give
      // index 2.
      value -= minValue;
      
      int index = -1;
      
      // An out of range value leaves index at -1, so null is returned and no redirect happens.
      if((value >= 0) && (value < size)) 
        index = value;
        
      if(index != -1)
      {
        OAWebBean yupTab = (OAWebBean) navBar.getIndexedChild(index);
        OAWebBeanMetaData metaData =
        (OAWebBeanMetaData)yupTab.getAttributeValue(META_DATA_CACHE_ATTR);
        if(metaData != null && metaData.isJRADInstance())
          url = ((JRADWebBeanMetaData)yupTab.getAttributeValue(META_DATA_CACHE_ATTR)).getUrl(pageContext);
          else
          url = (String)yupTab.getAttributeValue(URL_OBJECT);
        // A URL without the OA.jsp prefix is wrapped. For example, "/oracle/apps/x" with appId 1
        // becomes "OA.jsp?page=/oracle/apps/x&akRegionApplicationId=1".
        if(url != null && url.indexOf(OA_URL) == -1)
        {
          Integer appId = JRAD2AKMapper.getInstance().getAppId(pageContext, url);
          url = OA_URL + url + (appId != null ? REGION_APPL_ID + appId.toString() : "");
        }
      }
      return url;
    }
  
}
