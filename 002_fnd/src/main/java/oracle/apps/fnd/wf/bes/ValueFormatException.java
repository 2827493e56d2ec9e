package oracle.apps.fnd.wf.bes;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A <code>ValueFormatException</code> is thrown when
 * something goes wrong with value format instantiating.
 */
public class ValueFormatException extends BusinessEventException
{
  public final static String  RCS_ID            = "$Header: ValueFormatException.java 120.0 2005/05/07 11:33:48 cbuilder ship $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

  /**
   * Constructs a new instance of <code>ValueFormatException,</code>.
   */
  ValueFormatException()
  {
    // Package-private constructors, so only classes in this package can create this exception.
    super();
  }


  /**
   * Constructs a new instance of <code>ValueFormatException,</code>
   * with the specified detail message.
   *
   * @param message the detail message.
   * */
  ValueFormatException(String message)
  {
    // The message goes to BusinessEventException unchanged, with no cause attached.
    super(message);
  }
}
