/*
 * Opens CalendarApp on a DateEditor set to 31 January and checks that choosing February through
 * the month combo lands in February of the same year.
 */
package oracle.apps.ieu.ui.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.event.ItemEvent;
import java.lang.reflect.Field;
import java.util.Calendar;

import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.dateEditor.DateEditor;

import org.junit.Test;

public class CalendarAppTest
{
  /** From the 31st of January, choosing February shows February, not March. */
  @Test
  public void monthChosenOnThe31stStaysThatMonth() throws Exception
  {
    assumeFalse("the dialog needs a display", GraphicsEnvironment.isHeadless());
    // Creates the shared test controller before the dialog is built.
    LocalClientController.get();
    DateEditor editor = new DateEditor();
    Calendar jan31 = Calendar.getInstance();
    jan31.set(jan31.get(Calendar.YEAR) + 1, Calendar.JANUARY, 31);
    editor.setDate(jan31.getTime());

    CalendarApp app = new CalendarApp(editor);
    app.selectDate(31);
    // The month combo is private, so the test reaches it by reflection.
    Field f = CalendarApp.class.getDeclaredField("m_monthCombo");
    f.setAccessible(true);
    ComboBox months = (ComboBox) f.get(app);
    months.select(Calendar.FEBRUARY);
    // The item event is passed straight to itemStateChanged, so the handler runs on this thread
    // before the assertions.
    app.itemStateChanged(new ItemEvent(months, ItemEvent.ITEM_STATE_CHANGED,
                                       months.getSelectedItem(), ItemEvent.SELECTED));

    // A lenient Calendar that kept the day at 31 would roll February into March; the year check
    // also rules out a roll into another year.
    assertEquals(Calendar.FEBRUARY, editor.getCalendar().get(Calendar.MONTH));
    assertEquals(jan31.get(Calendar.YEAR), editor.getCalendar().get(Calendar.YEAR));
  }
}
