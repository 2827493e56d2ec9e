package oracle.apps.fnd.search.impl;

import java.util.Iterator;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.IndexablePostProcessor;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.Securable;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.SearchableObject;

/**
 * DefaultSearchPlugIn implements both the attribute level and document level security.
 *
 * <b>Attribute Level Security</b> : The document's attribute value, in lower case,
 * is used as the ACL value.
 *
 * <b>Document Level Security</b> : Every document gets the form function security
 * key. The search context gets that key only if the user's responsibilities grant
 * the UI function of the searchable object.
 *
 * @rep:scope internal
 * @rep:product FND
 * @rep:displayname DefaultSearchPlugIn
 */
public class DefaultSearchPlugIn
    implements Securable, IndexablePostProcessor {
    public static final String RCS_ID = "$Header: DefaultSearchPlugIn.java 120.5 2011/03/02 05:57:44 devuser ship $";

    /**
     * Initialized once when the class loads, registering RCS_ID with VersionInfo for this package.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.impl");

    /**
     * getAcl gives every document KEY. getSecurityKeys gives UNKEY to users without the UI
     * function, and UNKEY matches none of those documents.
     */
    private static String FORM_FUNC_SEC_KEY = "xyz100001x";
    private static String FORM_FUNC_SEC_UNKEY = "xyz100001y";

    public boolean isAclEnabled(SearchContext sc){
    return true;
    }

    /**
     * Returns the value of the attribute in the document as its ACL value.
     *
     * @param doc
     * @param attribute
     * @return
     */
    @Override
    public String[] getSecureAttrAcl(SearchContext sc,
                                     IndexableDocument doc,
                                     String attribute) {
        // A missing value gets a placeholder that no key matches.
        Object oVal = doc.getFieldValue(attribute);
         // Keys must be lower case to match. A null value gets "invalidvalue".
         String val = oVal==null?"invalidvalue":oVal.toString().toLowerCase();
         return new String[] {val};
    }

    @Override
    public String[] getSecureAttrKeys(SearchContext sc, String attrName){
    // No attribute keys from this plug-in. BusinessGroupSearchPlugin overrides this.
    return null;
    }

    /**
     * Get the security keys attached to the document.
     *
     * @param doc
     * @return the form function security key.
     */
    public String[] getAcl(SearchContext context, IndexableDocument doc) {
        return new String[] {
            FORM_FUNC_SEC_KEY
        };
    }


    /**
     * Return the security keys for the SearchContext: the form function security
     * key if the user's responsibilities grant the searchable object's UI function.
     *
     * @param context
     * @return
     */
    public String[] getSecurityKeys(SearchContext context) {
        // Needs a WebAppsContext and a non-null searchable object, or this throws
        // ClassCastException or NullPointerException.
        WebAppsContext wctx= (WebAppsContext) context.getAppsContext();
        SearchableObject so =context.getSearchableObject();

        FunctionSecurity fSec = new FunctionSecurity(wctx);
        boolean isFuncAvailable = fSec.testFunctionForUserResps(fSec.getFunction(so.getUIFunction()),fSec.getUser(),null);
        if (isFuncAvailable) {
            return new String[] {FORM_FUNC_SEC_KEY};
        }
        return new String[] {FORM_FUNC_SEC_UNKEY};
    }


    /**
     * Iterates over the fields of the document; no further post processing is done.
     *
     * @param context  SearchContext
     * @param doc      IndexableDocument
     */

    @Override
    public void indexPostProcess(SearchContext context, IndexableDocument doc) {

            try {

                // Exceptions here, such as a key that is not a FieldDefinitionImpl, are caught and
                // ignored, so this method never throws.
                Iterator iter = doc.getFields().keySet().iterator();
                FieldDefinitionImpl fd =null;
                while (iter.hasNext()) {
                    fd = (FieldDefinitionImpl)iter.next();
                }
            }
             catch (Exception e) {
             }

    }

}
