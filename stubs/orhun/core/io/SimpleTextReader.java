// Stand-in for the orhun.core.io library, which no registry serves: only the members this project calls.
package orhun.core.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the lines of a file or stream in the given encoding. Optionally trims each line, drops
 * lines that are empty or white space only, and drops lines that start with a prefix.
 */
public class SimpleTextReader {

    private final InputStream stream;
    private String encoding;
    private boolean trim;
    private boolean ignoreWhiteSpaceLines;
    private String ignorePrefix;

    public SimpleTextReader(InputStream stream, String encoding) {
        this.stream = stream;
        this.encoding = encoding;
    }

    public SimpleTextReader(File file, String encoding) throws IOException {
        this(new FileInputStream(file), encoding);
    }

    public static SimpleTextReader trimmingReader(InputStream stream, String encoding) {
        SimpleTextReader reader = new SimpleTextReader(stream, encoding);
        reader.trim = true;
        return reader;
    }

    public static SimpleTextReader trimmingUTF8Reader(File file) throws IOException {
        return trimmingReader(new FileInputStream(file), "UTF-8");
    }

    public List<String> asStringList() throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, encoding))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (trim) {
                    line = line.trim();
                }
                if (ignoreWhiteSpaceLines && line.trim().isEmpty()) {
                    continue;
                }
                if (ignorePrefix != null && line.startsWith(ignorePrefix)) {
                    continue;
                }
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * The raw lines, read lazily; the options of this reader do not apply.
     */
    public IterableLineReader getIterableReader() throws IOException {
        return new IterableLineReader(new BufferedReader(new InputStreamReader(stream, encoding)));
    }

    public static class Builder {

        private final SimpleTextReader reader;

        public Builder(InputStream stream) {
            reader = new SimpleTextReader(stream, "UTF-8");
        }

        public Builder ignoreWhiteSpaceLines() {
            reader.ignoreWhiteSpaceLines = true;
            return this;
        }

        public Builder trim() {
            reader.trim = true;
            return this;
        }

        public Builder encoding(String encoding) {
            reader.encoding = encoding;
            return this;
        }

        public Builder ignoreIfStartsWith(String prefix) {
            reader.ignorePrefix = prefix;
            return this;
        }

        public SimpleTextReader build() {
            return reader;
        }
    }
}
