import java.util.List;

import kdtm.text.RuleBasedSentenceBoundaryDetector;
import kdtm.text.denormalizer.Denormalizer;
import kdtm.text.normalizer.TurkishNormalizer;

/**
 * Normalizes a sentence, splits a text into sentences and denormalizes a recognizer line; the
 * input may be given as arguments: sentence, text, recognizer line.
 */
public class Example {

    public static void main(String[] args) {
        String sentence = args.length > 0 ? args[0] : "Toplantı 14:30'da, katılım %12,5 arttı.";
        String text = args.length > 1 ? args[1] : "Dr. Ahmet 5.3.2015'te geldi. Sonra gitti";
        String line = args.length > 2 ? args[2] : "saat on dört otuz da yüzde on iki virgül beş";

        System.out.println(new TurkishNormalizer().normalize(sentence));
        List<String> sentences = new RuleBasedSentenceBoundaryDetector().split(text);
        sentences.forEach(System.out::println);
        System.out.println(new Denormalizer().denormalize(line));
    }
}
