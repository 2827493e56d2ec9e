package oracle.apps.fnd.etrm.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jdbc.OracleCallableStatement;

public class FNDEtrmRootAMImpl extends OAApplicationModuleImpl   {
    public static final String RCS_ID = "$Header: FNDEtrmRootAMImpl.java 120.0.12020000.10 2022/01/28 11:49:36 devuser2 noship $";
    /**
     * Static initialisation registers this class's header string with VersionInfo when the class
     * loads.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public FNDEtrmRootAMImpl() {
    }

   /**###########################################################################
    *
    * Method Name:         initSearchResultsTable()
    * Parameters:          None
    * Return Value:        void
    * Description:         This Method inserts a new
    *                      row in SearchResultsRenderVO, SearchResultsRenderVO will
    *                      control the Messages and table rendering on Search Results page.
    */


    public void initSearchResultsTable() {


        // get VO for Search controller
        OAViewObject searchResultsRenderVo = (OAViewObject)getSearchResultsRenderVO1();
        // A max fetch size of 0 stops this transient render view object from querying the
        // database. Its rows come only from inserts made here.
        if (searchResultsRenderVo.getFetchedRowCount() == 0) {
            searchResultsRenderVo.setMaxFetchSize(0);
        }
        // A row is inserted even when one was already fetched. The flags start all FALSE: no
        // error, no empty-results message, and the results region hidden.
        Row newRow = searchResultsRenderVo.createRow();

        newRow.setAttribute("errMsg", Boolean.FALSE);
        newRow.setAttribute("NoResults", Boolean.FALSE);
        newRow.setAttribute("ResultsRNRender", Boolean.FALSE); // Hide the Results

        searchResultsRenderVo.insertRow(newRow);

    } // end method initSearchResultsTable

   /**###########################################################################
    *
    * Method Name:         performFreeTextSearch()
    * Parameters:          String ; textToMatch
    * Return Value:        void
    * Description:         This Method perform Free text Search
    */



    public void performFreeTextSearch(String textToMatch) {

        StringBuffer sbSetSqlWhere;
        Row currRow;

        sbSetSqlWhere = new StringBuffer();

        // Get VO for search Control
        OAViewObject searchResultsRenderVo1   = (OAViewObject)getSearchResultsRenderVO1();


        // The control row is created only when the fetched row count is 0, so repeated searches
        // keep reusing a single row.
        if (searchResultsRenderVo1.getFetchedRowCount() == 0) {
            // The transient row does not exist
            searchResultsRenderVo1.setMaxFetchSize(0); // To prevent DB from being hit
            Row newRow = searchResultsRenderVo1.createRow();

            newRow.setAttribute("errMsg", Boolean.FALSE);
            newRow.setAttribute("NoResults", Boolean.FALSE);
            newRow.setAttribute("ResultsRNRender", Boolean.FALSE); // This is Default hide the result region

           searchResultsRenderVo1.insertRow(newRow);
        }

        // Get the current row of the SearchResultsRenderVO1
        currRow = searchResultsRenderVo1.getCurrentRow();

        // Check to see if the Search text has atleast 3 characters
        if (currRow != null) {
            // textToMatch must be non-null. Length is checked after trim, so " ab " counts as 2
            // and sets the error flag, while the untrimmed value is what gets bound below. With no
            // current row, none of this runs.
            if (textToMatch.trim().length() < 3) {
                // Set attr to display err msg
                currRow.setAttribute("errMsg", Boolean.TRUE);
                // Both result flags are cleared so the error message is the only thing shown.
                currRow.setAttribute("ResultsRNRender", Boolean.FALSE);
                currRow.setAttribute("NoResults", Boolean.FALSE);
            } else {

                // Anonymous PL/SQL block with one positional bind. The search text is passed as a
                // parameter, never concatenated into the SQL.
                sbSetSqlWhere.append (" BEGIN ");
                sbSetSqlWhere.append(" fnd_etrm_util.search(:1);");
                sbSetSqlWhere.append(" END; ");

                OADBTransaction dbTxn =  (OADBTransaction)getTransaction();
                OracleCallableStatement callableStatement = (OracleCallableStatement)dbTxn.createCallableStatement(sbSetSqlWhere.toString(),OADBTransaction.DEFAULT);



                try {
                    callableStatement.setString(1, textToMatch);

                    callableStatement.execute();
                    callableStatement.close();


                } catch (SQLException exp) {
                    // On failure the method stops here, so SearchResultsVO1 is not re-queried and
                    // the flags keep their previous values.
                    throw new OAException("Error in db connection" , OAException.INFORMATION);
                }

                // This query runs after the procedure call on the same transaction, so it sees
                // whatever state that call left.
                OAViewObject searchResultsVo1 = (OAViewObject)getSearchResultsVO1();

                // Execute SearchResultsVO with the existing where clause
                searchResultsVo1.executeQuery();
                currRow.setAttribute("errMsg", Boolean.FALSE);

                // After a search that reaches the query, exactly one of ResultsRNRender and
                // NoResults ends TRUE.
                if (searchResultsVo1.hasNext()) {
                    currRow.setAttribute("ResultsRNRender", Boolean.TRUE); // Show the Results
                    currRow.setAttribute("NoResults", Boolean.FALSE);
                } else {
                    currRow.setAttribute("ResultsRNRender", Boolean.FALSE); // Hide the Results Region
                    currRow.setAttribute("NoResults", Boolean.TRUE); // Show no results messasge
                }
            }
        }
    } // End Method performFreeTextSearch()




   /**###################################################################
    *
    * Method Name:         getSearchResultsRenderVO1()
    * Return Value:        SearchResultsRenderVOImpl
    * Description:         Container's getter for SearchResultsRenderVO1
    */

    public SearchResultsRenderVOImpl getSearchResultsRenderVO1() {
        return (SearchResultsRenderVOImpl)findViewObject("SearchResultsRenderVO1");
    }


    public void sampleEtrmRootAMImplExportable() {

    }

    public void sampleEtrmRootAMImplExportable2(String eve) {
    }

    public void sampleeTRMAMImplExportable() {
    }

    public void sampleeTRMAMImplExportable2(String eve) {
    }

    public void sampleFNDEtrmRootAMImplExportable() {
    }

    public void sampleFNDEtrmRootAMImplExportable2(String eve) {
    }

  /**
   * Sample main for debugging Business Components code using the tester.
   */

  public static void main(String[] args) {

    launchTester("oracle.apps.fnd.etrm.server",
     "FNDEtrmRootAMLocal");
  }

    /**Container's getter for SearchResultsVO1
     */
    public SearchResultsVOImpl getSearchResultsVO1() {
        return (SearchResultsVOImpl)findViewObject("SearchResultsVO1");
    }

    /**Container's getter for ProductsListVO1
     */
    public ProductsListVOImpl getProductsListVO1() {
        return (ProductsListVOImpl)findViewObject("ProductsListVO1");
    }

    /**Container's getter for ObjectListVO1
     */
    public ObjectListVOImpl getObjectListVO1() {
        return (ObjectListVOImpl)findViewObject("ObjectListVO1");
    }

    /**Container's getter for ObjectListVO2
     */
    public ObjectListVOImpl getObjectListVO2() {
        return (ObjectListVOImpl)findViewObject("ObjectListVO2");
    }

    /**Container's getter for ProductObjListVL1
     */
    public ViewLinkImpl getProductObjListVL1() {
        return (ViewLinkImpl)findViewLink("ProductObjListVL1");
    }

    /**Container's getter for FndSearchResultsVO1
     */
    public FndSearchResultsVOImpl getFndSearchResultsVO1() {
        return (FndSearchResultsVOImpl)findViewObject("FndSearchResultsVO1");
    }

    /**Container's getter for FndSearchResultsRenderVO1
     */
    public FndSearchResultsRenderVOImpl getFndSearchResultsRenderVO1() {
        return (FndSearchResultsRenderVOImpl)findViewObject("FndSearchResultsRenderVO1");
    }

    /**Container's getter for ApplicationListLovVO1
     */
    public ApplicationListLovVOImpl getApplicationListLovVO1() {
        return (ApplicationListLovVOImpl)findViewObject("ApplicationListLovVO1");
    }

    /**Container's getter for ProductsListVO2
     */
    public ProductsListVOImpl getProductsListVO2() {
        return (ProductsListVOImpl)findViewObject("ProductsListVO2");
    }

    /**Container's getter for ProductObjListVL2
     */
    public ViewLinkImpl getProductObjListVL2() {
        return (ViewLinkImpl)findViewLink("ProductObjListVL2");
    }

    /**Container's getter for ObjectListVO5
     */
    public ObjectListVOImpl getObjectListVO5() {
        return (ObjectListVOImpl)findViewObject("ObjectListVO5");
    }

    /**Container's getter for ObjectListVO4
     */
    public ObjectListVOImpl getObjectListVO4() {
        return (ObjectListVOImpl)findViewObject("ObjectListVO4");
    }

    /**Container's getter for ObjectListVO3
     */
    public ObjectListVOImpl getObjectListVO3() {
        return (ObjectListVOImpl)findViewObject("ObjectListVO3");
    }

    /**Container's getter for ProductsListVO3
     */
    public ProductsListVOImpl getProductsListVO3() {
        return (ProductsListVOImpl)findViewObject("ProductsListVO3");
    }


   /**###################################################################
    *
    * Method Name:         executeVOQuery
    * Return Value:        none
    * Description:         This method executes the query in the SearchResultsVO
    */


    public void executeVOQuery() {
        OAViewObject vo = (OAViewObject)getSearchResultsVO1();
        // Runs SearchResultsVO1 with whatever where clause and binds it already has; nothing is
        // reset here.
        vo.executeQuery();
    }


   /**###########################################################################
    *
    * Method Name:         clearFndSearchResults()
    * Parameters:          None
    * Return Value:        void
    * Description:         This Method Empty the compnent FndSearchResultsVO1
                           if there is a presence of Result Row.
    */

    public void clearFndSearchResults(){
        OAViewObjectImpl voFndSearchResults = (OAViewObjectImpl)this.getFndSearchResultsVO1();

        // hasNext checks for a row after the current one. executeEmptyRowSet then clears the row
        // set without querying the database.
        if (voFndSearchResults.hasNext()){
            voFndSearchResults.executeEmptyRowSet();
        }
    }

    public String findFndObjects(String applicationName, String objectName, String objectType) {
        String result = "N";
        OAViewObject voFndSearchResults = this.getFndSearchResultsVO1();
        // Replaces any earlier where clause. Quotes are doubled, e.g. O'Brien becomes 'O''Brien',
        // but % and _ in the inputs still act as LIKE wildcards. Only objectName is matched
        // case-insensitively. A null argument becomes the text null inside the quotes.
        voFndSearchResults.setWhereClause("product like '" + escapeSqlLiteral(applicationName) + "' and " + "upper(object_name) like upper('" + escapeSqlLiteral(objectName) +
                                          "') and " + "object_type like '" + escapeSqlLiteral(objectType) + "'");
        voFndSearchResults.executeQuery();

        if (voFndSearchResults.hasNext()) {
            result = "Y";
        }
        // The results panel is shown whether or not a row matched; the Y/N return value tells the
        // caller which.
        showSearchResults("Y");
        return result;
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSqlLiteral(String value) {
        // Doubling is the SQL escape for a quote inside a string literal, so it's becomes it''s.
        // Null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    public void updateTree(String applicationName, String objectName, String objectType) {
        OADBTransactionImpl txn = (OADBTransactionImpl) this.getOADBTransaction();
        // initTree removes these same three keys, so the names must stay in step between the two
        // methods.
        txn.putTransientValue("objType", objectType);
        txn.putTransientValue("objName", objectName);
        txn.putTransientValue("appName", applicationName);

        OAViewObjectImpl voobj = (OAViewObjectImpl) this.getProductsListVO2();
        // Values are bound by name, so they need no quote escaping. The names must match the bind
        // variables of ProductsListVO2's query, as used by ProductsListVOImpl.
        voobj.setNamedWhereClauseParam("objName", objectName);
        voobj.setNamedWhereClauseParam("prod", applicationName);
        voobj.setNamedWhereClauseParam("objType", objectType);
        voobj.executeQuery();
    }

    public void initTree() {
        OAViewObjectImpl voobj = (OAViewObjectImpl) this.getProductsListVO1();
        // Re-queries both tree views, then drops the three values updateTree stored.
        voobj.executeQuery();
        voobj = (OAViewObjectImpl) this.getProductsListVO3();
        voobj.executeQuery();
        OADBTransactionImpl txn = (OADBTransactionImpl) this.getOADBTransaction();
        txn.removeTransientValue("objType");
        txn.removeTransientValue("objName");
        txn.removeTransientValue("appName");
    }

    public void showSearchResults(String value) {
        // get VO for Search controller
        OAViewObject searchResultsRenderVo = (OAViewObject) getFndSearchResultsRenderVO1();
        // The new row starts with render TRUE; the flag is set again below from value.
        if (searchResultsRenderVo.getFetchedRowCount() == 0) {
            searchResultsRenderVo.setMaxFetchSize(0);
            Row newRow = searchResultsRenderVo.createRow();
            newRow.setAttribute("render", Boolean.TRUE); // Show the Search Panel Collection
            searchResultsRenderVo.insertRow(newRow);
        }

        // Get the current row of the FndSearchResultsRenderVO1
        Row currRow = searchResultsRenderVo.getCurrentRow();

        if (currRow != null) {

            // Only the exact string "Y" shows the panel; any other value, including null, hides
            // it.
            if ("Y".equals(value)) {
                currRow.setAttribute("render", Boolean.valueOf(true));
            } else {
                currRow.setAttribute("render", Boolean.valueOf(false));
            }
        }
    }
}
