/*
 * Implements TaxonomySvc with methods that keep no state: every lookup, including
 * findTxGroup(String), which the interface does not declare, returns null, and updateCachedData
 * ignores both arguments. Callers get null rather than an empty array from getTaxonomyGroups, so
 * they must check for null before iterating.
 */
package oracle.apps.fnd.search.service.impl;

import oracle.apps.fnd.search.meta.Taxonomy;
import oracle.apps.fnd.search.meta.TaxonomyGroup;
import oracle.apps.fnd.search.service.TaxonomySvc;

public class TaxonomySvcImpl implements TaxonomySvc
{
    public static final String RCS_ID="$Header: TaxonomySvcImpl.java 120.10 2011/03/02 06:46:29 devuser ship $";

    public TaxonomySvcImpl()
    {
    }

    public TaxonomyGroup[] getTaxonomyGroups()
    {
        return null;
    }

    public TaxonomyGroup getDefaultTaxonomyGroup()
    {
        return null;
    }

    public TaxonomyGroup findTxGroup(String id)
    {
        return null;
    }

    public Taxonomy getStructure(TaxonomyGroup group)
    {
        return null;
    }

    public Taxonomy getData(TaxonomyGroup group)
    {
        return null;
    }

    public void updateCachedData(TaxonomyGroup group, Taxonomy data)
    {
    }
}
