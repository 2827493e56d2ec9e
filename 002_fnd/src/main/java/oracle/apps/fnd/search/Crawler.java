package oracle.apps.fnd.search;

import oracle.apps.fnd.search.meta.SearchableObject;

/**
 *  Crawler collects the data of a searchable object and hands the documents to an indexer.
 */
public interface Crawler {

  public static final String RCS_ID =
    "$Header: Crawler.java 120.6 2011/03/02 07:04:37 devuser ship $";

  /**
   * Crawl and collect the relevant information required by the indexer.
   *
   * @param isFullCrawl type of crawl either FULL (boolean true) or Incremental (boolean false).
   */
  public void start(SearchContext ctx, boolean isFullCrawl);
  
  /**
   * Sets the searchable object whose data this crawler collects.
   */
  public void setSearchableObject(SearchableObject ro);

  /**
   * The Indexer is passed in on each call, so this interface keeps no indexer of its own.
   */
  public void indexDocuments(SearchContext ctx, Indexer indexer);
}
