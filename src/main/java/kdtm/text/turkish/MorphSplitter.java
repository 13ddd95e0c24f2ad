/*
 * Splits Turkish words into stem and ending pairs by taking every parse the shared Zemberek
 * instance returns for the input. Each parse's separated pieces are turned into StemAndEnding
 * values. The short overloads fetch the analyzer and word generator from the static instance and
 * pass default thresholds down to the fully parameterized versions. Those versions check length
 * and vowel rules before accepting a split. splitSuffixAware can first fold a chosen suffix back
 * into the stem, and it removes duplicate results. Other helpers compare the stem or ending sets
 * of two words, force parses by trying prefixes as roots, or cut a string into two parts that both
 * pass kelimeDenetle.
 */
package kdtm.text.turkish;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kdtm.text.StemAndEnding;

import net.zemberek.erisim.Zemberek;
import net.zemberek.islemler.KelimeUretici;
import net.zemberek.islemler.cozumleme.CozumlemeSeviyesi;
import net.zemberek.islemler.cozumleme.KelimeCozumleyici;
import net.zemberek.islemler.cozumleme.StandartCozumleyici;
import net.zemberek.yapi.Kelime;
import net.zemberek.yapi.KelimeTipi;
import net.zemberek.yapi.Kok;
import net.zemberek.yapi.ek.Ek;

public class MorphSplitter {

    /**
     * Static initializers run in textual order, and ekler reads this field while
     * generativeSuffixes is built, so it must stay declared above that set or it would still be
     * null when ekler runs.
     */
    static final Zemberek zemberek = MorphParser.ref().parser();

    /**
     * Goes through the analyzer overload, which applies the defaults of minimum input length 4,
     * stem length 2 and ending length 1.
     */
    public List<StemAndEnding> separateStemAndEndings(String input){
        return separateStemAndEndings(
                zemberek.cozumleyici(), zemberek.kelimeUretici(), input);
    }

    /**
     * Entries whose hasEnding() is false are left out of both sets, so words that come back
     * unsplit can never match on ending.
     */
    public boolean hasMatchingEnding(String s1, String s2){
        return !noMatchesOrEmpty(getEndingSet(separateStemAndEndings(s1)),
                getEndingSet(separateStemAndEndings(s2)));

    }

    /**
     * Every result adds its stem, including unsplit words whose whole text is the stem. For
     * example, "ab" against "ab" matches, because inputs under four characters come back whole.
     */
    public boolean hasMatchingStem(String s1, String s2){
        return !noMatchesOrEmpty(getStemSet(separateStemAndEndings(s1)),
                getStemSet(separateStemAndEndings(s2)));
    }


    /**
     * Collections.disjoint returns true when the two collections share no element, so an empty
     * side or no overlap both count as no match.
     */
    public boolean noMatchesOrEmpty(Collection<String> c1, Collection<String> c2){
        return c1.size()==0 || c2.size()==0 || Collections.disjoint(c1, c2);
    }

    private Set<String> getEndingSet(Collection<StemAndEnding> stemAndEndings){
        Set<String> endingsSet = Sets.newHashSet();
        for (StemAndEnding stemAndEnding : stemAndEndings) {
            if (stemAndEnding.hasEnding()) {
                endingsSet.add(stemAndEnding.ending);
            }
        }
        return endingsSet;
    }

    private Set<String> getStemSet(Collection<StemAndEnding> stemAndEndings){
        Set<String> stemSet = Sets.newHashSet();
        for (StemAndEnding stemAndEnding : stemAndEndings) {
            stemSet.add(stemAndEnding.stem);
        }
        return stemSet;
    }

    public List<StemAndEnding> separateStemAndEndings(KelimeCozumleyici standartCozumleyici,
                                                      KelimeUretici wordGenerator, String input) {
        return separateStemAndEndings(standartCozumleyici, wordGenerator, input, 4, 2, 1);
    }

    /**
     * Inputs shorter than minLength are returned whole without parsing. Otherwise each parse goes
     * through ayristir, and element 0 of the resulting array is treated as the stem piece while
     * the later elements form the ending.
     */
    public List<StemAndEnding> separateStemAndEndings(KelimeCozumleyici standartCozumleyici,
                                                      KelimeUretici wordGenerator, String input,
                                                      int minLength, int minStemLength, int minEndingLength){
        if (input.length() < minLength) {
            return Lists.newArrayList(new StemAndEnding(input, ""));
        }
        Kelime[] parses = standartCozumleyici.cozumle(input, CozumlemeSeviyesi.TUM_KOKLER);
        List<String[]> ayrimlar = new ArrayList<>(parses.length);
        for (Kelime parse : parses) {
            ayrimlar.add(wordGenerator.ayristir(parse));
        }

        // This is a List, so two parses that give the same split both appear. splitSuffixAware
        // differs, because it collects into a set. The capacity of 2 is only an initial size.
        List<StemAndEnding> sonuclar = new ArrayList<>(2);

        for (String[] sonuc : ayrimlar) {
            if (sonuc.length == 1) {
                sonuclar.add(new StemAndEnding(sonuc[0], ""));
                continue;
            }

            StringBuilder sb = new StringBuilder();
            // en az bir ek var.
            for (int i = 1; i < sonuc.length; i++) {
                sb.append(sonuc[i]);
            }
            String ending = sb.toString();
            // The stem is cut from the original input by the length of the joined ending, so it
            // keeps the input's own characters. For example, input "evler" with pieces
            // ["ev","ler"] gives the 3-character ending "ler" and the stem input.substring(0, 2) =
            // "ev".
            String kokAdayi = input.substring(0, input.length() - ending.length());

            // The split is kept only if the ending has a vowel, reaches minEndingLength and leaves
            // a stem of at least minStemLength. Otherwise the whole word is stored with an empty
            // ending. For example, a 5-letter word with a 4-letter ending leaves a 1-letter stem,
            // below the default of 2, so it is stored whole.
            if (Turkish.hasWowel(ending) && ending.length() >= minEndingLength && kokAdayi.length() >= minStemLength) {
                sonuclar.add(new StemAndEnding(kokAdayi, ending));
            } else {
                // TODO: buraya girerse parse'da bir eksiklik yok mu? kok ve ek bilgileri orada varken..
                sonuclar.add(new StemAndEnding(kokAdayi + ending, ""));
            }
        }
        return sonuclar;
    }

    // bu eklerin bulunduğu yerden ayırma.
    public static Set<Ek> generativeSuffixes = Sets.newHashSet(
            ekler("FIIL_BERABERLIK_IS",
                    "ISIM_DONUSUM_LES",
                    "ISIM_BULUNMA_LI",
                    "ISIM_YOKLUK_SIZ",
                    "ISIM_BULUNMA_LIK",
                    "ISIM_ILGI_CI",
                    "ISIM_DONUSUM_LES",
                    "FIIL_BELIRTME_DIK",
                    "FIIL_TANIMLAMA_ICI",
                    "FIIL_DONUSUM_EN",
                    "FIIL_EDILGEN_IL",
                    "FIILE_ETTIRGEN_T",
                    "FIIL_EDILGENSESLI_N",
                    "FIIL_ETTIRGEN_TIR",
                    "FIIL_SIMDIKIZAMAN_IYOR"));

    /**
     * Looks up each name in the suffix table of the shared instance's grammar. It runs during
     * static initialization to build generativeSuffixes, so it depends on zemberek already being
     * set.
     */
    private static List<Ek> ekler(String... ekAdlari) {
        List<Ek> result = new ArrayList<>();
        for (String s : ekAdlari) {
            result.add(zemberek.dilBilgisi().ekler().ek(s));
        }
        return result;
    }

    /**
     * Uses generativeSuffixes as the no-split set and a default minimum stem length of 2, reached
     * through the analyzer overloads.
     */
    public List<StemAndEnding> splitSuffixAware(String input, int minLength, int minEndingLength) {
        return splitSuffixAware(zemberek.cozumleyici(), zemberek.kelimeUretici(),
                input, minLength, minEndingLength);
    }

    public List<StemAndEnding> splitSuffixAware(String input,
                                                int minLength, int minStemLength, int minEndingLength) {
        return splitSuffixAware(generativeSuffixes, zemberek.cozumleyici(), zemberek.kelimeUretici(),
                input, minLength, minStemLength, minEndingLength);
    }

    /**
     * Takes a caller-supplied no-split set and still uses the default minimum stem length of 2
     * applied further down the chain.
     */
    public List<StemAndEnding> splitSuffixAware(Set<Ek> unsplitSet,
                                                String input, int minLength, int minEndingLength) {
        return splitSuffixAware(unsplitSet, zemberek.cozumleyici(), zemberek.kelimeUretici(),
                input, minLength, minEndingLength);
    }

    public List<StemAndEnding> splitSuffixAware(Set<Ek> unsplitSet,
                                                String input, int minLength, int minStemLength, int minEndingLength) {
        return splitSuffixAware(unsplitSet, zemberek.cozumleyici(), zemberek.kelimeUretici(),
                input, minLength, minStemLength, minEndingLength);
    }

    public List<StemAndEnding> splitSuffixAware(KelimeCozumleyici standartCozumleyici,
                                                KelimeUretici wordGenerator, String input, int minLength, int minEndingLength) {
        return splitSuffixAware(generativeSuffixes, standartCozumleyici, wordGenerator, input, minLength, minEndingLength);
    }

    public List<StemAndEnding> splitSuffixAware(Set<Ek> noSplitSet, KelimeCozumleyici standartCozumleyici,
                                                KelimeUretici wordGenerator, String input, int minLength, int minEndingLength) {

      return  splitSuffixAware(noSplitSet, standartCozumleyici, wordGenerator, input, minLength, 2, minEndingLength);
    }

    /**
     * Works like separateStemAndEndings, except that separations of three or more pieces may first
     * have their first two pieces merged. That happens when the second entry of parse.ekler() is
     * in noSplitSet, because that suffix's piece then goes into the stem. Results are gathered in
     * a HashSet, so duplicates collapse according to StemAndEnding's equals and hashCode, and the
     * returned order is unspecified.
     */
    public List<StemAndEnding> splitSuffixAware(Set<Ek> noSplitSet, KelimeCozumleyici standartCozumleyici,
                                                KelimeUretici wordGenerator, String input, int minLength, int minStemLength, int minEndingLength) {
        if (input.length() < minLength) {
            return Lists.newArrayList(new StemAndEnding(input, ""));
        }
        Kelime[] parses = standartCozumleyici.cozumle(input, CozumlemeSeviyesi.TUM_KOKLER);
        List<String[]> ayrimlar = new ArrayList<>(parses.length);
        for (Kelime parse : parses) {
            String[] separation = wordGenerator.ayristir(parse);
            // With two or fewer pieces there is at most one ending piece, so there is nothing to
            // merge.
            if (separation.length < 3) {
                ayrimlar.add(separation);
            } else {
                List<Ek> suffixes = parse.ekler();
                // Requiring more than one suffix keeps subList(1, size) non-empty before get(0) is
                // called on it.
                if (suffixes.size() > 1) {
                    suffixes = suffixes.subList(1, suffixes.size());
                    Ek ilkEk = suffixes.get(0);
                    if (noSplitSet.contains(ilkEk)) {
                        String kokIcerik = parse.kok().icerik();
                        // For FIIL_SIMDIKIZAMAN_IYOR, the merge happens only when the root's text
                        // ends in a vowel, as judged by Turkish.lastCharWovel.
                        if (ilkEk.ad().equals("FIIL_SIMDIKIZAMAN_IYOR") &&
                                !Turkish.lastCharWovel(kokIcerik)) {
                            // no other parse
                            ayrimlar.add(separation);
                        } else {
                            // For example, pieces [a, b, c] become [ab, c], so the ending built
                            // later from index 1 is only c.
                            String[] newSeparation = new String[separation.length - 1];
                            newSeparation[0] = separation[0] + separation[1];
                            System.arraycopy(separation, 2, newSeparation, 1, separation.length - 2);
                            ayrimlar.add(newSeparation);
                        }
                    } else {
                        ayrimlar.add(separation);
                    }
                } else {
                    ayrimlar.add(separation);
                }
            }
        }

        Set<StemAndEnding> sonuclar = new HashSet<>(2);

        for (String[] sonuc : ayrimlar) {
            if (sonuc.length == 1) {
                sonuclar.add(new StemAndEnding(sonuc[0], ""));
                continue;
            }
            StringBuilder sb = new StringBuilder();
            // en az bir ek var.
            for (int i = 1; i < sonuc.length; i++) {
                sb.append(sonuc[i]);
            }
            String ekBlogu = sb.toString();
            // The stem is still cut from input, so a merge changes the result only by making the
            // ending block shorter.
            String kokAdayi = input.substring(0, input.length() - ekBlogu.length());

            if (Turkish.hasWowel(ekBlogu) && ekBlogu.length() >= minEndingLength && kokAdayi.length() >= minStemLength) {
                sonuclar.add(new StemAndEnding(kokAdayi, ekBlogu));
            } else {
                sonuclar.add(new StemAndEnding(kokAdayi + ekBlogu, ""));
            }
        }
        return new ArrayList<>(sonuclar);
    }

    /**
     * Casts the shared analyzer to StandartCozumleyici to call formatsizCoz, so any other analyzer
     * class would fail with ClassCastException. No length, vowel or stem-size checks are applied,
     * and every separation that has ending pieces is kept as a split.
     */
    public List<StemAndEnding> splitUnformatted(String input) {
        StandartCozumleyici cozumleyici = (StandartCozumleyici) zemberek.cozumleyici();
        Kelime[] parses = cozumleyici.formatsizCoz(input, CozumlemeSeviyesi.TUM_KOKLER);
        List<String[]> ayrimlar = new ArrayList<>(parses.length);
        for (Kelime parse : parses) {
            ayrimlar.add(zemberek.kelimeUretici().ayristir(parse));
        }

        List<StemAndEnding> sonuclar = new ArrayList<>(2);

        for (String[] sonuc : ayrimlar) {
            if (sonuc.length == 1) {
                sonuclar.add(new StemAndEnding(sonuc[0], ""));
                continue;
            }
            StringBuilder sb = new StringBuilder();
            // en az bir ek var.
            for (int i = 1; i < sonuc.length; i++) {
                sb.append(sonuc[i]);
            }
            String ending = sb.toString();
            String kokAdayi = input.substring(0, input.length() - ending.length());
            sonuclar.add(new StemAndEnding(kokAdayi, ending));
        }
        return sonuclar;
    }


    /**
     * Tries each prefix from length 2 up to length minus 1 as a root of both ISIM and FIIL type,
     * and collects what kokIcinCoz returns for the full input. For example, "zortum" tries "zo"
     * through "zortu", which is 4 prefixes times 2 types, or 8 calls. Inputs of 2 characters or
     * fewer skip the loop.
     */
    public List<Kelime> forceParse(String input) {

        KelimeTipi[] tipler =
                new KelimeTipi[]{KelimeTipi.ISIM, KelimeTipi.FIIL};

        List<Kelime> cozumler = new ArrayList<>();
        for (int i = 2; i < input.length(); i++) {
            for (KelimeTipi tip : tipler) {
                Kok kok = new Kok(input.substring(0, i), tip);
                Kelime[] kel = ((StandartCozumleyici) zemberek.cozumleyici()).kokIcinCoz(kok, input);
                cozumler.addAll(Arrays.asList(kel));
            }
        }

        // The fallback keeps the list non-empty by wrapping the whole input as an ISIM root.
        if (cozumler.size() == 0) {
            cozumler.add(new Kelime(new Kok(input, KelimeTipi.ISIM),
                    zemberek.dilBilgisi().alfabe()));
        }
        return cozumler;
    }

    /**
     * Runs the same prefix search for a single given type, while the fallback root is built as
     * ISIM whatever type was passed.
     */
    public List<Kelime> forceParse(String input, KelimeTipi type) {

        List<Kelime> cozumler = new ArrayList<>();
        for (int i = 2; i < input.length(); i++) {
            Kok kok = new Kok(input.substring(0, i), type);
            Kelime[] kel = ((StandartCozumleyici) zemberek.cozumleyici()).kokIcinCoz(kok, input);
            cozumler.addAll(Arrays.asList(kel));
        }

        if (cozumler.size() == 0) {
            cozumler.add(new Kelime(new Kok(input, KelimeTipi.ISIM),
                    zemberek.dilBilgisi().alfabe()));
        }
        return cozumler;
    }

    public String[] forceSeparate(String input) {
        return forceSeparate(input, 1);
    }

    /**
     * Scans cut points from minWordLength to length minus minWordLength minus 1 and returns the
     * first pair whose halves both pass kelimeDenetle. It returns an empty array if no pair
     * passes. For example, with length 10 and minWordLength 1 it tries i = 1..8, so the right half
     * is always at least 2 characters long.
     */
    public String[] forceSeparate(String input, int minWordLength) {
        for (int i = minWordLength; i < input.length() - minWordLength; i++) {
            String s1 = input.substring(0, i);
            if (zemberek.kelimeDenetle(s1)) {
                String s2 = input.substring(i);
                if (zemberek.kelimeDenetle(s2)) {
                    return new String[]{s1, s2};
                }
            }
        }
        return new String[]{};
    }

    public List<String[]> forceSeparateAll(String input) {
        return forceSeparateAll(input, 1);
    }

    /**
     * Runs the same scan as forceSeparate but keeps every passing pair, ordered by increasing
     * left-part length. The list is empty when none pass.
     */
    public List<String[]> forceSeparateAll(String input, int minWordLength) {
        List<String[]> results = new ArrayList<>();
        for (int i = minWordLength; i < input.length() - minWordLength; i++) {
            String s1 = input.substring(0, i);
            if (zemberek.kelimeDenetle(s1)) {
                String s2 = input.substring(i);
                if (zemberek.kelimeDenetle(s2)) {
                    results.add(new String[]{s1, s2});
                }
            }
        }
        return results;
    }

    /**
     * Prints sample analyses to standard output, running the parser, the forced parse, forced
     * separation and the splitting methods on fixed words.
     */
    public static void main(String[] args) {

        MorphSplitter tm = new MorphSplitter();

        Kelime[] cozumler = MorphParser.ref().parser().kelimeCozumle("itirafçınında");
        for (Kelime cozumler1 : cozumler) {
            System.out.println(cozumler1);
        }

        List<String[]> ayrimlar = MorphParser.ref().parser().kelimeAyristir("itirafçınında");

        for (String[] strings : ayrimlar) {
            System.out.println(Arrays.toString(strings));
        }

        List<Kelime> souclar = tm.forceParse("zortum", KelimeTipi.ISIM);
        for (Kelime kelime : souclar) {
            System.out.println(kelime.toString());
        }

        System.out.println(Arrays.toString(tm.forceSeparate("beşiktekitaşlar")));
        List<StemAndEnding> cozumlerz = tm.splitSuffixAware("kara",
                2, 1);
        for (StemAndEnding stemz : cozumlerz) {
            System.out.println(stemz);
        }

        List<Kelime> s2 = tm.forceParse("hetecekseniz", KelimeTipi.FIIL);
        for (Kelime kelime : s2) {
            System.out.println(kelime.toString());
        }

        List<String[]> ayrik = tm.forceSeparateAll("arababaca");
        for (String[] s : ayrik) {
            System.out.println("s = " + Arrays.toString(s));
        }


        List<StemAndEnding> ayrikBloklar = tm.separateStemAndEndings("birde");
        for (StemAndEnding stemAndEnding : ayrikBloklar) {
            System.out.println("s = " + stemAndEnding);
        }
        StandartCozumleyici cozumleyici = (StandartCozumleyici) zemberek.cozumleyici();
        System.out.println(Arrays.toString(cozumleyici.formatsizCoz("ankaraya", CozumlemeSeviyesi.TUM_KOKLER)));

        for (StemAndEnding se : tm.splitUnformatted("ankaraya")) {
            System.out.println(se);
        }


        System.out.println("1-1-3--".replaceAll("[\\-]", ""));
    }


}
