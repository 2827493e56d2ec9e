/*
 * Computes the source for a product branding image, adjusting it by the FND_BRANDING_SIZE profile
 * read once when the object is built. The bean's raw image source wins over the name given at
 * construction. For image beans, "MED" swaps the extension for "_MED.gif" and "SML" suppresses the
 * image by returning null. setValue stores only String or BoundValue sources back on the bean.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * boundvalue for the product branding image source
 */

class OABoundValueProductBranding extends OAAbstractBoundValue implements OAMutableBoundValue
{
  public static final String RCS_ID="$Header: OABoundValueProductBranding.java 120.6 2006/06/18 11:59:40 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private String mImageName;
  private boolean mIsSizeMedium = false;
  private boolean mIsSizeSmall  = false;

  public OABoundValueProductBranding(OAPageContext pageContext, OAWebBean bean, String imageName)
  {
    super(bean);
    init(pageContext, imageName);
  }

  /**
   * The profile is read here once, so later changes to it during this object's life are not seen.
   */
  private void init(OAPageContext pageContext, String imageName)
  {
    mImageName = imageName;
    String size = pageContext.getProfile("FND_BRANDING_SIZE");
    mIsSizeMedium = "MED".equals(size);
    mIsSizeSmall  = "SML".equals(size);
  }

  public Object getValue(RenderingContext context)
  {
    String value = (String)mOAWebBean.getAttributeValue(context, IMAGE_SOURCE_RAW);
    if ( value == null )
      value = mImageName;

    // The size rules apply only with a non-null context and an OAImageBean; any other bean gets
    // the unchanged source.
    if((context != null) && (mOAWebBean instanceof OAImageBean))
    {
        if(mIsSizeMedium)
        {
            // A name already containing "_MED." is left alone so the tag is not added twice.
            if(value != null && value.indexOf("_MED.") == -1)
            {
                value = appendSizeTag(value, "_MED.gif");
            }
        }
        else if(mIsSizeSmall)
        {
            value = null;
        }
    }
    return value;
  }

  public void setValue(RenderingContext context, Object object)
  {
      // Values that are neither String nor BoundValue are ignored without error.
      if((object instanceof String) || (object instanceof BoundValue))
         mOAWebBean.setAttributeValue(IMAGE_SOURCE_RAW, object);
  }
  
  /**
   * Replaces everything from the last dot onward with the tag, or appends the tag when there is no
   * dot. For example, "logo.png" → "logo_MED.gif", "a.b.gif" → "a.b_MED.gif" and "logo" →
   * "logo_MED.gif".
   */
  private String appendSizeTag(String name, String sizeTag)
  {
        int pos = name.lastIndexOf('.');
        if(pos != -1)
        {
            String tmp = name.substring(0, pos);
            return tmp + sizeTag;
        }
        else
        {
            return name + sizeTag;
        }
  }
}
