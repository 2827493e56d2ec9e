/*
 * Acts both as the cache key and as the loaded result for one profile option value at one level.
 * The key fields are the profile name, the level ID and up to three level values; load copies the
 * fetched PROFILE_OPTION_VALUE into the key object itself and returns that same object. getLoadSql
 * chooses one of three queries by level ID, and setLoadBinds binds the matching set of values.
 * stringToKey rebuilds keys from cache event strings. equals and hashCode cover only the key
 * fields, never m_value, so a loaded key and an unloaded one are equal.
 */
package oracle.apps.fnd.profiles;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.jdbc.OraclePreparedStatement;

/** Defines a profile option value object.
 *  <br>
 *  The key is the profile name, level and level values; the loaded
 *  value is stored in the key object itself.
*/
public class ProfileOptionValue extends KeyConverterHelper
                                implements Serializable {

  public static final String RCS_ID="$Header: ProfileOptionValue.java 120.3 2005/11/08 21:44:37 mlee ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles");

  /**
   * Hash of the key fields, computed on the first hashCode call; the key fields have no setters,
   * and setValue changes only m_value, which the hash leaves out.
   */
  private int hash;

  /**
   * Binds :1 to the profile name and :2 to the level ID, and keeps only options active at SYSDATE
   * (started on or before it, with a null end date or one on or after it); the variants below add
   * the level-value binds.
   */
  private static final String PROFILE_BASE_SQL
    = "select V.PROFILE_OPTION_VALUE "
    + " from FND_PROFILE_OPTIONS O, FND_PROFILE_OPTION_VALUES V"
    + " where O.PROFILE_OPTION_NAME = :1 "
    + "  and V.LEVEL_ID = :2 "
    + "  and O.START_DATE_ACTIVE <= SYSDATE "
    + "  and nvl(O.END_DATE_ACTIVE,SYSDATE) >= SYSDATE "
    + "  and O.PROFILE_OPTION_ID = V.PROFILE_OPTION_ID "
    + "  and O.APPLICATION_ID = V.APPLICATION_ID";

  /**
   * Used for every level except 10003 and 10007; needs one level value in :3.
   */
  private static final String GET_NON_RESP_VALUE_SQL
    = PROFILE_BASE_SQL + "   and V.LEVEL_VALUE = :3";

  /**
   * Level 10003: :3 is the level value's application ID and :4 the level value.
   */
  private static final String GET_RESP_VALUE_SQL
    = PROFILE_BASE_SQL + "   and V.LEVEL_VALUE_APPLICATION_ID = :3 "
    + "  and V.LEVEL_VALUE = :4";

  /**
   * Level 10007: the same as 10003 plus LEVEL_VALUE2 in :5.
   */
  private static final String GET_SERVERRESP_VALUE_SQL
    = PROFILE_BASE_SQL + "   and V.LEVEL_VALUE_APPLICATION_ID = :3 "
    + "  and V.LEVEL_VALUE = :4   and V.LEVEL_VALUE2 = :5";

  /**
   * Null until load or setValue runs, and also null when the fetched column is null.
   */
  private String m_value;
  private String m_name = null;
  /**
   * A default-constructed key keeps -1, which matches neither special level, so getLoadSql gives
   * it the single-value query.
   */
  private int m_levelID = -1;
  private String m_levelValueApplID = null;
  // LEVEL_VALUE column is varchar but only used for numbers in the data
  private String m_levelValue = null;
  private String m_levelValue2 = null;

  public ProfileOptionValue() { }

  /**
   * Argument order is level ID, level value, application ID, level value 2, name; stringToKey
   * passes its parts in this order.
   */
  ProfileOptionValue(int levelID, String levelValue, String levelValueApplID, String levelValue2, String name) {
    this(levelID, levelValue, levelValueApplID, name);
    m_levelValue2 = levelValue2;
  }

  ProfileOptionValue(int levelID, String levelValue, String levelValueApplID, String name) {
    m_levelID = levelID;
    m_levelValue = levelValue;
    m_levelValueApplID = levelValueApplID;
    m_name = name;
  }


  /**
   * KeyConverter callback to convert a string into a key object. Returns
   * DONOTCARE if the key cannot be converted.
   * Overrides KeyConverterHelper.
   * @param key string representation.
   * @param event the cache event associated with the key to be converted.
   */
  public Object[] stringToKey(String key, FWKCacheEvent event) {
    // Only events whose name starts with the profile prefix are converted; every other event gets
    // DONOTCARE.
    if (event.getEventName().startsWith("oracle.apps.fnd.profile.")) {
      try {
        // Four parts map to (level ID, level value, application ID, name), and five parts add
        // level value 2 before the name; for example "10003", "50555", "0", "PROFILE_X" gives a
        // responsibility-level key with level value 50555 and application ID 0.
        String[] keys = stringToKeyHelper(key);
        if (keys.length == 4) {
          return new Object[] { new ProfileOptionValue(Integer.parseInt(keys[0]),
                                                       keys[1], keys[2], keys[3]) };
        } else if (keys.length == 5) {
          return new Object[] { new ProfileOptionValue(Integer.parseInt(keys[0]),
                                                       keys[1], keys[2], keys[3], keys[4]) };
        }
      } catch (NumberFormatException nfe) {
        // levelID could not be converted to an int
      }
    }
    return DONOTCARE;
  }

  String getValue() { return m_value; }

  /**
   * Sets the value and returns this instance.
   */
  ProfileOptionValue setValue(String value) {
    m_value = value;

    return this;
  }



  // Methods from interface KeyConvertor

  protected String getLoadSql(Object rawKey)
    throws FrameworkException
  {
    // Any key that is not a ProfileOptionValue is rejected here with FrameworkException.
    if (rawKey instanceof ProfileOptionValue) {
      ProfileOptionValue k = (ProfileOptionValue)rawKey;
      String sql = null;
      // Level 10003 takes the responsibility query, 10007 the server/responsibility query, and any
      // other ID the query with one level value.
      if (k.m_levelID == 10003) {
        sql = GET_RESP_VALUE_SQL;
      } else if (k.m_levelID == 10007) {
        sql = GET_SERVERRESP_VALUE_SQL;
      } else {
        sql = GET_NON_RESP_VALUE_SQL;
      }
      return sql;
    } else {
      throw new FrameworkException("Bad key: " + rawKey);
    }
  }



  public void setLoadBinds(Object rawKey,
                           OraclePreparedStatement stmt)
    throws SQLException, FrameworkException
  {
    // The branches below must choose the same level as getLoadSql, so the bind count matches the
    // statement's placeholders.
    ProfileOptionValue k = (ProfileOptionValue)rawKey;
    stmt.setString(1, k.m_name);
    stmt.setLong(2, k.m_levelID);

    if (k.m_levelID == 10003) {
      // responsibility level
      JDBC.setLong(stmt, 3, k.m_levelValueApplID);
      JDBC.setLong(stmt, 4, k.m_levelValue);
    } else if (k.m_levelID == 10007) {
      // server/responsibility level; missing values bind as -2
      Long def = new Long(-2);
      JDBC.setLong(stmt, 3, k.m_levelValueApplID, def.longValue());
      JDBC.setLong(stmt, 4, k.m_levelValue, def.longValue());
      JDBC.setLong(stmt, 5, k.m_levelValue2, def.longValue());
    } else {
      // Other levels bind only the level value, so m_levelValueApplID and m_levelValue2 do not
      // affect the query, though they still take part in equals and hashCode.
      JDBC.setLong(stmt, 3, k.m_levelValue);
    }
  }

  protected Object load(Object rawKey, ResultSet rs)
    throws SQLException, FrameworkException
  {
    // The key passed in is changed and returned, so the cached value is the very object used as
    // the key; only column 1 of the current row is read.
    ProfileOptionValue pov = (ProfileOptionValue)rawKey;
    pov.m_value= rs.getString(1);

    return pov;
  }





  /**
   * Compares name, level ID and the three level strings, with two nulls counting as equal; m_value
   * is ignored.
   */
  public boolean equals( Object obj ) {
    if( this == obj ) return true;
    if( obj instanceof ProfileOptionValue ) {
      ProfileOptionValue that = (ProfileOptionValue)obj;

      final boolean eq
        = ((m_levelValueApplID == that.m_levelValueApplID) ||
           (m_levelValueApplID != null && m_levelValueApplID.equals( that.m_levelValueApplID )));
      final boolean eq1
        = ((m_levelValue == that.m_levelValue) ||
           (m_levelValue != null && m_levelValue.equals( that.m_levelValue )));
      final boolean eq2
        = ((m_levelValue2 == that.m_levelValue2) ||
           (m_levelValue2 != null && m_levelValue2.equals( that.m_levelValue2 )));

      return this.m_name.equals( that.m_name ) &&
             this.m_levelID == that.m_levelID
           && eq && eq1 && eq2;
    }
    return false;
  }



  public int hashCode()
  {
    int result = this.hash;

    if (result == 0) {
      // Folds the fields in with the usual 17 and 37 multipliers, null fields counting as 0; a
      // result that comes out as 0 is recomputed on each call.
      result = 17;
      result = 37 * result + ((null == this.m_name)
                              ? 0
                              : this.m_name.hashCode());
      result = 37 * result + this.m_levelID;
      result = 37 * result + ((null == this.m_levelValueApplID)
                              ? 0
                              : this.m_levelValueApplID.hashCode());
      result = 37 * result + ((null == this.m_levelValue)
                              ? 0
                              : this.m_levelValue.hashCode());
      result = 37 * result + ((null == this.m_levelValue2)
                              ? 0
                              : this.m_levelValue2.hashCode());
      this.hash = result;
    }

    return this.hash;
  }



  /**
   * Returns a String object representing this ProfileOptionValue object
   */
  public String
  toString()
  {

    // The braces hold name, value, level ID, level value, application ID and level value 2, so the
    // level value comes before the application ID, unlike the constructor's argument order.
    final String className = ProfileOptionValue.class.getName();
    final String superString = super.toString();
    final String valueString = String.valueOf(m_value);
    final String nameString = String.valueOf(m_name);
    final String levelIDString = String.valueOf(m_levelID);
    final String levelValueApplIDString = String.valueOf(m_levelValueApplID);
    final String levelValueString = String.valueOf(m_levelValue);
    final String levelValue2String = String.valueOf(m_levelValue2);

    // Extra room for the fixed literal text, so the buffer sized from the parts' lengths seldom
    // grows.
    final int tempSize = 150;
    final int resultSize =
        tempSize
      + className.length()
      + superString.length()
      + valueString.length()
      + nameString.length()
      + levelIDString.length()
      + levelValueApplIDString.length()
      + levelValueString.length()
      + levelValue2String.length();

    return new StringBuffer(resultSize)
        .append("[")
        .append(className)
        .append("@")
        .append(Integer.toHexString(hashCode()))
        .append(" $Revision: 120.3 $ extends ")
        .append(superString)
        .append(" {")
        .append(nameString)
        .append(",")
        .append(valueString)
        .append(",")
        .append(levelIDString)
        .append(",")
        .append(levelValueString)
        .append(",")
        .append(levelValueApplIDString)
        .append(",")
        .append(levelValue2String)
        .append("}]")
        .toString();
  }

}
