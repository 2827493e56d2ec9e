package oracle.apps.fnd.umx.responsibility.server;

import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.DATE;

/***************************************************************************
 * Entity Object Implementation for FND responsibilities. Inserts and
 * updates are written through FND_RESPONSIBILITY_PKG.
 */ 
public class FndResponsibilityEOImpl extends OAEntityImpl
{
  public static final String RCS_ID =
        "$Header: FndResponsibilityEOImpl.java 120.0.12020000.5 2016/06/09 11:35:24 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  // Entity Definition Object
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * These indexes must match the attribute order declared in the entity definition.
   * getAttributeInternal, setAttributeInternal and both accessor switches below depend on that
   * order. OA_TL_ENTITIES, at 20, is the last index.
   */
  public static final int WEBHOSTNAME = 0;
  public static final int WEBAGENTNAME = 1;
  public static final int APPLICATIONID = 2;
  public static final int RESPONSIBILITYID = 3;
  public static final int RESPONSIBILITYKEY = 4;
  public static final int LASTUPDATEDATE = 5;
  public static final int LASTUPDATEDBY = 6;
  public static final int CREATIONDATE = 7;
  public static final int CREATEDBY = 8;
  public static final int LASTUPDATELOGIN = 9;
  public static final int DATAGROUPAPPLICATIONID = 10;
  public static final int DATAGROUPID = 11;
  public static final int MENUID = 12;
  public static final int STARTDATE = 13;
  public static final int ENDDATE = 14;
  public static final int GROUPAPPLICATIONID = 15;
  public static final int REQUESTGROUPID = 16;
  public static final int VERSION = 17;
  public static final int RESPONSIBILITYNAME = 18;
  public static final int DESCRIPTION = 19;
  public static final int OA_TL_ENTITIES = 20;
  /**This is the default constructor
   */
  public FndResponsibilityEOImpl()
  {
  }


  /**Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once and then cached in the static field for the life of the
    // class. The method is synchronized so that concurrent first calls do not race on that field.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.umx.responsibility.server.FndResponsibilityEO");
    }
    return mDefinitionObject;
  }

     /**Gets the attribute value for WebHostName, using the alias name WebHostName
   */
  public String getWebHostName()
  {
      return (String)getAttributeInternal(WEBHOSTNAME);
  }

  /**Sets <code>value</code> as the attribute value for WebHostName
   */
  public void setWebHostName(String value)
  {
     setAttributeInternal(WEBHOSTNAME, value);
  }

    /**Gets the attribute value for WebAgentName, using the alias name WebAgentName
   */
  public String getWebAgentName()
  {
      return (String)getAttributeInternal(WEBAGENTNAME);
  }

  /**Sets <code>value</code> as the attribute value for WebAgentName
   */
  public void setWebAgentName(String value)
  {
     setAttributeInternal(WEBAGENTNAME, value);
  }

    /**Gets the attribute value for ApplicationId, using the alias name ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
     setAttributeInternal(APPLICATIONID, value);
  }

    /**Gets the attribute value for ResponsibilityId, using the alias name ResponsibilityId
   */
  public oracle.jbo.domain.Number getResponsibilityId()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(RESPONSIBILITYID);
  }

  /**Sets <code>value</code> as the attribute value for ResponsibilityId
   */
  public void setResponsibilityId(oracle.jbo.domain.Number value)
  {
     setAttributeInternal(RESPONSIBILITYID, value);
  }

    /**Gets the attribute value for ResponsibilityKey, using the alias name ResponsibilityKey
   */
  public String getResponsibilityKey()
  {
      return (String)getAttributeInternal(RESPONSIBILITYKEY);
  }

  /**Sets <code>value</code> as the attribute value for ResponsibilityKey
   */
  public void setResponsibilityKey(String value)
  {
     setAttributeInternal(RESPONSIBILITYKEY, value);
  }

    /**Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
      return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdateDate
   */
  @Override
  public void setLastUpdateDate(Date value)
  {
     setAttributeInternal(LASTUPDATEDATE, value);
  }

    /**Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdatedBy
   */
  @Override
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
     setAttributeInternal(LASTUPDATEDBY, value);
  }

    /**Gets the attribute value for CreationDate, using the alias name CreationDate
   */
  public Date getCreationDate()
  {
      return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for CreationDate
   */
  @Override
  public void setCreationDate(Date value)
  {
     setAttributeInternal(CREATIONDATE, value);
  }

    /**Gets the attribute value for CreatedBy, using the alias name CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for CreatedBy
   */
  @Override
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
     setAttributeInternal(CREATEDBY, value);
  }

    /**Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdateLogin
   */
  @Override
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
     setAttributeInternal(LASTUPDATELOGIN, value);
  }

    /**Gets the attribute value for DataGroupApplicationId, using the alias name DataGroupApplicationId
   */
  public oracle.jbo.domain.Number getDataGroupApplicationId()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(DATAGROUPAPPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for DataGroupApplicationId
   */
  public void setDataGroupApplicationId(oracle.jbo.domain.Number value)
  {
     setAttributeInternal(DATAGROUPAPPLICATIONID, value);
  }

    /**Gets the attribute value for DataGroupId, using the alias name DataGroupId
   */
  public oracle.jbo.domain.Number getDataGroupId()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(DATAGROUPID);
  }

  /**Sets <code>value</code> as the attribute value for DataGroupId
   */
  public void setDataGroupId(oracle.jbo.domain.Number value)
  {
     setAttributeInternal(DATAGROUPID, value);
  }

    /**Gets the attribute value for MenuId, using the alias name MenuId
   */
  public oracle.jbo.domain.Number getMenuId()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(MENUID);
  }

  /**Sets <code>value</code> as the attribute value for MenuId
   */
  public void setMenuId(oracle.jbo.domain.Number value)
  {
     setAttributeInternal(MENUID, value);
  }

    /**Gets the attribute value for StartDate, using the alias name StartDate
   */
  public Date getStartDate()
  {
      return (Date)getAttributeInternal(STARTDATE);
  }

  /**Sets <code>value</code> as the attribute value for StartDate
   */
  public void setStartDate(Date value)
  {
     setAttributeInternal(STARTDATE, value);
  }

    /**Gets the attribute value for EndDate, using the alias name EndDate
   */
  public Date getEndDate()
  {
      return (Date)getAttributeInternal(ENDDATE);
  }

  /**Sets <code>value</code> as the attribute value for EndDate
   */
  public void setEndDate(Date value)
  {
     setAttributeInternal(ENDDATE, value);
  }

    /**Gets the attribute value for GroupApplicationId, using the alias name GroupApplicationId
   */
  public oracle.jbo.domain.Number getGroupApplicationId()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(GROUPAPPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for GroupApplicationId
   */
  public void setGroupApplicationId(oracle.jbo.domain.Number value)
  {
     setAttributeInternal(GROUPAPPLICATIONID, value);
  }

    /**Gets the attribute value for RequestGroupId, using the alias name RequestGroupId
   */
  public oracle.jbo.domain.Number getRequestGroupId()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTGROUPID);
  }

  /**Sets <code>value</code> as the attribute value for RequestGroupId
   */
  public void setRequestGroupId(oracle.jbo.domain.Number value)
  {
     setAttributeInternal(REQUESTGROUPID, value);
  }

    /**Gets the attribute value for Version, using the alias name Version
   */
  public String getVersion()
  {
      return (String)getAttributeInternal(VERSION);
  }

  /**Sets <code>value</code> as the attribute value for Version
   */
  public void setVersion(String value)
  {
     setAttributeInternal(VERSION, value);
  }

    /**Gets the attribute value for ResponsibilityName, using the alias name ResponsibilityName
   */
  public String getResponsibilityName()
  {
      return (String)getAttributeInternal(RESPONSIBILITYNAME);
  }

  /**Sets <code>value</code> as the attribute value for ResponsibilityName
   */
  public void setResponsibilityName(String value)
  {
     setAttributeInternal(RESPONSIBILITYNAME, value);
  }

    /**Gets the attribute value for Description, using the alias name Description
   */
  public String getDescription()
  {
      return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for Description
   */
  public void setDescription(String value)
  {
     setAttributeInternal(DESCRIPTION, value);
  }

  /**getAttrInvokeAccessor: reads an attribute through its accessor by index.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    
    switch (index)
    {
        case WEBHOSTNAME: 
          return getWebHostName();
        case WEBAGENTNAME: 
          return getWebAgentName();
        case APPLICATIONID: 
          return getApplicationId();
        case RESPONSIBILITYID: 
          return getResponsibilityId();
        case RESPONSIBILITYKEY: 
          return getResponsibilityKey();
        case LASTUPDATEDATE: 
          return getLastUpdateDate();
        case LASTUPDATEDBY: 
          return getLastUpdatedBy();
        case CREATIONDATE: 
          return getCreationDate();
        case CREATEDBY: 
          return getCreatedBy();
        case LASTUPDATELOGIN: 
          return getLastUpdateLogin();
        case DATAGROUPAPPLICATIONID: 
          return getDataGroupApplicationId();
        case DATAGROUPID: 
          return getDataGroupId();
        case MENUID: 
          return getMenuId();
        case STARTDATE: 
          return getStartDate();
        case ENDDATE: 
          return getEndDate();
        case GROUPAPPLICATIONID: 
          return getGroupApplicationId();
        case REQUESTGROUPID: 
          return getRequestGroupId();
        case VERSION: 
          return getVersion();
        case RESPONSIBILITYNAME: 
          return getResponsibilityName();
        case DESCRIPTION: 
          return getDescription();
        // OA_TL_ENTITIES can be read through this switch, but it has no case in
        // setAttrInvokeAccessor, so a write to index 20 goes to the superclass.
        case OA_TL_ENTITIES: 
          return getOA_TL_ENTITIES();
      // Any index outside 0 to 20 is handled by the superclass.
      default:
         return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
  
  /**setAttrInvokeAccessor: writes an attribute through its accessor by index.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, 
                                       Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    
    switch (index)
    {
        case WEBHOSTNAME: 
          setWebHostName((String)value);
          return;
        case WEBAGENTNAME: 
          setWebAgentName((String)value);
          return;
        case APPLICATIONID: 
          setApplicationId((oracle.jbo.domain.Number)value);
          return;
        case RESPONSIBILITYID: 
          setResponsibilityId((oracle.jbo.domain.Number)value);
          return;
        case RESPONSIBILITYKEY: 
          setResponsibilityKey((String)value);
          return;
        case LASTUPDATEDATE: 
          setLastUpdateDate((Date)value);
          return;
        case LASTUPDATEDBY: 
          setLastUpdatedBy((oracle.jbo.domain.Number)value);
          return;
        case CREATIONDATE: 
          setCreationDate((Date)value);
          return;
        case CREATEDBY: 
          setCreatedBy((oracle.jbo.domain.Number)value);
          return;
        case LASTUPDATELOGIN: 
          setLastUpdateLogin((oracle.jbo.domain.Number)value);
          return;
        case DATAGROUPAPPLICATIONID: 
          setDataGroupApplicationId((oracle.jbo.domain.Number)value);
          return;
        case DATAGROUPID: 
          setDataGroupId((oracle.jbo.domain.Number)value);
          return;
        case MENUID: 
          setMenuId((oracle.jbo.domain.Number)value);
          return;
        case STARTDATE: 
          setStartDate((Date)value);
          return;
        case ENDDATE: 
          setEndDate((Date)value);
          return;
        case GROUPAPPLICATIONID: 
          setGroupApplicationId((oracle.jbo.domain.Number)value);
          return;
        case REQUESTGROUPID: 
          setRequestGroupId((oracle.jbo.domain.Number)value);
          return;
        case VERSION: 
          setVersion((String)value);
          return;
        case RESPONSIBILITYNAME: 
          setResponsibilityName((String)value);
          return;
        case DESCRIPTION: 
          setDescription((String)value);
          return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  // accessor method for OA_TL_ENTITIES
  public RowIterator getOA_TL_ENTITIES()
  {
        return (RowIterator)getAttributeInternal(OA_TL_ENTITIES);
  }

  @Override
  public void create(AttributeList attrList)
  {
    super.create(attrList);
  }

  @Override
  protected void validateEntity()
  {
    super.validateEntity();
  }

  @Override
  public void lock()
  {
    super.lock();    
  }

  /**
   * super.doDML is never called for any operation, so the framework never issues its own SQL for
   * this entity. A removed row falls to the default branch, and no delete reaches the database
   * from this method.
   */
  @Override
  protected void doDML(int operation, TransactionEvent e)
  {
    // Inserts and updates call FND_RESPONSIBILITY_PKG; other operations do nothing here.
    switch (operation)
    {
        case DML_INSERT:
        {
         String errorMsg = null;
         // The numbered placeholders are bound by position, so the order of the set calls below
         // must follow the parameter order of insert_row exactly.
         OracleCallableStatement ocs = (OracleCallableStatement)getDBTransaction().createCallableStatement("begin FND_RESPONSIBILITY_PKG.insert_row( :1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, :15, :16, :17, :18, :19, :20, :21); end;",1);
         try
         {
          // Position 1 is an OUT parameter of type VARCHAR (java.sql.Types value 12), sized to 40
          // characters. Because of it, every input sits one place later than in update_row:
          // ResponsibilityId binds to :2 here and to :1 there. Each intValue() and
          // timestampValue() call throws a NullPointerException on a null attribute. So
          // ResponsibilityId, ApplicationId, DataGroupApplicationId, DataGroupId, MenuId and
          // StartDate must be set before the insert is posted.
          ocs.registerOutParameter(1,Types.VARCHAR,0,40);ocs.setInt(2,getResponsibilityId().intValue());ocs.setInt(3,getApplicationId().intValue());ocs.setString(4,getWebHostName());ocs.setString(5,getWebAgentName());ocs.setInt(6,getDataGroupApplicationId().intValue());ocs.setInt(7,getDataGroupId().intValue());ocs.setInt(8,getMenuId().intValue());ocs.setDATE(9,new DATE(getStartDate().timestampValue()));
         // EndDate is the only date allowed to be null. It is bound as a SQL null instead of being
         // converted, because calling timestampValue() on a null value would throw.
         if (getEndDate()!=null)
           ocs.setDATE(10,new DATE(getEndDate().timestampValue()));
          else
           ocs.setDATE(10,null);
         // GroupApplicationId and RequestGroupId are bound as Number objects with no intValue()
         // call. CreationDate, CreatedBy, LastUpdateDate, LastUpdatedBy and LastUpdateLogin are
         // unwrapped directly, so they must also be non-null before posting.
         ocs.setNUMBER(11,getGroupApplicationId());ocs.setNUMBER(12,getRequestGroupId());ocs.setString(13,getVersion());ocs.setString(14,getResponsibilityKey());ocs.setString(15,getResponsibilityName());ocs.setString(16,getDescription());ocs.setDATE(17,new DATE(getCreationDate().timestampValue()));ocs.setInt(18,getCreatedBy().intValue());ocs.setDATE(19,new DATE(getLastUpdateDate().timestampValue()));ocs.setInt(20,getLastUpdatedBy().intValue());ocs.setInt(21,getLastUpdateLogin().intValue()); 
          ocs.execute();
          ocs.close();
         }
         catch(SQLException sqle)
         {
          // Every SQLException raised while binding or running insert_row is reported with this
          // one message, whatever its cause, and the SQLException itself is not attached.
          throw new OAException("Enter Unique Responsibility Key for a given Application");
         }
         break;
        }
        
        case DML_UPDATE:
        {
         String errorMsg = null;
         // update_row takes 18 parameters where insert_row takes 21. It has no OUT parameter and
         // no CreationDate or CreatedBy, so the creation audit values are never sent on update.
         OracleCallableStatement ocs = (OracleCallableStatement)getDBTransaction().createCallableStatement("begin FND_RESPONSIBILITY_PKG.update_row( :1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, :15, :16, :17, :18); end;",1);
         // ResponsibilityId and ApplicationId, the two primary key parts, lead the list. The same
         // non-null rules as the insert apply to every intValue() and timestampValue() call here,
         // with EndDate again the only nullable date.
         try{ocs.setInt(1,getResponsibilityId().intValue());ocs.setInt(2,getApplicationId().intValue());ocs.setString(3,getWebHostName());ocs.setString(4,getWebAgentName());ocs.setInt(5,getDataGroupApplicationId().intValue());ocs.setInt(6,getDataGroupId().intValue());ocs.setInt(7,getMenuId().intValue());ocs.setDATE(8,new DATE(getStartDate().timestampValue()));
         if (getEndDate()!=null)
           ocs.setDATE(9,new DATE(getEndDate().timestampValue()));
          else
           ocs.setDATE(9,null);
         ocs.setNUMBER(10,getGroupApplicationId());ocs.setNUMBER(11,getRequestGroupId());ocs.setString(12,getVersion());ocs.setString(13,getResponsibilityKey());ocs.setString(14,getResponsibilityName());ocs.setString(15,getDescription());ocs.setDATE(16,new DATE(getLastUpdateDate().timestampValue()));ocs.setInt(17,getLastUpdatedBy().intValue());ocs.setInt(18,getLastUpdateLogin().intValue()); 
          ocs.execute();
          ocs.close();
         }
         catch(SQLException sqle)
         {
          // As with the insert, any SQLException from binding or running update_row surfaces only
          // as this message.
          throw new OAException("Error while updating resp");
         }
         break;
        }
        
        default:
          break;
    }
  }


  // Primary Key Constructors

  /**This is the primary key constructor, corresponding to the primary
   * key attribute(s) for the Entity object. The order of the input parameters must match the order 
   * in which the primary key attribute(s) are declared in the Entity Object
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number responsibilityId , 
                                     oracle.jbo.domain.Number applicationId)
   {
      // The key holds ResponsibilityId first and ApplicationId second. Swapping the arguments
      // builds a key for a different row, or for no row at all.
      return new Key(new Object[]{ responsibilityId, applicationId });
   }

}
