package oracle.apps.fnd.oam.bizexcep.bobj.kbf;

/**
 *   BflowTreeException extends the java Exception. This exception is thrown
 *   while retrieving the xml data of the knowledge based tree
 *   navigated by a user from the database.
 */

public class BflowTreeException extends Exception {

  public static final String RCS_ID = "$Header: BflowTreeException.java " +
                                        "120.0 2005/05/07 10:10:28 appldev " +
                                        "noship $";

  public BflowTreeException() {
     super();
  }

  /**
   * Carries only the message text of the SQLException that BflowTree.retrieveXMLTree failed on.
   */
  public BflowTreeException(String s) {
     super(s);
  }
}
