package oracle.apps.fnd.i18n.common.util;

import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  The <b>JapaneseCalendar</b> is a Gengou (Japanese era) calendar built on
 *  GregorianCalendar.
 *
 * @rep:lifecycle active
 */
public class JapaneseCalendar extends GregorianCalendar
{
  // RCS Filters.
  public static final String RCS_ID =
    "$Header: JapaneseCalendar.java 120.0.12020000.2 2019/04/01 23:55:07 devuser ship $";
  /**
   * Runs once, when the class is initialised, and records RCS_ID with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
  (RCS_ID, "oracle.apps.fnd.i18n.common.util");

  /**
   * System constants for JP Calendar.
   * @rep:scope private
   */
  public static final int REIWA    = 238;
  /**
   * Era codes sit in the fourth slot of each eras entry and fall by one per earlier era. Code 0 is
   * kept for Before Common Era and 1 for Common Era, so named eras must stay above 1.
   */
  public static final int HEISEI   = 237;
  public static final int SHOWA    = 236;
  public static final int TAISHO   = 235;
  public static final int MEIJI    = 234;
  public static final int KEIO     = 233;

  /**
   * Returned by getCurrentEra. Keep it equal to the era code of the first (newest) entry in eras.
   */
  private static final int CURRENT_ERA = REIWA;

  /**
   * Constructor.
   */
  public JapaneseCalendar()
  {
    this(TimeZone.getDefault(), Locale.getDefault());
  }

  /**
   * Constructor.
   */
  public JapaneseCalendar(TimeZone zone)
  {
    this(zone, Locale.getDefault());
  }

  /**
   * Constructor.
   */
  public JapaneseCalendar(Locale loc)
  {
    this(TimeZone.getDefault(), loc);
  }

  /**
   * Constructor.
   */
  public JapaneseCalendar(TimeZone zone, Locale loc)
  {
    // The calendar type is switched only after the superclass constructor has returned.
    super(zone, loc);

    // Set to Japanese Calendar Type.
    super.mCalendarType = 1;
  }

  /**
   * Return whether the objects are equal to each other.
   */
  public boolean equals(Object obj)
  {
    // Requires obj to be a JapaneseCalendar as well, so from this side a plain GregorianCalendar
    // in the same state compares unequal.
    return (super.equals(obj) && (obj instanceof JapaneseCalendar));
  }

  /**
   * Return a hash code value for this object.
   */
  public int hashCode()
  {
    // XOR with a fixed constant keeps this consistent with equals: equal JapaneseCalendars share
    // super's hash, so they share this one too.
    return super.hashCode() ^ 1989;
  }

  /**
   * Return whether the GengouYear of the current era is a leap one or not.
   * @param year  The GengouYear for which to determine whether it is a
   *              leap year or not.
   * @return      Whether the GengouYear is a leap one or not.
   */
  public boolean isLeapYear(int year)
  {
    // Complemented method in GregorianCalendar.
    return super.isLeapYear(this.getGrRawYearFromJpYearAndEra(
      internalGetEra(), year));
  }

  /**
   * Return whether the GengouYear is a leap one or not.
   * @param era   The Gengou Era of the year.
   * @param year  The GengouYear for which to determine whether it is a
   *              leap year or not.
   * @return      Whether the GengouYear is a leap one or not.
   */
  public boolean isLeapYear(int era, int year)
  {
    // Complemented method in GregorianCalendar.
    return super.isLeapYear(this.getGrRawYearFromJpYearAndEra(
      era, year));
  }

  /**
   * Adjust Gengou Era and Year. This method sets Gengou year/era field and
   * is called when year/era is changed.
   * @param era   The Gengou Era value to set.
   * @param year  The Gengou Year value to set.
   */
  protected void handleEra(int era, int year)
  {
    // Get the equivalent Gregorian year.
    int grRawYear = getGrRawYearFromJpYearAndEra(era, year);

    // Set year/era field.
    if (grRawYear > 1)
    {
      set(ERA, getJpEraFromGrRawYear(grRawYear));
      set(YEAR, getJpYearFromGrRawYearAndJpEra(getJpEraFromGrRawYear(grRawYear), grRawYear));
    }
    else
    {
      // Gengou 0-era is Before Common Era.
      set(ERA, 0);
      set(YEAR, 1 - grRawYear);
    }
  }

  /**
   * Return Japanese calendar information. The fields are as follows:
   * <ul>
   * <li> fieldInfo[0] is gengou Era.
   * <li> fieldInfo[1] is gengou Year.
   * <li> fieldInfo[2] is Month (0--11).
   * <li> fieldInfo[3] is Date.
   * </ul>
   * The remaining fields are those of the Gregorian calendar.
   * @param time The current time represented in milliseconds since
   *             January 1, 1970.
   * @return     The Japanese (Gengou) field information.
   */
  protected int[] fieldInfo(long time)
  {
    // Complemented method in GregorianCalendar.
    // Get Gregorian field information.
    int[] fieldInfo = gregorianFieldInfo(time);

    // Modify Japanese Field Information.
    int[] jpYearAndEra = getJpYearAndEraFromGrDate(
      fieldInfo[0],    // Gregorian Era
      fieldInfo[1],    // Gregorian Year
      fieldInfo[2] + 1,// Month (0-11)
                       // --> Month (1-12).
      fieldInfo[3]);   // Date

    // Only era and year are replaced. Month stays 0-11, because it was shifted to 1-12 only for
    // the lookup. Date and the other Gregorian fields pass through unchanged.
    fieldInfo[0] = jpYearAndEra[0];   // Gengou Era
    fieldInfo[1] = jpYearAndEra[1];   // Gengou Year

    return fieldInfo;
  }

  /**
   * Return the Julian day of the year.
   * @param era  The Gengou era of the date to test.
   * @param year The Gengou year of date to test.
   * @return     The Julian day.
   */
  protected long yearToJulianDay(int era, int year)
  {
    // Complemented method in GregorianCalendar.
    // Convert the specified Gengou Year to Gregorian Year/Era
    // (Gregorian era 0 is Before Common Era, 1 is Common Era).
    int grRawYear = getGrRawYearFromJpYearAndEra(era, year);
    // Raw years count 1 as 1 CE, 0 as 1 BCE and -1 as 2 BCE; the superclass wants an era plus a
    // positive year.
    int tmpEra = 0;
    if ( grRawYear >= 1 )
    {
      tmpEra = 1;
    }
    else
    {
      // For example, raw 0 becomes BCE year 1 and raw -4 becomes BCE year 5.
      grRawYear = 1 - grRawYear;
    }

    // Return the Julian day number for Gregorian era/year.
    return super.yearToJulianDay(tmpEra, grRawYear);
  }

  /**
   * Return the number of days for the month of the given Gengou year
   * in the current era.
   */
  protected final int monthDays(int month, int year)
  {
    // Years below 1 go to the superclass as given, without mapping through the current era.
    if (year < 1)
    {
      // Gengou 0-Era (Before Common Era).
      return super.monthDays(month, year);
    }
    else
    {
      // Complemented method in GregorianCalendar.
      return super.monthDays(month, getGrRawYearFromJpYearAndEra(
        internalGetEra(), year));
    }
  }

  /**
   * Return the number of days for the month of the current Gengou year.
   */
  protected final int monthDays(int month)
  {
    // YEAR holds the Gengou year, as set by handleEra, so it is converted through the current
    // era.
    return monthDays(month, internalGet(YEAR));
  }

  /**
   * Return the length of the month of the given Gengou year
   * in the current era.
   */
  protected final int monthLength(int month, int year)
  {
    if (year < 1)
    {
      // Gengou 0-Era (Before Common Era).
      return super.monthLength(month, year);
    }
    else
    {
      // Complemented method in GregorianCalendar.
      return super.monthLength(month, getGrRawYearFromJpYearAndEra(
        internalGetEra(), year));
    }
  }

  /**
   * Return the length of the month of the current Gengou year.
   */
  protected final int monthLength(int month)
  {
    // Same era-relative conversion as monthDays(int): YEAR is the Gengou year.
    return monthLength(month, internalGet(YEAR));
  }

  // Private Methods for JP (Gengou)/Gregorian Conversion Support.
  // -------------------------------------------------------------------------
  /**
   * Return the Gregorian raw year from the Gengou Era and Year.
   */
  private int getGrRawYearFromJpYearAndEra(int jpEra, int jpYear)
  {
    // Era 0 mirrors the raw-year convention: year 1 gives raw 0, and year 5 gives -4.
    if (jpEra == 0)
    {
      // Gengou 0-Era (Before Common Era).
      return 1 - jpYear;
    }
    else
    {
      // Steps four values at a time and tests only the era code; the first entry with that code
      // wins.
      for (int i=0; i < eras.length; i+=4)
      {
        if (eras[i+3] == jpEra)
        {
          // Year 1 of an era is its start year. HEISEI 31 gives 31 + 1988 = 2019, and REIWA 1
          // gives 1 + 2018 = 2019.
          return (jpYear + (eras[i]-1));
        }
      }
    }

    // Invalid Gengou Era, return the original value.
    return jpYear;
  }

  /**
   * Return the Gengou Year from the Gregorian raw year and the Gengou Era.
   */
  private int getJpYearFromGrRawYearAndJpEra(int jpEra, int grYear)
  {
    // Inverse of getGrRawYearFromJpYearAndEra for the same era code.
    if (jpEra == 0)
    {
      // Gengou 0-Era (Before Common Era).
      return 1 - grYear;
    }
    else
    {
      for (int i=0; i < eras.length; i+=4)
      {
        if (eras[i+3] == jpEra)
        {
          // For example, 2019 in HEISEI gives 2019 - 1988 = 31, and in REIWA gives 1.
          return (grYear - (eras[i]-1));
        }
      }
    }

    // Invalid Gengou Era, return the original value.
    return grYear;
  }

  /**
   * Return the GengouEra from the Gregorian Raw Year.
   */
  private int getJpEraFromGrRawYear(int grYear)
  {
    // Relies on eras running newest to oldest. The first entry whose start year lies below grYear
    // is the latest era begun before that year.
    for (int i=0; i < eras.length; i+=4)
    {
      // Only the year is compared, and strictly, so an era's start year resolves to the era before
      // it: 2019 gives HEISEI and 2020 gives REIWA. handleEra calls this only for raw years above
      // 1, which the Common Era entry at latest matches.
      if (grYear > eras[i+0])
      {
        return eras[i+3];
      }
    }

    // No matching entry, fall back to the first table value.
    return eras[0];
  }

  /**
   * Return the Gengou Era and Year from the Gregorian date.
   */
  private int[] getJpYearAndEraFromGrDate(
    int grEra,
    int grYear,
    int grMonth,
    int grDay)
  {
    // ret[0] is the Gengou era and ret[1] the Gengou year.
    int[] ret = new int[2];

    // Calculate Year and Era.
    if ((grYear <= 0) || (grEra == 0))
    {
      // Before Common Era
      ret[0] = 0;              // Japanese Era = 0.
      // The BCE year is kept as given. BCE year 1 stays 1, matching era 0 year 1 for raw year 0
      // elsewhere.
      ret[1] = grYear;         // Japanese Year(Physical Value)
    }
    else
    {
      // Scans newest to oldest and returns the first era whose start date is on or before the
      // given date. Month here is 1-12.
      for (int i=0; i < eras.length; i+=4)
      {
        // Any year after the start year belongs to this era, whatever the month and day.
        if (grYear > eras[i])
        {
          ret[0] = eras[i+3];      // Japanese Era
          ret[1] = grYear - (eras[i]-1); // Japanese Year(Physical Value)
          return ret;
        }
        else if (grYear == eras[i])
        {
          // Within the start year, month and then day decide. 1989-01-08 gives HEISEI 1, but
          // 1989-01-07 fails here and falls to SHOWA as 1989 - 1925 = 64.
          if (grMonth > eras[i+1])
          {
            ret[0] = eras[i+3];           // Japanese Era
            ret[1] = grYear - (eras[i]-1);   // Japanese Year(Physical Value)
            return ret;
          }
          else if (grMonth == eras[i+1])
          {
            // The start day itself already belongs to the new era.
            if (grDay >= eras[i+2])
            {
              ret[0] = eras[i+3];           // Japanese Era
              ret[1] = grYear - (eras[i]-1);   // Japanese Year(Physical Value)
              return ret;
            }
          }
        }
      }

      // Before First Entry Era, this may not happen.
      ret[0] = eras[3];
      // The Common Era entry starting at 1-1-1 matches every year from 1 up, so this line is
      // reached only without that entry.
      ret[1] = grYear - (eras[0]-1);
    }

    return ret;
  }

  /**
   * Exposes CURRENT_ERA, the era code of the newest table entry.
   */
  protected int getCurrentEra()
  {
    return CURRENT_ERA;
  }

  /**
   * Japanese Gengou (Era) History Data.
   * Format of each group of four values:
   *   [0] Gregorian year.
   *   [1] Gregorian Month.
   *   [2] Gregorian Day of the month.
   *   [3] Japanese Era.
   * Entries are ordered from the newest era to the oldest.
   */
  private static final int eras[] = {
    // Reiwa
    2019, 05, 01, REIWA,
    // Heisei
    1989, 1,  8,  HEISEI,
    // Showa
    1926, 12, 25, SHOWA,
    // Taisho
    1912, 7,  30, TAISHO,
    // Meiji
    1868, 9,  8,  MEIJI,
    // Keio
    1865, 4,  7,  KEIO,
    1864, 2,  20, 232,
    1861, 2,  19, 231,
    1860, 3,  18, 230,
    1854, 11, 27, 229,
    1848, 2,  28, 228,
    1844, 12, 2,  227,
    1830, 12, 10, 226,
    1818, 4,  22, 225,
    1804, 2,  11, 224,
    1801, 2,  5,  223,
    1789, 1,  25, 222,
    1781, 4,  2,  221,
    1772, 11, 16, 220,
    1764, 6,  2,  219,
    1751, 10, 27, 218,
    1748, 7,  12, 217,
    1744, 2,  21, 216,
    1741, 2,  27, 215,
    1736, 4,  28, 214,
    1716, 6,  22, 213,
    1711, 4,  25, 212,
    1704, 3,  13, 211,
    1688, 9,  30, 210,
    1684, 2,  21, 209,
    1681, 9,  29, 208,
    1673, 9,  21, 207,
    1661, 4,  25, 206,
    1658, 7,  23, 205,
    1655, 4,  13, 204,
    1652, 9,  18, 203,
    1648, 2,  15, 202,
    1644, 12, 16, 201,
    1624, 2,  30, 200,
    1615, 7,  13, 199,
    1596, 10, 27, 198,
    1592, 12, 8,  197,
    1573, 7,  28, 196,
    1570, 4,  23, 195,
    1558, 2,  28, 194,
    1555, 10, 23, 193,
    1532, 7,  29, 192,
    1528, 8,  20, 191,
    1521, 8,  23, 190,
    1504, 2,  30, 189,
    1501, 2,  29, 188,
    1492, 7,  19, 187,
    1489, 8,  21, 186,
    1487, 7,  29, 185,
    1469, 4,  28, 184,
    1467, 3,  3,  183,
    1466, 2,  28, 182,
    1460, 12, 21, 181,
    1457, 9,  28, 180,
    1455, 7,  25, 179,
    1452, 7,  25, 178,
    1449, 7,  28, 177,
    1444, 2,  5,  176,
    1441, 2,  17, 175,
    1429, 9,  5,  174,
    1428, 4,  27, 173,
    1394, 7,  5,  172,
    1390, 3,  26, 171,
    1389, 2,  9,  170,
    1387, 8,  23, 169,
    1379, 3,  22, 168,
    1384, 2,  27, 167,
    1384, 4,  28, 166,
    1381, 2,  10, 165,
    1375, 5,  27, 164,
    1372, 4,  1,  163,
    1370, 7,  24, 162,
    1346, 12, 8,  161,
    1340, 4,  28, 160,
    1336, 2,  29, 159,
    1334, 1,  29, 158,
    1331, 8,  9,  157,
    1329, 8,  29, 156,
    1326, 4,  26, 155,
    1324, 12, 9,  154,
    1321, 2,  23, 153,
    1319, 4,  28, 152,
    1317, 2,  3,  151,
    1312, 3,  20, 150,
    1311, 4,  28, 149,
    1308, 10, 9,  148,
    1306, 12, 14, 147,
    1303, 8,  5,  146,
    1302, 11, 21, 145,
    1299, 4,  25, 144,
    1293, 8,  55, 143,
    1288, 4,  28, 142,
    1278, 2,  29, 141,
    1275, 4,  25, 140,
    1264, 2,  28, 139,
    1261, 2,  20, 138,
    1260, 4,  13, 137,
    1259, 3,  26, 136,
    1257, 3,  14, 135,
    1256, 10, 5,  134,
    1249, 3,  18, 133,
    1247, 2,  28, 132,
    1243, 2,  26, 131,
    1240, 7,  16, 130,
    1239, 2,  7,  129,
    1238, 11, 23, 128,
    1235, 9,  19, 127,
    1234, 11, 5,  126,
    1233, 4,  15, 125,
    1232, 4,  2,  124,
    1229, 3,  5,  123,
    1227, 12, 10, 122,
    1225, 4,  20, 121,
    1224, 11, 20, 120,
    1222, 4,  13, 119,
    1219, 4,  12, 118,
    1213, 12, 6,  117,
    1211, 3,  9,  116,
    1207, 10, 25, 115,
    1206, 4,  27, 114,
    1204, 2,  20, 113,
    1201, 2,  13, 112,
    1199, 4,  27, 111,
    1190, 4,  11, 110,
    1185, 8,  14, 109,
    1184, 4,  16, 108,
    1182, 5,  27, 107,
    1181, 7,  14, 106,
    1177, 8,  4,  105,
    1175, 7,  28, 104,
    1171, 4,  21, 103,
    1169, 4,  8,  102,
    1166, 8,  27, 101,
    1165, 6,  5,  100,
    1163, 3,  29, 99,
    1161, 9,  4,  98,
    1160, 1,  10, 97,
    1159, 4,  20, 96,
    1156, 4,  27, 95,
    1154, 10, 28, 94,
    1151, 1,  26, 93,
    1145, 7,  22, 92,
    1144, 2,  23, 91,
    1142, 4,  28, 90,
    1141, 7,  10, 89,
    1135, 4,  27, 88,
    1132, 8,  11, 87,
    1131, 1,  29, 86,
    1126, 1,  22, 85,
    1124, 4,  3,  84,
    1120, 4,  10, 83,
    1118, 4,  3,  82,
    1113, 7,  13, 81,
    1110, 7,  13, 80,
    1108, 8,  3,  79,
    1106, 4,  9,  78,
    1104, 2,  10, 77,
    1099, 8,  28, 76,
    1097, 11, 21, 75,
    1096, 12, 17, 74,
    1094, 12, 15, 73,
    1087, 4,  7,  72,
    1084, 2,  7,  71,
    1081, 2,  10, 70,
    1077, 11, 17, 69,
    1074, 8,  23, 68,
    1069, 4,  13, 67,
    1065, 8,  2,  66,
    1058, 8,  29, 65,
    1053, 1,  11, 64,
    1046, 4,  14, 63,
    1044, 11, 24, 62,
    1040, 11, 10, 61,
    1037, 4,  21, 60,
    1028, 7,  25, 59,
    1024, 7,  13, 58,
    1021, 2,  2,  57,
    1017, 4,  23, 56,
    1012, 12, 25, 55,
    1004, 7,  20, 54,
    999,  1,  13, 53,
    995,  2,  22, 52,
    990,  11, 7,  51,
    989,  8,  8,  50,
    987,  4,  5,  49,
    985,  4,  27, 48,
    983,  4,  15, 47,
    978,  11, 29, 46,
    976,  7,  13, 45,
    973,  12, 20, 44,
    970,  3,  25, 43,
    968,  8,  13, 42,
    964,  7,  10, 41,
    961,  2,  16, 40,
    957,  10, 27, 39,
    947,  4,  22, 38,
    938,  5,  22, 37,
    931,  4,  26, 36,
    923,  4,  11, 35,
    901,  7,  15, 34,
    898,  4,  26, 33,
    889,  4,  27, 32,
    885,  2,  21, 31,
    877,  4,  16, 30,
    859,  4,  15, 29,
    857,  2,  21, 28,
    854,  11, 30, 27,
    851,  4,  28, 26,
    848,  6,  13, 25,
    834,  1,  3,  24,
    824,  1,  5,  23,
    810,  9,  19, 22,
    806,  5,  18, 21,
    782,  8,  19, 20,
    781,  1,  1,  19,
    770,  10, 1,  18,
    767,  8,  16, 17,
    765,  1,  7,  16,
    757,  8,  18, 15,
    749,  7,  2,  14,
    749,  4,  14, 13,
    729,  8,  5,  12,
    724,  2,  4,  11,
    717,  11, 17, 10,
    715,  9,  2,  9,
    708,  1,  11, 8,
    704,  5,  10, 7,
    701,  3,  21, 6,
    686,  7,  20, 5,
    672,  1,  1,  4,
    650,  2,  15, 3,
    645,  6,  19, 2,
       // Common Era
    1,    1,  1,  1,
       // Before Common Era
    0,    1,  1,  0,
  };

}
