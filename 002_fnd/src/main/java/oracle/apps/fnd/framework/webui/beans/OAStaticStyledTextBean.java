package oracle.apps.fnd.framework.webui.beans;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAStaticStyledTextHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.bali.share.util.BooleanUtils;

/**
 *  Static styled text bean for Oracle Applications Framework.
 */
public class OAStaticStyledTextBean extends OALabelBean
{
  public static final String RCS_ID = "$Header: OAStaticStyledTextBean.java 120.2 2005/06/02 19:59:04 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * The shared styled-text helper. getWebBeanInstanceHelper returns it, so inherited methods that
   * delegate through that call use this helper.
   */
  private static OAStaticStyledTextHelper mWebBeanHelper;
  static
  {
    mWebBeanHelper = new OAStaticStyledTextHelper();
  }

  public OAStaticStyledTextBean()
  {
    super(true);
    // Initialization runs here through this class's helper, using the "LABEL" type.
    getWebBeanInstanceHelper().initialize(this, "LABEL");
  }

  protected OAStaticStyledTextBean(boolean isPrototype)
  {
    // The flag is forwarded unchanged, and no initialize call is made for prototypes.
    super(isPrototype);
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }


  // Start WarnAboutChanges
  /**
   * Sets whether to warn about unsaved changes.
   *
   * @param warnAboutChanges
   */
  public final void setWarnAboutChanges(boolean warnAboutChanges) {
    setAttributeValue(WARN_ABOUT_CHANGES,
                      BooleanUtils.getBoolean(warnAboutChanges));
  }

  /**
   * Makes the text fire a submit action; validation defaults to true.
   */
  public void setFireActionForSubmit(String action,
                                     Hashtable unValidatedDataValues,
                                     Hashtable validatedDataValues,
                                     boolean immediate)
  {
    // Validation defaults to true.
    setFireActionForSubmit(action, unValidatedDataValues, validatedDataValues,
                           immediate, true);
  }


  /**
   * Makes the text fire a submit action through the web bean helper.
   */
  public void setFireActionForSubmit(String action,
                                     Hashtable unValidatedDataValues,
                                     Hashtable validatedDataValues,
                                     boolean immediate,
                                     boolean validate)
  {
    getWebBeanInstanceHelper().setFireActionForSubmit(this, action,
                                                      unValidatedDataValues,
                                                      validatedDataValues,
                                                      immediate, validate);
  }


  /**
   * Find out whether the WarnAboutChanges flag is enabled on this bean.
   * @return
   */
  public final boolean isWarnAboutChangesEnabled() {
    // The attribute must hold a Boolean, as setWarnAboutChanges stores. Any other type fails the
    // cast.
    return (resolveBoolean((Boolean)getAttributeValue(WARN_ABOUT_CHANGES)));
  }
  // End WarnAboutChanges
}
