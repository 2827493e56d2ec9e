package oracle.apps.fnd.search.meta;

import javax.swing.tree.TreeNode;

import oracle.apps.fnd.search.SearchContext;

/**<b>TaxonomyDataSource</b> is an internal interface
  * which implements how and where the taxonomy data is stored for a particular taxonomy
  */

public interface TaxonomyDataSource
{
    /**
     * TaxonomyFactory loads implementations by class name through newInstance(), so each needs a
     * public no-argument constructor and is created anew per call.
     */
    public static final String RCS_ID = "$Header: TaxonomyDataSource.java 120.8 2011/03/02 06:39:46 devuser ship $";

/**
  * returns taxonomy metadata for a particular taxonomy
  */
    public TreeNode getData(SearchContext sCtx, TaxonomyGroup txGroup);

/**
  * updates cached taxonomy data for a particular taxonomy
  */
    public void updateCachedData(SearchContext sCtx, TaxonomyGroup txGroup, Taxonomy tx);
}
