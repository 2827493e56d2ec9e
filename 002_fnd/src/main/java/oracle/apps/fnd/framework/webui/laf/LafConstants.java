/*
 * Shared string constants: the request parameter names that select a look-and-feel (OALAF) and a
 * render facet (OARF), the values those parameters are compared with, short LAF ids matched
 * against a LAF's id and family, and element and attribute names for LAF metadata. LafUtils reads
 * these when it checks facets, text mode and whether the current LAF is alta-based, custom or
 * older.
 */
package oracle.apps.fnd.framework.webui.laf;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Constants relevant to LookAndFeel aspects of the UI tier.
 */
public interface LafConstants 
{
  /**
   * CVS Version string.
   */
  public static final String RCS_ID = 
   "$Header: LafConstants.java 120.9.12020000.5 2017/01/02 09:51:57 atgops1 ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.laf");

  // LAF names and ids

  public static final String OA_RENDER_LAF             = "OALAF";
  /**
   * Full LAF ids carry a device suffix, unlike the short ids below, which LafUtils matches against
   * lowercased LAF ids and family names.
   */
  public static final String LAF_SKYROS                = "skyros.desktop";
  public static final String LAF_SKYROS_TABLET         = "skyros.tablet";
  public static final String LAF_SWAN                  = "swan";
  public static final String LAF_BLAF                  = "blaf";
  public static final String LAF_MLAF                  = "minimal";
  public static final String LAF_TEXT                  = "oaText";

  /**
   * Passed to BaseLafUtils.isExtendFromLAF to decide whether the rendering LAF belongs to the alta
   * family.
   */
  public static final String LAF_ALTA                  = "alta";

  public static final String LAF_BASE_ID               = "base";
  public static final String LAF_SIMPLE_ID             = "simple";
  public static final String LAF_SKYROS_ID             = "skyros";
  /**
   * Lowercase form of the text LAF id, used for set membership, while LAF_TEXT keeps its mixed
   * case for exact parameter matching.
   */
  public static final String LAF_TEXT_ID               = "oatext";
  public static final String LAF_ORACLE_ID             = "oracle";

  // Render facets

  public static final String OA_RENDER_FACET           = "OARF";
  /**
   * Facet values are compared with the OARF parameter using equals, so the case must match
   * exactly.
   */
  public static final String FACET_DEFAULT             = "default";
  public static final String FACET_EMAIL               = "email";
  public static final String FACET_PORTLET             = "portlet";
  public static final String FACET_PRINTABLE           = "printable";
  public static final String LAF_USER_STYLE_SHEET      = "lafUserStyleSheet";
 
  // LAF metadata element and attribute names
  public static final String GLOBALMD     = "globalMetadata";
  public static final String GLOBAL       = "global";
  public static final String ICONS        = "icons";
  public static final String ICON         = "icon";
  public static final String RENDERERS    = "renderers";
  public static final String RENDERER     = "renderer";
  public static final String NAMESPACE    = "namespace";
  public static final String STYLES       = "styles";
  public static final String STYLECLASS   = "styleClass";
  public static final String STYLECLASSES = "styleClasses";
  public static final String DESCRIPTION  = "description";
  public static final String NAMEDSTYLE   = "namedStyle";
  public static final String NAMEDSTYLES  = "namedStyles";
  public static final String SELECTOR     = "selector";
  public static final String SELECTORS    = "selectors";
  public static final String ID           = "id";
  public static final String NAME         = "name";
  public static final String EXTENDS      = "extends";

}
