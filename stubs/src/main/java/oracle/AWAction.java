// Stand-in for the outside class oracle.AWAction: only the members this project uses; plain bodies.
package oracle;

import java.sql.SQLException;

public class AWAction {
    public AWAction() {
    }

    public static class Interaction {
        public Interaction() throws SQLException {
        }

        public Object createAction(String string) throws SQLException {
            return null;
        }
    }
}
