// Stand-in for the outside class oracle.security.digsig.BrowserSignRequest: only the members this project uses; plain bodies.
package oracle.security.digsig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Properties;
import oracle.apps.fnd.wf.DigitalSignature.DigSigError;

public class BrowserSignRequest {
    public BrowserSignRequest() {
    }

    public void finish() throws DigitalSignatureException, SQLException, IOException, DigSigError {
    }

    public Object getBrowserSignRequestOAF(Properties prop, Object object, Properties bsr_props, Object conn) throws DigitalSignatureException, SQLException, IOException, DigSigError {
        return null;
    }

    public String getSignature() throws SQLException, IOException, DigitalSignatureException, DigSigError {
        return null;
    }

    public int setBrowserSignResponse(String browserSignature, String browserResponse, Properties prop) throws SQLException, IOException, DigitalSignatureException, DigSigError {
        return 0;
    }

    public void start(String string, String flow) throws DigitalSignatureException, SQLException, IOException, DigSigError {
    }

    public void update(byte[] bytes) throws UnsupportedEncodingException, DigitalSignatureException, SQLException, IOException, DigSigError {
    }
}
