/*
 * Wraps one workflow view parameter row as typed getters and setters that read and write
 * attributes by the index constants at the end of the class. Framework code that reaches an
 * attribute by index goes through getAttrInvokeAccessor or setAttrInvokeAccessor, whose switches
 * send each index to the matching typed method, so the constants, the accessors and both switches
 * must change together. Four Boolean render flags live in the row beside the stored columns.
 * Reading the parameter value type is not a plain read: it rewrites those flags to match the type
 * code, and for one code it also calls a method on the owning application module.
 */
package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.worklist.service.config.schema.server.WFViewParamsEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class whose attribute indexes 0 to 26 are handled here; any other index is passed to
 * OAViewRowImpl.
 */
public class WFViewParamsVORowImpl extends OAViewRowImpl
{
    // Accessor method for the underlying entity object
    public WFViewParamsEOImpl getWFViewParamsEO()
    {
        // Returns the first entity usage of the row; the cast throws ClassCastException if that
        // usage is not a WFViewParamsEOImpl.
        return (WFViewParamsEOImpl)getEntity(0);
    }
                    

    //Accessor method for Attribute - viewId
    public Number getViewId()
    {   
        // Like every typed getter in this class, returns null when the attribute holds no value
        // and throws ClassCastException if it holds another type.
        return (Number)getAttributeInternal(VIEWID);   
    }

    //Mutator method for Attribute - viewId
    public void setViewId(Number value)
    {
        setAttributeInternal(VIEWID, value);
    }

    //Accessor method for Attribute - parameterName
    public String getParameterName()
    {
        return (String)getAttributeInternal(PARAMETERNAME);
    }

    //Mutator method for Attribute - parameterName
    public void setParameterName(String value)
    {
        setAttributeInternal(PARAMETERNAME, value);
    }

    //Accessor method for Attribute - parameterSeq
    public Number getParameterSeq()
    {   
        return (Number)getAttributeInternal(PARAMETERSEQ);   
    }

    //Mutator method for Attribute - parameterSeq
    public void setParameterSeq(Number value)
    {
        setAttributeInternal(PARAMETERSEQ, value);
    }

    //Accessor method for Attribute - parameterType
    public String getParameterType()
    {
        return (String)getAttributeInternal(PARAMETERTYPE);
    }

    //Mutator method for Attribute - parameterType
    public void setParameterType(String value)
    {
        setAttributeInternal(PARAMETERTYPE, value);
    }

    //Accessor method for Attribute - parameterValueType; also updates the render flags to match the type
    public String getParameterValueType()
    {
        // The raw type code is read first so the branches below can choose the flag set before the
        // value is returned.
        String paramType = (String)getAttributeInternal(PARAMETERVALUETYPE);
        // Gets the application module that owns this row, used only by the "S" branch to invoke a
        // method by name.
        OAApplicationModule am = (OAApplicationModule)getApplicationModule();    
        // Calling equalsIgnoreCase on the literal means a null code matches nothing, so a null or
        // unknown code leaves all four flags as they were; the match ignores case, so "s" takes
        // this branch just as "S" does.
        if ("S".equalsIgnoreCase(paramType))
        {
            // For code "S", parameters is the only flag of the four set to true.
            setAttributeInternal(RENDERREGION, Boolean.valueOf(false));
            setAttributeInternal(RENDERCONSTANTPARAM, Boolean.valueOf(false));
            setAttributeInternal(RENDERPARAMS, Boolean.valueOf(true));
            setAttributeInternal(RENDERPRODUCTPARAMS, Boolean.valueOf(false));
            // The method is looked up by its name string at run time, so renaming initWLParamsVO
            // on the application module is not caught when compiling and fails only when this
            // branch runs.
            am.invokeMethod("initWLParamsVO");                    

        }   
        else if ("C".equalsIgnoreCase(paramType))
        {
            // For code "C", the constant parameter flag is the only one of the four set to true.
            setAttributeInternal(RENDERREGION, Boolean.valueOf(false));
            setAttributeInternal(RENDERCONSTANTPARAM, Boolean.valueOf(true));
            setAttributeInternal(RENDERPARAMS, Boolean.valueOf(false));
            setAttributeInternal(RENDERPRODUCTPARAMS, Boolean.valueOf(false));
        }   
        else if ("D".equalsIgnoreCase(paramType))
        {
            // For code "D", two flags are set to true, region and product parameters, while
            // constant parameter and parameters are false.
            setAttributeInternal(RENDERREGION, Boolean.valueOf(true));
            setAttributeInternal(RENDERCONSTANTPARAM, Boolean.valueOf(false));
            setAttributeInternal(RENDERPARAMS, Boolean.valueOf(false));
            setAttributeInternal(RENDERPRODUCTPARAMS, Boolean.valueOf(true));
        }   
        // Reads the attribute a second time instead of returning the local copy; the branches
        // above write only the four render attributes.
        return (String)getAttributeInternal(PARAMETERVALUETYPE);
    }

    //Mutator method for Attribute - parameterValueType
    public void setParameterValueType(String value)
    {
        // Stores the code without touching the render flags; they follow the new code only the
        // next time getParameterValueType runs.
        setAttributeInternal(PARAMETERVALUETYPE, value);
    }

    //Accessor method for Attribute - parameterValue
    public String getParameterValue()
    {
        return (String)getAttributeInternal(PARAMETERVALUE);
    }

    //Mutator method for Attribute - parameterValue
    public void setParameterValue(String value)
    {
        setAttributeInternal(PARAMETERVALUE, value);
    }

    //Accessor method for Attribute - parameterValues
    public String getParameterValues()
    {
        return (String)getAttributeInternal(PARAMETERVALUES);
    }

    //Mutator method for Attribute - parameterValues
    public void setParameterValues(String value)
    {
        setAttributeInternal(PARAMETERVALUES, value);
    }

    //Accessor method for Attribute - creationDate
    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    //Mutator method for Attribute - creationDate
    public void setCreationDate(Date value)
    {
        setAttributeInternal(CREATIONDATE, value);
    }

    //Accessor method for Attribute - createdBy
    public Number getCreatedBy()
    {   
        return (Number)getAttributeInternal(CREATEDBY);   
    }

    //Mutator method for Attribute - createdBy
    public void setCreatedBy(Number value)
    {
        setAttributeInternal(CREATEDBY, value);
    }

    //Accessor method for Attribute - lastUpdateDate
    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    //Mutator method for Attribute - lastUpdateDate
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    //Accessor method for Attribute - lastUpdatedBy
    public Number getLastUpdatedBy()
    {   
        return (Number)getAttributeInternal(LASTUPDATEDBY);   
    }

    //Mutator method for Attribute - lastUpdatedBy
    public void setLastUpdatedBy(Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    //Accessor method for Attribute - lastUpdateLogin
    public Number getLastUpdateLogin()
    {   
        return (Number)getAttributeInternal(LASTUPDATELOGIN);   
    }

    //Mutator method for Attribute - lastUpdateLogin
    public void setLastUpdateLogin(Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    //Accessor method for Attribute - securityGroupId
    public Number getSecurityGroupId()
    {   
        return (Number)getAttributeInternal(SECURITYGROUPID);   
    }

    //Mutator method for Attribute - securityGroupId
    public void setSecurityGroupId(Number value)
    {
        setAttributeInternal(SECURITYGROUPID, value);
    }

    //Accessor method for Attribute - customizationLevel
    public String getCustomizationLevel()
    {
        return (String)getAttributeInternal(CUSTOMIZATIONLEVEL);
    }

    //Mutator method for Attribute - customizationLevel
    public void setCustomizationLevel(String value)
    {
        setAttributeInternal(CUSTOMIZATIONLEVEL, value);
    }

    //Accessor method for Attribute - status
    public String getStatus()
    {
        return (String)getAttributeInternal(STATUS);
    }

    //Mutator method for Attribute - status
    public void setStatus(String value)
    {
        setAttributeInternal(STATUS, value);
    }

    //Accessor method for Attribute - hierarchyId
    public Number getHierarchyId()
    {   
        return (Number)getAttributeInternal(HIERARCHYID);   
    }

    //Mutator method for Attribute - hierarchyId
    public void setHierarchyId(Number value)
    {
        setAttributeInternal(HIERARCHYID, value);
    }

    //Accessor method for Attribute - sourceRegionId
    public Number getSourceRegionId()
    {   
        return (Number)getAttributeInternal(SOURCEREGIONID);   
    }

    //Mutator method for Attribute - sourceRegionId
    public void setSourceRegionId(Number value)
    {
        setAttributeInternal(SOURCEREGIONID, value);
    }

    //Accessor method for Attribute - regionKey
    public String getRegionKey()
    {
        return (String)getAttributeInternal(REGIONKEY);
    }

    //Mutator method for Attribute - regionKey
    public void setRegionKey(String value)
    {
        setAttributeInternal(REGIONKEY, value);
    }

    //Accessor method for Attribute - regionsTitle
    public String getRegionsTitle()
    {
        return (String)getAttributeInternal(REGIONSTITLE);
    }

    //Mutator method for Attribute - regionsTitle
    public void setRegionsTitle(String value)
    {
        setAttributeInternal(REGIONSTITLE, value);
    }

    //Accessor method for Attribute - sourceViewId
    public Number getSourceViewId()
    {   
        return (Number)getAttributeInternal(SOURCEVIEWID);   
    }

    //Mutator method for Attribute - sourceViewId
    public void setSourceViewId(Number value)
    {
        setAttributeInternal(SOURCEVIEWID, value);
    }

    //Accessor method for Attribute - viewKey
    public String getViewKey()
    {
        return (String)getAttributeInternal(VIEWKEY);
    }

    //Mutator method for Attribute - viewKey
    public void setViewKey(String value)
    {
        setAttributeInternal(VIEWKEY, value);
    }

    //Accessor method for Attribute - viewsTitle
    public String getViewsTitle()
    {
        return (String)getAttributeInternal(VIEWSTITLE);
    }

    //Mutator method for Attribute - viewsTitle
    public void setViewsTitle(String value)
    {
        setAttributeInternal(VIEWSTITLE, value);
    }


    //Accessor method for Attribute - targetRegionId
    public String getTargetRegionId()
    {
        // Unlike the other id attributes, this one is typed as String, so any value stored in it
        // must be a String or the cast throws.
        return (String)getAttributeInternal(TARGETREGIONID);
    }


    //Mutator method for Attribute - targetRegionId
    public void setTargetRegionId(String value)
    {
        setAttributeInternal(TARGETREGIONID, value);
    }


    //Accessor method for Attribute - renderRegion
    public Boolean getRenderRegion()
    {
        // Holds null until something sets it, for example a read of the parameter value type with
        // code S, C or D.
        return (Boolean)getAttributeInternal(RENDERREGION);
    }


    //Mutator method for Attribute - renderRegion
    public void setRenderRegion(Boolean value)
    {
        setAttributeInternal(RENDERREGION, value);
    }


    //Accessor method for Attribute - renderConstantParam
    public Boolean getRenderConstantParam()
    {
        return (Boolean)getAttributeInternal(RENDERCONSTANTPARAM);
    }


    //Mutator method for Attribute - renderConstantParam
    public void setRenderConstantParam(Boolean value)
    {
        setAttributeInternal(RENDERCONSTANTPARAM, value);
    }


    //Accessor method for Attribute - renderParams
    public Boolean getRenderParams()
    {
        return (Boolean)getAttributeInternal(RENDERPARAMS);
    }


    //Mutator method for Attribute - renderParams
    public void setRenderParams(Boolean value)
    {
        setAttributeInternal(RENDERPARAMS, value);
    }           


    //Accessor method for Attribute - renderProductParams
    public Boolean getRenderProductParams()
    {
        return (Boolean)getAttributeInternal(RENDERPRODUCTPARAMS);
    }


    //Mutator method for Attribute - renderProductParams
    public void setRenderProductParams(Boolean value)
    {
        setAttributeInternal(RENDERPRODUCTPARAMS, value);
    }           

    /**
     * getAttrInvokeAccessor: used to dynamically invoke accessor methods.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Sends a framework attribute read by index to the typed getter, so any logic inside a
        // getter also runs for reads by index.
        switch (index)
        {
        case VIEWID:
            return getViewId();
        case PARAMETERNAME:
            return getParameterName();
        case PARAMETERSEQ:
            return getParameterSeq();
        case PARAMETERTYPE:
            return getParameterType();
        case PARAMETERVALUETYPE:
            // Reads by index also go through the getter that rewrites the render flags, so those
            // flags change on framework reads as well as on direct calls.
            return getParameterValueType();
        case PARAMETERVALUE:
            return getParameterValue();
        case PARAMETERVALUES:
            return getParameterValues();
        case CREATIONDATE:
            return getCreationDate();
        case CREATEDBY:
            return getCreatedBy();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case SECURITYGROUPID:
            return getSecurityGroupId();
        case CUSTOMIZATIONLEVEL:
            return getCustomizationLevel();
        case STATUS:
            return getStatus();
        case HIERARCHYID:
            return getHierarchyId();
        case SOURCEREGIONID:
            return getSourceRegionId();
        case REGIONKEY:
            return getRegionKey();
        case REGIONSTITLE:
            return getRegionsTitle();
        case SOURCEVIEWID:
            return getSourceViewId();
        case VIEWKEY:
            return getViewKey();
        case VIEWSTITLE:
            return getViewsTitle();
        case TARGETREGIONID:
            return getTargetRegionId();
        case RENDERREGION:
            return getRenderRegion();
        case RENDERCONSTANTPARAM:
            return getRenderConstantParam();
        case RENDERPARAMS:
            return getRenderParams();
        case RENDERPRODUCTPARAMS:
            return getRenderProductParams();
        default:
            // Indexes outside 0 to 26 are left to the superclass.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: used to dynamically invoke mutator methods.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // Sends a framework attribute write by index to the typed setter; each case casts the
        // value, so a value of the wrong type throws ClassCastException before anything is stored.
        switch (index)
        {
        case VIEWID:
            setViewId((Number)value);
            return;
        case PARAMETERNAME:
            setParameterName((String)value);
            return;
        case PARAMETERSEQ:
            setParameterSeq((Number)value);
            return;
        case PARAMETERTYPE:
            setParameterType((String)value);
            return;
        case PARAMETERVALUETYPE:
            // Writing the value type by index does not update the render flags; only a later read
            // does.
            setParameterValueType((String)value);
            return;
        case PARAMETERVALUE:
            setParameterValue((String)value);
            return;
        case PARAMETERVALUES:
            setParameterValues((String)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case CREATEDBY:
            setCreatedBy((Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((Number)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((Number)value);
            return;
        case SECURITYGROUPID:
            setSecurityGroupId((Number)value);
            return;
        case CUSTOMIZATIONLEVEL:
            setCustomizationLevel((String)value);
            return;
        case STATUS:
            setStatus((String)value);
            return;
        case HIERARCHYID:
            setHierarchyId((Number)value);
            return;
        case SOURCEREGIONID:
            setSourceRegionId((Number)value);
            return;
        case REGIONKEY:
            setRegionKey((String)value);
            return;
        case REGIONSTITLE:
            setRegionsTitle((String)value);
            return;
        case SOURCEVIEWID:
            setSourceViewId((Number)value);
            return;
        case VIEWKEY:
            setViewKey((String)value);
            return;
        case VIEWSTITLE:
            setViewsTitle((String)value);
            return;
        case TARGETREGIONID:
            // The value must arrive as a String here, matching the String type of this attribute's
            // accessors.
            setTargetRegionId((String)value);
            return;
        case RENDERREGION:
            setRenderRegion((Boolean)value);
            return;
        case RENDERCONSTANTPARAM:
            setRenderConstantParam((Boolean)value);
            return;
        case RENDERPARAMS:
            setRenderParams((Boolean)value);
            return;
        case RENDERPRODUCTPARAMS:
            setRenderProductParams((Boolean)value);
            return;
        default:
            // Writes for indexes this class does not handle are left to the superclass.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }


    /**
     * The indexes run without gaps from 0 to 26 and are shared by every accessor and both
     * switches; changing one value changes which stored attribute each of those reads and writes.
     */
    public static final  int VIEWID=0;
    public static final  int PARAMETERNAME=1;
    public static final  int PARAMETERSEQ=2;
    public static final  int PARAMETERTYPE=3;
    public static final  int PARAMETERVALUETYPE=4;
    public static final  int PARAMETERVALUE=5;
    public static final  int PARAMETERVALUES=6;
    public static final  int CREATIONDATE=7;
    public static final  int CREATEDBY=8;
    public static final  int LASTUPDATEDATE=9;
    public static final  int LASTUPDATEDBY=10;
    public static final  int LASTUPDATELOGIN=11;
    public static final  int SECURITYGROUPID=12;
    public static final  int CUSTOMIZATIONLEVEL=13;
    public static final  int STATUS=14;
    public static final  int HIERARCHYID=15;
    public static final  int SOURCEREGIONID=16;
    public static final  int REGIONKEY=17;
    public static final  int REGIONSTITLE=18;
    public static final  int SOURCEVIEWID=19;
    public static final  int VIEWKEY=20;
    public static final  int VIEWSTITLE=21;
    public static final  int TARGETREGIONID=22;
    /**
     * The last four indexes, 23 to 26, are the render flags that getParameterValueType rewrites.
     */
    public static final  int RENDERREGION=23;
    public static final  int RENDERCONSTANTPARAM=24;
    public static final  int RENDERPARAMS=25;
    public static final  int RENDERPRODUCTPARAMS=26;

    /**
     * Version header string kept in the class.
     */
    public static final String  RCS_ID="$Header: WFViewParamsVORowImpl.java 120.0.12020000.4 2016/03/24 03:53:46 jdoe noship $";
    /**
     * Passes the header to VersionInfo.recordClassVersion while the class is initialised and keeps
     * the boolean that call returns.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
