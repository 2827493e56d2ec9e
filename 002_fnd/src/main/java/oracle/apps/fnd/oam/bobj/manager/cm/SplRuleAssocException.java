/*
 * Checked exception that the SplRuleAssoc constructors, database insert and validation methods
 * throw, carrying a message text.
 */
package oracle.apps.fnd.oam.bobj.manager.cm;

public class SplRuleAssocException extends Exception 
{
  public static final String RCS_ID = "$Header: SplRuleAssocException.java 120.0 2005/05/07 10:18:24 builduser noship $";
  public String reason;
  
  public SplRuleAssocException() 
  {
  }
  public SplRuleAssocException(String rsn) 
  {
    super(rsn);
  }
}
