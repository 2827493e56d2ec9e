package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row over the short-text entity; attributes are reached by name or by index constant.
 */
public class FndDocumentsShortTextVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: FndDocumentsShortTextVORowImpl.java 120.0 2005/05/07 11:09:43 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");

  /**
   * Attribute indexes
   */
    protected final static int MEDIAID = 0;
    /**
     * These indexes must match the attribute order in the view definition, because index-based
     * access and the accessor switches select by position.
     */
    protected final static int SHORTTEXT = 1;
    protected final static int APPSOURCEVERSION = 2;

  /**
   * This is the default constructor
   */
  public FndDocumentsShortTextVORowImpl()
  {
  }

  /**
   * FDST
   */
  public FndDocumentsShortTextEOImpl getFDST()
  {
    // Entity usage 0 is the row's first entity; the cast fails if that usage is another entity
    // class.
    return (FndDocumentsShortTextEOImpl)getEntity(0);
  }

  /**
   * MediaId attribute
   */
  public oracle.jbo.domain.Number getMediaId()
  {
    // Looked up by name, unlike AppSourceVersion, which uses its index constant.
    return (oracle.jbo.domain.Number)getAttributeInternal("MediaId");
  }

  /**
   * MediaId attribute
   */
  public void setMediaId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("MediaId", value);
  }

  /**
   * ShortText attribute
   */
  public String getShortText()
  {
    return (String)getAttributeInternal("ShortText");
  }

  /**
   * ShortText attribute
   */
  public void setShortText(String value)
  {
    setAttributeInternal("ShortText", value);
  }

  /**
   * Sample hook; does nothing.
   */
  public void sampleFndDocumentsShortTextVORowImplExportable()
  {
  }


  /**
   * Sample hook; does nothing.
   */
  public void sampleFndDocumentsShortTextVORowImplExportable2(String data)
  {
  }

/**
 * Gets the attribute value for AppSourceVersion using the alias name AppSourceVersion
 */
public String getAppSourceVersion()
{
    return (String)getAttributeInternal(APPSOURCEVERSION);
}

/**
 * Sets <code>value</code> as attribute value for AppSourceVersion using the alias name AppSourceVersion
 */
public void setAppSourceVersion(String value)
{
    setAttributeInternal(APPSOURCEVERSION, value);
}

    /**
     * getAttrInvokeAccessor: returns the attribute value by index.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Unknown indexes go to the superclass, so a new attribute needs a case here and in
        // setAttrInvokeAccessor.
        switch (index)
        {
            case MEDIAID:
                return getMediaId();
            case SHORTTEXT:
                return getShortText();
            case APPSOURCEVERSION:
                return getAppSourceVersion();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: sets the attribute value by index.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        switch (index)
        {
            case MEDIAID:
                // A value of the wrong type throws ClassCastException here; it is not converted.
                setMediaId((oracle.jbo.domain.Number)value);
                return;
            case SHORTTEXT:
                setShortText((String)value);
                return;
            case APPSOURCEVERSION:
                setAppSourceVersion((String)value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }
}
