/*
 * Serves theme-editor REST calls. processRequest first builds a page context from the "am" and
 * "maclist" parameters, then either dumps the root application module's id-to-style map or applies
 * one style property change. A property change is recorded in the transaction's "styleMap" and
 * then rendered as a preview response. In diff mode, edits build up in a transient
 * "newStyleSheet", and the response carries CSS for only the changed styles plus the affected
 * view-object attributes. Otherwise, a full preview stylesheet is regenerated and its URL is
 * returned.
 */
package oracle.apps.fnd.framework.webui.rest;

import com.sun.java.util.collections.HashMap;

import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.theme.ThemeStyleProvider;
import oracle.apps.fnd.framework.laf.theme.ThemeUtils;
import oracle.apps.fnd.framework.laf.theme.diff.Style;
import oracle.apps.fnd.framework.laf.theme.diff.StyleSheet;
import oracle.apps.fnd.framework.laf.theme.server.ThemeAMImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.style.StyleConstants;
import oracle.cabo.style.StyleProvider;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafConstants;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class OAThemeRESTHandler extends OABaseRESTHandler
  implements OARESTHandler, XhtmlLafConstants, UIConstants
{
  public static final String RCS_ID = "$Header: OAThemeRESTHandler.java 120.0.12020000.3 2018/12/03 07:20:27 relops noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: OAThemeRESTHandler.java 120.0.12020000.3 2018/12/03 07:20:27 relops noship $", "%packagename%");

  @Override
  public void processRequest(OARESTContext context)
  {
    OAPageContext pageContext = createPageContext(context);
    // Any "method" value other than "dumpIdStyleMap", including a missing one, is handled as a
    // property update.
    if ("dumpIdStyleMap".equals(getParameterValue(context, "method")))
      dumpIdStyleMap(context, pageContext);
    else
      writePreviewFile(context, pageContext);
  }

  /**
   * The response root depends on the "diff" parameter: a "diff" element holding CSS and attribute
   * data, or a bare "css" link element.
   */
  private void preparePreviewResponse(OARESTContext context, OAPageContext pageContext)
  {
    RenderingContext renderingContext = pageContext.getRenderingContext();
    StyleProvider styleProvider = (StyleProvider)renderingContext.getProperty("http://xmlns.oracle.com/uix/style", StyleConstants.STYLE_PROVIDER_PROPERTY);

    Configuration configuration = renderingContext.getConfiguration();
    XMLDocument document = new XMLDocument();
    Element diffElement = document.createElement("diff");
    Element cssElement = document.createElement("css");
    diffElement.appendChild(cssElement);
    if ("true".equals(getParameterValue(context, "diff"))) {
      List<Style> styles = createDiff(pageContext);
      cssElement.appendChild(document.createCDATASection(diffToCss(styles)));

      ThemeAMImpl themeAM = (ThemeAMImpl)pageContext.getRootApplicationModule();

      Element voAttributesElement = document.createElement("voAttributes");

      List affectedVOAttributes = themeAM.getAffectedVOAttributes(styles);

      // Serialize the attribute names as a JSON string array.
      StringBuilder builder = new StringBuilder();
      // Builds a JSON-style array by hand, for example ["a","b"] for two names; the comma is
      // skipped after the last entry.
      builder.append('[');
      for (int i = 0; i < affectedVOAttributes.size(); i++) {
        String attributeName = (String)affectedVOAttributes.get(i);
        builder.append('"').append(attributeName).append('"');
        if (i < affectedVOAttributes.size() - 1) {
          builder.append(',');
        }
      }
      builder.append(']');

      voAttributesElement.appendChild(document.createCDATASection(builder.toString()));

      diffElement.appendChild(voAttributesElement);
      context.setRestOutput(diffElement);
    }
    else {
      // The href is the configured styles-cache URL followed by the provider's stylesheet URI for
      // the current style context.
      String configuredURL = BaseLafUtils.getConfiguredURL(renderingContext, Configuration.STYLES_CACHE_DIRECTORY);

      String styleSheetURI = styleProvider.getStyleSheetURI(renderingContext.getStyleContext());

      cssElement.setAttribute("type", styleProvider.getContentStyleType(renderingContext.getStyleContext()));
      cssElement.setAttribute("href", configuredURL + styleSheetURI);
      context.setRestOutput(cssElement);
    }
  }

  private void writePreviewFile(OARESTContext context, OAPageContext pageContext)
  {
    String styleName = getParameterValue(context, "styleName");
    String propertyName = getParameterValue(context, "propertyName");
    String propertyValue = getParameterValue(context, "propertyValue");
    // A signed value is checked by dropping its last eight characters and computing a MAC over the
    // rest with the given key. The value is accepted only if that MAC equals the full original
    // string. On a mismatch, the method returns before any state is changed or output is set.
    if ((("true".equalsIgnoreCase(getParameterValue(context, "encrypted"))) && (propertyValue != null)))
    {
      String unsignedValue = propertyValue.substring(0, propertyValue.length() - 8);
      String macValue = (String)context.getMACValue(getParameterValue(context, "encryptKey"), unsignedValue, pageContext);

      if (propertyValue.equals(macValue)) {
        propertyValue = unsignedValue;
      }
      else {
        return;
      }
    }
    // A page background image, unless it is "none", is rewritten from a bare file name into a
    // themed image URL.
    if ((".OraPageBackgroundImage".equals(styleName)) && ("background-image".equals(propertyName)) && (!"none".equals(propertyValue)))
    {
      String themeCode = (String)pageContext.getTransactionValue("EDIT_THEME_CODE");
      // A leading zero is added when missing. For example, theme code "12" and value "bg.png" give
      // url('/OA_HTML/cabo/styles/themes/imgs/012/3/bg.png').
      if (!themeCode.startsWith("0"))
        themeCode = "0" + themeCode;

      int imageFolder = 3;

      propertyValue = "url('/OA_HTML/cabo/styles/themes/imgs/" + themeCode + "/" + imageFolder + "/" + propertyValue + "')";
    }

    // The "styleMap" transient value must already exist, because it is dereferenced without a null
    // check.
    HashMap styleMap = (HashMap)pageContext.getTransactionTransientValue("styleMap");
    HashMap propertyMap = (HashMap)styleMap.get(styleName);

    // The icon color goes into its own transaction value rather than into the style map.
    if ("Theme_Icon_Color".equals(styleName)) {
      pageContext.putTransactionValue("iconTheme", propertyValue);
    }
    else
    {
      // An inner property map is created lazily, once per style name, and later updates overwrite
      // the value for the same property name.
      if (propertyMap == null) {
        propertyMap = new HashMap();

        styleMap.put(styleName, propertyMap);
      }

      propertyMap.put(propertyName, propertyValue);
    }

    // Diff mode adds a one-property Style to the shared transient stylesheet, creating that
    // stylesheet on first use.
    if ("true".equals(getParameterValue(context, "diff")))
    {
      StyleSheet newStyleSheet = (StyleSheet)pageContext.getTransactionTransientValue("newStyleSheet");

      if (newStyleSheet == null) {
        newStyleSheet = new StyleSheet();
        pageContext.putTransactionTransientValue("newStyleSheet", newStyleSheet);
      }

      Style style = new Style(styleName);
      style.addProperty(propertyName, propertyValue);

      newStyleSheet.addStyle(style);
    }
    else {
      // Non-diff mode rebuilds the whole preview from the full style map, using the provider
      // stored in the transaction.
      ThemeUtils.createAdvancedThemePreview(styleMap, pageContext.getPath(),
                                            (ThemeStyleProvider)pageContext.getTransactionTransientValue("provider"));
    }

    // Called after the state change so that the response reflects the update just applied.
    preparePreviewResponse(context, pageContext);
  }

  /**
   * Joins each Style's string form, with one style per line.
   */
  private String diffToCss(List<Style> styles)
  {
    StringBuilder builder = new StringBuilder();
    for (Style style : styles) {
      builder.append(style).append("\n");
    }

    return builder.toString();
  }

  /**
   * Returns an empty list when the active provider is not a ThemeStyleProvider or when anything
   * throws, so callers never receive null.
   */
  private List<Style> createDiff(OAPageContext pageContext)
  {
    try {
      RenderingContext renderingContext = pageContext.getRenderingContext();
      StyleProvider styleProvider = (StyleProvider)renderingContext.getProperty("http://xmlns.oracle.com/uix/style", StyleConstants.STYLE_PROVIDER_PROPERTY);

      if ((styleProvider instanceof ThemeStyleProvider)) {
        ThemeStyleProvider themeStyleProvider = (ThemeStyleProvider)styleProvider;
        StyleSheet newStyleSheet = (StyleSheet)pageContext.getTransactionTransientValue("newStyleSheet");

        long startTime = System.currentTimeMillis();
        StringBuilder timingLog = new StringBuilder();
        startTime = System.currentTimeMillis();
        List<Style> diff = themeStyleProvider.createDiff(newStyleSheet, renderingContext.getStyleContext());

        return diff; }
    }
    catch (Exception e) {
      // fall back to an empty diff
    }
    return new ArrayList<Style>();
  }

  private OAPageContext createPageContext(OARESTContext context)
  {
    String amName = getParameterValue(context, "am");
    String macList = getParameterValue(context, "maclist");
    return context.initializePageContext(getApplicationModule(amName, context), macList);
  }

  /**
   * Returns the first parameter whose name matches, converting its value to a String. Null is
   * returned when no parameter matches, when the name is null, or when the value is null.
   */
  private String getParameterValue(OARESTContext context, String name)
  {
    for (OARESTParameter parameter : context.getParameterList()) {
      if ((name != null) && (name.equals(parameter.getParamName())))
      {
        return parameter.getParamValue() == null ? null : parameter.getParamValue().toString();
      }
    }

    return null;
  }

  /**
   * Wraps the module's map dump in a CDATA section inside an "idStyleMap" element.
   */
  private void dumpIdStyleMap(OARESTContext context, OAPageContext pageContext)
  {
    ThemeAMImpl themeAM = (ThemeAMImpl)pageContext.getRootApplicationModule();

    XMLDocument document = new XMLDocument();

    Element element = document.createElement("idStyleMap");
    element.appendChild(document.createCDATASection(themeAM.dumpIdStyleMap()));
    context.setRestOutput(element);
  }
}
