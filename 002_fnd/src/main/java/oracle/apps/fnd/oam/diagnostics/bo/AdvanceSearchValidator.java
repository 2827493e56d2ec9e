package oracle.apps.fnd.oam.diagnostics.bo;

import java.sql.SQLException;
import java.util.Date;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.AdvanceSearchInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
  * A class for doing validation. Any validation that needs to be done on the
  * AdvanceSearchInfo transfer object should be done here
  */
public class AdvanceSearchValidator {
    public final static String RCS_ID =
            "$Header: AdvanceSearchValidator.java 120.8 2010/09/23 07:09:25 dev03 ship $";

    /**
     * Must be non-null; both checks dereference it.
     */
    private AdvanceSearchInfo info;
    private static final String EMPTY_KEY = "EMPTY_SEARCH_WARNING";
    private static final String DATE_FORMAT_ERROR_KEY = "DATE_FORMAT_ERROR";
    private static final String DATE_ORDER_ERROR_KEY = "DATE_ORDER_ERROR";
    private static final String NO_FROM_DATE_KEY = "NO_FROM_DATE";
    private static final String FUTURE_DATE_ERROR_KEY = "FUTURE_DATE_ERROR";
    private static final String FUTURE_DATE_ERROR_MESSAGE =
        "Date greater than current date";
    private static final String DATE_FORMAT_ERROR_MESSAGE =
        "Date entered in the From/To Date field is invalid";

    /**
     * Constructor
     *
     * @param info An AdvanceSearchInfo object
     */
    public AdvanceSearchValidator(AdvanceSearchInfo info) {
        this.info = info;
    }

    /**
      * validate() method that does all the validations on the AdvanceSearchInfo
      * object
      *
      * @exception oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException When validation fails
      */
    public void validate() throws DiagnosticsException {
        // The emptiness check runs first, so a blank form reports EMPTY_SEARCH_WARNING rather than
        // a date error.
        validateNullOrEmptyCriteria();
        validateDateFields();
    }

    /**
     * Checks to see whether the Advance Search Form is empty in which case an
     * exception would be thrown
     *
     * @exception oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException When the all the elements in the search form
     * are null
     */
    private void validateNullOrEmptyCriteria() throws DiagnosticsException {
        // The form is empty only when all six criteria are absent. Any single one, including just
        // a date, is enough.
        if (JavaUtil.isNullOrEmpty(info.getAppShortName())
                && JavaUtil.isNullOrEmpty(info.getGroupName())
                && JavaUtil.isNullOrEmpty(info.getTestClassName())
            && info.getFromDate() == null && info.getToDate() == null &&
            JavaUtil.isNullOrEmpty(info.getCurrentSession())) {
            throw new DiagnosticsException(EMPTY_KEY,
                                           "Enter any one of the Search criteria");
        }
    }

    /**
     * Checks to see whether the dates entered in the Advance Search form
     * actually make sense. A to date requires a from date, the from date
     * should not be after the to date, and neither should be in the future.
     *
     * @exception oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException When the from and to dates are not valid
     */
    private void validateDateFields() throws DiagnosticsException {
        Date currentDate = null;
        try {
            // If reading the current date throws SQLException, validation continues against the
            // JVM clock and the stack trace is logged.
            currentDate = HelperUtils.getCurrentJavaDate();
        } catch (SQLException e) {
            currentDate = new Date();
            Logger.print_stack_trace(e);
        }
        // Both dates given: from must not be after to, and to must not be in the future. Because
        // from <= to, from is then also not in the future.
        if (info.getFromDate() != null && info.getToDate() != null) {
            Date fromDate = info.getFromDate();
            Date toDate = info.getToDate();
            // after() is strict, so equal dates pass. Example: from 10 Mar, to 5 Mar gives
            // DATE_ORDER_ERROR; from 5 Mar, to 5 Mar passes.
            if (fromDate.after(toDate)) {
                throw new DiagnosticsException(DATE_ORDER_ERROR_KEY,
                                               "From Date should be " +
                                               "before or same as To Date");
            } else if (toDate.after(currentDate)) {
                throw new DiagnosticsException(FUTURE_DATE_ERROR_KEY,
                                               FUTURE_DATE_ERROR_MESSAGE);
            }

        } else if (info.getFromDate() == null && info.getToDate() != null) {
            throw new DiagnosticsException(NO_FROM_DATE_KEY,
                                           "From Date field can't be empty when " +
                                           "To date is entered");
        } else if (info.getFromDate() != null && info.getToDate() == null) {
            Date fromDate = info.getFromDate();
            if (fromDate.after(currentDate)) {
                throw new DiagnosticsException(FUTURE_DATE_ERROR_KEY,
                                               FUTURE_DATE_ERROR_MESSAGE);
            }
        }
    }

    /**
     * validateDateFields() method that checks to see whether the dates are valid
     *
     * @param  toDate end date of execution period
     * @param  fromDate start date of execution period
     * @exception DiagnosticsException When the method fails
     * @return void
     */
    public static void validateDateFields(Date toDate,
                                          Date fromDate) throws DiagnosticsException {
        // Only the date checks run here, not the emptiness check, so two nulls pass. Note that the
        // argument order is (toDate, fromDate).
        AdvanceSearchInfo info = new AdvanceSearchInfo();
        info.setToDate(toDate);
        info.setFromDate(fromDate);
        AdvanceSearchValidator validator = new AdvanceSearchValidator(info);
        validator.validateDateFields();
    }
}
