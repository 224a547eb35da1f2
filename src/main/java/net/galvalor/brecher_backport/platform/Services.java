package net.galvalor.brecher_backport.platform;

import java.util.ServiceLoader;

import net.galvalor.brecher_backport.Constants;

/**
 * ServiceLoader access to the per-loader platform implementations. Each loader jar ships a provider
 * under {@code META-INF/services}; each resolved instance is cached on a lazy holder so the
 * ServiceLoader runs once per service. Fails fast if the active loader is missing an entry.
 */
public final class Services {

    private Services() {
    }

    public static IPlatformHelper platform() {
        return PlatformHolder.INSTANCE;
    }

    private static final class PlatformHolder {
        /**
         * Class initialization runs this on the first platform() call and only once, under the
         * JVM's init lock. If it throws, later calls fail with NoClassDefFoundError.
         */
        static final IPlatformHelper INSTANCE = Services.load(IPlatformHelper.class);
    }

    public static INetworkSync network() {
        return NetworkHolder.INSTANCE;
    }

    private static final class NetworkHolder {
        static final INetworkSync INSTANCE = Services.load(INetworkSync.class);
    }

    public static IClientItemProperties clientItemProperties() {
        return ClientItemPropertiesHolder.INSTANCE;
    }

    /** Client-side outbound play networking. */
    public static IClientPlayNetwork clientPlayNetwork() {
        return ClientPlayNetworkHolder.INSTANCE;
    }

    private static final class ClientPlayNetworkHolder {
        static final IClientPlayNetwork INSTANCE = Services.load(IClientPlayNetwork.class);
    }

    /** Whether {@link ClientItemPropertiesHolder} has been initialized. */
    private static volatile boolean clientItemPropertiesInitialized;

    /**
     * Reads the flag without touching the holder, so checking does not trigger loading.
     */
    public static boolean clientItemPropertiesInitializedForTests() {
        return clientItemPropertiesInitialized;
    }

    /** Lazy holder for the client item-property service; records when it has been initialized. */
    private static final class ClientItemPropertiesHolder {
        static final IClientItemProperties INSTANCE = Services.load(IClientItemProperties.class);

        static {
            // Static initializers run in textual order, so this is only set after INSTANCE loaded
            // without throwing.
            clientItemPropertiesInitialized = true;
        }
    }

    /** Lookup into the loader's {@code META-INF/services} — fail-fast on a missing provider. */
    private static <T> T load(Class<T> clazz) {
        // With several providers on the classpath, the first one found is used; with none, this
        // throws.
        T service = ServiceLoader.load(clazz).findFirst()
                .orElseThrow(() -> new IllegalStateException(
                        "No ServiceLoader impl for " + clazz.getName()
                                + " — check META-INF/services on the active loader"));
        Constants.LOG.debug("Loaded {} for service {}", service, clazz);
        return service;
    }
}
