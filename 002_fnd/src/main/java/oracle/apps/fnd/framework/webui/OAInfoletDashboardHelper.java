package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAInfoletDashboardBean;

/**
 * Helper that creates infolet dashboard beans and keeps track of the selected infolet.
 */
public class OAInfoletDashboardHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID = "$Header: OAInfoletDashboardHelper.java 120.0.12020000.1 2016/08/01 10:12:28 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                                               "oracle.apps.fnd.framework.webui");

  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                    OAWebBeanMetaData metaData, 
                                    String uiNodeName)
  {
    OAInfoletDashboardBean layout = new OAInfoletDashboardBean();
    if (metaData != null)
      setMetaDataProperties(pageContext, layout, metaData, uiNodeName);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, layout, uiNodeName);
    return layout;
  }

  protected void setMetaDataProperties(OAPageContext pageContext, 
                                       OAWebBean item, 
                                       OAWebBeanMetaData metaData, 
                                       String uiNodeName)
  {
    super.setMetaDataProperties(pageContext, item, metaData, uiNodeName);

    OAInfoletDashboardBean dashboardBean = (OAInfoletDashboardBean)item;

    // set the initial infolet Id
    String initialInfoletId = (String)metaData.getAttribute(pageContext, 
                                                         DEFAULT_INFOLET_ID);
    // A missing default infolet is reported only in developer mode. Otherwise a null or empty ID
    // is stored, and processRequestAfterController falls back to the first child.
    if(pageContext.isDeveloperMode())
    {
    if(initialInfoletId == null || initialInfoletId.equals(""))
    {
        pageContext.raiseDeveloperException(
                                            new OAException( "FND",
                                                             "FND_NO_DEFAULT_TILE") );
    }
    }
    dashboardBean.setInitialInfoletId(initialInfoletId);

    // set the infolet size
    String infoletSize = (String)metaData.getAttribute(pageContext, INFOLET_SIZE);
      
      // The size is passed as is and may be null.
      dashboardBean.setInfoletSize(infoletSize);
   }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // allow the superclass to do any other processing first    
    super.processRequest(pageContext, webBean);

    // Registered under the same library name as the infolet detail helper.
    pageContext.putJavaScriptLibrary("Infolet", 
                                     "cabo/jsLibs/Infolet.js");

  }

  /**
   * Runs after the superclass so that a missing initial infolet ID can be replaced before
   * selection.
   */
  protected void processRequestAfterController(OAPageContext pageContext, 
                                               OAWebBean webBean)
  {
    super.processRequestAfterController(pageContext, webBean);

    // get the initial infolet to select from the dashboard bean
    String infoletId = 
        ((OAInfoletDashboardBean)webBean).getInitialInfoletId(pageContext.getRenderingContext());


    // if no initial infolet has been set, just select the first one
    if(infoletId == null || infoletId.equals(""))
    {
      // This fallback requires the dashboard to have at least one indexed child.
      infoletId = webBean.getIndexedChild(0).getID();
    }

    // now set the selected infolet in the dashboard
    ((OAInfoletDashboardBean)webBean).setSelectedInfoletId(infoletId);

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // delegate to the base functionality
    super.processFormRequest(pageContext, webBean);

    // get the params
    String sourceId = pageContext.getParameter("source");
    // Only an "infoletMaximize" event changes the selection, to the ID given in the "source"
    // parameter. Other events leave it unchanged.
    String eventName = pageContext.getParameter("event");

    // see if this was a maximize
    if("infoletMaximize".equals(eventName))
    {
      // set the selected infolet on the dashboard bean
      ((OAInfoletDashboardBean)webBean).setSelectedInfoletId(sourceId);
    }
  }
  
}
