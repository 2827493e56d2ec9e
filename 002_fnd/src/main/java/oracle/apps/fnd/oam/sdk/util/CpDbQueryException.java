package oracle.apps.fnd.oam.sdk.util;

/**
 * It is used for indicating that some error was encountered during a database query.
 */
public class CpDbQueryException extends Exception {
public static final String              RCS_ID = "$Header: CpDbQueryException.java 120.0 2005/05/07 10:35:03 appldev noship $";    
  /**
   * Neither constructor sets it; it stays null unless a caller assigns it.
   */
  public String                  reason;
  public CpDbQueryException() {
  }

  public CpDbQueryException(String msg) {
	super(msg);
  }
}
