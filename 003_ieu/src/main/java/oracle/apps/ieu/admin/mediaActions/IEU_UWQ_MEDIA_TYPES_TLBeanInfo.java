/*
 * Describes IEU_UWQ_MEDIA_TYPES_TL to the framework: it names the table, marks it writable and not
 * archivable, lists the twelve properties and declares a two-column key. getBeanClass links this
 * description to the bean class.
 */
package oracle.apps.ieu.admin.mediaActions;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObjectBeanInfo;

public class IEU_UWQ_MEDIA_TYPES_TLBeanInfo extends FrameworkObjectBeanInfo {
  public static final String RCS_ID = "$Header: IEU_UWQ_MEDIA_TYPES_TLBeanInfo.java 120.0 2005/06/02 15:48:16 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.mediaActions");

  public IEU_UWQ_MEDIA_TYPES_TLBeanInfo() {
    setTableName("IEU_UWQ_MEDIA_TYPES_TL");
    setReadOnly(false);
    setArchivable(false);
    // The property names are spelled exactly as the Hashtable keys that export and populate use,
    // in the same order.
    addProperty("MEDIA_TYPE_ID");
    addProperty("LANGUAGE");
    addProperty("CREATED_BY");
    addProperty("CREATION_DATE");
    addProperty("LAST_UPDATED_BY");
    addProperty("LAST_UPDATE_DATE");
    addProperty("LAST_UPDATE_LOGIN");
    addProperty("MEDIA_TYPE_NAME");
    addProperty("SOURCE_LANG");
    addProperty("MEDIA_TYPE_DESCRIPTION");
    addProperty("SECURITY_GROUP_ID");
    addProperty("OBJECT_VERSION_NUMBER");
    // MEDIA_TYPE_ID and LANGUAGE are declared as the key.
    addKey("MEDIA_TYPE_ID");
    addKey("LANGUAGE");
    // Passing false means no deleted-flag column is declared for this table.
    setDeletedColumnFlag(false);
  }

  public Class getBeanClass() {
    return IEU_UWQ_MEDIA_TYPES_TL.class;
  }

}
