package oracle.apps.fnd.search.meta;

import javax.swing.tree.TreeNode;

import oracle.apps.fnd.search.SearchContext;

/**<b>TaxonomyMetaFactory</b> is an internal factory class to get taxonomy groups and taxonomy tree
  */

public interface TaxonomyMetaFactory
{
    /**
     * TaxonomyFactory casts getStructure's result to Taxonomy and rejects null results from the
     * three make methods, so implementations must return a Taxonomy and never null.
     */
    public static final String RCS_ID = "$Header: TaxonomyMetaFactory.java 120.7 2011/03/02 06:42:47 devuser ship $";
/**
  * method to get all taxonomy groups in the Product.
  */
    public TaxonomyGroup[] makeTaxonomyGroups(SearchContext sCtx);
/**
  * method to create a default taxonomy group for use in the Product.
  */
    public TaxonomyGroup makeDefaultTaxonomyGroup(SearchContext sCtx);
/**
  * method to create a taxonomy group with group name
  */
    public TaxonomyGroup makeTaxonomyGroup(SearchContext sCtx, String group);

/**
  * returns taxonomy structure for a given taxonomy group
  */
    public TreeNode getStructure(SearchContext sCtx, TaxonomyGroup txGroup);

}
