// Stand-in for the outside class oracle.jbo.server.ApplicationModuleDefImpl: only the members this project uses.
package oracle.jbo.server;

import java.util.ArrayList;
import oracle.jbo.NoDefException;
import oracle.svc.xml.XMLSerializationException;

public class ApplicationModuleDefImpl extends oracle.jbo.mom.DefinitionObject {
    private final ArrayList mViewObjectNames = new ArrayList();
    private boolean mClearCacheOnCommit;
    private boolean mClearCacheOnRollback = true;
    private boolean mLoadComponentsLazily;

    public ApplicationModuleDefImpl() {
    }

    public ApplicationModuleDefImpl(String fullName) {
        setFullName(fullName);
    }

    /**
     * Only looks the name up in DefAttributes.REGISTRY and throws NoDefException when it is
     * absent, unlike ADF, which also loads the definition from its XML metadata.
     */
    public static ApplicationModuleDefImpl findDefObject(String name) throws XMLSerializationException {
        Object def = DefAttributes.REGISTRY.get(name);
        if (!(def instanceof ApplicationModuleDefImpl)) {
            throw new NoDefException("Application module definition not found: " + name);
        }
        return (ApplicationModuleDefImpl) def;
    }

    public String[] getViewObjectNames() {
        return (String[]) mViewObjectNames.toArray(new String[mViewObjectNames.size()]);
    }

    public boolean isClearCacheOnCommit() {
        return mClearCacheOnCommit;
    }

    public boolean isClearCacheOnRollback() {
        return mClearCacheOnRollback;
    }

    public boolean isLoadComponentsLazily() {
        return mLoadComponentsLazily;
    }
}
