// Stand-in for the outside class oracle.adf.mds.adapters.FileAdapter: only the members this project uses; plain bodies.
package oracle.adf.mds.adapters;

public class FileAdapter {
    public FileAdapter() {
    }

    public FileAdapter(String jrad_xml_path) {
    }
}
