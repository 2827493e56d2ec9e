/*
 * Adds only a revision header to ServletDynUtil, so all behavior comes from that superclass.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.gsc.stdalone;

import oracle.apps.fnd.oam.sdk.util.reflect.ServletDynUtil;

public class DynUtil extends ServletDynUtil
{
  public static final String RCS_ID=
    "$Header: DynUtil.java 120.0 2005/05/07 10:00:08 devuser2 noship $";

}
