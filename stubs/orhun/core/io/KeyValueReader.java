// Stand-in for the orhun.core.io library, which no registry serves: only the members this project calls.
package orhun.core.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads "key SEPARATOR value" lines. Each line is split at the first separator and both sides are
 * trimmed; blank lines and lines without the separator are skipped. File order is kept.
 */
public class KeyValueReader {

    private final String separator;

    public KeyValueReader(String separator) {
        this.separator = separator;
    }

    public Map<String, String> loadFromStream(InputStream stream, String encoding) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String line : new SimpleTextReader(stream, encoding).asStringList()) {
            int index = line.indexOf(separator);
            if (index < 0) {
                continue;
            }
            map.put(line.substring(0, index).trim(), line.substring(index + separator.length()).trim());
        }
        return map;
    }
}
