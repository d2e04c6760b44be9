/*
 * Signals an HTTP 404 Not Found as a client error that carries the given message.
 */
package de.evlavo.cdand.model.api.http.exception;

import androidx.annotation.NonNull;

public class EntityNotFoundException extends HttpClientErrorException {

  public EntityNotFoundException(@NonNull String message) {
    super(404, message);
  }
}
