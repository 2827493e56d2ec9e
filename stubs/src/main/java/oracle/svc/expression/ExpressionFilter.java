// Stand-in for the outside class oracle.svc.expression.ExpressionFilter: only the members this project uses; plain bodies.
package oracle.svc.expression;

import java.util.List;

public class ExpressionFilter {
    private Boolean mNegation;

    public ExpressionFilter() {
    }

    /**
     * Gives null and records nothing in this stub; the library adds the condition to the filter
     * and returns it.
     */
    public ChildExpression addChildExpression(String string, ExpressionFilter pExpPurchaseOrderLine) {
        return null;
    }

    public MultiValueExpression addMultiValueExpression(String string, String operator, List values) {
        return null;
    }

    public ValueExpression addValueExpression(String key, String operator, Object value) {
        return null;
    }

    public void setConjunctionOperator(String conjunctionOperator) {
    }

    public void setExpression(Object expression) {
    }

    /** Whether rows must fail the conditions rather than meet them. */
    public void setNegation(Boolean negation) {
        mNegation = negation;
    }
}
