// Stand-in for the outside class oracle.security.digsig.BrowserSignRequest: only the members this project uses; plain bodies.
package oracle.security.digsig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Properties;

public class BrowserSignRequest {
    public BrowserSignRequest() {
    }

    public void finish() throws DigitalSignatureException, SQLException, IOException {
    }

    public Object getBrowserSignRequestOAF(Properties prop, Object object, Properties bsr_props, Object conn) throws DigitalSignatureException, SQLException, IOException {
        return null;
    }

    public String getSignature() throws SQLException, IOException, DigitalSignatureException {
        return null;
    }

    public int setBrowserSignResponse(String browserSignature, String browserResponse, Properties prop) throws SQLException, IOException, DigitalSignatureException {
        return 0;
    }

    public void start(String string, String flow) throws DigitalSignatureException, SQLException, IOException {
    }

    public void update(byte[] bytes) throws UnsupportedEncodingException, DigitalSignatureException, SQLException, IOException {
    }
}
