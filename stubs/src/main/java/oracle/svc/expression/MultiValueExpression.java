// Stand-in for the outside class oracle.svc.expression.MultiValueExpression: only the members this project uses; plain bodies.
package oracle.svc.expression;

public class MultiValueExpression {
    public MultiValueExpression() {
    }
}
