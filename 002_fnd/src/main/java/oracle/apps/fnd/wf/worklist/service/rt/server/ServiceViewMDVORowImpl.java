package oracle.apps.fnd.wf.worklist.service.rt.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewAttrsMD;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewMD;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewParamsMD;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class vvw_view_metadata_vl
 */
public class ServiceViewMDVORowImpl extends OAViewRowImpl implements IServiceViewMD
{
        
    /**
     * Attribute indexes. Each value must equal the attribute's position in the view object,
     * because every getter, setter and dispatch switch below reaches the row only through this
     * number. They run from 0 to 16 with no gaps.
     */
    public static final int VIEWID = 0;
    public static final String RCS_ID = "$Header: ServiceViewMDVORowImpl.java 120.0.12020000.4 2016/01/06 07:33:53 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    public static final int TYPE = 1;
    public static final int TITLE = 2;
    public static final int AM = 3;
    public static final int AMIMPL = 4;
    public static final int AMIMPLMTHD = 5;
    public static final int VO = 6;
    public static final int VOIMPL = 7;
    public static final int VOIMPLMTHD = 8;
    public static final int PLSQL = 9;
    public static final int SQL1 = 10;
    public static final int REGIONID = 11;
    /**
     * STATUS keeps index 12 even though its accessors come last in the class. Only the index ties
     * a method to an attribute; method order does not.
     */
    public static final int STATUS = 12;
    public static final int SOURCEREGIONID = 13;
    public static final int SOURCEVIEWID = 14;
    public static final int TARGETREGIONID = 15;
    public static final int DESCRIPTION = 16;
    
    /**
     * The child metadata is held in plain fields, not view attributes. These fields are not filled
     * by the query and stay null until a setter runs. The index-based accessors below never reach
     * them.
     */
    public IServiceViewAttrsMD[] viewAttributes = null;
    public IServiceViewParamsMD[] viewParams = null;

    /**This is the default constructor (do not remove)
     */
    public ServiceViewMDVORowImpl()
    {
    }


    /**
     *
     * Gets vvw_view_metadata.VIEW_ID attribute. 
     *
     */
    public Number getViewid()
    {
    // The cast is to oracle.jbo.domain.Number, not java.lang.Number. An empty column yields null.
    return (Number)getAttributeInternal(VIEWID);
    }

    /**
     *
     * Sets <code>value</code> as attribute value for vvw_view_metadata.VIEW_ID
     *
     */
    public void setViewid(Number value)
    {
    setAttributeInternal(VIEWID, value);
    }
    
    /**
     *
     * Sets the array of View attributes
     *
     */
    public void setViewAttributes(IServiceViewAttrsMD[] value)
    {
        // Keeps the caller's array reference without copying it. Later changes the caller makes to
        // the array show up here, and passing null clears the field.
        viewAttributes = value;
    }
    

    /**
     *
     * Gets the array of View attributes.
     *
     */
    public IServiceViewAttrsMD[] getViewAttributes()
    {
        // Returns the stored array itself, so the caller shares it with this row. Returns null if
        // nothing was set.
        return viewAttributes;
    }
    

    /**
     *
     * Sets the array of View Parameters
     *
     */
    public void setViewParams(IServiceViewParamsMD[] value)
    {
        viewParams = value;
    }
    

    /**
     *
     * Gets the array of View Parameters.
     *
     */
    public IServiceViewParamsMD[] getViewParams()
    {
        return viewParams;
    }

    /**
     *
     * Gets vvw_view_metadata.TYPE attribute.
     *
     */
    public String getType()
    {
        return (String)getAttributeInternal(TYPE);
    }

    /**
     *
     * Sets <code>value</code> as attribute value for vvw_view_metadata.TYPE
     *
     */
    public void setType(String value)
    {
        setAttributeInternal(TYPE, value);
    }

    /**
     *
     * Gets vvw_view_metadata.TITLE attribute
     *
     */
    public String getTitle()
    {
        return (String)getAttributeInternal(TITLE);
    }

    /**
     *
     * Sets <code>value</code> as attribute value for vvw_view_metadata.TITLE
     *
     */
    public void setTitle(String value)
    {
        setAttributeInternal(TITLE, value);
    }

    /**
     *
     * Gets vvw_view_metadata.AM attribute
     *
     */
    public String getAm()
    {
        return (String)getAttributeInternal(AM);
    }

    /**
     *
     * Sets <code>value</code> as attribute value for vvw_view_metadata.AM
     *
     */
    public void setAm(String value)
    {
        setAttributeInternal(AM, value);
    }

    /**
     *
     * Gets vvw_view_metadata.AMIMPL attribute
     *
     */
    public String getAmimpl()
    {
        return (String)getAttributeInternal(AMIMPL);
    }

    /**
     *
     * Sets <code>value</code> as attribute value for vvw_view_metadata.AMIMPL
     *
     */
    public void setAmimpl(String value)
    {
        setAttributeInternal(AMIMPL, value);
    }

    /**
     *
     * Gets vvw_view_metadata.AMIMPLMTHD attribute
     *
     */
    public String getAmimplmthd()
    {
        return (String)getAttributeInternal(AMIMPLMTHD);
    }

    /**
     *
     * Sets <code>value</code> as attribute value for vvw_view_metadata.AMIMPLMTHD
     *
     */
    public void setAmimplmthd(String value)
    {
        setAttributeInternal(AMIMPLMTHD, value);
    }

    /**
     *
     * Gets vvw_view_metadata.VO attribute.
     *
     */
    public String getVo()
    {
        return (String)getAttributeInternal(VO);
    }

    /**
     *
     * Sets <code>value</code> as attribute value for vvw_view_metadata.VO
     *
     */
    public void setVo(String value)
    {
        setAttributeInternal(VO, value);
    }

    /**
     *
     * Gets vvw_view_metadata.VOIMPL attribute
     *
     */
    public String getVoimpl()
    {
        return (String)getAttributeInternal(VOIMPL);
    }

    /**
     *
     * Sets <code>value</code> as attribute value for vvw_view_metadata.VOIMPL
     *
     */
    public void setVoimpl(String value)
    {
        setAttributeInternal(VOIMPL, value);
    }

    /**
     *
     * Gets vvw_view_metadata.VOIMPLMTHD attribute
     *
     */
    public String getVoimplmthd()
    {
        return (String)getAttributeInternal(VOIMPLMTHD);
    }

    /**
     *
     * Sets <code>value</code> as attribute value for vvw_view_metadata.VOIMPLMTHD
     *
     */
    public void setVoimplmthd(String value)
    {
        setAttributeInternal(VOIMPLMTHD, value);
    }
    
    /**
     *
     * Gets vvw_view_metadata.PLSQL attribute
     *
     */
    public String getPlsql()
    {
        return (String)getAttributeInternal(PLSQL);
    }

    /**
     *
     * Sets <code>value</code> as attribute value for vvw_view_metadata.PLSQL
     *
     */
    public void setPlsql(String value)
    {
        setAttributeInternal(PLSQL, value);
    }
    
    /**
     *
     * SQL1 is not exposed; always returns null.
     *
     */
    public String getSql1()
    {
        // The generic accessor also routes SQL1 reads here. So SQL1 reads as null by that path
        // too, whatever the query or setSql1 stored.
        return null;
    }

    /**
     *
     * Sets <code>value</code> as attribute value for vvw_view_metadata.SQL1
     *
     */
    public void setSql1(String value)
    {
        // Still writes the attribute at index SQL1. The value becomes part of the row state even
        // though getSql1 never returns it.
        setAttributeInternal(SQL1, value);
    }

    /**
     *
     * Gets vvw_view_metadata.REGION_ID attribute.
     *
     */
    public Number getRegionId()
    {
        return (Number)getAttributeInternal(REGIONID);
    }

    /**
     *
     * Sets <code>value</code> as attribute value  for vvw_view_metadata.REGION_ID
     *
     */
    public void setRegionId(Number value)
    {
        setAttributeInternal(REGIONID, value);
    }
   

    /**
     *
     * Gets vvw_view_metadata.SOURCE_REGION_ID attribute.
     *
     */
    public Number getSourceRegionId()
    {
        return (Number)getAttributeInternal(SOURCEREGIONID);
    }

    /**
     *
     * Sets <code>value</code> as attribute value for vvw_view_metadata.SOURCE_REGION_ID
     *
     */
    public void setSourceRegionId(Number value)
    {
        setAttributeInternal(SOURCEREGIONID, value);
    }


    /**
     *
     * Gets vvw_view_metadata.SOURCE_VIEW_ID attribute.
     *
     */
    public Number getSourceViewId()
    {
        return (Number)getAttributeInternal(SOURCEVIEWID);
    }

    /**
     *
     * Sets <code>value</code> as attribute value for vvw_view_metadata.SOURCE_VIEW_ID
     *
     */
    public void setSourceViewId(Number value)
    {
        setAttributeInternal(SOURCEVIEWID, value);
    }
    
    /**
     *
     * Gets vvw_view_metadata.TARGET_REGION_ID attribute.
     *
     */
    public Number getTargetRegionId()
    {
        return (Number)getAttributeInternal(TARGETREGIONID);
    }

    /**
     *
     * Sets <code>value</code> as attribute value for vvw_view_metadata.TARGET_REGION_ID
     *
     */
    public void setTargetRegionId(Number value)
    {
        setAttributeInternal(TARGETREGIONID, value);
    }
    
    /**
     *
     * Gets vvw_view_metadata.DESCRIPTION attribute
     *
     */
    public String getDescription()
    {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     *
     * Sets <code>value</code> as attribute value for vvw_view_metadata.DESCRIPTION
     *
     */
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }
    
   /**
    *  
    * @return Status attribute value of view
    */
    public String getStatus()
    {
        return (String)getAttributeInternal(STATUS);
    }

    /**
    *  
    * @param value vvw_view_metadata.STATUS
    */
    public void setStatus(String value)
    {
        setAttributeInternal(STATUS, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception
    {
        // Maps each attribute index to its typed getter, so framework reads go through the same
        // methods as direct calls.
        switch (index)
        {
        case VIEWID:
            return getViewid();
                case TYPE:
            return getType();
        case TITLE:
            return getTitle();
        case AM:
            return getAm();
        case AMIMPL:
            return getAmimpl();
        case AMIMPLMTHD:
            return getAmimplmthd();
        case VO:
            return getVo();
        case VOIMPL:
            return getVoimpl();
        case VOIMPLMTHD:
            return getVoimplmthd();
        case PLSQL:
            return getPlsql();
        // Always yields null, because getSql1 ignores the stored value.
        case SQL1:
            return getSql1();
        case REGIONID:
            return getRegionId();
                case STATUS:
            return getStatus();
        case SOURCEREGIONID:
            return getSourceRegionId();
        case SOURCEVIEWID:
            return getSourceViewId();
                case TARGETREGIONID:
            return getTargetRegionId();
        case DESCRIPTION:
            return getDescription();
        // Indexes outside 0 to 16 are handled by the superclass.
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     *
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) 
                                         throws Exception
    {
        // Casts the incoming value to the attribute's type before calling its setter. A value of
        // another type throws ClassCastException, while null passes the cast and is stored as is.
        switch (index)
        {
        case VIEWID:
            // The numeric attributes take oracle.jbo.domain.Number. A java.lang.Integer or Long
            // here fails the cast.
            setViewid((Number)value);
            return;
        case TYPE:
            setType((String)value);
            return;
        case TITLE:
            setTitle((String)value);
            return;
        case AM:
            setAm((String)value);
            return;
        case AMIMPL:
            setAmimpl((String)value);
            return;
        case AMIMPLMTHD:
            setAmimplmthd((String)value);
            return;
        case VO:
            setVo((String)value);
            return;
        case VOIMPL:
            setVoimpl((String)value);
            return;
        case VOIMPLMTHD:
            setVoimplmthd((String)value);
            return;
        case PLSQL:
            setPlsql((String)value);
            return;
        case SQL1:
            setSql1((String)value);
            return;
        case REGIONID:
            setRegionId((Number)value);
            return;
                case STATUS:
            setStatus((String)value);
            return;
        case SOURCEREGIONID:
            setSourceRegionId((Number)value);
            return;
        case SOURCEVIEWID:
            setSourceViewId((Number)value);
            return;
        case TARGETREGIONID:
            setTargetRegionId((Number)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        // Indexes outside 0 to 16 are handed to the superclass unchanged.
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);return;
        }
    }
}
