package oracle.apps.fnd.txk.config;

/**
 * Models an configuration document exception.   Config
 * documents are used to store configuration information.
 * These are associated with config entities.
 *
 */
public class DocumentException extends Exception {
  public final static String RCS_ID =
    "$Header: DocumentException.java 120.1 2005/12/16 13:26:26 devuser noship $";

  public DocumentException() {
    super();
  }

  public DocumentException(String desc) {
    super(desc);
  }

  public DocumentException(String desc, TXKNode node) {
    // The node is added by string concatenation, so its toString gives the detail and a null node
    // prints as "null".
    super(desc + " ## Node=" + node);
  }

  public DocumentException(String desc, TXKNode node, Exception e) {
    // The caught exception appears only in the message text; it is not passed as the cause.
    super(desc + " ## Node=" + node + " ## Captured Exception=" + e);
  }
}
