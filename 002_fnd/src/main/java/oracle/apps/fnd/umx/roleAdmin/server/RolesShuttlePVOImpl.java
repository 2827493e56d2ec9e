/*
 * Drives the display state of a roles shuttle page through one row whose attributes are render,
 * disable and show flags. queryForCurrentRow makes sure the view object has a current row,
 * creating and defaulting one on first use, then overwrites a subset of flags chosen by the mode
 * string. Each mode writes only some attributes, so flags it leaves alone keep whatever an earlier
 * call set. The page state therefore depends on the sequence of modes called, not just the last
 * one.
 */
package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RolesShuttlePVOImpl extends OAViewObjectImpl  {
  public static final String RCS_ID = "$Header: RolesShuttlePVOImpl.java 120.8 2010/02/26 18:43:53 devuser ship $";
  /**
   * Evaluated when the class loads, so the version string is recorded once, before any instance
   * exists.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public RolesShuttlePVOImpl()
  {
  }

  /* DECIDES THE RENDER VALUES FOR CERTAIN OBJECTS ON THE PAGE BASED ON THE MODE TO SWITCH DISPLAY OF GRID*/

  public void queryForCurrentRow(String mode, Boolean disableAllRolesCheckBox)
  {

      // Null when the view object has no current row, as on the first call for a page.
      OARow row = (OARow)this.getCurrentRow();
      //if there are no rows, create a new row and add here
      if (row==null)
      {
          // A maximum fetch size of zero stops the query from bringing in rows, so the row
          // inserted next is the only row in the set.
          this.setMaxFetchSize(0); //close current set
          this.insertRow(this.createRow());
          // first() makes the inserted row current, so later calls find it through getCurrentRow
          // instead of creating another.
          row= (OARow)this.first();
          // The disableAllRolesCheckBox argument is applied only here, so calls that find an
          // existing row ignore it.
          row.setAttribute("DisableAllRolesCheckBox", disableAllRolesCheckBox);
          row.setAttribute("AdvTabHideShowOption", Boolean.FALSE );
          row.setAttribute("ShowPrivs", Boolean.FALSE);
          row.setAttribute("ShowTab", Boolean.FALSE);
          row.setAttribute("ShowUnspecifiedCriteriaTab", Boolean.FALSE);
          row.setAttribute("ShowExistingCriteriaTab", Boolean.FALSE);
          row.setAttribute("ShowSearchOptTextBox", Boolean.TRUE);
      }

      // Modes are matched exactly and case-sensitively; a null mode matches nothing and reaches
      // the final else branch.
      if ("ALL".equals(mode) )
      {
          // ALL makes the shuttle read-only and locks the new-criteria controls, but leaves
          // DisableExistingCriteria as an earlier call set it.
          row.setAttribute("UmxRolesShuttleReadOnly",Boolean.TRUE);
          row.setAttribute("DisableNewCriteria",Boolean.TRUE);
          row.setAttribute("DisableNewCriteriaName",Boolean.TRUE);
          row.setAttribute("DisableGoButton", Boolean.TRUE);
          row.setAttribute("RenderNewCriteria", Boolean.TRUE);
          row.setAttribute("RenderExistingCriteria", Boolean.FALSE);

          row.setAttribute("ShowTab", Boolean.FALSE);
          row.setAttribute("ShowPrivs", Boolean.TRUE);
      } else if ("NEW".equals(mode) )
      {
          row.setAttribute("UmxRolesShuttleReadOnly",Boolean.FALSE);                           //all editable
          row.setAttribute("DisableNewCriteria",Boolean.FALSE);
          row.setAttribute("DisableNewCriteriaName",Boolean.FALSE);
          row.setAttribute("DisableGoButton",Boolean.FALSE);
          row.setAttribute("DisableExistingCriteria",Boolean.FALSE);
          row.setAttribute("RenderNewCriteria", Boolean.TRUE);
          row.setAttribute("RenderExistingCriteria", Boolean.FALSE);
          // These two flags hold the string "0", not a Boolean, so any reader must compare them as
          // strings.
          row.setAttribute("AllRolesChecked", "0");                                           //no all checked
          row.setAttribute("AllRolesInCriteriaChecked", "0");                                 //no all checked
          row.setAttribute("ShowTab", Boolean.FALSE);
          row.setAttribute("ShowPrivs", Boolean.FALSE);

      }else if ("NEWGO".equals(mode) )
      {
          row.setAttribute("UmxRolesShuttleReadOnly",Boolean.FALSE);
          row.setAttribute("DisableNewCriteria",Boolean.TRUE);
          row.setAttribute("DisableNewCriteriaName",Boolean.TRUE);
          row.setAttribute("DisableGoButton",Boolean.TRUE);                                    //disable Go
          row.setAttribute("RenderNewCriteria", Boolean.TRUE);
          row.setAttribute("RenderExistingCriteria", Boolean.FALSE);

          row.setAttribute("ShowPrivs", Boolean.TRUE);
          row.setAttribute("ShowTab", Boolean.TRUE);
          // For example, NEWGO followed later by ALL leaves ShowExistingCriteriaTab TRUE, because
          // ALL hides ShowTab without resetting this flag.
          row.setAttribute("ShowExistingCriteriaTab", Boolean.TRUE);
          row.setAttribute("ShowUnspecifiedCriteriaTab", Boolean.FALSE);
      }
      else if ("ENABLE_NEW_CRITERIA".equals(mode)) {
          // Changes one flag only, so every other control keeps its state from the previous mode.
          row.setAttribute("DisableNewCriteriaName", Boolean.FALSE);
      }
      else if ("AllRolesInCriteriaChecked".equals(mode) )
      {
          // Locks the shuttle and the Go button and clears AllRolesChecked; DisableNewCriteria and
          // the render flags stay as they were.
          row.setAttribute("UmxRolesShuttleReadOnly",Boolean.TRUE);
          row.setAttribute("DisableGoButton", Boolean.TRUE);
          row.setAttribute("AllRolesChecked", "0");
          row.setAttribute("ShowTab", Boolean.FALSE);
          row.setAttribute("ShowPrivs", Boolean.TRUE);

      } else if ("AllRolesInCriteriaUnChecked".equals(mode) )
      {
          // Reverses the lock but does not restore AllRolesChecked, which the checked mode set to
          // "0".
          row.setAttribute("UmxRolesShuttleReadOnly",Boolean.FALSE);
          row.setAttribute("DisableGoButton", Boolean.FALSE);
          row.setAttribute("ShowPrivs", Boolean.FALSE);
          row.setAttribute("ShowTab", Boolean.FALSE);
      }
      else if("EXISTING_DISABLE_FOR_OTHER_OPTIONS".equals(mode))
      {
          // Differs from the next branch only in which of the two criteria tabs is shown.
          row.setAttribute("UmxRolesShuttleReadOnly",Boolean.FALSE);
          row.setAttribute("DisableNewCriteria",Boolean.FALSE);
          row.setAttribute("DisableNewCriteriaName",Boolean.FALSE);
          row.setAttribute("DisableGoButton",Boolean.FALSE);
          row.setAttribute("DisableExistingCriteria",Boolean.TRUE);
          row.setAttribute("RenderNewCriteria", Boolean.FALSE);
          row.setAttribute("RenderExistingCriteria", Boolean.TRUE);

          row.setAttribute("ShowPrivs", Boolean.TRUE);
          row.setAttribute("ShowTab", Boolean.TRUE);
          row.setAttribute("ShowExistingCriteriaTab", Boolean.TRUE);
          row.setAttribute("ShowUnspecifiedCriteriaTab", Boolean.FALSE);
      }
      else if("EXISTING_DISABLE_FOR_OTHER_OPTIONS_UNSPECIFIED_CRITERIA".equals(mode))
      {
          row.setAttribute("UmxRolesShuttleReadOnly",Boolean.FALSE);
          row.setAttribute("DisableNewCriteria",Boolean.FALSE);
          row.setAttribute("DisableNewCriteriaName",Boolean.FALSE);
          row.setAttribute("DisableGoButton",Boolean.FALSE);
          row.setAttribute("DisableExistingCriteria",Boolean.TRUE);
          row.setAttribute("RenderNewCriteria", Boolean.FALSE);
          row.setAttribute("RenderExistingCriteria", Boolean.TRUE);

          row.setAttribute("ShowPrivs", Boolean.TRUE);
          row.setAttribute("ShowTab", Boolean.TRUE);
          row.setAttribute("ShowExistingCriteriaTab", Boolean.FALSE);
          row.setAttribute("ShowUnspecifiedCriteriaTab", Boolean.TRUE);
      } else if ("EXISTING_DISABLE_FOR_ONLY_PRIVS".equals(mode)) {

        // Like the two branches above, but the shuttle is read-only, the tab is hidden, and both
        // tab-choice flags are left unchanged.
        row.setAttribute("UmxRolesShuttleReadOnly", Boolean.TRUE);
        row.setAttribute("DisableNewCriteria", Boolean.FALSE);
        row.setAttribute("DisableNewCriteriaName", Boolean.FALSE);
        row.setAttribute("DisableGoButton", Boolean.FALSE);
        row.setAttribute("DisableExistingCriteria", Boolean.TRUE);
        row.setAttribute("RenderNewCriteria", Boolean.FALSE);
        row.setAttribute("RenderExistingCriteria", Boolean.TRUE);

        row.setAttribute("ShowPrivs", Boolean.TRUE);
        row.setAttribute("ShowTab", Boolean.FALSE);
      }
      else if("ADV_FILTER_SHOW_ALL".equals(mode))
      {
        // The two advanced-filter modes toggle only the search text box and leave all other flags
        // unchanged.
        row.setAttribute("ShowSearchOptTextBox", Boolean.FALSE);
      }
      else if("ADV_FILTER_OTHERS".equals(mode))
      {
        row.setAttribute("ShowSearchOptTextBox", Boolean.TRUE);
      }
      else
      {
          // Fallback for any other value, including null: everything editable, existing criteria
          // rendered and new criteria hidden.
          row.setAttribute("UmxRolesShuttleReadOnly",Boolean.FALSE);                           //all editable
          row.setAttribute("DisableNewCriteria",Boolean.FALSE);
          row.setAttribute("DisableNewCriteriaName",Boolean.FALSE);
          row.setAttribute("DisableGoButton",Boolean.FALSE);
          row.setAttribute("DisableExistingCriteria",Boolean.FALSE);
          row.setAttribute("RenderNewCriteria", Boolean.FALSE);
          row.setAttribute("RenderExistingCriteria", Boolean.TRUE);

          row.setAttribute("ShowPrivs", Boolean.FALSE);
          row.setAttribute("ShowTab", Boolean.FALSE);
      }
  }
}
