package oracle.apps.ieu.common;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.UUID;

/**
 * Holds the fixed UUIDs of the known media types. It has only static members and cannot be
 * instantiated.
 */
public class MediaTypeUUID implements Serializable
{
  public static final String RCS_ID = "$Header: MediaTypeUUID.java 120.0 2005/06/02 15:55:30 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.common");

  public static final UUID INBOUND_TELE              = new UUID("50BFCF20B6F511D3A05000C04F53FBA6");
  public static final UUID INBOUND_EMAIL             = new UUID("6010DA40B6F511D3A05000C04F53FBA6");
  public static final UUID OUTBOUND_TELE             = new UUID("6B608E90B6F511D3A05000C04F53FBA6");

  public static final UUID ADVANCED_OUTBOUND_TELE    = new UUID("F8D17CFEB3FF4F0DA96623497B87AC5A");

  public static final UUID OUTBOUND_EMAIL            = new UUID("768579A0B6F511D3A05000C04F53FBA6");
  public static final UUID WEB_CALLBACK              = new UUID("7F7FB3A0B6F511D3A05000C04F53FBA6");
  public static final UUID WEB_COLLABORATION         = new UUID("8AA49EB0B6F511D3A05000C04F53FBA6");
  public static final UUID WORK_BLENDED              = new UUID("28DE0ECA16D411d4AED100C04F601AB2");

  public static final UUID ACQUIRED_EMAIL            = new UUID("D2325ED0421D11D484CD00C04F53F265");

  static final long serialVersionUID = 3137729477163093689L;

  // Ensure this class is never accidentally instantiated
  private MediaTypeUUID()
  {
  }


  /**
   * Returns true only when id equals one of the nine constants; null gives false. A new constant
   * has to be added here and in uuidToString, or it is reported as unknown.
   */
  public static boolean isType(UUID id)
  {
    if (id == null)
      return false;

    // Compare the id with the id of each known media type
    if (id.equals(INBOUND_TELE))
      return true;

    if (id.equals(INBOUND_EMAIL))
      return true;

    if (id.equals(OUTBOUND_TELE))
      return true;

    if (id.equals(OUTBOUND_EMAIL))
      return true;

    if (id.equals(WEB_CALLBACK))
      return true;

    if (id.equals(WEB_COLLABORATION))
      return true;

    if (id.equals(WORK_BLENDED))
      return true;

    if (id.equals(ACQUIRED_EMAIL))
      return true;

    if (id.equals(ADVANCED_OUTBOUND_TELE))
      return true;

    // if we got here, then we never matched above and so this id is not a known media type
    return false;
  }

  /**
   * This method returns a String representation of the passed in UUID. eg if the ID is
   * ADVANCED_OUTBOUND_TELE then this method returns "ADVANCED_OUTBOUND( NEW )"
   *
   * @param mediaTypeID the media type id, may be null
   * @return the media type name, "null", or "UNKNOWN TYPE: " followed by the id
   */
  public static String uuidToString(UUID mediaTypeID)
  {
    if (mediaTypeID == null)
      return "null";

    // Names are found by comparing the id's string form with literal text rather than with the
    // constants. If a constant's text changes, the matching literal must change too.
    String id = mediaTypeID.toString();

    if ( id.equals("50BFCF20B6F511D3A05000C04F53FBA6") )
      return "INBOUND_TELE";

    if ( id.equals("6010DA40B6F511D3A05000C04F53FBA6") )
      return "INBOUND_EMAIL";

    if ( id.equals("6B608E90B6F511D3A05000C04F53FBA6") )
      return "OUTBOUND_TELE";

    if ( id.equals("768579A0B6F511D3A05000C04F53FBA6") )
      return "OUTBOUND_EMAIL";

    if ( id.equals("7F7FB3A0B6F511D3A05000C04F53FBA6") )
      return "WEB_CALLBACK";

    if ( id.equals("8AA49EB0B6F511D3A05000C04F53FBA6") )
      return "WEB_COLLABORATION";

    // This type is reported as "BLENDED", not as its constant name.
    if ( id.equals(WORK_BLENDED.toString()) )
      return "BLENDED";

    if ( id.equals("D2325ED0421D11D484CD00C04F53F265") )
      return "ACQUIRED_EMAIL";

    if ( id.equals("D2325ED0421D11D484CD00C04F53F265") )
      return "ACQUIRED_EMAIL";

    if ( id.equals("F8D17CFEB3FF4F0DA96623497B87AC5A") )
      return "ADVANCED_OUTBOUND( NEW )";

    // An unmatched id is not an error; the returned text includes the id so it can be logged.
    return "UNKNOWN TYPE: " + id;
  }
}
