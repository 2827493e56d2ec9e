package oracle.apps.fnd.oam.diagnostics.bo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.oam.diagnostics.dao.ApplicationDAO;
import oracle.apps.fnd.oam.diagnostics.dao.ResponsibilityDAO;
import oracle.apps.fnd.oam.diagnostics.exception.InvalidLovInputException;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.CustomizationUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Calls the methods in the DAO classes to validate a responsibility.
 */
public class Responsibility
{
  public static final String RCS_ID=
    "$Header: Responsibility.java 120.0 2008/11/14 11:49:06 asmith noship $";

  /**
   * Validates the responsibility passed.
   * @param userinfo UserInfo object.
   * @param respId Responsibility id.
   * @param validApps A list of the valid applications passed
   * @throws InvalidLovInputException
   */
  public void validate(UserInfo userinfo, int respId, List validApps)
    throws InvalidLovInputException
  {
    // Custom applications derived from validApps are accepted alongside the listed ones.
    List customApps = CustomizationUtil.getValidCustomApps(validApps);
    List appsList = new ArrayList();
    appsList.addAll(validApps);
    appsList.addAll(customApps);
    int userId = userinfo.getUserId();
    ResponsibilityDAO responsibilityDAO = new ResponsibilityDAO();
    ApplicationDAO applicationDAO = new ApplicationDAO();

    try {
      int applicationId =
        responsibilityDAO.getApplicationId(userId, respId);

      // An application id of -1 is treated as no application found for this user and
      // responsibility.
      if (applicationId == -1)
      {
        String errorMsg =
          "Select a responsibility belonging to one of the following applications";
        // getValidApps returns a List, so the message shows it in list form, for example "[General
        // Ledger, Payables]".
        errorMsg = errorMsg + getValidApps(validApps);
        throw new InvalidLovInputException(errorMsg);
      }
      else
      {
        String shortName =
          applicationDAO.getAppShortName(applicationId);
        // When validApps is empty, the membership check is skipped and any responsibility with an
        // application passes.
        if ((!JavaUtil.isNullOrEmpty(validApps)) &&
            (!appsList.contains(shortName)))
        {
          String errorMsg =
            "Select a responsibility belonging to one of the following applications";
          errorMsg = errorMsg + getValidApps(validApps);
          throw new InvalidLovInputException(errorMsg);
        }
      }
    }
    catch (SQLException e) {
      // SQL failures, including those raised while building the message, are logged at level 3 and
      // replaced by a generic message. The original exception is not attached.
      Logger.println(e.getMessage(), 3);
      throw new InvalidLovInputException(
        "Unable to validate the selected responsibility");
    }


  }
  /**
   * Returns the valid apps for the responsibility.
   * @param validApps A list of the valid applications
   * @return Returns the valid apps for the responsibility.
   * @throws SQLException.
   */
  private List getValidApps(List validApps) throws SQLException
  {
    List customApps = CustomizationUtil.getValidCustomApps(validApps);
    List appsList = new ArrayList();
    appsList.addAll(validApps);
    appsList.addAll(customApps);

    String appName = null;
    List appNameList = new ArrayList();
    String appShortName = null;
    for (int i = 0; i < appsList.size(); i++)
    {
      appShortName = (String)appsList.get(i);
      // This runs one name query per application, covering both the listed and the custom ones.
      appName =
          (new ApplicationDAO()).getApplicationName(appShortName);
      appNameList.add(appName);

    }
    return appNameList;
  }
}
