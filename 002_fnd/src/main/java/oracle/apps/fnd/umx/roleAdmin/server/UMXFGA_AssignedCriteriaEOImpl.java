package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for an assigned criterion, keyed by RoleSetId alone.
 */
public class UMXFGA_AssignedCriteriaEOImpl extends OAEntityImpl
{
  /**
   * Attribute indexes must follow the attribute order in the entity definition, because both
   * accessor switches and getAttributeInternal use them.
   */
  public static final int ROLESETID = 0;
  public static final String RCS_ID = "$Header: UMXFGA_AssignedCriteriaEOImpl.java 120.2 2009/05/08 12:06:29 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final int ROLESETNAME = 1;
  public static final int ROLECAT = 2;
  public static final int ROLEAPPL = 3;
  public static final int ROLENAME = 4;
  public static final int CREATEDBY = 5;
  public static final int CREATIONDATE = 6;
  public static final int LASTUPDATEDBY = 7;
  public static final int LASTUPDATEDATE = 8;
  public static final int LASTUPDATELOGIN = 9;

  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Looks up the definition by its full name once and caches it. synchronized makes concurrent
   * first calls share one lookup.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
      if (mDefinitionObject == null) {
          mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.umx.roleAdmin.server.UMXFGA_AssignedCriteriaEO");
      }
      return mDefinitionObject;
  }

  /**
   * This is the default constructor (do not remove)
   */
  public UMXFGA_AssignedCriteriaEOImpl()
  {
  }

  /**
   * Add attribute defaulting logic in this method.
   */
  @Override
  public void create(AttributeList attributeList) {
    // No attributes get default values here. Creation is left entirely to the superclass.
    super.create(attributeList);
  }

  /**
   * Removes this entity.
   */
  @Override
  public void remove() {
      super.remove();
  }

  /**
   * Gets the attribute value for RoleSetId, using the alias name RoleSetId.
   * @return the attribute value for RoleSetId
   */
  public oracle.jbo.domain.Number getRoleSetId() {
      return (oracle.jbo.domain.Number)getAttributeInternal(ROLESETID);
  }

  /**
   * Sets <code>value</code> as attribute value for RoleSetId, using the alias name RoleSetId.
   * @param value value to set the  RoleSetId
   */
  public void setRoleSetId(oracle.jbo.domain.Number value) {
      setAttributeInternal(ROLESETID, value);
  }

  /**
   * Gets the attribute value for RoleSetName, using the alias name RoleSetName.
   * @return the attribute value for RoleSetName
   */
  public String getRoleSetName() {
      return (String)getAttributeInternal(ROLESETNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for RoleSetName, using the alias name RoleSetName.
   * @param value value to set the  RoleSetName
   */
  public void setRoleSetName(String value) {
      setAttributeInternal(ROLESETNAME, value);
  }

  /**
   * Gets the attribute value for RoleCat, using the alias name RoleCat.
   * @return the attribute value for RoleCat
   */
  public String getRoleCat() {
      return (String)getAttributeInternal(ROLECAT);
  }

  /**
   * Sets <code>value</code> as attribute value for RoleCat, using the alias name RoleCat.
   * @param value value to set the  RoleCat
   */
  public void setRoleCat(String value) {
      setAttributeInternal(ROLECAT, value);
  }

  /**
   * Gets the attribute value for RoleAppl, using the alias name RoleAppl.
   * @return the attribute value for RoleAppl
   */
  public String getRoleAppl() {
      return (String)getAttributeInternal(ROLEAPPL);
  }

  /**
   * Sets <code>value</code> as attribute value for RoleAppl, using the alias name RoleAppl.
   * @param value value to set the  RoleAppl
   */
  public void setRoleAppl(String value) {
      setAttributeInternal(ROLEAPPL, value);
  }

  /**
   * Gets the attribute value for RoleName, using the alias name RoleName.
   * @return the attribute value for RoleName
   */
  public String getRoleName() {
      return (String)getAttributeInternal(ROLENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for RoleName, using the alias name RoleName.
   * @param value value to set the  RoleName
   */
  public void setRoleName(String value) {
      setAttributeInternal(ROLENAME, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                      AttributeDefImpl attrDef) throws Exception
  {
      // Maps an attribute index to its typed getter. Indexes outside 0 to 9 go to the superclass.
      switch (index) {
          case ROLESETID:
              return getRoleSetId();
          case ROLESETNAME:
              return getRoleSetName();
          case ROLECAT:
              return getRoleCat();
          case ROLEAPPL:
              return getRoleAppl();
          case ROLENAME:
              return getRoleName();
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

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value,
                                    AttributeDefImpl attrDef) throws Exception
  {
      // Casts value to the attribute's type, so a value of the wrong type throws
      // ClassCastException.
      switch (index) {
          case ROLESETID:
              setRoleSetId((oracle.jbo.domain.Number)value);
              return;
          case ROLESETNAME:
              setRoleSetName((String)value);
              return;
          case ROLECAT:
              setRoleCat((String)value);
              return;
          case ROLEAPPL:
              setRoleAppl((String)value);
              return;
          case ROLENAME:
              setRoleName((String)value);
              return;
          case CREATEDBY:
              // The five audit setters below have empty bodies. Values written through this switch
              // for CreatedBy, CreationDate, LastUpdatedBy, LastUpdateDate or LastUpdateLogin are
              // dropped.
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

  /**
   * Method 'setCreatedBy' is not defined for this Entity object.
   */
    @Override
    public void setCreatedBy(oracle.jbo.domain.Number value) {
    }

    /**
     * Method 'setCreationDate' is not defined for this Entity object.
     */
    @Override
    public void setCreationDate(Date value) {
    }

    /**
     * Method 'setLastUpdateDate' is not defined for this Entity object.
     */
    @Override
    public void setLastUpdateDate(Date value) {
    }

    /**
     * Method 'setLastUpdatedBy' is not defined for this Entity object.
     */
    @Override
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
    }

    /**
     * Method 'setLastUpdateLogin' is not defined for this Entity object.
     */
    @Override
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
    }

    /**
     * Gets the attribute value for CreatedBy using the alias name CreatedBy.
     * @return the CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        // The audit getters read the stored attribute directly, so they return whatever the row
        // already held, not what was passed to the empty setters.
        return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
    }

    /**
     * Gets the attribute value for CreationDate.
     * @return the CreationDate
     */
    public Date getCreationDate() {
        return (Date) getAttributeInternal(CREATIONDATE);
    }

    /**
     * Gets the attribute value for LastUpdatedBy.
     * @return the LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Gets the attribute value for LastUpdateDate.
     * @return the LastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date) getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Gets the attribute value for LastUpdateLogin.
     * @return the LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * @param RoleSetId key constituent
     *
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number RoleSetId) {
        // Builds a one-element key, matching the single key attribute RoleSetId.
        return new Key(new Object[] { RoleSetId });
    }

}
