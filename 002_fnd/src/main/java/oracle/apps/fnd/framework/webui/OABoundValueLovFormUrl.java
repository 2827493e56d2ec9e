package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;

/**
 * Bound value that resolves the destination URL of a list of values bean.
 */
class OABoundValueLovFormUrl
  implements OAMutableBoundValue
{
  //---------------------------------------------------------------------------
  //---------------------------------------------------------------------------
  //
  //  Class Constants
  //
  //---------------------------------------------------------------------------
  //---------------------------------------------------------------------------


  public static final String RCS_ID = "$Header: OABoundValueLovFormUrl.java 120.1 2005/06/02 16:05:36 relmgr noship $";

   
  /**
   * The flag holds the result of recording this class version, which runs once when the class is
   * initialized.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  private static final String NO_LIST_OF_VALUES_BEAN =
    "List of Values Bean is null";

    private static final AttributeKey DESTINATION_RAW =
      AttributeKey.getAttributeKey("destinationRaw");


  //---------------------------------------------------------------------------
  //---------------------------------------------------------------------------
  //
  //  Instance Variables
  //
  //---------------------------------------------------------------------------
  //---------------------------------------------------------------------------

    private OAListOfValuesBean mLovBean = null;


  //---------------------------------------------------------------------------
  //---------------------------------------------------------------------------
  //
  //  Constructors
  //
  //---------------------------------------------------------------------------
  //---------------------------------------------------------------------------

    /**
     * Constructor
     * @param lovBean The list of values bean whose destination is bound.
     */

    public OABoundValueLovFormUrl(OAListOfValuesBean lovBean)
    {
        super();

        mLovBean = lovBean;
    }


  //---------------------------------------------------------------------------
  //---------------------------------------------------------------------------
  //
  //  Methods
  //
  //---------------------------------------------------------------------------
  //---------------------------------------------------------------------------

  /**
   * This method returns the bound value that is represented by this type
   *
   */
  public Object getValue(RenderingContext context)
  {
    // A bound value built without a bean cannot resolve a destination, so this fails with an
    // OAException rather than rendering an empty URL.
    if (mLovBean == null)
    {
        throw new OAException(NO_LIST_OF_VALUES_BEAN);
    }

    Object destinationRaw =
      mLovBean.getAttributeValue(context, DESTINATION_RAW);

    // Without a rendering context neither an encoder nor a URL can be built, so the stored
    // destination is returned as it is, even if it is null or not a String.
    if (context == null)
        return (destinationRaw); // --> EXIT

    //  If the raw destination is not a String, fall back to the encoder's default URL.
    if (( destinationRaw == null ) ||
        ( !( destinationRaw instanceof String) ) )
    {
      URLEncoder encoder    = context.getURLEncoder();
      if (encoder == null)
        return (destinationRaw); // --> EXIT

      // The default URL is assigned and tested in one step; a null default URL is returned as
      // null.
      if ((destinationRaw = encoder.getDefaultURL()) == null)
        return (destinationRaw); // --> EXIT
    }

    // Only a non-null destination reaches here, either the stored String or the encoder's default
    // URL.
    OAUrl  baseUrl       = new OAUrl(destinationRaw.toString());
    String desturl       = baseUrl.createURL(context);

    return (desturl);
  }

   /**
     * Method to set the bound value for the current rendering context
     */
    public void setValue(RenderingContext context,
                  Object       value)
     {
        // The context is not used. The value is stored on the bean itself, so every later getValue
        // reads it, whatever the context.
        mLovBean.setAttributeValue(DESTINATION_RAW,value);
     }
}
