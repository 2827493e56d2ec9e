package oracle.apps.fnd.sso;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Class to be extended for creating URL tokens that will be substituted for at
 * URL generation time. The {@link #getName()} method must return a unique
 * token identifier, without the $ characters that escape a token in an URL.
 * The {@link #expand()} method must return the corresponding substitution
 * string. Once extended, the token can be registered with
 * {@link #register(URLToken)}.
 */
public abstract class URLToken
{
  public static final String RCS_ID = "$Header: URLToken.java 120.0 2007/12/04 19:45:26 appldev noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
      RCS_ID, "oracle.apps.fnd.sso");
  /**
   * A single registry keyed by token name is shared by all subclasses.
   */
  private static Hashtable tokens       = new Hashtable();

  /**
   * Return the token name. The name must not contain the $ characters that
   * escape a token in an URL.
   * 
   * @return Token name
   */
  public abstract String getName();

  /**
   * Return the substituted string for this token.
   * 
   * @return Substitution string
   */
  public abstract String expand();

  /**
   * Return the substitution string of the registered token with the given
   * name.
   * 
   * @param token
   *          Token name
   */
  public static String expand(String token)
  {
    // An unknown name throws RuntimeException, so this method never returns null. A null name
    // makes Hashtable throw NullPointerException.
    URLToken t = (URLToken) tokens.get(token);

    if (t != null)
      return t.expand();

    throw new RuntimeException("Token " + token + " not found");
  }

  /**
   * Register the URLToken. Note that a token can only be registered once,
   * based on its name. If you extend this class and the name of your new token
   * matches that of a registered token, your token will not be registered. This
   * methods is final in order to ensure safe usage in public methods.
   * 
   * @param t
   *          The URLToken to be registered
   */
  public static final void register(URLToken t)
  {
    String key = t.getName();

    // The check and the put run under one lock on the table, so when the same name is registered
    // twice only the first token is kept. Later duplicates are ignored without any error.
    synchronized (tokens)
    {
      if ((URLToken) tokens.get(key) == null)
        tokens.put(key, t);
    }
  }

  /**
   * Unregister the URLToken. This method is final in order to ensure safe
   * usage in public methods.
   * 
   * @param t
   *          The URLToken to be deregistered
   */
  public final void delete(URLToken t)
  {
    // Removes by name, so it drops whichever token holds that name, even when that token is a
    // different instance from t.
    tokens.remove(t.getName());
  }

  /**
   * Check if a particular token has been registered.
   * 
   * @param t
   *          The URLToken to be checked
   * @return True if URLToken is registered, False otherwise
   */
  public final boolean isRegistered(URLToken t)
  {
    return isRegistered(t.getName());
  }

  /**
   * Check if a particular token has been registered
   * 
   * @param key
   *          Token name
   * @return True if URLToken is registered, False otherwise
   */
  public static boolean isRegistered(String key)
  {
    return tokens.get(key) != null;
  }
}
