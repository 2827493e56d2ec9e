// Stand-in for the outside class oracle.security.digsig.BrowserSignRequest: asks a browser to sign data, through its provider's engine.
package oracle.security.digsig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Properties;

public class BrowserSignRequest {
    private final BrowserSignRequestSPI engine;

    public BrowserSignRequest(BrowserSignRequestSPI engine) {
        this.engine = engine;
    }

    public void start(String user, String returnURL) throws DigitalSignatureException, SQLException, IOException {
        engine.engineStart(user, returnURL);
    }

    public void update(byte[] b) throws UnsupportedEncodingException, DigitalSignatureException, SQLException, IOException {
        engine.engineUpdate(b, 0, b.length);
    }

    public void finish() throws DigitalSignatureException, SQLException, IOException {
        engine.engineFinish();
    }

    /** The request as a page part; info and page context come from the caller. */
    public Object getBrowserSignRequestOAF(Properties attributes, Properties info, Properties userAttributes, Object pageContext)
        throws DigitalSignatureException, SQLException, IOException {
        return engine.engineGetBrowserSignRequestOAF(attributes, info, userAttributes, pageContext);
    }

    public int setBrowserSignResponse(String signature, String response, Properties attributes) throws SQLException, IOException, DigitalSignatureException {
        return engine.engineSetBrowserSignResponse(signature, response, attributes);
    }

    public String getSignature() throws SQLException, IOException, DigitalSignatureException {
        return engine.engineGetSignature();
    }
}
