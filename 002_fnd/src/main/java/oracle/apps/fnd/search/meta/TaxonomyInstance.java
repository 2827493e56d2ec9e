package oracle.apps.fnd.search.meta;

import java.util.Vector;

/**
  * This class stores taxonomy detail for a particular taxonomy group
  *
  */
public class TaxonomyInstance
{
    public static final String RCS_ID = "$Header: TaxonomyInstance.java 120.7 2011/03/02 06:42:04 devuser ship $";

/**
  *  Taxonomy Group.
  */
    private TaxonomyGroup m_txGroup;

/**
  *  Instance of Taxonomy
  */
    private Vector m_txInstance;

/**
  *  Constructor.
  */
    public TaxonomyInstance(TaxonomyGroup txGroup)
    {
        m_txGroup = txGroup;
        // Starts with room for 5 elements and grows by 2 at a time.
        m_txInstance = new Vector(5,2);
    }

/**
  *  Returns the Taxonomy Group for the Taxonomy.
  */
    public TaxonomyGroup getTaxonomyGroup()
    {
        return m_txGroup;
    }

/**
  *  Returns the depth of the tree
  */
    public int getLevels()
    {
        return m_txInstance.size();
    }

/**
  *  Returns an element of the taxonomy
  */
    public String getElement(int level)
    {
        String element = null;
        // A level past the end returns null, but a negative level throws
        // ArrayIndexOutOfBoundsException.
        if (level < getLevels()) {
            element = (String)m_txInstance.get(level);
        }
        return element;
    }

/**
  *  Adds another element to this taxonomy
  */
    public void addElement(String element)
    {
        m_txInstance.add(element);
    }

/**
  *  Removes an element from this tree
  */
    public void deleteElement(int element)
    {
        // Removing an element shifts every later element down one level. An index outside
        // 0..size-1 throws.
        m_txInstance.removeElementAt(element);
    }

}
