/*
 * Reads one profile option's definition from FND_PROFILE_OPTIONS by name and builds an object
 * holding its hierarchy type, the levels it is enabled at and any SQL validation. getLoadSql
 * supplies the query, setLoadBinds declares the nine result columns and binds the name, and load
 * turns the fetched row into a new ProfileOption. The column positions in the query, in
 * setLoadBinds and in load must stay in step. Equality and hashing use the name alone, so two
 * options with the same name count as one key whatever their flags.
 */
package oracle.apps.fnd.profiles;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleTypes;

/** Defines a meta-data profile option object.  It is immutable.
 *  <br>
 *  The following are optional.
 *  <li> SQL Validation
 *  <li> Hierarchy type
 */
public class ProfileOption extends KeyConverterHelper implements Serializable {

  public static final String RCS_ID="$Header: ProfileOption.java 120.1 2005/09/15 06:06:20 jsmith ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles");

  /**
   * Hash of m_name, filled in by hashCode on first use; 0 means not yet computed, so a name whose
   * hash is 0 is rehashed on every call.
   */
  private int hash;

  /**
   * Columns are read by position: 1 hierarchy type, 2 to 7 the site, application, responsibility,
   * user, server and org flags, 8 the validation SQL, 9 the server/responsibility flag.
   */
  private static final String GET_PROFILE_INFO_SQL
    = "select HIERARCHY_TYPE, SITE_ENABLED_FLAG, APP_ENABLED_FLAG, "
    + "       RESP_ENABLED_FLAG, USER_ENABLED_FLAG, SERVER_ENABLED_FLAG, "
    + "       ORG_ENABLED_FLAG, SQL_VALIDATION, SERVERRESP_ENABLED_FLAG "
    + "  from FND_PROFILE_OPTIONS "
    + " where PROFILE_OPTION_NAME = :1";

  /**
   * load uses this when HIERARCHY_TYPE is null.
   */
  static String SECURITY_HIERARCHY = "SECURITY";

  static String SERVER_HIERARCHY = "SERVER";

  static String ORG_HIERARCHY = "ORG";

  static String SERVRESP_HIERARCHY = "SERVRESP";

  private String m_name;
  private String m_hierarchyType;
  private boolean m_siteEnabled;
  private boolean m_applEnabled;
  private boolean m_respEnabled;
  private boolean m_userEnabled;
  private boolean m_orgEnabled;
  private boolean m_serverEnabled;
  private boolean m_serverrespEnabled;
  /**
   * Null when SQL_VALIDATION is null or when building the validation threw.
   */
  private ProfileValidation m_pv;

  /** Default constructor
   */
  public ProfileOption() { }

  /**
   * Stores each argument as given, with no checks; load builds its result through this.
   */
  ProfileOption(String name,
                String hierarchyType,
                boolean siteEnabled,
                boolean applEnabled,
                boolean respEnabled,
                boolean userEnabled,
                boolean serverEnabled,
                boolean orgEnabled,
                boolean serverrespEnabled,
                ProfileValidation pv) {
    m_name = name;
    m_hierarchyType = hierarchyType;
    m_siteEnabled = siteEnabled;
    m_applEnabled = applEnabled;
    m_respEnabled = respEnabled;
    m_userEnabled = userEnabled;
    m_serverEnabled = serverEnabled;
    m_orgEnabled = orgEnabled;
    m_serverrespEnabled = serverrespEnabled;
    m_pv = pv;
  }


  String getName() { return m_name; }

  String getHierarchyType() { return m_hierarchyType; }

  ProfileValidation getProfileValidation() { return m_pv; }

  /**
   * returns true if this level is enabled
   */
  boolean isSiteEnabled() { return m_siteEnabled; }

  boolean isApplEnabled() { return m_applEnabled; }

  boolean isRespEnabled() { return m_respEnabled; }

  boolean isUserEnabled() { return m_userEnabled; }

  boolean isOrgEnabled() { return m_orgEnabled; }

  boolean isServerEnabled() { return m_serverEnabled; }

  boolean isServerRespEnabled() { return m_serverrespEnabled; }


  // Methods from interface KeyConvertor

  protected String getLoadSql(Object rawKey)
    throws FrameworkException
  {
    // Every key uses the same statement; the key only changes the value bound to :1.
    return GET_PROFILE_INFO_SQL;
  }



  public void setLoadBinds(Object rawKey,
                           OraclePreparedStatement stmt)
    throws SQLException, FrameworkException
  {
    // String.valueOf turns any key into its text, so a null key is bound as the string "null".
    String key = String.valueOf(rawKey);
    // Declares type and maximum width for each fetched column, in query order: 8 characters for
    // the hierarchy type, 1 for each Y/N flag and 2000 for the validation SQL.
    stmt.defineColumnType(1, OracleTypes.VARCHAR, 8);
    stmt.defineColumnType(2, OracleTypes.VARCHAR, 1);
    stmt.defineColumnType(3, OracleTypes.VARCHAR, 1);
    stmt.defineColumnType(4, OracleTypes.VARCHAR, 1);
    stmt.defineColumnType(5, OracleTypes.VARCHAR, 1);
    stmt.defineColumnType(6, OracleTypes.VARCHAR, 1);
    stmt.defineColumnType(7, OracleTypes.VARCHAR, 1);
    stmt.defineColumnType(8, OracleTypes.VARCHAR, 2000);
    stmt.defineColumnType(9, OracleTypes.VARCHAR, 1);

    // The profile name fills the single bind :1.
    stmt.setString(1, key);
  }

  protected Object load(Object rawKey, ResultSet rs)
    throws SQLException, FrameworkException
  {
    String key = String.valueOf(rawKey);
    String hierarchyType  = rs.getString(1);
    // A missing hierarchy type becomes SECURITY, so getHierarchyType on a loaded option never
    // returns null.
    if (hierarchyType == null) hierarchyType = SECURITY_HIERARCHY;
    // Only an exact "Y" enables a level; "N", "y" or null all give false.
    boolean siteEnabled = "Y".equals(rs.getString(2));
    boolean applEnabled = "Y".equals(rs.getString(3));
    boolean respEnabled = "Y".equals(rs.getString(4));
    boolean userEnabled = "Y".equals(rs.getString(5));
    boolean serverEnabled = "Y".equals(rs.getString(6));
    boolean orgEnabled = "Y".equals(rs.getString(7));
    String sqlValidation  = rs.getString(8);
    boolean serverrespEnabled = "Y".equals(rs.getString(9));

    ProfileValidation pv = null;
    // Validation is attempted only when the column has text.
    if (sqlValidation != null) {
      // A RuntimeException from ProfileValidation is recorded on the context's error stack under
      // PROFILES_BAD_QUICKPICK with the profile name as token, and loading goes on with pv left
      // null, so a broken validation query does not stop the option from loading.
      try {
        pv = new ProfileValidation(key, sqlValidation);
      } catch (RuntimeException rte) {
        // Bad sql validation
        ErrorStack stk = getAppsContext().getErrorStack();
        stk.addMessage( "FND", "PROFILES_BAD_QUICKPICK" );
        stk.addToken( "PROFILE_NAME", key );
        stk.addStackTrace( rte );
      }
    }

    // Returns a new instance rather than this helper, with the key text as its name.
    return new ProfileOption(key, hierarchyType,
                             siteEnabled, applEnabled, respEnabled,
                             userEnabled, serverEnabled, orgEnabled,
                             serverrespEnabled,
                             pv);
  }


  /**
   * Returns true if the other object is a ProfileOption with the same
   * profile name
   */
  public boolean equals( Object obj ) {
    if( this == obj ) return true;
    // Hierarchy type, flags and validation are ignored here, which keeps equals consistent with
    // hashCode.
    if( obj instanceof ProfileOption ) {
      ProfileOption that = (ProfileOption)obj;

      // equality defined only by name.
      return this.m_name.equals( that.m_name );
    }
    return false;
  }

  /**
   * Returns a hash code value for this ProfileOption object
   */
  public int hashCode() {
    // When m_name is null the method returns 0 without caching anything.
    if( hash == 0 ) {
      if( null == m_name )
        return 0;

      hash = m_name.hashCode();
    }
    return hash;
  }


  /**
   * Returns a String object representing this ProfileOption object
   */
  public String
  toString()
  {

    // Builds "[class@hash $Revision... extends super
    // {name,typ=...,site=...,appl=...,resp=...,user=...,org=...,server=...,srvresp=...}]".
    final String className = ProfileOption.class.getName();
    final String superString = super.toString();
    final String nameString = String.valueOf(m_name);
    final String hierarchyTypeString = String.valueOf(m_hierarchyType);
    final String siteString = String.valueOf(m_siteEnabled);
    final String applString = String.valueOf(m_applEnabled);
    final String respString = String.valueOf(m_respEnabled);
    final String userString = String.valueOf(m_userEnabled);
    final String orgString = String.valueOf(m_orgEnabled);
    final String serverString = String.valueOf(m_serverEnabled);
    final String serverrespString = String.valueOf(m_serverrespEnabled);

    // The 150 covers the fixed literal text, so the buffer sized from the parts' lengths seldom
    // has to grow; it is only an initial capacity.
    final int tempSize = 150;
    final int resultSize =
        tempSize
      + className.length()
      + superString.length()
      + nameString.length()
      + hierarchyTypeString.length()
      + siteString.length()
      + applString.length()
      + respString.length()
      + userString.length()
      + orgString.length()
      + serverString.length()
      + serverrespString.length();

    return new StringBuffer(resultSize)
        .append("[")
        .append(className)
        .append("@")
        .append(Integer.toHexString(hashCode()))
        .append(" $Revision: 120.1 $ extends ")
        .append(superString)
        .append(" {")
        .append(nameString)
        .append(",typ=")
        .append(hierarchyTypeString)
        .append(",site=")
        .append(siteString)
        .append(",appl=")
        .append(applString)
        .append(",resp=")
        .append(respString)
        .append(",user=")
        .append(userString)
        .append(",org=")
        .append(orgString)
        .append(",server=")
        .append(serverString)
        .append(",srvresp=")
        .append(serverrespString)
        .append("}]")
        .toString();
  }



}
