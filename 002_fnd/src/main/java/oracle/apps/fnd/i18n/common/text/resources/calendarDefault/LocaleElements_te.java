/*
 * Gives one locale's date masks, bracketed AM and PM symbols and time flags as string pairs for
 * the ListResourceBundle lookup.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_te extends ListResourceBundle
{
	public static final String RCS_ID="$Header: LocaleElements_te.java 120.0.12020000.1 2014/10/24 01:45:20 jsmith noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

	public Object[][] getContents()
	{

		// In these masks the day comes first and the weekday name (EEEE, read as SimpleDateFormat)
		// comes last; for example, the long mask puts d before MMMM y.
		return new Object[][] {
			{"Date_Short_Format_Mask", "dd-MM-yy" },
			{"Date_Long_Format_Mask", "d, MMMM y, EEEE" },
			{"Date_Medium_Format_Mask", "d MMM, y" },
			{"Date_Month_Year_Format_Mask", "MMMM y" },
			{"Date_Dow_Month_Day_Format_Mask", "d, MMMM, EEEE" },
			{"Time_AM_PM_Position", "0" },
			{"Time_PM_Symbol", "[PM]" },
			{"Time_AM_Symbol", "[AM]" },
			{"Time_AM_PM", "0" },
			{"Time_Digit", "1" },
			{"Time_Separator", ":" },
			{"Calendar_Start_Dow", "0" }
		};
	}
}
