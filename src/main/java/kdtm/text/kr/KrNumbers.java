/*
 * Spells integers as words from one table of number words filled in a static initializer. convert
 * splits the absolute value into three-digit groups and spells each group with convertThreeDigit.
 * It then adds the scale word for that group's position, and uses a single table word for a few
 * thousands-group values. A reverse word-to-number map is filled from the same table once all
 * entries exist.
 */
package kdtm.text.kr;

import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KrNumbers {
	private static Map<String, Long> stringToNumber = new HashMap<String, Long>();
	private static Map<Long, String> NUMBER_TABLE = new HashMap<Long, String>();
	public static final String COMPOUND_CONNECTOR = "û";
	/**
	 * Scale word per three-digit group index; index 0, the units group, gets an empty scale word.
	 */
	private static String[] thousands = { "", "hezar", "milyon", "milyar", "trilyon", "katrilyon" };

	static {
		add(0, "sifir");
		add(1, "yek");
		add(2, "du");
		add(3, "sê");
		add(4, "çar");
		add(5, "pênc");
		add(6, "şeş");
		add(7, "heft");
		add(8, "heşt");
		add(9, "neh");
		add(10, "deh");
		add(11, "yanzdeh");
		add(12, "dwanzdeh");
		add(13, "sêzdeh");
		add(14, "çardeh");
		add(15, "panzdeh");
		add(16, "şanzdeh");
		add(17, "hivdeh");
		add(18, "hijdeh");
		add(19, "nozdeh");
		add(20, "bîst");
		add(30, "sî");
		add(40, "çil");
		add(50, "pêncî");
		add(60, "şêst");
		add(70, "heftê");
		add(80, "heştê");
		add(90, "nod");
		add(100, "sed");
		add(200, "dused");
		add(300, "sêsed");
		add(400, "çarsed");
		add(500, "pêncsed");
		add(600, "şeşsed");
		add(700, "heftsed");
		add(800, "heştsed");
		add(900, "nehsed");
		add(1000, "hezar");
		add(5000, "penj hezar");
		add(100000, "lek");
		add(500000, "kirûr");
		add(1000000, "milyon");
		add(1000000000, "milyar");
		add(1000000000000L, "trilyon");
		add(1000000000000000L, "katrilyon");

		// This must run after every add call, because add fills only NUMBER_TABLE.
		Set<Long> s = NUMBER_TABLE.keySet();
		for (Long aLong : s) {
			stringToNumber.put(NUMBER_TABLE.get(aLong), aLong);
		}
	}

	private static void add(long number, String string) {
		NUMBER_TABLE.put(number, string);
	}

	/**
	 * Tokens are collected lowest part first and reversed at the end; 345 collects pênc, û, çil,
	 * û, sêsed and returns sêsed û çil û pênc.
	 */
	public static String convertThreeDigit(int number) {
		List<String> tokens = new ArrayList<String>();
		// ones
		long ones = number % 10;
		String ns = NUMBER_TABLE.get(ones);
		// Below ten the ones word is the whole result, so 0 gives sifir.
		if(number < 10){
			return ns;
		}
		// tens
		long tens = number % 100;
		
		// Values 1 to 19 have their own table word, and a zero tens part adds nothing, so 300
		// yields just sêsed.
		if (tens < 20) {
			if (tens > 0) {
				tokens.add(NUMBER_TABLE.get(tens));
			}
		} else {
			long roundTens = tens - ones;
			String ts = NUMBER_TABLE.get(roundTens);
			if (ones == 0) {
				tokens.add(ts);
			} else {
				tokens.add(ns);
				tokens.add(COMPOUND_CONNECTOR);
				tokens.add(ts);
			}
		}
		if(number < 100){
			Collections.reverse(tokens);
			return Joiner.on(" ").join(tokens);
		}
		long hundreds = number % 1000;
		if (hundreds > 0) {

			if (tens > 0) {
				tokens.add(COMPOUND_CONNECTOR);
			}

			// Subtracting the last two digits leaves the round hundred, 345 - 45 = 300.
			long hundred = hundreds - tens;
			tokens.add(NUMBER_TABLE.get(hundred));
		}
		Collections.reverse(tokens);
		return Joiner.on(" ").join(tokens);
	}

	/**
	 * Spells an int by three-digit groups, lowest first, prepending each; the sign is dropped and
	 * 0 yields the word for zero.
	 */
	public static String convert(int giris) {
		if (giris == 0) {
			return NUMBER_TABLE.get(0L);
		}

		String result = "";

		long girisPos = Math.abs(giris);

		for (int sayac = 0; girisPos > 0; sayac++, girisPos /= 1000) {

			int uclu = (int) (girisPos % 1000);
			String connector = " ";
			// Once a lower group has been spelled, each higher group is joined to it with û.
			if(result.length() != 0) {
				connector = " û ";
			}
			if (uclu != 0) {
				// In the thousands group the values 1, 5, 100 and 500 use one table word instead
				// of the group spelling plus hezar, so 1005 becomes hezar û pênc.
				if(uclu == 1 && (sayac == 1)){
					result = thousands[sayac] + connector + result;
				}else if(uclu == 5 && (sayac == 1)){
					result = NUMBER_TABLE.get(5000L)+ connector+ result;
				}else if(uclu == 100 && (sayac == 1)){
					result = NUMBER_TABLE.get(100000L)+ connector+ result;
				}else if(uclu == 500 && (sayac == 1)){
					result = NUMBER_TABLE.get(500000L)+ connector+ result;
				}else{
					result = convertThreeDigit(uclu) + " " + thousands[sayac] + connector + result;
				}
			}

		}
		// Trimming drops the spaces left behind by the empty scale word of the units group.
		return result.trim();

	}

	public static void main(String[] args) {
		System.out.println(convert(1111111111));
	}

}
