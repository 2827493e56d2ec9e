/*
 * Holds one row of nine columns keyed by MACTION_DEF_ID as a FrameworkObject, and moves the values
 * in and out through Hashtable maps. Each setter stores its value and marks the object modified,
 * unless getLoadState() returns 3; then it changes nothing. export() adds every field under its
 * column name to the superclass map, writing a NullObject for null. populate() reads the same keys
 * back and turns a NullObject or a missing key into null. clean() clears all nine fields after the
 * superclass clean.
 */
package oracle.apps.ieu.admin.mediaActions;

import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObject;
import oracle.apps.jtf.aom.base.NullObject;

public class IEU_UWQ_MACTION_DEFS_B extends FrameworkObject {
    public static final String RCS_ID="$Header: IEU_UWQ_MACTION_DEFS_B.java 120.0 2005/06/02 15:41:07 builduser noship $";
    /**
     * Setting this constant runs VersionInfo.recordClassVersion once, when the class is
     * initialised, and registers RCS_ID under the package name. The stored boolean is whatever
     * that call returns.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.ieu.admin.mediaActions");
    
    /**
     * Column values for one row, and any of them may be null. export() and populate() use these
     * exact names as map keys, and they must stay in step with the property names listed in the
     * BeanInfo.
     */
    private Integer MACTION_DEF_ID;
    private Integer CREATED_BY;
    private Date CREATION_DATE;
    private Integer LAST_UPDATED_BY;
    private Date LAST_UPDATE_DATE;
    private Integer LAST_UPDATE_LOGIN;
    private String ACTION_PROC;
    private Integer APPLICATION_ID;
    private String GLOBAL_FORM_PARAMS;

    public IEU_UWQ_MACTION_DEFS_B() {
    }
    /**
     * Passes sc straight to the FrameworkObject constructor. The no-argument constructor leaves
     * that state to the superclass default.
     */
    public IEU_UWQ_MACTION_DEFS_B(Object sc) {
        super(sc);
    }

    public Integer getMACTION_DEF_ID() {
        return MACTION_DEF_ID;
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
    public String getACTION_PROC() {
        return ACTION_PROC;
    }
    public Integer getAPPLICATION_ID() {
        return APPLICATION_ID;
    }
    public String getGLOBAL_FORM_PARAMS() {
        return GLOBAL_FORM_PARAMS;
    }

    /**
     * Every setter follows this pattern. A load state of 3 makes the call a silent no-op, so
     * neither the field nor the modified flag changes. Otherwise the flag is set even when the new
     * value equals the old one, and null is accepted.
     */
    public void setMACTION_DEF_ID(Integer MACTION_DEF_ID) {
        if(getLoadState() == 3)
            return;
           
        this.setModified(true);
        this.MACTION_DEF_ID = MACTION_DEF_ID;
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
    public void setACTION_PROC(String ACTION_PROC) {
        if(getLoadState() == 3)
            return;
           
        this.setModified(true);
        this.ACTION_PROC = ACTION_PROC;
    }
    public void setAPPLICATION_ID(Integer APPLICATION_ID) {
        if(getLoadState() == 3)
            return;
           
        this.setModified(true);
        this.APPLICATION_ID = APPLICATION_ID;
    }
    public void setGLOBAL_FORM_PARAMS(String GLOBAL_FORM_PARAMS) {
        if(getLoadState() == 3)
            return;
           
        this.setModified(true);
        this.GLOBAL_FORM_PARAMS = GLOBAL_FORM_PARAMS;
    }

    /**
     * Starts from the superclass map so its entries are kept, then adds all nine columns.
     * Hashtable throws NullPointerException on a null value, so a null field is written as a new
     * NullObject and the map always holds all nine keys. For example, with ACTION_PROC null and
     * APPLICATION_ID 5, the map gets ACTION_PROC -> NullObject and APPLICATION_ID -> 5.
     */
    public Hashtable export() {
        Hashtable h = super.export();
        if(MACTION_DEF_ID != null)
            h.put("MACTION_DEF_ID", MACTION_DEF_ID);
        else
            h.put("MACTION_DEF_ID", new NullObject());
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
        if(ACTION_PROC != null)
            h.put("ACTION_PROC", ACTION_PROC);
        else
            h.put("ACTION_PROC", new NullObject());
        if(APPLICATION_ID != null)
            h.put("APPLICATION_ID", APPLICATION_ID);
        else
            h.put("APPLICATION_ID", new NullObject());
        if(GLOBAL_FORM_PARAMS != null)
            h.put("GLOBAL_FORM_PARAMS", GLOBAL_FORM_PARAMS);
        else
            h.put("GLOBAL_FORM_PARAMS", new NullObject());

        return h;
    }

    /**
     * Mirrors export(): the superclass reads its part first, then each column is reassigned from
     * h. A NullObject and an absent key both give null, so a partial map clears the fields it
     * leaves out rather than keeping them. A value of the wrong type throws ClassCastException
     * part-way through, and the fields read before it stay changed. Fields are assigned directly,
     * so populate() neither checks the load state nor sets the modified flag.
     */
    public void populate(Hashtable h) {
        Object entry = null;

        super.populate(h);

        entry = h.get("MACTION_DEF_ID");

        if((entry instanceof NullObject) || entry == null)
            MACTION_DEF_ID = null;
        else
            MACTION_DEF_ID = (Integer)entry;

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

        entry = h.get("ACTION_PROC");

        if((entry instanceof NullObject) || entry == null)
            ACTION_PROC = null;
        else
            ACTION_PROC = (String)entry;

        entry = h.get("APPLICATION_ID");

        if((entry instanceof NullObject) || entry == null)
            APPLICATION_ID = null;
        else
            APPLICATION_ID = (Integer)entry;

        entry = h.get("GLOBAL_FORM_PARAMS");

        if((entry instanceof NullObject) || entry == null)
            GLOBAL_FORM_PARAMS = null;
        else
            GLOBAL_FORM_PARAMS = (String)entry;

    }

    /**
     * Resets the superclass state first, then nulls every column. Unlike the setters, it does not
     * check the load state or call setModified.
     */
    public void clean() {
        super.clean();

        MACTION_DEF_ID = null;
        CREATED_BY = null;
        CREATION_DATE = null;
        LAST_UPDATED_BY = null;
        LAST_UPDATE_DATE = null;
        LAST_UPDATE_LOGIN = null;
        ACTION_PROC = null;
        APPLICATION_ID = null;
        GLOBAL_FORM_PARAMS = null;
    }
}
