// Stand-in for the outside class oracle.jdbc.driver.OracleTypes: only the members this project uses; plain bodies.
package oracle.jdbc.driver;

import java.sql.SQLType;

public class OracleTypes {
    public static final Object CURSOR = null;
    public static final SQLType INTEGER = null;
    public static final Object VARCHAR = null;

    public OracleTypes() {
    }
}
