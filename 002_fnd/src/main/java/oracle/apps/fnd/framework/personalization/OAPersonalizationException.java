/*
 * Signals personalization failures as an OAException, either with a message alone or with a
 * message plus an optional cause, which is attached through the inherited exception list instead
 * of being passed to the superclass constructor.
 */
package oracle.apps.fnd.framework.personalization;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;

/**
 * General exception class for the OA Personalization framework.
 *
 * @see oracle.apps.fnd.framework.OAException
 */
public class OAPersonalizationException extends OAException
{
  public static final String RCS_ID=
    "$Header: OAPersonalizationException.java 120.1 2005/06/02 08:42:49 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "%packagename%");

  public OAPersonalizationException(String msg)
  {
    super(msg);
  }

  public OAPersonalizationException(String message, Exception cause)
  {
    super(message);
    // A null cause leaves the exception list unset, so only the message is carried.
    if (cause != null)
    {
      setExceptions(new Throwable[]{cause});
    }
  }
}
