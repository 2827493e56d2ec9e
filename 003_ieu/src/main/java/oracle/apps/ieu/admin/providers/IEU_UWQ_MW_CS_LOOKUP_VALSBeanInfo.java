/*
 * Registers IEU_UWQ_MW_CS_LOOKUP_VALS with the framework: the table name, eleven properties
 * including the two lookup columns, and MYWORK_COLUMN_MAP_ID as the key.
 */
package oracle.apps.ieu.admin.providers;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObjectBeanInfo;

public class IEU_UWQ_MW_CS_LOOKUP_VALSBeanInfo extends FrameworkObjectBeanInfo
{
    public static final String RCS_ID = "$Header: IEU_UWQ_MW_CS_LOOKUP_VALSBeanInfo.java 120.0 2005/06/02 15:44:22 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.providers");


    public IEU_UWQ_MW_CS_LOOKUP_VALSBeanInfo()
    {
	setTableName("IEU_UWQ_MW_CS_LOOKUP_VALS");

	setReadOnly(false);
	setArchivable(false);

	// The property names are the same keys the bean uses in export and populate.
	addProperty("MYWORK_COLUMN_MAP_ID");
	addProperty("APPLICATION_ID");
	addProperty("LOOKUP_TYPE");
	addProperty("LOOKUP_CODE");
	addProperty("SECURITY_GROUP_ID");
	addProperty("OBJECT_VERSION_NUMBER");
	addProperty("CREATED_BY");
	addProperty("CREATION_DATE");
	addProperty("LAST_UPDATED_BY");
	addProperty("LAST_UPDATE_DATE");
	addProperty("LAST_UPDATE_LOGIN");

	// The key is MYWORK_COLUMN_MAP_ID alone; the lookup columns are not part of it.
	addKey("MYWORK_COLUMN_MAP_ID");

	setDeletedColumnFlag(false);

    }

    /**
     * Returns the bean class that this descriptor describes.
     */
    public Class getBeanClass()
    {
	return IEU_UWQ_MW_CS_LOOKUP_VALS.class;
    }

}
