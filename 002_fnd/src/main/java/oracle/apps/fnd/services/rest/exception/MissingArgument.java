package oracle.apps.fnd.services.rest.exception;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Exception thrown when Arguments required to invokeRestonse is not supplied
 * Provide a message for additional information
 * @rep.category INTERNAL_ONLY
 */
public class MissingArgument extends RestException
{
  /**
   * Creates new MissingArgument without detail message.
   */
  public MissingArgument()
  {
    // With no detail, the message is this fixed text and there is no cause.
    super("Required Argument not provided to RestProvider");
  }

  /**
   * Constructs an MissingArgument with the specified detail message.
   * @param msg the detail message.
   */
  public MissingArgument(String msg)
  {
    // The detail is appended to a fixed prefix, so "x" gives "Required Argument not provided to
    // RestProvider: x".
    super("Required Argument not provided to RestProvider: "+msg);
  }

  /**
   * Constructs an MissingArgument with the specified exception
   * @param ex the root cause.
   */
  public MissingArgument(Throwable ex)
  {
    super(ex);
  }

  /**
   * Constructs an MissingArgument with the specified detail message and exception
   * @param msg the detail message.
   * @param ex the root cause.
   */
  public MissingArgument(String msg, Throwable ex)
  {
    // Unlike the one-argument form, msg is passed on as given, without the prefix.
    super(msg, ex);
  }

  // This is the long way to export $Header$
  public static final String RCS_ID="$Header: MissingArgument.java 120.0 2009/08/16 20:13:39 adev noship $";
  /**
   * Static initializer: the call runs once, when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.exception");
}
