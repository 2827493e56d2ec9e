// Stand-in for the outside class oracle.security.digsig.Verifier: checks a signature over data, through its provider's engine.
package oracle.security.digsig;

import java.io.IOException;
import java.sql.SQLException;

public class Verifier {
    private final VerifierSPI engine;

    public Verifier(VerifierSPI engine) {
        this.engine = engine;
    }

    public void start() throws SQLException, IOException, DigitalSignatureException {
        engine.engineStart();
    }

    public void update(byte[] b) throws SQLException, IOException, DigitalSignatureException {
        engine.engineUpdate(b, 0, b.length);
    }

    public void updateSignature(String sig) throws SQLException, IOException, DigitalSignatureException {
        engine.engineUpdateSignature(sig, 0, sig.length());
    }

    /** True when the signature is good. */
    public boolean finish() throws SQLException, IOException, DigitalSignatureException {
        return engine.engineFinish();
    }

    public SignatureProperties getSignatureProperties() throws SQLException, IOException, DigitalSignatureException {
        return engine.engineGetSignatureProperties();
    }
}
