// Stand-in for the outside class oracle.svc.expression.ChildExpression: only the members this project uses; plain bodies.
package oracle.svc.expression;

public class ChildExpression {
    public ChildExpression() {
    }
}
