/*
 * Tracks which layer of a layered layout is selected across requests. When the bean is created,
 * its ID is set from its UI node name, and any selection saved in the transaction under a key
 * built from that ID is restored. After controllers run, a layout with no selection gets its last
 * rendered child. On form submission, a "layerSelect" event from one of its own children updates
 * the selection, and any other submission saves the current selection so the next creation can
 * restore it.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALayeredLayoutBean;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Helper for the layered layout bean.
 */
public class OALayeredLayoutHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID = "$Header: OALayeredLayoutHelper.java 120.0.12020000.6 2016/08/01 09:24:15 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * Prefix for the transaction key; the layout ID is appended, so each layout on a page keeps its
   * own selection.
   */
  private static final String SELECTED_LAYER_ID_KEY = "SELECTED_LAYER_ID_KEY";

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Loads the client script that the layer onclick handlers call.
    pageContext.putJavaScriptLibrary("layeredLayout.js",
                                     "cabo/oajsLibs/layeredLayout.js");
  }
  
  public void processRequestAfterController(OAPageContext pageContext,
                                            OAWebBean webBean)
  {
    super.processRequestAfterController(pageContext, webBean);
    
    OALayeredLayoutBean layeredLayout =
      (OALayeredLayoutBean)webBean;
    // Runs after controllers so that a selection set by a controller, by metadata or from the
    // transaction is kept.
    if (layeredLayout.getSelectedLayerId() == null)
    {
      selectLastVisibleChild(layeredLayout);
    }
  }
  
  /**
   * Scans children from last to first and stops at the first rendered web bean; for children A
   * (rendered), B (not rendered), the result is A. If no child qualifies, the selection stays
   * null.
   */
  private void selectLastVisibleChild(OALayeredLayoutBean layeredLayout)
  {
    for (int i = layeredLayout.getIndexedChildCount() - 1; i >= 0; i--)
    {
      UINode child = layeredLayout.getIndexedChild(i);
      if (child instanceof OAWebBean && ((OAWebBean)child).isRendered())
      {
        layeredLayout.setSelectedLayerId(child.getID());
        break;
      }
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String eventName = pageContext.getParameter("event");
    String source = pageContext.getParameter("source");
    OALayeredLayoutBean layeredLayout = (OALayeredLayoutBean)webBean;
    // Ignores events whose source is not the ID of one of this layout's direct children, so other
    // layouts on the same page do not react.
    if ("layerSelect".equals(eventName) && isSouceFromSelf(webBean, source))
    {
      // A partial-page request can re-render just this layout, so the selection is set on the live
      // bean.
      if (pageContext.isPPRRequest())
      {
        layeredLayout.setSelectedLayerId(source);
        OAPartialPageRenderUtils.addPartialTargets(pageContext, layeredLayout.getID());
      }
      else
      {
        // A full request forwards to the current page, which rebuilds the bean; the stored value
        // is read back by initSelectedLayer.
        pageContext.putTransactionValue(SELECTED_LAYER_ID_KEY + layeredLayout.getID(), source);
        pageContext.setForwardURLToCurrentPage(null, true, "S", (byte)(0));
      }
    }
    else
    {
      //just persist current selection
      pageContext.putTransactionValue(SELECTED_LAYER_ID_KEY + layeredLayout.getID(),
                layeredLayout.getSelectedLayerId());
}
  }

  /** This method will create webbean instance with name as passed in localID
    * @param context The current request context
    * @param md The metadata object containing bean definition 
    * @param localID name value passed
    */
  protected OAWebBean createWebBean(
    OAPageContext  context,
    OAWebBeanMetaData   md,
    String              localID)
  {
    OALayeredLayoutBean bean = new OALayeredLayoutBean();

    if (md != null)
      setMetaDataProperties(context, bean, md, localID);
    else
      OAWebBeanHelper.createAndSetUINodeName(context, bean, localID);

    // The ID must be set before initSelectedLayer, because the transaction key is built from it.
    bean.setID(bean.getUINodeName());
    // Runs after setMetaDataProperties, so a saved selection overrides the metadata default.
    initSelectedLayer(context, bean);
    return bean;
  }
  /** This method will set the properties of object as in metadata xml object
    * @param context The current request context
    * @param webBean The web bean to initialize
    * @param md The metadata object containing properties value to set
    * @param localID The logical ID of the web bean
    */
  protected void setMetaDataProperties(
    OAPageContext      context,
    OAWebBean          webBean,
    OAWebBeanMetaData  md,
    String             localID)
  {
    super.setMetaDataProperties(context, webBean, md, localID);
    
    OALayeredLayoutBean   bean = (OALayeredLayoutBean)webBean;
    
    Object attrVal =
        md.getAttribute(context, SELECTED_LAYER_ID_ATTR);
    bean.setSelectedLayerId(BaseWebBean.resolveString(attrVal));
    
    attrVal = md.getAttribute(context, LAYER_SELECTION_EVENT_ATTR);
    bean.setLayerSelectionEvent(BaseWebBean.resolveString(attrVal));
  }
  private boolean isSouceFromSelf(OAWebBean bean, String source)
  {
    OALayeredLayoutBean layeredLayout = (OALayeredLayoutBean)bean;
    for (int i = 0; i < layeredLayout.getIndexedChildCount(); i ++)
    {
      if (source.equals(layeredLayout.getIndexedChild(i).getID()))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * For a layout with ID "layers", reads the key "SELECTED_LAYER_ID_KEYlayers". When nothing is
   * stored, the current selection is left as it is.
   */
  private void initSelectedLayer(OAPageContext pageContext,
                                 OALayeredLayoutBean layout)
  {
    Object selectedLayerId =
      pageContext.getTransactionValue(SELECTED_LAYER_ID_KEY + layout.getID());
    if (selectedLayerId != null)
      layout.setSelectedLayerId(selectedLayerId.toString());
}

   
}
