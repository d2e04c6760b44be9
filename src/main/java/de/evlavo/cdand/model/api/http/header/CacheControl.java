/*
 * Cache-Control request header values, each built from a single directive. The constants cover
 * bypassing the cache, forcing revalidation and reading only from the cache.
 */
package de.evlavo.cdand.model.api.http.header;

public class CacheControl implements HeaderField {

  public static final CacheControl SKIP = noCache();

  /**
   * With max-age=0, any stored response counts as stale and must be revalidated before use.
   */
  public static final CacheControl REFRESH = maxAge(0);

  public static final CacheControl ONLY_CACHE = onlyIfCached();

  private final String directive;

  public CacheControl(String directive) {
    this.directive = directive;
  }

  /**
   * Both ages are in seconds, as the header defines them; for example, maxAge(60) yields
   * "max-age=60".
   */
  public static CacheControl maxAge(int maxAge) {
    return new CacheControl("max-age=" + maxAge);
  }

  public static CacheControl maxStale(int maxStale) {
    return new CacheControl("max-stale=" + maxStale);
  }

  public static CacheControl noCache() {
    return new CacheControl("no-cache");
  }

  private static CacheControl onlyIfCached() {
    return new CacheControl("only-if-cached");
  }

  @Override
  public String getName() {
    return "Cache-Control";
  }

  @Override
  public String getValue() {
    return directive;
  }

}
