/*
 * Wraps the URL produced by an OADataBoundValueFireActionURL for the given data and target between
 * fixed prefix and postfix text, recomputing it on each getValue.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.cabo.ui.RenderingContext;

public class OABoundValueEmbedURL implements OABoundValue 
{
  public static final String RCS_ID = "$Header: OABoundValueEmbedURL.java 120.1 2005/06/02 15:53:40 opsuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");     

  private OABoundValue mFireActionBV = null;
  private String mPrefix = null;
  private String mPostfix = null;
  public OABoundValueEmbedURL(
    OAWebBeanData data,
    String prefix,
    String bvTarget,
    String postfix)
  {
    mFireActionBV = new OADataBoundValueFireActionURL(data, bvTarget);
    mPrefix = prefix;
    mPostfix = postfix;
  }
  
  public Object getValue(RenderingContext arg) 
  {
    String str_URL = (String)mFireActionBV.getValue(arg);
    
    // String concatenation turns a null prefix, URL or postfix into the text "null".
    return mPrefix + str_URL + mPostfix;
  }  
}
