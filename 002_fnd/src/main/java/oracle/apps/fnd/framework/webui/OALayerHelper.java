package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALayerBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.layout.LayeredLayoutBean;
import oracle.cabo.ui.data.BoundValue;

/**
 * Helper for the layer beans of a layered layout.
 */
public class OALayerHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID = "$Header: OALayerHelper.java 120.0.12020000.5 2016/08/01 09:23:51 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");



  /**
   * This method will initialize the bean with the values from the metadata
   * @param context OAPageContext passed on the argument
   * @param metaData is the metadata object that contains the bean definition for the page
   * @param localID is the id of bean used in page definition
   */
  protected OAWebBean createWebBean(
    OAPageContext  context,
    OAWebBeanMetaData   metaData,
    String              localID)
  {
    OALayerBean bean = new OALayerBean();

    if (metaData != null)
      setMetaDataProperties(context, bean, metaData, localID);
    else
      OAWebBeanHelper.createAndSetUINodeName(context, bean, localID);

    // The layer ID must equal its node name, because the layered layout matches the submitted
    // event source against child IDs.
    bean.setID(bean.getUINodeName());
    return bean;
  }

  /**
   * The script is chosen once, from the parent's selection mode. The bound value is evaluated at
   * render, and a selected layer gets no onclick, so clicking the current layer does nothing.
   */
  private void initScript(OAPageContext pageContext, OAWebBean webBean)
  {
    final String script =
      isFormSubmissionMode(webBean) ? 
      "LAYERED_LAYOUT.selectLayerInFormSubmissionMode(event)" :
       "LAYERED_LAYOUT.selectLayerInRedirectMode(event)";
    webBean.setAttributeValue(LayeredLayoutBean.ON_CLICK_ATTR,
                              new BoundValue()
                              {
                                public Object getValue
                                  (RenderingContext  context)
                                {
                                  OALayerBean layerBean = (OALayerBean)context.getAncestorNode(0);
                                  return layerBean.isSelected() ? null : script;
                                }
                              });
  }
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    OALayerBean layerBean = (OALayerBean)webBean;
    
    // create onclick script:
    initScript(pageContext, webBean);
    
    // In redirect mode, unselected layers skip child processing. In submit mode, every layer is
    // processed because its fields may be posted.
    if (layerBean.isSelected() || isFormSubmissionMode(webBean) )
      super.processRequest(pageContext, webBean);
  }
  
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Only the selected layer handles form requests and form data.
    if (((OALayerBean)webBean).isSelected())
      super.processFormRequest(pageContext, webBean);
  }
  
  public void processFormData(OAPageContext pageContext, OAWebBean webBean)
  {
    if (((OALayerBean)webBean).isSelected())
      super.processFormData(pageContext, webBean);
  }
  
  protected boolean isFormSubmissionMode(OAWebBean webBean)
  {
    // PARENT_BEAN must hold a LayeredLayoutBean. Only the exact value "submit" means submission
    // mode; anything else, null included, means redirect mode.
    LayeredLayoutBean layoutBean = (LayeredLayoutBean)webBean.getAttributeValue(PARENT_BEAN);
    return "submit".equals(layoutBean.getAttributeValue("layerSelectionEvent"));
  }
  
  /** This method will find the subregions present in metadata xml
    * and add as a child of current webbean
    * @param context The current request context
    * @param webBean The web bean to initialize
    * @param md The metadata object containing children details
    */
  protected void addAkChildren(
    OAPageContext           context,
    OAWebBean               webBean,
    OAWebBeanMetaData   md)
  {
    OAWebBeanFactory factory = context.getWebBeanFactory();
    OAWebBeanMetaData[] children = md.getWebBeanChildrenMetaData(context);
    // No child metadata means no children are added.
    if (children == null)
    {
      return;
    }

    for (int i = 0; i < children.length; i++)
    {
      // A displayed child grouped as "headerButtons" becomes the header buttons and must be an
      // OAPageButtonBarBean; if there are several, the last one wins. Hidden ones fall through and
      // are added as ordinary children.
      if (children[i].getGrouping() != null && 
         "headerButtons".equals(children[i].getGrouping().toString()) &&
         children[i].isDisplayed(context))
      {
        String nodeName = children[i].getUINodeName(context);
        OAPageButtonBarBean headerButtons = (OAPageButtonBarBean)factory.createWebBean(context, webBean, nodeName);
        ((OALayerBean)webBean).setHeaderButtons(headerButtons);
      }
      else
        webBean.addIndexedChild(factory.createWebBean(context, webBean, children[i].getUINodeName(context)));
    }
  }


}
