/*
 * Holds one row of a view whose attributes are read and written by fixed integer index, with typed
 * getters and setters that cast each stored value to String or oracle.jbo.domain.Number. The row
 * draws on two entity rows fetched by position through getEntity: position 0 gives an
 * FndIrepClassesVLEOImpl and position 1 gives an FndLookupsEOImpl. The two overridden dispatch
 * methods map an index to the matching getter or setter and pass any other index to the
 * superclass. The index constants, the switch cases and the accessor bodies therefore have to
 * agree.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndIrepClassesVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of a view with eleven attributes, indexes 0 to 10.
 */
public class DerivedInterfacesListVORowImpl extends OAViewRowImpl 
{
  /**
   * Positional attribute index passed to getAttributeInternal and setAttributeInternal. The eleven
   * constants run from 0 to 10 without gaps, so renumbering one changes which stored attribute
   * every accessor and switch case reaches.
   */
  public static final int CLASSID = 0;
  public static final String RCS_ID = "$Header: DerivedInterfacesListVORowImpl.java 120.2 2011/04/28 15:00:49 jdoe ship $";
  /**
   * Evaluated once when the class is loaded, this registers the header string with VersionInfo
   * under the package name and keeps the returned boolean in this constant.
   */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");


  public static final int IREPNAME = 1;
  public static final int MEANING = 2;
  public static final int LOOKUPTYPE = 3;
  public static final int LOOKUPCODE = 4;
  public static final int CLASSTYPE = 5;
  public static final int GENERATEDFLAG = 6;
  public static final int DEPLOYEDFLAG = 7;
  public static final int ACTIVEFLAG = 8;
  public static final int SERVICESTATUS = 9;
  public static final int SERVICEMEANING = 10;

  /**
   * Default constructor.
   */
  public DerivedInterfacesListVORowImpl() {
  }

  // Entity Association accessors.
  public FndLookupsEOImpl getFndLookupsEO() {
      // Entity usage 1 of this row; the cast throws ClassCastException if a different entity type
      // sits at that position.
      return (FndLookupsEOImpl)getEntity(1);
  }

  public String getMeaning() {
    return (String)getAttributeInternal(MEANING);
  }

  public void setMeaning(String value) {
    setAttributeInternal(MEANING, value);
  }

  public String getLookupType() {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  public void setLookupType(String value) {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**
   * Gets the value for the attribute with attribute ID lookupCode
   */
  public String getLookupCode() {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets the value of the attribute with attribute ID lookupCode
   */
  public void setLookupCode(String value) {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * Reads the attribute with the given index through its getter.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef)
                                  throws Exception {
      // Every index from CLASSID (0) to SERVICEMEANING (10) has a case, so the superclass is
      // reached only for indexes outside that range.
      switch (index)
      {
        case CLASSID: 
            return getClassId();
        case IREPNAME: 
            return getIrepName();
        case MEANING: 
            return getMeaning();
        case LOOKUPTYPE: 
            return getLookupType();
        case LOOKUPCODE: 
            return getLookupCode();
        case CLASSTYPE: 
            return getClassType();
        case GENERATEDFLAG: 
            return getGeneratedFlag();
        case DEPLOYEDFLAG: 
            return getDeployedFlag();
        case ACTIVEFLAG: 
            return getActiveFlag();
        case SERVICESTATUS: 
            return getServiceStatus();
        case SERVICEMEANING: 
            return getServiceMeaning();
        default: 
            return super.getAttrInvokeAccessor(index, attrDef);

      }
  }

  /**
   * Writes the attribute with the given index through its setter.
   */
  @Override
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef)
                                throws Exception {
      // Only indexes 2 to 10 are handled here. CLASSID (0) and IREPNAME (1) have no case, so a
      // write to either goes to the superclass and setClassId and setIrepName are not reached from
      // this method. Each value is cast to String first, so passing a Number for index 5, for
      // example, throws ClassCastException before setClassType runs.
      switch (index)
      {     
        case MEANING: 
            setMeaning((String)value);
            return;
        case LOOKUPTYPE: 
            setLookupType((String)value);
            return;
        case LOOKUPCODE: 
            setLookupCode((String)value);
            return;
       case CLASSTYPE: 
            setClassType((String)value);
            return;
      case GENERATEDFLAG: 
            setGeneratedFlag((String)value);
            return;
     case DEPLOYEDFLAG: 
            setDeployedFlag((String)value);
            return;
     case ACTIVEFLAG: 
            setActiveFlag((String)value);
            return;
     case SERVICESTATUS: 
             setServiceStatus((String)value);
             return;
     case SERVICEMEANING: 
             setServiceMeaning((String)value);
             return;  
      
        default: 
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;

      }
  }

    public FndIrepClassesVLEOImpl getFndIrepClassesVLEO() {
         // Entity usage 0, the first entity of the row, cast to FndIrepClassesVLEOImpl.
         return (FndIrepClassesVLEOImpl)getEntity(0);
    }

    public oracle.jbo.domain.Number getClassId() {
        // The cast is to oracle.jbo.domain.Number, not a primitive, so a null stored value comes
        // back as null and is never unboxed to zero.
        return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
    }

    public void setClassId(oracle.jbo.domain.Number value) {
        setAttributeInternal(CLASSID, value);
    }

    public String getIrepName() {
        return (String)getAttributeInternal(IREPNAME);
    }

    public void setIrepName(String value) {
        setAttributeInternal(IREPNAME, value);
    }

    public String getClassType() {
        return (String)getAttributeInternal(CLASSTYPE);
    }

    public void setClassType(String value) {
        setAttributeInternal(CLASSTYPE, value);
    }

    public String getGeneratedFlag() {
        return (String)getAttributeInternal(GENERATEDFLAG);
    }

    public void setGeneratedFlag(String value) {
        setAttributeInternal(GENERATEDFLAG, value);
    }

    public String getDeployedFlag() {
        return (String)getAttributeInternal(DEPLOYEDFLAG);
    }

    public void setDeployedFlag(String value) {
        setAttributeInternal(DEPLOYEDFLAG, value);
    }
/**
 * Index 9 is read with no check beyond the String cast; the setter below writes the value to the
 * same slot unchanged.
 */
public String getServiceStatus() {
           return (String)getAttributeInternal(SERVICESTATUS);
       }
       public void setServiceStatus(String value) {
           setAttributeInternal(SERVICESTATUS, value);
       }
    public String getServiceMeaning() {
        return (String)getAttributeInternal(SERVICEMEANING);
    }

    public void setServiceMeaning(String value) {
        setAttributeInternal(SERVICEMEANING, value);
    }
    public String getActiveFlag() {
        return (String)getAttributeInternal(ACTIVEFLAG);
    }

    public void setActiveFlag(String value) {
        setAttributeInternal(ACTIVEFLAG, value);
    }

}
