package oracle.apps.fnd.oam.diagnostics.util;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.i18n.text.AppsNumberFormatter;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * <b>XMLTypeUtil</b> provides the utility methods that can be used by classes to convert data into
 * XML format.
 * <p>As of now, only methods that convert data into simple XML format were added to this class.
 * </p>
 */
public class XMLTypeUtil {

  public static final String RCS_ID = "$Header: XMLTypeUtil.java 120.4 2011/02/08 13:08:25 devuser ship $";

/**
 * This method takes the given tables key-value pairs and converts it into XML. Currently, only key
 * value pairs of String, Date and Numbers are considered.
 *
 * <p>It is important NOT to use this method for complex data types.
 * <p>Also, technically the key for any hash table cannot be NULL. An empty value is left out of
 * the XML; only the key is written for it.
 * @param hashtable A Hashtable reference to be converted into XML
 * @return String The XML representing the input hash table.
 */

  public static String getXML(Hashtable hashtable) {
    // For a table holding only "k" -> "v" the result is
    // "<pairs><pair><key>k</key><value>v</value></pair></pairs>".
    StringBuffer xml = new StringBuffer("<pairs>");
    // Hashtable enumeration order is unspecified, so pairs do not come out in insertion order.
    Enumeration enumeration = hashtable.keys();
    String key = null;
    Object object = null;
    String stringValue = null;
    while (enumeration.hasMoreElements()) {
      // Keys are cast to String, so a table with any other key type throws ClassCastException.
      key = (String)enumeration.nextElement();
      object = hashtable.get(key);
      // Format the value in a meaningful manner.
      if (object instanceof String) {
        stringValue = (String)object;
      } else if (object instanceof Date) {
        // Dates and numbers go through the canonical converters rather than toString(), so the
        // text does not follow the JVM default format.
        stringValue = HelperUtils.convertDateToCanonicalString((Date)object);
      } else if (object instanceof Number) {
        stringValue = AppsNumberFormatter.formatCanonical((Number)object);
      }

      xml.append("<pair>");
      xml.append("<key>").append(HelperUtils.replaceUnsafeXmlChar(key)).append("</key>");
      if(!JavaUtil.isNullOrEmpty(stringValue)) {
      xml.append("<value>").append(HelperUtils.replaceUnsafeXmlChar(stringValue)).append("</value>");
      }
      xml.append("</pair>");
    } // End of while
    xml.append("</pairs>");
    return xml.toString();
  } // End of getXML()

 /**
  * This method takes the given list of elements and converts it into XML. Currently, only list
  * having elements of type String are considered.
  *
  * <p>It is important NOT to use this method for complex data types.
  * <p>A null or empty list results in an empty list element.
  * @param list A list of containing Strings to be converted into XML
  * @return String The XML representing the input list.
  */
 public static String getXML(List list) {
    // For the list ["a", "b"] the result is "<list><value>a</value><value>b</value></list>".
    StringBuffer xml = new StringBuffer("<list>");

    if (!JavaUtil.isNullOrEmpty(list)){
     String stringValue = null;

     for(int i=0; i < list.size(); i++) {
        // Each element is cast to String, so a list holding any other type throws
        // ClassCastException.
        stringValue = (String)list.get(i);
        xml.append("<value>").append(HelperUtils.replaceUnsafeXmlChar(stringValue)).append("</value>");
     } // End of for
    } // End of if

    xml.append("</list>");

    return xml.toString();
 } // End of getXML(List)

} // End of Class XMLTypeUtil
