/*
 * Serves the grant summary page: it exposes the grant view objects and keeps render flags in the
 * single row of GrantSummaryPVO. initGrantSummaryPVO creates that row when the view object has
 * none and then resets every flag through the three change handlers. Each handler writes to
 * first(), so initialization has to run before any handler is called. deleteGrant scans
 * GrantResultsVO through a named iterator for the row whose GrantGuid matches the key, removes it
 * and commits the transaction.
 */
package oracle.apps.fnd.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;

// ---------------------------------------------------------------------
// ---    File:  GrantSummaryAMImpl
// ---    Desc:  AppsModuleImpl
// ---------------------------------------------------------------------
public class GrantSummaryAMImpl extends OAApplicationModuleImpl
{

    // Constructor
    public GrantSummaryAMImpl()
    {
    }

    /**
     * Container's getter for GranteeTypesVO
     */
    public OAViewObjectImpl getGranteeTypesVO() {
      return (OAViewObjectImpl)findViewObject("GranteeTypesVO");
    }

      /**
          * Container's getter for SetTypesVO
          */
      public OAViewObjectImpl getSetTypesVO() {
        return (OAViewObjectImpl)findViewObject("SetTypesVO");
      }

    /**
     * Container's getter for GrantResultsVO
     */
    public GrantResultsVOImpl getGrantResultsVO() {
        return (GrantResultsVOImpl)findViewObject("GrantResultsVO");
    }

    /**
     * Initialize grant summary page.
     * Create one row in GrantSummaryPVO.
     */
    public void initGrantSummaryPVO() {
        OAViewObject psvo = (OAViewObject)findViewObject("GrantSummaryPVO");
        if (psvo !=null  ) {
              // Inserting only when no rows are fetched keeps the view object at one row across
              // repeated calls, so first() in the handlers always means the same row.
              if (psvo.getFetchedRowCount() == 0) { //  Insert new row if none exists
                  // A maximum fetch size of zero stops the view object from fetching rows from the
                  // database, leaving only the row created here.
                  psvo.setMaxFetchSize(0);
                  Row row = psvo.createRow();
                  psvo.insertRow(row);
                  OARow tempRow = (OARow)psvo.first();
                  tempRow.setAttribute("RowKey", new oracle.jbo.domain.Number(1));
              }
              // reset to default values
              handleGranteeTypeChangeEvent("");
              handleSetTypeChangeEvent("ANY");
              handleObjTypeChangeEvent("ALL");
        }
    }

    /** handleGranteeTypeChangeEvent
     * according to the change of granteeType,
     * set groupRendered and userRendered.
     */
    public void handleGranteeTypeChangeEvent(String granteeType) {
        OAViewObject vo = (OAViewObject)findViewObject("GrantSummaryPVO");
        // Assumes initGrantSummaryPVO has already created the row.
        OARow voRow = (OARow)vo.first();

        // GLOBAL sets both flags FALSE, GROUP sets only GROUP_RENDERED TRUE, USER sets only
        // USER_RENDERED TRUE, and any other value, including null, sets both FALSE.
        if("GLOBAL".equals(granteeType)){
            voRow.setAttribute("GROUP_RENDERED", Boolean.FALSE);
            voRow.setAttribute("USER_RENDERED", Boolean.FALSE);
        }
        else if ("GROUP".equals(granteeType)) {
            voRow.setAttribute("GROUP_RENDERED", Boolean.TRUE);
            voRow.setAttribute("USER_RENDERED", Boolean.FALSE);
        }
        else if ("USER".equals(granteeType)) {
            voRow.setAttribute("GROUP_RENDERED", Boolean.FALSE);
            voRow.setAttribute("USER_RENDERED", Boolean.TRUE);
        }
        else {
            voRow.setAttribute("GROUP_RENDERED", Boolean.FALSE);
            voRow.setAttribute("USER_RENDERED", Boolean.FALSE);
        }
    }

    /** handleSetTypeChangeEvent
     * according to the change of SetType,
     * set psetRendered and menuRendered.
     */
    public void handleSetTypeChangeEvent(String setType) {
        RowSetIterator itr = null;
        OAViewObject vo = (OAViewObject)findViewObject("GrantSummaryPVO");
        OARow voRow = (OARow)vo.first();
        // Only PSET or MENU sets its own flag to TRUE; any other value, such as the "ANY" used at
        // initialization, sets both to FALSE.
        if ("PSET".equals(setType)) {
            voRow.setAttribute("PSET_RENDERED", Boolean.TRUE);
            voRow.setAttribute("MENU_RENDERED", Boolean.FALSE);
        }
        else if ("MENU".equals(setType)) {
            voRow.setAttribute("MENU_RENDERED", Boolean.TRUE);
            voRow.setAttribute("PSET_RENDERED", Boolean.FALSE);
        }
        else {
            voRow.setAttribute("PSET_RENDERED", Boolean.FALSE);
            voRow.setAttribute("MENU_RENDERED", Boolean.FALSE);
        }
    }

    /** handleObjTypeChangeEvent
     * according to the change of ObjType,
     * set objRendered.
     */
    public void handleObjTypeChangeEvent(String objType) {
        OAViewObject vo = (OAViewObject)findViewObject("GrantSummaryPVO");
        OARow voRow = (OARow)vo.first();
        // Only "SPECIFIC" sets OBJ_RENDERED to TRUE; "ALL" and every other value set it FALSE.
        if ("SPECIFIC".equals(objType))
            voRow.setAttribute("OBJ_RENDERED", Boolean.TRUE);
        else if ("ALL".equals(objType))
            voRow.setAttribute("OBJ_RENDERED", Boolean.FALSE);
        else
            voRow.setAttribute("OBJ_RENDERED", Boolean.FALSE);
    }

    /** deleteGrant
     * delete one grant in search results.
     */
    public void deleteGrant(String rowKeyStrSelected) {
        OAViewObject vo = (OAViewObject)findViewObject("GrantResultsVO");

        //get the grantGuid since we treat it as the recKey
        String grantGuidSelected = rowKeyStrSelected;
        RowSetIterator itr = null;

        // Reusing the iterator named Grnts when it exists avoids creating a new named iterator on
        // each delete.
        itr = vo.findRowSetIterator("Grnts");

        if (itr==null){
            itr = vo.createRowSetIterator("Grnts");
        }

        int grantRowCount = itr.getRowCount();

        oracle.jbo.Row tempRow;
        itr.setRangeStart(0);
        // Starting the range at zero and sizing it to the whole row count lets getRowAtRangeIndex
        // reach every row in the loop.
        itr.setRangeSize(grantRowCount);
        for(int i = 0; i < grantRowCount; i++) {
            tempRow = itr.getRowAtRangeIndex(i);
            // The key is compared with the string form of GrantGuid, so the caller must pass the
            // GUID in that same form.
            String grantGuidTemp = tempRow.getAttribute("GrantGuid").toString();

            if (grantGuidTemp.equals(grantGuidSelected)) {
                /* row marked for deletion in the entity cache */
                tempRow.remove();
                // Only the first matching row is removed; the commit below runs whether or not a
                // match was found.
                break;
            }
        }
        //commit the deletion
        getTransaction().commit();
    }

    public static void main(String[] args)
    {
        // Starts the application module tester for this package using the GrantSearchAMLocal
        // configuration.
        launchTester("oracle.apps.fnd.security.grants.server", /* package name */
                     "GrantSearchAMLocal" /* Configuration Name */);
    }

    public static final String RCS_ID = "$Header: GrantSummaryAMImpl.java 120.0.12020000.4 2013/03/18 10:14:48 nabhosal ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.server");
    /**
     * Container's getter for GrantSummaryPVO
     */
    public OAViewObjectImpl getGrantSummaryPVO() {
        return (OAViewObjectImpl)findViewObject("GrantSummaryPVO");
    }
}
