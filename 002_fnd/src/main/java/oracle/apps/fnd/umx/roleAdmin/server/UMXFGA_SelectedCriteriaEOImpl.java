package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAPlsqlEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------------
// ---    Entity Object Implementation for UMXFGA_SelectedCriteriaEO
// ---------------------------------------------------------------------------
public class UMXFGA_SelectedCriteriaEOImpl extends OAPlsqlEntityImpl {

    /**
     * ROLESETID and ROLENAME are the first two attributes and form the primary key, in the same
     * order that createPrimaryKey uses. Indices must follow the entity definition's attribute
     * order.
     */
    public static final int ROLESETID=0;
      /**
       * Registered with VersionInfo when the class is initialized.
       */
      public static final String RCS_ID = "$Header: UMXFGA_SelectedCriteriaEOImpl.java 120.2 2009/05/08 12:07:07 devuser noship $";
      public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    public static final int ROLENAME=1;

    /**
     * Cached entity definition of UMXFGA_SelectedCriteriaEO.
     */
      private static oracle.apps.fnd.framework.server.OAEntityDefImpl mDefinitionObject;
    
      /**
       * Returns the entity definition, looking it up on first use.
       */
      public static synchronized EntityDefImpl getDefinitionObject() 
      {
        // The definition is looked up only on the first call and then cached in a static field.
        // The method is synchronized, so concurrent first callers cannot both perform the lookup.
        if (mDefinitionObject
            == null) { mDefinitionObject = (oracle.apps.fnd.framework.server.OAEntityDefImpl)(oracle.jbo.server.EntityDefImpl.findDefObject("oracle.apps.fnd.umx.roleAdmin.server.UMXFGA_SelectedCriteriaEO")); }
      return mDefinitionObject;
      }


      /**
      * This is the default constructor (do not remove)
      */
      public UMXFGA_SelectedCriteriaEOImpl() {
          super();
      }
    
      /**
       * Only delegates to the superclass.
       */
      @Override
      public void create(oracle.jbo.AttributeList attributeList)
      {
        super.create(attributeList);
      }
    
      /**
       * Returns the variable value for RoleSetId.
       * @return variable value for RoleSetId
       */
      public Number getRoleSetId() {
        return (Number)getAttributeInternal(ROLESETID);
      }
    
      /**
       * Sets <code>value</code> as attribute value for RoleSetId.
       * @param value value to set the RoleSetId
       */
      public void setRoleSetId(Number value) {
        setAttributeInternal(ROLESETID, value);
      }
    
      /**
       * Returns the variable value for RoleName.
       * @return variable value for RoleName
       */
      public String getRoleName() {
        return (String)getAttributeInternal(ROLENAME);
      }
    
      /**
       * Sets <code>value</code> as attribute value for RoleName.
       * @param value value to set the RoleName
       */
      public void setRoleName(String value) {
        setAttributeInternal(ROLENAME, value);
      }
    
      /**
      *getAttrInvokeAccessor: generated method. Do not modify.
      * @param index of the attribute to return
      *@param attrDef attribute definition
      */
      protected Object getAttrInvokeAccessor(int index,
                                             AttributeDefImpl attrDef) throws
                                                                       Exception {
        // Besides the two key attributes, this switch exposes the WHO columns at indices 2 to 6.
        // Any other index goes to the superclass.
        switch (index) {
        case ROLESETID:
          return getRoleSetId();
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
      *setAttrInvokeAccessor: generated method. Do not modify.
      * @param index of the attribute to set the value
      *@param value indicates attribute value
      *@param attrDef attribute definition
      */
      protected void setAttrInvokeAccessor(int index, Object value,
                                           AttributeDefImpl attrDef) throws
                                                                     Exception {
        switch (index) {
        case ROLESETID:
          setRoleSetId((Number)value);
          return;
        case ROLENAME:
          setRoleName((String)value);
          return;
        // The WHO setters in this class have empty bodies. A value written through this path for
        // indices 2 to 6 is therefore discarded, not stored.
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
        
        default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
        }
      }
    
      // Attribute indices of the WHO columns
      public static final int CREATEDBY = 2;
      public static final int CREATIONDATE = 3;
      public static final int LASTUPDATEDBY = 4;
      public static final int LASTUPDATEDATE = 5;
      public static final int LASTUPDATELOGIN = 6;
    
       /**
        * remove, insertRow and deleteRow only delegate to the superclass.
        */
       public void remove()
      {
        super.remove();
      }
    
      public void insertRow()
      {
        super.insertRow();
      }
    
      public void deleteRow()
      {
        super.deleteRow();
      }
    
      /**
       * Returns the variable value for CreatedBy.
       * @return variable value for CreatedBy
       */
      public Number getCreatedBy() {
          // The WHO getters read the stored attribute. The setters in this class never change
          // these values, so they hold only what the entity already contained.
          return (Number)getAttributeInternal(CREATEDBY);
      }
    
      /**
       * Returns the variable value for CreationDate.
       * @return variable value for CreationDate
       */
      public Date getCreationDate() {
          return (Date)getAttributeInternal(CREATIONDATE);
      }
    
      /**
       * Returns the variable value for LastUpdatedBy.
       * @return variable value for LastUpdatedBy
       */
      public Number getLastUpdatedBy() {
          return (Number)getAttributeInternal(LASTUPDATEDBY);
      }
    
      /**
       * No-op override; LastUpdateDate is not set here.
       * @param value ignored
       */
      public void setLastUpdateDate(Date value) {
      }
    
      /**
       * Returns the variable value for LastUpdateDate.
       * @return variable value for LastUpdateDate
       */
      public Date getLastUpdateDate() {
          return (Date)getAttributeInternal(LASTUPDATEDATE);
      }
    
      /**
       * Returns the variable value for LastUpdateLogin.
       * @return variable value for LastUpdateLogin
       */
      public Number getLastUpdateLogin() {
          return (Number)getAttributeInternal(LASTUPDATELOGIN);
      }
    
      /**
       * No-op override; CreatedBy is not set here.
       * @param value ignored
       */
      public void setCreatedBy(Number value) {
      }
    
      /**
       * No-op override; CreationDate is not set here.
       * @param value ignored
       */
      public void setCreationDate(Date value) {
      }
    
      /**
       * No-op override; LastUpdatedBy is not set here.
       * @param value ignored
       */
      public void setLastUpdatedBy(Number value) {
      }

      /**
       * No-op override; LastUpdateLogin is not set here.
       * @param value ignored
       */
      public void setLastUpdateLogin(Number value) {
      }
    
    
      /**
       * Key values are in the order roleSetId, then roleName, matching attribute indices 0 and 1.
       * Passing them in the opposite order builds a key that will not match.
       */
      public static Key createPrimaryKey(Number roleSetId, String roleName) {
        return new Key(new Object[]{roleSetId, roleName});
      }

}
