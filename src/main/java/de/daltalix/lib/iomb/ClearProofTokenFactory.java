/*
 * Builds a ClearProofToken from a scheduler, a LifecycleOwner and a ProofToken, reading all three
 * from their providers at the moment get() is called.
 */
package de.daltalix.lib.iomb;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;

import de.daltalix.lib.iomb.plugins.ClearProofToken;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class ClearProofTokenFactory implements Factory<ClearProofToken> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<LifecycleOwner> ownerProvider;

  /**
   * Supplies the ProofToken handed to the built ClearProofToken; in the component this is the
   * app-wide cached token store.
   */
  private final Provider<ProofToken> tokenStoreProvider;

  public ClearProofTokenFactory(Provider<Scheduler> schedulerProvider,
      Provider<LifecycleOwner> ownerProvider, Provider<ProofToken> tokenStoreProvider) {
    this.schedulerProvider = schedulerProvider;
    this.ownerProvider = ownerProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public ClearProofToken get() {
    // A new ClearProofToken is made on each call; any caching is done by whatever wraps this
    // factory.
    return newInstance(schedulerProvider.get(), ownerProvider.get(), tokenStoreProvider.get());
  }

  public static ClearProofTokenFactory create(Provider<Scheduler> schedulerProvider,
      Provider<LifecycleOwner> ownerProvider, Provider<ProofToken> tokenStoreProvider) {
    return new ClearProofTokenFactory(schedulerProvider, ownerProvider, tokenStoreProvider);
  }

  public static ClearProofToken newInstance(Scheduler scheduler, LifecycleOwner owner,
      ProofToken tokenStore) {
    return new ClearProofToken(scheduler, owner, tokenStore);
  }
}
