/*
 * Application module that owns the W3H view objects and view links and prepares their queries for
 * the report pages. initializeWebValues copies the MainLovFormValue request value into the
 * transaction as a transient value. The row classes read that value later when they bind their
 * child row sets, so it must be stored before those child accessors are used. Each init method
 * looks up its view object and throws a not-found OAException naming the instance when the lookup
 * fails. It then clears the prepared flag and hands the caller's values to the view object's own
 * init query.
 */
package oracle.apps.fnd.umx.w3h.server;

import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.bali.share.collection.ArrayMap;
import oracle.jbo.Row;
import oracle.jbo.server.ViewLinkImpl;

// ---------------------------------------------------------------------
// ---    File:  RolesAMImpl.java
// ---    Desc:
// ---    This is an application module implementation class.  It should
// ---    have no user interface code in it but only logic required to
// ---    support the UI.
// ---------------------------------------------------------------------
public class RolesAMImpl extends OAApplicationModuleImpl {
    public static final String RCS_ID = "$Header: RolesAMImpl.java 120.5 2008/03/12 07:02:32 devuser1 noship $";
    /**
     * Registers RCS_ID with VersionInfo once, when the class is loaded, because the call sits in a
     * static field initializer.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");


    /**This is the default constructor
     */
    public RolesAMImpl() {
    }

    /**
     * Overrides the framework hook that receives the request values; only MainLovFormValue is
     * taken out here and the rest is left to the superclass.
     */
    public ArrayMap initializeWebValues (Hashtable hash)
    {
            // Hashtable.get returns null for an absent key, and that null is what gets passed to
            // putTransientValue.
            String mainLovFormValue = (String)hash.get("MainLovFormValue");
            ((OADBTransactionImpl)getOADBTransaction()).putTransientValue("MainLovFormValue", mainLovFormValue);


      // Returns the superclass result unchanged, so this override only adds the transient value.
      return super.initializeWebValues(hash);
    }
    /**
     * Reads six positional String values and reruns the user responsibilities query; a list
     * shorter than six throws IndexOutOfBoundsException, and a non-String entry throws
     * ClassCastException.
     */
    public void W3H_User_Responsibilities_initDetails (ArrayList arrayList)
  {
        W3H_User_ResponsibilitiesVOImpl W3H_User_ResponsibilitiesVO1 = getW3H_User_ResponsibilitiesVO1();
        // Positions are fixed: 0 user name, 1 responsibility, 2 start date, 3 end date, 4 category
        // name, 5 user type, and they are passed on in that same order.
        String UsrNameVal = (String) arrayList.get(0);
        String RespVal=(String) arrayList.get(1);
        String StartDate=(String) arrayList.get(2);
        String EndDate=(String) arrayList.get(3);
        String CatName=(String) arrayList.get(4);
        String UsrType=(String) arrayList.get(5);

        // If the view object is missing, throw the following generic error.
        if (W3H_User_ResponsibilitiesVO1 == null)
        {
          throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND",
                                new MessageToken[]{ new MessageToken("OBJECT_NAME", "W3H_User_ResponsibilitiesVO1") });
        }
        // Clearing the prepared flag makes the view object count as unprepared, so an init query
        // that checks the flag, as the hierarchy view object's does, queries again instead of
        // keeping the last results.
        W3H_User_ResponsibilitiesVO1.setPreparedForExecution(false);
        W3H_User_ResponsibilitiesVO1.W3H_User_Responsibilities_initQuery(UsrNameVal,RespVal,StartDate,EndDate,CatName,UsrType);
    }

    /**
     * Same flow as the responsibilities method, but the five positional values are read only after
     * the view object is found, so a missing view object is reported even when the list is short.
     */
    public void W3H_Role_Users_initDetails (ArrayList list)
  {
        W3H_Role_UsersVOImpl W3H_Role_UsersVO1 = getW3H_Role_UsersVO1();

        // If the view object is missing, throw the following generic error.
        if (W3H_Role_UsersVO1 == null)
        {
          throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND",
                                new MessageToken[]{ new MessageToken("OBJECT_NAME", "W3H_Role_UsersVO1") });
        }
        // Positions: 0 start date, 1 end date, 2 role GUID, 3 user name, 4 category name.
        String startDate = (String) list.get(0);
        String endtDate = (String) list.get(1);
        String role_guid = (String) list.get(2);
        String user_name = (String) list.get(3);
        String CatName = (String) list.get(4);
        W3H_Role_UsersVO1.setPreparedForExecution(false);
        W3H_Role_UsersVO1.W3H_Role_Users_initQuery(startDate, endtDate, role_guid, user_name,CatName);
    }
    /**
     * Returns every row of the role hierarchy for roleName as an array, not only the first range
     * of rows.
     */
    public Row[] W3H_HierInit(String roleName) {
        W3HRoleHierarchyVOImpl vo = getW3HRoleHierarchyVO1();
        if (vo == null)
          throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND",
                                new MessageToken[]{new MessageToken("OBJECT_NAME",
                                                                    "getW3HRoleHierarchyVO1")});


        // InitQuery only queries while the view object is unprepared, so without this reset a
        // second call would keep the rows of the previous role.
        vo.setPreparedForExecution(false);
        vo.InitQuery(roleName);
        // Widening the range to the row count makes getAllRowsInRange return all rows; with 12
        // matching rows the range becomes 12 and the array holds 12 rows.
        vo.setRangeSize(vo.getRowCount());
        return vo.getAllRowsInRange();
      }
    /**
     * Passes the caller's list through untouched; how its entries are read is up to the functions
     * view object.
     */
    public void W3H_Role_Functions_initDetails (ArrayList m_obj)
    {
        W3H_Role_FunctionsVOImpl W3H_Role_FunctionsVO1 = getW3H_Role_FunctionsVO1();

        // If the view object is missing, throw the following generic error.
        if (W3H_Role_FunctionsVO1 == null)
        {
          throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND",
                                new MessageToken[]{ new MessageToken("OBJECT_NAME", "W3H_Role_FunctionsVO1") });
        }
        W3H_Role_FunctionsVO1.setPreparedForExecution(false);
        W3H_Role_FunctionsVO1.W3H_Role_Functions_initQuery(m_obj);


    }


    /**
     * Takes the role name directly rather than a list, then follows the same lookup, reset and
     * init-query steps.
     */
    public void W3H_Role_Objects_initDetails (String roleName)
  {
        W3H_Role_ObjectsVOImpl W3H_Role_ObjectsVO1 = getW3H_Role_ObjectsVO1();

        // If the view object is missing, throw the following generic error.
        if (W3H_Role_ObjectsVO1 == null)
        {
          throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND",
                                new MessageToken[]{ new MessageToken("OBJECT_NAME", "W3H_Role_ObjectsVO1") });
        }
        W3H_Role_ObjectsVO1.setPreparedForExecution(false);
        W3H_Role_ObjectsVO1.W3H_Role_Objects_initQuery(roleName);
    }

    /**
     * Container's getter for W3H_User_ResponsibilitiesVO1
     */
    public W3H_User_ResponsibilitiesVOImpl getW3H_User_ResponsibilitiesVO1() {
        // findViewObject looks the instance up by name; the init methods treat a null result as a
        // missing view object.
        return (W3H_User_ResponsibilitiesVOImpl)findViewObject("W3H_User_ResponsibilitiesVO1");
    }

    /**
     * Container's getter for W3H_User_Resp_ChildVO2
     */
    public W3H_User_Resp_ChildVOImpl getW3H_User_Resp_ChildVO2() {
        return (W3H_User_Resp_ChildVOImpl)findViewObject("W3H_User_Resp_ChildVO2");
    }

    /**
     * Container's getter for W3H_User_RespVL1
     */
    public ViewLinkImpl getW3H_User_RespVL1() {
        // Resolves the view link instance by its name and casts it to ViewLinkImpl.
        return (ViewLinkImpl)findViewLink("W3H_User_RespVL1");
    }

    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args) {
        // Starts the Business Components tester against this package with the RolesAMLocal
        // configuration.
        launchTester("oracle.apps.fnd.umx.w3h.server", /* package name */
                     "RolesAMLocal");
                     /* Configuration Name */
    }

    /**
     * Container's getter for W3H_Role_UsersVO1
     */
    public W3H_Role_UsersVOImpl getW3H_Role_UsersVO1() {
        return (W3H_Role_UsersVOImpl)findViewObject("W3H_Role_UsersVO1");
    }

    /**
     * Container's getter for W3H_Role_Users_ChildVO1
     */
    public W3H_Role_Users_ChildVOImpl getW3H_Role_Users_ChildVO1() {
        return (W3H_Role_Users_ChildVOImpl)findViewObject("W3H_Role_Users_ChildVO1");
    }

    /**
     * Container's getter for W3H_Role_UsersVL1
     */
    public ViewLinkImpl getW3H_Role_UsersVL1() {
        return (ViewLinkImpl)findViewLink("W3H_Role_UsersVL1");
    }

    /**
     * Container's getter for W3H_Role_FunctionsVO1
     */
    public W3H_Role_FunctionsVOImpl getW3H_Role_FunctionsVO1() {
        return (W3H_Role_FunctionsVOImpl)findViewObject("W3H_Role_FunctionsVO1");
    }

    /**
     * Container's getter for W3H_Role_ObjectsVO1
     */
    public W3H_Role_ObjectsVOImpl getW3H_Role_ObjectsVO1() {
        return (W3H_Role_ObjectsVOImpl)findViewObject("W3H_Role_ObjectsVO1");
    }

    /**
     * Container's getter for W3H_Role_Objects_ChildVO1
     */
    public OAViewObjectImpl getW3H_Role_Objects_ChildVO1() {
        // Typed as the base OAViewObjectImpl, so callers get no instance-specific methods from
        // this getter.
        return (OAViewObjectImpl)findViewObject("W3H_Role_Objects_ChildVO1");
    }

    /**
     * Container's getter for W3H_Role_ObjectsVL1
     */
    public ViewLinkImpl getW3H_Role_ObjectsVL1() {
        return (ViewLinkImpl)findViewLink("W3H_Role_ObjectsVL1");
    }

    /**
     * Container's getter for W3HRoleHierarchyVO1
     */
    public W3HRoleHierarchyVOImpl getW3HRoleHierarchyVO1() {
        return (W3HRoleHierarchyVOImpl)findViewObject("W3HRoleHierarchyVO1");
    }

    /**
     * Container's getter for W3H_Role_Functions_ChildVO1
     */
    public OAViewObjectImpl getW3H_Role_Functions_ChildVO1() {
        return (OAViewObjectImpl)findViewObject("W3H_Role_Functions_ChildVO1");
    }

    /**
     * Container's getter for W3H_Role_FunctionsVL1
     */
    public ViewLinkImpl getW3H_Role_FunctionsVL1() {
        return (ViewLinkImpl)findViewLink("W3H_Role_FunctionsVL1");
    }
}
