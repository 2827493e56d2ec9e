/*
 * Describes the bean to the framework. The constructor names the table IEU_UWQ_MACTION_DEFS_B and
 * marks it writable and not archivable. It registers the nine properties under the same names the
 * bean's export() and populate() use, and makes MACTION_DEF_ID the only key. getBeanClass() ties
 * this description to IEU_UWQ_MACTION_DEFS_B.
 */
package oracle.apps.ieu.admin.mediaActions;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObjectBeanInfo;

public class IEU_UWQ_MACTION_DEFS_BBeanInfo
    extends FrameworkObjectBeanInfo {
    public static final String RCS_ID="$Header: IEU_UWQ_MACTION_DEFS_BBeanInfo.java 120.0 2005/06/02 15:51:38 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.ieu.admin.mediaActions");
    

    public IEU_UWQ_MACTION_DEFS_BBeanInfo() {
        setTableName("IEU_UWQ_MACTION_DEFS_B");
        setReadOnly(false);
        setArchivable(false);
        addProperty("MACTION_DEF_ID");
        addProperty("CREATED_BY");
        addProperty("CREATION_DATE");
        addProperty("LAST_UPDATED_BY");
        addProperty("LAST_UPDATE_DATE");
        addProperty("LAST_UPDATE_LOGIN");
        addProperty("ACTION_PROC");
        addProperty("APPLICATION_ID");
        addProperty("GLOBAL_FORM_PARAMS");
        addKey("MACTION_DEF_ID");
        setDeletedColumnFlag(false);
    }

    public Class getBeanClass() {
        return IEU_UWQ_MACTION_DEFS_B.class;
    }
}
