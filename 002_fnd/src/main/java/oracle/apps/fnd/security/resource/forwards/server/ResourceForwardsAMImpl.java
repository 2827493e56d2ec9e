/*
 * Manages forward rules, each a Source and Destination pair. Rules are edited as in-memory rows of
 * RuleVO1, checked by validateRules against each other and against FND_WEB_RESOURCE_FORWARDS, then
 * copied into new ServerForwardsVO1 rows for one application short name, committed, and followed
 * by a PL/SQL cache invalidation. createRulesWithAppShortName does no duplicate checking itself,
 * so duplicate detection rests on validateRules running first. Existing rules change through
 * updateRule, which calls a PL/SQL UPDATE_ROW that commits on the same JDBC connection.
 * createNewRule and deleteSelectedRows keep the editable list from becoming empty.
 */
package oracle.apps.fnd.security.resource.forwards.server;

import com.sun.java.util.collections.ArrayList;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.DBTransactionImpl;

public class ResourceForwardsAMImpl extends OAApplicationModuleImpl {

    /**
     * This is the default constructor.
     */
    public ResourceForwardsAMImpl() {
    }

    /**
     * Clears only the row cache of ServerForwardsVO1; unlike invalidateCache, it calls no database
     * package.
     */
    public void clearCache() {
        ServerForwardsVOImpl serverForwardsVO = getServerForwardsVO1();
        serverForwardsVO.clearCache();
    }

    public void createNewRule() {
        RuleVOImpl vo = getRuleVO1();
        Row row = vo.createRow();
        // Inserting at getRowCountInRange places the new row after the last row of the current
        // range.
        vo.insertRowAtRangeIndex(vo.getRowCountInRange(), row);
        
        // Starting at "N" keeps the new row out of deleteSelectedRows, which removes only rows
        // marked "Y".
        row.setAttribute("Selection", "N");
        // STATUS_INITIALIZED keeps the blank row out of the transaction's pending changes until
        // one of its attributes is set, so an untouched row is not posted on commit.
        row.setNewRowState(Row.STATUS_INITIALIZED);
    }

    public void createRulesWithAppShortName(String appShortName) {
        RuleVOImpl ruleVO = getRuleVO1();

        // Only rows in the current range are copied; each becomes one ServerForwardsVO1 row.
        Row rows[] = ruleVO.getAllRowsInRange();

        ServerForwardsVOImpl serverForwardsVO = getServerForwardsVO1();

        for (Row row : rows) {
            ServerForwardsVORowImpl serverForwardsVORow = (ServerForwardsVORowImpl) serverForwardsVO.createRow();
            serverForwardsVORow.setApplicationShortName(appShortName);
            // Trimming matches the values validateRules checked; a null Source or Destination
            // throws NullPointerException here.
            serverForwardsVORow.setForwardFrom(((String) row.getAttribute("Source")).trim());
            serverForwardsVORow.setForwardTo(((String) row.getAttribute("Destination")).trim());
            serverForwardsVORow.setIsEnabled((String) row.getAttribute("Enabled"));
            // Creation and update dates both come from the database clock, and the user and login
            // ids from the current transaction.
            serverForwardsVORow.setLastUpdateDate(getOADBTransaction().getCurrentDBDate());
            serverForwardsVORow.setCreationDate(getOADBTransaction().getCurrentDBDate());
            serverForwardsVORow.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
            serverForwardsVORow.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
            serverForwardsVORow.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getLoginId()));
            serverForwardsVO.insertRow(serverForwardsVORow);
        }

        // All new rows post in one commit; if it throws, invalidateCache is not reached.
        getTransaction().commit();
        invalidateCache();
    }

    /**
     * Runs FND_WEB_RESOURCE_PKG.InvalidateCache in a block that also commits. A SQLException is
     * printed and swallowed, so callers never see a failure; the finally closes the statement even
     * when execute throws.
     */
    private void invalidateCache() {
        String cacheStatement = "BEGIN FND_WEB_RESOURCE_PKG.InvalidateCache; COMMIT; END;";
        Connection conn = getOADBTransaction().getJdbcConnection();
        try {
            CallableStatement cstmt = null;
            try {
                cstmt = conn.prepareCall(cacheStatement);
                cstmt.execute();
            } finally {
                if (null != cstmt)
                    cstmt.close();
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
    }

    public void validateRules() throws OAAttrValException {
        // check if the rule already exists in our list.
        
        // construct a map to keep track of combination of source and destination combination.
        Map<String, Map<String,String>> ruleMap = new HashMap<String, Map<String,String>> ();
        
        // get all the records in the range and put them in the hashmap. If the same rule already exists in the hashmap,
        // display an accumulated error message
        // on the row in error.
        RuleVOImpl ruleVO = getRuleVO1();
        // set the maxfetchsize to the number of rows in the result.
        ruleVO.setMaxFetchSize(ruleVO.getRowCount());
        
        // With the fetch size set to the full row count, this array holds the rows to check.
        Row rows[] = getRuleVO1().getAllRowsInRange();
        // Errors are collected so every faulty row is reported in one bundled exception, not just
        // the first.
        ArrayList OAExceptions = new ArrayList();
        for (int index = 0; index < rows.length; index++) {

            String sourceAttr = ((String) rows[index].getAttribute("Source")).trim();
            String destAttr = ((String) rows[index].getAttribute("Destination")).trim();
            // Example: rows ("/a ", "/b") and ("/a", "/b") both trim to key "/a/b", so the second
            // row is flagged without a database query; only the first occurrence reaches
            // ruleExists.
            if (ruleMap.containsKey(sourceAttr + destAttr)) {
                // One exception per attribute so both the Source and Destination fields of the row
                // are marked in error.
                OAExceptions.add(new OAAttrValException(111, ruleVO.getName(),
                                                         rows[index].getKey(), "Source", sourceAttr, null,
                                                         null));
                OAExceptions.add(new OAAttrValException(111, ruleVO.getName(),
                                                         rows[index].getKey(), "Destination", destAttr, null,
                                                         null));
            } else {
                // Only keys matter; the stored value is null.
                ruleMap.put(sourceAttr + destAttr, null);
                // check if the rule with the source and destination combination already exists.
                if (ruleExists(sourceAttr, destAttr)) {
                    OAExceptions.add(new OAAttrValException(111, ruleVO.getName(),
                                                             rows[index].getKey(), "Source", sourceAttr, null,
                                                             null));
                    OAExceptions.add(new OAAttrValException(111, ruleVO.getName(),
                                                             rows[index].getKey(), "Destination", destAttr, null,
                                                             null));
                }
            }
        }
        
        // raiseBundledOAAttrValException throws, so the method returns normally only when no row
        // failed.
        if (OAExceptions.size() != 0) {
            OAAttrValException.raiseBundledOAAttrValException(OAExceptions);
        }
        
    }
    
    /**
     * Returns true if FND_WEB_RESOURCE_FORWARDS has at least one row with exactly this pair,
     * whatever its application short name; no trimming is done here.
     */
    private boolean ruleExists(String sourceAttr, String destAttr){

        DBTransactionImpl sqlTxn = (DBTransactionImpl) this.getDBTransaction();

        String queryStmt = "select 'duplicate record' from FND_WEB_RESOURCE_FORWARDS where forward_from = :1 and forward_to = :2";
        // A throwaway query view object with :1 and :2 bound below; the finally removes it even
        // when hasNext throws.
        ViewObject vo = sqlTxn.createViewObjectFromQueryStmt(queryStmt);
        vo.setWhereClauseParam(0, sourceAttr);
        vo.setWhereClauseParam(1, destAttr);
        
        try {
            return vo.hasNext();
        } finally {
            vo.remove();
        }
    }
    
    /**
     * Removes the rows with Selection "Y" from RuleVO1 only; nothing is committed.
     */
    public void deleteSelectedRows()
    {
        OAViewObject ruleVO = getRuleVO1();      
        // Get an array of all those rows which are selected i.e. Selection = Y and then remove
        // them from the list. We do not commit this.
         
        Row[] selRows = ruleVO.getFilteredRows("Selection","Y");
        if(selRows != null){
            Row row = null;
            for(int i=0; i< selRows.length; i++){
                row = selRows[i];
                row.remove();
            }
        }
  
        // If the list is now empty, a blank row is added so the user always has one row to edit.
        if(ruleVO.getRowCount() == 0)
        {
            this.createNewRule();            
        }
    }
    
    /**
     * The existence check is skipped when the pair is unchanged, since the row itself would match.
     * Example: ("/x","/y") changed to ("/x","/z") updates only if ruleExists("/x","/z") is false;
     * otherwise IllegalArgumentException is thrown.
     */
    public void updateRule(String appShortName, String forwardFrom, String newForwardFrom, String forwardTo,
                           String newForwardTo, String enabledFlag) throws Exception {

        // if the source or destination are changed then we should check if the new values exist in the database.
        // if not, then go further otherwise throw an error that the record exists.

        if ((forwardFrom.equals(newForwardFrom) && forwardTo.equals(newForwardTo)) ||
            !ruleExists(newForwardFrom, newForwardTo)) {
            // The block commits on the transaction's JDBC connection, so the update is permanent
            // as soon as it runs.
            String updateStmt =
                "begin FND_WEB_RESOURCE_FORWARDS_PKG.UPDATE_ROW(P_APPLICATION_SHORT_NAME => :1, " +
                "P_FORWARD_FROM => :2, " + "P_FORWARD_TO => :3, " + "P_NEW_FORWARD_FROM => :4," +
                "P_NEW_FORWARD_TO => :5, " + "P_ENABLED_FLAG => :6, " + "P_LAST_UPDATED_BY => :7," +
                "P_LAST_UPDATE_LOGIN => :8); commit; end;";

            Connection conn = this.getOADBTransaction().getJdbcConnection();
            PreparedStatement pStmt = null;
            try {
                try {
                    // set the values in the prepared statement.
                    pStmt = conn.prepareStatement(updateStmt);
                    pStmt.setString(1, appShortName);
                    pStmt.setString(2, forwardFrom);
                    pStmt.setString(3, forwardTo);
                    pStmt.setString(4, newForwardFrom);
                    pStmt.setString(5, newForwardTo);
                    pStmt.setString(6, enabledFlag);
                    pStmt.setInt(7, new Integer(getOADBTransaction().getUserId()));
                    pStmt.setInt(8, new Integer(getOADBTransaction().getLoginId()));

                    pStmt.executeQuery();
                } finally {
                    if (pStmt != null)
                        pStmt.close();
                }
            } catch (SQLException sqle) {
                // SQL errors surface to the caller wrapped in an OAException.
                throw OAException.wrapperException(sqle);
            }
        } else {
            throw new IllegalArgumentException("Row Already Exists.");
        }
    }

  /**
   * 
   *  Sample main for debugging Business Components code using the tester.
   */  
    public static void main(String[] args) {
        // Starts the Business Components tester with the ResourceForwardsAMLocal configuration.
        launchTester("oracle.apps.fnd.security.resource.forwards.server",
                     /* configuration name */
                     "ResourceForwardsAMLocal");
    }

  public ProductNamePVOImpl getProductNamePVO1() {
    return (ProductNamePVOImpl)findViewObject("ProductNamePVO1");
  }

  public ResFwdEnabledFilterPVOImpl getResFwdEnabledFilterPVO1() {
    return (ResFwdEnabledFilterPVOImpl)findViewObject("ResFwdEnabledFilterPVO1");
  }


  public void sampleResourceForwardsAMImplExportable()
  {
  }

  public void sampleResourceForwardsAMImplExportable2(String value)
  {
  }

  /**
   * RuleVO1 and ServerForwardsVO1 are the instance names the rule methods above depend on.
   */
  public RuleVOImpl getRuleVO1()
  {
    return (RuleVOImpl)findViewObject("RuleVO1");
  }

  public ServerForwardsVOImpl getServerForwardsVO1()
  {
    return (ServerForwardsVOImpl)findViewObject("ServerForwardsVO1");
  }

    public static final String  RCS_ID = "$Header: ResourceForwardsAMImpl.java 120.0.12020000.6 2020/06/01 13:58:07 devuser noship $";
    /**
     * Evaluated once at class initialisation, registering the header string with VersionInfo under
     * this package's name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, ResourceForwardsAMImpl.class.getPackage().getName());
}
