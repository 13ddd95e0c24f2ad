/*
 * Replaces tokens that match a command key with that key's value, both loaded once from the
 * "key:value" resource commands.txt.
 */
package kdtm.text.denormalizer;

import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.util.Map;

import kdtm.text.TokenSequence;

import orhun.core.io.IOs;
import orhun.core.io.KeyValueReader;

public class CommandDenormalizer {

    static ImmutableMap<String, String> COMMANDS;

    static {
        // If the resource cannot be read, the stack trace is printed and COMMANDS stays null.
        try {
            Map<String, String> map = new KeyValueReader(":").loadFromStream(
                    IOs.getClassPathResourceAsStream("/kdtm/text/denormalizer/resources/commands.txt"), "utf-8");
            COMMANDS = new ImmutableMap.Builder<String, String>().putAll(map).build();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String denormalizeSentence(String input) {
        TokenSequence seq = new TokenSequence(input);
        StringBuilder sb = new StringBuilder();
        for (String s : seq.getTokens()) {
            // The lookup is an exact, case-sensitive token match. Unmatched tokens pass through,
            // and the output is joined by single spaces with the ends trimmed.
            if (COMMANDS.containsKey(s)) {
                sb.append(COMMANDS.get(s)).append(" ");
            } else {
                sb.append(s).append(" ");
            }
        }
        return sb.toString().trim();
    }

    public boolean isCommand(String token) {
        return COMMANDS.containsKey(token);
    }
}
