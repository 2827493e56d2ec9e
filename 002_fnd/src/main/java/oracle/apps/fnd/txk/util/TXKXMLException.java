package oracle.apps.fnd.txk.util;

/**
* Indicates a problem of some sort with XML stuff
*/
public class TXKXMLException extends Exception
{
  // Version string
  public static final String RCS_ID = "$Header: TXKXMLException.java 120.1 2005/12/12 14:27:11 jdoe noship $";

  public TXKXMLException()
  {
    super();
  }

  /**
   * The message is prefixed, so "x" gives getMessage() "Name=x".
   */
  public TXKXMLException( String name )
  {
    super( "Name=" + name );
  }
}
