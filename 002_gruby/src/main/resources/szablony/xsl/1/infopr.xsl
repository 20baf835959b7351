<?xml version="1.0" encoding="UTF-8"?>
<!-- Wydruk INF-oPR, wersja 1: XSLT -> XSL-FO. Pola formularza wg scieżek XPath dokumentu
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
          <fo:block font-size="12pt" font-weight="bold" space-after="2mm">INF-oPR – informacja o pomocy publicznej</fo:block>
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
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy
                  | $t/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy
                  | $t/kartaPracodawcy/daneEwidencyjne/@nip
                  | $t/kartaPracodawcy/dodInfPracodawcy/@formaPrawna
                  | $t/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy
                  | $t/kartaPracodawcy/daneEwidencyjne/@pkd
                  | $t/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia
                  | $t/czescBv2/@rDzRolnictwo
                  | $t/czescBv2/@rDzLesnictwo
                  | $t/czescBv2/@rDzInna
                  | $t/czescBv2/@rDzRybolowstwo
                  | $t/czescCv2/@c1
                  | $t/czescB/@okresOd
                  | $t/czescB/@okresDo
                  | $t/daneInformacji/@okresSprawozdawczy
                  | $t/daneInformacji/@rodzajInformacji
                  | $t/daneInformacji/@dataWypelnienia
                  | $t/czescB/listaPomocyPublicznej/@dzienUdzielenia
                  | $t/czescB/listaPomocyPublicznej/@podmiotUdzielajacy
                  | $t/czescB/listaPomocyPublicznej/@podstawaPrawna
                  | $t/czescB/listaPomocyPublicznej/@numer
                  | $t/czescB/listaPomocyPublicznej/@forma
                  | $t/czescB/listaPomocyPublicznej/@wartoscBruttoZl
                  | $t/czescB/listaPomocyPublicznej/@wartoscNettoZl
                  | $t/czescB/listaPomocyPublicznej/@przeznaczenie
                  | $t/daneInformacji/@nrPfron
                  | $t/daneInformacji/@imieNazwiskoOsobyPodpisujacej
                  | $t/daneInformacji/@telefonOsobyPodpisujacej
                  | $t/czescC/@pelnaNazwaPracodawcy
                  | $t/czescC/adresPracodawcy/adres/@ulica
                  | $t/czescC/adresPracodawcy/adres/@nrDomu
                  | $t/czescC/adresPracodawcy/adres/@nrLokalu
                  | $t/czescC/adresPracodawcy/adres/@miejscowosc
                  | $t/czescC/adresPracodawcy/adres/@kodPocztowy
                  | $t/daneInformacji/@telefonOsobyPodpisujacejC
                  | $t/daneInformacji/@stanowiskoOsobyPodpisujacejC
                  | $t/daneInformacji/@telefonOsobyPodpisujacejB
                  | $t/daneInformacji/@stanowiskoOsobyPodpisujacej
                  | $t/daneInformacji/@zalaczaCzescB
                  | $t/daneInformacji/@zalaczaCzescC
                  | $t/daneInformacji/@zalaczaCzescD
                  | $t/daneInformacji/@zalaczaCzescE
                  | $t/daneInformacji/@zalaczaOswiadczenie
                  | $t/daneInformacji/@zlaWersja
                  | $t/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy
                  | $t/kartaPracodawcy/daneEwidencyjne/@regon
                  | $t/daneInformacji/@stanowiskoOsobyPodpisujacejB
                  | $t/czescB/listaPomocyPublicznej/pomocPubliczna/@dzienUdzielenia
                  | $t/czescB/listaPomocyPublicznej/pomocPubliczna/@wartoscBruttoZl
                  | $t/czescB/listaPomocyPublicznej/pomocPubliczna/@przeznaczenie
                  | $t/czescB/listaPomocyPublicznej/pomocPubliczna/@forma
                  | $t/czescB/listaPomocyPublicznej/pomocPubliczna/@podstawaPrawna
                  | $t/czescB/@dataZakonczenia
                  | $t/czescB/@dataRozpoczecia">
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
