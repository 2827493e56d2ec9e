package oracle.apps.fnd.search;

import oracle.apps.fnd.search.meta.SearchableObject;

/**
 * SearchEngine provides the components of a search implementation: searcher,
 * indexer, crawler and indexable documents.
 */

public interface SearchEngine {
    /**
     * getSearcher, getIndexer and getCrawler each take a SearchContext. createIndexableDocument
     * takes the searchable object instead, so each document is created for that object rather than
     * for a context.
     */
    public static final String RCS_ID =
    "$Header: SearchEngine.java 120.5 2011/03/02 07:17:28 devuser ship $";
  
  /**
   * Returns the description of the search engine used in the system.
   *
   * @return Description of the current Search Engine.
   */
  public String getDescription(SearchContext context);

  /**
   * Creates an instance for the IndexableDocument required for this interface.
   *
   * @return IndexableDocument The IndexableDocument Instance specific to this interface.
   */
  public IndexableDocument createIndexableDocument(SearchableObject sr);


  /**
   * Creates an instance for the Searcher required for this interface.
   *
   * @return Searcher The Searcher Instance specific to this interface.
   */
  public Searcher getSearcher(SearchContext context);

  /**
   * Creates an instance for the Indexer required for this interface.
   *
   * @return Indexer The Indexer Instance specific to this interface.
   */
  public Indexer getIndexer(SearchContext context);

  /**
   * Creates an instance for the Crawler required for this interface.
   *
   * @return Crawler The Crawler Instance specific to this interface.
   */
  public Crawler getCrawler(SearchContext context);

}
