/*
 * Reads an XML file into a list of WfAlert objects. The file path lives in one static field, set
 * either directly or by joining path parts with the platform separator. setFileName must therefore
 * run before parseAlerts, and the last value set applies to every later parse. parseAlerts builds
 * a DOM and turns each alert element's child tags into the fields of one WfAlert, parsing the date
 * text along the way.
 */
package oracle.apps.fnd.wf.oam.bobj.alert;

import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WfAlertParser {
  public static final String RCS_ID = "$Header: WfAlertParser.java 120.1.12020000.3 2019/12/16 17:31:14 ddev ship $";

  /**
   * Shared by every caller because it is static; it is null until a setFileName overload runs.
   */
  private static String mFileName;


  // platform separator used to join the parts of a file name
  static String FILE_SEP = System.getProperty("file.separator");

  // XML TAGs
  public static final String NODE_ALERT = "alert";
  public static final String ALERT_ID = "id";
  public static final String ALERT_NAME = "name";
  public static final String ALERT_DATE = "date";
  public static final String ALERT_URL = "url";

  /**
   * Two-digit years are read by SimpleDateFormat relative to the current time; for example,
   * "03/15/05" becomes March 15 of a year ending in 05.
   */
  private static final String XML_DATE_FORMAT = "MM/dd/yy";


  public static String getFileName(){
   return mFileName;
  }

  public static void setFileName(String fn) {
    mFileName = fn;
  }

  /**
   * For example, {"d:", "alerts.xml"} becomes "d:" + separator + "alerts.xml"; an empty array
   * gives an empty name.
   */
  public static void setFileName(String[] fnParts) {
    mFileName = constructFileName(fnParts);
  }


  public static ArrayList parseAlerts()
      throws WfAlertParseException {

    ArrayList returnList = new ArrayList();
    try {

      DOMParser parser = new DOMParser();
      // The parser neither validates the document against a DTD nor expands entity references.
      parser.setValidationMode(false);
      // do not expand entity references
      parser.setAttribute(DOMParser.EXPAND_ENTITYREF, false);
      FileInputStream fis = new FileInputStream(mFileName);
      parser.parse(new InputSource(fis));
      Document doc = parser.getDocument();

      // get all alerts
      NodeList allAlertTags = doc.getElementsByTagName(NODE_ALERT);

      // loop through all alerts and create the list of alerts
      for(int i = 0; i < allAlertTags.getLength(); i++) {
        // Each alert element is matched by tag name at any depth in the document. Whitespace text
        // nodes among its children have names such as "#text", match no tag and are skipped.
        Node alertNode = allAlertTags.item(i);
        String name = null, id = null, url = null;
        Date updateDate = null;
        NodeList alertProps = alertNode.getChildNodes();
        for(int p = 0; p < alertProps.getLength(); p++) {
          // attributes
          Node propNode = alertProps.item(p);
          // The first child of each property must be character data. An element child causes a
          // ClassCastException, which the outer catch turns into a WfAlertParseException. A
          // property with no child yields a null value.
          CharacterData propValNode = 
                        (CharacterData)propNode.getFirstChild();
          String type = propNode.getNodeName();
          String value = (propValNode == null) ? null : propValNode.getData();

          // When a tag repeats inside one alert, the later value overwrites the earlier one.
          if(type.equals(ALERT_ID)) {
            id = value;
          }
          else if(type.equals(ALERT_NAME)) {
            name = value;
          } 
          else if(type.equals(ALERT_DATE)) {
            String date = value;
            try {
              // An empty date is skipped; a malformed one is logged and updateDate stays null, but
              // the alert is still kept.
              if(!JavaUtil.isNullOrEmpty(date)) {
                SimpleDateFormat sdf = 
                   new SimpleDateFormat(XML_DATE_FORMAT);
                updateDate = sdf.parse(date);
              }
            }
            catch(ParseException pe) {
              Logger.println(pe, 1);
            }
          } // end else if (type equals DATE )
          else if(type.equals(ALERT_URL)) {
            url = value;
          } // end else if (type equals URL )
        } // end for (int p = 0; .... )

        // Every alert element yields one WfAlert, with null for any property it lacks.
        WfAlert alert = new WfAlert(name, id, updateDate, url);
        returnList.add(alert);
      } // end for ( int i = 0; ... )

      return returnList;
    }

    catch(Exception e) {
      // File, XML and cast errors all end here; only the message text is logged and passed into
      // the new exception.
      Logger.println(e.getMessage(), 1);
      throw new WfAlertParseException(e.getMessage());
    }


  }

  private static String constructFileName(String[] fnParts) {
    StringBuffer filePartBuf = new StringBuffer();

    for(int i = 0; i < fnParts.length; i++) {
      if(i != 0) {
        filePartBuf.append(FILE_SEP);
      }
      filePartBuf.append(fnParts[i]);
    } // end for (int i = 0; ... )

    return filePartBuf.toString();
  } // constructFileName


  /**
   * Calls the static setter through an instance, then logs the resulting file name; nothing is
   * parsed.
   */
  public static void main(String args[]) {
    WfAlertParser ap = new WfAlertParser();
    ap.setFileName("d:\\alerts.xml");
    Logger.println("File: " + ap.getFileName(), 
                   0);

  }



}
