// Stand-in for the outside class oracle.ecc.client.model.LoadType: the kinds of data load, each
// known by its name; only the members this project uses.
package oracle.ecc.client.model;

public class LoadType {
    public static final LoadType FULL_LOAD = new LoadType("FULL_LOAD");
    public static final LoadType INCREMENTAL_LOAD = new LoadType("INCREMENTAL_LOAD");
    public static final LoadType METADATA_LOAD = new LoadType("METADATA_LOAD");

    private final String loadType;

    private LoadType(String loadType) {
        this.loadType = loadType;
    }

    public Object getLoadRuleId() {
        return null;
    }

    public String getLoadType() {
        return loadType;
    }

    public Object getSequence() {
        return null;
    }
}
