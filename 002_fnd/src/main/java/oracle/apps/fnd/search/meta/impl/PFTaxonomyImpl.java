/*
 * Builds a four-level tree for the product family taxonomy group (the group root, then product
 * families, products and application objects) from three SQL queries, and caches the finished
 * tree. getData makes a cache key from a fixed prefix, the target name space and the group name.
 * Under one shared lock it either returns the cached tree or builds one with getDataPvt.
 * getDataPvt makes the root, loads each lower level into a list or a map keyed by the parent's
 * value, and links the levels top-down. updateCachedData uses the same key and lock to merge one
 * new leaf path into a tree that is already cached, and does nothing when no tree is cached.
 */
package oracle.apps.fnd.search.meta.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.tree.TreeNode;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.Taxonomy;
import oracle.apps.fnd.search.meta.TaxonomyDataSource;
import oracle.apps.fnd.search.meta.TaxonomyGroup;
import oracle.apps.fnd.search.util.CacheKey;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * A class to return the product family taxonomy.
 */

public class PFTaxonomyImpl implements TaxonomyDataSource {

  public static final String RCS_ID = "$Header: PFTaxonomyImpl.java 120.10 2011/03/02 06:19:29 builder ship $";

  /**
   * First key part, which keeps these entries apart from any other entries stored in the same
   * TaxonomyCache.
   */
  private static final String m_cacheKeyPrefix = "TX_DATA";

  /**
   * Static lock object used by both getData and updateCachedData, so a cache lookup-and-build
   * never interleaves with a merge into the cached tree.
   */
  private static final String syncOnThis = "";

  /**
   * Cache instance from TaxonomyCache.getInstance; this class reads and writes it only while it
   * holds the syncOnThis lock.
   */
  private TaxonomyCache _txCache = TaxonomyCache.getInstance ();

  /*
   * SQL used to get L0 taxonomies
   */
  private static final String sql1 = "SELECT 'xx_pf' product_family_abbreviation, 'Unclassified' product_family_name FROM   dual UNION " +
      "SELECT product_abbreviation product_family_abbreviation, product_name product_family_name FROM   ad_pm_product_info " +
      "WHERE  product_family_flag = 'Y' " +
      "ORDER BY product_family_abbreviation ";

    /*
     * SQL used to get L1 taxonomies
     */
    private static final String sql2 = "SELECT lower(application_short_name) product_abbreviation, application_name product_name, 'xx_pf' product_family_abbreviation " +
                                           "FROM   fnd_application_vl " +
                                           "WHERE  application_short_name like 'XX%' " +
                                           "UNION " +
                                           "SELECT decode(lower(ap.product_abbreviation), 'ap', 'sqlap', 'gl', 'sqlgl', lower(ap.product_abbreviation) ) product_abbreviation, product_name product_name, " +
                                           "nvl(product_family_abbreviation, 'xx_pf') product_family_abbreviation " +
                                           "FROM   ad_pm_product_info ap " +
                                           "WHERE  product_family_flag = 'N' " +
                                           "AND    EXISTS (SELECT 1 from fnd_application " +
                                           "               WHERE  lower(application_short_name) = decode(lower(ap.product_abbreviation), 'ap', 'sqlap', 'gl', 'sqlgl', lower(ap.product_abbreviation)) ) " +
            "ORDER BY product_family_abbreviation";

  /*
     * SQL used to get L2 taxonomies
     */
    private static final String sql3 =
            "SELECT a.object_id, a.obj_name, b.display_name, b.language, c.object_definition_id, b.description, lower(d.application_short_name) app_short_name " +
            "FROM   fnd_objects a, fnd_objects_tl b, fnd_object_definitions c, " +
            "        fnd_application d " +
            "WHERE  a.object_id = b.object_id " +
            "  AND    c.object_id = a.object_id " +
            " AND    c.end_date_active is null " +
            " AND    d.application_id = c.application_id  " +
            "ORDER BY app_short_name, a.object_id";

    /**
     * This method returns the taxonomy representing the product families.
     * The built taxonomy is cached per target name space and group name.
     * The passed search context instance provides the connection for use by the
     * method and also contains information like the supported locales.
     *
     * @param searchContext an instance of SearchContext
     * @param group the taxonomy group
     *
     * @return a hierarchical taxonomy object
    */
    @Override
    public TreeNode getData (SearchContext searchContext, TaxonomyGroup group) {

    SearchUtil.assertNotNull (this, searchContext, "getData(SearchContext, TaxonomyGroup)");

    SearchUtil.assertNotNull (this, group, "getData(SearchContext, TaxonomyGroup)");

    // Only the product family group is accepted, because the queries below build that one
    // hierarchy; any other group name, including null, fails here.
    if (!"PROD_FAMILY_TX".equals(group.getGroupName())) {

      throw new IllegalArgumentException ("Product Family taxonomy group expected");

    }

    Log log = SearchUtil.getLogger (searchContext);

    log.write (this, "Start getData(SearchContext, TaxonomyGroup)", Log.PROCEDURE);

    // The key has three parts, so trees for different target name spaces are cached separately
    // even for the same group.
    CacheKey cacheKey = new CacheKey ();

    cacheKey.addKeyPart (m_cacheKeyPrefix);

    cacheKey.addKeyPart (searchContext.getTargetNameSpace ());

    cacheKey.addKeyPart (group.getGroupName ());

    Taxonomy taxonomy;

    // Lookup, build and store all run under one lock. When the first build succeeds, a second
    // concurrent caller waits and then finds the cached tree instead of building again. The
    // database queries run while the lock is held.
    synchronized (syncOnThis) {

      taxonomy = _txCache.get (cacheKey);

      if (taxonomy == null) {

    taxonomy = getDataPvt (searchContext, group);

        // A null tree is not cached, so a later call tries the build again.
        if (taxonomy != null) {

      _txCache.put (cacheKey, taxonomy);

    }

  }

}

    // The caller still gets null in this case; only an error is logged.
    if (taxonomy == null) {

    log.write (this, "No taxonomy elements found !", Log.ERROR);

    }

    log.write (this, "End getData(SearchContext, TaxonomyGroup)", Log.PROCEDURE);

    return taxonomy;

  }

  /**
   * Does the uncached build: the root from makeRoot, families from getL0Taxonomies, products from
   * getL1Taxonomies and objects from getL2Taxonomies, with each loader getting and releasing its
   * own connection. Nodes are joined by looking up a node's getValue in the next level's map. A
   * family with no products, or a product with no objects, stays a leaf, and map entries whose key
   * matches no parent are never attached.
   */
  private Taxonomy getDataPvt (SearchContext searchContext, TaxonomyGroup group) {

    Log log = searchContext.getLogger ();

    log.write (this, "Start getData(Connection, Log, TaxonomyGroup)", Log.PROCEDURE);

    Taxonomy root = makeRoot (searchContext, group);

    SearchUtil.assertNotNull (this, root, "getData(Connection, Log, TaxonomyGroup)");

    List l0Categories = getL0Taxonomies (searchContext);

    Map l1Categories = getL1Taxonomies (searchContext);

    Map l2Categories = getL2Taxonomies (searchContext);

    // Families are attached in sql1's order, sorted by abbreviation. Each child is added to its
    // parent and also given that parent, so the links run in both directions.
    for (int i = 0; i < l0Categories.size (); i++) {

      Taxonomy l0Category = (Taxonomy) l0Categories.get (i);

      root.add (l0Category);

      l0Category.setParent (root);


      // The L1 map is keyed by the family abbreviation from sql2, so this lookup finds products
      // only when the family node's value is that abbreviation. For example, the 'xx_pf' key
      // collects every product whose family was null and every application whose short name starts
      // with XX.
      ArrayList l1List = (ArrayList)l1Categories.get (l0Category.getValue ());

      if (l1List != null) {

        for (int j = 0; j < l1List.size (); j++) {

          Taxonomy l1Category = (Taxonomy) l1List.get (j);

          l0Category.add (l1Category);

          l1Category.setParent (l0Category);

          // The L2 map is keyed by lower-case application short name. sql2 lowers product
          // abbreviations and maps 'ap' to 'sqlap' and 'gl' to 'sqlgl', which lines products up
          // with their applications' objects.
          ArrayList l2List = (ArrayList) l2Categories.get (l1Category.getValue());

          if (l2List != null) {

            for (int k = 0; k < l2List.size (); k++)  {

              Taxonomy l2Category = (Taxonomy) l2List.get (k);

              l1Category.add (l2Category);

              l2Category.setParent (l1Category);

}

          }


}

      }


}

    log.write (this, "End getData(Connection, Log, TaxonomyGroup)", Log.PROCEDURE);

    return root;

  }

  /**
   * This method merges the passed taxonomy into the cached taxonomy, if one
   * is cached. Following the first child of the passed taxonomy at each level,
   * its level 3 node is added to the matching cached level 2 node unless a
   * node with the same value is already there.
   *
   * @param searchContext instance of SearchContext
   * @param group the taxonomy group
   * @param taxonomy an in-memory instance of the taxonomy
   *
   */
  @Override
  public void updateCachedData (
      SearchContext searchContext,
      TaxonomyGroup group,
      Taxonomy taxonomy) {

    SearchUtil.assertNotNull (this, searchContext, "getData(SearchContext, TaxonomyGroup)");

    SearchUtil.assertNotNull (this, group, "getData(SearchContext, TaxonomyGroup)");

    // Same group check as getData, so only a product family tree is ever merged.
    if (!"PROD_FAMILY_TX".equals(group.getGroupName())) {

      throw new IllegalArgumentException ("Product Family taxonomy group expected");

    }

    Log log = SearchUtil.getLogger (searchContext);

    log.write (this, "Start updateCachedData(SearchContext, TaxonomyGroup, Taxonomy)", Log.PROCEDURE);

    // Built exactly as in getData, so the merge targets the tree that getData cached for this name
    // space and group.
    CacheKey cacheKey = new CacheKey ();

    cacheKey.addKeyPart (m_cacheKeyPrefix);

    cacheKey.addKeyPart (searchContext.getTargetNameSpace ());

    cacheKey.addKeyPart (group.getGroupName ());

    // The lock keeps a merge from running while getData is reading or building the same cached
    // tree.
    synchronized (syncOnThis) {

      Taxonomy cached = _txCache.get (cacheKey);

      // With no cached tree there is nothing to merge into: the passed taxonomy is discarded and
      // the end message is not logged.
      if (cached == null) {

        return;

      }

      updateCachedDataPvt (searchContext, cached, taxonomy);

    }

            log.write (this, "End getData(SearchContext, TaxonomyGroup, Taxonomy)", Log.PROCEDURE);

    return;

  }

  /**
   * Merges one path. The passed tree must have at least one child at each of the three levels
   * below its root, because nextElement is called without a check and an empty Enumeration throws
   * NoSuchElementException. Only the first child at each level is used; any siblings are ignored.
   */
  private void updateCachedDataPvt (SearchContext searchContext, Taxonomy cached, Taxonomy taxonomy) {

    Log log = searchContext.getLogger ();

    log.write (this, "Start updateCachedData(SearchContext, Taxonomy, Taxonomy)", Log.PROCEDURE);

    // Both roots must have equal values, or nothing is merged.
    if (cached.getValue ().compareTo (taxonomy.getValue ()) != 0) {

      return;

    }

    Taxonomy cachedChild = null;

    Taxonomy uncachedChild = null;

    Taxonomy element;

    Enumeration enum1 = cached.children ();

    Enumeration enum2 = taxonomy.children ();

    // First family of the passed tree. The loop looks for the cached family with the same value;
    // if none matches, cachedChild stays null and the tree is unchanged.
    uncachedChild = (Taxonomy)enum2.nextElement ();

    while (enum1.hasMoreElements ()) {

      element = (Taxonomy)enum1.nextElement ();

      if (element.getValue ().compareTo(uncachedChild.getValue ()) == 0) {

        cachedChild = element;

        break;

      }

    }

    if (cachedChild != null) {

      Taxonomy cachedGrandChild = null;

      Taxonomy uncachedGrandChild = null;

      enum1 = cachedChild.children ();

      enum2 = uncachedChild.children ();

      // Same search one level down, matching the product under the family that was found.
      uncachedGrandChild = (Taxonomy)enum2.nextElement ();

      while (enum1.hasMoreElements ()) {

        element = (Taxonomy)enum1.nextElement ();

        if (element.getValue ().compareTo (uncachedGrandChild.getValue ()) == 0) {

          cachedGrandChild = element;

          break;

        }

      }

      if (cachedGrandChild != null) {

        Taxonomy uncachedGreatGrandChild = null;

        enum1 = cachedGrandChild.children ();

        enum2 = uncachedGrandChild.children ();

        // The new leaf. If the cached product already has a child with the same value, the method
        // returns at once and the tree is unchanged.
        uncachedGreatGrandChild = (Taxonomy)enum2.nextElement ();

        while (enum1.hasMoreElements ()) {

          element = (Taxonomy)enum1.nextElement ();

          if (element.getValue ().compareTo (uncachedGreatGrandChild.getValue ()) == 0) {

            return;

          }

        }

        // Example: for the passed path PROD_FAMILY_TX, fam, prod, obj, where the cached prod holds
        // only other objects, obj becomes a child of the cached prod. The passed node object
        // itself is attached and reparented, not a copy of it.
        cachedGrandChild.add (uncachedGreatGrandChild);

        uncachedGreatGrandChild.setParent (cachedGrandChild);

      }

    }

    log.write (this, "End updateCachedData(SearchContext, Taxonomy, Taxonomy)", Log.PROCEDURE);

    return;

  }

  /*
   * Make tax instance representing the hierarchical root
   */
  private Taxonomy makeRoot (SearchContext searchContext, TaxonomyGroup group) {

    Log log = searchContext.getLogger ();

    log.write (this, "Start makeRoot(Log, TaxonomyGroup)", Log.PROCEDURE);

    // The root is created with the group name, which both public entry points have already
    // checked.
    Taxonomy root = new Taxonomy (searchContext, group.getGroupName ());

    Locale[] locales = SearchUtil.getSupportedLocales (searchContext);

    SearchUtil.assertNotNull (this, locales, "makeRoot(Log, TaxonomyGroup)");

    // Each supported locale gets the group's description as both its display name and its
    // description.
    for (int i = 0; i < locales.length; i++) {

      String displayName = null;

      String description = null;

      try {

        displayName = group.getDescription (locales[i]);

        description = displayName;

      }

      catch (Exception e) {

        // If getting the description throws for one locale, that locale gets empty text and the
        // loop goes on, so one bad locale never stops the build.
        displayName = "";

        description = "";

      }

      root.addDisplayName (displayName, locales[i]);

      root.addDescription (description, locales[i]);

    }

    log.write (this, "End makeRoot(Log, TaxonomyGroup)", Log.PROCEDURE);

    return root;

  }

  /*
   * Return a List whose elements are tax instances representing the
   * L0 taxonomy nodes in the hierarchy. Each node represents a product family.
   */
  private List getL0Taxonomies (SearchContext searchContext) {

    Log log = searchContext.getLogger ();

    if (log.test (this, Log.PROCEDURE)) {

      log.write (this, "Begin getL0Taxonomies(Connection, Log)", Log.PROCEDURE);

    }

    List l0Categories = new ArrayList ();

    Connection con = null;

    PreparedStatement ps = null;

    ResultSet resultSet = null;

    if (log.test (this, Log.STATEMENT)) {

      log.write (this, "Executing sql1", Log.STATEMENT);

    }

    try {

      con = searchContext.getConnection ();

      // sql1 takes no parameters. It unions a fixed 'xx_pf' Unclassified row with every family
      // flagged Y, so the result always has at least one row.
      ps = con.prepareCall (sql1);

      resultSet = ps.executeQuery ();

      // Collect L0 taxonomy descriptions for various locales

      Locale[] locales = SearchUtil.getSupportedLocales (searchContext);

      SearchUtil.assertNotNull (this, locales, "getL0Taxonomies(Connection, Log)");

      // One node per row. Every supported locale gets the same family name as display name and
      // description, because sql1 returns a single untranslated name.
      while (resultSet.next ()) {

        String productFamilyAbbreviation = resultSet.getString (1);

        String productFamilyName = resultSet.getString (2);

        String displayName = productFamilyName;

        Taxonomy l0Category = new Taxonomy(searchContext, productFamilyAbbreviation);

        for (int i = 0; i < locales.length; i++) {

          l0Category.addDescription (productFamilyName, locales[i]);

          l0Category.addDisplayName (displayName, locales[i]);

        }

        l0Categories.add (l0Category);

      }

    }

    catch (SQLException ex) {

      if (log.test (this, Log.EXCEPTION)) {

        log.write (this, "Failed to execute SQL " + sql1 + ex.getMessage(), Log.EXCEPTION);

      }

      // The SQL failure is rethrown unchecked, carrying only its message; the finally block still
      // runs as it propagates.
      throw new RuntimeException (ex.getMessage ());

    }

    finally {

      // The result set and statement are closed with any close error ignored, so a failing close
      // never replaces the result or the original exception. The connection is handed back to the
      // search context on every path.
      if (resultSet != null) {

        try {

          resultSet.close ();

        }

        catch (Exception ignore) {

        }

        resultSet = null;

      }

      if (ps != null) {

        try {

          ps.close ();

        }

        catch (Exception ignore) {

        }

        ps = null;

      }

      searchContext.releaseConnection (con);

    }
    // Because of the fixed Unclassified row, this check sees a count of at least one whenever sql1
    // has run.
    SearchUtil.assertNonZero (this, l0Categories.size (), "Taxonomy txs", false);

    log.write (this, "End getL0Taxonomies(Connection, Log)", Log.PROCEDURE);

    return l0Categories;

  }

  /*
   * Return a map to which keys are product family abbreviations and values are lists whose elements are
   * tax instances representing the L1 nodes in the hierarchy. Each L1 node
   * represents a product.
   */
  private Map getL1Taxonomies (SearchContext searchContext) {

    Log log = searchContext.getLogger ();

    log.write (this, "Start getL1Taxonomies(Connection, Log)", Log.PROCEDURE);

    Map l1CategoriesMap = new HashMap ();

    Connection con = null;

    PreparedStatement ps = null;

    ResultSet resultSet = null;

    // Collect L1 taxonomy descriptions for various locales

    Locale[] locales = SearchUtil.getSupportedLocales (searchContext);

    SearchUtil.assertNotNull (this, locales, "getL1Taxonomies(Connection, Log)");

    if (log.test (this, Log.STATEMENT)) {

      log.write (this, "Executing sql2", Log.STATEMENT);

    }


    try {

      con = searchContext.getConnection ();

      ps = con.prepareCall (sql2);

      resultSet = ps.executeQuery ();

      // Rows arrive sorted by family abbreviation, so each family's products are consecutive.
      // Products are collected in l1Categories until the family changes, and then the list is
      // stored under the previous family. Without that ordering, a family that appeared twice
      // would have its first list overwritten in the map.
      String currentFamily = "";

      ArrayList l1Categories = new ArrayList ();

      Taxonomy l1Category = null;

      boolean processedOne = false;

      while (resultSet.next ()) {

        processedOne = true;

              String productAbbreviation = resultSet.getString (1);

              String productName = resultSet.getString (2);

          String productFamilyName = resultSet.getString (3);

          // The first row seeds currentFamily, so no list is stored before the first real family
          // is seen.
          if ("".equals(currentFamily)) {

            currentFamily = new String(productFamilyName);

          }

          // Example: rows with families fin, fin, scm store a two-product list under fin when the
          // scm row arrives, and then start a new list for scm.
          if (!productFamilyName.equals(currentFamily)) {

            // We have encountered a new family

            l1CategoriesMap.put (currentFamily, l1Categories);

            l1Categories = new ArrayList ();

            currentFamily = new String (productFamilyName);

          }

          String displayName = productName;

          l1Category = new Taxonomy(searchContext, productAbbreviation);

        // As with L0, the single product name is used for every supported locale.
        for (int i = 0; i < locales.length; i++) {

          l1Category.addDisplayName (displayName, locales[i]);

          l1Category.addDescription (productName, locales[i]);

        }

        l1Categories.add(l1Category);

      }

      // The last family's list is stored only here, after the loop; with no rows at all the map
      // stays empty.
      if (processedOne) {

      l1CategoriesMap.put (currentFamily, l1Categories);

      }

    }

    catch (SQLException ex) {

      if (log.test (this, Log.EXCEPTION)) {

        log.write (this, "Failed to execute " + sql2 + ex.getMessage(), Log.EXCEPTION);

      }

      throw new RuntimeException (ex.getMessage ());

    }

    finally {

      // Same cleanup as in getL0Taxonomies.
      if (resultSet != null) {

        try {

          resultSet.close ();

        }

        catch (Exception ignore) {

      }

        resultSet = null;

      }

      if (ps != null) {

        try {

          ps.close ();

        }

        catch (Exception ignore) {

        }

        ps = null;

      }

      searchContext.releaseConnection (con);

    }

    log.write (this, "End getL1Taxonomies(Connection, Log)", Log.PROCEDURE);

    return l1CategoriesMap;

  }


  /*
   * Return a map to which keys are lower case application short names and values are lists whose elements are
   * tax instances representing the L2 nodes in the hierarchy. Each L2 node
   * represents an object belonging to the application.
   */
  private Map getL2Taxonomies (SearchContext searchContext) {

    Log log = searchContext.getLogger ();

    log.write (this, "Start getL2Taxonomies(Connection, Log)", Log.PROCEDURE);

    Map l2CategoriesMap = new HashMap ();

    Connection con = null;

    PreparedStatement ps = null;

    ResultSet resultSet = null;


    Locale[] locales = SearchUtil.getSupportedLocales (searchContext);

    SearchUtil.assertNotNull (this, locales, "getL2Taxonomies(Connection, Log)");


    if (log.test (this, Log.STATEMENT)) {

      log.write (this, "Executing sql3", Log.STATEMENT);

    }

    try {

      con = searchContext.getConnection ();

      ps = con.prepareCall (sql3);

      resultSet = ps.executeQuery ();

      // Rows are sorted by application short name and then by object id, so both groupings below
      // see consecutive runs. Here currentFamily holds an application short name.
      String currentFamily = "";

      int objectId;

      // Holds the previous row's object id, so each run of rows with one object_id makes one node.
      int lastObjectId = -1;

      Taxonomy l2Category = null;

      ArrayList l2Categories = new ArrayList ();

      boolean processedOne = false;

      while (resultSet.next ()) {

              processedOne = true;

              objectId = resultSet.getInt (1);

              String internalName = resultSet.getString (2);

              String displayName = resultSet.getString (3);

              String lang = resultSet.getString (4);

              int objectDefinitionId = resultSet.getInt (5);

              String description = resultSet.getString (6);

              String productFamilyAbbreviation = resultSet.getString (7);

              if ("".equals(currentFamily)) {

                currentFamily = new String(productFamilyAbbreviation);

              }

              // When the application changes, the finished list is stored under the previous
              // application name and a new list begins, as in getL1Taxonomies.
              if (!currentFamily.equals(productFamilyAbbreviation)) {

                // We have encountered a new application

                l2CategoriesMap.put (currentFamily, l2Categories);

                l2Categories = new ArrayList ();

                currentFamily = new String (productFamilyAbbreviation);

              }

              // sql3 returns one row per translation, so only the first row of an object creates
              // its node, and later rows only add their language. Example: object 42 with rows in
              // two languages gives one node with names for both locales.
              if (objectId != lastObjectId) {

                l2Category = new Taxonomy (searchContext, internalName);

                l2Categories.add (l2Category);

        lastObjectId = objectId;

              }

              // A row whose language maps to no locale, so that getLocale returns null, adds
              // nothing. The node already made for that object stays in the list even if none of
              // its languages map.
              Locale loc = EbsCommonUtil.getLocale (searchContext, lang);

              if (loc == null) {

          continue;

        }

              l2Category.addDescription (description, loc);

        l2Category.addDisplayName (displayName, loc);

}

      // Stores the last application's list; with no rows the map stays empty.
      if (processedOne) {

        l2CategoriesMap.put (currentFamily, l2Categories);

      }

    }

    catch (SQLException ex) {

      if (log.test (this, Log.EXCEPTION)) {

        log.write (this, "Failed to execute " + sql3 + ex.getMessage(), Log.EXCEPTION);

      }

      // Rethrown unchecked with only the message, as in the other loaders.
      throw new RuntimeException (ex.getMessage ());

    }

    finally {

      // Same cleanup as in getL0Taxonomies: errors on close are ignored, and the connection is
      // always released.
      if (resultSet != null) {

        try {

          resultSet.close ();

        }catch (Exception ignore) {

        }

        resultSet = null;

      }

      if (ps != null) {

        try {

          ps.close ();

        }

        catch (Exception ignore) {

        }

        ps = null;

      }

      searchContext.releaseConnection (con);

    }

    log.write (this, "Start getL2Taxonomies(Connection, Log)", Log.PROCEDURE);

    return l2CategoriesMap;

  }

}
