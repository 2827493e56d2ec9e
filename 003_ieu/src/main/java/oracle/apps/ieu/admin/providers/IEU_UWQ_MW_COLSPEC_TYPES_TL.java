/*
 * Carries the twelve column values of one IEU_UWQ_MW_COLSPEC_TYPES_TL record, the table its
 * BeanInfo names. Its BeanInfo key is COLSPEC_TYPE_CODE together with LANGUAGE, so several such
 * objects may share one COLSPEC_TYPE_CODE as long as their LANGUAGE differs. Values enter through
 * setters, which are ignored when getLoadState() returns 3 and otherwise raise the modified flag.
 * They also arrive in bulk through populate(), which reads a Hashtable by column name and treats a
 * missing key or NullObject as null. export() produces that same Hashtable shape with NullObject
 * for nulls, and clean() empties the parent's state and then every field.
 */
package oracle.apps.ieu.admin.providers;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.NullObject;

public class IEU_UWQ_MW_COLSPEC_TYPES_TL extends                                oracle.apps.jtf.aom.base.FrameworkObject
{
   /**
    * Version header constant for this class, handed with the package name to
    * VersionInfo.recordClassVersion on the next field.
    */
   public static final String RCS_ID="$Header: IEU_UWQ_MW_COLSPEC_TYPES_TL.java 120.0 2005/06/02 15:55:35 appldev noship $";
   /**
    * The recording call runs during class initialization because it is the initializer of a static
    * final field; the returned boolean is stored but not read in this class.
    */
   public static final boolean RCS_ID_RECORDED =                                VersionInfo.recordClassVersion(RCS_ID,
                                                "oracle.apps.ieu.admin.providers" );
   /**
    * Same column name and type as the key of the _B class, but nothing in this class checks that a
    * matching _B object exists.
    */
   private java.lang.Integer COLSPEC_TYPE_CODE;
   /**
    * Second half of the two-column key declared in the BeanInfo; a null here is accepted by the
    * setter and exported as a NullObject like any other field.
    */
   private java.lang.String LANGUAGE;
   /**
    * Held separately from LANGUAGE and never compared with it in this class; the two can carry any
    * values, including equal ones.
    */
   private java.lang.String SOURCE_LANG;
   /**
    * TYPE_NAME and TYPE_DESCRIPTION are plain Strings stored as given. Since only null is
    * replaced, an empty string stays an empty string and is exported as such, not as a NullObject.
    */
   private java.lang.String TYPE_NAME;
   private java.lang.String TYPE_DESCRIPTION;
   private java.lang.Integer SECURITY_GROUP_ID;
   private java.lang.Integer OBJECT_VERSION_NUMBER;
   /**
    * The audit columns come after OBJECT_VERSION_NUMBER here, unlike in the _B class; the order
    * only affects the sequence of put calls, since a Hashtable keeps no key order.
    */
   private java.lang.Integer CREATED_BY;
   private java.util.Date CREATION_DATE;
   private java.lang.Integer LAST_UPDATED_BY;
   private java.util.Date LAST_UPDATE_DATE;
   private java.lang.Integer LAST_UPDATE_LOGIN;


   /**
    * Assigns none of this class's fields itself; values come later from setters or populate.
    */
   public IEU_UWQ_MW_COLSPEC_TYPES_TL()
   {
      super();

   }

   /**
    * The primary key object goes straight to the parent constructor; this constructor does not
    * split it into COLSPEC_TYPE_CODE and LANGUAGE.
    */
   public IEU_UWQ_MW_COLSPEC_TYPES_TL(
      Object pPrimaryKey )
   {
      super( pPrimaryKey );

   }

   /**
    * Getters hand back the stored reference unchanged; for the Date columns that is the same
    * object a setter or populate received, not a copy.
    */
   public java.lang.Integer getCOLSPEC_TYPE_CODE()
       {
      return COLSPEC_TYPE_CODE;

   }

   public java.lang.String getLANGUAGE()
       {
      return LANGUAGE;

   }

   public java.lang.String getSOURCE_LANG()
       {
      return SOURCE_LANG;

   }

   public java.lang.String getTYPE_NAME()
       {
      return TYPE_NAME;

   }

   public java.lang.String getTYPE_DESCRIPTION()
       {
      return TYPE_DESCRIPTION;

   }

   public java.lang.Integer getSECURITY_GROUP_ID()
       {
      return SECURITY_GROUP_ID;

   }

   public java.lang.Integer getOBJECT_VERSION_NUMBER()
       {
      return OBJECT_VERSION_NUMBER;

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

   public void setCOLSPEC_TYPE_CODE(
      java.lang.Integer parameter1 )
   {
      if( getLoadState() ==                                                     3 )
      {
         return;
       }
      setModified( true );
      COLSPEC_TYPE_CODE                                                         =                                                            parameter1;

   }

   /**
    * Key columns are guarded only by the load-state check, like every other field: changing
    * LANGUAGE on an object whose load state is not 3 is accepted and marks it modified.
    */
   public void setLANGUAGE(
      java.lang.String parameter1 )
   {
      // A load state of 3 makes the setter return before setModified, so the change is dropped
      // without any error reaching the caller. Any other state lets the assignment through after
      // the modified flag is set to true, whether or not the value differs.
      if( getLoadState() ==                                                     3 )
      {
         return;
       }
      setModified( true );
      LANGUAGE                                                                  =                                                         parameter1;

   }

   public void setSOURCE_LANG(
      java.lang.String parameter1 )
   {
      if( getLoadState() ==                                                     3 )
      {
         return;
       }
      setModified( true );
      SOURCE_LANG                                                               =                                                           parameter1;

   }

   public void setTYPE_NAME(
      java.lang.String parameter1 )
   {
      if( getLoadState() ==                                                     3 )
      {
         return;
       }
      setModified( true );
      TYPE_NAME                                                                 =                                                            parameter1;

   }

   public void setTYPE_DESCRIPTION(
      java.lang.String parameter1 )
   {
      if( getLoadState() ==                                                     3 )
      {
         return;
       }
      setModified( true );
      TYPE_DESCRIPTION                                                          =                                                                parameter1;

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
      OBJECT_VERSION_NUMBER                                                     =                                                                  parameter1;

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


   /**
    * Returns the parent's export extended with twelve entries, one per field, keyed by the exact
    * names that the BeanInfo passes to addProperty. Every key is written regardless of value, so
    * the result always contains all twelve.
    */
   public Hashtable export()
   {
      // Starting from the parent's table means that a parent entry sharing one of these names is
      // replaced by this class's value.
      Hashtable       _retObj = super.export();
      if( COLSPEC_TYPE_CODE != null )
      {
         _retObj.put( "COLSPEC_TYPE_CODE", COLSPEC_TYPE_CODE);

      }
      else
      {
         // A NullObject stands in for null because java.util.Hashtable rejects null values with
         // NullPointerException. For example, a record with COLSPEC_TYPE_CODE 7 and no
         // TYPE_DESCRIPTION exports COLSPEC_TYPE_CODE -> 7 and TYPE_DESCRIPTION -> NullObject.
         _retObj.put( "COLSPEC_TYPE_CODE", new NullObject() );

      }
      if( LANGUAGE != null )
      {
         _retObj.put( "LANGUAGE", LANGUAGE);

      }
      else
      {
         _retObj.put( "LANGUAGE", new NullObject() );

      }
      if( SOURCE_LANG != null )
      {
         _retObj.put( "SOURCE_LANG", SOURCE_LANG);

      }
      else
      {
         _retObj.put( "SOURCE_LANG", new NullObject() );

      }
      if( TYPE_NAME != null )
      {
         _retObj.put( "TYPE_NAME", TYPE_NAME);

      }
      else
      {
         _retObj.put( "TYPE_NAME", new NullObject() );

      }
      if( TYPE_DESCRIPTION != null )
      {
         _retObj.put( "TYPE_DESCRIPTION", TYPE_DESCRIPTION);

      }
      else
      {
         _retObj.put( "TYPE_DESCRIPTION", new NullObject() );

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
      return _retObj;

   }

   /**
    * Reverses export(): for each of the twelve column names it looks up the entry and either
    * clears the field or casts the value into it. Unlike in the setters, assignments go straight
    * to the fields, so a load state of 3 does not block them and the modified flag is not raised.
    */
   public void populate( Hashtable pHash )
   {
      Object entry = null;
      // The parent's populate runs on the same table before any field here is assigned.
      super.populate( pHash) ;
      entry =                                                                     pHash.get( "COLSPEC_TYPE_CODE" );
      // Absent and NullObject entries both give null, so populating from a table that lacks, say,
      // TYPE_NAME erases any TYPE_NAME held before.
      if( (entry == null) || (entry instanceof NullObject ) )
      {
         COLSPEC_TYPE_CODE = null;

      }
      else
      {
         // Each cast must match the field's declared type. An Integer column holding a Long, or a
         // String column holding an Integer, throws ClassCastException, and the fields later in
         // this method keep their previous values.
         COLSPEC_TYPE_CODE =                                                    (java.lang.Integer)entry;

      }
      entry =                                                                     pHash.get( "LANGUAGE" );
      if( (entry == null) || (entry instanceof NullObject ) )
      {
         LANGUAGE = null;

      }
      else
      {
         LANGUAGE =                                                             (java.lang.String)entry;

      }
      entry =                                                                     pHash.get( "SOURCE_LANG" );
      if( (entry == null) || (entry instanceof NullObject ) )
      {
         SOURCE_LANG = null;

      }
      else
      {
         SOURCE_LANG =                                                          (java.lang.String)entry;

      }
      entry =                                                                     pHash.get( "TYPE_NAME" );
      if( (entry == null) || (entry instanceof NullObject ) )
      {
         TYPE_NAME = null;

      }
      else
      {
         TYPE_NAME =                                                            (java.lang.String)entry;

      }
      entry =                                                                     pHash.get( "TYPE_DESCRIPTION" );
      if( (entry == null) || (entry instanceof NullObject ) )
      {
         TYPE_DESCRIPTION = null;

      }
      else
      {
         TYPE_DESCRIPTION =                                                     (java.lang.String)entry;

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
         // Date columns must hold a java.util.Date or a subclass of it; the reference is stored,
         // not copied.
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
   }

   /**
    * Clears the parent first, then nulls all twelve fields directly, so the setters' load-state
    * check does not apply and the modified flag is not changed here. A following export() writes a
    * NullObject under every one of the twelve keys.
    */
   public void clean()
   {
      super.clean();

      COLSPEC_TYPE_CODE =                                                       null;

      LANGUAGE =                                                                null;

      SOURCE_LANG =                                                             null;

      TYPE_NAME =                                                               null;

      TYPE_DESCRIPTION =                                                        null;

      SECURITY_GROUP_ID =                                                       null;

      OBJECT_VERSION_NUMBER =                                                   null;

      CREATED_BY                                                                =                                                            null;

      CREATION_DATE =                                                           null;

      LAST_UPDATED_BY =                                                         null;

      LAST_UPDATE_DATE =                                                        null;

      LAST_UPDATE_LOGIN =                                                       null;

   }

}
