/*
 * Backs a screen for managing user-defined dynamic view objects. populateDynamicListVO fills
 * DynamicVOListVO1 from getDynamicViewObjectList, and the user marks rows through SelectFlag.
 * deleteRows, activateRows and deActivateRows then act on the marked rows and persist the list
 * through savePerzDocument, using the root module name held in the transaction value
 * bc4jPerz_rootAmName. Each action returns a message name rather than text. validateSQL checks a
 * query by having the database run it wrapped so that it returns no rows.
 */
package oracle.apps.fnd.framework.personalization.bc4jperz.server;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

// ---------------------------------------------------------------------------
// ---    File: BC4JPerzAMImpl.java
// ---------------------------------------------------------------------------
public class BC4JPerzAMImpl extends OAApplicationModuleImpl
{

    public static final String RCS_ID = "$Header: BC4JPerzAMImpl.java 120.3 2011/05/06 06:40:10 sette noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor
     */
    public BC4JPerzAMImpl()
    {
    }

    /**This method is used to delete user added Dynamic View Objects.Once 
     * this is done, document needs to be saved to reflect the deletion in the DB.
     */
    public String deleteRows()
    {
        OAViewObject voList = (OAViewObject)findViewObject("DynamicVOListVO1");
        // Only rows whose SelectFlag equals Y are acted on; a null or empty result ends the call
        // before anything is removed or saved.
        Row[] selRows = voList.getFilteredRows("SelectFlag", "Y");
        if (selRows == null || selRows.length == 0)
        {
            return "FND_NO_ROWS_SELECTED";
        }

        // Rows leave the view object before the save, so if savePerzDocument reports failure they
        // are already gone from the list in memory and the result is FND_DELETE_ERROR.
        for (Row r : selRows)
        {
            r.removeFromCollection();
        }
        String rootAMPackage = (String)getOADBTransaction().getValue("bc4jPerz_rootAmName");
        // Passes the whole list view object, not just the selected rows, together with the
        // transaction's JDBC connection and the root module name.
        boolean ok = savePerzDocument(getOADBTransaction().getJdbcConnection(), voList, rootAMPackage);
        return ok ? "FND_ROWS_DELETED" : "FND_DELETE_ERROR";
    }

    /**This method is used to activate user added Dynamic View Objects.Once 
     * this is done, document needs to be saved to reflect the activation in the DB.
     */
    public String activateRows()
    {
        OAViewObject voList = (OAViewObject)findViewObject("DynamicVOListVO1");
        Row[] selRows = voList.getFilteredRows("SelectFlag", "Y");
        if (selRows == null || selRows.length == 0)
        {
            return "FND_NO_ROWS_SELECTED";
        }

        // Tracks whether any row actually changed; if every selected row was already active, no
        // save happens and the result is FND_NO_ROWS_SELECTED, the same as for an empty selection.
        boolean procFlag = false;
        for (int i = 0; i < selRows.length; i++)
        {
            if (!"Y".equals(selRows[i].getAttribute("Activated")))
            {
                selRows[i].setAttribute("Activated", "Y");
                // Only changed rows are deselected, so a selected row that was already Y keeps
                // SelectFlag Y.
                selRows[i].setAttribute("SelectFlag", "N");
                procFlag = true;
            }
        }
        if (procFlag)
        {
            String rootAMPackage = (String)getOADBTransaction().getValue("bc4jPerz_rootAmName");
            boolean ok = savePerzDocument(getOADBTransaction().getJdbcConnection(), voList, rootAMPackage);
            return ok ? "FND_ROWS_ENABLED" : "FND_ENABLE_ERROR";
        }
        return "FND_NO_ROWS_SELECTED";
    }

    /**This method is used to deactivate user added Dynamic View Objects.Once 
     * this is done, document needs to be saved to reflect the deactivation in the DB.
     */
    public String deActivateRows()
    {
        OAViewObject voList = (OAViewObject)findViewObject("DynamicVOListVO1");
        Row[] selRows = voList.getFilteredRows("SelectFlag", "Y");
        String rootAMPackage = (String)getOADBTransaction().getValue("bc4jPerz_rootAmName");
        if (selRows == null || selRows.length == 0)
        {
            return "FND_NO_ROWS_SELECTED";
        }
        boolean procFlag = false;
        for (int i = 0; i < selRows.length; i++)
        {
            // A row counts as changed unless Activated is exactly N, so a null Activated value is
            // also switched to N.
            if (!"N".equals(selRows[i].getAttribute("Activated")))
            {
                selRows[i].setAttribute("Activated", "N");
                selRows[i].setAttribute("SelectFlag", "N");
                procFlag = true;
            }
        }
        if (procFlag)
        {
            boolean ok = savePerzDocument(getOADBTransaction().getJdbcConnection(), voList, rootAMPackage);
            return ok ? "FND_ROWS_DISABLED" : "FND_DISBALE_ERROR";
        }
        return "FND_NO_ROWS_SELECTED";
    }

    /**This method is used to populate the VO which renders existing Dynamic View Objects.
     */
    public void populateDynamicListVO(String amName)
    {
        OAViewObject dvo = (OAViewObject)findViewObject("DynamicVOListVO1");
        // Old rows are dropped and the fetch size is set to zero so no rows come from the
        // database; marking the view object prepared lets the rows inserted below stand as its
        // contents.
        dvo.clearCache();
        dvo.setMaxFetchSize(0);
        dvo.setPreparedForExecution(true);
        Row vRow;
        // Each map entry pairs a view instance name with a #-separated string of the query, the
        // Activated flag, the ExecuteQuery flag and optional where-clause parameters.
        HashMap dynamicVOList = getDynamicViewObjectList(getOADBTransaction(), amName);
        if (dynamicVOList != null)
        {
            Iterator it = dynamicVOList.keySet().iterator();
            while (it.hasNext())
            {
                String voInstanceName = (String)it.next();
                String voDetails = (String)dynamicVOList.get(voInstanceName);
                // A value split into three parts, such as a query, Y and N, fills three
                // attributes, and a fourth part fills WhereClauseParams; at least three parts are
                // needed, and a # inside the query text would shift the fields.
                String[] voAttributes = voDetails.split("#");
                vRow = dvo.createRow();
                vRow.setAttribute("ViewInstanceName", voInstanceName);
                vRow.setAttribute("SQLQuery", voAttributes[0]);
                vRow.setAttribute("Activated", voAttributes[1]);
                vRow.setAttribute("ExecuteQuery", voAttributes[2]);
                if (voAttributes.length == 4)
                {
                    vRow.setAttribute("WhereClauseParams", voAttributes[3]);
                }
                dvo.insertRow(vRow);
            }
        }
    }

    /**This method is used to validate  SQL
     */
    public String validateSQL(String sql)
    {
        // The literal Query is Valid is the success result that callers compare against; any other
        // returned string is an error message.
        String ret = "Query is Valid";
        int qLen = sql.length();
        // Queries over 4000 characters are rejected with the FND_INVALID_QUERY_LENGTH message,
        // whose QLEN token carries the actual length, without touching the database.
        if (qLen > 4000)
        {
            ret =
            getOADBTransaction().getMessage("FND", "FND_INVALID_QUERY_LENGTH",
                                            new MessageToken[] { new MessageToken("QLEN", "" + qLen) });
            return ret;
        }

        // Wrapping the text as an inline view with WHERE 1 = 0 makes the database parse and check
        // the query while returning no rows; no bind values are substituted here.
        PreparedStatement stmt =
            getOADBTransaction().createPreparedStatement("SELECT 1 FROM (" + sql + ") WHERE 1 = 0", 1);
        try
        {
            stmt.execute();
        }
        catch (SQLException e)
        {
            writeDiagnostics(this, "Exception while executing query: " + e, OAFwkConstants.EXCEPTION);
            ret = e.getMessage();
        }
        finally
        {
            try
            {
                stmt.close();
            }
            catch (SQLException e)
            {
            }
        }
        return ret;
    }

    public void sampleRootAMImplExportable()
    {
    }

    public void sampleRootAMImplExportable2(String p1)
    {
    }

    public void sampleBC4JPerzAMImplExportable()
    {
    }

    public void sampleBC4JPerzAMImplExportable2(String p1)
    {
    }

    /**Container's getter for WCParamsVO1
     */
    public OAViewObjectImpl getWCParamsVO1()
    {
        return (OAViewObjectImpl)findViewObject("WCParamsVO1");
    }

    /**Container's getter for AttributesVO1
     */
    public OAViewObjectImpl getAttributesVO1()
    {
        return (OAViewObjectImpl)findViewObject("AttributesVO1");
    }

    /**Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args)
    {
        launchTester("oracle.apps.fnd.framework.bc4j.personalization.server", "BC4JPerzAMLocal");
    }
}
