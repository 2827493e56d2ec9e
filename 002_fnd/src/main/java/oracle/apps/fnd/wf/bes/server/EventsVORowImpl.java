/*
 * Backs one business event row and writes its changes through the WF_EVENTS_PKG PL/SQL procedures
 * instead of plain DML. Insert, update and delete each take a phase byte. Phase 0 only validates:
 * name and display name must not be blank, and the name must not belong to another event (checked
 * by a query on wf_events). Any other phase runs the PL/SQL call, and only phase 1 then hands off
 * to the superclass. Insert and update switch the package mode to FORCE when the transaction user
 * is DATAMERGE. Attributes are read either by name or by the index constants, which the two
 * generated switch dispatchers also use.
 */
package oracle.apps.fnd.wf.bes.server;

import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.wf.bes.util.BesPlsqlViewRowImpl;
import oracle.apps.fnd.wf.bes.util.PlsqlUtils;
import oracle.jbo.ComponentObject;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleResultSet;

public class EventsVORowImpl extends BesPlsqlViewRowImpl
{
  /**
   * These are attribute positions used by the index-based accessors and both switch dispatchers.
   * JAVAGENERATEFUNC sits at 7, between GENERATEFUNCTION and OWNERNAME, so each constant must keep
   * matching the index the framework passes in.
   */
  protected static final int GUID = 0;
  protected static final int NAME = 1;
  protected static final int TYPEMEANING = 2;
  protected static final int TYPE = 3;
  protected static final int STATUSMEANING = 4;
  protected static final int STATUS = 5;
  protected static final int GENERATEFUNCTION = 6;
  protected static final int JAVAGENERATEFUNC = 7;
  protected static final int OWNERNAME = 8;
  protected static final int OWNERTAG = 9;
  protected static final int DISPLAYNAME = 10;
  protected static final int DESCRIPTION = 11;
  protected static final int REFERENCE = 12;
  protected static final int SELECTFLAG = 13;
  protected static final int EDITREGIONCODE = 14;
  protected static final int ICONTYPE = 15;
  protected static final int CUSTLEVELMEANING = 16;
  protected static final int BESDELETEFLAG = 17;
  protected static final int CUSTLEVEL = 18;
  protected static final int LICENSEDFLAG = 19;

  // RCS_ID static field
  public static final String RCS_ID="$Header: EventsVORowImpl.java 120.2.12020000.3 2020/04/30 08:30:13 asmith ship $";
  /**
   * This registers RCS_ID with VersionInfo when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");


    /**
     * This is the default constructor.
     */
    public EventsVORowImpl()
    {
    }

    /**
     * Calls PL/SQL API to load WF_EVENTS_PKG with values to be updated.
     * Phase 0 only validates the row; phase 1 also calls the superclass.
     */

      public void updateRow(byte p)
      {
          // Phase 0 checks name, uniqueness and display name in that order, so a blank name is
          // reported before a duplicate.
          if (p == 0)
          {
                  String oEventName = getName();
                  // trim() makes a name of only spaces fail too. For example "  " raises
                  // OAAttrValException on Name with WF_BESINVALID_EVENTNAME.
                  if (oEventName == null || "".equals(oEventName.trim()))
                  {
                    throw new OAAttrValException(111,
                                                 ((ComponentObject)getViewObject()).getName(),
                                                 getKey(), "Name", oEventName,
                                                 "FND",
                                                 "WF_BESINVALID_EVENTNAME");
                  }

                // This rejects renaming the event to a name already held by a different guid.
                // Keeping the event's own current name passes.
                if (isDuplicate("U")){
                    OAException message = new OAException("FND", "WF_BES_CANNOTUPDATEEVENT");
                    throw message;
                 }
                  String oDisplayName = getDisplayName();
                  if (oDisplayName == null || "".equals(oDisplayName.trim()))
                  {
                    throw new OAAttrValException(111,
                                                 ((ComponentObject)getViewObject()).getName(),
                                                 getKey(), "DisplayName", oDisplayName,
                                                 "FND",
                                                 "WF_BESINVALID_EVENTDISPLAYNAME");
                  }
          // Phase 0 returns before any database call, so validation never writes.
          return;
      }

    // Every phase other than 0 reaches this point. The PL/SQL update runs for all of them, but
    // only phase 1 also calls the superclass below.
    OADBTransaction txn =  (OADBTransaction)((OAApplicationModuleImpl)this.getApplicationModule()).getDBTransaction();
    // use force mode when merging data
    String mode = "CUSTOM";
    // The comparison ignores case, so a user named "datamerge" also gets FORCE. Every other user
    // gets CUSTOM.
    if ("DATAMERGE".equalsIgnoreCase(txn.getUserName())){
        mode = "FORCE";
    }
    // g_Mode is set inside the same anonymous block just before UPDATE_ROW, so the procedure sees
    // the chosen mode in that same call. Only the two literals CUSTOM or FORCE can be concatenated
    // in. The positions :1..:11 must match the setter indexes below.
    OracleCallableStatement stmt = (OracleCallableStatement)txn.createCallableStatement("BEGIN"+
                                                              " WF_EVENTS_PKG.g_Mode := " + "'"+mode+"'"+";" + //changing the mode to FORCE if required
                                                              " WF_EVENTS_PKG.UPDATE_ROW" +
                                                              "  (" +
                                                              "   X_GUID               => :1" +
                                                              "  ,X_NAME               => :2" +
                                                              "  ,X_TYPE               => :3" +
                                                              "  ,X_STATUS             => :4" +
                                                              "  ,X_GENERATE_FUNCTION  => :5" +
                                                              "  ,X_OWNER_NAME         => :6" +
                                                              "  ,X_OWNER_TAG          => :7" +
                                                              "  ,X_DISPLAY_NAME       => :8" +
                                                              "  ,X_DESCRIPTION        => :9" +
                                                              "  ,X_CUSTOMIZATION_LEVEL => :10" +
                                                              "  ,X_JAVA_GENERATE_FUNC  => :11" +
                                                              "  );"+
                                                              " END;",
                                                              OADBTransaction.DEFAULT);

      try
      {
        // The guid is bound as RAW, so it is matched by its binary value.
        stmt.setRAW(1, this.getGuid());
        this.getGuid().toString();
        stmt.setString(2, this.getName());
        stmt.setString(3, this.getType());
        stmt.setString(4, this.getStatus());
        stmt.setString(5, this.getGenerateFunction());
        stmt.setString(6, this.getOwnerName());
        stmt.setString(7, this.getOwnerTag());
        stmt.setString(8, this.getDisplayName());
        stmt.setString(9, this.getDescription());
        stmt.setString(10,this.getCustLevel());
        stmt.setString(11,this.getJavaGenerateFunc());
        stmt.execute();
      }
      catch (Exception e)
      {
        // Any failure while binding or executing is rethrown as an OAException that carries only
        // the original message.
        OAException exception = new OAException(e.getMessage());
        throw(exception);
      }
      finally
      {
        // The statement is closed even after a failure. If close itself throws, its wrapped
        // exception replaces any exception thrown from the try block.
        try
        {
          stmt.close();
        }
        catch (Exception e)
        {
    throw OAException.wrapperException(e);
        }
      }
     // Only phase 1 forwards to the superclass after the database update.
     if (p == 1) {
            super.updateRow(p);
           }
   }


    /**
     * This looks up the guid of an event with this row's name in wf_events and judges a clash by
     * mode. Mode "U" ignores a match on this row's own guid. Mode "I" counts any match. Query
     * errors and close errors become OAException with the message.
     */
    private boolean isDuplicate(String s)
    {
         Raw eventGuid = null;
         OADBTransaction txn =
                 (OADBTransaction)((OAApplicationModuleImpl)this.getApplicationModule()).getDBTransaction();
         OracleCallableStatement
                 stmt = (OracleCallableStatement)txn.createCallableStatement("select guid from wf_events where name = " +
                                                                    ":1",
                                            OADBTransaction.DEFAULT);
            try
             {
                stmt.setString(1,getName());
                OracleResultSet rs = (OracleResultSet)stmt.executeQuery();
                // Only the first returned row is read.
                if(rs.next())
                eventGuid = new Raw(rs.getRAW(1));

             }
            catch (Exception e)
            {
               throw  new OAException(e.getMessage());
            }
             finally
              {
                 try
                {
                  stmt.close();
                }
                catch (Exception e)
                  {
                   throw new OAException(e.getMessage());
                  }
             }
           // Example: row guid G1 renamed to a name stored under G2 returns true. Keeping its own
           // name finds G1 and returns false. In "I" mode any found guid returns true.
           if (s.equalsIgnoreCase("U"))
           {
              if (eventGuid != null && !this.getGuid().equals(eventGuid))
              {return true;}
           }
           else if (s.equalsIgnoreCase("I"))
           {
              if (eventGuid != null)
               return true;
           }
              // No match, or a mode other than U or I (compared ignoring case), yields false.
              return false;
    }

    /**
     * Calls PL/SQL API to load WF_EVENTS_PKG with values to be inserted.
     * Phase 0 only validates the row; phase 1 also calls the superclass.
     */

       public void insertRow(byte p)
    {
        // Phase 0 validates as updateRow does, but uses insert mode for the duplicate check and a
        // different message.
        if (p == 0)
        {
          String oEventName = getName();
          if (oEventName == null || "".equals(oEventName.trim()))
          {
            throw new OAAttrValException(111,
                                         ((ComponentObject)getViewObject()).getName(),
                                         getKey(), "Name", oEventName,
                                         "FND",
                                         "WF_BESINVALID_EVENTNAME");
          }
        // Any existing event with this name blocks the insert, since a new row cannot own an
        // existing guid.
        if (isDuplicate("I")){
         OAException message = new OAException("FND", "WF_BES_CANNOTINSERTEVENT");
        throw message;
     }
          String oDisplayName = getDisplayName();
          if (oDisplayName == null || "".equals(oDisplayName.trim()))
          {
            throw new OAAttrValException(111,
                                         ((ComponentObject)getViewObject()).getName(),
                                         getKey(), "DisplayName", oDisplayName,
                                         "FND",
                                         "WF_BESINVALID_EVENTDISPLAYNAME");
          }

          return;
        }
        OADBTransaction txn =
          (OADBTransaction)((OAApplicationModuleImpl)this.getApplicationModule()).getDBTransaction();
        //Creating guid before execution of PL/SQL
        Raw rawGuid = PlsqlUtils.getNewGUID(txn);
        setGuid(rawGuid);
        // use force mode when merging data
        String mode = "CUSTOM";
        if ("DATAMERGE".equalsIgnoreCase(txn.getUserName())){
            mode = "FORCE";
        }

          OracleCallableStatement
            stmt = (OracleCallableStatement)txn.createCallableStatement("BEGIN"+
                                                                      " WF_EVENTS_PKG.g_Mode := " + "'"+mode+"'"+";" +
                                                                      " WF_EVENTS_PKG.INSERT_ROW" +
                                                                      "  (" +
                                                                      "   X_ROWID              => :1" +
                                                                      "  ,X_GUID               => :2" +
                                                                      "  ,X_NAME               => :3" +
                                                                      "  ,X_TYPE               => :4" +
                                                                      "  ,X_STATUS             => :5" +
                                                                      "  ,X_GENERATE_FUNCTION  => :6" +
                                                                      "  ,X_OWNER_NAME         => :7" +
                                                                      "  ,X_OWNER_TAG          => :8" +
                                                                      "  ,X_DISPLAY_NAME       => :9" +
                                                                      "  ,X_DESCRIPTION        => :10" +
                                                                      "  ,X_CUSTOMIZATION_LEVEL => :11" +
                                                                      "  ,X_JAVA_GENERATE_FUNC  => :12" +
                                                                      "  );"+
                                                                      " END;",
                                                                      OADBTransaction.DEFAULT);
          try
          {
            // Position 1 is the ROWID output, so every input shifts one place compared with
            // updateRow: guid is :2, name :3, and so on up to java generate function :12.
            stmt.registerOutParameter(1,Types.VARCHAR); // ROWID
            stmt.setRAW(2, this.getGuid());
            stmt.setString(3, this.getName());
            stmt.setString(4, this.getType());
            stmt.setString(5, this.getStatus());
            stmt.setString(6, this.getGenerateFunction());
            stmt.setString(7, this.getOwnerName());
            stmt.setString(8, this.getOwnerTag());
            stmt.setString(9, this.getDisplayName());
            stmt.setString(10,this.getDescription());
            stmt.setString(11,this.getCustLevel());
            stmt.setString(12,this.getJavaGenerateFunc());
            stmt.execute();
          }
          catch (Exception e)
          {
            // Binding and execution errors surface as OAException with the message text only.
            OAException exception = new OAException(e.getMessage());
            throw(exception);
          }

          finally
          {
            // Closing happens even after a failure. A close error is wrapped and thrown, replacing
            // any earlier exception.
            try
            {
              stmt.close();
            }
            catch (Exception e)
            {
              throw OAException.wrapperException(e);
            }
          }

        // The superclass insert happens only in phase 1, after the PL/SQL insert.
        if (p == 1) {
                super.insertRow(p);
        }
      }


    /**
    * Removes an event through WF_EVENTS_PKG.DELETE_ROW.
    */
      public void deleteRow(byte p)
      {
          // Phase 0 does nothing here; delete has no validation step.
          if (p == 0)
          {
            return;
          }

          OADBTransaction txn =  (OADBTransaction)((OAApplicationModuleImpl)this.getApplicationModule()).getDBTransaction();

          OracleCallableStatement stmt = (OracleCallableStatement)txn.createCallableStatement("BEGIN"+
                                                                     " WF_EVENTS_PKG.DELETE_ROW" +
                                                                     "  (" +
                                                                     "X_GUID => :1"+
                                                                     " );"+
                                                                     " END;",
                                                                     OADBTransaction.DEFAULT);
          try
          {
            // Unlike the RAW binds in update and insert, the guid goes in as the String produced
            // by Raw.toString.
            stmt.setString(1, this.getGuid().toString());
            stmt.execute();

          }
          catch (Exception e)
          {
            OAException exception = new OAException(e.getMessage());
            throw(exception);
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

          // Only phase 1 forwards to the superclass delete.
          if (p == 1)
          {
            super.deleteRow(p);
          }
      }

    /**
     * Gets the attribute value for Guid, using the alias name Guid.
     */
    public Raw getGuid()
    {
        // This getter and the setters down to EditRegionCode look attributes up by name. The ones
        // further down use the index constants.
        return (Raw)getAttributeInternal("Guid");
    }

    /**
     * Sets the attribute value for Guid, using the alias name Guid.
     */
    public void setGuid(Raw value)
    {
        setAttributeInternal("Guid", value);
    }

    /**
     * The attribute named EventGroupsVO has no index constant and no case in the dispatchers, so
     * it is reached only through this name-based read.
     */
    public RowIterator getEventGroupsVO()
    {
        return (RowIterator)getAttributeInternal("EventGroupsVO");
    }

    /**
     * Gets the attribute value for Name, using the alias name Name.
     */
    public String getName()
    {
        return (String)getAttributeInternal("Name");
    }

    /**
     * Sets the attribute value for Name, using the alias name Name.
     */
    public void setName(String value)
    {
      // Blank or space-only names are rejected at set time too. Because the NAME case of
      // setAttrInvokeAccessor calls this setter, writes by index are checked as well.
      if (value == null || "".equals(value.trim()))
      {
        throw new OAAttrValException(111,
                                     ((ComponentObject)getViewObject()).getName(),
                                     getKey(), "Name", value,
                                     "FND",
                                     "WF_BESINVALID_EVENTNAME");
      }
        setAttributeInternal("Name", value);
    }

    /**
     * Gets the attribute value for Type, using the alias name Type.
     */
    public String getType()
    {
        return (String)getAttributeInternal("Type");
    }

    /**
     * Sets the attribute value for Type, using the alias name Type.
     */
    public void setType(String value)
    {
        setAttributeInternal("Type", value);
    }

    /**
     * Gets the attribute value for Status, using the alias name Status.
     */
    public String getStatus()
    {
        return (String)getAttributeInternal("Status");
    }

    /**
     * Sets the attribute value for Status, using the alias name Status.
     */
    public void setStatus(String value)
    {
        setAttributeInternal("Status", value);
    }

    /**
     * Gets the attribute value for GenerateFunction, using the alias name
     * GenerateFunction.
     */
    public String getGenerateFunction()
    {
        return (String)getAttributeInternal("GenerateFunction");
    }

    /**
     * Sets the attribute value for GenerateFunction, using the alias name
     * GenerateFunction.
     */
    public void setGenerateFunction(String value)
    {
        setAttributeInternal("GenerateFunction", value);
    }

    /**
     * Gets the attribute value for OwnerTag, using the alias name OwnerTag.
     */
    public String getOwnerTag()
    {
        return (String)getAttributeInternal("OwnerTag");
    }

    /**
     * Sets the attribute value for OwnerTag, using the alias name OwnerTag.
     */
    public void setOwnerTag(String value)
    {
        setAttributeInternal("OwnerTag", value);
    }

    /**
     * Gets the attribute value for DisplayName, using the alias name
     DisplayName.
     */
    public String getDisplayName()
    {
        return (String)getAttributeInternal("DisplayName");
    }

    /**
     * Sets the attribute value for DisplayName, using the alias name
     DisplayName.
     */
    public void setDisplayName(String value)
    {
      // The same blank check as setName applies here, with WF_BESINVALID_EVENTDISPLAYNAME. Writes
      // by index reach it through the DISPLAYNAME case.
      if (value == null || "".equals(value.trim()))
      {
        throw new OAAttrValException(111,
                                     ((ComponentObject)getViewObject()).getName(),
                                     getKey(), "DisplayName", value,
                                     "FND",
                                     "WF_BESINVALID_EVENTDISPLAYNAME");
      }
        setAttributeInternal("DisplayName", value);
    }

    /**
     * Gets the attribute value for Description, using the alias name
     Description.
     */
    public String getDescription()
    {
        return (String)getAttributeInternal("Description");
    }

    /**
     * Sets the attribute value for Description, using the alias name
     Description.
     */
    public void setDescription(String value)
    {
        setAttributeInternal("Description", value);
    }

    /**
     * Gets the attribute value for SelectFlag, using the alias name
     SelectFlag.
     */
    public String getSelectFlag()
    {
        return (String)getAttributeInternal("SelectFlag");
    }

    /**
     * Sets the attribute value for SelectFlag, using the alias name
     SelectFlag.
     */
    public void setSelectFlag(String value)
    {
        setAttributeInternal("SelectFlag", value);
    }

    /**
     * Gets the attribute value for EditRegionCode, using the alias name
     EditRegionCode.
     */
    public String getEditRegionCode()
    {
        return (String)getAttributeInternal("EditRegionCode");
    }

    /**
     * Sets the attribute value for EditRegionCode, using the alias name
     EditRegionCode.
     */
    public void setEditRegionCode(String value)
    {
        setAttributeInternal("EditRegionCode", value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef)
                                    throws Exception
    {
        // Each case calls the typed getter, so reading BESDELETEFLAG by index returns the value
        // that getBesDeleteFlag computes, not a stored one. Indexes with no case here go to the
        // superclass.
        switch (index)
        {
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
        case REFERENCE:
            return getReference();
        case SELECTFLAG:
            return getSelectFlag();
        case EDITREGIONCODE:
            return getEditRegionCode();
        case ICONTYPE:
                return getIconType();
        case CUSTLEVELMEANING:
            return getCustLevelMeaning();
        case BESDELETEFLAG:
            return getBesDeleteFlag();
        case CUSTLEVEL:
            return getCustLevel();
        case LICENSEDFLAG:
            return getLicensedFlag();
        case JAVAGENERATEFUNC:
                  return getJavaGenerateFunc();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef)
                                  throws Exception
    {
        // TYPEMEANING and STATUSMEANING have no case, so writes to them by index fall through to
        // the superclass. NAME and DISPLAYNAME go through their validating setters.
        switch (index)
        {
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
        case REFERENCE:
            setReference((String)value);
            return;
        case SELECTFLAG:
            setSelectFlag((String)value);
            return;
        case EDITREGIONCODE:
            setEditRegionCode((String)value);
            return;
        case ICONTYPE:
                    setIconType((String)value);
                    return;
        case CUSTLEVELMEANING:
            setCustLevelMeaning((String)value);
            return;
        case BESDELETEFLAG:
            setBesDeleteFlag((String)value);
            return;
        case CUSTLEVEL:
            setCustLevel((String)value);
            return;
        case LICENSEDFLAG:
            setLicensedFlag((String)value);
            return;
        case JAVAGENERATEFUNC:
                  setJavaGenerateFunc((String)value);
                  return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

  public void sampleEventsVORowImplExportable()
  {
  }

  public void sampleEventsVORowImplExportable2(String arg0)
  {

  }


    /**
     * Gets the attribute value for IconType.
     */
  public String getIconType()
  {
      // This reads by position through the ICONTYPE constant rather than by attribute name.
      return (String) getAttributeInternal(ICONTYPE);
  }

  public void setIconType(String value)
  {
      setAttributeInternal(ICONTYPE, value);
  }

  /**
   * The value is read by the TYPEMEANING index; the setter below is reached only by direct calls,
   * since the set dispatcher has no case for it.
   */
  public String getTypeMeaning()
  {
      return (String) getAttributeInternal(TYPEMEANING);
  }

   public void setTypeMeaning(String value)
   {
      setAttributeInternal(TYPEMEANING, value);
   }

   public String getStatusMeaning()
   {
       return (String) getAttributeInternal(STATUSMEANING);
   }

   public void setStatusMeaning(String value)
   {
     setAttributeInternal(STATUSMEANING, value);
   }

    public String getReference()
    {
        return (String)getAttributeInternal(REFERENCE);
    }
    public void setReference(String value)
    {
        setAttributeInternal(REFERENCE, value);
    }

    public String getCustLevelMeaning()
    {
        // This is read by index. The value is kept next to CustLevel, which is the field
        // getBesDeleteFlag and the PL/SQL calls actually use.
        return (String)getAttributeInternal(CUSTLEVELMEANING);
    }
    public void setCustLevelMeaning(String value)
    {
        setAttributeInternal(CUSTLEVELMEANING, value);
    }

    public String getCustLevel()
    {
        return (String)getAttributeInternal(CUSTLEVEL);
    }
    public void setCustLevel(String value)
    {
        setAttributeInternal(CUSTLEVEL, value);
    }


  public String getBesDeleteFlag()
  {
     /*
      * Default behaviour: returns "Y" if the customization level is
      * C (Custom) or L (Limited).
      *
      * DataMerge behaviour: when the transaction user is DATAMERGE, the
      * flag is based on the reference attribute only.
      */

    OADBTransaction txn = (OADBTransaction)((OAApplicationModuleImpl)this.getApplicationModule()).getDBTransaction();

    // The mode depends on the transaction's user name, so the same row can report different flags
    // to different sessions.
    boolean datamergeMode = false;
    if ("DATAMERGE".equalsIgnoreCase(txn.getUserName()))
       datamergeMode = true;

    // Examples: a non-DATAMERGE user with custLevel "c" or "L" gets "Y". With custLevel "U" or
    // null, the result is getReference(). A DATAMERGE user always gets getReference().
    String custLevel = getCustLevel();

    if (!datamergeMode)
    {
      if (
           ("C".equalsIgnoreCase(custLevel)) ||
           ("L".equalsIgnoreCase(custLevel))
         )
         return "Y";
    }

    // Here Reference is returned unchanged, so a null Reference gives a null flag.
    return getReference();

  }

  public void setBesDeleteFlag(String value)
  {
      // The value stored here is not what getBesDeleteFlag returns, since that getter derives its
      // result from CustLevel and Reference.
      setAttributeInternal(BESDELETEFLAG, value);
  }

  public String getLicensedFlag()
  {
      return (String)getAttributeInternal(LICENSEDFLAG);
  }

  public void setLicensedFlag(String value)
  {
      setAttributeInternal(LICENSEDFLAG, value);
  }

public String getJavaGenerateFunc()
{
    // This is read by index. It is sent to the PL/SQL procedures as X_JAVA_GENERATE_FUNC in both
    // insert and update.
    return (String)getAttributeInternal(JAVAGENERATEFUNC);
}


public void setJavaGenerateFunc(String value)
{
    setAttributeInternal(JAVAGENERATEFUNC, value);
  }

public String getOwnerName()
{
    // This is read by index. It is the owner name bound in insert and update and filtered with
    // LIKE by the six-argument search.
    return (String)getAttributeInternal(OWNERNAME);
}

public void setOwnerName(String value)
{
    setAttributeInternal(OWNERNAME, value);
  }

}
