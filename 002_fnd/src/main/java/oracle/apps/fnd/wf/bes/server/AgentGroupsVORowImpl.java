/*
 * Row class for a view of agents with their system, protocol, queue, status and group membership.
 * Its insert, update and delete go to the WF_AGENT_GROUPS_PKG PL/SQL package rather than to plain
 * DML. Each of the three operations reads this row's group GUID and agent GUID and binds them into
 * an anonymous PL/SQL block on the application module's transaction. It then calls the superclass
 * only when resyncMode is 1. Typed accessors sit over a fixed table of attribute indices that the
 * two generic dispatch methods switch on, and setting the system name also looks up and stores the
 * matching system GUID.
 */
package oracle.apps.fnd.wf.bes.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.wf.bes.util.BesPlsqlViewRowImpl;
import oracle.apps.fnd.wf.bes.util.PlsqlUtils;
import oracle.jbo.ComponentObject;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jdbc.OracleCallableStatement;

/**
 * Objects of this class represent the rows in the AgentGroupsVO view object.
 *
 * <P>
 * This is a subclass of BesPlsqlViewRowImpl, overriding insertRow(),
 * updateRow(), and deleteRow() to call WF_AGENT_GROUPS_PKG.
 *
 * @see oracle.apps.fnd.wf.bes.util.BesPlsqlViewRowImpl
 **/

public class AgentGroupsVORowImpl extends BesPlsqlViewRowImpl{

  // Attribute Indices
  protected static final int GUID             = 0;
  /**
   * Indices run consecutively from GUID = 0, so NAME is 1 and SYSTEMGUID is 2. Adding or moving
   * one constant shifts every later index, and both dispatch switches below depend on these
   * numbers.
   */
  protected static final int NAME             = GUID             + 1;
  protected static final int SYSTEMGUID       = NAME             + 1;
  protected static final int SYSTEMNAME       = SYSTEMGUID       + 1;
  protected static final int PROTOCOLMEANING  = SYSTEMNAME       + 1;
  protected static final int PROTOCOL         = PROTOCOLMEANING  + 1;
  protected static final int ADDRESS          = PROTOCOL         + 1;
  protected static final int QUEUEHANDLER     = ADDRESS          + 1;
  protected static final int QUEUENAME        = QUEUEHANDLER     + 1;
  protected static final int DIRECTIONMEANING = QUEUENAME        + 1;
  protected static final int DIRECTION        = DIRECTIONMEANING + 1;
  protected static final int STATUSMEANING    = DIRECTION        + 1;
   protected static final int STATUS           = STATUSMEANING   + 1;
  protected static final int DISPLAYNAME      = STATUS           + 1;
  protected static final int DESCRIPTION      = DISPLAYNAME      + 1;
  protected static final int TYPEMEANING      = DESCRIPTION      + 1;
  protected static final int TYPE             = TYPEMEANING      + 1;
  protected static final int GROUPGUID        = TYPE             + 1;
  protected static final int SELECTFLAG       = GROUPGUID        + 1;
  /**
   * EDITREGIONCODE, at index 19, is the last index handled here; any higher index falls through to
   * the superclass in both switch statements.
   */
  protected static final int EDITREGIONCODE   = SELECTFLAG       + 1;

  /**
   * Header string that the next constant records with VersionInfo under this package name when the
   * class is initialized.
   */
  public static final String RCS_ID="$Header: AgentGroupsVORowImpl.java 120.1.12020000.2 2020/06/03 06:29:13 builduser1 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");


  /**
  ** Updates the group membership through WF_AGENT_GROUPS_PKG.
  */
  public void updateRow(byte resyncMode) {
    // Mode 0 returns at once: no PL/SQL call and no superclass call are made for this row.
    if (resyncMode == 0)
      return;

    // The statement is created on the transaction of this row's application module, so the PL/SQL
    // call runs over the same database transaction as the module's other work.
    OADBTransaction AMTransaction =
        (OADBTransaction)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();

    // Only the group GUID and the member GUID are passed, so other attributes edited on this row,
    // such as name or address, are not sent by this call.
    OracleCallableStatement st =
      (OracleCallableStatement)AMTransaction.createCallableStatement( "BEGIN WF_AGENT_GROUPS_PKG.UPDATE_ROW  "
                   +  "(   X_GROUP_GUID               => :1  "
                   +  ",X_MEMBER_GUID              => :2  "
                   +  "); END;"
                   , OADBTransaction.DEFAULT);
    try {
      // Bind order follows the named parameters: :1 is this row's GroupGuid and :2 is its own
      // Guid, which serves as the member.
      st.setRAW   (1,  this.getGroupGuid());
      st.setRAW   (2,  this.getGuid());
      st.execute();
    }   catch(Exception e) {
      // Any failure, SQL or otherwise, is wrapped as an OAException, so callers see a single
      // exception type.
      throw OAException.wrapperException(e);
    }  finally {
      try {
        // The statement is closed whether execute succeeded or not; if close itself throws, that
        // wrapped exception replaces any exception already leaving the try block.
        st.close();
      }   catch(Exception e) {
        throw OAException.wrapperException(e);
      }
    }

    // Only mode 1 goes on to the superclass. A mode such as 2 runs the PL/SQL update but skips
    // super.updateRow.
    if (resyncMode == 1)
      super.updateRow(resyncMode);
  }


  /**
   * Adds the agent to the group through WF_AGENT_GROUPS_PKG.
   */

  public void insertRow(byte resyncMode) {
    // As in updateRow, mode 0 skips both the PL/SQL call and the superclass.
    if (resyncMode == 0)
      return;

    OADBTransaction AMTransaction =
        (OADBTransaction)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();

    // X_ROWID is an OUT parameter, so it is registered rather than set, and the two GUID binds
    // move to positions 2 and 3.
    OracleCallableStatement st =
    (OracleCallableStatement)AMTransaction.createCallableStatement(
                     "BEGIN WF_AGENT_GROUPS_PKG.INSERT_ROW  "
                   +  "(   X_ROWID        => :1  "
                   +  ",X_GROUP_GUID   => :2  "
                   +  ",X_MEMBER_GUID  => :3  "
                   +  "); END;"
                   , OADBTransaction.DEFAULT);
    try {
      st.registerOutParameter(1, java.sql.Types.VARCHAR);
      st.setRAW(2,  this.getGroupGuid());
      st.setRAW(3,  this.getGuid());
      st.execute();
    }  catch(SQLException e) {
      // Unlike updateRow and deleteRow, a SQLException here becomes a new OAException that carries
      // only the database message text; other exceptions are wrapped.
      throw new OAException(e.getMessage());
    }   catch(Exception e) {
      throw OAException.wrapperException(e);
    }  finally {
      try {
        st.close();
      }   catch(Exception e) {
        throw OAException.wrapperException(e);
      }
    }

    // Same rule as updateRow: mode 1 continues to super.insertRow, and any other nonzero mode
    // stops after the PL/SQL insert.
    if (resyncMode == 1)
      super.insertRow(resyncMode);
  }

/**
 * Removes the agent from the group through WF_AGENT_GROUPS_PKG.
 **/
public void deleteRow(byte resyncMode) {
    // Mode 0 leaves the row alone, with no package call and no superclass delete.
    if (resyncMode == 0)
      return;

    OADBTransaction AMTransaction =
        (OADBTransaction)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();
    // Deletion is keyed by the pair of group GUID and member GUID, the same pair that insertRow
    // adds.
    OracleCallableStatement st =
      (OracleCallableStatement)AMTransaction.createCallableStatement( "BEGIN WF_AGENT_GROUPS_PKG.DELETE_ROW  "
                   + "(   X_GROUP_GUID               => :1  "
                   + ",X_MEMBER_GUID              => :2  "
                   + "); END;"
                   , OADBTransaction.DEFAULT);

    try {
       st.setRAW(1,  this.getGroupGuid());
       st.setRAW(2,  this.getGuid());
       st.execute();
    }   catch(Exception e) {
      throw OAException.wrapperException(e);
    }  finally {
      try {
        st.close();
      }   catch(Exception e) {
        throw OAException.wrapperException(e);
      }
    }

    // The superclass delete runs only for mode 1; other nonzero modes end after the package call.
    if (resyncMode == 1) {
     super.deleteRow(resyncMode);
    }
}



//GUID
        public Raw getGuid() {
                // Bound as X_MEMBER_GUID in each of the three PL/SQL calls above.
                return (Raw)getAttributeInternal(GUID);
        }

        public void setGuid(Raw value) {
                setAttributeInternal(GUID, value);
        }

//NAME
        public String getName() {
                return (String)getAttributeInternal(NAME);
        }

        public void setName(String value) {
                setAttributeInternal(NAME, value);
        }


//SYSTEMGUID
        public Raw getSystemGuid() {
                return (Raw)getAttributeInternal(SYSTEMGUID);
        }

        public void setSystemGuid(Raw value) {
                setAttributeInternal(SYSTEMGUID, value);
        }



//PROTOCOL
        public String getProtocol() {
                return (String)getAttributeInternal(PROTOCOL);
        }

        public void setProtocol(String value) {
                setAttributeInternal(PROTOCOL, value);
        }

//ADDRESS
        public String getAddress() {
                return (String)getAttributeInternal(ADDRESS);
        }

        public void setAddress(String value) {
                setAttributeInternal(ADDRESS, value);
        }

//QUEUEHANDLER
        public String getQueueHandler() {
                return (String)getAttributeInternal(QUEUEHANDLER);
        }

        public void setQueueHandler(String value) {
                setAttributeInternal(QUEUEHANDLER, value);
        }

//QUEUENAME
        public String getQueueName() {
                return (String)getAttributeInternal(QUEUENAME);
        }

        public void setQueueName(String value) {
                setAttributeInternal(QUEUENAME, value);
        }


//DIRECTION
        public String getDirection() {
                return (String)getAttributeInternal(DIRECTION);
        }

        public void setDirection(String value) {
                setAttributeInternal(DIRECTION, value);
        }

//STATUS
        public String getStatus() {
                return (String)getAttributeInternal(STATUS);
        }

        public void setStatus(String value) {
                setAttributeInternal(STATUS, value);
        }


//DISPLAYNAME
        public String getDisplayName() {
                return (String)getAttributeInternal(DISPLAYNAME);
        }

        public void setDisplayName(String value) {
                setAttributeInternal(DISPLAYNAME, value);
        }

//DESCRIPTION
        public String getDescription() {
                return (String)getAttributeInternal(DESCRIPTION);
        }

        public void setDescription(String value) {
                setAttributeInternal(DESCRIPTION, value);
        }

//TYPE
        public String getType() {
                return (String)getAttributeInternal(TYPE);
        }

        public void setType(String value) {
                setAttributeInternal(TYPE, value);
        }

//GROUPGUID
        public Raw getGroupGuid() {
                // Bound as X_GROUP_GUID in each of the three PL/SQL calls above, always in the
                // first GUID position.
                return (Raw)getAttributeInternal(GROUPGUID);
        }

        public void setGroupGuid(Raw value) {
                setAttributeInternal(GROUPGUID, value);
        }

//SELECTFLAG
        public String getSelectFlag() {
                return (String)getAttributeInternal(SELECTFLAG);
        }

        public void setSelectFlag(String value) {
                setAttributeInternal(SELECTFLAG, value);
        }

//EDITREGIONCODE
        public String getEditRegionCode() {
                return (String)getAttributeInternal(EDITREGIONCODE);
        }

        public void setEditRegionCode(String value) {
                setAttributeInternal(EDITREGIONCODE, value);
        }



  /**
   * Maps an attribute index to its typed getter, and indices outside 0 to 19 go to the superclass.
   * For example, index 3 (SYSTEMNAME) returns getSystemName().
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                                         throws Exception {
        switch (index) {
        case GUID:
                   return getGuid();
        case NAME:
                   return getName();
        case SYSTEMGUID:
                   return getSystemGuid();
        case SYSTEMNAME:
                   return getSystemName();
        case PROTOCOLMEANING:
                   return getProtocolMeaning();
        case PROTOCOL:
                   return getProtocol();
        case ADDRESS:
                   return getAddress();
        case QUEUEHANDLER:
                   return getQueueHandler();
        case QUEUENAME:
                   return getQueueName();
        case DIRECTIONMEANING:
                   return getDirectionMeaning();
        case DIRECTION:
                   return getDirection();
        case STATUSMEANING:
                   return getStatusMeaning();
        case STATUS:
                   return getStatus();
        case DISPLAYNAME:
                   return getDisplayName();
        case DESCRIPTION:
                   return getDescription();
        case TYPEMEANING:
                   return getTypeMeaning();
        case TYPE:
                   return getType();
        case GROUPGUID:
                   return getGroupGuid();
        case SELECTFLAG:
                   return getSelectFlag();
        case EDITREGIONCODE:
                   return getEditRegionCode();
        default:
                 return super.getAttrInvokeAccessor(index, attrDef);
        }
  }


  /**
   * Maps an attribute index to its typed setter with a cast, so a value of the wrong type fails
   * with ClassCastException. The four meaning attributes (PROTOCOLMEANING 4, DIRECTIONMEANING 9,
   * STATUSMEANING 11 and TYPEMEANING 15) have no case here, so they reach the superclass even
   * though typed setters exist.
   */
  protected void setAttrInvokeAccessor(int index,
                                         Object value,
                                         AttributeDefImpl attrDef) throws Exception {
    switch (index) {
    case GUID:
               setGuid((Raw)value);
               return;
    case NAME:
               setName((String)value);
               return;
    case SYSTEMGUID:
               setSystemGuid((Raw)value);
               return;
   case SYSTEMNAME:
               // Routes through setSystemName, so a generic set of SystemName also performs the
               // system lookup and updates SystemGuid.
               setSystemName((String)value);
               return;
    case PROTOCOL:
               setProtocol((String)value);
               return;
    case ADDRESS:
               setAddress((String)value);
               return;
    case QUEUEHANDLER:
               setQueueHandler((String)value);
               return;
    case QUEUENAME:
               setQueueName((String)value);
               return;
    case DIRECTION:
               setDirection((String)value);
               return;
    case STATUS:
               setStatus((String)value);
               return;
    case DISPLAYNAME:
               setDisplayName((String)value);
               return;
    case DESCRIPTION:
               setDescription((String)value);
               return;
    case TYPE:
               setType((String)value);
               return;
    case GROUPGUID:
               setGroupGuid((Raw)value);
               return;
    case SELECTFLAG:
               setSelectFlag((String)value);
               return;
    case EDITREGIONCODE:
               setEditRegionCode((String)value);
               return;
    default:
               super.setAttrInvokeAccessor(index, value, attrDef);
               return;
    }
  }

// Placeholder, intentionally empty.
public void sampleAgentGroupsVORowImplExportable() {
}

// Placeholder, intentionally empty.
public void sampleAgentGroupsVORowImplExportable2(String id) {
}

     /**
      * Returns only the stored name; the matching GUID is kept separately in SystemGuid.
      */
     public String getSystemName() {
        return (String)getAttributeInternal(SYSTEMNAME);
     }

     /**
      * Sets the system name and the matching system GUID; fails with
      * WF_BESERRORNOMATCHINGSYSTEM when no system has that name.
      */
     public void setSystemName(String sysName) {
       // Name and GUID are written only after the lookup yields a non-null GUID, so a lookup that
       // fails or finds no system leaves both attributes unchanged.
       try { 
        OAApplicationModule am = (OAApplicationModule) this.getApplicationModule();
        // Resolves the name through the module's transaction; a null result means no system has
        // that name.
        Raw systemGUID = PlsqlUtils.getSystemGUIDFromName(am.getOADBTransaction(),sysName);
        if (systemGUID == null) 
        {
            // This exception is itself caught by the catch below and replaced by an identical one,
            // so the caller sees the same error for an unknown name as for any other failure
            // during the lookup.
            throw new OAAttrValException(111,
                                         ((ComponentObject)this.getViewObject()).getName(),
                                         this.getKey(),
                                         "SystemName",
                                         sysName,
                                         "FND",
                                         "WF_BESERRORNOMATCHINGSYSTEM"
                                         );          
        }
        // setAttributeInternal is used rather than setSystemName, which would call back into this
        // method.
        setAttributeInternal(SYSTEMNAME, sysName);
        // SystemGuid is set right after the name, keeping name and GUID in step.
        setSystemGuid(systemGUID); 
      }
      catch(Exception e) 
      {
        throw new OAAttrValException(111,
                                         ((ComponentObject)this.getViewObject()).getName(),
                                         this.getKey(),
                                         "SystemName",
                                         sysName,
                                         "FND",
                                         "WF_BESERRORNOMATCHINGSYSTEM"
                                         );          
      }                         
     }

//PROTOCOLMEANING
        public String getProtocolMeaning() {
                // Read through getAttrInvokeAccessor, but a generic set of PROTOCOLMEANING goes to
                // the superclass rather than to the setter below.
                return (String)getAttributeInternal(PROTOCOLMEANING);
        }

        public void setProtocolMeaning(String value) {
                setAttributeInternal(PROTOCOLMEANING, value);
        }

//DIRECTIONMEANING
        public String getDirectionMeaning() {
                return (String)getAttributeInternal(DIRECTIONMEANING);
        }

        public void setDirectionMeaning(String value) {
                setAttributeInternal(DIRECTIONMEANING, value);
        }

//STATUSMEANING
        public String getStatusMeaning() {
                return (String)getAttributeInternal(STATUSMEANING);
        }

        public void setStatusMeaning(String value) {
                setAttributeInternal(STATUSMEANING, value);
        }


//TYPEMEANING
        public String getTypeMeaning() {
                return (String)getAttributeInternal(TYPEMEANING);
        }

        public void setTypeMeaning(String value) {
                setAttributeInternal(TYPEMEANING, value);
        }

}
