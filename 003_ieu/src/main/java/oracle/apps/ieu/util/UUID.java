package oracle.apps.ieu.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Holds a UUID value as an upper-case string.
 */
public class UUID implements Serializable
{
    private static final String s_create  = "$Header: UUID.java 120.0 2005/06/02 16:02:20 appldev noship $";
    private static final String s_class   = "oracle.apps.ieu.util";    
    public  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(s_create, s_class);
    public  static final String RCS_ID = s_create;

    static final long serialVersionUID = -5736417207494950591L;

    /**
     * Create a new UUID object from a String.
     *
     * @param newUUID The UUID value; stored in upper case.
     *
     * @exception NullPointerException if newUUID is null or empty.
     */
    public UUID(String newUUID)
        throws NumberFormatException, NullPointerException
    {
        // An empty string is rejected with NullPointerException too, not only null.
        if( newUUID == null || newUUID.length() <= 0 )
        {
            throw new NullPointerException("String (newUUID) must not be null or empty.");
        }
        StringBuffer temp = new StringBuffer(32);
        // Any non-empty text is accepted without a format check. Upper-casing uses the default
        // locale, and it makes "ab12" and "AB12" the same value.
        String base = newUUID.toUpperCase();
        m_rawUUID = base;
    }

    
    //// Java methods

    public int hashCode()
    {
        // Based on the upper-cased text, so it agrees with equals(UUID).
        return m_rawUUID.hashCode();
    }


    /**
     * Test for equality. Returns true if this UUID and another represent the 
     * same UUID value.
     *
     * @param another Another UUID.
     *
     * @return true if the UUID values are the same.  
     * Otherwise false.
     */
    public boolean equals(UUID another)
    {
        if( another == null )
            return false;

        return m_rawUUID.equals(another.m_rawUUID);
    }

    
    /**
     * @return true if the string form of obj equals this UUID value.
     * Otherwise false.
     */
    public boolean equals(Object obj)
    {
        if( obj == null )
            return false;

        // Compares with obj.toString(), so a String already in upper case also counts as equal.
        return m_rawUUID.equals(obj.toString());
    }


    /** Format this UUID as a string.
     *
     * @returns A string representation of this UUID.
     */
    public String toString()
    {
        return m_rawUUID;
    }


    /**
     * Default serialization writes only m_rawUUID.
     */
    private void writeObject(ObjectOutputStream out)
        throws IOException
    {
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
    }






    //// data members


    protected String m_rawUUID;
}
