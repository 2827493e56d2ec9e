package oracle.apps.fnd.soa.log.schema.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for LogServiceDetailsEO: the log level and audit settings of one integration
 * service. View rows fill attributes they compute themselves through populateAttribute, which
 * sets a value without marking the entity changed.
 */
public class LogServiceDetailsEOImpl extends OAEntityImpl {

    private static OAEntityDefImpl mDefinitionObject = null;

    public LogServiceDetailsEOImpl() {
    }

    /**Retrieves the entity definition object for this entity, looked up once and cached.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null) {
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject(
                "oracle.apps.fnd.soa.log.schema.server.LogServiceDetailsEO");
        }
        return mDefinitionObject;
    }

    /**
     * Sets the attribute at the index without validation and without marking the entity
     * changed; open to the view rows based on this entity.
     */
    public void populateAttribute(int index, Object value) {
        super.populateAttribute(index, value);
    }
}
