/*
 * Describes IEU_UWQ_MYWORK_COLUMNS_TL to the framework: its table name, that it is writable and
 * not archivable, its twelve property names and its two-column key. getBeanClass ties this
 * metadata to the row class.
 */
package oracle.apps.ieu.admin.providers;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObjectBeanInfo;

public class IEU_UWQ_MYWORK_COLUMNS_TLBeanInfo extends FrameworkObjectBeanInfo  {

   public static final String RCS_ID="$Header: IEU_UWQ_MYWORK_COLUMNS_TLBeanInfo.java 120.0 2005/06/02 15:53:31 appldev noship $";
   public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.providers" );

     public IEU_UWQ_MYWORK_COLUMNS_TLBeanInfo() {
        super();
        setTableName("IEU_UWQ_MYWORK_COLUMNS_TL");
        setReadOnly(false);
        setArchivable(false);

      // These names must match the Hashtable keys used by export and populate and the getter and
      // setter suffixes in the row class.
      addProperty("MYWORK_COLUMN_ID");
      addProperty("LANGUAGE");
      addProperty("SOURCE_LANG");
      addProperty("NAME");
      addProperty("DESCRIPTION");
      addProperty("SECURITY_GROUP_ID");
      addProperty("OBJECT_VERSION_NUMBER");
      addProperty("CREATED_BY");
      addProperty("CREATION_DATE");
      addProperty("LAST_UPDATED_BY");
      addProperty("LAST_UPDATE_DATE");
      addProperty("LAST_UPDATE_LOGIN");

      // MYWORK_COLUMN_ID and LANGUAGE are declared as the key.
      addKey("MYWORK_COLUMN_ID");
      addKey("LANGUAGE");
      setDeletedColumnFlag(false);
      }

     /**
      * The framework uses this to find the row class that the properties above belong to.
      */
     public Class getBeanClass() {
        return IEU_UWQ_MYWORK_COLUMNS_TL.class;
     }
  }
