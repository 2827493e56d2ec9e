package oracle.apps.fnd.txk.config;

/**
 * Exception thrown when encountering an invalid TXKNode object when
 * working with the TXKTopology construct.
 **/
public class InvalidTXKNode extends Exception {
  /**
   * RCS ID.
   **/
  public static final String RCS_ID =
    "$Header: InvalidTXKNode.java 120.1 2005/12/16 13:25:15 devuser noship $";

  /**
   * Construct a default InvalidTXKNode, with no unique message.
   **/
  public InvalidTXKNode() {
    super();
  }

  /**
   * Construct an InvalidTXKNode, with a detailed message.
   **/
  public InvalidTXKNode(String message) {
    super(message);
  }

  /**
   * Construct an InvalidTXKNode, with detailed message information involving another
   * actually underlying exception that was caught.
   **/
  public InvalidTXKNode(String message, Exception sourceException) {
    // The cause is folded into the message through its toString() and is not passed on as the
    // cause, so getCause() returns null. A null cause reads as "null" in the message.
    super(message + " ## Captured Exception=" + sourceException);
  }
} // InvalidTXKNode
