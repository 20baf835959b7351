<?xml version="1.0" encoding="UTF-8"?>
<!-- Wydruk INF-U-A, wersja 1: XSLT -> XSL-FO. Pola formularza wg scieżek XPath dokumentu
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
          <fo:block font-size="12pt" font-weight="bold" space-after="2mm">INF-U-A – informacja do wniosku WN-U</fo:block>
          <fo:block space-after="3mm">Okres sprawozdawczy: <xsl:value-of select="$d/@okresSprawozdawczy"/>, wersja formularza: <xsl:value-of select="$d/@wersjaTypu"/></fo:block>
          <fo:table table-layout="fixed" width="100%">
            <fo:table-column column-width="55%"/>
            <fo:table-column column-width="45%"/>
            <fo:table-body>
              <fo:table-row font-weight="bold">
                <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Pole</fo:block></fo:table-cell>
                <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Wartość</fo:block></fo:table-cell>
              </fo:table-row>
              <xsl:for-each select="$t/daneInformacji/@nrPfron
                  | $t/metrykaPracownika/daneEwidencyjne/@pesel
                  | $t/metrykaPracownika/daneEwidencyjne/@nip
                  | $t/metrykaPracownika/daneEwidencyjne/@regon
                  | $t/metrykaPracownika/daneEwidencyjne/@skroconaNazwa
                  | $t/metrykaPracownika/daneEwidencyjne/@imie1
                  | $t/metrykaPracownika/daneEwidencyjne/@nazwisko
                  | $t/metrykaPracownika/adresPracownika/adres/@kodPocztowy
                  | $t/metrykaPracownika/adresPracownika/adres/@miejscowosc
                  | $t/metrykaPracownika/adresPracownika/adres/@ulica
                  | $t/metrykaPracownika/adresPracownika/adres/@nrDomu
                  | $t/metrykaPracownika/adresPracownika/adres/@nrLokalu
                  | $t/daneInformacji/@kwartal
                  | $t/daneInformacji/@okresSprawozdawczy
                  | $t/daneInformacji/@rodzajInformacji
                  | $t/daneInformacji/@liczbaOsob
                  | $t/informacjeUA/informacjaUA/@imie
                  | $t/informacjeUA/informacjaUA/@nazwisko
                  | $t/informacjeUA/informacjaUA/@pesel
                  | $t/informacjeUA/informacjaUA/@stopZnaczny
                  | $t/informacjeUA/informacjaUA/@stopUmiarkowany
                  | $t/informacjeUA/informacjaUA/@stopLekki
                  | $t/informacjeUA/informacjaUA/@stopBrak
                  | $t/informacjeUA/informacjaUA/@infUAStatus
                  | $t/informacjeUA/informacjaUA/@pracEmerytalne
                  | $t/informacjeUA/informacjaUA/@pracWypadkowe
                  | $t/pomocDeMinimis/@nieUzyskal
                  | $t/pomocDeMinimis/@uzyskal
                  | $t/pomocDeMinimis/@uzyskalKwota
                  | $t/pomocDeMinimis/@uzyskalKwotaEUR
                  | $t/pomocDeMinimis/@uzyskalR
                  | $t/pomocDeMinimis/@uzyskalRKwota
                  | $t/pomocDeMinimis/@uzyskalRKwotaEUR
                  | $t/informacjeUA/@razem
                  | $t/infoOKwotach/@doWyplaty
                  | $t/daneInformacji/@dataWypelnienia
                  | $t/daneInformacji/@imieNazwiskoOsobyPodpisujacej
                  | $t/pomocDeMinimis/@uzyskalX
                  | $t/pomocDeMinimis/@uzyskalXKwota">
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
