package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuItemBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;

/**
 *
 * Helper for the OAPageButtonBarBean
 *
 *
 */
public class  OAPageButtonBarHelper extends OAWebBeanContainerHelper
{

  public static final String RCS_ID =
    "$Header: OAPageButtonBarHelper.java 120.1.12020000.3 2018/05/15 09:53:27 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OAPageButtonBarHelper()
  {
  }


  /**
   * This method is used to create a OAPageButtonBarBean.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
      OAWebBeanMetaData viewDef,
      String idName)
  {
    OAPageButtonBarBean pageButtonBarBean = new OAPageButtonBarBean();
    //
    // Now we set the meta data in all the appropriate places
    //
    if(viewDef != null)
    {
      setMetaDataProperties(pageContext, pageButtonBarBean, viewDef, idName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, pageButtonBarBean, idName);
    }
    return pageButtonBarBean;
  }

  /**
   * Called after controller's processRequest(). Adds the overflow image and
   * its menu when the overflow dropdown is enabled.
   *
   *
   */
  protected void processRequestAfterController(OAPageContext pageContext,
      OAWebBean webBean)
  {
    // The container's post-controller processing runs before any overflow items are added.
    super.processRequestAfterController(pageContext, webBean);
    OAPageButtonBarBean pageButtonBarBean = (OAPageButtonBarBean)webBean;
  
    // No overflow image or menu unless the overflow dropdown is enabled
    if(!pageButtonBarBean.isOverflowDropdown())
    {
      return;
    }
    OAImageBean overflowImage = new OAImageBean();
  
    overflowImage.setAttributeValue(NAME_ATTR, "pgBarOverflowButton");
    // IDs derive from the bar's ID: a bar with ID bar1 yields pgBarOverflow_bar1 and
    // pgBarPopup_bar1.
    overflowImage.setID("pgBarOverflow_" + webBean.getID());
    overflowImage.setPopupID("pgBarPopup_" + webBean.getID());
  
    OAMenuBean menuBean = new OAMenuBean();
    menuBean.setID("pgBarMenu_" + webBean.getID());
    overflowImage.setMenu(menuBean);
  
    OAMenuItemBean tempMenuItem;
    // The overflow image is added only after this loop, so it is never counted here and never gets
    // a menu item of its own.
    for(int i=0; i< webBean.getIndexedChildCount(); i++)
    {
      // Children that are not rendered get no menu item
    	if (!Boolean.FALSE.equals(webBean.getIndexedChild(i).getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR)))
      {
    		// A null rendered value counts as rendered, and only an explicit Boolean.FALSE skips
    		// the child. A child with ID save gets the item pgBarMenu_save.
    		tempMenuItem = new OAMenuItemBean();
        menuBean.addIndexedChild(tempMenuItem);
        tempMenuItem.setID( "pgBarMenu_" + webBean.getIndexedChild(i).getID());
      }  
    }

    // The image is appended last, after all existing children.
    webBean.addIndexedChild(overflowImage);

  }

  /**
   * Sets the meta data properties, including the overflow dropdown flag,
   * from the meta data object passed in.
   *
   */
  protected void setMetaDataProperties(OAPageContext pageContext,
      OAWebBean webBean,
      OAWebBeanMetaData viewDef, 
      String idName)
  {
    super.setMetaDataProperties(pageContext, webBean, viewDef, idName);

    OAPageButtonBarBean pageButtonBar= (OAPageButtonBarBean)webBean;

    // Get the overflow dropdown flag.
    Boolean overflowDropdown = (Boolean)
        viewDef.getAttribute(pageContext, OVERFLOW_DROPDOWN_ATTR);
    // A missing attribute gives a null Boolean, which the cast allows and which is passed on
    // unchanged.
    pageButtonBar.setOverflowDropdown(overflowDropdown);
  }
}
