// Stand-in for the outside class oracle.ldap.util.Util: directory helpers over JNDI's LDAP provider (entries, members, searches, LDIF templates).
package oracle.ldap.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class Util {
    /** Identifies a subscriber as the default one. */
    public static final int IDTYPE_DEFAULT = 0;

    private Util() {
    }

    public static void addUniquemember(DirContext ctx, String groupDN, String memberDN) throws UtilException {
        modifyMember(ctx, groupDN, memberDN, DirContext.ADD_ATTRIBUTE);
    }

    public static void removeUniquemember(DirContext ctx, Object groupDN, String memberDN) throws UtilException {
        modifyMember(ctx, String.valueOf(groupDN), memberDN, DirContext.REMOVE_ATTRIBUTE);
    }

    private static void modifyMember(DirContext ctx, String groupDN, String memberDN, int op) throws UtilException {
        try {
            ctx.modifyAttributes(groupDN, new ModificationItem[] {
                new ModificationItem(op, new BasicAttribute("uniquemember", memberDN)) });
        } catch (NamingException e) {
            throw new UtilException(e);
        }
    }

    /** Deletes everything under the entry, and the entry itself when asked. */
    public static void bulkDelete(DirContext ctx, String dn, boolean deleteBase) throws UtilException, NamingException {
        SearchControls sc = new SearchControls();
        sc.setSearchScope(SearchControls.ONELEVEL_SCOPE);
        sc.setReturningAttributes(new String[0]);
        List children = new ArrayList();
        NamingEnumeration en = ctx.search(dn, "(objectclass=*)", sc);
        while (en.hasMore()) {
            SearchResult r = (SearchResult) en.next();
            children.add(r.isRelative() ? r.getName() + "," + dn : r.getNameInNamespace());
        }
        for (int i = 0; i < children.size(); i++)
            bulkDelete(ctx, (String) children.get(i), true);
        if (deleteBase)
            ctx.destroySubcontext(dn);
    }

    public static boolean dnExists(DirContext ctx, String dn) throws UtilException {
        try {
            ctx.getAttributes(dn, new String[0]);
            return true;
        } catch (NameNotFoundException e) {
            return false;
        } catch (NamingException e) {
            throw new UtilException(e);
        }
    }

    /** The named attributes of the entry (first values); null when the entry is not there. */
    public static Map<String, String> dnExists(DirContext ctx, String dn, String[] attrs) {
        try {
            Attributes a = ctx.getAttributes(dn, attrs);
            Map<String, String> out = new HashMap<String, String>();
            for (int i = 0; attrs != null && i < attrs.length; i++) {
                Attribute at = a.get(attrs[i]);
                out.put(attrs[i], at == null ? null : String.valueOf(at.get()));
            }
            return out;
        } catch (NameNotFoundException e) {
            return null;
        } catch (NamingException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    /**
     * The single sign-on server's database: {"0", connect descriptor} when the directory names one
     * under the base set by oracle.ldap.ssoDbBase (attribute orclnetdescstring), else {"1", null}.
     */
    public static String[] getSSODBInfo(DirContext ctx) {
        String base = System.getProperty("oracle.ldap.ssoDbBase");
        if (base == null)
            return new String[] { "1", null };
        Map<String, String> m = dnExists(ctx, base, new String[] { "orclnetdescstring" });
        String desc = m == null ? null : m.get("orclnetdescstring");
        return desc == null ? new String[] { "1", null } : new String[] { "0", desc };
    }

    public static void ldapAdd(DirContext ctx, String dn, ModPropertySet mods) throws UtilException {
        try {
            ctx.createSubcontext(dn, mods.toAttributes()).close();
        } catch (NamingException e) {
            throw new UtilException(e);
        }
    }

    public static void ldapModify(DirContext ctx, String dn, ModPropertySet mods) throws UtilException {
        try {
            ctx.modifyAttributes(dn, mods.getModificationItems());
        } catch (NamingException e) {
            throw new UtilException(e);
        }
    }

    /**
     * Applies an LDIF file: each "%name%" in it is first replaced from the "name=value" strings of
     * parms. Entries without a changetype are added. When ignoreExisting is set, entries that already
     * exist and values already present are skipped.
     */
    public static void ldapModify(DirContext ctx, String ldifFile, Vector parms, boolean ignoreExisting) {
        List entries = new ArrayList();
        try {
            BufferedReader r = new BufferedReader(new FileReader(ldifFile));
            try {
                List cur = new ArrayList();
                for (String line; (line = r.readLine()) != null; ) {
                    for (int i = 0; parms != null && i < parms.size(); i++) {
                        String p = String.valueOf(parms.elementAt(i));
                        int eq = p.indexOf('=');
                        if (eq > 0)
                            line = line.replace("%" + p.substring(0, eq) + "%", p.substring(eq + 1));
                    }
                    if (line.startsWith("#"))
                        continue;
                    if (line.startsWith(" ") && !cur.isEmpty()) {
                        cur.set(cur.size() - 1, cur.get(cur.size() - 1) + line.substring(1));
                    } else if (line.trim().length() == 0) {
                        if (!cur.isEmpty())
                            entries.add(cur);
                        cur = new ArrayList();
                    } else {
                        cur.add(line);
                    }
                }
                if (!cur.isEmpty())
                    entries.add(cur);
            } finally {
                r.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + ldifFile + ": " + e.getMessage());
        }
        for (int i = 0; i < entries.size(); i++)
            applyEntry(ctx, (List) entries.get(i), ignoreExisting);
    }

    private static void applyEntry(DirContext ctx, List lines, boolean ignoreExisting) {
        String dn = null, change = "add";
        BasicAttributes attrs = new BasicAttributes(true);
        List mods = new ArrayList();
        int modOp = -1;
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.get(i);
            if (line.equals("-")) {
                modOp = -1;
                continue;
            }
            int c = line.indexOf(':');
            if (c <= 0)
                continue;
            String name = line.substring(0, c).trim();
            String value = line.substring(c + 1).trim();
            if (name.equalsIgnoreCase("dn"))
                dn = value;
            else if (name.equalsIgnoreCase("changetype"))
                change = value.toLowerCase();
            else if (change.equals("modify") && (name.equalsIgnoreCase("add") || name.equalsIgnoreCase("replace") || name.equalsIgnoreCase("delete"))) {
                modOp = name.equalsIgnoreCase("add") ? DirContext.ADD_ATTRIBUTE
                    : name.equalsIgnoreCase("replace") ? DirContext.REPLACE_ATTRIBUTE : DirContext.REMOVE_ATTRIBUTE;
                if (modOp == DirContext.REMOVE_ATTRIBUTE)
                    mods.add(new ModificationItem(modOp, new BasicAttribute(value)));
            } else if (change.equals("modify") && modOp >= 0) {
                if (modOp == DirContext.REMOVE_ATTRIBUTE && !mods.isEmpty())
                    mods.remove(mods.size() - 1);
                mods.add(new ModificationItem(modOp, new BasicAttribute(name, value)));
            } else {
                Attribute a = attrs.get(name);
                if (a == null)
                    attrs.put(name, value);
                else
                    a.add(value);
            }
        }
        if (dn == null)
            return;
        try {
            if (change.equals("delete"))
                ctx.destroySubcontext(dn);
            else if (change.equals("modify"))
                for (int i = 0; i < mods.size(); i++)
                    try {
                        ctx.modifyAttributes(dn, new ModificationItem[] { (ModificationItem) mods.get(i) });
                    } catch (javax.naming.directory.AttributeInUseException e) {
                        if (!ignoreExisting)
                            throw e;
                    }
            else
                ctx.createSubcontext(dn, attrs).close();
        } catch (javax.naming.NameAlreadyBoundException e) {
            if (!ignoreExisting)
                throw new IllegalStateException(dn + ": " + e.getExplanation());
        } catch (NamingException e) {
            throw new IllegalStateException(dn + ": " + e.toString());
        }
    }

    /** Searches from base with the filter and scope (SearchControls values); the found entries. */
    public static PropertySetCollection ldapSearch(DirContext ctx, String base, String filter, int scope, String[] attrs) {
        PropertySetCollection out = new PropertySetCollection();
        try {
            SearchControls sc = new SearchControls();
            sc.setSearchScope(scope);
            sc.setReturningAttributes(attrs);
            NamingEnumeration en = ctx.search(base, filter, sc);
            while (en.hasMore()) {
                SearchResult r = (SearchResult) en.next();
                String dn = r.isRelative() ? (r.getName().length() == 0 ? base : base.length() == 0 ? r.getName() : r.getName() + "," + base)
                    : r.getNameInNamespace();
                PropertySet ps = new PropertySet(dn);
                for (NamingEnumeration ae = r.getAttributes().getAll(); ae.hasMore(); ) {
                    Attribute a = (Attribute) ae.next();
                    Property p = new Property(a.getID());
                    for (int i = 0; i < a.size(); i++)
                        p.add(a.get(i));
                    ps.add(p);
                }
                out.add(ps);
            }
        } catch (NamingException e) {
            throw new IllegalStateException(e.toString());
        }
        return out;
    }

    /** The DN in one spelling: lower case, no blanks around "," and "=". */
    public static String normalizeDN(String dn) {
        if (dn == null)
            return null;
        return dn.trim().replaceAll("\\s*,\\s*", ",").replaceAll("\\s*=\\s*", "=").toLowerCase();
    }
}
