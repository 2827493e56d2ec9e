/*
 * Builds and drives a color field bean, with an optional shared palette popup. createWebBean names
 * the bean from metadata or from the address prefix and uses that node name as its ID.
 * setMetaDataProperties also copies the prompt. When the rendering configuration property
 * FND_ENABLE_JET_COLORPICKER is Boolean.TRUE, processRequest adds one popup to the page root along
 * with the palette's message variables. processRequestAfterController then registers the palette
 * scripts and adds the palette onLoad call to the body. initialize binds the value attribute to an
 * OADataBoundValue on the bean.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageColorFieldBean;

/**
 *  This class is responsible for construction, customization and rendering
 *   support for the ColorField bean.
 *
 */

public class OAMessageColorFieldHelper extends OAWebBeanFormElementHelper
{
  /**
   * Header string passed to VersionInfo.recordClassVersion under this package name.
   */
  public static final String RCS_ID = 
   "$Header: OAMessageColorFieldHelper.java 120.3.12020000.10 2019/03/19 08:48:10 atgops1 ship $";
  /**
   * Assigned when the class is loaded, so the version is recorded once per class load; the field
   * keeps the call's result.
   */
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Used both as the popup's ID and as its UI node name. processRequest finds the popup on the
   * root bean by this ID, so all color fields on a page share one popup.
   */
  private static final String ColorPicker_POPUP_ID = "ColorPickerPopup";
 
  /**
   * Constructor
   */
  public OAMessageColorFieldHelper()
  {
    super();
  }

  /**
   * Creates a design-time ColorField bean.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                    OAWebBeanMetaData metaData,
                                    String relAddressPfx)
  {   
    OAMessageColorFieldBean webBean = new OAMessageColorFieldBean(); 

    // With metadata, setMetaDataProperties sets the node name and properties; without it, a node
    // name is generated from relAddressPfx. Either way the node name exists before it is copied
    // into the ID below.
    if(metaData != null)
    { 
      setMetaDataProperties(pageContext, (OAWebBean)webBean, 
                                        metaData, relAddressPfx);
    }
    else
    { 
      // set the UI node name. 
      OAWebBeanHelper.createAndSetUINodeName(pageContext, (OAWebBean)webBean, 
                                             relAddressPfx);
    }
    
    // Make webbean nodeid as the ID attribute
    webBean.setID(webBean.getUINodeName());

    return (OAWebBean)webBean;
  }

  /**
   * Set the metadata from JRAD XML, including the prompt.
   */
  protected void setMetaDataProperties(OAPageContext pageContext, 
                                    OAWebBean webBean, 
                                    OAWebBeanMetaData metaData,
                                    String relAddressPfx)
  {    
    // The parent sets the common form element properties first. The prompt is then copied only
    // when the metadata defines one, so a missing prompt sets no attribute here.
    super.setMetaDataProperties(pageContext, webBean, 
                                    metaData, relAddressPfx);

    String prompt = (String)metaData.getAttribute(pageContext,PROMPT_ATTR);
    if (null != prompt)
    {
      webBean.setAttributeValue(PROMPT_ATTR, prompt);
    }
  }

  /**
   * Method to set up component to render
   * @param pageContext the current request and response
   * @param webBean the web bean corresponding to this bean helper
   */  
  public void processRequest(
    OAPageContext pageContext, 
    OAWebBean     webBean)
  {
        OAWebBean rootWebBean = pageContext.getRootWebBean();
        // The property may be absent from the configuration, in which case this is null.
        Boolean enableJetColorPicker = 
                                (Boolean)pageContext.getRenderingContext().getConfiguration().getProperty("FND_ENABLE_JET_COLORPICKER");
        // The popup is added only when the root has no child with the shared ID and the flag is
        // true. The null test comes before the Boolean is unboxed, so an absent property skips the
        // popup instead of throwing.
        if((OAPopupBean)rootWebBean.findIndexedChild(ColorPicker_POPUP_ID)  == null && (null != enableJetColorPicker) && (enableJetColorPicker))
        {
            this.addPopupBeanForColorPicker(pageContext, (OAMessageColorFieldBean)webBean);
        }
        super.processRequest(pageContext,webBean); 
  }

  private void addPopupBeanForColorPicker(OAPageContext pageContext, OAMessageColorFieldBean colorBean)
  {
        OAWebBean rootWebBean = pageContext.getRootWebBean();
        // The popup comes from the page's web bean factory under the type name POPUP, then gets
        // the shared ID and node name so the lookup in processRequest finds it on later calls.
        OAPopupBean popupBean = (OAPopupBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "POPUP");
        popupBean.setID(ColorPicker_POPUP_ID);
        popupBean.setUINodeName(ColorPicker_POPUP_ID);
        popupBean.setType("EmbeddedPopup");
        // Width and height are passed as strings.
        popupBean.setWidth("176");
        popupBean.setHeight("312");
        popupBean.setHideCloseButton(true);
        popupBean.setTitle(null);
        // The popup's content is the region at this path, not the color field itself.
        popupBean.setRegion("/oracle/apps/fnd/framework/webui/colorPaletteRN");
        // Attached to the page root, not to the field, so the single popup serves every color
        // field.
        rootWebBean.addIndexedChild(popupBean);

        /*
         * Adding the seeded messages required for ColorPallete to work. 
         */
        
        pageContext.renderMessageVariable("lastUpColor","FND_CLR_PIKER_LASTUPCOL", null);
        // Each call pairs a client variable name with a message name, with null as the third
        // argument in every call.
        pageContext.renderMessageVariable("customColor","FND_CLR_PIKER_CUSTOMCOLOR", null);
        pageContext.renderMessageVariable("hexVal","FND_CLR_PIKER_HEX", null);
        pageContext.renderMessageVariable("redVal","FND_CLR_PIKER_RED", null);
        pageContext.renderMessageVariable("blueVal","FND_CLR_PIKER_BLUE", null);
        pageContext.renderMessageVariable("greenVal","FND_CLR_PIKER_GREEN", null);
        pageContext.renderMessageVariable("okVal","FND_OK", null);
        pageContext.renderMessageVariable("cancelVal","CANCEL", null);
        pageContext.renderMessageVariable("recentCol","FND_CLR_PIKER_RECENT_COL", null);
        pageContext.renderMessageVariable("colUndefined","FND_CLR_PIKER_CLR_UNDEFINED", null);
        pageContext.renderMessageVariable("transparentVal","FND_CLR_PIKER_TRANSPARENT", null);
        
  }
  
  /**
   * Registers the color picker JavaScript libraries and the body onLoad
   * handler after the controller has run.
   *
   * @param pageContext the current request and response
   * @param webBean the web bean corresponding to this bean helper
   */
  protected void processRequestAfterController(
    OAPageContext pageContext, 
    OAWebBean     webBean)
  {
      // Read again here, because this phase runs separately from processRequest. Null or false
      // skips all script and onLoad setup.
      Boolean enableJetColorPicker = (Boolean)pageContext.getRenderingContext().getConfiguration().getProperty("FND_ENABLE_JET_COLORPICKER");
      
      if((null != enableJetColorPicker) && (enableJetColorPicker))
      { 
          // Libraries and the onLoad hook are added only when no library is found under the name
          // checked here.
          if(pageContext.getJavaScriptLibrary("colorpalette") == null)
          {
              pageContext.putJavaScriptLibrary("colorPalette", "oafjet/viewmodels/colorpicker/colorpalette.js");
              pageContext.putJavaScriptLibrary("popup", "oajsLibs/popup.js");
              // The spectrum script is registered only if no library is found under the name
              // checked here.
              if (pageContext.getJavaScriptLibrary("colorspectrum")==null)
              { 
                  pageContext.putJavaScriptLibrary("colorPicker", 
                                      "oafjet/viewmodels/colorpicker/colorspectrum.js");
                  
              }
              OAWebBean rootWebBean = pageContext.getRootWebBean();
              // Only a body bean root gets the onLoad hook; any other root type gets the libraries
              // without it.
              if( rootWebBean instanceof OABodyBean)
              {
                  // Example: a null onLoad becomes "ColorPaletteOnLoadEvent();", and "init();"
                  // becomes "init();ColorPaletteOnLoadEvent();". A value that already contains the
                  // call is left unchanged, so repeated requests do not add it twice.
                  String onLoadMethod = (String)rootWebBean.getAttributeValue(pageContext.getRenderingContext(), OAWebBeanConstants.ON_LOAD_ATTR);
                  if (onLoadMethod == null)
                  { 
                      ((OABodyBean)(rootWebBean)).setOnLoad("ColorPaletteOnLoadEvent();");
                  }
                  else if(!onLoadMethod.contains("ColorPaletteOnLoadEvent()"))
                  { 
                      ((OABodyBean)(rootWebBean)).setOnLoad(onLoadMethod.concat("ColorPaletteOnLoadEvent();")); 
                  }
              }
          }
      }
  }
  /**
    * During initialize, the helper can initialize the Bean properly
    */
  public void initialize(OAWebBean webBean, String relAddressPfx)
  {
    // The parent runs first, so the OADataBoundValue set below is the one left on VALUE_ATTR even
    // if the parent set a value.
    super.initialize(webBean, relAddressPfx);
    OAMessageColorFieldBean bean = (OAMessageColorFieldBean)webBean;
    
    OADataBoundValue dataValue = new OADataBoundValue(bean);    
    bean.setAttributeValue(OAWebBeanConstants.VALUE_ATTR, dataValue);    
  }
}
