/*
 * Holds a business object's key, stored as a String when given as an int or generated, otherwise
 * as passed; generated keys come from a counter shared by all instances.
 */
package oracle.apps.fnd.oam.sdk.bobj;

public abstract class OAMBObjGen {
    public static final String RCS_ID = "$Header: OAMBObjGen.java 120.0 2005/05/07 10:28:48 builder noship $";
    private static boolean DEBUG = false;

    public static final String clNm = "oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen";

    /**
     ** This data member is used to uniquely identify a business object instance
     */
    protected static long s_KeyId = 0L;
    protected Object m_key;

    public void setKey(int keyId) {
        // Storing the int as its String form makes setKey(5) and setKey("5") give equal keys.
        m_key = String.valueOf(keyId);
    }

    public void setKey(Object key) {
        // A null key takes the next counter value, e.g. "0" first, then "1".
        if (key == null)
            m_key = String.valueOf(s_KeyId++);
        else
            m_key = key;
    }

    public Object getKey() {
        return m_key;
    }
}
