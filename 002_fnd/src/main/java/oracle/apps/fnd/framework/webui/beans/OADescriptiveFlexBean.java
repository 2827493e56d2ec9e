/*
 * Descriptive flexfield bean built on a table layout. It forwards nearly all flex work to one
 * static helper: segment merging, processing, prefix, read-only state, context, LOV overrides and
 * the popup column. The helper is shared by every instance, and each forwarding call passes the
 * bean itself so the helper acts on that bean's state. A few flags are kept directly as bean
 * attributes and get defaults when read. Rendering is skipped entirely when the helper reports
 * that the flex table should not be rendered.
 */
package oracle.apps.fnd.framework.webui.beans;

import java.io.IOException;
import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OADescriptiveFlexHelper;
import oracle.apps.fnd.framework.webui.OAFlexMaps;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class OADescriptiveFlexBean extends OATableLayoutBean implements OAWebBeanFlex, OAWebBeanConstants
{
  public static final String RCS_ID =
    "$Header: OADescriptiveFlexBean.java 120.6.12020000.2 2014/09/08 14:09:53 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.webui.beans");

  /**
   * Created once when the class loads and shared by all instances, so it must not hold per-bean
   * data of its own; every call below hands it this bean.
   */
  private static OADescriptiveFlexHelper mWebBeanHelper = 
    new OADescriptiveFlexHelper();

  public OADescriptiveFlexBean()
  {
    // Each new bean is registered with the shared helper under the "DESCRIPTIVE_FLEX" name.
    mWebBeanHelper.initialize(this, "DESCRIPTIVE_FLEX");

  }
  
  /**
   * Static access to the same object that getWebBeanInstanceHelper returns.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  // most of the following methods are simply forwarded to the descriptive
  // flexfield's instance of the OADescriptiveFlexHelper

  public void mergeSegmentsWithParent(OAPageContext pageContext)
  {
    mWebBeanHelper.mergeSegmentsWithParent(pageContext, this);
  }

  public boolean isFlexSegmentsMergedWithParent()
  {
    return mWebBeanHelper.isFlexSegmentsMergedWithParent(this);
  }

  public void processFlex(OAPageContext pageContext)
  {
    mWebBeanHelper.processFlex(pageContext, this);
  }

  public OAFlexMaps processFlexMap(OAPageContext pageContext)
  {
    return (mWebBeanHelper.processFlexMap(pageContext, this));
  }

  public void setFlexPrefix(String webPrefix)
  {
    mWebBeanHelper.setFlexPrefix(webPrefix, this);
  }

  public String getFlexPrefix()
  {
    return (mWebBeanHelper.getFlexPrefix(this));
  }

  public void setFlexTableRendered(boolean rendered)
  {
    mWebBeanHelper.setFlexTableRendered(rendered, this);
  }

  public boolean isFlexTableRendered()
  {
    return (mWebBeanHelper.isFlexTableRendered(this));
  }

  public void setReadOnly(boolean readOnly)
  {
    mWebBeanHelper.setReadOnly(readOnly, this);
  }

  public boolean isReadOnly()
  {
    return (mWebBeanHelper.isReadOnly(this));
  }

  /**
   * Two-flag overload; how the master and override flags combine is decided by the helper.
   */
  public void setReadOnly(boolean readOnlyMaster, boolean readOnlyOverride)
  {
    mWebBeanHelper.setReadOnly(readOnlyMaster, readOnlyOverride, this);
  }

  public void setFlexLovOverrideInfo(Dictionary[] flexOverrides)
  {
    mWebBeanHelper.setFlexLovOverrideInfo(flexOverrides, this);
  }

  public void setVerticalSpacingAdded(boolean isVertStdSpacingAdded)
  {
    mWebBeanHelper.setVerticalSpacingAdded(isVertStdSpacingAdded, this);
  }

  public boolean isVerticalSpacingAdded()
  {
    return (mWebBeanHelper.isVerticalSpacingAdded(this));
  }

  public void setContextListRendered(boolean fContextListDisplayed)
  {
    // Stored as a Boolean object, which isContextListRendered casts back when reading.
    setAttributeValue(FLEXFIELD_DISPLAY_CONTEXT_FIELD, BooleanUtils.getBoolean(fContextListDisplayed));
  }

  // the context list is rendered unless explicitly turned off
  public boolean isContextListRendered()
  {
    Boolean fValue = (Boolean)getAttributeValue(FLEXFIELD_DISPLAY_CONTEXT_FIELD);
    return (fValue == null)?true:fValue.booleanValue();
  }

  public void setFlexContext(OAPageContext pageContext, String sContextObject)
  {
    mWebBeanHelper.setFlexContext(pageContext, sContextObject, this);
  }

  public void setFlexContextCode(OAPageContext pageContext, String sContextCode)
  {
    mWebBeanHelper.setFlexContextCode(pageContext, sContextCode, this);
  }

  public boolean isContextListDisplayedForReadOnlyFlex()
  {
    return mWebBeanHelper.isContextListDisplayedForReadOnlyFlex(this);
  }

  /**
   * Three-flag overload adds a separate override for the context list on top of the master and
   * override flags.
   */
  public void setReadOnly(boolean readOnlyMaster, boolean readOnlyOverride, boolean readOnlyContextListOverride)
  {
    mWebBeanHelper.setReadOnly(readOnlyMaster, readOnlyOverride, readOnlyContextListOverride, this);
  }

  // if the flex table isn't to be rendered, nothing is rendered
  public void render(RenderingContext rc, UINode node) throws IOException
  {
		if(isFlexTableRendered())
		{
			super.render(rc, node);
		}
  }

  /**
   * The empty body discards the argument; setFlexPrefix is the route that actually reaches the
   * helper.
   */
  public void setWebPrefix(String webPrefix)
  {
    // do nothing - web prefix is not supported for a descriptive flex
  }

  /**
   * displayOnly is passed as the read-only flag, so setDisplayOnly(true) has the same effect as
   * setReadOnly(true).
   */
  public void setDisplayOnly(boolean displayOnly)
  {
    mWebBeanHelper.setReadOnly(displayOnly, this);
  }

  /**
   * Singular-named alias that calls the same helper method as mergeSegmentsWithParent.
   */
  public void mergeSegmentWithParent(OAPageContext oapagecontext)
  {
    mWebBeanHelper.mergeSegmentsWithParent(oapagecontext, this);
  }

  public void setUnvalidated(boolean forceValidation)
  {
    // The argument is stored unchanged under the unvalidated attribute, so passing true sets that
    // attribute to true.
    setAttributeValue(SERVER_UNVALIDATED_ATTR,  BooleanUtils.getBoolean(forceValidation));
  }

  public final boolean isWrapEnabled()
  {
    // The attribute is cast to String, so a non-string value stored under WRAP_ENABLED would throw
    // ClassCastException here.
    String wrap = (String)getAttributeValue(WRAP_ENABLED);
    if ((wrap == null) || wrap.trim().equals(""))
      return false;
    // Unset or blank gives false; otherwise only the exact text "yes" gives true, so "YES" or "
    // yes " both return false.
    return "yes".equals(wrap);
  }

  public void setFlexMaps(OAFlexMaps map)
  {
    setAttributeValue(FLEX_MAPS_ATTR, map);
  }

  public OAFlexMaps getFlexMaps()
  {
    return (OAFlexMaps)getAttributeValue(FLEX_MAPS_ATTR);
  }

  public OAWebBean createDFFPopupColumn(OAPageContext pageContext)
  {
    return mWebBeanHelper.createDFFPopupColumn(pageContext, this);    
  }

  public void setRenderAsPopup(boolean fRenderAsPopup)
  {
    // Stored as a Boolean object, which isRenderAsPopup casts back.
    setAttributeValue(FLEXFIELD_DFF_POPUP_ENANBLED_ATTR,Boolean.valueOf(fRenderAsPopup));
  }

  public boolean isRenderAsPopup()
  {
    Boolean fValue = (Boolean)getAttributeValue(FLEXFIELD_DFF_POPUP_ENANBLED_ATTR);
    // An unset value means false, the opposite of the context list's default.
    return (fValue == null)?false:fValue.booleanValue();
  }

}
