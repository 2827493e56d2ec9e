/*
 * Base controller for the advanced theme editor regions. processRequest calls the subclass's
 * initialize, which builds editor beans with the helpers here; most of those beans are bound to
 * the current row of AdvancedThemeStyleVO1 and fire themeInvokeREST(event) on change. Each
 * background editor registers its name in bgEditorAttributes. toggleGradientField seeds that
 * editor's style and gradient attributes from the stored CSS value, and processFormRequest later
 * recomputes the GradientRendered flags that decide which fields render. The gradient-stop popup
 * carries the editor name as its parameter string, which parseParams reads back for beans inside
 * that popup.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.theme.server.ThemeAMImpl;
import oracle.apps.fnd.framework.laf.theme.webui.popup.PopupParamsParser;
import oracle.apps.fnd.framework.webui.OABoundValueELEvaluator;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageColorFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Generic controller to be extended by other controller
 */
public abstract class AdvancedThemeGenericCO extends OAControllerImpl implements PopupParamsParser
{
  public static final String RCS_ID = "$Header: AdvancedThemeGenericCO.java 120.0.12020000.1 2018/03/05 08:39:45 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Used to uniquely identify elements in different editors
   */
  protected String component;

  /**
   * The no-argument form leaves component empty, so IDs built from it carry no prefix.
   */
  protected AdvancedThemeGenericCO()
  {
    this("");
  }

  protected AdvancedThemeGenericCO(String component)
  {
    this.component = component;
  }

  /**
   * Holds the names passed to addBackgroundEditor, in call order; processFormRequest walks this
   * list to refresh each editor's GradientRendered flag. A name added twice is processed twice,
   * and both passes set the same value.
   */
  protected List<String> bgEditorAttributes = new ArrayList<String>();

  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Subclasses add their editor beans here on every render request.
    initialize(pageContext, webBean);
  }

  protected abstract void initialize(OAPageContext pageContext, OAWebBean webBean);

  /**
   * Adds an OAMessageColorFieldBean to the webBean
   */
  protected OAMessageColorFieldBean addColorBean(OAPageContext pageContext, OAWebBean webBean,
                                                 String prompt, String component)
  {
    // The bean ID doubles as the bound attribute name. A non-null component reads and writes the
    // AdvancedThemeStyleVO1 attribute of that name, while null leaves the field unbound. Every
    // color field gets the REST change handler and is appended as the last child.
    OAMessageColorFieldBean oa = (OAMessageColorFieldBean) createWebBean(pageContext,
                                                                         "MESSAGE_COLOR_FIELD_BEAN",
                                                                         null, component);
    oa.setAttributeValue(PROMPT_ATTR, prompt);
    if (component != null)
    {
      oa.setViewUsageName("AdvancedThemeStyleVO1");
      oa.setViewAttributeName(component);
      oa.setValueBinding(new OADataBoundValueViewObject(oa, component, "AdvancedThemeStyleVO1"));
    }
    setRESTHandler(oa);

    webBean.addIndexedChild(oa);
    return oa;
  }

  /**
   * Adds an OAMessageChoiceBean to the webBean
   */
  protected OAMessageChoiceBean addChoiceBean(OAPageContext pageContext, OAWebBean webBean,
                                              String prompt, String viewUsageName, String component)
  {
    // Shorthand for poplists whose list both shows and stores the Meaning attribute.
    return addChoiceBean(pageContext, webBean, prompt, viewUsageName, "Meaning", "Meaning",
                         component);
  }

  /**
   * Adds an OAMessageChoiceBean to the webBean
   */
  protected OAMessageChoiceBean addChoiceBean(OAPageContext pageContext, OAWebBean webBean,
                                              String prompt, String viewUsageName,
                                              String displayAttribute, String valueAttribute,
                                              String component)
  {
    // The list comes from the picklist view usage, and the selected value is bound like the color
    // field, to the AdvancedThemeStyleVO1 attribute named by component.
    OAMessageChoiceBean oa = (OAMessageChoiceBean) createWebBean(pageContext, "MESSAGE_POPLIST",
                                                                 null, component);
    oa.setAttributeValue(PROMPT_ATTR, prompt);
    oa.setPickListViewUsageName(viewUsageName);
    // A null value attribute falls back to the display attribute, so the stored value equals the
    // shown text.
    if (valueAttribute == null)
    {
      valueAttribute = displayAttribute;
    }
    oa.setListValueAttribute(valueAttribute);
    oa.setListDisplayAttribute(displayAttribute);
    if (component != null)
    {
      oa.setViewUsageName("AdvancedThemeStyleVO1");
      oa.setViewAttributeName(component);
      // Only bound poplists get a preselected default, read from the picklist view object's
      // attribute definition.
      setDefaultValue(pageContext, viewUsageName, valueAttribute, oa);
    }
    setRESTHandler(oa);
    webBean.addIndexedChild(oa);
    return oa;
  }

  private void setDefaultValue(OAPageContext pageContext, String viewUsageName,
                               String valueAttribute, OAMessageChoiceBean oa)
  {
    // Finds the picklist view object in the root application module by usage name and copies the
    // declared default of valueAttribute onto the poplist as a string. With no declared default,
    // the poplist keeps none.
    ViewObject vo = pageContext.getRootApplicationModule().findViewObject(viewUsageName);
    AttributeDefImpl attributeDefImpl =
      (AttributeDefImpl) vo.getAttributeDef(vo.getAttributeIndexOf(valueAttribute));
    if (attributeDefImpl.getDefaultValue() != null)
    {
      oa.setDefaultValue(attributeDefImpl.getDefaultValue().toString());
    }
  }

  /**
   * Adds the server request trigger to the bean.
   * Should be called only when the value in the bean is used to generate the theme
   */
  protected void setRESTHandler(OAWebBean oa)
  {
    // The change handler is the client function themeInvokeREST, called with the change event.
    oa.setAttributeValue(ON_CHANGE_ATTR, "themeInvokeREST(event)");
  }

  protected void addBackgroundEditor(OAPageContext pageContext, OAWebBean webBean, String prompt,
                                     String name)
  {
    // Registering the name lets processFormRequest keep name + GradientRendered in step with the
    // chosen style.
    bgEditorAttributes.add(name);
    OAMessageLayoutBean bgEditor = new OAMessageLayoutBean();
    bgEditor.setPrompt(prompt);

    // For name X the row holds poplist XStyle, poplist XGradient, color field XColor and an edit
    // icon, each bound to the same-named attribute of AdvancedThemeStyleVO1.
    OAWebBean row = createWebBean(pageContext, "ROW_LAYOUT", null, name + "Row");
    OAMessageChoiceBean bgStyle =
      addChoiceBean(pageContext, row, null, "BackgroundStylePickListVO1", name + "Style");

    // Changing the style fires a partial action named "update" + name with client and server
    // validation off, so the switch posts even while other fields hold invalid input;
    // processFormRequest then recomputes the flag.
    bgStyle.setAttributeValue(UNVALIDATED_ATTR, true);
    bgStyle.setAttributeValue(SERVER_UNVALIDATED_ATTR, true);
    FireAction fa = new FirePartialAction("update" + name);
    fa.setUnvalidated(true);
    bgStyle.setPrimaryClientAction(fa);

    // The gradient list shows Meaning but stores CssValue.
    OAMessageChoiceBean gradient =
      addChoiceBean(pageContext, row, null, "LinerGradientPicklistVO1", "Meaning", "CssValue",
                    name + "Gradient");

    // Both expressions read XGradientRendered. The gradient poplist and the edit icon render when
    // it is true, and the color field renders when it equals false.
    final String GRADIENT_RENDERED_EL = "${oa.AdvancedThemeStyleVO1.%sGradientRendered}";
    final String NOT_GRADIENT_RENDERED_EL =
      "${oa.AdvancedThemeStyleVO1.%sGradientRendered == oa.boolean.false}";

    gradient.setAttributeValue(RENDERED_ATTR, new OABoundValueELEvaluator(gradient,
                                                                          String.format(GRADIENT_RENDERED_EL,
                                                                                        name),
                                                                          RENDERED_ATTR));
    OAImageBean image = new OAImageBean();
    image.setSource("/OA_MEDIA/edit_ena.png");
    image.setAttributeValue(RENDERED_ATTR, new OABoundValueELEvaluator(image,
                                                                       String.format(GRADIENT_RENDERED_EL,
                                                                                     name),
                                                                       RENDERED_ATTR));
    // Clicking the icon opens the popup with ID name + StopsPopup, which is built below.
    image.setPopupEnabled(true);
    image.setPopupID(name + "StopsPopup");

    OAMessageColorFieldBean bgColor = addColorBean(pageContext, row, null, name + "Color");
    bgColor.setAttributeValue(RENDERED_ATTR, new OABoundValueELEvaluator(bgColor,
                                                                         String.format(NOT_GRADIENT_RENDERED_EL,
                                                                                       name),
                                                                         RENDERED_ATTR));

    // The embedded popup shows the GradientStopsRN region and carries the bare editor name as its
    // parameters, so parseParams returns {name} for beans inside it.
    String popupid = name + "StopsPopup";
    OAPopupBean popup = (OAPopupBean) createWebBean(pageContext, "POPUP", null, popupid);
    popup.setID(popupid);
    popup.setType("EmbeddedPopup");
    popup.setRegion("/oracle/apps/fnd/framework/laf/theme/webui/popup/GradientStopsRN");
    popup.setAutoResizeEnable(true);
    popup.setHideCloseButton(true);
    popup.setParameters(name);

    row.addIndexedChild(popup);

    // The message layout supplies the prompt. The row's children end up as style, gradient, color,
    // popup, then the icon.
    webBean.addIndexedChild(bgEditor);
    bgEditor.addIndexedChild(row);
    row.addIndexedChild(image);
  }

  /**
   * Seeds the editor's attributes from the CSS value stored in attribute prefix, but only while
   * prefix + Style is still null, so a style already chosen in the row is kept.
   */
  protected void toggleGradientField(OAPageContext pageContext, String prefix)
  {
    ThemeAMImpl rootAM = (ThemeAMImpl) pageContext.getRootApplicationModule();
    ViewObject vo = (ViewObject) rootAM.getAdvancedThemeStyleVO1();

    Row row = vo.getCurrentRow();

    if (row.getAttribute(prefix + "Style") == null)
    {
      String value = (String) row.getAttribute(prefix);
      value = value == null ? null : value.toLowerCase();
      // A missing value, or one without "gradient" after lower-casing, means Flat with the flag
      // FALSE; anything else is parsed as a gradient function.
      if (value == null || value.indexOf("gradient") == -1)
      {
        row.setAttribute(prefix + "Style", "Flat");
        row.setAttribute(prefix + "GradientRendered", Boolean.FALSE);
        return;
      }
      row.setAttribute(prefix + "Style", "Gradient");
      row.setAttribute(prefix + "GradientRendered", Boolean.TRUE);

      // The direction is the text between the first '(' and the first ','; "linear-gradient(to
      // right, #fff 0%, #000 100%)" gives "to right".
      String direction = value.substring(value.indexOf('(') + 1, value.indexOf(',')).trim();
      row.setAttribute(prefix + "Gradient", direction);

      // Stops are the text between the first ',' and the first ')', split on commas; the example
      // gives " #fff 0%" and " #000 100%".
      String[] stops = value.substring(value.indexOf(',') + 1, value.indexOf(')')).split(",");

      for (int i = 0; i < stops.length; i++)
      {
        String tmp = stops[i].trim();
        String[] parts = tmp.split(" ");
        String color = parts[0];
        // Each trimmed stop splits on a space. The first part is the color, and the second drops
        // its last character, so "0%" becomes "0"; a stop with no position stores null. Stops are
        // numbered from 1, and only as many as the value lists are written.
        tmp = parts.length > 1 ? parts[1].substring(0, parts[1].length() - 1) : null;
        row.setAttribute(prefix + "GradientStop" + (i + 1) + "Color", color);
        row.setAttribute(prefix + "GradientStop" + (i + 1) + "Percentage", tmp);
      }
    }
  }

  protected OAWebBean createSubEditorCell(OAPageContext pageContext, String headerName)
  {
    // Leaves the cell at its natural width.
    return createSubEditorCell(pageContext, headerName, false);
  }

  protected OAWebBean createSubEditorCell(OAPageContext pageContext, String headerName,
                                          boolean width100)
  {
    // The ID prefix is component plus headerName with only its first space removed: "Text Color"
    // gives TextColor and the cell TextColorCellRN.
    String name = component + headerName.replaceFirst(" ", "");
    OACellFormatBean cell = (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT", null,
                                                             name + "CellRN");
    cell.setVAlign("top");
    cell.setStyleClass("OraThemeRegion");
    // The sub-title becomes the cell's first child, and callers add their editor beans after it.
    addSubTitle(pageContext, cell, headerName);
    if (width100)
    {
      cell.setAttributeValue(WIDTH_ATTR, "100%");
    }
    return cell;
  }

  protected OAWebBean addInfoRow(OAPageContext pageContext, OAWebBean webBean, String message)
  {
    OARowLayoutBean row =
      (OARowLayoutBean) createWebBean(pageContext, "ROW_LAYOUT", null, component + "InfoRow");
    OACellFormatBean cell =
      (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT", null, component + "InfoCell");
    // A column span of 99 lets the cell stretch across any parent layout with up to 99 columns.
    cell.setAttributeValue(COLUMN_SPAN_ATTR, 99);
    CSSStyle style = new CSSStyle();
    style.setProperty("padding-bottom", "15px");
    cell.setInlineStyle(style);

    OAWebBean oa = createWebBean(pageContext, "LABEL", null, component + "Info");
    oa.setAttributeValue(PROMPT_ATTR, message);

    // Inserted at index 0 so the info row comes before every existing child.
    webBean.addIndexedChild(0, row);
    row.addIndexedChild(cell);
    cell.addIndexedChild(oa);

    return row;
  }

  private OAWebBean addSubTitle(OAPageContext pageContext, OAWebBean webBean, String headerName)
  {
    String name = component + headerName.replaceFirst(" ", "");
    // A form bean styled OraThemeSubTitle holding a 20-wide spacer followed by a label that shows
    // headerName.
    OAWebBean form = createWebBean(pageContext, "FORM", null, name + "HeaderRN");
    form.setStyleClass("OraThemeSubTitle");

    OAWebBean spacer = createWebBean(pageContext, "SPACER", null, name + "Spacer");
    spacer.setAttributeValue(WIDTH_ATTR, "20");
    OAWebBean header = createWebBean(pageContext, "LABEL", null, name + "Header");
    header.setAttributeValue(PROMPT_ATTR, headerName);

    webBean.addIndexedChild(form);
    form.addIndexedChild(spacer);
    form.addIndexedChild(header);
    return form;
  }

  /**
   * Runs on every form post, including a style poplist's partial action. For each registered
   * editor, XGradientRendered becomes TRUE only when XStyle is exactly "Gradient" and FALSE
   * otherwise, null included, so the next render shows the matching fields.
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    ThemeAMImpl rootAM = (ThemeAMImpl) pageContext.getRootApplicationModule();
    ViewObject vo = (ViewObject) rootAM.getAdvancedThemeStyleVO1();

    Row row = vo.getCurrentRow();

    for (String attr : bgEditorAttributes)
    {
      if ("Gradient".equals((String) row.getAttribute(attr + "Style")))
      {
        row.setAttribute(attr + "GradientRendered", Boolean.TRUE);
      }
      else
      {
        row.setAttribute(attr + "GradientRendered", Boolean.FALSE);
      }
    }
  }

  /**
   * Builds a cell holding a header form and a message layout with a text color field plus bold,
   * italics and underline inputs, all with IDs prefixed by componentId.
   */
  protected void addTextEditor(OAPageContext pageContext, OAWebBean webBean, String componentId)
  {
    OAWebBean text = createWebBean(pageContext, "CELL_FORMAT", null, componentId + "TextRN");
    OAWebBean textHeaderForm = createWebBean(pageContext, "FORM", null, componentId + "HeaderRN");

    OAWebBean textSpacer = createWebBean(pageContext, "SPACER", null, componentId + "TextSpacer");
    OAWebBean textHeader = createWebBean(pageContext, "HEADER", null, componentId + "TextHeader");
    textHeaderForm.addIndexedChild(textSpacer);
    textHeaderForm.addIndexedChild(textHeader);

    text.addIndexedChild(textHeaderForm);

    OAWebBean textEditor =
      createWebBean(pageContext, "MESSAGE_COMPONENT_LAYOUT_BEAN", null, componentId + "TextEditor");
    // Only the color field is bound and REST-enabled, through addColorBean; the three five-column
    // inputs get just a prompt and an icon here.
    addColorBean(pageContext, textEditor, "Color", componentId + "TextColor");
    OAWebBean textWeight =
      createWebBean(pageContext, "MESSAGE_TEXT_INPUT", null, componentId + "TextWeight");
    textWeight.setAttributeValue(COLUMNS_ATTR, 5);
    textWeight.setAttributeValue(PROMPT_ATTR, "Bold");
    textWeight.setAttributeValue(ICON_ATTR, "/OA_MEDIA/bold_ena.png");
    textEditor.addIndexedChild(textWeight);
    OAWebBean textStyle =
      createWebBean(pageContext, "MESSAGE_TEXT_INPUT", null, componentId + "TextStyle");
    textStyle.setAttributeValue(COLUMNS_ATTR, 5);
    textStyle.setAttributeValue(PROMPT_ATTR, "Italics");
    textStyle.setAttributeValue(ICON_ATTR, "/OA_MEDIA/italic_ena.png");
    textEditor.addIndexedChild(textStyle);
    OAWebBean textDecoration =
      createWebBean(pageContext, "MESSAGE_TEXT_INPUT", null, componentId + "TextDecoration");
    textDecoration.setAttributeValue(COLUMNS_ATTR, 5);
    textDecoration.setAttributeValue(PROMPT_ATTR, "Underline");
    textDecoration.setAttributeValue(ICON_ATTR, "/OA_MEDIA/underline_ena.png");
    textEditor.addIndexedChild(textDecoration);
    text.addIndexedChild(textEditor);

    webBean.addIndexedChild(text);
  }

  /**
   * Walks up to the nearest enclosing POPUP bean and splits its parameter string on '&'. Returns
   * null when there is no such popup or the string is null or blank; for a background editor named
   * X the result is {"X"}.
   */
  @Override
  public String[] parseParams(OAWebBean webBean)
  {
    OAPopupBean popup =
      (OAPopupBean) OAWebBeanUtils.findParentByType(webBean, "POPUP", OAPopupBean.class);
    if (popup != null)
    {
      String parms = popup.getParameters();
      if (parms != null && !"".equals(parms.trim()))
      {
        return parms.split("&");
      }
    }
    return null;
  }
}
