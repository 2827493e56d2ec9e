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
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jdbc.OracleCallableStatement;

/**
 * Row of the systems view. Inserts, updates and deletes go through WF_SYSTEMS_PKG. An action of 0
 * only validates (delete does nothing), other actions run the PL/SQL, and only action 1 then calls
 * super.
 */
public class SystemsVORowImpl extends BesPlsqlViewRowImpl
{
  // add variabels for each column on view
  protected static final int GUID = 0;
  /**
   * These indexes must match the attribute order in the view definition, because
   * getAttrInvokeAccessor and setAttrInvokeAccessor dispatch on them.
   */
  protected static final int NAME = 1;
  protected static final int DISPLAYNAME = 2;
  protected static final int MASTERGUID = 3;
  protected static final int MASTERNAME = 4;
  protected static final int DESCRIPTION = 5;
  protected static final int REFERENCE = 6;
  protected static final int SELECTFLAG = 7;
  protected static final int ISLOCAL = 8;
  protected static final int ICONTYPE = 9;
  protected static final int ACTUALNAME = 10;
 
  public static final String RCS_ID="$Header: SystemsVORowImpl.java 120.1.12020000.3 2020/06/03 11:45:57 jdoe ship $";
  /**
   * The version is recorded while the class is statically initialised, before any row is created.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");

  /**This is the default constructor (do not remove) */
  public SystemsVORowImpl()
  {
  }

  /**
   * Looked up or created lazily under the name ResourceVO in the application module, so rows of
   * that module share one instance.
   */
  ViewObject mResourceVO = null;
  /**
   * Returns the local system GUID as text for the session language; it is compared with the row
   * GUID's toString form.
   */
  static final String queryToCheckLocalSystem =
         "SELECT TEXT FROM WF_RESOURCES WHERE NAME = 'WF_SYSTEM_GUID' AND LANGUAGE = userenv('LANG')";
  /**
   * 
   * Gets the attribute value for the calculated attribute GUID, using the alias name GUID
   */
  public Raw getGuid()
  {
    return (Raw)getAttributeInternal(GUID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute GUID
   */
  public void setGuid(Raw value)
  {
    setAttributeInternal(GUID, value);
  }


  /**
   * 
   * Gets the attribute value for the calculated attribute NAME, using the alias name NAME
   */
  public String getName()
  {
    // The name gains a trailing "*" when this row is the local system. The stored value stays
    // unmarked and is available through getActualName.
    String nameAttr = (String)getAttributeInternal(NAME);
    // append * for local System
    Raw guid = getGuid();
    // A row without a GUID cannot be matched against the local system, so its name is returned
    // unmarked.
    if (guid == null) return nameAttr;
    // get local system guid
    if(mResourceVO == null){
      // Reuse the module's ResourceVO and create it from the query only when none exists yet.
      mResourceVO = getApplicationModule().findViewObject("ResourceVO");
    }
    if(mResourceVO == null){
      mResourceVO = getApplicationModule().createViewObjectFromQueryStmt("ResourceVO",queryToCheckLocalSystem);
    }

    // The query is re-run on every call, so each name read costs a database round trip.
    mResourceVO.executeQuery();
    if (mResourceVO.hasNext())
    {
      Row row = mResourceVO.first();

      String guidText = (String)row.getAttribute("TEXT");
      // Example: a stored name "HUB" for the local system is returned as "HUB*".
      if(guidText.equals(guid.toString()))
        return new String(nameAttr) + "*";
    }
    return nameAttr;

  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute NAME
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }


  /**
   * 
   * Gets the attribute value for the calculated attribute DISPLAYNAME, using the alias name DISPLAYNAME
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute DISPLAYNAME
   */
  public void setDisplayName(String value)
  {
    // Null, empty and whitespace-only values such as "  " are all rejected with the same message.
    if ((value != null) && !("".equals(value.trim()))) 
      setAttributeInternal(DISPLAYNAME, value);
    else
    {
      throw new OAAttrValException(111, ((ComponentObject)this.getViewObject()).getName(),
                                     this.getKey(), "DisplayName", value, 
                                     "FND", "WF_BESINVALIDSYSTEMDISPLAYNAME");
    }
      
  }


  /**
   * 
   * Gets the attribute value for the calculated attribute MASTERGUID, using the alias name MASTERGUID
   */
  public Raw getMasterGuid()
  {
    return (Raw)getAttributeInternal(MASTERGUID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute MASTERGUID
   */
  public void setMasterGuid(Raw value)
  {
    setAttributeInternal(MASTERGUID, value);
  }


  /**
   * 
   * Gets the attribute value for the calculated attribute DESCRIPTION, using the alias name DESCRIPTION
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute DESCRIPTION
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }


  /**
   * 
   * Gets the attribute value for the calculated attribute SELECTFLAG, using the alias name SELECTFLAG
   */
  public String getSelectFlag()
  {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute SELECTFLAG
   */
  public void setSelectFlag(String value)
  {
    setAttributeInternal(SELECTFLAG, value);
  }


  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Framework reads go through these getters, so the "*" marker and the local system check in
    // getReference also apply there.
    switch (index)
    {
      case GUID: return getGuid();
      case NAME: return getName();
      case DISPLAYNAME: return getDisplayName();
      case MASTERGUID: return getMasterGuid();
      case MASTERNAME: return getMasterName();
      case DESCRIPTION: return getDescription();
      case REFERENCE: return getReference();
      case SELECTFLAG: return getSelectFlag();
      case ISLOCAL: return getisLocal();
      case ICONTYPE : return getIconType();
      case ACTUALNAME: return getActualName();
      default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case GUID:
        setGuid((Raw)value);
        return;
      case NAME:
        setName((String)value);
        return;
      case DISPLAYNAME:
        setDisplayName((String)value);
        return;
      case MASTERGUID:
        setMasterGuid((Raw)value);
        return;
      case MASTERNAME:
        setMasterName((String)value);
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
      case ISLOCAL:
        setisLocal((String)value);
        return;
      case ICONTYPE:
        setIconType((String)value);
        return;
      case ACTUALNAME:
        setActualName((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public void sampleSystemsVORowImplExportable()
  {
  }


  /**
   * This is a example business logic method
   */
  public void sampleSystemsVORowImplExportable2(String alias)
  {
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute MASTERNAME, using the alias name MASTERNAME
   */
  public String getMasterName()
  {
    return (String)getAttributeInternal(MASTERNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute MASTERNAME
   */
  public void setMasterName(String value) 
  {
    if ((value != null) && !("".equals(value.trim()))) 
    {
      // Resolve the name to a GUID first; a lookup error and an unknown name both raise
      // WF_BESERRORNOMATCHINGSYSTEM.
      Raw masterGUID = null;
        try
        {
          masterGUID = PlsqlUtils.getSystemGUIDFromName(((OAApplicationModule)getApplicationModule()).getOADBTransaction(), value);
        }catch (Exception e)
        {
          throw new OAAttrValException(111, ((ComponentObject)this.getViewObject()).getName(),
                                       this.getKey(), "MasterName", value, "FND", "WF_BESERRORNOMATCHINGSYSTEM");
        }
        if(masterGUID == null)
        {
          throw new OAAttrValException(111, ((ComponentObject)this.getViewObject()).getName(),
                                       this.getKey(), "MasterName", value, "FND", "WF_BESERRORNOMATCHINGSYSTEM");
        }
        // Both attributes are set only after a match is found, so a rejected name leaves the
        // previous master unchanged.
        setMasterGuid(masterGUID);
        setAttributeInternal(MASTERNAME, value);
      
    }    
    else
    {
      // A blank or null master name clears the master GUID, and the value is still stored as
      // given.
      setMasterGuid(null); 
      setAttributeInternal(MASTERNAME, value);   
    }
  }


  /**
   * With action 0 this only checks that the name and display name are non-blank and returns. Any
   * other action generates a GUID and inserts through WF_SYSTEMS_PKG.INSERT_ROW.
   */
  public void insertRow(byte action)
  {
    if (action == 0)
    {
      // system name and display name must not be empty
      String systemName = getName();
      String displayName = getDisplayName();
      
        if((systemName != null) && !("".equals(systemName.trim())))
        {
           if((displayName != null) && !("".equals(displayName.trim())))
           {
            return;
           }
            else
            {
              throw new OAAttrValException(111, 
                                           ((ComponentObject)this.getViewObject()).getName(),
                                           this.getKey(), "DisplayName", displayName, "FND", "WF_BESINVALIDSYSTEMDISPLAYNAME");
            }
        }
        else
        {
          throw new OAAttrValException(111, ((ComponentObject)this.getViewObject()).getName(),
                                       this.getKey(), "Name", systemName, "FND", "WF_BESINVALID_SYSTEMNAME");
        }
        
    }
    OADBTransaction trans = (OADBTransaction)((OAApplicationModuleImpl)this.getApplicationModule()).getDBTransaction(); 
    // A newly generated GUID replaces any GUID the row already held before the insert.
    Raw guid = PlsqlUtils.getNewGUID(trans);
    setGuid(guid);
    // call wf_systems_pkg.insert_row()
    String  insertStmt = "BEGIN WF_SYSTEMS_PKG.INSERT_ROW  ("  +
                                           "   X_ROWID              => :1  " +
                                           ",X_GUID               => :2  " +
                                           ",X_NAME               => :3  " +
                                           ",X_MASTER_GUID        => :4  " + 
                                           ",X_DISPLAY_NAME       => :5  " +
                                           ",X_DESCRIPTION        => :6  " + 
                                           ");" +
								       " END;";
                
     OADBTransaction dbTrans = trans;
     // Bind positions follow the placeholders :1 to :6. Position 1 is the X_ROWID output,
     // registered as VARCHAR.
     OracleCallableStatement plsqlstmt = (OracleCallableStatement)dbTrans.createCallableStatement(insertStmt, OADBTransaction.DEFAULT);
    try
    {
     plsqlstmt.registerOutParameter(1, Types.VARCHAR);
     plsqlstmt.setRAW(2, getGuid()); // guid
     plsqlstmt.setString(3, getName()); // name
     plsqlstmt.setRAW(4, getMasterGuid()); // master guid
     plsqlstmt.setString(5, getDisplayName()); // display name
     plsqlstmt.setString(6, getDescription()); // description
     plsqlstmt.execute();
    } 
    catch (SQLException sqle)
    {
      // For SQL errors only the message is kept; any other exception is wrapped whole.
      throw new OAException(sqle.getMessage());    
    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        // An exception thrown here replaces any exception already leaving the try block.
        plsqlstmt.close();
      }
      catch (Exception e)
      {
      throw OAException.wrapperException(e);
      }
    }

    // call super to do the remaining work
    if (action == 1)
    {
      super.insertRow(action);
    }
  }

  /**
   * The action rules are the same as in insertRow. The existing GUID identifies the row for
   * WF_SYSTEMS_PKG.UPDATE_ROW.
   */
  public void updateRow(byte action)
  {
    if (action == 0)
    {
      // system name and display name must not be empty
      String systemName = getName();
      String displayName = getDisplayName();
      
        if((systemName != null) && !("".equals(systemName.trim())))
        {
           if((displayName != null) && !("".equals(displayName.trim())))
           {
            return;
           }
            else
            {
              throw new OAAttrValException(111, 
                                           ((ComponentObject)this.getViewObject()).getName(),
                                           this.getKey(), "DisplayName", displayName, "FND", "WF_BESINVALIDSYSTEMDISPLAYNAME");
            }
        }
        else
        {
          throw new OAAttrValException(111, ((ComponentObject)this.getViewObject()).getName(),
                                       this.getKey(), "Name", systemName, "FND", "WF_BESINVALID_SYSTEMNAME");
        }
        
    }
    // call wf_systems_pkg.UPDATE_ROW()
     String  updateStmt = "BEGIN WF_SYSTEMS_PKG.UPDATE_ROW  ("  +
                                           "   X_GUID               => :1  " +
                                           ",X_NAME               => :2  " +
                                           ",X_MASTER_GUID        => :3  " + 
                                           ",X_DISPLAY_NAME       => :4  " +
                                           ",X_DESCRIPTION        => :5  " + 
                                           ");" +
								       " END;";

     OADBTransaction dbTrans = (OADBTransaction)((OAApplicationModuleImpl)this.getApplicationModule()).getDBTransaction();
     OracleCallableStatement plsqlstmt = (OracleCallableStatement)dbTrans.createCallableStatement(updateStmt, OADBTransaction.DEFAULT);
    try
    {
     plsqlstmt.setRAW(1, getGuid()); // guid
     String nameAttr = getName();
     // strip * for local system
     int i = -1;
     // getName carries the "*" marker only for the local system, whose name is then cut at the
     // first "*". For example, "HUB*" is stored as "HUB", and another system's "A*B" as "A*B".
     if ( !nameAttr.equals(getActualName()) && (i = nameAttr.indexOf('*')) != -1)
       nameAttr = nameAttr.substring(0, i);
     plsqlstmt.setString(2, nameAttr); // name
     plsqlstmt.setRAW(3, getMasterGuid()); // master guid
     plsqlstmt.setString(4, getDisplayName()); // display name
     plsqlstmt.setString(5, getDescription()); // description
     plsqlstmt.execute();
    }
    catch (Exception e)
    {
      // Every failure, including binding errors, is reported as WF_BES_CANNOTUPDATESYSTEM with the
      // original exception as the cause.
      throw new OAException("FND", "WF_BES_CANNOTUPDATESYSTEM", e);
    }
    finally
    {
      try
      {
        plsqlstmt.close();
      }
      catch (Exception e)
      {
      throw OAException.wrapperException(e);
      }
    }

    // call super to do the remaining work
    if (action == 1)
    {
      super.updateRow(action);
    }
  }

  /**
   * Action 0 is a no-op here. Other actions delete by GUID, and only action 1 continues to super.
   */
  public void deleteRow(byte action)
  {
    if (action == 0)
    {
      return;
    }
    String deleteStmt = "BEGIN WF_SYSTEMS_PKG.DELETE_ROW " +
                            " (X_GUID => :1 )" +
                            ";" +
                            " END;";
    OADBTransaction dbTrans = (OADBTransaction)((OAApplicationModuleImpl)this.getApplicationModule()).getDBTransaction();
    OracleCallableStatement plsqlstmt = (OracleCallableStatement)dbTrans.createCallableStatement(deleteStmt, OADBTransaction.DEFAULT);                            
    try
    {
      // The GUID is bound in its string form here, while insert and update bind it as RAW.
      plsqlstmt.setString(1, (getGuid().toString()));
      plsqlstmt.execute();
    }catch (Exception e)
    {
      throw new OAException("FND", "WF_BES_CANNOTDELETESYSTEM", e);
    }
    finally
    {
      try
      {
        plsqlstmt.close();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }
    // call super to do the remaining work
    if (action == 1)
    {
      super.deleteRow(action);
    }

    
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute ISLOCAL, using the alias name ISLOCAL
   */
  public String getisLocal()
  {
    return (String)getAttributeInternal(ISLOCAL);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute ISLOCAL
   */
  public void setisLocal(String value)
  {
    setAttributeInternal(ISLOCAL, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute REFERENCE
   */
  public String getReference()
  {
    // If local system then return yes.
    // get local system guid
    if(mResourceVO == null){
      mResourceVO = getApplicationModule().findViewObject("ResourceVO");
    }
    if(mResourceVO == null){
      mResourceVO = getApplicationModule().createViewObjectFromQueryStmt("ResourceVO",queryToCheckLocalSystem);
    }

    mResourceVO.executeQuery();
    if (mResourceVO.hasNext())
    {
      Row row = mResourceVO.first();

      String guidText = (String)row.getAttribute("TEXT");
      if(getGuid() != null && guidText.equals(getGuid().toString()))
        return "Y"; // local system
    }
    return (String)getAttributeInternal(REFERENCE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute REFERENCE
   */
  public void setReference(String value)
  {
    setAttributeInternal(REFERENCE, value);
  }

 /**
   * 
   * Gets the attribute value for the calculated attribute ICONTYPE, using the alias name ICONTYPE
   */
  public String getIconType()
  {
    return (String)getAttributeInternal(ICONTYPE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute ICONTYPE
   */
  public void setIconType(String value)
  {
    setAttributeInternal(ICONTYPE, value);
  }

  /**
   * Gets the stored NAME attribute, without the local system marker
   */
  public String getActualName()
  {
    // Reads the NAME slot directly and so bypasses the "*" marker. The ACTUALNAME slot written by
    // setActualName is not read here.
    return (String)getAttributeInternal(NAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute ACTUALNAME
   */
  public void setActualName(String value)
  {
    setAttributeInternal(ACTUALNAME, value);
  }
}
