/*
 * View row for long-text documents that reads and writes MediaId, LongText and AppSourceVersion by
 * attribute name. getFDLT returns the underlying FndDocumentsLongTextEOImpl.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.ClobDomain;

public class FndDocumentsLongTextVORowImpl extends OAViewRowImpl
{
  // Column Indexes
  protected static final int MEDIAID = 0;
  protected static final int LONGTEXT = 1;
  protected static final int APPSOURCEVERSION = 2;

  public static final String RCS_ID=
      "$Header: FndDocumentsLongTextVORowImpl.java 120.0.12020000.2 2013/02/11 12:51:13 lmodugul ship $";


  /**
   *
   * This is the default constructor (do not remove)
   */
  public FndDocumentsLongTextVORowImpl()
  {
  }


  /**
   * Casts entity usage 0 to the long-text entity, so this throws ClassCastException if the view's
   * first entity is another type. Through it, callers reach entity-level behavior, such as the key
   * that create assigns from the sequence.
   */
  public FndDocumentsLongTextEOImpl getFDLT()
     {

       return (FndDocumentsLongTextEOImpl) getEntity(0);
     }

  // Accessors for attributes in the EO

  public oracle.jbo.domain.Number getMediaId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal("MediaId");
  }

  public void setMediaId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("MediaId", value);
  }

  /**
   * LongText is typed as ClobDomain, the same type as the entity attribute, and is cast without
   * any conversion.
   */
  public ClobDomain getLongText()
  {
    return (ClobDomain)getAttributeInternal("LongText");
  }

  public void setLongText(ClobDomain value)
  {
    setAttributeInternal("LongText", value);
  }

  public String getAppSourceVersion()
  {
    return (String)getAttributeInternal("AppSourceVersion");
  }

  public void setAppSourceVersion(String value)
  {
    setAttributeInternal("AppSourceVersion", value);
  }

  //developer defined custom methods

  public void sampleFndDocumentsLongTextVORowImplExportable()
  {
  }

  public void sampleFndDocumentsLongTextVORowImplExportable2( String string)
  {
  }


}
