/*
 * Keeps the status letter from the most recent SUCCESS, WARNING or FAILURE element name, matched
 * case-insensitively. Any other element leaves it as it was, and it stays null if none match.
 */
package oracle.apps.fnd.txk.advcfg;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

public class ValidationDocumentHandler extends DefaultDocumentHandler
{

  public static final String RCS_ID = "$Header: ValidationDocumentHandler.java 120.0 2005/05/07 08:32:40 builder noship $";
 
  private final String WARN = "WARNING";

  private final String SUCCESS  = "SUCCESS";

  private final String FAIL = "FAILURE";

  private String status;
  
  @Override
  public void startElement(String name, AttributeList attributes) throws SAXException
  {
    status = (name.equalsIgnoreCase(SUCCESS)) ? "S"
      : (name.equalsIgnoreCase(WARN)) ? "W"
      : (name.equalsIgnoreCase(FAIL)) ? "F" : status;
  }

  public String getValidationStatus()
  {
    return status;
  }
}
