/*
 * Checks that setDuplicateRow on the messages application module does nothing and throws nothing
 * when the message is not found, using an empty view whose query never runs.
 */
package oracle.apps.fnd.messages.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FndMessagesAMImplTest
{
  /** Duplicating a message that is not found adds no row and throws nothing. */
  @Test
  public void duplicateOfMissingMessageAddsNoRow()
  {
    // The query itself needs the database; this view holds no rows, so no key is found.
    final FndMessagesDetailCreateUpdateVOImpl vo =
      new FndMessagesDetailCreateUpdateVOImpl() { public void executeQuery() {} };
    // The getter is overridden so that the module works on the stub view.
    FndMessagesAMImpl am = new FndMessagesAMImpl() {
      public FndMessagesDetailCreateUpdateVOImpl getFndMessagesDetailCreateUpdateVO() { return vo; }
    };
    am.setDuplicateRow("0", "fnd_no_such_message", "US");
    // Zero rows shows no copy was inserted for the missing key.
    assertEquals(0, vo.getRowCount());
  }
}
