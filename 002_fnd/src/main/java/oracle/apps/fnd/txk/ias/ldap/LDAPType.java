/*
 * Names the directory server kind as one of three fixed instances; because the constructor is
 * private these are the only instances, so callers may compare with ==.
 */
package oracle.apps.fnd.txk.ias.ldap;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * The kind of directory server: OID or OUD, told by the vendor version its
 * root entry publishes.
 */
public class LDAPType
{
    public static final LDAPType OID = new LDAPType("OID");
    public static final LDAPType OUD = new LDAPType("OUD");
    public static final LDAPType UNKNOWN = new LDAPType("UNKNOWN");

    private final String mName;

    private LDAPType(String name)
    {
        mName = name;
    }

    /**
     * Reads the vendor version and name of the root entry: an "Internet
     * Directory" is OID, a "Unified Directory" is OUD, anything else UNKNOWN.
     */
    public static LDAPType getLDAPType(DirContext directoryContext) throws NamingException
    {
        // The empty name reads the root entry, and only the two vendor attributes are requested.
        Attributes attrs =
            directoryContext.getAttributes("", new String[] { "vendorVersion", "vendorName" });
        StringBuffer text = new StringBuffer();
        for (String id : new String[] { "vendorVersion", "vendorName" })
        {
            Attribute a = attrs.get(id);
            if (a != null && a.get() != null)
                text.append(a.get().toString()).append(' ');
        }
        // Both attributes are joined with spaces, so a match in either one counts. OID is tested
        // first, so text containing both phrases is OID. A server publishing neither phrase, or
        // neither attribute, is UNKNOWN.
        String s = text.toString();
        if (s.indexOf("Internet Directory") >= 0)
            return OID;
        if (s.indexOf("Unified Directory") >= 0)
            return OUD;
        return UNKNOWN;
    }

    public String toString()
    {
        return mName;
    }
}
