/*
 * Acts as an application module that prepares the queries of two view objects from search values
 * and exposes its view object and view link instances by name. initializeWebValues puts the main
 * LOV form value on the transaction as a transient value before the superclass initialises the web
 * values. Each initDetails method unpacks positional values from an ArrayList and fails with
 * FWK_TBX_OBJECT_NOT_FOUND when its view object instance is absent. Otherwise it marks the view
 * object as not prepared and passes the values to that object's init-query method. The getters
 * look instances up through findViewObject or findViewLink and cast them.
 */
package oracle.apps.fnd.umx.w3h.server;

import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.bali.share.collection.ArrayMap;
import oracle.jbo.server.ViewLinkImpl;

/**
 * Application Module Implementation Class.
 */
public class FunctionsAMImpl extends OAApplicationModuleImpl {
    public static final String RCS_ID = "$Header: FunctionsAMImpl.java 120.0 2008/01/13 08:37:44 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

    /**
     * initializeWebValues:
     *
     * This method is used to initialise the web bean LOV form values
     *
     */
    public ArrayMap initializeWebValues(Hashtable hashTable) {

        // A key missing from the table yields null here. The value is kept on the transaction
        // under the same key before the superclass call runs.
        String mainLovFormValue = (String)hashTable.get("MainLovFormValue");
        OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
        txn.putTransientValue("MainLovFormValue", mainLovFormValue);
        return super.initializeWebValues(hashTable);
    }

    /**
     * Prepares the query of W3H_User_FunctionsVO1 from the given search values.
     */
    public void W3H_User_Functions_initDetails(ArrayList alist) {

        W3H_User_FunctionsVOImpl voImpl = getW3H_User_FunctionsVO1();
        // The list is positional and needs at least six String entries: user name, function name,
        // default function name, default user name, default filter value and userNameExact. These
        // are read before the null check, so a list that is too short fails first.
        String userName = (String)alist.get(0);
        String functionName = (String)alist.get(1);
        String defaultFunctionName = (String)alist.get(2); 
        String defaultUserName = (String)alist.get(3); 
        String defaultFilterValue = (String)alist.get(4);
        String userNameExact = (String)alist.get(5);
        
        // findViewObject gives null for a missing instance, and this is reported as
        // FWK_TBX_OBJECT_NOT_FOUND with the instance name as the OBJECT_NAME token.
        if (voImpl == null) {
            MessageToken[] tokens =
                { new MessageToken("OBJECT_NAME", "W3H_User_FunctionsVO1") };
            throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
        }
        // Marks the view object as not prepared for execution before the new search values are
        // handed to its init-query method.
        voImpl.setPreparedForExecution(false);
        voImpl.W3H_User_Functions_initQuery(userName,functionName,defaultFunctionName,defaultUserName,
        		defaultFilterValue,userNameExact);
    }
    /**
     * Prepares the query of W3H_Function_UsersVO1 from the given search values.
     */
    public void W3H_Function_Users_initDetails(ArrayList alist) {
        W3H_Function_UsersVOImpl voImpl = getW3H_Function_UsersVO1();
        
        if (voImpl == null) {
            MessageToken[] tokens =
                { new MessageToken("OBJECT_NAME", " W3H_Function_UsersVO1") };
            throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
        }
        // The list needs at least two String entries: function name, then default function name.
        String functionName = (String)alist.get(0);
        String defaultFunctionName = (String)alist.get(1); 
        voImpl.setPreparedForExecution(false);
        voImpl.W3H_Function_Users_initQuery(functionName,defaultFunctionName);
    }
    /**
     * Container's getter for W3H_User_FunctionsVO1
     */
    public W3H_User_FunctionsVOImpl getW3H_User_FunctionsVO1() {
        return (W3H_User_FunctionsVOImpl)findViewObject("W3H_User_FunctionsVO1");
    }

    /**
     * Container's getter for W3H_Function_UsersRolesVO1
     */
    public W3H_Function_UsersVOImpl getW3H_Function_UsersRolesVO1() {
        // The instance named W3H_Function_UsersRolesVO1 is cast to W3H_Function_UsersVOImpl, so it
        // must be of that class or a subclass, or a ClassCastException follows.
        return (W3H_Function_UsersVOImpl)findViewObject("W3H_Function_UsersRolesVO1");
    }

    /**
     * Container's getter for W3H_User_Functions_ChildVO1
     */
    public W3H_User_Functions_ChildVOImpl getW3H_User_Functions_ChildVO1() {
        return (W3H_User_Functions_ChildVOImpl)findViewObject("W3H_User_Functions_ChildVO1");
    }

    /**
     * Container's getter for W3H_User_FunctionsVOVL1
     */
    public ViewLinkImpl getW3H_User_FunctionsVOVL1() {
        // Looks the view link up by its instance name and casts the result to ViewLinkImpl.
        return (ViewLinkImpl)findViewLink("W3H_User_FunctionsVOVL1");
    }

    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args) {
        // Starts the Business Components tester with this package and the FunctionsAMLocal
        // configuration.
        launchTester("oracle.apps.fnd.umx.w3h.server", "FunctionsAMLocal");
    }

    /**
     * Container's getter for W3H_Function_UsersRolesVL1
     */
    public ViewLinkImpl getW3H_Function_UsersRolesVL1() {
        return (ViewLinkImpl)findViewLink("W3H_Function_UsersRolesVL1");
    }

    /**
     * Container's getter for W3H_User_Functions_ChildVO2
     */
    public W3H_User_Functions_ChildVOImpl getW3H_User_Functions_ChildVO2() {
        return (W3H_User_Functions_ChildVOImpl)findViewObject("W3H_User_Functions_ChildVO2");
    }

    /**
     * Container's getter for W3H_Function_UsersVO1
     */
    public W3H_Function_UsersVOImpl getW3H_Function_UsersVO1() {
        return (W3H_Function_UsersVOImpl)findViewObject("W3H_Function_UsersVO1");
    }

    /**
     * Container's getter for W3H_Function_Users_ChildVO1
     */
    public W3H_Function_Users_ChildVOImpl getW3H_Function_Users_ChildVO1() {
        return (W3H_Function_Users_ChildVOImpl)findViewObject("W3H_Function_Users_ChildVO1");
    }

    /**
     * Container's getter for W3H_Function_UsersVL1
     */
    public ViewLinkImpl getW3H_Function_UsersVL1() {
        return (ViewLinkImpl)findViewLink("W3H_Function_UsersVL1");
    }
}
