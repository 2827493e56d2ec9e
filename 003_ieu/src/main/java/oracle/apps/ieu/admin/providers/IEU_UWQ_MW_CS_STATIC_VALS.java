/*
 * Holds a set of twelve typed values and moves them between its fields and a Hashtable keyed by
 * the field names. Each setter is refused while getLoadState() returns 3, and otherwise flags the
 * object as modified before it stores the value. export() starts from the parent's table and adds
 * one entry per field, writing a NullObject where a field is null. populate(Hashtable) reads the
 * same keys back and turns a NullObject or an absent entry into null. clean() runs the parent's
 * reset and then sets every field to null, so a later export() writes a NullObject under all
 * twelve keys.
 */
package oracle.apps.ieu.admin.providers;

import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObject;
import oracle.apps.jtf.aom.base.NullObject;

/**
 * Subclass of FrameworkObject: the key, the load state and the modified flag come from the parent
 * through super(key), getLoadState() and setModified(), and this class adds only the twelve value
 * fields and extends the parent's export, populate and clean.
 */
public class IEU_UWQ_MW_CS_STATIC_VALS extends FrameworkObject
{
  // Revision string
  public static final String RCS_ID = "$Header: IEU_UWQ_MW_CS_STATIC_VALS.java 120.0 2005/06/02 15:41:20 appldev noship $";
  /**
   * Initialised when the class is loaded, so recordClassVersion is called with the revision string
   * and the package name each time the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.providers");
  /**
   * Every field starts as null and may hold null at any time; export() writes null as a NullObject
   * rather than leaving the key out.
   */
  private Integer MYWORK_COLUMN_MAP_ID;
  private Integer APPLICATION_ID;
  private String STATIC_DATA;
  private String STATIC_DATATYPE;
  private String RAW_FLAG;
  private Integer SECURITY_GROUP_ID;
  private Integer OBJECT_VERSION_NUMBER;
  private Integer CREATED_BY;
  private java.util.Date CREATION_DATE;
  private Integer LAST_UPDATED_BY;
  private java.util.Date LAST_UPDATE_DATE;
  private Integer LAST_UPDATE_LOGIN;

  //Constructors
  public IEU_UWQ_MW_CS_STATIC_VALS()
  {
    super();
  }

  /**
   * The key object is passed unchanged to the FrameworkObject constructor; this class keeps no key
   * field of its own.
   */
  public IEU_UWQ_MW_CS_STATIC_VALS( Object key )
  {
    super(key);
  }

  //Accessors
  public Integer getMYWORK_COLUMN_MAP_ID()
  {
    return this.MYWORK_COLUMN_MAP_ID;
  }
  
  public Integer getAPPLICATION_ID()
  {
    return this.APPLICATION_ID;
  }
  
  public String getSTATIC_DATA()
  {
    return this.STATIC_DATA;
  }
  
  public String getSTATIC_DATATYPE()
  {
    return this.STATIC_DATATYPE;
  }
  
  public String getRAW_FLAG()
  {
    return this.RAW_FLAG;
  }
  
  public Integer getSECURITY_GROUP_ID()
  {
    return this.SECURITY_GROUP_ID;
  }
  
  public Integer getOBJECT_VERSION_NUMBER()
  {
    return this.OBJECT_VERSION_NUMBER;
  }
  
  public Integer getCREATED_BY()
  {
    return this.CREATED_BY;
  }
  
  public java.util.Date getCREATION_DATE()
  {
    return this.CREATION_DATE;
  }
  
  public Integer getLAST_UPDATED_BY()
  {
    return this.LAST_UPDATED_BY;
  }
  
  public java.util.Date getLAST_UPDATE_DATE()
  {
    return this.LAST_UPDATE_DATE;
  }
  
  public Integer getLAST_UPDATE_LOGIN()
  {
    return this.LAST_UPDATE_LOGIN;
  }
  

  //Mutators
  public void setMYWORK_COLUMN_MAP_ID( Integer MYWORK_COLUMN_MAP_ID )
  {
    //Ignore changes in load state 3
    if ( getLoadState() == 3 )
    {
      // Returning here also skips setModified, so in load state 3 both the field and the modified
      // flag stay as they were; for example setMYWORK_COLUMN_MAP_ID(7) then has no visible effect.
      return;
    }
    //Mark object as dirty
    setModified( true );
    //Set the data
    this.MYWORK_COLUMN_MAP_ID = MYWORK_COLUMN_MAP_ID;
  }
  
  public void setAPPLICATION_ID( Integer APPLICATION_ID )
  {
    //Ignore changes in load state 3
    if ( getLoadState() == 3 )
    {
      return;
    }
    //Mark object as dirty
    setModified( true );
    //Set the data
    this.APPLICATION_ID = APPLICATION_ID;
  }
  
  /**
   * A null argument is accepted and stored like any other value, and export() later writes it as a
   * NullObject.
   */
  public void setSTATIC_DATA( String STATIC_DATA )
  {
    //Ignore changes in load state 3
    if ( getLoadState() == 3 )
    {
      return;
    }
    //Mark object as dirty
    setModified( true );
    //Set the data
    this.STATIC_DATA = STATIC_DATA;
  }
  
  public void setSTATIC_DATATYPE( String STATIC_DATATYPE )
  {
    //Ignore changes in load state 3
    if ( getLoadState() == 3 )
    {
      return;
    }
    //Mark object as dirty
    setModified( true );
    //Set the data
    this.STATIC_DATATYPE = STATIC_DATATYPE;
  }
  
  public void setRAW_FLAG( String RAW_FLAG )
  {
    //Ignore changes in load state 3
    if ( getLoadState() == 3 )
    {
      return;
    }
    //Mark object as dirty
    setModified( true );
    //Set the data
    this.RAW_FLAG = RAW_FLAG;
  }
  
  public void setSECURITY_GROUP_ID( Integer SECURITY_GROUP_ID )
  {
    //Ignore changes in load state 3
    if ( getLoadState() == 3 )
    {
      return;
    }
    //Mark object as dirty
    setModified( true );
    //Set the data
    this.SECURITY_GROUP_ID = SECURITY_GROUP_ID;
  }
  
  /**
   * The version number is stored as given, with no comparison against the current value and no
   * increment.
   */
  public void setOBJECT_VERSION_NUMBER( Integer OBJECT_VERSION_NUMBER )
  {
    //Ignore changes in load state 3
    if ( getLoadState() == 3 )
    {
      return;
    }
    //Mark object as dirty
    setModified( true );
    //Set the data
    this.OBJECT_VERSION_NUMBER = OBJECT_VERSION_NUMBER;
  }
  
  public void setCREATED_BY( Integer CREATED_BY )
  {
    //Ignore changes in load state 3
    if ( getLoadState() == 3 )
    {
      return;
    }
    //Mark object as dirty
    setModified( true );
    //Set the data
    this.CREATED_BY = CREATED_BY;
  }
  
  /**
   * The Date reference is kept as passed, not copied, so a later change that the caller makes to
   * that Date object shows in this field.
   */
  public void setCREATION_DATE( java.util.Date CREATION_DATE )
  {
    //Ignore changes in load state 3
    if ( getLoadState() == 3 )
    {
      return;
    }
    //Mark object as dirty
    setModified( true );
    //Set the data
    this.CREATION_DATE = CREATION_DATE;
  }
  
  public void setLAST_UPDATED_BY( Integer LAST_UPDATED_BY )
  {
    //Ignore changes in load state 3
    if ( getLoadState() == 3 )
    {
      return;
    }
    //Mark object as dirty
    setModified( true );
    //Set the data
    this.LAST_UPDATED_BY = LAST_UPDATED_BY;
  }
  
  public void setLAST_UPDATE_DATE( java.util.Date LAST_UPDATE_DATE )
  {
    //Ignore changes in load state 3
    if ( getLoadState() == 3 )
    {
      return;
    }
    //Mark object as dirty
    setModified( true );
    //Set the data
    this.LAST_UPDATE_DATE = LAST_UPDATE_DATE;
  }
  
  public void setLAST_UPDATE_LOGIN( Integer LAST_UPDATE_LOGIN )
  {
    //Ignore changes in load state 3
    if ( getLoadState() == 3 )
    {
      return;
    }
    //Mark object as dirty
    setModified( true );
    //Set the data
    this.LAST_UPDATE_LOGIN = LAST_UPDATE_LOGIN;
  }
  

  //Copy local data to Hashtable
  public Hashtable export()
  {
    //Call parent export
    Hashtable table = super.export();
    
    // Hashtable.put throws NullPointerException for a null value, so each null field is written as
    // a NullObject instead, and all twelve keys are present in the table.
    if ( this.MYWORK_COLUMN_MAP_ID != null )
    {
      table.put( "MYWORK_COLUMN_MAP_ID", this.MYWORK_COLUMN_MAP_ID );
    }
    else
    {
      table.put( "MYWORK_COLUMN_MAP_ID", new NullObject() );
    }

    
    if ( this.APPLICATION_ID != null )
    {
      table.put( "APPLICATION_ID", this.APPLICATION_ID );
    }
    else
    {
      table.put( "APPLICATION_ID", new NullObject() );
    }

    
    if ( this.STATIC_DATA != null )
    {
      table.put( "STATIC_DATA", this.STATIC_DATA );
    }
    else
    {
      table.put( "STATIC_DATA", new NullObject() );
    }

    
    if ( this.STATIC_DATATYPE != null )
    {
      table.put( "STATIC_DATATYPE", this.STATIC_DATATYPE );
    }
    else
    {
      table.put( "STATIC_DATATYPE", new NullObject() );
    }

    
    if ( this.RAW_FLAG != null )
    {
      table.put( "RAW_FLAG", this.RAW_FLAG );
    }
    else
    {
      table.put( "RAW_FLAG", new NullObject() );
    }

    
    if ( this.SECURITY_GROUP_ID != null )
    {
      table.put( "SECURITY_GROUP_ID", this.SECURITY_GROUP_ID );
    }
    else
    {
      table.put( "SECURITY_GROUP_ID", new NullObject() );
    }

    
    if ( this.OBJECT_VERSION_NUMBER != null )
    {
      table.put( "OBJECT_VERSION_NUMBER", this.OBJECT_VERSION_NUMBER );
    }
    else
    {
      table.put( "OBJECT_VERSION_NUMBER", new NullObject() );
    }

    
    if ( this.CREATED_BY != null )
    {
      table.put( "CREATED_BY", this.CREATED_BY );
    }
    else
    {
      table.put( "CREATED_BY", new NullObject() );
    }

    
    if ( this.CREATION_DATE != null )
    {
      table.put( "CREATION_DATE", this.CREATION_DATE );
    }
    else
    {
      table.put( "CREATION_DATE", new NullObject() );
    }

    
    if ( this.LAST_UPDATED_BY != null )
    {
      table.put( "LAST_UPDATED_BY", this.LAST_UPDATED_BY );
    }
    else
    {
      table.put( "LAST_UPDATED_BY", new NullObject() );
    }

    
    if ( this.LAST_UPDATE_DATE != null )
    {
      table.put( "LAST_UPDATE_DATE", this.LAST_UPDATE_DATE );
    }
    else
    {
      table.put( "LAST_UPDATE_DATE", new NullObject() );
    }

    
    if ( this.LAST_UPDATE_LOGIN != null )
    {
      table.put( "LAST_UPDATE_LOGIN", this.LAST_UPDATE_LOGIN );
    }
    else
    {
      table.put( "LAST_UPDATE_LOGIN", new NullObject() );
    }

    
    // Holds whatever super.export() put in plus these twelve entries; if the parent used a key of
    // the same name, the put above replaced its value.
    return table;
  }

  //Copy Hashtable to local data
  public void populate( Hashtable table )
  {
    // Receives each looked-up value in turn before it is tested and cast.
    Object work;
    //Call parent populate
    super.populate( table );

    work = table.get( "MYWORK_COLUMN_MAP_ID" );
    // A NullObject and a missing key both set the field to null, so a table without this entry
    // clears the old value rather than keeping it. A non-null value of another type, such as a
    // String, makes the Integer cast throw ClassCastException.
    if ( !( work instanceof NullObject ) && work != null )
    {
      // The field is written directly, not through the setter, so values brought in by populate
      // skip the load-state 3 check and do not call setModified here.
      this.MYWORK_COLUMN_MAP_ID = (Integer)work;
    }
    else
    {
      this.MYWORK_COLUMN_MAP_ID = null;
    }

    work = table.get( "APPLICATION_ID" );
    if ( !( work instanceof NullObject ) && work != null )
    {
      this.APPLICATION_ID = (Integer)work;
    }
    else
    {
      this.APPLICATION_ID = null;
    }

    work = table.get( "STATIC_DATA" );
    if ( !( work instanceof NullObject ) && work != null )
    {
      this.STATIC_DATA = (String)work;
    }
    else
    {
      this.STATIC_DATA = null;
    }

    work = table.get( "STATIC_DATATYPE" );
    if ( !( work instanceof NullObject ) && work != null )
    {
      this.STATIC_DATATYPE = (String)work;
    }
    else
    {
      this.STATIC_DATATYPE = null;
    }

    work = table.get( "RAW_FLAG" );
    if ( !( work instanceof NullObject ) && work != null )
    {
      this.RAW_FLAG = (String)work;
    }
    else
    {
      this.RAW_FLAG = null;
    }

    work = table.get( "SECURITY_GROUP_ID" );
    if ( !( work instanceof NullObject ) && work != null )
    {
      this.SECURITY_GROUP_ID = (Integer)work;
    }
    else
    {
      this.SECURITY_GROUP_ID = null;
    }

    work = table.get( "OBJECT_VERSION_NUMBER" );
    if ( !( work instanceof NullObject ) && work != null )
    {
      this.OBJECT_VERSION_NUMBER = (Integer)work;
    }
    else
    {
      this.OBJECT_VERSION_NUMBER = null;
    }

    work = table.get( "CREATED_BY" );
    if ( !( work instanceof NullObject ) && work != null )
    {
      this.CREATED_BY = (Integer)work;
    }
    else
    {
      this.CREATED_BY = null;
    }

    work = table.get( "CREATION_DATE" );
    if ( !( work instanceof NullObject ) && work != null )
    {
      // The Date taken from the table is kept as the same instance, not copied.
      this.CREATION_DATE = (java.util.Date)work;
    }
    else
    {
      this.CREATION_DATE = null;
    }

    work = table.get( "LAST_UPDATED_BY" );
    if ( !( work instanceof NullObject ) && work != null )
    {
      this.LAST_UPDATED_BY = (Integer)work;
    }
    else
    {
      this.LAST_UPDATED_BY = null;
    }

    work = table.get( "LAST_UPDATE_DATE" );
    if ( !( work instanceof NullObject ) && work != null )
    {
      this.LAST_UPDATE_DATE = (java.util.Date)work;
    }
    else
    {
      this.LAST_UPDATE_DATE = null;
    }

    // Round trip: export() writes a NullObject when this field is null, and populate on that table
    // sets it back to null, so export followed by populate restores all twelve fields to their
    // exported values.
    work = table.get( "LAST_UPDATE_LOGIN" );
    if ( !( work instanceof NullObject ) && work != null )
    {
      this.LAST_UPDATE_LOGIN = (Integer)work;
    }
    else
    {
      this.LAST_UPDATE_LOGIN = null;
    }

    
  }

  // Default the instance variables
  public void clean()
  {
    // The parent's clean runs first, and then each field is nulled; like populate, these writes
    // skip the load-state check and setModified.
    super.clean();
    this.MYWORK_COLUMN_MAP_ID = null;
    
    this.APPLICATION_ID = null;
    
    this.STATIC_DATA = null;
    
    this.STATIC_DATATYPE = null;
    
    this.RAW_FLAG = null;
    
    this.SECURITY_GROUP_ID = null;
    
    this.OBJECT_VERSION_NUMBER = null;
    
    this.CREATED_BY = null;
    
    this.CREATION_DATE = null;
    
    this.LAST_UPDATED_BY = null;
    
    this.LAST_UPDATE_DATE = null;
    
    this.LAST_UPDATE_LOGIN = null;
    

  }
  
}
