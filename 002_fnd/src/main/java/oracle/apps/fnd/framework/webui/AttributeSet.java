/*
 * Wraps one attribute set, found by name through OAFwkUtils in the page's MDS context at
 * construction; each later read passes the caller's MDS context and key to that stored element.
 */
package oracle.apps.fnd.framework.webui;

import oracle.adf.mds.MElement;
import oracle.adf.mds.OAFwkUtils;
import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.AttributeKey;

/*
 * Provides wrapper for oracle.adf.mds.MElement.AttributeSet to
 * re-point to OA implementation
 */

public class AttributeSet
{
  public AttributeSet(OAPageContext pageContext, String attrSetName)
  {
    mMElement = OAFwkUtils.findAttributeSet(pageContext.getMDSContext(), attrSetName);
  }

  public Object getAttributeValue(OAPageContext pageContext, AttributeKey key)
  {
    // If the constructor's lookup gave null, every read returns null instead of dereferencing it.
    if (mMElement == null)
    {
      return null;
    }
    else
    {
      return mMElement.getAttributeValue(pageContext.getMDSContext(), key);
    }
  }

  public static final String  RCS_ID="$Header: AttributeSet.java 120.1 2005/06/02 14:46:17 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  private MElement mMElement;
}
