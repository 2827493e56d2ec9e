package oracle.apps.fnd.framework.webui.beans.layout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OADefaultTableLayoutHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * Header bean whose layout attributes, cell widths and renderer come from one static
 * OADefaultTableLayoutHelper.
 */
public class OADefaultTableLayoutBean extends OAHeaderBean
{
  public static final String RCS_ID="$Header: OADefaultTableLayoutBean.java 120.5 2005/06/07 15:56:35 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  public OADefaultTableLayoutBean()
  {
    // this(true) leaves registration to the next line. Subclasses calling the protected
    // constructor register under their own name instead.
    this(true);
    getWebBeanInstanceHelper().initialize(this, "DEFAULT_TABLE_LAYOUT");
  }

  protected OADefaultTableLayoutBean(boolean defaultsEnabled)
  {
    super(defaultsEnabled);
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public final void setNumberOfColumns(int newNumberOfColumns)
  {
    setAttributeValue(NUMBER_OF_COLUMNS_IN_TABLE_LAYOUT, IntegerUtils.getInteger(newNumberOfColumns));
  }

  public final int getNumberOfColumns()
  {
    Integer intObj = (Integer)getAttributeValue(NUMBER_OF_COLUMNS_IN_TABLE_LAYOUT);
    // An unset column count reads as 0.
    return (intObj == null ? 0 : intObj.intValue());
  }
        
  // Sets the cell width for the spacer cells between the buttons.
  public final void setButtonSpacerCellWidth(String cellWidth)
  {
     ((OADefaultTableLayoutHelper) getWebBeanInstanceHelper()).setButtonSpacerCellWidth(this, cellWidth);
  }

  // Returns the cell width for the spacer cells between the buttons.
  public final String getButtonSpacerCellWidth()
  {
    // Each cast here requires getWebBeanInstanceHelper to return an OADefaultTableLayoutHelper. A
    // subclass overriding it with another helper type gets a ClassCastException.
    return  ((OADefaultTableLayoutHelper) getWebBeanInstanceHelper()).getButtonSpacerCellWidth(this);
  }

  // Sets the width of the label column.
  // @param labelWidth width for the label column
  public final void setLabelCellWidth(String labelWidth)
  {
    ((OADefaultTableLayoutHelper) getWebBeanInstanceHelper()).setLabelCellWidth(this, labelWidth);
  }

  // Returns the width of the label column; the argument is not used.
  public final String getLabelCellWidth(String labelWidth)
  {
    return ((OADefaultTableLayoutHelper) getWebBeanInstanceHelper()).getLabelCellWidth(this);
  }

  // Sets the width of the data column.
  // @param dataWidth width for the data column
  public final void setDataCellWidth(String dataWidth)
  {
    ((OADefaultTableLayoutHelper) getWebBeanInstanceHelper()).setDataCellWidth(this, dataWidth);
  }

  // Returns the width of the data column; the argument is not used.
  public final String getDataCellWidth(String dataWidth)
  {
    return ((OADefaultTableLayoutHelper) getWebBeanInstanceHelper()).getDataCellWidth(this);
  }


  // This is the width of the standard horizontal spacer cell, without the '%'
  public static final int getStandardHSpacerCellWidth()
  {
    // The width is fixed. "5%" drops its trailing '%' to give "5", which parses to 5, so this
    // always returns 5.
    String spaceWidth = "5%";
    int lastIndex = spaceWidth.length() - 1;
    if (spaceWidth.charAt(lastIndex ) == '%')
    {
      spaceWidth = spaceWidth.substring(0,lastIndex);
    }
    return Integer.parseInt(spaceWidth);
  }

  public final OACellFormatBean getButtonCell()
  {
    return ((OADefaultTableLayoutHelper) getWebBeanInstanceHelper()).getButtonCell(this);
  }

  public final OAWebBean[] getChildWebBeans()
  {
    return ((OADefaultTableLayoutHelper) getWebBeanInstanceHelper()).getChildWebBeans(this);
  }

  public final boolean isHeaderDisabled()
  {
    Boolean headerDisabled =  (Boolean)getAttributeValue(HEADER_DISABLED);
    // An unset flag reads as false.
    return (headerDisabled == null ? false : headerDisabled.booleanValue());
  }

  public final void setHeaderDisabled(boolean disabledFlag)
  {
    setAttributeValue(HEADER_DISABLED, BooleanUtils.getBoolean(disabledFlag));
  }


  protected Renderer getRenderer(RenderingContext rc, UINode node)
  {
    // The renderer is chosen by the shared helper for the given node and context.
    return ((OADefaultTableLayoutHelper) getWebBeanInstanceHelper()).getRenderer(rc, node);
    }

  // helper shared by all instances
  private static OADefaultTableLayoutHelper mWebBeanHelper =
       new OADefaultTableLayoutHelper();
}
