/*
 * Carries one row of a display list as plain string fields plus an int count, each behind a getter
 * and setter that store the value as given. Only checkBoxChecked and ws_count start with values.
 * The other fields are null until set, and nothing here checks or links them.
 */
package oracle.apps.ieu.oa.beans;

import oracle.apps.fnd.common.VersionInfo;

public class UWQDisplayListBean
{
  public static final String RCS_ID=
    "$Header: UWQDisplayListBean.java 120.1.12020000.1 2013/01/17 09:47:02 devuser2 noship $";
  /**
   * Evaluated once when the class initializes, by passing the header string and a literal package
   * placeholder to VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private String ws_id;
  private String display_ws;
  private String ws_name;
  private String check_box_name;
  private String ws_mode;
  /**
   * Held as raw text: nothing here parses these values or checks that ws_dist_from comes before
   * ws_dist_to.
   */
  private String ws_dist_from;
  private String ws_dist_to;
  private String ws_active_flag;
  /**
   * Starts as "Y", so a bean that is built and never touched reports its check box as checked.
   */
  private String checkBoxChecked = "Y";
  private int ws_count = 0;

  public void setWs_id(String ws_id)
  {
    this.ws_id = ws_id;
  }

  public String getWs_id()
  {
    return ws_id;
  }

  public void setDisplay_ws(String display_ws)
  {
    this.display_ws = display_ws;
  }

  public String getDisplay_ws()
  {
    return display_ws;
  }

  public void setWs_name(String ws_name)
  {
    this.ws_name = ws_name;
  }

  public String getWs_name()
  {
    return ws_name;
  }

  public void setCheck_box_name(String check_box_name)
  {
    this.check_box_name = check_box_name;
  }

  public String getCheck_box_name()
  {
    return check_box_name;
  }

  public void setWs_mode(String ws_mode)
  {
    this.ws_mode = ws_mode;
  }

  public String getWs_mode()
  {
    return ws_mode;
  }

  public void setWs_dist_from(String ws_dist_from)
  {
    this.ws_dist_from = ws_dist_from;
  }

  public String getWs_dist_from()
  {
    return ws_dist_from;
  }

  public void setWs_dist_to(String ws_dist_to)
  {
    this.ws_dist_to = ws_dist_to;
  }

  public String getWs_dist_to()
  {
    return ws_dist_to;
  }

  public void setWs_active_flag(String ws_active_flag)
  {
    this.ws_active_flag = ws_active_flag;
  }

  public String getWs_active_flag()
  {
    return ws_active_flag;
  }

  public void setCheckBoxChecked(String checkBoxChecked)
  {
    this.checkBoxChecked = checkBoxChecked;
  }

  public String getCheckBoxChecked()
  {
    return checkBoxChecked;
  }

  /**
   * Accepts any int, including negatives, and the field starts at 0.
   */
  public void setWs_count(int ws_count)
  {
    this.ws_count = ws_count;
  }

  public int getWs_count()
  {
    return ws_count;
  }
}
