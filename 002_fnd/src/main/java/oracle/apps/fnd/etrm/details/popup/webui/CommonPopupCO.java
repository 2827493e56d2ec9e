package oracle.apps.fnd.etrm.details.popup.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/**
 * Controller for the common popup page, used for object types other than
 * views and tables.
 */
public class CommonPopupCO extends OAControllerImpl
{
  public static final String  RCS_ID = "$Header: CommonPopupCO.java 120.0.12020000.1 2021/12/03 07:37:41 devuser5 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    setInfo(pageContext, webBean);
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
  }
  
  /**
   * Method to set the Page Header,name,type,product and owner in columns to screen
   */
  
  public void setInfo(OAPageContext pageContext, OAWebBean webBean)
  {
    
    // All four values are request parameters, as forwarded by PopupRedirectCO.
    String object_name = (String)pageContext.getParameter("ObjectName");
    String object_type = (String)pageContext.getParameter("Type");
    String product = (String)pageContext.getParameter("product");
    String owner = (String)pageContext.getParameter("Owner");

    OAHeaderBean header = (OAHeaderBean)webBean.findIndexedChildRecursive("tablepopupHRD");
    // For example, Type "SEQUENCE" and ObjectName "ABC" give "SEQUENCE : ABC". An absent parameter
    // appears as "null".
    String headerText = object_type + " : " + object_name;
    header.setText(headerText);

    // Each of these beans must exist in the region; a missing one fails with NullPointerException.
    OAMessageStyledTextBean objectname = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("objectName");
    objectname.setText(object_name);
    OAMessageStyledTextBean type = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("objectType");
    type.setText(object_type);
    OAMessageStyledTextBean productname = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("product");
    productname.setText(product);
    OAMessageStyledTextBean schemaowner = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("schemaowner");
    schemaowner.setText(owner);
  }
}
