package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 *  OA Extension for a ViewRow
 ViewRow class for entity object: AuditGroupEO
 *   - overridden custom view row property setter methods
 *   - overridden custom view row property getter methods
 *   - overridden custom view link property setter methods
 *   - overridden custom view link property getter methods
 *   - prepared for custom method additions
 *     (setters and getters generated but be considered for overridden custom methods if business logic is needed)
 
*/
public class AuditGroupTblOnlyVORowImpl extends OAViewRowImpl 
{

  /**
   * The header string is registered with VersionInfo at class load.
   */
  public static final String RCS_ID="$Header: AuditGroupTblOnlyVORowImpl.java 120.0.12020000.2 2016/02/03 04:31:32 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Each index must equal the attribute's position in the view object definition. LANGUAGE1 is 14
   * rather than the next number in sequence, and indexes 9 to 13 have no constant in this class.
   */
  public static final int APPLICATIONID = 0;
  public static final int LANGUAGE1 = 14;
  public static final int AUDITGROUPID = 1;
  public static final int DESCRIPTION = 2;
  public static final int GROUPNAME = 3;
  public static final int STATE = 4;
  public static final int APPLICATIONID1 = 5;
  public static final int LANGUAGE = 6;
  public static final int APPLICATIONNAME = 7;
  public static final int AUDITSTATEMEANING = 8;

  /**
   * This is the default constructor (do not remove)
   */
  public AuditGroupTblOnlyVORowImpl() {
  }

  /**Gets Entity Object named: AuditGroupEO 
   */
  public AuditGroupEOImpl getAuditGroupEO() 
  {
    // Entity usage 0 is AuditGroupEO. If the usage order in the definition changes, this cast
    // throws ClassCastException.
    return (AuditGroupEOImpl)getEntity(0);
  }

  /**Gets the attribute value for the calculated attribute ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as attribute value for calculated attribute ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**Gets the attribute value for the calculated attribute AuditGroupId
   */
  public oracle.jbo.domain.Number getAuditGroupId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(AUDITGROUPID);
  }

  /**Sets <code>value</code> as attribute value for calculated attribute AuditGroupId
   */
  public void setAuditGroupId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(AUDITGROUPID, value);
  }

  /**Gets the attribute value for the calculated attribute Description
   */
  public String getDescription() 
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as attribute value for calculated attribute Description
   */
  public void setDescription(String value) 
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for the calculated attribute GroupName
   */
  public String getGroupName() 
  {
    return (String)getAttributeInternal(GROUPNAME);
  }

  /**Sets <code>value</code> as attribute value for calculated attribute GroupName
   */
  public void setGroupName(String value) 
  {
    setAttributeInternal(GROUPNAME, value);
  }

  /**Gets the attribute value for the calculated attribute State
   */
  public String getState() 
  {
    return (String)getAttributeInternal(STATE);
  }

  /**Sets <code>value</code> as attribute value for calculated attribute State
   */
  public void setState(String value) 
  {
    setAttributeInternal(STATE, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Indexes without a case, including LANGUAGE1 at 14, go to the superclass, so getLanguage1 is
    // not reached through this switch.
    switch (index) 
    {
    case APPLICATIONID:
      return getApplicationId();
    case AUDITGROUPID:
      return getAuditGroupId();
    case DESCRIPTION:
      return getDescription();
    case GROUPNAME:
      return getGroupName();
    case STATE:
      return getState();
    case APPLICATIONID1:
      return getApplicationId1();
    case LANGUAGE:
      return getLanguage();
    case APPLICATIONNAME:
      return getApplicationName();
    case AUDITSTATEMEANING:
      return getAuditStateMeaning();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Cases exist only for indexes 0 to 4, 6 and 8. APPLICATIONID1, APPLICATIONNAME and LANGUAGE1
    // fall through to the superclass. A value of the wrong type throws ClassCastException at the
    // cast.
    switch (index) 
    {
    case APPLICATIONID:
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case AUDITGROUPID:
      setAuditGroupId((oracle.jbo.domain.Number)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case GROUPNAME:
      setGroupName((String)value);
      return;
    case STATE:
      setState((String)value);
      return;
    case LANGUAGE:
      setLanguage((String)value);
      return;
    case AUDITSTATEMEANING:
      setAuditStateMeaning((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Gets the attribute value for the calculated attribute ApplicationName
   */
  public String getApplicationName() 
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**Sets <code>value</code> as attribute value for calculated attribute ApplicationName
   */
  public void setApplicationName(String value) 
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**Gets Entity Object named: FndApplicationVLEO 
   */
  public FndApplicationVLEOImpl getFndApplicationVLEO() 
  {
    // This is entity usage 1, and it must stay in step with the entity usage order of the view
    // object.
    return (FndApplicationVLEOImpl)getEntity(1);
  }

  /**Gets the attribute value for the calculated attribute ApplicationId1
   */
  public oracle.jbo.domain.Number getApplicationId1() 
  {
    // This is separate from APPLICATIONID at index 0, and the two are read and written
    // independently.
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID1);
  }

  /**Sets <code>value</code> as attribute value for calculated attribute ApplicationId1
   */
  public void setApplicationId1(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(APPLICATIONID1, value);
  }

  /**Gets the attribute value for the calculated attribute Language
   */
  public String getLanguage() 
  {
    return (String)getAttributeInternal(LANGUAGE);
  }

  /**Sets <code>value</code> as attribute value for calculated attribute Language
   */
  public void setLanguage(String value) 
  {
    setAttributeInternal(LANGUAGE, value);
  }

  /**Gets the attribute value for the calculated attribute Language1
   */
  public String getLanguage1() 
  {
    // This reads index 14 directly, apart from the 0 to 8 block used by the switches.
    return (String)getAttributeInternal(LANGUAGE1);
  }

  /**Sets <code>value</code> as attribute value for calculated attribute Language1
   */
  public void setLanguage1(String value) 
  {
    setAttributeInternal(LANGUAGE1, value);
  }

  /**Gets the attribute value for the calculated attribute AuditStateMeaning
   */
  public String getAuditStateMeaning() 
  {
    return (String)getAttributeInternal(AUDITSTATEMEANING);
  }

  /**Sets <code>value</code> as attribute value for calculated attribute AuditStateMeaning
   */
  public void setAuditStateMeaning(String value) 
  {
    setAttributeInternal(AUDITSTATEMEANING, value);
  }

  /** Operation sampleAuditGroupTblOnlyVORowImplExportable: generated method. Do not modify.
   */
  public void sampleAuditGroupTblOnlyVORowImplExportable()
  {
    // generated
   

  }

  /** Operation sampleAuditGroupTblOnlyVORowImplExportable2: generated method. Do not modify.
   * @param someVarName the parameter
   */
  public void sampleAuditGroupTblOnlyVORowImplExportable2(String someVarName)
  {
    // generated
    // parameter(s): 
    // someVarName - the parameter
  }

 

}
