/*
 * Holds regular-expression strings for restricted ASCII input. ALL_PATTERNS pairs each constant's
 * name with its value so callers can look a pattern up by name.
 */
package oracle.apps.fnd.oam.sdk.util.regexp;

public class RegExpUtil
{
  public static final String RCS_ID = "$Header: RegExpUtil.java 120.0 2005/05/07 10:36:36 devuser4 noship $";
  
    public static final String PATTERN_ALL_ASCII = "[\\x00-\\x7F]*";
    /**
     * Each pattern ends in *, so it also matches an empty string.
     */
    public static final String PATTERN_ASCII_SUB1 = "[0-9a-zA-Z/\\\\_\\-]*";
    public static final String PATTERN_ASCII_SUB2 = "[0-9a-zA-Z_\\- ]*";
    
    public static final String [][] ALL_PATTERNS ={
        {"PATTERN_ALL_ASCII",PATTERN_ALL_ASCII}, 
        {"PATTERN_ASCII_SUB1",PATTERN_ASCII_SUB1},
        {"PATTERN_ASCII_SUB2",PATTERN_ASCII_SUB2}};
}
