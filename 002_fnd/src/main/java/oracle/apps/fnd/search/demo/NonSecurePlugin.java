/*
 * Securable in which every document carries one fixed key and every searcher holds that same key,
 * so document-level ACLs always match. Attribute ACLs are the lowercased value of the named field.
 */
package oracle.apps.fnd.search.demo;

import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.Securable;

public class NonSecurePlugin implements Securable {
    public static final String RCS_ID = "$Header: NonSecurePlugin.java 120.2 2011/03/02 06:47:58 devuser noship $";

    private static String FORM_FUNC_SEC_KEY = "xyz100001x";
    private static String FORM_FUNC_SEC_UNKEY = "xyz100001y";
    
    public NonSecurePlugin() {
    }
    
    
    public boolean isAclEnabled(SearchContext context) {
        return true;
    }


    public String[] getSecureAttrAcl(SearchContext context, IndexableDocument doc, String colName) {
        
        Object val = doc.getFieldValue(colName);
        if(val == null) {
            // A null field still yields a one-entry ACL with the placeholder "invalidvalue".
            return new String[] {"invalidvalue"};
        }
        // For example a field value "Sales" gives the ACL entry "sales".
        return new String[]{val.toString().toLowerCase()};
    }

    /**
     * Returns null: no attribute keys are supplied.
     */
    public String[] getSecureAttrKeys(SearchContext context, String colName) {
        return null;
    }

    public String[] getAcl(SearchContext context, IndexableDocument doc) {
        return new String [] {FORM_FUNC_SEC_KEY};
    }
    
    public String [] getSecurityKeys(SearchContext context) {
        return new String [] {FORM_FUNC_SEC_KEY};
    }
}
