/*
 * Tracks which access-key letters in one window are taken and by which owner object, folding case
 * so that 'a' and 'A' share one entry.
 */
package oracle.apps.fnd.ui;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

public class WindowAccessKeys {

    public static final String RCS_ID="$Header: WindowAccessKeys.java 120.0 2005/05/07 11:14:25 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    private Hashtable m_keysUsedBy = new Hashtable(30);
    private LWWindow  m_win;

    public WindowAccessKeys(LWWindow oWin) {
        m_win = oWin;
    }
    public LWWindow getWindow() {
        return m_win;
    }
    /**
     * Characters from U+3000 upward are refused even when they are letters.
     */
    public static boolean isValidKey(char c) {
        if (c >= '\u3000') {
            return false;
        } else {
            return Character.isLetter( c );
        }
    }
    public Object getKeyUsed(char c) {
        Character key = new Character(Character.toUpperCase(c));
        return m_keysUsedBy.get(key);
    }
    /**
     * Hashtable rejects null values, so o must not be null.
     */
    public void setKeyUsed(char c, Object o) {
        Character key = new Character(Character.toUpperCase(c));
        m_keysUsedBy.put(key, o);
    }
    public void releaseKey(char c) {
        m_keysUsedBy.remove(new Character(Character.toUpperCase(c)));
    }
    /**
     * Scans 'A' to 'Z' and claims the first letter that is free or already held by o. A free
     * letter earlier than o's own key is taken first, which gives o a second key. Returns char 0
     * when all 26 letters belong to other owners.
     */
    public char getAvailableKey(Object o) {
        for (int i = 65; i <= 90; i++) {
            Object obj = getKeyUsed((char)i);
            if ((obj == null) || (obj == o)) {
                char c = (char) i;
                setKeyUsed(c, o);
                return c;
            }
        }
        return (char) 0;
    }
}
