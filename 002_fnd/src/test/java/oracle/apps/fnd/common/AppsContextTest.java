/*
 * Builds AppsContext objects from DBC settings files written to a temporary folder. The tests
 * check the JDBC URL and the values the context keeps from the file. They also follow the failure
 * path when no database answers, which throws an AppsException and records a message on the error
 * stack. Further tests cover ErrorStack ordering and encoding, and password masking in AppsLog.
 */
package oracle.apps.fnd.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Builds contexts from DBC settings files, as the callers do, without a database.
 */
public class AppsContextTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Writes the settings as UTF-8 and closes the writer even when the write fails.
   */
  private File writeDbc(String name, String body) throws Exception
  {
    File f = new File(tmp.getRoot(), name);
    Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
    try
    {
      w.write(body);
    }
    finally
    {
      w.close();
    }
    return f;
  }

  @Test
  public void buildsTheJdbcUrlAndKeepsTheIdsOfTheDbcFile() throws Exception
  {
    // The file name TESTDB becomes the database id checked below.
    File dbc = writeDbc("TESTDB.dbc",
                        "# settings of a test database\n"
                        + "DB_HOST=127.0.0.1\n"
                        + "DB_PORT=15210\n"
                        + "DB_NAME=TESTDB\n"
                        + "GWYUID=APPLSYSPUB/PUB\n"
                        + "FNDNAM=APPS\n"
                        + "GUEST_USER_PWD=GUEST/GUESTPWD\n"
                        + "APPL_SERVER_ID=0123456789ABCDEF\n"
                        + "FND_JDBC_BUFFER_MIN=1\n"
                        + "FND_JDBC_BUFFER_MAX=5\n");

    AppsContext ctx = new AppsContext(dbc.getAbsolutePath());

    // Without an APPS_JDBC_URL setting, the URL is composed as host:port:name from DB_HOST,
    // DB_PORT and DB_NAME.
    assertEquals("jdbc:oracle:thin:@127.0.0.1:15210:TESTDB", ctx.getJdbcUrl());
    assertEquals("0123456789ABCDEF", ctx.getEnvStore().getEnv(Const.APPL_SERVER_ID));
    assertEquals("APPLSYSPUB/PUB", ctx.getEnvStore().getEnv(Const.GWYUID));
    assertEquals("APPS", ctx.getEnvStore().getEnv(Const.FNDNAM));
    // Numeric settings are parsed by getInt.
    assertEquals(1, ctx.getEnvStore().getInt("FND_JDBC_BUFFER_MIN"));
    // the database id is the short name of the settings file
    assertEquals("TESTDB", ctx.getDatabaseId());
    // no user is set yet
    assertEquals(-1, ctx.getUserId());
    assertEquals(State.NORMAL, ctx.getState());
  }

  @Test
  public void takesTheJdbcUrlOfTheSettingsAsItIs() throws Exception
  {
    // A given APPS_JDBC_URL is used verbatim, so DB_HOST and DB_PORT have no effect here.
    File dbc = writeDbc("OTHER.dbc",
                        "APPS_JDBC_URL=jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS=(PROTOCOL=tcp)"
                        + "(HOST=localhost)(PORT=1))(CONNECT_DATA=(SERVICE_NAME=OTHER)))\n"
                        + "DB_HOST=ignored.example\n"
                        + "DB_PORT=1\n"
                        + "TWO_TASK=OTHER\n"
                        + "GWYUID=APPLSYSPUB/PUB\n"
                        + "APPL_SERVER_ID=42\n");

    AppsContext ctx = new AppsContext(dbc.getAbsolutePath());

    assertEquals("jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS=(PROTOCOL=tcp)(HOST=localhost)(PORT=1))"
                 + "(CONNECT_DATA=(SERVICE_NAME=OTHER)))", ctx.getJdbcUrl());
    assertEquals("42", ctx.getEnvStore().getEnv(Const.APPL_SERVER_ID));
  }

  @Test
  public void withoutADatabaseTheRefusalIsThrownAndPutOnTheStack() throws Exception
  {
    // Settings naming a local port where the test expects the connection to be refused.
    File dbc = writeDbc("NODB.dbc",
                        "DB_HOST=127.0.0.1\nDB_PORT=1\nDB_NAME=NODB\nGWYUID=APPLSYSPUB/PUB\n");
    AppsContext ctx = new AppsContext(dbc.getAbsolutePath());

    try
    {
      // The SQLException is wrapped as the cause of an AppsException whose message names host and
      // port, and the failure is also pushed onto the error stack.
      ctx.getJDBCConnection();
      fail("connected without a database");
    }
    catch (AppsException e)
    {
      assertTrue(e.getCause() instanceof java.sql.SQLException);
      assertTrue(e.getMessage(), e.getMessage().contains("host 127.0.0.1 port 1"));
    }
    // Exactly one message is recorded for the single failed attempt.
    assertEquals(1, ctx.getErrorStack().getMessageCount());
    Message m = ctx.getErrorStack().nextMessageObject();
    assertEquals("SQL_PLSQL_ERROR", m.getName());
    assertTrue(m.getException() instanceof java.sql.SQLException);
  }

  @Test
  public void aLookupWithoutSecurityGroupGoesToTheDatabase() throws Exception
  {
    File dbc = writeDbc("NODB.dbc",
                        "DB_HOST=127.0.0.1\nDB_PORT=1\nDB_NAME=NODB\nGWYUID=APPLSYSPUB/PUB\n");
    AppsContext ctx = new AppsContext(dbc.getAbsolutePath());
    // Removes the security group id before the lookup, the case whose path the test follows.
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

  @Test
  public void errorStackHandsBackTheNewestMessageFirstWithItsTokens()
  {
    ErrorStack es = new ErrorStack();
    // addToken attaches to the newest message, so the FILE token ends up on SECOND.
    es.addMessage("FND", "FIRST");
    es.addMessage("FND", "SECOND");
    es.addToken("FILE", "PROD.dbc");

    assertEquals(2, es.getMessageCount());
    // The root is the oldest message; peeking leaves the count at 2.
    assertEquals("FIRST", es.peekRootMessageObject().getName());

    // Pops the newest message as an encoded string; parseEncodedMessage rebuilds its application,
    // name and tokens.
    String encoded = es.nextEncodedMessage();
    Message back = ErrorStack.parseEncodedMessage(encoded);
    assertNotNull(back);
    assertEquals("FND", back.getAppName());
    assertEquals("SECOND", back.getName());
    assertEquals("PROD.dbc", ((MessageToken) back.getTokenStack().peek()).getTokenValue());

    // Messages come back newest first, so FIRST is last; afterwards the stack is empty and
    // nextMessage gives null.
    assertEquals("FIRST", es.nextMessageObject().getName());
    assertEquals(0, es.getMessageCount());
    assertNull(es.nextMessage());
  }

  @Test
  public void logMasksPasswords()
  {
    // Only the value after password= is replaced with five asterisks; the rest of the text is
    // kept.
    assertEquals("connect as APPS password=***** now", AppsLog.nopass("connect as APPS password=secret now"));
  }
}
