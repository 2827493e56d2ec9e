// Stand-in for the outside class oracle.jdbc.driver.OracleDriver: only the members this project uses; plain bodies.
package oracle.jdbc.driver;

import java.io.IOException;
import java.net.MalformedURLException;

public class OracleDriver {
    public OracleDriver() throws MalformedURLException, IOException {
    }
}
