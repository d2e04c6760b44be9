/*
 * Groups HTTP server error responses; the caller supplies the status, and it is stored exactly as
 * given.
 */
package de.evlavo.cdand.model.api.http.exception;

import androidx.annotation.NonNull;

public class HttpServerErrorException extends HttpStatusCodeException {

  public HttpServerErrorException(int status, @NonNull String message) {
    super(status, message);
  }
}
