package oracle.apps.fnd.services.rest;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects each element inside a RestInput element (name matched ignoring case) as a name/value
 * pair. The pair is appended to the caller's lists at the same index, in end-tag order, and
 * duplicate names are kept.
 */
public class RestSAXParser
  extends DefaultHandler
{
  public static final String RCS_ID = "$Header: RestSAXParser.java 120.0.12020000.1 2012/06/30 09:01:35 devtwo ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: RestSAXParser.java 120.0.12020000.1 2012/06/30 09:01:35 devtwo ship $", 
                                                                               "oracle.apps.fnd.services.rest.exception");

  private final String RestInput = "RestInput";
  /**
   * An arraylist to hold all the parameter names obtained.
   */
  private ArrayList<String> pNames;

  /**
   * An arraylist to hold all the parameter values obtained.
   */
  private ArrayList<String> pValues;

  /**
   * This is a check to start adding the parameter values and names to the
   * arrays.
   */
  boolean startAdding = false;

  /**
   * Used to get the parameter values.
   */
  StringBuffer accumulator = null;

  /**
   * Constructor to initialize the class.
   * 
   * @param pNamesArg -
   *          pointer to the parameter names array.
   * @param pValuesArg -
   *          pointer to the parameter values array.
   */
  public RestSAXParser(ArrayList<String> pNamesArg,
    ArrayList<String> pValuesArg)
  {
    pNames = pNamesArg;
    pValues = pValuesArg;
  }

  public void startElement(String uri, String localName, String qName,
    Attributes attributes)
  {
      // localName is empty unless the parser is namespace-aware.
      if (localName.equalsIgnoreCase(RestInput)) {
        startAdding = true;
        accumulator = new StringBuffer();
      } else {
        // Clearing at every start means a leaf's value is only its own text.
        if (startAdding)
          accumulator.setLength(0);
      }
  }

  public void endElement(String uri, String localName, String qName)
  {
    if (localName.equalsIgnoreCase(RestInput)) 
      startAdding = false;
    else if (startAdding) 
    {
      pNames.add(localName);       
      pValues.add(accumulator.toString());       
    }
    
  }

  public void characters(char[] ch, int start, int length)
  {
    // SAX may deliver one text node in several calls, so the pieces are appended.
    if (startAdding)
      accumulator.append(ch, start, length);
  }
}
