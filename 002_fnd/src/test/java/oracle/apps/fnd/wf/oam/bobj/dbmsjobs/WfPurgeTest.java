/*
 * Checks that a WfPurge saved with an end date and commit turned on gives both back after the edit
 * path parses its what text. The edited job receives the saved job's getStringForWhat text in
 * upper case, so parseParameters must read the date and the commit flag from upper-case text.
 */
package oracle.apps.fnd.wf.oam.bobj.dbmsjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class WfPurgeTest
{
  /** A job saved with an end date and commit on reads both back when it is edited. */
  @Test
  public void editReadsBackTheEndDateAndCommit() throws Exception
  {
    Date endDate = WfJob.prepareDate("01/02/2020 10:30:00");
    WfPurge saved = new WfPurge(12, null, null, "TEMP", "WFERROR", null, endDate, true);

    WfPurge edited = new WfPurge(12, null);
    // initForEdit reads the job's what text upper-cased
    edited.setInternalWhat(saved.getStringForWhat().toUpperCase());
    edited.parseParameters();

    assertEquals(endDate, edited.getEndDate());
    assertTrue(edited.getCommit());
  }
}
