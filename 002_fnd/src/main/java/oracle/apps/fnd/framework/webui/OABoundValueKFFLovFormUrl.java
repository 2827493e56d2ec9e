/*
 * Bound value for a key flexfield list-of-values bean's destination. setValue stores the raw value
 * under destinationRaw, and getValue reads it back and turns it into a URL for the current render.
 * When the raw value is missing or not a String, the context's URL encoder supplies a default URL.
 * The chosen string is then passed through OAUrl.createURL.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.layout.OAKFFListOfValuesBean;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;

/**
 *  Key Flexfield LOV sets this bound value to handle the destination URL property of the LOV. This sets the destinationRaw attribute.
 */ 
class OABoundValueKFFLovFormUrl
  implements OAMutableBoundValue
{
  public static final String RCS_ID = "$Header: OABoundValueKFFLovFormUrl.java 120.0.12020000.3 2018/06/20 05:32:38 bwhite noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private static final String NO_KFF_LIST_OF_VALUES_BEAN =
              "KFF List of Values Bean is null";

  private static final AttributeKey DESTINATION_RAW = 
           AttributeKey.getAttributeKey("destinationRaw");


  private OAKFFListOfValuesBean mLovBean = null;

  public OABoundValueKFFLovFormUrl(OAKFFListOfValuesBean lovBean)
  {
    mLovBean = lovBean;
  }

  @Override
  public Object getValue(RenderingContext arg)
   {
     // A null bean fails fast with an OAException carrying a fixed message; setValue does not
     // perform this check.
     if (mLovBean == null)
     {
       throw new OAException(NO_KFF_LIST_OF_VALUES_BEAN);
     }
 
     // Handled value is stored in destinationRaw
     Object urlDestination = mLovBean.getAttributeValue(arg, DESTINATION_RAW);
     // Without a context there is no encoder and no URL creation, so the stored value is returned
     // as is.
     if (arg == null)
     {
       return urlDestination;
     }
 
     // A null or non-String value falls back to the encoder's default URL. If there is no encoder,
     // the stored value is returned unchanged; if there is no default URL, null is returned.
     if ((urlDestination == null) || !(urlDestination instanceof String))
     {
       URLEncoder encoder = arg.getURLEncoder();
       if (encoder == null)
       {
         return urlDestination;
       }
       urlDestination = encoder.getDefaultURL();

       if (urlDestination == null)
       {
         return urlDestination;
       }
     }
     String currUrl = urlDestination.toString();
     return (new OAUrl(currUrl)).createURL(arg);
   }

   /**
    *  Stores the new value as the destinationRaw attribute.
    */
   @Override
   public void setValue(RenderingContext arg, Object newValue)
   {
      mLovBean.setAttributeValue(DESTINATION_RAW, newValue);
   }
}
