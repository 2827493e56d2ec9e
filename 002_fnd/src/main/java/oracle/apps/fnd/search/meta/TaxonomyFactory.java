/*
 * Wraps the configured taxonomy metadata factory and the per-group data sources behind
 * null-checked, logged calls. The constructor gets the configuration manager from the search
 * context and takes its metadata factory once. Every later group and structure request is passed
 * to that factory. Data retrieval and cache updates instead create, on each call, the data-source
 * class named by the taxonomy group, so TaxonomyGroup.setImplClass must have been called on that
 * group first. If that class cannot be created, the failure is logged and rethrown as a
 * RuntimeException that carries only the original message.
 */
package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.ConfigManager;
import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.util.SearchUtil;

/**<b>TaxonomyFactory</b> is an internal factory class to get taxonomy groups and taxonomy tree
  */

public class TaxonomyFactory

{

    public static final String RCS_ID = "$Header: TaxonomyFactory.java 120.8 2011/03/02 06:40:31 devuser ship $";
    /**
     * Taken from the configuration manager at construction and shared by the group and structure
     * methods for the whole life of this factory.
     */
    private TaxonomyMetaFactory _txMF;
    private ConfigManager _manager;

    public TaxonomyFactory(SearchContext sCtx)
    {
      // The manager is checked before it is asked for its metadata factory, and that factory is
      // checked in turn, so a missing piece is reported here rather than on a later call.
      _manager=SearchUtil.getConfigManager(sCtx);
      SearchUtil.assertNotNull(this, _manager, "TaxonomyFactory() : null configuration manager");
      _txMF = _manager.getTaxonomyMetaFactory();
      SearchUtil.assertNotNull(this, _txMF, "TaxonomyFactory() : null taxonomy metadata factory");
    }

/**
  * method to get all taxonomy groups configured in the Product
  */
    public TaxonomyGroup[] makeTaxonomyGroups(SearchContext sCtx)
    {
        TaxonomyGroup[] _txGroups;
        Log _logger = SearchUtil.getLogger(sCtx);
        if (_logger.test(this, Log.PROCEDURE)) {_logger.write(this, "Start makeTaxonomyGroups(SearchContext)", Log.PROCEDURE);}
        SearchUtil.assertNotNull(this, sCtx, "SearchContext sCtx");

        // The groups array comes straight from the metadata factory and is null-checked, but its
        // elements are not checked.
        _txGroups = _txMF.makeTaxonomyGroups(sCtx);
        SearchUtil.assertNotNull(this, _txGroups, "TaxonomyGroup _txGroups");

        if (_logger.test(this, Log.PROCEDURE)) {_logger.write(this, "End makeTaxonomyGroups(SearchContext)", Log.PROCEDURE);}
        return _txGroups;
    }

/**
  * method to create a default taxonomy group
  */
    public TaxonomyGroup makeDefaultTaxonomyGroup(SearchContext sCtx)
    {
        TaxonomyGroup _txGroup;
        Log _logger = SearchUtil.getLogger(sCtx);
        if (_logger.test(this, Log.PROCEDURE)) {_logger.write(this, "Start makeDefaultTaxonomyGroup(SearchContext)", Log.PROCEDURE);}
        SearchUtil.assertNotNull(this, sCtx, "SearchContext sCtx");

        _txGroup = _txMF.makeDefaultTaxonomyGroup(sCtx);
        SearchUtil.assertNotNull(this, _txGroup, "TaxonomyGroup _txGroups");

        if (_logger.test(this, Log.PROCEDURE)) {_logger.write(this, "End makeDefaultTaxonomyGroup(SearchContext)", Log.PROCEDURE);}
        return _txGroup;
    }

/**
  * method to create a taxonomy group with group name
  */
    public TaxonomyGroup makeTaxonomyGroup(SearchContext sCtx, String group)
    {
        TaxonomyGroup _txGroup;
        Log _logger = SearchUtil.getLogger(sCtx);
        if (_logger.test(this, Log.PROCEDURE)) {_logger.write(this, "Start makeTaxonomyGroup(SearchContext, String)", Log.PROCEDURE);}
        SearchUtil.assertNotNull(this, sCtx, "SearchContext sCtx");

        // The group name is passed on without a null check of its own.
        _txGroup = _txMF.makeTaxonomyGroup(sCtx, group);
        SearchUtil.assertNotNull(this, _txGroup, "TaxonomyGroup _txGroups");

        if (_logger.test(this, Log.PROCEDURE)) {_logger.write(this, "End makeDefaultTaxonomyGroup(SearchContext, String)", Log.PROCEDURE);}
        return _txGroup;
    }
	
/**
  * returns taxonomy structure
  */
    public Taxonomy getStructure(SearchContext sCtx, TaxonomyGroup tg)
    {
        SearchUtil.assertNotNull(this, sCtx,
            "getStructure(SearchContext, TaxonomyGroup)");
        SearchUtil.assertNotNull(this, tg,
            "getStructure(SearchContext, TaxonomyGroup)");

        Log _logger = SearchUtil.getLogger(sCtx);
        // Unlike the group methods, these start and end messages are written without first asking
        // the logger whether procedure logging is enabled.
        _logger.write(this, "Start getStructure(SearchContext, TaxonomyGroup)",
            Log.PROCEDURE);

        // The metadata factory returns a TreeNode, so its implementation must return a Taxonomy
        // node or this cast throws ClassCastException.
        Taxonomy _tx = (Taxonomy)_txMF.getStructure(sCtx, tg);

        _logger.write(this, "End getStructure(SearchContext, TaxonomyGroup)",
            Log.PROCEDURE);
        return _tx;
    }
/**
  * returns taxonomy data
  */
    public Taxonomy getData(SearchContext sCtx, TaxonomyGroup tg)
    {
        SearchUtil.assertNotNull(this, sCtx,
            "getStructure(SearchContext, TaxonomyGroup)");
        SearchUtil.assertNotNull(this, tg,
            "getStructure(SearchContext, TaxonomyGroup)");

        Log _logger = SearchUtil.getLogger(sCtx);
        _logger.write(this, "Start getStructure(SearchContext, TaxonomyGroup)",
            Log.PROCEDURE);

        // This is null until TaxonomyGroup.setImplClass has been called, and it must name a
        // TaxonomyDataSource implementation.
        String implCls = tg.getImplClass();
        SearchUtil.assertNotNull(this, implCls,
            "getStructure(SearchContext, TaxonomyGroup)");

        TaxonomyDataSource txDs;
        try {
            // A new instance is created by reflection on every call, so the class needs an
            // accessible no-argument constructor. No data-source object is reused between calls.
            txDs = (TaxonomyDataSource)(Class.forName(implCls).newInstance());
        }
        catch (Exception e) {
            _logger.write(this, "Hit Exception : " + e.getMessage(), Log.EXCEPTION);
            // Only the message is passed on, so the original exception's type and stack trace are
            // not attached as the cause.
            throw new RuntimeException (e.getMessage());
        }

        SearchUtil.assertNotNull(this, txDs,
            "getStructure(SearchContext, TaxonomyGroup)");

        // The data source returns a TreeNode as well, so it must return a Taxonomy or this cast
        // fails.
        Taxonomy _tx = (Taxonomy)txDs.getData(sCtx, tg);

        _logger.write(this, "End getStructure(SearchContext, TaxonomyGroup)",
            Log.PROCEDURE);
        return _tx;
    }
	
	/**
  * updates cached taxonomy data for a particular taxonomygroup
  */
    public void updateCachedData(SearchContext sCtx, TaxonomyGroup tg,
                                Taxonomy tx)
    {
        SearchUtil.assertNotNull(this, sCtx,
            "getStructure(SearchContext, TaxonomyGroup)");
        SearchUtil.assertNotNull(this, tg,
            "getStructure(SearchContext, TaxonomyGroup)");

        Log _logger = SearchUtil.getLogger(sCtx);
        _logger.write(this, "Start updateCachedData(TaxonomyGroup, Taxonomy)",
            Log.PROCEDURE);

        String implCls = tg.getImplClass();
        SearchUtil.assertNotNull(this, implCls,
            "getStructure(SearchContext, TaxonomyGroup)");

        TaxonomyDataSource txDs;
        try {
            // This resolves the class the same way as getData. Because the instance is thrown away
            // afterwards, the cached data it updates must be kept somewhere outside this instance
            // for the update to last.
            txDs = (TaxonomyDataSource)(Class.forName(implCls).newInstance());
        }
        catch (Exception e) {
            _logger.write(this, "Hit Exception : " + e.getMessage(), Log.EXCEPTION);
            throw new RuntimeException (e.getMessage());
        }

        SearchUtil.assertNotNull(this, txDs,
            "updateCachedData(TaxonomyGroup, Taxonomy)");

        // The taxonomy is handed over without a null check, unlike the context and the group.
        txDs.updateCachedData(sCtx, tg, tx);
        _logger.write(this, "End updateCachedData(TaxonomyGroup, Taxonomy)",
            Log.PROCEDURE);
    }
}
