/*
 * Row class for a view of event groups and their members that writes membership changes through
 * PL/SQL calls rather than through the superclass alone. insertRow, updateRow and deleteRow each
 * take a byte mode. A mode of 0 does nothing. Any other value runs the matching
 * WF_EVENT_GROUPS_PKG procedure on the module's database transaction, passing the row's GroupGuid
 * as the group and its Guid as the member, and a mode of 1 then also hands the row to the
 * superclass method of the same name. Attribute values are stored by integer index, and two
 * switches route indexed access to the typed getters and setters.
 */
package oracle.apps.fnd.wf.bes.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.wf.bes.util.BesPlsqlViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

public class EventGroupsVORowImpl extends BesPlsqlViewRowImpl {
  /**
   * Each constant is an attribute's position in this row's definition and is the index passed to
   * getAttributeInternal and setAttributeInternal. Both accessor switches below branch on these
   * values, so adding, removing or reordering attributes in the definition means renumbering here
   * to keep each index pointing at the same attribute.
   */
  protected static final int GUID = 0;
  protected static final int NAME = 1;
  protected static final int TYPEMEANING = 2;
  protected static final int TYPE = 3;
  protected static final int STATUSMEANING = 4;
  protected static final int STATUS = 5;
  protected static final int GENERATEFUNCTION = 6;
  protected static final int OWNERNAME = 7;
  protected static final int OWNERTAG = 8;
  protected static final int DISPLAYNAME = 9;
  protected static final int DESCRIPTION = 10;
  /**
   * GROUPGUID and GUID together identify one membership: in all three PL/SQL calls the GROUPGUID
   * value is bound as X_GROUP_GUID and the GUID value as X_MEMBER_GUID.
   */
  protected static final int GROUPGUID = 11;
  protected static final int SELECTFLAG = 12;

  /**
   * This is the default constructor (do not remove)
   */
  public EventGroupsVORowImpl() {}


  public static final String RCS_ID = 
    "$Header: EventGroupsVORowImpl.java 120.1.12020000.2 2020/06/03 06:45:02 jroe ship $";
  /**
   * Evaluated once when the class is initialized, passing the header string and this package name
   * to VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");


  /**
   * Runs WF_EVENT_GROUPS_PKG.UPDATE_ROW for this row's group and member GUIDs. Mode 0 returns
   * before any statement is created, so nothing reaches the database. With mode 1 the superclass
   * updateRow runs after the call succeeds, and with any other nonzero mode the PL/SQL call is the
   * whole update.
   */
  public void updateRow(byte transKeyMode) {
    if (transKeyMode == 0) {
      return;
    }

    OracleCallableStatement stmt = null;

    // The callable statement is created from the database transaction of this row's application
    // module, so the procedure runs on that transaction. Named notation ties :1 to X_GROUP_GUID
    // and :2 to X_MEMBER_GUID, so the binds below follow these placeholder numbers, not the
    // procedure's own parameter order.
    stmt = 
  (OracleCallableStatement)((OADBTransaction)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction()).createCallableStatement("BEGIN " + 
                                                                                                                                          "WF_EVENT_GROUPS_PKG.UPDATE_ROW  " + 
                                                                                                                                          "( " + 
                                                                                                                                          "  X_GROUP_GUID" + 
                                                                                                                                          "               => :1" + 
                                                                                                                                          "  ,X_MEMBER_GUID" + 
                                                                                                                                          "              => :2  " + 
                                                                                                                                          ");" + 
                                                                                                                                          " END;", 
                                                              OADBTransaction.DEFAULT);

    try {
      // JDBC bind positions are one-based: GroupGuid (attribute 11) fills :1 and Guid (attribute
      // 0) fills :2.
      stmt.setRAW(1, getGroupGuid());
      stmt.setRAW(2, getGuid());
      stmt.execute();
    } catch (Exception ex) {
      // Any failure while binding or executing is rethrown wrapped in an OAException, so the
      // superclass step further down is skipped.
      throw OAException.wrapperException(ex);
    } finally {
      // The statement is closed whether or not execute succeeded, and a failure while closing is
      // also wrapped and thrown.
      try {
        stmt.close();
      } catch (Exception nex) {
        throw OAException.wrapperException(nex);
      }
    }
    // Only mode 1 lets the superclass process the row. The PL/SQL call always comes first, so a
    // failed call prevents the superclass step.
    if (transKeyMode == 1) {
      super.updateRow(transKeyMode);
    }
  }

  /**
   * Runs WF_EVENT_GROUPS_PKG.INSERT_ROW to add the member GUID to the group GUID. It follows the
   * same mode rule as updateRow: 0 does nothing, 1 also calls the superclass insertRow, and any
   * other nonzero value only runs the procedure.
   */
  public void insertRow(byte transKeyMode) {
    if (transKeyMode == 0) {
      return;
    }

    OracleCallableStatement stmt = null;

    // This call has three binds: :1 is the X_ROWID output, :2 the group GUID and :3 the member
    // GUID.
    stmt = 
  (OracleCallableStatement)((OADBTransaction)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction()).createCallableStatement("BEGIN " + 
                                                                                                                                          "WF_EVENT_GROUPS_PKG.INSERT_ROW  " + 
                                                                                                                                          "( " + 
                                                                                                                                          "  X_ROWID" + 
                                                                                                                                          "        => :1" + 
                                                                                                                                          "  ,X_GROUP_GUID" + 
                                                                                                                                          "   => :2" + 
                                                                                                                                          "  ,X_MEMBER_GUID" + 
                                                                                                                                          "  => :3" + 
                                                                                                                                          "  " + 
                                                                                                                                          "); END;", 
                                                              OADBTransaction.DEFAULT);

    try {
      // An output parameter has to be registered before execute, so X_ROWID is registered here as
      // a VARCHAR ahead of the two input binds.
      stmt.registerOutParameter(1, OracleTypes.VARCHAR);
      stmt.setRAW(2, getGroupGuid());
      stmt.setRAW(3, getGuid());
      stmt.execute();
    } catch (Exception ex) {
      // Unlike in update and delete, any exception from binding or executing becomes a row
      // validation error. It carries this view object's name, this row's key and the FND message
      // WF_BES_DUPCANNOTADDEVT_TOGROUP, and the superclass insert is skipped.
      throw new OARowValException(getViewObject().getName(), getKey(), "FND", 
                                  "WF_BES_DUPCANNOTADDEVT_TOGROUP");
    } finally {
      try {
        stmt.close();
      } catch (Exception nex) {
        throw OAException.wrapperException(nex);
      }
    }
    if (transKeyMode == 1) {
      super.insertRow(transKeyMode);
    }
  }

  /**
   * Runs WF_EVENT_GROUPS_PKG.DELETE_ROW for the same group and member pair. Mode handling,
   * statement closing and error wrapping match updateRow.
   */
  public void deleteRow(byte transKeyMode) {
    if (transKeyMode == 0) {
      return;
    }

    OracleCallableStatement stmt = null;

    stmt = 
  (OracleCallableStatement)((OADBTransaction)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction()).createCallableStatement("BEGIN " + 
                                                                                                                                          "WF_EVENT_GROUPS_PKG.DELETE_ROW  " + 
                                                                                                                                          "( " + 
                                                                                                                                          "  X_GROUP_GUID" + 
                                                                                                                                          "               => :1" + 
                                                                                                                                          "  ,X_MEMBER_GUID" + 
                                                                                                                                          "              => :2  " + 
                                                                                                                                          ");" + 
                                                                                                                                          " END;", 
                                                              OADBTransaction.DEFAULT);

    try {
      // The binds are the same as in updateRow: :1 takes the group GUID and :2 takes the member
      // GUID read from Guid.
      stmt.setRAW(1, getGroupGuid());
      stmt.setRAW(2, getGuid());
      stmt.execute();
    } catch (Exception ex) {
      throw OAException.wrapperException(ex);
    } finally {
      try {
        stmt.close();
      } catch (Exception nex) {
        throw OAException.wrapperException(nex);
      }
    }
    // With mode 1 the superclass deleteRow runs only after the procedure has succeeded. With other
    // nonzero modes the PL/SQL delete is all that happens.
    if (transKeyMode == 1) {
      super.deleteRow(transKeyMode);
    }
  }

  public Raw getGroupGuid() {
    return (Raw)getAttributeInternal(GROUPGUID);
  }

  public void setGroupGuid(Raw value) {
    setAttributeInternal(GROUPGUID, value);
  }

  /**
   * MemberGuid has no index constant in this class, so it is read and written by attribute name on
   * each call.
   */
  public Raw getMemberGuid() {
    return (Raw)getAttributeInternal("MemberGuid");
  }

  public void setMemberGuid(Raw value) {
    setAttributeInternal("MemberGuid", value);
  }


  /**
   * Returns the attribute named EventsVO cast to RowIterator. Like MemberGuid, it is looked up by
   * name rather than by index.
   */
  public oracle.jbo.RowIterator getEventsVO() {
    return (RowIterator)getAttributeInternal("EventsVO");
  }

  /**
   * Gets the attribute value for Guid, using the alias name Guid
   */
  public Raw getGuid() {
    return (Raw)getAttributeInternal(GUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for Guid
   */
  public void setGuid(Raw value) {
    setAttributeInternal(GUID, value);
  }

  /**
   * Gets the attribute value for Name, using the alias name Name
   */
  public String getName() {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for Name
   */
  public void setName(String value) {
    setAttributeInternal(NAME, value);
  }

  /**
   * Gets the attribute value for Type, using the alias name Type
   */
  public String getType() {
    return (String)getAttributeInternal(TYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for Type
   */
  public void setType(String value) {
    setAttributeInternal(TYPE, value);
  }

  /**
   * Gets the attribute value for Status, using the alias name Status
   */
  public String getStatus() {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as the attribute value for Status
   */
  public void setStatus(String value) {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for GenerateFunction, using the alias name GenerateFunction
   */
  public String getGenerateFunction() {
    return (String)getAttributeInternal(GENERATEFUNCTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for GenerateFunction
   */
  public void setGenerateFunction(String value) {
    setAttributeInternal(GENERATEFUNCTION, value);
  }

  /**
   * Gets the attribute value for OwnerName, using the alias name OwnerName
   */
  public String getOwnerName() {
    return (String)getAttributeInternal(OWNERNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for OwnerName
   */
  public void setOwnerName(String value) {
    setAttributeInternal(OWNERNAME, value);
  }

  /**
   * Gets the attribute value for OwnerTag, using the alias name OwnerTag
   */
  public String getOwnerTag() {
    return (String)getAttributeInternal(OWNERTAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for OwnerTag
   */
  public void setOwnerTag(String value) {
    setAttributeInternal(OWNERTAG, value);
  }

  /**
   * Gets the attribute value for DisplayName, using the alias name DisplayName
   */
  public String getDisplayName() {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for DisplayName
   */
  public void setDisplayName(String value) {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for Description, using the alias name Description
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for SelectFlag, using the alias name SelectFlag
   */
  public String getSelectFlag() {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for SelectFlag
   */
  public void setSelectFlag(String value) {
    setAttributeInternal(SELECTFLAG, value);
  }

  /**
   * getAttrInvokeAccessor: generated method to access the attributes for this entity.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Maps an attribute index to its typed getter. Indices 0 through 12 all have a case here,
    // including the two meaning attributes, and any other index goes to the superclass. Example:
    // index 11 returns getGroupGuid(), a Raw.
    switch (index) {
    case GUID:
      return getGuid();
    case NAME:
      return getName();
    case TYPEMEANING:
      return getTypeMeaning();
    case TYPE:
      return getType();
    case STATUSMEANING:
      return getStatusMeaning();
    case STATUS:
      return getStatus();
    case GENERATEFUNCTION:
      return getGenerateFunction();
    case OWNERNAME:
      return getOwnerName();
    case OWNERTAG:
      return getOwnerTag();
    case DISPLAYNAME:
      return getDisplayName();
    case DESCRIPTION:
      return getDescription();
    case GROUPGUID:
      return getGroupGuid();
    case SELECTFLAG:
      return getSelectFlag();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvoke: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    // Counterpart for writes. Each listed index casts the value to the attribute's type (Raw for
    // GUID and GROUPGUID, String otherwise) and calls its setter, so a value of another type fails
    // with ClassCastException. TYPEMEANING and STATUSMEANING have no case, so writes by those
    // indices go to the superclass rather than to setTypeMeaning or setStatusMeaning.
    switch (index) {
    case GUID:
      setGuid((Raw)value);
      return;
    case NAME:
      setName((String)value);
      return;
    case TYPE:
      setType((String)value);
      return;
    case STATUS:
      setStatus((String)value);
      return;
    case GENERATEFUNCTION:
      setGenerateFunction((String)value);
      return;
    case OWNERNAME:
      setOwnerName((String)value);
      return;
    case OWNERTAG:
      setOwnerTag((String)value);
      return;
    case DISPLAYNAME:
      setDisplayName((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case GROUPGUID:
      setGroupGuid((Raw)value);
      return;
    case SELECTFLAG:
      setSelectFlag((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  public void sampleEventGroupsVORowImplExportable() {
  }

  public void sampleEventGroupsVORowImplExportable2(String stringAttr) {
  }


  /**
   * Gets the attribute value for TypeMeaning, using the alias name TypeMeaning
   */
  public String getTypeMeaning() {
    // TYPEMEANING is index 2, between NAME and TYPE in the attribute order, even though its
    // accessors sit at the end of the class.
    return (String)getAttributeInternal(TYPEMEANING);
  }

  /**
   * Sets <code>value</code> as the attribute value for TypeMeaning
   */
  public void setTypeMeaning(String value) {
    setAttributeInternal(TYPEMEANING, value);
  }

  /**
   * Gets the attribute value for StatusMeaning, using the alias name StatusMeaning
   */
  public String getStatusMeaning() {
    return (String)getAttributeInternal(STATUSMEANING);
  }

  /**
   * Sets <code>value</code> as the attribute value for StatusMeaning
   */
  public void setStatusMeaning(String value) {
    setAttributeInternal(STATUSMEANING, value);
  }
}
