package pl.eldalio.sod.prezentacja.klient.cienki.applet;

import java.security.Signature;

import pl.eldalio.sod.prezentacja.wspolne.utils.Base64;

class SignaturePFRON implements ISignature {

	@Override
	public String sign(KeyStoreHelper keyStoreHelper, String content) throws Exception {
		// Obiekt do obsługi podpisu
		Signature signature = Signature.getInstance(keyStoreHelper.getSignerCertificate().getSigAlgName());
		// Pobieramy klucz prywatny
		signature.initSign(keyStoreHelper.getPrivateKey());

		// Spaces in the received text stand for Base64 line breaks. The signature covers the
		// decoded UTF-8 message, not its Base64 form.
		String wiadomosc = new String(Base64.decode(content.replace((char) 32, (char) 10)), "UTF-8");
		// Tworzymy podpis wiadomosc do podpisywania (to jest wiadomość
		// bez Base64)
		signature.update(wiadomosc.getBytes("UTF-8"));
		// Zakodowujemy podpis
		String trescPodpisu = Base64.encodeBytes(signature.sign());

		// Mirrors the step above: the Base64 signature goes back as one line, with spaces for
		// breaks.
		trescPodpisu = trescPodpisu.replaceAll("\r?\n", " ");
		return trescPodpisu;
	}
}
