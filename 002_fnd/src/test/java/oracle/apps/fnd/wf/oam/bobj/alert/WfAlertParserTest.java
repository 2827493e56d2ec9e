/*
 * Checks that WfAlertParser reads an alerts file laid out with newlines and indentation, giving
 * one WfAlert with its id and name. The file name goes in through a static setter before the
 * static parseAlerts reads it, so the calls must run in that order and their state is shared
 * across tests.
 */
package oracle.apps.fnd.wf.oam.bobj.alert;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import org.junit.Test;

public class WfAlertParserTest
{
  /** An alerts file laid out with indentation is read, each alert with its fields. */
  @Test
  public void readsAnIndentedAlertsFile() throws Exception
  {
    File file = File.createTempFile("alerts", ".xml");
    file.deleteOnExit();
    FileWriter out = new FileWriter(file);
    // The whitespace text between elements must be skipped, not read as alerts or as field values.
    out.write("<alerts>\n  <alert>\n    <id>7</id>\n    <name>Queue full</name>\n  </alert>\n</alerts>\n");
    out.close();

    WfAlertParser.setFileName(file.getPath());
    ArrayList alerts = WfAlertParser.parseAlerts();

    assertEquals(1, alerts.size());
    assertEquals("7", ((WfAlert)alerts.get(0)).getID());
    assertEquals("Queue full", ((WfAlert)alerts.get(0)).getName());
  }
}
