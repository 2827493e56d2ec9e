/*
 * Runs one-row lookup queries through SQLFilter and DBView: a patch's name and description, a
 * patch id from a bug number and baseline, a bug number and baseline from a patch id, and snapshot
 * details. Each method builds a query template ending in a '?ws' marker, passes it to SQLFilter
 * with the selected-column types, filter names and filter types, then sets the filter values. It
 * returns the single row's fields, or null when the query does not give exactly one row. Failures
 * come back as values rather than exceptions, with toString supplying the stack trace text.
 */
package oracle.apps.fnd.oam.patch.handlers.impact;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;

import oracle.apps.fnd.oam.patch.uibeans.dbview.DBType;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBView;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DefaultParser;
import oracle.apps.fnd.oam.patch.uibeans.dbview.SQLFilter;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class ImpUtil implements DBType {
    public static final String RCS_ID =
        "$Header: ImpUtil.java 120.4 2006/09/05 05:54:33 builduser noship $";

    private static DecimalFormat df = new DecimalFormat("#.00");
    public static final String PATCH_ID = "patch_id";
    public static final String BASELINE = "baseline";

    public static String[] getPatchName(Integer pid) {
        try {
            String template =
                "select bug_release_name||' '||bug_app name, bug_desc from FND_IMP_PISummary2_VL where rownum <= 1 ~ws";
            char fin = '?';
            // The template is written with '~' and turned into '?' before use, giving the same
            // '?ws' ending as the other queries.
            template = template.replace('~', fin);
            // One type per selected column (two here) and one per filter name (patch_id).
            SQLFilter f =
                new SQLFilter(template, new int[] { 12, 12 },
                              new String[] { PATCH_ID }, new int[] { 4 });
            f.setMatch(PATCH_ID, pid);
            String[][] retstr = DBView.getTable(f, new DefaultParser(), 0, -1);

            // rownum <= 1 caps the result at one row, so any other length means no match and gives
            // null.
            if (retstr.length == 1) {
                return new String[] { retstr[0][0], retstr[0][1] };
            } else
                return null;

        }

        catch (Exception e) {
            // On failure the first element is the text "<exception>" and the second is the stack
            // trace, so callers get an array rather than an exception.
            String[] err = { "<exception>", toString(e) };
            return err;
        }
    }

    public static String getPatchId(int bugNo, String baseline) {


        // With no baseline, the bug number itself is returned as text without a query, e.g. 1234
        // gives "1234".
        if (JavaUtil.isNullOrEmpty(baseline)) {
            return "" + bugNo;
        }
        try {
            String template =
                "select patch_id from ad_pm_patches " + " where rownum <= 1 ?ws";
            SQLFilter f =
                new SQLFilter(template, new int[] { 4 },
                              new String[] { "bug_number", "baseline" },
                              new int[] { 4, 12 });
            // Both filters are set, so the match uses the bug number and the baseline together.
            f.setMatch("bug_number", new Integer(bugNo));
            f.setMatch("baseline", baseline);
            String[][] retstr = DBView.getTable(f, new DefaultParser(), 0, -1);

            if (retstr.length == 1) {
                return retstr[0][0];
            } else
                return null;

        }

        catch (Exception e) {
            // A failure returns the exception's toString text in place of an id.
            return e.toString();
        }
    }

    public static String[] getBugBaseLine(int pid) {
        try {
            String template =
                "select bug_number,baseline from ad_pm_patches " + " where rownum <= 1 ?ws";
            SQLFilter f =
                new SQLFilter(template, new int[] { 12, 12 },
                              new String[] { PATCH_ID }, new int[] { 4 });
            f.setMatch(PATCH_ID, new Integer(pid));
            String[][] retstr = DBView.getTable(f, new DefaultParser(), 0, -1);

            if (retstr.length == 1) {
                return new String[] { retstr[0][0], retstr[0][1] };
            } else
                return null;

        }

        catch (Exception e) {
            String[] err = { "<exception>", toString(e) };
            return err;
        }
    }

    public static String[] getSnapName(Integer sid) {
        try {
            String template =
                "select snapshot_name, appl_top_name, appl_top_desc from FND_IMP_PISummary2_VL where rownum <= 1 ?ws";
            SQLFilter f =
                new SQLFilter(template, new int[] { 12, 12, 12 },
                              new String[] { "snapshot_id" }, new int[] { 4 });
            f.setMatch("snapshot_id", sid);
            String[][] retstr = DBView.getTable(f, new DefaultParser(), 0, -1);

            if (retstr.length == 1) {
                return new String[] { retstr[0][0], retstr[0][1], retstr[0][2] };
            } else
                return null;

        }

        catch (Exception e) {
            // Three elements like a normal result, with "<exception>" in the first and third and
            // the stack trace in the second.
            String[] err = { "<exception>", toString(e), "<exception>" };
            return err;
        }
    }

    /**
     * Captures the full stack trace as a string by printing it into a StringWriter.
     */
    public static String toString(Exception e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();


    }

}
