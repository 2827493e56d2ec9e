// Stand-in for the outside class oracle.xml.sql.query.OracleXMLQuery: runs a query over JDBC and gives the rows as XML.
package oracle.xml.sql.query;

import java.io.IOException;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.sql.OracleXMLSQLException;
import org.w3c.dom.Element;

/** The rows come out as ROWSET / ROW num="n" / one element per column named after it; SQL nulls are left out. */
public class OracleXMLQuery {
    private final Connection connection;
    private final String sql;
    private String encoding = "UTF-8";
    private Statement statement;

    public OracleXMLQuery(Connection connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public XMLDocument getXMLDOM() {
        try {
            statement = connection.createStatement();
            ResultSet rs = statement.executeQuery(sql);
            try {
                XMLDocument doc = new XMLDocument();
                doc.setEncoding(encoding);
                Element rowset = doc.createElement("ROWSET");
                doc.appendChild(rowset);
                ResultSetMetaData md = rs.getMetaData();
                int cols = md.getColumnCount();
                for (int n = 1; rs.next(); n++) {
                    Element row = doc.createElement("ROW");
                    row.setAttribute("num", String.valueOf(n));
                    for (int c = 1; c <= cols; c++) {
                        // Every column is read with getString, so an object or collection column
                        // comes out as one text element, unlike the library, which maps such
                        // columns to nested sub-elements.
                        String v = rs.getString(c);
                        if (v != null) {
                            Element col = doc.createElement(md.getColumnLabel(c).toUpperCase());
                            col.appendChild(doc.createTextNode(v));
                            row.appendChild(col);
                        }
                    }
                    rowset.appendChild(row);
                }
                return doc;
            } finally {
                rs.close();
            }
        } catch (SQLException e) {
            throw new OracleXMLSQLException("Query failed: " + e.getMessage(), e);
        }
    }

    public String getXMLString() {
        StringWriter w = new StringWriter();
        try {
            getXMLDOM().print(w);
        } catch (IOException e) {
            throw new OracleXMLSQLException("Cannot print the rows: " + e.getMessage(), e);
        }
        return w.toString();
    }

    public void close() {
        try {
            if (statement != null) {
                statement.close();
            }
        } catch (SQLException e) {
            throw new OracleXMLSQLException("Cannot close the query: " + e.getMessage(), e);
        }
    }
}
