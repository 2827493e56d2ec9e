/*
 * A view object for attached documents that inherits all of its behaviour from its framework base
 * class, adding only a no-argument constructor, a header constant and two public methods whose
 * bodies do nothing.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation for attached documents.
 */
public class FndAttachedDocumentsVOImpl extends OAViewObjectImpl
{
  public FndAttachedDocumentsVOImpl()
  {
  }

  public static final String RCS_ID=
    "$Header: FndAttachedDocumentsVOImpl.java 120.0 2005/05/07 11:08:33 buildusr noship $";

  public void sampleFndAttachedDocumentsVOImplExportable()
  {
    // Intentionally empty.
  }

  public void sampleFndAttachedDocumentsVOImplExportable2(String documentsEntity)
  {
    // Intentionally empty.
  }
}
