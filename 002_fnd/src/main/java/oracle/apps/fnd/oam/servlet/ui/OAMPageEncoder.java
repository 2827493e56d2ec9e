package oracle.apps.fnd.oam.servlet.ui;

import java.io.UnsupportedEncodingException;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.url.DefaultPageEncoder;
import oracle.cabo.share.url.EncoderUtils;
import oracle.cabo.share.util.CaboHttpUtils;

/**
 * <p> Page encoder that decodes page names and encodes page properties as UTF-8.
 */
public class OAMPageEncoder extends DefaultPageEncoder
{
  public OAMPageEncoder(BajaContext pContext, String pFullPageName)
  {
    super(pContext,pFullPageName);
  }


  /**
   * Decodes the name from the superclass once more, as a UTF-8 request parameter. Returns null if
   * UTF-8 is reported unsupported, so callers must allow for a null page name.
   */
  protected String decodeFullPageName()
  {
    String lValue = super.decodeFullPageName();

    String enc = "UTF-8";

    String lDecodedValue = null;
    try{
    lDecodedValue = CaboHttpUtils.decodeRequestParameter(lValue, enc, null);
    }
    catch (UnsupportedEncodingException e)
    {
        return(null);
    }

    return lDecodedValue;
  }

  /**
   * The superclass output is URL-encoded as UTF-8, then "%24" and "%3D" are turned back into "$"
   * and "=" so those separators stay literal. For example, "a$b" encodes to "a%24b" and is
   * restored to "a$b". On any exception, the value reached so far is returned.
   */
  protected String encodePageProperties(Page pPage)
  {
    String returnString = super.encodePageProperties(pPage);
    Logger.println("old string="+returnString,0);
    try
    {
        returnString = EncoderUtils.encodeString(returnString, "UTF-8");        
        returnString = replaceSpecificString(returnString,"%24","$");
        returnString = replaceSpecificString(returnString,"%3D","=");        
        Logger.println("new string="+returnString,0);
    }
    catch (Exception e)
    {
    }
    return returnString;
  }

  /**
   * This function replaces all occurrences of a specific string with
   * some other string, as specified.
   */

  public static String replaceSpecificString(String line,
                                             String oldString,
                                             String newString)
  {
    // Returns line unchanged when oldString does not occur, and null for null. Replacement text is
    // not scanned again: replacing "a" with "aa" in "aba" gives "aabaa". oldString must be
    // non-empty, since an empty one matches at index 0 on every pass.
    if (line == null)
      return null;
    int i = 0;
    // i will be index position of first
    // occurrence of oldString in line
    if ((i = line.indexOf(oldString)) >= 0)
    {
      StringBuffer result = new StringBuffer();
      while ((i = line.indexOf(oldString)) >= 0)
      {
        // append bit to left of first occurrence of pattern
        result.append(line.substring(0, i)).append(newString);
        line = line.substring(i + oldString.length());
      }
      // append current value of line to right
      // of last occurrence
      result.append(line);
      line = result.toString();
    }
    return line;
  }   
}
