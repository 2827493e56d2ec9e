// Stand-in for the outside class oracle.AWXML.CalculationSpecification: only the members this project uses; plain bodies.
package oracle.AWXML;

public class CalculationSpecification {
    public CalculationSpecification() {
    }
}
