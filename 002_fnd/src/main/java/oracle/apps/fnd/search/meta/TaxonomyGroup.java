package oracle.apps.fnd.search.meta;

import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.util.SearchUtil;

/**<b>TaxonomyGroup</b> encapsulates all functionality for a group of taxonomies
  */

public class TaxonomyGroup
{
    public static final String RCS_ID = "$Header: TaxonomyGroup.java 120.7 2011/03/02 06:41:11 devuser ship $";
    /**
     * Kept so getDescription can look up the default locale when a description is missing.
     */
    private     SearchContext  m_context;

    private String  m_groupName;
    private Hashtable   m_groupDescs;
    private boolean m_isDefault;
    private String  m_implClass;
    private Taxonomy m_txStructure;

/**
  *  Constructor.
  * by default isDefault set to false
  */
    public TaxonomyGroup(SearchContext sCtx, String generatedName)
    {
/**
  * here no need to consider context as name is generated.
  */
        SearchUtil.assertNotNull(this, generatedName,
            "TaxonomyGroup(SearchContext, String)");
        // The context is not checked here. A null context only fails later, inside the
        // getDescription fallback.
        m_context=sCtx;
        m_groupName = generatedName;
        m_isDefault = false;
        m_groupDescs = new Hashtable();
    }

/**
  *  Constructor.
  * sets value for isDefault
  */
    public TaxonomyGroup(SearchContext sCtx, String groupName, boolean isDefault)
    {
        SearchUtil.assertNotNull(this, groupName,
            "TaxonomyGroup(SearchContext, String, boolean)");
        m_context=sCtx;
        m_groupName = groupName;
        m_isDefault = isDefault;
        m_groupDescs = new Hashtable();
    }


/**
  *  Returns Group Name, which is unique for each Taxonomy group.
  */
    public String getGroupName()
    {
        return m_groupName;
    }


/**
  *  Returns Group Display Name for a particular locale.
  *  if display name is not found in group descriptions table,
  *  gets default locale and fetches its name.
  *
  */
    public String getDescription(Locale sLocale)
    {
        // here getting description from the Map
        String name = (String)m_groupDescs.get((new StringBuffer(sLocale.getLanguage())).append("-").append(sLocale.getCountry()).toString());
	// name is not in Map, so get default locale and fetch the name from the Map
        if(name==null){
            // Reached when the exact "language-country" key is missing. For example, fr_CA looks
            // up "fr-CA" and then the default locale's key, never "fr-" alone. Returns null if
            // both are absent.
            LocaleHelper localehelper= LocaleHelperFactory.makeLocaleHelper(m_context);
            SearchUtil.assertNotNull(this, localehelper, "getDisplayName() : null locale helper");
            Locale union = localehelper.getDefaultLocale(m_context);
            name =(String)m_groupDescs.get((new StringBuffer(union.getLanguage())).append("-").append(union.getCountry()).toString());
        }
        return name;
    }

/**
  *  Returns true if this group is default group.
  */
    public boolean isDefault()
    {
        return m_isDefault;
    }

/**
  *  Returns the implementation class which returns taxonomy metadata
  */
    public String getImplClass()
    {
        return m_implClass;
    }

/**
  *  Returns depth of taxonomy tree
  */
    public int getDepth()
    {
        // -1 means no structure has been attached to this group.
        if (m_txStructure == null)
            return -1;
        return m_txStructure.getDepth();
    }

/**
  *  Adds a Group Description for this group
  */
    public void addDescription(Locale sLocale, String desc)
    {
        // A null locale or description is ignored. The key must keep the "language-country" form
        // that getDescription builds, e.g. "en-US", or "en-" for a locale without a country.
        if (sLocale != null && desc != null)        
            m_groupDescs.put(sLocale.getLanguage() + "-" + sLocale.getCountry(), desc);
    }

/**
  *  Marks this group as the default group.
  */
    public void setDefault()
    {
        // Nothing in this class sets the flag back to false once it is set.
        m_isDefault = true;
    }

/**
  *  Sets the implementation class for this Taxonomy Group
  */
    public void setImplClass(String implClassName)
    {
        // Rejected here so that TaxonomyFactory can always load a data source by this name.
        SearchUtil.assertNotNull(this, implClassName,
            "TaxonomyGroup setImplClass(String)");
        m_implClass = implClassName;
    }
}
