/*
 * An application module that finds the signed-in party and applies an opt-out. initParty runs the
 * FndSelfPartyVO1 instance for a user value and returns the first row's person party id as text.
 * ApplyOptOut parses a context id, calls FndUpdateUserPrefPub.setDonotusePreference on this
 * module's transaction, and commits only on a success status. Both methods use the module's own
 * transaction and view object instances.
 */
package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.privacy.schema.server.FndUpdateUserPrefPub;

public class FndPrivacyStandardButtonsAMImpl extends OAApplicationModuleImpl {
    public static final String RCS_ID =
        "$Header: FndPrivacyStandardButtonsAMImpl.java 120.0 2005/05/07 08:56:49 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
   */
    public FndPrivacyStandardButtonsAMImpl() {
    }

    /**
   * Container's getter for FndSelfPartyVO1
   */
    public FndSelfPartyVOImpl getFndSelfPartyVO1() {
        // Looks the instance up by name, and the cast throws ClassCastException if the instance
        // registered under that name is of another class.
        return (FndSelfPartyVOImpl)findViewObject("FndSelfPartyVO1");
    }


    /**
   * Sample main for debugging Business Components code using the tester.
   */
    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.privacy.server",
                     "FndPrivacyStandardButtonsAMLocal");
    }

    /**
     * Returns an empty string when the query yields no row or the first row's party id is null;
     * for example, a party id of 1234 comes back as "1234".
     */
    public String initParty(String userParty) {

        FndSelfPartyVOImpl nparty = null;

        String userP = new String();


        {

            nparty = getFndSelfPartyVO1();


            if (nparty != null)
                nparty.initQuery(userParty);
            else {
                MessageToken[] tokens =
                { new MessageToken("OBJECT_NAME", "BusinessPurposesVO") };

                // Raised when the view object lookup returns null, so no query runs.
                throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
            }

            if (nparty.getRowCount() <= 0) {

            } else {
                // Only the row at range index 0 is read, and any further rows are ignored.
                FndSelfPartyVORowImpl poRow =
                    (FndSelfPartyVORowImpl)nparty.getRowAtRangeIndex(0);
                oracle.jbo.domain.Number partyId = poRow.getPersonPartyId();
                if (partyId != null) {
                    userP = partyId.toString();

                }
            }
        }


        return userP;
    }


    /**
     * Any failure, including a ctx_id that cannot be parsed as a number, surfaces as an
     * OAException carrying only the original message.
     */
    public void ApplyOptOut(String ctx_id) {

        String returnStatus = new String();
        oracle.jbo.domain.Number errorNumber = new oracle.jbo.domain.Number();
        String ret_err_message = new String();
        OADBTransactionImpl dbTran =
            (OADBTransactionImpl)getDBTransaction();


        try {
            oracle.jbo.domain.Number ctxt_id = new oracle.jbo.domain.Number(ctx_id);

            // Each one-element array is seeded with an empty value, so index 0 exists for the
            // called method to overwrite.
            String[] x_return_status = new String[1];
            x_return_status[0] = returnStatus;
            oracle.jbo.domain.Number[] x_error_number =
                new oracle.jbo.domain.Number[1];
            x_error_number[0] = errorNumber;
            String[] x_ret_err_message = new String[1];
            x_ret_err_message[0] = ret_err_message;

            FndUpdateUserPrefPub.setDonotusePreference(dbTran,

                                                         new oracle.jbo.domain.Number(1),
                                                         "T",
                                                         "F",
                                                                  ctxt_id,
                                                                  ctxt_id,
                                                                  x_return_status,
                                                                  x_error_number,
                                                                  x_ret_err_message);


            String retCode = x_return_status[0];
            oracle.jbo.domain.Number errorCode = x_error_number[0];
            String errorMsg = x_ret_err_message[0];
            // A status other than S goes to OAExceptionUtils.checkErrors with the error number and
            // message, and only S leads to a commit; a null status throws inside the try and is
            // rethrown as an OAException.
            if (!retCode.equals("S")) {
                OAExceptionUtils.checkErrors(dbTran, errorCode.intValue(), retCode, errorMsg);
            } else if (retCode.equals("S")) {
                dbTran.commit();
                
            }


        } catch (Exception e) {
            throw new OAException(e.getMessage());

        }
    }
}
