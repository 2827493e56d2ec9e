// Stand-in for the outside class oracle.help.common.search.SearchExpression: only the members this project uses; plain bodies.
package oracle.help.common.search;

public class SearchExpression {
    public SearchExpression() {
    }

    public String[] getData() {
        return null;
    }

    public SearchExpression getExpression1() {
        return null;
    }

    public SearchExpression getExpression2() {
        return null;
    }

    public int getOperator() {
        return 0;
    }
}
