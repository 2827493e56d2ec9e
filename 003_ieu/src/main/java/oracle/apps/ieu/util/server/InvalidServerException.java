package oracle.apps.ieu.util.server;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The exception to throw when a server failes to initialize properly.
 * This should not be thown from within business logic.
 *
 * @see ServerException
 */
public class InvalidServerException extends ServerException {
  /**
   * The class documentation reserves this for failed server initialization. Callers can catch it
   * separately from other ServerException types raised by business logic.
   */
  public static final String RCS_ID =
  "$Header: InvalidServerException.java 120.0 2005/06/02 15:44:24 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.server");

  /**
   * Constructor with a message
   *
   * @param msg Indication of the exception
   */
  public InvalidServerException(String msg) {
    super(msg);
  }

  /**
   * Constructor with a message and an encapulated exception.
   *
   * @param msg Indication of the exception
   * @param e The exception that caused this exception.
   */
  public InvalidServerException(String msg, Exception e) {
    super(msg, e);
  }
}
