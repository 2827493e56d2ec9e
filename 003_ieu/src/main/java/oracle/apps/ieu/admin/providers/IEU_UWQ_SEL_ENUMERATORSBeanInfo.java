/*
 * Describes the IEU_UWQ_SEL_ENUMERATORS table to the framework with twenty-six columns keyed by
 * SEL_ENUM_ID, and getBeanClass binds that description to IEU_UWQ_SEL_ENUMERATORS.
 */
package oracle.apps.ieu.admin.providers;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObjectBeanInfo;

public class IEU_UWQ_SEL_ENUMERATORSBeanInfo extends FrameworkObjectBeanInfo
{
  public static final String RCS_ID = "$Header: IEU_UWQ_SEL_ENUMERATORSBeanInfo.java 120.0 2005/06/02 16:02:22 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.providers");


  public IEU_UWQ_SEL_ENUMERATORSBeanInfo()
  {
    setTableName("IEU_UWQ_SEL_ENUMERATORS");
    setReadOnly(false);
    setArchivable(false);
    // SEL_ENUM_ID is also the target column of the SEL_ENUM_ID association declared in
    // IEU_UWQ_MYWORK_COLUMN_MAPSBeanInfo, so renaming it here needs the same change there.
    addProperty("SEL_ENUM_ID");
    addProperty("CREATED_BY");
    addProperty("CREATION_DATE");
    addProperty("LAST_UPDATED_BY");
    addProperty("LAST_UPDATE_DATE");
    addProperty("LAST_UPDATE_LOGIN");
    addProperty("ENUM_PROC");
    addProperty("ENUM_TYPE_UUID");
    addProperty("REFRESH_PROC");
    addProperty("WORK_Q_LABEL_LU_TYPE");
    addProperty("WORK_Q_LABEL_LU_CODE");
    addProperty("WORK_Q_ENABLE_PROFILE_OPTION");
    addProperty("WORK_Q_ORDER_PROFILE_OPTION");
    addProperty("WORK_Q_ORDER_SYSTEM_DEFAULT");
    addProperty("WORK_Q_VIEW_FOR_PRIMARY_NODE");
    addProperty("WORK_Q_VIEW_EXTRA_WHERE");
    addProperty("MEDIA_TYPE_ID");
    addProperty("NOT_VALID_FLAG");
    addProperty("APPLICATION_ID");
    addProperty("DEFAULT_RES_CAT_ID");
    addProperty("RES_CAT_PROFILE_OPT");
    addProperty("NOT_FOR_MYWORK_FLAG");
    addProperty("ACTION_PROC");
    addProperty("ACTION_PROC_TYPE_CODE");
    addProperty("ACTION_OBJECT_CODE");
    addProperty("WORK_Q_REGISTER_TYPE");
    // Only one key column is registered, and unlike the column-map description no associations are
    // declared, so this description links to no other class.
    addKey("SEL_ENUM_ID");
    setDeletedColumnFlag(false); 
  }

  public Class getBeanClass()
  {
   return IEU_UWQ_SEL_ENUMERATORS.class;
  }

}
