package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;
import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.wf.WFConstants;
import oracle.apps.fnd.wf.builder.webui.ItemAttributesCO;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.cabo.ui.UINode;

/**
 * Creates a table of workflow item attributes. A selected attribute displays
 * in an edit field for modification by a user. The edited attribute value
 * updates the persistent store for that workflow instance.
 * This class relies on the WF_MASTER_VO with the following columns:
 * <table>
 * <tr><td>Column Name</td><td>Description</td></tr>
 * <tr><td>ItemType</td><td>the workflow item type internal name</td></tr>
 * <tr><td>ItemKey</td><td>the workflow item key</td></tr>
 * <tr><td>UserKey</td><td>the user friendly item key</td></tr>
 * </table>
 * The name of this VO is read from the page context transaction value
 * "WF_MASTER_VO".
 * @see oracle.apps.fnd.wf.builder.webui.ItemAttributesCO
 */

public class UpdateAttributesCO extends OAControllerImpl
                                implements WFConstants {


  /**
   * OA.java version handling.
   */
  public static final String RCS_ID =
  "$Header: UpdateAttributesCO.java 120.1 2006/02/09 02:13:42 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

 /**
  * Layout and page setup logic for a region. Renders all
  * children for current row in passed in table
  */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    // Check to see if AM is following correct state
    MonitorUtils.checkAMState(pageContext);

    // For anonymous access the layout is prepared for rendering first, then its global buttons are
    // removed.
    if (MonitorUtils.isAnonymous(pageContext)) {
      OAPageLayoutBean plb = pageContext.getPageLayoutBean();
      plb.prepareForRendering(pageContext);
      plb.setGlobalButtons((UINode)null);
    }

    // Get information to populate the table from the WF_MASTER_VO view object.
    String vo = (String)pageContext.getTransactionValue("WF_MASTER_VO");
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject view = (OAViewObject)am.findViewObject(vo);
    // The row is re-read from the view object's current row on every request rather than kept from
    // processRequest. The originating page must leave that row current.
    OARow row = (OARow)view.getCurrentRow();
    String itemType = (String)row.getAttribute("ItemType");
    String itemKey = (String)row.getAttribute("ItemKey");
    String userKey = (String)row.getAttribute("UserKey");

    // Get the parent header.
    OAHeaderBean headerRn = (OAHeaderBean)webBean.
                               findIndexedChildRecursive("MainRegion");

    // Format the page title.
    String headerTxt = "";
    // A user key of only blanks counts as absent and selects the shorter title without the user
    // key token.
    if (userKey==null||userKey.trim().length()<=0)
      headerTxt = pageContext.getMessage("FND",
                    "WF_MON_UPDATE_ATTRS_TITLE",
                    new MessageToken[] {
                      new MessageToken("WORKFLOW_IDENTIFIER", itemKey),
                      new MessageToken("WORKFLOW_TYPE", itemType)});
    else
      headerTxt = pageContext.getMessage("FND",
                    "WF_MON_UPDATE_ATTRS_FULL_TITLE",
                    new MessageToken[] {
                      new MessageToken("WORKFLOW_IDENTIFIER", itemKey),
                      new MessageToken("WORKFLOW_TYPE", itemType),
                      new MessageToken("WORKFLOW_USER_KEY", userKey)});
    headerRn.setText(pageContext, headerTxt);

    // Children display in the order they are added: the text bean, then the vertical space, then
    // the attributes table.
    OAStaticStyledTextBean st = (OAStaticStyledTextBean)createWebBean(
                                   pageContext, headerRn, "FndText");
    headerRn.addIndexedChild(st);
    WFUIUtils.addSpecialVerticalSpace(pageContext, headerRn, this);

    // Build table of attributes using AttributesRegion region.
    OATableLayoutBean attributesRn = (OATableLayoutBean)
                                          createWebBean(
                                            pageContext,
                                            headerRn,
                                            "AttributesRegion");
    headerRn.addIndexedChild(attributesRn);

    // This parameter tells the ItemAttributesCO what mode to be in
    // for the running of this particular instance of the table.
    pageContext.putParameter("BUILD_ATTR_MODE",
                             "UPDATE");

    // Pass down the itemType and itemKey because the table builder will
    // need these values to retrieve the attribute values of this instance
    // from the tables in the backend.
    pageContext.putParameter("itemType",
                             OAUrl.encode(pageContext,itemType));
    // The values are URL-encoded before being stored as parameters, so the attribute table
    // receives the encoded form rather than the raw item type and key.
    pageContext.putParameter("itemKey",
                             OAUrl.encode(pageContext,itemKey));
  }

 /**
  * Manages internal form processing, called on form post reqests.
  * Executes the following logic: <p><ul>
  * <li>handle button processing</li>
  * </ul>
  */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);

    // Apply takes priority when both Apply and Cancel are posted. A post with neither does nothing
    // here.
    if (pageContext.getParameter("FndApply") != null) {
      String vo = (String)pageContext.getTransactionValue("WF_MASTER_VO");
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      OAViewObject view = (OAViewObject)am.findViewObject(vo);
      OARow row = (OARow)view.getCurrentRow();
      String userKey = (String)row.getAttribute("UserKey");
      String itemKey = (String)row.getAttribute("ItemKey");
      String itemType = (String)row.getAttribute("ItemType");

      // Retrieve the edited attribute values collected by the
      // ItemAttributesCO table builder.
      Hashtable attrHash = (Hashtable)ItemAttributesCO.getItemAttributeValues(
                             pageContext, webBean, itemType, itemKey);

      // If a null is returned that means that there were problems
      // retrieving the strings for each attribute value.  In this case,
      // do nothing and return to the originating page.
      if (attrHash == null) {
        // A null table means the edited strings could not be read. Nothing is saved or committed,
        // and the user is sent back to the cancel URL.
        pageContext.setRedirectURL(
            (String)pageContext.getTransactionValue("WF_ADMIN_CANCEL_URL"),true);
      }
      else {
        try {
          Class clasObj[] = new Class[3];
          clasObj[0] =  String.class;
          clasObj[1] =  String.class;
          clasObj[2] =  Dictionary.class;

          Serializable ser[] = new Serializable[3];
          ser[0] = itemType;
          ser[1] = itemKey;
          ser[2] = attrHash;
          // The Class array must list the parameter types in the same order as the Serializable
          // arguments: String item type, String item key, then Dictionary. The Hashtable is
          // declared as Dictionary so the lookup matches that signature.
          am.invokeMethod("setItemAttributeValues", ser, clasObj);
          // Commit runs only after every attribute value has been written. An OAException from
          // either call leaves the catch block to undo the partial update.
          am.getTransaction().commit();
          String msgTxt = pageContext.getMessage("FND",
                                "WF_MON_UPDATE_ATTRS_CONFIRM",
                                null);
          // Message type 3 is a confirmation message
          pageContext.putDialogMessage(new OAException(msgTxt, OAException.CONFIRMATION));
        }
        catch (OAException oae) {

          // rollback
          am.getTransaction().executeCommand("rollback");

          // rethrow exception to framework
          throw oae;
        }
      }
    }
    else if (pageContext.getParameter("FndCancel") != null) {
      AdminTaskHelper.cancelAdminAction(pageContext);
    }
  }

}
