/*
 * Turns a query into XML report data. processData rewrites named binds to JDBC placeholders, binds
 * each from the parameter table, and streams every row as a ROW element whose children are named
 * after the column labels. Connection, SQL and output must be set before processData; the
 * parameters default to an empty table. The connection and the output stream belong to the caller:
 * the stream is only flushed, and the connection is not closed here.
 */
package oracle.apps.xdo.dataengine;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.java.util.collections.Hashtable;

import oracle.apps.xdo.XDOException;

/**
 * Runs a query and writes its rows as XML data for report templates:
 * &lt;ROWSET&gt;&lt;ROW&gt;&lt;COLUMN&gt;value&lt;/COLUMN&gt;...&lt;/ROW&gt;...&lt;/ROWSET&gt;. Named binds
 * (:name) of the query take the parameter of that name.
 */
public class DataProcessor {

    /**
     * The first alternative matches quoted string literals, doubled quotes included, so ':x'
     * inside a literal is consumed whole with group 1 null and left untouched; only the second
     * alternative captures a bind name.
     */
    private static final Pattern BIND = Pattern.compile("'(?:[^']|'')*'|:([A-Za-z_][A-Za-z0-9_]*)");

    private Connection mConnection;
    private String mSql;
    /**
     * Keys are bind names without the colon, so :DEPT reads key "DEPT"; the lookup is a plain get
     * and is case sensitive.
     */
    private Hashtable mParameters = new Hashtable();
    private OutputStream mOut;

    public DataProcessor() {
    }

    public void setConnection(Connection conn) {
        mConnection = conn;
    }

    public void setSql(String sql) {
        mSql = sql;
    }

    public void setParameters(Hashtable parameters) {
        mParameters = (parameters == null) ? new Hashtable() : parameters;
    }

    public void setOutput(OutputStream out) {
        mOut = out;
    }

    /**
     * Only <, > and & are escaped, which covers element text; values are never placed in
     * attributes.
     */
    private static String escape(String s) {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '<')
                sb.append("&lt;");
            else if (c == '>')
                sb.append("&gt;");
            else if (c == '&')
                sb.append("&amp;");
            else
                sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Builds a legal element name from a column label. A first char that is not a letter or
     * underscore gets a "_" prefix, and any char other than letters, digits, _, - and . becomes
     * "_"; for example, "1ST AMT" becomes "_1ST_AMT".
     */
    private static String elementName(String label) {
        StringBuffer sb = new StringBuffer(label.length() + 1);
        if (label.length() == 0 || !(Character.isLetter(label.charAt(0)) || label.charAt(0) == '_'))
            sb.append('_');
        for (int i = 0; i < label.length(); i++) {
            char c = label.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.')
                sb.append(c);
            else
                sb.append('_');
        }
        return sb.toString();
    }

    public void processData() throws XDOException {
        List names = new ArrayList();
        Matcher m = BIND.matcher(mSql);
        StringBuffer sql = new StringBuffer();
        // Each named bind becomes "?" and its name is recorded in order, so a bind used twice, as
        // in ":d or :d", is bound at positions 1 and 2.
        while (m.find()) {
            if (m.group(1) == null)
                continue;
            names.add(m.group(1));
            m.appendReplacement(sql, "?");
        }
        m.appendTail(sql);
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = mConnection.prepareStatement(sql.toString());
            for (int i = 0; i < names.size(); i++)
                ps.setObject(i + 1, mParameters.get(names.get(i)));
            rs = ps.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            int n = md.getColumnCount();
            // The writer is flushed but not closed, so the caller's stream stays open; the XML
            // declaration's UTF-8 matches this writer.
            Writer w = new OutputStreamWriter(mOut, "UTF-8");
            w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ROWSET>\n");
            while (rs.next()) {
                w.write("<ROW>");
                for (int i = 1; i <= n; i++) {
                    // Labels are upper-cased before they are sanitised, so "amt" becomes element
                    // AMT; two columns with the same label give repeated elements within a ROW.
                    String col = elementName(md.getColumnLabel(i).toUpperCase());
                    String v = rs.getString(i);
                    // A SQL null is written as an empty element such as <AMT/>.
                    if (v == null)
                        w.write("<" + col + "/>");
                    else
                        w.write("<" + col + ">" + escape(v) + "</" + col + ">");
                }
                w.write("</ROW>\n");
            }
            w.write("</ROWSET>\n");
            w.flush();
        } catch (Exception e) {
            // Any failure, SQL or I/O, becomes XDOException with its cause; part of the XML may
            // already be on the stream.
            throw new XDOException("Cannot produce the report data: " + e.getMessage(), e);
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            } catch (java.sql.SQLException e) {
            }
        }
    }
}
