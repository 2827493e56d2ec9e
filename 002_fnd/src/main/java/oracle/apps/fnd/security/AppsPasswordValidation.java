/*
 * Checks a candidate password against a username with a fixed series of rules and records which
 * rule failed. validate returns false at the first failure and stores a message name, which
 * getErrorStackMessageName reports under application FND. The two calls share that field, so the
 * getter is read after validate. A successful call leaves the field as it was.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

public class AppsPasswordValidation implements PasswordValidation {

    public static final String RCS_ID = "$Header: AppsPasswordValidation.java 120.0 2005/05/07 11:00:05 appbuild ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.security");

    /**
     * Null until the first failed validate call.
     */
    private String m_errorStackMessageName = null;

    public AppsPasswordValidation () {
    }

    public String getErrorStackApplicationName () {
        return "FND";
    }

    public String getErrorStackMessageName () {
        return m_errorStackMessageName;
    }

    /**
     * Rules run in order: non-empty inputs, a letter and a digit, no username inside, no adjacent
     * repeats. For user scott, password scott12 fails the username rule and a1bb2 fails the repeat
     * rule.
     */
    public boolean validate (String username, String password) {

        // Make sure the password and username are not empty.
        if (password == null || password.length() == 0 || username == null || username.length() == 0) {
            m_errorStackMessageName = "PASSWORD-INVALID";
            return false;
        }

        // Validate letters and numbers
        if (!validateLettersAndDigits(password)) {
            m_errorStackMessageName = "PASSWORD-INVALID-LETTER-NUMBER";
            return false;
        }

        // Make sure the password does not contain the username as a substring.
        if (!validateNoUsername(username, password)) {
            m_errorStackMessageName = "PASSWORD-INVALID-USERNAME";
            return false;
        }

        // Make sure no character immediately follows itself
        if (!validateNoRepeats(password)) {
            m_errorStackMessageName = "PASSWORD-INVALID-REPEATS";
            return false;
        }

        return true;
    }

    /**
     * Return true if there is at least one digit and at least one letter in the password
     */
    private boolean validateLettersAndDigits(String password) {

        boolean containsLetter = false;
        boolean containsDigit = false;

        for (int i=0; i<password.length(); i++) {
            // Character.isLetter and isDigit accept any Unicode letter or digit, not only ASCII
            // ones.
            if (Character.isLetter( password.charAt(i) ) ) {
                containsLetter = true;
            }
            if (Character.isDigit( password.charAt(i) ) ) {
                containsDigit = true;
            }
        }

        return containsLetter && containsDigit;
    }

    /**
     * Return true if the password does not contain the username as a substring.
     */
    private boolean validateNoUsername(String username, String password) {
        // Both sides are upper-cased, so user Scott is found in password 1SCOTTx.
        return password.toUpperCase().indexOf( username.toUpperCase() ) == -1;
    }

    /**
     * Return true if no character immediately follows the same character.
     */
    private boolean validateNoRepeats(String password) {

        // Compares exact characters, so aA passes while aa fails; a one-character password always
        // passes.
        for (int i=1; i<password.length(); i++) {
            if ( password.charAt(i) == password.charAt(i-1) ) {
                return false;
            }
        }

        return true;
    }
}
