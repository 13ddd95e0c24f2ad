// Stand-in for the orhun.core.io library, which no registry serves: only the members this project calls.
package orhun.core.io;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

/**
 * Writes lines to a file in the given encoding, each followed by a line break. A one-shot writer
 * closes the file after its first write call; a keep-open writer stays open until close().
 */
public class SimpleTextWriter implements Closeable {

    private final Writer writer;
    private final boolean keepOpen;

    private SimpleTextWriter(File file, String encoding, boolean keepOpen) throws IOException {
        this.writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), encoding));
        this.keepOpen = keepOpen;
    }

    public static SimpleTextWriter oneShotUTF8Writer(File file) throws IOException {
        return new SimpleTextWriter(file, "UTF-8", false);
    }

    public static SimpleTextWriter keepOpenUTF8Writer(File file) throws IOException {
        return new SimpleTextWriter(file, "UTF-8", true);
    }

    public static Builder builder(File file) {
        return new Builder(file);
    }

    public SimpleTextWriter writeLines(List<String> lines) throws IOException {
        for (String line : lines) {
            writer.write(line);
            writer.write("\n");
        }
        return afterWrite();
    }

    public SimpleTextWriter writeLine(String line) throws IOException {
        writer.write(line);
        writer.write("\n");
        return afterWrite();
    }

    private SimpleTextWriter afterWrite() throws IOException {
        if (!keepOpen) {
            close();
        }
        return this;
    }

    @Override
    public void close() throws IOException {
        writer.close();
    }

    /**
     * Builds a one-shot writer, UTF-8 unless another encoding is given.
     */
    public static class Builder {

        private final File file;
        private String encoding = "UTF-8";

        Builder(File file) {
            this.file = file;
        }

        public Builder encoding(String encoding) {
            this.encoding = encoding;
            return this;
        }

        public SimpleTextWriter build() throws IOException {
            return new SimpleTextWriter(file, encoding, false);
        }
    }
}
