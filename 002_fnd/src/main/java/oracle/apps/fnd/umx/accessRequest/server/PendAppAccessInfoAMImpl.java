/*
 * Serves pending access requests in three steps: it hands a registration request ID to the
 * pending-access view object, fetches current approver details for that request, and loads the
 * PENDING entry of the UMX_REQUEST_STATUS lookup. The two getters find the view objects by
 * instance name and return null when an instance is absent. initQuery and
 * initPendStatusFNDLookupQuery turn that null into an OAException, with the view object and module
 * names as tokens. Every method writes begin and end diagnostics only when procedure-level logging
 * is on.
 */
package oracle.apps.fnd.umx.accessRequest.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.umx.common.server.FndLookUPVOImpl;
import oracle.apps.fnd.umx.regRequests.RegRequestsUtil;

public class PendAppAccessInfoAMImpl extends OAApplicationModuleImpl {
    private final String gClassName = "fnd.umx.PendAppAccessInfoAMImpl";
    public static final String RCS_ID = "$Header: PendAppAccessInfoAMImpl.java 120.0 2005/05/07 12:13:33 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public PendAppAccessInfoAMImpl() {
    }

    public void initQuery(String pRegReqId) {
        // apiName is built only when procedure logging is on, and the end-of-method message reads
        // it under the same check.
        String apiName = null;
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            apiName = gClassName + ".initQuery";
            writeDiagnostics(apiName + ".begin",
                    "Entering Method " + apiName, OAFwkConstants.PROCEDURE);
            writeDiagnostics(apiName,
                    "regReqId=" + (pRegReqId == null ? "null" :
                                   pRegReqId.toString()), OAFwkConstants.PROCEDURE);
        }

        PendAppAccessVOImpl lPendAppVO = getPendAppAccessVO();
        if (lPendAppVO == null) {
            // The FND message UMX_VIEWOBJECT_NOT_FOUND is filled with the VONAME and
            // APPLICATION_MODULE tokens. Throwing here means nothing is queried.
            throw new OAException("FND", "UMX_VIEWOBJECT_NOT_FOUND",
                                  new MessageToken[] {
                                  new MessageToken("VONAME",
                                                   "getPendAppAccessVO"),
                                  new MessageToken("APPLICATION_MODULE",
                                                   getName())
                                  });
        } else {
            // PendAppAccessVOImpl.initQuery ignores a null or blank ID and skips running the query
            // again when the same ID is already bound.
            lPendAppVO.initQuery(pRegReqId);
            if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
                writeDiagnostics(apiName + ".end",
                        "Exiting Method " + apiName, OAFwkConstants.PROCEDURE);
            }
        }
    }

    public void getCurrApproverInfo(String pRegReqId) {
        String apiName = null;
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            apiName = gClassName + ".getCurrApproverInfo";
            writeDiagnostics(apiName + ".begin",
                    "Entering Method " + apiName, OAFwkConstants.PROCEDURE);
            writeDiagnostics(apiName,
                    "reqId=" + (pRegReqId == null ? "null" :
                                pRegReqId.toString()), OAFwkConstants.PROCEDURE);
        }

        // Passes this module's database transaction and the request ID to RegRequestsUtil. Any
        // value it returns is not kept, so this method gives nothing back to its caller.
        RegRequestsUtil.getPendAcctInfoWithReqID(getOADBTransaction(),
                                                 pRegReqId);
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(apiName + ".end",
                    "Exiting Method " + apiName, OAFwkConstants.PROCEDURE);
        }
    }

    public void initPendStatusFNDLookupQuery() {
        String apiName = null;
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            apiName = gClassName + ".initPendStatusFNDLookupQuery";
            writeDiagnostics(apiName + ".begin",
                    "Entering Method " + apiName, OAFwkConstants.PROCEDURE);
        }

        FndLookUPVOImpl lLookupVO = getFndLookUPVO();
        if (lLookupVO == null) {
            throw new OAException("FND", "UMX_VIEWOBJECT_NOT_FOUND",
                                  new MessageToken[] {
                                  new MessageToken("VONAME", "FndLookUPVO"),
                                  new MessageToken("APPLICATION_MODULE",
                                                   getName())
                                  });
        } else {
            // Asks the lookup view object for the UMX_REQUEST_STATUS lookup type, limited to the
            // PENDING code.
            lLookupVO.getFndLookUp("UMX_REQUEST_STATUS", "PENDING");
            if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
                writeDiagnostics(apiName + ".end",
                        "Exiting Method " + apiName, OAFwkConstants.PROCEDURE);
            }
        }
    }

    /**
     * Container's getter for FndLookUPVO
     */
    public FndLookUPVOImpl getFndLookUPVO() {
        String apiName = null;
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            apiName = gClassName + ".getFndLookUPVO";
            writeDiagnostics(apiName + ".begin",
                    "Entering Method " + apiName, OAFwkConstants.PROCEDURE);
        }
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(apiName + ".end",
                    "Exiting Method " + apiName, OAFwkConstants.PROCEDURE);
        }
        // findViewObject returns the instance named FndLookUPVO in this module, or null when there
        // is none. The cast requires that instance to be a FndLookUPVOImpl.
        return (FndLookUPVOImpl)findViewObject("FndLookUPVO");
    }

    /**
     * Container's getter for PendAppAccessVO
     */
    public PendAppAccessVOImpl getPendAppAccessVO() {
        String apiName = null;
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            apiName = gClassName + ".getPendAppAccessVO";
            writeDiagnostics(apiName + ".begin",
                    "Entering Method " + apiName, OAFwkConstants.PROCEDURE);
        }
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(apiName + ".end",
                    "Exiting Method " + apiName, OAFwkConstants.PROCEDURE);
        }
        // Same lookup for the PendAppAccessVO instance. The end message is written before the
        // lookup runs, so it appears even if the cast then fails.
        return (PendAppAccessVOImpl)findViewObject("PendAppAccessVO");
    }


    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args) {
        // Starts the Business Components tester on this package with the PendAppAccessInfoAMLocal
        // configuration.
        launchTester("oracle.apps.fnd.umx.accessRequest.server",
                     "PendAppAccessInfoAMLocal");
    }


}
