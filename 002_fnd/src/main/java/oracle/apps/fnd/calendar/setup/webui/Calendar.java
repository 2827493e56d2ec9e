/*
 * Holds one calendar type together with optional lists of era and deviation entries, and compares,
 * merges and validates them as a unit. A Calendar is made through getInstance, either from a Types
 * constant or from a display name matched without regard to case. setDeviation and merge keep the
 * deviation list in natural sort order, because deviationEquals compares entries by position.
 * validate checks only whether the type allows the lists that are present. The per-entry checks
 * run through validateCalendarEra and validateDeviation, which callers invoke separately.
 */
package oracle.apps.fnd.calendar.setup.webui;

import java.util.ArrayList;
import java.util.Collections;

import oracle.apps.fnd.common.VersionInfo;

public class Calendar {

  public static final String RCS_ID =
    "$Header: Calendar.java 120.0.12020000.3 2017/03/21 17:32:39 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Each constant passes, in this order, its display name, whether it supports eras, whether it
   * supports deviations, and whether it is supported by EBS.
   */
  public enum Types {
    ARABIC_HIJRAH("Arabic Hijrah", false, true, true),
    ENGLISH_HIJRAH("English Hijrah", false, true, true),
    JAPANESE_IMPERIAL("Japanese Imperial", true, false, false),
    PERSIAN("Persian", false, false, false),
    ROC_OFFICIAL("ROC Official", false, false, false),
    THAI_BUDDHA("Thai Buddha", false, false, true),
    GREGORIAN("Gregorian", false, false, true),
    HIJRAH_CALENDARS("Hijrah calendar", false, true, true);
    
    private String calendarName = null;
    private boolean calendarEraSupport = false;
    private boolean deviationSupport = false;  
    private boolean supportedByEBS = false;
    private Types[] editables = null;
            
    Types(String calendarName, boolean calendarEraSupport, boolean deviationSupport, boolean supportedByEBS) {
      this.calendarName = calendarName;
      this.calendarEraSupport = calendarEraSupport;
      this.deviationSupport = deviationSupport;        
      this.supportedByEBS = supportedByEBS;
    }
    
    public String getCalendarName() {
      return calendarName;
    }
    public boolean isDeviationSupported() {
      return deviationSupport;
    }
    public boolean isCalendarEraSupported() {
      return calendarEraSupport;
    }
    public boolean isSupportedByEBS() {
      return supportedByEBS;
    }      
    /**
     * A type is editable when it is supported, allows eras or deviations, and is not one of the
     * two named Hijrah constants. Checked against each constant, only HIJRAH_CALENDARS passes:
     * GREGORIAN and THAI_BUDDHA support neither list, JAPANESE_IMPERIAL, PERSIAN and ROC_OFFICIAL
     * are unsupported, and ARABIC_HIJRAH and ENGLISH_HIJRAH are excluded by name.
     */
    public boolean isEditable() {
      boolean hijrah = "ARABIC_HIJRAH".equals(this.name()) || "ENGLISH_HIJRAH".equals(this.name());
      return supportedByEBS && (deviationSupport || calendarEraSupport) && !hijrah;
    }
  }

  private Types mCalendar = null;
  private ArrayList mCalendarEra = null;
  private ArrayList mDeviation = null;

  private Calendar(Types calendar) {
    mCalendar = calendar;
  }

  public static Calendar getInstance(Types calendar) {
    return new Calendar(calendar);
  }

  /**
   * Compares the argument with each constant's display name, ignoring case, so "gregorian" yields
   * GREGORIAN. A name that matches nothing, or a null argument, returns null, which callers must
   * handle.
   */
  public static Calendar getInstance(String calendar) {
    Calendar instance = null;
    if (Types.ARABIC_HIJRAH.getCalendarName().equalsIgnoreCase(calendar)) {             
      instance = new Calendar(Types.ARABIC_HIJRAH);
    } else if (Types.ENGLISH_HIJRAH.getCalendarName().equalsIgnoreCase(calendar)) {
      instance = new Calendar(Types.ENGLISH_HIJRAH);
    } else if (Types.JAPANESE_IMPERIAL.getCalendarName().equalsIgnoreCase(calendar)) {
      instance = new Calendar(Types.JAPANESE_IMPERIAL);
    } else if (Types.PERSIAN.getCalendarName().equalsIgnoreCase(calendar)) {
      instance = new Calendar(Types.PERSIAN);
    } else if (Types.ROC_OFFICIAL.getCalendarName().equalsIgnoreCase(calendar)) {
      instance = new Calendar(Types.ROC_OFFICIAL);
    } else if (Types.THAI_BUDDHA.getCalendarName().equalsIgnoreCase(calendar)) {
      instance = new Calendar(Types.THAI_BUDDHA);
    } else if (Types.GREGORIAN.getCalendarName().equalsIgnoreCase(calendar)) {
      instance = new Calendar(Types.GREGORIAN);
    } else if (Types.HIJRAH_CALENDARS.getCalendarName().equalsIgnoreCase(calendar)) {
      instance = new Calendar(Types.HIJRAH_CALENDARS);
    }
    return instance;  
  }

  public Types getCalendar() {
    return mCalendar;
  }

  public ArrayList getCalendarEra() {
    return mCalendarEra;
  }

  public void setCalendarEra(ArrayList calendarEras) {
    mCalendarEra = calendarEras;
  }


  public ArrayList getDeviation() {
    return mDeviation;
  }

  /**
   * The list is stored by reference and then sorted in place, so the caller's own list is
   * reordered too.
   */
  public void setDeviation(ArrayList deviation) {
    mDeviation = deviation;
    sortDeviation();
  }

  /**
   * Overloads rather than overrides Object.equals, so code calling equals(Object) will not reach
   * it. The types must be the same constant, the eras must match in any order, and the deviations
   * must match position by position. The argument must not be null.
   */
  public boolean equals(Calendar calendar) {
    boolean retval = true;
    retval = (this.getCalendar() == calendar.getCalendar());
    if (retval) {
      retval = calendarEraEquals(calendar.getCalendarEra());
    }
    if (retval) {    
      retval = deviationEquals(calendar.getDeviation());      
    }
    return retval;
  }

  /**
   * Two null lists are equal, and one null list differs from a non-null one. Otherwise the sizes
   * must agree and every entry of this calendar's list must have an equal entry somewhere in the
   * argument, so [A, B] equals [B, A].
   */
  public boolean calendarEraEquals(ArrayList calendarEra) {
    boolean retval = false;
    if (mCalendarEra == null && calendarEra == null) {
      retval = true;
    } else if (mCalendarEra != null && calendarEra != null) {
      retval = (mCalendarEra.size() == calendarEra.size());
      if (retval) {
        for (int i = 0; i < mCalendarEra.size(); i++) {
          boolean target1Mached = false;
          CalendarEra calendarEra1 = (CalendarEra)mCalendarEra.get(i);
          for (int j = 0; j < calendarEra.size(); j++) {
            CalendarEra calendarEra2 = (CalendarEra)calendarEra.get(j);
            if (calendarEra1.equals(calendarEra2)) {
              target1Mached = true;
              break;
            }
          }
          if (!target1Mached) {
            return false;
          }
        }
        for (int i = 0; i < mCalendarEra.size(); i++) {
          boolean target1Mached = false;
          CalendarEra calendarEra1 = (CalendarEra)mCalendarEra.get(i);
          for (int j = 0; j < calendarEra.size(); j++) {
            CalendarEra calendarEra2 = (CalendarEra)calendarEra.get(j);
            if (calendarEra1.equals(calendarEra2)) {
              target1Mached = true;
              break;            
            }
          }
          if (!target1Mached) {
            return false;
          }  
        }
      }    
    }
    return retval;
  }

  /**
   * Entries are compared index by index, so [A, B] and [B, A] differ. Lists stored through
   * setDeviation or merge are already sorted, but the argument is not sorted here.
   */
  public boolean deviationEquals(ArrayList deviation) {
    boolean retval = false;
    if (mDeviation == null && deviation == null) {
      retval = true;
    } else if (mDeviation != null && deviation != null) {
      retval = mDeviation.size() == deviation.size();
      if (retval) {
        for (int i = 0; i < mDeviation.size(); i++) {
          retval =
              retval && ((DeviationData)mDeviation.get(i)).equals((DeviationData)deviation.get(i));
          if (!retval) {
            return retval;
          }
        }
      }
    }
    return retval;
  }

  /**
   * Does nothing when the argument is null or has a different calendar type. Otherwise this
   * calendar's lists become the union of both, with its own entries first.
   */
  public void merge(Calendar calendar) {
    if (calendar == null) {
      return;
    }
    
    if (mCalendar != calendar.getCalendar()) {
      return;
    }
    
    mCalendarEra = mergeArrayLists(mCalendarEra, calendar.getCalendarEra());    
    mDeviation = mergeArrayLists(mDeviation, calendar.getDeviation());    
    // Entries taken from the other calendar are appended at the end, so the list is sorted again
    // to keep deviationEquals working.
    sortDeviation();  
  }

  /**
   * Returns src itself when dst is null and a shallow copy of dst when src is null. Otherwise it
   * returns a shallow copy of src with each dst entry appended unless an equal entry is already in
   * src. For src [A, B] and dst [B, C] the result is [A, B, C]. Entries that are neither
   * CalendarEra nor DeviationData never match and are always appended.
   */
  private ArrayList mergeArrayLists(ArrayList src, ArrayList dst) {
    ArrayList retval = null;
    if (dst == null) {
      retval = src;
    } else if (src == null) {
      retval = (ArrayList)dst.clone();
    } else {
      retval = (ArrayList)src.clone();
      for (int i = 0; i < dst.size(); i++) {
        boolean found = false;
        Object target = dst.get(i);
        for (int j = 0; j < src.size(); j++) {
          Object criterion = src.get(j);
          if (target instanceof CalendarEra) {
            if (((CalendarEra)criterion).equals((CalendarEra)target)) {
              found = true;
              break;
            }
          } else if (target instanceof DeviationData) {
            if (((DeviationData)criterion).equals((DeviationData)target)) {
              found = true;
              break;
            }
          }
        }
        if (!found) {
          retval.add(target);
        }
      }
    }
    return retval;
  }

  /**
   * Uses the entries' natural ordering, so every deviation entry must be comparable with the
   * others.
   */
  public void sortDeviation() {
    if (mDeviation != null) {
      Collections.sort(mDeviation);
    }
  }

  /**
   * The checks run in order and the first failing one is thrown. A non-null but empty era or
   * deviation list still counts as present, so it fails on a calendar type that does not support
   * that list.
   */
  public void validate() throws ValidationException {
    if (!mCalendar.isSupportedByEBS()) {
      throw new ValidationException(ValidationException.ErrorCode.CALENDAR_NOT_SUPPORTED,
                                    "This calendar is not supported by EBS");
    }
    
    if ((mCalendarEra != null) && !mCalendar.isCalendarEraSupported()) {
      throw new ValidationException(ValidationException.ErrorCode.CALENDAR_ERA_NOT_SUPPORTED,
                                    "Calendar Era exists while this calendar does not support Calendar Era");
    }
    
    if ((mDeviation != null) && !mCalendar.isDeviationSupported()) {
      throw new ValidationException(ValidationException.ErrorCode.DEVIATION_NOT_SUPPORTED,
                                    "Deviation data exists while this calendar does not support deviation");
    }
  }

  public boolean isEmpty() {
    return (mCalendarEra == null || (mCalendarEra != null && mCalendarEra.isEmpty())) &&
      (mDeviation == null || (mDeviation != null && mDeviation.isEmpty()));
  }

  /**
   * Stops at the first entry whose own validate throws; a null list passes.
   */
  public void validateCalendarEra() throws ValidationException {
    if (mCalendarEra != null) {
      for (int i = 0; i < mCalendarEra.size(); i++) {
        ((CalendarEra)mCalendarEra.get(i)).validate();
      }
    }
  }

  /**
   * Follows the same pattern for deviation entries, failing on the first invalid one.
   */
  public void validateDeviation() throws ValidationException {
    if (mDeviation != null) {
      for (int i = 0; i < mDeviation.size(); i++) {
        ((DeviationData)mDeviation.get(i)).validate();
      }
    }
  }
}
