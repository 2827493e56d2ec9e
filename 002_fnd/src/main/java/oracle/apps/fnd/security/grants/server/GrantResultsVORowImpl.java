/*
 * Backs one row of a grant search result list, storing 23 attributes by fixed index and exposing
 * typed getters and setters for them. The two dispatch methods route the framework's index-based
 * reads and writes through those typed methods, so the derived getters also apply when a value is
 * read by index. The getters for GranteeName, GrType, PsetType, InsType and AccessPolicy compute
 * their result on read. Each takes it either from another attribute or from a lookup meaning
 * fetched through getMeaning, while the setters only store the raw value. getMeaning builds its
 * lookup from the current transaction's application context on each call.
 */
package oracle.apps.fnd.security.grants.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.security.grants.server.GrantEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

/*
 * This class is used to access the attributes in ViewObject
 * GrantResultsVO.
 */
public class GrantResultsVORowImpl extends OAViewRowImpl 
{

    //-----Entity Attributes------------------------------------------------
    protected static final int GRANTGUID   =0;
    /**
     * Each index is the slot passed to getAttributeInternal and setAttributeInternal and the case
     * label in both dispatch switches, so the values must stay distinct and each must keep
     * pointing at the attribute its accessors name.
     */
    protected static final int GRANTEETYPE =1;
    protected static final int GRANTEEKEY  =2;
    protected static final int MENUID      =3;
    protected static final int OBJECTID    =4;
    protected static final int INSTANCETYPE=5;
    protected static final int STARTDATE   =6;
    protected static final int ENDDATE     =7;
    protected static final int GRANTEENAME =8;
    protected static final int OBJECTNAME  =9;
    protected static final int MENUNAME    =10;
    protected static final int SETTYPE     =11;
    protected static final int GRTYPE      =12;
    protected static final int PSETTYPE    =13;
    protected static final int INSTYPE     =14;
    protected static final int NAME        =15;
    protected static final int OBJTYPE     =16;
    protected static final int LASTUPDATEDATE    =17;
    protected static final int PROGRAMTAG    =18;
    /**
     * Despite the name, this slot holds a String: getDate and setDate cast and store it as String,
     * unlike STARTDATE and ENDDATE, which use the domain Date type.
     */
    protected static final int DATE =19;
    /**
     * ACCESSPOLICY is only returned when INSTANCESETID is null; otherwise getAccessPolicy reports
     * INSTANCESETNAME instead.
     */
    protected static final int ACCESSPOLICY =20;
    protected static final int INSTANCESETNAME =21;
    protected static final int INSTANCESETID =22;

    //-----------------------------------------------------------------------

    /** Accessor for the GrantEO entity */
    public oracle.apps.fnd.schema.security.grants.server.GrantEOImpl getGrantEO()
    {
        // Return the current GrantEO.
        GrantEOImpl entity = (GrantEOImpl) getEntity(0);
        // getEntity(0) returns the row's first entity usage, and the cast assumes that usage is
        // GrantEO.
        return entity;
    }

    /** Accessor for GrantGuid */
    public oracle.jbo.domain.Raw getGrantGuid()
    {
        return (oracle.jbo.domain.Raw)getAttributeInternal(GRANTGUID);
    }

    /** Mutator for GrantGuid */
    public void setGrantGuid(oracle.jbo.domain.Raw value)
    {
        setAttributeInternal(GRANTGUID, value);
    }

    /** Accessor for GranteeType */
    public String getGranteeType()
    {
        return (String)getAttributeInternal(GRANTEETYPE);
    }

    /** Mutator for GranteeType */
    public void setGranteeType(String value)
    {
        setAttributeInternal(GRANTEETYPE, value);
    }

    /** Accessor for GranteeKey */
    public String  getGranteeKey()
    {
        return (String)getAttributeInternal(GRANTEEKEY);
    }

    /** Mutator for GranteeKey */
    public void setGranteeKey(String value)
    {
        setAttributeInternal(GRANTEEKEY, value);
    }

    /** Accessor for MenuId */
    public Number getMenuId()
    {
        return (Number)getAttributeInternal(MENUID);
    }

    /** Mutator for MenuId */
    public void setMenuId(Number value)
    {
        setAttributeInternal(MENUID, value);
    }

    /** Accessor for ObjectId */
    public Number getObjectId()
    {
        return (Number)getAttributeInternal(OBJECTID);
    }

    /** Mutator for ObjectId */
    public void setObjectId(Number value)
    {
        setAttributeInternal(OBJECTID, value);
    }

    /** Accessor for InstanceType */
    public String getInstanceType()
    {
        return (String)getAttributeInternal(INSTANCETYPE);
    }

    /** Mutator for InstanceType */
    public void setInstanceType(String value)
    {
        setAttributeInternal(INSTANCETYPE, value);
    }

    /** Accessor for StartDate */
    public oracle.jbo.domain.Date getStartDate()
    {
        return (oracle.jbo.domain.Date)getAttributeInternal(STARTDATE);
    }

    /** Mutator for StartDate */
    public void setStartDate(oracle.jbo.domain.Date value)
    {
        setAttributeInternal(STARTDATE, value);
    }

    /** Accessor for EndDate */
    public oracle.jbo.domain.Date getEndDate()
    {
        return (oracle.jbo.domain.Date)getAttributeInternal(ENDDATE);
    }

    /** Mutator for EndDate */
    public void setEndDate(oracle.jbo.domain.Date value)
    {
        setAttributeInternal(ENDDATE, value);
    }

     /* Accessor for GranteeName. For GLOBAL grantee types, we
        return the displayable name from the lookup. For non-GLOBAL
        grantee types, we return the value retrieved by sql query */
    public String getGranteeName()
    {
        String gt = getGranteeType();
        // The stored name is read first so it is returned unchanged for every grantee type other
        // than GLOBAL, including a null type, since "GLOBAL".equals(null) is false.
        String name = (String)getAttributeInternal(GRANTEENAME);

        // Example: a row with GranteeType "GLOBAL" returns the meaning of code GLOBAL in
        // FND_GRANTS_GRANTEE_NAMES, while a row with GranteeType "USER" returns the name the query
        // stored.
        if ("GLOBAL".equals(gt))
            name = getMeaning("FND_GRANTS_GRANTEE_NAMES", gt);

        return name;
    }

    /** Mutator for GranteeName */
    public void setGranteeName(String value)
    {
        setAttributeInternal(GRANTEENAME, value);
    }

    /** Accessor for ObjectName */
    public String getObjectName()
    {
        return (String)getAttributeInternal(OBJECTNAME);
    }

    /** Mutator for ObjectName */
    public void setObjectName(String value)
    {
        setAttributeInternal(OBJECTNAME, value);
    }

    /** Accessor for MenuName */
    public String getMenuName()
    {
        return (String)getAttributeInternal(MENUNAME);
    }

    /** Mutator for MenuName */
    public void setMenuName(String value)
    {
        setAttributeInternal(MENUNAME, value);
    }

    /** Accessor for SetType */
    public String getSetType()
    {
        return (String)getAttributeInternal(SETTYPE);
    }

    /** Mutator for SetType */
    public void setSetType(String value)
    {
        setAttributeInternal(SETTYPE, value);
    }

    /**
     * getAttrInvokeAccessor: dispatches attribute reads to the getters by index.
     */
    protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception
    {
        // Routing through the getters rather than reading slots directly means generic index-based
        // reads see the same derived values as the typed getters.
        switch (index)
        {
        case GRANTGUID:
            return getGrantGuid();
        case GRANTEETYPE:
            return getGranteeType();
        case GRANTEEKEY:
            return getGranteeKey();
        case MENUID:
            return getMenuId();
        case OBJECTID:
            return getObjectId();
        case INSTANCETYPE:
            return getInstanceType();
        case STARTDATE:
            return getStartDate();
        case ENDDATE:
            return getEndDate();
        case GRANTEENAME:
            return getGranteeName();
        case OBJECTNAME:
            return getObjectName();
        case MENUNAME:
            return getMenuName();
        case SETTYPE:
            return getSetType();
        case GRTYPE:
            return getGrType();
        case PSETTYPE:
            return getPsetType();
        case INSTYPE:
            return getInsType();
        case NAME:
             return getName();
        case OBJTYPE:
             return getObjType();
        case LASTUPDATEDATE:
             return getLastUpdateDate();
        case PROGRAMTAG:
            return getProgramTag();
        case DATE:
            return getDate();
        case ACCESSPOLICY:
             return getAccessPolicy();
         case INSTANCESETNAME:
              return getInstanceSetName();
         case INSTANCESETID:
                      return getInstanceSetId();
        default:
            // Indexes outside 0 to 22 are handled by the parent row class.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: dispatches attribute writes to the setters by index.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                    AttributeDefImpl attrDef) throws Exception
    {
        // Each case casts the incoming value to the type its setter declares, so passing a value
        // of another type throws ClassCastException before anything is stored.
        switch (index)
        {
        case GRANTGUID:
            setGrantGuid((oracle.jbo.domain.Raw)value);
            return;
        case GRANTEETYPE:
            setGranteeType((String)value);
            return;
        case GRANTEEKEY:
            setGranteeKey((String)value);
            return;
        case MENUID:
            setMenuId((Number)value);
            return;
        case OBJECTID:
            setObjectId((Number)value);
            return;
        case INSTANCETYPE:
            setInstanceType((String)value);
            return;
        case STARTDATE:
            setStartDate((oracle.jbo.domain.Date)value);
            return;
        case ENDDATE:
            setEndDate((oracle.jbo.domain.Date)value);
            return;
        case GRANTEENAME:
            setGranteeName((String)value);
            return;
        case OBJECTNAME:
            setObjectName((String)value);
            return;
        case MENUNAME:
            setMenuName((String)value);
            return;
        case SETTYPE:
            setSetType((String)value);
            return;
        // Writes to GRTYPE, PSETTYPE, INSTYPE, GRANTEENAME and ACCESSPOLICY store the raw value,
        // but the matching getters may replace it on read, so a value written here is not
        // necessarily the value read back.
        case GRTYPE:
            setGrType((String)value);
            return;
        case PSETTYPE:
            setPsetType((String)value);
            return;
        case INSTYPE:
             setInsType((String)value);
             return;
        case NAME:
              setName((String)value);
              return;
        case OBJTYPE:
              setObjType((String)value);
              return;
        case LASTUPDATEDATE:
            setLastUpdateDate((oracle.jbo.domain.Date)value);
            return;
        case PROGRAMTAG:
            setProgramTag((String)value);
            return;
        case DATE:
            // DATE is written as a String, matching the String cast in getDate.
            setDate((String)value);
            return;
        case ACCESSPOLICY:
             setAccessPolicy((String)value);
             return;
        case INSTANCESETNAME:
              setInstanceSetName((String)value);
              return;
        case INSTANCESETID:
                      setInstanceSetId((String)value);
                      return;
        default:
              super.setAttrInvokeAccessor(index, value, attrDef);
              return;
        }
    }

    /**
     *
     * Custom Code: Gets the grantee type meaning
     */
    public String getGrType()
    {
        // The stored value is only returned when GranteeType is null; for any non-null type it is
        // replaced by the meaning of that type in FND_GRANTS_GR_TYPES. Example: GranteeType
        // "GROUP" yields the meaning of code GROUP, whatever was stored with setGrType.
        String gType = (String)getAttributeInternal(GRTYPE);
        String somevalue = getGranteeType();
        if(somevalue != null)
            gType = getMeaning("FND_GRANTS_GR_TYPES",somevalue);
        return gType;
    }

    /**
     *
     * Custom Code: Sets the grantee type.
     */
    public void setGrType(String value)
    {
        setAttributeInternal(GRTYPE,value);
    }

    /**
     * Returns the meaning of SetType in the FND_GRANTS_FUNCSET_TYPES lookup when SetType is
     * non-null and the stored PSETTYPE value otherwise; for example SetType "MENU" yields the
     * meaning of code MENU.
     */
    public String getPsetType()
    {
        String somevalue = getSetType();
        String gType = (String)getAttributeInternal(PSETTYPE);
        if(somevalue != null)
            gType = getMeaning("FND_GRANTS_FUNCSET_TYPES",somevalue);
        return gType;
    }

    /*
     *Sets the set type
     */
    public void setPsetType(String value)
    {
        setAttributeInternal(PSETTYPE,value);
    }

    /**
     * getter method for the item
     * Returns an empty string when the Object Id is -1 (ALL),
     * otherwise the lookup meaning of the instance type.
     */
    public String getInsType()
    {
        String instanceType = getInstanceType();
        Number objectId = getObjectId();
        // Both branches below overwrite this stored value, so what setInsType stores never reaches
        // the caller of this getter.
        String insType = (String)getAttributeInternal(INSTYPE);
        // Example: ObjectId -1 yields an empty string whatever the instance type, while ObjectId
        // 42 yields the meaning of the row's InstanceType in FND_GRANTS_IS_TYPES.
        if(objectId.intValue() == -1)
            insType ="";
        else
            insType = getMeaning("FND_GRANTS_IS_TYPES",instanceType);
        return insType;
    }

    /** Mutator for InsType */
    public void setInsType(String value)
    {
        setAttributeInternal(INSTYPE, value);
    }

    /**
     * A helper routine that returns the meaning of a lookup code.
     */
    private String getMeaning(String lookup_type, String lookup_code)
    {

     /* Obtain the applications context */
     OAApplicationModule am = (OAApplicationModule) getApplicationModule();
     // The lookup needs the Apps context, reached by casting the owning application module to
     // OAApplicationModule and its transaction to OADBTransactionImpl.
     OADBTransactionImpl txn = (OADBTransactionImpl) am.getOADBTransaction();
     AppsContext ctx = txn.getAppsContext();
     // A new Lookups object is built on every call, so each read of a derived getter performs its
     // own lookup against the current context.
     Lookups lookup = new Lookups(ctx);

     // Returns only the meaning of the lookup entry matching both the type and the code.
     return lookup.getLookupObject(lookup_type,lookup_code).getMeaning();

    }

    /**
     * Plain accessor for the NAME slot, with no lookup or derivation.
     */
    public String getName()
   {
       return (String)getAttributeInternal(NAME);
   }
   /** Mutator for Name */
    public void setName(String value)
    {
       setAttributeInternal(NAME, value);
    }

    /**
    * Accessor for <code>OBJType</code> attribute.
    * @return the OBJ type.
    */
   public String getObjType()
   {
       return (String)getAttributeInternal(OBJTYPE);
   }

   /** Mutator for ObjType */
    public void setObjType(String value)
    {
       setAttributeInternal(OBJTYPE, value);
    }
    /**
     * LastUpdateDate is stored and returned as the domain Date type.
     */
    public oracle.jbo.domain.Date getLastUpdateDate()
    {
        return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
    }
    public void setLastUpdateDate(oracle.jbo.domain.Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
        * Gets the attribute value for ProgramTag, using the alias name ProgramTag.
        * @return the attribute value for ProgramTag
        */
    public String getProgramTag()
    {
        return (String)getAttributeInternal(PROGRAMTAG);
    }

    /**
        * Sets <code>value</code> as attribute value for ProgramTag, using the alias name ProgramTag.
        */
    public void setProgramTag(String value)
    {
        setAttributeInternal(PROGRAMTAG, value);
    }

    /**
        * Gets the attribute value for Date, using the alias name Date.
        * @return the attribute value for Date
        */
    public String getDate()
    {
        return (String)getAttributeInternal(DATE);
    }

    /**
        * Sets <code>value</code> as attribute value for Date, using the alias name Date.
        */
    public void setDate(String value)
    {
        setAttributeInternal(DATE, value);
    }

    public String getInstanceSetName() {
        return (String)getAttributeInternal(INSTANCESETNAME);
    }

    public void setInstanceSetName(String value) {
        setAttributeInternal(INSTANCESETNAME, value);
    }

    /**
     * Picks its source by InstanceSetId: when an instance set id is present it returns the
     * instance set name, and otherwise the stored ACCESSPOLICY value. Example: InstanceSetId "100"
     * with InstanceSetName "X" returns "X"; a null InstanceSetId returns whatever setAccessPolicy
     * stored.
     */
    public String getAccessPolicy() {
      String  instanceSetId = getInstanceSetId();

      // The empty string is a starting value only; both branches below replace it.
      String accessPolicy  = "";
      if(instanceSetId != null){
          accessPolicy = getInstanceSetName();
      }
      else
          accessPolicy = (String)getAttributeInternal(ACCESSPOLICY);

      return accessPolicy;
    }

    public void setAccessPolicy(String value) {
        setAttributeInternal(ACCESSPOLICY, value);
    }

    public String getInstanceSetId() {
        return (String)getAttributeInternal(INSTANCESETID);
    }

    public void setInstanceSetId(String value) {
        setAttributeInternal(INSTANCESETID, value);
    }

    public static final String RCS_ID = "$Header: GrantResultsVORowImpl.java 120.0 2005/05/07 11:01:38 appldev noship $";
    /**
     * Evaluating this initializer when the class initializes registers RCS_ID with VersionInfo
     * under this package name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.server");
}
