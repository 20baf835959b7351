/*
 * Mutable serializable holder for one license entry's attributes, read and written only through
 * getters and setters that do no checking. Objects and arrays are stored and returned as the same
 * references, so they stay shared with the caller. The text payload is the only value transformed:
 * it is kept in compressed form and rebuilt on every read.
 */
package pl.com.galmelix.crypto.library;

import java.io.Serializable;
import java.net.URI;
import java.util.Date;

import pl.com.veltazo.StringUtils;

public class LicenseRecord
  implements Serializable
{
  private static final long serialVersionUID = -4018270038512772737L;
  /**
   * LEVEL_ values are plain int codes; priority starts at -1, the same value as LEVEL_NONE.
   */
  public static final int LEVEL_LOW = 0;
  public static final int LEVEL_MEDIUM = 1;
  public static final int LEVEL_HIGH = 2;
  public static final int LEVEL_NONE = -1;
  private URI uri = null;
  private int priority = -1;
  private Date issueDate = null;
  private Extension[] extensions = null;
  private Block[] policies = null;
  private URI endpoint = null;
  /**
   * Holds the payload in the form StringUtils.compress returns; only getDecodedData and
   * setDecodedData touch it.
   */
  private byte[] encodedData = null;
  private EnumKind usage = null;
  private BundleInfo primary = null;
  private BundleInfo secondary = null;
  private String label = null;
  private String description = null;
  /**
   * STATE_ codes run from 0 to 3; status starts at -1, which matches none of them, until setStatus
   * is called.
   */
  public static final int STATE_NEW = 0;
  public static final int STATE_ACTIVE = 1;
  public static final int STATE_REVOKED = 2;
  public static final int STATE_EXPIRED = 3;
  private int status = -1;

  public String getLabel()
  {
    return this.label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getDescription() {
    return this.description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public BundleInfo getPrimary() {
    return this.primary;
  }

  public void setPrimary(BundleInfo primary) {
    this.primary = primary;
  }

  public URI getUri() {
    return this.uri;
  }

  public void setUri(URI uri) {
    this.uri = uri;
  }

  /**
   * Returns the stored array itself, so element changes made by a caller show up in this record.
   */
  public Block[] getPolicies() {
    return this.policies;
  }

  public void setPolicies(Block[] policies) {
    this.policies = policies;
  }

  public Extension[] getExtensions() {
    return this.extensions;
  }

  public void setExtensions(Extension[] extensions) {
    this.extensions = extensions;
  }

  public URI getEndpoint() {
    return this.endpoint;
  }

  public void setEndpoint(URI endpoint) {
    this.endpoint = endpoint;
  }

  public int getPriority() {
    return this.priority;
  }

  public void setPriority(int _priority) {
    this.priority = _priority;
  }

  /**
   * Returns the same Date object that was set, so mutating it changes this record.
   */
  public Date getIssueDate() {
    return this.issueDate;
  }

  public void setIssueDate(Date _issueDate) {
    this.issueDate = _issueDate;
  }

  /**
   * Rebuilds the text from the stored bytes on every call; no decompressed copy is cached.
   */
  public String getDecodedData() {
    return StringUtils.decompress(this.encodedData);
  }

  /**
   * Replaces the stored payload with the compressed form of the given text.
   */
  public void setDecodedData(String decodedData) {
    this.encodedData = StringUtils.compress(decodedData);
  }

  public EnumKind getUsage() {
    return this.usage;
  }

  public void setUsage(EnumKind usage) {
    this.usage = usage;
  }

  public int getStatus() {
    return this.status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public BundleInfo getSecondary() {
    return this.secondary;
  }

  public void setSecondary(BundleInfo secondary) {
    this.secondary = secondary;
  }
}
