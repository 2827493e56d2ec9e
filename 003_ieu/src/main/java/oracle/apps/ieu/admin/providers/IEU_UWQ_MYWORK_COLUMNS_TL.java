/*
 * Holds one row of twelve columns as private fields, with a getter and a change-tracking setter
 * for each, and converts the row to and from a Hashtable keyed by column name. export builds on
 * the superclass table and adds every field, writing a NullObject marker where a field is null.
 * populate reads the same keys back and turns a marker or an absent key into null. Setters do
 * nothing while getLoadState() returns 3. clean resets superclass state and then nulls every
 * field.
 */
package oracle.apps.ieu.admin.providers;

import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObject;
import oracle.apps.jtf.aom.base.NullObject;

public class IEU_UWQ_MYWORK_COLUMNS_TL extends FrameworkObject  {

    /**
     * Recorded with VersionInfo as the class initializes; the boolean constant exists so that the
     * call runs as a static initializer.
     */
    public static final String RCS_ID="$Header: IEU_UWQ_MYWORK_COLUMNS_TL.java 120.0 2005/06/02 16:02:21 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.providers" );


      /**
       * Each field name matches its column name, its key in export and populate, and its property
       * name in the BeanInfo, so renaming one field means changing all four places.
       */
      private Integer MYWORK_COLUMN_ID;
      private String LANGUAGE;
      private String SOURCE_LANG;
      private String NAME;
      private String DESCRIPTION;
      private Integer SECURITY_GROUP_ID;
      private Integer OBJECT_VERSION_NUMBER;
      private Integer CREATED_BY;
      private Date CREATION_DATE;
      private Integer LAST_UPDATED_BY;
      private Date LAST_UPDATE_DATE;
      private Integer LAST_UPDATE_LOGIN;

     /**
      * Leaves every field null and the object unmodified by this class.
      */
     public IEU_UWQ_MYWORK_COLUMNS_TL() {
     }

    /**
     * Constructor for FMWK
     */
    public IEU_UWQ_MYWORK_COLUMNS_TL(java.lang.Object rawData) {
        // Passes rawData unchanged to the FrameworkObject constructor; nothing in this class reads
        // it.
        super(rawData);
     }

     public Integer getMYWORK_COLUMN_ID() {
        return this.MYWORK_COLUMN_ID;
     }

     public String getLANGUAGE() {
        return this.LANGUAGE;
     }

     public String getSOURCE_LANG() {
        return this.SOURCE_LANG;
     }

     public String getNAME() {
        return this.NAME;
     }

     public String getDESCRIPTION() {
        return this.DESCRIPTION;
     }

     public Integer getSECURITY_GROUP_ID() {
        return this.SECURITY_GROUP_ID;
     }

     public Integer getOBJECT_VERSION_NUMBER() {
        return this.OBJECT_VERSION_NUMBER;
     }

     public Integer getCREATED_BY() {
        return this.CREATED_BY;
     }

     public Date getCREATION_DATE() {
        return this.CREATION_DATE;
     }

     public Integer getLAST_UPDATED_BY() {
        return this.LAST_UPDATED_BY;
     }

     public Date getLAST_UPDATE_DATE() {
        return this.LAST_UPDATE_DATE;
     }

     public Integer getLAST_UPDATE_LOGIN() {
        return this.LAST_UPDATE_LOGIN;
     }

     /**
      * Every setter follows this pattern: when getLoadState() returns 3 the call is ignored, and
      * neither the field nor the modified flag changes. Otherwise the object is marked modified
      * before the store, even when the new value equals the old one.
      */
     public void setMYWORK_COLUMN_ID(Integer value) {
        if (getLoadState() == 3) {
           return;
        }
        setModified(true);
        MYWORK_COLUMN_ID = value;
     }

     /**
      * LANGUAGE is the second part of the key declared in the BeanInfo, so changing it changes
      * which key the row carries.
      */
     public void setLANGUAGE(String value) {
        if (getLoadState() == 3) {
           return;
        }
        setModified(true);
        LANGUAGE = value;
     }

     public void setSOURCE_LANG(String value) {
        if (getLoadState() == 3) {
           return;
        }
        setModified(true);
        SOURCE_LANG = value;
     }

     public void setNAME(String value) {
        if (getLoadState() == 3) {
           return;
        }
        setModified(true);
        NAME = value;
     }

     public void setDESCRIPTION(String value) {
        if (getLoadState() == 3) {
           return;
        }
        setModified(true);
        DESCRIPTION = value;
     }

     public void setSECURITY_GROUP_ID(Integer value) {
        if (getLoadState() == 3) {
           return;
        }
        setModified(true);
        SECURITY_GROUP_ID = value;
     }

     public void setOBJECT_VERSION_NUMBER(Integer value) {
        if (getLoadState() == 3) {
           return;
        }
        setModified(true);
        OBJECT_VERSION_NUMBER = value;
     }

     public void setCREATED_BY(Integer value) {
        if (getLoadState() == 3) {
           return;
        }
        setModified(true);
        CREATED_BY = value;
     }

     public void setCREATION_DATE(Date value) {
        if (getLoadState() == 3) {
           return;
        }
        setModified(true);
        CREATION_DATE = value;
     }

     public void setLAST_UPDATED_BY(Integer value) {
        if (getLoadState() == 3) {
           return;
        }
        setModified(true);
        LAST_UPDATED_BY = value;
     }

     public void setLAST_UPDATE_DATE(Date value) {
        if (getLoadState() == 3) {
           return;
        }
        setModified(true);
        LAST_UPDATE_DATE = value;
     }

     public void setLAST_UPDATE_LOGIN(Integer value) {
        if (getLoadState() == 3) {
           return;
        }
        setModified(true);
        LAST_UPDATE_LOGIN = value;
     }

    /**
     * Standard Override Method - export
     **/

     public Hashtable export()
     {
       // The superclass table is extended in place, so its entries are kept; a key added below
       // that matched one of its keys would overwrite it.
       Hashtable fieldTable = super.export();
       if ( MYWORK_COLUMN_ID != null )
       {
          fieldTable.put("MYWORK_COLUMN_ID", MYWORK_COLUMN_ID);
       }
       else
       {
          // Hashtable rejects null values with a NullPointerException, so a NullObject marker
          // stands in for a null field. For example, a null MYWORK_COLUMN_ID is exported as
          // MYWORK_COLUMN_ID mapped to a NullObject, and populate turns that back into null.
          fieldTable.put("MYWORK_COLUMN_ID", new NullObject());
       }
       if ( LANGUAGE != null )
       {
          fieldTable.put("LANGUAGE", LANGUAGE);
       }
       else
       {
          fieldTable.put("LANGUAGE", new NullObject());
       }
       if ( SOURCE_LANG != null )
       {
          fieldTable.put("SOURCE_LANG", SOURCE_LANG);
       }
       else
       {
          fieldTable.put("SOURCE_LANG", new NullObject());
       }
       if ( NAME != null )
       {
          fieldTable.put("NAME", NAME);
       }
       else
       {
          fieldTable.put("NAME", new NullObject());
       }
       if ( DESCRIPTION != null )
       {
          fieldTable.put("DESCRIPTION", DESCRIPTION);
       }
       else
       {
          fieldTable.put("DESCRIPTION", new NullObject());
       }
       if ( SECURITY_GROUP_ID != null )
       {
          fieldTable.put("SECURITY_GROUP_ID", SECURITY_GROUP_ID);
       }
       else
       {
          fieldTable.put("SECURITY_GROUP_ID", new NullObject());
       }
       if ( OBJECT_VERSION_NUMBER != null )
       {
          fieldTable.put("OBJECT_VERSION_NUMBER", OBJECT_VERSION_NUMBER);
       }
       else
       {
          fieldTable.put("OBJECT_VERSION_NUMBER", new NullObject());
       }
       if ( CREATED_BY != null )
       {
          fieldTable.put("CREATED_BY", CREATED_BY);
       }
       else
       {
          fieldTable.put("CREATED_BY", new NullObject());
       }
       if ( CREATION_DATE != null )
       {
          fieldTable.put("CREATION_DATE", CREATION_DATE);
       }
       else
       {
          fieldTable.put("CREATION_DATE", new NullObject());
       }
       if ( LAST_UPDATED_BY != null )
       {
          fieldTable.put("LAST_UPDATED_BY", LAST_UPDATED_BY);
       }
       else
       {
          fieldTable.put("LAST_UPDATED_BY", new NullObject());
       }
       if ( LAST_UPDATE_DATE != null )
       {
          fieldTable.put("LAST_UPDATE_DATE", LAST_UPDATE_DATE);
       }
       else
       {
          fieldTable.put("LAST_UPDATE_DATE", new NullObject());
       }
       if ( LAST_UPDATE_LOGIN != null )
       {
          fieldTable.put("LAST_UPDATE_LOGIN", LAST_UPDATE_LOGIN);
       }
       else
       {
          fieldTable.put("LAST_UPDATE_LOGIN", new NullObject());
       }
       // All twelve keys are present whatever the field values, because each null field gets a
       // marker instead of being left out.
       return fieldTable;
     }

    /**
     * Standard Override Method - populate
     **/

     public void populate(Hashtable fieldTable)
     {
       // One variable is reused for every lookup; each block overwrites it before testing it.
       Object entry = null;

       // The superclass reads its own entries first; the fields below are then assigned directly,
       // bypassing the setters, so the load-state check and the modified flag do not apply here.
       super.populate(fieldTable);
       entry = fieldTable.get("MYWORK_COLUMN_ID");
       // An absent key is treated the same as a NullObject, so a table that lacks a column clears
       // that field instead of leaving its old value.
       if ( entry instanceof NullObject ||
            entry == null )
       {
          this.MYWORK_COLUMN_ID =  null;
       }
       else
       {
         // The cast throws ClassCastException if the table holds another type, such as a String
         // under this key. Fields assigned before the failing one keep their new values.
         this.MYWORK_COLUMN_ID = (Integer) entry;
       }

       entry = fieldTable.get("LANGUAGE");
       if ( entry instanceof NullObject ||
            entry == null )
       {
          this.LANGUAGE =  null;
       }
       else
       {
         // LANGUAGE, SOURCE_LANG, NAME and DESCRIPTION are cast to String; a non-String entry
         // fails here and leaves the later fields unchanged.
         this.LANGUAGE = (String) entry;
       }

       entry = fieldTable.get("SOURCE_LANG");
       if ( entry instanceof NullObject ||
            entry == null )
       {
          this.SOURCE_LANG =  null;
       }
       else
       {
         this.SOURCE_LANG = (String) entry;
       }

       entry = fieldTable.get("NAME");
       if ( entry instanceof NullObject ||
            entry == null )
       {
          this.NAME =  null;
       }
       else
       {
         this.NAME = (String) entry;
       }

       entry = fieldTable.get("DESCRIPTION");
       if ( entry instanceof NullObject ||
            entry == null )
       {
          this.DESCRIPTION =  null;
       }
       else
       {
         this.DESCRIPTION = (String) entry;
       }

       entry = fieldTable.get("SECURITY_GROUP_ID");
       if ( entry instanceof NullObject ||
            entry == null )
       {
          this.SECURITY_GROUP_ID =  null;
       }
       else
       {
         this.SECURITY_GROUP_ID = (Integer) entry;
       }

       entry = fieldTable.get("OBJECT_VERSION_NUMBER");
       if ( entry instanceof NullObject ||
            entry == null )
       {
          this.OBJECT_VERSION_NUMBER =  null;
       }
       else
       {
         this.OBJECT_VERSION_NUMBER = (Integer) entry;
       }

       entry = fieldTable.get("CREATED_BY");
       if ( entry instanceof NullObject ||
            entry == null )
       {
          this.CREATED_BY =  null;
       }
       else
       {
         this.CREATED_BY = (Integer) entry;
       }

       entry = fieldTable.get("CREATION_DATE");
       if ( entry instanceof NullObject ||
            entry == null )
       {
          this.CREATION_DATE =  null;
       }
       else
       {
         // CREATION_DATE and LAST_UPDATE_DATE must be java.util.Date instances, or a subclass of
         // it, for the cast to succeed.
         this.CREATION_DATE = (Date) entry;
       }

       entry = fieldTable.get("LAST_UPDATED_BY");
       if ( entry instanceof NullObject ||
            entry == null )
       {
          this.LAST_UPDATED_BY =  null;
       }
       else
       {
         this.LAST_UPDATED_BY = (Integer) entry;
       }

       entry = fieldTable.get("LAST_UPDATE_DATE");
       if ( entry instanceof NullObject ||
            entry == null )
       {
          this.LAST_UPDATE_DATE =  null;
       }
       else
       {
         this.LAST_UPDATE_DATE = (Date) entry;
       }

       entry = fieldTable.get("LAST_UPDATE_LOGIN");
       if ( entry instanceof NullObject ||
            entry == null )
       {
          this.LAST_UPDATE_LOGIN =  null;
       }
       else
       {
         // No type conversion is attempted, so a table built elsewhere must already use Integer,
         // String and Date exactly as export produces them.
         this.LAST_UPDATE_LOGIN = (Integer) entry;
       }

     }

    /**
     * Standard Override Method - clean
     **/

     public void clean()
     {
 
        // The superclass is reset first, then each field is nulled directly rather than through
        // the setters, so this step skips the load-state check and never calls setModified.
        super.clean();
      this.MYWORK_COLUMN_ID =  null;
      this.LANGUAGE =  null;
      this.SOURCE_LANG =  null;
      this.NAME =  null;
      this.DESCRIPTION =  null;
      this.SECURITY_GROUP_ID =  null;
      this.OBJECT_VERSION_NUMBER =  null;
      this.CREATED_BY =  null;
      this.CREATION_DATE =  null;
      this.LAST_UPDATED_BY =  null;
      this.LAST_UPDATE_DATE =  null;
      // After clean every getter returns null, and a following export writes a NullObject for all
      // twelve keys.
      this.LAST_UPDATE_LOGIN =  null;

     } 
  }
