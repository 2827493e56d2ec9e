package oracle.apps.fnd.search;

import java.util.List;

/**
 * Used for document creation & Used with type passed as LOB for crawling and indexing.
 */
public interface Crawlable {

  /**
   * The key passed to getDocument is a String. getURLs takes no arguments and returns a raw List,
   * so callers cast each entry.
   */
  public static final String RCS_ID =
    "$Header: Crawlable.java 120.5 2011/03/02 07:03:57 devuser ship $";

  /**
   * Returns the IndexableDocument corresponding to the document identified by the key passed.
   *
   * @param object RowId.
   *
   * @return IndexableDocument
   */
  public IndexableDocument getDocument(String object);

  /**
   * Returns URLs extracted as part of the crawling.
   *
   * @return Returns URL.
   */
  public List getURLs();
}
