package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 *  OA Extension for a ViewRow
 *  Custom ViewRow class for entity object: AuditGroupEO
 *   - overridden custom property setter methods
 *   - overridden custom property getter methods
 *   - prepared for custom method additions
 *     (setters and getters generated but be considered for overridden custom methods if business logic is needed)
 */
public class AuditGroupDetailsVORowImpl extends OAViewRowImpl 
{

  /**
   * The header string is registered with VersionInfo when the class loads, and RCS_ID_RECORDED
   * keeps the result.
   */
  public static final String RCS_ID="$Header: AuditGroupDetailsVORowImpl.java 120.0.12020000.2 2016/02/03 05:46:19 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Each index must equal the attribute's position in the view object definition, because
   * getAttributeInternal and both accessor switches look attributes up by these numbers. If an
   * attribute is inserted or moved, every later constant must be renumbered.
   */
  public static final int APPLICATIONID = 0;
  public static final int AUDITGROUPID = 1;
  public static final int GROUPNAME = 2;
  public static final int DESCRIPTION = 3;
  public static final int STATE = 4;
  public static final int APPLICATIONNAME = 5;
  /**
   * This is a separate slot from APPLICATIONID at index 0, and the two are read and written
   * independently.
   */
  public static final int APPLICATIONID1 = 6;
  public static final int LANGUAGE = 7;
  public static final int AUDITSTATEMEANING = 8;





  /**Gets Entity Object named: AuditGroupEO
   */
  public AuditGroupEOImpl getAuditGroupEO()
  {
    // Entity usage 0 is AuditGroupEO and usage 1 is FndApplicationVLEO. If the usage order in the
    // definition changes, this cast throws ClassCastException.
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
    // Generic reads by index go through the typed getters, so logic added to a getter also applies
    // to those reads. Unlisted indexes go to the superclass.
    switch (index)
    {
    case APPLICATIONID:
      return getApplicationId();
    case AUDITGROUPID:
      return getAuditGroupId();
    case GROUPNAME:
      return getGroupName();
    case DESCRIPTION:
      return getDescription();    
    case STATE:
      return getState();
    case APPLICATIONNAME:
      return getApplicationName();
    case APPLICATIONID1:
      return getApplicationId1();
    case LANGUAGE:
      return getLanguage();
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
    // The value is cast to the attribute's declared type. A value of another type throws
    // ClassCastException before anything is stored. Every index from 0 to 8 has a case here.
    switch (index)
    {
    case APPLICATIONID:
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case AUDITGROUPID:
      setAuditGroupId((oracle.jbo.domain.Number)value);
      return;
    case GROUPNAME:
      setGroupName((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case STATE:
      setState((String)value);
      return;
    case APPLICATIONNAME:
      setApplicationName((String)value);
      return;
    case APPLICATIONID1:
      setApplicationId1((oracle.jbo.domain.Number)value);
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

  /** Operation sampleAuditGroupDetailsVORowImplExportable: generated method. Do not modify.
   */
  public void sampleAuditGroupDetailsVORowImplExportable()
  {
    // generated

  }

  /** Operation sampleAuditGroupDetailsVORowImplExportable2: generated method. Do not modify.
   * @param someVarName the parameter
   */
  public void sampleAuditGroupDetailsVORowImplExportable2(String someVarName)
  {
    // generated
    // parameter(s):
    // someVarName - the parameter
  }

  /**Gets Entity Object named: FndApplicationVLEO
   */
  public FndApplicationVLEOImpl getFndApplicationVLEO()
  {
    // This is entity usage 1, and it must stay in step with the entity usage order of the view
    // object.
    return (FndApplicationVLEOImpl)getEntity(1);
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

  /**Gets the attribute value for the calculated attribute ApplicationId1
   */
  public oracle.jbo.domain.Number getApplicationId1()
  {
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

}
