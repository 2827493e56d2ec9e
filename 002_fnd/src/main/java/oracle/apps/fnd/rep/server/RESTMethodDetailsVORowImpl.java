package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndServiceOperationsEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for REST method details. Attributes are addressed by the index constants below, which
 * must follow the attribute order in the view definition.
 */
public class RESTMethodDetailsVORowImpl extends OAViewRowImpl
{


    public static final String  RCS_ID="$Header: RESTMethodDetailsVORowImpl.java 120.0.12020000.2 2013/08/24 04:03:35 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * The indexes run from 0 to 16 and are public, so other classes can address attributes by
     * position with them. Renumbering them changes what those callers read and write.
     */
    public static final int IREPCLASSID = 0;
    public static final int IREPOVERLOADSEQUENCE = 1;
    public static final int USERFUNCTIONNAME = 2;
    public static final int INTERNALNAME = 3;
    public static final int INCLUDEDOPERATIONS = 4;
    /**
     * FunctionId1 is a String and FunctionId is a Number, yet both accessors name the column
     * FUNCTION_ID. Casts in the dispatch methods must follow each attribute's own type, not the
     * column name.
     */
    public static final int FUNCTIONID1 = 5;
    public static final int CLASSID = 6;
    public static final int FUNCTIONID = 7;
    public static final int OVERLOADSEQ = 8;
    public static final int PATTERN = 9;
    public static final int CREATEDBY = 10;
    public static final int CREATIONDATE = 11;
    public static final int LASTUPDATEDBY = 12;
    public static final int LASTUPDATEDATE = 13;
    public static final int LASTUPDATELOGIN = 14;
    public static final int DERIVEDCLASSID = 15;
    public static final int SELECTFLAG=16;
    /**This is the default constructor
     */
    public RESTMethodDetailsVORowImpl()
    {
    }

    /**Gets the attribute value for the NUMBER column IREP_CLASS_ID.NOT NULL, using the alias IrepClassId
     */
    public Number getIrepClassId()
    {
        return (Number)getAttributeInternal(IREPCLASSID);
    }

    /**Sets <code>value</code> as the attribute value for the NUMBER column IREP_CLASS_ID.NOT NULL
     */
    public void setIrepClassId(Number value)
    {
        setAttributeInternal(IREPCLASSID, value);
    }

    /**Gets the attribute value for the NUMBER column IREP_OVERLOAD_SEQUENCE, using the alias IrepOverloadSequence
     */
    public Number getIrepOverloadSequence()
    {
        return (Number)getAttributeInternal(IREPOVERLOADSEQUENCE);
    }

    /**Sets <code>value</code> as the attribute value for the NUMBER column IREP_OVERLOAD_SEQUENCE
     */
    public void setIrepOverloadSequence(Number value)
    {
        setAttributeInternal(IREPOVERLOADSEQUENCE, value);
    }

    /**Gets the attribute value for the CHAR column USER_FUNCTION_NAME, using the alias UserFunctionName
     */
    public String getUserFunctionName()
    {
        return (String)getAttributeInternal(USERFUNCTIONNAME);
    }

    /**Sets <code>value</code> as the attribute value for the CHAR column USER_FUNCTION_NAME
     */
    public void setUserFunctionName(String value)
    {
        setAttributeInternal(USERFUNCTIONNAME, value);
    }

    /**Gets the attribute value for the CHAR column INTERNAL_NAME, using the alias InternalName
     */
    public String getInternalName()
    {
        return (String)getAttributeInternal(INTERNALNAME);
    }

    /**Sets <code>value</code> as the attribute value for the CHAR column INTERNAL_NAME
     */
    public void setInternalName(String value)
    {
        setAttributeInternal(INTERNALNAME, value);
    }

    /**Gets the attribute value for the CHAR column INCLUDED_OPERATIONS, using the alias IncludedOperations
     */
    public String getIncludedOperations()
    {
        return (String)getAttributeInternal(INCLUDEDOPERATIONS);
    }

    /**Sets <code>value</code> as the attribute value for the CHAR column INCLUDED_OPERATIONS
     */
    public void setIncludedOperations(String value)
    {
        setAttributeInternal(INCLUDEDOPERATIONS, value);
    }

    /**Gets the attribute value for the CHAR column Select_Flag, using the alias SelectFlag
     */
    public String getSelectFlag()
    {
        return (String)getAttributeInternal(SELECTFLAG);
    }

    /**Sets <code>value</code> as the attribute value for the CHAR column Select_Flag
     */
    public void setSelectFlag(String value)
    {
        setAttributeInternal(SELECTFLAG, value);
    }

    /**Gets the attribute value for the VARCHAR2 column FUNCTION_ID, using the alias FunctionId1
     */
    public String getFunctionId1()
    {
        return (String)getAttributeInternal(FUNCTIONID1);
    }

    /**Sets <code>value</code> as the attribute value for the VARCHAR2 column FUNCTION_ID
     */
    public void setFunctionId1(String value)
    {
        setAttributeInternal(FUNCTIONID1, value);
    }

    /**Gets the attribute value for the NUMBER column DERIVED_CLASS_ID, using the alias DerivedClassId
     */
    public Number getDerivedClassId()
    {
        return (Number)getAttributeInternal(DERIVEDCLASSID);
    }

    /**Sets <code>value</code> as the attribute value for the NUMBER column DERIVED_CLASS_ID
     */
    public void setDerivedClassId(Number value)
    {
        setAttributeInternal(DERIVEDCLASSID, value);
    }

    /**Gets the associated entity FndServiceOperationsEO
     */
    public FndServiceOperationsEOImpl getFndServiceOperationsEO()
    {
        // The FndServiceOperationsEO usage sits at position 0 among the entity usages. It is the
        // only entity this row exposes.
        return (FndServiceOperationsEOImpl)getEntity(0);
    }

    /**Gets the attribute value for the NUMBER column CLASS_ID, using the alias ClassId
     */
    public Number getClassId()
    {
        return (Number)getAttributeInternal(CLASSID);
    }

    /**Sets <code>value</code> as the attribute value for the NUMBER column CLASS_ID
     */
    public void setClassId(Number value)
    {
        setAttributeInternal(CLASSID, value);
    }

    /**Gets the attribute value for the NUMBER column FUNCTION_ID, using the alias FunctionId
     */
    public Number getFunctionId()
    {
        return (Number)getAttributeInternal(FUNCTIONID);
    }

    /**Sets <code>value</code> as the attribute value for the NUMBER column FUNCTION_ID
     */
    public void setFunctionId(Number value)
    {
        setAttributeInternal(FUNCTIONID, value);
    }

    /**Gets the attribute value for the NUMBER column OVERLOAD_SEQ, using the alias OverloadSeq
     */
    public Number getOverloadSeq()
    {
        return (Number)getAttributeInternal(OVERLOADSEQ);
    }

    /**Sets <code>value</code> as the attribute value for the NUMBER column OVERLOAD_SEQ
     */
    public void setOverloadSeq(Number value)
    {
        setAttributeInternal(OVERLOADSEQ, value);
    }

    /**Gets the attribute value for the CHAR column PATTERN, using the alias Pattern
     */
    public String getPattern()
    {
        return (String)getAttributeInternal(PATTERN);
    }

    /**Sets <code>value</code> as the attribute value for the CHAR column PATTERN
     */
    public void setPattern(String value)
    {
        setAttributeInternal(PATTERN, value);
    }

    /**Gets the attribute value for the NUMBER column CREATED_BY, using the alias CreatedBy
     */
    public Number getCreatedBy()
    {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**Sets <code>value</code> as the attribute value for the NUMBER column CREATED_BY
     */
    public void setCreatedBy(Number value)
    {
        setAttributeInternal(CREATEDBY, value);
    }

    /**Gets the attribute value for the DATE column CREATION_DATE, using the alias CreationDate
     */
    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**Sets <code>value</code> as the attribute value for the DATE column CREATION_DATE
     */
    public void setCreationDate(Date value)
    {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**Gets the attribute value for the NUMBER column LAST_UPDATED_BY, using the alias LastUpdatedBy
     */
    public Number getLastUpdatedBy()
    {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**Sets <code>value</code> as the attribute value for the NUMBER column LAST_UPDATED_BY
     */
    public void setLastUpdatedBy(Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**Gets the attribute value for the DATE column LAST_UPDATE_DATE, using the alias LastUpdateDate
     */
    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**Sets <code>value</code> as the attribute value for the DATE column LAST_UPDATE_DATE
     */
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**Gets the attribute value for the NUMBER column LAST_UPDATE_LOGIN, using the alias LastUpdateLogin
     */
    public Number getLastUpdateLogin()
    {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**Sets <code>value</code> as the attribute value for the NUMBER column LAST_UPDATE_LOGIN
     */
    public void setLastUpdateLogin(Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**getAttrInvokeAccessor: dispatches attribute reads by index to the getters.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception
    {
        // This covers all 17 indexes, so every read by index or name goes through the matching
        // typed getter.
        switch (index)
        {
        case IREPCLASSID:
            return getIrepClassId();
        case IREPOVERLOADSEQUENCE:
            return getIrepOverloadSequence();
        case USERFUNCTIONNAME:
            return getUserFunctionName();
        case INTERNALNAME:
            return getInternalName();
        case INCLUDEDOPERATIONS:
            return getIncludedOperations();
        case FUNCTIONID1:
            return getFunctionId1();
        case CLASSID:
            return getClassId();
        case FUNCTIONID:
            return getFunctionId();
        case OVERLOADSEQ:
            return getOverloadSeq();
        case PATTERN:
            return getPattern();
        case CREATEDBY:
            return getCreatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case DERIVEDCLASSID:
            return getDerivedClassId();
        case SELECTFLAG:
             return getSelectFlag();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: dispatches attribute writes by index to the setters;
     * indexes 0 to 4 fall through to the superclass.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception
    {
        // There are no cases for IrepClassId, IrepOverloadSequence, UserFunctionName, InternalName
        // or IncludedOperations. Writes to those attributes by index or name never call their
        // setters, so logic added to those setters runs only on direct calls.
        switch (index)
        {
        case FUNCTIONID1:
            // The FUNCTION_ID value for FunctionId1 must arrive as a String. A Number throws
            // ClassCastException here, while null passes the cast.
            setFunctionId1((String)value);
            return;
        case CLASSID:
            setClassId((Number)value);
            return;
        case FUNCTIONID:
            setFunctionId((Number)value);
            return;
        case OVERLOADSEQ:
            setOverloadSeq((Number)value);
            return;
        case PATTERN:
            setPattern((String)value);
            return;
        case CREATEDBY:
            setCreatedBy((Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((Number)value);
            return;
        case DERIVEDCLASSID:
            setDerivedClassId((Number)value);
            return;
        // SELECTFLAG, at 16, is the last index. A new attribute needs a constant after it and a
        // case in both dispatch methods, or it falls through to the superclass.
        case SELECTFLAG:
                setSelectFlag((String)value);
                return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
}
