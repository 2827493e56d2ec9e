// Stand-in for the outside class oracle.svc.expression.ValueExpression: only the members this project uses; plain bodies.
package oracle.svc.expression;

public class ValueExpression {
    public ValueExpression() {
    }
}
