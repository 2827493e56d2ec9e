/*
 * Provides thin static wrappers over java.util.regex that compile the given pattern on each call,
 * then either test for a match anywhere in the source string or replace every match in it.
 */
package oracle.apps.fnd.txk.ias;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegUtil 
{
  public static final String RCS_ID = 
       "$Header: RegUtil.java 120.1 2006/07/26 06:17:59 devuser3 noship $";
    
  public static boolean find(final String stringPattern, final String sourceString) 
  {
    //To find a SubString
    Pattern pattern = Pattern.compile(stringPattern);
    Matcher matcher = pattern.matcher(sourceString);
    return matcher.find();
  }

  /**
   * The replacement keeps Matcher's rules for $ and \, so "$1" inserts the text of group 1.
   */
  public static String replaceAll(final String stringPattern, final String stringToBeReplaced, String sourceString) 
  {
    //To replace a pattern In a string
    Pattern pattern = Pattern.compile(stringPattern);
    Matcher matcher = pattern.matcher(sourceString);
    return matcher.replaceAll(stringToBeReplaced);
  }

}
