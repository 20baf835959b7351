package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.Dialog;
import java.util.ArrayList;

import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.EkranUstawien;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.IEkran;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.IJsWrapper;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.IKomunikat;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.ILogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.IRaportOperacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.IRaportOperacjiFactory;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.JsHelper;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.KomunikatDlg;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.RaportImportuFactory;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.TekstyPodpowiedziXML;
import pl.eldalio.sod.prezentacja.wspolne.utils.IDaneGlobalne;

/**
 * Process-wide client state held in static fields. czyszczenieStaticow and inicjowanieStaticow
 * reset it by hand rather than by reloading the class, so both must be kept in step with the
 * initialisers below.
 */
public class DaneGlobalne implements IDaneGlobalne
{
	/** Numer wersji klienta*/
	public static final String nrWersji = "8.108.201211008.01";
	/**
	 * kolorKlienta, kolorTla, kolorSekcji and kolorTlaGk share RGB 233,240,248, and kolorBledu and
	 * kolorTekstu share 255,218,218. They are separate constants, so changing one leaves the
	 * others as they are.
	 */
	public static final java.awt.Color kolorKlienta = new java.awt.Color(233,
			240, 248);
	public static final java.awt.Color kolorTla = new java.awt.Color(233, 240,
			248);
	public static final java.awt.Color kolorSekcji = new java.awt.Color(233,
			240, 248);
	public static final java.awt.Color kolorBledu = new java.awt.Color(255, 218,
			218);
	public static final java.awt.Color kolorTekstu = new java.awt.Color(255,
			218, 218);
	public static final java.awt.Color kolorEdycji = java.awt.Color.WHITE;
	public static final java.awt.Color kolorNaglowkaTabeli = new java.awt.Color(
			255, 119, 21);
	public static final java.awt.Color kolorWybranegoWiersza = new java.awt.Color(
			255, 220, 182);
	public static final java.awt.Color kolorTlaGk = new java.awt.Color(233, 240,
			248);
	public static final java.awt.Color kolorFont = new java.awt.Color(7, 61, 122);
	public static final java.awt.Color kolorRamki = new java.awt.Color(142,
			175, 220);
	public static final java.awt.Color kolorFontuWybranegoWiersza = new java.awt.Color(
			0, 0, 0);
	public static final java.awt.Color kolorFontuWiersza = new java.awt.Color(
			48, 48, 48);
	public static final java.awt.Color kolorFontNieaktywny = new java.awt.Color(
			118, 139, 163);
	public static final java.awt.Color kolorProgressa = new java.awt.Color(143,
			176, 221);

	public static final String pakietKontrolek = "pl.eldalio.sod.prezentacja.klient.gruby.kontrolki";
	public static TekstyPodpowiedziXML tekstyPodpowiedziXML = new TekstyPodpowiedziXML();
	/** * Tekst wyniku wydruku do wysłania na serwer */
	public static String wydrukHtml = null;
	/** * Ścieżka do pliku pdf (używana przez wydruk) */
	public static String sciezkaPDF = null;
	/** Liczba wygenerowanych wydrukow */
	public static int iloscWydrukow = 0;
	/** Nazwa nowego certyfikatu oraz jego alias */
	public static String certyfikatWWWplik = "pfronwww.cer";
	public static String certyfikatWWWalias = "pfronwww";

	public static String hasloCacerts = "changeit";
	/** * Parametry pracy i konfiguracji */
	public static ParametryPrac parametryPrac = null;
	public static ParametryKonf parametryKonf = null;
	/** * Obsluga zdarzen */
	public static ObslugaZdarzen eh = new ObslugaZdarzen();
	public static KontenerKontrolek cc = new KontenerKontrolek();
	/** * Wskaznik na formularz glowny appleta */
	public static AppletGrubegoKlienta formularzGlowny = null;
	/** * Ramka appleta */
	public static java.awt.Frame ramkaAppleta = null;
	/** * Biezacy wniosek */
	public static CLWniosekAbstrakcyjny biezacyWniosek = null;
	/** * Stos przechowywujacy juz otworzone formularze wnioskow */
	public static java.util.Stack<IEkran> stos = null;
	/** Biezacy ekran */
	private static IEkran biezacyEkran = null;
	/** * Ekran logowania */
	public static javax.swing.JPanel ekranLogowania = null;
	/** * Ekran ustawien */
	public static EkranUstawien ekranUstawien = null;

	/** * Obiekt rozszerzony wniosku */
	public static DaneWniosku daneWniosku = null;
	/** * Drzewo ze slownikami */
	public static org.w3c.dom.Node slowniki = null;
	/** * Lista z wersjami dokumentów */
	public static ArrayList wersjeDokumentu = null;
	/** * Lista z kwotami minimalnymi */
	public static ArrayList kwotyMinimalne = null;
	/**
	 * Identyfikatory pracodawcy i oddzialu aktualnie zalogowanego uzytkownika
	 */
	public static String idPracodawcy = "", idOddzialu = "";
	/** Nazwa wybrana na liscie podczas logowania, taka jaka widzi to uzytkownik*/
	public static String nazwaLogowania = null;
	/**
	 * Podpis, haslo, bilet i data serwera zalogowanego uzytkownika
	 */
	public static String podpis = null;
	public static String haslo = null;
	public static String bilet = null;
	public static String dataSerwera = null;
	public static String sn = null; //(SerialNumber)
	/* Rodzaj podpisu uzywany do podpisywania wlasnym certyfikatem PFRONU */
	public static String rodzajPodpisuPFRON = "PX";
	public static boolean DEBUG = false;

	/** Log bledow */
	private static ILogBledow logBld = new LogBledow();

	/**
	 * Domyślna implementacja do wyświetlania komunikatów w okienku.
	 */
	private static IKomunikat komunikatDlg = new KomunikatDlg();

	/**
	 * Używany do tworzenia implementacji generatora raportów.
	 */
	private static IRaportOperacjiFactory rfact = new RaportImportuFactory();

	/**
	 * Wrapper pozwalający odwoływać się do javascriptu w przeglądarce.
	 */
	private static IJsWrapper jsWrapper;
	/**
	 * Created once when the class loads. czyszczenieStaticow sets it to null, so dajJsWrapper
	 * returns null until inicjowanieStaticow creates a fresh one.
	 */
	static
	{
		jsWrapper = new JsHelper().getJsWrapper();
	}

	public static String poprzedniOkres;

	/**
	 * Zeruje statyczne właściwości.
	 */
	public static void czyszczenieStaticow()
	{
		// <editor-fold defaultstate="" desc="Czyszczenie statycow">
		tekstyPodpowiedziXML = null;
		// After this call, methods that dereference the cleared fields throw NullPointerException
		// until inicjowanieStaticow runs. Examples are dajRaportOperacji through rfact and
		// dajKatalogGlowny through formularzGlowny. Only dajLogBld substitutes a console logger.
		wydrukHtml = null;
		iloscWydrukow = 0;
		certyfikatWWWplik = null;
		certyfikatWWWalias = null;
		hasloCacerts = null;
		parametryPrac = null;
		parametryKonf = null;
		eh = null;
		cc = null;
		formularzGlowny = null;
		ramkaAppleta = null;
		biezacyWniosek = null;
		biezacyEkran = null;
		ekranLogowania = null;
		ekranUstawien = null;
		daneWniosku = null;
		slowniki = null;
		wersjeDokumentu = null;
		// Set to null here but to empty strings by inicjowanieStaticow, so comparisons see
		// different values in the two states.
		idPracodawcy = null;
		idOddzialu = null;
		nazwaLogowania = null;
		podpis = null;
		haslo = null;
		bilet = null;
		dataSerwera = null;
		sn = null;
		DEBUG = false;
		rodzajPodpisuPFRON = null;
		logBld = null;
		komunikatDlg = null;
		rfact = null;
		jsWrapper = null;
		// </editor-fold>
	}

	/**
	 * Ustawia statyczne właściwości na wartości początkowe.
	 */
	public static void inicjowanieStaticow()
	{
		// <editor-fold defaultstate="" desc="Inicjowanie statycow">
		stos = new java.util.Stack<IEkran>();
		// Values mirror the field initialisers. stos is created only here, so it stays null until
		// this method has run at least once.
		tekstyPodpowiedziXML = new TekstyPodpowiedziXML();
		wydrukHtml = null;
		iloscWydrukow = 0;
		certyfikatWWWplik = "pfronwww.cer";
		certyfikatWWWalias = "pfronwww";

		hasloCacerts = "changeit";
		parametryPrac = null;
		parametryKonf = null;
		eh = new ObslugaZdarzen();
		cc = new KontenerKontrolek();
		formularzGlowny = null;
		ramkaAppleta = null;
		biezacyWniosek = null;
		biezacyEkran = null;
		ekranLogowania = null;
		ekranUstawien = null;
		daneWniosku = null;
		slowniki = null;
		wersjeDokumentu = null;
		idPracodawcy = "";
		idOddzialu = "";
		nazwaLogowania = null;
		podpis = null;
		haslo = null;
		bilet = null;
		dataSerwera = null;
		sn = null;
		DEBUG = false;
		rodzajPodpisuPFRON = "PX";

		logBld = new LogBledow();

		komunikatDlg = new KomunikatDlg();

		rfact = new RaportImportuFactory();

		jsWrapper = new JsHelper().getJsWrapper();
		// </editor-fold>

	}

	/**
	 * Ustawia fabrykę generatorów raportu operacji.
	 * 
	 * @param arfact
	 */
	public static void ustawRfact(IRaportOperacjiFactory arfact)
	{
		// There is no null check. A null factory makes dajRaportOperacji throw
		// NullPointerException.
		rfact = arfact;
	}

	public static ILogBledow dajLogBld()
	{
		// Replaces a logger cleared by czyszczenieStaticow with one writing to standard output. It
		// stays in place until inicjowanieStaticow installs a LogBledow again.
		if (logBld == null)
		{
			logBld = new ILogBledow()
			{

				@Override
				public void loguj(String aKomunikat)
				{
					System.out.println("Console logger: " + aKomunikat);
				}

				@Override
				public void dodajBlad(Dialog aParentWindow,
						String aKomunikatBledu, int aTypWyjatku, Exception aExc)
				{
					System.out.println("Console logger: " + aKomunikatBledu);
					// printStackTrace is called on aExc, so passing a null exception throws here.
					aExc.printStackTrace();
				}

				@Override
				public void dodajBlad(String aKomunikatBledu, int aTypWyjatku,
						Exception aExc)
				{
					System.out.println("Console logger: " + aKomunikatBledu);
					aExc.printStackTrace();
				}

				@Override
				public void dodajBlad(String aKomunikatBledu, int aTypWyjatku,
						Exception aExc, boolean aPoProbiePierwszej)
				{
					System.out.println("Console logger: " + aKomunikatBledu);
					aExc.printStackTrace();
				}

			};
		}
		return logBld;
	}

	/**
	 * Zwraca okienko do wyświetlania komunikatów.
	 * */
	public static final IKomunikat dajKomDlg()
	{
		return komunikatDlg;
	}

	/**
	 * Pozwala zmienić okienko do komunikatów.
	 * 
	 * @param aKomunikatDlg
	 *            nowe okienko do komunikatów
	 */
	public static final void ustawKomDlg(IKomunikat aKomunikatDlg)
	{
		komunikatDlg = aKomunikatDlg;
	}

	/* **************** Obsluga kontenera ekranow ********************** */
	/**
	 * Ustawia biezacy ekran (pobrany z kontenera).
	 * 
	 * @param aBiezacyEkran Biezacy ekran
	 *
	 */
	public static void ustawBiezacyEkran(IEkran aBiezacyEkran)
	{
		biezacyEkran = aBiezacyEkran;
	}

	/**
	 * Zwraca biezacy ekran
	 * 
	 * @return Biezacy ekran (pobrany z kontenera)
	 */
	public static IEkran dajBiezacyEkran()
	{
		return biezacyEkran;
	}

	public static IRaportOperacji dajRaportOperacji(
			javax.swing.JDialog ja,
			String tytul)
	{
		String vTytul = tytul;
		// A null or empty title falls back to the default send-report title.
		if (vTytul == null || "".equals(vTytul))
		{
			vTytul = "Raport z wysyłania wniosku";
		}
		return rfact.newInstance(ja, vTytul);
	}

	/**
	 * Pozwala na pobieranie helpera js.
	 * @return wrapper do komunikacji w javascriptem
	 */
	public static IJsWrapper dajJsWrapper()
	{
		return jsWrapper;
	}

	/**
	 * @return zwraca katalog w ktorym obecnie znajduje sie aplet
	 */
	public static String dajKatalogGlowny()
	{
		String katalog;
		try
		{
			// The code-base path is URL-encoded, for example a space arrives as %20, so it is
			// decoded before use as a file path. formularzGlowny must already be set.
			katalog = java.net.URLDecoder.decode(formularzGlowny.getCodeBase()
					.getPath().toString(), "UTF-8");
		} catch (java.io.UnsupportedEncodingException e1)
		{
			e1.printStackTrace();
			// UTF-8 is a charset every JVM must support, so this undecoded fallback does not run
			// in practice.
			katalog = formularzGlowny.getCodeBase().getPath().toString();
		}
		return katalog;
	}

	/**
	 * Metoda zwraca adres url pod którym znajduje się aplet.
	 * @return url pod którym umieszczony jest aplet/loader
	 */
	public static String dajKatalogGlownyURLString()
	{
		String katalog;
		try
		{
			// Same decoding as dajKatalogGlowny but keeps the scheme. For MainClass's default code
			// base on Windows this gives file:/C:/sodir/ where dajKatalogGlowny gives /C:/sodir/.
			katalog = java.net.URLDecoder.decode(formularzGlowny.getCodeBase()
					.toString(), "UTF-8");
		} catch (java.io.UnsupportedEncodingException e1)
		{
			e1.printStackTrace();
			katalog = formularzGlowny.getCodeBase().toString();
		}
		return katalog;
	}
}
