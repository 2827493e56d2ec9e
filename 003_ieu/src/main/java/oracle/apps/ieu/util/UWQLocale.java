/*
 * Holds a language and country pair whose combined hash is computed once and cached in a transient
 * field, so equals can reject most mismatches by comparing hashes before comparing the strings.
 * Deserialization restores the two strings and then recomputes the cache, since a transient field
 * is not written to the stream.
 */
package oracle.apps.ieu.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Class that represents an immutable Language_Country pair.
 * example:  ("en_US") or ("fr_CA")
 */
public class UWQLocale implements Serializable
{
    private static final String s_create  = "$Header: UWQLocale.java 120.0 2005/06/02 15:48:51 appldev noship $";
    private static final String s_class   = "oracle.apps.ieu.util";    
    public  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(s_create, s_class);
    public  static final String RCS_ID = s_create;

    static final long serialVersionUID = -2970065992377465304L;

    //// constructor

    public UWQLocale(String language, String country)
    {
        m_language = language;
        m_country = country;
        // Both arguments must be non-null, or hashCode throws NullPointerException. XOR is
        // symmetric, so ("en", "US") and ("US", "en") get the same hash; equals still tells them
        // apart by comparing the strings.
        m_hashcode = language.hashCode() ^ country.hashCode();
    }


    //// operations

    public String getLanguage()
    {
        return m_language;
    }

    public String getCountry()
    {
        return m_country;
    }
    
    public boolean equals(Object obj)
    {
        if( obj == null )
            return false;
        
        if( this == obj )
        {
            return true;
        }
        if( ! (obj instanceof UWQLocale) )
        {
            return false;
        }
        UWQLocale target = (UWQLocale) obj;
        // Unequal cached hashes prove the pairs differ, but equal hashes may collide, so the
        // strings are still compared below.
        if( m_hashcode != target.m_hashcode )
        {
            return false;
        }
        
        if( !m_language.equals(target.m_language) )
        {
            return false;
        }
        if( !m_country.equals(target.m_country) )
        {
            return false;
        }

        return true;
    }


    public int hashCode()
    {
        return m_hashcode;
    }


    public String toString()
    {
        StringBuffer ret = new StringBuffer(m_language);
        ret.append("_");
        ret.append(m_country);
        return ret.toString();
    }

    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        // The transient hash is not serialized, so it must be rebuilt here, after the strings are
        // read, before equals or hashCode is used.
        m_hashcode = m_language.hashCode() ^ m_country.hashCode();
    }


    //// data members


    private String  m_language = "";
    private String  m_country  = "";
    private transient int m_hashcode = -1;
}
