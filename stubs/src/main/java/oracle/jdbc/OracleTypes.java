// Stand-in for the outside class oracle.jdbc.OracleTypes: only the members this project uses.
package oracle.jdbc;

import java.sql.Types;

/** SQL type codes: the standard ones and the driver's own (cursor, row id). */
public class OracleTypes {
    public static final int ARRAY = Types.ARRAY;
    public static final int BLOB = Types.BLOB;
    public static final int CLOB = Types.CLOB;
    public static final int CURSOR = Types.REF_CURSOR;
    public static final int DATE = Types.DATE;
    public static final int INTEGER = Types.INTEGER;
    public static final int NULL = Types.NULL;
    public static final int NUMBER = Types.NUMERIC;
    public static final int ROWID = Types.ROWID;
    public static final int STRUCT = Types.STRUCT;
    public static final int VARCHAR = Types.VARCHAR;
    public static final int TIMESTAMP = Types.TIMESTAMP;
    public static final int RAW = Types.VARBINARY;
}
