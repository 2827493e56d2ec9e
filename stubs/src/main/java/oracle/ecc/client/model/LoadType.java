// Stand-in for the outside class oracle.ecc.client.model.LoadType: only the members this project uses; plain bodies.
package oracle.ecc.client.model;

public class LoadType {
    public static final LoadType FULL_LOAD = null;
    public static final LoadType INCREMENTAL_LOAD = null;
    public static final LoadType METADATA_LOAD = null;

    public LoadType() {
    }

    public Object getLoadRuleId() {
        return null;
    }

    public String getLoadType() {
        return null;
    }

    public Object getSequence() {
        return null;
    }
}
