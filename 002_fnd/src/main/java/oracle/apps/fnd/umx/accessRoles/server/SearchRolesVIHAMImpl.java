package oracle.apps.fnd.umx.accessRoles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.server.ViewLinkImpl;

/**
 * Application module behind the role search hierarchy. Each getter looks up an instance by name,
 * so the name must match a view instance declared for this module.
 */
public class SearchRolesVIHAMImpl extends OAApplicationModuleImpl
{
  private final String gClassName = "fnd.umx.SearchRolesVIHAMImpl";
  public static final String RCS_ID="$Header: SearchRolesVIHAMImpl.java 120.1 2009/03/25 19:15:39 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**This is the default constructor (do not remove)
   */
  public SearchRolesVIHAMImpl()
  {
  }

  /**Container's getter for SearchCategoryLookupVO
   */
  public HGridLookupVOImpl getSearchCategoryLookupVO()
  {
    return (HGridLookupVOImpl)findViewObject("SearchCategoryLookupVO");
  }

  /**Container's getter for SearchLookupVO
   */
  public HGridLookupVOImpl getSearchLookupVO()
  {
    return (HGridLookupVOImpl)findViewObject("SearchLookupVO");
  }

  /**Container's getter for ApplicationPropertiesVO
   */
  public OAViewObjectImpl getApplicationPropertiesVO()
  {
    return (OAViewObjectImpl)findViewObject("ApplicationPropertiesVO");
  }

  /**
   * Initialize the Search Lookup for the Top level page.
   */
  public void initSearchLookup()
  {
     // Initialize the SearchLookup
     String _mn = null;
     if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      _mn = gClassName + ".initSearchLookup";
      writeDiagnostics(_mn + ".begin", "Entering Method " + _mn, OAFwkConstants.PROCEDURE);
    }

     HGridLookupVOImpl vo = getSearchLookupVO();

     // Runs only on the first call. Later calls keep the current query and rows.
     if (!(vo.isPreparedForExecution()))
     {
       // Do a simple Lookup.
       vo.initAbsoluteQuery("UMX_ROLES_SEARCH_LOOKUP", null, null);
     }

     // Initialize App properties. Hide the category lov
     OAViewObjectImpl pvo = getApplicationPropertiesVO();
     // Creates the single properties row only once. Repeat calls leave the existing row and its
     // flag alone.
     if (pvo != null && (!(pvo.isPreparedForExecution())))
     {

        // A fetch size of 0 keeps this view object from reading rows from the database. Its only
        // row is the one inserted in memory below.
        pvo.setMaxFetchSize(0);
        pvo.executeQuery();
        pvo.insertRow(pvo.createRow());
        // No rows are fetched, so first() returns the row just inserted.
        OARow row = (OARow)pvo.first();
        row.setAttribute("searchCategoryRendered", Boolean.FALSE);
     }

     if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) writeDiagnostics(_mn + ".end",
        "Exiting Method " + _mn,
        OAFwkConstants.PROCEDURE);

  } // end initSearchLookup

   /**
    * Toggles the Category LOV.
    */
  public void setCategoryRendered(String value)
  {
     String _mn = null;
     if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      _mn = gClassName + ".setCategoryRendered";
      writeDiagnostics(_mn + ".begin", "Entering Method " + _mn, OAFwkConstants.PROCEDURE);
      writeDiagnostics(_mn, "value=" + ((value == null) ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }

    // Needs initSearchLookup to have run first. Without the inserted row, first() returns null.
    OARow pRow = (OARow)getApplicationPropertiesVO().first();
    // Only the exact string "FALSE" hides the category list. Null, "false" and any other value
    // show it.
    pRow.setAttribute("searchCategoryRendered", "FALSE".equals(value)? Boolean.FALSE : Boolean.TRUE);

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) writeDiagnostics(_mn + ".end",
        "Exiting Method " + _mn,
        OAFwkConstants.PROCEDURE);

  } // end setCategoryRendered

   /**
    * Initialize the Category LOV.
    */
  public void initSearchCategoryLookup(String searchType)
  {
     String _mn = null;
     if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      _mn = gClassName + ".initSearchCategoryLookup";
      writeDiagnostics(_mn + ".begin", "Entering Method " + _mn, OAFwkConstants.PROCEDURE);
      writeDiagnostics(_mn, "tag=" + ((searchType == null) ? "null" : searchType.toString()), OAFwkConstants.PROCEDURE);
    }

    HGridLookupVOImpl vo = getSearchCategoryLookupVO();
    // Only an exact "ACCESS_ROLES" uses the full category lookup. Anything else, including null,
    // uses the other-category lookup with GLOBAL left out.
    if ("ACCESS_ROLES".equals(searchType))
    {
       vo.initAbsoluteQuery("UMX_CATEGORY_LOOKUP", null, null);
    }
    else
    {
       // Exclude global category from the list.
       vo.doLookupCodeExcludeQuery("UMX_OTHER_CATEGORY_LOOKUP","GLOBAL");
    }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) writeDiagnostics(_mn + ".end",
        "Exiting Method " + _mn,
        OAFwkConstants.PROCEDURE);

  } // end initSearchCategoryLookup

  /**
   * This is the main method used to launch the AppModule in standalone mode.
   */
   public static void main(String[] args)
  {
     // Starts the module from its package name and the SearchRolesVIHAMLocal configuration.
     launchTester("oracle.apps.fnd.umx.accessRoles.server",
         "SearchRolesVIHAMLocal");

  } // end main

  /**Container's getter for DummyDataVO1
   */
  public DummyDataVOImpl getDummyDataVO1()
  {
    return (DummyDataVOImpl)findViewObject("DummyDataVO1");
  }

  /**Container's getter for T1SecondLevelVO
   */
  public WfRolesVOImpl getT1SecondLevelVO()
  {
    return (WfRolesVOImpl)findViewObject("T1SecondLevelVO");
  }

  /**Container's getter for T1ThirdLevelVO
   */
  public WfRolesVOImpl getT1ThirdLevelVO()
  {
    return (WfRolesVOImpl)findViewObject("T1ThirdLevelVO");
  }

  /**Container's getter for VIHFirstLevelVL1
   */
  public ViewLinkImpl getVIHFirstLevelVL1()
  {
    return (ViewLinkImpl)findViewLink("VIHFirstLevelVL1");
  }

  /**Container's getter for T1ThirdLevelVL1
   */
  public ViewLinkImpl getT1ThirdLevelVL1()
  {
    return (ViewLinkImpl)findViewLink("T1ThirdLevelVL1");
  }

    /**
   * Builds the list of roles to be displayed in the delete confirmation.
   */

   public String[] getListOfRolesForDeleteAlert( String roleBeingDeleted )
    {

     String _mn = null;
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
     {
       _mn = gClassName + ".getListOfRolesForDeleteAlert";
       writeDiagnostics(_mn + ".begin", "Entering Method " + _mn, OAFwkConstants.PROCEDURE);
       writeDiagnostics(_mn, "roleBeingDeleted=" + ((roleBeingDeleted == null) ? "null" : roleBeingDeleted.toString()), OAFwkConstants.PROCEDURE);
     }
       if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) writeDiagnostics(_mn + ".end",
        "Exiting Method " + _mn,
        OAFwkConstants.PROCEDURE);

     // The role list is built with this module's database transaction.
     return DeleteRoleDialogAMImpl.getListOfRolesForDeleteAlert(  roleBeingDeleted, getOADBTransaction());

    }

   /**
    * Delete the child role from the parent role by expiring the role relationship.
    */
  public void deleteChildRole( String parentRole, String roleToBeDeleted)
  {
     String _mn = null;
     if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      _mn = gClassName + ".deleteChildRole";
      writeDiagnostics(_mn + ".begin", "Entering Method " + _mn, OAFwkConstants.PROCEDURE);
      writeDiagnostics(_mn, "parentRole=" + ((parentRole == null) ? "null" : parentRole.toString()), OAFwkConstants.PROCEDURE);
      writeDiagnostics(_mn, "roleToBeDeleted=" + ((roleToBeDeleted == null) ? "null" : roleToBeDeleted.toString()), OAFwkConstants.PROCEDURE);
    }


    // Expires the relationship inside this module's transaction. No commit is made here.
    DeleteRoleDialogAMImpl.expireRoleRelationship( parentRole, roleToBeDeleted, getOADBTransaction());

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) writeDiagnostics(_mn + ".end",
        "Exiting Method " + _mn,
        OAFwkConstants.PROCEDURE);

  } // end deleteChildRole

      /**Container's getter for UMXFGA_GlobalPrivs
       */
      public UMXFGA_GlobalPrivsImpl getUMXFGA_GlobalPrivs()
      {
        return (UMXFGA_GlobalPrivsImpl)findViewObject("UMXFGA_GlobalPrivs");
      }

      /**
       * Initialize the global privileges.
       *
       */
      public void initGlobal()
      {
         UMXFGA_GlobalPrivsImpl gvo  = getUMXFGA_GlobalPrivs();
         // Queries the global privileges only the first time. Later calls reuse the rows already
         // fetched.
         if (!gvo.isPreparedForExecution())
         {
            gvo.executeQuery();
         }

      }



}
