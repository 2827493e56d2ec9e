/*
 * View object over fnd_documents_long_text whose querying and row handling come entirely from
 * OAViewObjectImpl. It declares a version marker, a default constructor and two sample methods
 * with empty bodies.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * VO for fnd_documents_long_text.
 *
 */
public class FndDocumentsLongTextVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID=
      "$Header: FndDocumentsLongTextVOImpl.java 120.0 2005/05/07 11:09:28 appldev noship $";

  public FndDocumentsLongTextVOImpl()
  {
  }


  //developer defined custom methods

  public void sampleFndDocumentsLongTextVOImplExportable()
  {
  }

  public void sampleFndDocumentsLongTextVOImplExportable2( String string)
  {
  }


}
