/*
 * Builds a gateway IContext from an applications session context. It copies the session's user,
 * responsibility and language, then adds the administration service address from a system
 * property. AdminServiceProxyFactory later reads ADMIN_SERVICE_URL from the resulting context.
 */
package oracle.apps.fnd.isg.app.ebs.impl;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.isg.common.IContext;
import oracle.apps.fnd.isg.common.error.ISGException;

/**
 * Makes gateway contexts from applications contexts.
 */
public class EbsUtil
{
  public static final String RCS_ID = "$Header: EbsUtil.java noship $";

  /** System property with the address of the gateway administration service. */
  public static final String ADMIN_SERVICE_PROPERTY = "oracle.apps.fnd.isg.adminServiceURL";

  private EbsUtil()
  {
  }

  /** The user, responsibility and language of the session, and the service address. */
  public static IContext createISGContext(WebAppsContext ctx) throws ISGException
  {
    // A null context fails at once with a SYSTEM_ERROR fault code instead of a
    // NullPointerException from the first getter.
    if (ctx == null)
      throw new ISGException(ISGException.SYSTEM_ERROR, null, "No applications context");
    IContext ic = new IContext();
    ic.set(IContext.USER_NAME, ctx.getUserName());
    // Ids are stored as text because IContext holds only strings; String.valueOf turns an id of
    // 1234 into "1234".
    ic.set(IContext.USER_ID, String.valueOf(ctx.getUserId()));
    ic.set(IContext.RESP_ID, String.valueOf(ctx.getRespId()));
    ic.set(IContext.RESP_APPL_ID, String.valueOf(ctx.getRespApplId()));
    ic.set(IContext.LANGUAGE, ctx.getCurrLangCode());
    // When the property is unset, getProperty gives null and IContext.set removes the key, so
    // ADMIN_SERVICE_URL is absent rather than stored.
    ic.set(IContext.ADMIN_SERVICE_URL, System.getProperty(ADMIN_SERVICE_PROPERTY));
    return ic;
  }
}
