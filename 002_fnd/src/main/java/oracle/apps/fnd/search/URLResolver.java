package oracle.apps.fnd.search;

/**
 * A class which implements this interface is responsible for resolving the URL
 * of a search result.
 */
public interface URLResolver {

  /**
   * resolveURL returns nothing, so url, moduleId and context must be set on the passed document.
   */
  public static final String RCS_ID =
    "$Header: URLResolver.java 120.5 2011/03/02 07:27:20 searchdev ship $";

  /**
   * Expected to generate and set <code>url</code>
   * <code>moduleId</code>, <code>context</code> attribute value into IndexedDocument
   * @param searchContext
   * @param searchResult
   * @throws SearchException
   */
  public void resolveURL(SearchContext searchContext, IndexedDocument searchResult) throws SearchException;
}
