package oracle.apps.ieu.admin.mediaActions;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObjectBeanInfo;

public class IEU_UWQ_MACTION_DEFS_TLBeanInfo
    extends FrameworkObjectBeanInfo {
    public static final String RCS_ID="$Header: IEU_UWQ_MACTION_DEFS_TLBeanInfo.java 120.0 2005/06/02 15:52:41 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.ieu.admin.mediaActions");
    

    /**
     * Binds the bean to table IEU_UWQ_MACTION_DEFS_TL. Property names must match the export and
     * populate keys. addKey is called for MACTION_DEF_ID and for LANGUAGE, which together
     * identify a row.
     */
    public IEU_UWQ_MACTION_DEFS_TLBeanInfo() {
        setTableName("IEU_UWQ_MACTION_DEFS_TL");
        setReadOnly(false);
        setArchivable(false);
        addProperty("MACTION_DEF_ID");
        addProperty("LANGUAGE");
        addProperty("CREATED_BY");
        addProperty("CREATION_DATE");
        addProperty("LAST_UPDATED_BY");
        addProperty("LAST_UPDATE_DATE");
        addProperty("LAST_UPDATE_LOGIN");
        addProperty("ACTION_USER_LABEL");
        addProperty("SOURCE_LANG");
        addProperty("ACTION_DESCRIPTION");
        addKey("MACTION_DEF_ID");
        addKey("LANGUAGE");
        setDeletedColumnFlag(false);
    }

    public Class getBeanClass() {
        return IEU_UWQ_MACTION_DEFS_TL.class;
    }
}
