// Stand-in for the outside class oracle.security.digsig.Verifier: only the members this project uses; plain bodies.
package oracle.security.digsig;

import java.io.IOException;
import java.sql.SQLException;

public class Verifier {
    public Verifier() {
    }

    public boolean finish() throws SQLException, IOException, DigitalSignatureException {
        return false;
    }

    public Object getSignatureProperties() throws SQLException, IOException, DigitalSignatureException {
        return null;
    }

    public void start() throws SQLException, IOException, DigitalSignatureException {
    }

    public void update(byte[] bytes) throws SQLException, IOException, DigitalSignatureException {
    }

    public void updateSignature(String signature) throws SQLException, IOException, DigitalSignatureException {
    }
}
