/*
 * Turns a Calendar's deviation list into deviation-configuration text with one rendered line per
 * DeviationData entry, and only for the Hijrah calendar types.
 */
package oracle.apps.fnd.calendar.setup.webui;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Renders deviations.cfg file. Class renders Calendar including deviation information to deviations.cfg text.
 */
public class DeviationCfgRenderer extends Renderer {
  public static final String RCS_ID="$Header: DeviationCfgRenderer.java 120.0.12020000.2 2017/03/21 02:09:01 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public DeviationCfgRenderer() {
    super();
  }

  @Override
  public String render(Calendar pCalendar) {
    StringBuilder result = new StringBuilder();
    // An empty calendar, or any type other than these three Hijrah types, renders as an empty
    // string.
    if ((!pCalendar.isEmpty()) && ((Calendar.Types.HIJRAH_CALENDARS == pCalendar.getCalendar())
                                   || (Calendar.Types.ARABIC_HIJRAH == pCalendar.getCalendar())
                                   || (Calendar.Types.ENGLISH_HIJRAH == pCalendar.getCalendar()))) {
      ArrayList deviationData = pCalendar.getDeviation();
      if (deviationData != null) {
        Object[] data = deviationData.toArray();
        for (int i = 0; i < data.length; i++) {
          // Entries are formatted in list order by the inherited renderDeviationData, and each is
          // then wrapped by renderLine.
          result.append(renderLine(renderDeviationData((DeviationData)data[i])));
        }
      }
    }

    return result.toString();
  }
}
