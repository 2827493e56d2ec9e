/*
 * Business components entity class over the LogServiceDetailsEO definition. Typed getters and
 * setters for the who columns go through getAttributeInternal and setAttributeInternal by
 * attribute name. The entity definition is looked up once per loaded class and shared by all
 * instances.
 */
package oracle.apps.fnd.soa.log.schema.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for LogServiceDetailsEO: the log level and audit settings of one integration
 * service. View rows fill attributes they compute themselves through populateAttribute, which
 * sets a value without marking the entity changed.
 */
public class LogServiceDetailsEOImpl extends OAEntityImpl {

    /**
     * Static and lazily set, so all instances share one definition once the first lookup succeeds.
     */
    private static OAEntityDefImpl mDefinitionObject = null;

    public LogServiceDetailsEOImpl() {
    }

    /**Retrieves the entity definition object for this entity, looked up once and cached.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The method is synchronized, so threads that ask at the same moment still trigger only
        // one lookup.
        if (mDefinitionObject == null) {
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject(
                "oracle.apps.fnd.soa.log.schema.server.LogServiceDetailsEO");
        }
        return mDefinitionObject;
    }

    public Date getLastUpdateDate() {
        // The attribute names must match the entity definition, and the casts assume these columns
        // hold the domain types Date and Number.
        return (Date)getAttributeInternal("LastUpdateDate");
    }

    public void setLastUpdateDate(Date value) {
        setAttributeInternal("LastUpdateDate", value);
    }

    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal("LastUpdatedBy");
    }

    public void setLastUpdatedBy(Number value) {
        setAttributeInternal("LastUpdatedBy", value);
    }

    public Date getCreationDate() {
        return (Date)getAttributeInternal("CreationDate");
    }

    public void setCreationDate(Date value) {
        setAttributeInternal("CreationDate", value);
    }

    public Number getCreatedBy() {
        return (Number)getAttributeInternal("CreatedBy");
    }

    public void setCreatedBy(Number value) {
        setAttributeInternal("CreatedBy", value);
    }

    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal("LastUpdateLogin");
    }

    public void setLastUpdateLogin(Number value) {
        setAttributeInternal("LastUpdateLogin", value);
    }

    /**
     * Sets the attribute at the index without validation and without marking the entity
     * changed; open to the view rows based on this entity.
     */
    public void populateAttribute(int index, Object value) {
        // Passes straight to the inherited method; this override only makes the method public.
        super.populateAttribute(index, value);
    }
}
