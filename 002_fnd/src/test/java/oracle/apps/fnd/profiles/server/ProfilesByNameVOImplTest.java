package oracle.apps.fnd.profiles.server;

import static org.junit.Assert.assertEquals;

import java.util.Dictionary;

import org.junit.Test;

public class ProfilesByNameVOImplTest
{
  /** A profiles view without its database query and the criteria that only that query reads. */
  private static ProfilesByNameVOImpl view()
  {
    return new ProfilesByNameVOImpl() {
      public void initQuery(Dictionary criteria) {}
      public void executeQueryForCollection(Object qc, Object[] params, int n) {}
    };
  }

  /** Another session's search keeps the lookup errors of this session's rows. */
  @Test
  public void searchesKeepTheirOwnErrors()
  {
    ProfilesByNameVOImpl mine = view();
    ProfilesByNameVOImpl other = view();
    mine.initQuery("fnd", "DEVELOPER");
    // as a row of this search does when its value lookup fails
    mine.getVoErrors().add("LookupError");
    other.initQuery("Sign", "USER");
    assertEquals(1, mine.getVoErrors().size());
    assertEquals(0, other.getVoErrors().size());
  }
}
