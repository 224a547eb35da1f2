package net.galvalor.brecher_backport;

import net.minecraft.server.MinecraftServer;
import net.galvalor.brecher_backport.config.BackportConfig;
import net.galvalor.brecher_backport.config.BiomeAbundanceConfig;
import net.galvalor.brecher_backport.config.BiomeAbundanceState;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.trade.data_driven.DataDrivenTradeManager;
import net.galvalor.brecher_backport.feature.BackportFeatures;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.gate.GateContractValidator;
import net.galvalor.brecher_backport.platform.Services;
import net.galvalor.brecher_backport.worldgen.climate.LithostitchedClimateCompatibility;

/**
 * Shared initialization entrypoint: validates and freezes the declared features, loads the
 * feature and biome abundance configs, and installs the Lithostitched climate compatibility
 * hook. Runs once per process; a repeat call after success is logged and ignored.
 */
public final class CommonInit {

    private CommonInit() {}

    /** The effective feature state for this process. */
    private static volatile FeatureState featureState = FeatureState.allDefaults();
    /**
     * Same visibility rule as featureState. It stays at defaults until init loads the abundance
     * config.
     */
    private static volatile BiomeAbundanceState biomeAbundance = BiomeAbundanceState.defaults();

    /**
     * -1 marks "init has not run"; initOnce overwrites it first thing.
     */
    private static volatile long initSequence = -1L;

    /**
     * NEW to IN_PROGRESS to DONE or FAILED. No transition leads back to NEW.
     */
    private enum InitState { NEW, IN_PROGRESS, DONE, FAILED }

    private static final Object INIT_LOCK = new Object();
    /**
     * initState and initFailure are only read or written while holding INIT_LOCK.
     */
    private static InitState initState = InitState.NEW;
    private static RuntimeException initFailure;

    /**
     * Initializes Brecher's Backport once per process. The synchronized state machine rejects
     * re-entry during init, treats a second call after success as harmless, and rejects a second
     * call after failure.
     */
    public static void init() {
        // The lock is held across initOnce, so concurrent callers wait and then see DONE or
        // FAILED. Java monitors are reentrant, so a call back from the same thread enters and hits
        // IN_PROGRESS.
        synchronized (INIT_LOCK) {
            switch (initState) {
                case NEW -> initState = InitState.IN_PROGRESS;
                case IN_PROGRESS -> throw new IllegalStateException(
                        "CommonInit.init() was re-entered while still running, which means something it "
                                + "calls is itself calling back into init()");
                case DONE -> {
                    Constants.LOG.debug("CommonInit.init() already completed; ignoring the repeat call");
                    return;
                }
                // The first failure is attached as the cause, so later callers see the original
                // error.
                case FAILED -> throw new IllegalStateException(
                        "CommonInit.init() already failed in this process and the failure is fatal by "
                                + "design; refusing to report success on a later call",
                        initFailure);
            }
            try {
                initOnce();
                initState = InitState.DONE;
            } catch (RuntimeException failure) {
                initState = InitState.FAILED;
                initFailure = failure;
                throw failure;
            }
        }
    }

    private static void initOnce() {
        // Taken before anything can throw, so a failed init still has a sequence number.
        initSequence = ContentBootstrap.DIAGNOSTIC_SEQUENCE.incrementAndGet();
        ContentCatalog catalog = ContentBootstrap.catalog();
        catalog.registrars().forEach(ContentRegistrar::validateRuntimeSchemas);
        // Every declared feature must be registered before freeze.
        catalog.declaredFeatures().forEach(BackportFeatures::register);
        BackportFeatures.freeze();
        // Validation runs against the frozen feature set.
        GateContractValidator.validate(catalog);
        // If either config load throws, the earlier volatile fields keep their defaults and init
        // is marked FAILED.
        featureState = BackportConfig.loadOrCreate();
        biomeAbundance = BiomeAbundanceConfig.loadOrCreate();

        // Optional Lithostitched climate integration.
        LithostitchedClimateCompatibility.install();

        // Counts enabled against declared features, e.g. "12 of 40 features enabled".
        Constants.LOG.info("{} {} on {}: {} of {} features enabled",
                Constants.MOD_NAME, Services.platform().getModVersion(Constants.MOD_ID),
                Services.platform().getPlatformName(),
                featureState.enabledIds().size(), catalog.declaredFeatures().size());
    }

    /** Diagnostic sequence number taken when init ran, or -1 if it has not run. */
    public static long initSequence() {
        return initSequence;
    }

    /** The effective feature state for this process. */
    public static FeatureState features() {
        return featureState;
    }

    /** Biome abundance settings loaded from config. */
    public static BiomeAbundanceState biomeAbundance() {
        return biomeAbundance;
    }

    /** Logs the enabled features once the server has started. */
    public static void onServerStarted(MinecraftServer server) {
        Constants.LOG.debug("Server started; feature state: {}", featureState.enabledIds());
    }

    /** Ends the data-driven trade session when the server stops. */
    public static void onServerStopping(MinecraftServer server) {
        DataDrivenTradeManager.endSession();
    }
}
