package oracle.apps.fnd.framework.laf;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Builds XML fragments as plain strings.
 */
public class LafXmlGenerator {
  public static final String  RCS_ID=
    "$Header: LafXmlGenerator.java 120.1 2005/06/05 16:37:50 shipuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf");


  public static String getXmlDocStartTag()
  {
    // The text written after this declaration must be encoded in ISO-8859-1.
    return "<?xml version='1.0' encoding='ISO-8859-1'?>";
  }

  // All attributes should be passed in a HashMap object, where the key is the attribute name
  // and the value is the attribute value.

  public static String getStartTag(String tagName, HashMap attr)
  {
    StringBuffer tag = new StringBuffer();
    tag.append("<" + tagName);
    if(attr != null && attr.size() > 0)
    {
      Iterator keys = attr.keySet().iterator();
      while(keys.hasNext())
      {
        String key = (String) keys.next();
        String value = (String)attr.get(key);
        // Values are inserted as given, so quotes or ampersands must already be escaped. Attribute
        // order follows HashMap iteration. Example: "style" with name=a gives <style name="a">.
        tag.append(" " + key + "=\"" +value+ "\"" );
      }
    }
    tag.append(">");
    return tag.toString();
  }

  public static String getEndTag(String tagName)
  {
    return("</" + tagName+">");
  }
}
