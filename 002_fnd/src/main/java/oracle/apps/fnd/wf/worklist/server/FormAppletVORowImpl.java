package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    FormAppletVORowImpl
// ---------------------------------------------------------------------
public class FormAppletVORowImpl extends OAViewRowImpl
{

  /**
   * These indexes are used only by the accessor switches, while the getters and setters address
   * attributes by name. Reordering attributes affects the switches; renaming them affects the
   * accessors.
   */
  protected static final int PLUGINVERSION = 0;
  protected static final int CLASSID = 1;
  protected static final int PLUGINDOWNLOAD = 2;

  // RCS print out
  public static final String RCS_ID="$Header: FormAppletVORowImpl.java 120.0 2005/05/07 11:50:58 builder ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor (do not remove)
   */
  public FormAppletVORowImpl()
  {
  }

  /**
   * Gets  attribute value for Pluginversion
   */
  public String getPluginVersion()
  {
    // Looked up by the name PluginVersion, which must match the attribute name in the view object
    // definition.
    return (String) getAttributeInternal("PluginVersion");
  }

  /**
   * Sets  <value> into the attribute Pluginversion
   */
  public void setPluginVersion(String value)
  {
    setAttributeInternal("PluginVersion", value);
  }

  /**
   * Gets  attribute value for Classid
   */
  public String getClassId()
  {
    return (String) getAttributeInternal("ClassId");
  }

  /**
   * Sets  <value> into the attribute Classid
   */
  public void setClassId(String value)
  {
    setAttributeInternal("ClassId", value);
  }

  /**
   * Gets  attribute value for Plugindownload
   */
  public String getPluginDownload()
  {
    return (String) getAttributeInternal("PluginDownload");
  }

  /**
   * Sets  <value> into the attribute Plugindownload
   */
  public void setPluginDownload(String value)
  {
    setAttributeInternal("PluginDownload", value);
  }

  /**
   * @param index index of the attribute
   * @return attribute value
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl
      attrDef) throws Exception
  {
    // Indexes 0 to 2 map to the named accessors, and any other index goes to the superclass.
    switch (index)
    {
    case PLUGINVERSION:
      return getPluginVersion();
    case CLASSID:
      return getClassId();
    case PLUGINDOWNLOAD:
      return getPluginDownload();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * @param index index of the attribute
   * @param value value to set the attribute to
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl
       attrDef) throws Exception
  {
    switch (index)
    {
    case PLUGINVERSION:
      // A value that is not a String fails here with ClassCastException.
      setPluginVersion((String)value);
      return;
    case CLASSID:
      setClassId((String)value);
      return;
    case PLUGINDOWNLOAD:
      setPluginDownload((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  public void sampleFormAppletVORowImplExportable()
  {
  }
  public void sampleFormAppletVORowImplExportable2(String key)
  {
  }
}
