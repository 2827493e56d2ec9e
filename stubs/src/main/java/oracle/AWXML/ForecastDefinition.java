// Stand-in for the outside class oracle.AWXML.ForecastDefinition: only the members this project uses; plain bodies.
package oracle.AWXML;

public class ForecastDefinition extends SolveDefinition {
    public ForecastDefinition() {
    }
}
