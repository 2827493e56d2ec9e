package oracle.apps.fnd.ihelp.search;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ihelp.IHelpBook;
import oracle.apps.fnd.ihelp.IHelpContext;
import oracle.apps.fnd.ihelp.IHelpProvider;
import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.common.search.QueryHandler;
import oracle.help.common.search.QueryResult;
import oracle.help.common.search.SearchExpression;

/**
 * Turns help search queries into query strings for the session's help provider and wraps each hit
 * as a QueryResult.
 */
class IHelpQueryHandler extends QueryHandler
{
    public static final String RCS_ID=
        "$Header: IHelpQueryHandler.java 120.2 2006/01/09 04:16:07 hlpdev noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp.contents.search");

    /**
     * Default cap of 100, also passed to the provider.
     */
    private int _maxHitCount = 100;
    private final View _view;
    private final String _language;

    private IHelpProvider _provImpl;

    public IHelpQueryHandler(View view, IHelpContext context, String provider, String language)
    {
        _view = view;
        _language = language;

        // get the help provider for the cuurent session (which should already have been set up)
        _provImpl = context.getProvider(provider);
    }


    /**
    Queries by computing boolean strings from the array of query_strs. Behavior
    is broken depending on the assumption that the array query_strs is processed
    so as to decide whether things are in quotes or not.
    @param query_strs I  token array (NOT a phrase)
    @see QueryHandler#executeQuery(String[], boolean, boolean, Set)
    */
public List executeQuery(String[] query_strs, boolean useAND,
                                             boolean max, Set filesToSearch)
    {
        // Returns null when there is nothing to search.
        if (query_strs == null || query_strs.length == 0)
            return null;

        String q = "";

        int i=0;

        // skip leading empty tokens
        while ( (query_strs[i]).equals(""))
        {
          ++i;

          if ((i >= query_strs.length))
          {
            return null;
          }
        }

        // these tokens are not handled properly by Verity
        // hence, return null

        // AND,OR,AND NOT,NOT,+,-,&,|,~,(,),%,*
        if (query_strs.length==i+1)
          {
            if (isTokenOperator(query_strs[i]))
              return null;
            else
              q = query_strs[i];
          }
        else if (query_strs[i].startsWith("\""))
        {
          // handle the quotes i.e. phrases
          q = q + query_strs[i] + " ";

          for (int j = i+1; j<query_strs.length; ++j)
            q = q + ((query_strs[j].trim()).equals("")?"":query_strs[j]+" ");

          q = (q.trim()) + "\"";
        }
        else
        {
          // the query string might be plain text
          StringBuffer query = new StringBuffer();

          // exclude any operators that might be present
          while (i < query_strs.length && isTokenOperator(query_strs[i]))
             ++i;

          if (i >= query_strs.length)
            return null;

          query.append(query_strs[i]);

          String tempToken = null;

          // Empty tokens and operators are dropped, and the rest are joined. For example,
          // ["tax","OR","rate"] with useAND gives "tax AND rate".
          String booleanOp = useAND?" AND ":" OR ";

          // build up the query string
          for(int j=i+1;j<query_strs.length;j++){

            tempToken = query_strs[j];

            // remove all the operators, else Verity crashes
            if (!("".equals(tempToken)|isTokenOperator(query_strs[j])))
            {
              query.append(booleanOp);
              query.append(query_strs[j]);
            }
          }

          q = query.toString();
        }

        return _doSearch(q, filesToSearch);
    }

    /**
    Sets the maximum number of hits that will be returned by the search engine.
    @param max_hit_count I  maximum number of hits
    @see QueryHandler#setMaxHitCount(int)
    */
    public void setMaxHitCount(int max_hit_count)
    {
        _maxHitCount = max_hit_count;
    }

    /**
    Returns the maximum number of hits that will be returned by the search
    engine.
    @return maximum number of hits
    @see QueryHandler#getMaxHitCount()
    */
    public int getMaxHitCount()
    {
        return _maxHitCount;
    }

    /**
    Runs the query built from the given search expression tree.
    @param exp I  search expression tree
    @see QueryHandler#executeQuery(SearchExpression)
    */
    public List executeQuery(SearchExpression exp, Set filesToSearch)
    {
        // Returns null when there is no expression.
        if (exp == null)
            return null;

        return _doSearch(_buildBooleanQuery(exp), filesToSearch);
    }

    /**
    This method is currently NOT implemented.
    @see QueryHandler#stopSearch()
    */
    public void stopSearch()
    {
        // this method is currently not implemented
    }

    /**
    Returns the file extensions supported by this query handler.
    @see QueryHandler#getSupportedSources()
    @return A Set containing the supported file extensions.
    */
    public Set getSupportedSources()
    {
        return _provImpl.getSupportedSources();
    }

    /**
     * Operator codes are 0 for plain terms, then and, or, not, and-not. Every node is wrapped in
     * parentheses and negation is written "~". For example, and-not of tax and rate gives "(tax ~
     * rate)". Unknown codes throw.
     */
    private String _buildBooleanQuery(SearchExpression exp)
    {
        switch (exp.getOperator())
        {
        case 0: // no operator, plain terms
            {
                String[] data = exp.getData();

                // Expects at least one data word. Words are joined with single spaces.
                String query = data[0];

                for (int i = 1; i < data.length; i++)
                    query += (" " + data[i]);

                return query;
            }

        case 1: // and
            return "(" +
                   _buildBooleanQuery(exp.getExpression1()) +
                   " AND " +
                   _buildBooleanQuery(exp.getExpression2()) +
                   ")";

        case 2: // or
            return "(" +
                   _buildBooleanQuery(exp.getExpression1()) +
                   " OR " +
                   _buildBooleanQuery(exp.getExpression2()) +
                   ")";

        case 3: // not
            return "(~ " + _buildBooleanQuery(exp.getExpression1()) + ")";

        case 4: // and not
            return "(" +
                   _buildBooleanQuery(exp.getExpression1()) +
                   " ~ " +
                   _buildBooleanQuery(exp.getExpression2()) +
                   ")";

        default:
            throw new RuntimeException("Unsupported query operator: " + exp.getOperator());
        }
    }


    private List _doSearch(String query, Set filesToSearch)
    {
        // The book language fills both language arguments.
        List results = _provImpl.getSearchResults(query,
                                                  _provImpl.getBookLang(),
                                                  filesToSearch,
                                                  _provImpl.getBookLang(),
                                                  _maxHitCount);

        List resultsToReturn = new ArrayList();

        for (    Iterator resultsIter = results.iterator();
                 (resultsIter.hasNext()) &&
                        (resultsToReturn.size() <= _maxHitCount);)
        {
            // Each hit from the provider must be an IHelpSearchInfo, or the cast throws.
            IHelpSearchInfo result = (IHelpSearchInfo) resultsIter.next();

            SimpleResult curResult =
                new SimpleResult(result.getTopicScore(),
                                 result.getTopicTarget(),
                                 result.getTopicTitle(),
                                 result.getTopicApp(),
                                 result.getTopicLang());
            resultsToReturn.add(curResult);
        }

        return resultsToReturn;
    }

    /**
    Case-sensitive searches are not supported.
    @return false
    @see QueryHandler#supportsCaseSensitiveSearches()
    */
    public boolean supportsCaseSensitiveSearches()
    {
        return false;
    }


    /**
     * Matching is exact and ignores case. "AND NOT" matches only as one token containing the
     * space. A null token throws.
     */
    private boolean isTokenOperator(String token)
    {
        // these tokens are not handled properly by Verity
        // AND,OR,AND NOT,NOT,+,-,&,|,~,(,),%,*

      return token.equalsIgnoreCase("AND") |
             token.equalsIgnoreCase("OR") |

             token.equalsIgnoreCase("AND NOT") |
             token.equalsIgnoreCase("NOT") |

             token.equalsIgnoreCase("+") |
             token.equalsIgnoreCase("-") |

             token.equalsIgnoreCase("&") |
             token.equalsIgnoreCase("|") |

             token.equalsIgnoreCase("~") |
             token.equalsIgnoreCase("-") |

             token.equalsIgnoreCase("(") |
             token.equalsIgnoreCase(")") |

             token.equalsIgnoreCase("*") |
             token.equalsIgnoreCase("%");
    }


    /**
     * Builds its topic once, from the provider base URL, which is also reported as the source.
     */
    private class SimpleResult implements QueryResult
    {
        private final Topic _topic;
        private final int _score;

        public SimpleResult(int score, String target, String title, String app, String lang)
        {
            _score = score;
            _topic = IHelpBook.createTopic(_provImpl,
                                           _provImpl.getBaseUrl(),
                                           lang,
                                           app,
                                           target,
                                           title);
        }

        public Topic getResultTopic()
        {
            return _topic;
        }

        public int getResultScore()
        {
            return _score;
        }

        public String getResultSource()
        {
            return _provImpl.getBaseUrl();
        }
    }
}
