package oracle.apps.fnd.oam.pat.ws;

/**
 * This exception is defined to indicate that invalid input has been provided
 **/
public class InvalidParamException extends Exception
{
  public static final String RCS_ID="$Header: InvalidParamException.java 120.0 2005/07/26 18:59:06 devuser1 noship $";

  public InvalidParamException()
  {
    super();
  }

  /**
   * The message is passed on to Exception; HeaderData uses it to report more than 15 attributes.
   */
  public InvalidParamException( String errMsg )
  {
    super ( errMsg );
  }
}
