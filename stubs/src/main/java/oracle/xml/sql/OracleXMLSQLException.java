// Stand-in for the outside class oracle.xml.sql.OracleXMLSQLException: a failure while turning query rows into XML.
package oracle.xml.sql;

public class OracleXMLSQLException extends RuntimeException {
    public OracleXMLSQLException(String message, Throwable cause) {
        super(message, cause);
    }
}
