package oracle.apps.fnd.search;

/**
 * SearchException class is used as error handler class. In case of any failure during search request,
 * SearchException is thrown. This encapsulates the implementation specific exceptions in to application exceptions.
 */
public class SearchException extends Exception {
  
  public static final String RCS_ID =
    "$Header: SearchException.java 120.5 2011/03/02 07:18:05 devuser ship $";

  /**
   * Class Constructor.
   *
   * @param msg Descriptive Message for the Exception.
   */
  public SearchException(String msg) {
    // Carries only the message passed in.
    super(msg);
  }

  /**
   * Class Constructor.
   *
   * @param e   Source as an Exception.
   */
  public SearchException(Throwable e) {
    // Only the message is kept; the cause is not chained. A Throwable with no message gives a null
    // message, and a null e throws NullPointerException.
    super(e.getMessage());
  }  
}
