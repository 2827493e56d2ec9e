/*
 * Maintains the refresh list of work queue nodes and triggers recounts of node counts.
 * setDropDownProperties inserts a "Refresh All Nodes" row with node id 0 into UWQRefreshVO1.
 * fetchNodeDetails finds a row by node id and treats "0" separately. refreshNode sets a database
 * policy from the user's session, calls a PL/SQL procedure that recomputes counts for one node,
 * and commits.
 */
package oracle.apps.ieu.oa.webui.uicomponents;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.ieu.oa.server.UWQRefreshVOImpl;
import oracle.apps.ieu.oa.server.UWQRefreshVORowImpl;
import oracle.apps.ieu.oa.util.UWQUtility;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jbo.domain.Number;
import oracle.jdbc.OracleConnection;

/**
 *
 *  This class handles the refresh drop down of the work queue nodes.
 * setDropDownProperties adds the 'Refresh All Nodes' option to the drop down.
 * refreshNode refreshes the counts of a node.
 * fetchNodeDetails finds the row of a node in the drop down.
 */

public class UWQRefreshDropDown 
{
  public static final String RCS_ID = "$Header: UWQRefreshDropDown.java 120.1.12020000.5 2013/10/03 10:10:00 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public UWQRefreshDropDown() {}
    /**
  *  This method inserts a row in UWQRefreshVO1 to have 'Refresh All Nodes' option in the dropdown.
  * @param am - The OAApplication module to run the VO
  **/
  public void setDropDownProperties(OAApplicationModule am)
  {    
    OAViewObject uwqrefVO = (OAViewObject)am.findViewObject("UWQRefreshVO1");

    // A max fetch size of 0 keeps the view object from fetching database rows, so inserting the
    // new row does not run its query.
    uwqrefVO.setMaxFetchSize(0);
    UWQRefreshVORowImpl uwqRefRow = (UWQRefreshVORowImpl)uwqrefVO.createRow();
    uwqRefRow.setNodeLabel("Refresh All Nodes");
    // Node id 0 marks the all-nodes entry; fetchNodeDetails checks for "0" separately.
    uwqRefRow.setNodeId(new Number(0));
    uwqrefVO.reset();
    uwqrefVO.insertRow(uwqRefRow);

  }
  
  public void refreshNode(String nodeId,String nodeSEnumId,OAPageContext pageContext, OAApplicationModule am, UWQUtility utility)
        
    {  
      OADBTransaction tx = am.getOADBTransaction();
      int selEnumId = 0;
      CallableStatement  cstmt        = null;
      OracleConnection   con = null;
      try {      
        if(nodeSEnumId!= null)
        {
          // A null nodeSEnumId leaves selEnumId at 0, so the full-count procedure runs; a
          // non-numeric value throws, the exception is caught below and nothing is refreshed.
          selEnumId = Integer.parseInt(nodeSEnumId);
        }

          // The policy is set from the page's application, user and responsibility before either
          // procedure call.
          utility.setDBPolicy(pageContext.getApplicationShortName(), pageContext.getUserId(),
                  pageContext.getResponsibilityId(), pageContext.getResponsibilityApplicationId(), am);
          // A positive id calls the selective procedure, and zero calls the full one. A negative
          // id matches neither branch, so there is no call and no commit. Example: "5" gives
          // REFRESH_SELECTIVE_NODE_COUNTS(nodeId, "5", null).
          if(selEnumId > 0){
          String plsql = "{call IEU_PVT.REFRESH_SELECTIVE_NODE_COUNTS(:1,:2,:3)}";

            cstmt = tx.createCallableStatement(plsql, -1);
          // nodeId must parse as a long; a null or non-numeric id throws and ends the refresh in
          // the catch.
          cstmt.setLong       (1,Long.parseLong(nodeId));
        cstmt.setString      (2,nodeSEnumId);
        cstmt.setString      (3,null);
          cstmt.execute();
        
        tx.commit(); 
        if(cstmt!=null)
        cstmt.close();
        }
        else if (selEnumId == 0){
          String plsql = "{call IEU_PVT.REFRESH_WORK_NODE_COUNTS(:1)}";           
            cstmt = tx.createCallableStatement(plsql, -1);
          cstmt.setLong       (1,Long.parseLong(nodeId));
          cstmt.execute();
       
        tx.commit(); 
        if(cstmt!=null)
        cstmt.close();
        }    
      }
      catch (Exception cantCreateBank)
      {
      }
      finally {
          try {  
        if(cstmt!=null)
            cstmt.close(); 
            TransactionScope.releaseConnection(con);
          }
        catch ( SQLException e ) {
            /*
              * ignore failures while closing resources
           */
          }
      }
    }

    public UWQRefreshVORowImpl fetchNodeDetails(UWQRefreshVOImpl uwqRefreshVO, String curerntNodeId)
    {
      // Reset then first makes each lookup start from the first row, whatever cursor position
      // earlier calls left.
      uwqRefreshVO.reset();
      uwqRefreshVO.first();
      UWQRefreshVORowImpl uwqRow = null;
      int rowCount = 0;

      // For id "0", the cursor steps once past the first row and returns that row without
      // comparing ids.
      if(!curerntNodeId.equals("0") ){
              
        // The scan stops after getRowCount steps, and returns null when no row's node id matches.
        while(rowCount < uwqRefreshVO.getRowCount() ) {
          uwqRow = (UWQRefreshVORowImpl)uwqRefreshVO.getCurrentRow();
          if(uwqRow.getNodeId().equals(curerntNodeId)){
            return uwqRow;
          }            
          uwqRefreshVO.next();
          rowCount++;  
        }
      }
      else
      {
        uwqRefreshVO.next();
        uwqRow = (UWQRefreshVORowImpl)uwqRefreshVO.getCurrentRow();
        return uwqRow;
        
      }    
      return null;
  }
}
