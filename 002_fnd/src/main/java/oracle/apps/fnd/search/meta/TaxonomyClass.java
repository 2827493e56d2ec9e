package oracle.apps.fnd.search.meta;

import java.util.Hashtable;
import java.util.Locale;

/**
  *  class to store the details of a Taxonomy Class.
  */
public class TaxonomyClass implements Comparable
{
    public static final String RCS_ID = "$Header: TaxonomyClass.java 120.7 2011/03/02 06:39:05 devuser ship $";

/**
  *  Taxonomy Class Name
  */
    private String      m_className;

/**
  *  Hashtable of taxonomy locale descriptions, keyed by locale language.
  */
    private Hashtable   m_classDescs;

/**
  *  Taxonomy group that this class belongs to.
  */
    private TaxonomyGroup m_txGroup;

/**
  *  Level that this taxonomy class is at.
  */
    private int         m_level;

/**
  *  DataSet that this class is based on.
  */
    private String      m_dataSet;

/**
  *  Constructor.
  */
    public TaxonomyClass(TaxonomyGroup txGroup, String className, int level)
    {
        m_className = className;
        m_txGroup = txGroup;
        m_level = level;
        m_classDescs =new Hashtable();
    }

/**
  *  Returns the class name.
  */
    public String getClassName()
    {
        return m_className;
    }

/**
  *  Returns the class description for the given locale.
  */
    public String getClassDesc(Locale sLocale)
    {
        // Keyed by language only, so en_US and en_GB share one entry. Returns null when no
        // description exists for that language, and a null locale throws NullPointerException.
        return (String)m_classDescs.get(sLocale.getLanguage());
    }


/**
  *  Returns Level that this taxonomy class is at.
  */
    public int getLevel()
    {
        return m_level;
    }

/**
  *  Returns the Taxonomy Group this taxonomy belongs to.
  */
    public TaxonomyGroup getTaxonomyGroup()
    {
        return m_txGroup;
    }

/**
  *  Returns the DataSet Name ( if specified )
  */
    public String getDataSetName()
    {
        return m_dataSet;
    }

/**
  *  Adds a description for this class.
  */
    public void addDescription(Locale sLocale, String desc)
    {
        // A later description for the same language replaces the earlier one. Hashtable rejects a
        // null description with NullPointerException.
        m_classDescs.put(sLocale.getLanguage(), desc);
    }

/**
  *  Sets the dataset name.
  */
    public void setDataSetName(String dsname)
    {
        // The name is stored upper-cased using default-locale rules, and a null name throws
        // NullPointerException.
        m_dataSet = dsname.toUpperCase();
    }

/**
  *  Compares two Taxonomy classes by level.
  */
    public int compareTo(Object o) throws ClassCastException
    {
        if (!(o instanceof TaxonomyClass) )
            throw new ClassCastException("Object of TaxonomyClass type expected");

        TaxonomyClass t = (TaxonomyClass)o;

        // Classes are only ordered within one group, matched by group name, so a class from
        // another group throws.
        if (!t.getTaxonomyGroup().getGroupName().equals(this.getTaxonomyGroup().getGroupName()))
            throw new ClassCastException("Taxonomy Class from same Taxonomy Group expected");

        // Lower levels sort first, e.g. level 1 before level 3.
        if (this.getLevel() == t.getLevel())
            return 0;
        else
            if(this.getLevel() < t.getLevel())
                return -1;
            else
                return 1;
    }

/**
  *  Checks if two taxonomy classes are at the same level.
  */
    public boolean equals(Object o)
        throws ClassCastException
    {
        if (!(o instanceof TaxonomyClass))
            return false;
        if (!((TaxonomyClass)o).getTaxonomyGroup().getGroupName().equals(this.getTaxonomyGroup().getGroupName()))
            return false;

        // Equality is by level within the group, so two differently named classes at the same
        // level are equal.
        if (this.compareTo((TaxonomyClass)o) == 0)
            return true;
        else
            return false;
    }
}
