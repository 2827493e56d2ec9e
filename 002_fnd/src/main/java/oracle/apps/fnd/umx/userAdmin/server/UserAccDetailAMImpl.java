/*
 * Application module for user account details. Each public init method first checks that its view
 * object instance exists, raising the FND message UMX_VIEWOBJECT_NOT_FOUND if not, then hands the
 * id or code to that view object's query. getAttributeParameter reads one attribute from the first
 * row of UserAccDetailVO and publishes it as the transaction value UMXGetAttrParaValue, so
 * initUserAccSingleQuery has to run before it. Apart from the constructor and main, each method
 * writes begin and end procedure-level diagnostics.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.umx.common.server.FndLookUPVOImpl;
import oracle.apps.fnd.umx.regRequests.RegRequestsUtil;
import oracle.jbo.server.ViewRowImpl;

public class UserAccDetailAMImpl extends OAApplicationModuleImpl {

    private final String gClassName = "fnd.umx.UserAccDetailAMImpl";

    public UserAccDetailVOImpl getUserAccDetailVO() {
        // pMethodName is set only when procedure logging is on, and is read only under the same
        // check.
        String pMethodName = null;

        if (isLoggingEnabled(PROCEDURE)) {
            pMethodName = "fnd.umx.UserAccDetailAMImpl.getUserAccDetailVO";
            writeDiagnostics(pMethodName + ".begin", "Entering Method " + pMethodName, PROCEDURE);
        }

        if (isLoggingEnabled(PROCEDURE)) {
            writeDiagnostics(pMethodName + ".end", "Exiting Method " + pMethodName, PROCEDURE);
        }

        // The lookup happens after both log lines, so the end message does not show that the
        // instance was found; callers test for null.
        return (UserAccDetailVOImpl) findViewObject("UserAccDetailVO");
    }

    public void initFNDLookupSingleQuery(String pLookupCode) {
        String pMethodName = null;

        if (isLoggingEnabled(PROCEDURE)) {
            pMethodName = "fnd.umx.UserAccDetailAMImpl.initFNDLookupSingleQuery";
            writeDiagnostics(pMethodName + ".begin", "Entering Method " + pMethodName, PROCEDURE);
            writeDiagnostics(pMethodName,
                             "lookupCode=" + ((pLookupCode == null) ? "null" : pLookupCode.toString()),
                             PROCEDURE);
        }
        FndLookUPVOImpl vo = getFndLookUPVO();
        if (vo == null) {
            // The tokens fill the VONAME and APPLICATION_MODULE placeholders with the missing
            // instance name and this module's name.
            MessageToken tokens[] = { new MessageToken("VONAME", "FndLookUPVO"), 
                                      new MessageToken("APPLICATION_MODULE", 
                                                       getName())
                                    };
            throw new OAException("FND", "UMX_VIEWOBJECT_NOT_FOUND", tokens);
        }
        // The lookup type is fixed to UMX_USER_ACC_DET_STATUS; only the lookup code comes from the
        // caller.
        vo.getFndLookUp("UMX_USER_ACC_DET_STATUS", pLookupCode);
        if (isLoggingEnabled(PROCEDURE)) {
            writeDiagnostics(pMethodName + ".end", "Exiting Method " + pMethodName, PROCEDURE);
        }
    }

    public void initUserAccSingleQuery(String pUserId) {
        String pMethodName = null;

        if (isLoggingEnabled(PROCEDURE)) {
            pMethodName = "fnd.umx.UserAccDetailAMImpl.initUserAccSingleQuery";
            writeDiagnostics(pMethodName + ".begin", "Entering Method " + pMethodName, PROCEDURE);
            writeDiagnostics(pMethodName,
                             "userId=" + ((pUserId == null) ? "null" : pUserId.toString()), PROCEDURE);
        }
        UserAccDetailVOImpl vo = getUserAccDetailVO();
        if (vo == null) {
            MessageToken tokens[] = { new MessageToken("VONAME", "UserAccDetailVO"), 
                                      new MessageToken("APPLICATION_MODULE", 
                                                       getName())
                                    };
            throw new OAException("FND", "UMX_VIEWOBJECT_NOT_FOUND", tokens);
        }
        // The user id goes to UserAccDetailVO as text; parsing and any blank-id handling belong to
        // that view object.
        vo.initQuery(pUserId);

        if (isLoggingEnabled(PROCEDURE)) {
            writeDiagnostics(pMethodName + ".end", "Exiting Method " + pMethodName, PROCEDURE);
        }
    }

    public void initPartyEmailQuery(String pPartyId) {
        String pMethodName = null;

        if (isLoggingEnabled(PROCEDURE)) {
            pMethodName = "fnd.umx.UserAccDetailAMImpl.initPartyEmailQuery";
            writeDiagnostics(pMethodName + ".begin", "Entering Method " + pMethodName, PROCEDURE);
            writeDiagnostics(pMethodName,
                             "partyId=" + ((pPartyId == null) ? "null" : pPartyId.toString()), PROCEDURE);
        }
        PersonVOImpl vo = getPersonVO();
        if (vo == null) {
            MessageToken tokens[] = { new MessageToken("VONAME", "PersonVO"), 
                                      new MessageToken("APPLICATION_MODULE", 
                                                       getName())
                                    };
            throw new OAException("FND", "UMX_VIEWOBJECT_NOT_FOUND", tokens);
        }
        // PersonVO.initQuery returns at once for a null or blank id. It skips the query when its
        // first bind already holds the same id, so calling twice with "1001" queries once. A
        // non-numeric id fails when it is converted to BigDecimal.
        vo.initQuery(pPartyId);

        if (isLoggingEnabled(PROCEDURE)) {
            writeDiagnostics(pMethodName + ".end", "Exiting Method " + pMethodName, PROCEDURE);
        }

    }

    /**
     * Reads from row 0 of the current range of UserAccDetailVO, so the detail query must already
     * have put a row there. The name must match an attribute of that view object.
     */
    private Object getAttributeParameterV(String pParamName) {
        String pMethodName = null;

        if (isLoggingEnabled(PROCEDURE)) {
            pMethodName = "fnd.umx.UserAccDetailAMImpl.getAttributeParameterV";
            writeDiagnostics(pMethodName + ".begin", "Entering Method " + pMethodName, PROCEDURE);
            writeDiagnostics(pMethodName,
                             "parameterName=" + ((pParamName == null) ? "null" : pParamName.toString()),
                             PROCEDURE);
        }

        ViewRowImpl row = (ViewRowImpl) getUserAccDetailVO().getRowSet().getRowAtRangeIndex(0);

        if (isLoggingEnabled(PROCEDURE)) {
            writeDiagnostics(pMethodName + ".end", "Exiting Method " + pMethodName, PROCEDURE);
        }

        // Returns the raw attribute value, which may be null.
        return row.getAttribute(pParamName);
    }


    public void getAttributeParameter(String pParamName) {
        String pMethodName = null;

        if (isLoggingEnabled(PROCEDURE)) {
            pMethodName = "fnd.umx.UserAccDetailAMImpl.getAttributeParameter";
            writeDiagnostics(pMethodName + ".begin", "Entering Method " + pMethodName, PROCEDURE);
            writeDiagnostics(pMethodName,
                             "parameterName=" + ((pParamName == null) ? "null" : pParamName.toString()),
                             PROCEDURE);
        }

        // A null value removes the key instead of storing text, so a value left by an earlier call
        // is not read as this one. A non-null value is stored as text; for example, the number
        // 1001 becomes "1001".
        Object result = getAttributeParameterV(pParamName);
        OADBTransactionImpl txn = (OADBTransactionImpl) getTransaction();
        if (result != null) {
            txn.putValue("UMXGetAttrParaValue", result.toString());
        } else {
            txn.removeValue("UMXGetAttrParaValue");
        }
        if (isLoggingEnabled(PROCEDURE)) {
            writeDiagnostics(pMethodName + ".end", "Exiting Method " + pMethodName, PROCEDURE);
        }
    }

    public void getPendingAcctInfo(String userID) {
        String pMethodName = null;

        if (isLoggingEnabled(PROCEDURE)) {
            pMethodName = "fnd.umx.UserAccDetailAMImpl.getPendingAcctInfo";
            writeDiagnostics(pMethodName + ".begin", "Entering Method " + pMethodName, PROCEDURE);
            writeDiagnostics(pMethodName,
                             "userID=" + ((userID == null) ? "null" : userID.toString()), PROCEDURE);
        }
        // The helper receives this module's transaction and the raw user id; nothing is returned
        // to this method.
        RegRequestsUtil.getPendAcctInfoWithUserID(getOADBTransaction(), userID);
        if (isLoggingEnabled(PROCEDURE)) {
            writeDiagnostics(pMethodName + ".end", "Exiting Method " + pMethodName, PROCEDURE);
        }
    }

    public UserAccDetailAMImpl() {
    }

    /**
     *
     * Sample main to run AM stand-alone.
     */
    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.umx.userAdmin.server", "UserDetailAMLocal");
    }

    /**
     *
     * Container's getter for PersonVO
     */
    public PersonVOImpl getPersonVO() {
        String pMethodName = null;

        if (isLoggingEnabled(PROCEDURE)) {
            pMethodName = "fnd.umx.UserAccDetailAMImpl.getPersonVO";
            writeDiagnostics(pMethodName + ".begin", "Entering Method " + pMethodName, PROCEDURE);
        }

        if (isLoggingEnabled(PROCEDURE)) {
            writeDiagnostics(pMethodName + ".end", "Exiting Method " + pMethodName, PROCEDURE);
        }
        // Returns null when the module has no PersonVO instance, which initPartyEmailQuery turns
        // into an OAException.
        return (PersonVOImpl) findViewObject("PersonVO");
    }

    /**
     *
     * Container's getter for FndLookUPVO
     */
    public FndLookUPVOImpl getFndLookUPVO() {
        String pMethodName = null;

        if (isLoggingEnabled(PROCEDURE)) {
            pMethodName = "fnd.umx.UserAccDetailAMImpl.getFndLookUPVO";
            writeDiagnostics(pMethodName + ".begin", "Entering Method " + pMethodName, PROCEDURE);
        }

        if (isLoggingEnabled(PROCEDURE)) {
            writeDiagnostics(pMethodName + ".end", "Exiting Method " + pMethodName, PROCEDURE);
        }

        // Returns null when no FndLookUPVO instance exists; initFNDLookupSingleQuery raises the
        // error in that case.
        return (FndLookUPVOImpl) findViewObject("FndLookUPVO");
    }

    // Class specific CVS ID, and diagnostics constants.
    public static final String RCS_ID = "$Header: UserAccDetailAMImpl.java 120.0 2005/05/07 12:21:42 builduser noship $";
    /**
     * Evaluated once at class initialization to register the header with VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
