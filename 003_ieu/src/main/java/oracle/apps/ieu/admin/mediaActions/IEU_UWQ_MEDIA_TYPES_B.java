/*
 * Holds the nine columns of one media-type row in nullable fields and converts them to and from a
 * Hashtable keyed by column name, using the same scheme as IEU_UWQ_MEDIA_ACTIONS. A setter changes
 * its field and flags the object modified, except when getLoadState() returns 3, when it does
 * nothing. populate and clean write the fields directly. export, populate and clean each run the
 * superclass step before touching these columns. Both this class and IEU_UWQ_MEDIA_ACTIONS declare
 * a MEDIA_TYPE_ID column.
 */
package oracle.apps.ieu.admin.mediaActions;

import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObject;
import oracle.apps.jtf.aom.base.NullObject;

public class IEU_UWQ_MEDIA_TYPES_B extends FrameworkObject {
    public static final String RCS_ID="$Header: IEU_UWQ_MEDIA_TYPES_B.java 120.0 2005/06/02 15:52:22 buildsvc noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.mediaActions");


    /**
     * Null in any of these fields means no value and is exported as a NullObject rather than being
     * left out.
     */
    private Integer  MEDIA_TYPE_ID;
    private Integer  CREATED_BY;
    private Date  CREATION_DATE;
    private Integer  LAST_UPDATED_BY;
    private Date  LAST_UPDATE_DATE;
    private Integer  LAST_UPDATE_LOGIN;
    private String   MEDIA_TYPE_UUID;
    private Integer  SECURITY_GROUP_ID;
    /**
     * Nothing in this class increments this value; it changes only through its setter, populate or
     * clean.
     */
    private Integer  OBJECT_VERSION_NUMBER;

    /**
     * All nine fields start null.
     */
    public IEU_UWQ_MEDIA_TYPES_B() {

    }

    /**
     * Only the FrameworkObject constructor receives the value; this class sets no field here.
     */
    public IEU_UWQ_MEDIA_TYPES_B(Object value) {
        super(value);
    }

    public Integer  getMEDIA_TYPE_ID() {
        return MEDIA_TYPE_ID;
    }

    public Integer  getCREATED_BY() {
        return CREATED_BY;
    }

    public Date  getCREATION_DATE() {
        return CREATION_DATE;
    }

    public Integer  getLAST_UPDATED_BY() {
        return LAST_UPDATED_BY;
    }

    public Date  getLAST_UPDATE_DATE() {
        return LAST_UPDATE_DATE;
    }

    public Integer  getLAST_UPDATE_LOGIN() {
        return LAST_UPDATE_LOGIN;
    }

    public String   getMEDIA_TYPE_UUID() {
        return MEDIA_TYPE_UUID;
    }

    public Integer  getSECURITY_GROUP_ID() {
        return SECURITY_GROUP_ID;
    }

    public Integer  getOBJECT_VERSION_NUMBER() {
        return OBJECT_VERSION_NUMBER;
    }

    /**
     * Shared setter rule: while getLoadState() returns 3 the value is dropped and the object is
     * not flagged. Otherwise setModified(true) runs first and the value, null included, is then
     * assigned without comparison to the old one.
     */
    public void setMEDIA_TYPE_ID(Integer  value) {
        if (getLoadState() == 3) return;
        setModified(true);

        MEDIA_TYPE_ID = value;
    }

    public void setCREATED_BY(Integer  value) {
        if (getLoadState() == 3) return;
        setModified(true);

        CREATED_BY = value;
    }

    public void setCREATION_DATE(Date  value) {
        if (getLoadState() == 3) return;
        setModified(true);

        CREATION_DATE = value;
    }

    public void setLAST_UPDATED_BY(Integer  value) {
        if (getLoadState() == 3) return;
        setModified(true);

        LAST_UPDATED_BY = value;
    }

    public void setLAST_UPDATE_DATE(Date  value) {
        if (getLoadState() == 3) return;
        setModified(true);

        LAST_UPDATE_DATE = value;
    }

    public void setLAST_UPDATE_LOGIN(Integer  value) {
        if (getLoadState() == 3) return;
        setModified(true);

        LAST_UPDATE_LOGIN = value;
    }

    public void setMEDIA_TYPE_UUID(String   value) {
        if (getLoadState() == 3) return;
        setModified(true);

        MEDIA_TYPE_UUID = value;
    }

    public void setSECURITY_GROUP_ID(Integer  value) {
        if (getLoadState() == 3) return;
        setModified(true);

        SECURITY_GROUP_ID = value;
    }

    public void setOBJECT_VERSION_NUMBER(Integer  value) {
        if (getLoadState() == 3) return;
        setModified(true);

        OBJECT_VERSION_NUMBER = value;
    }

    /**
     * Starts from the parent's export so that the returned table holds both the base entries and
     * these nine columns. Hashtable cannot hold a null value, so each null field becomes a new
     * NullObject and every key is present. For example, with MEDIA_TYPE_UUID null and
     * OBJECT_VERSION_NUMBER set to 2, the table holds a NullObject under "MEDIA_TYPE_UUID" and the
     * Integer 2 under "OBJECT_VERSION_NUMBER".
     */
    public Hashtable  export() {
        Hashtable exportTable = super.export();

        if ( MEDIA_TYPE_ID != null) {
            exportTable.put("MEDIA_TYPE_ID", MEDIA_TYPE_ID);
        }
        else {
            exportTable.put("MEDIA_TYPE_ID", new NullObject());
        }

        if ( CREATED_BY != null) {
            exportTable.put("CREATED_BY", CREATED_BY);
        }
        else {
            exportTable.put("CREATED_BY", new NullObject());
        }

        if ( CREATION_DATE != null) {
            exportTable.put("CREATION_DATE", CREATION_DATE);
        }
        else {
            exportTable.put("CREATION_DATE", new NullObject());
        }

        if ( LAST_UPDATED_BY != null) {
            exportTable.put("LAST_UPDATED_BY", LAST_UPDATED_BY);
        }
        else {
            exportTable.put("LAST_UPDATED_BY", new NullObject());
        }

        if ( LAST_UPDATE_DATE != null) {
            exportTable.put("LAST_UPDATE_DATE", LAST_UPDATE_DATE);
        }
        else {
            exportTable.put("LAST_UPDATE_DATE", new NullObject());
        }

        if ( LAST_UPDATE_LOGIN != null) {
            exportTable.put("LAST_UPDATE_LOGIN", LAST_UPDATE_LOGIN);
        }
        else {
            exportTable.put("LAST_UPDATE_LOGIN", new NullObject());
        }

        if ( MEDIA_TYPE_UUID != null) {
            exportTable.put("MEDIA_TYPE_UUID", MEDIA_TYPE_UUID);
        }
        else {
            exportTable.put("MEDIA_TYPE_UUID", new NullObject());
        }

        if ( SECURITY_GROUP_ID != null) {
            exportTable.put("SECURITY_GROUP_ID", SECURITY_GROUP_ID);
        }
        else {
            exportTable.put("SECURITY_GROUP_ID", new NullObject());
        }

        if ( OBJECT_VERSION_NUMBER != null) {
            exportTable.put("OBJECT_VERSION_NUMBER", OBJECT_VERSION_NUMBER);
        }
        else {
            exportTable.put("OBJECT_VERSION_NUMBER", new NullObject());
        }


        return exportTable;
    }

    /**
     * Inverse of export, using the same key strings. An absent key and a NullObject both set the
     * field to null, so a partial table clears the columns it does not carry. Present values are
     * cast without checks, so a String under "SECURITY_GROUP_ID" throws ClassCastException and
     * stops before the remaining columns are read. Assignment is direct, so the load state is not
     * consulted and the modified flag is not set.
     */
    public void populate(Hashtable  importTable) {
        Object entry = null;
        // The parent's fields are restored from the same table before any of this class's keys are
        // read.
        super.populate(importTable);

        entry = importTable.get("MEDIA_TYPE_ID");
        if (entry instanceof NullObject || entry == null) {
            MEDIA_TYPE_ID = null;
        }
        else MEDIA_TYPE_ID = (Integer ) entry;

        entry = importTable.get("CREATED_BY");
        if (entry instanceof NullObject || entry == null) {
            CREATED_BY = null;
        }
        else CREATED_BY = (Integer ) entry;

        entry = importTable.get("CREATION_DATE");
        if (entry instanceof NullObject || entry == null) {
            CREATION_DATE = null;
        }
        else CREATION_DATE = (Date ) entry;

        entry = importTable.get("LAST_UPDATED_BY");
        if (entry instanceof NullObject || entry == null) {
            LAST_UPDATED_BY = null;
        }
        else LAST_UPDATED_BY = (Integer ) entry;

        entry = importTable.get("LAST_UPDATE_DATE");
        if (entry instanceof NullObject || entry == null) {
            LAST_UPDATE_DATE = null;
        }
        else LAST_UPDATE_DATE = (Date ) entry;

        entry = importTable.get("LAST_UPDATE_LOGIN");
        if (entry instanceof NullObject || entry == null) {
            LAST_UPDATE_LOGIN = null;
        }
        else LAST_UPDATE_LOGIN = (Integer ) entry;

        entry = importTable.get("MEDIA_TYPE_UUID");
        if (entry instanceof NullObject || entry == null) {
            MEDIA_TYPE_UUID = null;
        }
        else MEDIA_TYPE_UUID = (String  ) entry;

        entry = importTable.get("SECURITY_GROUP_ID");
        if (entry instanceof NullObject || entry == null) {
            SECURITY_GROUP_ID = null;
        }
        else SECURITY_GROUP_ID = (Integer ) entry;

        entry = importTable.get("OBJECT_VERSION_NUMBER");
        if (entry instanceof NullObject || entry == null) {
            OBJECT_VERSION_NUMBER = null;
        }
        else OBJECT_VERSION_NUMBER = (Integer ) entry;

    }

    /**
     * Nulls every column once the parent has reset its own state, bypassing the setters and so
     * their load-state check and modified flag.
     */
    public void clean() {
        super.clean();

        MEDIA_TYPE_ID = null;

        CREATED_BY = null;

        CREATION_DATE = null;

        LAST_UPDATED_BY = null;

        LAST_UPDATE_DATE = null;

        LAST_UPDATE_LOGIN = null;

        MEDIA_TYPE_UUID = null;

        SECURITY_GROUP_ID = null;

        OBJECT_VERSION_NUMBER = null;

    }

}
