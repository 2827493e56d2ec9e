// Stand-in for the outside class oracle.security.digsig.DigitalSignatureManager: makes verifiers, validators and browser sign requests from the provider classes named in its configuration ("oracle.security.digsig.<kind>.provider.<FORMAT>").
package oracle.security.digsig;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Properties;

public class DigitalSignatureManager {
    /** Signature formats. */
    public static final int FORMAT_DEFAULT = -1;
    public static final int FORMAT_PKCS7 = 2;

    private final KeyStoreWrapper keyStore;
    private final CertificateMapper mapper;
    private final Properties config;

    public DigitalSignatureManager(KeyStoreWrapper keyStore, CertificateMapper mapper, Properties config) throws DigitalSignatureException {
        this.keyStore = keyStore;
        this.mapper = mapper;
        this.config = config != null ? config : new Properties();
    }

    private static String formatName(int format) {
        return format == FORMAT_PKCS7 ? "PKCS7" : "EXTERNAL";
    }

    private Object provider(String kind, String name) throws DigitalSignatureException {
        String key = "oracle.security.digsig." + kind + ".provider." + name;
        Object p = config.get(key);
        if (p == null)
            throw new DigitalSignatureException("no provider configured: " + key);
        if (!(p instanceof String))
            return p;
        try {
            return Class.forName((String) p).newInstance();
        } catch (Exception e) {
            throw new DigitalSignatureException("cannot make provider " + p, e);
        }
    }

    public Verifier getVerifier(int format) throws DigitalSignatureException {
        VerifierSPI spi = (VerifierSPI) provider("verifier", formatName(format));
        spi.init(keyStore, mapper, config);
        return new Verifier(spi);
    }

    public BrowserSignRequest getBrowserSignRequest(int format) throws DigitalSignatureException {
        BrowserSignRequestSPI spi = (BrowserSignRequestSPI) provider("browsersignrequest", formatName(format));
        spi.init(mapper, config);
        return new BrowserSignRequest(spi);
    }

    /** The validator of the configured mode (oracle.security.digsig.validator.mode.default, upper-cased). */
    public Validator getValidator(ValidatorStore store) throws SQLException, IOException, DigitalSignatureException,
        ClassNotFoundException, InstantiationException, IllegalAccessException {
        String mode = config.getProperty("oracle.security.digsig.validator.mode.default", "external").toUpperCase();
        ValidatorSPI spi = (ValidatorSPI) provider("validator", mode);
        spi.init(keyStore, mapper, store, config);
        return new Validator(spi);
    }

    /** The configuration itself; changes to it are seen by providers made later. */
    public Properties getConfiguration() throws SQLException, IOException, DigitalSignatureException,
        ClassNotFoundException, InstantiationException, IllegalAccessException {
        return config;
    }
}
