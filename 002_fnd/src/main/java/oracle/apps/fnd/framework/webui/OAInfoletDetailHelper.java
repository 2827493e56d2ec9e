package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAInfoletBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAInfoletDashboardBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAInfoletDetailBean;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;
import oracle.cabo.ui.data.bind.OrBoundValue;

/**
 *
 * Helper for the Infolet Detail container. This container can also contain a dashboard of
 * Infolets.
 *
 */
public class OAInfoletDetailHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID = "$Header: OAInfoletDetailHelper.java 120.0.12020000.2 2016/08/22 07:49:23 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                                               "oracle.apps.fnd.framework.webui");

  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                    OAWebBeanMetaData metaData,
                                    String uiNodeName)
  {
    OAInfoletDetailBean layout = new OAInfoletDetailBean();
    // The ID is set after either branch, so it always equals whatever node name the bean ended up
    // with.
    if (metaData != null)
      setMetaDataProperties(pageContext, layout, metaData, uiNodeName);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, layout, uiNodeName);

    // set the layout's base id to the same as its node name
    layout.setID(layout.getUINodeName());

    return layout;
  }

  protected void setMetaDataProperties(OAPageContext pageContext, OAWebBean item, OAWebBeanMetaData metaData, String uiNodeName)
  {
    super.setMetaDataProperties(pageContext, item, metaData, uiNodeName);
    OAInfoletDetailBean layout = (OAInfoletDetailBean)item;
    // The orientation is passed as is and may be null.
    layout.setOrientation((String)metaData.getAttribute(pageContext, ORIENTATION_ATTR));
  }

  /**
   * Builds child beans from the region's children. A null list of children adds nothing.
   */
  protected void addAkChildren(OAPageContext pageContext, OAWebBean webBean, OAWebBeanMetaData metaData)
  {
    OAWebBeanMetaData[] children = metaData.getWebBeanChildrenMetaData(pageContext);
    int childCount = (children == null) ? 0 : children.length;

    if (children == null) return;

    String nestedRegionType = null;

    // get the factory from the pagecontext
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();

    // walk through the region items and create the bean
    for (int i=0; i < childCount; i++)
    {
      String uiNodeName;
      OAWebBean o;

      String childRefName = children[i].getUINodeName(pageContext);
      nestedRegionType = children[i].getStyle(pageContext);

      if (!"NESTED_REGION".equals(nestedRegionType))
      {
        if (pageContext.isDeveloperMode()) pageContext.putDialogMessage(new OAException("FND", "OAFND_SUBTAB_CHILD_NO_REGION"));
      }
      else
      {
        uiNodeName = children[i].getUINodeName(pageContext);
      
        if((children[i].getGrouping() != null) && ("infolets".equals(children[i].getGrouping().toString())) && (children[i].isDisplayed(pageContext)))
       {
          // a displayed child grouped as infolets becomes the dashboard
          OAInfoletDashboardBean infoletDashboardBean =(OAInfoletDashboardBean)pageContext.getWebBeanFactory().createWebBean(pageContext, webBean, uiNodeName);
         ((OAInfoletDetailBean)webBean).setInfoletDashboard(infoletDashboardBean);
      }
      else
      {
          o = factory.createWebBean(pageContext, webBean, childRefName);    
          webBean.addIndexedChild(o);
        }
      }
    }
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // delegate to the supertype (this will get all the children requests first)
    super.processRequest(pageContext, webBean);

    pageContext.putJavaScriptLibrary("Infolet", 
                                     "cabo/jsLibs/Infolet.js");

    // loop through the infolets of the dashboard and make the content bean
    // of each infolet render when that infolet is selected
    OAInfoletDashboardBean infoletDashboard = 
       (OAInfoletDashboardBean)((OAInfoletDetailBean)webBean).getInfoletDashboard();
    
    // This requires the detail bean to already hold a dashboard.
    int kids = infoletDashboard.getIndexedChildCount();
    

    for(int i=0;i<kids;i++)
    {
      OAInfoletBean bean = (OAInfoletBean)infoletDashboard.getIndexedChild(i);
      String infoletId = bean.getInfoletContentId();
      
      // Infolets without a content ID are skipped, and their content keeps its own rendered
      // setting.
      if(infoletId == null || infoletId.equals(""))
      {
        continue;
      }

      // find the actual bean for the infolet by it's id
      OAWebBean infoletBean = webBean.findIndexedChild(infoletId);

      // A content ID that matches no indexed child is skipped.
      if(infoletBean != null)
      {
        // now find the rendered property
        BaseMutableUINode infoletBeanNode = (BaseMutableUINode)infoletBean;
        // If the content is already rendered by a bound value, it stays visible whenever that
        // value or the infolet's selection is true. A fixed, non-bound value, such as false, is
        // replaced by the selection binding alone.
        Object havePropertyValue =
            infoletBeanNode.
                getAttributeMap().getAttribute(
                                               pageContext.getRenderingContext(),
                                               RENDERED_ATTR);

        // create a bound value that is bound to the selected property of the infolet
        BoundValue haveValue = new NodeAttributeBoundValue(bean,
                                                             SELECTED_ATTR);
        // stitch the rendered property and the new bound value together using or
        if(havePropertyValue != null && havePropertyValue instanceof BoundValue)
        {
          OrBoundValue orBoundValue =
            new OrBoundValue((BoundValue)havePropertyValue,
                                          haveValue);
          infoletBean.setAttributeValue(RENDERED_ATTR,
                                        orBoundValue);
        }
        else
          infoletBean.setAttributeValue(RENDERED_ATTR,
                                        haveValue);
      }
    }
  } // end process request

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // delegate to the base functionality
    super.processFormRequest(pageContext, webBean);

    // get the params
    String eventName = pageContext.getParameter("event");
    String layoutId = webBean.getID();

    // on maximize or minimize add this layout to the partial targets
    // and set the VIEW property on the renderingcontext.
    if("infoletMaximize".equals(eventName)) 
    {
      // Both events repaint the whole layout via partial page rendering. The dashboard helper
      // separately updates the selected infolet on maximize.
      OAPartialPageRenderUtils.addPartialTargets(pageContext, layoutId);
      pageContext.getRenderingContext().setProperty("infolet", "VIEW", "DETAIL");
    }
    else if("infoletMinimize".equals(eventName))
    {
      OAPartialPageRenderUtils.addPartialTargets(pageContext, layoutId);
      pageContext.getRenderingContext().setProperty("infolet", "VIEW", "SUMMARY");
    } 
  }
  
}
