/*
 * Describes IEU_UWQ_MEDIA_TYPES_B to the framework: its table name, nine column properties,
 * MEDIA_TYPE_ID as the key, and false for the read-only, archivable and deleted-column settings.
 */
package oracle.apps.ieu.admin.mediaActions;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObjectBeanInfo;

public class IEU_UWQ_MEDIA_TYPES_BBeanInfo extends FrameworkObjectBeanInfo {
    public static final String RCS_ID="$Header: IEU_UWQ_MEDIA_TYPES_BBeanInfo.java 120.0 2005/06/02 15:49:10 buildsvc noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.mediaActions");
    public IEU_UWQ_MEDIA_TYPES_BBeanInfo() {
        setTableName("IEU_UWQ_MEDIA_TYPES_B");
        setReadOnly(false);
        setArchivable(false);
        // These property names must stay identical to the keys that export and populate use in the
        // bean class.
        addProperty("MEDIA_TYPE_ID");
        addProperty("CREATED_BY");
        addProperty("CREATION_DATE");
        addProperty("LAST_UPDATED_BY");
        addProperty("LAST_UPDATE_DATE");
        addProperty("LAST_UPDATE_LOGIN");
        addProperty("MEDIA_TYPE_UUID");
        addProperty("SECURITY_GROUP_ID");
        addProperty("OBJECT_VERSION_NUMBER");
        // MEDIA_TYPE_ID is the single key column.
        addKey("MEDIA_TYPE_ID");
        setDeletedColumnFlag(false);
    }

    public Class getBeanClass() {
        return IEU_UWQ_MEDIA_TYPES_B.class;
    }
}
