/*
 * Indexer that does work only in indexDocument, which hands a non-null document to the context's
 * writer when that writer is an IndexableWriter. The create, delete and close operations are
 * empty, so calling them in any order has no effect.
 */
package oracle.apps.fnd.search.ses.impl;

import java.io.Writer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.IndexableWriter;
import oracle.apps.fnd.search.Indexer;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.SearchableObject;

public class IndexerImpl implements Indexer
{
    public static final String RCS_ID = "$Header: IndexerImpl.java 120.7 2011/03/02 06:56:07 devuser ship $";
    /**
     * Evaluated when the class loads, registering RCS_ID under the given package name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
            "oracle.apps.fnd.search.ses.impl");
    private SearchableObject searchableObject;
    public IndexerImpl(SearchableObject searchableObject)
    {
        this.searchableObject = searchableObject;
    }

    public void setSearchableObject(SearchableObject searchableObject)
    {
        this.searchableObject = searchableObject;
    }

    public void createIndex(SearchContext ctx)
    {
        // no implementation
    }

    public void deleteIndex(SearchContext ctx)
    {
        // no implementation
    }

    public void close(SearchContext ctx)
    {
        // no implementation
    }

    /**
     * A null document returns at once, and a writer that is not an IndexableWriter (including
     * null) fails the instanceof test, so in both cases nothing is written. ctx must be non-null
     * because getWriter is called on it.
     */
    public void indexDocument(SearchContext ctx, IndexableDocument doc)
    {
        if (doc == null) return;
        Writer w = ctx.getWriter();
        if (w instanceof IndexableWriter) ((IndexableWriter) w).writeIndexable(ctx, doc);
    }

}
