package oracle.apps.fnd.umx.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.umx.util.ViewObjectUtil;

/**
 * Use this OA View Object to display local role information.
 * This is based on orig system and is a read only view object.
 * But this has a where clause to add filter for the roles based
 * on the uservisibilty and UPorReg page.
 */
public class WfLocalRolesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: WfLocalRolesVOImpl.java 120.7.12020000.2 2012/07/19 05:47:50 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Use this OA View Object to display local role information.
   * @param roleName rolename is used to get a row and key from wf_local_roles
   * @param pageMode pageMode is used to determine the page is component
   *                 creation/modification and replicate page.
   * @param origSystem origin system is used in this section is used
   *                   to determine in which where clause to be used.
   * @param displayName This is entered by user and appended with %.
   * @param category This is a category fetched from
   *        UMX_OTHER_CATEGORY_LOOKUP based on keyword during search.
   */
  public void queryAllRoles( String roleName,
                             String pageMode,
                             String origSystem,
                             String displayName,
                             String category )
  {
    if( isLoggingEnabled( OAFwkConstants.PROCEDURE ) )
    {
      writeDiagnostics(
          "fnd.umx.common.server.WfLocalRolesVO.queryAllRoles.begin",
          "roleName: " + roleName + " PageMode: " + pageMode
          + " origSystem: " + origSystem + " displayName: " + displayName
          + " category: " + category,
          OAFwkConstants.PROCEDURE );
    }

    // create where clause and replace any variables called in the
    // where clause with corresponding paramater objects
    int whereClauseIndex = 1;
    // SQL placeholders count from 1 (whereClauseIndex), while setWhereClauseParam counts from 0
    // (whereClauseParamIndex). For ACCESS_ROLES with a category in EDIT mode this gives :1
    // category, :2 roleName and :3 display name, bound at slots 0, 1 and 2.
    StringBuffer  whereClause =
      new StringBuffer( 250 );

    // Add each clause separately and keep track of the bind index
    int whereClauseParamIndex = 0;
    // These flags record which optional placeholders were appended, so the binding section below
    // binds the same values in the same order.
    boolean categoryParam = false;
    boolean origSystemParam = false;

    // Prevents the query from running when no roles are visible.
    boolean forceQuery = false;


    // Make sure all the clauses are set to to null.
    setWhereClause( null );
    // Clear the previous search's clause and binds first, so that placeholders or values from an
    // earlier call are not carried into this query.
    setWhereClauseParams( null );
    setQuery( null );

    // ORIG System can be null; just change it to default case.
    if( ( origSystem == null ) || origSystem.trim().equals( "" ) )
    {
      // Blank or null falls back to ALL_GROUPS. Any other unrecognised value adds no orig_system
      // filter and leaves forceQuery false, so outside EDIT mode no query runs.
      origSystem = "ALL_GROUPS";
    }

    // Add each clause separately and keep track of the bind index .
    // MAKE SURE YOU USED ATLEAST 200 MAX ROWS
    if( "ACCESS_ROLES".equals( origSystem ) )
    {
      // Every fragment ends in AND because the display-name condition is always appended last and
      // closes the clause.
      whereClause.append( "(orig_system LIKE 'UMX' " +
        "OR orig_system = 'FND_RESP'  ) AND" );
      if( ( null != category ) && !category.trim().equals( "" ) )
      {
        whereClause.append( " nvl( category_lookup_code, 'MISC') LIKE " +
          ":" + whereClauseIndex++ );
        whereClause.append( " AND " );
        categoryParam = true;
      }
      forceQuery = true;
    }
    else if( "OTHER_ROLES".equals( origSystem ) )
    {
      whereClause.append( " (orig_system <> 'UMX'" +
        " AND orig_system <> 'FND_RESP') AND " );
      if( ( null != category ) && !category.trim().equals( "" ) )
      {
        // The category value is bound here as the orig_system pattern. Without a category, the IN
        // subquery over UMX_OTHER_CATEGORY_LOOKUP limits the roles instead.
        whereClause.append( " orig_system like " + ":"
          + whereClauseIndex++ );
        whereClause.append( " AND " );
        origSystemParam = true;
      }
      else
      {
        whereClause.append( " orig_system IN (SELECT lookup_code FROM " );
        whereClause.append( " fnd_lookup_values_vl WHERE lookup_type LIKE " );
        whereClause.append( " 'UMX_OTHER_CATEGORY_LOOKUP' ) " );
        whereClause.append( " AND " );
      }
      forceQuery = true;
    }
    else if( "ALL_GROUPS".equals( origSystem ) )
    {
      whereClause.append( " ( orig_system = 'UMX' OR " );
      whereClause.append( " orig_system = 'FND_RESP' OR " );
      whereClause.append( " orig_system IN (SELECT lookup_code FROM " );
      whereClause.append( " fnd_lookup_values_vl WHERE lookup_type LIKE " );
      whereClause.append( " 'UMX_OTHER_CATEGORY_LOOKUP') ) " );
      whereClause.append( " AND " );
      forceQuery = true;
    }

    // This test and the matching one before the roleName bind must stay identical, or the bind
    // values shift onto the wrong placeholders.
    if( "EDIT".equals( pageMode ) && ( origSystem != "_DUMMY" ) )
    {
      // Only null is rejected; an empty role name is bound as it is.
      if( roleName == null )
      {
        throw new OAException( "FND", "UMX_ROLENAME_NULL" );
      }
      // Hide roles that already have a grant through the UMX_OBJ_ADMIN_ROLE_PERMS menu on
      // UMX_ACCESS_ROLE to a GROUP grantee matching roleName.
      whereClause.append( "  NOT EXISTS " );
      whereClause.append( " (SELECT fg.instance_pk1_value  FROM " +
        "fnd_grants fg, " );
      whereClause.append( "fnd_menus fm, fnd_objects fo " );
      whereClause.append( " WHERE fg.grantee_key LIKE :" +
        whereClauseIndex++ );
      whereClause.append( " AND fg.grantee_type = 'GROUP' " );
      whereClause.append( " AND fo.object_id = fg.object_id " +
        "AND fm.menu_id = fg.menu_id " );
      whereClause.append( " AND fm.menu_name = 'UMX_OBJ_ADMIN_ROLE_PERMS' " );
      whereClause.append( " AND fo.obj_name = 'UMX_ACCESS_ROLE' " );
      whereClause.append( " AND fg.instance_pk1_value = rolename) AND " );
    }

    // Always appended last, so its bind always takes the final slot.
    whereClause.append( " UPPER(display_name) LIKE :" +
      whereClauseIndex++ );

    // Set the where clause and its params into the VO
    setWhereClause( whereClause.toString() );

    // Sep the parameter values in the same order as in the clause
    if( categoryParam )
    {
      setWhereClauseParam( whereClauseParamIndex, category );
      whereClauseParamIndex++;
    }

    if( origSystemParam )
    {
      setWhereClauseParam( whereClauseParamIndex, category );
      whereClauseParamIndex++;
    }

    if( "EDIT".equals( pageMode ) && ( origSystem != "_DUMMY" ) )
    {
      setWhereClauseParam( whereClauseParamIndex, roleName );
      whereClauseParamIndex++;
    }

    String displayNameClause;

    // Uppercased prefix match against UPPER(display_name): "adm" becomes "ADM%". Null or empty
    // input becomes "%", which still skips rows whose display name is null. Wildcards typed by the
    // user stay active.
    if( displayName == null )
    {
      displayNameClause = "%";
    }
    else
    {
      displayNameClause = displayName.toUpperCase()
        + "%";
    }

    setWhereClauseParam( whereClauseParamIndex,
      displayNameClause );

    // Allow no rows to query if not called from edit and other roles is not
    // selected from the pick list
    if( !"EDIT".equals( pageMode ) && !forceQuery )
    {
      // A fetch size of 0 fetches nothing and executeQuery is not called, so only the dummy row
      // below ends up in the row set.
      setMaxFetchSize( 0 );
    }
    else
    {
      // Set into the max fetch size
      setMaxFetchSize( -1 );

      //clear cache and execute query
      clearCache();
      // A fetch size of -1 removes the fetch limit. clearCache drops rows from the previous search
      // before this executes.
      executeQuery();
    }

    // Add a dummy Row to the iterator.
    WfLocalRolesVORowImpl wfRows;
    // A blank row named _dummyRow is inserted on every call, including when no query ran, so the
    // row set is never empty after this method.
    wfRows = (WfLocalRolesVORowImpl) createRow();
    wfRows.setName( "_dummyRow" );

    // Initialize display name with space
    wfRows.setDisplayName( "                                             " );

    insertRow( wfRows );

    // The count is taken after the dummy row insert. Above 199, the cache is cleared before
    // UMX_RESTRICT_QUERY is raised, so no partial list remains.
    if( ViewObjectUtil.getNumberOfRows( this ) > 199 )
    {
      clearCache();
      OADBTransaction oatxn = ( OADBTransaction ) getDBTransaction();
      throw new OAException( oatxn.getMessage( "FND", "UMX_RESTRICT_QUERY", null ),
       OAException.WARNING );
    }


    if( isLoggingEnabled( OAFwkConstants.PROCEDURE ) )
    {
      writeDiagnostics(
          "fnd.umx.common.server.WfLocalRolesVO.queryAllRoles.end",
          "#of rows in VO: " + ViewObjectUtil.getNumberOfRows( this ),
          OAFwkConstants.PROCEDURE );
    }
  } //queryAllRoles()

  /**
   * Use this OA View Object to display local role information.
   * @param roleName rolename is used to get a row and key from wf_local_roles
   * @param pageMode pageMode is used to determine the page is component
   *                 creation/modification and replicate page.
   * @param origSystem origin system is used in this section is used
   *                   to determine in which where clause to be used.
   * @param displayName This is entered by user and appended with %.
   * @param category This is a category fetched from
   *        UMX_OTHER_CATEGORY_LOOKUP based on keyword during search.
   * @param regSvcType This is the registration service type .
   * @param regSvcCode This is the registration service code.
   */
  public void queryEligibilityRoles( String roleName,
                             String pageMode,
                             String origSystem,
                             String displayName,
                             String category,
                             String regSvcType,
                             String regSvcCode)
  {
    if( isLoggingEnabled( OAFwkConstants.PROCEDURE ) )
    {
      writeDiagnostics(
          "fnd.umx.common.server.WfLocalRolesVO.queryEligibilityRoles.begin",
          "roleName: " + roleName + " PageMode: " + pageMode
          + " origSystem: " + origSystem + " displayName: " + displayName
          + " category: " + category + " regSvcType:" + regSvcType + " regSvcCode:" + regSvcCode,
          OAFwkConstants.PROCEDURE );
    }

    // create where clause and replace any variables called in the
    // where clause with corresponding paramater objects
    int whereClauseIndex = 1;
    StringBuffer  whereClause =
      new StringBuffer( 250 );

    // Add each clause separately and keep track of the bind index
    int whereClauseParamIndex = 0;
    boolean categoryParam = false;
    boolean origSystemParam = false;

    // Make sure all the clauses are set to to null.
    setWhereClause( null );
    setWhereClauseParams( null );
    setQuery( null );
    // Prevents the query from running when no roles are visible.
    boolean forceQuery = false;

    // ORIG System can be null; just change it to default case.
    if( ( origSystem == null ) || origSystem.trim().equals( "" ) )
    {
      origSystem = "ALL_GROUPS";
    }

    // Add each clause separately and keep track of the bind index .
    // MAKE SURE YOU USED ATLEAST 200 MAX ROWS
    if( "ACCESS_ROLES".equals( origSystem ) )
    {
      whereClause.append( "(orig_system LIKE 'UMX' " +
        "OR orig_system = 'FND_RESP'  ) AND" );
      if( ( null != category ) && !category.trim().equals( "" ) )
      {
        // Unlike queryAllRoles, the category must match exactly here rather than by LIKE. A null
        // category_lookup_code counts as MISC.
        whereClause.append( " nvl( category_lookup_code,'MISC') = :" +
          whereClauseIndex++ );
        whereClause.append( " AND " );
        categoryParam = true;
      }
      forceQuery = true;
    }
    else if( "OTHER_ROLES".equals( origSystem ) )
    {
      whereClause.append( " (orig_system <> 'UMX'" +
        " AND orig_system <> 'FND_RESP') AND " );
      if( ( null != category ) && !category.trim().equals( "" ) )
      {
        whereClause.append( " orig_system like " + ":"
         + whereClauseIndex++ );
        whereClause.append( " AND " );
        origSystemParam = true;
      }
      else
      {
        whereClause.append( " orig_system IN (SELECT lookup_code FROM " );
        whereClause.append( " fnd_lookup_values_vl WHERE lookup_type LIKE " );
        whereClause.append( " 'UMX_OTHER_CATEGORY_LOOKUP' ) " );
        whereClause.append( " AND " );
      }
      forceQuery = true;
    }
    else if( "ALL_GROUPS".equals( origSystem ) )
    {
      whereClause.append( " ( orig_system = 'UMX' OR " );
      whereClause.append( " orig_system = 'FND_RESP' OR " );
      whereClause.append( " orig_system IN (SELECT lookup_code FROM " );
      whereClause.append( " fnd_lookup_values_vl WHERE lookup_type LIKE " );
      whereClause.append( " 'UMX_OTHER_CATEGORY_LOOKUP') ) " );
      whereClause.append( " AND " );
      forceQuery = true;
    }

    // In UP mode, drop roles that already have a grant whose instance_pk1_value matches
    // regSvcCode. The bind is regSvcCode, not roleName.
    if( "UP".equals( pageMode ) && ( origSystem != "_DUMMY" ) )
    {
      whereClause.append( "  NOT EXISTS " );
      whereClause.append( " (SELECT grantee_key FROM fnd_grants " );
      whereClause.append( " WHERE instance_pk1_value LIKE " +
        ":" + whereClauseIndex++ );
      whereClause.append( " AND grantee_key = rolename) AND " );
    }

    // Exclude the given role unless the registration service is of type
    // ADMIN_CREATION.
    if(!"ADMIN_CREATION".equals(regSvcType) &&
        roleName != null && !roleName.equals(""))
    {
        //For the special dummy role, bind against a condition that
        //matches no row.
        if(origSystem.equals("_DUMMY") && displayName.equals("_umxDummyRole"))
        {
             // null = :n is never true in SQL, so no row passes. The placeholder still exists, so
             // roleName is bound below in both branches.
             whereClause.append(" null = :" + whereClauseIndex++ );
        }
        else
        {
            //Not in special case, so have the normal filters
           whereClause.append("  rolename <> :" +
            whereClauseIndex++ );
        }
       whereClause.append( " AND " );
       // Setting forceQuery here lets the query run even for an unrecognised origSystem once a
       // role name is given.
       forceQuery = true;
    }

    whereClause.append( " UPPER(display_name) LIKE :" +
      whereClauseIndex++ );

    // Set the where clause and its params into the VO
    setWhereClause( whereClause.toString() );

    // Sep the parameter values in the same order as in the clause
    if( categoryParam )
    {
      setWhereClauseParam( whereClauseParamIndex, category );
      whereClauseParamIndex++;
    }

    if( origSystemParam )
    {
      setWhereClauseParam( whereClauseParamIndex, category );
      whereClauseParamIndex++;
    }

    if( "UP".equals( pageMode ) && ( origSystem != "_DUMMY" ) )
    {
      setWhereClauseParam( whereClauseParamIndex, regSvcCode );
      whereClauseParamIndex++;
    }

   // Bind the roleName only if the registration service type
   // is not of type Admin_Creation and the roleName is not empty.
    if(!"ADMIN_CREATION".equals(regSvcType) && roleName != null && !roleName.equals(""))
    {
     // This condition must match the one that appended the rolename placeholder; the two are
     // written separately.
     setWhereClauseParam( whereClauseParamIndex,
      roleName );
     whereClauseParamIndex++;
    }


    String displayNameClause;

    if( displayName == null )
    {
      displayNameClause = "%";
    }
    else
    {
      displayNameClause = displayName.toUpperCase()
        + "%";
    }

    setWhereClauseParam( whereClauseParamIndex,
      displayNameClause );

    // Allow no rows to query if not called from eligibility user preference page
    if( !"UP".equals( pageMode ) && !forceQuery )
    {
      // Outside UP mode, nothing is fetched unless a filter branch or a role name set forceQuery.
      setMaxFetchSize( 0 );
    }
    else
    {
      // Set into the max fetch size
      setMaxFetchSize( -1 );

      //clear cache and execute query
      clearCache();
      //Adjust the partition filter of the base query to the selected role group.
      if("OTHER_ROLES".equals(origSystem))
      {
        // The edited query is reset to the base query on the next call. replace needs an exact
        // textual match, including case and spacing; with no match, the query is unchanged.
        this.setQuery(this.getQuery().replace("and (wf.partition_id = 2 OR wf.partition_id = 13)","and (WF.PARTITION_ID != 2 and WF.PARTITION_ID != 13)" ));
      }
      else if("ALL_GROUPS".equals(origSystem))
      {
        // ALL_GROUPS removes the partition filter altogether.
        this.setQuery(this.getQuery().replace("and (wf.partition_id = 2 OR wf.partition_id = 13)",""));
      }

      executeQuery();
    }

    // Add a dummy Row to the iterator.
    WfLocalRolesVORowImpl wfRows;
    wfRows = (WfLocalRolesVORowImpl) createRow();
    wfRows.setName( "_dummyRow" );

    // Initialize display name with space
    wfRows.setDisplayName( "                                             " );

    insertRow( wfRows );

    // Same cap as queryAllRoles; the count includes whatever is present after the dummy row
    // insert.
    if( ViewObjectUtil.getNumberOfRows( this ) > 199 )
    {
      clearCache();
      OADBTransaction oatxn = ( OADBTransaction ) getDBTransaction();
      throw new OAException( oatxn.getMessage( "FND", "UMX_RESTRICT_QUERY", null ),
       OAException.WARNING );
    }


    if( isLoggingEnabled( OAFwkConstants.PROCEDURE ) )
    {
      writeDiagnostics(
          "fnd.umx.common.server.WfLocalRolesVO.queryEligibilityRoles.end",
          "#of rows in VO: " + ViewObjectUtil.getNumberOfRows( this ),
          OAFwkConstants.PROCEDURE );
    }
  } //queryEligibilityRoles()


}
