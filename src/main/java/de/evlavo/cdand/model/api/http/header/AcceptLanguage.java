/*
 * Builds the Accept-Language header value from the device's default locale and falls back to
 * English when the locale gives nothing usable.
 */
package de.evlavo.cdand.model.api.http.header;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class AcceptLanguage implements HeaderField {

  private static final String DEFAULT_LANGUAGE = "en";

  private static final String DEFAULT_LANGUAGE_AND_COUNTRY = "en-US";

  /**
   * Both constants read the default locale only once, when the class loads, so a later locale
   * change does not reach them; call the factory methods to get the current locale.
   */
  public static final AcceptLanguage LANGUAGE_ONLY = languageOnly();

  public static final AcceptLanguage LANGUAGE_AND_COUNTRY = languageAndCountry();

  private final String mLanguageTag;

  public AcceptLanguage(String languageTag) {
    mLanguageTag = languageTag;
  }

  /**
   * Prefers the full language tag, so German in Germany gives "de-DE". If the tag is blank, it
   * joins the language and the country, such as "de" plus "DE". It falls back to "en-US" only when
   * the language is blank too.
   */
  public static AcceptLanguage languageAndCountry() {
    String languageTag = Locale.getDefault().toLanguageTag();

    if (StringUtils.isBlank(languageTag)) {
      languageTag = Locale.getDefault().getLanguage();

      if (StringUtils.isBlank(languageTag)) {
        languageTag = DEFAULT_LANGUAGE_AND_COUNTRY;
      } else {
        String country = Locale.getDefault().getCountry();

        if (StringUtils.isNotBlank(country)) {
          languageTag += "-" + country;
        }
      }
    }
    return new AcceptLanguage(languageTag);
  }

  public static AcceptLanguage languageOnly() {
    String language = Locale.getDefault().getLanguage();

    // A blank language, as from an empty locale, becomes "en".
    if (!StringUtils.isNotBlank(language)) {
      language = DEFAULT_LANGUAGE;
    }
    return new AcceptLanguage(language);
  }

  @Override
  public String getName() {
    return "Accept-Language";
  }

  @Override
  public String getValue() {
    return mLanguageTag;
  }
}
