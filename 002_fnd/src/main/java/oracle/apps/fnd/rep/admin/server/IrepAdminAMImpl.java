/*
 * Backs an admin page that grants access to individual functions and keeps the page's display
 * state. A single transient row in IrepAdminPVO holds render flags that
 * handleGranteeTypeChangeEvent switches by grantee type, once initIrepAdminPVO has created that
 * row. createGrant first makes sure a SECURITY menu named FND_FUNCTION_<id> exists through
 * createPermissionSet, which may insert that menu and its one entry and commit. It then adds a
 * grant row to GrantsVO unless validateGrant finds an identical grant. Lookups of the object id
 * and instance set id are cached in session values so each query runs at most once per session.
 */
package oracle.apps.fnd.rep.admin.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.rep.poplist.server.GranteeTypesVOImpl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleResultSet;

/**
 * Class for rep admin UI
 */
public class IrepAdminAMImpl extends OAApplicationModuleImpl
{
  /**This is the default constructor (do not remove)
   */
  public IrepAdminAMImpl()
  {
  }

  /**
   * Each branch sets both flags, so any earlier choice is overwritten. Only GROUP shows the group
   * field and only USER shows the user field; GLOBAL, null or any other value hides both. The row
   * must already exist: first() returns null on an empty view object.
   */
  public void handleGranteeTypeChangeEvent(String granteeType)
  {
    OARow irepAdminRow = (OARow)findViewObject("IrepAdminPVO").first();
    if ("GLOBAL".equals(granteeType))
    {
      irepAdminRow.setAttribute("GROUP_RENDERED", Boolean.FALSE);
      irepAdminRow.setAttribute("USER_RENDERED", Boolean.FALSE);
    }
    else if ("GROUP".equals(granteeType))
    {
      irepAdminRow.setAttribute("GROUP_RENDERED", Boolean.TRUE);
      irepAdminRow.setAttribute("USER_RENDERED", Boolean.FALSE);
    }
    else if ("USER".equals(granteeType))
    {
      irepAdminRow.setAttribute("GROUP_RENDERED", Boolean.FALSE);
      irepAdminRow.setAttribute("USER_RENDERED", Boolean.TRUE);
    }
    else
    {
      irepAdminRow.setAttribute("GROUP_RENDERED", Boolean.FALSE);
      irepAdminRow.setAttribute("USER_RENDERED", Boolean.FALSE);
    }
  }

  public void initIrepAdminPVO()
  {
    OAViewObject irepAdminVO = (OAViewObject)findViewObject("IrepAdminPVO");
    if (irepAdminVO != null) 
    {
      // A max fetch size of zero stops the view object from querying, so the inserted row is
      // purely in memory; the check keeps repeat calls from adding a second row.
      if (irepAdminVO.getFetchedRowCount() == 0)
      {
        irepAdminVO.setMaxFetchSize(0); 
        Row row = irepAdminVO.createRow();
        irepAdminVO.insertRow(row);
        ((OARow)irepAdminVO.first()).setAttribute("RowKey", new oracle.jbo.domain.Number(1));
      }
      // Runs on every call, so the page starts in USER mode with the user field shown.
      handleGranteeTypeChangeEvent("USER");
    }
  }
  /**
   * objectName is used both as the function id for the permission set and as Parameter1 of the
   * grant. The grant row is only created in the transaction here; committing it is left to the
   * caller.
   */
  public void createGrant(String grantee_key, String grantee_type,
                              String objectName, String instancePk1)
  {
    String menuId = createPermissionSet(objectName);
    String objectId = (String)getValue("IREP_FUNC_FLAVOR_OBJ_ID");
    // A null session value means no earlier lookup has been cached. A lookup that finds nothing
    // also returns null, so it is retried on the next call.
    if (objectId == null) 
    {
      objectId = getFunctionFlavorObjectID();
      putValue("IREP_FUNC_FLAVOR_OBJ_ID", objectId);
    }
    String instSetId = (String)getValue("IREP_FUNC_FLAVOR_INST_ID");
    if (instSetId == null) 
    {
      instSetId = getFunctionFlavorInstanceSetID();
      putValue("IREP_FUNC_FLAVOR_INST_ID", instSetId);
    }
    // A menu id of null or a duplicate grant (same menu, grantee key, grantee type and Parameter2)
    // silently skips the insert.
    if (grantee_key != null && grantee_type != null 
             && menuId != null && validateGrant(menuId,grantee_key,grantee_type,instancePk1))
    {
      OAViewObjectImpl grantsVO = getGrantsVO();
      grantsVO.setMaxFetchSize(0);
      Row aRow = grantsVO.createRow(); 
      grantsVO.insertRow(aRow);
      // STATUS_INITIALIZED keeps the new row from being posted unless attributes are then set on
      // it, as the lines below do.
      aRow.setNewRowState(Row.STATUS_INITIALIZED);
      aRow.setAttribute("MenuId", menuId);
      aRow.setAttribute("GranteeType", grantee_type);
      aRow.setAttribute("GranteeKey", grantee_key);
      aRow.setAttribute("Parameter1", objectName);  
      aRow.setAttribute("Parameter2", instancePk1);
      aRow.setAttribute("InstanceType" , "SET");
      aRow.setAttribute("InstanceSetId" , instSetId);
      aRow.setAttribute("ObjectId", objectId);
      aRow.setAttribute("StartDate", getOADBTransaction().getCurrentDBDate());
    }
  }

  /**
   * Returns true when no matching grant exists. The ad hoc view object is built once and reused,
   * and only its four bind values change between calls.
   */
  public boolean validateGrant(String menuId,String grantee_key,String grantee_type,String param2)
  {
    ViewObject aVO = null; 
    aVO = findViewObject("ValidateGrantVO");
    if (aVO == null)
    {
      aVO = createViewObjectFromQueryStmt("ValidateGrantVO",
       "SELECT menu_id,grantee_key,grantee_type from  fnd_grants "+
       "where menu_id = :1 and grantee_key = :2 and grantee_type = :3 and parameter2 = :4");
    }
    // Bind indexes are zero based, so index 0 fills :1 and index 3 fills :4, which is compared
    // with parameter2.
    aVO.setWhereClauseParam(0,menuId);
    aVO.setWhereClauseParam(1,grantee_key);
    aVO.setWhereClauseParam(2,grantee_type);
    aVO.setWhereClauseParam(3,param2);
    aVO.executeQuery();
    return (aVO.first() == null);
  }
  /**
   * For function id 1234 the menu name is FND_FUNCTION_1234. An empty string from
   * getExistingMenuId means no such menu, and only then are the menu and its entry created.
   * Otherwise the stored id is returned unchanged.
   */
  public String createPermissionSet(String functionId)
  {
    String existingMenuId = null;
    String menuName = "FND_FUNCTION_"+functionId;
    existingMenuId = getExistingMenuId(menuName);
    if ("".equals(existingMenuId))
    {
      OADBTransaction oadbtransaction = this.getOADBTransaction();
      PermissionSetVOImpl aVO = this.getPermissionSetVO();
      PermissionSetVORowImpl aRow = (PermissionSetVORowImpl)aVO.createRow();
      aVO.setMaxFetchSize(0);
      aVO.insertRow(aRow);
      aRow.setNewRowState(Row.STATUS_INITIALIZED);
      aRow.setMenuName(menuName);
      aRow.setUserMenuName(this.getMenuDisplayName(functionId));
      aRow.setMenuType("SECURITY");
      // Stored on the transaction under MENU_ID_FOR_BUILD_MENU before the menu entry row is
      // created.
      oadbtransaction.putTransientValue("MENU_ID_FOR_BUILD_MENU", aRow.getMenuId());
      MenuEntryVOImpl menuEntryVO = this.getMenuEntryVO();
      menuEntryVO.setMaxFetchSize(0);
      MenuEntryVORowImpl aRow1 = (MenuEntryVORowImpl)menuEntryVO.createRow();
      menuEntryVO.insertRow(aRow1);
      aRow1.setNewRowState(Row.STATUS_INITIALIZED);
      try
      {
        aRow1.setFunctionId(new oracle.jbo.domain.Number(functionId));  
      }
      catch (Exception e) 
      {
      }
      existingMenuId = aRow.getMenuId().toString();
      // Commits the whole transaction, so anything else pending in it is saved along with the new
      // menu.
      this.getOADBTransaction().commit();
    }
    return existingMenuId;
  }

  /**
   * A SELECT INTO that matches no row, or more than one, raises an error that is caught, so the
   * method returns "" in both cases. createPermissionSet treats that "" as "no menu".
   */
  public String getExistingMenuId(String aMenuId)
  {
    String existingMenuId = "";
    String bs = " BEGIN " +
                 "   SELECT menu_id INTO :1 FROM fnd_menus " +
                 "   WHERE menu_name = :2; " +
                 " END; ";
    CallableStatement stmt = this.getOADBTransaction().createCallableStatement(bs,OADBTransaction.DEFAULT);
    try
    {
      stmt.registerOutParameter(1,  Types.VARCHAR);
      stmt.setString(2, aMenuId);
      stmt.execute();
      existingMenuId = stmt.getString(1);
    }
    catch (SQLException sqlexception)
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
      }
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
      }
    }
    return existingMenuId;
  }

  /**
   * Builds the menu's user name from the FunctionName of the AdminMethodsVO row whose FunctionId
   * equals functionId. reset() makes next() start from the first fetched row.
   */
  public String getMenuDisplayName(String functionId)
  {
    OAViewObject avo= this.getAdminMethodsVO();
    OARow orow = null;
    String functionOnly = "";
    String retStr = "";
    avo.reset();
    String fId = null;
    for (int i =0; i < avo.getFetchedRowCount(); i++)
    {
      orow = (OARow)avo.next();
      fId = orow.getAttribute("FunctionId").toString();
      if (functionId.equals(fId))
      {
        functionOnly = (String)orow.getAttribute("FunctionName");
        break;
      }
    }
    try
    {
      // If no row matched, functionOnly is "", indexOf gives -1 and substring throws. The catch
      // below then returns FND_FUNCTION_<id>.
      int colon1 = functionOnly.indexOf(":");
      // For SERVICEBEAN:/a/b/Svc:op the text after the last slash, Svc:op, is kept. For
      // PLSQL:PKG:proc everything after the first colon, PKG:proc, is kept.
      if (functionOnly.substring(0,colon1).equalsIgnoreCase("SERVICEBEAN"))
      {
        functionOnly = functionOnly.substring(functionOnly.lastIndexOf("/")+1);
      }
      else
      {
        functionOnly = functionOnly.substring(colon1+1);
      }
      StringTokenizer t = new StringTokenizer(functionOnly,":");
      String tokens[] = { "", "" };
      // Exactly two colon-separated tokens are needed; a missing one throws and falls to the
      // fallback name. A token longer than 39 characters is cut to its first 38.
      for (int i = 0;  i <2 ; i++ )
      {
        tokens[i] = t.nextToken();
        if (tokens[i].length() > 39)
        {
          tokens[i] = tokens[i].substring(0,38);
        }        
      }
      retStr =  tokens[0]+":"+tokens[1];
      // make it unique using the function id
      if (!this.getExistingMenuUserName(retStr).trim().equals(""))
      {
        retStr = retStr + "( " + fId + " )";
      }
    }
    catch (Exception e)
    {
      retStr = "FND_FUNCTION_"+functionId;
    } 
    return retStr;
  }

  /**
   * Same pattern as getExistingMenuId, but matches on user_menu_name through fnd_menus0_vl. It
   * returns "" when there are no matches or several.
   */
  public String getExistingMenuUserName(String aMenuName)
  {
    String existingMenuId = "";
    String bs = " BEGIN " +
                 "   SELECT menu_id INTO :1 FROM fnd_menus0_vl " +
                 "   WHERE user_menu_name = :2; " +
                 " END; ";
    CallableStatement stmt = this.getOADBTransaction().createCallableStatement(bs,OADBTransaction.DEFAULT);
    try
    {
      stmt.registerOutParameter(1,  Types.VARCHAR);
      stmt.setString(2, aMenuName);
      stmt.execute();
      existingMenuId = stmt.getString(1);
    }
    catch (SQLException sqlexception)
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
      }
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
      }
    }
    return existingMenuId;
  }

  /**Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.rep.admin.server", "IrepAdminAMLocal");
  }

  /**Container's getter for GrantsVO
   */
  public OAViewObjectImpl getGrantsVO()
  {
    return (OAViewObjectImpl)findViewObject("GrantsVO");
  }

  /**Container's getter for GranteeTypesVO
   */
  public GranteeTypesVOImpl getGranteeTypesVO()
  {
    return (GranteeTypesVOImpl)findViewObject("GranteeTypesVO");
  }

  /**Container's getter for IrepAdminPVO
   */
  public OAViewObjectImpl getIrepAdminPVO()
  {
    return (OAViewObjectImpl)findViewObject("IrepAdminPVO");
  }

  /**Container's getter for AdminMethodsVO
   */
  public OAViewObjectImpl getAdminMethodsVO()
  {
    return (OAViewObjectImpl)findViewObject("AdminMethodsVO");
  }

  /**Container's getter for MenuEntryVO
   */
  public MenuEntryVOImpl getMenuEntryVO()
  {
    return (MenuEntryVOImpl)findViewObject("MenuEntryVO");
  }
  /**Container's getter for PermissionSetVO
   */
  public PermissionSetVOImpl getPermissionSetVO()
  {
    return (PermissionSetVOImpl)findViewObject("PermissionSetVO");
  }
  /**
   * Runs a plain query through a callable statement and returns the first OBJECT_ID found. It
   * returns null when there is no row or the query fails, since errors are caught and dropped.
   */
  private String getFunctionFlavorObjectID()
  {
    OracleCallableStatement callableStatement = 
      (OracleCallableStatement)getOADBTransaction().createCallableStatement( "SELECT OBJECT_ID FROM FND_OBJECTS WHERE OBJ_NAME = 'FND_REP_FUNCTION_FLAVORS_OBJ'", OADBTransaction.DEFAULT );
    String objectId = null;
    try {
      OracleResultSet res = (OracleResultSet)callableStatement.executeQuery();
      if (res.next()) 
      {
        objectId = res.getString(1);
      }
    } catch (Exception e) {}
    finally 
    {
      try {
        if ( callableStatement != null )
        {
          callableStatement.close();
        }
      }
      catch (SQLException se) {}
    }
    return objectId;
  }
  /**
   * Like getFunctionFlavorObjectID, but returns the instance set id. Null means not found or
   * failed.
   */
  private String getFunctionFlavorInstanceSetID()
  {
    OracleCallableStatement callableStatement = 
      (OracleCallableStatement)getOADBTransaction().createCallableStatement( "SELECT INSTANCE_SET_ID FROM FND_OBJECT_INSTANCE_SETS WHERE INSTANCE_SET_NAME = 'FND_REP_FUNC_FLAVORS_INST'", OADBTransaction.DEFAULT );
    String objectId = null;
    try {
      OracleResultSet res = (OracleResultSet)callableStatement.executeQuery();
      if (res.next()) 
      {
        objectId = res.getString(1);
      }
    } catch (Exception e) {}
    finally 
    {
      try {
        if ( callableStatement != null )
        {
          callableStatement.close();
        }
      }
      catch (SQLException se) {}
    }
    return objectId;
  }
  public static final String RCS_ID=
    "$Header: IrepAdminAMImpl.java 120.9 2009/04/22 07:31:55 devuser ship $";
  /**
   * Evaluated when the class loads, which registers RCS_ID with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Same PL/SQL block as the one getExistingMenuId builds inline.
   */
  private final static String MENU_ID_SQL = " BEGIN " +
                                              "   SELECT menu_id INTO :1 FROM fnd_menus " +
                                              "   WHERE menu_name = :2; " +
                                              " END; ";

  /**
   * Same PL/SQL block as the one getExistingMenuUserName builds inline.
   */
  private final static String MENU_USER_NAME_SQL = " BEGIN " +
                                              "   SELECT menu_id INTO :1 FROM fnd_menus0_vl " +
                                              "   WHERE user_menu_name = :2; " +
                                              " END; ";
}
