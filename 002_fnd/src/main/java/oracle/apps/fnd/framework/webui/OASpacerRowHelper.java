package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;

/**
 * Implements OAWebBeanHelper
 * Helper for the spacer row element.
 */
public class OASpacerRowHelper extends OAWebBeanHelper

{

  /**
   * Builds a spacer row bean. With metadata its properties are applied; without it, the given name
   * only becomes the UI node name.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String name)
  {
    OAWebBean bean = new OASpacerRowBean();

     if (metaData != null)
     {
      setMetaDataProperties(pageContext, bean, metaData,name );
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, name);
    }

    return bean;
  }

  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean webbean,
                                       OAWebBeanMetaData metaData,
                                       String name)
  {
    // The cast throws ClassCastException if the bean is not an OASpacerRowBean.
    OASpacerRowBean bean = (OASpacerRowBean)webbean;
    super.setMetaDataProperties(pageContext, bean, metaData,name);
  }

  /**
  * Creates the default OACellFormatBean child and
  * adds it to the OASpacerRowBean
  */
  public void initialize(OAWebBean bean, String name)
  {
    super.initialize(bean,name);

    // This cell becomes indexed child 0, with a height of "3". The height and width accessors
    // below only ever read or write that first child.
    OACellFormatBean cellBean = new OACellFormatBean();

    // Add the child to the bean
    bean.addIndexedChild(cellBean);

    // Set a default height on the child.
    cellBean.setHeight("3");
  }

  /**
  * Gets the height on the cellFormat child.
  */
  public String getCellHeight(OASpacerRowBean bean)
  {
    String height = null;

    // Returns null when the bean is null or has no children. A first child that is not a cell
    // format bean fails at the cast.
    if (bean != null && bean.getIndexedChildCount() > 0)
    {
      OACellFormatBean cellBean = (OACellFormatBean)bean.getIndexedChild(0);

      if (cellBean != null)
        height = cellBean.getHeight();
    }

    return height;
  }

  /**
  * Sets the height on the cellFormat child.
  */
  public void setCellHeight(OASpacerRowBean bean, String height)
   {
    // Does nothing when the bean is null or has no children, so the height is silently dropped
    // before initialize has run.
    if (bean != null && bean.getIndexedChildCount() > 0)
    {
      OACellFormatBean cellBean = (OACellFormatBean)bean.getIndexedChild(0);

      if (cellBean != null)
        cellBean.setHeight(height);
     }
  }

  /**
  * Gets the cell width on the cellFormat child.
  */
  public String getCellWidth(OASpacerRowBean bean)
  {
     String width = null;

     if (bean != null && bean.getIndexedChildCount() > 0)
     {
      OACellFormatBean cellBean = (OACellFormatBean)bean.getIndexedChild(0);

      if (cellBean != null)
        width = cellBean.getWidth();
    }

    return width;
  }

  /**
  * Sets the cell width on the cellFormat child.
  */
  public void setCellWidth(OASpacerRowBean bean, String width)
  {
    if (bean != null && bean.getIndexedChildCount() > 0)
    {
      OACellFormatBean cellBean = (OACellFormatBean)bean.getIndexedChild(0);

      if (cellBean != null)
        cellBean.setWidth(width);
    }
  }

  public static final String RCS_ID="$Header: OASpacerRowHelper.java 120.1 2005/06/03 08:04:04 relbuild noship $";
  /**
   * Evaluating this field registers the class version when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
