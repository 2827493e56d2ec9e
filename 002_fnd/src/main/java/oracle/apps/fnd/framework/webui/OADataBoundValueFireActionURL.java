/*
 * Binds a URL value to a web bean by key, passing construction and every getValue call straight to
 * OADataBoundValueURL without change.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.cabo.ui.RenderingContext;

public class OADataBoundValueFireActionURL extends OADataBoundValueURL
{
  public OADataBoundValueFireActionURL(OAWebBeanData wb, String key) 
  {
    super(wb, key);
  }

  public Object getValue(RenderingContext arg)
  {
    return super.getValue(arg);
  }

  //************************  Member Variables  **************************
  public static final String RCS_ID = "$Header: OADataBoundValueFireActionURL.java 120.1 2005/06/02 17:43:33 relops noship $";
	/**
	 * Evaluated once when the class loads, registering RCS_ID under this package with VersionInfo.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
		RCS_ID, "oracle.apps.fnd.framework.webui");
  	
}
