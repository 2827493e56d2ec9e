// Stand-in for the outside class oracle.adf.mds.CustomizationContext: only the members this project uses; plain bodies.
package oracle.adf.mds;

public class CustomizationContext {
    public static final Object[] CUST_LAYERS = null;

    public CustomizationContext() {
    }

    public String getLayerValue(String string) {
        return null;
    }

    public Object getProperty(String string) {
        return null;
    }

    public void setProperty(String level, Object userId) {
    }
}
