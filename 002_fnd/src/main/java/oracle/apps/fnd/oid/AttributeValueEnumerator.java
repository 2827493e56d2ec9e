/*
 * Walks a Vector whose elements are byte arrays and hands each one back as a String built with the
 * platform default charset. The constructor stores the caller's Vector reference and starts the
 * cursor at 0. Size is checked on every call, so elements added later are still returned, and
 * reading past the end throws NoSuchElementException.
 */
package oracle.apps.fnd.oid;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public final class AttributeValueEnumerator implements Enumeration 
{
    public static final String RCS_ID = "$Header: AttributeValueEnumerator.java 120.1 2006/04/19 19:27:13 cbrown noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oid");
    

    Vector vector;
    int count;

    AttributeValueEnumerator(Vector v) 
    {
        vector = v;
        count=0;
    }

    public boolean hasMoreElements()
    {
        return (count < vector.size());
    }

    public Object nextElement()
    {
            // Locking the vector keeps the size check and the element read consistent with other
            // code synchronizing on it.
            synchronized(vector)
            {
                if (count < vector.size())
                {
                    byte[] oneelement = (byte [])vector.elementAt(count);
                    count ++;
                    return (new String(oneelement));
                }
            }
            throw new NoSuchElementException("Reached End");
    }

}
