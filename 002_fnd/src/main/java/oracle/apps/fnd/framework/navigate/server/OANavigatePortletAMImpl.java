/*
 * An application module for a portlet where a user hides or shows responsibilities in a navigation
 * list. initAppsNavHiddenRespsVO loads the user's saved hidden-responsibility rows for a reference
 * path. initResponsibilitySearchVO then builds an in-memory search list from those rows and from
 * the SSWA responsibilities, marking each entry SHOWN or HIDDEN. The hide and show methods act on
 * the ticked entries (RowSelect "Y") or on every entry, and keep the Status column and the hidden
 * rows in step. The hidden view object must be initialised before the search list is built or
 * changed, because both walk its current rows.
 */
package oracle.apps.fnd.framework.navigate.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.navigate.webui.OANavigateUtil;
import oracle.apps.fnd.framework.provider.customize.server.OAPortletCustomizationsVOImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAPortletApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.jbo.Row;

// ---------------------------------------------------------------------------------------
// ---    File: OANavigatePortletAMImpl.java
// ---------------------------------------------------------------------------------------
public class OANavigatePortletAMImpl extends OAPortletApplicationModuleImpl 
{
  
  /**
   * Registers the version header with VersionInfo when the class is initialised; the boolean only
   * keeps the call's result.
   */
  public static final String RCS_ID="$Header: OANavigatePortletAMImpl.java 120.7.12020000.3 2014/10/13 06:57:08 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.navigate.server");

  /**
   * This is the default constructor (do not remove).
   */
  public OANavigatePortletAMImpl()
  {
  }

  /**
   * Looks the view object up by its instance name in this module; the cast assumes that instance
   * is an OAViewObjectImpl.
   */
  public OAViewObjectImpl getOABookmarkLinkVO() {
    return (OAViewObjectImpl)this.findViewObject("OABookmarkLinkVO");
  }


  /**
   * Holds the saved HIDERESP rows for one reference path and user once initAppsNavHiddenRespsVO
   * has run; the hide and show methods add rows here and remove them.
   */
  public OAViewObjectImpl getAppsNavHiddenRespsVO() {
    return (OAViewObjectImpl)this.findViewObject("AppsNavHiddenRespsVO");
  }

  /**Container's getter for ResponsibilitySearchVO
   */
  public OAViewObjectImpl getResponsibilitySearchVO() {
    return (OAViewObjectImpl)findViewObject("ResponsibilitySearchVO");
  }

  /**
   * Container's getter for OAPortletCustomizationsVO
   */
  public OAPortletCustomizationsVOImpl getOAPortletCustomizationsVO() {
    return (OAPortletCustomizationsVOImpl)findViewObject("OAPortletCustomizationsVO");
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the Business Components tester for this package with the named configuration; it is
    // used only for debugging.
    launchTester("oracle.apps.fnd.framework.navigate.server", /* package name */
                 "OANavigatePortletAMLocal");
  }

  /**
   * Runs the query only when the view object is not yet prepared, so a repeat call keeps the rows
   * already fetched.
   */
  public void initRespStatusVO()
  {
    OAViewObjectImpl vo = getRespStatusVO();
    if(!vo.isPreparedForExecution())
    {
      vo.executeQuery();
    }
  }

  public void initHideShowVO()
  {
    OAViewObjectImpl vo = getHideShowVO();
    if(!vo.isPreparedForExecution())
    {
      vo.executeQuery();
    }
  }

  /**
   * Finds the current user's customization row for referencePath and makes it current, and creates
   * one when none exists. A non-empty portletTitle overwrites Title on both paths; null or ""
   * leaves the title as it is. Only the first matching row is used.
   */
  public void initPortletSettingsVO(String referencePath, String plugId, String portletTitle)
  {
    OAViewObjectImpl vo = getOAPortletCustomizationsVO();
    // Drops the bind values of an earlier call before the where clause and its two parameters are
    // replaced.
    vo.setWhereClauseParams(null);
    vo.setWhereClause("reference_path = :1 and user_id = :2");
    vo.setWhereClauseParam(0, referencePath);
    vo.setWhereClauseParam(1, new oracle.jbo.domain.Number(getUserId()));
    // reset puts the iterator before the first row, so hasNext and next see the rows of the new
    // query.
    vo.reset();
    if(vo.hasNext())
    {
      Row r = vo.next();
      if(portletTitle != null && !"".equals(portletTitle))
      {
        r.setAttribute("Title", portletTitle); 
      }
      vo.setCurrentRow(r);
    }
    else
    {
      try
      {
        // A new row is keyed by reference path, plug id and user; on this path plugId must parse
        // as a number.
        Row r = vo.createRow();
        r.setAttribute("ReferencePath", referencePath);
        r.setAttribute("PlugId", new oracle.jbo.domain.Number(plugId));
        r.setAttribute("UserId", new oracle.jbo.domain.Number(getUserId()));
        if(portletTitle != null && !"".equals(portletTitle))
        {
          r.setAttribute("Title", portletTitle); 
        }
        // The row is made current after it is inserted, so code that reads the current row sees
        // the new record.
        vo.insertRow(r);
        vo.setCurrentRow(r);
      }
      catch(SQLException sqle)
      {
        //TODO throw an exception.
      }
    }
  }
  
  /**
   * Rebuilds the search list from scratch. The mode "HIDE" lists only saved hidden rows; "HIDEALL"
   * and "SHOWALL" list every SSWA responsibility with one status and ignore the filter; any other
   * mode lists matching responsibilities, leaving out hidden ones only for "SHOW". The filter
   * matches case-insensitively anywhere in the name: "pur" matches "Purchasing" because both are
   * upper-cased before indexOf.
   */
  public void initResponsibilitySearchVO(String searchFilter, String mode)
  {
    // get responsibilities list for this user. 
    OADBTransactionImpl dbTxn = (OADBTransactionImpl)this.getOADBTransaction();
    WebAppsContext wac = (WebAppsContext)dbTxn.getAppsContext();
    FunctionSecurity fs = new FunctionSecurity(wac);
    
    OAViewObjectImpl vo = getResponsibilitySearchVO();
    // Clears the rows of any earlier build so that entries from two searches never mix.
    vo.clearCache();
    OAViewObjectImpl hides = getAppsNavHiddenRespsVO();
    
    Resp[] resps = OANavigateUtil.getSSWAResponsibilities(fs);
     if("HIDE".equals(mode))
     {
       hides.reset();
       while(hides.hasNext())
       {
         AppsNavHiddenRespsVORowImpl hidrow = (AppsNavHiddenRespsVORowImpl)hides.next();
         // Looks up the responsibility for this hidden row by its responsibility id and
         // application id, to get its name and application short name.
         Resp r = fs.getResp(hidrow.getResponsibilityId().longValue(), hidrow.getResponsibilityApplicationId().longValue());
         if(searchFilter == null || "".equals(searchFilter) 
          || r.getRespName().toUpperCase().indexOf(searchFilter.toUpperCase()) != -1)
         {
           ResponsibilitySearchVORowImpl row = 
             (ResponsibilitySearchVORowImpl)vo.createRow();
           row.setResponsibilityId(hidrow.getResponsibilityId());
           row.setResponsibilityApplicationId(hidrow.getResponsibilityApplicationId());
           row.setSecurityGroupId(hidrow.getSecurityGroupId());
           row.setResponsibilityName(r.getRespName());
           row.setResponsibilityAppName(wac.getAppInfo(r.getApplShortName()).getDisplayName());
           row.setUserId(new oracle.jbo.domain.Number(getUserId()));
           row.setStatus("HIDDEN");
           // Moving past the last row makes insertRow append, so the list keeps the order in which
           // it is built.
           vo.last();
           vo.next();
           vo.insertRow(row);
         }
       }
     }
     else if("HIDEALL".equals(mode) || "SHOWALL".equals(mode))
     {
       for(int i = 0; i < resps.length; i++)
       {
         Resp r = resps[i];
         { 
           ResponsibilitySearchVORowImpl row = 
             (ResponsibilitySearchVORowImpl)vo.createRow();
           row.setResponsibilityId(new oracle.jbo.domain.Number(r.getRespID()));
           row.setResponsibilityApplicationId(new oracle.jbo.domain.Number(r.getRespApplID()));
           // The security group id is 0 when the responsibility has none.
           long secGrpId = 0;
           if(r.getSecurityGroup() != null)
           {
             secGrpId = r.getSecurityGroup().getSecurityGroupID();
           }
           row.setSecurityGroupId(new oracle.jbo.domain.Number(secGrpId));
           row.setResponsibilityName(r.getRespName());
           row.setResponsibilityAppName(wac.getAppInfo(r.getApplShortName()).getDisplayName());
           row.setUserId(new oracle.jbo.domain.Number(getUserId()));
           if("SHOWALL".equals(mode))
           {
             row.setStatus("SHOWN");
           }
           else
           {
             row.setStatus("HIDDEN");
           }
           vo.last();
           vo.next();
           vo.insertRow(row);
         }
       }
     }
     else
     {
       for(int i = 0; i < resps.length; i++)
       {
         // isHidden is reset for each responsibility, so a match found for one entry never carries
         // over to the next.
         boolean isHidden = false;
         Resp r = resps[i];
         if(searchFilter == null || "".equals(searchFilter) 
          || r.getRespName().toUpperCase().indexOf(searchFilter.toUpperCase()) != -1)
         {
           // Scans the saved hidden rows from the start. A match needs both the responsibility id
           // and the application id; the security group is not compared.
           hides.reset();
           while(hides.hasNext())
           {
             AppsNavHiddenRespsVORowImpl hid = (AppsNavHiddenRespsVORowImpl)hides.next();
             if(r.getRespID() == hid.getResponsibilityId().longValue() && 
                r.getRespApplID() == hid.getResponsibilityApplicationId().longValue())
             {
               isHidden = true;
               break;
             }
           }
           // Every match is added unless it is hidden in SHOW mode. With mode "SHOW" a hidden
           // responsibility is skipped; with mode null it is listed as HIDDEN.
           if(!isHidden || !"SHOW".equals(mode))
           {
             ResponsibilitySearchVORowImpl row = 
               (ResponsibilitySearchVORowImpl)vo.createRow();
             row.setResponsibilityId(new oracle.jbo.domain.Number(r.getRespID()));
             row.setResponsibilityApplicationId(new oracle.jbo.domain.Number(r.getRespApplID()));
             long secGrpId = 0;
             if(r.getSecurityGroup() != null)
             {
               secGrpId = r.getSecurityGroup().getSecurityGroupID();
             }
             row.setSecurityGroupId(new oracle.jbo.domain.Number(secGrpId));
             row.setResponsibilityName(r.getRespName());
             row.setResponsibilityAppName(wac.getAppInfo(r.getApplShortName()).getDisplayName());
             row.setUserId(new oracle.jbo.domain.Number(getUserId()));
             if(!isHidden)
             {
               row.setStatus("SHOWN");
             }
             else
             {
               row.setStatus("HIDDEN");
             }
             vo.last();
             vo.next();
             vo.insertRow(row);
           }
         }
       }
     }
      
    // Leaves the iterator on the first row for display. Marking the object prepared lets callers
    // that query only unprepared view objects keep the rows built here.
    vo.first();
    if(!vo.isPreparedForExecution())
    {
      vo.setPreparedForExecution(true);
    }
    // -1 removes the fetch limit, so the whole list is available.
    vo.setMaxFetchSize(-1);
  }
  
  /**
   * Loads only HIDERESP rows for the path and user, in ascending display_sequence order.
   * hideResponsibilities relies on this order, because it reads the largest sequence from the last
   * row.
   */
  public void initAppsNavHiddenRespsVO(String referencePath)
  {
    OAViewObjectImpl vo = getAppsNavHiddenRespsVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClause("reference_path = :1 and user_id = :2 and function_type='HIDERESP'");
    vo.setWhereClauseParam(0, referencePath);
    int userId = getUserId();
    // Without a session user, take the user id embedded in a HOMEPAGE reference path.
    if(userId == -1 && referencePath != null &&
        referencePath.indexOf("HOMEPAGE:") != -1)
    {
        // "HOMEPAGE:" is 9 characters long, so the id runs from index 9 up to the last colon:
        // "HOMEPAGE:1234:5" gives "1234", and userId becomes 1234. A non-numeric id makes parseInt
        // throw NumberFormatException.
        String userIDString = referencePath.substring(9,referencePath.lastIndexOf(":"));
        if(userIDString != null)
        {
            userId = Integer.parseInt(userIDString);
        }
    }
    vo.setWhereClauseParam(1, new oracle.jbo.domain.Number(userId));
    vo.setOrderByClause("display_sequence asc");
    if(!vo.isPreparedForExecution())
    {
      vo.executeQuery();
    }
  }
  
  /**
   * Turns each ticked SHOWN entry to HIDDEN and appends a matching hidden row with the next
   * display sequence. Ticked entries that are already HIDDEN are only unticked.
   */
  public void hideResponsibilities(String referencePath, String plugId)
  {
    Row[] selected = getResponsibilitySearchVO().getFilteredRows("RowSelect", "Y");
    // now get the max of the VO.
    OAViewObjectImpl vo2 = getAppsNavHiddenRespsVO();
    int sequence = 0;
    // first returns null when there are no hidden rows, so sequence stays 0 and the first new row
    // gets 1.
    Row startRow = vo2.first();
    if(startRow != null)
    {
      // The last row has the largest display sequence because of the ascending order. With
      // existing rows 1, 2 and 5, new rows get 6 and 7.
      AppsNavHiddenRespsVORowImpl endRow = (AppsNavHiddenRespsVORowImpl)vo2.last();
      oracle.jbo.domain.Number displaySequence = endRow.getDisplaySequence();
      sequence = displaySequence.intValue();
    }
    
    for(int i = 0; i < selected.length; i++)
    {
      ResponsibilitySearchVORowImpl row = (ResponsibilitySearchVORowImpl)selected[i];
      if(row.getStatus().equals("SHOWN")) // only need to do things if it is not already hidden.
      {
        row.setStatus("HIDDEN");
        AppsNavHiddenRespsVORowImpl r = (AppsNavHiddenRespsVORowImpl)vo2.createRow();
        try
        {
          r.setUserId(new oracle.jbo.domain.Number(getUserId()));
          r.setReferencePath(referencePath);
          r.setDisplaySequence(new oracle.jbo.domain.Number(++sequence));
          // The plug id is set only when one is given; otherwise the attribute is left unset.
          if(plugId != null && !"".equals(plugId))
          {
            r.setPlugId(new oracle.jbo.domain.Number(plugId));
          }
        }
        catch(SQLException sqle)
        {
          // TODO throw an exception
        }
        r.setPrompt(row.getResponsibilityName());
        r.setResponsibilityId(row.getResponsibilityId());
        r.setResponsibilityApplicationId(row.getResponsibilityApplicationId());
        r.setSecurityGroupId(row.getSecurityGroupId());
        r.setFunctionType("HIDERESP");
        // Appends at the end, so new hidden rows follow the existing order.
        vo2.last();
        vo2.next();
        vo2.insertRow(r);
      }
      // Every ticked entry is unticked, changed or not, so the next action starts with no
      // selection.
      row.setRowSelect("N");
    }
  }
  
  /**
   * Turns each ticked HIDDEN entry to SHOWN and removes the first hidden row with the same
   * responsibility id and application id. The remaining sequence numbers are not renumbered; the
   * max-based numbering in hideResponsibilities still works with the gaps.
   */
  public void showResponsibilities()
  {
    Row[] selected = getResponsibilitySearchVO().getFilteredRows("RowSelect", "Y");
    OAViewObjectImpl vo2 = getAppsNavHiddenRespsVO();
    for(int i = 0; i < selected.length; i++)
    {
      ResponsibilitySearchVORowImpl row = (ResponsibilitySearchVORowImpl)selected[i];
      if(row.getStatus().equals("HIDDEN"))
      {
        row.setStatus("SHOWN");
        vo2.reset();
        while(vo2.hasNext())
        {
          AppsNavHiddenRespsVORowImpl r = (AppsNavHiddenRespsVORowImpl)vo2.next();
          if(r.getResponsibilityId().longValue() == row.getResponsibilityId().longValue() &&
             r.getResponsibilityApplicationId().longValue() == row.getResponsibilityApplicationId().longValue())
          {
            r.remove();
            break;
          }
        }
      }
      row.setRowSelect("N");
    }
  }
  
  /**
   * Clears every hidden row, rebuilds the list with all responsibilities as HIDDEN, then records
   * one hidden row per entry. The clearing must come first, or the old rows would stay alongside
   * the new ones.
   */
  public void hideAllResponsibilities(String referencePath, String plugId)
  {
    // first clear out all entries from the AppsNavHiddenRespsVO.
    OAViewObjectImpl vo2 = getAppsNavHiddenRespsVO();
    vo2.reset();
    while(vo2.hasNext())
    {
      vo2.next();
      vo2.removeCurrentRow();
    }
    // now load all responsibilities into the ResponsibilitySearchVO.
    initResponsibilitySearchVO(null, "HIDEALL");
    // Mark every entry of the ResponsibilitySearchVO as "HIDDEN" and
    // add it to the AppsNavHiddenRespsVO.
    OAViewObjectImpl vo = getResponsibilitySearchVO();
    vo.reset();
    // Numbering restarts at 1 because all earlier hidden rows were removed, so the rows get 1 to n
    // in list order.
    int sequence = 0;
    while(vo.hasNext())
    {
      ResponsibilitySearchVORowImpl row = (ResponsibilitySearchVORowImpl)vo.next();
      row.setStatus("HIDDEN");
      row.setRowSelect("N");
      AppsNavHiddenRespsVORowImpl r = (AppsNavHiddenRespsVORowImpl)vo2.createRow();
      try
      {
        r.setUserId(new oracle.jbo.domain.Number(getUserId()));
        r.setReferencePath(referencePath);
        r.setDisplaySequence(new oracle.jbo.domain.Number(++sequence));
        if(plugId != null && !"".equals(plugId))
        {
          r.setPlugId(new oracle.jbo.domain.Number(plugId));
        }
      }
      catch(SQLException sqle)
      {
        // TODO throw an exception
      }
      r.setPrompt(row.getResponsibilityName());
      r.setResponsibilityId(row.getResponsibilityId());
      r.setResponsibilityApplicationId(row.getResponsibilityApplicationId());
      r.setSecurityGroupId(row.getSecurityGroupId());
      r.setFunctionType("HIDERESP");
      vo2.insertRow(r);
    }
    // reset the vo so that we can show it in the table.
    vo.first();
  }
  
  /**
   * Clears every hidden row, then rebuilds the list with all responsibilities marked SHOWN.
   */
  public void showAllResponsibilities()
  {
    OAViewObjectImpl vo2 = getAppsNavHiddenRespsVO();
    vo2.reset();
    while(vo2.hasNext())
    {
      vo2.next();
      vo2.removeCurrentRow();
    }
    // now load all responsibilities into the ResponsibilitySearchVO as shown.
    initResponsibilitySearchVO(null, "SHOWALL");
    OAViewObjectImpl vo = getResponsibilitySearchVO();
    vo.reset();
  }
  
  /**
   * The user id of the current transaction; initAppsNavHiddenRespsVO treats -1 as "no session
   * user".
   */
  private int getUserId()
  {
    return getOADBTransaction().getUserId();
  }

  public OAViewObjectImpl getHideShowVO()
  {
    return (OAViewObjectImpl)findViewObject("HideShowVO");
  }


  public OAViewObjectImpl getRespStatusVO()
  {
    return (OAViewObjectImpl)findViewObject("RespStatusVO");
  }

}
