package oracle.apps.fnd.common;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Messages and other resources looked up through the context's store, without a database.
 */
public class DBResourceStoreTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void aLookupWithoutSecurityGroupGoesToTheDatabase() throws Exception
  {
    File dbc = new File(tmp.getRoot(), "NODB.dbc");
    FileOutputStream out = new FileOutputStream(dbc);
    out.write("DB_HOST=127.0.0.1\nDB_PORT=1\nDB_NAME=NODB\nGWYUID=APPLSYSPUB/PUB\n".getBytes("UTF-8"));
    out.close();
    AppsContext ctx = new AppsContext(dbc.getAbsolutePath());
    ctx.getEnvStore().setEnv(Const.SECURITY_GROUP_ID, null);

    try
    {
      ((DBResourceStore) ctx.getResourceStore()).getResource("FND", "FND_GENERIC_MESSAGE", "US");
      fail("found a message without a database");
    }
    catch (AppsException e)
    {
      // not in the cache, so it is looked up in the database, which is not here
      assertTrue(e.getMessage(), e.getMessage().contains("Cannot connect to the database"));
    }
  }
}
