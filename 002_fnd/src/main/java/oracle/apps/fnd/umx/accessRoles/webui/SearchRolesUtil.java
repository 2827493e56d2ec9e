/*
 * Supports the role search page's remove-child-role flow and its search validation.
 * handleRoleRemove stores the role pair and their display names, then redirects to a Yes/No dialog
 * that posts back to the calling page. On Yes the controller calls removeRoleDBCalls, which
 * deletes the link, commits, sets a confirmation flag and reloads the page. There
 * processDialogMessage turns that flag, or a search-error flag, into a page message.
 * validateSearchCriteria decides whether the entered search terms are specific enough, using
 * getTargetCharCount to find the % wildcard; all methods are static and pass state only through
 * request parameters and the session.
 */
package oracle.apps.fnd.umx.accessRoles.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;

public class SearchRolesUtil
{
   /**
    * Prefix for every METHOD_NAME, so diagnostic entries read as the class path plus method, with
    * .begin and .end suffixes marking entry and exit.
    */
   private static final String gClassName = "fnd.umx.SearchRolesUtil";
   public static final String RCS_ID="$Header: SearchRolesUtil.java 120.3 2006/08/14 20:19:58 devone noship $";
   /**
    * Registers RCS_ID with VersionInfo when the class initializes; the field only keeps the call's
    * result.
    */
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      (RCS_ID, "%packagename%");
   /**
    * Threshold used by validateSearchCriteria: a trimmed name, code or owner tag longer than this
    * has only its first three characters checked for wildcards, while shorter terms must contain
    * none at all.
    */
   private static int MIN_NO_SEARCH_CHARS = 3;

   /**
    * Asks for confirmation instead of deleting. _RemovedRoleName is the child and
    * _RemovedRoleFromName the parent it is removed from; the display names feed the later
    * confirmation message. Nothing is written to the database here, since deletion happens only if
    * the dialog's Yes button posts back and the controller calls removeRoleDBCalls.
    */
   public static void handleRoleRemove(OAPageContext pageContext, OAWebBean webBean, String _RemovedRoleName, String _RemovedRoleFromName,
                                       String _DisplayRoleName, String _DisplayRoleFromName)
   {
      String METHOD_NAME = gClassName + ".handleRoleRemove";

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
         pageContext.writeDiagnostics(METHOD_NAME+".begin", "Entering Method "+ METHOD_NAME, OAFwkConstants.PROCEDURE);

         pageContext.writeDiagnostics(METHOD_NAME, "roleRemoved: "+_RemovedRoleName, OAFwkConstants.PROCEDURE);
         pageContext.writeDiagnostics(METHOD_NAME, "roleRemovedFrom: "+ _RemovedRoleFromName, OAFwkConstants.PROCEDURE);
         pageContext.writeDiagnostics(METHOD_NAME, "roleRemovedDisplayName: " + _DisplayRoleName, OAFwkConstants.PROCEDURE);
         pageContext.writeDiagnostics(METHOD_NAME, "roleRemovedFromDisplayName: " + _DisplayRoleFromName, OAFwkConstants.PROCEDURE);
      }

      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      Serializable[] params = {_RemovedRoleName};
      // Show dialog box: Are you sure you want to delete the role "RoleDisplayName"? (submit to same page)
      String pageTitle = " ";
      String pageSubTitle = " ";
      OAException pageMsg = null;
      // Hidden fields the dialog posts back with either button; removeRoleDBCalls reads the two
      // internal names and processDialogMessage the two display names from them as request
      // parameters.
      Hashtable formParams= new Hashtable();
      //set variables to be used if user clicks "Yes" button
      formParams.put("_umxRoleRemoved", _RemovedRoleName);
      formParams.put("_umxRoleRemovedFrom", _RemovedRoleFromName);
      formParams.put("_umxRoleRemovedDisplayName", _DisplayRoleName);
      formParams.put("_umxRoleRemovedFromDisplayName", _DisplayRoleFromName);
      // The same four values are also kept in the session under the same keys.
      pageContext.putSessionValue("_umxRoleRemoved", _RemovedRoleName);
      pageContext.putSessionValue("_umxRoleRemovedFrom", _RemovedRoleFromName);
      pageContext.putSessionValue("_umxRoleRemovedDisplayName", _DisplayRoleName);
      pageContext.putSessionValue("_umxRoleRemovedFromDisplayName", _DisplayRoleFromName);

      // The message is null and the titles are single spaces; the visible question comes from the
      // nested deleteRoleAlertRN region set below.
      OADialogPage dialogPage = new OADialogPage(OAException.WARNING, pageMsg, null,
                                                 pageTitle, pageSubTitle);

      dialogPage.setHeaderNestedRegionRefName("/oracle/apps/fnd/umx/accessRoles/webui/deleteRoleAlertRN");
      dialogPage.setOkButtonLabel(pageContext.getMessage("FND","YES", null));
      dialogPage.setNoButtonLabel(pageContext.getMessage("FND","NO",null));
      // Both buttons post back to the calling page, so its processFormRequest runs and tells Yes
      // from No by which item name, _umxDeleteRoleCommit or _umxDeleteRoleCancel, is present.
      dialogPage.setOkButtonToPost(true);
      dialogPage.setNoButtonToPost(true);
      dialogPage.setPostToCallingPage(true);
      dialogPage.setOkButtonItemName("_umxDeleteRoleCommit");
      dialogPage.setNoButtonItemName("_umxDeleteRoleCancel");
      dialogPage.setFormParameters(formParams);

      pageContext.redirectToDialogPage(dialogPage);

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
         pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method "+ METHOD_NAME, OAFwkConstants.PROCEDURE);

   }

   /**
    * Performs the confirmed removal using the _umxRoleRemoved and _umxRoleRemovedFrom parameters
    * posted back by the dialog from handleRoleRemove, passing them to the application module's
    * deleteChildRole as parent first, then child.
    */
   public static void removeRoleDBCalls(OAPageContext pageContext, OAWebBean webBean)
   {

      String METHOD_NAME = gClassName + ".removeRoleDBCalls";

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
         pageContext.writeDiagnostics(METHOD_NAME+".begin", "Entering Method "+ METHOD_NAME, OAFwkConstants.PROCEDURE);

      OAApplicationModule am = pageContext.getApplicationModule(webBean);

      String _RemovedRoleName = pageContext.getParameter("_umxRoleRemoved");
      String _RemovedRoleFromName = pageContext.getParameter("_umxRoleRemovedFrom");

      Serializable[] methodArgs = {_RemovedRoleFromName, _RemovedRoleName};

      am.invokeMethod("deleteChildRole", methodArgs);
      // Committed on the root application module so the deletion is saved before the page reloads.
      pageContext.getRootApplicationModule().getTransaction().commit();

      //make sure the data is refreshed in the grid rendering
      OAHGridBean grid = (OAHGridBean)webBean.findChildRecursive("MainGridRN");
      if (null != grid)
         grid.clearCache(pageContext);

      // Read by processDialogMessage on the reloaded page, which then shows
      // UMX_CHILD_ROLE_REMOVE_CONFIRM.
      pageContext.putParameter("_umxDeleteRoleConfirmFlag", "true");

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
         pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method "+ METHOD_NAME, OAFwkConstants.PROCEDURE);

      pageContext.forwardImmediatelyToCurrentPage(null,false,"N");
   }


   // Server-side validation of the search criteria
   public static boolean validateSearchCriteria(OAPageContext pageContext)
   {
      String METHOD_NAME = gClassName + ".validateSearchCriteria";

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
         pageContext.writeDiagnostics(METHOD_NAME+".begin", "Entering Method "+ METHOD_NAME, OAFwkConstants.PROCEDURE);

      // Returns true when the criteria are specific enough, checked in order: a search type and a
      // category each longer than one character after trimming; else an owner tag longer than one
      // character; else the length-based name, code and owner-tag rules below. A missing category
      // counts as empty.
      String searchType = pageContext.getParameter("searchType");
      String searchCategory = pageContext.getParameter("searchCategory");
      String searchName = pageContext.getParameter("searchName");
      String searchCode = pageContext.getParameter("searchCode");
      String searchOwnerTag = pageContext.getParameter("searchOwnerTag");

      searchType = searchType.trim();
      if (null == searchCategory)
      {
         searchCategory = "";
      }
      searchCategory = searchCategory.trim();

      // If search Type (Access roles, All Roles) or Category chosen, allow search
      if (searchType.length() > 1 && searchCategory.length() > 1)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
         pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method "+ METHOD_NAME, OAFwkConstants.PROCEDURE);
         pageContext.writeDiagnostics(METHOD_NAME, "return value is "+true, OAFwkConstants.PROCEDURE);
        }
        return true;
      }


      // If ownertag entered, allow search
      if (searchOwnerTag.trim().length() > 1)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
         pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method "+ METHOD_NAME, OAFwkConstants.PROCEDURE);
         pageContext.writeDiagnostics(METHOD_NAME, "return value is "+true, OAFwkConstants.PROCEDURE);
        }
        return true;
      }

      // Lengths of the trimmed values; an owner tag that gets this far is at most one character
      // long.
      int nameCount = searchName.trim().length();
      int codeCount = searchCode.trim().length();
      int ownertagCount = searchOwnerTag.trim().length();

      // Wildcard character looked for in the search fields
      String matchByChars = "%";

      // Since && binds tighter than ||, the inner condition fails the search when any one
      // non-empty field has % in its first three characters or starts with _. Example: name abcd%
      // gives nameCount 5, ncount 3, prefix abc, so true is returned; name ab%xyz has prefix ab%
      // and returns false.
      if ( (nameCount > MIN_NO_SEARCH_CHARS) || (codeCount > MIN_NO_SEARCH_CHARS) || (ownertagCount > MIN_NO_SEARCH_CHARS) )
      {
         // Have more than MIN_NO_SEARCH_CHARS chars
         int ncount = (nameCount < MIN_NO_SEARCH_CHARS ? nameCount : MIN_NO_SEARCH_CHARS);
         int ccount = (codeCount < MIN_NO_SEARCH_CHARS ? codeCount : MIN_NO_SEARCH_CHARS);
         int ocount = (ownertagCount < MIN_NO_SEARCH_CHARS ? ownertagCount : MIN_NO_SEARCH_CHARS);
         // Found at least one % or _ in the 1st MIN_NO_SEARCH_CHARS chars, show error message
         if  ( (nameCount > 0) &&
               ((getTargetCharCount(searchName.substring(0, ncount), matchByChars) > 0) ||
                 searchName.startsWith("_"))
               ||
               (codeCount > 0) &&
               ((getTargetCharCount(searchCode.substring(0, ccount), matchByChars) > 0) ||
                 searchCode.startsWith("_"))
               ||
               (ownertagCount > 0) &&
               ((getTargetCharCount(searchOwnerTag.substring(0, ocount), matchByChars) > 0) ||
                 searchOwnerTag.startsWith("_"))
             )
         {
            if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
            {
             pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method "+ METHOD_NAME, OAFwkConstants.PROCEDURE);
             pageContext.writeDiagnostics(METHOD_NAME, "return value is "+false, OAFwkConstants.PROCEDURE);
            }
            return false;
         }
         if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
         {
          pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method "+ METHOD_NAME, OAFwkConstants.PROCEDURE);
          pageContext.writeDiagnostics(METHOD_NAME, "return value is "+true, OAFwkConstants.PROCEDURE);
         }
         return true;
      }
      else
      {
         // Have at most MIN_NO_SEARCH_CHARS chars
         if  (  ((nameCount > 0)
                   &&
                   (getTargetCharCount(searchName, matchByChars) == 0)
                   &&
                   (!(searchName.startsWith("_")))
                )
                ||
                ((codeCount > 0)
                   &&
                   (getTargetCharCount(searchCode, matchByChars) == 0)
                   &&
                   (!(searchCode.startsWith("_")))
                 )
             )
         {
            if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
            {
             pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method "+ METHOD_NAME, OAFwkConstants.PROCEDURE);
             pageContext.writeDiagnostics(METHOD_NAME, "return value is "+true, OAFwkConstants.PROCEDURE);
            }
            return true;
         }
         else
         {
            if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
            {
             pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method "+ METHOD_NAME, OAFwkConstants.PROCEDURE);
             pageContext.writeDiagnostics(METHOD_NAME, "return value is "+false, OAFwkConstants.PROCEDURE);
            }
            return false;
         }
      }
   }

   /**
    * Called from the controller's processRequest to turn flags set by the previous submission into
    * page messages. Each flag is tested only for presence, so any value counts, and both messages
    * can appear together.
    */
   public static void processDialogMessage(OAPageContext pageContext)
   {
      String METHOD_NAME = gClassName + ".processDialogMessage";

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
         pageContext.writeDiagnostics(METHOD_NAME+".begin", "Entering Method "+ METHOD_NAME, OAFwkConstants.PROCEDURE);

      if (null != pageContext.getParameter("_umxDeleteRoleConfirmFlag"))
      {
         String deletedRoleName = pageContext.getParameter("_umxRoleRemovedDisplayName");
         String deletedFromRoleName = pageContext.getParameter("_umxRoleRemovedFromDisplayName");
         // The display names posted back by the dialog fill the DELETEDROLENAME and
         // DELETEDFROMROLENAME tokens of the confirmation text.
         MessageToken[] tokens = { new MessageToken("DELETEDROLENAME", deletedRoleName),
                                   new MessageToken("DELETEDFROMROLENAME", deletedFromRoleName) };
         pageContext.putDialogMessage( new OAException("FND", "UMX_CHILD_ROLE_REMOVE_CONFIRM", tokens, OAException.CONFIRMATION, null) );
      }

      if (null != pageContext.getParameter("_umxSearchCriteriaErrorFlag"))
      {
         // Set by the controller when validateSearchCriteria returns false.
         pageContext.putDialogMessage( new OAException("FND", "UMX_INVALID_SEARCH_CRITERIA", null, OAException.ERROR, null) );
      }

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
         pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method "+ METHOD_NAME, OAFwkConstants.PROCEDURE);

   }

   /**
    * Turns off pick-list caching so the choice values are read again on each render; does nothing
    * when no bean of that name is found under webBean.
    */
   public static void invalidateChoiceBeanCache(OAWebBean webBean, String searchChoiceBeanName)
   {
      OAMessageChoiceBean choiceBean = (OAMessageChoiceBean)webBean.findChildRecursive(searchChoiceBeanName);
      if (null != choiceBean)
        choiceBean.setPickListCacheEnabled(false);
   }

   /**
    * Counts positions in string whose character equals any character of target, one per matching
    * pair; null for either argument gives 0. Example: a%b% with target % returns 2, and
    * validateSearchCriteria only tests whether the result is above zero.
    */
   private static int getTargetCharCount(String string, String target)
   {
      int count = 0;
      if (string == null || target == null)
      {
          return count;
      }
      for (int i = 0; i < string.length(); i++)
      {
          for (int j = 0; j < target.length(); j++)
          {
              if (string.charAt(i) == target.charAt(j))
              {
                  count++;
              }
          }
      }
      return count;
   }

}
