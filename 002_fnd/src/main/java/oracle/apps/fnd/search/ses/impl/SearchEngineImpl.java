/*
 * Serves as the search engine behind AbstractSearchEngine, building a new helper object for each
 * call around the SearchableObject carried by the given SearchContext. crawl runs a
 * RelationalCrawlerImpl directly. getCrawler returns a CrawlableFactory, getIndexer an IndexerImpl
 * and createIndexableDocument an SESDocument. getSearcher loads SearcherImpl by class name.
 */
package oracle.apps.fnd.search.ses.impl;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.Crawler;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.Indexer;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.Searcher;
import oracle.apps.fnd.search.data.CrawlableFactory;
import oracle.apps.fnd.search.data.RelationalCrawlerImpl;
import oracle.apps.fnd.search.impl.AbstractSearchEngine;
import oracle.apps.fnd.search.meta.SearchableObject;

public class SearchEngineImpl extends AbstractSearchEngine {
    public static final String RCS_ID =
        "$Header: SearchEngineImpl.java 120.8 2011/03/02 06:58:53 jdoe ship $";
    /**
     * Evaluated when the class is initialized, so the header string and package name reach
     * VersionInfo.recordClassVersion before any method runs.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.ses.impl");
    private static String ABOUT =
        "This implementation uses Oracle SES as its search engine.";

    Map teams = new HashMap();


    public SearchEngineImpl() {
    }

    public void deleteIndex(SearchContext searchContext) {
    }

    public void delete(SearchContext searchContext, List list) {
        // TODO implement for single document delete
    }


    /**
     * printStackTrace writes the trace, with any cause chain it prints, into the StringWriter,
     * which is then returned as one string; a null e throws NullPointerException.
     */
    public static String getErrorStack(Throwable e) {

        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        
        return sw.toString();
    }

    @Override
    public String getDescription(SearchContext searchContext) {
        return ABOUT;
    }

    public void crawl(SearchContext searchContext, boolean force) {
        // A fresh crawler is made on every call, and force goes to start unchanged.
        new RelationalCrawlerImpl(searchContext.getSearchableObject()).start(searchContext,
                                                                             force);
    }
    
    @Override
    public Searcher getSearcher(SearchContext searchContext) {
        Searcher searcher = null;
        try {
            // Each call loads the class by name and makes a new instance. Any failure, such as a
            // missing class, no usable no-arg constructor or a failed cast, is caught and null is
            // returned, so callers must check for null.
            searcher = (Searcher)Class.forName("oracle.apps.fnd.search.ses.impl.SearcherImpl").newInstance();
        } catch (Exception e) {
            searcher = null;
        }
        return searcher;
    }

    @Override
    public Crawler getCrawler(SearchContext searchContext) {
        // A new factory per call, bound to the context's current searchable object.
        return new CrawlableFactory(searchContext.getSearchableObject());
    }

    @Override
    public Indexer getIndexer(SearchContext searchContext) {
        return new IndexerImpl(searchContext.getSearchableObject());
    }

    @Override
    public IndexableDocument createIndexableDocument(SearchableObject searchableObject) {
        return new SESDocument(searchableObject);
    }

    public void cleanup(){}
}
