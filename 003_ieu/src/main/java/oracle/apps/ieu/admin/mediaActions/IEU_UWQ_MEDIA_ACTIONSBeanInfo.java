/*
 * Describes IEU_UWQ_MEDIA_ACTIONS to the framework: its table name, twelve column properties,
 * MEDIA_ACTION_ID as the key, and false for the read-only, archivable and deleted-column settings.
 */
package oracle.apps.ieu.admin.mediaActions;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObjectBeanInfo;

public class IEU_UWQ_MEDIA_ACTIONSBeanInfo extends FrameworkObjectBeanInfo {
    public static final String RCS_ID="$Header: IEU_UWQ_MEDIA_ACTIONSBeanInfo.java 120.0 2005/06/02 15:41:25 buildsvc noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.mediaActions");
    public IEU_UWQ_MEDIA_ACTIONSBeanInfo() {
        setTableName("IEU_UWQ_MEDIA_ACTIONS");
        setReadOnly(false);
        setArchivable(false);
        // Each property string must match, letter for letter, the Hashtable key that the bean's
        // export and populate use for that column.
        addProperty("MEDIA_ACTION_ID");
        addProperty("CREATED_BY");
        addProperty("CREATION_DATE");
        addProperty("LAST_UPDATED_BY");
        addProperty("LAST_UPDATE_DATE");
        addProperty("LAST_UPDATE_LOGIN");
        addProperty("APPLICATION_ID");
        addProperty("CLASSIFICATION");
        addProperty("OTHER_PARAMS");
        addProperty("RESP_ID");
        addProperty("MEDIA_TYPE_ID");
        addProperty("MACTION_DEF_ID");
        // MEDIA_ACTION_ID is the only key column registered.
        addKey("MEDIA_ACTION_ID");
        setDeletedColumnFlag(false);
    }

    public Class getBeanClass() {
        return IEU_UWQ_MEDIA_ACTIONS.class;
    }
}
