/*
 * Checks that MIMEUtils.handleContent keeps the content of a text type other than plain or HTML,
 * here text/xml, on the message it returns. The NLSContext subclass maps every charset to itself,
 * so UTF-8 reaches the message unchanged. The mail Session is built from empty Properties.
 */
package oracle.apps.fnd.wf.common;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.junit.Test;

public class MIMEUtilsTest
{
  /** A text message that is neither plain nor HTML keeps its content. */
  @Test
  public void xmlTextMessageKeepsContent() throws Exception
  {
    NLSContext context = new NLSContext("DEFAULT")
    {
      public String mapCharset(String pCS, int pMType)
      {
        return pCS;
      }
    };
    MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
    message = MIMEUtils.handleContent(message, "<NOTE>Approved</NOTE>", "text/xml", "UTF-8", context);
    assertEquals("<NOTE>Approved</NOTE>", message.getContent());
  }
}
