// Stand-in for the orhun.core.io library, which no registry serves: only the members this project calls.
package orhun.core.io;

import java.io.IOException;
import java.io.InputStream;

public class IOs {

    /**
     * Opens a class path resource; a missing one is an IOException rather than a null stream.
     */
    public static InputStream getClassPathResourceAsStream(String resource) throws IOException {
        InputStream stream = IOs.class.getResourceAsStream(resource);
        if (stream == null) {
            throw new IOException("cannot find class path resource " + resource);
        }
        return stream;
    }
}
