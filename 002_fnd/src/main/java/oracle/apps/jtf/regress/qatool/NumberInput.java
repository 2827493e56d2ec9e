/*
 * Test input of type Number that keeps its default as a Double and as text.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.SQLException;

/**
 * A test input whose value is a number.
 */
public class NumberInput extends QATestInput {

    private Number mDefaultNumber;

    public NumberInput() {
        super();
    }

    public NumberInput(String name) throws SQLException {
        super(name);
    }

    public String getDataType() {
        return "Number";
    }

    public Number getDefaultNumberValue() {
        return mDefaultNumber;
    }

    public void setDefaultNumberValue(double value) throws SQLException {
        mDefaultNumber = new Double(value);
        // String.valueOf renders the double, so 5 is stored as "5.0", not "5".
        setDefaultValue(String.valueOf(value));
    }
}
