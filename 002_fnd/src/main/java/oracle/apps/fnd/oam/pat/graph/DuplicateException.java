package oracle.apps.fnd.oam.pat.graph;

/**
 * An Exception used in the graph classes to indicate that an object
 * that is already in a set collection is trying to be added once again.
 */

public class DuplicateException extends RuntimeException {
  public static final String RCS_ID="$Header: DuplicateException.java 120.0 2005/07/21 11:50:08 tlee noship $";

  /**
   * Unchecked, so graph methods can throw it without declaring it.
   */
  public DuplicateException( ) {
    super( );
  }

  public DuplicateException(String s) {
    super(s);
  }

}
