package oracle.apps.fnd.search.service;

import oracle.apps.fnd.search.meta.Taxonomy;
import oracle.apps.fnd.search.meta.TaxonomyGroup;

/**
 * Definition for the taxonomy service interface.
 */
public interface TaxonomySvc
{
    /**
     * Fields declared in an interface are implicitly public, static and final, so this header
     * string is one constant shared by every implementation.
     */
    static final String RCS_ID="$Header: TaxonomySvc.java 120.10 2011/03/02 06:47:15 devuser ship $";

    /**
     * Get an array of taxonomy group objects from the service.
     *
     * @return Taxonomy groups available via this service
     */
    public TaxonomyGroup[] getTaxonomyGroups();

    /**
     * Get the default taxonomy group for this service.
     */
    public TaxonomyGroup getDefaultTaxonomyGroup();

    /**
     * Get the structure of the specified group.
     *
     * @return An object containing properties describing the taxonomy type
     */
    public Taxonomy getStructure(TaxonomyGroup group);

    /**
     * Get the data (including the structure) of the specified group.
     *
     * @return An object containing properties describing the taxonomy type
     */
    public Taxonomy getData(TaxonomyGroup group);

    /**
     * This method is used to update the cached data for the specified taxonomy.
     */
    public void updateCachedData(TaxonomyGroup group, Taxonomy taxonomy);
}
