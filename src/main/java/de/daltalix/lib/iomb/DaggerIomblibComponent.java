/*
 * Wires the library's objects in two levels. builder().build(context) makes an app-wide component
 * that caches shared services (scheduler, Moshi, device id, network monitor, token store,
 * lifecycle owner) and hands out the manager. The manager's ConfigHolder receives a
 * MeasurementComponentBuilderImpl, whose build(setup, config) makes a fresh measurement component
 * with its own cached setup, scheduler, stores and trackers, linked to the parent's shared
 * providers. Providers are created in initialize during construction, but objects are built only
 * when getManager or getMeasurement first pulls on them.
 */
package de.daltalix.lib.iomb;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.measurements.common.CommonMeasurement;
import de.daltalix.lib.iomb.measurements.common.LibraryInfoBuilder;
import de.daltalix.lib.iomb.measurements.common.MultiIdentifierBuilder;
import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor;
import de.daltalix.lib.iomb.measurements.iomb.IOMBConfig;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;
import de.daltalix.lib.iomb.measurements.iomb.config.IOMBConfigManager;
import de.daltalix.lib.iomb.plugins.AutoAppLifecycleTracker;
import de.daltalix.lib.iomb.plugins.ClearProofToken;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class DaggerIomblibComponent {
  /**
   * Each call returns a new builder; builders share nothing.
   */
  public static IomblibComponent.IomblibComponentBuilder builder() {
    return new Builder();
  }

  public static final class Builder implements IomblibComponent.IomblibComponentBuilder {
    private Builder() {
    }

    @Override
    public IomblibComponent build(Context applicationContext) {
      // A null context fails here with NullPointerException instead of later inside a provider.
      Preconditions.checkNotNull(applicationContext);
      // Each build gets its own AppDependencies and its own set of caches; objects cached in one
      // component are not reused by another.
      return new IomblibComponentImpl(new AppDependencies(), applicationContext);
    }
  }

  public static final class MeasurementComponentBuilderImpl implements MeasurementComponent.MeasurementComponentBuilder {
    /**
     * The app component whose shared providers every measurement component built here links to.
     */
    private final IomblibComponentImpl iomblibComponentImpl;

    private MeasurementComponentBuilderImpl(IomblibComponentImpl iomblibComponentImpl) {
      this.iomblibComponentImpl = iomblibComponentImpl;
    }

    @Override
    public MeasurementComponent build(IOMBSetup setup, IOMBConfig config) {
      // A null setup is rejected here with NullPointerException before any provider is made.
      Preconditions.checkNotNull(setup);
      // Fresh ConfigModule and MeasurementSchedulerModule per build, so each measurement component
      // derives its own setup and scheduler.
      return new MeasurementComponentImpl(iomblibComponentImpl, new ConfigModule(), new MeasurementSchedulerModule(), setup, config);
    }
  }

  public static final class MeasurementComponentImpl implements MeasurementComponent {
    private final IomblibComponentImpl iomblibComponentImpl;

    private final MeasurementComponentImpl measurementComponentImpl = this;

    /**
     * These fields hold the per-measurement providers; most are wrapped in DoubleCheck, so each
     * object is built once per measurement component and reused by every dependant within it.
     */
    private Provider<IOMBSetup> setupProvider;

    private Provider<Measurement.MeasurementSetup> configProvider;

    private Provider<Scheduler> schedulerProvider;

    /**
     * Not cached, so each get() makes a new IOMBConfigManager.
     */
    private Provider<IOMBConfigManager> loaderProvider;

    private Provider<EventStore> eventStoreProvider;

    private Provider<LibraryInfoBuilder> dataProvider;

    private Provider<IOMBSettings> settingsProvider;

    private Provider<CommonMeasurement> commonProvider;

    private Provider<MeasurementProcessor> processorProvider;

    private Provider<MultiIdentifierBuilder> builderProvider;

    private Provider<AutoAppLifecycleTracker> lifecycleTrackerProvider;

    private Provider<AutoNetworkTracker> networkTrackerProvider;

    private Provider<ClearProofToken> clearProofTokenProvider;

    private Provider<ActivityManager> activityManagerProvider;

    private Provider<IOMBMeasurement> controllerProvider;

    private MeasurementComponentImpl(IomblibComponentImpl iomblibComponentImpl,
        ConfigModule configModuleParam, MeasurementSchedulerModule schedulerFactoryParam,
        IOMBSetup setupParam, IOMBConfig configParam) {
      this.iomblibComponentImpl = iomblibComponentImpl;
      initialize(configModuleParam, schedulerFactoryParam, setupParam, configParam);
    }

    /**
     * Assignment order matters: each create call copies the current value of the provider fields
     * it is given, so a provider must be assigned before any line that passes it. Moving a line
     * above its dependency would hand the factory a null provider, which fails with
     * NullPointerException on the first get().
     */
    private void initialize(final ConfigModule configModuleParam,
        final MeasurementSchedulerModule schedulerFactoryParam, final IOMBSetup setupParam,
        final IOMBConfig configParam) {
      // Wraps the caller's setup so it can be injected; every get() returns that same object.
      this.setupProvider = InstanceFactory.create(setupParam);
      // The setup is turned into a MeasurementSetup once and cached; it feeds the scheduler,
      // loader, stores, processor and identifier builder below.
      this.configProvider = DoubleCheck.provider(ConfigModuleFactory.create(configModuleParam, setupProvider));
      // The measurement's own scheduler, derived from its setup and separate from the app-wide one
      // used for IOMBSettings.
      this.schedulerProvider = DoubleCheck.provider(MeasurementSchedulerFactory.create(schedulerFactoryParam, configProvider));
      this.loaderProvider = ConfigLoaderFactory.create(configProvider);
      this.eventStoreProvider = DoubleCheck.provider(EventStoreFactory.create(configProvider, iomblibComponentImpl.moshiProvider));
      this.dataProvider = DoubleCheck.provider(DataProviderFactory.create(configProvider));
      // SingleCheck caches one IOMBSettings per measurement without locking; its context and
      // scheduler are app-wide.
      this.settingsProvider = SingleCheck.provider(StorageManagerFactory.create(iomblibComponentImpl.contextProvider, iomblibComponentImpl.schedulerProvider));
      // CommonMeasurement mixes this measurement's setup and IOMBSettings with app-wide device id,
      // monitor, DeviceInfo and ProofToken.
      this.commonProvider = DoubleCheck.provider(CommonMeasurementFactory.create(configProvider, iomblibComponentImpl.contextProvider, iomblibComponentImpl.deviceProvider, iomblibComponentImpl.networkMonitorProvider, settingsProvider, iomblibComponentImpl.configStoreProvider, iomblibComponentImpl.tokenStoreProvider));
      this.processorProvider = DoubleCheck.provider(MeasurementProcessorFactory.create(configProvider, schedulerProvider, iomblibComponentImpl.moshiProvider, dataProvider, commonProvider, iomblibComponentImpl.idProvider, iomblibComponentImpl.tokenStoreProvider));
      this.builderProvider = DoubleCheck.provider(MultiIdentifierBuilderFactory.create(iomblibComponentImpl.moshiProvider, dataProvider, commonProvider, schedulerProvider, configProvider));
      this.lifecycleTrackerProvider = DoubleCheck.provider(AutoAppLifecycleTrackerFactory.create(schedulerProvider, iomblibComponentImpl.ownerProvider));
      this.networkTrackerProvider = DoubleCheck.provider(NetworkSourceFactory.create(schedulerProvider, iomblibComponentImpl.networkMonitorProvider));
      this.clearProofTokenProvider = DoubleCheck.provider(ClearProofTokenFactory.create(schedulerProvider, iomblibComponentImpl.ownerProvider, iomblibComponentImpl.tokenStoreProvider));
      this.activityManagerProvider = DoubleCheck.provider(MeasurementFactory.create(configModuleParam, lifecycleTrackerProvider, networkTrackerProvider, clearProofTokenProvider));
      // The reporter pulls together this measurement's setup, scheduler, config loader, stores,
      // processor, builder and trackers with the app-wide network monitor and token store;
      // TimeSourceFactory.create() is passed uncached.
      this.controllerProvider = DoubleCheck.provider(ReporterFactory.create(setupProvider, schedulerProvider, loaderProvider, TimeSourceFactory.create(), eventStoreProvider, processorProvider, iomblibComponentImpl.networkMonitorProvider, builderProvider, activityManagerProvider, iomblibComponentImpl.tokenStoreProvider));
    }

    @Override
    public IOMBMeasurement getMeasurement() {
      // The first call builds the whole chain of dependencies behind the measurement; later calls
      // return the cached instance.
      return controllerProvider.get();
    }
  }

  public static final class IomblibComponentImpl implements IomblibComponent {
    /**
     * Lets the anonymous builder provider pass this component into each
     * MeasurementComponentBuilderImpl.
     */
    private final IomblibComponentImpl iomblibComponentImpl = this;

    private Provider<Context> contextProvider;

    private Provider<MeasurementComponent.MeasurementComponentBuilder> measurementBuilderProvider;

    private Provider<ConfigHolder> configProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<EventRecorder> recorderProvider;

    private Provider<IomblibManager> managerProvider;

    private Provider<Moshi> moshiProvider;

    private Provider<DeviceIdProvider> deviceProvider;

    private Provider<NetworkMonitor> networkMonitorProvider;

    private Provider<DeviceInfo> configStoreProvider;

    private Provider<ProofToken> tokenStoreProvider;

    private Provider<Identifier> idProvider;

    private Provider<LifecycleOwner> ownerProvider;

    private IomblibComponentImpl(AppDependencies appDependenciesParam, Context applicationContext) {
      initialize(appDependenciesParam, applicationContext);
    }

    private void initialize(final AppDependencies appDependenciesParam, final Context applicationContext) {
      this.contextProvider = InstanceFactory.create(applicationContext);
      // Not cached: every get() makes a new builder bound to this component.
      this.measurementBuilderProvider = new Provider<MeasurementComponent.MeasurementComponentBuilder>() {
        @Override
        public MeasurementComponent.MeasurementComponentBuilder get() {
          return new MeasurementComponentBuilderImpl(iomblibComponentImpl);
        }
      };
      // Cached, so the builder provider is called once and a single ConfigHolder receives one
      // builder.
      this.configProvider = DoubleCheck.provider(ConfigProcessorFactory.create(measurementBuilderProvider));
      // One scheduler for the manager, recorder, IOMBSettings and network monitor across the whole
      // component.
      this.schedulerProvider = DoubleCheck.provider(SchedulerFactory.create(appDependenciesParam));
      // Uncached; the recorder is built only when the cached manager below is first created.
      this.recorderProvider = EventRecorderFactory.create(contextProvider, configProvider, schedulerProvider);
      this.managerProvider = DoubleCheck.provider(IomblibManagerFactory.create(recorderProvider, schedulerProvider));
      // Moshi, device id, network monitor, DeviceInfo, token store, Identifier and owner are each
      // cached once per app component and shared with every measurement component.
      this.moshiProvider = DoubleCheck.provider(MoshiFactory.create(appDependenciesParam));
      this.deviceProvider = DoubleCheck.provider(DeviceInfoFactory.create(contextProvider));
      this.networkMonitorProvider = DoubleCheck.provider(NetworkMonitorFactory.create(contextProvider, schedulerProvider));
      this.configStoreProvider = DoubleCheck.provider(ConfigStoreFactory.create());
      this.tokenStoreProvider = DoubleCheck.provider(TokenStoreFactory.create(contextProvider));
      this.idProvider = DoubleCheck.provider(IdentifierFactory.create());
      this.ownerProvider = DoubleCheck.provider(LifecycleOwnerFactory.create(appDependenciesParam));
    }

    @Override
    public IomblibManager getManager() {
      // The first call builds the manager, its EventRecorder and ConfigHolder; later calls return
      // the same manager.
      return managerProvider.get();
    }
  }
}
