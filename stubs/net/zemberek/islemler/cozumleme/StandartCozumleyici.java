// Stands in for Zemberek 2.1.1's net.zemberek.islemler.cozumleme.StandartCozumleyici. The served
// 2.1.1 class has no formatsizCoz and no kokIcinCoz, which this project calls; the build puts this
// class ahead of the jar's copy, and Zemberek's own constructor creates it. It is written from the
// library's public API alone and does the analysis through it.
package net.zemberek.islemler.cozumleme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.zemberek.bilgi.kokler.KokAdayiBulucu;
import net.zemberek.yapi.Alfabe;
import net.zemberek.yapi.HarfDizisi;
import net.zemberek.yapi.Kelime;
import net.zemberek.yapi.Kok;
import net.zemberek.yapi.ek.Ek;
import net.zemberek.yapi.ek.EkYonetici;

/**
 * Parses a word as a root and a chain of suffixes. The root candidates come from the KokAdayiBulucu,
 * longest first; for each root, its surface forms (the plain one and those its special cases give
 * before a suffix) are matched at the start of the word, then each suffix's possible successors are
 * matched one after another until the whole word is covered.
 */
public class StandartCozumleyici implements KelimeCozumleyici {

    private final KokAdayiBulucu kokBulucu;
    private final HarfDizisiKiyaslayici kiyaslayici;
    private final Alfabe alfabe;
    private final EkYonetici ekYonetici;
    private final CozumlemeYardimcisi yardimci;

    public StandartCozumleyici(KokAdayiBulucu kokBulucu, HarfDizisiKiyaslayici kiyaslayici, Alfabe alfabe,
                               EkYonetici ekYonetici, CozumlemeYardimcisi yardimci) {
        this.kokBulucu = kokBulucu;
        this.kiyaslayici = kiyaslayici;
        this.alfabe = alfabe;
        this.ekYonetici = ekYonetici;
        this.yardimci = yardimci;
    }

    /**
     * The parses whose written form the language accepts for this input, e.g. a proper name only
     * capitalized and with its apostrophe. TEK_KOK stops at the first parse, TUM_KOKLER gives the
     * first parse of each root, TUM_KOK_VE_EKLER every parse.
     */
    public Kelime[] cozumle(String giris, CozumlemeSeviyesi seviye) {
        return coz(giris, seviye, true);
    }

    /**
     * The same parses as cozumle without the check of the written form, so "ankaraya" parses on
     * the proper name Ankara.
     */
    public Kelime[] formatsizCoz(String giris, CozumlemeSeviyesi seviye) {
        return coz(giris, seviye, false);
    }

    public boolean cozumlenebilir(String giris) {
        return cozumle(giris, CozumlemeSeviyesi.TEK_KOK).length > 0;
    }

    /**
     * Every parse of the input built on the given root, which need not be in the dictionary.
     */
    public Kelime[] kokIcinCoz(Kok kok, String giris) {
        List<Kelime> sonuclar = new ArrayList<>();
        HarfDizisi girisDizi = girisDizisi(giris);
        if (girisDizi != null) {
            kokuDene(kok, girisDizi, CozumlemeSeviyesi.TUM_KOK_VE_EKLER, null, sonuclar);
        }
        return sonuclar.toArray(new Kelime[0]);
    }

    private Kelime[] coz(String giris, CozumlemeSeviyesi seviye, boolean bicimDenetle) {
        List<Kelime> sonuclar = new ArrayList<>();
        HarfDizisi girisDizi = girisDizisi(giris);
        if (girisDizi == null) {
            return new Kelime[0];
        }
        List<Kok> adaylar = kokBulucu.adayKokleriBul(girisDizi.toString());
        for (int i = adaylar.size() - 1; i >= 0; i--) {
            kokuDene(adaylar.get(i), girisDizi, seviye, bicimDenetle ? giris : null, sonuclar);
            if (seviye == CozumlemeSeviyesi.TEK_KOK && !sonuclar.isEmpty()) {
                break;
            }
        }
        return sonuclar.toArray(new Kelime[0]);
    }

    /**
     * The input lower-cased and cleared of apostrophes, or null when it holds characters the
     * alphabet cannot parse.
     */
    private HarfDizisi girisDizisi(String giris) {
        String temiz = alfabe.ayikla(giris);
        if (temiz.length() == 0 || !alfabe.cozumlemeyeUygunMu(temiz)) {
            return null;
        }
        return new HarfDizisi(temiz, alfabe);
    }

    /**
     * Adds the parses on one root: all of them for TUM_KOK_VE_EKLER, else the first.
     * bicimGirisi is the raw input to check the written form against, or null for no check. A root
     * whose special cases change its form is tried bare, then in the form each suffix that may
     * follow it gives ("kitab" before "ı", "hal" with front vowels after it), with that suffix.
     */
    private void kokuDene(Kok kok, HarfDizisi giris, CozumlemeSeviyesi seviye, String bicimGirisi,
                          List<Kelime> sonuclar) {
        Ek ilkEk = ekYonetici.ilkEkBelirle(kok);
        if (!kok.yapiBozucuOzelDurumVarmi()) {
            dene(kok, ilkEk, new HarfDizisi(kok.icerik(), alfabe), null, giris, seviye, bicimGirisi, sonuclar);
            return;
        }
        boolean bulundu = dene(kok, ilkEk, new HarfDizisi(kok.icerik(), alfabe), Collections.<Ek>emptyList(),
                giris, seviye, bicimGirisi, sonuclar);
        for (Ek ek : ilkEk.ardisilEkler()) {
            if (bulundu && seviye != CozumlemeSeviyesi.TUM_KOK_VE_EKLER) {
                return;
            }
            HarfDizisi kokDizi = kok.ozelDurumUygula(alfabe, ek);
            if (kokDizi != null) {
                bulundu |= dene(kok, ilkEk, kokDizi, Collections.singletonList(ek), giris, seviye, bicimGirisi, sonuclar);
            }
        }
    }

    /**
     * Parses the input on the root standing in the given form, with the given first suffixes, or
     * with every suffix that may follow the root when ilkEkler is null. Returns whether a parse was
     * added.
     */
    private boolean dene(Kok kok, Ek ilkEk, HarfDizisi kokDizi, List<Ek> ilkEkler, HarfDizisi giris,
                         CozumlemeSeviyesi seviye, String bicimGirisi, List<Kelime> sonuclar) {
        // For an abbreviation the helper writes the spoken letters into both the root and a copy
        // of the input, so that the suffixes follow the pronunciation.
        HarfDizisi girisDizi = new HarfDizisi(giris);
        yardimci.kokGirisDegismiVarsaUygula(kok, kokDizi, girisDizi);
        if (!kiyaslayici.bastanKiyasla(girisDizi, kokDizi)) {
            return false;
        }
        Kelime kelime = new Kelime(kok, kokDizi);
        kelime.ekEkle(ilkEk);
        return ekleriBul(kelime, ilkEkler, girisDizi, seviye, bicimGirisi, sonuclar);
    }

    /**
     * Extends the word by each of the candidate suffixes (those that may follow its last one when
     * adaylar is null) whose surface stands next in the input, until the input is covered. A bare
     * root is a parse only when adaylar is null or empty. Returns whether a parse was added.
     */
    private boolean ekleriBul(Kelime kelime, List<Ek> adaylar, HarfDizisi giris, CozumlemeSeviyesi seviye,
                              String bicimGirisi, List<Kelime> sonuclar) {
        if (kelime.boy() == giris.length()) {
            if (kelime.sonEk().sonEkOlamazMi() || (adaylar != null && !adaylar.isEmpty())
                    || (bicimGirisi != null && !yardimci.kelimeBicimiDenetle(kelime, bicimGirisi))) {
                return false;
            }
            sonuclar.add(kelime);
            return true;
        }
        boolean bulundu = false;
        for (Ek ek : adaylar == null ? kelime.sonEk().ardisilEkler() : adaylar) {
            HarfDizisi ekDizi = ek.cozumlemeIcinUret(kelime, giris, kiyaslayici);
            if (ekDizi == null || ekDizi.length() == 0
                    || kelime.boy() + ekDizi.length() > giris.length()
                    || !kiyaslayici.aradanKiyasla(giris, ekDizi, kelime.boy())) {
                continue;
            }
            Kelime yeni = kelime.clone();
            yeni.ekEkle(ek);
            yeni.icerikEkle(ekDizi);
            if (ekleriBul(yeni, null, giris, seviye, bicimGirisi, sonuclar)) {
                bulundu = true;
                if (seviye != CozumlemeSeviyesi.TUM_KOK_VE_EKLER) {
                    return true;
                }
            }
        }
        return bulundu;
    }
}
