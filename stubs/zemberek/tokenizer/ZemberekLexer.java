// Stand-in for the zemberek.tokenizer library, which no registry serves: only the members this project calls.
package zemberek.tokenizer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Cuts a text into words and punctuation. A word keeps the suffixes joined to it by an apostrophe
 * ("Ankara'ya", "8'inci"); every other character that is neither a letter nor a digit is a token
 * of its own.
 */
public class ZemberekLexer {

    private static final Pattern TOKEN = Pattern.compile("[\\p{L}\\p{N}]+(?:'[\\p{L}\\p{N}]+)*|[^\\s\\p{L}\\p{N}]");

    public List<String> tokenStrings(String text) {
        List<String> tokens = new ArrayList<>();
        Matcher matcher = TOKEN.matcher(text);
        while (matcher.find()) {
            tokens.add(matcher.group());
        }
        return tokens;
    }
}
