<?xml version="1.0" encoding="UTF-8"?>
<!-- Wydruk WN-U-G, wersja 1: XSLT -> XSL-FO. Pola formularza wg scieżek XPath dokumentu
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
          <fo:block font-size="12pt" font-weight="bold" space-after="2mm">WN-U-G – wniosek o refundację składek (działalność gospodarcza)</fo:block>
          <fo:block space-after="3mm">Okres sprawozdawczy: <xsl:value-of select="$d/@okresSprawozdawczy"/>, wersja formularza: <xsl:value-of select="$d/@wersjaTypu"/></fo:block>
          <fo:table table-layout="fixed" width="100%">
            <fo:table-column column-width="55%"/>
            <fo:table-column column-width="45%"/>
            <fo:table-body>
              <fo:table-row font-weight="bold">
                <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Pole</fo:block></fo:table-cell>
                <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Wartość</fo:block></fo:table-cell>
              </fo:table-row>
              <xsl:for-each select="$t/daneInformacji/@rodzajInformacji
                  | $t/daneInformacji/@wnOPrzedluzenie
                  | $t/daneInformacji/@nrPfron
                  | $t/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy
                  | $t/kartaPracodawcy/daneEwidencyjne/@nazwisko
                  | $t/kartaPracodawcy/daneEwidencyjne/@imie
                  | $t/kartaPracodawcy/daneEwidencyjne/@regon
                  | $t/kartaPracodawcy/daneEwidencyjne/@nip
                  | $t/kartaPracodawcy/daneEwidencyjne/@pesel
                  | $t/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy
                  | $t/kartaPracodawcy/daneEwidencyjne/@pkd
                  | $t/pomocPubliczna/@kwota
                  | $t/daneInformacji/@okresSprawozdawczy
                  | $t/infoOKwotach/@emerytalne
                  | $t/infoOKwotach/@rentowe
                  | $t/infoOOkresie/@liczbaDniOgolem
                  | $t/infoOOkresie/@liczbaDniOrzeczenie
                  | $t/infoONiepelnosprawnosci/@stopienLekki
                  | $t/infoONiepelnosprawnosci/@stopienUmiarkowany
                  | $t/infoONiepelnosprawnosci/@stopienZnaczny
                  | $t/infoONiepelnosprawnosci/@stopien
                  | $t/infoOKwotach/@razem
                  | $t/pomocDeMinimis/@nieOtrzymal
                  | $t/pomocDeMinimis/@otrzymalTylkoPFRON
                  | $t/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@gmina
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@ulica
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@nrDomu
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu
                  | $t/kartaPracodawcy/adresPracodawcy/kontakt/@telefon
                  | $t/kartaPracodawcy/adresPracodawcy/kontakt/@faks
                  | $t/kartaPracodawcy/adresPracodawcy/kontakt/@email
                  | $t/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy
                  | $t/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc
                  | $t/kartaPracodawcy/adresKorespondencyjny/adres/@gmina
                  | $t/kartaPracodawcy/adresKorespondencyjny/adres/@ulica
                  | $t/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu
                  | $t/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu
                  | $t/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon
                  | $t/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks
                  | $t/kartaPracodawcy/adresKorespondencyjny/kontakt/@email
                  | $t/daneInformacji/@dataWypelnienia
                  | $t/daneInformacji/@imieNazwiskoOsobyPodpisujacej
                  | $t/kartaPracodawcy/rachunekBankowy/@nrRachunku
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@poczta
                  | $t/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak
                  | $t/kartaPracodawcy/adresKorespondencyjny/adres/@poczta
                  | $t/daneInformacji/@uwagi">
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
