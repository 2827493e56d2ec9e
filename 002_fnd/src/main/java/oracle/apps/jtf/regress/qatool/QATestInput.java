/*
 * Describes one input of a diagnostic test and checks entered values against it. The constructors
 * take loosely typed second and third arguments and sort each by runtime type into a list of
 * values, a confidential flag or a default value. The public value field carries the value entered
 * for a run, as set by the test's setInputValues, and getValue falls back to the default when it
 * is null. validateInput enforces the mandatory flag and, in strict mode, membership in the list's
 * value column.
 */
package oracle.apps.jtf.regress.qatool;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.InvalidInputException;
import oracle.apps.fnd.oam.diagnostics.exception.InvalidLovInputException;

/**
 * An input parameter of a diagnostic test: its name, default value, tip, whether it is
 * mandatory or confidential (shown masked), and the list of values it is chosen from, if any.
 */
public class QATestInput implements Serializable {

    /**
     * Null until a run supplies a value; until then getValue returns the default instead.
     */
    public String value;

    private String mName;
    /**
     * Starts empty, and setDefaultValue maps null back to empty, so a default never becomes null
     * through that setter.
     */
    private String mDefaultValue = "";
    private String mTip;
    private boolean mMandatory;
    private boolean mConfidential;
    /**
     * Transient, so a serialized copy loses its list: isLov then returns false and validateInput
     * skips the list check.
     */
    private transient QALovInterface mLov;

    public QATestInput() {
    }

    public QATestInput(String name) {
        mName = name;
    }

    /**
     * An input with a default value, chosen from a list of values, or (with a Boolean) an
     * input without default that is confidential or not.
     */
    public QATestInput(String name, Object defaultOrLov) {
        mName = name;
        // Checked by type in this order: a QALovInterface becomes the list, a Boolean becomes the
        // confidential flag, and anything else non-null gives its text as the default; null leaves
        // all three unchanged.
        if (defaultOrLov instanceof QALovInterface)
            mLov = (QALovInterface) defaultOrLov;
        else if (defaultOrLov instanceof Boolean)
            mConfidential = ((Boolean) defaultOrLov).booleanValue();
        else if (defaultOrLov != null)
            mDefaultValue = defaultOrLov.toString();
    }

    /**
     * As QATestInput(name, defaultOrLov); the third argument is either a Boolean telling
     * whether the value is confidential, or the default value of an input with a list.
     */
    public QATestInput(String name, Object defaultOrLov, Serializable flagOrDefault) {
        // The two-argument sorting runs first, so a Boolean here overrides one given there; e.g.
        // (name, lov, "US") yields a list input whose default is "US".
        this(name, defaultOrLov);
        if (flagOrDefault instanceof Boolean)
            mConfidential = ((Boolean) flagOrDefault).booleanValue();
        else if (flagOrDefault != null)
            mDefaultValue = flagOrDefault.toString();
    }

    public String getDataType() {
        return "String";
    }

    public String getDefaultValue() {
        return mDefaultValue;
    }

    public void setDefaultValue(String defaultValue) throws SQLException {
        mDefaultValue = (defaultValue == null) ? "" : defaultValue;
    }

    public String getName() {
        return mName;
    }

    public String getTip() {
        return mTip;
    }

    public void setTip(String tip) {
        mTip = tip;
    }

    public QALovInterface getLov() {
        return mLov;
    }

    /**
     * The value entered, or the default value when none was.
     */
    public Object getValue() throws InvalidInputException, InvalidLovInputException {
        return (value == null) ? mDefaultValue : value;
    }

    public boolean isConfidential() {
        return mConfidential;
    }

    public boolean isLov() {
        return mLov != null;
    }

    public boolean isMandatory() throws ExecutionException, DiagnosticsException {
        return mMandatory;
    }

    public void setMandatory() {
        mMandatory = true;
    }

    /**
     * Checks a value entered for this input: a mandatory input needs a value, and in strict
     * mode a value of an input with a list must be one of the list's values.
     */
    public void validateInput(String input, boolean strict) throws InvalidInputException, InvalidLovInputException {
        // Blank means null or only whitespace; a blank value passes unless the input is mandatory,
        // and it never reaches the list check.
        if ((input == null || input.trim().length() == 0)) {
            if (mMandatory)
                throw new InvalidInputException("MANDATORY_INPUT", "A value is required for " + mName);
            return;
        }
        if (strict && mLov != null) {
            String[][] rows;
            try {
                // The entered value is passed as the search text with an empty parameter table;
                // any failure of the lookup is rethrown as an InvalidLovInputException carrying
                // its text.
                rows = mLov.getValues(new Hashtable(), input);
            } catch (Exception e) {
                throw new InvalidLovInputException(e.toString());
            }
            // Only the value column is compared, exactly and case-sensitively; null rows and rows
            // too short for the column are skipped, and no match, or no rows at all, rejects the
            // value.
            int col = mLov.getValueColumnIndex();
            for (int i = 0; rows != null && i < rows.length; i++) {
                if (rows[i] != null && col < rows[i].length && input.equals(rows[i][col]))
                    return;
            }
            throw new InvalidLovInputException(
                                               input + " is not a valid value for " + mName);
        }
    }
}
