package oracle.apps.fnd.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Each index constant must equal the position of its attribute in the view object definition. The
 * getter switch covers all eleven indexes, while the setter switch covers only four.
 */
public class FNDAttrSearchVORowImpl extends OAViewRowImpl
  {
    public static final int EIDINSTANCEID=0;
    public static final int EIDINSTANCEGROUP=1;
    public static final int EIDINSTANCEATTRIBUTE=2;
    public static final int EIDATTRPROFILEID=3;
    public static final int DISPLAYNAME=4;
    public static final int USERDISPLAYNAME=5;
    public static final int ATTRIBUTEDESC=6;
    public static final int EIDDATASTORENAME=7;
    public static final int USERATTRIBUTEDESC=8;
    /**
     * DATETIMECOMBOS and DATETIMEFINESTLEVEL are the highest indexes. A new attribute needs the
     * next number and a case in the getter switch, plus one in the setter switch if it is to be
     * set by index.
     */
    public static final int DATETIMECOMBOS=9;
    public static final int DATETIMEFINESTLEVEL=10;
  /**This is the default constructor (do not remove)
   */
  public FNDAttrSearchVORowImpl()
  {
  }

  /**Gets the attribute value for EID_INSTANCE_ID, using the alias name EidInstanceId
   */
  public Number getEidInstanceId()
  {
    return (Number)getAttributeInternal(EIDINSTANCEID);
  }

  /**Sets <code>value</code> as attribute value for EID_INSTANCE_ID using the alias name EidInstanceId
   */
  public void setEidInstanceId(Number value)
  {
    setAttributeInternal(EIDINSTANCEID, value);
  }

  /**Gets the attribute value for EID_INSTANCE_GROUP, using the alias name EidInstanceGroup
   */
  public String getEidInstanceGroup()
  {
    return (String)getAttributeInternal(EIDINSTANCEGROUP);
  }

  /**Sets <code>value</code> as attribute value for EID_INSTANCE_GROUP using the alias name EidInstanceGroup
   */
  public void setEidInstanceGroup(String value)
  {
    setAttributeInternal(EIDINSTANCEGROUP, value);
  }

  /**Gets the attribute value for EID_INSTANCE_ATTRIBUTE, using the alias name EidInstanceAttribute
   */
  public String getEidInstanceAttribute()
  {
    return (String)getAttributeInternal(EIDINSTANCEATTRIBUTE);
  }

  /**Sets <code>value</code> as attribute value for EID_INSTANCE_ATTRIBUTE using the alias name EidInstanceAttribute
   */
  public void setEidInstanceAttribute(String value)
  {
    setAttributeInternal(EIDINSTANCEATTRIBUTE, value);
  }

  /**Gets the attribute value for EID_ATTR_PROFILE_ID, using the alias name EidAttrProfileId
   */
  public Number getEidAttrProfileId()
  {
    return (Number)getAttributeInternal(EIDATTRPROFILEID);
  }

  /**Sets <code>value</code> as attribute value for EID_ATTR_PROFILE_ID using the alias name EidAttrProfileId
   */
  public void setEidAttrProfileId(Number value)
  {
    setAttributeInternal(EIDATTRPROFILEID, value);
  }

  /**Gets the attribute value for DISPLAY_NAME, using the alias name DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets <code>value</code> as attribute value for DISPLAY_NAME using the alias name DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**Gets the attribute value for USER_DISPLAY_NAME, using the alias name UserDisplayName
   */
  public String getUserDisplayName()
  {
    return (String)getAttributeInternal(USERDISPLAYNAME);
  }

  /**Sets <code>value</code> as attribute value for USER_DISPLAY_NAME using the alias name UserDisplayName
   */
  public void setUserDisplayName(String value)
  {
    setAttributeInternal(USERDISPLAYNAME, value);
  }

  /**Gets the attribute value for USER_ATTRIBUTE_DESC, using the alias name UserAttributeDesc
   */
  public String getUserAttributeDesc()
  {
    return (String)getAttributeInternal(USERATTRIBUTEDESC);
  }

  /**Sets <code>value</code> as attribute value for USER_ATTRIBUTE_DESC using the alias name UserAttributeDesc
   */
  public void setUserAttributeDesc(String value)
  {
    setAttributeInternal(USERATTRIBUTEDESC, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Maps an attribute index to its typed getter. Indexes not listed here go to the
        // superclass.
        switch (index)
        {
            case EIDINSTANCEID:
                return getEidInstanceId();
            case EIDINSTANCEGROUP:
                return getEidInstanceGroup();
            case EIDINSTANCEATTRIBUTE:
                return getEidInstanceAttribute();
            case EIDATTRPROFILEID:
                return getEidAttrProfileId();
            case DISPLAYNAME:
                return getDisplayName();
            case USERDISPLAYNAME:
                return getUserDisplayName();
            case ATTRIBUTEDESC:
                return getAttributeDesc();
            case EIDDATASTORENAME:
                return getEidDataStoreName();
            case USERATTRIBUTEDESC:
                return getUserAttributeDesc();
            case DATETIMECOMBOS:
                  return getDatetimeCombos();
            case DATETIMEFINESTLEVEL:
                  return getDatetimeFinestLevel();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
         throws Exception
    {
        // Only ATTRIBUTEDESC, EIDDATASTORENAME, DATETIMECOMBOS and DATETIMEFINESTLEVEL reach their
        // setters here. All other indexes go to the superclass, including those that have public
        // setters in this class.
        switch (index)
        {
            // Each cast assumes a String value; any other type throws ClassCastException.
            case ATTRIBUTEDESC:
                setAttributeDesc((String)value);
                return;
            case EIDDATASTORENAME:
                setEidDataStoreName((String)value);
                return;
            case DATETIMECOMBOS:
                setDatetimeCombos((String)value);
                return;
            case DATETIMEFINESTLEVEL:
                setDatetimeFinestLevel((String)value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

  /**Gets the attribute value for EID_DATA_STORE_NAME, using the alias name EidDataStoreName
   */
  public String getEidDataStoreName()
  {
    return (String)getAttributeInternal(EIDDATASTORENAME);
  }

  /**Sets <code>value</code> as attribute value for EID_DATA_STORE_NAME using the alias name EidDataStoreName
   */
  public void setEidDataStoreName(String value)
  {
    setAttributeInternal(EIDDATASTORENAME, value);
  }

  /**Gets the attribute value for ATTRIBUTE_DESC, using the alias name AttributeDesc
   */
  public String getAttributeDesc()
  {
    return (String)getAttributeInternal(ATTRIBUTEDESC);
  }

  /**Sets <code>value</code> as attribute value for ATTRIBUTE_DESC using the alias name AttributeDesc
   */
  public void setAttributeDesc(String value)
  {
    setAttributeInternal(ATTRIBUTEDESC, value);
  }

  /**Gets the attribute value for DATETIME_COMBOS, using the alias name DatetimeCombos
   */
  public String getDatetimeCombos()
  {
    return (String)getAttributeInternal(DATETIMECOMBOS);
  }

  /**Sets <code>value</code> as attribute value for DATETIME_COMBOS using the alias name DatetimeCombos
   */
  public void setDatetimeCombos(String value)
  {
    setAttributeInternal(DATETIMECOMBOS, value);
  }
  
  /**Gets the attribute value for DATETIME_FINEST_LEVEL, using the alias name DatetimeFinestLevel
   */
  public String getDatetimeFinestLevel()
  {
    return (String)getAttributeInternal(DATETIMEFINESTLEVEL);
  }

  /**Sets <code>value</code> as attribute value for DATETIME_FINEST_LEVEL using the alias name DatetimeFinestLevel
   */
  public void setDatetimeFinestLevel(String value)
  {
    setAttributeInternal(DATETIMEFINESTLEVEL, value);
  }
  public static final String RCS_ID =
    "$Header: FNDAttrSearchVORowImpl.java 120.0.12020000.2 2015/05/01 02:40:32 rroe noship $";
  /**
   * This runs once when the class loads and records the header string with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


}
