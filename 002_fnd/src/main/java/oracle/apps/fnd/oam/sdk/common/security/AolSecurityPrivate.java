/*
 * Wraps one Security instance, shared by all calls on this object, and turns its null results into
 * fixed failure texts. Both encrypt overloads, which differ only in argument order, pass through
 * encryptResult. decrypt maps null itself, and hash returns the Security result unchanged, null
 * included.
 */
package oracle.apps.fnd.oam.sdk.common.security;

import oracle.apps.fnd.security.Security;

/**
 * The encryption and hashing behind AolSecurity, done by the applications' own
 * oracle.apps.fnd.security.Security. Failures come back as texts starting with
 * "ZG_ENCRYPT_FAILED" or "DECRYPT_FAILED", which AolSecurity checks for.
 */
class AolSecurityPrivate
{
    private final Security mSecurity = new Security();

    AolSecurityPrivate()
    {
    }

    /**
     * Encrypts value under key; values longer than maxLength characters fail.
     */
    String encrypt(String key, String value, int maxLength)
    {
        return encryptResult(mSecurity.encrypt(key, value, maxLength));
    }

    /**
     * Encrypts value under key; values longer than maxLength characters fail.
     */
    String encrypt(String key, int maxLength, String value)
    {
        return encryptResult(mSecurity.encrypt(key, maxLength, value));
    }

    /**
     * Decrypts value under key; with validate set, a result that a wrong key gives counts as a
     * failure.
     */
    String decrypt(String key, String value, boolean validate)
    {
        String ret = mSecurity.decrypt(key, value, validate);
        return (ret == null) ? "DECRYPT_FAILED" : ret;
    }

    String hash(String value)
    {
        return mSecurity.hash(value);
    }

    private static String encryptResult(String encrypted)
    {
        // A non-null result is passed back untouched.
        return (encrypted == null) ? "ZG_ENCRYPT_FAILED" : encrypted;
    }
}
