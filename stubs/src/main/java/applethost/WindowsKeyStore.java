// Stand-in for the Windows personal certificate store that the browser's Java offers applets on
// Windows (key store type "Windows-MY"), which is not here: the store is the PKCS12 file named by
// -Dwindows.my.file (password -Dwindows.my.password, also used for its keys), or empty.
package applethost;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;

public class WindowsKeyStore extends Provider {
    public WindowsKeyStore() {
        super("AppletHostWindowsMY", 1.0, "the Windows-MY key store on a PKCS12 file");
        put("KeyStore.Windows-MY", My.class.getName());
    }

    public static class My extends KeyStoreSpi {
        private final KeyStore store;
        private char[] password;

        public My() throws Exception {
            store = KeyStore.getInstance("PKCS12");
        }

        public void engineLoad(InputStream ignored, char[] ignoredToo) throws IOException {
            String file = System.getProperty("windows.my.file");
            password = System.getProperty("windows.my.password", "").toCharArray();
            InputStream in = file == null ? null : new FileInputStream(file);
            try {
                store.load(in, password);
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException(file + ": " + e);
            } finally {
                if (in != null)
                    in.close();
            }
        }

        public Key engineGetKey(String alias, char[] pw) {
            try {
                // The password passed in is used, or the windows.my.password one when it is null,
                // so a wrong one gives null; the Windows store ignores this argument because
                // Windows guards the keys.
                return store.getKey(alias, pw != null ? pw : password);
            } catch (java.security.GeneralSecurityException e) {
                return null;
            }
        }

        /** The chain as an X509Certificate array, as the Windows store gives it (applets cast it). */
        public Certificate[] engineGetCertificateChain(String alias) {
            try {
                Certificate[] chain = store.getCertificateChain(alias);
                return chain == null ? null : Arrays.copyOf(chain, chain.length, X509Certificate[].class);
            } catch (java.security.KeyStoreException e) {
                return null;
            }
        }

        public Certificate engineGetCertificate(String alias) {
            try {
                return store.getCertificate(alias);
            } catch (java.security.KeyStoreException e) {
                return null;
            }
        }

        public Date engineGetCreationDate(String alias) {
            try {
                return store.getCreationDate(alias);
            } catch (java.security.KeyStoreException e) {
                return null;
            }
        }

        public void engineSetKeyEntry(String alias, Key key, char[] pw, Certificate[] chain) throws java.security.KeyStoreException {
            // Entries set here stay only in this in-memory PKCS12 copy and are lost with it, since
            // the file is never written; the Windows store takes them in at once.
            store.setKeyEntry(alias, key, pw != null ? pw : password, chain);
        }

        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws java.security.KeyStoreException {
            store.setKeyEntry(alias, key, chain);
        }

        public void engineSetCertificateEntry(String alias, Certificate cert) throws java.security.KeyStoreException {
            store.setCertificateEntry(alias, cert);
        }

        public void engineDeleteEntry(String alias) throws java.security.KeyStoreException {
            store.deleteEntry(alias);
        }

        public Enumeration engineAliases() {
            try {
                return store.aliases();
            } catch (java.security.KeyStoreException e) {
                return java.util.Collections.enumeration(java.util.Collections.emptyList());
            }
        }

        public boolean engineContainsAlias(String alias) {
            return engineGetCertificate(alias) != null;
        }

        public int engineSize() {
            try {
                return store.size();
            } catch (java.security.KeyStoreException e) {
                return 0;
            }
        }

        public boolean engineIsKeyEntry(String alias) {
            try {
                return store.isKeyEntry(alias);
            } catch (java.security.KeyStoreException e) {
                return false;
            }
        }

        public boolean engineIsCertificateEntry(String alias) {
            try {
                return store.isCertificateEntry(alias);
            } catch (java.security.KeyStoreException e) {
                return false;
            }
        }

        public String engineGetCertificateAlias(Certificate cert) {
            try {
                return store.getCertificateAlias(cert);
            } catch (java.security.KeyStoreException e) {
                return null;
            }
        }

        public void engineStore(OutputStream out, char[] pw) throws IOException {
            throw new IOException("the Windows-MY store is not written");
        }
    }
}
