/*
 * Checks that ResponseLookupKey, used as a HashMap key, matches a typed meaning whatever its case
 * and whatever whitespace separates its words, while the first value and the exact words still
 * count. So "approve \t\n NOW" finds "Approve Now", but a different first value, or "Rejected" in
 * place of "Reject", finds nothing. Because a HashMap is used, equals and hashCode must both work
 * on the normalized text.
 */
package oracle.apps.fnd.wf.mailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ResponseLookupKeyTest
{
  /** A meaning typed in a reply finds its lookup code whatever its case and spacing. */
  @Test
  public void replyMeaningFindsLookupCode()
  {
    Map codes = new HashMap();
    codes.put(new ResponseLookupKey("US", "WFSTD_APPROVAL", "Approve Now"), "APPROVED");
    codes.put(new ResponseLookupKey("US", "WFSTD_APPROVAL", "Reject"), "REJECTED");
    assertEquals("APPROVED", codes.get(new ResponseLookupKey("US", "WFSTD_APPROVAL", "approve \t\n NOW")));
    assertEquals("REJECTED", codes.get(new ResponseLookupKey("US", "WFSTD_APPROVAL", "REJECT")));
    assertNull(codes.get(new ResponseLookupKey("F", "WFSTD_APPROVAL", "Reject")));
    assertNull(codes.get(new ResponseLookupKey("US", "WFSTD_APPROVAL", "Rejected")));
  }
}
