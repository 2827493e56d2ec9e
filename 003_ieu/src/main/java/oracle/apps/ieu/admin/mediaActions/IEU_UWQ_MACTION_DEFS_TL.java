/*
 * Holds one row of ten columns as a FrameworkObject. It carries MACTION_DEF_ID like the base-table
 * bean, plus LANGUAGE, SOURCE_LANG, a user label and a description. Values move through Hashtable
 * maps: export() writes every column under its name, with a NullObject for null, and populate()
 * reads them back, mapping a NullObject or a missing key to null. Each setter stores its value and
 * marks the object modified, unless getLoadState() returns 3. clean() clears all ten fields after
 * the superclass clean.
 */
package oracle.apps.ieu.admin.mediaActions;

import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObject;
import oracle.apps.jtf.aom.base.NullObject;

public class IEU_UWQ_MACTION_DEFS_TL extends FrameworkObject {
    public static final String RCS_ID="$Header: IEU_UWQ_MACTION_DEFS_TL.java 120.0 2005/06/02 15:59:03 builduser noship $";
    /**
     * Initialising this constant calls VersionInfo.recordClassVersion once, at class load, with
     * RCS_ID and the package name. The flag holds that call's result.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.ieu.admin.mediaActions");
    
    /**
     * The TL BeanInfo names MACTION_DEF_ID and LANGUAGE as the key columns. Field names double as
     * map keys in export() and populate(), so renaming one means changing both methods and the
     * BeanInfo property list together.
     */
    private Integer MACTION_DEF_ID;
    private String LANGUAGE;
    private Integer CREATED_BY;
    private Date CREATION_DATE;
    private Integer LAST_UPDATED_BY;
    private Date LAST_UPDATE_DATE;
    private Integer LAST_UPDATE_LOGIN;
    private String ACTION_USER_LABEL;
    private String SOURCE_LANG;
    private String ACTION_DESCRIPTION;

    public IEU_UWQ_MACTION_DEFS_TL() {
    }

    /**
     * Hands sc to the FrameworkObject constructor unchanged.
     */
    public IEU_UWQ_MACTION_DEFS_TL(Object sc) {
        super(sc);
    }

    public Integer getMACTION_DEF_ID() {
        return MACTION_DEF_ID;
    }
    public String getLANGUAGE() {
        return LANGUAGE;
    }
    public Integer getCREATED_BY() {
        return CREATED_BY;
    }
    public Date getCREATION_DATE() {
        return CREATION_DATE;
    }
    public Integer getLAST_UPDATED_BY() {
        return LAST_UPDATED_BY;
    }
    public Date getLAST_UPDATE_DATE() {
        return LAST_UPDATE_DATE;
    }
    public Integer getLAST_UPDATE_LOGIN() {
        return LAST_UPDATE_LOGIN;
    }
    public String getACTION_USER_LABEL() {
        return ACTION_USER_LABEL;
    }
    public String getSOURCE_LANG() {
        return SOURCE_LANG;
    }
    public String getACTION_DESCRIPTION() {
        return ACTION_DESCRIPTION;
    }

    /**
     * Each setter follows this pattern. When getLoadState() returns 3 the call returns at once, so
     * the field and the modified flag stay as they were. Otherwise setModified(true) runs even
     * when the value is unchanged, and null is stored as given.
     */
    public void setMACTION_DEF_ID(Integer MACTION_DEF_ID) {
        if(getLoadState() == 3)
            return;
           
        this.setModified(true);
        this.MACTION_DEF_ID = MACTION_DEF_ID;
    }
    /**
     * LANGUAGE is one of the two key columns. Its setter follows the same rule as the others, with
     * no separate check for key columns.
     */
    public void setLANGUAGE(String LANGUAGE) {
        if(getLoadState() == 3)
            return;
           
        this.setModified(true);
        this.LANGUAGE = LANGUAGE;
    }
    public void setCREATED_BY(Integer CREATED_BY) {
        if(getLoadState() == 3)
            return;
           
        this.setModified(true);
        this.CREATED_BY = CREATED_BY;
    }
    public void setCREATION_DATE(Date CREATION_DATE) {
        if(getLoadState() == 3)
            return;
           
        this.setModified(true);
        this.CREATION_DATE = CREATION_DATE;
    }
    public void setLAST_UPDATED_BY(Integer LAST_UPDATED_BY) {
        if(getLoadState() == 3)
            return;
           
        this.setModified(true);
        this.LAST_UPDATED_BY = LAST_UPDATED_BY;
    }
    public void setLAST_UPDATE_DATE(Date LAST_UPDATE_DATE) {
        if(getLoadState() == 3)
            return;
           
        this.setModified(true);
        this.LAST_UPDATE_DATE = LAST_UPDATE_DATE;
    }
    public void setLAST_UPDATE_LOGIN(Integer LAST_UPDATE_LOGIN) {
        if(getLoadState() == 3)
            return;
           
        this.setModified(true);
        this.LAST_UPDATE_LOGIN = LAST_UPDATE_LOGIN;
    }
    public void setACTION_USER_LABEL(String ACTION_USER_LABEL) {
        if(getLoadState() == 3)
            return;
           
        this.setModified(true);
        this.ACTION_USER_LABEL = ACTION_USER_LABEL;
    }
    public void setSOURCE_LANG(String SOURCE_LANG) {
        if(getLoadState() == 3)
            return;
           
        this.setModified(true);
        this.SOURCE_LANG = SOURCE_LANG;
    }
    public void setACTION_DESCRIPTION(String ACTION_DESCRIPTION) {
        if(getLoadState() == 3)
            return;
           
        this.setModified(true);
        this.ACTION_DESCRIPTION = ACTION_DESCRIPTION;
    }

    /**
     * Builds on the map returned by super.export(), then puts all ten columns into it. A Hashtable
     * cannot hold a null value, so a null field becomes a new NullObject and every key is present.
     * For example, with LANGUAGE "US" and ACTION_DESCRIPTION null, the map gets LANGUAGE -> "US"
     * and ACTION_DESCRIPTION -> NullObject.
     */
    public Hashtable export() {
        Hashtable h = super.export();
        if(MACTION_DEF_ID != null)
            h.put("MACTION_DEF_ID", MACTION_DEF_ID);
        else
            h.put("MACTION_DEF_ID", new NullObject());
        if(LANGUAGE != null)
            h.put("LANGUAGE", LANGUAGE);
        else
            h.put("LANGUAGE", new NullObject());
        if(CREATED_BY != null)
            h.put("CREATED_BY", CREATED_BY);
        else
            h.put("CREATED_BY", new NullObject());
        if(CREATION_DATE != null)
            h.put("CREATION_DATE", CREATION_DATE);
        else
            h.put("CREATION_DATE", new NullObject());
        if(LAST_UPDATED_BY != null)
            h.put("LAST_UPDATED_BY", LAST_UPDATED_BY);
        else
            h.put("LAST_UPDATED_BY", new NullObject());
        if(LAST_UPDATE_DATE != null)
            h.put("LAST_UPDATE_DATE", LAST_UPDATE_DATE);
        else
            h.put("LAST_UPDATE_DATE", new NullObject());
        if(LAST_UPDATE_LOGIN != null)
            h.put("LAST_UPDATE_LOGIN", LAST_UPDATE_LOGIN);
        else
            h.put("LAST_UPDATE_LOGIN", new NullObject());
        if(ACTION_USER_LABEL != null)
            h.put("ACTION_USER_LABEL", ACTION_USER_LABEL);
        else
            h.put("ACTION_USER_LABEL", new NullObject());
        if(SOURCE_LANG != null)
            h.put("SOURCE_LANG", SOURCE_LANG);
        else
            h.put("SOURCE_LANG", new NullObject());
        if(ACTION_DESCRIPTION != null)
            h.put("ACTION_DESCRIPTION", ACTION_DESCRIPTION);
        else
            h.put("ACTION_DESCRIPTION", new NullObject());

        return h;
    }

    /**
     * Reverses export(): the superclass state is read first, then each column is taken from h in
     * turn. A NullObject and a missing key both yield null, so keys left out of h clear those
     * fields. A value of the wrong type throws ClassCastException, and the columns read before it
     * stay changed. Assignment bypasses the setters, so the load-state check and the modified flag
     * are not involved.
     */
    public void populate(Hashtable h) {
        Object entry = null;

        super.populate(h);

        entry = h.get("MACTION_DEF_ID");

        if((entry instanceof NullObject) || entry == null)
            MACTION_DEF_ID = null;
        else
            MACTION_DEF_ID = (Integer)entry;

        entry = h.get("LANGUAGE");

        if((entry instanceof NullObject) || entry == null)
            LANGUAGE = null;
        else
            LANGUAGE = (String)entry;

        entry = h.get("CREATED_BY");

        if((entry instanceof NullObject) || entry == null)
            CREATED_BY = null;
        else
            CREATED_BY = (Integer)entry;

        entry = h.get("CREATION_DATE");

        if((entry instanceof NullObject) || entry == null)
            CREATION_DATE = null;
        else
            CREATION_DATE = (Date)entry;

        entry = h.get("LAST_UPDATED_BY");

        if((entry instanceof NullObject) || entry == null)
            LAST_UPDATED_BY = null;
        else
            LAST_UPDATED_BY = (Integer)entry;

        entry = h.get("LAST_UPDATE_DATE");

        if((entry instanceof NullObject) || entry == null)
            LAST_UPDATE_DATE = null;
        else
            LAST_UPDATE_DATE = (Date)entry;

        entry = h.get("LAST_UPDATE_LOGIN");

        if((entry instanceof NullObject) || entry == null)
            LAST_UPDATE_LOGIN = null;
        else
            LAST_UPDATE_LOGIN = (Integer)entry;

        entry = h.get("ACTION_USER_LABEL");

        if((entry instanceof NullObject) || entry == null)
            ACTION_USER_LABEL = null;
        else
            ACTION_USER_LABEL = (String)entry;

        entry = h.get("SOURCE_LANG");

        if((entry instanceof NullObject) || entry == null)
            SOURCE_LANG = null;
        else
            SOURCE_LANG = (String)entry;

        entry = h.get("ACTION_DESCRIPTION");

        if((entry instanceof NullObject) || entry == null)
            ACTION_DESCRIPTION = null;
        else
            ACTION_DESCRIPTION = (String)entry;

    }

    /**
     * Calls super.clean() first, then nulls all ten columns directly, without touching the
     * modified flag or checking the load state.
     */
    public void clean() {
        super.clean();

        MACTION_DEF_ID = null;
        LANGUAGE = null;
        CREATED_BY = null;
        CREATION_DATE = null;
        LAST_UPDATED_BY = null;
        LAST_UPDATE_DATE = null;
        LAST_UPDATE_LOGIN = null;
        ACTION_USER_LABEL = null;
        SOURCE_LANG = null;
        ACTION_DESCRIPTION = null;
    }
}
