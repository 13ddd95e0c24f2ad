/*
 * Normalizes Turkish text through a chain of string passes. All three public normalize methods
 * share a prefix: ellipses are collapsed, SentenceCleaner splits off symbols and trailing numbers,
 * circumflex letters are converted, and the direct replacements in COMMON_ERRORS are applied.
 * Next, tokens go through the TurkishNumberNormalizer with their neighbours as context. Token
 * passes that delegate to the shared TurkishMorphology follow, and then the number pass runs
 * again. Each token pass re-splits its input with TokenSequence and joins the results with single
 * spaces, so passes can be chained in any order.
 */
package kdtm.text.normalizer;

import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Pattern;

import kdtm.text.TokenSequence;
import kdtm.text.turkish.SentenceCleaner;
import kdtm.text.turkish.Turkish;
import kdtm.text.turkish.TurkishMorphology;

import orhun.core.io.IOs;
import orhun.core.io.KeyValueReader;

/**
 * Normalizes Turkish text prior to tokenization. Circumflex characters are converted to their
 * modern Turkish counterparts.
 */
public class TurkishNormalizer {
	/**
	 * Matches one parenthesized or square-bracketed span with at least one character inside,
	 * ending at the first closing mark.
	 */
	static Pattern PARANTHESIS_PATTERN = Pattern.compile("\\([^)]+\\)|\\[[^\\]]+\\]");
	TurkishNumberNormalizer numberNormalizer;

	/**
	 * If the resource cannot be read, only a stack trace is printed and COMMON_ERRORS stays empty.
	 */
	static ImmutableMap<String, String> COMMON_ERRORS = ImmutableMap.of();

	static {
		try {

			Map<String, String> map = new KeyValueReader(">").loadFromStream(
					IOs.getClassPathResourceAsStream("/kdtm/text/resources/normalization/direct-replacements.txt"), "utf-8");
			COMMON_ERRORS = new ImmutableMap.Builder<String, String>().putAll(map).build();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each normalizer instance owns one morphology, which every token pass uses.
	 */
	final TurkishMorphology morphology = new TurkishMorphology();


	public TurkishNormalizer(TurkishNumberNormalizer numberNormalizer) {
		this.numberNormalizer = numberNormalizer;
	}

	public TurkishNormalizer() {
		this.numberNormalizer = TurkishNumberNormalizer.createWithDefaults();
	}

	/**
	 * Normalizes numbers, quotes, hyphens and compounds, replaces separator symbols with spaces
	 * and removes characters other than letters, digits, apostrophe and basic punctuation.
	 */
	public String normalize(String aText) {
		String text = aText;
		// The regex treats … or a run of two or three dots as one sentence end. Because it is
		// greedy, four dots match three and leave one, so "a....b" becomes "a. .b".
		text = text.replaceAll("…|\\.{2,3}", ". ");
		text = SentenceCleaner.separateBeginEndSymbolsFromSentence(text);
		text = SentenceCleaner.separateWordTrailingNumberForSentence(text);
		text = Turkish.convertCircumflex(text);
		text = fixCommonErrors(text);

		TokenSequence blocks = new TokenSequence(text);
		String numbersNormalized = normalizeNumbers(blocks);
		// Passes run innermost first: capitalization, common-error replacement, hyphen removal,
		// middle double quotes, wrong single quotes, then compound separation.
		String processed = separateCompounds(eliminateWrongSingleQuotes(eliminateMiddleDoublQuotes(eliminateHyphensFromWords(replaceCommonErrors(capitalize(numbersNormalized))))));
		// replace hyphens and other separator symbols with spaces
		processed = processed.replaceAll("[\\-\\\\/=&:;_]", " ");
		// keep only alphanumeric , apostrophe and punctuation 
		processed = processed.replaceAll("[^a-z0-9A-Z" + Turkish.ALL_TURKISH_SPECIFIC_CHARS + "',.!?@ ]", "");
		// The number pass runs again on the filtered text, whose tokens can differ from the first
		// pass now that separators are spaces.
		String numbersNormalizedAgain = normalizeNumbers(new TokenSequence(processed));
		return new TokenSequence(numbersNormalizedAgain).asString();
	}

	/**
	 * Same flow as normalize, but hyphens, separator symbols and other characters are left in
	 * place. The text is also trimmed after trailing numbers are separated.
	 */
	public String normalizeWithPunctuation(String aText) {
		String text = aText;
		text = text.replaceAll("…|\\.{2,3}", ". ");
		text = SentenceCleaner.separateBeginEndSymbolsFromSentence(text);
		text = SentenceCleaner.separateWordTrailingNumberForSentence(text).trim();
		text = Turkish.convertCircumflex(text);
		text = fixCommonErrors(text);

		TokenSequence blocks = new TokenSequence(text);
		String numbersNormalized = normalizeNumbers(blocks);
		String processed = separateCompounds(eliminateWrongSingleQuotes(eliminateMiddleDoublQuotes(replaceCommonErrors(capitalize(numbersNormalized)))));
		String numbersNormalziedAgain = normalizeNumbers(new TokenSequence(processed));
		return new TokenSequence(numbersNormalziedAgain).asString();
	}

	/**
	 * Same as normalizeWithPunctuation but with neither number pass.
	 */
	public String normalizeNoNumbers(String aText) {
		String text = aText;
		text = text.replaceAll("…|\\.{2,3}", ". ");
		text = SentenceCleaner.separateBeginEndSymbolsFromSentence(text);
		text = SentenceCleaner.separateWordTrailingNumberForSentence(text).trim();
		text = Turkish.convertCircumflex(text);
		text = fixCommonErrors(text);
		String processed = separateCompounds(eliminateWrongSingleQuotes(eliminateMiddleDoublQuotes(replaceCommonErrors(capitalize(text)))));
		return new TokenSequence(processed).asString();
	}

	// applies the direct replacements loaded from the resource file
	public String fixCommonErrors(String text) {
		// Replacements are applied one after another in the map's iteration order, so the output
		// of one can be matched by a later key.
		for (String error : COMMON_ERRORS.keySet()) {
			if (text.contains(error)) {
				// replaceAll reads the key as a regex and the value as a replacement pattern,
				// while the contains check above is literal.
				text = text.replaceAll(error, COMMON_ERRORS.get(error));
			}
		}
		return text;
	}

	public String capitalize(String text) {
		StringBuilder sb = new StringBuilder();
		for (String block : new TokenSequence(text).getTokens()) {
			// Tokens of a single character, or not starting with an uppercase letter, are appended
			// unchanged.
			if (block.length() > 1 && Character.isUpperCase(block.charAt(0))) {
				block = morphology.capitalize(block);
				sb.append(morphology.capitalize(block)).append(" ");
			} else {
				sb.append(block).append(" ");
			}
		}
		return sb.toString().trim();
	}

	// replaces the common misspellings of string-replacements.txt token by token
	public String replaceCommonErrors(String text) {
		StringBuilder sb = new StringBuilder();
		for (String block : new TokenSequence(text).getTokens()) {
			sb.append(morphology.replaceCommonError(block)).append(" ");
		}
		return sb.toString().trim();
	}

	public String eliminateWrongSingleQuotes(String text) {
		StringBuilder sb = new StringBuilder();
		for (String block : new TokenSequence(text).getTokens()) {
			// Any token with a digit is kept as is, so a form like f16'nin keeps its apostrophe.
			if (Turkish.containsDigit(block)) {
				sb.append(block).append(" ");
			}else{
			sb.append(morphology.eliminateWrongSingleQuotes(block)).append(" ");
			}
		}
		return sb.toString().trim();
	}

	public String separateCompounds(String aText) {
		StringBuilder sb = new StringBuilder();
		for (String block : new TokenSequence(aText).getTokens()) {
			sb.append(morphology.separateCompund(block)).append(" ");
		}
		return sb.toString().trim();
	}

	public String eliminateHyphensFromWords(String text) {
		StringBuilder sb = new StringBuilder();
		for (String block : new TokenSequence(text).getTokens()) {
			sb.append(morphology.eliminateHyphens(block)).append(" ");
		}
		return sb.toString().trim();
	}

	// removes double quotes occurring in the middle of tokens
	public String eliminateMiddleDoublQuotes(String aText) {
		StringBuilder sb = new StringBuilder();
		for (String block : new TokenSequence(aText).getTokens()) {
			sb.append(morphology.eliminateMiddleDoubleQuotes(block)).append(" ");
		}
		return sb.toString().trim();
	}

	/**
	 * Each token is handed to normalizeAll with the previous and next tokens as context. The first
	 * token gets an empty previous token and the last gets an empty next token. An empty result
	 * means that step did not apply.
	 */
	public String normalizeNumbers(TokenSequence blocks) {
		StringBuilder sb = new StringBuilder();
		String previous = "";
		for (int i = 0; i < blocks.size(); i++) {
			String block = blocks.get(i);
			String next = "";
			if (i < blocks.size() - 1) {
				next = blocks.get(i + 1);
			}
			String numberBuilder = numberNormalizer.normalizeAll(block, previous, next);

					
			// When the contextual normalization returns nothing, a hyphen split is tried. If that
			// is also empty, the original token is appended.
			if (numberBuilder.length() == 0) {
				numberBuilder = numberNormalizer.numberHyphenSplitAndNormalize(block);
			}
			// The context keeps the original token, not its normalized form.
			previous = block;
			if (numberBuilder.equals("")) {
				sb.append(block).append(" ");
			} else {
				sb.append(numberBuilder).append(" ");
			}
		}
		return sb.toString().trim();
	}

	public static void main(String[] args) {
		System.out.println(new TurkishNormalizer().normalize("Ahmet, [100,34] Mehmet 2-3 A-B ve A/B ve 34.6/C 'bu' kadar: kolay mi? dedi. Ama; \"olmadı!\" (Kaç kişi)? [deme,bana]. "));
		System.out.println(new TurkishNormalizer().normalizeWithPunctuation("Ahmet, [100,34] Mehmet 4/5 2-3 A-B ve A/B ve 34.6/C 'bu' kadar: kolay mi? dedi. Ama; \"olmadı!\" (Kaç kişi)? [deme,bana]. "));

		System.out.println(new TurkishNormalizer().normalize("Maliye Bakanlığı Bütçesinde yer alan f16'nin  12.01.31.00-01.1.2.00-1-09.1 ödeneğinden köy muhtarları ile"));
		System.out.println(new TurkishNormalizer().normalizeNoNumbers("Maliye Bakanlığı Bütçesinde yer alan f16'nin  12.01.31.00-01.1.2.00-1-09.1 ödeneğinden köy muhtarları ile"));

	}
}
