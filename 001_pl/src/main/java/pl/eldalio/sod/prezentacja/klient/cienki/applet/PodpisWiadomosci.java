package pl.eldalio.sod.prezentacja.klient.cienki.applet;

import java.applet.Applet;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.AccessController;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PrivilegedExceptionAction;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

import javax.swing.UIManager;

import pl.eldalio.sod.prezentacja.wspolne.utils.GenerowanieGUID;
import pl.eldalio.sod.prezentacja.klient.cienki.applet.Komunikat;
import pl.eldalio.sod.prezentacja.klient.cienki.applet.Ustawienia;
import pl.eldalio.sod.prezentacja.wspolne.utils.Base64;

import sun.security.x509.X500Name;

/**
 * Applet with signing and certificate-reading methods. Most report failure by returning "BLAD"
 * and, where a reason is known, store it for dajOstatniBlad. podpisz returns null for an unknown
 * signature type.
 */
public class PodpisWiadomosci extends Applet {

	/**
	 * dajOstatniBlad reports this text until the first recorded failure replaces it.
	 */
	private String ostatniBlad = "Certyfikat niezainicjalizowany";
	private String userHome = null;

	public void init() {
		// Read once at init. It is used to reset the keystore path when no keystore file is found.
		userHome = System.getProperty("user.home");
	}

	public String dajOstatniBlad() {
		return ostatniBlad;
	}

	/**
	 * 
	 * @param haslo
	 *            podane hasło
	 * @param nazwaCertyfikatu
	 *            nazwa certyfikatu, z którego bierzemy numer seryjny
	 * @return podpisany numer seryjny lub BLAD
	 */
	public String podpiszSN(String haslo, String nazwaCertyfikatu) {
		// A null password fails before any keystore file is requested.
		if (haslo == null)
			return "BLAD";

		// dajSN is called with a null serial, so any certificate under the alias is accepted. The
		// lowercased hex serial is then Base64-encoded: "1A2F" becomes "1a2f", then "MWEyZg==".
		try {
			// Separator linii zależny od platformy
			String sep = System.getProperty("line.separator", "\n");
			// Pobieramy numer seryjny
			String sn = dajSN(nazwaCertyfikatu, null);
			if (sn.equals("BLAD")) {
				return "BLAD";
			}
			// Numer seryjny podpisywany jest w postaci szestnastkowej litery
			// zamienione na małe
			sn = sn.toLowerCase();

			// Zakodowujemy numer seryjny w Base64
			sn = Base64.encodeBytes(sn.getBytes());
			// sep is used as a regex, and both "\n" and "\r\n" match literally. Line breaks in the
			// Base64 text become spaces before it is passed to podpisz.
			sn = sn.replaceAll(sep, " ");
			// Podpisujemy zakodowany numer seryjny
			String podpis = podpisz("P", sn, haslo, nazwaCertyfikatu, null, null);
			if (podpis.equals("BLAD")) {
				return "BLAD";
			}
			// Reverses the space-for-separator swap so Base64.decode sees the original lines.
			podpis = podpis.replaceAll(" ", sep);
			// Dekodujemy z Base64 i zamieniamy na postać szesnastkową
			podpis = Ustawienia.bytesToHexStr(Base64.decode(podpis));
			return podpis;
		} catch (Exception e) {
			e.printStackTrace();
			ostatniBlad = e.getMessage();
			return "BLAD";
		}
	}

	/**
	 * 
	 * @param rodzajPodpisu
	 *            "P" - zwykły podpis, "PX" - podpis XAdES
	 * @param wiadomosc
	 *            podpisywana wiadomość
	 * @param haslo
	 *            podane hasło
	 * @param nazwaCertyfikatu
	 *            nazwa certyfikatu aliasu jaki będzie wykorzystany
	 * @return zakodowana podpisana wiadomość lub komunikat "BLAD" lub null
	 */
	public String podpisz(String rodzajPodpisu, String wiadomosc, String haslo, String nazwaCertyfikatu, String sn,
			String idDokumentu) {
		// The type match is exact and case-sensitive. Any other value, including null, returns
		// null rather than "BLAD".
		if ("P".equals(rodzajPodpisu)) {
			ISignature signature = new PdSignature().getSignaturePFRON();
			return getSignaturePFRON(signature, wiadomosc, haslo, nazwaCertyfikatu, sn);
		} else if ("PX".equals(rodzajPodpisu)) {
			// A missing id is generated. If generation fails, null is passed on as the id.
			if (idDokumentu == null || "".equals(idDokumentu)) {
				try {
					idDokumentu = new GenerowanieGUID(false).valueAfterMD5;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			ISignature signature = new PdSignature().getSignaturePFRONXAdES(idDokumentu);
			return getSignaturePFRON(signature, wiadomosc, haslo, nazwaCertyfikatu, sn);
		}
		return null;
	}

	private String getSignaturePFRON(ISignature signature, String wiadomosc, String haslo, String nazwaCertyfikatu, String sn) {
		final PodpisWiadomosci podpisThis = this;
		// One-element arrays let the inner action report results, because captured locals must be
		// final.
		final String[] returnWartosc = { "" };
		final String[] zawartoscPodpisu = { "" };
		if (wiadomosc != null && haslo != null) {
			try {
				// Keystore access runs with the applet's own permissions instead of those of the
				// code that called it.
				AccessController.doPrivileged(new PrivilegedExceptionAction() {
					@Override
					public Object run() throws Exception {
						// Pobieramy plik z kluczami
						String pks = Ustawienia.dajPlikKeystore(podpisThis);
						// A null path means the user cancelled the file choice.
						if (pks == null) {
							ostatniBlad = "Anulowano operację";
							returnWartosc[0] = "BLAD";
							return null;
						}

						KeyStoreHelper keyStoreHelper = new KeyStoreHelper(haslo, pks, nazwaCertyfikatu);

						// Both a certificate and a private key are required before the serial
						// check.
						if (keyStoreHelper.getSignerCertificate() != null && keyStoreHelper.getPrivateKey() != null) {
							// Sprawdzamy certyfikat użytkownika - czy
							// odpowiada podanemu numerowi seryjnemu
							keyStoreHelper = sprawdzCertyfikat(keyStoreHelper, sn, nazwaCertyfikatu, haslo);
							// null means the user cancelled, or a newly chosen file gave no
							// matching certificate or key.
							if (keyStoreHelper != null) {
								String xmlSignature = signature.sign(keyStoreHelper, wiadomosc);
								zawartoscPodpisu[0] = xmlSignature;
							} else {
								returnWartosc[0] = "BLAD";
							}
						} else {
							returnWartosc[0] = "BLAD";
						}

						return null;
					}
				});

				// Failures flagged inside the action return here. Otherwise the signature content
				// is checked next.
				if ("BLAD".equals(returnWartosc[0])) {
					return returnWartosc[0];
				}
			} catch (Exception e) {
				e.printStackTrace();
				ostatniBlad = e.getMessage();
				return "BLAD";
			}
			// A null or empty result from sign still counts as failure.
			if (zawartoscPodpisu[0] != null && !"".equals(zawartoscPodpisu[0])) {
				return zawartoscPodpisu[0];
			}
			return "BLAD";
		} else {
			return "BLAD";
		}
	}

	/**
	 * 
	 * @param wiadomosc
	 *            podpisywana wiadomość
	 * @param haslo
	 *            podane hasło
	 * @param nazwaCertyfikatu
	 *            nazwa certyfikatu aliasu jaki będzie wykorzystany
	 * @return zakodowana podpisana wiadomość lub komunikat "BLAD"
	 */
	private String getSignaturePFRON(String wiadomosc, String haslo, String nazwaCertyfikatu, String sn) {
		final PodpisWiadomosci podpisThis = this;
		final String[] returnWartosc = { "" };
		final String[] zawartoscPodpisu = { "" };
		if (wiadomosc != null && haslo != null) {
			try {
				AccessController.doPrivileged(new PrivilegedExceptionAction() {
					@Override
					public Object run() throws Exception {
						// Pobieramy plik z kluczami
						String pks = Ustawienia.dajPlikKeystore(podpisThis);
						if (pks == null) {
							ostatniBlad = "Anulowano operację";
							returnWartosc[0] = "BLAD";
							return null;
						}
						// Pobieramy magazyn kluczy
						KeyStore ks = KeyStore.getInstance("JKS");
						// haslo is used only for the key lookup, not for loading the store.
						ks.load(new FileInputStream(pks), new char[0]);
						// Pobieramy certyfikat
						X509Certificate cert = (X509Certificate) ks.getCertificate(nazwaCertyfikatu);
						if (cert == null) {
							returnWartosc[0] = "BLAD";
							return null;
						}

						// Sprawdzamy certyfikat użytkownika - czy odpowiada
						// podanemu numerowi seryjnemu
						cert = sprawdzCertyfikat(cert, sn, nazwaCertyfikatu);
						if (cert != null) {
							// The message arrives as Base64 with spaces for newlines. The spaces
							// become newlines again, and the decoded UTF-8 text is what gets
							// signed, with the algorithm named by the certificate.
							String wiad = new String(Base64.decode(wiadomosc.replace(' ', '\n')), "UTF-8");
							// Obiekt do obsługi podpisu
							Signature podpis = Signature.getInstance(cert.getSigAlgName());

							// Pobieramy klucz prywatny
							podpis.initSign((PrivateKey) ks.getKey(nazwaCertyfikatu, haslo.toCharArray()));
							// Tworzymy podpis wiadomosc do podpisywania (to
							// jest wiadomość bez Base64)
							podpis.update(wiad.getBytes("UTF-8"));
							// Zakodowujemy podpis
							String trescPodpisu = Base64.encodeBytes(podpis.sign());

							// Line separators become spaces so the Base64 signature fits on one
							// line. Callers swap them back before decoding.
							zawartoscPodpisu[0] = trescPodpisu.replaceAll(System.getProperty("line.separator", "\n"), " ");
						} else {
							returnWartosc[0] = "BLAD";
						}
						return null;
					}
				});
				if ("BLAD".equals(returnWartosc[0])) {
					return returnWartosc[0];
				}
			} catch (Exception e) {
				e.printStackTrace();
				ostatniBlad = e.getMessage();
				return "BLAD";
			}
			if (zawartoscPodpisu[0] != null && !"".equals(zawartoscPodpisu[0])) {
				return zawartoscPodpisu[0];
			}
		}
		return "BLAD";
	}

	/**
	 * Odczytuje certyfikat o podanym aliasie z pliku magazynu kluczy.
	 */
	private X509Certificate dajCertyfikat(String nazwaCertyfikatu) {
		// Set inside the privileged action so the catch can tell a missing file from any other
		// load error.
		final boolean[] fileNotFound = { false };

		if (nazwaCertyfikatu != null && !"".equals(nazwaCertyfikatu)) {
			try {
				// Pobieramy plik z kluczami
				String pks = Ustawienia.dajPlikKeystore(this);
				if (pks == null) {
					ostatniBlad = "Anulowano operację";
					return null;
				}

				// Pobieramy magazyn kluczy
				final KeyStore ks = KeyStore.getInstance("JKS");
				AccessController.doPrivileged(new PrivilegedExceptionAction() {
					@Override
					public Object run() throws Exception {
						try {
							ks.load(new FileInputStream(pks), new char[0]);
							return null;
						} catch (FileNotFoundException e) {
							fileNotFound[0] = true;
							throw e;
						}
					}
				});

				// Returns null when the alias is absent. A non-X.509 entry throws
				// ClassCastException, which is handled like a read error.
				X509Certificate x = (X509Certificate) ks.getCertificate(nazwaCertyfikatu);
				return x;
			} catch (Exception e) {
				e.printStackTrace();
				// Any error other than a missing file clears the path and recurses. This repeats
				// until a file loads or the user cancels the choice.
				if (!fileNotFound[0]) {
					// Błąd odczytu pliku z certyfikatem - ponowny wybór pliku
					try {
						UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
					} catch (Exception ex) {
						System.out.println("Nie znaleziono WindowsLookAndFeel.");
					}
					Komunikat.pokazKomunikat(this, "<html>Nastąpił błąd podczas odczytu pliku z certyfikatem.<BR>Proszę sprawdzić, czy wybrano właściwy plik.</html>");
					Ustawienia.plikKeystore = "";

					return dajCertyfikat(nazwaCertyfikatu);
				}
				// A missing file resets the path to the user's certificate directory and returns
				// null without asking again.
				Ustawienia.plikKeystore = Ustawienia.dajKatalogZCertyfikatem(userHome);
				ostatniBlad = "Nie podano pliku.\n";
			}
		}
		return null;
	}

	/**
	 * 
	 * @param nazwaCertyfikatu
	 *            nazwa certyfikatu, z którego bierzemy numer seryjny
	 * @return zwraca numer seryjny w postaci szesnastkowej lub BLAD
	 */
	public String dajSN(String nazwaCertyfikatu, String sn) {
		if (nazwaCertyfikatu != null && !"".equals(nazwaCertyfikatu)) {
			// Certyfikat użytkownika
			X509Certificate cert;
			cert = dajCertyfikat(nazwaCertyfikatu);

			if (cert == null)
				return "BLAD";

			cert = sprawdzCertyfikat(cert, sn, nazwaCertyfikatu);
			if (cert == null)
				return "BLAD";
			// Lowercase hex with no leading zeros: serial 26 gives "1a".
			return cert.getSerialNumber().toString(16);
		} else {
			ostatniBlad = "Niepoprawne dane wejściowe";
			return "BLAD";
		}

	}

	private String dajSekcje(X509Certificate cert, String sekcja) {
		// CANONICAL form lowercases attribute types and values, so sekcja must be lowercase, such
		// as "cn", and the result is lowercase. "BLAD" is returned when the type is absent.
		String can = cert.getSubjectX500Principal().getName("CANONICAL");
		StringTokenizer st = new StringTokenizer(can, ",");
		StringTokenizer st2;
		while (st.hasMoreTokens()) {
			String element = st.nextToken();
			st2 = new StringTokenizer(element, "=");
			if (sekcja.equals(st2.nextToken())) {
				String trescSekcji = st2.nextToken();
				return trescSekcji;
			}
		}
		return "BLAD";
	}

	private X509Certificate sprawdzCertyfikat(X509Certificate cert, String sn, String nazwaCertyfikatu) {
		// Without a serial number, the certificate is accepted as it is.
		if (sn != null && !"".equals(sn) && cert != null) {
			// The comparison ignores case but not leading zeros, so "01a" never matches "1a". The
			// loop repeats until the serial matches or the user cancels.
			while (!sn.toLowerCase().equals((cert.getSerialNumber().toString(16)).toLowerCase())) {
				try {
					UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
				} catch (Exception ex) {
					System.out.println("Nie znaleziono WindowsLookAndFeel.");
				}
				Komunikat
						.pokazKomunikat(this,
								"<html> Wybrany certyfikat nie jest tym, który znajduje się w bazie danych PFRON.<br> Proszę wskazać prawidłowy certyfikat.<br> Upewnij się, że zainstalowałeś certyfikat otrzymany w korespondencji.</html>");
				Ustawienia.plikKeystore = "";
				// Only a cancel is checked here, because dajCertyfikat fetches the path again
				// itself.
				String plik = Ustawienia.dajPlikKeystore(this);
				if (plik == null) {
					ostatniBlad = "Anulowano operację";
					return null;
				}
				cert = dajCertyfikat(nazwaCertyfikatu);
				if (cert == null)
					return null;
			}
		}
		return cert;
	}

	private KeyStoreHelper sprawdzCertyfikat(KeyStoreHelper keyStoreHelper, String sn, String nazwaCertyfikatu, String haslo) {
		KeyStoreHelper wlasciwyKeyStoreHelper = keyStoreHelper;
		X509Certificate cert = keyStoreHelper.getSignerCertificate();
		if (sn != null && !"".equals(sn) && cert != null) {
			// Same loop as the certificate variant, but each retry builds a new helper from the
			// chosen file.
			while (!sn.toLowerCase().equals((cert.getSerialNumber().toString(16)).toLowerCase())) {
				try {
					UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
				} catch (Exception ex) {
					System.out.println("Nie znaleziono WindowsLookAndFeel.");
				}
				Komunikat
						.pokazKomunikat(this,
								"<html> Wybrany certyfikat nie jest tym, który znajduje się w bazie danych PFRON.<br> Proszę wskazać prawidłowy certyfikat.<br> Upewnij się, że zainstalowałeś certyfikat otrzymany w korespondencji.</html>");
				Ustawienia.plikKeystore = "";
				String plik = Ustawienia.dajPlikKeystore(this);
				if (plik == null) {
					ostatniBlad = "Anulowano operację";
					return null;
				}
				try {
					// A load error or a missing certificate or key ends the loop with null instead
					// of asking again.
					wlasciwyKeyStoreHelper = new KeyStoreHelper(haslo, plik, nazwaCertyfikatu);
				} catch (Exception e) {
					e.printStackTrace();
					ostatniBlad = e.getMessage();
					return null;
				}
				if (wlasciwyKeyStoreHelper.getSignerCertificate() == null || wlasciwyKeyStoreHelper.getPrivateKey() == null) {
					return null;
				}
				cert = wlasciwyKeyStoreHelper.getSignerCertificate();
			}
		}
		return wlasciwyKeyStoreHelper;
	}

	/**
	 * 
	 * @param nazwaCertyfikatu
	 *            nazwa certyfikatu, z którego bierzemy nazwisko
	 * @return zwraca nazwisko
	 */
	public String dajImieNazwisko(String nazwaCertyfikatu, String sn) {
		// Certyfikat użytkownika
		X509Certificate cert = pobierzCertyfikat(nazwaCertyfikatu, sn);

		if (cert == null)
			return "BLAD";

		// On any failure, including a subject DN that is not an X500Name, the canonical name is
		// parsed instead and the value comes back lowercase.
		try {
			return dajSubjectDN(cert).getCommonName();
		} catch (Exception e) {
			return dajSekcje(cert, "cn");
		}
	}

	private X500Name dajSubjectDN(X509Certificate cert) {
		return (X500Name) cert.getSubjectDN();
	}

	/**
	 * Shared lookup for the getters. An empty alias fails, and the serial check may ask for
	 * another file.
	 */
	private X509Certificate pobierzCertyfikat(String nazwaCertyfikatu, String sn) {
		if (nazwaCertyfikatu == null || "".equals(nazwaCertyfikatu)) {
			ostatniBlad = "Niepoprawne dane wejściowe";
			return null;
		}
		// Certyfikat użytkownika
		X509Certificate cert = dajCertyfikat(nazwaCertyfikatu);
		if (cert == null)
			return null;
		return sprawdzCertyfikat(cert, sn, nazwaCertyfikatu);
	}

	/**
	 * 
	 * @param nazwaCertyfikatu
	 *            nazwa certyfikatu, z którego bierzemy organizację
	 * @return zwraca nazwę organizacji
	 */
	public String dajOrganizacje(String nazwaCertyfikatu, String sn) {
		// Certyfikat użytkownika
		X509Certificate cert = pobierzCertyfikat(nazwaCertyfikatu, sn);
		if (cert == null) {
			return "BLAD";
		}
		try {
			// Same fallback as the name getter, using attribute type "o".
			return dajSubjectDN(cert).getOrganization();
		} catch (Exception e) {
			return dajSekcje(cert, "o");
		}
	}

	/**
	 * 
	 * @param nazwaCertyfikatu
	 *            nazwa certyfikatu, z którego bierzemy nazwę jednostki
	 * @return zwraca nazwę jednostki
	 */
	public String dajJednostke(String nazwaCertyfikatu, String sn) {
		// Certyfikat użytkownika
		X509Certificate cert = pobierzCertyfikat(nazwaCertyfikatu, sn);

		if (cert == null) {
			return "BLAD";
		}
		try {
			return dajSubjectDN(cert).getOrganizationalUnit();
		} catch (Exception e) {
			return dajSekcje(cert, "ou");
		}
	}

	/**
	 * 
	 * @param nazwaCertyfikatu
	 *            nazwa certyfikatu, z którego bierzemy dane o miejscowości
	 * @return zwraca miejscowość
	 */
	public String dajMiejscowosc(String nazwaCertyfikatu, String sn) {
		// Certyfikat użytkownika
		X509Certificate cert = pobierzCertyfikat(nazwaCertyfikatu, sn);

		if (cert == null)
			return "BLAD";
		try {
			return dajSubjectDN(cert).getLocality();
		} catch (Exception e) {
			return dajSekcje(cert, "l");
		}
	}

	/**
	 * 
	 * @param nazwaCertyfikatu
	 *            nazwa certyfikatu, z którego bierzemy dane o województwie
	 * @return zwraca województwo
	 */
	public String dajWojewodztwo(String nazwaCertyfikatu, String sn) {
		// Certyfikat użytkownika
		X509Certificate cert = pobierzCertyfikat(nazwaCertyfikatu, sn);

		if (cert == null)
			return "BLAD";
		try {
			return dajSubjectDN(cert).getState();
		} catch (Exception e) {
			return dajSekcje(cert, "st");
		}
	}

	/**
	 * 
	 * @param nazwaCertyfikatu
	 *            nazwa certyfikatu, z którego bierzemy dane o państwie
	 * @return zwraca państwo
	 */
	public String dajPanstwo(String nazwaCertyfikatu, String sn) {
		// Certyfikat użytkownika
		X509Certificate cert = pobierzCertyfikat(nazwaCertyfikatu, sn);

		if (cert == null)
			return "BLAD";
		try {
			return dajSubjectDN(cert).getCountry();
		} catch (Exception e) {
			return dajSekcje(cert, "c");
		}
	}

	/**
	 * 
	 * @param nazwaCertyfikatu
	 *            nazwa certyfikatu, z którego bierzemy datę początkową
	 *            obowiązywania cetyfikatu
	 * @return zwraca datę rozpoczęcia obowiązywania cetyfikatu
	 */
	public String dajDatePocz(String nazwaCertyfikatu, String sn) {
		// Certyfikat użytkownika
		X509Certificate cert = pobierzCertyfikat(nazwaCertyfikatu, sn);

		if (cert == null)
			return "BLAD";
		try {
			// Formatted in the JVM default time zone. A new formatter is made on each call.
			SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return ft.format(cert.getNotBefore());
		} catch (Exception e) {
		}
		return "BLAD";
	}

	/**
	 * 
	 * @param nazwaCertyfikatu
	 *            nazwa certyfikatu, z którego bierzemy datę kończącą
	 *            obowiązywania cetyfikatu
	 * @return zwraca datę końca obowiązywania cetyfikatu
	 */
	public String dajDateKonc(String nazwaCertyfikatu, String sn) {
		// Certyfikat użytkownika
		X509Certificate cert = pobierzCertyfikat(nazwaCertyfikatu, sn);

		if (cert == null)
			return "BLAD";
		try {
			SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return ft.format(cert.getNotAfter());
		} catch (Exception e) {
		}
		return "BLAD";
	}

}
