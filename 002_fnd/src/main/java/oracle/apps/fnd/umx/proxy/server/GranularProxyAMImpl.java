package oracle.apps.fnd.umx.proxy.server;

import com.sun.java.util.collections.Arrays;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.LinkedList;
import com.sun.java.util.collections.List;
import com.sun.java.util.collections.ListIterator;

import java.sql.SQLException;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.umx.common.server.FndLookUPVOImpl;
import oracle.apps.fnd.umx.roles.server.WfRolesEOVOImpl;
import oracle.apps.fnd.umx.roles.server.WfRolesEOVORowImpl;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jdbc.OracleCallableStatement;

/**
 * This java client of GranularProxy support the unrestricted and restricted proxy user.
*/

public class GranularProxyAMImpl extends OAApplicationModuleImpl
{

  public static final String RCS_ID="$Header: GranularProxyAMImpl.java 120.0.12020000.6 2018/01/08 07:09:18 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public GranularProxyAMImpl()
  {
  }
  
   /**Container's getter for GrantAM1
   */
  public ApplicationModuleImpl getGrantAM1()
  {
    return (ApplicationModuleImpl)findApplicationModule("GrantAM1");
  }

  /**Container's getter for RoleHierarchyAM1
   */
  public ApplicationModuleImpl getRoleHierarchyAM1()
  {
    return (ApplicationModuleImpl)findApplicationModule("RoleHierarchyAM1");
  }

  /** Roll back exisiting work */
  public void rollback()
  {
    getOADBTransaction().rollback();
  }

  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.umx.proxy.server", "GranularProxyAMLocal");
  }

  /** This method queries the user Responsibilities and stores them in userRespsVO
   * @param subName 
   */
  public void initUserResps(String subName)
  {
    UserRespsVOImpl userResp = getUserRespsVO();
    userResp.initQuery(subName);
  }

  /**
   * This method queries the proxy user's subordinate responsibilities in proxyRespsVO 
   * @param subName 
   */

  public Integer initProxyResps(String subName)
  {
    ProxyRespsVOImpl proxyRespsVO = getProxyRespsVO();
    return proxyRespsVO.initQuery(subName);
  }

  /**Container's getter for ProxyRespsVO
   */
   public ProxyRespsVOImpl getProxyRespsVO()
    {
      return (ProxyRespsVOImpl)findViewObject("ProxyRespsVO");
    }

  /** this method handles the update of responsibility lists 
     * @param subName 
     * @param respListUpdate 
   */

  private void handleRespListUpdate(String subName, List respListUpdate)
  {
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
       writeDiagnostics("fnd.umx.proxy.GranularProxyAMImpl.handleRespListUpdate.begin" , "Entering Method updateProxySetup of handleRespListUpdate" , OAFwkConstants.PROCEDURE);
    // reset moves the default iterator before the first row, so the loop sees every relationship
    // that ProxyRespsVO last queried. That should be the relationships of this role.
    RowSetIterator proxyRespIter = getProxyRespsVO().getRowSetIterator();
    getProxyRespsVO().reset();
    // Names in both the rows and the list are kept and dropped from the list. Rows whose name is
    // not in the list lose their relationship. For example, rows {A,B} and list {B,C} remove A and
    // leave only C to add. The caller's list is changed in place.
    while (proxyRespIter.hasNext())
    {
      Row row = proxyRespIter.next();
        String name = (String)row.getAttribute("RespName");
      // If resp exists, don't update it.
      if (respListUpdate.contains(name))
        respListUpdate.remove(name);
      else // Resp must have been deleted.
        removeRelationship(subName, (oracle.jbo.domain.Number)row.getAttribute("RelationshipId"));
    }
    // Guaranteed that everything left is new, so make the relationships
    ListIterator respIter = respListUpdate.listIterator();
    while (respIter.hasNext())
    {
      String respName = (String)respIter.next();
      addRelationship(subName, respName);
    }
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
       writeDiagnostics("fnd.umx.proxy.GranularProxyAMImpl.handleRespListUpdate.End" , "Entering Method updateProxySetup of handleRespListUpdate" , OAFwkConstants.PROCEDURE);
  }

  /**
   * This method adds a work flow role relationship between the parent role and the responsibility.
   * @param parentName
   * @param respName
  */
  private void addRelationship(String parentName, String respName)
  {
      OracleCallableStatement calStWfRhPvt = (OracleCallableStatement)getOADBTransaction().createCallableStatement("begin :1 := WF_ROLE_HIERARCHY.AddRelationship( :2 , :3); end;", OADBTransaction.DEFAULT );

  //call the store procedure
      try
      {
          calStWfRhPvt.registerOutParameter(1,java.sql.Types.NUMERIC);
          calStWfRhPvt.setString(2, parentName );
          calStWfRhPvt.setString(3, respName);
          calStWfRhPvt.execute();
        }
      catch ( SQLException sqlexcep)
      {
          sqlexcep.getErrorCode();
	throw OAException.wrapperException(sqlexcep);
      }
      catch (Exception exception)
      {
          throw OAException.wrapperException(exception);
      }
      finally
       {
         // The statement is closed on success and on failure. A close error is swallowed so it
         // cannot replace the exception already being thrown.
         if ( calStWfRhPvt != null )
         {
           try
           {
             calStWfRhPvt.close();
           }
           catch (SQLException sqlexcep)
           {
	sqlexcep.getErrorCode();
           }
         }
       }
  }

  /**
   * This method removes the relationship for the given SubordinateId and relationshipid
   * @param SubordinateId
   * @param relationshipId
  */

  private void removeRelationship(String SubordinateId,oracle.jbo.domain.Number relationshipId)
  {
      // The relationship is removed by its id alone; SubordinateId is not bound into the call.
      OracleCallableStatement calStWfRhPvt = (OracleCallableStatement)getOADBTransaction().createCallableStatement("begin WF_ROLE_HIERARCHY.removeRelationship( :1 , true); end;", OADBTransaction.DEFAULT );
      
      try
      {
          calStWfRhPvt.setNUMBER(1, relationshipId);
          calStWfRhPvt.execute();
      }
      catch (SQLException sqlexcep)
      {
          sqlexcep.getErrorCode();
	throw OAException.wrapperException(sqlexcep);
      }
      catch (Exception exception)
      {
          throw OAException.wrapperException(exception);
      }      
    finally
       {
         if ( calStWfRhPvt != null )
         {
           try
           {
             calStWfRhPvt.close();
           }
           catch (SQLException sqlexcep)
           {
	sqlexcep.getErrorCode();
           }
         }
       }       
  }

  /**Container's getter for ProxyUserTableVO
   */
  public ProxyUserTableVOImpl getProxyUserTableVO()
  {
    return (ProxyUserTableVOImpl)findViewObject("ProxyUserTableVO");
  }

  /**
   * This method calls fnd_user_pkg.IsUserActive to find out the users active status
   * @param subName
   * @return 
  */

  public boolean isUserActive(String subName)

  {
      String userId = subName; 
      String SUserName  = null;
      String isactive =null;
      // JDBC cannot bind a PL/SQL BOOLEAN, so the block turns it into the string 'true' or
      // 'false'. A NULL result falls to the else branch and yields 'false', so isactive is never
      // null here.
      String stUserActive ="declare isActive boolean; begin isActive := fnd_user_pkg.IsUserActive(:1, :2 ); :3 := case when isActive then 'true' else 'false' end; end; ";                
      OracleCallableStatement calStGranUser = (OracleCallableStatement)getOADBTransaction().createCallableStatement(stUserActive, OADBTransaction.DEFAULT );
      try
      {
          calStGranUser.setString(1, userId);
          // The second argument of IsUserActive is always bound as null; only :1 carries the user.
          calStGranUser.setString(2,SUserName);
          calStGranUser.registerOutParameter(3,java.sql.Types.VARCHAR);
          calStGranUser.execute();
            // Any value other than exactly "true" means inactive.
            isactive = calStGranUser.getString(3);
            if (isactive.equals("true"))
              return true;
            else
                return false;
      }
      catch ( SQLException sqlexcep)
      {
          sqlexcep.getErrorCode();
           throw OAException.wrapperException(sqlexcep);
          }
          catch  ( Exception exception)
          {
              throw OAException.wrapperException(exception);
          }      
      finally
       {
       if ( calStGranUser != null)
         {
           try
           {
             calStGranUser.close();
           }
           catch ( SQLException sqlexcep)
           {
          sqlexcep.getErrorCode();
           }
        }
       }
        }

  /** This methid initiates the sub grant shuttle and creates a new row initializes the enable shuttle to false.
     * @param grantAdded 
     * @param respOption 
   */
    public void initPeople(String grantAdded, String respOption)
    {
        ProxyUserTableVOImpl vo = getProxyUserTableVO();
        //query
        if (grantAdded == null )
        {
            vo.executeQuery();
            ProxyUserTableVORowImpl row = (ProxyUserTableVORowImpl)vo.createRow();
            row.setEnableShuttle(Boolean.FALSE);
      Boolean showShuttle = row.getEnableShuttle();
            row.setRespOption("NO");
            vo.insertRow(row);
        }
        else
        {
            // The update case expects the query to return at least one row at range index 0.
            // respOption must be non-null.
            vo.initQuery(grantAdded);
            vo.getRowAtRangeIndex(0).setAttribute("RespOption", respOption);
            if (respOption.equals("RESTRICTED"))
            {
                vo.getRowAtRangeIndex(0).setAttribute("EnableShuttle", Boolean.TRUE);
            }
            else
            {
                vo.getRowAtRangeIndex(0).setAttribute("EnableShuttle", Boolean.FALSE);
            }
        }
    }

  /**Container's getter for ProxyRespsVO1
   */
   public ProxyRespsVOImpl getProxyRespsVO1()
    {
      return (ProxyRespsVOImpl)findViewObject("ProxyRespsVO1");
    }


  /** This method fires the FND lookup query for the responsibility option choice list */
    public void initFNDLookupSingleQuery()
    {
        FndLookUPVOImpl vo = getFndLookUPVO();
        // This fails with a message naming the missing view object instead of a
        // NullPointerException.
        if (vo == null)
        {
            MessageToken[] tokens = { new MessageToken("OBJECT_NAME",
                                                       "FndLookUPVO") };
            throw new OAException("FND", "UMX_VIEWOBJECT_NOT_FOUND", tokens);
        }
        vo.setOrderByClause("Tag");
        vo.getFndLookUp("UMX_PROXY_RESP_OPTIONS");
        vo.executeQuery();
    }


  /**Container's getter for FndLookUPVO
   */
   public FndLookUPVOImpl getFndLookUPVO()
  {
      return (FndLookUPVOImpl)findViewObject("FndLookUPVO");
  }

  /** This is called when apply button has been clicked. Here, information about the proxy setup 
      is gathered and the proxy setup is created or updated depending on the proxy mode.
   * @param initHashMap 
   */
  public void apply(HashMap initHashMap)
 {
		if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
		  writeDiagnostics("fnd.umx.proxy.GranularProxyAMImpl.apply.begin" ,
		                   "Entering Method updateProxySetup of apply" ,
		                   OAFwkConstants.PROCEDURE);

     // _proxyMode must be present; toString fails on null. _selectedResps may be null.
     String proxyMode= initHashMap.get("_proxyMode").toString();
     String subName= (String)initHashMap.get("_proxyRole");
     String[] selectedResps = (String[])initHashMap.get("_selectedResps");

     OADBTransactionImpl oad =  (OADBTransactionImpl)getOADBTransaction();
      ProxyUserTableVORowImpl proxyUserRow = (ProxyUserTableVORowImpl)getProxyUserTableVO().getCurrentRow();
      String respOption = null;

    // ---- set the variables from the VO ----
    Date startDate = proxyUserRow.getStartDate();
    Date endDate = proxyUserRow.getEndDate();
    // Parent must occur before child.
    validateDates(startDate, endDate);
    respOption = proxyUserRow.getRespOption();
    String subName2 = null;

    // If this returns null, then the Apply button was pressed without selecting anything -
    // but, this is the select items window, so it's OK.
    List respList = null;
    // Only the count of the selection is compared, not the names. With 5 user responsibilities,
    // picking all 5 becomes ALL and leaves respList null. Picking 3 keeps the row's option and
    // builds a 3-name list.
    if (selectedResps!=null)
    {
        //proper handle when selected all the roles 
        if(selectedResps.length == getUserRespsVO().getRowCount())
        {
            respOption = "ALL";
        }
        else
        {
            // A growable copy is made because handleRespListUpdate removes matched names from it.
            respList = new LinkedList(Arrays.asList(selectedResps));
        }
    }
    else if (respOption.equals("RESTRICTED"))
        respOption = "NO";

    String parentId = new String();

    if (proxyMode.equals("add"))
    {
      // This throws before anything is created if the grantee already has a proxy grant.
      proxyExists(proxyUserRow.getGranteeKey());
      // The returned role name is the parent for the new relationships.
      parentId = createProxySetup(respOption,
          proxyUserRow.getGranteeKey(),
          getOADBTransaction().getUserName(),
          proxyUserRow.getStartDate(),
          proxyUserRow.getEndDate(),
          proxyUserRow.getDescription());
          // If respOption is RESTRICTED, need to handle the responsibilities list.
      if (respOption.equals("RESTRICTED") && respList != null)
          handleRespListUpdate(parentId, respList);
    }
    else if (proxyMode.equals("Update"))
    {
      Raw grantGuid = proxyUserRow.getGrantGuid();
                
      // RESTRICTED here implies a partial selection, so respList is set. The old relationships
      // must already be loaded in ProxyRespsVO for the diff to be right.
      if (respOption.equals("RESTRICTED"))
      {
          parentId = updateProxySetup(grantGuid,
          proxyUserRow.getGranteeKey(),
          respOption,
          subName,
          proxyUserRow.getStartDate(),proxyUserRow.getEndDate(),
          proxyUserRow.getName(),
          proxyUserRow.getDescription());
          handleRespListUpdate(parentId, respList);
      }
      else 
      {
          //when change the option from RESTRICTED to NO it should remove the deelgationns for all responsibilities
          //when change the option from RESTRICTED to ALL it shoule remove the deelgationns for all responsibilities
          if(subName != null)
          {
              // The existing relationships are cleared before the update, since only RESTRICTED
              // keeps per-responsibility delegations.
              removeAllChildren(subName);
          }
          //When proxy role parameter is null its requires to recreate the role
          subName2 = subName;
          // A null subName is passed through; the procedure returns the role name in :8.
          parentId = updateProxySetup(grantGuid,
          proxyUserRow.getGranteeKey(),
          respOption,
          subName2,
          proxyUserRow.getStartDate(),proxyUserRow.getEndDate(),
          proxyUserRow.getName(),
          proxyUserRow.getDescription());
      }
    }
       if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
		writeDiagnostics("fnd.umx.proxy.GranularProxyAMImpl.apply.end" ,
		                 "Entering Method updateProxySetup of apply" ,
		                 OAFwkConstants.PROCEDURE); 

  }

  /** This methid checks that the startdate is not after the enddate. */

  private void validateDates(Date startDate, Date endDate)
  {
      // Start date must not be after end date.
      if (endDate != null && startDate.compareTo(endDate) > 0)
      {
          throw new OAException("FND", "UMX_PROXY_START_END_BAD");
      }
  }


   /** This method deletes all the sub responsibilities */

  private void removeAllChildren(String subName)
  {
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
	     writeDiagnostics("fnd.umx.proxy.GranularProxyAMImpl.removeAllChildren.begin" ,"Entering Method updateProxySetup of removeAllChildren" ,OAFwkConstants.PROCEDURE);
      // This iterates the current ProxyRespsVO rows, so it removes only what that view object last
      // queried.
      RowSetIterator children = getProxyRespsVO().getRowSetIterator();
      getProxyRespsVO().reset();
      while (children.hasNext())
      {
    removeRelationship(subName, (oracle.jbo.domain.Number)children.next().getAttribute("RelationshipId"));
      }
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
       writeDiagnostics("fnd.umx.proxy.GranularProxyAMImpl.removeAllChildren.end" , "Entering Method updateProxySetup of removeAllChildren" , OAFwkConstants.PROCEDURE);
  }


  /**
   * Shows the Sub grant shuttle
   */
  public void showShuttle()
  {
      ProxyUserTableVOImpl vo = getProxyUserTableVO();
      // A current row is required. initPeople creates or queries it.
      vo.getCurrentRow().setAttribute("EnableShuttle", Boolean.TRUE);
  }


  /**
   * Hides the Sub grant shuttle
   */
  public void hideShuttle()
  {
      ProxyUserTableVOImpl vo = getProxyUserTableVO();
      vo.getCurrentRow().setAttribute("EnableShuttle", Boolean.FALSE);
  }

  /** We need to  make sure no previous proxy has been set up.  
   * @param granteeAdded 
     */
   
  public void proxyExists(String granteeAdded)
  {
      // A second view object instance is queried so that ProxyUserTableVO, whose current row apply
      // reads, is not re-executed.
      ProxyUserTableVOImpl vo1 = getProxyUserTableVO1();
      vo1.initQuery(granteeAdded);
      Row row1 = vo1.first();   
      // Any row for the grantee, whatever its dates, counts as an existing proxy.
      if (row1 != null)
      {
          MessageToken[] tokens = 
          { new MessageToken("USER", granteeAdded) };
          throw new OAException("FND", "UMX_PROXY_USER_EXISTS", tokens);
      }
  }

  /**  This method checks that if the given subName is Valid  
   * @param subName 
   * @return String the same subName on success, or null on failure */

  public String initRolesVO(String subName)
  {
      WfRolesEOVOImpl qvo = getWfRolesEOVO1();      
      
      if (subName == null)
      {
          // A fetch size of 0 keeps the view object from returning rows when there is no name to
          // look up.
          qvo.setMaxFetchSize(0);
          return (null);
      }
      else
      {
          // The view object is re-prepared so that the new query from initQuery is used.
          qvo.setPreparedForExecution(false);
          qvo.initQuery(subName);
          Row row1 = qvo.first();   
          if (row1 == null)
          return(null);
          else
          {
              OADBTransaction vtrans = (OADBTransaction)getDBTransaction();
              // A role whose expiration date is on or before the current database date counts as
              // invalid, the same as a role that is not found.
              if (((((WfRolesEOVORowImpl)qvo.getRowAtRangeIndex(0)).getExpirationDate()) != null) && 
                  ((((WfRolesEOVORowImpl)qvo.getRowAtRangeIndex(0)).getExpirationDate()).compareTo(vtrans.getCurrentDBDate()) <= 0))
                  return(null);
              return(subName);
          }
      }  
  }      

  /**
   * This method creates a new sub grant for a proxy user
   * @param respOption
   * @param granteeKey
   * @param grantorKey
   * @param startDate
   * @param endDate
   * @param description
   * @return role name on success. 
  */   

  private String createProxySetup(String respOption, String granteeKey, String grantorKey, Date startDate, Date endDate, String description)
      {
          if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
			writeDiagnostics("fnd.umx.proxy.GranularProxyAMImpl.createProxySetup.begin", 
			                 "RespOption: " + respOption + " grantee: " + granteeKey + " grantor:" + grantorKey,OAFwkConstants.PROCEDURE);
          StringBuffer sb = new StringBuffer();       
          sb.append(" begin umx_proxy_user_pvt.create_proxy_setup( " ); 
          sb.append("     X_grantor => :1, ") ; 
          sb.append("    X_grantee => :2, ") ; 
          sb.append("    x_start_date => :3, ") ; 
          sb.append("    x_end_date => :4, ") ; 
          sb.append("    x_grant_name => :5, ") ; 
          sb.append("    x_grant_description => :6, ") ; 
          sb.append("    x_is_restricted => :7, ") ; 
          sb.append("   x_role_name => :8 ); end;");
          OracleCallableStatement calStWfRhPvt = (OracleCallableStatement)getOADBTransaction().createCallableStatement(sb.toString(), OADBTransaction.DEFAULT );
       
          //call the store procedure
          try
          {
              calStWfRhPvt.setString(1, grantorKey);
              calStWfRhPvt.setString(2, granteeKey);
              calStWfRhPvt.setDATE(3, startDate);
              calStWfRhPvt.setDATE(4, endDate);
              // The grant name always comes from the UMX_PROXY_GNT_NAME message, not from the
              // caller.
              calStWfRhPvt.setString(5, getOADBTransaction().getMessage("FND","UMX_PROXY_GNT_NAME",null));
              calStWfRhPvt.setString(6, description);
              // Only ALL is unrestricted. Both NO and RESTRICTED send "TRUE".
              if ("ALL".equals(respOption))
                  calStWfRhPvt.setString(7, "FALSE");
              else
                  calStWfRhPvt.setString(7, "TRUE");
              calStWfRhPvt.registerOutParameter(8,java.sql.Types.VARCHAR);
              // Gets the resulting role name from the stored procedure output parameters
              calStWfRhPvt.execute();
              if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
			    writeDiagnostics("fnd.umx.proxy.GranularProxyAMImpl.createProxySetup.end"
			                     , "Entering Method createProxySetup of GranularProxyAMImpl" ,OAFwkConstants.PROCEDURE);
              return calStWfRhPvt.getString(8);
          }
          catch (SQLException sqlexcep)
          {
              sqlexcep.getErrorCode();
              throw OAException.wrapperException(sqlexcep);

          }
                              
          catch (Exception exception)
          {
              throw OAException.wrapperException(exception);
          }      
          finally
           {
             if ( calStWfRhPvt != null )
             {
               try
               {
                 calStWfRhPvt.close();
               }
               catch (SQLException sqlexcep)
               {
	sqlexcep.getErrorCode();
               }
             }
           }       
  }
  /**
   * This method is used to update the Role.
   * @param grantGUID
   * @param granteeKey
   * @param respOption
   * @param subName (passed in and returned.)
   * @return 
   */

  private String updateProxySetup(Raw grantGUID, String granteeKey,String respOption, String subName, 
          Date startDate, Date endDate, String grantName, String description)
  {
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
	    writeDiagnostics("fnd.umx.proxy.GranularProxyAMImpl.updateProxySetup.begin"
	                     , "RespOption: " + respOption + " grantee: " + granteeKey + " role:" + subName + " GrantGuid: " + grantGUID,  OAFwkConstants.PROCEDURE);
      StringBuffer sb = new StringBuffer();       
     sb.append(" begin umx_proxy_user_pvt.update_proxy_setup( ") ; 
     sb.append("     X_grant_guid => :1, "); 
     sb.append("    X_grantee => :2, "); 
     sb.append("    x_start_date => :3, ") ; 
     sb.append("    x_end_date => :4, ") ; 
     sb.append("    x_is_restricted => :5, "); 
     sb.append("    x_grant_name => :6, "); 
     sb.append("    x_grant_description => :7, ");
     sb.append("    x_role_name => :8 ); end;");
    OracleCallableStatement calStWfRhPvt = (OracleCallableStatement)getOADBTransaction().createCallableStatement(sb.toString(), OADBTransaction.DEFAULT );
  
//call the store procedure       
  try
  {
      calStWfRhPvt.setRAW(1, grantGUID);
      calStWfRhPvt.setString(2, granteeKey);
      calStWfRhPvt.setDATE(3, startDate);
      calStWfRhPvt.setDATE(4, endDate);
      // This uses the same mapping as create: only ALL sends "FALSE".
      if ("ALL".equals(respOption))
          calStWfRhPvt.setString(5, "FALSE");
      else
          calStWfRhPvt.setString(5, "TRUE");
      calStWfRhPvt.setString(6, grantName);
      calStWfRhPvt.setString(7, description);       
      // :8 is both input and output. The current role name goes in, and the name the procedure
      // settles on comes back, which may differ when the input was null.
      calStWfRhPvt.setString(8, subName);      
      calStWfRhPvt.registerOutParameter(8,java.sql.Types.VARCHAR);
      // Gets the resulting role name from the stored procedure output parameters
      calStWfRhPvt.execute();
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
	    writeDiagnostics("fnd.umx.proxy.GranularProxyAMImpl.updateProxySetup.end",
	                     "Entering Method updateProxySetup of GranularProxyAMImpl" ,OAFwkConstants.PROCEDURE);
      return calStWfRhPvt.getString(8);
  }
  catch (SQLException sqlexcep)
  {
      sqlexcep.getErrorCode();
	throw OAException.wrapperException(sqlexcep);  
    }                      
  catch (Exception exception)
  {
      throw OAException.wrapperException(exception);
  }
  finally
   {
     if ( calStWfRhPvt != null )
     {
       try
       {
         calStWfRhPvt.close();
       }
       catch (SQLException sqlexcep)
       {
	sqlexcep.getErrorCode();
       }
     }
   }             
  }

  /**Container's getter for WfRolesEOVO1
   */
  public WfRolesEOVOImpl getWfRolesEOVO1()
  {
    return (WfRolesEOVOImpl)findViewObject("WfRolesEOVO1");
  }

  /**Container's getter for ProxyUserTableVO1
   */
  public ProxyUserTableVOImpl getProxyUserTableVO1()
  {
    return (ProxyUserTableVOImpl)findViewObject("ProxyUserTableVO1");
  }

  /**Container's getter for UserRespsVO
   */
  public UserRespsVOImpl getUserRespsVO()
  {
    return (UserRespsVOImpl)findViewObject("UserRespsVO");
  }
}
