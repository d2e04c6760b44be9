/*
 * Enumerates three configuration codes, each pairing a short code with a readable description that
 * toString joins.
 */
package de.daltalix.lib;

public enum IOLConfigCode {
  C1("C1", "TTL-Update"),
  C2("C2", "Default-Config-Fallback"),
  C3("C3", "Force-Config-Update");

  final String code;
  final String description;

  private IOLConfigCode(String code, String description) {
    this.code = code;
    this.description = description;
  }

  @Override
  public String toString() {
    // For example, C1 prints as "C1(TTL-Update)".
    return code + "(" + description + ")";
  }
}
