package oracle.apps.fnd.search;

/**
 * Supplies ACL and security key values for document level security; getAcl and getSecureAttrAcl
 * are used at index time. Returned values are expected in lowercase, so anything matched against
 * them should be lowercase too.
 */
public interface Securable {

    public static final String RCS_ID = "$Header: Securable.java 120.5 2011/03/02 07:21:25 searchdev ship $";

    /**
     * Takes no document, so the answer can depend only on the search context.
     */
    public boolean isAclEnabled(SearchContext sCtx);

    /**
     * May return specific fine grained security attributes for document such as type of the document, owner id etc.
     * The values are expected to be lowercase.
     * @param sCtx
     * @param idoc
     * @return ACL
     */
    public String[] getAcl(SearchContext sCtx, IndexableDocument idoc) throws SearchSecurityException;

    /**
     * May return specific fine grained security attributes for document such as type of the document etc.
     * The values are expected to lowercase
     * @param sCtx
     * @return ACL Value
     */
    public String[] getSecurityKeys(SearchContext sCtx) throws SearchSecurityException;


    /**
     * Provides security key which can be used as attribute path to enforce document level security.
     * If there are no document level security implemented, then just return the incoming argument.
     *
     * @param sCtx
     * @param attrName
     * @return array of keys
     * @throws SearchSecurityException
     */
    public String[] getSecureAttrKeys(SearchContext sCtx, String attrName) throws SearchSecurityException;


    /**
     * May return specific fine grained security attributes for document such as type of the document etc.
     * The values are expected to lowercase
     * <p>
     * This method will be called while indexing a document, if the attribute is to be secured in a document.
     * </p>
     * @param sCtx
     * @param idoc
     * @param attrName
     * @return String[] containing the ACL values for the passed security key
     */
    public String[] getSecureAttrAcl(SearchContext sCtx, IndexableDocument idoc,  String attrName) throws SearchSecurityException;
}
