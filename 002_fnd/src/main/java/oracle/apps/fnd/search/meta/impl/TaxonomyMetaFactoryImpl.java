package oracle.apps.fnd.search.meta.impl;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.tree.TreeNode;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.Taxonomy;
import oracle.apps.fnd.search.meta.TaxonomyClass;
import oracle.apps.fnd.search.meta.TaxonomyGroup;
import oracle.apps.fnd.search.meta.TaxonomyMetaFactory;
import oracle.apps.fnd.search.util.CacheKey;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * This class implements the TaxonomyMetaFactory interface, and is
 * responsible for the creation of Taxonomy definitions. It supports
 * the creation of a Taxonomy definition, along with groups.
 *
 * The product family group and its classes are built with fixed
 * names and descriptions.
 */

public class TaxonomyMetaFactoryImpl implements TaxonomyMetaFactory
{
    public static final String RCS_ID = "$Header: TaxonomyMetaFactoryImpl.java 120.11 2011/03/02 06:20:10 vsoolapa ship $";

    private static String m_cacheKeyPrefix = "TX_META";
    private static String m_txGroupVset    = "FND_TX_GROUPS";
    private static String m_txClassVset    = "FND_TX_CLASSES";


    private static final String syncOnThis = "";

    private TaxonomyGroup   m_defTxGroup;
    private Map             _txGroupCache;
    private TaxonomyCache   m_txCache;

    //ValueSet-based queries for the taxonomy metadata; they are only logged.


    private static String sql1 = "SELECT a.flex_value, " +
                                "a.attribute1 isdefault, " +
                                "a.attribute2 implclass, " +
                                "b.description, " +
                                "b.language " +
                                "FROM   fnd_flex_values a, " +
                                "fnd_flex_values_tl b " +
                                "WHERE  a.flex_value_id = b.flex_value_id " +
                                "AND    a.flex_value_set_id = ( " +
                                "          SELECT flex_value_set_id " +
                                "          FROM   fnd_flex_value_sets " +
                                "          WHERE  flex_value_set_name = :1) " +
                                "ORDER BY a.flex_value, b.language";


    private static String sql2 = "SELECT a.flex_value, " +
                                "nvl(a.attribute1, '-1') tx_level, " +
                                "nvl(a.attribute2, 'FUTURE_USE') dataset, " +
                                "b.description, " +
                                "b.language " +
                                "FROM   fnd_flex_values a, " +
                                "fnd_flex_values_tl b " +
                                "WHERE  a.flex_value_id = b.flex_value_id " +
                                "AND    a.parent_flex_value_low = :1 " +
                                "AND    a.flex_value <> 'DEFAULT' " +
                                "AND    a.flex_value_set_id = ( " +
                                "          SELECT flex_value_set_id " +
                                "          FROM   fnd_flex_value_sets " +
                                "          WHERE  flex_value_set_name = :2) " +
                                "ORDER BY a.flex_value, b.language";



    /*
     * Constructs the TaxonomyMetaFactoryImpl object. The TaxonomyMetaFactoryImpl
     * is initialized and the singleton TaxonomyCache is obtained.
     * @see TaxonomyCache
     */
    public TaxonomyMetaFactoryImpl()
    {
        // The group map belongs to this factory instance, while the taxonomy cache is shared by
        // every factory in the VM.
        _txGroupCache = new HashMap();
        m_txCache = TaxonomyCache.getInstance();
    }




    /**
     * This method constructs a list of the defined TaxonomyGroups.
     * If the groups have not been created yet, they are built,
     * stored and reused for future requests, so the same objects
     * are returned to multiple callers.
     */
    public TaxonomyGroup[] makeTaxonomyGroups(SearchContext sCtx)
    {
        TaxonomyGroup[] retData;
        ArrayList txData = new ArrayList();

        SearchUtil.assertNotNull(this, sCtx, "SearchContext sCtx");

        Connection sConn = SearchUtil.getJDBCConnection(sCtx);
        Log logger    = SearchUtil.getLogger(sCtx);


        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "Start makeTaxonomyGroups(SearchContext)",
                                Log.PROCEDURE);


        // Groups are built under the shared lock, so at most one thread fills the map. Once it is
        // filled, later calls copy its values, and their order follows the HashMap, not the build
        // order.
        synchronized(syncOnThis)
        {
            //Initialize the groups, if needed
            //Currently, this code assumes only one group exists.

            if(_txGroupCache.isEmpty())
            {
                if(logger.test(this, Log.STATEMENT))
                    logger.write(this, "Cache miss / not initialized", Log.STATEMENT);

                txData   = findGroups(sCtx);
                // At least one group must be built, or the assertion fails.
                SearchUtil.assertNonZero(this, txData.size(),
                                          "TaxonomyMetaFactoryImpl makeTaxonomyGroups(SearchContext)");

                // Groups are keyed by name; a later group with the same name replaces an earlier
                // one.
                for(int i = 0; i < txData.size(); i++)
                    _txGroupCache.put(((TaxonomyGroup)txData.get(i)).getGroupName(),
                                       txData.get(i));

            }
            else
            {
                //Load the list from the groups map.
                txData = new ArrayList(_txGroupCache.values());
            }
        }
        sCtx.releaseConnection(sConn);

        // Each call returns a new array, but it holds the same group objects as every other call.
        retData = (TaxonomyGroup[])txData.toArray(new TaxonomyGroup[txData.size()]);

        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "End makeTaxonomyGroups(SearchContext)",
                                Log.PROCEDURE);

        return retData;
    }



    /*
     * Obtains the default TaxonomyGroup. If the TaxonomyGroup
     * has not been created, then it is created.
     * @see #makeTaxonomyGroups
     */
    public TaxonomyGroup makeDefaultTaxonomyGroup(SearchContext sCtx)
    {
 	    Log logger    = SearchUtil.getLogger(sCtx);

        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "Start makeDefaultTaxonomyGroup(SearchContext)",
                                Log.PROCEDURE);

        synchronized(syncOnThis)
        {
            // m_defTxGroup is set only as a side effect of building the groups. This call is what
            // fills it, and the assertion below checks that it worked.
            if(m_defTxGroup == null)
                this.makeTaxonomyGroups(sCtx);
        }

        SearchUtil.assertNotNull(this, m_defTxGroup, "TaxonomyGroup m_defTxGroup");

        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "End makeDefaultTaxonomyGroup(SearchContext)",
                                Log.PROCEDURE);

        return m_defTxGroup;
    }



    /**
     * Gets taxonomy group given group name
     * @param sCtx SearchContext
     * @param groupName Taxonomy Group name
     * @return Returns Taxonomy Group represented by group name
     */
    public TaxonomyGroup makeTaxonomyGroup(SearchContext sCtx, String groupName)
    {
        TaxonomyGroup retData = null;
 	    Log logger    = SearchUtil.getLogger(sCtx);
        TaxonomyGroup [] txGroups = null;

        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "Start makeTaxonomyGroup(SearchContext, " +
                               "String)",
                                Log.PROCEDURE);

        synchronized(syncOnThis)
        {
            // Building the groups also fills the name map that is read below.
            if(m_defTxGroup == null)
            {
                txGroups = this.makeTaxonomyGroups(sCtx);
                SearchUtil.assertNotNull(this, txGroups,
                    "TaxonomyMetaFactoryImp " +
                    "makeTaxonomyGroup(SearchContext, String)");
            }
        }
        // Looks up the group by exact name. An unknown name returns null, and that is logged at
        // level 4.
        retData = (TaxonomyGroup)_txGroupCache.get(groupName);

        if(retData == null && logger.test(this, Log.EXCEPTION))
            logger.write(this, "Taxonomy group " + groupName + " not found",
                Log.EXCEPTION);
        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "End makeTaxonomyGroup(SearchContext, String)",
                                Log.PROCEDURE);

        return retData;

    }



    /*
     * Creates the structure of the Taxonomy object, and returns
     * this structure for navigation by the caller. The root of the
     * hierarchy is represented by a member of the Taxonomy class
     * with no parent, and all members of the Hierarchy with
     * children also implement TreeNode.
     * @param sCtx SearchContext
     * @param group The Taxonomy from which the structure is requested
     * @see Taxonomy
     */
    public TreeNode getStructure(SearchContext sCtx, TaxonomyGroup group)
    {
        Taxonomy txClass = null;
        Connection sConn;

 	    Log logger       = SearchUtil.getLogger(sCtx);

        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "Start getStructure(SearchContext, TaxonomyGroup)",
                                Log.PROCEDURE);



        // The key combines the fixed prefix, the target namespace and the group name. The same
        // group therefore gets a separate tree for each namespace.
        CacheKey cacheKey = new CacheKey();
        cacheKey.addKeyPart(m_cacheKeyPrefix);
        cacheKey.addKeyPart(sCtx.getTargetNameSpace());
        cacheKey.addKeyPart(group.getGroupName());

        txClass = m_txCache.get(cacheKey);

        // On a cache miss the tree is built and cached, and the connection taken here is released
        // after the put. On a hit no connection is taken.
        if(txClass == null)
        {
            sConn = SearchUtil.getJDBCConnection(sCtx);

            //Make and add to the cache the taxonomy tree,
            //and return the root node.
            txClass = this.findClasses(sCtx, group);

            m_txCache.put(cacheKey, txClass);
            sCtx.releaseConnection(sConn);
        }

        // Logged at level 5 without a level test.
        if(txClass == null)
            logger.write(this, "Error - did not get structure !", Log.ERROR);

        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "End getStructure(SearchContext, TaxonomyGroup)",
                                Log.PROCEDURE);

        return txClass;
    }



    /**
     * Builds the groups in use by the system; currently only the
     * product family group.
     */
    private ArrayList findGroups(SearchContext sCtx)
    {
        TaxonomyGroup txGroup;
        ArrayList retGroups = new ArrayList();

        Log logger    = sCtx.getLogger();

        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "Start findGroups(SearchContext)",
                                Log.PROCEDURE);


        if(logger.test(this, Log.STATEMENT))
            logger.write(this, "Execute query " + sql1,
                                Log.STATEMENT);



        // The group name and implementation class are fixed values; no database rows are read
        // here.
        txGroup = new TaxonomyGroup(sCtx, "PROD_FAMILY_TX", true);
        txGroup.setImplClass("oracle.apps.fnd.search.meta.impl.PFTaxonomyImpl");

        Locale [] locales = SearchUtil.getSupportedLocales(sCtx);
        // Every supported locale gets the same description. A null locale array leaves the group
        // without descriptions.
        for(int i = 0; locales != null && i < locales.length; i++)
        txGroup.addDescription(locales[i], "Product Family");
        // Sets the default group as a side effect; makeDefaultTaxonomyGroup depends on this.
        m_defTxGroup = txGroup;

        retGroups.add(txGroup);

        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "End findGroups(SearchContext)",
                                Log.PROCEDURE);

        return retGroups;
    }


    /**
     * Builds the taxonomy tree of the classes within a given group;
     * each class becomes the child of the previous one.
     */
    private Taxonomy findClasses(SearchContext sCtx, TaxonomyGroup txGroup)
    {
        Locale [] locales  = null;
        ArrayList txData   = null;
        Taxonomy txClass   = null;
        Taxonomy newChild  = null;

        Log logger    = sCtx.getLogger();

        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "Start findClasses(SearchContext)",
                                Log.PROCEDURE);


        //Top level node is named after the group.
        txClass = new Taxonomy(sCtx, txGroup.getGroupName());

        locales  = SearchUtil.getSupportedLocales(sCtx);

        // Unlike findGroups, a null locale array is rejected here.
        SearchUtil.assertNotNull(this, locales, "TaxonomyMetaFactoryImpl findClasses()");


        //Name/Descr should be same.
        for(int i =0; i < locales.length; i++)
        {
            String displayName = null;
            String descr = null;

            try
            {
                // Both values come from the group description. A locale whose lookup throws or
                // returns null gets no display name or description.
                displayName = txGroup.getDescription(locales[i]);
                descr = txGroup.getDescription(locales[i]);
            }
            catch(Exception e)
            {
                displayName = null;
                descr = null;
            }


            if(displayName != null && descr != null)
            {
                txClass.addDisplayName(displayName, locales[i]);
                txClass.addDescription(descr, locales[i]);
            }
        }

        newChild = txClass;


        txData = new ArrayList();


        if(logger.test(this, Log.STATEMENT))
            logger.write(this, "Execute query " + sql2,
                                Log.STATEMENT);



        // Two fixed classes at levels 0 and 1, each described the same way in every locale.
        TaxonomyClass tClz1 = new TaxonomyClass(txGroup, "PROD_FAMILY", 0);
        for(int j = 0; locales != null && j < locales.length; j++)
            tClz1.addDescription(locales[j], "Product Family");
        txData.add(tClz1);

        TaxonomyClass tClz2 = new TaxonomyClass(txGroup, "PROD", 1);
        for(int j = 0; locales != null && j < locales.length; j++)
            tClz2.addDescription(locales[j], "Product");
        txData.add(tClz2);

        // Requires TaxonomyClass to be comparable; the chain below follows the sorted order.
        if(txData.size() != 0)
            Collections.sort(txData);


        for(int i = 0; i < txData.size(); i++)
        {
            // Each class becomes a tree node named after the class, labelled in each locale that
            // has a description.
            Taxonomy txChild = new Taxonomy(sCtx, ((TaxonomyClass)txData.get(i)).getClassName());

            for(int j = 0; j < locales.length; j++)
            {
               String displayName = null;
                String descr = null;
                try
                {
                    displayName = ((TaxonomyClass)txData.get(i)).getClassDesc(locales[j]);
                    descr = ((TaxonomyClass)txData.get(i)).getClassDesc(locales[j]);
                }
                catch(Exception e)
                {
                    descr = null;
                    displayName = null;
                }


                if(displayName != null && descr != null)
                {
                    txChild.addDisplayName(displayName, locales[j]);
                    txChild.addDescription(descr, locales[j]);
                }
            }
            // Linking the child both ways lets the tree be walked down and up. Moving newChild to
            // the new node makes the next class its child, so the tree is a single chain under the
            // root.
            newChild.add(txChild);
            txChild.setParent(newChild);
            newChild = txChild;
        }
        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "End findClasses(SearchContext)",
                                Log.PROCEDURE);

        // Returns the root of the chain, not the last class added.
        return txClass;
    }



}
