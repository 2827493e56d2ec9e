package oracle.apps.fnd.search;

import java.util.ArrayList;

import oracle.apps.fnd.search.meta.EntityAttrMetaData;
import oracle.apps.fnd.search.meta.EntityMetaData;
import oracle.apps.fnd.search.meta.LocaleHelper;
import oracle.apps.fnd.search.meta.SearchableBusinessObject;
import oracle.apps.fnd.search.meta.TaxonomyMetaFactory;

/**
 * The ConfigManager serves as a Hub for access to all configuration objects for
 * system. The detailed functionality is defined through the interfaces described
 * in the interface. Facilitates getting the specific configuration details of
 * the objects used in design time and runtime.
 */

public interface ConfigManager {
  
  public static final String RCS_ID =
    "$Header: ConfigManager.java 120.2 2011/03/02 07:03:13 devuser noship $";
  
  /**
   * Returns the Product Base.
   *
   * @return Product Base.
   */
  public String getInstallBase();

  /**
   * Returns the current Product Version.
   *
   * @return Current Product Version.
   */
  public String getInstallVersion(SearchContext context);
  
  /**
   * Decided per SearchContext, so two contexts on the same manager may get different answers.
   */
  public boolean isSeedEnv(SearchContext context);

  /**
   * Checks for an anonymous session.
   *
   * @return Anonymous session.
   */
  public boolean checkAnonymousSession(SearchContext context);
  
  public LocaleHelper getLocaleHelper();
  
  public EntityMetaData getEntityMetaData();
  
  public EntityAttrMetaData getEntityAttrMetaData();
  
  public TaxonomyMetaFactory getTaxonomyMetaFactory();
  
  /**
   * Keyed by object type, like the persistence lookups below. An object type this manager does not
   * know gives whatever the implementation returns for it.
   */
  public TransformUtil getTransformUtil(String objectType);

  /**
   * Returns a class that knows how to process the index request generated 
   * as a result of change in Document or suggestion in which custom
   * business logic needs to be executed before deeming the result to be final.
   *
   * @return ChangeEvent.
   */
  public ChangeEvent getChangeEventHandler();

 
  /**
   * Returns the modules in the scope of which search results needs to be authorized.
   * 
   * @return module Ids.
   */
    public String[] getModules(SearchContext sc, Object[] keys);
    
    public String[] getUITargets(SearchContext sc, Object[] keys);
 
    /**
     * Declares a checked Exception, unlike the other lookups here, so every caller must catch it
     * or pass it on.
     */
    public String getDisplayLink(SearchContext sc, String objectType, String displayId) throws Exception;
  
  public String[] getSearchGroups(SearchContext sc, String searchText);
  
  public String getTableOwner(SearchContext sc, String tablespaceName);
  
  public String[] getSupportedObjectTypes(SearchContext sc);
  
  /**
   * PersistenceFactory asserts that both the context and the config manager are non-null. It then
   * returns the result of getPersistenceStrategy or getPersistenceManager unchanged, so a null
   * result here reaches its callers as null.
   */
  public SearchableBusinessObject getSearchableBusinessObject(String objectType);

  public PersistenceStrategy getPersistenceStrategy(String objectType);
  
  public PersistenceManager getPersistenceManager(String objType);
  /**
   * Takes and returns a raw ArrayList, so callers must cast the elements themselves.
   */
  public ArrayList getEntityRelations(SearchContext ctx, ArrayList arr);

}
