package oracle.apps.fnd.framework.webui;

import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.event.mobile.DateEventUtils;
import oracle.cabo.share.nls.LocaleContext;

/**
 *  OAMessageDateFieldHelper is responsible for construction and rendering
 *  support for the OAMessageDateFieldHelper bean.
 *
 */

public class OAMessageDateFieldHelper extends OAWebBeanDateFieldHelper
{
    public static final String RCS_ID = 
    "$Header: OAMessageDateFieldHelper.java 120.6.12020000.6 2019/01/31 17:39:54 lmodugul ship $";
   
    /**
     * Registered with VersionInfo under this package when the class is loaded.
     */
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
    
    /**
     * These parameter names are stripped from the current URL before the redirect to the picker.
     * The last entry is overwritten on each PDA request with the field's node name, so that
     * field's value is stripped too.
     */
    private static final String[] _pdaDatePickerParams =
                              {"type", "uri", "retainAM", 
                               "source", "value", "event", 
                               "valueKey" };

  /**
   * Constructor
   */
  public OAMessageDateFieldHelper()
  {
    super();
  }

 /**
  * 
  * @param pageContext
  * @param metaData
  * @param relAddressPfx
  * @return a new instance of the new bean.
  */
  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                                OAWebBeanMetaData metaData,
                                                String relAddressPfx)
  {
    OAMessageDateFieldBean bean = new OAMessageDateFieldBean(); 
    // With metadata, properties and the node name come from it; otherwise a node name is generated
    // from relAddressPfx.
    if(metaData != null)
    { 
      setMetaDataProperties(pageContext, (OAWebBean)bean, 
                                        metaData, relAddressPfx);
    }
    else
    { 
      // set the UI node name. 
      OAWebBeanHelper.createAndSetUINodeName(pageContext, (OAWebBean)bean, 
                                             relAddressPfx);
    }

        // For JRAD metadata, WARN_ABOUT_CHANGES defaults to TRUE when the metadata leaves it
        // unset. Other metadata leaves the attribute untouched.
        if(( metaData != null) && (metaData.isJRADMetaData(pageContext)))
        {
            if(metaData.getAttribute(pageContext, WARN_ABOUT_CHANGES) == null)
                bean.setAttributeValue(WARN_ABOUT_CHANGES, Boolean.TRUE);
            else
                bean.setAttributeValue(WARN_ABOUT_CHANGES, metaData.getAttribute(pageContext, WARN_ABOUT_CHANGES));
        }
    
    // Make webbean nodeid as the ID attribute
    bean.setID(bean.getUINodeName());

    return bean;
  }

  /**
  * Process and set Web Bean specific attributes of the provided
  * <code>OAWebBeanMetaData</code>
  * @param pageContext
  * @param webBean
  * @param metaData
  * @param relAddressPfx
  */
  protected void setMetaDataProperties(OAPageContext pageContext, 
                                                     OAWebBean webBean, 
                                                     OAWebBeanMetaData metaData,
                                                     String relAddressPfx)
  {
    super.setMetaDataProperties(pageContext, webBean, metaData, relAddressPfx);

    // The message properties are read from the same metadata after the parent has applied its own.
    OAWebBeanMessageHelper.setMetaDataProperties(pageContext, (OAMessageDateFieldBean)webBean, metaData);
  }

  /**
   * During initialize, the helper delegates to the parent initialization.
   */
  
  public void initialize(OAWebBean webBean, String relAddressPfx)
  {
    super.initialize(webBean, relAddressPfx);
    
  }

  public void setLongTip(OAPageContext pageContext, 
                           OAWebBean webBean, 
                           String key, int index)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, (OAMessageDateFieldBean)webBean, key, index);
  }

     /**
      *  Any form processing can be done here. This method is called
      * after the controller of this component has been called allowing
      * the component to make all actions available to the controller.
      * This method will only be called if the component is active and
      * visible.  
      * On PDA agents it redirects to the calendar picker for this field.
      */   
    
      protected void processFormRequestAfterController(
                            OAPageContext pageContext, 
                            OAWebBean webBean)
      {
        super.processFormRequestAfterController(pageContext,webBean);
          
        // Only PDA agents are redirected. Only the field named by the "source" parameter acts;
        // every other date field on the page returns here.
        if (MobileUtils.getMobileUtils().isAgentPDA(pageContext))
        {
            String source = pageContext.getParameter("source");
            if  ((source == null) || (! source.equals(webBean.getUINodeName())))
            {
                return;
            }

            //Fetch text field value which is the current value
            String value =  pageContext.getParameter(source);
            long dateToPassToPicker;            
            // An empty or whitespace-only field opens the picker at the current database date.
            // Otherwise the text is parsed with the pattern, date style and time zone offset sent
            // with the request.
            if ((value == null) || ("".equals(value.trim())))
            {
                dateToPassToPicker = pageContext.getCurrentDBDate().getTime();
            }
            else
            {
                //1. Extract all the params required to convert the current
                //   field value into a date.
                Hashtable parameters = new Hashtable(5);
                addParamToRequestDict(pageContext, parameters, "ptn");
                addParamToRequestDict(pageContext, parameters, "dStl");
                addParamToRequestDict(pageContext, parameters, "tzOffset");
                addParamToRequestDict(pageContext, parameters, "source");

                // The field's own text is stored under its node name.
                addParamToRequestDict(pageContext, parameters, source);

                //2. Convert the user locale into a LocaleContext
                Locale userLocale = pageContext.getOANLSServices().getUserLocale();
                LocaleContext localeContext = new LocaleContext(userLocale);
                //3. Call DateEventUtils framework API to convert string into date.
                Date date = DateEventUtils.convertStringToDate(parameters, localeContext);            
                dateToPassToPicker = date.getTime();            
            }
            
            //4. Remove the date picker parameters from the current URL
            _pdaDatePickerParams[6] = source;
            String url = OAUrl.removeParamFromUrlString(pageContext.getCurrentUrl(),
                                                          _pdaDatePickerParams);

            //5. Ask the container to retain the AM
            Dictionary params = new ArrayMap(1);
            // retainAM=Y asks for the application module to be kept when the calendar returns to
            // this URL.
            params.put("retainAM", "Y");
            url = OAUrl.addParamToUrlString(url, params);
            url = OAUrl.encode(pageContext, url);           

            //6. Now we call DateEventUtils framework API to get a forward url
            //   to the calendar, passing the URL obtained above as the back
            //   reference.
            Hashtable parameters = new Hashtable(11);
            addParamToRequestDict(pageContext, parameters, "month");
            addParamToRequestDict(pageContext, parameters, "year");
            addParamToRequestDict(pageContext, parameters, "enc");
            addParamToRequestDict(pageContext, parameters, "tzOffset");
            addParamToRequestDict(pageContext, parameters, "minValue");
            addParamToRequestDict(pageContext, parameters, "maxValue");
            addParamToRequestDict(pageContext, parameters, "source");
            addParamToRequestDict(pageContext, parameters, "jsp");
            addParamToRequestDict(pageContext, parameters, "configName");

            // The context URI is fixed, not taken from the request.
            parameters.put("contextURI", "/OA_HTML/");

            addParamToRequestDict(pageContext, parameters, "loc");

            // The cleaned URL is the calendar's back reference. The start date is passed in
            // milliseconds.
            url = DateEventUtils.getCalendarForwardURL(parameters, url,                                                             
                                                      null,                
                                                      dateToPassToPicker);

            pageContext.setRedirectURL(url);                    
        }
    }

    /**
     * Only present parameters are stored. Absent ones are left out, because a Hashtable rejects
     * null values.
     */
    private void addParamToRequestDict(
        OAPageContext pageContext,
        Dictionary params, 
        String paramName)
    {
        String paramValue = pageContext.getParameter(paramName);
        if (paramValue != null)
        {
            params.put(paramName, paramValue);    
        }
    }

    /**
     *  Restores the selected facet from the non view object data.
     */
    public void processRequest(
        OAPageContext pageContext, 
        OAWebBean     webBean)
    {
        super.processRequest(pageContext, webBean);
        initDisplayProperties(pageContext, (OAMessageDateFieldBean)webBean);
        // The selected facet is restored from the non view object data after the parent has
        // processed the request.
        OADictionaryDataString vo = (OADictionaryDataString)pageContext.getNamedDataObject("_NON_VIEW_OBJECT_DATA");
        if ((vo != null) && (((OAMessageDateFieldBean)webBean).isFacetEnabled()))
        {
            String nodeName = webBean.getUINodeName() + "_fvFacetSelected";
            Object value = vo.selectValue(pageContext.getRenderingContext(),nodeName);
            if (value != null)
                ((OAMessageDateFieldBean)webBean).setSelectedFacet((String)value);


            nodeName = webBean.getUINodeName() + "_relSysDateStart";

            String nodeEnd = webBean.getUINodeName() + "_relSysDateEnd";
              Object start = vo.selectValue(pageContext.getRenderingContext(),nodeName);
              Object end = vo.selectValue(pageContext.getRenderingContext(),nodeEnd);
              // A stored relative start or end date forces BETWEEN_RELATIVE_DATE, overriding the
              // facet restored above.
              if (start != null || end != null)
              {
                ((OAMessageDateFieldBean)webBean).setSelectedFacet("BETWEEN_RELATIVE_DATE");
              }

                
        }
        
    }

    /**
   * The form data will only be collected if component is active and visible.
   * 
   * @param pageContext
   * @param webBean
   */
  public void processFormData(OAPageContext pageContext, OAWebBean webBean)
  {
      // The facet parameter is registered as trusted before it is read. A missing or empty value
      // clears the selection. This runs before the parent collects the field value.
      if (((OAMessageDateFieldBean)webBean).isFacetEnabled())
      {
          String nodeName = webBean.getUINodeName() + "_fvFacetSelected";
          pageContext.addTrustedParameter(nodeName);
        // Collects form data on FormRequest.
        String facet = pageContext.getParameter(nodeName);
        if (null == facet || "".equals(facet))
        {
            ((OAMessageDateFieldBean)webBean).setSelectedFacet(null);
        }
        else
        {
            facet = pageContext.getParameter(nodeName);
            ((OAMessageDateFieldBean)webBean).setSelectedFacet(facet);
        }
      }

      super.processFormData(pageContext, webBean);
  }     
}
