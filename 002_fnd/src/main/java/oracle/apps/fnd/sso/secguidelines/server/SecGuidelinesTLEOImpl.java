/*
 * Represents one row of a per-language guideline table as a framework entity: code, title,
 * description, a CLOB info field, language and source-language columns, creation and update audit
 * columns, two edition columns and a read-only row id. Each typed getter and setter reads or
 * writes a fixed slot through getAttributeInternal and setAttributeInternal, and the index
 * constants give those slot numbers. The framework's generic attribute access goes through
 * getAttrInvokeAccessor and setAttrInvokeAccessor, which route an index to the matching typed
 * accessor. A change to a slot number must therefore be made in the constant, the accessor pair
 * and both switches together. The entity definition is looked up by its full name once and then
 * cached for the class.
 */
package oracle.apps.fnd.sso.secguidelines.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class SecGuidelinesTLEOImpl extends OAEntityImpl
{

    public static final String RCS_ID = "$Header: SecGuidelinesTLEOImpl.java 120.0.12020000.4 2017/04/19 12:19:24 jsmith noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: SecGuidelinesTLEOImpl.java 120.0.12020000.4 2017/04/19 12:19:24 jsmith noship $", "oracle.apps.fnd.sso.secguidelines.server");
    public static final int CODE = 0;
    public static final int TITLE = 1;
    public static final int DESCRIPTION = 2;
    public static final int INFO = 3;
    public static final int LANGUAGE = 4;
    public static final int SOURCELANG = 5;
    public static final int CREATEDBY = 6;
    public static final int CREATIONDATE = 7;
    public static final int LASTUPDATEDBY = 8;
    public static final int LASTUPDATEDATE = 9;
    public static final int LASTUPDATELOGIN = 10;
    public static final int ZDEDITIONNAME = 11;
    public static final int ZDSYNC = 12;
    public static final int ROWID = 13;
    /**
     * Cached definition shared by all instances; it stays null until getDefinitionObject first
     * runs.
     */
    private static OAEntityDefImpl mDefinitionObject;

    public SecGuidelinesTLEOImpl()
    {
    }

    /**
     * Synchronized so that concurrent first calls do the lookup only once, and later calls return
     * the cached object. If findDefObject yields null, the field stays null and the next call
     * looks it up again.
     */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        if(mDefinitionObject == null)
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.sso.secguidelines.server.SecGuidelinesTLEO");
        return mDefinitionObject;
    }

    /**
     * Adds nothing to the framework's create, so initial values come only from attributeList and
     * the superclass.
     */
    public void create(AttributeList attributeList)
    {
        super.create(attributeList);
    }

    // CREATED_BY is held as a String here, so the numeric variant is ignored
    public void setCreatedBy(Number value)
    {
    }

    public void remove()
    {
        super.remove();
    }

    /**
     * Adds no checks of its own, so any entity-level validation comes from the superclass.
     */
    protected void validateEntity()
    {
        super.validateEntity();
    }

    public String getCode()
    {
        // Slot 0 is the CODE constant; each accessor below uses the literal index of its constant,
        // so CODE through ROWID run from 0 to 13 in declaration order.
        return (String)getAttributeInternal(0);
    }

    public void setCode(String value)
    {
        setAttributeInternal(0, value);
    }

    public String getTitle()
    {
        return (String)getAttributeInternal(1);
    }

    public void setTitle(String value)
    {
        setAttributeInternal(1, value);
    }

    public String getDescription()
    {
        return (String)getAttributeInternal(2);
    }

    public void setDescription(String value)
    {
        setAttributeInternal(2, value);
    }

    public ClobDomain getInfo()
    {
        return (ClobDomain)getAttributeInternal(3);
    }

    public void setInfo(ClobDomain value)
    {
        setAttributeInternal(3, value);
    }

    public String getLanguage()
    {
        return (String)getAttributeInternal(4);
    }

    public void setLanguage(String value)
    {
        setAttributeInternal(4, value);
    }

    public String getSourceLang()
    {
        return (String)getAttributeInternal(5);
    }

    public void setSourceLang(String value)
    {
        setAttributeInternal(5, value);
    }

    /**
     * Slot 6 is read as a String, unlike the Number-typed LastUpdatedBy and LastUpdateLogin slots,
     * so a value of another type stored there makes this cast throw ClassCastException.
     */
    public String getCreatedBy()
    {
        return (String)getAttributeInternal(6);
    }

    public void setCreatedBy(String value)
    {
        setAttributeInternal(6, value);
    }

    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(7);
    }

    public void setCreationDate(Date value)
    {
        setAttributeInternal(7, value);
    }

    public Number getLastUpdatedBy()
    {
        return (Number)getAttributeInternal(8);
    }

    public void setLastUpdatedBy(Number value)
    {
        setAttributeInternal(8, value);
    }

    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(9);
    }

    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(9, value);
    }

    public Number getLastUpdateLogin()
    {
        return (Number)getAttributeInternal(10);
    }

    public void setLastUpdateLogin(Number value)
    {
        setAttributeInternal(10, value);
    }

    public String getZdEditionName()
    {
        return (String)getAttributeInternal(11);
    }

    public void setZdEditionName(String value)
    {
        setAttributeInternal(11, value);
    }

    public String getZdSync()
    {
        return (String)getAttributeInternal(12);
    }

    public void setZdSync(String value)
    {
        setAttributeInternal(12, value);
    }

    /**
     * Read-only: there is no setter, and setAttrInvokeAccessor has no case 13.
     */
    public RowID getRowID()
    {
        return (RowID)getAttributeInternal(13);
    }

    /**
     * Maps an index to its typed getter, so generic reads by index see the same values as the
     * named getters; for example, index 3 returns getInfo() as a ClobDomain.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
        throws Exception
    {
        switch(index)
        {
        case 0:
            return getCode();

        case 1:
            return getTitle();

        case 2:
            return getDescription();

        case 3:
            return getInfo();

        case 4:
            return getLanguage();

        case 5:
            return getSourceLang();

        case 6:
            return getCreatedBy();

        case 7:
            return getCreationDate();

        case 8:
            return getLastUpdatedBy();

        case 9:
            return getLastUpdateDate();

        case 10:
            return getLastUpdateLogin();

        case 11:
            return getZdEditionName();

        case 12:
            return getZdSync();

        case 13:
            return getRowID();
        }
        // Indices outside 0 to 13 are left to the superclass.
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * Casts the untyped value to the slot's type before calling the setter, so a value of the
     * wrong type raises ClassCastException here. Index 13, the row id, has no case and goes to the
     * superclass along with any other unlisted index.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
        throws Exception
    {
        switch(index)
        {
        case 0:
            setCode((String)value);
            return;

        case 1:
            setTitle((String)value);
            return;

        case 2:
            setDescription((String)value);
            return;

        case 3:
            setInfo((ClobDomain)value);
            return;

        case 4:
            setLanguage((String)value);
            return;

        case 5:
            setSourceLang((String)value);
            return;

        case 6:
            setCreatedBy((String)value);
            return;

        case 7:
            setCreationDate((Date)value);
            return;

        case 8:
            setLastUpdatedBy((Number)value);
            return;

        case 9:
            setLastUpdateDate((Date)value);
            return;

        case 10:
            setLastUpdateLogin((Number)value);
            return;

        case 11:
            setZdEditionName((String)value);
            return;

        case 12:
            setZdSync((String)value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
