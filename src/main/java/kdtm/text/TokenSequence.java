package kdtm.text;

import java.util.ArrayList;
import java.util.List;

/**
 * A text as white-space separated tokens. Runs of white space separate tokens, and no token is
 * empty, so a blank text has none.
 */
public class TokenSequence {

    private final String[] tokens;

    public TokenSequence(String text) {
        String trimmed = text.trim();
        this.tokens = trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
    }

    private TokenSequence(List<String> tokens) {
        this.tokens = tokens.toArray(new String[0]);
    }

    public String[] getTokens() {
        return tokens;
    }

    public int size() {
        return tokens.length;
    }

    public String get(int index) {
        return tokens[index];
    }

    public boolean isEmpty() {
        return tokens.length == 0;
    }

    /**
     * The tokens joined with single spaces.
     */
    public String asString() {
        return String.join(" ", tokens);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private final List<String> tokens = new ArrayList<>();

        public Builder add(String token) {
            tokens.add(token);
            return this;
        }

        public TokenSequence build() {
            return new TokenSequence(tokens);
        }
    }
}
