/*
 * Fills and guards the subscription parameter table backed by SubscriptionParametersVO. For a
 * fresh subscription it makes sure one blank row exists. When editing or returning from the
 * dialog, it rebuilds rows from the space-separated Parameters value that the send and receive
 * controllers put on the page context. At customization levels C and L it then disables every row
 * and both inputs unless the user is DATAMERGE. The add-another-row footer is attached except in
 * that locked case, and the delete button runs the VO's deleteRows.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAddTableRowBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.jbo.Row;

// --------------------------------------------------------------------------
/**
 * This class handles the Parameter input/output in the Subscription Page
 */
// --------------------------------------------------------------------------
public class BesSubscriptionParamCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: BesSubscriptionParamCO.java 120.2 2008/03/14 17:29:29 devtwo ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");


  // --------------------------------------------------------------------------
  /**
   * Procedure to handle Page Layout requests
   */
  // --------------------------------------------------------------------------
  public void  processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Only the locked C/L branch clears this flag.
    boolean addAnotherRow = true; // set to true by default

    // Set table width to 95% of the screen
    OATableBean table = (OATableBean)(webBean.findIndexedChildRecursive("WfNestedTableRegion"));
    table.setWidth("95%");

    // This is the same state test the subscription controllers use, so both branches agree on
    // new-entry versus edit.
    if (!BesCreateSubscriptionCO.isStateUpdatable(pageContext) &&
         !BesCreateSubscriptionCO.cameFromDialogPage(pageContext))
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      OAViewObject vo = (OAViewObject)am.findViewObject("SubscriptionParametersVO");
      Row currentRow = vo.first();
      // A blank row is added only when the VO has no first row, so an empty VO always shows one
      // editable line.
      if (currentRow == null)
      {
        vo.executeQuery();
        Row newRow = vo.createRow();
        vo.insertRow(newRow);
      }
    }
    else
    {
      String Parameters = pageContext.getParameter("Parameters");

      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      OAViewObject vo = (OAViewObject)am.findViewObject("SubscriptionParametersVO");
      // The query runs before the parsed rows are inserted; the table then shows the stored rows
      // plus those rebuilt from the string.
      vo.executeQuery();
      if (Parameters != null)
      {
        // Parameters are space separated name=value pairs
        StringTokenizer stringTokenizer = new StringTokenizer(Parameters, " ");
        Row newRow = null;
        while (stringTokenizer.hasMoreTokens())
        {
          // Example: "A=1 B" gives rows (A, "1") and (B, ""). "=5" gives name "5" with an empty
          // value. "K=a=b" keeps "a" as the value.
          StringTokenizer innerStringTokenizer = new StringTokenizer(stringTokenizer.nextToken(), "=");
          newRow = vo.createRow();
          String name = innerStringTokenizer.nextToken();
          newRow.setAttribute("Name", name);
          String value = "";
          // A name with no "=" part keeps the empty-string value.
          if (innerStringTokenizer.hasMoreTokens()) value = innerStringTokenizer.nextToken();
          if (value == null)  value = "";
          newRow.setAttribute("Value", value);
          vo.insertRow(newRow);
        }
      }

      // Lock the table and the add another row button
      // if the customization level is C or L.
      boolean isDMUser = "DATAMERGE".equalsIgnoreCase(
        pageContext.getApplicationModule(webBean).getOADBTransaction().getUserName());

      OAViewObject mainView =
        (OAViewObject)pageContext.getApplicationModule(webBean).
        findViewObject("CreateSubscriptionVO");

      OARow mainRow = null;
      // The customization level comes from the first CreateSubscriptionVO row and defaults to U
      // when that VO is empty.
      if (mainView.getRowCount() > 0) mainRow = (OARow)mainView.first();

      String custLevel = "U";
      if (mainRow != null)
      {
        custLevel = (String)mainRow.getAttribute("CustLevel");
      }

      // Example: with level "C" and a user other than DATAMERGE, every row gets DisableFlag "Y",
      // both inputs become read-only and no footer is added.
      if (!isDMUser && ("C".equals(custLevel) || "L".equals(custLevel)))
      {
        // Disable all rows of the table
        vo.reset();
        // reset places the cursor before the first row, so the next calls below visit exactly
        // getRowCount rows from the start.
        int count = vo.getRowCount();

        for (int i=0; i<count; i++)
        {
          OARow row = (OARow)vo.next();
          row.setAttribute("DisableFlag", "Y");
        }

        // Disable the parameter input items.
        String[] txtFldIds = {"WfParamName", "WfParamValue"};

        for(int i=0; i<txtFldIds.length; i++)
        {
          OAMessageTextInputBean txtFld = (OAMessageTextInputBean)
            (webBean.findIndexedChildRecursive(txtFldIds[i]));
          txtFld.setReadOnly(true);
        }

        // user is NOT a datamerge user AND custLevel is either C or L
        // so do not add the add another row button
        addAnotherRow = false;
      }

      // Row selection is bound to each row's DisableFlag in every edit-case render, locked or not.
      table.setSelectionDisabledBindingAttr("DisableFlag");
    }

    if (addAnotherRow)
    {
      // The add-another-row footer is created through the bean factory and labelled with the
      // FND_ADD_ANOTHER_ROW_BUTTON message; setInsertable lets the table accept the new rows.
      OAAddTableRowBean addBean = (OAAddTableRowBean)
        pageContext.
          getWebBeanFactory().
            createWebBean(pageContext, "ADD_TABLE_ROW_BEAN");

      addBean.setText(pageContext.getMessage("FND", "FND_ADD_ANOTHER_ROW_BUTTON", null));
      table.setInsertable(true);
      table.setColumnFooter(addBean);
    }
  }

  // --------------------------------------------------------------------------
  /**
   * Procedure to handle Form Submit requests
   */
  // --------------------------------------------------------------------------
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Rows are deleted only when WfDelButton submitted the form; which rows go is decided by the
    // VO's deleteRows, called with no arguments.
    if (pageContext.getParameter("WfDelButton") != null)
    {
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
      OAViewObject vo = (OAViewObject)am.findViewObject("SubscriptionParametersVO");
      vo.invokeMethod("deleteRows");
    }
  }
}
