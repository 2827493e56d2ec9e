/*
 * Exception that carries a message, an optional linked exception, a type of ERROR or WARNING and a
 * source tag. Every constructor funnels into the three-argument one, with no linked exception and
 * ERROR as the defaults. The source starts as EXCP_SOURCE_WF, and only classes in this package can
 * change or read it, since setSource and getSource are package-private. In
 * AgentListenerProcessorNew.processMessage a dispatch failure tagged EXCP_SOURCE_CUSTOM can send
 * the event to the error queue, while any other source becomes a ProcessorException.
 */
package oracle.apps.fnd.wf.bes;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Thrown from the business event system components to indicate an error
 * condition has been encountered
 */
public class BusinessEventException extends Exception
{
  public static final String RCS_ID = "$Header: BusinessEventException.java 120.1 2009/08/16 17:26:34 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

  /**
   * These are the only values exceptionType takes; the constructor picks one from its isError
   * flag.
   */
  public static final String ERROR              = "ERROR";
  public static final String WARNING            = "WARNING";
  /**
   * Source tags compared through getSource; EXCP_SOURCE_CUSTOM marks a failure raised by user
   * code.
   */
  public static final String EXCP_SOURCE_CUSTOM = "EXCP_SOURCE_CUSTOM";
  public static final String EXCP_SOURCE_WF     = "EXCP_SOURCE_WF";

  private Exception linkedException;

  /** ERROR or WARNING. */
  private String    exceptionType;

  /**
   *-----------------------------------------------------------------------+
   * BusinessEventException
   *-----------------------------------------------------------------------*/
  public BusinessEventException()
  {
    // No message and no linked exception, typed ERROR.
    this(null, null, true);
  }

  /**
   *-----------------------------------------------------------------------+
   * BusinessEventException
   *-----------------------------------------------------------------------*/
  public BusinessEventException(
    String            msg)
  {
    this(msg, null, true);
  }

  /**
   *-----------------------------------------------------------------------+
   * BusinessEventException
   *-----------------------------------------------------------------------*/
  public BusinessEventException(
    String      msg,
    boolean     isError)
  {
    // Passing isError as false gives a WARNING-typed exception with no linked exception.
    this(msg, null, isError);
  }

  /**
   *-----------------------------------------------------------------------+
   * BusinessEventException
   *-----------------------------------------------------------------------*/
  public BusinessEventException(
    String          msg,
    Exception       linkedException)
  {
    this(msg, linkedException, true);
  }

  /**
   *-----------------------------------------------------------------------+
   * BusinessEventException
   *-----------------------------------------------------------------------*/
  public BusinessEventException(
    String          msg,
    Exception       linkedException,
    boolean         isError)
  {
    // The linked exception is kept in its own field, apart from the standard cause, which
    // super(msg) leaves unset.
    super(msg);
    this.linkedException = linkedException;
    // For example, isError true stores "ERROR" and false stores "WARNING".
    this.exceptionType = isError?ERROR:WARNING;
  }

  /**
   *-----------------------------------------------------------------------+
   * getLinkedException
   *-----------------------------------------------------------------------*/
  public Exception getLinkedException()
  {
    return linkedException;
  }

  /**
   *-----------------------------------------------------------------------+
   * getExceptionType
   *-----------------------------------------------------------------------*/
  public String getExceptionType()
  {
    return exceptionType;
  }

  /**
   *-----------------------------------------------------------------------+
   * setSource
   *-----------------------------------------------------------------------*/
  void setSource(String src)
  {
      // Any string is accepted as given, with no check against the two source constants.
      exceptionSource = src;
  }

  /**
   *-----------------------------------------------------------------------+
   * getSource
   *-----------------------------------------------------------------------*/
  String getSource()
  {
      return exceptionSource;
  }

  /**
   * The initializer runs before each constructor body, so every new instance reports
   * EXCP_SOURCE_WF until setSource changes it.
   */
  private String exceptionSource = EXCP_SOURCE_WF;
}
