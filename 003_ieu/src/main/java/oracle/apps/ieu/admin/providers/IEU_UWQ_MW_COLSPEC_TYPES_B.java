/*
 * Carries the nine column values of one IEU_UWQ_MW_COLSPEC_TYPES_B record, the table named by its
 * BeanInfo, and converts them to and from a Hashtable keyed by column name. Each setter does
 * nothing when getLoadState() returns 3. Otherwise it marks the object modified before storing the
 * value. export() adds every field to the parent's Hashtable, writing a NullObject in place of
 * null. populate() reverses that: it maps a missing key or a NullObject back to null and assigns
 * the fields directly. clean() resets the parent's state first and then nulls every field.
 */
package oracle.apps.ieu.admin.providers;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.NullObject;

public class IEU_UWQ_MW_COLSPEC_TYPES_B extends                                 oracle.apps.jtf.aom.base.FrameworkObject
{
   /**
    * Version header string kept as a public constant; it is passed, together with the package
    * name, to VersionInfo.recordClassVersion below.
    */
   public static final String RCS_ID="$Header: IEU_UWQ_MW_COLSPEC_TYPES_B.java 120.0 2005/06/02 15:54:47 appldev noship $";
   /**
    * Because this is the initializer of a static final field, the recordClassVersion call runs
    * once, when the class is initialized, and its boolean result is kept here; nothing else in
    * this class reads it.
    */
   public static final boolean RCS_ID_RECORDED =                                VersionInfo.recordClassVersion(RCS_ID,
                                                "oracle.apps.ieu.admin.providers" );
   /**
    * Declared as the only key of this table by the BeanInfo's addKey call; like every field here
    * it is a boxed type, so it can hold null.
    */
   private java.lang.Integer COLSPEC_TYPE_CODE;
   private java.lang.Integer CREATED_BY;
   /**
    * Dates are held as the java.util.Date references given; neither the setter nor populate copies
    * them, so a caller that later mutates that Date object changes this field too.
    */
   private java.util.Date CREATION_DATE;
   private java.lang.Integer LAST_UPDATED_BY;
   private java.util.Date LAST_UPDATE_DATE;
   private java.lang.Integer LAST_UPDATE_LOGIN;
   /**
    * The one String column of this table; populate casts its Hashtable entry to String, so any
    * other non-null value that is not a NullObject throws ClassCastException there.
    */
   private java.lang.String STORAGE_TABLE;
   private java.lang.Integer SECURITY_GROUP_ID;
   private java.lang.Integer OBJECT_VERSION_NUMBER;


   /**
    * Builds an empty object; this constructor assigns none of this class's fields itself, leaving
    * them to the setters or populate.
    */
   public IEU_UWQ_MW_COLSPEC_TYPES_B() {
      super();
   }

   /**
    * Passes the primary key to the parent constructor untouched; this constructor itself assigns
    * none of this class's fields, COLSPEC_TYPE_CODE included.
    */
   public IEU_UWQ_MW_COLSPEC_TYPES_B(
      Object pPrimaryKey )
   {
      super( pPrimaryKey );
   }

   /**
    * Each getter returns the field exactly as stored. Null means no value, whether it came from a
    * setter, from a missing key or NullObject in populate, or from clean.
    */
   public java.lang.Integer getCOLSPEC_TYPE_CODE()
       {
      return COLSPEC_TYPE_CODE;

   }

   public java.lang.Integer getCREATED_BY()
       {
      return CREATED_BY;

   }

   public java.util.Date getCREATION_DATE()
       {
      return CREATION_DATE;

   }

   public java.lang.Integer getLAST_UPDATED_BY()
       {
      return LAST_UPDATED_BY;

   }

   public java.util.Date getLAST_UPDATE_DATE()
       {
      return LAST_UPDATE_DATE;

   }

   public java.lang.Integer getLAST_UPDATE_LOGIN()
       {
      return LAST_UPDATE_LOGIN;

   }

   public java.lang.String getSTORAGE_TABLE()
       {
      return STORAGE_TABLE;

   }

   public java.lang.Integer getSECURITY_GROUP_ID()
       {
      return SECURITY_GROUP_ID;

   }

   public java.lang.Integer getOBJECT_VERSION_NUMBER()
       {
      return OBJECT_VERSION_NUMBER;

   }

   public void setCOLSPEC_TYPE_CODE(
      java.lang.Integer parameter1 )
   {
      // When getLoadState() returns 3 the call is silently ignored: the field keeps its old value
      // and the modified flag is left as it was. In any other state the flag is raised before the
      // assignment, even when the new value equals the old one, since no comparison is made.
      if( getLoadState() ==                                                     3 )
      {
         return;
       }
      setModified( true );
      COLSPEC_TYPE_CODE                                                         =                                                            parameter1;

   }

   public void setCREATED_BY(
      java.lang.Integer parameter1 )
   {
      if( getLoadState() ==                                                     3 )
      {
         return;
       }
      setModified( true );
      CREATED_BY                                                                =                                               parameter1;

   }

   public void setCREATION_DATE(
      java.util.Date parameter1 )
   {
      if( getLoadState() ==                                                     3 )
      {
         return;
       }
      setModified( true );
      CREATION_DATE                                                             =                                                        parameter1;

   }

   public void setLAST_UPDATED_BY(
      java.lang.Integer parameter1 )
   {
      if( getLoadState() ==                                                     3 )
      {
         return;
       }
      setModified( true );
      LAST_UPDATED_BY                                                           =                                                         parameter1;

   }

   public void setLAST_UPDATE_DATE(
      java.util.Date parameter1 )
   {
      if( getLoadState() ==                                                     3 )
      {
         return;
       }
      setModified( true );
      LAST_UPDATE_DATE                                                          =                                                            parameter1;

   }

   public void setLAST_UPDATE_LOGIN(
      java.lang.Integer parameter1 )
   {
      if( getLoadState() ==                                                     3 )
      {
         return;
       }
      setModified( true );
      LAST_UPDATE_LOGIN                                                         =                                                              parameter1;

   }

   public void setSTORAGE_TABLE(
      java.lang.String parameter1 )
   {
      if( getLoadState() ==                                                     3 )
      {
         return;
       }
      setModified( true );
      STORAGE_TABLE                                                             =                                                        parameter1;

   }

   public void setSECURITY_GROUP_ID(
      java.lang.Integer parameter1 )
   {
      if( getLoadState() ==                                                     3 )
      {
         return;
       }
      setModified( true );
      SECURITY_GROUP_ID                                                         =                                                             parameter1;

   }

   public void setOBJECT_VERSION_NUMBER(
      java.lang.Integer parameter1 )
   {
      if( getLoadState() ==                                                     3 )
      {
         return;
       }
      setModified( true );
      // The version number is stored exactly as passed; for example, setting 2 over 1 simply
      // replaces it, with no check that it grows.
      OBJECT_VERSION_NUMBER                                                     =                                                                  parameter1;

   }


   /**
    * Builds the Hashtable form of this object. Starting from whatever the parent exports, it adds
    * one entry per field under the same column name the BeanInfo registers. Every key is written
    * whatever the field holds, so the result always contains all nine keys.
    */
   public Hashtable export()
   {
      // The parent's entries go in first, so a parent entry with one of these nine names would be
      // overwritten by the put calls below.
      Hashtable       _retObj = super.export();
      if( COLSPEC_TYPE_CODE != null )
      {
         _retObj.put( "COLSPEC_TYPE_CODE", COLSPEC_TYPE_CODE);

      }
      else
      {
         // java.util.Hashtable throws NullPointerException on a null value, so a NullObject marks
         // the empty column instead, and populate turns it back into null. Example: with
         // CREATED_BY null, the table gets CREATED_BY -> NullObject, and populate on another
         // instance sets that instance's CREATED_BY to null.
         _retObj.put( "COLSPEC_TYPE_CODE", new NullObject() );

      }
      if( CREATED_BY != null )
      {
         _retObj.put( "CREATED_BY", CREATED_BY);

      }
      else
      {
         _retObj.put( "CREATED_BY", new NullObject() );

      }
      if( CREATION_DATE != null )
      {
         _retObj.put( "CREATION_DATE", CREATION_DATE);

      }
      else
      {
         _retObj.put( "CREATION_DATE", new NullObject() );

      }
      if( LAST_UPDATED_BY != null )
      {
         _retObj.put( "LAST_UPDATED_BY", LAST_UPDATED_BY);

      }
      else
      {
         _retObj.put( "LAST_UPDATED_BY", new NullObject() );

      }
      if( LAST_UPDATE_DATE != null )
      {
         _retObj.put( "LAST_UPDATE_DATE", LAST_UPDATE_DATE);

      }
      else
      {
         _retObj.put( "LAST_UPDATE_DATE", new NullObject() );

      }
      if( LAST_UPDATE_LOGIN != null )
      {
         _retObj.put( "LAST_UPDATE_LOGIN", LAST_UPDATE_LOGIN);

      }
      else
      {
         _retObj.put( "LAST_UPDATE_LOGIN", new NullObject() );

      }
      if( STORAGE_TABLE != null )
      {
         _retObj.put( "STORAGE_TABLE", STORAGE_TABLE);

      }
      else
      {
         _retObj.put( "STORAGE_TABLE", new NullObject() );

      }
      if( SECURITY_GROUP_ID != null )
      {
         _retObj.put( "SECURITY_GROUP_ID", SECURITY_GROUP_ID);

      }
      else
      {
         _retObj.put( "SECURITY_GROUP_ID", new NullObject() );

      }
      if( OBJECT_VERSION_NUMBER != null )
      {
         _retObj.put( "OBJECT_VERSION_NUMBER", OBJECT_VERSION_NUMBER);

      }
      else
      {
         _retObj.put( "OBJECT_VERSION_NUMBER", new NullObject() );

      }
      return _retObj;

   }

   /**
    * Loads every field from a Hashtable shaped like export()'s output, so populate(export()) on
    * another instance reproduces these nine values. Fields are assigned directly, bypassing the
    * setters. As a result the load-state-3 check is not applied and setModified is never called
    * here.
    */
   public void populate( Hashtable pHash )
   {
      Object entry = null;
      // The parent reads its own part of the table before any field of this class is set.
      super.populate( pHash) ;
      entry =                                                                     pHash.get( "COLSPEC_TYPE_CODE" );
      // A missing key and a key mapped to a NullObject are treated alike: both leave the field
      // null. A partial table therefore clears the columns it omits rather than keeping their old
      // values.
      if( (entry == null) || (entry instanceof NullObject ) )
      {
         COLSPEC_TYPE_CODE = null;

      }
      else
      {
         // Any other value is cast to the field's declared type. A value of another type, such as
         // a Long or a String here, throws ClassCastException and stops populate, leaving the
         // later fields with their earlier values.
         COLSPEC_TYPE_CODE =                                                    (java.lang.Integer)entry;

      }
      entry =                                                                     pHash.get( "CREATED_BY" );
      if( (entry == null) || (entry instanceof NullObject ) )
      {
         CREATED_BY = null;

      }
      else
      {
         CREATED_BY =                                                           (java.lang.Integer)entry;

      }
      entry =                                                                     pHash.get( "CREATION_DATE" );
      if( (entry == null) || (entry instanceof NullObject ) )
      {
         CREATION_DATE = null;

      }
      else
      {
         CREATION_DATE =                                                        (java.util.Date)entry;

      }
      entry =                                                                     pHash.get( "LAST_UPDATED_BY" );
      if( (entry == null) || (entry instanceof NullObject ) )
      {
         LAST_UPDATED_BY = null;

      }
      else
      {
         LAST_UPDATED_BY =                                                      (java.lang.Integer)entry;

      }
      entry =                                                                     pHash.get( "LAST_UPDATE_DATE" );
      if( (entry == null) || (entry instanceof NullObject ) )
      {
         LAST_UPDATE_DATE = null;

      }
      else
      {
         LAST_UPDATE_DATE =                                                     (java.util.Date)entry;

      }
      entry =                                                                     pHash.get( "LAST_UPDATE_LOGIN" );
      if( (entry == null) || (entry instanceof NullObject ) )
      {
         LAST_UPDATE_LOGIN = null;

      }
      else
      {
         LAST_UPDATE_LOGIN =                                                    (java.lang.Integer)entry;

      }
      entry =                                                                     pHash.get( "STORAGE_TABLE" );
      if( (entry == null) || (entry instanceof NullObject ) )
      {
         STORAGE_TABLE = null;

      }
      else
      {
         STORAGE_TABLE =                                                        (java.lang.String)entry;

      }
      entry =                                                                     pHash.get( "SECURITY_GROUP_ID" );
      if( (entry == null) || (entry instanceof NullObject ) )
      {
         SECURITY_GROUP_ID = null;

      }
      else
      {
         SECURITY_GROUP_ID =                                                    (java.lang.Integer)entry;

      }
      entry =                                                                     pHash.get( "OBJECT_VERSION_NUMBER" );
      if( (entry == null) || (entry instanceof NullObject ) )
      {
         OBJECT_VERSION_NUMBER = null;

      }
      else
      {
         OBJECT_VERSION_NUMBER =                                                (java.lang.Integer)entry;

      }
   }

   /**
    * Calls the parent's clean() first, then sets all nine fields to null. Like populate, it goes
    * around the setters, so neither the load-state check nor setModified is involved.
    */
   public void clean()
   {
      super.clean();

      COLSPEC_TYPE_CODE =                                                       null;

      CREATED_BY                                                                =                                                            null;

      CREATION_DATE =                                                           null;

      LAST_UPDATED_BY =                                                         null;

      LAST_UPDATE_DATE =                                                        null;

      LAST_UPDATE_LOGIN =                                                       null;

      STORAGE_TABLE                                                             =                                                            null;

      SECURITY_GROUP_ID =                                                       null;

      OBJECT_VERSION_NUMBER =                                                   null;

   }

}
