// Stand-in for the outside class oracle.adf.mds.custom.CustomizationLayer: only the members this project uses; plain bodies.
package oracle.adf.mds.custom;

public class CustomizationLayer {
    public CustomizationLayer() {
    }

    public CustomizationLayer(String lDocType, String levelValue) {
    }

    public String getType() {
        return null;
    }

    public String getValue() {
        return null;
    }
}
