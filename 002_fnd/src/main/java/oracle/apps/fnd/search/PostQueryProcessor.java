package oracle.apps.fnd.search;

/**
 * PostQueryProcessor allows for any post processing of the SearchHits that might need
 * to be preformed, before the hits are consumed by the UI components.
 * A class implementing this interface can be used to filter or rearrange results
 * based on certain need.
 * 
 */

public interface PostQueryProcessor {

  /**
   * The method returns void, so filtering or reordering works by changing the passed SearchHits in
   * place before the UI reads it.
   */
  public static final String RCS_ID =
    "$Header: PostQueryProcessor.java 120.4 2011/03/02 07:14:56 devuser ship $";

  /**
   *QueryRequest call this interface before sending the results back to the frontend.
   *
   *@param hits SearchHits for which post processing needs to be done
   */
  public void queryPostProcess(SearchContext ctx, SearchHits hits);
}
