/*
 * Base searcher that holds one hits metadata object and a cumulative filter map. addFilters merges
 * new entries, replacing values under equal keys, and then hands the combined map to the metadata.
 */
package oracle.apps.fnd.search.impl;

import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.search.HitsMetaData;
import oracle.apps.fnd.search.Searcher;

/**
 * Base Searcher that keeps the hits metadata and the filters applied.
 */
public abstract class AbstractSearcher implements Searcher {
    public static final String RCS_ID = "$Header: AbstractSearcher.java 120.6 2011/03/02 05:55:43 devuser ship $";
    private HitsMetaDataImpl hmd = new HitsMetaDataImpl();
    private HashMap filters = new HashMap();

    public HitsMetaData getHitsMetaData() {
        return hmd;
    }

    protected void addFilters(Map filterMap) {
        filters.putAll(filterMap);
        hmd.setFilters(filters);
    }
}
