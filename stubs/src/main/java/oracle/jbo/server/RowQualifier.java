// Stand-in for the outside class oracle.jbo.server.RowQualifier: only the members this project uses; plain bodies.
package oracle.jbo.server;

public class RowQualifier {
    public RowQualifier() {
    }

    public RowQualifier(String strWhereClause) {
    }

    public boolean rowQualifies(ViewRowImpl row) {
        return false;
    }

    public void setWhereClause(String string) {
    }
}
