package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAPlsqlEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity whose key is AdminRole plus RoleSetId, as createPrimaryKey shows. Attribute indexes run
 * from 0 to 20 in entity definition order. RCS_ID and RCS_ID_RECORDED take no index.
 */
public class UMXFGA_RolePrivilagesEOImpl extends OAPlsqlEntityImpl {
  public static final int ADMINROLE = 0;
  public static final String RCS_ID =
    "$Header: UMXFGA_RolePrivilagesEOImpl.java 120.2 2009/05/08 12:05:51 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final int ROLESETID = 1;
  public static final int CANUPDATE = 2;
  public static final int CANCREATEGRANT = 3;
  public static final int CANALTERHIERARCHY = 4;
  public static final int CANASSIGN = 5;
  public static final int CANREVOKE = 6;
  public static final int SECURITYWIZARD = 7;
  /**
   * Names and indexes are offset by one: PRIVILEGE7 is index 8 and PRIVILEGE14 is index 15. Don't
   * derive an index from the number in the name.
   */
  public static final int PRIVILEGE7 = 8;
  public static final int PRIVILEGE8 = 9;
  public static final int PRIVILEGE9 = 10;
  public static final int PRIVILEGE10 = 11;
  public static final int PRIVILEGE11 = 12;
  public static final int PRIVILEGE12 = 13;
  public static final int PRIVILEGE13 = 14;
  public static final int PRIVILEGE14 = 15;
  /**
   * The audit attributes take indexes 16 to 20. Their setters below discard the value.
   */
  public static final int CREATEDBY = 16;
  public static final int CREATIONDATE = 17;
  public static final int LASTUPDATEDBY = 18;
  public static final int LASTUPDATEDATE = 19;
  public static final int LASTUPDATELOGIN = 20;
  /**
   * The definition is cached on first lookup and shared by every instance of this class.
   */
  private static OAEntityDefImpl mDefinitionObject;
 
  /**Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // The method is synchronized, so concurrent first callers do a single lookup. If the lookup
    // yields null, the field stays null and the next call tries again.
    if (mDefinitionObject == null) {
      mDefinitionObject =
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.umx.roleAdmin.server.UMXFGA_RolePrivilagesEO");
    }
    return mDefinitionObject;
  }


  /**
   * Creates a new entity object instance using the passed-in attribute
   * initialization settings.
   * @param attributeList list of attribute initial settings to be applied
   * to newly-initialized entity object. Can be NULL.
   */
  @Override
  public void create(AttributeList attributeList) {
    // Only delegates, adding no defaults. attributeList may be null.
    super.create(attributeList);
  }


  /**Container's getter for AdminRole
   */
  public String getAdminRole() {
    return (String)getAttributeInternal(ADMINROLE);
  }


  /**Container's setter for AdminRole
   */
  public void setAdminRole(String value) {
    setAttributeInternal(ADMINROLE, value);
  }


  /**Container's getter for RoleSetId
   */
  public oracle.jbo.domain.Number getRoleSetId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(ROLESETID);
  }


  /**Container's setter for RoleSetId
   */
  public void setRoleSetId(oracle.jbo.domain.Number value) {
    setAttributeInternal(ROLESETID, value);
  }


  /**Container's getter for CanUpdate
   */
  public oracle.jbo.domain.Number getCanUpdate() {
    return (oracle.jbo.domain.Number)getAttributeInternal(CANUPDATE);
  }


  /**Container's setter for CanUpdate
   */
  public void setCanUpdate(oracle.jbo.domain.Number value) {
    setAttributeInternal(CANUPDATE, value);
  }


  /**Container's getter for CanCreateGrant
   */
  public oracle.jbo.domain.Number getCanCreateGrant() {
    return (oracle.jbo.domain.Number)getAttributeInternal(CANCREATEGRANT);
  }


  /**Container's setter for CanCreateGrant
   */
  public void setCanCreateGrant(oracle.jbo.domain.Number value) {
    setAttributeInternal(CANCREATEGRANT, value);
  }


  /**Container's getter for CanAlterHierarchy
   */
  public oracle.jbo.domain.Number getCanAlterHierarchy() {
    return (oracle.jbo.domain.Number)getAttributeInternal(CANALTERHIERARCHY);
  }


  /**Container's setter for CanAlterHierarchy
   */
  public void setCanAlterHierarchy(oracle.jbo.domain.Number value) {
    setAttributeInternal(CANALTERHIERARCHY, value);
  }


  /**Container's getter for CanAssign
   */
  public oracle.jbo.domain.Number getCanAssign() {
    return (oracle.jbo.domain.Number)getAttributeInternal(CANASSIGN);
  }


  /**Container's setter for CanAssign
   */
  public void setCanAssign(oracle.jbo.domain.Number value) {
    setAttributeInternal(CANASSIGN, value);
  }


  /**Container's getter for CanRevoke
   */
  public oracle.jbo.domain.Number getCanRevoke() {
    return (oracle.jbo.domain.Number)getAttributeInternal(CANREVOKE);
  }


  /**Container's setter for CanRevoke
   */
  public void setCanRevoke(oracle.jbo.domain.Number value) {
    setAttributeInternal(CANREVOKE, value);
  }


  /**Container's getter for SecurityWizard
   */
  public oracle.jbo.domain.Number getSecurityWizard() {
    return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYWIZARD);
  }


  /**Container's setter for SecurityWizard
   */
  public void setSecurityWizard(oracle.jbo.domain.Number value) {
    setAttributeInternal(SECURITYWIZARD, value);
  }


  /**getAttrInvokeAccessor: generated method. This method contains a switch statement that determines
   *which call to the getAttributeInternal method is appropriate for the attribute index specified
   *by the <code>index</code> argument.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Maps each index to its typed getter. Any index not listed goes to the superclass.
    switch (index) {
    case ADMINROLE:
      return getAdminRole();
    case ROLESETID:
      return getRoleSetId();
    case CANUPDATE:
      return getCanUpdate();
    case CANCREATEGRANT:
      return getCanCreateGrant();
    case CANALTERHIERARCHY:
      return getCanAlterHierarchy();
    case CANASSIGN:
      return getCanAssign();
    case CANREVOKE:
      return getCanRevoke();
    case SECURITYWIZARD:
      return getSecurityWizard();
    case PRIVILEGE7:
      return getPrivilege7();
    case PRIVILEGE8:
      return getPrivilege8();
    case PRIVILEGE9:
      return getPrivilege9();
    case PRIVILEGE10:
      return getPrivilege10();
    case PRIVILEGE11:
      return getPrivilege11();
    case PRIVILEGE12:
      return getPrivilege12();
    case PRIVILEGE13:
      return getPrivilege13();
    case PRIVILEGE14:
      return getPrivilege14();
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
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }


  /**setAttrInvokeAccessor: generated method. This method contains a switch statement that determines
   *which call to the setAttributeInternal method is appropriate for the attribute index specified
   *by the <code>index</code> argument.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Each cast throws ClassCastException when value has another type; null passes through.
    switch (index) {
    case ADMINROLE:
      setAdminRole((String)value);
      return;
    case ROLESETID:
      setRoleSetId((oracle.jbo.domain.Number)value);
      return;
    case CANUPDATE:
      setCanUpdate((oracle.jbo.domain.Number)value);
      return;
    case CANCREATEGRANT:
      setCanCreateGrant((oracle.jbo.domain.Number)value);
      return;
    case CANALTERHIERARCHY:
      setCanAlterHierarchy((oracle.jbo.domain.Number)value);
      return;
    case CANASSIGN:
      setCanAssign((oracle.jbo.domain.Number)value);
      return;
    case CANREVOKE:
      setCanRevoke((oracle.jbo.domain.Number)value);
      return;
    case SECURITYWIZARD:
      setSecurityWizard((oracle.jbo.domain.Number)value);
      return;
    case PRIVILEGE7:
      setPrivilege7((oracle.jbo.domain.Number)value);
      return;
    case PRIVILEGE8:
      setPrivilege8((oracle.jbo.domain.Number)value);
      return;
    case PRIVILEGE9:
      setPrivilege9((oracle.jbo.domain.Number)value);
      return;
    case PRIVILEGE10:
      setPrivilege10((oracle.jbo.domain.Number)value);
      return;
    case PRIVILEGE11:
      setPrivilege11((oracle.jbo.domain.Number)value);
      return;
    case PRIVILEGE12:
      setPrivilege12((oracle.jbo.domain.Number)value);
      return;
    case PRIVILEGE13:
      setPrivilege13((oracle.jbo.domain.Number)value);
      return;
    case PRIVILEGE14:
      setPrivilege14((oracle.jbo.domain.Number)value);
      return;
    // The five audit cases call overrides with empty bodies, so setting these attributes by name
    // or index leaves the stored value as it was.
    case CREATEDBY:
      setCreatedBy((oracle.jbo.domain.Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((oracle.jbo.domain.Number)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }


  /**Container's setter for CreatedBy; ignores the value
   */
  @Override
  public void setCreatedBy(oracle.jbo.domain.Number value) {
  }


  /**Container's setter for CreationDate; ignores the value
   */
  @Override
  public void setCreationDate(Date value) {
  }


  /**Container's setter for LastUpdateDate; ignores the value
   */
  @Override
  public void setLastUpdateDate(Date value) {
  }


  /**Container's setter for LastUpdatedBy; ignores the value
   */
  @Override
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
  }


  /**Container's setter for LastUpdateLogin; ignores the value
   */
  @Override
  public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
  }


  /**
   * Invoked when the framework executes an insert DML operation for this
   * entity. The insert is skipped when RoleSetId is -1.
   */
  @Override
  protected void insertRow() {
    // When RoleSetId equals -1, no insert is posted for this row. A null RoleSetId throws
    // NullPointerException here, so RoleSetId must be set before posting. This class filters only
    // the insert; updates and deletes are not checked against -1.
    if (!(getRoleSetId()).equals(new oracle.jbo.domain.Number(-1))) {
      super.insertRow();
    }
   
  }

  /**Container's getter for Privilege10
   */
  public oracle.jbo.domain.Number getPrivilege10() {
      return (oracle.jbo.domain.Number)getAttributeInternal(PRIVILEGE10);
  }
  
  /**Container's setter for Privilege10
  */
  public void setPrivilege10(oracle.jbo.domain.Number value) {
      setAttributeInternal(PRIVILEGE10, value);
  }
  
  /**Container's getter for Privilege11
  */
 public oracle.jbo.domain.Number getPrivilege11() {
     return (oracle.jbo.domain.Number)getAttributeInternal(PRIVILEGE11);
 }
 
 /**Container's setter for Privilege11
 */
 public void setPrivilege11(oracle.jbo.domain.Number value) {
     setAttributeInternal(PRIVILEGE11, value);
 }
 
 /**Container's getter for Privilege12
  */
public oracle.jbo.domain.Number getPrivilege12() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PRIVILEGE12);
}

/**Container's setter for Privilege12
*/
public void setPrivilege12(oracle.jbo.domain.Number value) {
    setAttributeInternal(PRIVILEGE12, value);
}

/**Container's getter for Privilege13
 */
public oracle.jbo.domain.Number getPrivilege13() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PRIVILEGE13);
}

/**Container's setter for Privilege13
*/
public void setPrivilege13(oracle.jbo.domain.Number value) {
    setAttributeInternal(PRIVILEGE13, value);
}

/**Container's getter for Privilege14
 */
public oracle.jbo.domain.Number getPrivilege14() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PRIVILEGE14);
}

/**Container's setter for Privilege14
*/
public void setPrivilege14(oracle.jbo.domain.Number value) {
    setAttributeInternal(PRIVILEGE14, value);
}

/**Container's getter for Privilege7
 */
public oracle.jbo.domain.Number getPrivilege7() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PRIVILEGE7);
}

/**Container's setter for Privilege7
*/
public void setPrivilege7(oracle.jbo.domain.Number value) {
    setAttributeInternal(PRIVILEGE7, value);
}

/**Container's getter for Privilege8
 */
public oracle.jbo.domain.Number getPrivilege8() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PRIVILEGE8);
}

/**Container's setter for Privilege8
*/
public void setPrivilege8(oracle.jbo.domain.Number value) {
    setAttributeInternal(PRIVILEGE8, value);
}

/**Container's getter for Privilege9
 */
public oracle.jbo.domain.Number getPrivilege9() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PRIVILEGE9);
}

/**Container's setter for Privilege9
*/
public void setPrivilege9(oracle.jbo.domain.Number value) {
    setAttributeInternal(PRIVILEGE9, value);
}


  /**Container's getter for CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy() {
    // Reads the stored value. setCreatedBy on this class discards its argument, so this value is
    // not changed through that setter.
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }


  /**Container's getter for CreationDate
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }


  /**Container's getter for LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy() {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }


  /**Container's getter for LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }


  /**Container's getter for LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin() {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }


  /**Creates the primary key for the given AdminRole and RoleSetId values
   */
  public static Key createPrimaryKey(String adminRole,
                                     oracle.jbo.domain.Number roleSetId) {
    // The part order must match the key attributes: adminRole first, then roleSetId. Swapping them
    // gives a key that matches no row.
    return new Key(new Object[] { adminRole, roleSetId });
  }
 @Override
  public void remove() {
      // Only delegates to the superclass removal.
      super.remove();
  }
}
