package oracle.apps.fnd.framework.favorites.server;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.jdbc.OraclePreparedStatement;

/*
+=============================================================================+
|
| DESCRIPTION
|     Implementation class for the Functions Search Result View Object
|
+=============================================================================+
*/

public class FavoritesFuncSearchResultVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: FavoritesFuncSearchResultVOImpl.java 120.6.12020000.7 2019/03/19 08:40:37 relbuild ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");

    /**This is the default constructor (do not remove)
     */
    public FavoritesFuncSearchResultVOImpl() {
      // no-op
    }

    /**
     * Lists each responsibility of the user bound to :1 once, as responsibility_id and
     * application_id, when its compiled menu has an entry whose uppercased prompt is LIKE :2. The
     * caller uppercases the term and wraps it in % so it matches anywhere in the prompt.
     */
    private final static StringBuffer getFuncRespsSql = new StringBuffer(512)
                                                            .append("select distinct resp.responsibility_id, resp.application_id ")
                                                            .append("from fnd_compiled_menu_functions comp, fnd_responsibility resp, ")
                                                            .append("fnd_menu_entries_vl entries, fnd_user_resp_groups usrgrps ")
                                                            .append("where ")
                                                            .append("entries.function_id = comp.function_id ")
                                                            .append("and resp.menu_id = comp.menu_id ")
                                                            .append("and usrgrps.responsibility_application_id = resp.application_id ")
                                                            .append("and usrgrps.responsibility_id = resp.responsibility_id ")
                                                            .append("and usrgrps.user_id = :1 ")
                                                            .append("and upper(entries.prompt) like :2");

    /**
     * clearCache drops the rows of an earlier search, so each call replaces the result instead of
     * adding to it. A non-blank respKey limits the search to that responsibility and the security
     * group it names. Otherwise every responsibility returned by getFuncRespsSql is searched with
     * its own security group.
     */
    public void initFuncSearchResultVO(WebAppsContext wac, String promptSearch, String respKey, String descSearch) {

      // Reset the FavoritesFuncSearchResultVO
      this.clearCache();

      // Convert prompt to uppercase
      String searchText = promptSearch;
      if (searchText != null && !"".equals(searchText)) {
        // This uses the default locale, and populateVO uppercases prompts the same way before
        // comparing, so both sides agree. The description term is uppercased later, in populateVO.
        searchText = searchText.toUpperCase();
      }

      Resp resp = null;
      OraclePreparedStatement stmt = null;
      ResultSet rs = null;

      // Instantiate a FunctionSecurity object
      FunctionSecurity secObj = new FunctionSecurity(wac);
      Node menuTree = null;

      // The respKey attribute contains the selected responsibility. This value is used while
      // performing a search in the Functions Search Region of the UI dialog.

      // If a value is present in the respKey (ie. the user has specified a responsibility in the
      // Functions Search Region), parse the value to obtain individual parameters

      if (respKey != null && !"".equals(respKey.trim())) {

        // respKey has the form <respID>_<respAppID>_<secGrpID>
        int index1 = respKey.indexOf('_');

        // Example: "20420_1_0" splits into "20420" and "1_0", then into "1" and "0". A key with
        // fewer than two underscores makes substring throw, and a non-numeric part makes parseLong
        // throw NumberFormatException. Neither is caught in this branch.
        String respID_str = respKey.substring(0, index1);
        String respAppID_str = respKey.substring(index1 + "_".length(), respKey.length());
        int index2 = respAppID_str.indexOf('_');
        String secGrpID_str = respAppID_str.substring(index2 + "_".length(), respAppID_str.length());
        respAppID_str = respAppID_str.substring(0, index2);

        long respID = Long.parseLong(respID_str);
        long respAppID = Long.parseLong(respAppID_str);
        long secGrpID = Long.parseLong(secGrpID_str);

        // Get the Responsibility object using the Responsibility ID and Application ID
        resp = secObj.getResp(respID, respAppID);

        // Based on the Responsibility, get the menu tree for that responsibility
        menuTree = secObj.getMenuTree(secObj.getMenu(resp.getMenuID()), secObj.getUser(), resp, secObj.getSecurityGroup(secGrpID));

        // For the specified Responsibility, find all the matching Functions and insert these records in the FavoritesFuncSearchResultVO
        populateVO(menuTree, searchText, descSearch, null, null, resp, secGrpID, secObj, true, wac);

      } else {

        // No Responsibility was selected. However, there may be certain Functions that match the search criteria in this case,
        // these Responsibilities are also shown.

        // The following query will return a distinct list of all Responsibilities of the user that contain
        // menu entries whose prompt matches the search term
        try {
          // The cast requires the Oracle JDBC driver. defineColumnType fixes both columns as
          // NUMERIC, so the driver need not describe them.
          stmt = (OraclePreparedStatement)wac.getJDBCConnection().prepareStatement(getFuncRespsSql.toString());
          stmt.defineColumnType(1, Types.NUMERIC);
          stmt.defineColumnType(2, Types.NUMERIC);
          stmt.setInt(1, wac.getUserId());

          // The prompt search term is bound to the SQL string; a missing term matches any prompt
          stmt.setString(2, "%" + (searchText == null ? "" : searchText) + "%");

          // Execute the SQL query
          rs = stmt.executeQuery();

          // Loop through the returned result set - don't execute the below unless there's a valid
          // ResultSet object
          while (rs != null && rs.next()) {

            // Create a Responsibility object based on the Resp ID and Resp App ID returned by the query.
            // Call the FunctionSecurity.getResp(respID, respAppID) method
            resp = secObj.getResp(rs.getLong(1), rs.getLong(2));

            // Based on the Responsibility, get the menu tree for that responsibility
            menuTree = secObj.getMenuTree(secObj.getMenu(resp.getMenuID()), secObj.getUser(), resp, resp.getSecurityGroup());

            // For the specified Responsibility, find all the matching Functions and insert these records in the FavoritesFuncSearchResultVO
            populateVO(menuTree, searchText, descSearch, null, null, resp, (resp.getSecurityGroup() != null ? resp.getSecurityGroup().getSecurityGroupID() : 0), secObj, true, wac);
          }

        } catch (Exception e) {
          // Any failure in the query or the tree walk, including runtime exceptions from
          // populateVO, is rethrown as an OAException. Rows already inserted stay in the view
          // object.
          throw OAException.wrapperException(e);

          // Close database resources
        } finally {
          try {
            if (rs != null) {
              rs.close();
            }
            if (stmt != null) {
              stmt.close();
            }
          } catch (Exception e2) {
            throw OAException.wrapperException(e2);
          }
        }
      }

      // Each insert moved the current row, so currency is put back on the first result.
      this.first();
      if (!isPreparedForExecution())
        setPreparedForExecution(true);
    }

    /* Takes a menu tree root node and traverses the tree to find a match for the prompt and description search terms.
     * For each match found, the Node object is added to the FavoritesFuncSearchResultVO as another row
     */
    private void populateVO(Node node, String promptSearchTerm, String descSearchTerm, String menuHier, String menuTree, Resp resp, long secGrpID, FunctionSecurity secObj, boolean isRootNode, WebAppsContext wac) {

      // If this Node is null/invalid do nothing
      if (node == null)
        return;

      // If this is not the first node (the root node) and this Node does not have a prompt, do not add this Node to the result. This
      // Node should not be presented to the user
      String prompt = node.getPrompt();
      // The root, built from the responsibility's menu, may lack a prompt. Below it, a node
      // without a prompt is skipped together with its whole subtree.
      if (!isRootNode && (prompt == null || "".equals(prompt)))
        return;

      String hierStr = null;

      // Construct and pass the menu hierarchy to the next level
      if (!node.isFunction()) {
        // If the hierarchy was null, this is the first time around (we're at the root node). Construct the hierarchy
        // for the next level using only the node prompt
        if (menuHier == null) {
          hierStr = node.getPrompt();

          // This is not the first iteration. If we already have a hierarchy string that corresponds to the current menu,
          // add the current menu prompt to the string using " : " as a delimiter
        } else {
          // Example: under root "Home", the menu "Orders" passes "Home : Orders" to its children,
          // and functions directly under the root receive "Home".
          hierStr = menuHier + " : " + node.getPrompt();
        }

        // Modify menuTree string with menuId and Entry Sequence Number; the root node passes it on unchanged
        String menuStr = menuTree;
        if (!isRootNode) {
          // Entries have the form menuId:::sequence, with the sequence printed by Double.toString,
          // and are joined with ",,,". Example: menu 100 at sequence 10, then menu 200 at sequence
          // 5, gives "100:::10.0,,,200:::5.0". The root adds no entry.
          menuStr = (menuTree == null ? "" : menuTree + ",,,") + Long.toString(node.getMenuID()) + ":::" + Double.toString(node.getEntrySequenceAsDouble());
        }

        // Iterate through each of the sub-menu / Node items and generate a FavoritesFuncSearchResultVORowImpl for each that matches the search criteria
        for (int i = 0; i < node.getChildCount(); i++) {
          populateVO((Node)node.getChildAt(i), promptSearchTerm, descSearchTerm, hierStr, menuStr, resp, secGrpID, secObj, false, wac);
        }

      } else {
        // The Node is a Function Node. Check to see if the Function matches the search criteria
        Function func = secObj.getFunction(node.getFunctionID());
        String funcType = func.getType();
        String descStr = func.getDescription();

        // Test for the following before adding this record to the result

        // 1. Is it a valid function
        // 2. Is the function used for a web application
        // 3. Does the prompt match the search term
        // 4. Does the function description match the search term

        if (secObj.testFunction(func, secObj.getUser(), resp, resp.getSecurityGroup()) && ("WWW".equals(funcType) || "WWK".equals(funcType) || "JSP".equals(funcType) || "SERVLET".equals(funcType) || "ADFX".equals(funcType) || "FORM".equals(funcType) || "INTEROPJSP".equals(funcType)) && (promptSearchTerm == null || "".equals(promptSearchTerm) || prompt.toUpperCase().indexOf(promptSearchTerm) != -1) && (descSearchTerm == null || "".equals(descSearchTerm) || (descStr != null && descStr.toUpperCase().indexOf(descSearchTerm.toUpperCase()) != -1))) {

          // Matching record - add this record to the result

          // Add the potential match to the result - set all the attributes of the new match
          FavoritesFuncSearchResultVORowImpl row = (FavoritesFuncSearchResultVORowImpl)this.createRow();
          row.setFunctionNodePrompt(node.getPrompt());
          row.setFunctionDescription(func.getDescription());
          if(isRootNode){
            row.setMenuHierarchy(""); 
          }
          else{
          row.setMenuHierarchy(menuHier);}
          row.setResponsibility(resp.getRespName());
          row.setRespId(new oracle.jbo.domain.Number(resp.getRespID()));
          row.setRespAppId(new oracle.jbo.domain.Number(resp.getRespApplID()));
          row.setSecGrpId(new oracle.jbo.domain.Number(secGrpID));
          row.setFuncId(new oracle.jbo.domain.Number(func.getFunctionID()));
          row.setFuncType(func.getType());
          row.setFavType(Long.toString(node.getMenuID()));

          OraclePreparedStatement stmt = null;
          ResultSet rs = null;
          int funcCount = 0;
          try {

            // Count the distinct users that already have this function of this responsibility as a favorite
            stmt = (OraclePreparedStatement)wac.getJDBCConnection().prepareStatement("select count( distinct user_id) from ICX_CUSTOM_MENU_ENTRIES where function_id = :1 and responsibility_id = :2 and user_id > 0");
            stmt.defineColumnType(1, Types.NUMERIC);
            stmt.defineColumnType(2, Types.NUMERIC);
            stmt.setNUMBER(1, new oracle.jbo.domain.Number(func.getFunctionID()));
            stmt.setNUMBER(2, new oracle.jbo.domain.Number(resp.getRespID()));

            // Execute the SQL query
            rs = stmt.executeQuery();
         

            // Loop through the returned result set - don't execute the below unless there's a valid
            // ResultSet object
            while (rs != null && rs.next()) {
              // funcCount stays 0 if the query returns no row.
              funcCount = rs.getInt(1);
            }

          } catch (SQLException e) {
            throw OAException.wrapperException(e);

            // Close database resources
          } finally {
            try {
              if (rs != null) {
                rs.close();
              }
              if (stmt != null) {
                stmt.close();
              }
            } catch (Exception e) {}
          }

          row.setFuncCount(funcCount);
          // Modify menuTree string with menu id and Entry Sequence number
          String menuStr = (menuTree == null ? "" : menuTree + ",,,") + Long.toString(node.getMenuID()) + ":::" + Double.toString(node.getEntrySequenceAsDouble());
          row.setMenuTree(menuStr);

          // Add the row as the last row in the FavoritesFuncSearchResultVO
          this.next();
          this.insertRow(row);

        }
      }
    }
}
