// Stand-in for the outside class oracle.security.digsig.DigitalSignatureManager: only the members this project uses; plain bodies.
package oracle.security.digsig;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Properties;

public class DigitalSignatureManager {
    public DigitalSignatureManager() {
    }

    public DigitalSignatureManager(KeyStoreWrapper ksw, CertificateMapper certmapper, Properties prop) throws DigitalSignatureException {
    }

    public BrowserSignRequest getBrowserSignRequest(int index) throws DigitalSignatureException {
        return null;
    }

    public Object getConfiguration() throws SQLException, IOException, DigitalSignatureException, ClassNotFoundException, InstantiationException, IllegalAccessException {
        return null;
    }

    public Object getValidator(ValidatorStore store) throws SQLException, IOException, DigitalSignatureException, ClassNotFoundException, InstantiationException, IllegalAccessException {
        return null;
    }

    public Verifier getVerifier(int index) throws DigitalSignatureException {
        return null;
    }
}
