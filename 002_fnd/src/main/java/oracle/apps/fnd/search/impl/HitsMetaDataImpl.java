/*
 * Holds the metadata for one search result page: hit count, paging, timing, query text, error
 * state, alternate keywords, filters and the searched object. Values move through plain setters
 * and getters, and the only derived value is the page count. Defaults are 10 hits per page, page 1
 * and a hit count of -1 until setHits is called.
 */
package oracle.apps.fnd.search.impl;

import java.util.Map;

import oracle.apps.fnd.search.HitsMetaData;
import oracle.apps.fnd.search.meta.SearchableObject;

/** This is default implementation of HitsMetaData i.e. meta data associated with search result
 */
public class HitsMetaDataImpl
  implements HitsMetaData
{
  public static final String RCS_ID = "$Header: HitsMetaDataImpl.java 120.9 2011/03/02 05:53:10 devuser ship $";
  private int hitsPerPage = 10;  
  private int hits = -1;
  private int page = 1;
  private long timeSpent = 0;
  private int pages;
  private String query;
  private boolean error;
  private String errorMessage;
  private Map filters;
  private SearchableObject searchableObject;
  private String keywords;
  public HitsMetaDataImpl(){
  }  

  public void setHitsPerPage(int hitsPerPage){
    this.hitsPerPage = hitsPerPage;
  }

  public int getHitsPerPage(){
    return this.hitsPerPage;
  }

  public int getHits(){
    return hits;
  }

  /**
   * The page count is a ceiling division computed on every call, and the pages field only caches
   * the last result. With 25 hits at 10 per page the count is 2 + 1 = 3, while 20 hits give
   * exactly 2. A hit count of -1 or 0, or a page size of 0, gives 0, which also avoids dividing by
   * zero.
   */
  public int getPages(){
     pages = 0;     
     if(hits > 0 && getHitsPerPage()!=0)
         pages = hits/getHitsPerPage() + (hits%getHitsPerPage() == 0?0:1);     
     return pages;
  }
  public void setTimeSpent(long time){
      timeSpent = time;
  }
  public long getTimeSpent(){
      return timeSpent;
  }
  public void setPage(int page){       
        this.page = page;
  }
  public int getPage(){
      return page;
  }
  public void setQuery(String query){
        this.query = query;
  }
  public String getQuery(){
     return this.query;
  }
  /**
   * Even passing true clears the message, so calling this after setErrorMessage erases that
   * message.
   */
  public void setError(boolean value){
      this.error = value;
      this.errorMessage = null;
  }
  public boolean isError(){
     return this.error;
  }
  /**
   * Setting a message always marks the result as an error.
   */
  public void setErrorMessage(String msg){
      this.error = true;
      this.errorMessage = msg;
  }
  public String getErrorMessage(){
      return this.errorMessage;
  }
  public void setSearchableObject(SearchableObject obj){
      this.searchableObject = obj;
  }
  public SearchableObject getSearchableObject(){
      return this.searchableObject;
  }
  public void setHits(int hits){
    this.hits = hits;
  }
  public void setAltKeywords(String keywords){
      this.keywords = keywords;
  }
  public String getAltKeywords(){
      return this.keywords;
  }
  public void setFilters(Map filters){
      this.filters = filters;
  }
  public Map getFilters(){
      return this.filters;
  }
}
