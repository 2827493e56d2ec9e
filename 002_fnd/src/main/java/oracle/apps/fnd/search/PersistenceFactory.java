/*
 * Static lookups that check their arguments, log entry and exit at STATEMENT level, and hand the
 * object type to the ConfigManager taken from the context, returning its persistence manager or
 * strategy.
 */
package oracle.apps.fnd.search;

import oracle.apps.fnd.search.util.SearchUtil;

public class PersistenceFactory {
  
  public static final String RCS_ID =
    "$Header: PersistenceFactory.java 120.6 2011/03/02 07:12:56 devuser ship $";

  public PersistenceFactory() {
    super();
  }

  /**
   * Order matters: ctx and objectType are checked before the logger and ConfigManager are taken
   * from ctx; the returned manager is passed through as is, with no null check on it.
   */
  public static PersistenceManager getManager(SearchContext ctx, String objectType) throws RuntimeException{
    final String METHOD_NAME =
      "PersistenceFactory getManager(SearchContext, String)";
    SearchUtil.assertNotNull(ctx, ctx, METHOD_NAME + " IllegalArgument SearchContext null");
    SearchUtil.assertNotNull(objectType, objectType, METHOD_NAME + " IllegalArgument objectType null");
    Log logger = SearchUtil.getLogger(ctx);
    logger.write(METHOD_NAME, "Begin " + METHOD_NAME, Log.STATEMENT);

    PersistenceManager pMgr = null;
    ConfigManager cMgr = SearchUtil.getConfigManager(ctx);
    SearchUtil.assertNotNull(cMgr, cMgr, METHOD_NAME + " null configuration manager");

    // Nothing is cached here, so each call reaches the ConfigManager again.
    pMgr = cMgr.getPersistenceManager(objectType);

    
    logger.write(METHOD_NAME, "End " + METHOD_NAME, Log.STATEMENT);

    return pMgr;
  }

  /**
   * Follows the same steps as getManager but asks the ConfigManager for a PersistenceStrategy
   * instead; the result is likewise returned unchecked.
   */
  public static PersistenceStrategy getStrategy(SearchContext ctx, String objectType) throws RuntimeException{
    final String METHOD_NAME =
      "PersistenceFactory getStrategy(SearchContext, String)";
        SearchUtil.assertNotNull(ctx, ctx, METHOD_NAME + " IllegalArgument objectType null");

    SearchUtil.assertNotNull(objectType, objectType, METHOD_NAME + " IllegalArgument objectType null");
    Log logger = SearchUtil.getLogger(ctx);
    logger.write(METHOD_NAME, "Begin " + METHOD_NAME, Log.STATEMENT);

    PersistenceStrategy pStrategy = null;
    ConfigManager cMgr = SearchUtil.getConfigManager(ctx);
    SearchUtil.assertNotNull(cMgr, cMgr, METHOD_NAME + " null configuration manager");

    pStrategy = cMgr.getPersistenceStrategy(objectType);

    
    logger.write(METHOD_NAME, "End " + METHOD_NAME, Log.STATEMENT);

    return pStrategy;
  }
}
