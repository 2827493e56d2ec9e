/*
 * Test input of type Date that keeps its default both as a date and, through setDefaultValue, as
 * text.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.Date;
import java.sql.SQLException;

/**
 * A test input whose value is a date.
 */
public class DateInput extends QATestInput {

    private java.util.Date mDefaultDate;

    public DateInput() {
        super();
    }

    public DateInput(String name) {
        super(name);
    }

    public String getDataType() {
        return "Date";
    }

    public java.util.Date getDefaultDateValue() {
        return mDefaultDate;
    }

    public void setDefaultDateValue(Date date) throws SQLException {
        mDefaultDate = date;
        // The text is the yyyy-mm-dd form of java.sql.Date, and null clears both copies.
        setDefaultValue(date == null ? null : date.toString());
    }
}
