package oracle.apps.fnd.oam.bobj.manager.cm;

/**
 * Exception indicating that the manager cache size has been exceeded.
 */

class CacheSizeException extends Exception
{
    public static final String RCS_ID = "$Header: CacheSizeException.java 120.0 2005/05/07 10:18:14 builduser noship $";

/* 
 * Constructors 
 */

  public CacheSizeException() 
  {
    super();
  }

  /**
   * Keeps the caller's text as the detail message returned by getMessage.
   */
  public CacheSizeException(String message) 
  {
    super(message);
  }
 
}
