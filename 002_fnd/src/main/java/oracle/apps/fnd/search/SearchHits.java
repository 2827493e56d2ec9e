package oracle.apps.fnd.search;

/**
 * Stores and retrieves pageInfo and the matching document results of a query.
 * This returns the list of documents that are found matching a query.
 */
public interface SearchHits {

  /**
   * getCount counts the documents held in this object, while HitsMetaData keeps its own hit count
   * set through setHits. This interface does not tie the two values together.
   */
  public static final String RCS_ID =
    "$Header: SearchHits.java 120.6 2011/03/02 07:18:45 devuser ship $";

  /**
   * Appends the result depending on the id of the document that needs to be displayed.
   * Retrievs the document corresponding to the ip parameter index and appends the result
   * appropriately depending on the index of the current  document that is being fetched.
   *
   * @param: index value that represents document number that needs to identify the document.
   *
   * @return IndexedDocument  that represents Indexed Document that contains Search results.
   */

  public IndexedDocument getDocument(int index);

  /**
   * Returns the number of documents that matched the  query and contribute to the overall search results.
   *
   * @return int The number of documents present in the document array.
   */
  public int getCount();

  /**
   * Returns pageInfo that holds all the search request specific information.
   *
   * @return PageInfo the page information that is a part of the results.
   */
  public HitsMetaData getHitsMetaData();

  /**
   * Appends the  document of type IndexedDocument to the existing set of documents that are a part of the result set.
   *
   * @param document corresponding to a particular search result.
   */
  public void addDocument(IndexedDocument document);
  
}
