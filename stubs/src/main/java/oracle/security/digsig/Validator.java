// Stand-in for the outside class oracle.security.digsig.Validator: checks that a certificate is valid at a date, through its provider's engine.
package oracle.security.digsig;

import java.util.Date;

public class Validator {
    private final ValidatorSPI engine;

    public Validator(ValidatorSPI engine) {
        this.engine = engine;
    }

    public int validateCert(String certificate, Date date) throws DigitalSignatureException {
        return engine.engineValidateCert(certificate, date);
    }
}
