/*
 * Denormalizer step that rewrites the given sequence's words in place.
 */
package kdtm.text.denormalizer;

interface WordSequenceProcessor {

    void process(WordSequence ws);
}
