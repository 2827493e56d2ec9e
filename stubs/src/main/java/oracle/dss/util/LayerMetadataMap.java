// Stand-in for the outside class oracle.dss.util.LayerMetadataMap: only the members this project uses; plain bodies.
package oracle.dss.util;

public class LayerMetadataMap {
    public LayerMetadataMap() {
    }

    public LayerMetadataMap(String[] keys) {
    }
}
