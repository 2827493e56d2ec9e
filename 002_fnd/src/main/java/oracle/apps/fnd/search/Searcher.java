package oracle.apps.fnd.search;

import java.util.Map;

/**
  * The interface that an instance of Searcher has to implement.
  *
  */
public interface Searcher {

    /**
     * The first search overload targets one navigator source with an array of query terms and a
     * query only flag. The other two take a single query string, optionally with an untyped Map of
     * extra parameters.
     */
    public static final String RCS_ID =
        "$Header: Searcher.java 120.12 2011/03/02 07:20:44 searchdev ship $";

    /**
     *  Gets a hits meta data
     *
     * @return meta object for the hits returned by this search
     */
    public HitsMetaData getHitsMetaData();

    /**
     * Searches against the given navigator source.
     *
     * @param srchCtx search context
     * @param naviSource navigator source to be searched against
     * @param userQuery user query terms
     * @param queryOnly query only flag
     * @return search hits
     * @exception SearchException
     */
    public SearchHits search(SearchContext srchCtx, String naviSource, String userQuery[], boolean queryOnly) throws SearchException;

    /**
     * Searches using the given user query.
     *
     * @param srchCtx search context
     * @param userQuery user query message for this search
     * @return search hits
     * @exception SearchException
     */
    public SearchHits search(SearchContext srchCtx, String userQuery) throws SearchException;

    /**
     * Searches using the given user query and additional search parameters.
     *
     * @param srchCtx search context
     * @param userQuery user query message for this search
     * @param searchParams additional search parameters
     * @return search hits
     * @exception SearchException
     */
    public SearchHits search(SearchContext srchCtx, String userQuery, Map searchParams) throws SearchException;

}
