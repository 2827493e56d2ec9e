// Stand-in for the outside class oracle.security.digsig.KeyStoreWrapper: a key store of the given type from the given provider, opened with a name and password (java.security.KeyStore).
package oracle.security.digsig;

import java.security.KeyStore;
import java.security.Provider;

public class KeyStoreWrapper {
    private final String name;
    private final char[] password;
    private final Provider provider;
    private final String type;

    public KeyStoreWrapper(String name, char[] password, Provider provider, String type) throws DigitalSignatureException {
        if (type == null)
            throw new DigitalSignatureException("no key store type");
        this.name = name;
        this.password = password;
        this.provider = provider;
        this.type = type;
    }

    public String getName() {
        return name;
    }
}
