/*
 * Checked exception for indexing failures, built from a message or another exception.
 */
package oracle.apps.fnd.search;

public class IndexingException extends Exception {

  public static final String RCS_ID =
    "$Header: IndexingException.java 120.5 2011/03/02 07:12:18 devuser ship $";

  public IndexingException(String s) {
    super(s);
  }
    
  /**
   * Keeps only the message of e, not e itself as the cause.
   */
  public IndexingException(Exception e) {
    super(e.getMessage());
  }
}
