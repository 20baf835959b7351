<?xml version="1.0" encoding="UTF-8"?>
<!-- Wydruk INF-U-R, wersja 3: XSLT -> XSL-FO. Pola formularza wg scieżek XPath dokumentu
     (tabele PomocnikWydrukow / model formularza); pola nieobecne w dokumencie są pomijane. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:variable name="d" select="/wniosek/pytanie/parametry/dokument"/>
  <xsl:variable name="t" select="$d/tresc"/>
  <xsl:template match="/">
    <fo:root font-family="DejaVu Sans" font-size="8pt">
      <fo:layout-master-set>
        <fo:simple-page-master master-name="A4" page-height="29.7cm" page-width="21cm" margin="1.5cm">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="A4">
        <fo:flow flow-name="xsl-region-body">
          <fo:block font-size="12pt" font-weight="bold" space-after="2mm">INF-U-R – informacja roczna</fo:block>
          <fo:block space-after="3mm">Okres sprawozdawczy: <xsl:value-of select="$d/@okresSprawozdawczy"/>, wersja formularza: <xsl:value-of select="$d/@wersjaTypu"/></fo:block>
          <fo:table table-layout="fixed" width="100%">
            <fo:table-column column-width="55%"/>
            <fo:table-column column-width="45%"/>
            <fo:table-body>
              <fo:table-row font-weight="bold">
                <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Pole</fo:block></fo:table-cell>
                <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Wartość</fo:block></fo:table-cell>
              </fo:table-row>
              <xsl:for-each select="$t/daneInformacjiK/@nrPfron
                  | $t/kartaPracodawcyK/daneEwidencyjne/@regon
                  | $t/kartaPracodawcyK/daneEwidencyjne/@nip
                  | $t/kartaPracodawcyK/daneEwidencyjne/@skroconaNazwaPracodawcy
                  | $t/kartaPracodawcyK/adresPracodawcy/adres/@kodPocztowy
                  | $t/kartaPracodawcyK/adresPracodawcy/adres/@miejscowosc
                  | $t/kartaPracodawcyK/adresPracodawcy/adres/@ulica
                  | $t/kartaPracodawcyK/adresPracodawcy/adres/@nrDomu
                  | $t/kartaPracodawcyK/adresPracodawcy/adres/@nrLokalu
                  | $t/daneInformacjiK/@okresSprawozdawczy
                  | $t/daneInformacjiK/@rodzajInformacji
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwiekszCzasWykCzynnosc
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwiekszCzasWykCzynnosc
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwiekszCzasWykCzynnosc
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwiekszCzasWykCzynnosc
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyDodUrlopu
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyDodUrlopu
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyDodUrlopu
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyDodUrlopu
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwolnieniaTurnusRech
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwolnieniaTurnusRech
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwolnieniaTurnusRech
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwolnieniaTurnusRech
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyPrzerwyNaGimnastyke
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyPrzerwyNaGimnastyke
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyPrzerwyNaGimnastyke
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyPrzerwyNaGimnastyke
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwolZPracyNaBadaniaZabiegi
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwolZPracyNaBadaniaZabiegi
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwolZPracyNaBadaniaZabiegi
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwolZPracyNaBadaniaZabiegi
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyAbsencjaChorobowa
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyAbsencjaChorobowa
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyAbsencjaChorobowa
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyAbsencjaChorobowa
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwiekszZuzycieMaterialow
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwiekszZuzycieMaterialow
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwiekszZuzycieMaterialow
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwiekszZuzycieMaterialow
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyCzasuNaPomoc
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyCzasuNaPomoc
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyCzasuNaPomoc
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyCzasuNaPomoc
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyAdaptacjiPomiesz
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyAdaptacjiPomiesz
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyAdaptacjiPomiesz
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyAdaptacjiPomiesz
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyNabyciaOdOsobNiep
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyNabyciaOdOsobNiep
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyNabyciaOdOsobNiep
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyNabyciaOdOsobNiep
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyRozbudZaklad
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyRozbudZaklad
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyRozbudZaklad
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyRozbudZaklad
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyAdministracyjne
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyAdministracyjne
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyAdministracyjne
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyAdministracyjne
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyTransportowe
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyTransportowe
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyTransportowe
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyTransportowe
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZrekompensowania
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZrekompensowania
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZrekompensowania
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZrekompensowania
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyRyczalt
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyRyczalt
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyRyczalt
                  | $t/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyRyczalt
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyDodOgolem
                  | $t/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyDodOgolem
                  | $t/daneInformacjiK/@dataWypelnienia
                  | $t/daneInformacjiK/@imieNazwiskoOsobyPodpisujacej
                  | $t/daneInformacji/@nrPfron
                  | $t/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy
                  | $t/kartaPracodawcy/daneEwidencyjne/@regon
                  | $t/kartaPracodawcy/daneEwidencyjne/@nip
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@ulica
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@nrDomu
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu
                  | $t/kartaPracodawcy/adresPracodawcy/kontakt/@telefon
                  | $t/kartaPracodawcy/adresPracodawcy/kontakt/@faks
                  | $t/kartaPracodawcy/adresPracodawcy/kontakt/@email
                  | $t/daneInformacji/@okresSprawozdawczy
                  | $t/daneInformacji/@rodzajInformacji
                  | $t/daneInformacji/@podwKosztyZatrudnienia
                  | $t/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt26
                  | $t/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt25
                  | $t/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt25i26
                  | $t/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@sumaPodwyzszonychKosztow
                  | $t/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@wynagrodzenieOsiagane
                  | $t/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@maksymalnaWielkoscPomocy
                  | $t/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaArt26NienalezniePobrana
                  | $t/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaArt25NienalezniePobrana
                  | $t/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@nadwyzkaPomocy
                  | $t/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaKosztowDoZrek
                  | $t/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaDoZwrotu
                  | $t/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@przekroczonaWartoscPomocy
                  | $t/daneInformacji/@dataWypelnienia
                  | $t/daneInformacji/@imieNazwiskoOsobyPodpisujacej
                  | $t/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaArt25
                  | $t/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaArt25pfron
                  | $t/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaArt25budzet
                  | $t/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@kwotaZPoz80NienalezniePobrana
                  | $t/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@maksymalnaWielkoscPomocy
                  | $t/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@sumaPodwyzszonychKosztow
                  | $t/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@kwotaOgolKosztowPlac
                  | $t/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@nadwyzkaPomocy
                  | $t/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@kwotaKosztowDoZrek
                  | $t/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@kwotaZPoz83DoZwrotu
                  | $t/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@kwotaZPoz84DoZwrotu
                  | $t/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@kwotaDofDoZwrotu">
                <fo:table-row>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block><xsl:for-each select="ancestor::*[ancestor::tresc]"><xsl:value-of select="local-name()"/> / </xsl:for-each><xsl:value-of select="local-name()"/></fo:block></fo:table-cell>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block><xsl:value-of select="."/></fo:block></fo:table-cell>
                </fo:table-row>
              </xsl:for-each>
            </fo:table-body>
          </fo:table>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>
</xsl:stylesheet>
