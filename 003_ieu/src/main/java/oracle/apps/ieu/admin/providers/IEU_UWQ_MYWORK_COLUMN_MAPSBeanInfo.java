/*
 * Describes IEU_UWQ_MYWORK_COLUMN_MAPS to the framework: the constructor registers the table name,
 * its thirteen columns, MYWORK_COLUMN_MAP_ID as key and three associations linking columns to
 * other classes, and getBeanClass ties this description to the bean class.
 */
package oracle.apps.ieu.admin.providers;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObjectBeanInfo;

public class IEU_UWQ_MYWORK_COLUMN_MAPSBeanInfo extends FrameworkObjectBeanInfo
{
  public static final String RCS_ID = "$Header: IEU_UWQ_MYWORK_COLUMN_MAPSBeanInfo.java 120.0 2005/06/02 15:56:32 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.providers");


  public IEU_UWQ_MYWORK_COLUMN_MAPSBeanInfo()
  {
    setTableName("IEU_UWQ_MYWORK_COLUMN_MAPS");
    setReadOnly(false);
    setArchivable(false);
    // Property names must match the keys the bean's export and populate use, since both sides
    // refer to columns by the same strings.
    addProperty("MYWORK_COLUMN_MAP_ID");
    addProperty("SEL_ENUM_ID");
    addProperty("MYWORK_COLUMN_ID");
    addProperty("APPLICATION_ID");
    addProperty("COLSPEC_TYPE_CODE");
    addProperty("NOT_VALID_FLAG");
    addProperty("SECURITY_GROUP_ID");
    addProperty("OBJECT_VERSION_NUMBER");
    addProperty("CREATED_BY");
    addProperty("CREATION_DATE");
    addProperty("LAST_UPDATED_BY");
    addProperty("LAST_UPDATE_DATE");
    addProperty("LAST_UPDATE_LOGIN");
    addKey("MYWORK_COLUMN_MAP_ID");
    // Each association pairs a column here with the same-named column of the given class;
    // SEL_ENUM_ID points at the class described by IEU_UWQ_SEL_ENUMERATORSBeanInfo.
    addAssociation("SEL_ENUM_ID", IEU_UWQ_SEL_ENUMERATORS.class, "SEL_ENUM_ID");
    addAssociation("MYWORK_COLUMN_ID", IEU_UWQ_MYWORK_COLUMNS_B.class, "MYWORK_COLUMN_ID");
    addAssociation("COLSPEC_TYPE_CODE", IEU_UWQ_MW_COLSPEC_TYPES_B.class, "COLSPEC_TYPE_CODE");
    setDeletedColumnFlag(false); 
  }

  public Class getBeanClass()
  {
   return IEU_UWQ_MYWORK_COLUMN_MAPS.class;
  }

}
