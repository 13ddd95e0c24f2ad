package kdtm.text.regexp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexpHelper {
	
	/**
	 * regexp için çok satırlı büyük küçük harfe duyarsız desen döner
	 * 
	 * @param regexpStr
	 * @return Pattern c
	 */
	public static Pattern getIgnoreCaseMultilinePattern(String regexpStr) {
		// DOTALL lets "." match line breaks; without MULTILINE, ^ and $ still anchor only the
		// whole input.
		return Pattern.compile(regexpStr,Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	}
	
	/**
	 * regexp için çok satırlı desen döner
	 * 
	 * @param regexpStr
	 * @return Pattern c
	 */
	public static Pattern getMultilinePattern(String regexpStr){
		return Pattern.compile(regexpStr,Pattern.DOTALL);
	}
	
	/**
	 * bir string'i verilen desene göre arar ve ilk bulunanı 2. grubu döner 
	 * @param pattern
	 * @param str
	 * @return
	 */
	public static String retriveSecondGroupFirstMatch(Pattern pattern, String str){
		Matcher m = pattern.matcher(str);

		// Returns "" when nothing matches; throws IndexOutOfBoundsException if the pattern has
		// fewer than two groups, and gives null if group 2 took no part in the match.
		return m.find() ? m.group(2) : "";
	}
	
	/**
	 * <p>bir string'i verilen desene göre eşleştirir ve sonucu ilk bulunan desen grubu
	 * olarak döner</p>
	 * 
	 * @param pattern
	 * @param str
	 * @return
	 */
	public static String retriveFirstGroupFirstMatch(Pattern pattern, String str){
		Matcher m = pattern.matcher(str);

		return m.find() ? m.group(1) : "";
	}
	
	/**
	 * <p>bir string'in verilen desene uyan ilk parçasını tüm olarak döner</p>
	 * 
	 * @param pattern
	 * @param str
	 * @return
	 */
	public static String retrieveFirstMatch(Pattern pattern, String str) {
		Matcher m = pattern.matcher(str);

		return m.find() ? m.group() : "";
	}
	
	/**
	 * <p>bir string'in verilen desene uyan tüm parçalarını liste olarak sıralı döner</p>
	 * @param pattern
	 * @param str
	 * @return
	 */
	public static List<String> retrieveAllMatches(Pattern pattern, String str) {
		Matcher m = pattern.matcher(str);
		List<String> results = new ArrayList<String>();

		while (m.find()) {
			results.add(m.group());
		}

		return results;
	}
	
	
	/**
	 * <p>Eşleştiricinin bulduğu her parçayı, haritada karşılığı varsa haritadaki
	 * değerle değiştirir; karşılığı olmayan parçalar olduğu gibi kalır.</p>
	 *  
	 * @param m
	 * @param replacementMap
	 * @return
	 */
	public static String replaceMap(Matcher m, Map<String, String> replacementMap) {		
		
		StringBuffer sb = new StringBuffer();
		
		while (m.find()) {
			String match = m.group();
					
			// Matches with no map entry are not appended here; the next appendReplacement or
			// appendTail copies them unchanged.
			if (replacementMap.containsKey(match)) {
				// Map values are read as replacement strings, so "$" and "\" in them act as group
				// references and escapes.
				m.appendReplacement(sb, replacementMap.get(match));
			}
		}
		
		m.appendTail(sb);

		return sb.toString();
	}
}
