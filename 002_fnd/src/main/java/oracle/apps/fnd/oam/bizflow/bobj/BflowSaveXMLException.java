/*
 * A checked exception with two constructors, one bare and one taking a message, and no constructor
 * that attaches a cause.
 */
package oracle.apps.fnd.oam.bizflow.bobj;

public class BflowSaveXMLException extends Exception
{
   public static final String RCS_ID="$Header: BflowSaveXMLException.java 120.0 2005/05/07 10:38:10 buildacct noship $";
  /**
   * Constructor
   */
  public BflowSaveXMLException()
  {
    super();
  }

  /**
   * Constructor with error message
   */
  public BflowSaveXMLException(String pMsg)
  {
    super(pMsg);
  }
}
