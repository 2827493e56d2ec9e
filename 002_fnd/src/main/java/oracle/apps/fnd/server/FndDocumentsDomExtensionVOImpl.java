/*
 * View object over FND_DOCUMENTS that records its class version with VersionInfo when the class is
 * initialized. Beyond that, it adds only public getRowQualifier and setRowQualifier methods, both
 * delegating to OAViewObjectImpl.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.server.RowQualifier;

/**
 * VO for FND_DOCUMENTS
 *
 */
public class FndDocumentsDomExtensionVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID=
      "$Header: FndDocumentsDomExtensionVOImpl.java 120.0 2008/11/19 08:30:37 sette noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");


  public FndDocumentsDomExtensionVOImpl()
  {
  }

   public RowQualifier getRowQualifier()
   {
      return super.getRowQualifier();
   }

   public void setRowQualifier(oracle.jbo.server.RowQualifier rq)
   {
      super.setRowQualifier(rq);
   }
}
