package oracle.apps.fnd.rep.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The LinkPair class contains a Link's text and the corresponding URL of the server page
 * that should be navigated to when the link is clicked upon.
 */

public class LinkPair
{
  public static final String RCS_ID =
    "$Header: LinkPair.java 120.0 2005/05/07 08:54:12 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.rep.util");


  /**
   * The two-argument constructor leaves type as "", which equals neither INTERNAL_TYPE nor
   * EXTERNAL_TYPE.
   */
  private String URL="";
  private String text="";
  private String type="";

 /**
  * These are the intended values for type. Neither the constructor nor setType checks against
  * them.
  */
 public final static String INTERNAL_TYPE ="I";
 public final static String EXTERNAL_TYPE ="E";

  public LinkPair(String url,String text)
  {
    this.URL=url;
    this.text=text;
  }

  public LinkPair(String url,String text,String type)
  {
    this.URL=url;
    this.text=text;
    this.type=type;
  }

  public void setURL(String url)
  {
    this.URL = url;
  }
  public String getURL()
  {
    return URL;
  }

  public void setText(String text)
  {
    this.text= text;
  }
  public String getText()
  {
    return text;
  }

  public String getType()
  {
    return type;
  }

  public void setType(String type)
  {
    this.type = type;
  }

}
