/*
 * Builds a ProofToken from the application context read from the provider, a new one per get().
 */
package de.daltalix.lib.iomb;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenStoreFactory implements Factory<ProofToken> {
  private final Provider<Context> contextProvider;

  public TokenStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProofToken get() {
    // The component caches the result, so the measurement parts that take a ProofToken share one
    // instance.
    return newInstance(contextProvider.get());
  }

  public static TokenStoreFactory create(Provider<Context> contextProvider) {
    return new TokenStoreFactory(contextProvider);
  }

  public static ProofToken newInstance(Context context) {
    return new ProofToken(context);
  }
}
