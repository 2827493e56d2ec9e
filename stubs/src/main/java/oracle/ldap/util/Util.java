// Stand-in for the outside class oracle.ldap.util.Util: only the members this project uses; plain bodies.
package oracle.ldap.util;

import java.io.Serializable;
import java.util.Map;
import java.util.Vector;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;

public class Util {
    public static final Object IDTYPE_DEFAULT = null;

    public Util() {
    }

    public static void addUniquemember(DirContext ctx, String odisgroupsDN, String appDN) throws UtilException {
    }

    public static void bulkDelete(DirContext ctx, String svcRDn, boolean flag) throws UtilException, NamingException {
    }

    public static boolean dnExists(DirContext ctx, String appDN) throws UtilException {
        return false;
    }

    public static Map<String, String> dnExists(DirContext gCtx, String appContainerDN, String[] attrs) {
        return null;
    }

    public static String[] getSSODBInfo(DirContext ctx) {
        return null;
    }

    public static void ldapAdd(DirContext ctx, String svcContainerDn, ModPropertySet modPs) throws UtilException {
    }

    public static void ldapModify(DirContext ctx, String accountsDn, ModPropertySet oidModAttrs) throws UtilException {
    }

    public static void ldapModify(DirContext gCtx, String templateName, Vector parms, boolean flag) {
    }

    public static Object ldapSearch(DirContext ctx, String gSearchBase, String gSearchFilter, int index, String[] attrs) {
        return null;
    }

    public static String normalizeDN(String appDN) {
        return null;
    }

    public static void removeUniquemember(DirContext ctx, Serializable odisgroupsDN, String appDN) throws UtilException {
    }
}
