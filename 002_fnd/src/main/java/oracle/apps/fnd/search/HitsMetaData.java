package oracle.apps.fnd.search;

import java.util.Map;

import oracle.apps.fnd.search.meta.SearchableObject;

/**
 *  Stores and retrieves pageInfo and search results , which includes number of documents
 *  that are found matching a query.
 */
public interface HitsMetaData {

  /**
   * There is no setter for the page count. getPages depends on the hit count and on the hits per
   * page, so both should be set before it is read. Rounding up, 45 hits at 10 per page give 5
   * pages. The error flag and the error message are set separately, so a message can be present
   * while isError still returns false.
   */
  public static final String RCS_ID =
    "$Header: HitsMetaData.java 120.7 2011/03/02 07:05:21 devuser ship $";

  /**
   * Sets the number of documents that may be returned as search results in a page.
   *
   * @param count The maximum number of documents that may be returned.
   */
  public void setHitsPerPage(int count);

  /**
   * Returns the number of documents per page, set aside for display in a result set.
   *
   * @return int The number of documents that may be returned per page.
   */
  public int getHitsPerPage();

  /**
   * Returns the number of documents consolidated as part of search results.
   *
   * @return int The number of documents.
   */
  public int getHits();

  /**
   * Returns the total number of pages that contain the search results.
   *
   * @return The number of pages containing search results depending on the number of results per page.
   */
  public int getPages();

  /**
   * Sets search time for a request.
   *
   * @param time Amount of time spent for fetching results for the query.
   */
  public void setTimeSpent(long time);

  /**
   * Returns search time for a request.
   *
   * @return Amount of time spent for fetching results for the query.
   */
  public long getTimeSpent();

  /**
   * Sets the page number of the document results that needs to be displayed in the current request.
   *
   * @param page Page number whose document needs to be requested.
   */
  public void setPage(int page);

  /**
   * Returns the page number of the document results that is requested , in response to the current request.
   *
   * @return Page number whose document needs to be requested.
   */
  public int getPage();

  /**
   * Sets the query value of the request.
   *
   * @param query Query string used to fetch document results for the current request.
   */
  public void setQuery(String query);

  /**
   * Returns filters/facets that define the request in the search context.
   *
   * @return Current filters used during the search request.
   */
  public Map getFilters();

  /**
   * Sets filters/facets that define the request in the search context.
   *
   * @param filters List of name values pairs used during the search request.
   */
  public void setFilters(Map filters);

  /**
   * Returns the query value of the request.
   *
   * @return Query string used to fetch document results for the current request.
   */
  public String getQuery();

  /**
   * Set error occurred flag.
   *
   * Sets flag to true if there is an error.
   */
  public void setError(boolean error);

  /**
   * Return error occurrence flag.
   *
   * Returns false if no error occurred while processing requests or fetching search results.
   */
  public boolean isError();

  /**
   * Set error message if any.
   *
   * Sets value string to be displayed as error message, in case of failure to retrieve search results.
   */
  public void setErrorMessage(String value);

  /**
   * Returns error message if any.
   *
   * @returns Error message to be displayed in case there is error in processing.
   */
  public String getErrorMessage();


  /**
   * Sets the SearchableObject
   *
   * @param ro Setting SearchableObject.
   */
  public void setSearchableObject(SearchableObject ro);


  /**
   * Returns the SearchableObject
   *
   * @return SearchableObject ro The Search Object.
   */
  public SearchableObject getSearchableObject();


  /**
   * Sets the no of Hits value of the request.
   *
   * @param hitCount The no of Hits value used to fetch results for the current request.
   */
  public void setHits(int hitCount);

  /**
   * These read and write the alternate keyword string. It is kept apart from the query string
   * handled by setQuery and getQuery.
   */
  public void setAltKeywords(String keywords);

  public String getAltKeywords();

}
