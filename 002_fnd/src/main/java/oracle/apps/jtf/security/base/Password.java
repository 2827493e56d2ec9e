/*
 * Keeps a password in a char array that clear overwrites with zero characters; getChars hands out
 * copies and toString hides the content.
 */
package oracle.apps.jtf.security.base;

/**
 * A password held as characters, so that it can be cleared after use.
 */
public class Password {

    private char[] mChars;

    public Password() {
        mChars = new char[0];
    }

    public Password(String password) {
        mChars = (password == null) ? new char[0] : password.toCharArray();
    }

    public char[] getChars() {
        // A clone is returned, so callers cannot change the stored array.
        return (char[]) mChars.clone();
    }

    String asString() {
        return new String(mChars);
    }

    /**
     * Overwrites the characters.
     */
    public void clear() {
        java.util.Arrays.fill(mChars, '\0');
    }

    public String toString() {
        return "********";
    }
}
