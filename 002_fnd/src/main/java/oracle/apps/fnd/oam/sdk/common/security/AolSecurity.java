/*
 * Wraps AolSecurityPrivate for encryption, decryption and hashing, creating a new
 * AolSecurityPrivate on each call. Each encrypt overload that does work stores its result in
 * m_cachedEncryptedString and refuses to encrypt a value equal to that stored result. The
 * two-argument encrypt and encryptAolUser go through the (String, int, String) overload with a
 * length of 100. Failure strings from AolSecurityPrivate are turned into null by the first encrypt
 * overload and by public decrypt. decryptAolUser swallows exceptions and returns an empty string
 * instead.
 */
package oracle.apps.fnd.oam.sdk.common.security;

public class AolSecurity {

    public static final String RCS_ID = "$Header: AolSecurity.java 120.0 2005/05/07 10:29:24 buildsys noship $";

    private final int DEFAULTLEN = 100;

    /* Last encrypted result, used to refuse encrypting it a second time */
    private String m_cachedEncryptedString = null;

    public String encrypt(String p1, String p2, int p3) {
        String ret = null;
        AolSecurityPrivate asp = null;

        if (p1 == null || p2 == null) {
            ret = "ZG_ENCRYPT_FAILED_BADINPUT";
            return ret;
        }

        // The guard compares the second argument, not the first, with the stored result, and it
        // needs an exact string match. The state belongs to this instance only.
        if (m_cachedEncryptedString != null) {
            if (m_cachedEncryptedString.compareTo(p2) == 0) {
                ret = "ZG_ENCRYPT_FAILED_DOUBLE_ENC";
                return ret;
            }
        }

        asp = new AolSecurityPrivate();
        ret = asp.encrypt(p1, p2, p3);

        String failPrefix = "ZG_ENCRYPT_FAILED";
        // A failure such as one starting with ZG_ENCRYPT_FAILED becomes null. The length check
        // keeps substring from throwing on results shorter than the prefix.
        if (ret != null && ret.length() >= failPrefix.length() && ret.substring(0, failPrefix.length()).equals(failPrefix)) {
            ret = null;
        }

        // A null result is stored as well, which turns the double-encryption guard off until the
        // next success.
        m_cachedEncryptedString = ret;
        return ret;
    }

    public String encrypt(String p1, int p2, String p3) {
        AolSecurityPrivate asp = null;

        if (p1 == null || p3 == null) {
            return "ZG_ENCRYPT_FAILED_BADINPUT";
        }

        if (m_cachedEncryptedString != null) {
            if (m_cachedEncryptedString.compareTo(p3) == 0) {
                return "ZG_ENCRYPT_FAILED_DOUBLE_ENC";
            }
        }

        asp = new AolSecurityPrivate();
        String returnValue = asp.encrypt(p1, p2, p3);
        // This overload, unlike the one above, stores and returns a failure string from
        // AolSecurityPrivate unchanged.
        m_cachedEncryptedString = returnValue;
        return m_cachedEncryptedString;
    }

    /*
     * Encrypts using the default length (DEFAULTLEN).
     */
    public String encrypt(String p1, String p2) {
        return encrypt(p1, DEFAULTLEN, p2);
    }

    String encryptAolUser(String p1, String p2) {
        return encrypt(p1, DEFAULTLEN, p2);
    }

    public String decrypt(String p1, String p2) {
        String result;
        String ret = null;
        result = decrypt(p1, p2, false);
        ret = result;
        String failPrefix = "DECRYPT_FAILED";
        // A result that starts with DECRYPT_FAILED is returned as null. Any other result,
        // including null, passes through unchanged.
        if (ret != null && ret.length() >= failPrefix.length() && ret.substring(0, failPrefix.length()).equals(failPrefix))
            ret = null;
        return ret;
    }

    String decryptAolUser(String p1, String p2) {
        String result;
        // Any exception from decrypt leaves the empty string as the result rather than null.
        // Failure strings are not filtered here.
        String ret = "";
        try {
            result = decrypt(p1, p2, true);
            ret = result;
        } catch (Exception ioexception) {
        }
        return ret;
    }

    String decrypt(String p1, String p2, boolean p3) {
        String ret = null;
        AolSecurityPrivate asp = new AolSecurityPrivate();
        ret = asp.decrypt(p1, p2, p3);
        return ret;
    }

    public String hash(String value) {
        AolSecurityPrivate asp = new AolSecurityPrivate();
        return asp.hash(value);
    }

    public String compareHash(String p1, String p2) {
        AolSecurityPrivate asp = new AolSecurityPrivate();
        // Returns the string "T" only when the hash of p1 equals p2 exactly, and "F" otherwise.
        String hashed = asp.hash(p1);
        if (hashed.equals(p2))
            return "T";
        else
            return "F";
    }
}
