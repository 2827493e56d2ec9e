package oracle.apps.fnd.oam.patch.uibeans.dbview;

/**
 * This allows you to generically switch on the type of an object, in case
 * multiple types are allowed in an array and you need to do something on them
 * based on their type.  The values are those of java.sql.Types.
 */
public interface DBType {
	// for versioning only.
	public static final String RCS_ID = "$Header: DBType.java 120.2 2008/01/10 16:11:32 devuser2 ship $";

	/**
	 * Integer column type.
	 * 
	 * @see java.lang.Integer
	 */
	public static final int INTEGER = java.sql.Types.INTEGER;
	/**
	 * Big integer column type.
	 * 
	 * @see java.math.BigDecimal
	 */
	public static final int BIGINT = java.sql.Types.BIGINT;
	/**
	 * Decimal column type.
	 * 
	 * @see java.math.BigDecimal
	 */
	public static final int DECIMAL = java.sql.Types.DECIMAL;
	/**
	 * Floating point column type.
	 * 
	 * @see java.lang.Float
	 */
	public static final int FLOAT = java.sql.Types.FLOAT;

	/**
	 * CLOB column type.
	 * 
	 * @see java.sql.Clob
	 */
	public static final int CLOB = java.sql.Types.CLOB; // (oracle.sql.CLOB)

	/**
	 * Array column type.
	 * 
	 * @see java.sql.Array
	 */
	public static final int ARRAY = java.sql.Types.ARRAY; // (oracle.sql.ARRAY)
	/**
	 * Character column type.
	 * 
	 * @see java.lang.String
	 */
	public static final int VARCHAR = java.sql.Types.VARCHAR;

	/**
	 * Timestamp column type.
	 * 
	 * @see java.sql.Timestamp
	 */
	public static final int TIMESTAMP = java.sql.Types.TIMESTAMP;
}
