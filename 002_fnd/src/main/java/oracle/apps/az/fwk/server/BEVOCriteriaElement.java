/*
 * Holds one query condition of a business entity view: a caller-facing parameter name, a column,
 * an operator that defaults to "=", and a value. BEViewObjectImpl.applyCriteria numbers the
 * elements by position through setBindIndex before it asks for getWhereClause, so the clause's
 * placeholder matches the value's slot.
 */
package oracle.apps.az.fwk.server;

/**
 * One condition of a business entity query: a parameter (named as the caller knows it) that
 * compares the attribute (column) with a value. The value is bound, at the bind position the
 * view object gives the element.
 */
public class BEVOCriteriaElement {

    private String mParameterName;
    private String mAttributeName;
    private String mOperator = "=";
    private Object mValue;
    /**
     * Starts at 1, so an element used outside applyCriteria binds to the first position.
     */
    private int mBindIndex = 1;

    public BEVOCriteriaElement() {
    }

    public BEVOCriteriaElement(String parameterName, String attributeName, String operator, Object value) {
        mParameterName = parameterName;
        mAttributeName = attributeName;
        // A null operator keeps the default "=".
        if (operator != null)
            mOperator = operator;
        mValue = value;
    }

    public String getParameterName() {
        return mParameterName;
    }

    public String getAttributeName() {
        return mAttributeName;
    }

    /** The column the condition tests (e.g. the column of a sub query). */
    public void setAttributeName(String attributeName) {
        mAttributeName = attributeName;
    }

    public String getOperator() {
        return mOperator;
    }

    public Object getValue() {
        return mValue;
    }

    /**
     * Package-private, so only classes of this package such as BEViewObjectImpl can number
     * elements.
     */
    void setBindIndex(int index) {
        mBindIndex = index;
    }

    /**
     * The condition, e.g. "NAME = :1".
     */
    public String getWhereClause() {
        // With column "NAME", operator "LIKE" and bind index 2 this gives "NAME LIKE :2".
        return mAttributeName + " " + mOperator + " :" + mBindIndex;
    }
}
