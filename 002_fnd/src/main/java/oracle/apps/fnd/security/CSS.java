package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.security.util.HTMLLatin1CharEncoder;

/**
 * This class does output-level sanitization.  Its purpose is to
 * prevent Cross site scripting and similar attacks.
 */

public class CSS
{
  public static final String RCS_ID = "$Header: CSS.java 120.1.12020000.2 2013/02/20 19:26:59 dbowles ship $";
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

  private static HTMLLatin1CharEncoder encoder = new HTMLLatin1CharEncoder();
  
  /**
   * Null passes through unchanged, and any other text goes to the HTML encoder.
   */
  public static String process(String text)
  {
    if(text == null) return null;

    return encoder.process(text);
  }
  
  public static String process(Object obj)
  {
    // Any object is encoded through its toString() form.
    if(obj == null) return null;
    
    return process(obj.toString());
  }
  
  /**
   * Converts a string to javascript given character replacements.
   * For example, a single quote is replaced by a \' string.
   */
  public static String preformatJavaScriptStr(String availStr)
  {
    if (availStr == null) 
      return availStr;

    // The entries must stay in the same order as the indexes chosen in the switch below.
    final String[] escapeReplace  = { "\\\'","\\\"","\\\\","\\/","\\b","\\f","\\n","\\r","\\t" };
    int            escapeIndex    = -1;

    StringBuffer   resultBuf       = null;
    String         replaceStr      = null;
    char           curChar;
    int            strlen         = availStr.length();

    for(int i=0; i<strlen; i++)
    {
      curChar = availStr.charAt(i);
      escapeIndex = -1;
      
      switch(curChar)
      {
        case '\''   : escapeIndex=0; break;
        case '\"'   : escapeIndex=1; break;
        case '\\'   : escapeIndex=2; break;
        // Escaping '/' turns "</" into "<\/" in the output.
        case '/'    : escapeIndex=3; break;
        case '\b'   : escapeIndex=4; break;
        case '\f'   : escapeIndex=5; break;
        case '\n'   : escapeIndex=6; break;
        case '\r'   : escapeIndex=7; break;
        case '\t'   : escapeIndex=8; break;
      }
      
      replaceStr = ((escapeIndex != -1) ? escapeReplace[escapeIndex] : null);
      
      if(resultBuf != null)
      {
        if(replaceStr == null) // Append if not escaped character
          resultBuf.append(curChar);
        else // Escape character
          resultBuf.append(replaceStr);
      }
      else
      {
        // The buffer is only created at the first character that needs escaping, and the untouched
        // prefix is copied into it then.
        if(replaceStr != null) // When first escape character is found
        {
          // This leaves room for 10% growth: 100 characters start with capacity 110, and
          // StringBuffer grows past that as needed.
          resultBuf = new StringBuffer(strlen + (int)(strlen*0.1));
          
          resultBuf.append(availStr.substring(0, i));
          resultBuf.append(replaceStr);
        }
      }
    }

    // When nothing needs escaping, the same String instance is returned.
    if(resultBuf == null) // Not one of the escaped character is found
      return availStr;

    return resultBuf.toString();
  }
  
  public static String JavascriptAsAttrVal(String s)
  {
    // JavaScript escaping comes first and HTML encoding last, because the browser decodes the
    // attribute's HTML before the script reads the string.
    return process(preformatJavaScriptStr(s));
  }
  
    
    
}
