/*
 * Adds an integer component id to the generic cache component; the id is plain state and plays no
 * part in storage or lookup here.
 */
package oracle.apps.jtf.cache.appsimpl;

import oracle.apps.jtf.cache.generic.CacheComponent;

/**
 * A cache component registered in the applications cache component table, known by its id.
 */
public class AppsCacheComponent extends CacheComponent {

    private int mComponentId;

    /**
     * Leaves the id at zero.
     */
    public AppsCacheComponent() {
        super();
    }

    public AppsCacheComponent(int componentId) {
        super();
        mComponentId = componentId;
    }

    public int getComponentId() {
        return mComponentId;
    }

    public void setComponentId(int componentId) {
        mComponentId = componentId;
    }
}
