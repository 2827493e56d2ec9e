package oracle.apps.fnd.umx.regservices.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;


public class WfEventsLovAMImpl extends OAApplicationModuleImpl {
  public static final String RCS_ID = "$Header: WfEventsLovAMImpl.java 120.1 2007/04/20 22:36:02 devuser2 ship $";
  /**
   * Initializing this field records the header version when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Container's getter for WfEventsVO
   */
  public WfEventsVOImpl getWfEventsVO() {
    return (WfEventsVOImpl)findViewObject("WfEventsVO");
  }

  /**This is the default constructor (do not remove)
   */
  public WfEventsLovAMImpl() {
  }

  /**
   *
   * This is the main method given here primarily for debugging purposes.
   */
  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.umx.regservices.lov.server",
                 "WfEventsLovAMLocal");
  }

  /**
   * Filters WfEventsVO by event group and display name prefix; the query itself is not run here.
   */
  public void addWhereClause(String pEvName, String pEvGrp) {
    WfEventsVOImpl vo = getWfEventsVO();
    // Earlier criteria are cleared so a previous group's filter and bind value do not carry over.
    // Any group other than the two below leaves the view object unfiltered.
    vo.setWhereClause(null);
    vo.setWhereClauseParams(null);
    String conStr = null;
    if (null != pEvName) {
      // Prefix match: "Acc" becomes "Acc%". A null name becomes "%", which matches every non-null
      // display name.
      conStr = pEvName + '%';
    } else {
      conStr = "%";
    }
    /* if this is a notification */
    if ("NotificationEvent".equals(pEvGrp)) {
      StringBuffer whereStr = new StringBuffer();
      whereStr.append(" OWNER_NAME like 'UMX:%' ");
      // UPPER on both sides makes the match case-insensitive; the name is bound as :1, not
      // concatenated.
      whereStr.append(" AND UPPER(DISPLAY_NAME) like UPPER(:1) ");

      // Set the where clause to match predetermined criteria.
      vo.setWhereClause(whereStr.toString());
      vo.setWhereClauseParam(0, conStr);
    }
    if ("CustomEvent".equals(pEvGrp)) {
      StringBuffer whereStr = new StringBuffer();
      whereStr.append(" OWNER_NAME like 'UMX_BL:%' ");
      whereStr.append(" AND UPPER(DISPLAY_NAME) like UPPER(:1) ");

      // Set the where clause to match predetermined criteria.
      vo.setWhereClause(whereStr.toString());
      vo.setWhereClauseParam(0, conStr);
    }
  }
}
