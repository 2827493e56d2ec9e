package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHideShow;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * DataBound value for isDisclosed: an implementation of the isDisclosed
 * attribute for BC4J DataBoundValues.
 */

public class OADataBoundValueDisclosed extends OADataBoundValue implements OAMutableBoundValue
{
  public OADataBoundValueDisclosed(OAWebBeanHideShow webBean)
  {
    super((OAWebBean)webBean);
  }

  /**
   * Never returns null. The metadata default is read first, then overridden by the view object or
   * by the value stored in the session.
   */
  public Object getValue(RenderingContext rc)
  {
    OAWebBeanHideShow webBeanHideShow = (OAWebBeanHideShow)mOAWebBean;
    // First check to see if there is a default value
    Boolean disclosedValue = (Boolean)webBeanHideShow.getAttributeValue(rc,DEFAULT_DISCLOSED);

    // The default is consumed once. Later renders take their state from the view object or the
    // session, not from it.
    if (disclosedValue != null)
    {
      // Got the value, so clear the default attribute
      webBeanHideShow.setAttributeValue(DEFAULT_DISCLOSED,null);
    }

    // If a source is set, look to the ViewObject
    if (rc != null)
    {

      OAPageContext pageContext = getOAPageContext(rc);
      String viewUsageName = webBeanHideShow.getViewUsageName();
      // With a view usage the view object's value wins over any default. A null result there
      // becomes FALSE below.
      if (viewUsageName != null && !viewUsageName.equals("") )
      {
          disclosedValue = (Boolean)selectValue(rc,getSource(rc));

      }
      else
      {
          // One session entry per node name, e.g. node "details" uses key "hideShow_details".
          String storedValueKey = "hideShow_" + webBeanHideShow.getUINodeName();
          String storedValue = (String)pageContext.getSessionValue(storedValueKey);
          // Only the first render stores a value, using the default or FALSE. After that, newly
          // set defaults are ignored for this node.
          if(storedValue == null)
          {
            if(disclosedValue == null)
              disclosedValue = Boolean.FALSE;

            pageContext.putSessionValue(storedValueKey, disclosedValue.toString());
          }
          else
          {
            // Boolean.valueOf gives TRUE only for "true" in any case; anything else gives FALSE.
            disclosedValue = Boolean.valueOf(storedValue);
          }
      }
    }
    if (disclosedValue == null)
    {
      disclosedValue = Boolean.FALSE;
    }

    return disclosedValue;
  }

  /**
   * Only null, a Boolean or a BoundValue are accepted. Null clears the default; any other type
   * throws OAException.
   */
  public void setValue(RenderingContext rc, Object value)
  {
    if (value == null)
    {
      // Storing a null in the metadata means remove the default
      // value
      mOAWebBean.setAttributeValue(DEFAULT_DISCLOSED,null);
    }
    else
    {
      if (((value instanceof Boolean) || (value instanceof BoundValue)))
      {
        // Set the attribute in the MetaDataRepository so it will be
        // used as the default value
        mOAWebBean.setAttributeValue(DEFAULT_DISCLOSED,value);
      }
      else
        throw new OAException("FND", "FND_DISCLOSED_NOT_BOOLEAN");
    }
  }
  // Register the version of this source
  public static final String RCS_ID =
    "$Header: OADataBoundValueDisclosed.java 120.1 2005/06/02 17:35:34 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui" );
}
