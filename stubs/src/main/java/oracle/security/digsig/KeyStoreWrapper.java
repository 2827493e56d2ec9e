// Stand-in for the outside class oracle.security.digsig.KeyStoreWrapper: only the members this project uses; plain bodies.
package oracle.security.digsig;

import oracle.apps.fnd.wf.DigitalSignature.SPI.WFKeystoreProvider;

public class KeyStoreWrapper {
    public KeyStoreWrapper() {
    }

    public KeyStoreWrapper(String dbcFileName, char[] storepass, WFKeystoreProvider wfKeystoreProvider, String string) throws DigitalSignatureException {
    }
}
