package oracle.apps.fnd.umx.accessRoles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.server.ViewLinkImpl;

/**
 * Application module behind the access roles search. It holds the lookup, hierarchy and search
 * result view objects and hands role deletion to DeleteRoleDialogAMImpl within this module's
 * transaction.
 */
public class SearchRolesAMImpl extends OAApplicationModuleImpl 
{

  /**This is the static version info of this class.
   */
  public static final String RCS_ID="$Header: SearchRolesAMImpl.java 120.5 2009/10/20 11:52:14 devuser1 ship $";

  /**Records the version info of this class when it is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  private final String gClassName = "fnd.umx.SearchRolesAMImpl";
  public SearchRolesAMImpl()
  {
  }

  /**
   * Container's getter for SearchLookupVO
   */
  public oracle.apps.fnd.umx.accessRoles.server.HGridLookupVOImpl getSearchLookupVO()
  {
    return (oracle.apps.fnd.umx.accessRoles.server.HGridLookupVOImpl)findViewObject("SearchLookupVO");
  }

  /**
   * Container's getter for SearchCategoryLookupVO
   */
  public oracle.apps.fnd.umx.accessRoles.server.HGridLookupVOImpl getSearchCategoryLookupVO()
  {
    return (oracle.apps.fnd.umx.accessRoles.server.HGridLookupVOImpl)findViewObject("SearchCategoryLookupVO");
  }

  /**
   * Container's getter for ApplicationPropertiesVO
   */
  public oracle.apps.fnd.framework.server.OAViewObjectImpl getApplicationPropertiesVO()
  {
    return (oracle.apps.fnd.framework.server.OAViewObjectImpl)findViewObject("ApplicationPropertiesVO");
  }


  /**
   * Container's getter for DummyDataVO1
   */
  public DummyDataVOImpl getDummyDataVO1()
  {
    return (DummyDataVOImpl)findViewObject("DummyDataVO1");
  }

  /**
   * Container's getter for RootLookupVO
   */
  public HGridLookupVOImpl getRootLookupVO()
  {
    return (HGridLookupVOImpl)findViewObject("RootLookupVO");
  }

  /**
   * Container's getter for T1FirstLevelVO
   */
  public HGridLookupVOImpl getT1FirstLevelVO()
  {
    return (HGridLookupVOImpl)findViewObject("T1FirstLevelVO");
  }

  /**
   * Container's getter for T1SecondLevelVO
   */
  public WfRolesVOImpl getT1SecondLevelVO()
  {
    return (WfRolesVOImpl)findViewObject("T1SecondLevelVO");
  }

  /**
   * Container's getter for T1ThirdLevelVO
   */
  public WfRolesVOImpl getT1ThirdLevelVO()
  {
    return (WfRolesVOImpl)findViewObject("T1ThirdLevelVO");
  }

  /**
   * Container's getter for Dummy2RootLevelVL1
   */
  public oracle.jbo.server.ViewLinkImpl getDummy2RootLevelVL1()
  {
    return (oracle.jbo.server.ViewLinkImpl)findViewLink("Dummy2RootLevelVL1");
  }

  /**
   * Container's getter for T1FirstLevelVL1
   */
  public oracle.jbo.server.ViewLinkImpl getT1FirstLevelVL1()
  {
    return (oracle.jbo.server.ViewLinkImpl)findViewLink("T1FirstLevelVL1");
  }

  /**
   * Container's getter for T1SecondLevelVL1
   */
  public oracle.jbo.server.ViewLinkImpl getT1SecondLevelVL1()
  {
    return (oracle.jbo.server.ViewLinkImpl)findViewLink("T1SecondLevelVL1");
  }

  /**
   * Container's getter for T1ThirdLevelVL1
   */
  public oracle.jbo.server.ViewLinkImpl getT1ThirdLevelVL1()
  {
    return (oracle.jbo.server.ViewLinkImpl)findViewLink("T1ThirdLevelVL1");
  }


  /**Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.umx.accessRoles.server", "SearchRolesAMLocal");
  }


/**
    * getListOfRolesForDeleteAlert, gets the list of roles to show in the delete role alert.
    * @param roleName role to be removed
    * @return Array of role names for the alert.
    */
  public String[] getListOfRolesForDeleteAlert(String roleName)
  {
     // Runs the static helper against this module's transaction.
     return DeleteRoleDialogAMImpl.getListOfRolesForDeleteAlert(roleName, getOADBTransaction());
  }

  /**
    * deleteChildRole, expires the role relationship between parent and child roles.
    * @param parentRole the parent role.
    * @param childRole the child role.
    */

   public void deleteChildRole(String parentRole, String childRole)
   {
      // Expires the relationship in this module's transaction. Nothing in this method commits it.
      DeleteRoleDialogAMImpl.expireRoleRelationship(parentRole, childRole, getOADBTransaction());
   }

   /**
   * setCategoryRendered.
   * @param value "FALSE" hides the search category, anything else shows it.
   */
   public void setCategoryRendered(String value)
   {
     // methodName stays null unless level-2 logging is on. It is only used under the same check.
     String methodName = null;
     if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
     {
         methodName = "fnd.umx.SearchRolesAMImpl.setCategoryRendered";
         writeDiagnostics(methodName+".begin", "Entering Method "+methodName,OAFwkConstants.PROCEDURE);
         writeDiagnostics(methodName, "value="+(((value == null) ? "null": value.toString())),OAFwkConstants.PROCEDURE);
     }
     // Assumes initSearchLookup already inserted the single properties row. With no row, first()
     // returns null and setAttribute throws.
     OARow appPropRow = (OARow)getApplicationPropertiesVO().first();
     Boolean renderFlag = Boolean.TRUE;
     // Only the exact string "FALSE" hides the category. Null, "false" or any other value shows
     // it.
     if("FALSE".equals(value))
     {
		renderFlag = Boolean.FALSE;
	 }
     appPropRow.setAttribute("searchCategoryRendered", renderFlag);
     if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
     {
         writeDiagnostics(methodName+".end", "Exiting Method "+methodName,OAFwkConstants.PROCEDURE);
     }
  }
  /**
   * @param tag "ACCESS_ROLES" loads the category lookup, anything else the
   *            other categories without GLOBAL
   */
  public void initSearchCategoryLookup(String tag)
  {
     String methodName = null;
     if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
     {
         methodName = "fnd.umx.SearchRolesAMImpl.initSearchCategoryLookup";
         writeDiagnostics(methodName+".begin", "Entering Method "+methodName,OAFwkConstants.PROCEDURE);
         writeDiagnostics(methodName, "tag="+((tag == null ? "null" : tag.toString())),OAFwkConstants.PROCEDURE);
     }
     HGridLookupVOImpl searchCatLkupVO = getSearchCategoryLookupVO();
     // The comparison is case-sensitive. A null or any other tag takes the else branch.
     if("ACCESS_ROLES".equals(tag))
     {
        searchCatLkupVO.initAbsoluteQuery("UMX_CATEGORY_LOOKUP", null, null);
     }
     else
     {
        // Loads UMX_OTHER_CATEGORY_LOOKUP codes with GLOBAL left out of the category choices.
        searchCatLkupVO.doLookupCodeExcludeQuery("UMX_OTHER_CATEGORY_LOOKUP", "GLOBAL");
     }
     if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
     {
        writeDiagnostics(methodName+".end", "Exiting Method "+methodName,OAFwkConstants.PROCEDURE);
     }

  }

  /**
   * Loads the roles search lookup and the application properties row.
   */
  public void initSearchLookup()
  {
     String methodName = null;
     if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
     {
         methodName = "fnd.umx.SearchRolesAMImpl.initSearchLookup";
         writeDiagnostics(methodName+".begin", "Entering Method "+methodName,OAFwkConstants.PROCEDURE);
     }
     HGridLookupVOImpl searchLkupVO = getSearchLookupVO();
     // The query is set up only on the first call. Later calls keep the existing query and its
     // rows.
     if(!searchLkupVO.isPreparedForExecution())
     {
        searchLkupVO.initAbsoluteQuery("UMX_ROLES_SEARCH_LOOKUP", null, null);
     }
     // The category is not rendered by default.
     OAViewObjectImpl vo = getApplicationPropertiesVO();
     // The properties row is created only once, while the view object has not been prepared. A
     // missing view object is skipped.
     if ((vo != null) && !vo.isPreparedForExecution())
     {
          // A fetch size of 0 keeps the view object from reading database rows, so the inserted
          // row is the only row.
          vo.setMaxFetchSize(0); // No rows to fetch to start with.
          vo.executeQuery();
          Row appPropRow = vo.createRow();
          vo.insertRow(appPropRow);
          // The category stays hidden until setCategoryRendered is called with a value other than
          // "FALSE".
          Boolean renderFlag = Boolean.FALSE;
          ((OARow)vo.first()).setAttribute("searchCategoryRendered", renderFlag);
     }
     if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
     {
        writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
     }
  }

  /**
   * Retrieves the vo used by the search page based on Search type criteria
   * an executes the query.
   * @param searchFor
   * @param searchCatCode
   * @param searchRoleName
   * @param searchRoleDispName
   * @param application
   * @param activeOnly
   */
  public void initializeSearchResultsVO(String searchFor, String searchCatCode, String searchRoleName, String searchRoleDispName,
                                  String application, String activeOnly)
  {
     String methodName = null;
     if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
     {
         methodName = "fnd.umx.SearchRolesAMImpl.initializeSearchResultsVO";

         writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);
         writeDiagnostics(methodName, "searchType="+((searchFor == null ? "null" : searchFor.toString())), OAFwkConstants.PROCEDURE);
         writeDiagnostics(methodName, "searchCategory="+((searchCatCode == null ? "null" : searchCatCode.toString())),OAFwkConstants.PROCEDURE);
         writeDiagnostics(methodName, "searchName="+((searchRoleName == null ? "null" : searchRoleName.toString())), OAFwkConstants.PROCEDURE);
         writeDiagnostics(methodName, "searchCode="+((searchRoleDispName == null ? "null" : searchRoleDispName.toString())), OAFwkConstants.PROCEDURE);
         writeDiagnostics(methodName, "searchApplication="+((application== null ? "null" : application.toString())), OAFwkConstants.PROCEDURE);
         writeDiagnostics(methodName, "searchActiveOnlyFlag="+((activeOnly == null ? "null" : activeOnly.toString())), OAFwkConstants.PROCEDURE);
     }

     // A null, empty or blank searchFor defaults to ACCESS_ROLES before the view object is chosen.
     if(searchFor == null || searchFor.trim().equals(""))
     {
	    searchFor = "ACCESS_ROLES";
	 }
	 // Only searchFor decides which view object is used. The other two arguments play no part in
	 // the choice.
	 WfRolesVOImpl searchResultsVO = getSearchResultsVO(searchFor, searchRoleDispName, searchRoleName);
     // Query the vo chosen by searchFor.
     searchResultsVO.initQuery(searchFor, searchCatCode, searchRoleName, searchRoleDispName,
                               application, activeOnly);
     if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
     {
         writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
     }
  }

  /**
   * Gets the VO based on the lookup code passed in
   */
  private WfRolesVOImpl getSearchResultsVO(String searchFor, String applicationCat, String searchRole)
  {
	// ALL_GROUPS maps to SearchResultsVO and OTHER_ROLES to WfOtherRolesSearchVO1. Every other
	// code, including unknown ones, maps to WfRoleRespSearchVO1. Both search view object classes
	// must extend WfRolesVOImpl for these returns to compile.
	if("ALL_GROUPS".equals(searchFor))
	{
                return getSearchResultsVO();
	}
	else if("OTHER_ROLES".equals(searchFor))
	{
		return getWfOtherRolesSearchVO1();
	}
	else
	{
       // ACCESS_ROLES assumed as the default branch.
       return getWfRoleRespSearchVO1();
	}
  }

  /**
   * Container's getter for T2SecondLevelVO
   */
  public oracle.apps.fnd.umx.accessRoles.server.WfRolesVOImpl getT2SecondLevelVO()
  {
    return (oracle.apps.fnd.umx.accessRoles.server.WfRolesVOImpl)findViewObject("T2SecondLevelVO");
  }

  /**
   * Container's getter for T2SecondLevelVL1
   */
  public oracle.jbo.server.ViewLinkImpl getT2SecondLevelVL1()
  {
    return (oracle.jbo.server.ViewLinkImpl)findViewLink("T2SecondLevelVL1");
  }

  /**
   * Container's getter for T1SecondLevelMiscVO
   */
  public oracle.apps.fnd.umx.accessRoles.server.WfRolesVOImpl getT1SecondLevelMiscVO()
  {
    return (oracle.apps.fnd.umx.accessRoles.server.WfRolesVOImpl)findViewObject("T1SecondLevelMiscVO");
  }

  /**
   * Container's getter for T1SecondLevelMiscVL1
   */
  public oracle.jbo.server.ViewLinkImpl getT1SecondLevelMiscVL1()
  {
    return (oracle.jbo.server.ViewLinkImpl)findViewLink("T1SecondLevelMiscVL1");
  }

  /**
   * Container's getter for UMXFGA_GlobalPrivs
   */
  public UMXFGA_GlobalPrivsImpl getUMXFGA_GlobalPrivs()
  {
    return (UMXFGA_GlobalPrivsImpl)findViewObject("UMXFGA_GlobalPrivs");
  }

  /**
   * Executes the global privileges query if it has not been prepared yet.
   */
  public void initGlobal()
  {
     UMXFGA_GlobalPrivsImpl vo = getUMXFGA_GlobalPrivs();
     // The query runs only once. Later calls keep the rows from the first execution.
     if(!vo.isPreparedForExecution())
     {
        vo.executeQuery();
     }

  }

  /**
   * Container's getter for SearchResultsVO
   */
  public oracle.apps.fnd.umx.accessRoles.server.WfRolesVOImpl getSearchResultsVO()
  {
    return (oracle.apps.fnd.umx.accessRoles.server.WfRolesVOImpl)findViewObject("SearchResultsVO");
  }

  /**
   * Container's getter for WfOtherRolesSearchVO1
   */
  public oracle.apps.fnd.umx.accessRoles.server.WfOtherRolesSearchVOImpl getWfOtherRolesSearchVO1()
  {
    return (oracle.apps.fnd.umx.accessRoles.server.WfOtherRolesSearchVOImpl)findViewObject("WfOtherRolesSearchVO1");
  }

  /**
   * Container's getter for WfRoleRespSearchVO1
   */
  public oracle.apps.fnd.umx.accessRoles.server.WfRoleRespSearchVOImpl getWfRoleRespSearchVO1()
  {
    return (oracle.apps.fnd.umx.accessRoles.server.WfRoleRespSearchVOImpl)findViewObject("WfRoleRespSearchVO1");
  }

}
