package oracle.apps.fnd.wf.bes.server;

import java.sql.SQLException;
import java.sql.Types;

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

/*******************************************************************************
   This class represents a row in the 'oracle.apps.fnd.wf.bes.server.AgentsVO'.
 ******************************************************************************/

public class AgentsVORowImpl extends BesPlsqlViewRowImpl
{

  /***************************************************************************
   * Gets Guid, which is attribute 0.
   * @return Guid
   **************************************************************************/
  public Raw getGuid()
  {
    return (Raw)getAttributeInternal(GUID);
  }

  /***************************************************************************
   * Sets value into Guid.
   * @param value the value to assign to the Guid column
   **************************************************************************/
  public void setGuid(Raw value)
  {
    setAttributeInternal(GUID, value);
  }

  /***************************************************************************
   * Gets Name, which is attribute 1.
   * @return Name
   **************************************************************************/
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /***************************************************************************
   * Sets value into Name.
   * @param value the value to assign to the Name
   **************************************************************************/
  public void setName(String value)
  {
    // Null, empty and all-blank names are rejected. The value is stored untrimmed.
    if (value == null || "".equals(value.trim()))
    {
       throw new OAAttrValException(111 ,
                   ((ComponentObject ) getViewObject()).getName() ,
                   getKey() ,  "Name"  , value , "FND" , "WF_BESINVALID_AGENTNAME" );

    }
    setAttributeInternal(NAME, value);
  }

  /***************************************************************************
   * Gets SystemGuid, which is attribute 2.
   * @return SystemGuid
   **************************************************************************/
  public Raw getSystemGuid()
  {
    return (Raw)getAttributeInternal(SYSTEMGUID);
  }

  /***************************************************************************
   * Sets value into SystemGuid.
   * @param value the value to assign to the SystemGuid
   **************************************************************************/
  public void setSystemGuid(Raw value)
  {
    setAttributeInternal(SYSTEMGUID, value);
  }

  /***************************************************************************
   * Gets Protocol, which is attribute 4.
   * @return Protocol
   **************************************************************************/
  public String getProtocol()
  {
    return (String)getAttributeInternal(PROTOCOL);
  }

  /***************************************************************************
   * Sets value into Protocol.
   * @param value the value to assign to the Protocol
   **************************************************************************/
  public void setProtocol(String value)
  {
    setAttributeInternal(PROTOCOL, value);
  }

  /***************************************************************************
   * Gets Address, which is attribute 5.
   * @return Address
   **************************************************************************/
  public String getAddress()
  {
    return (String)getAttributeInternal(ADDRESS);
  }

  /***************************************************************************
   * Sets value into Address.
   * @param value the value to assign to the Address
   **************************************************************************/
  public void setAddress(String value)
  {
    setAttributeInternal(ADDRESS, value);
  }

  /***************************************************************************
   * Gets QueueHandler, which is attribute 6.
   * @return QueueHandler
   **************************************************************************/
  public String getQueueHandler()
  {
    return (String)getAttributeInternal(QUEUEHANDLER);
  }

  /***************************************************************************
   * Sets value into QueueHandler.
   * @param value the value to assign to the QueueHandler
   **************************************************************************/
  public void setQueueHandler(String value)
  {
    setAttributeInternal(QUEUEHANDLER, value);
  }

  /***************************************************************************
   * Gets Direction, which is attribute 10.
   * @return Direction
   **************************************************************************/
  public String getDirection()
  {
    return (String)getAttributeInternal(DIRECTION);
  }

  /***************************************************************************
   * Sets value into Direction.
   * @param value the value to assign to the Direction
   **************************************************************************/
  public void setDirection(String value)
  {
    setAttributeInternal(DIRECTION, value);
  }

  /***************************************************************************
   * Gets Status, which is attribute 12.
   * @return Status
   **************************************************************************/
  public String getStatus()
  {
    return (String)getAttributeInternal(STATUS);
  }

  /***************************************************************************
   * Sets value into Status.
   * @param value the value to assign to the Status
   **************************************************************************/
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /***************************************************************************
   * Gets DisplayName, which is attribute 13.
   * @return DisplayName
   **************************************************************************/
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /***************************************************************************
   * Sets value into DisplayName.
   * @param value the value to assign to the DisplayName
   **************************************************************************/
  public void setDisplayName(String value)
  {
    // DisplayName follows the same rule as Name: it must hold at least one non-blank character,
    // and it is stored untrimmed.
    if (value == null || "".equals(value.trim()))
    {
       throw new OAAttrValException(111,
                   ((ComponentObject ) getViewObject()).getName() ,
                   getKey() ,  "DisplayName"  , value , "FND" , "WF_BESINVALID_AGENTDISPLAYNAME" );

    }
    setAttributeInternal(DISPLAYNAME, value);
  }

  /***************************************************************************
   * Gets Description, which is attribute 14.
   * @return Description
   **************************************************************************/
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /***************************************************************************
   * Sets value into Description.
   * @param value the value to assign to the Description
   **************************************************************************/
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /***************************************************************************
   * Gets Type, which is attribute 16.
   * @return Type
   **************************************************************************/
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  /***************************************************************************
   * Sets value into Type.
   * @param value the value to assign to the Type
   **************************************************************************/
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  /***************************************************************************
   * Gets SystemName, which is attribute 17.
   * @return SystemName
   **************************************************************************/
  public String getSystemName()
  {
    return (String)getAttributeInternal(SYSTEMNAME);
  }

  /***************************************************************************
   * Sets value into SystemName.
   * @param value the value to assign to the SystemName
   **************************************************************************/
  public void setSystemName(String value)
  {
    // The catch below also catches the no-match exception thrown inside this block. It rethrows
    // the same message, so any lookup failure, including a database error, is reported as no
    // matching system. Neither attribute changes when the lookup fails.
    try
    {
      OADBTransaction dbTxn =
        ((OAApplicationModule)this.getApplicationModule()).getOADBTransaction();

      // A null result means no system has this name. The name is stored only after a GUID is
      // found, so SystemName and SystemGuid are set together or not at all.
      Raw guid = PlsqlUtils.getSystemGUIDFromName( dbTxn , value );
      if (guid == null)
      {
          throw new OAAttrValException(111 ,
                   ((ComponentObject ) getViewObject() ).getName() ,
                      getKey() ,  "SystemName"  , value , "FND" , "WF_BESERRORNOMATCHINGSYSTEM" );
      }
      // Name is set before the GUID. If setSystemGuid were to throw, SystemName would already hold
      // the new value.
      setAttributeInternal(SYSTEMNAME, value);
      setSystemGuid(guid);
    }
    catch (Exception e)
    {
          throw new OAAttrValException(111 ,
                                        ((ComponentObject ) getViewObject()).getName() ,
                                        getKey() ,  "SystemName"  ,
                                        value , "FND" , "WF_BESERRORNOMATCHINGSYSTEM" );
     }
  }

  /***************************************************************************
   * getAttrInvokeAccessor: returns the value of the attribute at the given index.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   **************************************************************************/
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    // Every index from 0 to 21 has a case here, including the derived meaning attributes. Any
    // other index falls through to the superclass.
    switch (index)
    {
      case GUID:
        return getGuid();
      case NAME:
        return getName();
      case SYSTEMGUID:
        return getSystemGuid();
      case PROTOCOLMEANING:
        return getProtocolMeaning();
      case PROTOCOL:
        return getProtocol();
      case ADDRESS:
        return getAddress();
      case QUEUEHANDLER:
        return getQueueHandler();
      case JAVAQUEUEHANDLER:
        return getJavaQueueHandler();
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
      case SYSTEMNAME:
        return getSystemName();
      case SOURCEAGENT:
        return getSourceAgent();
      case REFERENCE:
        return getReference();
      case SELECTFLAG:
        return getSelectFlag();
      case EDITREGIONCODE:
        return getEditRegionCode();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /***************************************************************************
   * setAttrInvokeAccessor: assigns a value to the attribute at the given index.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   **************************************************************************/
  protected void setAttrInvokeAccessor(int index, Object value,
    AttributeDefImpl attrDef) throws Exception
  {
    // The meaning attributes ProtocolMeaning, DirectionMeaning, StatusMeaning and TypeMeaning have
    // no case here. Sets on them by index go to the superclass and not to their public setters.
    // Setting SystemName by index also resets SystemGuid.
    switch (index)
    {
      case GUID:
        setGuid((Raw)value);
        return;
      case NAME:
        setName((String)value);
        return;
      case SYSTEMGUID:
        setSystemGuid((Raw)value);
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
      case JAVAQUEUEHANDLER:
        setJavaQueueHandler((String)value);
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
      case SYSTEMNAME:
        // This goes through setSystemName, so a name with no matching system throws instead of
        // being stored.
        setSystemName((String)value);
        return;
      case SOURCEAGENT:
        setSourceAgent((String)value);
        return;
      case REFERENCE:
        setReference((String)value);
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

  /**
   * No-op.
   */
  public void sampleAgentsVORowImplExportable()
  {
  }

  /**
   * No-op.
   * @param viewlinkToBaseView ignored
   */
  public void sampleAgentsVORowImplExportable2(String viewlinkToBaseView)
  {
  }

// Attribute indexes and the accessors for the SelectFlag and
// EditRegionCode attributes.

  protected static final int SELECTFLAG = 20;
  /**
   * Each constant is the position of its attribute in the row, and 0 to 21 are each used exactly
   * once. The getter and setter switches depend on these values matching the view's attribute
   * order.
   */
  protected static final int PROTOCOLMEANING = 3;
  protected static final int DIRECTIONMEANING = 9;
  protected static final int STATUSMEANING = 11;
  protected static final int TYPEMEANING = 15;
  protected static final int SOURCEAGENT = 18;
  protected static final int REFERENCE = 19;
  protected static final int JAVAQUEUEHANDLER = 7;
  protected static final int QUEUENAME = 8;
  /**
   * GUID is the key passed to every PL/SQL call. Insert replaces it, while update and delete use
   * it unchanged.
   */
  protected static final int GUID = 0;
  protected static final int NAME = 1;
  protected static final int SYSTEMGUID = 2;
  protected static final int PROTOCOL = 4;
  protected static final int ADDRESS = 5;
  protected static final int QUEUEHANDLER = 6;
  protected static final int DIRECTION = 10;
  protected static final int STATUS = 12;
  protected static final int DISPLAYNAME = 13;
  protected static final int DESCRIPTION = 14;
  protected static final int TYPE = 16;
  protected static final int SYSTEMNAME = 17;
  protected static final int EDITREGIONCODE = 21;
  
  /**
   * SelectFlag and EditRegionCode are never bound into any PL/SQL call. They live only on the row.
   */
  public String getSelectFlag(){
    return (String)getAttributeInternal(SELECTFLAG);
  }
  
  public void setSelectFlag(String sValue){
    setAttributeInternal(SELECTFLAG, sValue);
   
  }

  public String getEditRegionCode(){
    return (String)getAttributeInternal(EDITREGIONCODE);
  }
  
  public void setEditRegionCode(String sValue){
    setAttributeInternal(EDITREGIONCODE, sValue);
   
  }  

  /**
   * Flows a create operation to the PL/SQL procedure in the database. Errors are
   * thrown if required data is missing or null.
   */
  public void insertRow(byte objectFlags)
  {
    // Flag 0 only checks that the required values are present and touches neither the database nor
    // the superclass. Any other flag value calls the PL/SQL package, and only flag 1 then also
    // calls super.insertRow. A row therefore has to pass through 0 and then 1 to be both validated
    // and written.
    if (objectFlags == 0 )
    {
       String name        = this.getName();
       String displayName = this.getDisplayName();
       String systemName  = this.getSystemName();

       // This repeats the check in setName because an attribute whose setter was never called is
       // still null here. Only the trimmed value is tested, so " a " passes and is stored with its
       // spaces.
       if (name == null || "".equals(name.trim()))
       {
           throw new OAAttrValException( 111 ,
                   ((ComponentObject ) getViewObject() ).getName() ,
                      getKey() ,  "Name"          , name , "FND" , "WF_BESINVALID_AGENTNAME" );

       }

       if (displayName == null || "".equals(displayName.trim()))
       {
           throw new OAAttrValException( 111 ,
                   ((ComponentObject ) getViewObject() ).getName() ,
                      getKey() ,  "DisplayName"  , displayName , "FND" , "WF_BESINVALID_AGENTDISPLAYNAME" );

       }

       // SystemName only has to be non-blank at this point. Whether it names an existing system is
       // left to setSystemName and to the GUID lookup in the write branch.
       if (systemName == null || "".equals(systemName.trim()))
       {
           throw new OAAttrValException( 111 ,
                   ((ComponentObject ) getViewObject() ).getName() ,
                      getKey() ,  "SystemName"  , systemName , "FND" , "WF_BESERRORNOMATCHINGSYSTEM" );

       }
    }
    else
    {
        OAApplicationModuleImpl am  = (OAApplicationModuleImpl)this.getApplicationModule();
        OADBTransaction dbTxn = (OADBTransaction)am.getDBTransaction();

        // A fresh GUID is fetched every time this branch runs, replacing any GUID the row already
        // held. It has to be set before binding, because :2 reads it back through getGuid.
        setGuid(PlsqlUtils.getNewGUID( dbTxn ));
        // SystemGuid is resolved again from the current SystemName, so the bound value follows the
        // name even if SystemGuid was set directly. Whatever the lookup returns is stored as is.
        setSystemGuid(PlsqlUtils.getSystemGUIDFromName( dbTxn , getSystemName() ));

        /******* call the plsql method to persist the data *******/
          String sql = null;

            // The named parameters and the positional indexes :1 to :14 are matched by the setter
            // calls below. Adding or reordering a parameter means renumbering every later bind.
            // The OUT row id registered at position 1 is never read back after execute.
            sql = "BEGIN WF_AGENTS_PKG.INSERT_ROW"
                    + "  (   X_ROWID          => :1" // OUT
                    + "  ,X_GUID           => :2 " // IN
                    + "  ,X_NAME           => :3 " // IN
                    + "  ,X_SYSTEM_GUID    => :4 " // IN
                    + "  ,X_PROTOCOL       => :5 " // IN
                    + "  ,X_ADDRESS        => :6 " // IN
                    + "  ,X_QUEUE_HANDLER  => :7 " // IN
                    + "  ,X_QUEUE_NAME     => :8 " // IN
                    + "  ,X_DIRECTION      => :9 " // IN
                    + "  ,X_STATUS         => :10" // IN
                    + "  ,X_DISPLAY_NAME   => :11" // IN
                    + "  ,X_DESCRIPTION    => :12" // IN
                    + "  ,X_TYPE           => :13" // IN
                    + "  ,X_JAVA_QUEUE_HANDLER  => :14 " // IN
                    + "  ); END;";

          OracleCallableStatement stmt =
          (OracleCallableStatement)dbTxn.createCallableStatement(sql,OADBTransaction.DEFAULT);

        try
        {
            // 1 - ROWID - OUT

            stmt.registerOutParameter(1,
                Types.VARCHAR);
            // 2 - GUID - IN

            stmt.setRAW(2,
               getGuid());
            // 3 - NAME

            stmt.setString(3,
                 getName());
            // 4 - SYSTEM GUID

            stmt.setRAW(4,
                  getSystemGuid());
            // 5 - PROTOCOL

            stmt.setString(5,
                 getProtocol());
            // 6 - ADDRESS

            stmt.setString(6,
                 getAddress());

            // 7 - QUEUE HANDLER

            stmt.setString(7,
                 getQueueHandler());

            // 8 - QUEUE NAME

            stmt.setString(8,
                 getQueueName());

            // 9 - DIRECTION

            stmt.setString(9,
                 getDirection());
            // 10 - STATUS

            stmt.setString(10,
                 getStatus());

            // 11 - DISPLAY NAME

            stmt.setString(11,
                 getDisplayName());

            // 12 - DESCRIPTION

            stmt.setString(12,
                 getDescription());

            // 13 - TYPE

            stmt.setString(13,
                 getType());

            // 14 - Java QUEUE HANDLER

            stmt.setString(14,
                 getJavaQueueHandler());

            stmt.execute();

        }
        catch (SQLException sqle)
        {
          // A SQLException is reported with its message text only, so the cause chain is not kept.
          // Any other exception is wrapped instead.
          throw new OAException(sqle.getMessage());
        }
        catch (Exception e)
        {
          throw OAException.wrapperException(e);
        }
        finally
        {
          // An exception thrown by close replaces any exception already leaving the try block, so
          // an execute failure can surface as a close failure.
          try
          {
            stmt.close();
          }
          catch (Exception e)
          {
            throw OAException.wrapperException(e);
          }
        }

        /******* end of custom PLSQL call *******/
    }
    // Runs after the PL/SQL call. If that call throws, super.insertRow is never reached.
    if (objectFlags == 1)
    {
        super.insertRow(objectFlags);
    }
  }

/**
  * Flows an update operation to the PL/SQL procedure in the database. Errors are
  * thrown if required data is missing or null.
  */
  public void updateRow(byte objectFlags)
  {
    // Update validation checks only Name and DisplayName, not SystemName. Flag handling follows
    // the same rules as insertRow: 0 checks only, any non-zero value writes through PL/SQL, and 1
    // also calls super.
    if (objectFlags == 0)
    {
       String name        = this.getName();
       String displayName = this.getDisplayName();

       if (name == null || "".equals(name.trim()))
       {
            throw new OAAttrValException( 111 ,
                      ((ComponentObject ) getViewObject() ).getName() ,
                        getKey() ,  "Name"          , name , "FND" , "WF_BESINVALID_AGENTNAME" );

       }

       if (displayName == null || "".equals(displayName.trim()))
       {
          throw new OAAttrValException( 111 ,
                    ((ComponentObject ) getViewObject() ).getName() ,
                      getKey() ,  "DisplayName"          , displayName , "FND" , "WF_BESINVALID_AGENTDISPLAYNAME" );


       }
    }
    else
    {
        OAApplicationModuleImpl am  = (OAApplicationModuleImpl)this.getApplicationModule();
        OADBTransaction dbTxn = (OADBTransaction)am.getDBTransaction();

        // SystemGuid is re-derived from SystemName before binding, so a changed SystemName reaches
        // the database as its GUID at position :3. Unlike insert, the row's GUID is kept and
        // serves as the key at :1.
        setSystemGuid(PlsqlUtils.getSystemGUIDFromName( dbTxn , getSystemName() ));




        /******* call the plsql method to persist the data *******/
          String sql = null;

          // UPDATE_ROW has no row id parameter, so every bind index here is one lower than its
          // counterpart in insertRow.
          sql = "BEGIN WF_AGENTS_PKG.UPDATE_ROW"
            + "  (   X_GUID           => :1"
            + "  ,X_NAME           => :2"
            + "  ,X_SYSTEM_GUID    => :3"
            + "  ,X_PROTOCOL       => :4"
            + "  ,X_ADDRESS        => :5"
            + "  ,X_QUEUE_HANDLER  => :6"
            + "  ,X_QUEUE_NAME     => :7"
            + "  ,X_DIRECTION      => :8"
            + "  ,X_STATUS         => :9"
            + "  ,X_DISPLAY_NAME   => :10"
            + "  ,X_DESCRIPTION    => :11"
            + "  ,X_TYPE           => :12"
            + "  ,X_JAVA_QUEUE_HANDLER  => :13"
            + "  ); END;";

          OracleCallableStatement stmt =
          (OracleCallableStatement)dbTxn.createCallableStatement(sql,OADBTransaction.DEFAULT);

        try
        {
            // 1 - GUID

            stmt.setRAW(1,
                  getGuid());

            // 2 - NAME

            stmt.setString(2,
                 getName());
            // 3 - SYSTEM GUID

            stmt.setRAW(3,
               getSystemGuid());
            // 4 - PROTOCOL

            stmt.setString(4,
                 getProtocol());
            // 5 - ADDRESS

            stmt.setString(5,
                 getAddress());
            // 6 - QUEUE HANDLER

            stmt.setString(6,
                 getQueueHandler());
            // 7 - QUEUENAME
            stmt.setString(7,
                 getQueueName());
            // 8 - DIRECTION

            stmt.setString(8,
                 getDirection());
            // 9 - STATUS

            stmt.setString(9,
                 getStatus());
            // 10 - DISPLAYNAME

            stmt.setString(10,
                getDisplayName());
            // 11 - DESCRIPTION

            stmt.setString(11,
               getDescription());
            // 12 - TYPE

            stmt.setString(12,
              getType());

            // 13 - JavaQUEUE HANDLER

            stmt.setString(13,
              getJavaQueueHandler());

            stmt.execute();
        }
        catch (Exception e)
        {

          // Every failure during binding or execution, including a null lookup result or a cast
          // problem, is reported as the same cannot-update message with the cause attached.
          throw new OAException ("FND" , "WF_BES_CANNOTUPDATEAGENT",e);
        }
        finally
        {
          try
          {
            stmt.close();
          }
          catch (Exception e)
          {
            throw OAException.wrapperException(e);
          }
        }

        /******* end of custom PLSQL call *******/

    }
      if (objectFlags == 1)
      {
        super.updateRow(objectFlags);
      }
  }

  /**
  * Flows a delete operation to the PL/SQL procedure in the database.
  */
  public void deleteRow(byte objectFlags)
  {
    // Flag 0 does nothing for delete. There is no validation step, unlike insert and update.
    if (objectFlags == 0)
    {

    }
    else
    {
        OAApplicationModuleImpl am  = (OAApplicationModuleImpl)this.getApplicationModule();
        OADBTransaction dbTxn = (OADBTransaction)am.getDBTransaction();


        /******* call the plsql method to persist the data *******/
          String sql = null;

          sql = "BEGIN WF_AGENTS_PKG.DELETE_ROW"
            + "  (X_GUID => :1 ); END;";

          OracleCallableStatement stmt =
          (OracleCallableStatement)dbTxn.createCallableStatement(sql,OADBTransaction.DEFAULT);

        // The GUID is bound through its string form with setString, not setRAW as in insert and
        // update. A null GUID throws here and is reported as the cannot-delete message.
        try
        {
            // 1 -  GUID
            stmt.setString(1,
                          getGuid().toString());

            stmt.execute();
        }
        catch (Exception e)
        {
          // Every failure from binding or execution is reported as the cannot-delete message with
          // the cause attached.
          throw new OAException("FND", "WF_BES_CANNOTDELETEAGENT",e);
        }
        finally
        {
          try
          {
            stmt.close();
          }
          catch (Exception e)
          {
            throw OAException.wrapperException(e);
          }
        }

        /******* end of custom PLSQL call *******/
    }
      // As in insert and update, super.deleteRow runs only for flag 1 and only after the PL/SQL
      // delete returned normally.
      if (objectFlags == 1)
      {
          super.deleteRow(objectFlags);
      }
  }

  /**Gets attribute value for PROTOCOLMEANING using the alias name ProtocolMeaning
   */
  public String getProtocolMeaning()
  {
    return (String)getAttributeInternal(PROTOCOLMEANING);
  }

  /**Sets <code>value</code> as attribute value for ProtocolMeaning
   */
  public void setProtocolMeaning(String value)
  {
   setAttributeInternal(PROTOCOLMEANING, value);
  }

  /**Gets attribute value for DIRECTIONMEANING using the alias name DirectionMeaning
   */
  public String getDirectionMeaning()
  {
    return (String)getAttributeInternal(DIRECTIONMEANING);
  }

  /**Sets <code>value</code> as attribute value for DirectionMeaning
   */
  public void setDirectionMeaning(String value)
  {
   setAttributeInternal(DIRECTIONMEANING, value);
  }

  /**Gets attribute value for STATUSMEANING using the alias name StatusMeaning
   */
  public String getStatusMeaning()
  {
    return (String)getAttributeInternal(STATUSMEANING);
  }

  /**Sets <code>value</code> as attribute value for StatusMeaning
   */
  public void setStatusMeaning(String value)
  {
   setAttributeInternal(STATUSMEANING, value);
  }

  /**Gets attribute value for TYPEMEANING using the alias name TypeMeaning
   */
  public String getTypeMeaning()
  {
    return (String)getAttributeInternal(TYPEMEANING);
  }

  /**Sets <code>value</code> as attribute value for TypeMeaning
   */
  public void setTypeMeaning(String value)
  {
   setAttributeInternal(TYPEMEANING, value);
  }

  /**Gets attribute value for SOURCEAGENT using the alias name SourceAgent
   */
  public String getSourceAgent()
  {
    return (String)getAttributeInternal(SOURCEAGENT);
  }

  /**Sets <code>value</code> as attribute value for SourceAgent
   */
  public void setSourceAgent(String value)
  {
   setAttributeInternal(SOURCEAGENT, value);
  }

  /**Gets attribute value for REFERENCE using the alias name Reference
   */
  public String getReference()
  {
    return (String)getAttributeInternal(REFERENCE);
  }

  /**Sets <code>value</code> as attribute value for Reference
   */
  public void setReference(String value)
  {
   setAttributeInternal(REFERENCE, value);
  }

  /**Gets attribute value for JAVAQUEUEHANDLER using the alias name JavaQueueHandler
   */
  public String getJavaQueueHandler()
  {
    return (String)getAttributeInternal(JAVAQUEUEHANDLER);
  }

  /**Sets <code>value</code> as attribute value for JavaQueueHandler
   */
  public void setJavaQueueHandler(String value)
  {
   setAttributeInternal(JAVAQUEUEHANDLER, value);
  }

  /**Gets attribute value for QUEUENAME using the alias name QueueName
   */
  public String getQueueName()
  {
    return (String)getAttributeInternal(QUEUENAME);
  }

  /**Sets <code>value</code> as attribute value for QueueName
   */
  public void setQueueName(String value)
  {
   setAttributeInternal(QUEUENAME, value);
  }


  /**Source version header of this class.
   */
  public static final String RCS_ID = "$Header: AgentsVORowImpl.java 120.1.12020000.2 2020/06/03 06:32:50 jdoe ship $";

  /**Records the class version with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");
}
