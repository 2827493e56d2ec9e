/*
 * Backs the data store create/update page and its attribute-group table. processRequest loads the
 * data store through initDataStoreSetup, seeds the NEW_ATTR_GP_COUNT counter and records a create
 * in IsCreate. processFormRequest adds or removes group rows, commits, and leaves the page. Apply
 * forwards to FND_EID_DATA_DOMAIN with dataStoreName, showMessage and confirmMessage, which
 * DataStoreSearchCO.processRequest reads to show its confirmation. The row update event commits
 * and then moves to AddAttrPG.
 */
package oracle.apps.fnd.endeca.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAddTableRowBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableFooterBean;

public class DataStoreSetupCO extends OAControllerImpl
{
  public static final String  RCS_ID = "$Header: DataStoreSetupCO.java 120.0.12020000.3 2013/08/13 10:30:37 devuser2 noship $";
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
       
    // A null DataStoreId means create; it is passed as-is to initDataStoreSetup.
    String dsId = (String)pageContext.getParameter("DataStoreId");
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
    // Code to set buttons for Attribute Group table.
    OAAdvancedTableBean table = (OAAdvancedTableBean)webBean.findChildRecursive("AttrGpTableRN");
    OATableFooterBean footer = (OATableFooterBean)table.getFooter();
    OAAddTableRowBean addRow = (OAAddTableRowBean)footer.findIndexedChildRecursive("addSubMenuRow");
    // Relabels the footer's add-row button; its click arrives in processFormRequest as the addRows
    // event.
    addRow.setText("Create Attribute Group");
    Serializable parameters[] = {dsId};
    am.invokeMethod("initDataStoreSetup", parameters);
    // Seeded only when absent, so re-rendering within the same transaction, for example after
    // addRows, keeps the current count instead of resetting it to 0.
    if (pageContext.getTransactionTransientValue("NEW_ATTR_GP_COUNT") == null) {
      pageContext.putTransactionTransientValue("NEW_ATTR_GP_COUNT", 0);
    }
    if(dsId==null) {
      // IsCreate is a transaction value, so it lasts until the Apply post, where it selects the
      // create message; with an id given, the id field is made read-only instead.
      pageContext.putTransactionValue("IsCreate", "true");
    } else {
      OAMessageTextInputBean dataStoreId = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("DataStoreId");
      dataStoreId.setReadOnly(true);
    }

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

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
        
    // This is a separate if, not part of the else-if chain below, so createAttrGp runs before the
    // Apply, Cancel or event branches are tested.
    if ("addRows".equals(pageContext.getParameter("event"))) {
      am.invokeMethod("createAttrGp");
    }
    
    if (pageContext.getParameter("Apply") != null) {
      String dataStoreName = pageContext.getParameter("DataStoreName");
      
      try
      {
        OADBTransaction oadb = am.getOADBTransaction();
        // Committing before the forward is built means a failed commit is wrapped and thrown, and
        // the page is not left.
        oadb.commit();
      } catch (Exception exception)
      {
          throw OAException.wrapperException(exception);
      }
      
      
      String message = null;
      // Example: arriving from Create with no DataStoreId set IsCreate to "true", giving
      // FND_CONFIRM_CREATE; opening an existing data store leaves it unset, giving
      // FND_CONFIRM_UPDATE.
      if ("true".equals((String)pageContext.getTransactionValue("IsCreate"))) {
        message = "FND_CONFIRM_CREATE";
      } else {
        message = "FND_CONFIRM_UPDATE";
      }
      HashMap otf = new HashMap();
      otf.put("dataStoreName", dataStoreName);
      otf.put("showMessage", "true");
      otf.put("confirmMessage", message);
      // The counter seeded in processRequest is removed on each exit (Apply, Cancel, update), so
      // the next visit seeds it again at 0.
      am.getOADBTransaction().removeTransientValue("NEW_ATTR_GP_COUNT");
      pageContext.forwardImmediately("FND_EID_DATA_DOMAIN", OAWebBeanConstants.KEEP_MENU_CONTEXT, null, otf, false, "N");      
    }
    else if (pageContext.getParameter("Cancel") != null) {
      am.getOADBTransaction().removeTransientValue("NEW_ATTR_GP_COUNT");
      pageContext.setForwardURL("FND_EID_DATA_DOMAIN",
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                null,
                                false, // do not retain AM
                                "RS",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }
    
    else if ("update".equals(pageContext.getParameter("event"))) {
      HashMap params = new HashMap();
      try
      {
        OADBTransaction oadb = am.getOADBTransaction();
        // Pending edits, including new attribute groups, are committed first, since the forward to
        // AddAttrPG passes false for retaining the application module.
        oadb.commit();
      } catch (Exception exception)
      {
          throw OAException.wrapperException(exception);
      }
      params.put("DataStoreId", (String)pageContext.getParameter("DataStoreId"));
      params.put("DataStoreName", (String)pageContext.getParameter("DataStoreName"));
      params.put("AttrGpName", (String)pageContext.getParameter("AttrGpName"));
      am.getOADBTransaction().removeTransientValue("NEW_ATTR_GP_COUNT");
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/endeca/webui/AddAttrPG&akRegionApplicationId=0&OAHP=FND_EID_ROOT_MENU&OASF=FND_EID_DATA_DOMAIN", 
                                null, 
                                OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                null, 
                                params, 
                                false, 
                                "RS", 
                                OAWebBeanConstants.IGNORE_MESSAGES);
      
      return;
    }
    
    else if ("delete".equals(pageContext.getParameter("event"))) {
      // Invokes removeAttrGp without a commit, so the removal is saved only by a later Apply; a
      // missing attrGpName parameter throws a NullPointerException that is not caught here.
      String attrGp = (String)pageContext.getParameter("attrGpName").toString(); 
      Serializable parameters[] = new Serializable[]{attrGp}; 
      am.invokeMethod("removeAttrGp", parameters);
    }
  }

}
