/*
 * Cleans up Turkish word tokens using the shared Zemberek parser and word lists loaded from
 * classpath resources when the class loads. The quote, hyphen, common-error and compound-splitting
 * methods each take one token and return a rewritten string, or the same token when no rule
 * applies. They consult static sets and maps shared by all instances, and the apostrophe rule
 * calls the cached parse check for tokens starting with a capital. If a resource read throws
 * IOException, only a stack trace is printed and that collection stays empty or partly filled.
 */
package kdtm.text.turkish;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import net.zemberek.erisim.Zemberek;
import net.zemberek.islemler.cozumleme.CozumlemeSeviyesi;
import net.zemberek.islemler.cozumleme.StandartCozumleyici;
import net.zemberek.yapi.Kelime;
import net.zemberek.yapi.KelimeTipi;
import net.zemberek.yapi.Kok;

import orhun.core.io.IOs;
import orhun.core.io.KeyValueReader;
import orhun.core.io.SimpleTextReader;
import orhun.core.io.Strings;

public class TurkishMorphology {

    /**
     * One parser instance, fetched once at class load, used by the parse check, the compound-root
     * loader and the compound splitter.
     */
    final static Zemberek zemberek = MorphParser.ref().parser();

    private static final int CACHE_CAPACITY = 100000;

    /**
     * Lowercased words that have a parse and no proper-noun or abbreviation root. Words rejected
     * for such a root are never stored, so they are parsed again on each call.
     */
    private static Set<String> KISALTMA_VE_OZEL_DEGIL = Collections.synchronizedSet(new HashSet<String>(CACHE_CAPACITY));

    /**
     * Lowercased words with no parse at all; once CACHE_CAPACITY entries are held, new results are
     * still computed but no longer stored.
     */
    private static Set<String> COZULEMEZ = Collections.synchronizedSet(new HashSet<String>(CACHE_CAPACITY));

    /**
     * Returns true only when the word has at least one parse and no parse has a proper-noun or
     * abbreviation root. Both caches are checked before parsing, and all lookups use the
     * Turkish-locale lowercase, so "I" becomes dotless "ı".
     */
    public boolean cozulebilirAmaKisaltmaOzelAdDegil(String kelime) {
        kelime = kelime.toLowerCase(Turkish.LOCALE);

        if (COZULEMEZ.contains(kelime)) {
            return false;
        }

        if (KISALTMA_VE_OZEL_DEGIL.contains(kelime)) {
            return true;
        }
        // The cast requires the parser's analyzer to be a StandartCozumleyici; any other type
        // throws ClassCastException.
        StandartCozumleyici cozumleyici = (StandartCozumleyici) zemberek.cozumleyici();
        Kelime[] parses = cozumleyici.formatsizCoz(kelime, CozumlemeSeviyesi.TUM_KOKLER);

        if (parses.length == 0) {
            if (COZULEMEZ.size() < CACHE_CAPACITY) {
                COZULEMEZ.add(kelime);
            }
            return false;
        }

        // One proper-noun or abbreviation root among all parses is enough to return false, even if
        // other parses are ordinary words.
        for (Kelime parse : parses) {
            if (parse.kok().tip()==KelimeTipi.OZEL || parse.kok().tip()==KelimeTipi.KISALTMA) {
                return false;
            }
        }

        if (KISALTMA_VE_OZEL_DEGIL.size() < CACHE_CAPACITY) {
            KISALTMA_VE_OZEL_DEGIL.add(kelime);
        }


        return true;
    }

    /**
     * Suffixes are matched by exact string, with no lowercasing.
     */
    public static Set<String> COMMON_SUFFIXES = new HashSet<String>();

    static {
        try {
            COMMON_SUFFIXES.addAll(SimpleTextReader.trimmingReader(IOs.getClassPathResourceAsStream("/kdtm/text/resources/normalization/common-suffixes.txt"), "UTF-8").asStringList());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isCommonEnding(
            String ekler
    ) {
        return COMMON_SUFFIXES.contains(
                ekler
        );
    }

    /**
     * Takes the text after the last double quote as a suffix. For "Turbo\"ya", ek is "ya": if "ya"
     * is listed the result is "Turboya", otherwise "Turbo ya".
     */
    public String eliminateMiddleDoubleQuotes(
            String kelime
    ) {
        // A one-character token, such as a lone quote, is returned unchanged.
        if (kelime.length() == 1)
            return kelime;

        if (kelime.contains("\"")) {
            // find ekler
            String ek = Strings.subStringAfterLast(kelime, "\"");

            // A trailing quote leaves the whole token unchanged, including any earlier quotes.
            if (ek.length() == 0) {
                return kelime;
            }
            // Quotes before the last one become spaces in the stem.
            String oncesi = Strings.subStringUntilLast(kelime, "\"").replaceAll("[\"]", " ");
            if (isCommonEnding(ek)) {
                return oncesi + ek;
            }
            return oncesi + " " + ek;
        }

        return kelime;
    }

    /**
     * Removes any run of apostrophes at the start or end, such as "''kitap'".
     */
    static Pattern BEGIN_END_SINGLE_QUOTE_PATTERN = Pattern.compile("^'+|'+$");

    /**
     * After trimming outer apostrophes, the text after the last inner apostrophe is treated as a
     * suffix, like the double-quote rule.
     */
    public String eliminateWrongSingleQuotes(
            String blok
    ) {
        if (blok.length() < 2) {
            return blok;
        }

        blok = BEGIN_END_SINGLE_QUOTE_PATTERN.matcher(blok).replaceAll("");
        if (blok.length() < 2) {
            return blok;
        }

        boolean kesmeIsaretiIlkHarfiBuyuk = false;
        // A capitalized token is returned untouched when the parse check fails: no parse, or a
        // proper-noun or abbreviation reading. The check runs on the token with its apostrophe
        // still in it.
        if (Character.isUpperCase(blok.charAt(0))) {
            kesmeIsaretiIlkHarfiBuyuk = true;
            if (!cozulebilirAmaKisaltmaOzelAdDegil(blok)) {
                return blok;
            }
        }
        if (blok.contains("'")) {
            String ek = Strings.subStringAfterLast(blok, "'");
            String oncesi = Strings.subStringUntilLast(blok, "'").replaceAll("[']", " ");
            if (isCommonEnding(ek)) {
                if (kesmeIsaretiIlkHarfiBuyuk) {
                    // capitalize lowercases everything after the first letter. For "Kitap'ta" with
                    // "ta" listed, this gives "Kitapta".
                    return capitalize(oncesi + ek);
                }
                return oncesi + ek;
            }
            // For a suffix that is not listed, the apostrophe becomes a space and the casing is
            // kept.
            return oncesi + " " + ek;
        }
        return blok;
    }

    /**
     * Uses Turkish-locale casing, so "iSTANBUL" becomes "İstanbul". Null or blank input is
     * returned as is.
     */
    public String capitalize(String input) {
        if (!Strings.hasText(input)) {
            return input;
        }
        return input.substring(0, 1).toUpperCase(Turkish.LOCALE) + input.substring(1).toLowerCase(Turkish.LOCALE);
    }

    /**
     * Non-letters are ignored, but at least one letter is required: "123" gives false and "ABC-1"
     * gives true.
     */
    public boolean allCapital(String text) {
        if (!Strings.hasText(text)) {
            return false;
        }
        int buyukharfSayisi = 0;
        for (char c : text.toCharArray()) {
            if (Character.isLetter(c)) {
                if (Character.isLowerCase(c)) {
                    return false;
                }
                buyukharfSayisi++;
            }
        }
        return buyukharfSayisi > 0;
    }

    /**
     * Lowercase-compared list of words whose hyphens are removed. It is read through the class's
     * own resource lookup, unlike the other lists.
     */
    final static Set<String> hyphenWords = new HashSet<String>();

    static {
        try {
            hyphenWords.addAll(SimpleTextReader.trimmingReader(TurkishMorphology.class.getResourceAsStream("/kdtm/text/resources/words/turkish-hyphen-words.txt"), "utf-8").asStringList());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isTurkishHyphenWord(String text) {
        return hyphenWords.contains(text);
    }

    /**
     * Known hyphen words, matched in lowercase, lose every hyphen. Any other token gets every
     * hyphen padded with spaces: "a-b" becomes "a - b".
     */
    public String eliminateHyphens(String blok) {
        if (blok.contains("-")) {
            if (isTurkishHyphenWord(blok.toLowerCase(Turkish.LOCALE))) {
                return blok.replaceAll("[\\-]", "");
            } else {
                return blok.replaceAll("[\\-]", " - ");
            }
        }
        return blok;
    }

    /**
     * Starts as an empty map so lookups still work if loading fails. Guava's builder rejects
     * duplicate keys with IllegalArgumentException, which this catch does not handle.
     */
    static ImmutableMap<String, String> COMMON_ERRORS = ImmutableMap.of();

    static {
        try {
            Map<String, String> map = new KeyValueReader(">").loadFromStream(IOs.getClassPathResourceAsStream("/kdtm/text/resources/normalization/string-replacements.txt"), "utf-8");
            COMMON_ERRORS = new ImmutableMap.Builder<String, String>().putAll(map).build();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matching ignores case, but the replacement is returned exactly as stored, so the token's
     * original casing is dropped.
     */
    public String replaceCommonError(String kelime) {
        String buyukluksuz = kelime.toLowerCase(Turkish.LOCALE);
        if (COMMON_ERRORS.containsKey(buyukluksuz)) {
            return COMMON_ERRORS.get(buyukluksuz);
        }
        return kelime;
    }

    static HashMultimap<Kok, Kok> COMPOUND_ROOTS = HashMultimap.create();

    static {
        try {
            // Each line holds two parts split at the first hyphen. Every root of the first part is
            // paired with every root of the second. A line is skipped with a printed message when
            // either part has no root.
            List<String> mergeList = SimpleTextReader.trimmingReader(IOs.getClassPathResourceAsStream("/kdtm/text/resources/normalization/compounds.txt"), "UTF-8").asStringList();
            for (String merging : mergeList) {
                String koken = Strings.subStringUntilFirst(merging, "-");
                String kok2 = Strings.subStringAfterFirst(merging, "-");

                List<Kok> zemberekKoken = zemberek.dilBilgisi().kokler().kokBul(koken);
                if (zemberekKoken == null || zemberekKoken.size() == 0) {
                    System.out.println("cannot find root for first:" + merging);
                    continue;
                }

                List<Kok> zemberekkok2 = zemberek.dilBilgisi().kokler().kokBul(kok2);
                if (zemberekkok2 == null || zemberekkok2.size() == 0) {
                    System.out.println("cannot find root for second:" + merging);
                    continue;
                }

                for (Kok rootForFirst : zemberekKoken) {
                    for (Kok rootforSecond : zemberekkok2) {
                        COMPOUND_ROOTS.put(rootForFirst, rootforSecond);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The pattern has three alternatives: a ". " after a character that is neither a dot nor a
     * space; a " ." followed by a non-space; and a dot joining a 4-15 letter lowercase word to a
     * 4-16 letter capitalized word. The letter classes are ASCII only, so Turkish letters do not
     * match the third case.
     */
    static Pattern CONNECTED_DOT_PATTERN =
            Pattern.compile("[^. ](\\. )|( \\.)[^ ]|[a-z]{4,15}(\\.)[A-Z][a-zA-Z]{3,15}");

    /**
     * Tries split points i from 2 to length-3, so the first part has at least 2 characters and the
     * second at least 3. The first split where both parts pass the word check and some root pair
     * is registered wins. For "dilbilgisi" (length 10), i runs from 2 to 7.
     */
    public String separateCompund(String blok) {

        // With fewer than 5 characters, the loop range would be empty. At length 5 only the 2+3
        // split is tried.
        if (blok.length() < 5) {
            return blok;
        }

        boolean ilkHarfiBuyuk = Character.isUpperCase(blok.charAt(0));
        String kucukHarfli = blok.toLowerCase(Turkish.LOCALE);

        for (int i = 2; i < kucukHarfli.length() - 2; i++) {
            String kelime = kucukHarfli.substring(0, i);
            if (zemberek.kelimeDenetle(kelime)) {
                String sonraki = kucukHarfli.substring(i);
                if (zemberek.kelimeDenetle(sonraki)) {

                    Kok[] kokler = zemberek.kokBulucu().kokBul(kelime);
                    Kok[] kokler2 = zemberek.kokBulucu().kokBul(sonraki);

                    for (Kok root : kokler) {
                        if (COMPOUND_ROOTS.containsKey(root)) {
                            Set<Kok> kabulEdilecekler = COMPOUND_ROOTS.get(root);
                            for (Kok k2 : kokler2) {
                                if (kabulEdilecekler.contains(k2)) {
                                    // Only the first part gets its capital back, and the rest
                                    // stays lowercase. A registered split of "Uluslararaya" would
                                    // give "Uluslar araya".
                                    if (ilkHarfiBuyuk) {
                                        kelime = capitalize(kelime);
                                    }
                                    return kelime + " " + sonraki;
                                }
                            }
                        }
                    }
                }
            }
        }

        return blok;
    }

    private static Set<String> ACCEPTED_FOREIGN_WORDS = new HashSet<String>();

    static {
        try {
            // Blank lines and lines starting with "#" are skipped, and the rest are trimmed.
            List<String> words = new SimpleTextReader.Builder(IOs.getClassPathResourceAsStream("/kdtm/text/resources/normalization/common-foreign.txt"))
                    .ignoreWhiteSpaceLines()
                    .trim()
                    .encoding("UTF-8")
                    .ignoreIfStartsWith("#")
                    .build()
                    .asStringList();
            ACCEPTED_FOREIGN_WORDS = new HashSet<String>(words);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lowercases with Locale.US rather than Turkish, so "I" becomes "i" here, unlike the other
     * lookups.
     */
    boolean isAcceptedForeginWord(String text) {
        return ACCEPTED_FOREIGN_WORDS.contains(text.toLowerCase(Locale.US));
    }

    private static Set<String> SMALLCASE_ABBREVIATIONS_NODOT = new HashSet<String>();

    static {
        try {
            List<String> abbreviations = SimpleTextReader.trimmingReader(IOs.getClassPathResourceAsStream("/kdtm/text/resources/normalization/abbreviations.txt"), "utf-8").asStringList();
            for(String ab : abbreviations) {
                // Entries are stored in the form Turkish.toLowerIfTurkishAlphabet returns.
                SMALLCASE_ABBREVIATIONS_NODOT.add(Turkish.toLowerIfTurkishAlphabet(ab));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * The argument is not converted, so callers must pass the same lowercase form stored above.
     */
    public boolean isCommonAbbreviationRoot(String s) {
        return SMALLCASE_ABBREVIATIONS_NODOT.contains(s);
    }

    /**
     * Prints sample outputs of the pattern, the parser and the normalization methods on fixed
     * inputs.
     */
    public static void main(String[] args) {

        System.out.println(CONNECTED_DOT_PATTERN.matcher("buraya kadar.Dedi ayrica ekledi. Merhaba ").replaceAll("<.>"));

        TurkishMorphology tm = new TurkishMorphology();

        Kelime[] kelimes = MorphParser.ref().parser().kelimeCozumle("itirafçınında");
        for (Kelime kelime : kelimes) {
            System.out.println(kelime);
        }

        List<String[]> ayrimlar = MorphParser.ref().parser().kelimeAyristir("itirafçınında");
        for (String[] ayrim : ayrimlar) {
            System.out.println(Arrays.toString(ayrim));
        }

        System.out.println(tm.eliminateMiddleDoubleQuotes("Turbo\"ya"));
        System.out.println(tm.eliminateMiddleDoubleQuotes("Turbo\"yatt"));
        System.out.println(tm.separateCompund("dilbilgisi"));
        System.out.println(tm.separateCompund("arababaca"));
        System.out.println(tm.separateCompund("köktendinciler"));
        System.out.println(tm.separateCompund("dildebilgisi"));
        System.out.println(tm.separateCompund("uluslararaya"));
        System.out.println(tm.separateCompund("Uluslararaya"));
        System.out.println(tm.separateCompund("Uluslarara'ya"));

        final StandartCozumleyici cozumleyici = (StandartCozumleyici) zemberek.cozumleyici();
        System.out.println(Arrays.toString(cozumleyici.formatsizCoz("ankaraya", CozumlemeSeviyesi.TUM_KOKLER)));
        System.out.println(tm.cozulebilirAmaKisaltmaOzelAdDegil("Ankara'ya"));
        System.out.println(tm.cozulebilirAmaKisaltmaOzelAdDegil("Ankaraya"));
        System.out.println(tm.cozulebilirAmaKisaltmaOzelAdDegil("Zor'a"));
        System.out.println(tm.cozulebilirAmaKisaltmaOzelAdDegil("ankaraya"));
        System.out.println(tm.cozulebilirAmaKisaltmaOzelAdDegil("ankara'ya"));

        // Shows that the hyphen regex removes every hyphen, so this prints "113".
        System.out.println("1-1-3--".replaceAll("[\\-]", ""));
    }
}
