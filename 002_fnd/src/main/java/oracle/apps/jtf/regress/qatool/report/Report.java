/*
 * Builds an HTML report in a buffer while a test runs, together with error and warning counts and
 * plain-text lists of error messages and actions. Sections nest by depth into headings and divs. A
 * table opened by printTableHeader stays open until printTableClose, the next header or the end of
 * the section. Text printed through print, println, printNotice and the table methods is
 * HTML-escaped. printError and printWarning insert their message and action as given, so callers
 * escape that text themselves, as printException does.
 */
package oracle.apps.jtf.regress.qatool.report;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * The HTML report a support diagnostic test writes while it runs. Errors and warnings
 * printed to it decide the outcome of the test: any error fails it, any warning makes it a
 * warning. The error and the suggested actions are collected for the framework.
 */
public class Report {

    /** Setting that holds the address of support notes; the note id is appended. */
    public static final String NOTE_URL_PROPERTY = "qatool.note.url";

    /**
     * The HTML body that getText returns.
     */
    private final StringBuffer mOut = new StringBuffer();
    /**
     * Error messages, one per line and without markup; warnings are not added here.
     */
    private final StringBuffer mErrors = new StringBuffer();
    /**
     * Actions of both errors and warnings, one per line.
     */
    private final StringBuffer mActions = new StringBuffer();
    private final Connection mConnection;
    private final ReportContext mContext;
    /**
     * Number of open sections; never goes below 0.
     */
    private int mSectionDepth;
    private int mErrorCount;
    private int mWarningCount;
    /**
     * True while a table is open, so it can be closed before a new table or at the end of a
     * section.
     */
    private boolean mInTable;

    public Report(Connection connection, ReportContext context) {
        mConnection = connection;
        // A null context is replaced, so getReportContext never returns null.
        mContext = (context == null) ? new ReportContext() : context;
    }

    public Connection getConnection() {
        return mConnection;
    }

    public ReportContext getReportContext() {
        return mContext;
    }

    public String getText() {
        return mOut.toString();
    }

    public String getErrors() {
        return mErrors.toString();
    }

    public String getActions() {
        return mActions.toString();
    }

    public int getErrorCount() {
        return mErrorCount;
    }

    public int getWarningCount() {
        return mWarningCount;
    }

    /**
     * Escapes the four characters that are special in HTML text and double-quoted attributes; null
     * gives an empty string.
     */
    static String escape(String s) {
        if (s == null)
            return "";
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public void beginSection(String name) {
        mSectionDepth++;
        // The heading level follows depth, starting at h2 and capped at h6: depth 1 gives h2, and
        // depth 5 or more gives h6.
        int h = Math.min(mSectionDepth + 1, 6);
        mOut.append("<h").append(h).append('>').append(escape(name)).append("</h").append(h).append(">\n");
        mOut.append("<div class=\"section\">\n");
    }

    public void endSection() {
        if (mInTable)
            closeTable();
        // An endSection without a matching beginSection writes nothing.
        if (mSectionDepth > 0) {
            mSectionDepth--;
            mOut.append("</div>\n");
        }
    }

    public void print(Serializable text) {
        mOut.append(escape(String.valueOf(text)));
    }

    public void println() {
        mOut.append("<br>\n");
    }

    public void println(String line) {
        mOut.append(escape(line)).append("<br>\n");
    }

    /**
     * Prints an error and the action that corrects it; the test fails.
     */
    public void printError(String message, String action) {
        mErrorCount++;
        // The message and action go in as HTML, and the plain lists get the same text.
        mOut.append("<p class=\"error\"><b>Error:</b> ").append(message).append("<br>\n");
        if (action != null)
            mOut.append("<b>Action:</b> ").append(action).append("<br>\n");
        mOut.append("</p>\n");
        mErrors.append(message).append('\n');
        if (action != null)
            mActions.append(action).append('\n');
    }

    /**
     * Prints a warning and the action suggested for it; the test ends with a warning.
     */
    public void printWarning(String message, String action) {
        mWarningCount++;
        // A warning raises only the warning count; its message is not added to the error list.
        mOut.append("<p class=\"warning\"><b>Warning:</b> ").append(message).append("<br>\n");
        if (action != null) {
            mOut.append("<b>Action:</b> ").append(action).append("<br>\n");
            mActions.append(action).append('\n');
        }
        mOut.append("</p>\n");
    }

    public void printNotice(String message) {
        mOut.append("<p class=\"notice\">").append(escape(message)).append("</p>\n");
    }

    /**
     * Prints an exception with its stack trace as an error.
     */
    public void printException(Exception e, String where) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        // The exception text and where are escaped here because printError inserts its message as
        // given. The stack trace follows in a preformatted block.
        printError(escape(e.toString()) + (where == null ? "" : escape(where)), null);
        mOut.append("<pre>").append(escape(sw.toString())).append("</pre>\n");
    }

    /**
     * A link to the support note noteId showing text; plain text when no note address is set.
     */
    public Object formatNoteLink(String text, String noteId) throws SQLException {
        // The note address is the setting's value with noteId appended.
        String base = System.getProperty(NOTE_URL_PROPERTY);
        if (base == null || base.length() == 0)
            return escape(text) + " (Note " + escape(noteId) + ")";
        return "<a href=\"" + escape(base + noteId) + "\" target=\"_blank\">" + escape(text) + "</a>";
    }

    public void printNoteLink(String before, String noteId, String after) {
        try {
            // before and after are escaped; the link text is "Note " followed by the id.
            mOut.append(escape(before)).append(' ').append(formatNoteLink("Note " + noteId, noteId))
                .append(' ').append(escape(after)).append("<br>\n");
        } catch (SQLException e) {
            printException(e, " in printNoteLink");
        }
    }

    /**
     * Shows the SQL statement a section was built from.
     */
    public void printSqlLink(String sql) {
        mOut.append("<pre class=\"sql\">").append(escape(sql)).append("</pre>\n");
    }

    public void printTableHeader(String title, String[] headers) throws SQLException {
        // Tables do not nest: an open table is closed first.
        if (mInTable)
            closeTable();
        mInTable = true;
        mOut.append("<table border=\"1\" cellspacing=\"0\" cellpadding=\"2\">\n");
        if (title != null)
            mOut.append("<caption>").append(escape(title)).append("</caption>\n");
        mOut.append("<tr>");
        for (int i = 0; headers != null && i < headers.length; i++)
            mOut.append("<th>").append(escape(headers[i])).append("</th>");
        mOut.append("</tr>\n");
    }

    public void printTableRow(String[] data) throws SQLException {
        mOut.append("<tr>");
        for (int i = 0; data != null && i < data.length; i++)
            mOut.append("<td>").append(data[i] == null ? "&nbsp;" : escape(data[i])).append("</td>");
        mOut.append("</tr>\n");
    }

    /**
     * The argument is not used; the open table, if any, is closed.
     */
    public void printTableClose(Object table) throws SQLException {
        closeTable();
    }

    /**
     * Does nothing when no table is open, so closing twice writes only one closing tag.
     */
    private void closeTable() {
        if (mInTable) {
            mOut.append("</table>\n");
            mInTable = false;
        }
    }
}
