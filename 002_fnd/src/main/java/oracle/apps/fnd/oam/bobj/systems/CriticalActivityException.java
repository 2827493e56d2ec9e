package oracle.apps.fnd.oam.bobj.systems;

/**
 * Class that represents an exception raised when dealing with Critical 
 * Activities. This class is instantiated when there is a problem performing an
 * operation involving Critical Activities. 
 */
public class CriticalActivityException extends Exception
{
   public static final String RCS_ID = "$Header: CriticalActivityException.java 120.0 2005/05/07 10:22:27 releaseuser noship $";

  /**
   * Creates a CriticalActivityException object.
   *
   *
   */
  public CriticalActivityException()
  {
  }

  /**
   * Creates a CriticalActivityException object with the given message.
   *
   *
   */
  public CriticalActivityException(String message)
  {
    // Callers in this package pass only the message of the underlying exception, so its original
    // stack trace is not kept.
    super(message);
  }
}
