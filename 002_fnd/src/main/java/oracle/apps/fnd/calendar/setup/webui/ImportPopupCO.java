/*
 * Imports a calendar file uploaded from a popup, parses it into a list of Calendar objects with
 * the parser of a Config.Source, and merges them into the session list of current calendars. Only
 * an ImportFile submit is handled: the parser is chosen by file extension, and parse failures are
 * collected and shown together in one error dialog. The merged list is stored in the session
 * before the newly parsed calendars are validated. The result is either a reload of the current
 * page with new=N, or a warning dialog whose OK button opens EditCalendarPG.
 */
package oracle.apps.fnd.calendar.setup.webui;

import com.sun.java.util.collections.HashMap;

import java.util.ArrayList;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * The controller for the ImportPopupPG class.  This is where you import a 
 * file that will be appended to the current list of calendars, based on the 
 * extension it will be parsed using the parser for that source.
 *
**/

public class ImportPopupCO extends BaseControllerCO
{
  public static final String RCS_ID=
    "$Header: ImportPopupCO.java 120.0.12020000.2 2017/03/21 02:27:31 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    if("ImportFile".equals(pageContext.getParameter(OAWebBeanConstants.FORM_SUBMIT_BUTTON)))
    {
      // Get the uploaded file.
      String fileName = getUploadedFileName(pageContext, "fileUpload");
      // Name and content both come from the same fileUpload field; if either is missing, an error
      // is thrown before any parsing.
      String fileContent = getUploadedFileContent(pageContext, "fileUpload");

      // Do we have a filename and file content?
      if(fileName == null || fileContent == null)
        throw new OAException("FND", "FND_DE_NO_FILES_TO_UPLOAD", null, OAException.ERROR, null);

      // Initialize the list of calendars.
      ArrayList calendars = null;
      // Collects every ValidationException raised while parsing. It is empty only when the parse
      // finally used succeeded.
      ArrayList pe = new ArrayList();

      // Create a tokenizer object, then parse
      if(fileName.endsWith(".nlt"))
      {
        try
        {
          // .nlt files use only the DB parser and .cfg files only the FWK parser. The check is
          // case-sensitive, so a name ending in .CFG falls to the guessing branch below.
          calendars = Config.Source.DB.getParser().parse(new Tokenizer(fileContent));
        }
        catch(ValidationException ve)
        {
          pe.add(ve);
        }
      }
      // Check for the CFG extension
      else if(fileName.endsWith(".cfg"))
      {
        try
        {
          calendars = Config.Source.FWK.getParser().parse(new Tokenizer(fileContent));
        }
        catch(ValidationException ve)
        {
          pe.add(ve);
        }
      }
      // Figure out the calendar parser since we don't know
      else
      {
        // Try first the framework parser which 
        // is the most restrictive.
        try
        {
          // For any other extension the stricter FWK parser is tried first, and the DB parser only
          // gets a try if it fails.
          calendars = Config.Source.FWK.getParser().parse(new Tokenizer(fileContent));
        }
        catch(ValidationException ve)
        {
          pe.add(ve);

          // Now let's try a little looser
          try
          {
            calendars = Config.Source.DB.getParser().parse(new Tokenizer(fileContent));
            // A DB success clears the FWK error so the import goes on. If both fail, both errors
            // are listed, FWK first.
            pe.clear();
          }
          catch(ValidationException ve2)
          {
            pe.add(ve2);
          }
        }
      }

      // If there were parsing errors, show them and cancel the import.
      if(pe.size() > 0)
      {
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");

        // Errors are joined with <br> inside an html wrapper, one entry each with its line number
        // and message; for example, two errors A and B give <html>A<br>B</html>.
        for(int i = 0; i < pe.size(); i++)
        {
          ValidationException ve = (ValidationException)pe.get(i);
          if(i > 0)
          {
            sb.append("<br>");
          }
          sb.append(pageContext.getMessage("FND", "FND_DE_PARSING_ERROR",
            new MessageToken[]{ new MessageToken("LINE", String.valueOf(ve.getLine())),
            new MessageToken("MESSAGE", getErrorMessage(pageContext,ve))}));

        }            sb.append("</html>");
        
        // Create a new dialog page.
        OADialogPage p = new OADialogPage();
        p.setDescriptionMessage(new OAException(pageContext.getMessage("FND", 
          "FND_DE_IMPORT_IS_CANCELED", null)));
        p.setInstructionMessage(new OAException(sb.toString()));
        p.setMessageType(OAException.ERROR);
        p.setOkButtonUrl("/OA_HTML/OA.jsp?page=/oracle/apps/fnd/calendar/setup/EditCalendarPG&retainAM=N&new=N");

        // Now redirect to the dialog page.
        pageContext.redirectToDialogPage(p);
      }

      // Get the calendars from parsing before.  If they want to overwrite them 
      // then we will start with no calendars, otherwise we will merge the two 
      // datasets.
      ArrayList existingCalendars = null;

      // If OverwriteCheckBox then we are going to overwrite what is 
      // currently in the session with what we have parsed.
      if( "on".equals(pageContext.getParameter("OverwriteCheckBox")))
      {
        // Do nothing because existingCalendars is already null.
      }
      else
      {
        // Unless the overwrite box is ticked, the parsed calendars are merged into the list
        // already in the session. With it ticked, the merge starts from an empty list.
        existingCalendars = (ArrayList) pageContext.getSessionValueDirect("oracle.apps.fnd.calendar.setup.currentCalendars");
      }
      if(existingCalendars == null)
        existingCalendars = new ArrayList();

      // Merge the two data sources together
      mergeCalendars(existingCalendars, calendars);

      // Now we need to validate
      boolean setValid = true;
      try
      {
        // Only the newly parsed calendars are checked. The loop stops at the first
        // ValidationException, and a null list from a failed parse skips it entirely.
        for(int i = 0; calendars != null && i < calendars.size(); i++)
        {
          Calendar c = (Calendar)calendars.get(i);
          c.validateCalendarEra();
          c.validateDeviation();
          c.validate();
        } 
      }
      catch(ValidationException ve)
      {
        setValid = false;
      }

      // Publish the list of calendars into the session-level variable
      pageContext.putSessionValueDirect("oracle.apps.fnd.calendar.setup.currentCalendars", existingCalendars);

      // The merged list was stored above whatever the outcome, so even an invalid import stays in
      // the session and the warning only informs the user.
      if(setValid)
      {
        // Reload the current page with the merged calendars.
        HashMap map = new HashMap();
        map.put("new", "N");
        // Reloads the current page with new=N and without keeping the application module.
        pageContext.forwardImmediatelyToCurrentPage(map,
          false,                                        // retainAppModule
          OAWebBeanConstants.ADD_BREAD_CRUMB_NO);  // addBreadCrumb
      }
      else
      {
        // Create a new dialog page with a warning.
        OADialogPage p = new OADialogPage();
        p.setDescriptionMessage(new OAException(pageContext.getMessage("FND", 
          "FND_DE_INVALID_CAL_DEF_IMPORT", null)));
        p.setInstructionMessage(new OAException(pageContext.getMessage("FND", 
          "FND_DE_INVALID_CAL_DEF_IMPINST", null)));
        p.setMessageType(OAException.WARNING);
        p.setOkButtonUrl("/OA_HTML/OA.jsp?page=/oracle/apps/fnd/calendar/setup/EditCalendarPG&retainAM=N&new=N");

        // Now redirect to the dialog page.
        pageContext.redirectToDialogPage(p);
      }
    }
  }
}
