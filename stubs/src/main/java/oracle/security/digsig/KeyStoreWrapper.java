// Stand-in for the outside class oracle.security.digsig.KeyStoreWrapper: only the members this project uses; plain bodies.
package oracle.security.digsig;


public class KeyStoreWrapper {
    public KeyStoreWrapper() {
    }

    public KeyStoreWrapper(String dbcFileName, char[] storepass, Object wfKeystoreProvider, String string) throws DigitalSignatureException {
    }
}
