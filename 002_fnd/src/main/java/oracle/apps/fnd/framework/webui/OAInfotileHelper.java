/*
 * Builds an infotile bean from region metadata or from a bare node name, and always uses the
 * bean's node name as its ID. Its nested-region children are split into one tile header, taken
 * from displayed children grouped as "tiles", and ordinary indexed content children.
 * processRequest then ties each tile in the header to the content child whose ID equals the tile's
 * content id, so that content renders when its tile is selected. On form submit, a "tileSelect"
 * event adds the infotile's ID as a partial page render target, which depends on the ID set at
 * creation.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAInfotileBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATileBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATileHeaderBean;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;
import oracle.cabo.ui.data.bind.OrBoundValue;

/***************************************************************************
 * This Class represents the helper class for Infotile.
 */

public class OAInfotileHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID =
    "$Header: OAInfotileHelper.java 120.0.12020000.14 2019/01/31 08:30:08 relmgr noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * This is the Constructor of the class.
   */
  public OAInfotileHelper()
  {
    super();
  }

  /**
   * This creates the OAWebBean.
   * @param pageContext OAPageContext for the request.
   * @param nodeName The UINode Name for the bean
   * @param metaData The OAWebBeanMetaData, could be null if the bean is being
   * built from an existing UINode
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData   metaData,
                                    String              nodeName)
  {
    OAInfotileBean infotileBean = new OAInfotileBean();
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, infotileBean, metaData, nodeName);
    }
    else
    {
      createAndSetUINodeName(pageContext, infotileBean, nodeName);
    }

    // The ID is set after either branch, so beans built from metadata and beans built from a node
    // name both carry their node name as ID; processFormRequest later uses this ID as the partial
    // render target.
    infotileBean.setID(infotileBean.getUINodeName());

    return infotileBean;
  }

  /**
   * This function sets the properties for the Bean from the metaData.
   * @param pageContext OAPageContext for the request.
   * @param bean The OAWebbean.
   * @param metaData The wrapper that contains the metaData reader/writer
   * for nodes.
   */
  protected void setMetaDataProperties(OAPageContext      pageContext,
                                       OAWebBean          bean,
                                       OAWebBeanMetaData  metaData, String nodeName)
  {
    super.setMetaDataProperties(pageContext, bean, metaData, nodeName);

    OAInfotileBean infotileBean = (OAInfotileBean)bean;

    String orientation = (String) metaData.getAttribute(pageContext, ORIENTATION_ATTR);
    infotileBean.setOrientation(orientation);

    Boolean collapsable = (Boolean)metaData.getAttribute(pageContext, COLLAPSE_ENABLED_ATTR);
    infotileBean.setCollapseEnabled(collapsable);
  }

  /**
   * Only children whose style is NESTED_REGION are used; any other child is skipped, with a dialog
   * message in developer mode only. Kept children become either the tile header or indexed content
   * children, in metadata order.
   */
  protected void addAkChildren(OAPageContext pageContext,
                                     OAWebBean container,
                                     OAWebBeanMetaData containerMetaData)
   {
     OAWebBeanMetaData[]  childrenMetaData =
                containerMetaData.getWebBeanChildrenMetaData(pageContext);

     int childrenCount = (childrenMetaData == null)? 0 :
                                    childrenMetaData.length;
     // With no child metadata there is nothing to add, and the container keeps whatever children
     // it already has.
     if(childrenMetaData == null)
     {
       return;
     }
     String nodeName = null;
     OAWebBeanFactory beanFactory = pageContext.getWebBeanFactory();

     for (int i = 0 ; i < childrenCount ; i++ )
     {
        nodeName = childrenMetaData[i].getUINodeName(pageContext);
        if(!"NESTED_REGION".equals(childrenMetaData[i].getStyle(pageContext)))
        {
          if (pageContext.isDeveloperMode())
          {
            pageContext.putDialogMessage(new OAException("FND", "OAFND_SUBTAB_CHILD_NO_REGION"));
          }
          continue;
        }

        String tileHeaderId = childrenMetaData[i].getUINodeName(pageContext);
        // The grouping is compared by its string form. A "tiles" region that is not displayed
        // fails this test and is added below as an ordinary indexed child, not as the header.
        if (childrenMetaData[i].getGrouping() != null && "tiles".equals(childrenMetaData[i].getGrouping().toString()) && childrenMetaData[i].isDisplayed(pageContext))
        {
            // The header is built by the page's bean factory with the infotile as parent, and the
            // cast expects the factory to return a tile header bean for that node.
            OATileHeaderBean tileHeader = (OATileHeaderBean) pageContext.getWebBeanFactory().createWebBean(pageContext,container,tileHeaderId);
            ((OAInfotileBean)container).setTileHeader(tileHeader);
        }
        else
        {
            container.addIndexedChild(beanFactory.createWebBean(pageContext, container, nodeName));
        }
      }
   }

  public void processRequest(OAPageContext pageContext,
                              OAWebBean          bean)
  {
    super.processRequest(pageContext, bean);
    OAInfotileBean tileBean = (OAInfotileBean)bean;
    OATileHeaderBean tileHeader = (OATileHeaderBean)tileBean.getTileHeader();
    int childCount = 0;
    // Without a header, childCount stays 0 and the loop is skipped, so no content bean's rendered
    // value is touched.
    if (tileHeader != null)
    {
         childCount = tileHeader.getIndexedChildCount();
    }
    OATileBean child = null;
    for (int i = 0; i < childCount; i++)
    {
      child = (OATileBean)tileHeader.getIndexedChild(i);
      
      String tileContentId = child.getTileContentId();

      // Tiles with a null or empty content id are skipped and leave no binding on any content
      // bean.
      if (tileContentId != null && !tileContentId.equals(""))
      {
        // The lookup searches the infotile's own indexed children, which are the content regions
        // added in addAkChildren's else branch.
        OAWebBean contentBean = (OAWebBean)bean.findIndexedChild(tileContentId);

        //check if we really found a bean for this id
        if (contentBean != null)
        {
          Object renderedBV = ((BaseMutableUINode)(contentBean)).getAttributeMap().getAttribute(pageContext.getRenderingContext(), 
          RENDERED_ATTR);
          BoundValue newRenderedBV = new NodeAttributeBoundValue(child, SELECTED_ATTR);
          // Example: if the content bean's rendered value is a binding R, it becomes R OR the
          // tile's selected flag. If it is a plain value or absent, it is replaced by the tile's
          // selected flag alone, so the content renders only while that tile is selected.
          if (renderedBV != null && (renderedBV instanceof BoundValue))
          {
              newRenderedBV = new OrBoundValue((BoundValue)renderedBV, newRenderedBV);
              contentBean.setAttributeValue(RENDERED_ATTR, newRenderedBV);
          } else
              contentBean.setAttributeValue(RENDERED_ATTR, newRenderedBV);
        }
      }
    }
  }

  public void processFormRequest(OAPageContext pageContext,
                              OAWebBean          bean)
  {
    super.processFormRequest(pageContext, bean);
    String event = pageContext.getParameter("event");
    
    String tileId = bean.getID();

    // Only the "tileSelect" event triggers a partial refresh of this infotile. Other events leave
    // the partial targets unchanged.
    if ("tileSelect".equals(event))
    {
      OAPartialPageRenderUtils.addPartialTargets(pageContext, tileId);
    }
  }

}
