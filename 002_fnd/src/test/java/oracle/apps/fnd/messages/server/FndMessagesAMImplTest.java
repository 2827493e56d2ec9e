package oracle.apps.fnd.messages.server;

import static org.junit.Assert.assertEquals;

import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.server.ViewDefImpl;

import org.junit.Test;

public class FndMessagesAMImplTest
{
  /** Row without the defaulting that reads the database session. */
  public static class MessageRow extends FndMessagesDetailCreateUpdateVORowImpl
  {
    protected void setDefaultValue()
    {
    }
  }

  /** Duplicating a message that is not found adds no row and throws nothing. */
  @Test
  public void duplicateOfMissingMessageAddsNoRow()
  {
    // The query itself needs the database; this view holds no rows, so no key is found.
    final FndMessagesDetailCreateUpdateVOImpl vo =
      new FndMessagesDetailCreateUpdateVOImpl() { public void executeQuery() {} };
    FndMessagesAMImpl am = new FndMessagesAMImpl() {
      public FndMessagesDetailCreateUpdateVOImpl getFndMessagesDetailCreateUpdateVO() { return vo; }
    };
    am.setDuplicateRow("0", "fnd_no_such_message", "US");
    assertEquals(0, vo.getRowCount());
  }

  /** The duplicate takes every attribute of the source but the language and log severity name, the last one too. */
  @Test
  public void duplicateCopiesLastAttribute()
  {
    // The found row stands for the one the query and key lookup return from the database.
    final FndMessagesDetailCreateUpdateVOImpl vo = new FndMessagesDetailCreateUpdateVOImpl() {
      public void executeQuery() {}
      public Row[] findByKey(Key key, int max) { return new Row[] { first() }; }
    };
    ViewDefImpl def = vo.getViewDef();
    String[] names = { "ApplicationId", "LanguageCode", "MessageNumber", "MessageName", "MessageText",
                       "Description", "Type", "MaxLength", "Category", "Severity", "FndLogSeverity",
                       "FndLogSeverityName", "ApplicationName", "LangDescription", "Typemeaning" };
    for (int i = 0; i < names.length; i++)
      def.addViewAttribute(names[i], names[i], String.class);
    def.setRowClass(MessageRow.class);
    FndMessagesDetailCreateUpdateVORowImpl source = (FndMessagesDetailCreateUpdateVORowImpl)vo.createRow();
    vo.insertRow(source);
    source.setMessageName("FND_SAMPLE");
    source.setTypemeaning("Error");
    FndMessagesAMImpl am = new FndMessagesAMImpl() {
      public FndMessagesDetailCreateUpdateVOImpl getFndMessagesDetailCreateUpdateVO() { return vo; }
    };
    am.setDuplicateRow("0", "US", "FND_SAMPLE");
    assertEquals(2, vo.getRowCount());
    FndMessagesDetailCreateUpdateVORowImpl copy = (FndMessagesDetailCreateUpdateVORowImpl)vo.getCurrentRow();
    assertEquals("FND_SAMPLE", copy.getMessageName());
    assertEquals("Error", copy.getTypemeaning());
  }
}
