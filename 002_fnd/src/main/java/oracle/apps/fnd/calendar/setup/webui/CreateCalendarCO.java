package oracle.apps.fnd.calendar.setup.webui;

import com.sun.java.util.collections.HashMap;

import java.util.ArrayList;

import oracle.apps.fnd.calendar.setup.server.ConfigAMImpl;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.jbo.ViewObject;

/**
 * Controller for OA Framework page: /oracle/apps/fnd/calendar/setup/CreateCalendarPG
 */
public class CreateCalendarCO extends BaseControllerCO {
	public static final String RCS_ID =
			"$Header: CreateCalendarCO.java " + "120.0.12020000.4 2020/01/17 00:49:46 jdoe noship $";
	public static final boolean RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	private static final String POPLIST_VONAME = "PopListVO";
	private static final String POPLIST_VALUE_COLUMN_NAME = "CalendarName";
	private static final String POPLIST_LABEL_COLUMN_NAME = "TranslatedCalendarName";

	private static final String NEW_CALENDAR = "oracle.apps.fnd.calendar.setup.newCalendar";

	/**
	 * Procedure to handle page requests sent by the client.
	 */
	@Override
	public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
		super.processRequest(pageContext, webBean);

		// Get the calendar to create
		ConfigAMImpl am = (ConfigAMImpl) pageContext.getApplicationModule(webBean);
		Calendar newCal =
				(Calendar) pageContext.getSessionValueDirect(NEW_CALENDAR);
		// A calendar stored under NEW_CALENDAR carries rows entered before a reload or a failed
		// Apply, and they are restored into the tables. Otherwise both tables start empty.
		if (newCal != null) {
			am.getCalendarEraVO().deserialize(newCal);
			am.getDeviationVO().deserialize(newCal);
		} else {
			am.getCalendarEraVO().initialize();
			am.getDeviationVO().initialize();
		}
		// Create PopList VO
		OAMessageChoiceBean calendarChoice =
				(OAMessageChoiceBean) webBean.findChildRecursive("calendarChoice");
		// The list query is rebuilt on every request from the user's current calendars, so a
		// cached pick list would offer types the user already has.
		calendarChoice.setPickListCacheEnabled(false);
		Calendar targetCal = null;
		String tmpTargetCalStr = pageContext.getParameter("targetCal");
		targetCal = Calendar.getInstance(tmpTargetCalStr);
		tmpTargetCalStr = null;
		// Loop through all calendar's. Check only the ones that are editable
		Calendar.Types[] calendars = Calendar.Types.values();
		int numChoices = 0;
		Calendar.Types calEntry = null;
		ArrayList currentCalendars =
				(ArrayList) pageContext.getSessionValueDirect("oracle.apps.fnd.calendar.setup.currentCalendars");
		StringBuilder queryString = new StringBuilder();
		for (int i = 0; i < calendars.length; i++) {
			// Only editable types can be offered for creation.
			if (calendars[i].isEditable()) {
				Calendar tmpCal = null;
				if (targetCal != null) {
					tmpCal = targetCal;
				}
				// If the user already has a calendar of the type, do not offer to create another one.
				// So search the list of calendars for the user for the calendar type
				if (searchCalendar(currentCalendars,
						Calendar.getInstance(calendars[i])) == null) {
					// " union " goes only between rows, so two offered types give "select ... from
					// dual union select ... from dual".
					if (numChoices > 0) {
						queryString.append(" union ");
					}
					numChoices++;
					calEntry = calendars[i];
					// Each offered type adds one row whose aliases match the value and label
					// column names bound to the choice below. Single quotes in the translated
					// label are doubled so the label stays a valid SQL string literal.
					queryString.append("select '").append(calendars[i].getCalendarName()).append("' ").append("\"").append(POPLIST_VALUE_COLUMN_NAME).append("\", ").append("'").append(am.getTranslatedCalendarName(Calendar.getInstance(calendars[i])).replaceAll("'",
							"''")).append("' ").append("\"").append(POPLIST_LABEL_COLUMN_NAME).append("\" from dual");
				}
			}
		}
		// With no type left to offer, a query returning no rows keeps the list view object valid.
		String qryStr = numChoices > 0 ? queryString.toString()
				: "select 'x' \"" + POPLIST_VALUE_COLUMN_NAME + "\", 'x' \"" + POPLIST_LABEL_COLUMN_NAME
						+ "\" from dual where 1 = 0";
		// If there is already a previously-defined POPLIST VO, remove it.
		ViewObject sortVO = am.findViewObject(POPLIST_VONAME);
		// A view object name can be used only once in the application module, so the previous list
		// view object must be removed before one is created under the same name.
		if (sortVO != null)
			sortVO.remove();

		// Create a new VO for populating the MessageChoiceBean
		am.createViewObjectFromQueryStmt(POPLIST_VONAME, qryStr);

		calendarChoice.setPickListViewUsageName(POPLIST_VONAME);
		calendarChoice.setListDisplayAttribute(POPLIST_LABEL_COLUMN_NAME);
		calendarChoice.setListValueAttribute(POPLIST_VALUE_COLUMN_NAME);

		am.getOADBTransaction().commit();
		// Set the calendar selected by the caller (the user does not get to choose
		// the calendar if there is only one choice.)
		// If no calendar is selected, do not allow them to choose "Apply".
		if (numChoices == 1) {
			calendarChoice.setReadOnly(true);
			targetCal = Calendar.getInstance(calEntry);
			calendarChoice.setAllowBlankValue(false);

		} else {
			calendarChoice.setAllowBlankValue(true);
		}

		calEntry = null;
		tmpTargetCalStr = null;
		// Without a target calendar there is nothing to edit, so both tables are hidden and Apply
		// is disabled.
		if (targetCal == null) {
			((OAHeaderBean) webBean.findChildRecursive("CalendarEraHeader")).setRendered(false);
			((OAHeaderBean) webBean.findChildRecursive("DeviationHeader")).setRendered(false);
			((OASubmitButtonBean) webBean.findChildRecursive("Apply")).setDisabled(true);
		} else {
			// Set up the Calendar Eras table
			OATableBean table = (OATableBean) webBean.findChildRecursive("CalendarEra");
			OAHeaderBean header =
				(OAHeaderBean) webBean.findChildRecursive("CalendarEraHeader");
			if (targetCal.getCalendar().isCalendarEraSupported()) {
				table.setInsertable(true);
				header.setRendered(true);
			} else {
				header.setRendered(false);
			}
			// Set up the Deviations table
			OATableBean deviationTable = (OATableBean) webBean.findChildRecursive("Deviation");
			OAHeaderBean deviationHeader =
				(OAHeaderBean) webBean.findChildRecursive("DeviationHeader");
			if (targetCal.getCalendar().isDeviationSupported()) {
				deviationTable.setInsertable(true);
				OATipBean tip =  (OATipBean) webBean.findChildRecursive("HijrahTips");
				tip.setRendered(isDeviationTipRequired(pageContext));
			} else {
				deviationHeader.setRendered(false);
			}
			tmpTargetCalStr = null;
			// Set the selected calendar
				calendarChoice.setValue(pageContext,
						targetCal.getCalendar().getCalendarName());
				// The current type is kept in a form value so a later calendar change can fall
				// back to it when no new type is chosen.
				OAFormValueBean fv = (OAFormValueBean) webBean.findChildRecursive("CurrentCalendarFV");
			fv.setValue(targetCal.getCalendar().getCalendarName());
		}
		// Get the IMAGE components in the ERA and Deviation table.
		OAImageBean img = null;
		tmpTargetCalStr = null;
		img = (OAImageBean) webBean.findChildRecursive("caseInvalidCalendarEra");
		// Each row's status image takes its tooltip from that row's StatusText attribute.
		OADataBoundValueViewObject delegate = new OADataBoundValueViewObject(img, "StatusText");
		img.setAttributeValue(SHORT_DESC_ATTR, delegate);
		img = (OAImageBean) webBean.findChildRecursive("caseInvalidDeviation");
		delegate = new OADataBoundValueViewObject(img, "StatusText");
		img.setAttributeValue(SHORT_DESC_ATTR, delegate);
	}

	/**
	 * Procedure to handle form submissions for form elements in
	 * a region with "formSubmit" set to true.
	 */
	@Override
	public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
		super.processFormRequest(pageContext, webBean);
		// Obtain the reference to the button that was pressed.
		String evt = pageContext.getParameter("event");
		String cmd = pageContext.getParameter("_FORM_SUBMIT_BUTTON");
		ConfigAMImpl am = (ConfigAMImpl) pageContext.getApplicationModule(webBean);
		if ("Apply".equals(cmd)) {
			// Get the calendar being created and continue.
			String calTypeStr = pageContext.getParameter("calendarChoice");
			// When the request carries no choice, the value held by the choice bean is used
			// instead.
			if (calTypeStr == null || "".equals(calTypeStr)) {
				calTypeStr =
						(String) ((OAMessageChoiceBean) webBean.findChildRecursive("calendarChoice")).getValue(pageContext);
			}
			Calendar newCal = Calendar.getInstance(calTypeStr);
			if (newCal == null) {
				OADialogPage dialog = new OADialogPage();
				dialog.setDescriptionMessage(new OAException(pageContext.getMessage("FND",
						"FND_DE_INVALID_CAL_DEF",
						null)));
				dialog.setInstructionMessage(new OAException(pageContext.getMessage("FND",
						"FND_DE_INVALID_CAL_DEF_INST",
						null)));
				dialog.setMessageType(OAException.ERROR);
				// retainAM=N makes the page start with a fresh application module. The calendar
				// type is URL-encoded so the dialog returns to this page for the same type.
				dialog.setOkButtonUrl("/OA_HTML/OA.jsp?page=/oracle/apps/fnd/calendar/setup/CreateCalendarPG" + "&retainAM=N" +
						"&targetCal=" + OAUrl.encode(pageContext,
						calTypeStr == null ? "" : calTypeStr));
				pageContext.redirectToDialogPage(dialog);
			}
			newCal.setCalendarEra(am.getCalendarEraVO().serialize());
			newCal.setDeviation(am.getDeviationVO().serialize());
			// The calendar is stored before validation, so when validation redirects back to this
			// page, processRequest restores the rows the user entered.
			pageContext.putSessionValueDirect(NEW_CALENDAR,
					newCal);
			// Unsupported era or deviation data is dropped before validation, so only the parts
			// this calendar type supports are checked.
			if (!newCal.getCalendar().isCalendarEraSupported()) {
				newCal.setCalendarEra(null);
			}
			if (!newCal.getCalendar().isDeviationSupported()) {
				newCal.setDeviation(null);
			}
			try {
				// throws ValidationException
				newCal.validateCalendarEra();
				newCal.validateDeviation();
				newCal.validate();
			} catch (ValidationException ve) {
				OADialogPage dialog = new OADialogPage();
				dialog.setDescriptionMessage(new OAException(pageContext.getMessage("FND",
						"FND_DE_INVALID_CAL_DEF",
						null)));
				dialog.setInstructionMessage(new OAException(pageContext.getMessage("FND",
						"FND_DE_INVALID_CAL_DEF_INST",
						null)));
				dialog.setMessageType(OAException.ERROR);
				dialog.setOkButtonUrl("/OA_HTML/OA.jsp?page=/oracle/apps/fnd/calendar/setup/CreateCalendarPG" + "&retainAM=N" +
						"&targetCal=" + OAUrl.encode(pageContext,
						newCal.getCalendar().getCalendarName()));
				pageContext.redirectToDialogPage(dialog);
			}
			ArrayList newCalList =
				(ArrayList) pageContext.getSessionValueDirect("oracle.apps.fnd.calendar.setup.currentCalendars");
			if (newCalList == null) {
				newCalList = new ArrayList();
			}
			newCalList.add(newCal);
			pageContext.putSessionValueDirect("oracle.apps.fnd.calendar.setup.currentCalendars",
					newCalList);
			// The finished calendar is now in the current list, so the working copy is cleared and
			// the next create starts empty.
			pageContext.removeSessionValueDirect(NEW_CALENDAR);
			HashMap parameters = new HashMap();
			parameters.put("new", "N");
			pageContext.forwardImmediately("FND_EDIT_CALENDAR_CONFIGURATION",
					OAWebBeanConstants.KEEP_MENU_CONTEXT, null, // menuParameters
					parameters, false, "N");
		} else if ("Cancel".equals(cmd)) {
			// Cancel discards the calendar being built, so a later create starts empty.
			pageContext.removeSessionValueDirect(NEW_CALENDAR);
			// Navigate back to the Calendars main page
			HashMap parameters = new HashMap();
			parameters.put("new", "N");
			pageContext.forwardImmediately("FND_EDIT_CALENDAR_CONFIGURATION",
					OAWebBeanConstants.KEEP_MENU_CONTEXT, null, // menuParameters
					parameters, false, "N");
		} else if ("DeleteCalendarEra".equals(cmd)) {
			// Remove the currently-selected row of the table
			am.deleteRows(am.getCalendarEraVO());
		} else if ("DeleteDeviation".equals(cmd)) {
			// Remove the currently-selected row of the table
			am.deleteRows(am.getDeviationVO());
		} else if ("CalendarChanged".equals(evt)) {
			Calendar newCal = Calendar.getInstance(pageContext.getParameter("calendarChoice"));
			Calendar currentCal = Calendar.getInstance(pageContext.getParameter("CurrentCalendarFV"));
			// Keep the entered rows on the chosen calendar, or on the current one if none was chosen
			Calendar cal = newCal == null ? currentCal : newCal;
			cal.setCalendarEra(am.getCalendarEraVO().serialize());
			cal.setDeviation(am.getDeviationVO().serialize());
			pageContext.putSessionValueDirect(NEW_CALENDAR,
					cal);
			HashMap parms = new HashMap();
			// A null target makes processRequest show no selected calendar unless only one type is
			// offered.
			parms.put("targetCal",
					newCal == null ? null : newCal.getCalendar().getCalendarName());
			pageContext.forwardImmediatelyToCurrentPage(parms, false, "N");
		}
	}
}
