package oracle.apps.fnd.search.util;

import java.util.ArrayList;

import oracle.apps.fnd.search.ChangeEvent;
import oracle.apps.fnd.search.ConfigManager;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.SearchableBusinessObject;

/**
 * this clas sdelegates working with configuration manager. It is the only one that knows
 * which configuration manager implemetation is used. Other objetc has to use this class
 * to acess config info
 */
 
class ConfigUtil {
    public static final String RCS_ID =
        "$Header: ConfigUtil.java 120.4 2011/03/02 05:40:32 jdoe noship $";
    private static ConfigManager m_configManager = null;
    private final static String m_defaultConfigClass =
        "oracle.apps.fnd.search.impl.EbsConfigImpl";
    private static final String EBS_SEEDED_OBJECT_NAME_PREFIX = "EBIZOBJ:";
    private static final String EBS_CUSTOM_OBJECT_NAME_PREFIX =
        "EBIZXXOBJ:";


    static {
        (new ConfigUtil())._init();
    }

    /**
     * reutrns the configuraion manager currently being used
     * @return ConfigManager instance
     */
    static ConfigManager getConfigManager() {
        // Not null once class initialization has completed without error.
        return m_configManager;
    }

    /**
     * returns the install base from the configuration manager
     */
    static String getInstallBase() {
        return m_configManager.getInstallBase();
    }

    /**
     * returns the install version from the configuration manager
     */
    static String getInstallVersion(SearchContext searchContext) {
        return m_configManager.getInstallVersion(searchContext);
    }

    /**
     * are we searching in the seed env
     * @return    true if sipriented to search the seed env
     */
    static boolean isSeedEnv(SearchContext searchContext) {
        return m_configManager.isSeedEnv(searchContext);
    }

    /**
     * checks the anonymous session through the configuration manager
     */
    static boolean checkAnonymousSession(SearchContext searchContext) {
        return m_configManager.checkAnonymousSession(searchContext);
    }

    /**
     * returns the list of modules
     * @param typeAhead    list of types we are looking for a match
     */
    static String[] getModules(SearchContext searchContext,
                               Object[] typeAhead) {
        return m_configManager.getModules(searchContext, typeAhead);
    }

    /**
     * returns the set of ui targets that we are suggesting from in type-ahead mode
     * @param typeAhead    list of characters we are matching against
     */
    static String[] getUITargets(SearchContext searchContext,
                                 Object[] typeAhead) {
        return m_configManager.getUITargets(searchContext, typeAhead);
    }

    /**
     * get the display link based for this row
     * @return   hyperlink
     */
    static String getDisplayLink(SearchContext searchContext, String rsrcID,
                                 String urlType) throws Exception {
        return m_configManager.getDisplayLink(searchContext, rsrcID, urlType);
    }

    /**
     * get the change event handler
     * @return   null or an instance of a change event handler
     */
    static ChangeEvent getChangeEventHandler() {
        return m_configManager.getChangeEventHandler();
    }

    /**
     * get the list of groups that we should ebe searching
     * @param  facetName    facet the search needs to be restricted to
     */
    static String[] getSearchGroups(SearchContext searchContext,
                                    String facetName) {
        return m_configManager.getSearchGroups(searchContext, facetName);
    }

    /**
     * get the schema from which the content comes from
     * @param  businessObjName    name of the biz obk that needs to ebe mapped
     * @return the owning schema name
     */
    static String getTableOwner(SearchContext searchContext,
                                String businessObjName) {
        return m_configManager.getTableOwner(searchContext, businessObjName);
    }

    /**
     * returns a list of obejct types - allows running of comparisons
     * @return   a list of object types that are supported
     */
    static String[] getSupportedObjectTypes(SearchContext searchContext) {
        return m_configManager.getSupportedObjectTypes(searchContext);
    }

    /**
     * lookup the searachable object info for the given type
     * @param objectType    the type of the object
     * @return   the SearchableBusinessObject related to this type
     */
    static SearchableBusinessObject getSearchableBusinessObject(String objectType) {
        return m_configManager.getSearchableBusinessObject(objectType);
    }

    /**
     * return the prefix for the seeded resources
     * @return     a string value for the prefix
     */
    static String getSeedPrefix() {
        // Prefix string for seeded resource names.
        return EBS_SEEDED_OBJECT_NAME_PREFIX;
    }

    /**
     * return the prefix for the custom resources
     * @return     a string value for the prefix
     */
    static String getCustomPrefix() {
        // Prefix string for custom resource names.
        return EBS_CUSTOM_OBJECT_NAME_PREFIX;
    }


    /**
     * Return the realtionship between entites
     * @return     a list of relationship between entites
     */
     static ArrayList getEntityRelations(SearchContext searchContext, ArrayList typeInfo) {
        return m_configManager.getEntityRelations(searchContext, typeInfo);
     }

    private synchronized void _init() {
        if (m_configManager == null) {
            // The system property APPSEARCH_CONFIG_CLASS selects the implementation; an unset or
            // empty value selects EbsConfigImpl.
            String className = System.getProperty("APPSEARCH_CONFIG_CLASS");

            if (className == null || "".equals(className)) {
                className = m_defaultConfigClass;
            }

            try {
                // Loaded through the current thread's context class loader, so the class must be
                // visible to that loader and have a public no-argument constructor.
                m_configManager =
                        (ConfigManager)Thread.currentThread().getContextClassLoader().loadClass(className).newInstance();
            } catch (Exception e) {
                // Any load or instantiation failure becomes a RuntimeException carrying only the
                // original message.
                throw new RuntimeException(e.getMessage());
            }
        }
    }
    
    


}
