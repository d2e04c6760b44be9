/*
 * Signals an HTTP 400 Bad Request as a client error that carries the given message.
 */
package de.evlavo.cdand.model.api.http.exception;

import androidx.annotation.NonNull;

public class BadRequestException extends HttpClientErrorException {

  public BadRequestException(@NonNull String message) {
    super(400, message);
  }
}
