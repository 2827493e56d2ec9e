package oracle.apps.fnd.framework.alerts.webui;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.mail.MessagingException;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Saved search alert concurrent program processor. Reproduces the search from the user's saved search and sends the
 * results as report or event alert emails.
 */
public class OASavedSearchAlertConcurrentProgramProcessor {
    //@formatter:off
      public static final String RCS_ID =
       "$Header: OASavedSearchAlertConcurrentProgramProcessor.java 120.0.12020000.10 2020/04/02 11:15:03 atgops1 noship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.webui"); 
    //@formatter:on

    public LinkedHashMap inputParamsMap = new LinkedHashMap();

    /**
     * Reads the request parameters, finds the saved search inside the user's customization document and runs either
     * the report alert or the event alert. Report alerts mail the search results with up to two bar graph dimensions;
     * event alerts mail the results when new records were added since the last run or when the record count reaches
     * the threshold value.
     * 
     * @param cpCtx context of the concurrent request
     * @param cp the concurrent program, used for logging and error codes
     * @return false if a required parameter or the saved search can't be found, true otherwise
     */
    public boolean processConcurrentRequest(CpContext cpCtx, OASavedSearchAlertConcurrentProgram cp) {
        // Retrieve the parameters from the request object and log them
        ParameterList parameterList = cpCtx.getParameterList();
        LinkedHashMap mp1 = new LinkedHashMap();

        int cpCtxRequestIDInt = cpCtx.getReqDetails().getRequestId();

        // Iterate the parameter list and put the contents into the inputParamsMap

        if (parameterList == null) {
            cp.setErrorCode("No Parameters passed to the request.");
            return false;
        }

        while (parameterList.hasMoreElements()) {
            NameValueType name = parameterList.nextParameter();
            String name1 = name.getName();
            String value1 = name.getValue();

            cp.log("Name=> " + name1, 1);
            cp.log("Value=> " + value1, 1);

            inputParamsMap.put(name1, value1);
        }

        // Save the current request ID along with the input parameters
        inputParamsMap.put("REQUEST_IDENTIFIER", Integer.toString(cpCtxRequestIDInt));

        MDSContext mdsContext = cpCtx.getMDSContext();

        // The full customization reference is passed split across three parameters.
        String fullCusRef1 = (String)inputParamsMap.get(SavedSearchAlertUtils.FULL_CUST_REF_TOKEN1);
        String fullCusRef2 = (String)inputParamsMap.get(SavedSearchAlertUtils.FULL_CUST_REF_TOKEN2);
        String fullCusRef3 = (String)inputParamsMap.get(SavedSearchAlertUtils.FULL_CUST_REF_TOKEN3);
        String fullCustRef;

        fullCustRef = ((fullCusRef1 == null ? "" : fullCusRef1) + (fullCusRef2 == null ? "" : fullCusRef2) +
                       (fullCusRef3 == null ? "" : fullCusRef3));
        cp.log("Full Customization Reference :: " + fullCustRef, 1);

        if (fullCustRef == null || "".equals(fullCustRef)) {
            cp.setErrorCode("Full Customization Reference parameter is null.");
            return false;
        }

        String userID = (String)inputParamsMap.get(SavedSearchAlertUtils.OA_USER_IDENTIFER);
        cp.log("User ID :: " + userID, 1);
        cp.log("Test1", 1);

        if (userID == null || "".equals(userID)) {
            cp.setErrorCode("Full Customization Reference parameter is null.");
            return false;
        }

        String alertCode = (String)inputParamsMap.get(SavedSearchAlertUtils.OA_SEARCH_ALERT_CODE);
        cp.log("Alert Code :: " + alertCode, 1);

        String isMultOrgEnabled = (String)inputParamsMap.get(SavedSearchAlertUtils.OA_MULTI_ORG_ENABLED);
        cp.log("Is Multi Org Enabled :: " + isMultOrgEnabled, 1);

        String multiOrgIdParam = (String)inputParamsMap.get(SavedSearchAlertUtils.OA_MULTI_ORG_PARAM);
        cp.log("Multi Org Parameter :: " + multiOrgIdParam, 1);

        MElement tableMElement = null;
        try {
            cp.log("MDS COntext => " + mdsContext, 1);
            cp.log("Full Cust Ref => " + fullCustRef, 1);
            tableMElement = MElement.findElement(mdsContext, fullCustRef);
            cp.log("Table MElement => " + tableMElement, 1);
            tableMElement = null;
        } catch (MetadataDefException e) {
            cp.log("Error - Meta Data Def Exception :: " + e.toString(), 1);
            cp.setErrorCode("Meta Data Def Exception while finding MElement :: " + e.toString());
            return false;
        }

        CustomizationDoc userCustomizationDocument = null;
        try {
            cp.log("Getting Customization Document for user ", 1);
            userCustomizationDocument =
                    OAQueryUtils.getCustomizationDocumentForUser(mdsContext, Integer.valueOf(userID), fullCustRef, false);
            cp.log("User Customization Document :: " + userCustomizationDocument, 1);
        } catch (Exception p) {
            cp.log("Exception :: " + p, 1);
            cp.setErrorCode("Meta Data Def Exception while getting customization Document for user :: " + p.toString());
            return false;
        }

        String outputColumnsStrArray = (String)inputParamsMap.get(SavedSearchAlertUtils.OUTPUT_COLUMNS);
        cp.log("Output Columns :: " + outputColumnsStrArray, 1);

        String outputColumnsStrArrayFields = (String)inputParamsMap.get(SavedSearchAlertUtils.OUTPUT_COLUMNS1);
        cp.log("Output Columns 1 :: " + outputColumnsStrArrayFields, 1);

        String outputColumnLabelsStr = (String)inputParamsMap.get(SavedSearchAlertUtils.OUTPUT_COLUMNS_LABELS);
        cp.log("Output Columns Labels:: " + outputColumnLabelsStr, 1);

        String outputColumnLabelsStr1 = (String)inputParamsMap.get(SavedSearchAlertUtils.OUTPUT_COLUMNS_LABELS1);
        cp.log("Output Columns Labels1 :: " + outputColumnLabelsStr1, 1);

        String viewID = (String)inputParamsMap.get(SavedSearchAlertUtils.OATABLE_SAVED_SEARCH_ID_USED_FOR_SEARCH_ALERT);
        cp.log("View ID :: " + viewID, 1);

        // make sure the view exists inside the customization document
        if (viewID == null || "".equals(viewID)) {
            cp.setErrorCode("ID of the view(saved search) parameter is null");
            return false;
        }

        cp.log("Finding View inside the customization document", 1);
        CustomizationView customizationView = null;
        try {
            customizationView = OAQueryUtils.getCustomizationViewById(userCustomizationDocument, viewID);
            cp.log("Customization View : " + customizationView, 1);
        } catch (Exception e1) {
            cp.log("Customization Doc Path :: " + userCustomizationDocument.getDocumentReference(), 1);
            cp.log("User View :: " + customizationView, 1);
            cp.log("Error while finding view inside the customization document :: " + customizationView, 1);
        }

        if (customizationView == null) {
            cp.setErrorCode("User View cant be found inside the customiation document.");
            return false;
        }

        // Need to fetch the JRAD Query where clause , where clause params and query statement. Table ref should be in the input param list
        String tableRef = (String)inputParamsMap.get(SavedSearchAlertUtils.TABLE_LOCAL_REF);
        cp.log("Local Reference : " + tableRef, 1);
        if (tableRef == null || "".equals(tableRef)) {
            cp.setErrorCode("Local reference is not found for the table element.");
            return false;
        }

        String queryArtifact1 = customizationView.getAttribute(tableRef, SavedSearchAlertUtils.JRAD_QUERY_ATTR1);
        cp.log("Query Token 1:: " + queryArtifact1, 1);
        cp.log("Query Token 1 (Attr Name) :: " + SavedSearchAlertUtils.JRAD_QUERY_ATTR1, 1);

        if (queryArtifact1 == null || "".equals(queryArtifact1)) {
            cp.setErrorCode("Invalid Query Statement.");
            return false;
        }

        String queryArtifact2 = customizationView.getAttribute(tableRef, SavedSearchAlertUtils.JRAD_QUERY_ATTR2);
        String queryArtifact3 = customizationView.getAttribute(tableRef, SavedSearchAlertUtils.JRAD_QUERY_ATTR3);
        String queryArtifact4 = customizationView.getAttribute(tableRef, SavedSearchAlertUtils.JRAD_QUERY_ATTR4);
        String queryArtifact5 = customizationView.getAttribute(tableRef, SavedSearchAlertUtils.JRAD_QUERY_ATTR5);
        String queryArtifact6 = customizationView.getAttribute(tableRef, SavedSearchAlertUtils.JRAD_QUERY_ATTR6);
        String queryArtifact7 = customizationView.getAttribute(tableRef, SavedSearchAlertUtils.JRAD_QUERY_ATTR7);
        String queryArtifact8 = customizationView.getAttribute(tableRef, SavedSearchAlertUtils.JRAD_QUERY_ATTR8);
        String queryArtifact9 = customizationView.getAttribute(tableRef, SavedSearchAlertUtils.JRAD_QUERY_ATTR9);
        String queryArtifact10 = customizationView.getAttribute(tableRef, SavedSearchAlertUtils.JRAD_QUERY_ATTR10);
        String queryArtifactWhereClause =
            customizationView.getAttribute(tableRef, SavedSearchAlertUtils.JRAD_QUERY_WHERE_CLAUSE_ATTR);
        String queryArtifactWhereClauseParams =
            customizationView.getAttribute(tableRef, SavedSearchAlertUtils.JRAD_QUERY_WHERE_CLAUSE_PARAMS_ATTR);

        cp.log("Query Token 2:: " + queryArtifact2, 1);
        cp.log("Query Token 3:: " + queryArtifact3, 1);
        cp.log("Query Token 4:: " + queryArtifact4, 1);
        cp.log("Query Token 5:: " + queryArtifact5, 1);
        cp.log("Query Token 6:: " + queryArtifact6, 1);
        cp.log("Query Token 7:: " + queryArtifact7, 1);
        cp.log("Query Token 8:: " + queryArtifact8, 1);
        cp.log("Query Token 9:: " + queryArtifact9, 1);
        cp.log("Query Token 10:: " + queryArtifact10, 1);
        cp.log("Query Where Clause :: " + queryArtifactWhereClause, 1);
        cp.log("Query WHere Clause Param :: " + queryArtifactWhereClauseParams, 1);

        String repeatUnit = (String)inputParamsMap.get(SavedSearchAlertUtils.REPEAT_UNIT);
        String repeatInterval = (String)inputParamsMap.get(SavedSearchAlertUtils.REPEAT_INTERVAL);
        String barGraphDimensionAttr = (String)inputParamsMap.get(SavedSearchAlertUtils.BAR_GRAPH_DIMENSION_ATTR);
        String thresholdMaxValue = (String)inputParamsMap.get(SavedSearchAlertUtils.THRESHOLD_VALUE_ATTR);

        cp.log("Repeat Unit :: " + repeatUnit, 1);
        cp.log("Threshold Max Value :: " + thresholdMaxValue, 1);
        cp.log("Repeat Interval :: " + repeatInterval, 1);
        cp.log("Bar Graph Dimension Attr :: " + barGraphDimensionAttr, 1);

        // Either produce the report alert or check the event alert

        if (SavedSearchAlertUtils.ALERT_TYPE_REPORT_RADIO_OPTION.equals(alertCode)) {
            cp.log("Handling report type request", 1);
            Connection cpCtxJdbcConnection = cpCtx.getJDBCConnection();
            cp.log("|+++++++++++++++++++++++++++++++++++++++++++++++|", 1);
            cp.log("Connection Obtained from CP Context @" + new Date() , 1);
            cp.log("|+++++++++++++++++++++++++++++++++++++++++++++++|", 1);

            String barGraphDimensionAttrLabels =
                (String)inputParamsMap.get(SavedSearchAlertUtils.BAR_GRAPH_DIMENSION_ATTR_LABELS);
            cp.log("Bar Graph Dimernsion attr labels :: " + barGraphDimensionAttrLabels, 1);

            try {
                handleReportRequest(isMultOrgEnabled, multiOrgIdParam, queryArtifact1, queryArtifact2,
                                    queryArtifact3, queryArtifact4, queryArtifact5, queryArtifact6, queryArtifact7,
                                    queryArtifact8, queryArtifact9, queryArtifact10, cpCtx, cp,
                                    outputColumnsStrArray, outputColumnsStrArrayFields,
                                    queryArtifactWhereClauseParams, barGraphDimensionAttr, cpCtxJdbcConnection);
            } catch (SQLException e) {
                cp.log("SQL Exception while running report request :: " + e, 1);
                SavedSearchAlertUtils.logStackTraces(cp);
            }  finally {
                updateCurrentRequestIDInMDSDocument(repeatInterval, repeatUnit, cp, userCustomizationDocument,
                                                    customizationView, cpCtxRequestIDInt, tableRef, userID, mdsContext);
                cp.log("|+++++++++++++++++++++++++++++++++++++++++++++++|",1);
                cpCtx.releaseJDBCConnection();
                cp.log("Connection released back to CP Context @" + new Date() , 1);
                cp.log("|+++++++++++++++++++++++++++++++++++++++++++++++|",1);
            }
        } else {
            cp.log("Handling event type request", 1);
            cp.log("Event Name :: " + alertCode, 1);

            Connection cpCtxJdbcConnection = cpCtx.getJDBCConnection();
            cp.log("|+++++++++++++++++++++++++++++++++++++++++++++++|", 1);
            cp.log("Connection Obtained from CP Context @" + new Date(), 1);
            cp.log("|+++++++++++++++++++++++++++++++++++++++++++++++|",1);
            try {
                handleEventRequest(isMultOrgEnabled, multiOrgIdParam, queryArtifact1, queryArtifact2, queryArtifact3,
                                   queryArtifact4, queryArtifact5, queryArtifact6, queryArtifact7, queryArtifact8,
                                   queryArtifact9, queryArtifact10, cpCtx, cp, outputColumnsStrArray,
                                   outputColumnsStrArrayFields, queryArtifactWhereClauseParams, repeatUnit,
                                   repeatInterval, customizationView, tableRef, cpCtxJdbcConnection, alertCode,
                                   thresholdMaxValue);
            } catch (SQLException w) {
                cp.log("SQL Exception while running specific event request :: " + w, 1);
                SavedSearchAlertUtils.logStackTraces(cp);
            } finally {
                updateCurrentRequestIDInMDSDocument(repeatInterval, repeatUnit, cp, userCustomizationDocument,
                                                    customizationView, cpCtxRequestIDInt, tableRef, userID, mdsContext);
                cpCtx.releaseJDBCConnection();
                cp.log("|+++++++++++++++++++++++++++++++++++++++++++++++|", 1);
                cp.log("Connection released back to CP Context @" + new Date(), 1);
                cp.log("|+++++++++++++++++++++++++++++++++++++++++++++++|", 1);

            }
        }
        return true;
    }

    public void updateCurrentRequestIDInMDSDocument(String repeatInterval, String repeatUnit,
                                                    OASavedSearchAlertConcurrentProgram cp,
                                                    CustomizationDoc userCustomizationDocument,
                                                    CustomizationView customizationView, int cpCtxRequestIDInt,
                                                    String tableRef, String userID, MDSContext mdsContext) {
        cp.log("Updating View : " + customizationView.getID() + " with the current request ID : " + cpCtxRequestIDInt,
               1);
        // Repeating requests keep the current request ID in the user view, others have it removed
        if ((repeatInterval != null && !"".equals(repeatInterval) || repeatUnit != null) &&
            !"".equals(repeatUnit)) {
            cp.log("Repeating request, so placing the current request id in the user view.", 1);
            OAQueryUtils.updateViewWithRequestIDInforamtion(customizationView, tableRef, cpCtxRequestIDInt);
        } else {
            cp.log("Non Repeating request, so deleting the current request id in the user view.", 1);
            OAQueryUtils.deleteConcurrentRequestInformationFromView(customizationView, tableRef);
        }
        cp.log("Trying to update the MDS document in the Database", 1);
        try {
            OAQueryUtils.saveDocument(userCustomizationDocument, mdsContext, Integer.parseInt(userID),
                                      null, cp);
            cp.log("Updated MDS document in the Database - logged from processor", 1);
        } catch (Exception e2) {
            cp.log("Exception while saving document in MDS : " + e2, 1);
        }
    }

    /**
     * Runs the report query and the optional bar graph queries and mails the results.
     * 
     * @param isMultOrgEnabled "true" to initialize the multi org context first
     * @param multOrgId multi org parameter
     * @param barGraphDimensionAttr one or two bar graph dimensions separated by ';'
     */
    public void handleReportRequest(String isMultOrgEnabled, String multOrgId, String queryArtifact1,
                                    String queryArtifact2, String queryArtifact3, String queryArtifact4,
                                    String queryArtifact5, String queryArtifact6, String queryArtifact7,
                                    String queryArtifact8, String queryArtifact9, String queryArtifact10, CpContext cpCtx,
                                    OASavedSearchAlertConcurrentProgram cp, String outputColumnsStrArray,
                                    String outputColumnsStrArrayFields, String queryArtifactWhereClauseParams,
                                    String barGraphDimensionAttr, Connection connection) throws SQLException {


        boolean isMultiOrgEnaled = false;
        if( (isMultOrgEnabled != null && !"".equals(isMultOrgEnabled))){
                isMultiOrgEnaled = "true".equals(isMultOrgEnabled);
            }

        String fullQueryArtifact =
            getFullSQLFromQueryToken(queryArtifact1, queryArtifact2, queryArtifact3, queryArtifact4, queryArtifact5,
                                     queryArtifact6, queryArtifact7, queryArtifact8, queryArtifact9, queryArtifact10);

        PreparedStatement prepareStatement = null;
        ResultSet resultSet = null;
        // Second and third chart related variables.
        PreparedStatement prepareStatement1 = null;
        ResultSet resultSet1 = null;
        PreparedStatement prepareStatement2 = null;
        ResultSet resultSet2 = null;

         try {
            if (isMultiOrgEnaled) {
                initializeDatabaseTransactionForMultiOrg(cpCtx, multOrgId, cp, connection);
            }
            String sqlStatementForReport = "SELECT ";

            String[] reportOutputColsStringArray;
             // Combining Report Output Columns and Report Output Columns1 (either may be given)
             if(((outputColumnsStrArray != null && !"".equals(outputColumnsStrArray))) ||
                ((outputColumnsStrArrayFields != null && !"".equals(outputColumnsStrArrayFields)))){

                 reportOutputColsStringArray = combine2Arrays(outputColumnsStrArray, outputColumnsStrArrayFields, cp);
                 cp.log("combined Report Column String :: ",1);
                 if(reportOutputColsStringArray != null){
                 for (int j = 0; j < reportOutputColsStringArray.length; j++) {
                    cp.log("Report o/p column @ "+j+" is => "+reportOutputColsStringArray[j] ,1);
                }
                 }
                if( reportOutputColsStringArray != null && reportOutputColsStringArray.length != 0){
                for (int i = 0; i < reportOutputColsStringArray.length; i++) {
                    String outputCol = reportOutputColsStringArray[i];

                    cp.log("Report Output Column :: "+i +" ::  "+outputCol,1);

                    if (outputCol != null && !"".equals(outputCol)) {
                        checkColumnName(outputCol);
                        sqlStatementForReport += "oaQry." + outputCol;
                        if (i != reportOutputColsStringArray.length - 1) {
                            sqlStatementForReport += ", ";
                        } else {
                            sqlStatementForReport += " FROM (";
                        }
                    }
                }
                } else{
                    sqlStatementForReport += "* FROM ( ";
                }
            }else{
                 sqlStatementForReport += "* FROM ( ";
             }
            sqlStatementForReport += fullQueryArtifact + ") " + "oaQry";
            String[] reportQueryArtifactWhereClauseParamsArray = null;
            cp.log("Where Clause Params without splitting :: " + queryArtifactWhereClauseParams,1);

             if(queryArtifactWhereClauseParams != null){
                 reportQueryArtifactWhereClauseParamsArray =
                     queryArtifactWhereClauseParams.split(SavedSearchAlertUtils.QUERY_WHERE_CLAUSE_PARAM_DELIMITER);
                 cp.log("Where Clause Params after splitting :: " + reportQueryArtifactWhereClauseParamsArray,1);
                 cp.log("No of params in where clause :: " + reportQueryArtifactWhereClauseParamsArray.length,1);
             }

             cp.log("Report SQL Query :: " + sqlStatementForReport,1);

             prepareStatement =
                     (OraclePreparedStatement)connection.prepareStatement(sqlStatementForReport, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                          ResultSet.CONCUR_READ_ONLY);
             cp.log("STATEMENT(Open) : Statement for running report query.",1);
             if (reportQueryArtifactWhereClauseParamsArray != null) {
                 handleWhereClauseParams(reportQueryArtifactWhereClauseParamsArray, cp,
                                         (OraclePreparedStatement)prepareStatement);
                 }

             resultSet = prepareStatement.executeQuery();
             cp.log("RESULTSET(Open) : Result Set for running report query.",1);
 
            // Up to two bar graph dimensions, separated by ';'
            String dimension1 = null;
            String dimension2 = null;

            if (barGraphDimensionAttr != null && barGraphDimensionAttr.split(";").length == 2) {
                dimension1 = (barGraphDimensionAttr.split(";"))[0];
                dimension2 = (barGraphDimensionAttr.split(";"))[1];
            } else if (barGraphDimensionAttr != null) {
                dimension1 = (barGraphDimensionAttr.split(";"))[0];
            }
            checkColumnName(dimension1);
            checkColumnName(dimension2);

             if (dimension1 != null && !"".equals(dimension1)) {
                 cp.log("Dimension1 =>"+dimension1,1);

 
                String sqlQueryBarChart1 =
                    "select " + "oaQry" + "." + dimension1 + ", count(" +
                    "oaQry" + "." + dimension1 + ")" + " from" + " (" +
                    fullQueryArtifact + ") " + "oaQry" + " group by " +
                    "oaQry" + "." + dimension1;
                prepareStatement1 =
                        (OraclePreparedStatement)connection.prepareStatement(sqlQueryBarChart1, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                             ResultSet.CONCUR_READ_ONLY);
                                                   cp.log("STATEMENT(Open) : Statement for running bar graph1.",1);                
                if (reportQueryArtifactWhereClauseParamsArray != null) {
                    handleWhereClauseParams(reportQueryArtifactWhereClauseParamsArray, cp,
                                            (OraclePreparedStatement)prepareStatement1);
                    }

                 cp.log("Complete SQL Query for Bar Chart :: " + sqlQueryBarChart1,1);

                 resultSet1 = prepareStatement1.executeQuery();
                cp.log("RESULTSET(Open) : Result Set for running bar graph1.", 1);
                }
 
                if (dimension2 != null && !"".equals(dimension2)) {
                 cp.log("Dimension2 =>"+dimension2,1);

                String sqlQueryBarChart2 =
                    "select " + "oaQry" + "." + dimension2 + ", count(" +
                    "oaQry" + "." + dimension2 + ")" + " from" + " (" +
                    fullQueryArtifact + ") " + "oaQry" + " group by " +
                    "oaQry" + "." + dimension2;

                prepareStatement2 =
                        (OraclePreparedStatement)connection.prepareStatement(sqlQueryBarChart2, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                             ResultSet.CONCUR_READ_ONLY);
                cp.log("STATEMENT(Open) : Statement for running bar graph2.",1);

                if (reportQueryArtifactWhereClauseParamsArray != null) {
                    handleWhereClauseParams(reportQueryArtifactWhereClauseParamsArray, cp,
                                            (OraclePreparedStatement)prepareStatement2);
                    }

                 cp.log("Complete SQL Query for Bar Chart 2:: " + sqlQueryBarChart2,1);

                 resultSet2 = prepareStatement2.executeQuery();
                cp.log("RESULTSET(Open) : Result Set for running bar graph2.",1);
             }

             handleResults(resultSet, resultSet1, resultSet2, cp, cpCtx, connection);

 
         }finally{
        if (resultSet != null) {
            cp.log("RESULTSET(Close) : Result Set for running report query.", 1);
            resultSet.close();
        }
        if (prepareStatement != null) {
            cp.log("STATEMENT(Close) : Statement for running report query.", 1);
            prepareStatement.close();
        }
        if (resultSet1 != null) {
            cp.log("RESULTSET(Close) : Result Set for running bar graph1", 1);
            resultSet1.close();
        }
        if (prepareStatement1 != null) {
            cp.log("STATEMENT(Close) : Statement for running bar graph1.", 1);
            prepareStatement1.close();
        }
        if (resultSet2 != null) {
            cp.log("RESULTSET(Close) : Result Set for running bar graph2", 1);
            resultSet2.close();
        }
        if (prepareStatement2 != null) {
            cp.log("STATEMENT(Close) : Statement for running bar graph2.", 1);
            prepareStatement2.close();
        }
        
        
        }
    }

    /**
     * Combines the output columns and output columns 1 parameters into one array of column names.
     * 
     * @param outputColumnsStrArray
     * @param outputColumnsStrArrayFields
     * @return the combined columns, or null if both parameters are empty
     */

    public String[] combine2Arrays(String outputColumnsStrArray, String outputColumnsStrArrayFields,
                                   OASavedSearchAlertConcurrentProgram cp) {

        if(((outputColumnsStrArray != null && !"".equals(outputColumnsStrArray))) &&
           ((outputColumnsStrArrayFields != null && !"".equals(outputColumnsStrArrayFields)))){
        String[] stringArr1 = outputColumnsStrArray.split(SavedSearchAlertUtils.REPORT_COLUMNS_DELIMITER);
        String[] stringArr2 = outputColumnsStrArrayFields.split(SavedSearchAlertUtils.REPORT_COLUMNS_DELIMITER);

        // combine two string arrays
        String[] combinedStringArray = new String[stringArr1.length + stringArr2.length];
        //copy source arrays from 0 index of source array (primary) and 0 index of destination array
        System.arraycopy(stringArr1, 0, combinedStringArray, 0, stringArr1.length);
        System.arraycopy(stringArr2, 0, combinedStringArray, stringArr1.length, stringArr2.length);

        return combinedStringArray;
        }else{
            if((!"".equals(outputColumnsStrArray) && (outputColumnsStrArray != null))){
            return outputColumnsStrArray.split(SavedSearchAlertUtils.REPORT_COLUMNS_DELIMITER);
            }
            if((!"".equals(outputColumnsStrArrayFields) && (outputColumnsStrArrayFields != null))){
            return outputColumnsStrArrayFields.split(SavedSearchAlertUtils.REPORT_COLUMNS_DELIMITER);
            }
        }

        return null;
    }

    public void initializeDatabaseTransactionForMultiOrg(CpContext cpCtx, String multOrgId,
                                                         OASavedSearchAlertConcurrentProgram cp,
                                                         Connection connection) throws SQLException {
         String sqlInitMultiOrg = "BEGIN mo_global.init(:1); END;";
         OraclePreparedStatement prepareStatement = null;
         ResultSet executeQuery = null;
        try {
            prepareStatement =
                    (OraclePreparedStatement)connection.prepareStatement(sqlInitMultiOrg, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                         ResultSet.CONCUR_READ_ONLY);
        prepareStatement.setObject(1, multOrgId);
        cp.log("STATEMENT(Open) : Prepared Statement for multi org initialization", 1);
            executeQuery = prepareStatement.executeQuery();
        cp.log("Executed the multi org initialization with multi org parameter :: " + multOrgId, 1);
        cp.log("RESULTSET(Open) : Result set for multi org initialization", 1);
         } finally {
            if (executeQuery != null) {
            String formatForLog = "RESULTSET(Close) : result set for multi org initialization";
                cp.log(formatForLog, 1);
                executeQuery.close();
             }
            if (prepareStatement != null) {
            String formatForLog = "STATEMENT(Close) : Prepared Statement for multi org initialization";
            cp.log(formatForLog, 1);
             prepareStatement.close();
             }
         }
     }
 

    /**
     * Gets the concurrent program name of the current request.
     * 
     * @param cpCtx
     * @param cp
     * @return the program name, or null if the request isn't found
     */
    public String getConcurrentProgramNameFromConcurrentProgramIdentifier(CpContext cpCtx,
                                                                          OASavedSearchAlertConcurrentProgram cp,
                                                                          Connection connection) throws SQLException {


        String prgName = null;
        String sql =
            "SELECT program FROM fnd_conc_req_summary_v where request_id = '" + cpCtx.getReqDetails().getRequestId() + "'";
         PreparedStatement prepareStatement = null;
         ResultSet executeQuery = null;

         String formatter = "<<Get concurrent request name from ID >> :: SQL Query " + sql;
        cp.log(formatter, 1);
 
            try {
                prepareStatement =
                        (OraclePreparedStatement)connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                             ResultSet.CONCUR_READ_ONLY);
            String formatter11 = "STATEMENT(Open) : Prepared Statement for getting concurrent program name from ID";
            cp.log(formatter11, 1);
                executeQuery = prepareStatement.executeQuery();
            cp.log("RESULTSET(Open) : Result set for getting concurrent program name from ID", 1);
                if (executeQuery.next()) {
                 prgName = executeQuery.getString(1);
                cp.log("Concurrent Program Name :: " + prgName, 1);
                 }
            cp.log("Concurrent Program Name :: " + prgName, 1);
 
            } finally {
            if (executeQuery != null) {
                cp.log("RESULTSET(Close) : Result set for getting concurrent program name from ID", 1);
                executeQuery.close();
             }
            if (prepareStatement != null) {
                cp.log("Statement(Close) : Result set for getting concurrent program name from ID", 1);
                prepareStatement.close();
             }
             }
        return prgName;
     }

    /**
     * Retrieves the identifier of the last completed concurrent request of the program.
     * 
     * @param cpCtx
     * @param cp
     * @return the request identifier, or -1 if there is none
     */
    public int getLastRunConcurrentRequestIdentifier(CpContext cpCtx, OASavedSearchAlertConcurrentProgram cp,
                                                     Connection connection, String conProgName) throws SQLException {

        String firstStrAfterSplit = conProgName.split(" ")[0];
                  int lastRequestId = -1;

        PreparedStatement prepareStatement = null;
        ResultSet executeQuery = null;
        String sql1 =
            "SELECT REQUEST_ID FROM fnd_conc_req_summary_v where program like ? and PHASE_CODE = 'C' ORDER BY ACTUAL_START_DATE DESC NULLS LAST";

        try {
                prepareStatement =
                        (OraclePreparedStatement)connection.prepareStatement(sql1, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                             ResultSet.CONCUR_READ_ONLY);
                prepareStatement.setString(1, firstStrAfterSplit + "%");
            String formatter = "STATEMENT(Open) : Prepared Statement for getting last run program identifier";
                cp.log(formatter, 1);
                cp.log("All Prior Concurrent Request Query :: " + sql1, 1);
                executeQuery = prepareStatement.executeQuery();
            String format = "RESULTSET(Open) : Result set for getting last run program identifier";
                cp.log(format, 1);
                if (executeQuery.next()) {
                 lastRequestId = executeQuery.getInt(1);
                 cp.log("Found a prior concurrent request completed :: " + lastRequestId, 1);
                }
            } finally {
            if (executeQuery != null) {
                cp.log("RESULTSET(Close) : Result set for getting last run program identifier", 1);
                executeQuery.close();
             }
            if (prepareStatement != null) {
                cp.log("STATEMENT(Close) : Prepared Statement for getting last run program identifier", 1);
                prepareStatement.close();
             }
                }
              return lastRequestId;
    }

    /**
     * Sends the alert email for the result sets, unless the main result set is empty.
     * 
     * @param resultTable rows of the search
     * @param rSet1 rows of the first bar graph, may be null
     * @param rSet2 rows of the second bar graph, may be null
     * @param cp
     */
    private void handleResults(ResultSet resultTable, ResultSet rSet1, ResultSet rSet2,
                               OASavedSearchAlertConcurrentProgram cp, CpContext cpContext, Connection connection) {
        try {
            ResultSetMetaData metaData = resultTable.getMetaData();
            int numberOfColumns = metaData.getColumnCount();
            cp.log("Number of columns from result set meta data :: " + numberOfColumns, 1);
            if (resultTable.isBeforeFirst()) {

                String barGraphDimensionAttrLabels =
                    (String)inputParamsMap.get(SavedSearchAlertUtils.BAR_GRAPH_DIMENSION_ATTR_LABELS);
                 Vector<String> outputColumnLabelsVec = null;

                if (barGraphDimensionAttrLabels != null) {
                    String[] outputColumnsStrArray =
                        barGraphDimensionAttrLabels.split(SavedSearchAlertUtils.REPORT_COLUMNS_DELIMITER);


                    outputColumnLabelsVec = new Vector<String>();
                    for (int valueIndex = 0; valueIndex < outputColumnsStrArray.length; valueIndex++) {

                        outputColumnLabelsVec.add(outputColumnsStrArray[valueIndex]);
                    }
                }

                OASavedSearchAlertEmailNotification.sendEmailToRecipient(resultTable, rSet1, rSet2, cpContext, cp, this,
                                                                         outputColumnLabelsVec, connection);

            } else {
                cp.log("No results in the result set. Empty . So no email notification sent.", 1);
            }
        } catch (SQLException e) {
                cp.log("Error while handling the JDBC Result set :: " + e, 1);
            } catch (MessagingException e) {
                cp.log("Messaging Exception while using JavaX Email :: " + e, 1);
            } catch (FileNotFoundException e) {
                cp.log("File not found exception :: " + e, 1);
            }

    }

    private String getFullSQLFromQueryToken(String queryArtifact1, String queryArtifact2, String queryArtifact3,
                                           String queryArtifact4, String queryArtifact5, String queryArtifact6,
                                           String queryArtifact7, String queryArtifact8, String queryArtifact9,
                                           String queryArtifact10) {
        String fullQueryArtifact = "" + queryArtifact1;

        if (queryArtifact2 != null && !"".equals(queryArtifact2)) {
            fullQueryArtifact += queryArtifact2;
        }
        if (queryArtifact3 != null && !"".equals(queryArtifact3)) {
            fullQueryArtifact += queryArtifact3;
        }
        if (queryArtifact4 != null && !"".equals(queryArtifact4)) {
            fullQueryArtifact += queryArtifact4;
        }
        if (queryArtifact5 != null && !"".equals(queryArtifact5)) {
            fullQueryArtifact += queryArtifact5;
        }
        if (queryArtifact6 != null && !"".equals(queryArtifact6)) {
            fullQueryArtifact += queryArtifact6;
        }
        if (queryArtifact7 != null && !"".equals(queryArtifact7)) {
            fullQueryArtifact += queryArtifact7;
        }
        if (queryArtifact8 != null && !"".equals(queryArtifact8)) {
            fullQueryArtifact += queryArtifact8;
        }
        if (queryArtifact9 != null && !"".equals(queryArtifact9)) {
            fullQueryArtifact += queryArtifact9;
        }
        if (queryArtifact10 != null && !"".equals(queryArtifact10)) {
            fullQueryArtifact += queryArtifact10;
        }

        return fullQueryArtifact;
    }

    /**
     * Builds the creation date condition for new records: created after the start of the last completed request, or
     * within the repeat interval when there is no such request.
     * 
     * @param userSelectedRepeatInterval
     * @param lastRunRequestId -1 if there is no completed prior request
     * @param cpCtx
     * @param repeatUnit
     * @param isAppendedToWhereClause true to leave out the where keyword
     */
    private String getWhereClauseSnippetToAppendPriorRequestQueryCondition(String userSelectedRepeatInterval,
                                                                           int lastRunRequestId, CpContext cpCtx,
                                                                           String repeatUnit, boolean isAppendedToWhereClause) {


        String returnWhereClauseSnippet = "";

        String repeatUnitForJavaCode = (String)SavedSearchAlertUtils.REPEAT_UNIT_UI_TO_SQL_QUERY_MAP.get(repeatUnit);

        if (lastRunRequestId != -1) {
            if (isAppendedToWhereClause) {
                returnWhereClauseSnippet =
                        returnWhereClauseSnippet + " (CREATION_DATE > (select actual_start_date from fnd_conc_req_summary_v where request_id = " +
                        "'" + lastRunRequestId + "'))";
                    } else {
                returnWhereClauseSnippet =
                        returnWhereClauseSnippet + " where CREATION_DATE > (select actual_start_date from fnd_conc_req_summary_v where request_id = " +
                        "'" + lastRunRequestId + "')";
                }
            } else {

            if (isAppendedToWhereClause) {
                returnWhereClauseSnippet =
                        returnWhereClauseSnippet + " (CREATION_DATE > SYSDATE - NUMTODSINTERVAL(" + userSelectedRepeatInterval + "," +
                        "'" + repeatUnitForJavaCode + "'))";
            } else {
                returnWhereClauseSnippet =
                        returnWhereClauseSnippet + " where CREATION_DATE > SYSDATE - NUMTODSINTERVAL(" + userSelectedRepeatInterval +
                        "," + "'" + repeatUnitForJavaCode + "')";
            }
        }

        return returnWhereClauseSnippet;


    }

    /**
     * Runs the event alert: for new records added, mails the records created since the last run; otherwise mails the
     * search results when their count reaches the threshold value.
     * 
     * @param cpCtx
     * @param cp
     * @param connection
     * @param eventName the alert code
     * @param maxThresholdValue threshold for the record count
     */
    private void handleEventRequest(String isMultOrgEnabled, String multiOrgId, String queryArtifact1,
                                   String queryArtifact2, String queryArtifact3, String queryArtifact4,
                                   String queryArtifact5, String queryArtifact6, String queryArtifact7,
                                   String queryArtifact8, String queryArtifact9, String queryArtifact10, CpContext cpCtx,
                                   OASavedSearchAlertConcurrentProgram cp, String outputColumnsStrArray,
                                   String outputColumnsStrArrayFields, String queryArtifactWhereClauseParams,
                                   String userSelectedRepeatUnit, String userSelectedRepeatInterval,
                                   CustomizationView customizationView, String tableRef, Connection connection,
                                   String eventName, String maxThresholdValue) throws SQLException {
         // (1) Query Statement from concatenation of the 10 query tokens
         // (2) variant of the query based on the EVENT
         // (2a) if EVENT is new records added then append the creation date condition
         // (2b) otherwise count the rows of the query and compare with the threshold
         

        boolean isMultiOrgEnaled = false;
        if( (isMultOrgEnabled != null && !"".equals(isMultOrgEnabled))){
            isMultiOrgEnaled = "true".equals(isMultOrgEnabled);
        }

        String combinedQueryStatement =
            getFullSQLFromQueryToken(queryArtifact1, queryArtifact2, queryArtifact3, queryArtifact4, queryArtifact5,
                                     queryArtifact6, queryArtifact7, queryArtifact8, queryArtifact9, queryArtifact10);
        cp.log("Combined Query Statement :: " + combinedQueryStatement, 1);
        
         Object[] queryArtifactWhereClauseParamsArray = null;
         if (queryArtifactWhereClauseParams != null) {
            queryArtifactWhereClauseParamsArray =
                    queryArtifactWhereClauseParams.split(SavedSearchAlertUtils.QUERY_WHERE_CLAUSE_PARAM_DELIMITER);
             }

        if (isMultiOrgEnaled) {
            initializeDatabaseTransactionForMultiOrg(cpCtx, multiOrgId, cp, connection);
         }

        String conProgNameFmConProgId =
            getConcurrentProgramNameFromConcurrentProgramIdentifier(cpCtx, cp, connection);

        if (conProgNameFmConProgId == null) {
            cp.log("Concurrent Program Name for ID is null, so returning.", 1);
            return;

         }

        int lastRunConcurrentRequestIdentifier =
            getLastRunConcurrentRequestIdentifier(cpCtx, cp, connection, conProgNameFmConProgId);

        if (SavedSearchAlertUtils.ALERT_TYPE_NEW_RECORDS_ADDED_RADIO_OPTION.equals(eventName)) {

            checkColumnNames(combine2Arrays(outputColumnsStrArray, outputColumnsStrArrayFields, cp));
            String sqlSelectClause = getSQLSelectClause(outputColumnsStrArray,
                                                        outputColumnsStrArrayFields,cp,false);

            String repeatIntervalLiteral = userSelectedRepeatInterval;
            if (lastRunConcurrentRequestIdentifier == -1) {
                repeatIntervalLiteral = toNumberLiteral(userSelectedRepeatInterval);
            }

            String complSQLQueryStmtForEvent = sqlSelectClause + combinedQueryStatement +") " + "oaQry";
            complSQLQueryStmtForEvent +=
                getWhereClauseSnippetToAppendPriorRequestQueryCondition(repeatIntervalLiteral,
                                                                        lastRunConcurrentRequestIdentifier, cpCtx,
                                                                        userSelectedRepeatUnit, false);

            cp.log("New Record Added Event SQL Query :: " + complSQLQueryStmtForEvent, 1);

             PreparedStatement prepStmt = null;
             ResultSet resultSet = null;
             try {
                prepStmt =
                        (OraclePreparedStatement)connection.prepareStatement(complSQLQueryStmtForEvent, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                             ResultSet.CONCUR_READ_ONLY);
                cp.log("STATEMENT(Open) : Prepared Statement for running new records added event query", 1);
                if (queryArtifactWhereClauseParamsArray != null) {
                    handleWhereClauseParams(queryArtifactWhereClauseParamsArray, cp,
                                            (OraclePreparedStatement)prepStmt);
                }
                resultSet = prepStmt.executeQuery();
                cp.log("RESULTSET(Open) : Result set for running new records added event query", 1);
                handleResults(resultSet, null, null, cp, cpCtx, connection);
            } finally {
                if (resultSet != null) {
                    cp.log("RESULTSET(Close) : Result set for running new records added event query", 1);
                    resultSet.close();
                }
                if (prepStmt != null) {
                    cp.log("STATEMENT(Close) : Prepared Statement for running new records added event query", 1);
                    prepStmt.close();
                }
            }

        } else {
            // The row count comes with every row through COUNT(*) OVER ()
            if(maxThresholdValue != null && !"".equals(maxThresholdValue)){

            checkColumnNames(combine2Arrays(outputColumnsStrArray, outputColumnsStrArrayFields, cp));
            String sqlSelectClause = getSQLSelectClause(outputColumnsStrArray,outputColumnsStrArrayFields,cp,true);
            String complSQLQueryStmtForEvent = sqlSelectClause + combinedQueryStatement +") " + "oaQry";

        cp.log("Threshold Max Event SQL Query :: "+complSQLQueryStmtForEvent,1);

             PreparedStatement prepStmt = null;
             ResultSet resultSet = null;
             try {
                prepStmt =
                        (OraclePreparedStatement)connection.prepareStatement(complSQLQueryStmtForEvent, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                             ResultSet.CONCUR_READ_ONLY);
                cp.log("STATEMENT(Open) : Statement for running threshold query", 1);
                if (queryArtifactWhereClauseParamsArray != null) {
                    handleWhereClauseParams(queryArtifactWhereClauseParamsArray, cp,
                                            (OraclePreparedStatement)prepStmt);
                }
                resultSet = prepStmt.executeQuery();
                cp.log("ResultSet(Open) : Result set for running threshold query", 1);
                Object maxRowsCountAmount = null;
                if (resultSet.next()) {
                    maxRowsCountAmount = resultSet.getObject(1);
                    cp.log("Count of the records <now> :: " + maxRowsCountAmount, 1);
                    cp.log("Class Type of the count variable :: " + maxRowsCountAmount.getClass().getName(), 1);
                }
                resultSet.beforeFirst(); // For the email message
                // if max threshold value reached then send the notification Email
                if (maxRowsCountAmount != null && ((BigDecimal)maxRowsCountAmount).intValue() >= Integer.parseInt(maxThresholdValue)) {
                    cp.log("Count of the records exceeded threshold. So sending notification.",1);

                    handleResults(resultSet, null, null, cp, cpCtx, connection);
                }
            } finally {
                if (resultSet != null) {
                    cp.log("RESULTSET(Close) : Result set for running threshold query", 1);
                    resultSet.close();
                }
                if (prepStmt != null) {
                    cp.log("STATEMENT(Close) : Statement for running threshold query", 1);
                    prepStmt.close();
                }
            }

         }
     }
    }

    /**
     * Checks that a column name is a plain or double quoted Oracle identifier.
     */
    private static void checkColumnName(String name) throws SQLException {
        if (name != null && !"".equals(name) &&
            !name.trim().matches("[A-Za-z][A-Za-z0-9_$#]*|\"[^\"\\u0000]+\"")) {
            throw new SQLException("Invalid column name : " + name);
        }
    }

    private static void checkColumnNames(String[] names) throws SQLException {
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                checkColumnName(names[i]);
            }
        }
    }

    /**
     * Returns the number as a SQL numeric literal, or null if the value is null.
     */
    private static String toNumberLiteral(String value) throws SQLException {
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(value.trim()).toPlainString();
        } catch (NumberFormatException e) {
            throw new SQLException("Invalid number : " + value);
        }
    }

    /**
     * Builds the select clause over the search query, aliased as oaQry.
     * 
     * @param includeRowCount true to start every row with the total row count
     */
    private String getSQLSelectClause(String outputColumnsStrArray, String outputColumnsStrArrayFields,
                                      OASavedSearchAlertConcurrentProgram cp, boolean includeRowCount) {
        String sqlSelectClause = "SELECT ";
        if ((outputColumnsStrArray != null && !"".equals(outputColumnsStrArray)) ||
            (outputColumnsStrArrayFields != null && !"".equals(outputColumnsStrArrayFields))) {
            String[] outputColsStringArray = combine2Arrays(outputColumnsStrArray, outputColumnsStrArrayFields, cp);
            cp.log("combined Report Column String :: ", 1);
            if (outputColsStringArray != null) {
                for (int j = 0; j < outputColsStringArray.length; j++) {
                    cp.log("Report o/p column @ " + j + " is => " + outputColsStringArray[j], 1);
                }
            }
            if (outputColsStringArray != null && outputColsStringArray.length != 0) {
                if (includeRowCount) {
                    sqlSelectClause += "COUNT(*) OVER (),";
                }
                for (int i = 0; i < outputColsStringArray.length; i++) {
                    String outputCol = outputColsStringArray[i];

                    cp.log("Report Output Column :: " + i + " ::  " + outputCol, 1);

                    if (outputCol != null && !"".equals(outputCol)) {
                        sqlSelectClause += "oaQry." + outputCol;
                        if (i != outputColsStringArray.length - 1) {
                            sqlSelectClause += ", ";
                        } else {
                            sqlSelectClause += " FROM (";
                        }
                    }
                }
            } else if (includeRowCount) {
                sqlSelectClause += "COUNT(*) OVER (),oaQry.* FROM ( ";
            } else {
                sqlSelectClause += "oaQry.* FROM ( ";
            }
        } else if (includeRowCount) {
            sqlSelectClause += "COUNT(*) OVER (),oaQry.* FROM (";
        } else {
            sqlSelectClause += "oaQry.* FROM ( ";
        }
        return sqlSelectClause;
    }

    /**
     * Binds the where clause params to the statement. Params of the form JBO-DATE'...' are bound as JBO dates.
     */
    private void handleWhereClauseParams(Object[] whereClauseParams, OASavedSearchAlertConcurrentProgram cp,
                                         OraclePreparedStatement prepStmt) {
        for (int i = 0; i < whereClauseParams.length; i++) {
            String whereClauseParam = (String)whereClauseParams[i];
            if (whereClauseParam != null && whereClauseParam.indexOf("JBO-DATE'") >= 0) {
                cp.log("Found a JBO Date where clause param" + whereClauseParam, 1);
                cp.log("Tokens Length :: " + whereClauseParam.split("\\'").length + " 1: " +
                       whereClauseParam.split("\\'")[0] + " 2: " + whereClauseParam.split("\\'")[1], 1);
                cp.log("Tokens Length :: " + whereClauseParam.split("'").length + " 1: " +
                       whereClauseParam.split("'")[0] + " 2: " + whereClauseParam.split("'")[1], 1);
                cp.log("Tokens Length :: " + whereClauseParam.split("'").length + " 1: " +
                       whereClauseParam.split("'")[0] + " 2: " + whereClauseParam.split("'")[1], 1);
                String datePart = whereClauseParam.split("\\'")[1];
                cp.log("Date Part :: " + datePart, 1);
                oracle.jbo.domain.Date jboDate = new oracle.jbo.domain.Date(datePart);
                cp.log("Converted where clause param @ " + (i + 1) + " as => " + jboDate, 1);
                try {
                    prepStmt.setObject(i + 1, jboDate);
                } catch (SQLException e) {
                    cp.log("Exception while handling a JBO where clause param : " + datePart, 1);
                }
            } else {
                try {
                    prepStmt.setObject(i + 1, SavedSearchAlertUtils.untransformInput(whereClauseParams[i]));
                } catch (SQLException e) {
                    cp.log("Exception while setting a where clause param : " + whereClauseParams[i], 1);
                }
            }
            cp.log("Setting where clause param @ " + (i + 1) + " as => " + whereClauseParams[i], 1);
        }
    }
}
