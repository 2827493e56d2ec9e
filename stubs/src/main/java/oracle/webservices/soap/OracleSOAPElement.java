// Stand-in for the outside class oracle.webservices.soap.OracleSOAPElement: only the members this project uses; plain bodies.
package oracle.webservices.soap;

import java.io.IOException;
import java.sql.SQLException;
import javax.activation.DataHandler;
import javax.xml.soap.SOAPException;

public class OracleSOAPElement {
    public OracleSOAPElement() {
    }

    /**
     * Empty in this stub; the library sets the element's content.
     */
    public void setDataHandler(DataHandler dhAttachment) throws IOException, SQLException, SOAPException {
    }
}
