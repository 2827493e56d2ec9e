// Stand-in for the outside class oracle.adf.mds.MetadataManager: only the members this project uses; plain bodies.
package oracle.adf.mds;

import oracle.adf.mds.metamodel.MMElement;
import oracle.adf.mds.metamodel.MetamodelDefException;

public class MetadataManager {
    public MetadataManager() {
    }

    public int getAdapterListSize() {
        return 0;
    }

    public MMElement getElementDef(String namespace, String localName) throws MetamodelDefException {
        return null;
    }

    public void invalidateDocument(MDSContext mdsContext, String string) {
    }

    public void registerAdapter(Object fileAdapter) {
    }

    public void registerElementDefinitions(String string, String string2, Object object) {
    }
}
