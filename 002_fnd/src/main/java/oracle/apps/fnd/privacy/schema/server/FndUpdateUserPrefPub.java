/*
 * Exposes static entry points that take a database transaction, a user, on and off flag values, a
 * usage context and an application, and report back through three one-element arrays: return
 * status, error number and error message. PreferenceRec bundles one purpose's code, default code
 * and user option so that setPurposeOption can receive many purposes in one call. Callers such as
 * the privacy buttons module fill index 0 of each array before the call and read it afterwards.
 */
package oracle.apps.fnd.privacy.schema.server;

import java.sql.SQLException;

import oracle.jbo.server.DBTransaction;

public class FndUpdateUserPrefPub {

    public static final String RCS_ID = "$Header: FndUpdateUserPrefPub.java 120.3 2008/02/18 07:40:14 asmith ship $";

    /**
     * A mutable holder with public fields and matching getters and setters; nothing is validated,
     * so any field may be null.
     */
    public static class PreferenceRec {
        public String purpose_code;
        public String purpose_default_code;
        public String user_option;

        public PreferenceRec() {
        }

        public String getPurposeCode() {
            return purpose_code;
        }

        public void setPurposeCode(String purpose_code) {
            this.purpose_code = purpose_code;
        }

        public String getPurposeDefaultCode() {
            return purpose_default_code;
        }

        public void setPurposeDefaultCode(String purpose_default_code) {
            this.purpose_default_code = purpose_default_code;
        }

        public String getUserOption() {
            return user_option;
        }

        public void setUserOption(String user_option) {
            this.user_option = user_option;
        }
    }

    public FndUpdateUserPrefPub() {
    }

    /**
     * x_return_status, x_error_number and x_ret_err_message are arrays of length one used as out
     * parameters, and the caller reads them at index 0.
     */
    public static void setDefaultPreference(DBTransaction p_dbtxn,
                                            oracle.jbo.domain.Number p_user_id,
                                            String p_on_value,
                                            String p_off_value,
                                            oracle.jbo.domain.Number p_usage_context_id,
                                            oracle.jbo.domain.Number p_application_id,
                                            String[] x_return_status,
                                            oracle.jbo.domain.Number[] x_error_number,
                                            String[] x_ret_err_message) throws SQLException {
           
    }

    /**
     * Takes the same inputs as setDefaultPreference plus p_purposes, one PreferenceRec per
     * purpose; callers must handle the declared SQLException.
     */
    public static void setPurposeOption(DBTransaction p_dbtxn,
                                        oracle.jbo.domain.Number p_user_id,
                                        String p_on_value,
                                        String p_off_value,
                                        oracle.jbo.domain.Number p_usage_context_id,
                                        oracle.jbo.domain.Number p_application_id,
                                        PreferenceRec[] p_purposes,
                                        String[] x_return_status,
                                        oracle.jbo.domain.Number[] x_error_number,
                                        String[] x_ret_err_message) throws SQLException {
            
    }


    /**
     * ApplyOptOut calls this with user 1, on value T, off value F and its parsed context id as
     * both usage context and application id, then commits only when status index 0 holds S.
     */
    public static void setDonotusePreference(DBTransaction p_dbtxn, 
                                               oracle.jbo.domain.Number p_user_id,
                                               String p_on_value, 
                                               String p_off_value, 
                                               oracle.jbo.domain.Number p_usage_context_id,
                                               oracle.jbo.domain.Number p_application_id,
                                               String[] x_return_status, 
                                               oracle.jbo.domain.Number[] x_error_number, 
                                               String[] x_ret_err_message) throws SQLException {
        
          
    }                                         

                
}
