// Stand-in for the outside class oracle.adf.mds.custom.CustomizationManagerFactory: only the members this project uses; plain bodies.
package oracle.adf.mds.custom;

import oracle.adf.mds.MDSContext;

public class CustomizationManagerFactory {
    public CustomizationManagerFactory() {
    }

    public CustomizationManager getManager() {
        return null;
    }

    public CustomizationManager getManager(MDSContext mdsContext) {
        return null;
    }

    public CustomizationManager getManager(MDSContext mdsCtx, String string) {
        return null;
    }

    public static CustomizationManagerFactory sharedInstance() {
        return null;
    }
}
