// Stand-in for the outside class oracle.cabo.ui.laf.config.ConfigLookAndFeelProvider: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.config;

import oracle.cabo.share.error.BaseErrorLog;
import oracle.cabo.share.io.DefaultNameResolver;
import oracle.cabo.share.io.FileInputStreamProvider;
import oracle.cabo.ui.laf.LookAndFeelManager;

public class ConfigLookAndFeelProvider {
    public ConfigLookAndFeelProvider() {
    }

    public ConfigLookAndFeelProvider(Object object, FileInputStreamProvider streamProvider) {
    }

    public void registerLookAndFeel(LookAndFeelManager lafManager, DefaultNameResolver resolver, BaseErrorLog errorLog) {
    }
}
