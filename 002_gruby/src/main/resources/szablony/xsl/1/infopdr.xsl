<?xml version="1.0" encoding="UTF-8"?>
<!-- Wydruk INF-oPdR, wersja 1: XSLT -> XSL-FO. Pola formularza wg scieżek XPath dokumentu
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
          <fo:block font-size="12pt" font-weight="bold" space-after="2mm">INF-oPdR – informacja o pomocy de minimis w rolnictwie lub rybołówstwie</fo:block>
          <fo:block space-after="3mm">Okres sprawozdawczy: <xsl:value-of select="$d/@okresSprawozdawczy"/>, wersja formularza: <xsl:value-of select="$d/@wersjaTypu"/></fo:block>
          <fo:table table-layout="fixed" width="100%">
            <fo:table-column column-width="55%"/>
            <fo:table-column column-width="45%"/>
            <fo:table-body>
              <fo:table-row font-weight="bold">
                <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Pole</fo:block></fo:table-cell>
                <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Wartość</fo:block></fo:table-cell>
              </fo:table-row>
              <xsl:for-each select="$t/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@ulica
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@nrDomu
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc
                  | $t/czescB/@rodzajDzialalnosci
                  | $t/kartaPracodawcy/daneEwidencyjne/@nip
                  | $t/kartaPracodawcy/daneEwidencyjne/@pkd
                  | $t/daneInformacji/@imieNazwiskoOsobyPodpisujacej
                  | $t/daneInformacji/@dataWypelnienia
                  | $t/daneInformacji/@zlaWersja
                  | $t/daneInformacji/@nrPfron
                  | $t/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy
                  | $t/kartaPracodawcy/daneEwidencyjne/@imie
                  | $t/kartaPracodawcy/daneEwidencyjne/@nazwisko
                  | $t/kartaPracodawcy/dodInfPracodawcy/@formaPrawna
                  | $t/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy
                  | $t/daneInformacji/@okresSprawozdawczy
                  | $t/daneInformacji/@rodzajInformacji
                  | $t/czescB/@dataZakonczenia">
                <fo:table-row>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block><xsl:for-each select="ancestor::*[ancestor::tresc]"><xsl:value-of select="local-name()"/> / </xsl:for-each><xsl:value-of select="local-name()"/></fo:block></fo:table-cell>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block><xsl:value-of select="."/></fo:block></fo:table-cell>
                </fo:table-row>
              </xsl:for-each>
            </fo:table-body>
          </fo:table>
          <xsl:if test="$t/czescB/listaPomocyPublicznej/pomocPubliczna">
            <fo:block font-weight="bold" space-before="3mm" space-after="1mm">Pomoc publiczna – wiersze części B</fo:block>
            <fo:table table-layout="fixed" width="100%">
              <fo:table-column column-width="5%"/>
              <fo:table-column column-width="15%"/>
              <fo:table-column column-width="35%"/>
              <fo:table-column column-width="12%"/>
              <fo:table-column column-width="15%"/>
              <fo:table-column column-width="18%"/>
              <fo:table-header font-weight="bold">
                <fo:table-row>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Lp.</fo:block></fo:table-cell>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Dzień udzielenia</fo:block></fo:table-cell>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Podstawa prawna</fo:block></fo:table-cell>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Forma</fo:block></fo:table-cell>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Wartość brutto</fo:block></fo:table-cell>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Przeznaczenie</fo:block></fo:table-cell>
                </fo:table-row>
              </fo:table-header>
              <fo:table-body>
                <xsl:for-each select="$t/czescB/listaPomocyPublicznej/pomocPubliczna">
                  <fo:table-row>
                    <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block><xsl:value-of select="position()"/></fo:block></fo:table-cell>
                    <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block><xsl:value-of select="@dzienUdzielenia"/></fo:block></fo:table-cell>
                    <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block><xsl:value-of select="@podstawaPrawna"/></fo:block></fo:table-cell>
                    <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block><xsl:value-of select="@forma"/></fo:block></fo:table-cell>
                    <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block><xsl:value-of select="@wartoscBruttoZl"/></fo:block></fo:table-cell>
                    <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block><xsl:value-of select="@przeznaczenie"/></fo:block></fo:table-cell>
                  </fo:table-row>
                </xsl:for-each>
              </fo:table-body>
            </fo:table>
          </xsl:if>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>
</xsl:stylesheet>
