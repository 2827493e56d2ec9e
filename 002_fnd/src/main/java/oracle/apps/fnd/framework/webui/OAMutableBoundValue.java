/*
 * Extends OABoundValue with setValue, so a bound value can also be written back, given the
 * RenderingContext of the current render.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;

/**
 * Extension of OABoundValue that supports setting the value.
 */
public interface OAMutableBoundValue extends OABoundValue
{
  static final String RCS_ID = "$Header: OAMutableBoundValue.java 120.1 2005/06/03 06:19:33 svcacct1 noship $";
  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  /**
   * Interface methods are implicitly public and abstract.
   */
  public void setValue(RenderingContext rc, Object value);
}
