// Stand-in for the outside class oracle.security.digsig.ValidatorSPI: the engine a Validator hands its work to; providers override the engine methods.
package oracle.security.digsig;

import java.util.Date;
import java.util.Properties;

public class ValidatorSPI {
    public ValidatorSPI() {
    }

    public void init(KeyStoreWrapper keyStore, CertificateMapper mapper, ValidatorStore store, Properties config) throws DigitalSignatureException {
    }

    /** 0 when the certificate is valid at the date; other codes tell why not. */
    public int engineValidateCert(String certificate, Date date) throws DigitalSignatureException {
        throw new DigitalSignatureException(getClass().getName() + " cannot validate");
    }

    public int engineGetValidationMode() {
        return 0;
    }

    public ValidatorProperties engineGetValidatorProperties() {
        return new ValidatorProperties();
    }
}
