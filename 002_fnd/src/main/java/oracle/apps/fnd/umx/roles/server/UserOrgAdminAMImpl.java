/*
 * Backs the pages that manage a role's user and org data slices. It runs view object queries for a
 * role, adds rows to the user slice view object and removes them from the user or org slice view
 * object in memory, and creates object instance sets through a PL/SQL block. Popup state sits in
 * the DummyVO current row: initPopup selects that row, clearPopup resets it, and createInstanceSet
 * calls clearPopup after every attempt. Each view object is found by instance name through the
 * getters at the end.
 */
package oracle.apps.fnd.umx.roles.server;

import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.umx.common.server.FndMenuFunctionsVOImpl;
import oracle.apps.fnd.umx.common.server.FndObjectInstanceSetVOImpl;
import oracle.apps.fnd.umx.common.server.FndObjectMenuVOImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jdbc.OracleCallableStatement;

public class UserOrgAdminAMImpl extends OAApplicationModuleImpl
{
    /**
     * Prefix for diagnostic module names, for example
     * "fnd.umx.UserOrgAdminAMImpl.queryOrgSlice.begin".
     */
    private final String gClassName = "fnd.umx.UserOrgAdminAMImpl";

   public static final String RCS_ID="$Header: UserOrgAdminAMImpl.java 120.4 2011/05/28 14:13:01 spakanat ship $";
   /**
    * Registers RCS_ID with VersionInfo when the class loads; the flag only holds the call's
    * result.
    */
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
     (RCS_ID, "%packagename%");

    // Sample main for debugging Business Components code using the tester.
    public static void main( String[] args )
    {
        String amName = "UserOrgAdminAMLocal";
        launchTester( "oracle.apps.fnd.umx.roles.server", amName );
    }

  /**
   * Container's getter for UserSliceVO
   */
  public UserSliceVOImpl getUserSliceVO()
  {
    return (UserSliceVOImpl)findViewObject("UserSliceVO");
  }

 /**
 * queryOrgSlice UI Method used to query the org slices of a role.
 * @param roleName
 */
  public void queryOrgSlice(String roleName)
  {
  // The name is built only when procedure logging is on, and the exit message is written under the
  // same check, so it never sees a null name.
  String currentFCTName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
       currentFCTName = gClassName+".queryOrgSlice";
       writeDiagnostics(currentFCTName+".begin","Entering Method "+currentFCTName, OAFwkConstants.PROCEDURE);
       writeDiagnostics(currentFCTName,"roleName="+((roleName==null)?"null":roleName.toString()), OAFwkConstants.PROCEDURE);
    }

    getOrgSliceVO().initQuery(roleName);

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
       writeDiagnostics(currentFCTName+".end","Exiting Method "+currentFCTName, OAFwkConstants.PROCEDURE);
    }

  }

 /**
 * queryUserSlice UI Method used to query the user slices of a role.
 * @param roleName
 */

  public void queryUserSlice(String roleName)
  {
  String currentFCTName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
       currentFCTName = gClassName+".queryUserSlice";
       writeDiagnostics(currentFCTName+".begin","Entering Method "+currentFCTName, OAFwkConstants.PROCEDURE);
       writeDiagnostics(currentFCTName,"roleName="+((roleName==null)?"null":roleName.toString()), OAFwkConstants.PROCEDURE);
    }

    // UserSliceVOImpl.initQuery binds roleName as parameter 0 and executes only while
    // isPreparedForExecution() is false, so a later call with another role can leave the earlier
    // rows in place.
    getUserSliceVO().initQuery(roleName);

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
       writeDiagnostics(currentFCTName+".end","Exiting Method "+currentFCTName, OAFwkConstants.PROCEDURE);
    }

  }

    /**
   * addUserSlice UI Method used to add a row to the
   * user slice VO.
   * @param roleName
   */
  public void addUserSlice(String roleName)
  {
    String currentFCTName = null;
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE) )
      {
         currentFCTName = gClassName+".addUserSlice";
         writeDiagnostics(currentFCTName+".begin","Entering Method "+currentFCTName, OAFwkConstants.PROCEDURE);
         writeDiagnostics(currentFCTName,"roleName="+((roleName==null)?"null":roleName.toString()), OAFwkConstants.PROCEDURE);
      }

      UserSliceVOImpl vo = getUserSliceVO();

      // The row is created detached, and it is inserted only after every attribute below has been
      // set.
      UserSliceVORowImpl r = (UserSliceVORowImpl) vo.createRow();
      OADBTransaction txn = (OADBTransaction) getDBTransaction();

      // The new row is a GROUP grant keyed by the role name, on UMX_PERSON_OBJECT with instance
      // type SET.
      r.setGranteeType("GROUP");
      r.setGranteeKey(roleName);
      r.setObjectName("UMX_PERSON_OBJECT");
      r.setInstanceType("SET");
      r.setProgramTag("UMX");
      r.setProgramName("USERSLICE");
      r.setReadOnlyFlag(new Boolean(false));
      r.setUserSliceSwitcher("NewUserSliceChoice");
      // The grant name and description are read from the FND message dictionary with no tokens.
      r.setGrantDescription(txn.getMessage("FND", "UMX_USR_SLICE_GNT_DESC", null));
      r.setGrantName(txn.getMessage("FND", "UMX_USR_SLICE_GNT_NAME", null));

      try {
        // The GUID is a Raw built from the current time in milliseconds. If Raw throws, the GUID
        // stays unset and removeUserSlice can never match this row. Two rows added in the same
        // millisecond get equal GUIDs, and removal then deletes the first one.
        r.setGrantGuid((new Raw(System.currentTimeMillis() + "")));
      } catch (SQLException sqlEx) {
        // The grant GUID is left unset.
      }

      vo.insertRow(r);

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
       writeDiagnostics(currentFCTName+".end","Exiting Method "+currentFCTName, OAFwkConstants.PROCEDURE);
    }

  }
  /**
   * removeUserSlice UI Method used to remove a row from the
   * user slice VO.
   * @param GrantGuid
   */
  public void removeUserSlice(String GrantGuid)
  {
    String currentFCTName = null;
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE) )
      {
         currentFCTName = gClassName+".removeUserSlice";
         writeDiagnostics(currentFCTName+".begin","Entering Method "+currentFCTName, OAFwkConstants.PROCEDURE);
         writeDiagnostics(currentFCTName,"GrantGuid="+((GrantGuid==null)?"null":GrantGuid.toString()), OAFwkConstants.PROCEDURE);
      }

      UserSliceVOImpl vo = getUserSliceVO();
      // Walks the rows with first() and next(), which moves the current row. The loop stops when
      // next() returns null.
      Row selectedRow = vo.first();

      while (selectedRow != null) {
        UserSliceVORowImpl r = (UserSliceVORowImpl) selectedRow;
        Raw rGrantGuid = r.getGrantGuid();
        // Rows with a null GUID are skipped. A null argument throws NullPointerException once a
        // row that has a GUID is reached.
        if ((rGrantGuid != null) && (GrantGuid.equals(rGrantGuid.toString()))) {
          // Removes only the first matching row and stops.
          selectedRow.remove();
          break;
        }
        selectedRow = vo.next();
      }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
       writeDiagnostics(currentFCTName+".end","Exiting Method "+currentFCTName, OAFwkConstants.PROCEDURE);
    }

  }
  /**
   * removeOrgSlice UI Method used to remove a row from the
   * org slice VO.
   * @param InstanceSetName
   */
  public void removeOrgSlice(String InstanceSetName)
  {
    String currentFCTName = null;
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE) )
      {
         currentFCTName = gClassName+".removeOrgSlice";
         writeDiagnostics(currentFCTName+".begin","Entering Method "+currentFCTName, OAFwkConstants.PROCEDURE);
         writeDiagnostics(currentFCTName,"InstanceSetName="+((InstanceSetName==null)?"null":InstanceSetName.toString()), OAFwkConstants.PROCEDURE);
      }

      OrgSliceVOImpl vo = getOrgSliceVO();
      Row selectedRow = vo.first();

      while (selectedRow != null) {
        OrgSliceVORowImpl r = (OrgSliceVORowImpl) selectedRow;
        String rInstanceSetName = r.getInstanceSetName();
        // Matches on instance set name the same way as removeUserSlice: null names are skipped and
        // only the first match is removed.
        if ((rInstanceSetName != null) &&
            (InstanceSetName.equals(rInstanceSetName.toString()))) {
          selectedRow.remove();
          break;
        }
        selectedRow = vo.next();
      }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
       writeDiagnostics(currentFCTName+".end","Exiting Method "+currentFCTName, OAFwkConstants.PROCEDURE);
    }

  }

   /**
  * initializeUserSliceNames UI Method used to initialize the
  * DataSliceNameVO.
  * @param roleName
  */

  public void initializeUserSliceNames(String roleName)
  {
  String currentFCTName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
       currentFCTName = gClassName+".initializeUserSliceNames";
       writeDiagnostics(currentFCTName+".begin","Entering Method "+currentFCTName, OAFwkConstants.PROCEDURE);
       writeDiagnostics(currentFCTName,"roleName="+((roleName==null)?"null":roleName.toString()), OAFwkConstants.PROCEDURE);
    }
  /*
   * Filters out instance sets that have already been used
   * to create UserSlice grants.
   */
   getDataSliceNameVO().initQuery("UMX_PERSON_OBJECT",roleName,
     "   instance_set_id not in (" +
     " select nvl(instance_set_id,-1) " +
     " from fnd_grants fg, FND_OBJECTS fo " +
     " where fg.grantee_type = 'GROUP' " +
     " and fg.grantee_key = :1 " +
     " AND fg.OBJECT_ID = fo.OBJECT_ID " +
     " AND nvl(fg.END_DATE, SYSDATE +1) > SYSDATE " +
     " AND fo.OBJ_NAME IN ( 'UMX_PERSON_OBJECT' , 'UMX_SYS_ACCT' ) " +
     " AND fg.INSTANCE_TYPE = 'SET' " +
     " ) ");

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
       writeDiagnostics(currentFCTName+".end","Exiting Method "+currentFCTName, OAFwkConstants.PROCEDURE);
    }

  }

    /**
   * initializePermissionSet UI Method used to initialize the permission Sets
   * i.e. FndObjectMenuVO iterator.
   * @param objectName
   */

  public void initializePermissionSet(String objectName)
  {
  String currentFCTName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
       currentFCTName = gClassName+".initializePermissionSet";
       writeDiagnostics(currentFCTName+".begin","Entering Method "+currentFCTName, OAFwkConstants.PROCEDURE);
       writeDiagnostics(currentFCTName,"objectName="+((objectName==null)?"null":objectName.toString()), OAFwkConstants.PROCEDURE);
    }

    getPermissionSetVO().initQuery(objectName);

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
       writeDiagnostics(currentFCTName+".end","Exiting Method "+currentFCTName, OAFwkConstants.PROCEDURE);
    }

  }

  public void initPopup() {
     DummyVOImpl vo = getDummyVO();
      // Executes the query and makes the row at range index 1 (the second row in the range)
      // current; clearPopup later works on that row.
      vo.executeQuery();
      vo.setCurrentRow(vo.getRowAtRangeIndex(1));

  }


  public void clearPopup() {
    // With no current row, clearPopup does nothing.
    DummyVORowImpl currentRow = (DummyVORowImpl)getDummyVO().getCurrentRow();
     if( currentRow != null )
      {
        currentRow.setNullText("");
        currentRow.setOffChoice("off");
     }

  }

  public void createInstanceSet(String instanceSetName, String displayName,
                               String description,   String predicate, String objectName) {

    OADBTransaction txn = getOADBTransaction();


    OracleCallableStatement stmt = null;
    // Starts empty, so the finally block reports success only when the block returned a nonempty
    // row id through bind 2.
    String out = "";
    try
    {
      StringBuffer sql = new StringBuffer();
      
      // The anonymous block takes the next FND_OBJECT_INSTANCE_SETS_S value as the id and looks up
      // object_id by obj_name, using NULL if none is found. It then calls insert_row, which
      // returns the row id. Binds are positional: 1 object name, 2 row id out, 3 set name, 4
      // predicate, 5 display name, 6 description.
      sql.append("DECLARE ");
	  sql.append(" row_id VARCHAR2(1000); ");
	  sql.append(" instance_set_id VARCHAR2(1000); ");
	  sql.append(" object_id  VARCHAR2(1000)  ; ");
      sql.append("BEGIN ");
      
      sql.append("begin ");
      sql.append(" select FND_OBJECT_INSTANCE_SETS_S.nextval  ");
      sql.append("into instance_set_id ");
      sql.append("from dual ;");
      sql.append(" exception ");
      sql.append("when no_data_found then ");
      sql.append("instance_set_id := NULL; ");
      sql.append("end; ");
      
      sql.append("begin ");
      sql.append(" select object_id  ");
      sql.append("into object_id ");
      sql.append("from fnd_objects_vl where obj_name = :1 ;");
      sql.append(" exception ");
      sql.append("when no_data_found then ");
      sql.append(" object_id := NULL; ");
      sql.append("end; ");
      
      sql.append(" FND_OBJECT_INSTANCE_SETS_PKG.insert_row( x_rowid => :2 , ");
      sql.append("x_instance_set_id => instance_set_id, ");
      sql.append("x_instance_set_name => :3 ,");
      sql.append("x_object_id => object_id , ");
      sql.append("x_predicate => :4 , ");
      sql.append(" x_display_name => :5 ,");
      sql.append("X_DESCRIPTION => :6 ,");
      sql.append("X_CREATION_DATE =>  SYSDATE , ");
      sql.append("X_CREATED_BY =>  FND_GLOBAL.user_id ,");
      sql.append("X_LAST_UPDATE_DATE => SYSDATE, ");
      sql.append("X_LAST_UPDATED_BY => FND_GLOBAL.user_id , ");
      sql.append("X_LAST_UPDATE_LOGIN => FND_GLOBAL.login_id); ");
      sql.append("END;");

      stmt =
(OracleCallableStatement)txn.createCallableStatement(sql.toString(), OADBTransaction.DEFAULT);
      stmt.setString(1, objectName);
      // Registers bind 2 as a VARCHAR out parameter of up to 1000 characters, matching the size of
      // the row_id variable.
      stmt.registerOutParameter(2, Types.VARCHAR, 0, 1000);
      stmt.setString(3, instanceSetName);
      stmt.setString(4, predicate);
      stmt.setString(5, displayName);
      stmt.setString(6, description);
      // After the call, the root application module's transaction is committed, so any other
      // changes pending in that transaction are committed with the new row.
      stmt.execute();
      (this.getRootApplicationModule()).getTransaction().commit();
      // The row id is read only after the commit succeeds, so out stays empty on any failure.
      out = stmt.getString(2);
    }
    catch(Exception e)
    {
    // Any failure is replaced by the UMX_INST_POPUP_ERROR dictionary message as an ERROR
    // OAException, and the cause is not kept.
    String msg =
        OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)txn, "FND", "UMX_INST_POPUP_ERROR", null);
      throw new OAException(msg, OAException.ERROR);
    }
    finally
    {
      try
      {
        // Errors from closing the statement are ignored so that cleanup still reaches clearPopup.
        if (stmt != null) stmt.close();
      }
      catch(Exception En)
      {
      }
      // Runs on success and on failure alike.
      clearPopup();
      // A returned row id means the instance set was created; report success as a confirmation.
      if(out != null && !out.equals("")){
        String msg =
          OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)txn, "FND", "UMX_INST_POPUP_SUCCESS", null);
        // On success the method always ends by throwing this CONFIRMATION exception rather than
        // returning. On failure out is still empty, so the ERROR from the catch block propagates
        // instead.
        throw new OAException(msg, OAException.CONFIRMATION);
      }
    }

  }

  /**
   * Container's getter for DataSliceNameVO.
   */
  public FndObjectInstanceSetVOImpl getDataSliceNameVO()
  {
    // Each getter casts the instance found by name, so the name must match an instance in the
    // module's definition.
    return (FndObjectInstanceSetVOImpl)findViewObject("DataSliceNameVO");
  }

  /**
   * Container's getter for PermissionSetVO.
   */
  public FndObjectMenuVOImpl getPermissionSetVO()
  {
    return (FndObjectMenuVOImpl)findViewObject("PermissionSetVO");
  }

  /**
   * Container's getter for FndMenuFunctionsVO.
   */
  public FndMenuFunctionsVOImpl getFndMenuFunctionsVO()
  {
    return (FndMenuFunctionsVOImpl)findViewObject("FndMenuFunctionsVO");
  }

  /**
   * Container's getter for Menu2FunctionsVL1.
   */
  public ViewLinkImpl getMenu2FunctionsVL1()
  {
    // Looks up a view link, not a view object.
    return (ViewLinkImpl)findViewLink("Menu2FunctionsVL1");
  }

  /**
   * Container's getter for OrgSliceVO.
   */
  public OrgSliceVOImpl getOrgSliceVO()
  {
    return (OrgSliceVOImpl)findViewObject("OrgSliceVO");
  }

  /**
   * Container's getter for DummyVO.
   */
  public DummyVOImpl getDummyVO()
  {
    return (DummyVOImpl)findViewObject("DummyVO");
  }

  /**
   * Container's getter for PopupObjectNamePVO.
   */
  public PopupObjectNamePVOImpl getPopupObjectNamePVO()
  {
    return (PopupObjectNamePVOImpl)findViewObject("PopupObjectNamePVO");
  }
}
