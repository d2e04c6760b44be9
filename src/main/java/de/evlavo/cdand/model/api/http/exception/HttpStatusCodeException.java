/*
 * An IOException for an HTTP error response that keeps the numeric status next to the message.
 * Callers can catch it as an I/O failure or branch on getStatus.
 */
package de.evlavo.cdand.model.api.http.exception;

import androidx.annotation.NonNull;

import java.io.IOException;

public class HttpStatusCodeException extends IOException {

  private final int mStatus;

  public HttpStatusCodeException(int status, @NonNull String message) {
    super(message);
    mStatus = status;
  }

  public int getStatus() {
    return mStatus;
  }
}
