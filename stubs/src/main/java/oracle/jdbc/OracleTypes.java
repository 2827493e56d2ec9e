// Stand-in for the outside class oracle.jdbc.OracleTypes: only the members this project uses; plain bodies.
package oracle.jdbc;

public class OracleTypes {
    public static final int ARRAY = 1058;
    public static final Object BLOB = null;
    public static final Object CLOB = null;
    public static final Object CURSOR = null;
    public static final int DATE = 1059;
    public static final int INTEGER = 1060;
    public static final Object NULL = null;
    public static final Object NUMBER = null;
    public static final Object ROWID = null;
    public static final int STRUCT = 1061;
    public static final int VARCHAR = 1062;

    public OracleTypes() {
    }
}
