/*
 * Holds one row of icon settings: 26 attributes at indices 0 to 25, each read and written through
 * getAttributeInternal and setAttributeInternal by its constant index. The framework reaches the
 * typed getters and setters by index through getAttrInvokeAccessor and setAttrInvokeAccessor, so
 * setter side effects run even for generic access, and indices outside 0 to 25 go to
 * OAViewRowImpl. Most attributes pair a current value with a New value. The setters for most New
 * attributes, and also setRTLURI and setText, set ModifiedFlag to "Y", and nothing in this class
 * resets it.
 */
package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: LafIconsVORowImpl
// ---    To manage the laf icons VO.
// ---------------------------------------------------------------------
public class LafIconsVORowImpl extends OAViewRowImpl 
{

  /**
   * A getter, its setter and both switch cases all use the same constant, so changing one value
   * here moves all four to another attribute slot at once.
   */
  protected static final int WEBBEAN = 0;
  protected static final int ICON = 1;
  protected static final int DESCRIPTION = 2;
  protected static final int DETAILFLAG = 3;
  protected static final int ELEMENTTYPE = 4;
  protected static final int ICONSPROPERTIESSWICHER = 5;
  protected static final int URI =6;
  protected static final int NEWURI = 7;
  protected static final int RTLURI = 8;
  protected static final int NEWRTLURI = 9;
  protected static final int HEIGHT = 10;
  protected static final int NEWHEIGHT = 11;
  protected static final int WIDTH = 12;
  protected static final int NEWWIDTH=13;
  protected static final int CLASSNAME=14;
  protected static final int NEWCLASSNAME = 15;
  protected static final int METHODNAME = 16;
  protected static final int NEWMETHODNAME = 17;
  protected static final int STYLECLASS = 18;
  protected static final int NEWSTYLECLASS = 19;
  /**
   * Here the New index (20) comes before its current counterpart (21), the reverse of the URI,
   * Height, Width, ClassName and other pairs. Code that assumes New equals current plus one does
   * not hold for this pair.
   */
  protected static final int NEWPROPERTIESSWITCHER = 20;
  protected static final int PROPERTIESSWITCHER = 21;
  protected static final int TEXT = 22;
  protected static final int NEWTEXT = 23;
  /**
   * The marking setters write "Y" here; apart from the public setModifiedFlag, this class never
   * writes any other value.
   */
  protected static final int MODIFIEDFLAG = 24;
  protected static final int PREVIEWURI = 25;
  public static final String RCS_ID = "$Header: LafIconsVORowImpl.java 120.7 2006/08/01 19:26:22 builduser noship $";
  /**
   * Evaluated once during class initialization, so the header string is registered with
   * VersionInfo under the package name as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");

  public LafIconsVORowImpl()
  {
  }

  public String getWebBean()
  {
    return (String)getAttributeInternal(WEBBEAN);
  }


  public void setWebBean(String value)
  {
    setAttributeInternal(WEBBEAN, value);
  }


  public String getIcon()
  {
    return (String)getAttributeInternal(ICON);
  }


  public void setIcon(String value)
  {
    setAttributeInternal(ICON, value);
  }


  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }


  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }


  public String getDetailFlag()
  {
    return (String)getAttributeInternal(DETAILFLAG);
  }


  public void setDetailFlag(String value)
  {
    setAttributeInternal(DETAILFLAG, value);
  }

  /**
   * Maps a framework index to its typed getter; for example, index 10 returns getHeight() as an
   * Integer. Unknown indices are passed to the superclass so its own attributes still resolve.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case WEBBEAN:
      return getWebBean();
    case ICON:
      return getIcon();
    case DESCRIPTION:
      return getDescription();
    case DETAILFLAG:
      return getDetailFlag();
    case ELEMENTTYPE:
      return getElementType();
    case ICONSPROPERTIESSWICHER:
       return getIconsPropertiesSwicher();
    case URI:
       return getURI();
     case NEWURI:
       return getNewURI();
     case RTLURI:
       return getRTLURI();
     case NEWRTLURI:
       return getNewRTLURI();
     case HEIGHT:
       return getHeight();
     case NEWHEIGHT:
       return getNewHeight();
     case WIDTH:
       return getWidth();
     case NEWWIDTH:
       return getNewWidth();
     case CLASSNAME:
       return getClassName();
     case NEWCLASSNAME:
       return getNewClassName();
     case METHODNAME:
       return getMethodName();
     case NEWMETHODNAME:
       return getNewMethodName();
     case STYLECLASS:
       return getStyleClass();
     case NEWSTYLECLASS:
       return getNewStyleClass();
     case NEWPROPERTIESSWITCHER:
       return getNewPropertiesSwitcher();
     case PROPERTIESSWITCHER:
       return getPropertiesSwitcher();
     case TEXT:
       return getText();
     case NEWTEXT:
       return getNewText();
    case MODIFIEDFLAG:
      return getModifiedFlag();
    case PREVIEWURI:
      return getPreviewURI();
      // Any index beyond 25 falls through to OAViewRowImpl.
      default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }


  /**
   * Routes index-based writes through the typed setters so the ModifiedFlag side effect also
   * applies to generic writes. Each value is cast to the attribute's type: a wrong type throws
   * ClassCastException, while null passes the cast and is stored.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case WEBBEAN:
      setWebBean((String)value);
      return;
    case ICON:
      setIcon((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case DETAILFLAG:
      setDetailFlag((String)value);
      return;
    case ELEMENTTYPE:
      setElementType((String)value);
      return;
    case ICONSPROPERTIESSWICHER:
      setIconsPropertiesSwicher((String)value);
      return;
    case URI:
      setURI((String)value);
      return;
    case NEWURI:
      setNewURI((String)value);
      return;
    case RTLURI:
      setRTLURI((String)value);
      return;
    case NEWRTLURI:
      setNewRTLURI((String)value);
      return;
    case HEIGHT:
      // Height and width attributes, indices 10 to 13, are the only Integer ones; every other cast
      // in this switch is to String.
      setHeight((Integer)value);
      return;
    case NEWHEIGHT:
      setNewHeight((Integer)value);
      return;
    case WIDTH:
      setWidth((Integer)value);
      return;
    case NEWWIDTH:
      setNewWidth((Integer)value);
      return;
    case CLASSNAME:
      setClassName((String)value);
      return;
    case NEWCLASSNAME:
      setNewClassName((String)value);
      return;
    case METHODNAME:
      setMethodName((String)value);
      return;
    case NEWMETHODNAME:
      setNewMethodName((String)value);
      return;
    case STYLECLASS:
      setStyleClass((String)value);
      return;
    case NEWSTYLECLASS:
      setNewStyleClass((String)value);
      return;
    case NEWPROPERTIESSWITCHER:
      setNewPropertiesSwitcher((String)value);
      return;
    case PROPERTIESSWITCHER:
      setPropertiesSwitcher((String)value);
      return;
    case TEXT:
      setText((String)value);
      return;
    case NEWTEXT:
      setNewText((String)value);
      return;
    case MODIFIEDFLAG:
      setModifiedFlag((String)value);
      return;
    case PREVIEWURI:
      setPreviewURI((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }


   public String getElementType()
   {
      return (String)getAttributeInternal(ELEMENTTYPE);
   }

   public void setElementType(String value)
   {
      setAttributeInternal(ELEMENTTYPE, value);
    }


  public String getIconsPropertiesSwicher()
  {
    return (String)getAttributeInternal(ICONSPROPERTIESSWICHER);
  }

  public void setIconsPropertiesSwicher(String value)
  {
    setAttributeInternal(ICONSPROPERTIESSWICHER, value);
  }

  public String getURI()
  {
    return (String)getAttributeInternal(URI);
  }


  public void setURI(String value)
  {
    setAttributeInternal(URI, value);
  }

  public String getNewURI()
  {
    return (String)getAttributeInternal(NEWURI);
  }


  /**
   * Marks the row after storing, so ModifiedFlag reads "Y" once any new URI is set, even when it
   * equals the current URI or is null.
   */
  public void setNewURI(String value)
  {
    setAttributeInternal(NEWURI, value);
    setModifiedFlag("Y");
  }

  public String getRTLURI()
  {
    return (String)getAttributeInternal(RTLURI);
  }


  /**
   * Unlike setURI, this setter for the current RTL URI also marks the row modified.
   */
  public void setRTLURI(String value)
  {
    setAttributeInternal(RTLURI, value);
    setModifiedFlag("Y");
  }

  public String getNewRTLURI()
  {
    return (String)getAttributeInternal(NEWRTLURI);
  }


  public void setNewRTLURI(String value)
  {
    setAttributeInternal(NEWRTLURI, value);
    setModifiedFlag("Y");
  }

  public Integer getHeight()
  {
    return (Integer)getAttributeInternal(HEIGHT);
  }


  /**
   * Setting the current height leaves ModifiedFlag untouched; only setNewHeight marks the row. The
   * same split holds for width.
   */
  public void setHeight(Integer value)
  {
    setAttributeInternal(HEIGHT, value);
  }

  public Integer getNewHeight()
  {
    return (Integer)getAttributeInternal(NEWHEIGHT);
  }
  public void setNewHeight(Integer value)
  {
    setAttributeInternal(NEWHEIGHT, value);
    setModifiedFlag("Y");
  }

  public Integer getWidth()
  {
    return (Integer)getAttributeInternal(WIDTH);
  }


  public void setWidth(Integer value)
  {
    setAttributeInternal(WIDTH, value);
  }

  public Integer getNewWidth()
  {
    return (Integer)getAttributeInternal(NEWWIDTH);
  }
  public void setNewWidth(Integer value)
  {
    setAttributeInternal(NEWWIDTH, value);
    setModifiedFlag("Y");
  }

  public String getClassName()
  {
    return (String)getAttributeInternal(CLASSNAME);
  }


  public void setClassName(String value)
  {
    setAttributeInternal(CLASSNAME, value);
  }

  public String getNewClassName()
  {
    return (String)getAttributeInternal(NEWCLASSNAME);
  }


  public void setNewClassName(String value)
  {
    setAttributeInternal(NEWCLASSNAME, value);
    setModifiedFlag("Y");
  }

  public String getMethodName()
  {
    return (String)getAttributeInternal(METHODNAME);
  }


  public void setMethodName(String value)
  {
    setAttributeInternal(METHODNAME, value);
  }

  public String getNewMethodName()
  {
    return (String)getAttributeInternal(NEWMETHODNAME);
  }


  public void setNewMethodName(String value)
  {
    setAttributeInternal(NEWMETHODNAME, value);
    setModifiedFlag("Y");
  }

  public String getStyleClass()
  {
    return (String)getAttributeInternal(STYLECLASS);
  }


  public void setStyleClass(String value)
  {
    setAttributeInternal(STYLECLASS, value);
  }

  public String getNewStyleClass()
  {
    return (String)getAttributeInternal(NEWSTYLECLASS);
  }


  public void setNewStyleClass(String value)
  {
    setAttributeInternal(NEWSTYLECLASS, value);
    setModifiedFlag("Y");
  }

  public String getNewPropertiesSwitcher()
  {
    return (String)getAttributeInternal(NEWPROPERTIESSWITCHER);
  }


  /**
   * Does not touch ModifiedFlag, unlike most other New setters, so a change to this attribute
   * alone leaves the row unmarked.
   */
  public void setNewPropertiesSwitcher(String value)
  {
    setAttributeInternal(NEWPROPERTIESSWITCHER, value);
  }

  public String getPropertiesSwitcher()
  {
    return (String)getAttributeInternal(PROPERTIESSWITCHER);
  }


  public void setPropertiesSwitcher(String value)
  {
    setAttributeInternal(PROPERTIESSWITCHER, value);
  }

  public String getText()
  {
    return (String)getAttributeInternal(TEXT);
  }


  /**
   * Setting the current text marks the row modified, while setNewText below does not, the reverse
   * of the other current/New pairs.
   */
  public void setText(String value)
  {
    setAttributeInternal(TEXT, value);
    setModifiedFlag("Y");
  }

  public String getNewText()
  {
    return (String)getAttributeInternal(NEWTEXT);
  }


  public void setNewText(String value)
  {
    setAttributeInternal(NEWTEXT, value);
  }

  public String getModifiedFlag()
  {
    return (String)getAttributeInternal(MODIFIEDFLAG);
  }


  /**
   * Public, so a caller can store any value here, including one that replaces the "Y" set by the
   * marking setters.
   */
  public void setModifiedFlag(String value)
  {
    setAttributeInternal(MODIFIEDFLAG, value);
  }

  public String getPreviewURI()
  {
    return (String)getAttributeInternal(PREVIEWURI);
  }

  public void setPreviewURI(String value)
  {
    setAttributeInternal(PREVIEWURI, value);
  }

}
