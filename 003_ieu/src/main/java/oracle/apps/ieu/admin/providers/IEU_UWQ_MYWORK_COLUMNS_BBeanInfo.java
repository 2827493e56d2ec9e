/*
 * Describes IEU_UWQ_MYWORK_COLUMNS_B to the framework. The constructor names the table, marks it
 * writable and not archivable, and registers the thirteen property names that match the bean's
 * fields and export keys. It then declares MYWORK_COLUMN_ID as the key, and getBeanClass ties this
 * description to that bean class.
 */
package oracle.apps.ieu.admin.providers;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObjectBeanInfo;

public class IEU_UWQ_MYWORK_COLUMNS_BBeanInfo extends FrameworkObjectBeanInfo
{
    public final static String RCS_ID =
            "$Header: IEU_UWQ_MYWORK_COLUMNS_BBeanInfo.java 120.0 2005/06/02 15:50:30 appldev noship $";

  public final static boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.providers");


    public IEU_UWQ_MYWORK_COLUMNS_BBeanInfo()
    {
        super();

        setTableName("IEU_UWQ_MYWORK_COLUMNS_B");
        setReadOnly(false);
        setArchivable(false);

        addProperty("MYWORK_COLUMN_ID");
        addProperty("ACTUAL_COLUMN_NAME");
        addProperty("COLUMN_DATATYPE");
        addProperty("COLUMN_TYPE_CODE");
        addProperty("INTERNAL_CODE");
        addProperty("POS_IN_VIEW");
        addProperty("SECURITY_GROUP_ID");
        addProperty("OBJECT_VERSION_NUMBER");
        addProperty("CREATED_BY");
        addProperty("CREATION_DATE");
        addProperty("LAST_UPDATED_BY");
        addProperty("LAST_UPDATE_DATE");
        addProperty("LAST_UPDATE_LOGIN");
        // MYWORK_COLUMN_ID is the only key registered, and it uses the same name as the property
        // added above.
        addKey("MYWORK_COLUMN_ID");
        setDeletedColumnFlag(false);
    }

    public Class getBeanClass()
    {
        return IEU_UWQ_MYWORK_COLUMNS_B.class;
    }
}
