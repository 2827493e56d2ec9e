/*
 * A modal date-and-time picker dialog that edits the calendar of a caller-supplied DateEditor.
 * init builds the label table, widgets and a 7x6 grid of day numbers, then refreshGrid lays out
 * the month held in m_calendar. Changing the month or year combo resets m_calendar and calls
 * refreshGrid again. Months before the current one are disabled, and in the current month the days
 * before today are greyed and recorded in m_disableVec. OK copies the time editor's hour, minute
 * and AM/PM into m_calendar and writes the result back to the DateEditor; OK and Cancel both only
 * hide the dialog.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;
import oracle.apps.ieu.util.Trace;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.alert.BaseAlert;
import oracle.ewt.button.PushButton;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.dateEditor.DateEditor;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.ComplexAppearanceManager;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.SingleAppearanceManager;
import oracle.ewt.grid.SingleSelection;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;
import oracle.ewt.grid.hGrid.HCellHandler;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.Painter;

/**
 * The dialog listens to its own controls: item events come from the two combos and action events
 * from the OK and Cancel buttons.
 */
public class CalendarApp extends BaseAlert implements ItemListener,
ActionListener
{

  public static final String RCS_ID = 
    "$Header: CalendarApp.java 120.0 2005/06/02 15:58:09 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

  /**
   * Seven grid columns, one per weekday, indexed 0 for Sunday to 6 for Saturday, which is
   * DAY_OF_WEEK minus 1.
   */
  private static int COLUMN_SIZE = 7;
  /**
   * Six rows fit any month: a 31-day month starting on Saturday uses 6 leading blanks plus 31
   * days, which is 37 cells and needs 6 rows.
   */
  private static int ROW_SIZE = 6;
  /**
   * The year combo offers the current year and the next nine, so index YEAR_RANGE-1 is the latest
   * year offered.
   */
  private static int YEAR_RANGE = 10;
  private static boolean m_inited = false;
  /**
   * Shared format for the time editor: hours, minutes and an AM/PM marker.
   */
  private static SimpleDateFormat s_sdf = new SimpleDateFormat("HH:mm aaa");

  private LWContainer m_calContainer;
  private LWContainer m_ctrlContainer;
  private LWContainer m_btnContainer;

  boolean isStandalone = false;
  
  private Grid m_grid;
  private Header m_header;
  
  private HArrayTwoDDataSource m_gridDSrc;
  private CalendarHeaderDataSource m_headerDSrc;
  
  /**
   * Calendar taken from the date editor in init; its YEAR, MONTH and DATE drive the grid, and OK
   * hands it back to the editor.
   */
  private Calendar m_calendar;
  private Date m_currentDate;
    
  private SingleSelection m_sSelection;
  private CalendarEventHandler m_handler;
  private CalendarHeaderEventHandler m_calHdrHandler;
  private HCellHandler m_cellHandler;
  private Painter m_painter;
  private Hashtable m_columnWidth;

  private ComboBox m_monthCombo;
  private ComboBox m_yearCombo;

  /**
   * Day of month the user has chosen, carried across month and year switches and clamped by
   * refreshGrid to the shown month's length.
   */
  private int m_origSelDate;

  private PushButton m_okBtn;
  private PushButton m_cancelBtn;

  private DateEditor m_dateEditor;
  private DateEditor m_timeEditor;

  //Code for disabled dates.
  private ComplexAppearanceManager m_complexManager = 
    new ComplexAppearanceManager();
  /**
   * Default appearance manager captured from the grid, restored for months that need no greyed
   * days.
   */
  private SingleAppearanceManager m_singleManager;
  /**
   * Cells greyed out in the current month, as Cell(column, row), exposed through getDisableVector.
   */
  private Vector m_disableVec = new Vector();
  
  /**
   * Maps label keys such as IEU_CAL_MONTH_JAN to display strings; init replaces it with the shared
   * translated table unless m_local is set.
   */
  private Hashtable m_lblLookupTbl = null;
  private boolean m_local = false;

  /**
   * Used by main: not made modal and buildGUI is not called, so the caller sets the title, size
   * and position.
   */
  public CalendarApp()
  {
    super(3);
    m_dateEditor = new DateEditor();
    init();
  }

  /**
   * m_dateEditor must be assigned before init, because init reads its calendar; buildGUI runs
   * after init because the title lookup needs the label table.
   */
  public CalendarApp(DateEditor dateEditor, BufferedFrame frame)
  {
    super(frame, 3);
    setModal(true);

    m_dateEditor = dateEditor;
    init();
    buildGUI();
  }

  /**
   * Same set-up as the frame-owned constructor, without an owner frame.
   */
  public CalendarApp(DateEditor dateEditor) 
  {
    super(3);
    setModal(true);

    m_dateEditor = dateEditor;
    init();
    buildGUI();
  }

  /**
   * Package-private accessors for collaborators in this package, such as the handlers built in
   * init with this instance.
   */
  Grid getGrid()
  {
    return m_grid;
  }

  Header getHeader()
  {
    return m_header;
  }

  SingleSelection getSelection()
  {
    return m_sSelection;
  }

  /**
   * Order matters: labels come first because the combos and header read them, and the grid, header
   * and combos must exist before refreshGrid fills and selects cells.
   */
  public void init()
  {
    m_lblLookupTbl = new Hashtable();
    if (m_local)
      setLocalValues();
    else
      setTranslatedValues();
    
    m_calContainer = new LWContainer();
    m_ctrlContainer = new LWContainer();
    m_btnContainer = new LWContainer();
    
    m_monthCombo = new ComboBox();
    m_yearCombo = new ComboBox();
    m_monthCombo.setEditable(false);
    m_yearCombo.setEditable(false);

    m_okBtn = new PushButton();
    m_cancelBtn = new PushButton();
    round(m_okBtn);
    round(m_cancelBtn);

    m_okBtn.addActionListener(this);
    m_cancelBtn.addActionListener(this);
    
    m_monthCombo.addItemListener(this);
    m_yearCombo.addItemListener(this);

    // m_dateEditor must already be set, otherwise this call fails.
    m_calendar = m_dateEditor.getCalendar();
    m_currentDate = m_calendar.getTime();

    m_timeEditor = new DateEditor();
    m_timeEditor.setDateFormat(s_sdf);
    m_timeEditor.setMinimumDate(m_timeEditor.getDate());
    
    // Starts the selection at today's day of month; refreshGrid below receives the same value.
    m_origSelDate = Calendar.getInstance().get(Calendar.DATE);

    m_grid = new Grid();
    m_gridDSrc = new HArrayTwoDDataSource(COLUMN_SIZE, ROW_SIZE);
    m_headerDSrc = new CalendarHeaderDataSource();
    m_sSelection = new SingleSelection();

    //Retrieve Column information from Translator
    retrieveHeaderInfo();

    m_header = new Header(m_headerDSrc, true);
    m_handler = new CalendarEventHandler(this);
    m_calHdrHandler = new CalendarHeaderEventHandler(this);

    initializeGrid();
    initializeHeader();
    populateMonths();
    populateYears();

    //Keep the default appearance manager for enabled dates
    m_singleManager = (SingleAppearanceManager)m_grid.getAppearanceManager();
    m_grid.setAppearanceManager(m_complexManager);

    //Set the selection and display calendar
    refreshGrid(Calendar.getInstance().get(Calendar.DATE));

    //Paint Components
    layoutCtrlContainer();
    layoutBtnContainer();
    setComponentLabels();
    paintComponent();

    //Set Attributes
    setBackground(SystemColor.control);

    //To handle the destruction of Calendar Window
    addWindowListener(new UWQWinAdapter(this));
  }

  private void setComponentLabels()
  {
    UIUtils.validateTranslation(m_lblLookupTbl, "IEU_CAL_OK_BTN", m_okBtn, 2);
    UIUtils.validateTranslation(m_lblLookupTbl, "IEU_CAL_CANCEL_BTN", m_cancelBtn, 4);
  }

  private void setLocalValues()
  {
    m_lblLookupTbl.put("IEU_CAL_MONTH_JAN", "january");
     
    m_lblLookupTbl.put("IEU_CAL_MONTH_FEB", "february");
    
    m_lblLookupTbl.put("IEU_CAL_MONTH_MAR", "march");
    
    m_lblLookupTbl.put("IEU_CAL_MONTH_APR", "april");
    
    m_lblLookupTbl.put("IEU_CAL_MONTH_MAY", "may");
                      
    m_lblLookupTbl.put("IEU_CAL_MONTH_JUN", "june");
                      
    m_lblLookupTbl.put("IEU_CAL_MONTH_JUL", "july");
                      
    m_lblLookupTbl.put("IEU_CAL_MONTH_AUG", "august");
              
    m_lblLookupTbl.put("IEU_CAL_MONTH_SEP", "september");
                      
    m_lblLookupTbl.put("IEU_CAL_MONTH_OCT", "october");
                      
    m_lblLookupTbl.put("IEU_CAL_MONTH_NOV", "november");
                      
    m_lblLookupTbl.put("IEU_CAL_MONTH_DEC", "december"); 

    m_lblLookupTbl.put("IEU_CAL_WEEK_SUN", "sun");
                      
    m_lblLookupTbl.put("IEU_CAL_WEEK_MON", "mon");
                      
    m_lblLookupTbl.put("IEU_CAL_WEEK_TUE", "tue");
                      
    m_lblLookupTbl.put("IEU_CAL_WEEK_WED", "wed");
                      
    m_lblLookupTbl.put("IEU_CAL_WEEK_THU", "thu");
                      
    m_lblLookupTbl.put("IEU_CAL_WEEK_FRI", "fri");
                      
    m_lblLookupTbl.put("IEU_CAL_WEEK_SAT", "sat"); 

    m_lblLookupTbl.put("IEU_CAL_CANCEL_BTN", "&cancel");
                      
    m_lblLookupTbl.put("IEU_CAL_MONTH_TOOLTIP", "month");
                      
    m_lblLookupTbl.put("IEU_CAL_OK_BTN", "&ok");
                      
    m_lblLookupTbl.put("IEU_CAL_TIME_TOOLTIP", "time");
                      
    m_lblLookupTbl.put("IEU_CAL_WINDOW_TITLE", "calendar");
                      
    m_lblLookupTbl.put("IEU_CAL_YEAR_TOOLTIP", "year");
  }

  private void setTranslatedValues()
  {
    Trace trace = UWQClientController.getInstance().getTrace();
    // The fresh table made in init is replaced by the shared one; a null shared table is only
    // logged here, and later label lookups then receive null.
    m_lblLookupTbl = SingleWorkControllerImpl.GLBL_LOOKUP_TBL;
    if (m_lblLookupTbl == null)
      trace.write(Trace.LEVEL_ERROR, "Label Lookup table is null!!");
    else
      trace.write(Trace.LEVEL_TRACE, "Printing out table: \n" +
                  m_lblLookupTbl.toString());
  }

  private void paintComponent()
  {
    m_calContainer.setLayout(new BorderLayout());
    m_calContainer.add(m_grid, BorderLayout.CENTER);  
    m_calContainer.add(m_header, BorderLayout.NORTH);

    setLayout(new BorderLayout());
    add(BorderLayout.CENTER, m_calContainer);
    add(BorderLayout.NORTH, m_ctrlContainer);
    add(BorderLayout.SOUTH, m_btnContainer);
  }

  /**
   * Month combo, year combo and time editor share one row, in grid columns 0, 1 and 2.
   */
  private void layoutCtrlContainer()
  {
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    m_ctrlContainer.setLayout(gbl);

    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(3, 0, 3, 0);

    m_ctrlContainer.add(m_monthCombo, gbc);

    gbc.gridx = 1;
    gbc.anchor = GridBagConstraints.CENTER;
    m_ctrlContainer.add(m_yearCombo, gbc);

    gbc.gridx = 2;
    gbc.anchor = GridBagConstraints.WEST;
    m_ctrlContainer.add(m_timeEditor, gbc);
  }

  private void layoutBtnContainer()
  {
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    m_btnContainer.setLayout(gbl);

    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(3, 0, 3, 0);

    m_btnContainer.add(m_okBtn, gbc);
    
    gbc.gridx = 1;
    gbc.anchor = GridBagConstraints.WEST;
    m_btnContainer.add(m_cancelBtn, gbc);
  }

  /**
   * Entries are added January to December, so a combo index equals the Calendar.MONTH value;
   * select and getSelectedIndex rely on that.
   */
  private void populateMonths()
  {
    m_monthCombo.add(UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                "IEU_CAL_MONTH_JAN"));
    m_monthCombo.add(UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                "IEU_CAL_MONTH_FEB"));
    m_monthCombo.add(UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                "IEU_CAL_MONTH_MAR"));
    m_monthCombo.add(UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                "IEU_CAL_MONTH_APR"));
    m_monthCombo.add(UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                "IEU_CAL_MONTH_MAY"));
    m_monthCombo.add(UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                "IEU_CAL_MONTH_JUN"));
    m_monthCombo.add(UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                "IEU_CAL_MONTH_JUL"));
    m_monthCombo.add(UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                "IEU_CAL_MONTH_AUG"));
    m_monthCombo.add(UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                "IEU_CAL_MONTH_SEP"));
    m_monthCombo.add(UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                "IEU_CAL_MONTH_OCT"));
    m_monthCombo.add(UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                "IEU_CAL_MONTH_NOV"));
    m_monthCombo.add(UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                "IEU_CAL_MONTH_DEC"));
    m_monthCombo.select(m_calendar.get(Calendar.MONTH));
  }

  /**
   * Fills the year combo with startYear through startYear+9, e.g. 2024 gives 2024 to 2033.
   */
  private void populateYears()
  {
    int startYear = Calendar.getInstance().get(Calendar.YEAR);
    for (int index = 0; index < YEAR_RANGE; index++)
      {
        m_yearCombo.add(String.valueOf(startYear+index));
      }
    // If selecting the calendar's year throws a NullPointerException, the last year offered is
    // selected and written into m_calendar so combo and grid agree.
    try
      {
        m_yearCombo.select(String.valueOf(m_calendar.get(Calendar.YEAR)));
      }
    catch (NullPointerException ne)
      {
        Logger.writeError("CalendarApp", "[Calendar] [Error] Exceeded maximum "+
                          "year range !!!!");
        m_yearCombo.select(YEAR_RANGE-1);
        m_calendar.set(Calendar.YEAR,
                       Integer.parseInt(m_yearCombo.getSelectedItem()));
      }
  }
  
  /**
   * Overridden to do nothing.
   */
  public void dispose()
  {
    // The dialog is hidden with setVisible(false) rather than destroyed, so the same instance can
    // be reopened through showGUI.
    return;
  }
  
  /**
   * Header slots 0 to 6 hold Sunday to Saturday, matching the grid columns that fillDates writes
   * using DAY_OF_WEEK minus 1.
   */
  private void retrieveHeaderInfo()
  {
    m_headerDSrc.setData(0, UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                       "IEU_CAL_WEEK_SUN"));
    m_headerDSrc.setData(1, UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                       "IEU_CAL_WEEK_MON")); 
    m_headerDSrc.setData(2, UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                       "IEU_CAL_WEEK_TUE"));
    m_headerDSrc.setData(3, UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                       "IEU_CAL_WEEK_WED"));
    m_headerDSrc.setData(4, UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                       "IEU_CAL_WEEK_THU"));
    m_headerDSrc.setData(5, UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                       "IEU_CAL_WEEK_FRI"));
    m_headerDSrc.setData(6, UIUtils.getTranslatedValue(m_lblLookupTbl, 
                                                       "IEU_CAL_WEEK_SAT"));
  }
  
  /**
   * The event handler serves both as key navigator and cell-select listener, so keyboard moves and
   * clicks reach the same object.
   */
  private void initializeGrid()
  {
    m_grid.setDataSource(m_gridDSrc);
    m_grid.setGridSelection(m_sSelection);
    m_grid.setGridKeyNavigator(m_handler);
    m_grid.addCellSelectListener(m_handler);
    
    //Set the Cell Handler
    m_painter = m_grid.getColumnPainter(0);
    // Column 0's existing painter is wrapped in an HCellHandler, which then paints and takes input
    // for that column.
    m_cellHandler = new HCellHandler(m_painter);
    m_grid.setColumnPainter(0, m_cellHandler);
    m_grid.setColumnCellInputHandler(0, m_cellHandler);

    //Set Column Width
    for (int i=0; i<COLUMN_SIZE; i++)
      {
        // Each column is 45 pixels wide; initializeHeader gives each header item the same 45 so
        // weekday labels stay over their columns.
        m_grid.setColumnWidth(i, 45);
      }
  }

  private void initializeHeader()
  {
    for (int i=0; i<COLUMN_SIZE; i++)
      {
        m_header.setItemSize(i, 45);
      }
    m_header.addResizeListener(m_calHdrHandler);
    
    Appearance ap = m_header.getAppearance();
    m_header.setAppearance(ap);
  }
  
  /**
   * Rebuilds the shown month from m_calendar's MONTH and YEAR, then picks the selected cell.
   * Callers set the month and year first, with DATE at 1.
   */
  private void refreshGrid(int origSelDate)
  {
    clearGrid();
    m_grid.setEnabled(true);
    validateTimeEditor();

    // getTime forces the calendar to recompute, so DAY_OF_WEEK below is that of the 1st of the
    // month.
    m_calendar.set(Calendar.DATE, 1);
    m_calendar.getTime();
    int firstWeekday = m_calendar.get(Calendar.DAY_OF_WEEK);
    int currMonth = m_calendar.get(Calendar.MONTH);
    int currYear = m_calendar.get(Calendar.YEAR);
    
    int monthLength = getMonthLength(currMonth, currYear);
    fillDates(firstWeekday, monthLength);

    // Clamps the chosen day to the month, e.g. 31 chosen and February 2023 shown gives 28.
    m_origSelDate = origSelDate;
    if (origSelDate > monthLength)
      m_origSelDate = monthLength;
    m_calendar.set(Calendar.DATE, m_origSelDate);
    m_calendar.getTime();

    // A year before the current year, or an earlier month of the current year, disables the grid
    // and returns with no selection. The current month greys the days before today and moves an
    // earlier choice up to today. Later months, and any later year, use the plain look.
    if (m_calendar.get(Calendar.YEAR) <= 
        Calendar.getInstance().get(Calendar.YEAR))
      {
        // Past months are shown disabled and get no selection
        if (m_calendar.get(Calendar.YEAR)
            < Calendar.getInstance().get(Calendar.YEAR))
          {
            m_grid.setEnabled(false);
            return;
          }
        else if (m_calendar.get(Calendar.MONTH)
                 < Calendar.getInstance().get(Calendar.MONTH))
          {
            m_grid.setEnabled(false);
            return;
          }
        else
          {
            if (m_calendar.get(Calendar.YEAR)
                == Calendar.getInstance().get(Calendar.YEAR))
              if (m_calendar.get(Calendar.MONTH)
                  == Calendar.getInstance().get(Calendar.MONTH))
                {
                  // Example: today is the 10th and the 3rd is chosen, so the selection becomes the
                  // 10th.
                  if (m_origSelDate < Calendar.getInstance().
                      get(Calendar.DATE))
                    m_origSelDate = Calendar.getInstance().
                      get(Calendar.DATE);
                  disableCurrMonthDates(Calendar.getInstance().
                                        get(Calendar.DATE));
                }
              else
                {
                  setDefaultGridAppearance();
                }
            else
              setDefaultGridAppearance();
          }
      }
    else
      setDefaultGridAppearance();

    // Only reached when the shown month is enabled; m_calendar's DATE already equals m_origSelDate
    // here.
    validateCurrentDateSelection(m_origSelDate);
  }

  /**
   * Clears the record of greyed cells along with the look, so no stale cells remain for a month
   * with nothing disabled.
   */
  private void setDefaultGridAppearance()
  {
    m_disableVec.removeAllElements();
    m_grid.setAppearanceManager(m_singleManager);
  }

  /**
   * Nulls all 42 cells so days from a longer previous month do not linger.
   */
  private void clearGrid()
  {
    for (int i=0; i<COLUMN_SIZE; i++)
      {
        for (int j=0; j<ROW_SIZE; j++)
          {
            m_gridDSrc.setExpandedData(i, j, null);
          }
      }
  }
  
  private void validateCurrentDateSelection(int origSelDate)
  {
    setSelection(origSelDate);
  }
  
  /**
   * Greys cells in row-major order up to the day before currDate, counting the blank cells that
   * precede the 1st.
   */
  private void disableCurrMonthDates(int currDate)
  {
    m_grid.setAppearanceManager(m_complexManager);

    // Number of days before the current date
    int sampleLength = currDate - 1;
    // Today is the 1st: no earlier days, nothing is greyed and m_calendar's DATE is left as is.
    if (sampleLength == 0)
      return;
    // Add the empty cells before the first day of the month
    m_calendar.set(Calendar.DATE, 1);
    // Example: today is the 10th and the 1st is a Wednesday (DAY_OF_WEEK 4), so 9 + 3 = 12 cells:
    // all of row 0 and columns 0 to 4 of row 1, which hold days 5 to 9.
    sampleLength = sampleLength+m_calendar.get(Calendar.DAY_OF_WEEK)-1;
    int sampleCount=0;

    for (int y=0; y<ROW_SIZE; y++)
      {
        for (int x=0; x<COLUMN_SIZE; x++)
          {
            ComplexAppearanceManager cam = 
              (ComplexAppearanceManager)m_grid.getAppearanceManager();
            Appearance ap = cam.getCellAppearance(x, y);

            ap.setBackground(UIManager.getColor(LookAndFeel.INACTIVE_CAPTION));
            ap.setForeground(UIManager.
                             getColor(LookAndFeel.CONTROL_INACTIVE_TEXT));
            // Select colours copy the normal ones, so a greyed cell looks the same when selected.
            ap.setSelectBackground(ap.getBackground());
            ap.setSelectFont(ap.getFont());
            ap.setSelectForeground(ap.getForeground());
            
            cam.setCellAppearance(x, y, ap);

            // Each greyed cell is recorded by column and row for getDisableVector callers.
            m_disableVec.addElement(new Cell(x, y));
            if (++sampleCount == sampleLength)
              {
                m_calendar.set(Calendar.DATE, m_origSelDate);
                return;
              }
          }
      }
    // Restores the chosen day after DATE was moved to the 1st; the early return above does the
    // same.
    m_calendar.set(Calendar.DATE, m_origSelDate);
  }

  Vector getDisableVector()
  {
    return m_disableVec;
  }

  /**
   * Maps a day of month to a grid cell. It expects m_calendar's DATE to already be selDate, since
   * the column comes from the current DAY_OF_WEEK.
   */
  private void setSelection(int selDate)
  {
    int dateVal = selDate;
    // Read before DATE moves to the 1st; afterwards it would give the weekday of the 1st.
    int currDay = m_calendar.get(Calendar.DAY_OF_WEEK);
    m_calendar.set(Calendar.DATE, 1);
    int fromDay = dateVal + (m_calendar.get(Calendar.DAY_OF_WEEK)-1);
    m_calendar.set(Calendar.DATE, selDate);

    // fromDay is the 1-based position in row-major order, so the row is ceil(fromDay/7) minus 1.
    // Example: 1st on Wednesday (offset 3) and day 10 gives fromDay 13, so 13/7 = 1, minus 1 is 0,
    // and remainder 6 raises it to row 1; the 10th is a Friday, column 5.
    int currRow = fromDay/7;
    --currRow;
    if (fromDay%7 > 0)
      ++currRow;

    m_sSelection.setCellSelected(currDay-1, currRow, true);
  }
  
  /**
   * Writes 1 to monthLength into consecutive cells, starting at the 1st's weekday column and
   * wrapping to column 0 of the next row after Saturday.
   */
  private void fillDates(int firstWeekday, int monthLength)
  {
    // DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday; subtracting 1 gives the column.
    int currWeekday = firstWeekday-1;
    int currRow = 0;
    
    for (int i=1; i<monthLength+1; i++)
      {
        m_gridDSrc.setExpandedData(currWeekday, currRow, new Integer(i));
        ++currWeekday;
        if (currWeekday>6)
          {
            currWeekday = 0;
            ++currRow;
          }
      }
  }
  
  /**
   * returns the length of the current month
   *
   * @param month - range from 0 - 11
   * @param year - full i.e. 2004
   */
  int getMonthLength(int month, int year)
  {
    // A month outside 0 to 11 matches no case and returns the initial 30.
    int numDays = 30;
    switch (month)
      {
      case 0:
        numDays = 31; break;
      case 1:
        {
          numDays = 28;
          if (isLeapYear(year))
            numDays = 29;
          break;
        }
      case 2:
        numDays = 31; break;
      case 3:
        numDays = 30; break;
      case 4:
        numDays = 31; break;
      case 5:
        numDays = 30; break;
      case 6:
        numDays = 31; break;
      case 7:
        numDays = 31; break;
      case 8:
        numDays = 30; break;
      case 9:
        numDays = 31; break;
      case 10:
        numDays = 30; break;
      case 11:
        numDays = 31; break;
      }
    return numDays;
  }
  
  private boolean isLeapYear(int year)
  {
    // Returns true exactly when the year divides evenly by 4, e.g. 2024 gives February 29 days.
    if ((year%4) == 0)
      return true;
    return false;
  }
  
  /**
   * Main method
   *
   * @param args command line arguments
   */
  public static void main(String[] args)
  {
    // Runs the dialog on its own, with an untranslated title and the same size and centring that
    // buildGUI applies.
    CalendarApp calApp = new CalendarApp();
    calApp.setTitle("Calendar");
    calApp.setSize(335, 258);
    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = calApp.getSize();
    calApp.setLocation((screenSize.width - frameSize.width) / 2,
                       (screenSize.height - frameSize.height) / 2);
    calApp.setVisible(true);
  }

  /**
   * Both branches move DATE to 1 before changing the month or year, so a day absent from the new
   * month does not roll over. For example, January 31 set to month 1 would become March 3 in a
   * non-leap year. refreshGrid then restores the chosen day, clamped.
   */
  public void itemStateChanged(ItemEvent ie)
  {
    if (ie.getSource() == m_monthCombo)
      {
        m_calendar.set(Calendar.DATE, 1);
        m_calendar.set(Calendar.MONTH, m_monthCombo.getSelectedIndex());
        refreshGrid(m_origSelDate);
      }
    else if (ie.getSource() == m_yearCombo)
      {
        m_calendar.set(Calendar.DATE, 1);
        m_calendar.set(Calendar.YEAR,
                       Integer.parseInt(m_yearCombo.getSelectedItem()));
        refreshGrid(m_origSelDate);
      }
  }

  /**
   * Records the chosen day and keeps the time editor in step; the grid is not rebuilt here.
   */
  public void selectDate(int selDate)
  {
    m_origSelDate = selDate;
    m_calendar.set(Calendar.DATE, m_origSelDate);
    validateTimeEditor();
  }

  public HArrayTwoDDataSource getGridDataSource()
  {
    return m_gridDSrc;
  }

  /**
   * Only OK writes back to the date editor; any other source, in practice Cancel, just hides the
   * dialog and leaves the editor unchanged.
   */
  public void actionPerformed(ActionEvent ae)
  {
    if (ae.getSource() == m_okBtn)
      {
        validateTimeEditor();
        
        m_dateEditor.setCalendar(m_calendar);
        m_dateEditor.setDate(m_calendar.getTime());
      }
    setVisible(false);
  }

  private void round(PushButton btn)
  {
    btn.setLeftmost(true);
    btn.setRightmost(true);
  }

  /**
   * Sets a fixed 335 by 258 window, centred with integer division: a 1024 by 768 screen puts it at
   * (344, 255).
   */
  private void buildGUI()
  {
    setTitle(UIUtils.getTranslatedValue(m_lblLookupTbl, "IEU_CAL_WINDOW_TITLE", 
                                        5));
    //Dimensions of the Application Window
    setSize(335, 258);
    setResizable(false);

    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = getSize();
    setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
  }
  
  /**
   * Reloads the dialog from the date editor each time it opens, so the picker starts from the
   * editor's current date, not the last choice.
   */
  public void showGUI()
  {
    m_calendar.setTime(m_dateEditor.getDate());
    m_calendar.getTime();
    // The editor's current date and time become the earliest time the time editor will accept.
    m_timeEditor.setMinimumDate(m_calendar.getTime());

    m_monthCombo.select(m_calendar.get(Calendar.MONTH));
    try
      {
        m_yearCombo.select(String.valueOf(m_calendar.get(Calendar.YEAR)));
      }
    catch (NullPointerException ne)
      {
        Logger.writeError("CalendarApp", "[Calendar] [Error]Exceeded maximum "+
                          "year range !!!!");
        m_yearCombo.select(YEAR_RANGE-1);
        m_calendar.set(Calendar.YEAR,
                       Integer.parseInt(m_yearCombo.getSelectedItem()));
      }
    // refreshGrid copies the time editor's previous time into m_calendar, so the time editor is
    // reset to the editor's date just after.
    refreshGrid(m_calendar.get(Calendar.DATE));
    m_timeEditor.setDate(m_dateEditor.getDate());
    
    setVisible(true);
  }

  /**
   * Copies HOUR, MINUTE and AM_PM from the time editor into m_calendar; e.g. 2:30 PM sets HOUR 2,
   * MINUTE 30 and AM_PM 1. Seconds and the date part are not copied.
   */
  private void validateTimeEditor()
  {
    Calendar timeEditCal = m_timeEditor.getCalendar();

    int hour = timeEditCal.get(Calendar.HOUR);
    int minute = timeEditCal.get(Calendar.MINUTE);
    int ampm = timeEditCal.get(Calendar.AM_PM);

    m_calendar.set(Calendar.HOUR, hour);
    m_calendar.set(Calendar.MINUTE, minute);
    m_calendar.set(Calendar.AM_PM, ampm);

    // Feeds the merged date and time back, so the time editor and m_calendar hold the same
    // instant.
    m_timeEditor.setDate(m_calendar.getTime());
  }
}
