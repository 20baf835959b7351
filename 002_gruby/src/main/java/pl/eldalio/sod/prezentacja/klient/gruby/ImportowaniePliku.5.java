package pl.eldalio.sod.prezentacja.klient.gruby;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikSAX;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;

@SuppressWarnings(value = "deprecation")
public class ImportowaniePliku extends JDialog 
{
	/**
	 * Holds 0xffff (65535) flags. The INFD check clears it, together with the map below, at the
	 * start of every call, so nothing carries over between imported applications.
	 */
	private boolean[] numeryKolejneZalacznikowINFDP = new boolean[0xffff];
	private Hashtable numeryPeselInfdp = new Hashtable();
	
	/**
	 * The WNU checks clear this with Arrays.fill at the start of every call, the same way the INFD
	 * check clears its own array.
	 */
	private boolean[] numeryKolejneZalacznikowINFUP = new boolean[0xffff];
	private Hashtable numeryPeselInfup = new Hashtable();
	
	private JProgressBar progress = new JProgressBar();
	private PdButton btPrzerwij = new PdButton("Przerwij");
	private JLabel jlEtykieta = new JLabel("");
	
	private boolean przerwij = false;
	/**
	 * The abort flag is only checked at these calls, so an abort takes effect between files, never
	 * in the middle of one. The same exception type also carries version and read errors, so
	 * callers cannot tell an abort from a validation stop by its type.
	 */
	private void sprawdzWywolaniePrzerwania() throws InterruptedException
	{
		if (przerwij) throw new InterruptedException("Przerwa na życzenie użytkownika");
	}
	
	/**
	 * The abort button is hidden because this loop never checks the abort flag, so deletion cannot
	 * be stopped. The progress bar goes up by one per file, so its maximum must already count
	 * these files.
	 */
	private void usunPlikiZKataloguImport(Vector plikiDoUsuniecia)
	{
		btPrzerwij.setVisible(false);
		for (int i = 0; i < plikiDoUsuniecia.size(); i++)
		{
			String plik = (String)plikiDoUsuniecia.get(i);
			jlEtykieta.setText(new StringBuilder("Usuwanie:").append(plik).toString());
			jlEtykieta.repaint();
			progress.setValue(progress.getValue()+1);
			// The path is joined with a hard-coded backslash, so this relies on a Windows-style
			// directory layout. A failed delete is ignored.
			new File(PomocnikWniosku.dajKatalogImport()+"\\"+plik).delete();
		}
	}
	private void usunPlikiZKataloguRobocze(Vector plikiDoUsuniecia)
	{
		for (int i = 0; i < plikiDoUsuniecia.size(); i++)
		{
			String plik = (String)plikiDoUsuniecia.get(i);
			new File(PomocnikWniosku.dajKatalogRoboczy()+"\\"+plik).delete();
		}
		// The index is rebuilt after the deletions, and the success message is shown whatever the
		// individual deletes returned.
		PomocnikIndeksowania.dajInstancje().przeindeksowanie();
		DaneGlobalne.dajKomDlg().pokaz("Indeks zbudowany pomyślnie", 1, DaneGlobalne.formularzGlowny);

	}

	private void ustawPlikiZaimportowane(String plik, Vector zalacznikiPliki, Vector plikiZaimportowane)
	{
		// Attachments are appended before the main file, so the main file always ends up last in
		// the list.
		plikiZaimportowane.addAll(zalacznikiPliki);
		plikiZaimportowane.add(plik);
	}
		
	/**
	 * Checks the INFD attachments in the import directory. Valid file names go to zalacznikiPliki,
	 * and failing documents go to zalacznikiBlad. A null list is a no-op. An unknown prefix or
	 * version ends the whole check with an exception.
	 */
	private void sprawdzZalacznikiINFD(Vector vZalaczniki, Vector zalacznikiPliki, Vector zalacznikiBlad, int idTypuINFD) throws InterruptedException
	{
		boolean wystapienieINFDP = false;
		boolean wystapienieINFDZ = false;
		boolean wystapienieINFOPP = false;
		if (vZalaczniki==null) return;
		for (int i = 0; i < numeryKolejneZalacznikowINFDP.length; i++) numeryKolejneZalacznikowINFDP[i] = false;
		numeryPeselInfdp.clear();
		for (int ii = 0; ii < vZalaczniki.size(); ii++)
		{
			sprawdzWywolaniePrzerwania();
			String plikZal = (String)vZalaczniki.get(ii);
			jlEtykieta.setText(new StringBuilder("Walidacja:").append(plikZal).toString());
			jlEtykieta.repaint();
			progress.setValue(progress.getValue()+1);
			// Runs at index 0 and then every 100 files, e.g. at 0, 100 and 200.
			if (ii%100==0) System.gc();
			Hashtable daneZalacznika = PomocnikSAX.dajDaneWniosku(PomocnikWniosku.dajKatalogImport().getAbsolutePath()+"\\"+plikZal);
			String wersjaZal = (String)daneZalacznika.get("WERSJA_TYPU");
			String okresSpr = (String)daneZalacznika.get("OKRES_SPR");
			String idTypu = (String)daneZalacznika.get("ID_TYPU");
			String rodzaj = (String)daneZalacznika.get("RODZAJ");
			
			String xsdZal = null;
			String wniosekZal = null;
			// Prefixes are compared in lower case against the start of the name. The order of
			// these branches decides which type wins when one prefix begins another.
			if (plikZal.toLowerCase().indexOf(WniosekINFDP.prefix)==0)
			{
				if ("1".equals(wersjaZal))
				{
					xsdZal = "infdp.xsd";
					wniosekZal = WniosekINFDP.prefix;
				}
				else
				if ("2".equals(wersjaZal))
				{
					xsdZal = "infdp"+wersjaZal+".xsd";
					wniosekZal = WniosekINFDP2.prefix;
				}
				else
				if ("3".equals(wersjaZal))
				{
					xsdZal = "infdp"+wersjaZal+".xsd";
					wniosekZal = WniosekINFDP3.prefix;
				}
				else
				if ("4".equals(wersjaZal))
				{
					xsdZal = "infdp4.xsd";
					wniosekZal = "infdp4";
				}
				else
				if ("5".equals(wersjaZal))
				{
					xsdZal = "infdp5.xsd";
					wniosekZal = "infdp5";
				}
				else
				if ("6".equals(wersjaZal))
				{
					xsdZal = "infdp6.xsd";
					wniosekZal = "infdp6";
				}
				else
				{
					throw new InterruptedException("Wniosek INFDP - błędna wersja "+wersjaZal);
				}
			}
			else if (plikZal.toLowerCase().indexOf(WniosekINFDZ.prefix)==0)
			{
				if ("1".equals(wersjaZal))
				{
					xsdZal = "infdz.xsd";
					wniosekZal = WniosekINFDZ.prefix;
				}
				else
				if ("2".equals(wersjaZal))
				{
					xsdZal = "infdz2.xsd";
					wniosekZal = WniosekINFDZ2.prefix;
				}
				else
				{
					throw new InterruptedException("Wniosek INFDZ - błędna wersja "+wersjaZal);
				}
			}
			else if (plikZal.toLowerCase().indexOf(WniosekINFDZ3.prefix)==0)
			{
				if ("3".equals(wersjaZal))
				{
					xsdZal = "infdz3.xsd";
					wniosekZal = WniosekINFDZ3.prefix;
				}
				else
				{
					throw new InterruptedException("Wniosek WND cz. II - błędna wersja "+wersjaZal);
				}
			}
			else if (plikZal.toLowerCase().indexOf(WniosekINFOPP.prefix)==0)
			{
				if ("1".equals(wersjaZal))
				{
					xsdZal = "infopp.xsd";
					wniosekZal = WniosekINFOPP.prefix;
				}
				else
				{
					throw new InterruptedException("Wniosek INFOPP - błędna wersja "+wersjaZal);
				}
			}
			else
			{
				throw new InterruptedException("Nierozpoznany typ załącznika "+plikZal);
			}
			ZaimportowanyDokument zDokZal = null;
			// Only the first INFDP-family attachment, of any version 1 to 6, is imported with
			// true. Every later one gets false.
			if (wniosekZal!=null && (wniosekZal.equals(WniosekINFDP.prefix)||wniosekZal.equals(WniosekINFDP2.prefix)||wniosekZal.equals(WniosekINFDP3.prefix)||wniosekZal.equals("infdp4")||wniosekZal.equals("infdp5")||wniosekZal.equals("infdp6")))
			{
				if (!wystapienieINFDP)
				{
					wystapienieINFDP = true;
					zDokZal = probaImportu(plikZal, xsdZal, wniosekZal, true, idTypuINFD);
				}
				else
				{
					zDokZal = probaImportu(plikZal, xsdZal, wniosekZal, false, idTypuINFD);
				}
			}
			else
			{
				// This branch takes INFDZ, INFDZ3 and INFOPP alike, and they share one flag. So
				// only one of the three is accepted in total. A second one records an error and
				// returns at once, and the attachments after it are not validated.
				if (wystapienieINFDZ)
				{
					zDokZal = new ZaimportowanyDokument();
					zDokZal.ustawPlik(plikZal);
					zDokZal.dajBledyWalidacji().dodajWpis("", "", "Można zaimportować tylko jeden załącznik INF-D-Z.\n");
					zalacznikiBlad.add(zDokZal);
					return;
				}
				//jest jeden dokument - dozwolone
				zDokZal = probaImportu(plikZal, xsdZal, wniosekZal);
				wystapienieINFDZ = true;
			}
			
			if (zDokZal!=null)
			{
				if (zDokZal.poprawny())
				{
					zalacznikiPliki.add(plikZal);
				}
				else
				{
					// Only the validation errors are kept for a failing document, and its parsed
					// content is dropped before it is stored.
					zDokZal.ustawDokument(null);
					zalacznikiBlad.add(zDokZal);
				}
				zDokZal = null;
			}
		}
	}
	
	/**
	 * Same contract as the INFD check, but read errors reported by the parser stop the check with
	 * that error's message.
	 */
	private void sprawdzZalacznikiWNU(Vector vZalaczniki, Vector zalacznikiPliki, Vector zalacznikiBlad, int idTypuWNU) throws InterruptedException
	{
		boolean wystapienieINFUP = false;
		boolean wystapienieINFUZ = false;
		boolean wystapienieINFUA = false;
		boolean wystapienieINFUG = false;
		if (vZalaczniki==null) return;
		Arrays.fill(numeryKolejneZalacznikowINFUP, false);
		numeryPeselInfup.clear();
		for (int ii = 0; ii < vZalaczniki.size(); ii++)
		{
			sprawdzWywolaniePrzerwania();
			String plikZal = (String)vZalaczniki.get(ii);
			jlEtykieta.setText(new StringBuilder("Walidacja:").append(plikZal).toString());
			jlEtykieta.repaint();
			progress.setValue(progress.getValue()+1);
			if (ii%100==0) System.gc();
			Vector bl = new Vector();
			
			Hashtable daneZalacznika = PomocnikSAX.dajDaneWniosku(PomocnikWniosku.dajKatalogImport().getAbsolutePath()+"\\"+plikZal, bl);
			if (bl.size()>0) throw new InterruptedException("Błąd podczas odczytu pliku "+plikZal+":\n"+((Exception)bl.get(0)).getLocalizedMessage());			
			String wersjaZal = (String)daneZalacznika.get("WERSJA_TYPU");
			String okresSpr = (String)daneZalacznika.get("OKRES_SPR");
			String idTypu = (String)daneZalacznika.get("ID_TYPU");
			String rodzaj = (String)daneZalacznika.get("RODZAJ");
			
			
			String xsdZal = null;
			String wniosekZal = null;
			//domyślnie załącznik INF-U-P; poniższe prefiksy nadpisują typ
			if ("1".equals(wersjaZal))
			{
				xsdZal = "infup.xsd";
				wniosekZal = WniosekINFUP.prefix;
			}
			if (plikZal.toLowerCase().indexOf(WniosekINFUZ.prefix)==0)
			{
				if ("1".equals(wersjaZal))
				{
					xsdZal = "infuz.xsd";
					wniosekZal = WniosekINFUZ.prefix;
				}
				else
				{
					throw new InterruptedException("Wniosek WNUII - błędna wersja "+wersjaZal);
				}
			}
			if (plikZal.toLowerCase().indexOf(WniosekINFUA.prefix)==0)
			{
				if ("1".equals(wersjaZal))
				{
					xsdZal = "infua.xsd";
					wniosekZal = WniosekINFUA.prefix;
				}
				else
				{
					throw new InterruptedException("Wniosek INFUA - błędna wersja "+wersjaZal);
				}
			}
			if (plikZal.toLowerCase().indexOf(WniosekINFUG.prefix)==0)
			{
				if ("1".equals(wersjaZal))
				{
					xsdZal = "infug.xsd";
					wniosekZal = WniosekINFUG.prefix;
				}
				else
				{
					throw new InterruptedException("Wniosek INFUG - błędna wersja "+wersjaZal);
				}
			}
						
			ZaimportowanyDokument zDokZal = null;
			// As with INFD, only the first INF-U-P attachment is imported with true.
			if (wniosekZal!=null && wniosekZal.equals(WniosekINFUP.prefix))
			{
				if (!wystapienieINFUP)
				{
					wystapienieINFUP = true;
					zDokZal = probaImportu(plikZal, xsdZal, wniosekZal, true, idTypuWNU);
				}
				else
				{
					zDokZal = probaImportu(plikZal, xsdZal, wniosekZal, false, idTypuWNU);
				}
			}
			else if (wniosekZal!=null && wniosekZal.equals(WniosekINFUZ.prefix))
			{
				// A second WN-U cz. II, INF-U-A or INF-U-G file records one error and returns, and
				// the files after it are not validated.
				if (wystapienieINFUZ)
				{
					zDokZal = new ZaimportowanyDokument();
					zDokZal.ustawPlik(plikZal);
					zDokZal.dajBledyWalidacji().dodajWpis("", "", "Można zaimportować tylko jeden załącznik WN-U cz. II.\n");
					zalacznikiBlad.add(zDokZal);
					return;
				}
				//jest jeden dokument - dozwolone
				zDokZal = probaImportu(plikZal, xsdZal, wniosekZal);
				wystapienieINFUZ = true;
			}
			else if (wniosekZal!=null && wniosekZal.equals(WniosekINFUA.prefix))
			{
				if (wystapienieINFUA)
				{
					zDokZal = new ZaimportowanyDokument();
					zDokZal.ustawPlik(plikZal);
					zDokZal.dajBledyWalidacji().dodajWpis("", "", "Można zaimportować tylko jeden załącznik INF-U-A.\n");
					zalacznikiBlad.add(zDokZal);
					return;
				}
				//jest jeden dokument - dozwolone
				zDokZal = probaImportu(plikZal, xsdZal, wniosekZal);
				wystapienieINFUA = true;
			}
			else if (wniosekZal!=null && wniosekZal.equals(WniosekINFUG.prefix))
			{
				if (wystapienieINFUG)
				{
					zDokZal = new ZaimportowanyDokument();
					zDokZal.ustawPlik(plikZal);
					zDokZal.dajBledyWalidacji().dodajWpis("", "", "Można zaimportować tylko jeden załącznik INF-U-G.\n");
					zalacznikiBlad.add(zDokZal);
					return;
				}
				//jest jeden dokument - dozwolone
				zDokZal = probaImportu(plikZal, xsdZal, wniosekZal);
				wystapienieINFUG = true;
			}
			
			if (zDokZal!=null)
			{
				if (zDokZal.poprawny())
				{
					zalacznikiPliki.add(plikZal);
				}
				else
				{
					zDokZal.ustawDokument(null);
					zalacznikiBlad.add(zDokZal);
				}
				zDokZal = null;
			}
		}
	}

	/**
	 * Same as sprawdzZalacznikiWNU but without the INF-U-G branch. An INF-U-G-prefixed file with
	 * version "1" is therefore handled here as INF-U-P.
	 */
	private void sprawdzZalacznikiWNU2(Vector vZalaczniki, Vector zalacznikiPliki, Vector zalacznikiBlad, int idTypuWNU) throws InterruptedException
	{
		boolean wystapienieINFUP = false;
		boolean wystapienieINFUZ = false;
		boolean wystapienieINFUA = false;
		if (vZalaczniki==null) return;
		Arrays.fill(numeryKolejneZalacznikowINFUP, false);
		numeryPeselInfup.clear();
		for (int ii = 0; ii < vZalaczniki.size(); ii++)
		{
			sprawdzWywolaniePrzerwania();
			String plikZal = (String)vZalaczniki.get(ii);
			jlEtykieta.setText(new StringBuilder("Walidacja:").append(plikZal).toString());
			jlEtykieta.repaint();
			progress.setValue(progress.getValue()+1);
			if (ii%100==0) System.gc();
			Vector bl = new Vector();
			
			Hashtable daneZalacznika = PomocnikSAX.dajDaneWniosku(PomocnikWniosku.dajKatalogImport().getAbsolutePath()+"\\"+plikZal, bl);
			if (bl.size()>0) throw new InterruptedException("Błąd podczas odczytu pliku "+plikZal+":\n"+((Exception)bl.get(0)).getLocalizedMessage());			
			String wersjaZal = (String)daneZalacznika.get("WERSJA_TYPU");
			String okresSpr = (String)daneZalacznika.get("OKRES_SPR");
			String idTypu = (String)daneZalacznika.get("ID_TYPU");
			String rodzaj = (String)daneZalacznika.get("RODZAJ");
			
			
			String xsdZal = null;
			String wniosekZal = null;
			//domyślnie załącznik INF-U-P; poniższe prefiksy nadpisują typ
			if ("1".equals(wersjaZal))
			{
				xsdZal = "infup.xsd";
				wniosekZal = WniosekINFUP.prefix;
			}
			if (plikZal.toLowerCase().indexOf(WniosekINFUZ.prefix)==0)
			{
				if ("1".equals(wersjaZal))
				{
					xsdZal = "infuz.xsd";
					wniosekZal = WniosekINFUZ.prefix;
				}
				else
				{
					throw new InterruptedException("Wniosek WNUII - błędna wersja "+wersjaZal);
				}
			}
			if (plikZal.toLowerCase().indexOf(WniosekINFUA.prefix)==0)
			{
				if ("1".equals(wersjaZal))
				{
					xsdZal = "infua.xsd";
					wniosekZal = WniosekINFUA.prefix;
				}
				else
				{
					throw new InterruptedException("Wniosek INFUA - błędna wersja "+wersjaZal);
				}
			}
						
			ZaimportowanyDokument zDokZal = null;
			if (wniosekZal!=null && wniosekZal.equals(WniosekINFUP.prefix))
			{
				if (!wystapienieINFUP)
				{
					wystapienieINFUP = true;
					zDokZal = probaImportu(plikZal, xsdZal, wniosekZal, true, idTypuWNU);
				}
				else
				{
					zDokZal = probaImportu(plikZal, xsdZal, wniosekZal, false, idTypuWNU);
				}
			}
			else if (wniosekZal!=null && wniosekZal.equals(WniosekINFUZ.prefix))
			{
				if (wystapienieINFUZ)
				{
					zDokZal = new ZaimportowanyDokument();
					zDokZal.ustawPlik(plikZal);
					zDokZal.dajBledyWalidacji().dodajWpis("", "", "Można zaimportować tylko jeden załącznik WN-U cz. II.\n");
					zalacznikiBlad.add(zDokZal);
					return;
				}
				//jest jeden dokument - dozwolone
				zDokZal = probaImportu(plikZal, xsdZal, wniosekZal);
				wystapienieINFUZ = true;
			}
			else if (wniosekZal!=null && wniosekZal.equals(WniosekINFUA.prefix))
			{
				if (wystapienieINFUA)
				{
					zDokZal = new ZaimportowanyDokument();
					zDokZal.ustawPlik(plikZal);
					zDokZal.dajBledyWalidacji().dodajWpis("", "", "Można zaimportować tylko jeden załącznik INF-U-A.\n");
					zalacznikiBlad.add(zDokZal);
					return;
				}
				//jest jeden dokument - dozwolone
				zDokZal = probaImportu(plikZal, xsdZal, wniosekZal);
				wystapienieINFUA = true;
			}
			
			if (zDokZal!=null)
			{
				if (zDokZal.poprawny())
				{
					zalacznikiPliki.add(plikZal);
				}
				else
				{
					zDokZal.ustawDokument(null);
					zalacznikiBlad.add(zDokZal);
				}
				zDokZal = null;
			}
		}
	}

}
