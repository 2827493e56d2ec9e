// Stand-in for the outside class oracle.xml.sql.query.OracleXMLQuery: only the members this project uses; plain bodies.
package oracle.xml.sql.query;

import java.sql.Connection;

public class OracleXMLQuery {
    public OracleXMLQuery() {
    }

    public OracleXMLQuery(Connection connection, String sql) {
    }

    public void close() {
    }

    public String getXMLString() {
        return null;
    }

    public void setEncoding(String string) {
    }
}
