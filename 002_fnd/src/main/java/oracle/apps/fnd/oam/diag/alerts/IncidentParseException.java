package oracle.apps.fnd.oam.diag.alerts;

/**
 * An <code>IncidentParseException</code> is thrown when an XML document
 * cannot be parsed.
 */
public final class IncidentParseException 
extends Exception
{
  /** Source Control */
  public final static String RCS_ID="$Header: IncidentParseException.java 120.0 2005/05/07 10:25:54 appldev noship $";
  
  /**
   * Keeps only the cause's message; the cause itself and its stack trace are not kept.
   */
  IncidentParseException(Exception e)
  {
    super(e.getMessage());
  }

  IncidentParseException(String msg)
  {
    super(msg);
  }

}
