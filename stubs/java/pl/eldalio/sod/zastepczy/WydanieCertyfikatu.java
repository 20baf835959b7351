/*
 * Zastępstwo: wydawanie certyfikatu użytkownika przez operatora serwera (nieosiągalne).
 * Tworzy parę kluczy RSA i samopodpisany certyfikat X.509 w składnicy JKS w postaci,
 * jakiej oczekuje logowanie klienta: alias PFRONCERT, puste hasło składnicy, hasło klucza
 * podane przez użytkownika (to hasło wpisuje się na ekranie logowania).
 *
 * Uruchomienie: java pl.eldalio.sod.zastepczy.WydanieCertyfikatu HASLO [PLIK_SKLADNICY] [DN]
 * (domyślnie plik ~/certyfikat i DN "CN=Jan Kowalski, OU=Kadry, O=Pracodawca, L=Warszawa, ST=mazowieckie, C=PL").
 */
package pl.eldalio.sod.zastepczy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Date;

import sun.security.x509.AlgorithmId;
import sun.security.x509.CertificateAlgorithmId;
import sun.security.x509.CertificateSerialNumber;
import sun.security.x509.CertificateValidity;
import sun.security.x509.CertificateVersion;
import sun.security.x509.CertificateX509Key;
import sun.security.x509.X500Name;
import sun.security.x509.X509CertImpl;
import sun.security.x509.X509CertInfo;

public class WydanieCertyfikatu
{
	public static final String ALIAS = "PFRONCERT";
	public static final String DN_DOMYSLNY = "CN=Jan Kowalski, OU=Kadry, O=Pracodawca, L=Warszawa, ST=mazowieckie, C=PL";

	/**
	 * Zapisuje w pliku składnicę JKS z kluczem prywatnym (chronionym hasłem) i certyfikatem.
	 * @return wydany certyfikat
	 */
	public static X509Certificate wydaj(File plik, String haslo, String dn) throws Exception
	{
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
		kpg.initialize(2048);
		KeyPair kp = kpg.generateKeyPair();

		X509CertInfo info = new X509CertInfo();
		Date od = new Date(System.currentTimeMillis() - 24L * 3600 * 1000);
		Date doDaty = new Date(od.getTime() + 3L * 365 * 24 * 3600 * 1000);
		X500Name nazwa = new X500Name(dn);
		info.set(X509CertInfo.VERSION, new CertificateVersion(CertificateVersion.V3));
		info.set(X509CertInfo.SERIAL_NUMBER, new CertificateSerialNumber(new BigInteger(63, new SecureRandom())));
		info.set(X509CertInfo.ALGORITHM_ID, new CertificateAlgorithmId(AlgorithmId.get("SHA256withRSA")));
		info.set(X509CertInfo.SUBJECT, nazwa);
		info.set(X509CertInfo.ISSUER, nazwa);
		info.set(X509CertInfo.VALIDITY, new CertificateValidity(od, doDaty));
		info.set(X509CertInfo.KEY, new CertificateX509Key(kp.getPublic()));
		X509CertImpl cert = new X509CertImpl(info);
		cert.sign(kp.getPrivate(), "SHA256withRSA");

		KeyStore ks = KeyStore.getInstance("JKS");
		ks.load(null, null);
		ks.setKeyEntry(ALIAS, kp.getPrivate(), haslo.toCharArray(), new X509Certificate[] { cert });
		OutputStream os = new FileOutputStream(plik);
		try {
			ks.store(os, new char[0]);
		} finally {
			os.close();
		}
		return cert;
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length < 1) {
			System.out.println("Użycie: WydanieCertyfikatu HASLO [PLIK_SKLADNICY] [DN]");
			System.exit(1);
		}
		File plik = new File(args.length > 1 ? args[1] : System.getProperty("user.home") + File.separator + "certyfikat");
		String dn = args.length > 2 ? args[2] : DN_DOMYSLNY;
		X509Certificate cert = wydaj(plik, args[0], dn);
		System.out.println("Zapisano składnicę " + plik.getAbsolutePath() + " (alias " + ALIAS
				+ ", numer seryjny " + cert.getSerialNumber().toString(16) + ")");
	}
}
