// Stand-in for the outside class oracle.AWAction.Interaction (analytic-workspace host): makes actions by name.
package oracle.AWAction;

import java.sql.SQLException;

public class Interaction {
    public Interaction() throws SQLException {
    }

    public AWAction createAction(String name) throws SQLException {
        return new AWAction(name);
    }
}
