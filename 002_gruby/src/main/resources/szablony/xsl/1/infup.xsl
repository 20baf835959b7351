<?xml version="1.0" encoding="UTF-8"?>
<!-- Wydruk INF-U-P, wersja 1: XSLT -> XSL-FO. Pola formularza wg scieżek XPath dokumentu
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
          <fo:block font-size="12pt" font-weight="bold" space-after="2mm">INF-U-P – informacja o pracowniku niepełnosprawnym (WN-U)</fo:block>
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
                  | $t/metrykaPracownika/daneEwidencyjne/@nazwisko
                  | $t/metrykaPracownika/daneEwidencyjne/@imie1
                  | $t/metrykaPracownika/daneEwidencyjne/@plec
                  | $t/daneInformacji/@okresSprawozdawczy
                  | $t/daneInformacji/@rodzajInformacji
                  | $t/daneInformacji/@nrKolejny
                  | $t/metrykaPracownika/infNiepelnospr/@chronSZnaczny
                  | $t/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany
                  | $t/metrykaPracownika/infNiepelnospr/@chronSLekki
                  | $t/metrykaPracownika/infNiepelnospr/@chronSNieokreslony
                  | $t/metrykaPracownika/infNiepelnospr/@normSZnaczny
                  | $t/metrykaPracownika/infNiepelnospr/@normSUmiarkowany
                  | $t/metrykaPracownika/infNiepelnospr/@ust4SZnaczny
                  | $t/metrykaPracownika/infNiepelnospr/@ust4SUmiarkowany
                  | $t/metrykaPracownika/infNiepelnospr/@ust4SLekki
                  | $t/metrykaPracownika/infNiepelnospr/@chronZnaczny
                  | $t/metrykaPracownika/infNiepelnospr/@chronUmiarkowany
                  | $t/metrykaPracownika/infNiepelnospr/@chronLekki
                  | $t/metrykaPracownika/infNiepelnospr/@chronNieokreslony
                  | $t/metrykaPracownika/infNiepelnospr/@normZnaczny
                  | $t/metrykaPracownika/infNiepelnospr/@normUmiarkowany
                  | $t/metrykaPracownika/infNiepelnospr/@ust4Znaczny
                  | $t/metrykaPracownika/infNiepelnospr/@ust4Umiarkowany
                  | $t/metrykaPracownika/infNiepelnospr/@ust4Lekki
                  | $t/metrykaPracownika/zatrudnienieRef/@okresZatr
                  | $t/daneInformacji/@sposobRozlPomocy
                  | $t/metrykaPracownika/zatrudnienieRef/@podwKoszty
                  | $t/metrykaPracownika/zatrudnienieRef/@kosztyPlacy
                  | $t/metrykaPracownika/zatrudnienieRef/@dofinansowanie
                  | $t/metrykaPracownika/zatrudnienieRef/@uzyskanaRef
                  | $t/metrykaPracownika/zatrudnienieRef/@podstawaWymiaru
                  | $t/metrykaPracownika/zatrudnienieRef/@pracEmerytalne
                  | $t/metrykaPracownika/zatrudnienieRef/@pracRentowe
                  | $t/metrykaPracownika/zatrudnienieRef/@pracWypadkowe
                  | $t/metrykaPracownika/zatrudnienieRef/@wynEmerytalne
                  | $t/metrykaPracownika/zatrudnienieRef/@wynChorobowe
                  | $t/metrykaPracownika/zatrudnienieRef/@razem
                  | $t/metrykaPracownika/zatrudnienieRef/@kwDoWyplaty
                  | $t/daneInformacji/@dataWypelnienia
                  | $t/daneInformacji/@imieNazwiskoOsobyPodpisujacej">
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
