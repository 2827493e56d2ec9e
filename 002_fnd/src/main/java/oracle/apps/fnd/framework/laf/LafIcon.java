/*
 * Holds one look-and-feel icon for editing: its id and description, the Icon in force with the URI
 * and size read from it, and pending new values. setIcon with a rendering context loads the
 * current values. The setNew* methods and both update methods record changes and raise the
 * modified flag. An update then registers a replacement, an image through the style sheet manager
 * or text directly on the look and feel.
 */
package oracle.apps.fnd.framework.laf;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAConfigurationFactory;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.laf.LookAndFeelExtension;
import oracle.cabo.ui.laf.icon.BaseImageIcon;
import oracle.cabo.ui.laf.icon.ConfigImageIcon;
import oracle.cabo.ui.laf.icon.ContextImageIcon;
import oracle.cabo.ui.laf.icon.Icon;
import oracle.cabo.ui.laf.icon.ResourceImageIcon;
import oracle.cabo.ui.laf.icon.TextIcon;
import oracle.cabo.ui.laf.icon.URIImageIcon;

public class LafIcon
{

  private String mIconId; // iconId;
  private String mDescription; //iconDescription
  private boolean mInherited; // inherited

  public static final String TEXT = "text";
  public static final String CONFIG_IMAGE = "config-image";
  public static final String CONTEXT_IMAGE = "context-image";
  public static final String INSTANCE = "instance";
  public static final String NULL_ICON = "null";
  public static final String RESOURCE_IMAGE = "resouce-image";
  public static final String URI_IMAGE = "uri-image";
  public static final String IMAGE_ICON = "image";


  private Icon mIcon; // icon
  private String mText; // text

  private String mUri; // imageUri
  private Integer mHeight; // imageHeight
  private Integer mWidth; // imageWidth


  /**
   * Pending values from setNew* or update, kept apart from the current mText, mUri, mHeight and
   * mWidth.
   */
  private String mNewText; // newText
  private String mNewUri; // newImageUri
  private Integer mNewHeight; // newImageHeight
  private Integer mNewWidth; // newImageWidth
  /**
   * Set only for context images, by setIcon with a context or by update with a URI; null
   * otherwise.
   */
  private String mFullUri;
  private boolean mModified;


  public LafIcon(String pIconId)
  {
    mIconId = pIconId;
  }

  public LafIcon(String pIconId, String pDescription)
  {
    mIconId = pIconId;
    mDescription = pDescription;
  }

  public String getIconId()
  {
    return mIconId;
  }

  public void setIconId(String pIconId)
  {
    mIconId = pIconId;
  }

  public String getIconDescription()
  {
    return mDescription;
  }

  public void setIconDescription(String pIconDescription)
  {
    mDescription = pIconDescription;
  }

  /**
   * A null icon returns before anything is read, leaving the earlier URI and size in place.
   */
  public void setIcon(Icon pIcon, OARenderingContext pRenderingContext)
  {
    mIcon = pIcon;
    if (mIcon == null) return;
    mUri = (String)mIcon.getImageURI(pRenderingContext);
    mHeight = mIcon.getImageHeight(pRenderingContext);
    mWidth = mIcon.getImageWidth(pRenderingContext);
    if (CONTEXT_IMAGE.equals(getElementType()))
    {
      // Nine is the length of "/OA_HTML/", and it is cut from the start whenever the prefix occurs
      // anywhere; e.g. "/OA_HTML/cabo/images/a.gif" becomes "cabo/images/a.gif".
      if (mUri.indexOf("/OA_HTML/") != -1)
      {
        mUri = mUri.substring(9);
      }
      mFullUri=mUri;
    }
  }

  private void setIcon(Icon pIcon)
  {
    mIcon = pIcon;
  }

  public Icon getIcon()
  {
    return mIcon;
  }

  /**
   * The first matching instanceof test decides the type, so branch order matters; a null icon or
   * one of no listed class gives "null", and BaseImageIcon reports "uri-image" like URIImageIcon.
   */
  public String getElementType()
  {
    String sType = "null";
    if (mIcon != null)
    {
      if (mIcon instanceof URIImageIcon)
      {
        sType = "uri-image";
      }
      else if (mIcon instanceof ResourceImageIcon)
      {
        sType = "resouce-image";
      }
      else if (mIcon instanceof ContextImageIcon)
      {
        sType = "context-image";
      }
      else if (mIcon instanceof ConfigImageIcon)
      {
        sType = "config-image";
      }
      else if (mIcon instanceof BaseImageIcon)
      {
        sType = "uri-image";
      }
      else if (mIcon instanceof TextIcon)
      {
        sType = "text";
      }
    }
    return sType;
  }

  public Integer getHeight()
  {
    return mHeight;
  }

  public void setHeight(Integer pImageHeight)
  {
    mHeight = pImageHeight;
  }

  public Integer getWidth()
  {
    return mWidth;
  }

  public void setWidth(Integer pImageWidth)
  {
    mWidth = pImageWidth;
  }

  public String getURI()
  {
    return mUri;
  }

  public void setURI(String pImageUri)
  {
    mUri = pImageUri;
  }


  /**
   * With lafId "myLaf", "x.gif" becomes "cabo/images/myLaf/x.gif", and
   * "/OA_HTML/cabo/images/myLaf/x.gif" is cut to the same value. The URI separator "/" is used,
   * so pUri must use it too for the prefix to be found.
   */
  private String getFullURI(String pLafId, String pUri)
  {
    String sPath = "cabo/images/" + pLafId + "/";
    int sIndex = pUri.indexOf(sPath);
    if (sIndex != -1)
    {
      return pUri.substring(sIndex);
    }
    return sPath + pUri;
  }

  public String getFullURI()
  {
    return mFullUri;
  }

  public boolean isInherited()
  {
    return mInherited;
  }

  public void setInherited(boolean pInherited)
  {
    mInherited = pInherited;
  }


  public boolean isModified()
  {
    return mModified;
  }

  public void setModified(boolean pModified)
  {
    mModified = pModified;
  }



  public void setText(String pText)
  {
    mText =pText;
  }

  public String getText()
  {
    return mText;
  }


  /**
   * Every setNew* raises the modified flag even for a null or unchanged value; only
   * setModified(false) clears it.
   */
  public void setNewText(String pText)
  {
    mNewText = pText;
    setModified(true);
  }

  public String getNewText()
  {
    return mNewText;
  }


  public Integer getNewHeight()
  {
    return mNewHeight;
  }

  public void setNewHeight(Integer pNewHeight)
  {
    mNewHeight = pNewHeight;
    setModified(true);
  }

  public Integer getNewWidth()
  {
    return mNewWidth;
  }

  public void setNewWidth(Integer pNewWidth)
  {
    this.mNewWidth = pNewWidth;
    setModified(true);
  }

  public String getNewURI()
  {
    return mNewUri;
  }

  public void setNewURI(String pNewUri)
  {
    mNewUri = pNewUri;
    setModified(true);
  }


  /**
   * The pending values are recorded and the flag raised even for a null URI, but only a non-null
   * URI builds a new icon. The icon is set before reRegisterIcon so the manager receives this
   * object already holding its new ContextImageIcon, which is built with width before height.
   */
  public void update(LafStyleSheetManager pManager, String pUri, Integer pHeight, Integer pWidth)
  {
    setNewURI(pUri);
    setNewHeight(pHeight);
    setNewWidth(pWidth);
    if (pUri != null)
    {
      mFullUri=getFullURI(pManager.getLafId(), pUri);
      this.setIcon(new ContextImageIcon(mFullUri, pWidth, pHeight));
      pManager.reRegisterIcon(this);
    }
  }

  /**
   * Registers a TextIcon for this icon's id under "MARLIN_NAMESPACE" on the look and feel
   * OAConfigurationFactory returns for the manager's id, which must be a LookAndFeelExtension for
   * the cast to hold. mIcon is not replaced, so getIcon and getElementType still report the
   * earlier icon.
   */
  public void update(LafStyleSheetManager pManager, String pText)
  {
    setNewText(pText);
    TextIcon sTextIcon = new TextIcon(pText);
    final String MARLIN_NAMESPACE = "MARLIN_NAMESPACE";
    ((LookAndFeelExtension)OAConfigurationFactory.getLookAndFeel(pManager.getLafId()))
      .registerIcon(MARLIN_NAMESPACE, this.getIconId(), sTextIcon);
  }


  public static final String RCS_ID =
    "$Header: LafIcon.java 120.3 2005/06/05 16:26:18 relbuild noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf");
}
