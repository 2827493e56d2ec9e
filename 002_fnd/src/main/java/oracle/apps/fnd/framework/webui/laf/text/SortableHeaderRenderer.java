package oracle.apps.fnd.framework.webui.laf.text;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Renders a sortable column header as plain styled text.
 */
public class SortableHeaderRenderer extends StyledTextRenderer
{
  /**
   * CVS Header - RCS file version
   */
  public static final String RCS_ID = 
    "$Header: SortableHeaderRenderer.java 120.4 2008/04/01 05:43:55 devuser1 noship $"; 
  /**
   * This class adds no behaviour. The text attribute is written exactly as StyledTextRenderer
   * writes it.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.webui.laf.text");
}
