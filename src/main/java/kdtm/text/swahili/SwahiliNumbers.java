/*
 * Turns integers below one million into Swahili number words. convert splits the absolute value
 * into three-digit groups, starting from the lowest, and spells each group through
 * convertThreeDigit and NUMBER_TABLE. It places each higher group in front of the text built so
 * far, joined with "na". The static blocks fill the tables before any call. Words come out in
 * spoken order, with hundreds first and tens before ones.
 */
package kdtm.text.swahili;

import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwahiliNumbers {

	private static Map<String, Long> stringToNumber = new HashMap<String, Long>();
  
	private static Map<Long, String> NUMBER_TABLE = new HashMap<Long, String>();
	
	public static final String COMPOUND_CONNECTOR = "na";
	
	static {
		
		add(0L, "sifuri");
		add(1L, "moja");
		add(2L, "mbili");
		add(3L, "tatu");
		add(4L, "nne");
		add(5L, "tano");
		add(6L, "sita");
		add(7L, "saba");
		add(8L, "nane");
		add(9L, "tisa");

		add(10L, "kumi");
		add(20L, "ishirini");
		add(30L, "thelathini");
		add(40L, "arobaini");
		add(50L, "hamsini");
		add(60L, "sitini");
		add(70L, "sabini");
		add(80L, "themanini");
		add(90L, "tisini");

		add(100L, "mia");

		add(1000L, "elfu");
		// Read only by convert, for a thousands group of 5, 100 or 500.
		add(5000L, "elfu tano");
		add(100000L, "laki moja");
		add(500000L, "laki tano");
		
		add(1000000L, "milioni");
		
		// Runs after every add, so the reverse map holds every word in the table; the words are
		// all distinct, so no key is overwritten.
		for (Long s : NUMBER_TABLE.keySet()) {
			stringToNumber.put(NUMBER_TABLE.get(s), s);
		}
		
		
	}
	
	private static String[] thousands;
	
	static {
		
		// Indexed by group position in convert. Index 0 is empty so the lowest group gets no unit
		// word, and two entries suffice because inputs stop at 999,999.
		thousands = new String[]{"", "elfu"};
	}

	
	private static void add(long number, String string) {
		NUMBER_TABLE.put(number, string);
		
	}

    /**
     * Converts a given three digit (0,999) integer.
     * @param number integer number to convert.
     * @return numbers in Swahili representation.
     */
	public static String convertThreeDigit(int number) {
		
		// Tokens are collected lowest part first and reversed at the end, so 29 collects [tisa,
		// na, ishirini] and returns "ishirini na tisa".
		List<String> tokens = new ArrayList<String>();
		
		long ones = number % 10;
		String onesString = NUMBER_TABLE.get(ones);
		if (number < 10) {
			return onesString;
		}

		long tens = number % 100;
		long roundTens = tens - ones;
		
		if (roundTens > 0) {
			String tensString = NUMBER_TABLE.get(roundTens);
			if (ones == 0) {
				tokens.add(tensString);
			} else {
				tokens.add(onesString);
				tokens.add("na");
				tokens.add(tensString);
			}				
		} else if (ones != 0) {
			tokens.add(onesString);
		}
			
		if (number < 100) {
			Collections.reverse(tokens);
			return Joiner.on(" ").join(tokens);
		}
			
		// For 201, tens is 1, so "na" is added and hundred is (201-1)/100 = 2, giving "mia mbili
		// na moja"; 100 gives "mia moja".
		long hundreds = number % 1000;
		if (hundreds > 0) {
			if (tens > 0) {
				tokens.add("na");
			}		
			
			long hundred = (hundreds-tens)/100;

			tokens.add(NUMBER_TABLE.get(hundred));
			tokens.add("mia");
			
		}
		Collections.reverse(tokens);
		
		return Joiner.on(" ").join(tokens);
		
	}
	


	
	/**
	 * Converts a given number to its string representation in Swahili.
	 * Works for numbers below 1,000,000 only; the sign is dropped.
	 * 
	 * @param number Integer number to be converted. 
	 * @return Swahili representation of the number.
	 */
	public static String convert(int number) {
		// Larger values return an empty string rather than partial text.
		if(Math.abs(number)>999_999)
			return "";
		if(number == 0)
			return NUMBER_TABLE.get(0L);
		String result = "";
		long girisPos = Math.abs(number);
		int sayac = 0;

		// Each pass takes the lowest three digits, and sayac counts groups: 0 is units and 1 is
		// thousands. A zero group, such as the low group of 2000, adds nothing.
		while (girisPos > 0) {
			int uclu = (int) (girisPos % 1000);
			
			String connector = " ";
			// Only the first non-empty group gets a plain space, which leaves a trailing space
			// that the final trim removes.
			if(result.length() != 0) {
				connector = " na ";
			}
			
			if(uclu!=0) {
				// For 1121, the units group gives "mia moja na ishirini na moja", and the
				// thousands group of 1 turns that into "elfu na mia moja na ishirini na moja".
				if(uclu == 1 && sayac==1) {
					result = thousands[sayac] + connector + result;
					

				} else if(uclu == 5 && sayac==1) {
						result = NUMBER_TABLE.get(5000L) + connector + result;	
						
				} else if(uclu == 100 && sayac==1) {
					result = NUMBER_TABLE.get(100000L) + connector + result;
					
				} else if(uclu == 500 && sayac==1) {
					result = NUMBER_TABLE.get(500000L) + connector + result;	
				} else {
				// The thousands word comes before its multiplier: 2000 gives "elfu mbili".
				result = (thousands[sayac] + " " + convertThreeDigit(uclu)).trim() + connector + result;
				
					
				}
			}
			
			
			sayac++;
			girisPos = girisPos / 1000;
		}

		return result.trim();
	} 

	/**
	 * Prints sample conversions for checking by hand.
	 */
	public static void main (String[] args) {
		System.out.println(convert(201));
		System.out.println(convert(1));
		System.out.println(convert(10));
		System.out.println(convert(12));
		System.out.println(convert(20));
		System.out.println(convert(29));
		System.out.println(convert(100));
		System.out.println(convert(101));
		System.out.println(convert(1121));
		
		}    
}
