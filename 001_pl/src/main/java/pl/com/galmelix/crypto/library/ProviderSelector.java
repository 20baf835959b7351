/*
 * Keeps a list of provider tokens and two filtered views of it, chosen by the primary and
 * secondary filters in the crypto config. verify loads the full list from the ProviderManager for
 * the configured provider id and clears both views, so the views are empty until a filtered call
 * after it. getEntries and getSelectedEntries rebuild their view on each filtered call, either by
 * certificate search parameters (mode 3) or by status and date through filterByType, and keep the
 * previous view when filtering returns null. addEntry and removeEntry test membership by key id
 * against those cached views, and problems are reported through the TaskProcessor.
 */
package pl.com.galmelix.crypto.library;

import java.io.IOException;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import org.mozilla.jss.c;
import org.mozilla.jss.he;

import pl.com.veltazo.DateUtils;
import pl.com.veltazo.ProviderRequest;
import pl.com.veltazo.TokenRegistry;
import pl.com.galmelix.crypto.Codec;
import pl.com.galmelix.crypto.CryptoConfig;
import pl.com.galmelix.crypto.ProviderCriteria;
import pl.com.galmelix.crypto.SearchParams;
import pl.com.galmelix.crypto.provider.ProviderException;
import pl.com.galmelix.crypto.provider.ProviderManager;
import pl.com.galmelix.crypto.provider.Token;
import pl.com.galmelix.xml.XmlConfig;

public class ProviderSelector
  implements TokenRegistry
{
  /**
   * Full token list from the last successful verify; filteredProviders and secondaryProviders hold
   * the primary and secondary views built from it.
   */
  Token[] providers = new Token[0];
  CryptoConfig config = null;
  XmlConfig xmlConfig = null;
  TaskProcessor taskProcessor = null;
  Token[] secondaryProviders = new Token[0];
  Token[] filteredProviders = new Token[0];

  public ProviderSelector(CryptoConfig config, XmlConfig xmlConfig, TaskProcessor taskProcessor) {
    this.config = config;
    this.xmlConfig = xmlConfig;
    this.taskProcessor = taskProcessor;
  }

  /**
   * With filtered false the full list is returned untouched; otherwise a null filter result leaves
   * the last view in place, and with no primary filter the cached view is returned unchanged.
   */
  public Token[] getEntries(boolean filtered)
  {
    Token[] newFiltered = null;
    if (!filtered) {
      return this.providers;
    }

    // Mode 3 selects matching by search parameters; every other mode goes to filterByType.
    if ((this.config.getPrimaryFilter() != null) && 
      (this.config.getPrimaryFilter().getCriteria().getMode() == 3)) {
      newFiltered = filterByCertificate(this.config.getPrimaryFilter().getCriteria(), this.providers);
      if (newFiltered == null)
        return this.filteredProviders;
      this.filteredProviders = newFiltered;
      return this.filteredProviders;
    }

    if (this.config.getPrimaryFilter() != null) {
      newFiltered = filterByType(this.providers, this.config.getPrimaryFilter().getCriteria());
      if (newFiltered != null)
        this.filteredProviders = newFiltered;
    }
    return this.filteredProviders;
  }

  public Token[] getSelectedEntries(boolean filtered)
  {
    Token[] newFiltered = null;
    if (!filtered) {
      return this.providers;
    }

    // Here a secondary filter whose criteria are null also returns the cached view without
    // filtering.
    if ((this.config.getSecondaryFilter() == null) || (this.config.getSecondaryFilter().getCriteria() == null))
    {
      return this.secondaryProviders;
    }

    if (this.config.getSecondaryFilter().getCriteria().getMode() == 3) {
      newFiltered = filterByCertificate(this.config.getSecondaryFilter().getCriteria(), this.providers);
      if (newFiltered == null)
        return this.secondaryProviders;
      this.secondaryProviders = newFiltered;
      return this.secondaryProviders;
    }
    if (this.config.getSecondaryFilter() != null) {
      newFiltered = filterByType(this.providers, this.config.getSecondaryFilter().getCriteria());
      if (newFiltered != null)
        this.secondaryProviders = newFiltered;
    }
    return this.secondaryProviders;
  }

  /**
   * True only when a token in the primary view has the same key id and the given token's status is
   * non-null; a null status stops the search and yields false.
   */
  public boolean addEntry(Token token) {
    for (int i = 0; i < this.filteredProviders.length; i++) {
      if (Codec.areEqual(token.getKeyId(), this.filteredProviders[i].getKeyId()))
      {
        if (token.getValid() == null) break;
        return true;
      }
    }

    return false;
  }

  /**
   * Same test as addEntry, but against the secondary view.
   */
  public boolean removeEntry(Token token) {
    for (int i = 0; i < this.secondaryProviders.length; i++) {
      if (Codec.areEqual(token.getKeyId(), this.secondaryProviders[i].getKeyId()))
      {
        if (token.getValid() == null) break;
        return true;
      }
    }

    return false;
  }

  /**
   * Any exception from the manager is caught, its message shown through the TaskProcessor, and
   * false returned with the old lists kept, since providers is assigned only after getTokens
   * returns.
   */
  public boolean verify() throws ProviderException, IOException, c {
    try {
      ProviderManager manager = ProviderManager.getInstance(this.config.getProviderSettings().getProviderId());
      this.providers = manager.getTokens(new ProviderRequest(this.config.getProviderParams()));
      // Views built from the old list are dropped so they cannot hold tokens that are no longer
      // loaded.
      this.filteredProviders = new Token[0];
      this.secondaryProviders = new Token[0];
      return true;
    }
    catch (Exception e) {
      this.taskProcessor.showError(e.getMessage());
    }return false;
  }

  /**
   * Returns null, after reporting to both the error log and the error report, when no token
   * matches the search parameters or any match has a null status; otherwise returns the matches.
   */
  private Token[] filterByCertificate(ProviderCriteria criteria, Token[] _providers)
  {
    Token[] newFiltered = null;
    newFiltered = filterByParams(_providers, criteria.getSearchParams());
    if (newFiltered.length == 0) {
      this.taskProcessor.reportNoMatchingToken(_providers, criteria.getSearchParams(), this.xmlConfig.getErrorLog());
      this.taskProcessor.reportNoMatchingToken(_providers, criteria.getSearchParams(), this.xmlConfig.getErrorReport());
      return null;
    }
    for (int i = 0; i < newFiltered.length; i++) {
      if (newFiltered[i].getValid() == null)
      {
        this.taskProcessor.reportTokenWithoutStatus(newFiltered[i], this.xmlConfig.getErrorLog());
        this.taskProcessor.reportTokenWithoutStatus(newFiltered[i], this.xmlConfig.getErrorReport());
        return null;
      }
    }
    return newFiltered;
  }
  /**
   * Mode 1 keeps tokens whose status is true and mode 2 those whose status is false, both also
   * requiring the certificate to be valid now; other modes check only the date and may return an
   * empty array but never null. For example, in mode 1 with one true and one false token, both
   * currently valid, only the first is kept.
   */
  public Token[] filterByType(Token[] _providers, ProviderCriteria criteria) {
    ArrayList verified = new ArrayList();
    boolean isVerifyingEntities = false;
    switch (criteria.getMode())
    {
    case 1:
      isVerifyingEntities = true;
      for (int i = 0; i < _providers.length; i++) {
        // A single token with null status aborts the whole filter with null, discarding any
        // matches collected so far.
        if (_providers[i].getValid() == null)
        {
          this.taskProcessor.reportTokenWithoutStatus(_providers[i], this.xmlConfig.getErrorLog());
          this.taskProcessor.reportTokenWithoutStatus(_providers[i], this.xmlConfig.getErrorReport());
          return null;
        }
        if ((_providers[i].getValid()) && 
          (DateUtils.isValidAt(_providers[i].getCertificateInfo(), new GregorianCalendar().getTime())))
        {
          verified.add(_providers[i]);
        }

      }

      break;
    case 2:
      isVerifyingEntities = false;
      for (int i = 0; i < _providers.length; i++) {
        if (_providers[i].getValid() == null)
        {
          this.taskProcessor.reportTokenWithoutStatus(_providers[i], this.xmlConfig.getErrorLog());
          this.taskProcessor.reportTokenWithoutStatus(_providers[i], this.xmlConfig.getErrorReport());
          return null;
        }
        if ((!_providers[i].getValid()) && 
          (DateUtils.isValidAt(_providers[i].getCertificateInfo(), new GregorianCalendar().getTime())))
        {
          verified.add(_providers[i]);
        }

      }

      break;
    default:
      for (int i = 0; i < _providers.length; i++) {
        if (DateUtils.isValidAt(_providers[i].getCertificateInfo(), new GregorianCalendar().getTime())) {
          verified.add(_providers[i]);
        }
      }
      return (Token[])verified.toArray(new Token[verified.size()]);
    }
    // Reached only for modes 1 and 2; an empty result is reported with the mode flag and turned
    // into null so the caller keeps its old view.
    if (verified.size() == 0)
    {
      this.taskProcessor.reportNoValidToken(_providers, isVerifyingEntities, this.xmlConfig);
      return null;
    }

    return (Token[])verified.toArray(new Token[verified.size()]);
  }

  /**
   * A token is kept when its certificate passes the a(...) test against the converted issuer name,
   * its URI equals the requested one ignoring case when a URI is given, its certificate passes the
   * subject test when a subject name is given, and it is valid at the current time.
   */
  public static Token[] filterByParams(Token[] tokens, SearchParams searchParams)
  {
    ArrayList filteredProviders = new ArrayList();
    try {
      he issuerName = he.o(searchParams.getIssuerName());
      for (int i = 0; i < tokens.length; i++) {
        Token token = tokens[i];
        boolean isMatch = false;
        if (token.getCertificateInfo().d().d().a(issuerName))
        {
          isMatch = true;
          // A URI mismatch skips the token at once; a match leaves isMatch true.
          if (searchParams.getUri() != null)
          {
            if (!token.getUri().equalsIgnoreCase(searchParams.getUri())) {
              continue;
            }
            else {
              isMatch = true;
            }
          }
          // When a subject name is set, its test alone decides isMatch, overriding the earlier
          // true.
          if (searchParams.getSubjectName() != null)
          {
            he subject = he.o(searchParams.getSubjectName());
            if (!token.getCertificateInfo().d().g().a(subject)) {
              isMatch = false;
            }
            else {
              isMatch = true;
            }

          }

        }

        if ((isMatch) && 
          (DateUtils.isValidAt(token.getCertificateInfo(), new GregorianCalendar().getTime())))
        {
          filteredProviders.add(token);
        }
      }

    }
    catch (c e)
    {
      // An exception of type c discards all matches and yields an empty array, which
      // filterByCertificate then reports as no matching token.
      e.printStackTrace();
      return new Token[0];
    }
    return (Token[])filteredProviders.toArray(new Token[filteredProviders.size()]);
  }
}
