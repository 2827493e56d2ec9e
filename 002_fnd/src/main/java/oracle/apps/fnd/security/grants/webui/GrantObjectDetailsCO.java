/*
 * Decides which grant detail sections are shown and copies primary key values from the key table
 * back onto the grant. On render it reads the current GrantsVO row. It hides the whole region when
 * ObjectId is -1. It hides the predicate and set sections unless InstanceType is SET, and hides
 * the instance section unless it is INSTANCE. When the type is INSTANCE, it hides the row for each
 * key column that is not defined. On submit with type INSTANCE, it walks PKTableVO in order and
 * writes each row's Value into the matching InstancePk<n>Value attribute of the grant.
 */
package oracle.apps.fnd.security.grants.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/**
 * Controller for the object details region of a grant.
 */
public class GrantObjectDetailsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: GrantObjectDetailsCO.java 120.0 2005/05/07 11:02:51 appldev noship $";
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

    // The current GrantsVO row is required; attributes are read from it with no null check.
    Row currentrow = pageContext.getApplicationModule(webBean).findViewObject("GrantsVO").getCurrentRow();

    // Hide the object details when the object id is -1
    int objectid = ((Number) currentrow.getAttribute("ObjectId")).intValue();
    // A -1 hides the whole region, but processing continues, so the child sections below still
    // have their rendered flags set.
    if (objectid == -1)
    {
        webBean.setRendered(false);
    }

    // Check to see if global, instance set, or instance was selected
    // since each selection requires different data contexts
    OADefaultSingleColumnBean predicateregion;
    OADefaultSingleColumnBean instanceregion;
    String instType = (String) currentrow.getAttribute("InstanceType");
    // For GLOBAL, INSTANCE or a null type, both sections are hidden. The found beans are cast and
    // used without a null check, so PredicateRN and SetDetailsRN must exist under this region.
    if (!"SET".equals(instType))
    {
      // Both lookups search the whole subtree of this region, not only its direct children.
      predicateregion = (OADefaultSingleColumnBean) webBean.findIndexedChildRecursive("PredicateRN");
      // instanceregion first holds SetDetailsRN here and is reused for InstanceDetailsRN below.
      instanceregion  = (OADefaultSingleColumnBean) webBean.findIndexedChildRecursive("SetDetailsRN");
      predicateregion.setRendered(false);
      instanceregion.setRendered(false);
    }

    // Get the instance region to hide if not viewing an INST
    // if it is hidden, no need to hide the individual rows
    if (!"INSTANCE".equals(instType))
    {
        // InstanceDetailsRN is also used without a null check, so it must exist whenever the type
        // is not INSTANCE.
        instanceregion = (OADefaultSingleColumnBean) webBean.findIndexedChildRecursive("InstanceDetailsRN");
        instanceregion.setRendered(false);
    }
    else // we have instances so hide the PK rows as necessary. (No need to hide if no instances)
    {
        // Rows are only hidden one by one when the instance section itself is shown.
        hidePKRows(currentrow, webBean);
    }
  } // end processRequest


  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // The copy runs only for the INSTANCE type; for any other type the grant's InstancePk values
    // are left unchanged.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Get the current Row from the GrantsVO
    Row currentrow = am.findViewObject("GrantsVO").getCurrentRow();

    // Only want instance if user selected instance types
    if ("INSTANCE".equals((String) currentrow.getAttribute("InstanceType")))
    {

        // Get the VO backing the primary key table
        OAViewObject pkTableVO = (OAViewObject) am.findViewObject("PKTableVO");

        // Reset the VO so iteration starts before the first row
        pkTableVO.reset();

        // The counter i numbers the table rows by position, starting at 1, so the table's row
        // order decides which key receives which value.
        Row pkrow = null;
        int i=1;
        // A null Value is written through as null, which replaces any value already stored for
        // that key.
        String pkValue = "";

        // loop thru all the rows and copy their values to the grant
        while(pkTableVO.hasNext())
        {
            // get the next row from the VO
            pkrow = pkTableVO.next();

            // the row may be null -- if so just ignore it
            if(pkrow != null)
            {
                // get the pk value
                pkValue = (String) pkrow.getAttribute("Value");

                // set the PK value for this grants value
                (currentrow).setAttribute("InstancePk"+i+"Value", pkValue);
            }
            // The counter advances even for a null row, so later rows keep their positions. With
            // three rows, InstancePk1Value to InstancePk3Value are written, and a null second row
            // leaves InstancePk2Value untouched.
            i++;

        } // end while there is a next row


    } // we are setting PK information
  } // end processFormRequest


  /* Hide the rows that do not have PK information */
  private void hidePKRows(Row currentrow, OAWebBean webBean)
  {
    // A null column name means that key slot is not defined for this grant. The same five
    // attributes decide which rows GrantInstanceTypesCO seeds into the table.
    String pk1ColumnName = (String) currentrow.getAttribute("Pk1ColumnName");
    String pk2ColumnName = (String) currentrow.getAttribute("Pk2ColumnName");
    String pk3ColumnName = (String) currentrow.getAttribute("Pk3ColumnName");
    String pk4ColumnName = (String) currentrow.getAttribute("Pk4ColumnName");
    String pk5ColumnName = (String) currentrow.getAttribute("Pk5ColumnName");

    // Hide the row layout of each primary key that is not defined
    OARowLayoutBean rowlayout;

    // Each slot is checked separately, so undefined keys in the middle are hidden too. A missing
    // PKnRow bean is skipped rather than treated as an error.
    if (pk1ColumnName == null)
    {
        rowlayout = (OARowLayoutBean) webBean.findIndexedChildRecursive("PK1Row");
        if (rowlayout != null)
        {
           rowlayout.setRendered(false);
        }
    } // pk1 is null

    if (pk2ColumnName == null)
    {
        rowlayout = (OARowLayoutBean) webBean.findIndexedChildRecursive("PK2Row");
        if (rowlayout != null)
        {
           rowlayout.setRendered(false);
        }
    } // pk2 is null

    if (pk3ColumnName == null)
    {
        rowlayout = (OARowLayoutBean) webBean.findIndexedChildRecursive("PK3Row");
        if (rowlayout != null)
        {
           rowlayout.setRendered(false);
        }
    } // pk3 is null

    if (pk4ColumnName == null)
    {
        rowlayout = (OARowLayoutBean) webBean.findIndexedChildRecursive("PK4Row");
        if (rowlayout != null)
        {
           rowlayout.setRendered(false);
        }
    } // pk4 is null

    if (pk5ColumnName == null)
    {
        rowlayout = (OARowLayoutBean) webBean.findIndexedChildRecursive("PK5Row");
        if (rowlayout != null)
        {
           rowlayout.setRendered(false);
        }
    } // pk5 is null
  } // end hidePKRows()

} // end GrantObjectDetailsCO
