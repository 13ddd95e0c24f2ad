package kdtm.text.turkish;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.zemberek.bilgi.araclar.DuzYaziKokOkuyucu;
import net.zemberek.erisim.Zemberek;
import net.zemberek.islemler.cozumleme.CozumlemeSeviyesi;
import net.zemberek.islemler.cozumleme.StandartCozumleyici;
import net.zemberek.tr.yapi.TurkiyeTurkcesi;
import net.zemberek.yapi.DilAyarlari;
import net.zemberek.yapi.DilBilgisi;
import net.zemberek.yapi.Kelime;
import net.zemberek.yapi.KelimeTipi;
import net.zemberek.yapi.Kok;

import orhun.core.io.SimpleTextReader;
import orhun.core.io.SimpleTextWriter;

/**
 * <p>Türkçe cümle çözümleme araçlarını bünyesinde barındıran bir zemberek sarıcısıdır.</p>
 * 
 * <p>İçerideki cümle çözücü araçları Türkçe için alınmıştır</p>
 * 
 * <p>ref() şeklinde tekil örnek elde edilir.</p>
 * 
 */
public final class MorphParser {
	private static final DilAyarlari dilAyarlari = new TurkiyeTurkcesi();
	private static final Zemberek zemberek = new Zemberek(dilAyarlari);
	/**
	 * Must stay after dilAyarlari and zemberek: the constructor adds roots through them, and
	 * static fields are initialised in source order.
	 */
	private static final MorphParser MORPH_PARSER =new MorphParser();
	private static final int CACHE_CAPACITY = 50_000;

	private MorphParser() {
		try {
			addRoots("/kdtm/text/resources/normalization/fake-lemma.txt");
		}catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * <p>Sarılan kütüphane üzerinden yazım denetimi sağlanır. İşlem uzun sürebildiğinden
	 * geçerli bulunan kelimeler önbellekte tutulur.</p>
	 * 
	 * <p>Önbellekteki denetim sayısı <b><a href="#CACHE_CAPACITY">CACHE_CAPACITY</a></b> değeri kadardır</p>
	 * 
	 * @param str denetlenecek kelime
	 * @return Boolean c
	 */
	static Set<String> VALID_TURKISH =Collections.synchronizedSet(new HashSet<String>(CACHE_CAPACITY));
	public static boolean checkSpell(String str){

		if(VALID_TURKISH.contains(str)) {
			return true;
		}else if(ref().parser().kelimeDenetle(str)) {
			// Only valid words are cached; once the cap is reached, further valid words are
			// checked every time but not stored.
			if(VALID_TURKISH.size() < CACHE_CAPACITY)
				VALID_TURKISH.add(str);
			return true;
		}
		return false;
	}

	

	
	private static Set<String> COZULEBILIR =Collections.synchronizedSet(new HashSet<String>(CACHE_CAPACITY));
	private static Set<String> COZULEMEZ =Collections.synchronizedSet(new HashSet<String>(CACHE_CAPACITY));
	/**
	 * <p>{@code OZEL} ve {@code KISALTMA} tipi dışındaki çözüm seçeneklerini arar.
	 * Eğer çözüm bulunursa {@code true} bulunmaz ise {@code false} döndürür.</p>
	 * 
	 * @param word cümle string kelime
	 * @return çözüm bulunursa true
	 * @see KelimeTipi
	 */
	public boolean nonProperParseable(String word) {
		word=word.toLowerCase(Turkish.LOCALE);
		if(COZULEMEZ.contains(word))
			return false;
		else if(COZULEBILIR.contains(word))
			return true;
		StandartCozumleyici cozumleyici = (StandartCozumleyici) zemberek.cozumleyici();
		Kelime[] parses = cozumleyici.formatsizCoz(word, CozumlemeSeviyesi.TUM_KOKLER);
		if (parses.length == 0) {
			if(COZULEMEZ.size() < CACHE_CAPACITY)
				COZULEMEZ.add(word);
			return false;
		}
		boolean nonProperFound=false;
		// A single parse whose root is neither OZEL nor KISALTMA is enough for true.
		for (Kelime kelime : parses) {
            if (kelime.kok().tip() == KelimeTipi.OZEL || kelime.kok().tip() == KelimeTipi.KISALTMA) {
            	if(Character.isUpperCase(word.charAt(0)))
            		return false;
            } else {
            	nonProperFound=true;
            	
            }
        }
		    if(nonProperFound) {
		    	if(COZULEBILIR.size() < CACHE_CAPACITY)
		    		COZULEBILIR.add(word);
		    	return true;
		    }	
		    return false;
	}
	
	/**
	 * <p>Kelimenin verilen türlerden birinde çözümü bulunursa {@code true} döndürür.</p>
	 * 
	 * @param word cümle string kelime
	 * @param types aranan kök türleri
	 * @return verilen türlerden birinde çözüm bulunursa true
	 * @see KelimeTipi
	 */
	public boolean nonProperParseable(String word, KelimeTipi ...types) {
		word=word.toLowerCase(Turkish.LOCALE);
		if(COZULEMEZ.contains(word))
			return false;
		// COZULEBILIR is not read here because it records a parse outside OZEL and KISALTMA, not
		// one of the requested types; COZULEMEZ applies, since no parse matches no type.
		StandartCozumleyici cozumleyici = (StandartCozumleyici) zemberek.cozumleyici();
		Kelime[] parses = cozumleyici.formatsizCoz(word, CozumlemeSeviyesi.TUM_KOKLER);
		if (parses.length == 0) {
			if(COZULEMEZ.size() < CACHE_CAPACITY)
				COZULEMEZ.add(word);
			return false;
		}
		boolean nonProperFound=false;
		for (Kelime kelime : parses) {
            if (kelime.kok().tip() == KelimeTipi.OZEL || kelime.kok().tip() == KelimeTipi.KISALTMA) {
            	if(Character.isUpperCase(word.charAt(0)))
            		return false;
            }
    		for(KelimeTipi type : types)
    		{
	    		  if (kelime.kok().tip() == type) {
	      		    nonProperFound=true;
	      		    break;
	      		    }
    		}
        }
		// This overload never caches a word as parseable; with no types given it always returns
		// false.
		return nonProperFound;
	}
	
	/**
	 * <p>Metnin Türkçe olup olmadığını hızlıca tahmin eder. Boşluklarla ayrılan
	 * kelimelerden yazım denetiminden geçenlerin sayısı eşiği aşarsa {@code true} döner.</p>
	 * 
	 * <p>Denetim <b><a href="#checkSpell">checkSpell</a></b> ile yapılır.</p>
	 * 
	 * @param s
	 * @return boolean
	 */
	public static boolean posiblyTurkishFast(String s) {
		 // Splits on spaces only, so tabs and line breaks stay inside tokens.
		 String[] tokens =s.split("[ ]+");
		 int min;
		 // Needs more than min spelled tokens: with under 5 tokens at least 3, otherwise over a
		 // quarter; 12 tokens give min 4, so 5 must pass.
		 if(tokens.length < 5 )
			 min =2;
		 else
		     min= tokens.length/4 + 1;
		 int i= 0;
	     for(String token : tokens) {
	    	 if(token.length() >= 2){
	    		 
	    		 if(checkSpell(token)){
	    			 i++;
	    		 }
	    		 if(i> min) {
	    		     return true;
	    		 }
	    	 }
	     }
	     return false;
	}
	
	/**
	 * Mevcut sözlüğe kök ekler.
	 * 
	 * @param files kökleri düz yazı olarak içeren dosyalar
	 */
	public void addRoots(File... files) {
		
		for (File file : files) {
			
			try {
				DuzYaziKokOkuyucu kokOkuyucu = new DuzYaziKokOkuyucu(file.getAbsolutePath(),
						languageData().kokOzelDurumlari(), languageData().alfabe(),
						dilAyarlari().kokTipiAdlari());
				for (Kok kok : kokOkuyucu.hepsiniOku()) {
					languageData().kokler().ekle(kok);
				}
			} catch (IOException e) {
				// A failing file is reported and the remaining files are still read.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Verilen kaynaktaki her satırı düz yazıdan kök olarak çekip sözlüğe ekler.
	 * */
	public void addRoots(String resource) throws IOException {
		
		// The root reader takes a file path, so the classpath resource is copied to a temporary
		// file, removed when the JVM exits.
		File tmp = File.createTempFile("zemb", ".roots");
		tmp.deleteOnExit();
		
		List<String> lines = new SimpleTextReader(MorphParser.class.getResourceAsStream(resource), "UTF-8").asStringList();
		SimpleTextWriter.builder(tmp).encoding("UTF-8").build().writeLines(lines);
		
		addRoots(tmp);
	}
	
	/**
	 * 
	 * @return tekil örnek
	 */
	public static MorphParser ref() {
		return MORPH_PARSER;
	}
	
	public Zemberek parser() {
		return zemberek;
	}
	
	public DilBilgisi languageData() {
		return zemberek.dilBilgisi();
	}
	
	public DilAyarlari dilAyarlari() {
		return dilAyarlari;
	}
}
