package oracle.apps.ad.clone.util;

import java.io.File;

import oracle.apps.ad.context.AppsContext;

/**
 * Locations of the clone stage.
 */
public class CreateCloningStage {

    public CreateCloningStage() {
    }

    /**
     * The stage inside the installation: the clone directory under the common top
     * (s_com) of the context.
     */
    public static String getInternalStagePath(String contextFile) {
        String commonTop = new AppsContext(contextFile).getReplVal("s_com");
        if (commonTop == null)
            throw new IllegalStateException("s_com is not set in " + contextFile);
        return commonTop + File.separator + "clone";
    }
}
