/*
 * Static helpers shared by the web UI. Some parse shuttle request data: they pull the shuttle name
 * out of an element name, split value lists, and turn a packed list into a name-to-value table.
 * Others build an HMAC from a key and pass MAC and MAC-lite enablement checks through to
 * OAPageBean.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.security.HMAC;

public class OAMACUtils implements OAWebBeanConstants
{

  public static final String RCS_ID  =
          "$Header: OAMACUtils.java 120.1 2005/06/03 05:29:00 atgops1 noship $";

  public static final boolean RCS_ID_RECORDED =
              VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  private static final String NON_SHUTTLE_ELEMENT_MSG = " is a non-shuttle element.";
  private static final String COLON                   = ":";
  private static final String INVALID_SHUTTLE_ENTRY_MSG = "Invalid shuttle Entry";

  /**
   * Delimiter used by getShuttleValues between values.
   */
  static String SHUTTLE_VALUE_SEPARATOR = ";";

  /**
   * Markers that identify a shuttle element; each contains a colon.
   */
  static final String LEADING = "leading:items";
  static final String TRAILING = "trailing:items";
  
  
  
  /**
   * Utility to extract name of shuttle from a shuttle element.
   * @param element
   **/
  static String getShuttleName(String element)
  {
    // Accepts only elements containing a leading or trailing marker; null, empty or any other
    // element throws OAException.
    if( (element == null) || ("".equals(element)) ||
        ((element.indexOf(LEADING) == -1) &&
        (element.indexOf(TRAILING) == -1))
      )
    {
        throw new OAException(element + NON_SHUTTLE_ELEMENT_MSG);
    }

    // Example: "ship:leading:items" gives "ship". The colon in each marker means indexOf never
    // returns -1 here.
    return element.substring(0, element.indexOf(COLON));
  }

  /**
   * Utility to get the values separated from the avs.
   * @param value
   **/
  static StringTokenizer getShuttleValues(String value)
  {
    // StringTokenizer skips empty tokens, so "a;;b" yields "a" and "b"; a null value throws
    // NullPointerException.
    return new StringTokenizer(value, SHUTTLE_VALUE_SEPARATOR);
  }

  /**
   * Utility to convert the shuttle list from a list to a hashtable
   * @param shuttle
   **/
  static Hashtable getShuttleList(String shuttle)
  {
    // Null or empty input gives null, not an empty table.
    if( (shuttle == null) || ("".equals(shuttle)) )
        return null;

    String [] values = OACommonUtils.split(shuttle, "@#$");

    if(values == null)
      return null;

    Hashtable shuttleList = new Hashtable(values.length);
    String value = null;
    String sep = "~";
    int iSep;
    String name;
    for (int i=0; i<values.length; i++)
    {
      value=values[i];

      // Entries without "~" are skipped silently.
      iSep = value.indexOf(sep);
      if(iSep == -1)
        continue;

      // Splits at the first "~": "s1~a;b" maps "s1" to "a;b".
      name = value.substring(0,iSep);
      value = value.substring(iSep+(sep.length()));

      // An entry starting with "~" has an empty name and fails the whole parse.
      if( (name == null) || ("".equals(name)))
      {
        throw new OAException(INVALID_SHUTTLE_ENTRY_MSG);
      }

      if(value == null)
         value = "";

      // A repeated name keeps the value that comes last.
      shuttleList.put(name, value);
    }
    return shuttleList;
  }


  static HMAC getUrlHMAC( byte [] key )
  {
    // Returns an HMAC already keyed with the given bytes.
    HMAC mac = new HMAC(0);
    mac.setKey( key );
    return mac;
  }

   /*
   * Delegates to OAPageBean to check whether MAC is enabled.
   * @param request ServletRequest.
   */
   public static boolean isMacEnabled(HttpServletRequest request)
   {
      return OAPageBean.isMacEnabled(request);
   }

   public static boolean isMacLiteEnabled(HttpServletRequest request)
   {
      return OAPageBean.isMacLiteEnabled(request);
   }

} // end class OAMACUtils
