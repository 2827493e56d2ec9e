/*
 * Holds the nine media-type columns of one row as nullable wrapper fields and converts them to and
 * from a Hashtable keyed by column name. Setters store a value and flag the object modified,
 * unless getLoadState() returns 3. populate and clean assign fields directly, skipping both steps.
 * export, populate and clean each call the superclass first and then handle this class's columns.
 * The key strings they use must match the properties registered in IEU_UWQ_MEDIA_ACTIONSBeanInfo.
 */
package oracle.apps.ieu.admin.mediaActions;

import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObject;
import oracle.apps.jtf.aom.base.NullObject;

/**
 * getLoadState, setModified and the base export, populate and clean are all inherited from
 * FrameworkObject.
 */
public class IEU_UWQ_MEDIA_ACTIONS extends FrameworkObject {
    public static final String RCS_ID="$Header: IEU_UWQ_MEDIA_ACTIONS.java 120.0 2005/06/02 15:52:22 buildsvc noship $";
    /**
     * Evaluated once when the class is initialized, so the header is recorded under this package
     * as a side effect of loading the class.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.mediaActions");


    /**
     * Every column is an object type, so null means no value; export and populate map that null to
     * and from a NullObject entry.
     */
    private Integer  MEDIA_ACTION_ID;
    private Integer  CREATED_BY;
    private Date  CREATION_DATE;
    private Integer  LAST_UPDATED_BY;
    private Date  LAST_UPDATE_DATE;
    private Integer  LAST_UPDATE_LOGIN;
    private Integer  APPLICATION_ID;
    private String   CLASSIFICATION;
    private String   OTHER_PARAMS;
    private Integer  RESP_ID;
    private Integer  MEDIA_TYPE_ID;
    private Integer  MACTION_DEF_ID;

    /**
     * Leaves every column null, so until fields are set or populated, export writes a NullObject
     * for each of them.
     */
    public IEU_UWQ_MEDIA_ACTIONS() {

    }

    /**
     * Passes the value to the FrameworkObject constructor; no field declared here is assigned.
     */
    public IEU_UWQ_MEDIA_ACTIONS(Object value) {
        super(value);
    }

    public Integer  getMEDIA_ACTION_ID() {
        return MEDIA_ACTION_ID;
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

    public Integer  getAPPLICATION_ID() {
        return APPLICATION_ID;
    }

    public String   getCLASSIFICATION() {
        return CLASSIFICATION;
    }

    public String   getOTHER_PARAMS() {
        return OTHER_PARAMS;
    }

    public Integer  getRESP_ID() {
        return RESP_ID;
    }

    public Integer  getMEDIA_TYPE_ID() {
        return MEDIA_TYPE_ID;
    }

    public Integer  getMACTION_DEF_ID() {
        return MACTION_DEF_ID;
    }

    /**
     * Every setter below follows this pattern. When getLoadState() returns 3 the call returns at
     * once, leaving both the field and the modified flag unchanged. Otherwise the object is
     * flagged modified before the new value, which may be null, is stored, even when it equals the
     * current one.
     */
    public void setMEDIA_ACTION_ID(Integer  value) {
        if (getLoadState() == 3) return;
        setModified(true);

        MEDIA_ACTION_ID = value;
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

    public void setAPPLICATION_ID(Integer  value) {
        if (getLoadState() == 3) return;
        setModified(true);

        APPLICATION_ID = value;
    }

    public void setCLASSIFICATION(String   value) {
        if (getLoadState() == 3) return;
        setModified(true);

        CLASSIFICATION = value;
    }

    public void setOTHER_PARAMS(String   value) {
        if (getLoadState() == 3) return;
        setModified(true);

        OTHER_PARAMS = value;
    }

    public void setRESP_ID(Integer  value) {
        if (getLoadState() == 3) return;
        setModified(true);

        RESP_ID = value;
    }

    public void setMEDIA_TYPE_ID(Integer  value) {
        if (getLoadState() == 3) return;
        setModified(true);

        MEDIA_TYPE_ID = value;
    }

    public void setMACTION_DEF_ID(Integer  value) {
        if (getLoadState() == 3) return;
        setModified(true);

        MACTION_DEF_ID = value;
    }

    /**
     * Adds to the parent's table rather than a new one, so base entries and these columns come
     * back in one table. Each column is always written: java.util.Hashtable rejects null values
     * with a NullPointerException, so a null field is stored as a fresh NullObject. For example,
     * with CLASSIFICATION null and RESP_ID set to 7, the table gets a NullObject under
     * "CLASSIFICATION" and the Integer 7 under "RESP_ID".
     */
    public Hashtable  export() {
        Hashtable exportTable = super.export();

        if ( MEDIA_ACTION_ID != null) {
            exportTable.put("MEDIA_ACTION_ID", MEDIA_ACTION_ID);
        }
        else {
            exportTable.put("MEDIA_ACTION_ID", new NullObject());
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

        if ( APPLICATION_ID != null) {
            exportTable.put("APPLICATION_ID", APPLICATION_ID);
        }
        else {
            exportTable.put("APPLICATION_ID", new NullObject());
        }

        if ( CLASSIFICATION != null) {
            exportTable.put("CLASSIFICATION", CLASSIFICATION);
        }
        else {
            exportTable.put("CLASSIFICATION", new NullObject());
        }

        if ( OTHER_PARAMS != null) {
            exportTable.put("OTHER_PARAMS", OTHER_PARAMS);
        }
        else {
            exportTable.put("OTHER_PARAMS", new NullObject());
        }

        if ( RESP_ID != null) {
            exportTable.put("RESP_ID", RESP_ID);
        }
        else {
            exportTable.put("RESP_ID", new NullObject());
        }

        if ( MEDIA_TYPE_ID != null) {
            exportTable.put("MEDIA_TYPE_ID", MEDIA_TYPE_ID);
        }
        else {
            exportTable.put("MEDIA_TYPE_ID", new NullObject());
        }

        if ( MACTION_DEF_ID != null) {
            exportTable.put("MACTION_DEF_ID", MACTION_DEF_ID);
        }
        else {
            exportTable.put("MACTION_DEF_ID", new NullObject());
        }


        return exportTable;
    }

    /**
     * Reads the same keys that export writes. A missing key (get returns null) and a NullObject
     * both clear the field, so a table lacking a column nulls that column here. Any other value is
     * cast straight to the field's type, so a value of the wrong class, such as a Long under
     * "MEDIA_ACTION_ID", throws ClassCastException and leaves the later fields unassigned. Fields
     * are assigned directly, so neither the load-state check nor the modified flag applies.
     */
    public void populate(Hashtable  importTable) {
        Object entry = null;
        // The parent restores its own state before any of this class's columns are read.
        super.populate(importTable);

        entry = importTable.get("MEDIA_ACTION_ID");
        if (entry instanceof NullObject || entry == null) {
            MEDIA_ACTION_ID = null;
        }
        else MEDIA_ACTION_ID = (Integer ) entry;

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

        entry = importTable.get("APPLICATION_ID");
        if (entry instanceof NullObject || entry == null) {
            APPLICATION_ID = null;
        }
        else APPLICATION_ID = (Integer ) entry;

        entry = importTable.get("CLASSIFICATION");
        if (entry instanceof NullObject || entry == null) {
            CLASSIFICATION = null;
        }
        else CLASSIFICATION = (String  ) entry;

        entry = importTable.get("OTHER_PARAMS");
        if (entry instanceof NullObject || entry == null) {
            OTHER_PARAMS = null;
        }
        else OTHER_PARAMS = (String  ) entry;

        entry = importTable.get("RESP_ID");
        if (entry instanceof NullObject || entry == null) {
            RESP_ID = null;
        }
        else RESP_ID = (Integer ) entry;

        entry = importTable.get("MEDIA_TYPE_ID");
        if (entry instanceof NullObject || entry == null) {
            MEDIA_TYPE_ID = null;
        }
        else MEDIA_TYPE_ID = (Integer ) entry;

        entry = importTable.get("MACTION_DEF_ID");
        if (entry instanceof NullObject || entry == null) {
            MACTION_DEF_ID = null;
        }
        else MACTION_DEF_ID = (Integer ) entry;

    }

    /**
     * Resets all twelve columns to null after the parent's reset. Because the setters are
     * bypassed, this works whatever getLoadState() returns and does not flag the object modified.
     */
    public void clean() {
        super.clean();

        MEDIA_ACTION_ID = null;

        CREATED_BY = null;

        CREATION_DATE = null;

        LAST_UPDATED_BY = null;

        LAST_UPDATE_DATE = null;

        LAST_UPDATE_LOGIN = null;

        APPLICATION_ID = null;

        CLASSIFICATION = null;

        OTHER_PARAMS = null;

        RESP_ID = null;

        MEDIA_TYPE_ID = null;

        MACTION_DEF_ID = null;

    }

}
