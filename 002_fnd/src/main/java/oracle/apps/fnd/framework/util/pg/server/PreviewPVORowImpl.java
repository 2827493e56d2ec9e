package oracle.apps.fnd.framework.util.pg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/*===========================================================================+
|   Description:    Methods for the PreviewPVORowImpl
|===========================================================================*/
public class PreviewPVORowImpl extends OAViewRowImpl {
    public static final String  RCS_ID =
        "$Header: PreviewPVORowImpl.java 120.0 2009/07/17 09:38:39 devuser1 noship $";
    /**
     * Initialised at class load, so the version is recorded before any row is created.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.fnd.framework.util.pg.server");

    /**
     * Attribute indexes used by getAttributeInternal, setAttributeInternal and both switch
     * methods; renumbering one changes which attribute every accessor reads and writes.
     */
    public static final int RENDERED = 0;
    public static final int REGIONSRC = 1;
    public static final int ROWKEY = 2;

    /**
     getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case RENDERED:
            return getRendered();
        case REGIONSRC:
            return getRegionSrc();
        case ROWKEY:
            return getRowKey();
        default:
            // Any index other than these three goes to the superclass.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case RENDERED:
            // Rendered takes a Boolean object, so null is accepted and a value of another type,
            // such as the String "true", fails the cast.
            setRendered((Boolean)value);
            return;
        case REGIONSRC:
            setRegionSrc((String)value);
            return;
        case ROWKEY:
            setRowKey((oracle.jbo.domain.Number)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     Gets attribute value for Rendered using the alias name Rendered
     */
    public Boolean getRendered() {
        return (Boolean)getAttributeInternal(RENDERED);
    }

    /**
     Sets <code>value</code> as attribute value for Rendered using the alias name Rendered
     */
    public void setRendered(Boolean value) {
        setAttributeInternal(RENDERED, value);
    }

    /**
     Gets attribute value for RegionSrc using the alias name RegionSrc
     */
    public String getRegionSrc() {
        return (String)getAttributeInternal(REGIONSRC);
    }

    /**
     Sets <code>value</code> as attribute value for RegionSrc using the alias name RegionSrc
     */
    public void setRegionSrc(String value) {
        setAttributeInternal(REGIONSRC, value);
    }

    /**
     Gets attribute value for RowKey using the alias name RowKey
     */
    public oracle.jbo.domain.Number getRowKey() {
        return (oracle.jbo.domain.Number)getAttributeInternal(ROWKEY);
    }

    /**
     Sets <code>value</code> as attribute value for RowKey using the alias name RowKey
     */
    public void setRowKey(oracle.jbo.domain.Number value) {
        setAttributeInternal(ROWKEY, value);
    }
}
