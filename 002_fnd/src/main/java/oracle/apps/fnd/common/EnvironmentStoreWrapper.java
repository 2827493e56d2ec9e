package oracle.apps.fnd.common;

import java.util.Enumeration;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * Superclass of {@link EnvironmentStore} wrappers.
 */
public abstract class EnvironmentStoreWrapper implements DatabaseClass {

  public static final String RCS_ID =
    "$Header: EnvironmentStoreWrapper.java 120.3 2006/09/07 19:49:05 asmith noship $";
  public static final String RCS_ID_RECORDED =
    VersionInfo.recordVersion(RCS_ID,
                              EnvironmentStoreWrapper.class);


  /** environment store instance to wrap */
  private EnvironmentStore mEnvStore;

  /**
   * Constructor for given environment store.
   *
   * @param envStore  Environment store to use
   *
   * @exception NullPointerException when {@code envStore} is null
   */
  public EnvironmentStoreWrapper(EnvironmentStore envStore) {
    // Fails fast here so that no later get, set or remove call can hit a null store.
    if ( null == envStore )
      throw new NullPointerException( "null EnvironmentStore parameter" );
    mEnvStore = envStore;
  }

  /**
   * Get the value of the specified environment variable, which may be null
   * if the variable has never been set.  Returns null if the name is null.
   *
   * @param envName  Name of the environment variable
   *
   * @return  Environment variable value
   */
  protected final String get(String envName) {
    // A null name returns null without consulting the store.
    String rc = null;
    if ( null != envName )
      rc = mEnvStore.getEnv( envName );
    return rc;
  }

  /**
   * Set the value of the specified environment variable, even if the
   * variable has never been used before.  Use {@code remove()} to remove a
   * variable and return it to the virgin state.
   *
   * @param envName  Name of the environment variable, must be non-null
   * @param envVal  Environment variable value, may be null

   * @return  New environment variable value
   */
  protected final String set(String envName, String envVal) {
    mEnvStore.setEnv(envName, envVal);
    // Returns the argument as given, not a value read back from the store.
    return envVal;
  }

  /**
   * Remove a variable and return its prior value.  If the name is null
   * then nothing happens (no error).
   *
   * @param envName  Name of the environment variable
   *
   * @return  Old environment variable value
   */
  protected final String remove(String envName) {
    String oldVal = null;
    if ( null != envName ) {
      // The prior value is read before the reset because it is no longer available afterwards.
      oldVal = get( envName );
      mEnvStore.reset( envName );
    }
    return oldVal;
  }

  /**
   * Return an enumeration of all names having values.
   *
   * @return  Enumeration of environment variable names
   */
  abstract public Enumeration names();

  /**
   * Return an array of all values, by position.  <strong>Unset or null
   * values must appear as null elements.</strong>
   */
  abstract public String[] toArray();


  /////////////////////////////////////////////////////////////
  //
  // The following methods are overridden to make subclasses that have
  // equivalent content but not the same class be equivalent.
  //


  /**
   * Return true if the argument is considered equivalent to this object.
   *
   * @param obj  Object to compare with this object
   *
   * @return  True if argument is considered equivalent to this object
   */
  public boolean equals( Object obj ) {
    if ( obj == this )
      return true;
    // Equivalence depends only on toArray contents, so different subclasses with equal values
    // compare equal.
    if ( ! (obj instanceof EnvironmentStoreWrapper) )
      return false;
    String[] envs = ((EnvironmentStoreWrapper) obj).toArray();
    String[] myEnvs = toArray();
    if ( null == envs || null == myEnvs )
      throw new NullPointerException( "toArray() must not return null" );
    // Values are compared by position: {"a", null} equals {"a", null} but not {null, "a"}.
    if ( myEnvs.length != envs.length )
      return false;
    for ( int i = 0 ; i < envs.length ; i++ )
      if ( null == envs[i] ) {
        if ( null != myEnvs[i] )
          return false;
      } else if ( null == myEnvs[i] || ! myEnvs[i].equals( envs[i] ) )
          return false;
    return true;
  }


  /**
   * Return the hash code for this object.
   *
   * @return  Hash code for this object
   */
  public int hashCode() {
    String[] envs = toArray();
    // Uses the same positional contents as equals, with null counting as 0, so equal wrappers
    // always produce equal hash codes.
    int code = 17;
    for ( int i = 0 ; i < envs.length ; i++ )
      code = 37 * code + ( envs[i] == null ? 0 : envs[i].hashCode() );
    return code;
  }


  /**
   * Return a string representation of this object.
   *
   * @return  String representation of this object.
   */
  public String toString() {
    String envString = mEnvStore.toString();
    // The capacity is only an estimate; StringBuffer grows if the class name or hash text turns
    // out longer.
    StringBuffer sb =
      new StringBuffer(54 + 6 + 10 +  // "[" + "]"+ systemIDHashcode
                       envString.length())
        .append("[")
        .append(EnvironmentStoreWrapper.class.getName())
        .append("@")
        .append(Integer.toHexString(hashCode()));
    try {
      sb.append(" {").append(envString).append("}");
    } catch (Exception ex) {
      // just in case.  Nothing to do
    } catch ( Throwable thr ) {
      // another just in case
    }
    return sb.append("]").toString();
  }
}
