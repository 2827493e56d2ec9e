package oracle.apps.fnd.wf.bes.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Data Model for the Add Agent to Group window.  The EO holds only the GUIDs
 * of a group and of a member of that group.
*/

public class AddAgentToGroupEOImpl extends OAEntityImpl {
  /**
   * Indices follow the attribute order in the AddAgentToGroupEO definition: group GUID first,
   * member GUID second. They are protected so subclasses can use them.
   */
  protected static final int GROUPGUID = 0;
  protected static final int MEMBERGUID = 1;

  public static final String RCS_ID = 
  "$Header: AddAgentToGroupEOImpl.java 120.0 2005/05/07 11:33:50 builduser ship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");

  
  /**
   * Shared by all instances and filled on the first call to getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor (do not remove)
   */
  public AddAgentToGroupEOImpl() {
  }

  /**Retrieves static definition object for this EntityImpl instance.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // Synchronized, so concurrent first calls find the definition once. A null result is looked up
    // again on the next call.
    if ( mDefinitionObject == null ) {
      mDefinitionObject =
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.bes.server.AddAgentToGroupEO");
    }
    return mDefinitionObject;
  }

  /**Creates the entity with the given attribute values.
   */
  public void create(AttributeList attributeList) {
    // Adds nothing to the superclass create; the attribute list is passed on as given.
    super.create(attributeList);
  }



  /**Gets the attribute value for GroupGuid
   */
  public Raw getGroupGuid() {
    // GUIDs are held as Raw here, unlike the String GUIDs of the agent entity, so the stored value
    // must be a Raw or the cast fails.
    return (Raw)getAttributeInternal(GROUPGUID);
  }

  /**Sets <code>value</code> as attribute value for GroupGuid
   */
  public void setGroupGuid(Raw value) {
    setAttributeInternal(GROUPGUID, value);
  }

  /**Does nothing.  This EO serves as a shell and contains no attributes but group guid and member guids
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value) {}
  
  /**Does nothing.  This EO serves as a shell and contains no attributes but group guid and member guids
   */  
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) {}
  
  /**Does nothing.  This EO serves as a shell and contains no attributes but group guid and member guids
   */  
  public void setLastUpdateDate(Date value) {}
  
  
  /**Does nothing.  This EO serves as a shell and contains no attributes but group guid and member guids
   */  
  public void setCreatedBy(oracle.jbo.domain.Number value) {}
  
  /**Does nothing.  This EO serves as a shell and contains no attributes but group guid and member guids
   */  
  public void setCreationDate(Date value) {}


  /**Gets the attribute value for MemberGuid
   */
  public Raw getMemberGuid() {
    return (Raw)getAttributeInternal(MEMBERGUID);
  }

  /**Sets <code>value</code> as attribute value for MemberGuid
   */
  public void setMemberGuid(Raw value) {
    setAttributeInternal(MEMBERGUID, value);
  }
  
  /**Gets the attribute value using the attribute index.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                                         throws Exception {
    // Only indices 0 and 1 are handled here; any other index goes to the superclass.
    switch (index) {
      case GROUPGUID:
        return getGroupGuid();
      case MEMBERGUID:
        return getMemberGuid();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**Sets the attribute value using the attribute index.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef)
                                       throws Exception {
    // Values are cast to Raw before the setter runs, so a GUID passed as a String fails with
    // ClassCastException.
    switch (index) {
      case GROUPGUID:
        setGroupGuid((Raw)value);
        return;
      case MEMBERGUID:
        setMemberGuid((Raw)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
  
  /**Creates a Key object based on given key constituents
   */
  public static Key createPrimaryKey(Raw groupGuid) {
    // The key holds only the group GUID; MemberGuid is not part of it.
    return new Key(new Object[] { groupGuid });
  }

}
