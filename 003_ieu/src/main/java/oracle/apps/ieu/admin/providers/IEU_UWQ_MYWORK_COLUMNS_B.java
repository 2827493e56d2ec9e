/*
 * Holds one row of IEU_UWQ_MYWORK_COLUMNS_B as nullable wrapper fields and moves them to and from
 * a Hashtable keyed by column name. export starts from the superclass table and adds one entry per
 * field, putting a NullObject where a field is null. populate reads the same keys back and turns a
 * NullObject or a missing key into null. Setters go through the framework's load state and
 * modified flag. populate and clean write the fields directly instead. clean resets the superclass
 * and then clears every field.
 */
package oracle.apps.ieu.admin.providers;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObject;
import oracle.apps.jtf.aom.base.NullObject;

/**
 * JTF AOL-J Object class for IEU_UWQ_MYWORK_COLUMNS_B
 */

public class IEU_UWQ_MYWORK_COLUMNS_B
    extends FrameworkObject
{

    public final static String RCS_ID
        = "$Header: IEU_UWQ_MYWORK_COLUMNS_B.java 120.0 2005/06/02 15:45:34 appldev noship $";
    /**
     * This runs when the class loads, so RCS_ID is registered with VersionInfo under this package
     * name as a side effect; the boolean keeps whatever that call returns.
     */
    public final static boolean RCS_ID_RECORDED
        = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.providers");

    /**
     * Each field matches one name passed to addProperty in the BeanInfo, and that same name is its
     * Hashtable key in export and populate; wrapper types let null stand for an absent value.
     */
    private Integer MYWORK_COLUMN_ID;
    private String ACTUAL_COLUMN_NAME;
    private String COLUMN_DATATYPE;
    private String COLUMN_TYPE_CODE;
    private String INTERNAL_CODE;
    private Integer POS_IN_VIEW;
    private Integer SECURITY_GROUP_ID;
    private Integer OBJECT_VERSION_NUMBER;
    private Integer CREATED_BY;
    private java.util.Date CREATION_DATE;
    private Integer LAST_UPDATED_BY;
    private java.util.Date LAST_UPDATE_DATE;
    private Integer LAST_UPDATE_LOGIN;

    /**
     * Every field starts null until a setter, populate or another caller fills it.
     */
    public IEU_UWQ_MYWORK_COLUMNS_B()
    {
      super();
    }

    /**
     * The parent is passed straight to the FrameworkObject constructor; the fields still start
     * null.
     */
    public IEU_UWQ_MYWORK_COLUMNS_B(Object parent)
    {
      super(parent);
    }


    /**
     * Getters return the field as it is, which may be null before any set, after clean, or after
     * populate met a NullObject or a missing key.
     */
    public Integer  getMYWORK_COLUMN_ID()
    {
            return MYWORK_COLUMN_ID;
    }
    
    public String  getACTUAL_COLUMN_NAME()
    {
            return ACTUAL_COLUMN_NAME;
    }
    
    public String  getCOLUMN_DATATYPE()
    {
            return COLUMN_DATATYPE;
    }
    
    public String  getCOLUMN_TYPE_CODE()
    {
            return COLUMN_TYPE_CODE;
    }
    
    public String  getINTERNAL_CODE()
    {
            return INTERNAL_CODE;
    }
    
    public Integer  getPOS_IN_VIEW()
    {
            return POS_IN_VIEW;
    }
    
    public Integer  getSECURITY_GROUP_ID()
    {
            return SECURITY_GROUP_ID;
    }
    
    public Integer  getOBJECT_VERSION_NUMBER()
    {
            return OBJECT_VERSION_NUMBER;
    }
    
    public Integer  getCREATED_BY()
    {
            return CREATED_BY;
    }
    
    public java.util.Date  getCREATION_DATE()
    {
            return CREATION_DATE;
    }
    
    public Integer  getLAST_UPDATED_BY()
    {
            return LAST_UPDATED_BY;
    }
    
    public java.util.Date  getLAST_UPDATE_DATE()
    {
            return LAST_UPDATE_DATE;
    }
    
    public Integer  getLAST_UPDATE_LOGIN()
    {
            return LAST_UPDATE_LOGIN;
    }
    

    // Setters ignore the value while the load state is 3.
    public void setMYWORK_COLUMN_ID(Integer value)
    {

       // The check comes before setModified, so a rejected call neither changes the field nor
       // marks the object modified.
       if ( getLoadState() == 3 ) return;

       // The object is flagged as modified even when the new value equals the old one, including
       // null over null.
       setModified(true);
            MYWORK_COLUMN_ID = value;

    }
    
    public void setACTUAL_COLUMN_NAME(String value)
    {

       if ( getLoadState() == 3 ) return;

       setModified(true);
            ACTUAL_COLUMN_NAME = value;

    }
    
    public void setCOLUMN_DATATYPE(String value)
    {

       if ( getLoadState() == 3 ) return;

       setModified(true);
            COLUMN_DATATYPE = value;

    }
    
    public void setCOLUMN_TYPE_CODE(String value)
    {

       if ( getLoadState() == 3 ) return;

       setModified(true);
            COLUMN_TYPE_CODE = value;

    }
    
    public void setINTERNAL_CODE(String value)
    {

       if ( getLoadState() == 3 ) return;

       setModified(true);
            INTERNAL_CODE = value;

    }
    
    public void setPOS_IN_VIEW(Integer value)
    {

       if ( getLoadState() == 3 ) return;

       setModified(true);
            POS_IN_VIEW = value;

    }
    
    public void setSECURITY_GROUP_ID(Integer value)
    {

       if ( getLoadState() == 3 ) return;

       setModified(true);
            SECURITY_GROUP_ID = value;

    }
    
    public void setOBJECT_VERSION_NUMBER(Integer value)
    {

       // This field is set like any other here; nothing in this class changes it on its own.
       if ( getLoadState() == 3 ) return;

       setModified(true);
            OBJECT_VERSION_NUMBER = value;

    }
    
    public void setCREATED_BY(Integer value)
    {

       if ( getLoadState() == 3 ) return;

       setModified(true);
            CREATED_BY = value;

    }
    
    public void setCREATION_DATE(java.util.Date value)
    {

       if ( getLoadState() == 3 ) return;

       setModified(true);
            CREATION_DATE = value;

    }
    
    public void setLAST_UPDATED_BY(Integer value)
    {

       if ( getLoadState() == 3 ) return;

       setModified(true);
            LAST_UPDATED_BY = value;

    }
    
    public void setLAST_UPDATE_DATE(java.util.Date value)
    {

       if ( getLoadState() == 3 ) return;

       setModified(true);
            LAST_UPDATE_DATE = value;

    }
    
    public void setLAST_UPDATE_LOGIN(Integer value)
    {

       if ( getLoadState() == 3 ) return;

       setModified(true);
            LAST_UPDATE_LOGIN = value;

    }
    
    /**
     * Adds all thirteen field keys to the table from super.export. Hashtable rejects null values,
     * so a null field is stored as a NullObject and every key is present. Example: with only
     * MYWORK_COLUMN_ID set to 5, the table holds 5 under MYWORK_COLUMN_ID and a NullObject under
     * each of the other twelve keys.
     */
    public Hashtable export()
    {

        Hashtable hTable = super.export();

            if (MYWORK_COLUMN_ID != null)
            {
              hTable.put("MYWORK_COLUMN_ID", MYWORK_COLUMN_ID);
            }
            else
            {
              // A new NullObject is made for each null field; populate spots it by type with
              // instanceof, not by identity.
              hTable.put("MYWORK_COLUMN_ID",  new NullObject());
            }
            if (ACTUAL_COLUMN_NAME != null)
            {
              hTable.put("ACTUAL_COLUMN_NAME", ACTUAL_COLUMN_NAME);
            }
            else
            {
              hTable.put("ACTUAL_COLUMN_NAME",  new NullObject());
            }
            if (COLUMN_DATATYPE != null)
            {
              hTable.put("COLUMN_DATATYPE", COLUMN_DATATYPE);
            }
            else
            {
              hTable.put("COLUMN_DATATYPE",  new NullObject());
            }
            if (COLUMN_TYPE_CODE != null)
            {
              hTable.put("COLUMN_TYPE_CODE", COLUMN_TYPE_CODE);
            }
            else
            {
              hTable.put("COLUMN_TYPE_CODE",  new NullObject());
            }
            if (INTERNAL_CODE != null)
            {
              hTable.put("INTERNAL_CODE", INTERNAL_CODE);
            }
            else
            {
              hTable.put("INTERNAL_CODE",  new NullObject());
            }
            if (POS_IN_VIEW != null)
            {
              hTable.put("POS_IN_VIEW", POS_IN_VIEW);
            }
            else
            {
              hTable.put("POS_IN_VIEW",  new NullObject());
            }
            if (SECURITY_GROUP_ID != null)
            {
              hTable.put("SECURITY_GROUP_ID", SECURITY_GROUP_ID);
            }
            else
            {
              hTable.put("SECURITY_GROUP_ID",  new NullObject());
            }
            if (OBJECT_VERSION_NUMBER != null)
            {
              hTable.put("OBJECT_VERSION_NUMBER", OBJECT_VERSION_NUMBER);
            }
            else
            {
              hTable.put("OBJECT_VERSION_NUMBER",  new NullObject());
            }
            if (CREATED_BY != null)
            {
              hTable.put("CREATED_BY", CREATED_BY);
            }
            else
            {
              hTable.put("CREATED_BY",  new NullObject());
            }
            if (CREATION_DATE != null)
            {
              // The Date object itself goes into the table, so the field and the entry refer to
              // the same instance.
              hTable.put("CREATION_DATE", CREATION_DATE);
            }
            else
            {
              hTable.put("CREATION_DATE",  new NullObject());
            }
            if (LAST_UPDATED_BY != null)
            {
              hTable.put("LAST_UPDATED_BY", LAST_UPDATED_BY);
            }
            else
            {
              hTable.put("LAST_UPDATED_BY",  new NullObject());
            }
            if (LAST_UPDATE_DATE != null)
            {
              hTable.put("LAST_UPDATE_DATE", LAST_UPDATE_DATE);
            }
            else
            {
              hTable.put("LAST_UPDATE_DATE",  new NullObject());
            }
            if (LAST_UPDATE_LOGIN != null)
            {
              hTable.put("LAST_UPDATE_LOGIN", LAST_UPDATE_LOGIN);
            }
            else
            {
              hTable.put("LAST_UPDATE_LOGIN",  new NullObject());
            }

        // The returned table is the one super.export handed back, with the entries above added or
        // replaced under these keys.
        return hTable;

    }
    
    /**
     * Reads each field under the key export wrote it with, so populate after export restores the
     * same values. Fields are set directly, not through the setters, so load state 3 does not
     * block them and setModified is not called here. Each value other than null or a NullObject is
     * cast to the field's type; a wrong type, such as a Long under POS_IN_VIEW, throws
     * ClassCastException and leaves that field and all later ones unchanged.
     */
    public void populate(Hashtable hTable)
    {
        Object entry = null;

        // The superclass state is filled before these fields, in the same order export uses.
        super.populate(hTable);

            entry =  hTable.get("MYWORK_COLUMN_ID");
            
            // The null test covers keys missing from the table, since Hashtable.get returns null
            // for them; both cases clear the field.
            if (entry instanceof NullObject || entry == null)
            {
              MYWORK_COLUMN_ID =  null ;
            }
            else
            {
              MYWORK_COLUMN_ID =  (Integer)entry;
            }
            entry =  hTable.get("ACTUAL_COLUMN_NAME");
            
            if (entry instanceof NullObject || entry == null)
            {
              ACTUAL_COLUMN_NAME =  null ;
            }
            else
            {
              ACTUAL_COLUMN_NAME =  (String)entry;
            }
            entry =  hTable.get("COLUMN_DATATYPE");
            
            if (entry instanceof NullObject || entry == null)
            {
              COLUMN_DATATYPE =  null ;
            }
            else
            {
              COLUMN_DATATYPE =  (String)entry;
            }
            entry =  hTable.get("COLUMN_TYPE_CODE");
            
            if (entry instanceof NullObject || entry == null)
            {
              COLUMN_TYPE_CODE =  null ;
            }
            else
            {
              COLUMN_TYPE_CODE =  (String)entry;
            }
            entry =  hTable.get("INTERNAL_CODE");
            
            if (entry instanceof NullObject || entry == null)
            {
              INTERNAL_CODE =  null ;
            }
            else
            {
              INTERNAL_CODE =  (String)entry;
            }
            entry =  hTable.get("POS_IN_VIEW");
            
            if (entry instanceof NullObject || entry == null)
            {
              POS_IN_VIEW =  null ;
            }
            else
            {
              POS_IN_VIEW =  (Integer)entry;
            }
            entry =  hTable.get("SECURITY_GROUP_ID");
            
            if (entry instanceof NullObject || entry == null)
            {
              SECURITY_GROUP_ID =  null ;
            }
            else
            {
              SECURITY_GROUP_ID =  (Integer)entry;
            }
            entry =  hTable.get("OBJECT_VERSION_NUMBER");
            
            if (entry instanceof NullObject || entry == null)
            {
              OBJECT_VERSION_NUMBER =  null ;
            }
            else
            {
              OBJECT_VERSION_NUMBER =  (Integer)entry;
            }
            entry =  hTable.get("CREATED_BY");
            
            if (entry instanceof NullObject || entry == null)
            {
              CREATED_BY =  null ;
            }
            else
            {
              CREATED_BY =  (Integer)entry;
            }
            entry =  hTable.get("CREATION_DATE");
            
            if (entry instanceof NullObject || entry == null)
            {
              CREATION_DATE =  null ;
            }
            else
            {
              // The cast accepts any java.util.Date subclass, such as java.sql.Timestamp, and
              // stores that object as it is.
              CREATION_DATE =  (java.util.Date)entry;
            }
            entry =  hTable.get("LAST_UPDATED_BY");
            
            if (entry instanceof NullObject || entry == null)
            {
              LAST_UPDATED_BY =  null ;
            }
            else
            {
              LAST_UPDATED_BY =  (Integer)entry;
            }
            entry =  hTable.get("LAST_UPDATE_DATE");
            
            if (entry instanceof NullObject || entry == null)
            {
              LAST_UPDATE_DATE =  null ;
            }
            else
            {
              LAST_UPDATE_DATE =  (java.util.Date)entry;
            }
            entry =  hTable.get("LAST_UPDATE_LOGIN");
            
            if (entry instanceof NullObject || entry == null)
            {
              LAST_UPDATE_LOGIN =  null ;
            }
            else
            {
              LAST_UPDATE_LOGIN =  (Integer)entry;
            }

    }
    

    /**
     * The superclass state is reset first, then every field is set to null, so each getter returns
     * null afterward. The fields are cleared directly, so load state 3 does not stop this and
     * setModified is not called here.
     */
    public void clean()
    {
        super.clean();

            MYWORK_COLUMN_ID = null;
            ACTUAL_COLUMN_NAME = null;
            COLUMN_DATATYPE = null;
            COLUMN_TYPE_CODE = null;
            INTERNAL_CODE = null;
            POS_IN_VIEW = null;
            SECURITY_GROUP_ID = null;
            OBJECT_VERSION_NUMBER = null;
            CREATED_BY = null;
            CREATION_DATE = null;
            LAST_UPDATED_BY = null;
            LAST_UPDATE_DATE = null;
            LAST_UPDATE_LOGIN = null;

    }
    
}
