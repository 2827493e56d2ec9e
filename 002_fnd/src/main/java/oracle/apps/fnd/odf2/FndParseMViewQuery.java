/*
 * Normalizes SQL text from a view or materialized view query, so that queries differing only in
 * spacing become the same string.
 */
package oracle.apps.fnd.odf2;

import java.util.StringTokenizer;

/**
 * Parse MView/View queries/subqueries
 *
 */

public class FndParseMViewQuery
{
    public static final String RCS_ID
        = "$Header: FndParseMViewQuery.java 120.1.12020000.2 2014/04/11 10:34:03 devuser ship $";

    /**
     * Splits on StringTokenizer's default delimiters (space, tab, newline, carriage return and
     * form feed) and joins the tokens with single spaces. For example, "SELECT  a\n\tFROM t "
     * becomes "SELECT a FROM t". On an exception it logs the error, sets exit code 1 and returns
     * the input trimmed.
     */
    public static String removeWhiteSpaces(String inst, FndParameters mparam)
        throws Exception
    {
        StringTokenizer stringTokenizer;
        StringBuffer sbuff;
        String   returnedString = "";

        try
        {
            stringTokenizer = new StringTokenizer(inst);

            sbuff = new StringBuffer();

            while (stringTokenizer.hasMoreTokens())
            {
                sbuff.append(stringTokenizer.nextToken());
                sbuff.append(" ");
            }
            returnedString  = sbuff.toString().trim();
        } catch (Exception e)
        {
            mparam.addLogMessages("Exception occured " + e.getMessage(),
                                    "Exception");
            mparam.setExitCode(1);
            returnedString  = inst.trim();
        }
        return returnedString;
    }
}
