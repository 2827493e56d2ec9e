package oracle.apps.fnd.oam.sdk.util.appsctx;

/**
 * Exception to indicate problems during parsing of XML.
 */
public class CtxtFileParseException extends CtxtSearchException
{
  public static final String RCS_ID =
          "$Header: CtxtFileParseException.java 120.0 2005/05/07 10:35:56 devuser noship $";

  /**
   * Constructor for CtxtFileParseException.
   */
  public CtxtFileParseException()
  {
    super();
  }

  /**
   * Constructor for CtxtFileParseException.
   * @param theMsg The exception details
   */

  public CtxtFileParseException(String theMsg)
  {
    super(theMsg);
  }

  /**
   * Keeps the cause. CtxtFileXmlParser wraps every parse failure this way, so the original
   * exception stays reachable.
   */
  public CtxtFileParseException(String msg, Throwable chainedException)
  {
    super(msg, chainedException);
  }

}
