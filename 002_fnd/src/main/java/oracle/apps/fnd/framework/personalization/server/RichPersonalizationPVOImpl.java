/*
 * View object class for the personalization view object whose current row receives and returns
 * edited property values. It adds two empty sample methods, so query and row behavior come from
 * OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.personalization.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RichPersonalizationPVOImpl extends OAViewObjectImpl
{
   public static final String RCS_ID = "$Header: RichPersonalizationPVOImpl.java 120.0.12020000.1 2016/02/28 14:28:32 devuser noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

   public RichPersonalizationPVOImpl()
   {
   }

   public void sampleRichPersonalizationPVOImplExportable()
   {

   }

   public void sampleRichPersonalizationPVOImplExportable2(String param1)
   {

   }
}
