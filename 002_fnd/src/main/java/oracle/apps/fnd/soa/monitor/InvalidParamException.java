package oracle.apps.fnd.soa.monitor;

/**
 * InvalidParamException. This class represents the exception object for
 * the presence of an invalid parameter value (e.g. a value exceeding
 * a size limitation).
 */
public class InvalidParamException extends Exception {

  public static final String RCS_ID =
    "$Header: InvalidParamException.java 120.0 2008/02/05 10:37:41 jdoe noship $";

  public InvalidParamException()
  {
    super();
  }

  /**
   * HeaderData.setAttributes throws this with the 15-attribute limit in its message. It is
   * checked, so callers must catch or declare it.
   */
  public InvalidParamException(String msg)
  {
    super(msg);
  }
}
