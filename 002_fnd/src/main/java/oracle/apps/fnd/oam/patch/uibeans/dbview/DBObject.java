/*
 * DBObject pairs a value with a java.sql.Types code and moves that pair between Java and JDBC:
 * setArg binds it to a PreparedStatement, getArg reads it from a ResultSet, parseObj builds it
 * from text, and toString renders it as text. The conversion switches handle BIGINT, CLOB,
 * TIMESTAMP, DECIMAL, FLOAT, INTEGER, VARCHAR and ARRAY, and throw IllegalArgumentException for
 * any other code. ARRAY is the one object type and must carry an objectName, which the
 * constructors and setArg enforce. Several paths cast to the Oracle JDBC statement and result set
 * interfaces, so callers must pass objects from that driver.
 */
package oracle.apps.fnd.oam.patch.uibeans.dbview;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;

import oracle.apps.fnd.oam.patch.uibeans.compat.DateFormat;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.ARRAY;
import oracle.sql.CLOB;

public class DBObject implements DBType
{
  public static final String RCS_ID =
      "$Header: DBObject.java 120.1 2008/01/10 16:10:34 jsmith ship $";

  /**
   * A null value stands for SQL NULL; setArg binds it with setNull and getArg(rs,index) overwrites
   * it with what it reads.
   */
  protected Object value;
  protected int type;
  /**
   * Set only through the three-argument constructor, so it is non-null only for ARRAY values and
   * is passed to setNull as the SQL type name.
   */
  protected String objectName;

  /**
   * The name of a java.sql.Types type as getName gives it.
   */
  public static String name(int type) {
    return getName(type);
  }

  /**
   * Returns null for unlisted codes, which check(int) uses to reject a type and getTypeName
   * replaces with the numeric code.
   */
  private static String getName(int type) {
    switch (type) {
    case java.sql.Types.ARRAY:
      return "ARRAY";
    case java.sql.Types.BIGINT:
      return "BIGINT";
    case java.sql.Types.CLOB:
      return "CLOB";
    // TIMESTAMP is reported under the name DATE.
    case java.sql.Types.TIMESTAMP:
      return "DATE";
    case java.sql.Types.DECIMAL:
      return "DECIMAL";
    case java.sql.Types.FLOAT:
      return "FLOAT";
    case java.sql.Types.INTEGER:
      return "INTEGER";
    case java.sql.Types.VARCHAR:
      return "VARCHAR";
    default:
      return null;
    }
  }

  /**
    * Reads the whole content of the CLOB into a string.
   */
  private static String clob2string(CLOB clob)
  {
    if (clob == null) return null;
    
    try
    {
      // CLOB positions start at 1, and getSubString takes an int length, so a longer CLOB fails
      // here rather than being cut short.
      long length = clob.length();
      if (length > Integer.MAX_VALUE)
        throw new IllegalStateException("stream too long");
      return clob.getSubString(1, (int) length);
    }
    catch (SQLException sqlE)
    {
      throw new IllegalStateException("reading from clob stream broken: "
                                      + sqlE);
    }
  }

  /**
   * String concatenation turns a null value into the text "null", e.g. (null, INTEGER) gives
   * "null", which parseObj reads back as null for non-VARCHAR types; a value of the wrong class
   * fails the cast with ClassCastException.
   */
  public static String toString (Object value, int type) {
    switch(type) {
    case java.sql.Types.BIGINT:
      return "" + ((BigInteger) value);
    case java.sql.Types.CLOB:
      return "" + clob2string((CLOB) value);
    case java.sql.Types.TIMESTAMP:
      return "" + ((Timestamp) value);
    case java.sql.Types.DECIMAL:
      return "" + ((BigDecimal) value);
    case java.sql.Types.FLOAT:
      return "" + ((Float) value);
    case java.sql.Types.INTEGER:
      return "" + ((Integer) value);
    case java.sql.Types.VARCHAR:
      return "" + ((String) value);
    case java.sql.Types.ARRAY:
      return "" + ((ARRAY) value);
    default:
      throw new IllegalArgumentException("not an understood dbtype: " + type);
    }
  }

  /**
   * The format is only applied when type is TIMESTAMP and format is not null.
   *
   * @param format an Oracle date format
   * @see #toString(Object, int)
   */
  public static String toString (Object value, int type, String format) {
    // A null value skips date formatting and renders as "null".
    if (value == null) return toString(value,type);

    if (type != java.sql.Types.TIMESTAMP
        || format==null)
      return toString(value,type);

    // The Oracle format is first converted by the compat DateFormat class, then applied to the
    // Timestamp.
    return "" + DateFormat.formatDate(
                  (Timestamp) value,
                  DateFormat.convertOracleDateFormat(format));
  }

  /**
   * @return true if the type is understood, false otherwise.
   * @see DBType
   */
  private static boolean check(int type) {
    return getName(type) != null;
  }

  public static void setArg(PreparedStatement ps, int index, Object value, int type)
    throws SQLException {
    setArg(ps, index, value, type, null);
  }

  private static void setArg(
    PreparedStatement ps, int index, Object value, int type, String objectName)
    throws SQLException
  {
    // The objectName rule is checked before the null case, so a mismatch fails even when binding
    // NULL.
    boolean isObject = isObject(type);
    if (isObject && objectName == null)
      throw new IllegalArgumentException("objectName required by dbtype: "
                                         + getName(type));
    else if (!isObject && objectName != null)
      throw new IllegalArgumentException("objectName cannot be used by dbtype: "
                                         + getName(type));
    
    // Null binds through setNull with the type code; ARRAY needs the Oracle overload that also
    // takes the object type name.
    if (value == null)
    {
      // Without this check an unsupported code would reach setNull instead of failing here.
      if (!check(type))
        throw new IllegalArgumentException("not an understood dbtype: " + type);
      if (isObject)
        ((OraclePreparedStatement) ps).setNull(index, type, objectName);
      else
        ps.setNull(index, type);
      return;
    }

    switch(type)
    {
    // The BigInteger is wrapped exactly in a BigDecimal, so no digits are lost.
    case java.sql.Types.BIGINT:
      // BigInteger is bound as a BigDecimal.
      ((OraclePreparedStatement) ps).setBigDecimal(
        index, new BigDecimal((BigInteger) value));
      return;
    case java.sql.Types.DECIMAL:
      ((OraclePreparedStatement) ps).setBigDecimal(index, (BigDecimal)value);
      return;
    case java.sql.Types.TIMESTAMP:
      ps.setTimestamp(index, (Timestamp) value);
      return;
    case java.sql.Types.FLOAT:
      ps.setFloat(index, ((Float) value).floatValue());
      return;
    case java.sql.Types.INTEGER:
      ps.setInt(index, ((Integer) value).intValue());
      return;
    case java.sql.Types.VARCHAR:
      ps.setString(index, (String) value);
      return;
    case java.sql.Types.ARRAY:
      ((OraclePreparedStatement) ps).setARRAY(index, (ARRAY) value);
      return;
    case java.sql.Types.CLOB:
      ((OraclePreparedStatement) ps).setCLOB(index, (CLOB) value);
      return;
    default:
      throw new IllegalArgumentException("not an understood dbtype: " + type);
    }
  }
  
  /**
    * This method is paired against the above one, and has the same
    * constraints.  Type must be one of the types listed above.
    */
  public static Object getArg(ResultSet rs, int index, int type) throws SQLException {
    Object value = null;

    switch(type) {
    case java.sql.Types.BIGINT:

      // read as BigDecimal and convert to BigInteger.
      value = ((OracleResultSet)rs).getBigDecimal(index);
      // getBigDecimal returns null for SQL NULL, so wasNull is checked before toBigInteger to
      // avoid dereferencing null; wasNull refers to the last column read, so it must follow the
      // get directly.
      return rs.wasNull() ? null : ((BigDecimal) value).toBigInteger();
    case java.sql.Types.DECIMAL:
      return ((OracleResultSet)rs).getBigDecimal(index);
    case java.sql.Types.TIMESTAMP:
      return rs.getTimestamp(index);
    case java.sql.Types.FLOAT:
      // getFloat returns 0 for SQL NULL, so wasNull is what tells a stored 0 apart from NULL;
      // INTEGER below relies on the same rule.
      value = new Float(rs.getFloat(index));
      return rs.wasNull() ? null : value;

    case java.sql.Types.INTEGER:
      value = new Integer(rs.getInt(index));
      return rs.wasNull() ? null : value;

    case java.sql.Types.VARCHAR:
      return rs.getString(index);
    case java.sql.Types.ARRAY:
      return ((OracleResultSet) rs).getARRAY(index);
    case java.sql.Types.CLOB:
      return ((OracleResultSet) rs).getCLOB(index);
    default:
      throw new IllegalArgumentException("not an understood dbtype: " + type);
    }
  }

  /**
   * Typesafe check (no cast.)
    * Type must be one of the types listed above.
    */
  public static boolean check(Object value, int type) {
    // A null value fails every instanceof, so this returns false for any known type when the value
    // is null.
    switch(type) {
    case java.sql.Types.BIGINT:
      return value instanceof BigInteger;
    case java.sql.Types.CLOB:
      return value instanceof CLOB;
    case java.sql.Types.TIMESTAMP:
      return value instanceof Timestamp;
    case java.sql.Types.DECIMAL:
      return value instanceof BigDecimal;
    case java.sql.Types.FLOAT:
      return value instanceof Float;
    case java.sql.Types.INTEGER:
      return value instanceof Integer;
    case java.sql.Types.VARCHAR:
      return value instanceof String;
    case java.sql.Types.ARRAY:
      return value instanceof ARRAY;
    default:
      throw new IllegalArgumentException("not an understood dbtype: " + type);
    }
  }

  /**
   * Only ARRAY counts as an object type; every other code, including CLOB, is bound without a type
   * name.
   */
  private static boolean isObject(int type)
  {
    switch (type)
    {
    case java.sql.Types.ARRAY:
      return true;
    default:
      return false;
    }
  }

  /**
    * Parses the string into a DBObject of the given type.
   */
  public static DBObject parseObj(String value, int type) {
    // A null string always gives a null value, even for TIMESTAMP, which otherwise needs a format.
    if (value == null) return new DBObject(null,type);
    
    // For non-string types the literal "null" stands for a null value.
    if (type != java.sql.Types.VARCHAR
        && value.equals("null"))
      return new DBObject(null,type);

    // The case for "null" is settled above, e.g. parseObj("null", INTEGER) yields a null value
    // while parseObj("null", VARCHAR) keeps the four-letter string.
    switch(type) {
    case java.sql.Types.BIGINT:
      // The numeric constructors throw NumberFormatException on malformed text such as "12a".
      return new DBObject(new BigInteger(value), type);
    case java.sql.Types.TIMESTAMP:
      // Date Translation assumes a format specifier, so can't be this way.
      throw new IllegalArgumentException("must provide format with: " + getName(type));
    case java.sql.Types.DECIMAL:
      return new DBObject(new BigDecimal(value), type);
    case java.sql.Types.FLOAT:
      return new DBObject( new Float(value), type);
    case java.sql.Types.INTEGER:
      return new DBObject( new Integer(value), type);
    case java.sql.Types.VARCHAR:
      return new DBObject(value, type);
    case java.sql.Types.ARRAY:
      throw new IllegalArgumentException("not currently supported: " + getName(type));
    case java.sql.Types.CLOB:
      throw new IllegalArgumentException("not currently supported: " + getName(type));
    default:
      throw new IllegalArgumentException("not an understood dbtype: " + type);
    }
  }

  /**
    * @param format - an Oracle date format, used when type is TIMESTAMP.
    */
  public static DBObject parseObj(String value, int type, String format)
  {
    if (value == null) return new DBObject(null,type);
    
    // Only TIMESTAMP uses the format; a TIMESTAMP without one falls through to the two-argument
    // parseObj, which rejects it.
    if (type != java.sql.Types.TIMESTAMP
        || format==null)
      return parseObj(value,type);

    try
    {
      return new DBObject(
        DateFormat.parseDate(value, DateFormat.convertOracleDateFormat(format)),
        java.sql.Types.TIMESTAMP);
    }
    catch (ParseException pe)
    {
      // The parse failure is rethrown with its message folded into the new exception's text.
      throw new InvalidObjectException ("" + pe);
    }
  }

  /**
    * @param value
    * @param type - must not be an object type such as ARRAY.
    */
  public DBObject(Object value, int type) {
    // ARRAY must go through the three-argument constructor so that setArg has its type name.
    if (isObject(type))
      throw new IllegalArgumentException("must specify an objectName for type: "
                                         + getName(type));
    this.value = value;
    this.type = type;
  }

  public DBObject(Object value, int type, String objectName) {
    if (!isObject(type))
      throw new IllegalArgumentException("cannot specify an objectName for type: "
                                         + getName(type));
    this.value = value;
    this.type = type;
    this.objectName = objectName;
  }

  /**
   * Unused by the shown code; leaves value null, type 0 and objectName null.
   */
  private DBObject() {}

  public void setArg(PreparedStatement ps, int index) throws SQLException {
    setArg(ps, index, this.value, this.type, this.objectName);
  }

  public Object getArg(ResultSet rs, int index) throws SQLException {
    // The value read replaces the stored one, so later calls to setArg, check or toString use it.
    value = getArg(rs,index,type);
    return value;
  }

  public boolean check() {
    return check(value,type);
  }
  
  public String toString() {
    return toString(value,type);
  }

  /**
   * Warning:  format may be applied to the string.
   *
   * @param format If type is TIMESTAMP, an Oracle date format applied to the value.
   * @see #toString(Object, int, String)
   */
  public String toString(String format) {
    return toString(value,type,format);
  }

  public int getType() { return type; }

  public String getTypeName() {
    String retval = getName(type);
    // Unlisted codes fall back to their number, e.g. a type code of 16 yields "16".
    return retval == null ? "" + type : retval;
  }

  public Object getObject() { return value; }
}
