package oracle.apps.fnd.search;

import java.io.OutputStream;
import java.io.Writer;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import oracle.apps.fnd.search.meta.SearchableObject;

/**
 * A holder object that aggregates all of the global context specific information
 * that is required across the various application search components.
 */
public interface SearchContext {
  
  public static final String RCS_ID =
    "$Header: SearchContext.java 120.13 2011/03/02 07:16:49 devuser ship $";

  /**
   * Holds the request object.
   */
  public static final String REQUEST = "oracle.apps.fnd.http.request";

  /**
   * Holds the response object.
   */
  public static final String RESPONSE = "oracle.apps.fnd.http.response";
  
  
  /**
   * Name of the form.
   */
  
  public static final String FORM_NAME = "oracle.apps.ajax.form.name";
  
  /**
   * Value for the filter Json.
   */
  public static final String FILTER_KEY = "oracle.apps.fnd.search.filter";
  
  public static final String USER_KEY = "oracle.apps.fnd.search.username";

  public static final String CAT_KEY = "oracle.apps.fnd.search.category";

  public static final String QUERY_KEY = "oracle.apps.fnd.search.query";
  
  /**
   * Name of the Field value Json.
   */
  
  public static final String FIELD_NAME = "oracle.apps.fnd.search.fieldName";
  
  /**
   * Value of the Field value Json.
   */
  
  public static final String FIELD_VALUE = "oracle.apps.fnd.search.fieldValue";
  
  /**
   * State of the current transaction.
   */
  
  public static final String EVENT_TYPE = "oracle.apps.fnd.search.eventType";

  /**
   * State of the field drilldown event.
   */
  
  public static final String EVENT_NAME = "oracle.apps.fnd.search.eventName";
  
  /**
   * Keep these strings distinct from one another and from the keys above. Code that compares them
   * by value cannot tell equal strings apart.
   */
  public static final String SEARCH_EVENT = "oracle.apps.fnd.search.searchEvent";
  
  public static final String FIELD_EVENT = "oracle.apps.fnd.search.fieldEvent";
  
  public static final String ENTITY_EVENT = "oracle.apps.fnd.search.entityEvent";
  
  public static final String LIST_EVENT = "oracle.apps.fnd.search.listEvent";
  
  public static final String FORM_EVENT = "oracle.apps.fnd.search.formEvent";

  /**
   * Name of the Context from the external application
   */
  
  public static final String CONTEXT = "oracle.apps.fnd.search.externalContext";
  
  /**
   * Primary Keys for the Document Context
   */
  
  public static final String KEYS = "oracle.apps.fnd.search.keys";
  
  public static final String SECURITY_KEY = "oracle.apps.fnd.search.securityKey";
  
  /**
   * Field Name to store default value of the Query
   */
  
  public static final String DEFAULT_SEARCH_FIELD ="details";
  
  /**
   * Unlike the other keys, this one has no package-style prefix. A different key that happens to
   * use the same bare string would therefore match it.
   */
  public static final String ACL_KEY = "EBS_ACL_KEY";

  /**
   * The String constants in this interface serve as keys here. For example, REQUEST holds the
   * request object.
   */
  public Object getAttribute(Object key);

  public void setAttribute(Object key, Object value);

  /**
   * Returns the OutputStream bound to the Search Context.
   *
   * @return Bound OutputStream.
   */
  public OutputStream getOutputStream();

  /**
   * Allows any component to bind to the current OutputStream in the Search Context.
   *
   * @param os    OutputStream to be bound.
   */
  public void setOutputStream(OutputStream os);

  /**
   * Returns the Writer bound to the Search Context.
   */
  public Writer getWriter();

  /**
   * Allows any component to bind to the current Writer in the Search Context.
   *
   * @param os    Writer to be bound.
   */
  public void setWriter(Writer os);

  /**
   * Return the instance of an application session. The instance is used to obtain
   * connections to isolate the security context.
   */
  public Object getAppsContext();

  /**
   * Paired with getAppsContext, which returns the application session used for connections.
   */
  public void setAppsContext(Object obj);

  /**
   * Binds the current context with the session object passed to the Search Context.
   */
  public void bindSession(Object obj);

  /**
   * Retrieves the current session instance.
   *
   * @return returns the current session or null.
   */
  public Object getSession();

  /**
   * Paired with setSecurityContext. SecurityContext below holds the user and role for a search
   * request.
   */
  public SecurityContext getSecurityContext();

  public void setSecurityContext(SecurityContext sc);

  /**
   * Adds additional Error Messages to the Error Message Resource Bundle.
   *
   * @param msg  Error Message.
   * @param id   Error Message ID.
   */
  public void addErrorMessage(String msg, int id);

  /**
   * Returns the searchable object of the given type.
   *
   * @param  type          Business Object Type.
   * @returns SearchableBusinessObject object of a Business Object Type.
   */
  public SearchableObject getSearchableObject(String type);

  /**
   * Returns the Current SearchableBusinessObject object for this context.
   *
   * @returns SearchableBusinessObject object of a Business Object Type.
   */
  public SearchableObject getSearchableObject();

  /**
   * Assigns the searchable object to the given context.
   *
   * @param  sro SearchableObject object.
   */
  public void setSearchableObject(SearchableObject sro);


  /**
   * Releases the resources held by this context.
   */
  public void release();

  /**
  * Encrypts the given string.
  *
  * @param value String to be encrypted.
  */
  public String encrypt(String value);

  /**
   * Gets the SearchContext's connection object.
   *
   * @return Returns its connection.
   */
  public Connection getConnection() throws SQLException;

  /**
  * Releases the Connection grabbed.
  *
  * @param conn Connection to release.
  */
  public void releaseConnection(Connection conn);

  /**
   * Returns the Logger of this context.
   */
  public Log getLogger();

  /**
   * Releases the Log grabbed.
   */
  public void releaseLogger();


  /**
   * Sets the current locale.
   *
   * @param value Locale value.
   */
  public void setCurrentLocale(Locale value);

  /**
   * Gets the current locale.
   *
   * @return Locale value.
   */
  public Locale getCurrentLocale();

/**
 * Fetches the overall configuration Manager.
 * @return Configuration manager.
 */
public ConfigManager getConfigManager();

/**
 * No setter is declared here, so the namespace comes only from the implementation.
 */
public String getTargetNameSpace();


  /**
   * Nested in an interface, this class is implicitly public and static. It is created with new
   * SearchContext.SecurityContext() and needs no SearchContext instance.
   */
  public static class SecurityContext {
    /**
     * The defaults describe an anonymous guest: both ids are -1, and the names are ANONYMOUS and
     * GUEST until the setters run. A context given no user data still returns non-null names.
     */
    private int userId = -1;
    private int roleId = -1;
    private String userName = "ANONYMOUS";
    private String roleName = "GUEST";
    /**
     * A plain HashMap: it is not synchronized and accepts null keys and values. getContextInfo
     * returns null both for a missing key and for a key stored with null.
     */
    private Map map = new HashMap();

    public SecurityContext() {
    }

    /**
     * Returns User Id of the user.
     *
     * @return User Id.
     */
    public int getUserId() {
      return userId;
    }

    /**
     * Sets User Id of the user that makes a search request.
     *
     * @param value Logged in user's Id.
     */
    public void setUserId(int value) {
      userId = value;
    }

    /**
     * Returns User Name of the user.
     *
     * @return User name.
     */
    public String getUserName() {
      return userName;
    }

    /**
     * Sets User Name of the user that makes a search request.
     *
     * @param value Logged in user's name.
     */
    public void setUserName(String value) {
      // Accepts null, after which getUserName returns null instead of the ANONYMOUS default.
      userName = value;
    }

    /**
     * Returns Role Id of the user.
     *
     * @return Role Id.
     */

    public int getRoleId() {
      return roleId;
    }

    /**
     * Sets Role Id of the user that makes a search request.
     *
     * @param value Role Id.
     */

    public void setRoleId(int value) {
      roleId = value;
    }

    /**
     * Returns Role Name of the user.
     *
     * @return Role Name.
     */

    public String getRoleName() {
      return roleName;
    }

    /**
     * Sets Role Name of the user that makes a search request.
     *
     * @param value Role Name.
     */

    public void setRoleName(String value) {
      // Accepts null, after which getRoleName returns null instead of the GUEST default.
      roleName = value;
    }

    /**
     * Retrieve the user information corresponding to the key passed.
     *
     * @param keyval Key of the information.
     *
     * @return Information stored for the key.
     */

    public Object getContextInfo(String keyval) {
      return map.get(keyval);
    }


    /**
     * Stores user information under the key passed.
     *
     * @param keyval    Key of the information.
     * @param objectval Information to store.
     */

    public void setContextInfo(String keyval, Object objectval) {
      // A later call with the same key replaces the earlier value.
      map.put(keyval, objectval);
    }

  }


}
