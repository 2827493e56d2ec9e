package oracle.apps.fnd.search.impl;

import java.io.OutputStream;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.search.HitsMetaData;
import oracle.apps.fnd.search.IndexingException;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchException;
import oracle.apps.fnd.search.Searcher;
import oracle.apps.fnd.search.meta.SearchableObject;

/**
 *
 * Holds the context information like writer, output stream, session,
 * security context and application specific attributes.
 * Objects like Searcher, Writer and Reader uses it search context
 *
 */
public abstract class AbastractSearchContext implements SearchContext {
    public static final String RCS_ID = "$Header: AbastractSearchContext.java 120.9 2011/03/02 05:54:27 devuser ship $";
    // Used for getAttribute, setAttribute
    HashMap map = new HashMap();
    SearchableObject searchableObject;
    Object session;
    Object externalContext;
    protected Writer writer;
    protected OutputStream stream;
    HitsMetaData hmd;
    /**
     * Must keep the same text as the literal used in init(), so init, getSecurityContext and
     * setSecurityContext all share one map entry. The field is not final, so reassigning it would
     * split them.
     */
    protected static String SEARCH_SECURITY_CONTEXT = "SEARCH_SECURITY_CONTEXT";

    /**
     * Runs after the constructor has copied any Map. Any SEARCH_SECURITY_CONTEXT entry from that
     * map is therefore replaced with a fresh SecurityContext.
     */
    protected void init() {
        setAttribute("SEARCH_SECURITY_CONTEXT", new SecurityContext());
    }

    public AbastractSearchContext() {
        init();
    }

    public AbastractSearchContext(Object externalContext) {
        // The argument's type decides where it goes. Map entries become attributes, a Writer
        // becomes the writer, and anything else becomes the apps context. A null argument falls to
        // the last branch, which leaves externalContext null.
        if (externalContext instanceof Map) {
            map.putAll( (Map) externalContext);
        } else if (externalContext instanceof Writer) {
            writer = (Writer) externalContext;
        } else {
            this.externalContext = externalContext;
        }

        init();
    }

    public Object getSession() {
        return session;
    }

    /**
     * Binds the session to this context.
     *
     * @param session
     */
    public void bindSession(Object session) {
        this.session = session;
    }

    /**
     * Throws ClassCastException if setAttribute stored some other type under this key.
     */
    public SecurityContext getSecurityContext() {
        return (SecurityContext) getAttribute(SEARCH_SECURITY_CONTEXT);
    }

    public void setSecurityContext(SecurityContext securityContext) {
        setAttribute(SEARCH_SECURITY_CONTEXT, securityContext);
    }

    public void addErrorMessage(String errorMessage, int errorSeverity) {
    }

    /**
     * Store your application specific data in search context.
     *
     * This can be used to store information within the application context. So
     * that everytime this method is called, the same object gets returned.
     *
     * @param key
     * @param attribute
     */
    public void setAttribute(Object key, Object attribute) {
        // A repeated key replaces the earlier value. HashMap accepts null keys and null values.
        map.put(key, attribute);
    }

    /**
     * Retrieve attribute stored with the specified key.
     *
     * @param key
     */
    public Object getAttribute(Object key) {
        return map.get(key);
    }

    /**
     * @param writer
     */
    public void setWriter(Writer writer) {
        this.writer = writer;
    }

    /**
     *
     * To get the writer of this context.
     *
     * @return The writer for this context.
     */
    public Writer getWriter() {
        if (writer == null) {
            return null;
        }
        return writer;
    }

    public OutputStream getOutputStream() {
        return stream;
    }

    public void setOutputStream(OutputStream output) {
    }

    public Object getAppsContext() {
        return externalContext;
    }

    /**
     * To set the application specific context.
     */
    public void setAppsContext(Object appsContext) {
        this.externalContext = appsContext;
    }

    public SearchableObject getSearchableObject() {
        return searchableObject;
    }

    public void setSearchableObject(SearchableObject searchableObject) {
        this.searchableObject = searchableObject;
    }

    public void release() {
    }

    /**
     * returns the appropriate searcher for this context.
     * Factory method to avoid casting.
     *
     * @param context
     * @return
     * @throws SearchException
     */
    public static Searcher getSearcher(SearchContext context, SearchableObject to) throws SearchException {
        // Let us find out if this object is searchable
        if (to == null)
            return null;
        // Returns null when the searchable object is null or its engine gives no searcher.
        try {
            Searcher searcher = to.getSearchEngine().getSearcher(context);
            if (searcher != null) {
                return searcher;
            }
        } catch (Exception e) {
            // Any failure, including a null search engine, becomes a SearchException carrying only
            // the message text.
            throw new SearchException(e.getMessage());
        }
        return null;
    }

    public static Searcher getSearcher(SearchContext context, String soName) throws SearchException, IndexingException {
        // Exceptions from the lookup by name propagate. A name that yields null ends in a null
        // searcher.
        SearchableObject so = context.getSearchableObject(soName);
        return getSearcher(context, so);
    }

}
