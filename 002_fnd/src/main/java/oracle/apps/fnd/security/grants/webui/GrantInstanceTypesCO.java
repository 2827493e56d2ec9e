/*
 * Keeps a grant's instance-type choice (global, instance set or single instance) in step with the
 * data each choice uses. Every render, and every submit carrying an instanceTypeChange event, asks
 * the application module to run handleInstanceTypeChangeEvent. Each submit then reads InstanceType
 * from the current GrantsVO row and invokes clearDataContext, clearInstance or clearInstanceSet to
 * match it. For INSTANCE it also seeds PKTableVO with one row per defined primary key column.
 * GrantsVO must have a current row, because its attributes are read with no null check.
 */
package oracle.apps.fnd.security.grants.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;

/**
 * Controller for choosing the instance type of a grant.
 */
public class GrantInstanceTypesCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: GrantInstanceTypesCO.java 120.0 2005/05/07 11:02:50 appldev noship $";
  /**
   * recordClassVersion runs once, when the class is initialised, and its result is held in this
   * constant.
   */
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

    // Application module methods are called by name through invokeMethod, so every name used here
    // must match a method exposed by the module.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // This runs on every render, not only after a change, so the first display gets the same
    // preparation as an instanceTypeChange event.
    am.invokeMethod("handleInstanceTypeChangeEvent");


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

    // Get the current Row from the GrantsVO
    Row currentrow = am.findViewObject("GrantsVO").getCurrentRow();

    // If the user has changed the instance type, let the application module
    // handle the change.
    if("instanceTypeChange".equals(pageContext.getParameter("event")))
    {
      // The event parameter is compared exactly, so any other event value skips this step and goes
      // straight to the type checks below.
      am.invokeMethod("handleInstanceTypeChangeEvent");
    } // User changed instance


    // Check to see if global, instance set, or instance was selected
    // since each selection requires different data contexts
    String instType = (String) currentrow.getAttribute("InstanceType");
    // At most one branch runs. A null or unrecognised InstanceType invokes nothing and seeds no
    // table.
    if ("GLOBAL".equals(instType))
    {
      am.invokeMethod("clearDataContext");
    }
    else if ("SET".equals(instType))
    {
      am.invokeMethod("clearInstance");
    }
    else if ("INSTANCE".equals(instType))
    {
      // Only the INSTANCE branch fills the key table; GLOBAL and SET leave PKTableVO as it is.
      am.invokeMethod("clearInstanceSet");
      // Prepopulate the table with one row per defined primary key
      populatePKTable(pageContext, webBean);
    }
  } // end processFormRequest


  /* Populate the primary key table with one row for each
   * primary key column defined on the current grant.
   */
private void populatePKTable(OAPageContext pageContext, OAWebBean webBean)
{
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Get the current Row from the GrantsVO
    Row currentrow = am.findViewObject("GrantsVO").getCurrentRow();

    // Get the VO backing the primary key table
    OAViewObject pkTableVO = (OAViewObject) am.findViewObject("PKTableVO");

    // Both strings are overwritten on every pass before they are read, so their starting values
    // never reach a row.
    String pkColumnName = "";
    String pkValue = "";
    // We handle a maximum of 5 primary keys.
    int i=5;

    // Populate data only if no rows are set in the view object
    if (pkTableVO.getFetchedRowCount() == 0)
    {
        // set the max fetch size to 0 so no rows are fetched from the database
        pkTableVO.setMaxFetchSize(0);

        // Walk the primary keys from the last to the first and add a row
        // for each one that has a column name.
        while(i > 0)
        {
            // The attribute name is built from the counter: for i=3 this reads Pk3ColumnName, and
            // below InstancePk3Value. Each of the five slots is checked on its own, so gaps are
            // allowed: with only Pk1 and Pk3 defined, exactly two rows are created.
            pkColumnName = (String) currentrow.getAttribute("Pk"+i+"ColumnName");

            if (pkColumnName != null)
            {
                // The row is inserted into the view object before its attributes are set, so the
                // table holds it even when no value is copied.
                Row pkVORow = pkTableVO.createRow();
                pkTableVO.insertRow(pkVORow);
                pkVORow.setAttribute("PrimaryKey", pkColumnName);

                pkValue = (String) currentrow.getAttribute("InstancePk"+i+"Value");
                // A null or empty stored value leaves Value unset, so the row shows only the key's
                // column name.
                if (pkValue != null && !"".equals(pkValue))
                {
                    pkVORow.setAttribute("Value", pkValue);
                }
            } //End if Pk column name is not null

            // The loop stops after i=1, so exactly five slots are examined. Because the
            // fetched-row check guards the whole loop, later submits do not add duplicate rows.
            i--;
        } // end while i not 0
    } // end view object rowcount is 0
 } // end populatePKTable
} // end GrantInstanceTypesCO
