package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An exception that is issued on problems accessing data held by
 * a promise reference
 */
public class ReferenceException extends Exception
{
  public final static String RCS_ID = "$Header: ReferenceException.java 120.0 2005/05/07 10:46:58 appldev ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  private PrimaryKey source;
  /**
   * Kept apart from the standard cause: no constructor passes t to super, so getThrowable returns
   * it, not getCause.
   */
  private Throwable throwable;


  public ReferenceException(PrimaryKey key)
  {
    super();
    this.source = key;
  }

  public ReferenceException(PrimaryKey key, String msg)
  {
    super(msg);
    this.source = key;
  }

  public ReferenceException(Throwable t, PrimaryKey key, String msg)
  {
    // Must come first. It sets the message and source before the wrapped throwable is stored.
    this(key, msg);
    this.throwable = t;
  }


  /**
   * The key associated with this exception.
   */
  public PrimaryKey getSource() { return source; }


  public Throwable getThrowable() { return throwable; }

  /**
   * A detailed view of the problem.
   */
  public String toString()
  {
     // A null source prints as "null", and the throwable part appears only when one was given,
     // e.g. "X: source K, throwable: T : msg".
     return
         this.getClass().getName()+
         ": source " + getSource() +
         (throwable == null ? "" : ", throwable: " + throwable) +
         " : " + getMessage();
  }

}
