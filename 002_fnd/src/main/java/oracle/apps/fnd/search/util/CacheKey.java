/*
 * Builds a cache key as an ordered list of string parts that always begins with "DEFAULT", and
 * renders it by joining the parts with no separator.
 */
package oracle.apps.fnd.search.util;

import java.util.Vector;

/**
 * Key for caching of the content object
 */
 
public class CacheKey {
    public static final String RCS_ID = "$Header: CacheKey.java 120.6 2011/03/02 05:39:50 jdoe ship $";
    private Vector m_key;

    public CacheKey() {
        _initKey();
    }

    public void addKeyPart(String keyPart) {
        // Null and empty parts throw. With no separator, "AB"+"C" and "A"+"BC" both render as
        // "DEFAULTABC".
        if ("".equals(keyPart) || keyPart == null) {
            throw new RuntimeException("Not null key part expected");
        }
        m_key.add(keyPart);
    }

    /**
     * Leaves the key holding only "DEFAULT".
     */
    private void _initKey() {
        if (m_key == null) {
            m_key = new Vector(5, 2);
        }
        if (m_key != null) {
            m_key.clear();
        }
        m_key.add("DEFAULT");
    }
    
    @Override
    public String toString() {
        StringBuffer strBuff = new StringBuffer(50);
        for (int i = 0; i < m_key.size(); i++) {
            strBuff.append((String)m_key.get(i));
        }
        return strBuff.toString();
    }
}
