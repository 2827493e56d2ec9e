package oracle.apps.fnd.endeca.lov.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
* Controller class for the Attribute LOV page.
*/
public class AttributeLovCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: AttributeLovCO.java 120.0.12020000.2 2013/08/13 10:11:02 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Filter only when a data store id is held in the transaction; otherwise the view object keeps
    // the where clause it last had.
    if(pageContext.getTransactionTransientValue("DATA_STORE_ID")!=null)
    pageContext.getRootApplicationModule().invokeMethod("initAddAttrLov",new Serializable[]{pageContext.getTransactionTransientValue("DATA_STORE_ID").toString()});
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Reapplied on each form submit so that searches in the LOV stay limited to the same data
    // store.
    if(pageContext.getTransactionTransientValue("DATA_STORE_ID")!=null)
      pageContext.getRootApplicationModule().invokeMethod("initAddAttrLov",new Serializable[]{pageContext.getTransactionTransientValue("DATA_STORE_ID").toString()});
    
  }
}
