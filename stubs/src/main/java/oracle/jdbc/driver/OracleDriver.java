// Stand-in for the outside class oracle.jdbc.driver.OracleDriver: the older name of the driver, same behaviour.
package oracle.jdbc.driver;

/** Loading this name registers the driver as well. */
public class OracleDriver extends oracle.jdbc.OracleDriver {
    public OracleDriver() {
    }
}
