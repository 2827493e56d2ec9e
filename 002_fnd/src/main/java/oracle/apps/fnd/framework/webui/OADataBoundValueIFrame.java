package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;

//
// This is a DataBoundValue class that provides the hidden iframe markup
// when the rendering context asks for a hidden iframe.
//
/////////////////////////////////////////////////////////////////////////
class OADataBoundValueIFrame extends OADataBoundValue
                             implements OAMutableBoundValue
/////////////////////////////////////////////////////////////////////////
{

  static public final String RCS_ID="$Header: OADataBoundValueIFrame.java 120.1 2005/06/02 18:02:31 opsuser noship $";
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // cache the iframe HTML markup
  String iFrameScript = null;

  public OADataBoundValueIFrame(OAWebBean webBean)
  {
    super(webBean);
  }

  @Override
  public Object getValue(RenderingContext context)
  {

    if (context == null)
      return null;

    String iFrameHTML = null;

    // Check if we need to add an iFrame
    Boolean addHiddenIFrame =
      (Boolean)context.getProperty("oracle.apps.fnd.framework",
                                   "addHiddenIFrame");

    // A null or FALSE property means no markup is returned.
    if (Boolean.TRUE.equals(addHiddenIFrame))
    {
      // The markup is built once per instance and reused on later renders.
      if (iFrameScript == null)
      {
        iFrameScript = getOAPageContext(context).getFunctionSecurity()
                         .getRunFunctionFormsLauncherSetup("blank.html");
      }
      iFrameHTML = iFrameScript;
    }
    return iFrameHTML;
  }

  ////////////////
  // SET VALUES //
  ////////////////

  //
  // Sets the text attribute of the bean to the given value.
  //
  @Override
  public void setValue(RenderingContext context, Object dataValue)
  {
    // The value goes to TEXT_ATTR. getValue never reads it back.
    mOAWebBean.setAttributeValue(TEXT_ATTR, dataValue);
  }
}
