package oracle.apps.fnd.search;

import oracle.apps.fnd.search.meta.SearchableObject;

/**
 * Indexer component is called http via the UI, Crawler component to index the retrieved contents
 * and the rules configured  thru UI and persist the data so that it is available for subsequent retrieval.
 */
public interface Indexer {

  public static final String RCS_ID =
    "$Header: Indexer.java 120.4 2011/03/02 07:11:28 devuser ship $";

  /**
   * Index the contents of Document Object, parse it and persist it so that it is available
   * for subsequent retrieval.
   *
   * @param obj  Document Object to be stored,stored,parsed and persisted.
   */
  public void indexDocument(SearchContext ctx, IndexableDocument obj) throws IndexingException;
  
  public void setSearchableObject(SearchableObject engine) throws IndexingException;
  
  /**
   * close, createIndex and setSearchableObject can report failure as IndexingException.
   * deleteIndex declares no checked exception.
   */
  public void close(SearchContext sctx) throws IndexingException;
  
  public void createIndex(SearchContext sctx) throws IndexingException;
  
  public void deleteIndex(SearchContext sctx);
}
