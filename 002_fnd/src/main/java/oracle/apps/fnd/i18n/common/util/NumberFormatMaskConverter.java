/*
 * Turns number format masks into spreadsheet number format strings, caching each result by its
 * input mask. Oracle-style masks are read left to right by a recursive walk over a three-slot
 * String array (remaining mask, output built so far, sign style), and the sign style chosen along
 * the way decides the negative section added once the mask is used up. Patterns in the other style
 * only have their single-quoted literal text rewritten as double-quoted text.
 */
package oracle.apps.fnd.i18n.common.util;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

public class NumberFormatMaskConverter
{

  public static final String RCS_ID="$Header: NumberFormatMaskConverter.java 120.0 2009/07/28 00:50:10 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.util");
  
    /**
     * Both caches are keyed by the input mask and entries are never removed, so each distinct mask
     * stays for the life of the class; Hashtable synchronizes each get and put, but not the
     * check-then-put pair below.
     */
    private static Hashtable m_CachedConvertedPatternOracleToExcel = new Hashtable(50);
    private static Hashtable m_CachedConvertedPatternMSToExcel = new Hashtable(50);
    
    /**
     * Returns null for null, otherwise converts on a cache miss. Example: FM999G990D00MI gives
     * ###,##0.00;###,##0.00- because FM is dropped, each 9 before the decimal becomes #, G a
     * comma, D a point, a 9 or 0 after it 0, and MI asks for a trailing minus.
     */
    public static String getExcelNumberFormatFromOracle(String patten)
    {
        if (patten==null)   return null;
        String convertedPattern = (String)m_CachedConvertedPatternOracleToExcel.get(patten);
        if (convertedPattern == null){
            // work[0] is consumed from the front, work[1] collects output and work[2] holds the
            // sign style, starting empty so the default negative section applies.
            String[] work = new String[3];
            work[0] = patten;
            work[1] = new String();
            work[2] = new String();
            getExcelNumberFormatFromOracle(work, false);
            convertedPattern = work[1];
            m_CachedConvertedPatternOracleToExcel.put(patten, convertedPattern);
        }
        return convertedPattern;
    }
    
    /**
     * Each call strips one recognized token from work[0], appends its output and recurses, so
     * depth grows with mask length; afterDot turns true at D or a point so later 9s become 0. A
     * character matching no branch stops the walk: the rest of the mask is dropped and no negative
     * section is appended, so X99 gives an empty string.
     */
    private static void getExcelNumberFormatFromOracle(String[] work, boolean afterDot )
    {
        // End of mask: append the negative section, reusing the positive pattern; with no sign
        // token it is pattern;-pattern, so 99 gives ##;-##.
        if (work[0] == null || work[0].length() == 0){
            // 残り文字列がクリアされたとき
            if (work[2].equals("(xxx)")){
                work[1] += ";(" + work[1] + ")";
            }
            else if (work[2].equals("<xxx>")){
                work[1] += ";<" + work[1] + ">";
            }
            else if (work[2].equals("xxx-")){
                work[1] += ";"  + work[1] + "-";
            }
            else if (work[2].equals("xxx+")){
                work[1] += "+;" + work[1] + "-";
            }
            else if (work[2].equals("+xxx")){
                work[1] = "+" + work[1] + ";-" + work[1];
            }
            else {
                work[1] += ";-" + work[1];
            }
            return;
        }
        // L and C consume one character and emit nothing.
        if (work[0].startsWith("L")){
            work[0] = work[0].substring(1);
            getExcelNumberFormatFromOracle(work, afterDot);
        }
        else if (work[0].startsWith("C")){
            work[0] = work[0].substring(1);
            getExcelNumberFormatFromOracle(work, afterDot);
        }
        else if (work[0].startsWith("$")){
            work[0] = work[0].substring(1);
            work[1] += "$";
            getExcelNumberFormatFromOracle(work, afterDot);
        }
        else if (work[0].startsWith(" ")){
            work[0] = work[0].substring(1);
            work[1] += " ";
            getExcelNumberFormatFromOracle(work, afterDot);
        }
        else if (work[0].startsWith("9")){
            work[0] = work[0].substring(1);
            if (afterDot){
                work[1] += "0";
            }
            else {
                work[1] += "#";
            }                
            getExcelNumberFormatFromOracle(work, afterDot);
        }
        else if (work[0].startsWith("0")){
            work[0] = work[0].substring(1);
            work[1] += "0";
            getExcelNumberFormatFromOracle(work, afterDot);
        }
        else if (work[0].startsWith("G") || work[0].startsWith(",")){
            work[0] = work[0].substring(1);
            work[1] += ",";
            getExcelNumberFormatFromOracle(work, afterDot);
        }
        else if (work[0].startsWith("D") || work[0].startsWith(".")){
            work[0] = work[0].substring(1);
            work[1] += ".";
            getExcelNumberFormatFromOracle(work, true);
        }
        else if (work[0].startsWith("EEEE")){
            work[0] = work[0].substring(4);
            work[1] += "E+00";
            getExcelNumberFormatFromOracle(work, afterDot);
        }
        else if (work[0].startsWith("FM")){
            work[0] = work[0].substring(2);
            getExcelNumberFormatFromOracle(work, afterDot);
        }
        else if (work[0].startsWith("MI")){
            work[0] = work[0].substring(2);
            work[2] = "xxx-";
            getExcelNumberFormatFromOracle(work, afterDot);
        }
        else if (work[0].startsWith("PR")){
            work[0] = work[0].substring(2);
            work[2] = "<xxx>";
            getExcelNumberFormatFromOracle(work, afterDot);
        }
        else if (work[0].startsWith("PT")){
            work[0] = work[0].substring(2);
            work[2] = "(xxx)";
            getExcelNumberFormatFromOracle(work, afterDot);
        }
        else if (work[0].startsWith("S")){
            work[0] = work[0].substring(1);
            if (work[1].length() > 0){
                work[2] = "xxx+";
            }
            else {
                work[2] = "+xxx";
            }
            getExcelNumberFormatFromOracle(work, afterDot);
        }
    }

    /**
     * Returns null for null, otherwise converts on a cache miss starting from an empty buffer.
     */
    public static String getExcelNumberFormatFromMS(String patten)
    {
        if (patten==null)   return null;
        String convertedPattern = (String)m_CachedConvertedPatternMSToExcel.get(patten);
        if (convertedPattern == null){
            convertedPattern = convertFromMSToExcel(patten,"");
            m_CachedConvertedPatternMSToExcel.put(patten, convertedPattern);
        }
        return convertedPattern;
    }
    
    /**
     * Copies the pattern one character per recursive call; a single quote becomes a double quote
     * and hands over to the in-text walker, so #,##0 'pcs' gives #,##0 "pcs".
     */
    private static String convertFromMSToExcel(String formatPattern, String buf )
    {
        
        if (formatPattern == null || formatPattern.length() == 0){
            return buf;
        }
        if (formatPattern.startsWith("'")){
            return convertInTextFromMSToExcel(formatPattern.substring(1),buf + "\"");
        }
        String nextChar = formatPattern.substring(0,1);
        return convertFromMSToExcel(formatPattern.substring(1),buf + nextChar);

    }

    /**
     * Copies quoted text until the closing single quote, which becomes a double quote and switches
     * back; with no closing quote the remainder runs empty and substring(0,1) throws
     * StringIndexOutOfBoundsException.
     */
    private static String convertInTextFromMSToExcel(String formatPattern, String buf )
    {
        if (formatPattern.startsWith("'")){
            return convertFromMSToExcel(formatPattern.substring(1),buf + "\"");
        }
        
        String nextChar = formatPattern.substring(0,1);
        return convertInTextFromMSToExcel(formatPattern.substring(1),buf + nextChar);

    }
    
}
