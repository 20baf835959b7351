<?xml version="1.0" encoding="UTF-8"?>
<!-- Wydruk INF-oPP, wersja 2: XSLT -> XSL-FO. Pola formularza wg scieżek XPath dokumentu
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
          <fo:block font-size="12pt" font-weight="bold" space-after="2mm">INF-oPP – informacja o pomocy publicznej</fo:block>
          <fo:block space-after="3mm">Okres sprawozdawczy: <xsl:value-of select="$d/@okresSprawozdawczy"/>, wersja formularza: <xsl:value-of select="$d/@wersjaTypu"/></fo:block>
          <fo:table table-layout="fixed" width="100%">
            <fo:table-column column-width="55%"/>
            <fo:table-column column-width="45%"/>
            <fo:table-body>
              <fo:table-row font-weight="bold">
                <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Pole</fo:block></fo:table-cell>
                <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Wartość</fo:block></fo:table-cell>
              </fo:table-row>
              <xsl:for-each select="$t/daneInformacji/@zalaczaCzescE
                  | $t/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@ulica
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@nrDomu
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy
                  | $t/kartaPracodawcy/daneEwidencyjne/@nip
                  | $t/kartaPracodawcy/dodInfPracodawcy/@formaPrawna
                  | $t/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy
                  | $t/kartaPracodawcy/daneEwidencyjne/@pkd
                  | $t/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia
                  | $t/czescBv2/@b1
                  | $t/czescBv2/@b2
                  | $t/czescBv2/@b3
                  | $t/czescBv2/@b4
                  | $t/czescBv2/@b5a
                  | $t/czescBv2/@b5b
                  | $t/czescBv2/@b5c
                  | $t/czescBv2/@b5d
                  | $t/czescBv2/@b5e
                  | $t/czescBv2/@b5f
                  | $t/czescBv2/@b5g
                  | $t/czescBv2/@b5h
                  | $t/czescBv2/@b5i
                  | $t/czescBv2/@b6
                  | $t/czescBv2/@b7
                  | $t/czescBv2/@b7a
                  | $t/czescBv2/@b7b
                  | $t/czescBv2/@b7c
                  | $t/czescD/@d1
                  | $t/czescD/@d2
                  | $t/czescD/@d3
                  | $t/czescD/@d4
                  | $t/czescD/@d5
                  | $t/czescD/@d6
                  | $t/czescD/@d7
                  | $t/czescD/@d8
                  | $t/czescD/@d8a
                  | $t/czescBv2/@b5iOpis
                  | $t/czescBv2/@b6opis
                  | $t/czescCv2/@c1
                  | $t/czescB/@opisPrzedsiewziecia
                  | $t/czescB/@kosztyCalkowite
                  | $t/czescB/@wartoscKosztowIKwalifikujace
                  | $t/czescB/@maksDopIntPomocy
                  | $t/czescB/@intPomocyUdzielonej
                  | $t/czescB/@lokalizacja
                  | $t/czescB/@cele
                  | $t/czescB/@etapy
                  | $t/czescB/@okresOd
                  | $t/czescB/@okresDo
                  | $t/czescB/@inneInformacje
                  | $t/daneInformacji/@imieNazwiskoOsobyPodpisujacej
                  | $t/daneInformacji/@telefonOsobyPodpisujacej
                  | $t/daneInformacji/@dataWypelnienia
                  | $t/daneInformacji/@stanowiskoOsobyPodpisujacej
                  | $t/czescC/@pelnaNazwaPracodawcy
                  | $t/czescC/adresPracodawcy/adres/@ulica
                  | $t/czescC/adresPracodawcy/adres/@nrDomu
                  | $t/czescC/adresPracodawcy/adres/@nrLokalu
                  | $t/czescC/adresPracodawcy/adres/@kodPocztowy
                  | $t/czescC/adresPracodawcy/adres/@miejscowosc
                  | $t/daneInformacji/@zlaWersja
                  | $t/daneInformacji/@nrPfron
                  | $t/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy
                  | $t/kartaPracodawcy/daneEwidencyjne/@regon
                  | $t/daneInformacji/@okresSprawozdawczy
                  | $t/daneInformacji/@rodzajInformacji
                  | $t/czescB/@dataZakonczenia
                  | $t/daneInformacji/@telefonOsobyPodpisujacejB
                  | $t/daneInformacji/@stanowiskoOsobyPodpisujacejB
                  | $t/daneInformacji/@telefonOsobyPodpisujacejC
                  | $t/daneInformacji/@stanowiskoOsobyPodpisujacejC
                  | $t/daneInformacji/@zalaczaCzescB
                  | $t/daneInformacji/@zalaczaCzescC
                  | $t/daneInformacji/@zalaczaCzescD
                  | $t/daneInformacji/@zalaczaOswiadczenie">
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
              <fo:table-column column-width="4%"/>
              <fo:table-column column-width="11%"/>
              <fo:table-column column-width="15%"/>
              <fo:table-column column-width="18%"/>
              <fo:table-column column-width="9%"/>
              <fo:table-column column-width="8%"/>
              <fo:table-column column-width="11%"/>
              <fo:table-column column-width="11%"/>
              <fo:table-column column-width="13%"/>
              <fo:table-header font-weight="bold">
                <fo:table-row>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Lp.</fo:block></fo:table-cell>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Dzień udzielenia</fo:block></fo:table-cell>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Podmiot udzielający</fo:block></fo:table-cell>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Podstawa prawna</fo:block></fo:table-cell>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Nr programu</fo:block></fo:table-cell>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Forma</fo:block></fo:table-cell>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Wartość nominalna</fo:block></fo:table-cell>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Wartość brutto</fo:block></fo:table-cell>
                  <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block>Przeznaczenie</fo:block></fo:table-cell>
                </fo:table-row>
              </fo:table-header>
              <fo:table-body>
                <xsl:for-each select="$t/czescB/listaPomocyPublicznej/pomocPubliczna">
                  <fo:table-row>
                    <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block><xsl:value-of select="position()"/></fo:block></fo:table-cell>
                    <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block><xsl:value-of select="@dzienUdzielenia"/></fo:block></fo:table-cell>
                    <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block><xsl:value-of select="@podmiotUdzielajacy"/></fo:block></fo:table-cell>
                    <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block><xsl:value-of select="normalize-space(concat(@podstawaPrawna, ' ', @podstawaPrawnaB, ' ', @podstawaPrawnaC, ' ', @podstawaPrawnaD, ' ', @podstawaPrawnaE))"/></fo:block></fo:table-cell>
                    <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block><xsl:value-of select="@numer"/></fo:block></fo:table-cell>
                    <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block><xsl:value-of select="@forma"/></fo:block></fo:table-cell>
                    <fo:table-cell border="0.5pt solid black" padding="1pt"><fo:block><xsl:value-of select="@wartoscNettoZl"/></fo:block></fo:table-cell>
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
