/*
 * Lists the grants that can be revoked for a set of selected methods and revokes the ones the user
 * picks. processRequest gathers the selected rows of GrantsTabVO and builds a bind-variable IN
 * query on AdminMethodsVO from their permission set names and overload sequences. It marks each
 * result row's isOverloaded flag and initialises RevokeGrantsVO from the same two lists. When no
 * grant exists, it posts a message and forwards back. processFormRequest handles Cancel and
 * Revoke, matches the chosen grantee type and name pairs against CommonGrantsVO, and deletes the
 * matches. Both methods read the InterfaceId session value and use fromOIV to pick the return
 * page.
 */
package oracle.apps.fnd.rep.webui;

import java.util.ArrayList;
import java.util.Arrays;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.rep.server.CommonGrantsVOImpl;
import oracle.apps.fnd.rep.server.RevokeGrantsVOImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.jbo.Row;

public class RevokeGrantPGCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: RevokeGrantPGCO.java 120.0.12020000.10 2018/03/18 15:13:39 devbeta noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.webui");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String interfaceIdStr = (String)pageContext.getSessionValue("InterfaceId");
    OAApplicationModuleImpl appModule =
      (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);

    OAApplicationModuleImpl irepAdmin =
      (OAApplicationModuleImpl)appModule.findApplicationModule("IrepAdminAM");

    // The admin application module's own method is run before its AdminMethodsVO is requeried
    // below.
    irepAdmin.invokeMethod("initIrepAdminPVO");

    // functionIds keeps the first sighting of each function id; overloadedFunctionIds gets the id
    // again on each repeat. So rows with ids 10, 10 and 12 give [10, 12] and [10].
    ArrayList functionIds = new ArrayList();
    ArrayList overloadedFunctionIds = new ArrayList();

    //Get View object for retrieving administration page based on permission_set_name.
    OAViewObject adminMethodsVoImpl = (OAViewObject)irepAdmin.findViewObject("AdminMethodsVO");
    //Removing the previously executed statements
    adminMethodsVoImpl.clearCache();
    // Clearing the where clause and its parameters drops binds left from an earlier request,
    // because a different number of IN values is set below.
    adminMethodsVoImpl.reset();
    adminMethodsVoImpl.setWhereClause(null);
    adminMethodsVoImpl.setWhereClauseParams(null);

    // App module to get the View object containing the selected
    // methods for making grants
    OAApplicationModuleImpl rootAppModule =
      (OAApplicationModuleImpl) pageContext.getApplicationModule(webBean);
    OAViewObject grantsTabVo =
      (OAViewObject) ((OAApplicationModuleImpl) rootAppModule.findApplicationModule(
                      "MethodsTableAM")).findViewObject("GrantsTabVO");

    // Params used for building the bind variable query string
    String permissionSetNamesStr          = "";   
    String overloadSequencesStr           = "";
    String paramName                      = ":";
    int count                             = 0;
    String bindVarForNames                = "";
    int permissionSetNamesCnt             = 0;
    int count1                            = 0;
    ArrayList al                          = new ArrayList();
    ArrayList     tempArrayList           = new ArrayList();
    String highlightOverloadedMethods     = "";
    String highlightOverloadedMethods_tmp = "";
    Row[]     overloadedMethodRows         = null;

    String fromOIT = pageContext.getParameter("fromOIT");
    String fromOIV = pageContext.getParameter("fromOIV");
    // Arriving with fromOIT or fromOIV means the methods come from the WFMethodList session value,
    // not from checkbox selection.
    if ((fromOIT != null) || (fromOIV != null))
    {
      String wfMethodList = (String) pageContext.getSessionValue("WFMethodList");
      grantsTabVo.setWhereClause("FUNCTION_ID in (" + wfMethodList + ")");
      grantsTabVo.executeQuery();
      // A range size of -1 puts every queried row in the range, so getAllRowsInRange returns them
      // all.
      grantsTabVo.setRangeSize(-1);
      overloadedMethodRows = grantsTabVo.getAllRowsInRange(); 
    }
    else
    {
      grantsTabVo.reset();
      // Otherwise, only rows whose SelectFlag is "Y" are used.
      overloadedMethodRows = grantsTabVo.getFilteredRows("SelectFlag","Y");
    }

    int selectedMethodCount = overloadedMethodRows.length;

    for(int i = 0;i<selectedMethodCount; i++)
    {
      // Null entries are skipped but still count in selectedMethodCount, which is later passed to
      // RevokeGrantsVO.
      if( overloadedMethodRows[i] != null)
      {
         String permSetName = 
          (String)overloadedMethodRows[i].getAttribute("PermissionSetName");
      
          /*
          ** Adding the FunctionId & overload sequence to the high-lgt msg
          */
          String overloadSeq=(String)overloadedMethodRows[i].getAttribute("IrepOverloadSequence");
          oracle.jbo.domain.Number methodId = 
               (oracle.jbo.domain.Number)overloadedMethodRows[i].getAttribute("FunctionId");

          // al and tempArrayList grow in step, so index n in each belongs to the same method row.
          al.add(permSetName);
          tempArrayList.add(overloadSeq);

          if (functionIds.contains(methodId))
          {
            overloadedFunctionIds.ensureCapacity(overloadedFunctionIds.size()+1);
            overloadedFunctionIds.add(methodId); 
          }
          else
          {
            functionIds.ensureCapacity(functionIds.size()+1);
            functionIds.add(methodId);
          }

          if (i>0)
          {
             bindVarForNames += ",";  
          }
          // Placeholders are numbered from 1, so three rows give ":1,:2,:3".
          bindVarForNames += (paramName+(i+1));
          ++count1;
      }
    }

    /*
    ** Constructing the bind param string dynamically
    ** based on the size of arraylists.
    */
    permissionSetNamesCnt = count1;
    // Overload-sequence placeholders continue after the name placeholders: with three names they
    // are ":4,:5,:6".
    for (int permSetCnt=0;permSetCnt<permissionSetNamesCnt;++permSetCnt)
    {
       if(permSetCnt>0)
       {
         highlightOverloadedMethods_tmp += ",";
       }
       highlightOverloadedMethods_tmp += (paramName+(permissionSetNamesCnt+1+permSetCnt));
    }

    // Creating the where clause with bind variables
    adminMethodsVoImpl.setWhereClause("PERMISSION_SET_NAME IN ("+bindVarForNames+") and "+
                                      "OVERLOAD_SEQ IN ("+ highlightOverloadedMethods_tmp+")");

    // Setting the parameters for the IN clauses
    String  nextParam        = "";     
    // setWhereClauseParam uses zero-based positions, so the names take 0 to n-1 and the sequences
    // n to 2n-1. With n = 3, positions 3 to 5 get tempArrayList entries 0 to 2.
    int     arrayListCnt = permissionSetNamesCnt*2;
    for (int j=0;j<permissionSetNamesCnt;++j)
    {
      adminMethodsVoImpl.setWhereClauseParam(j,al.get(j).toString());
    }

    for (int k= permissionSetNamesCnt,l=0;k<arrayListCnt;++k,++l)
    {
      adminMethodsVoImpl.setWhereClauseParam(k,tempArrayList.get(l).toString());
    }

      // After the query, reset() puts the cursor before the first row, so the loop's first next()
      // returns row one.
      adminMethodsVoImpl.executeQuery();
      adminMethodsVoImpl.reset();

    long numRows = adminMethodsVoImpl.getRowCount();
    for(int row=0; row<numRows;row++)
    {
      OARow method = (OARow)adminMethodsVoImpl.next();
      oracle.jbo.domain.Number methodId = 
               (oracle.jbo.domain.Number)method.getAttribute("FunctionId");
     
      // The flag is "TRUE" only for methods whose function id occurred more than once among the
      // selected rows.
      if (overloadedFunctionIds.contains(methodId))
      {
        method.setAttribute("isOverloaded","TRUE");
      }
      else
      {
        method.setAttribute("isOverloaded","FALSE");
      }
    }   
    // With no repeated function id, the highlight message is hidden.
    if (overloadedFunctionIds.isEmpty())
    {
      OAWebBean highLightMsg =
             webBean.findIndexedChildRecursive(
                                      "isOverloaded");
      highLightMsg.setRendered(Boolean.FALSE);  
    }

    oracle.jbo.domain.Number interfaceId = null;
    // A missing or non-numeric InterfaceId leaves interfaceId null, and that null is what the
    // forward calls receive.
    try
    {
      interfaceId = new oracle.jbo.domain.Number(interfaceIdStr);
    }
    catch (Exception exc)
    {
      interfaceId = null;
    }

    OAAdvancedTableBean grantsTableBean =
      (OAAdvancedTableBean)webBean.findChildRecursive("grantsTableRN");

    RevokeGrantsVOImpl vo =
      (RevokeGrantsVOImpl)rootAppModule.findViewObject("RevokeGrantsVO");

    /*
    ** Passing the array of String and array size as param. Building the SQL Query
    ** dynamically with bind variable.
    */
    vo.initQuery(al, tempArrayList, selectedMethodCount);
    vo.executeQuery();
    // With no grants to revoke, an information message is posted and the user is sent back: to
    // object details when fromOIV is set, otherwise to interface details.
    if (vo.getRowCount() == 0)
    {
      // display a message
      pageContext.putDialogMessage(
          new OAException("FND", "IREP_GRANT_NA",
                           null, OAException.INFORMATION, null));
      if (fromOIV != null)
      {
        pageContext.removeParameter("fromOIV");
        PageForwarderUtil.forwardToObjectDetailsPage(interfaceId, pageContext);
      }
      else
      {
        pageContext.removeParameter("fromOIT");
        PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceId, 
                                                        pageContext,
                                                        true);
      }
    }
    NavigationUtil.initializeNavigationMode(pageContext,
                                            (OAPageLayoutBean)webBean,
                                            appModule, this);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Gets the return target and interface id the same way as processRequest, since both Cancel
    // and Revoke forward with them.
    String fromOIV = pageContext.getParameter("fromOIV");
    String interfaceIdStr = (String)pageContext.getSessionValue("InterfaceId");
    oracle.jbo.domain.Number interfaceId = null;
    try
    {
      interfaceId = new oracle.jbo.domain.Number(interfaceIdStr);
    }
    catch (Exception exc)
    {
      interfaceId = null;
    }

    // Cancel drops WFMethodList so a later visit falls back to SelectFlag-based selection.
    if (pageContext.getParameter("Cancel") != null)
    {
      // remove the session value
      pageContext.removeSessionValue("WFMethodList");
      if (fromOIV != null)
      {
        pageContext.removeParameter("fromOIV");
        PageForwarderUtil.forwardToObjectDetailsPage(interfaceId, pageContext);
      }
      else
      {
        pageContext.removeParameter("fromOIT");
        PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceId, 
                                                        pageContext, 
                                                        true);
      }
    }
    if (pageContext.getParameter("Revoke") != null)
    {
      OAApplicationModuleImpl am =
        (OAApplicationModuleImpl) pageContext.getApplicationModule(webBean);
     
      RevokeGrantsVOImpl vo =
      (RevokeGrantsVOImpl)am.findViewObject("RevokeGrantsVO");

      // Only grants the user ticked in the table are revoked.
      Row[] rows = vo.getFilteredRows("SelectFlag","Y");

      int selectedRows = rows.length; 
      if (selectedRows > 0)
      {
        String granteeName;
        String paramName = "";
        String granteeType;
        ArrayList al1 = new ArrayList();
        String granteeNameAsBindVar  = "";

        for (int i=0;i< selectedRows;i++)
        {
          Row row = rows[i];
          if( row != null )
          {
            // Type and name are stored as a two-element list, whose equals() compares element by
            // element, so contains() below matches on the pair.
            granteeType = (String)row.getAttribute("GranteeType");
            granteeName = (String)row.getAttribute("GranteeName");

            // Collect the selected grantee types and names for matching below
            al1.add(i,Arrays.asList(new Object[] {granteeType, granteeName}));
          }
        }
        
        OADBTransaction txn = am.getOADBTransaction();
        CommonGrantsVOImpl commonGrantsVO = (CommonGrantsVOImpl)
             am.findViewObject("CommonGrantsVO");
        // initQuery builds the query from the page state; reset() makes the first next() return
        // row one.
        commonGrantsVO.initQuery(pageContext, webBean);
        commonGrantsVO.reset();
        long rowCount = commonGrantsVO.getRowCount();
        String  finalSet          = "";  
        String  finalSetName      = "";
        int removedRowsCntr = 0;
        for (int i = 0;i<rowCount;++i)
        {
          // next() returns null past the last row, which the null check below skips.
          Row row = commonGrantsVO.next(); 
          if( row != null )
          {
            granteeName = (String)row.getAttribute("GranteeName");
            granteeType = (String)row.getAttribute("GranteeType");
            
            // Type and name are looked up as a pair. A grant matches when its type and name
            // occur together in the same selected row.
            if (al1.contains(Arrays.asList(new Object[] {granteeType, granteeName})))
            {                  
              // Each match is removed and the transaction committed at once, so each revoke is
              // saved as it is found.
              row.remove();
              txn.commit();
            }
          }
        }
        // The success message is posted even when no CommonGrantsVO row matched a selected pair.
        pageContext.putDialogMessage(
              new OAException("FND", "IREP_GRANT_REVOKED", 
                              null, OAException.INFORMATION,null));

        // remove the session value
        pageContext.removeSessionValue("WFMethodList");
        // As with Cancel, fromOIV chooses the object details page and its absence chooses
        // interface details.
        if (fromOIV != null)
        {
          pageContext.removeParameter("fromOIV");
          PageForwarderUtil.forwardToObjectDetailsPage(interfaceId, pageContext);
        }
        else
        {
          pageContext.removeParameter("fromOIT");
          PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceId, 
                                                        pageContext,
                                                        true);
        }
      }
      else
      {
        // Pressing Revoke with nothing selected raises an error instead of forwarding.
        throw new OAException("FND", "IREP_NO_REVOKE_SELECTION");
      }
    }


  }


}
