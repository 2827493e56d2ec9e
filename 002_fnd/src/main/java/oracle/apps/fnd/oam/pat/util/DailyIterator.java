/*
 * Keeps one calendar, set to the time of construction; next steps it forward 48 hours per call,
 * while pev reads the point 48 hours earlier without moving it.
 */
package oracle.apps.fnd.oam.pat.util;

import java.util.Calendar;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;

public class DailyIterator {
        public static final String RCS_ID = "$Header: DailyIterator.java 120.0 2005/07/22 06:49:14 jdoe noship $";
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

        private final Calendar calendar;

        public DailyIterator() {
            calendar = Calendar.getInstance();
        }

        public Date next() {
           // Changes the shared calendar, so the first call returns creation time plus 48 hours
           // and the second returns creation time plus 96 hours.
           calendar.add(Calendar.HOUR, 48);
           return calendar.getTime();
        }
        
         public Date pev() {
				 Calendar c = null;
                  c= (Calendar)calendar.clone(); //Copies the current calendar instead of updating it
                  c.add(Calendar.HOUR,-48);
                  return c.getTime();
           }
           
        }
