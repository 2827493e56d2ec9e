/*
 * Holds one locale's date masks, time settings and AM and PM symbols in the locale's own script as
 * key/value strings read through ListResourceBundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_ta extends ListResourceBundle
{
	public static final String RCS_ID="$Header: LocaleElements_ta.java 120.0.12020000.1 2014/10/24 01:45:10 jsmith noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

	public Object[][] getContents()
	{

		// The symbol values are plain Java string literals, so the source must be compiled with an
		// encoding that can hold them, such as UTF-8, or the text is corrupted.
		return new Object[][] {
			{"Date_Short_Format_Mask", "d-M-yy" },
			{"Date_Long_Format_Mask", "EEEE, d MMMM, y" },
			{"Date_Medium_Format_Mask", "d MMM, y" },
			{"Date_Month_Year_Format_Mask", "MMMM, y" },
			{"Date_Dow_Month_Day_Format_Mask", "EEEE, d MMMM" },
			{"Time_AM_PM_Position", "0" },
			{"Time_PM_Symbol", "பிற்பகல்" },
			{"Time_AM_Symbol", "முற்பகல்" },
			{"Time_AM_PM", "0" },
			{"Time_Digit", "1" },
			{"Time_Separator", ":" },
			{"Calendar_Start_Dow", "0" }
		};
	}
}
