package net.galvalor.brecher_backport.platform;

import java.util.List;

/**
 * The behaviour {@link LazyRegistryHolder} has to satisfy, as readable clauses.
 */
public final class RegistryHolderContract {

    /** A holder can be built before its entry exists. */
    public static final String CONSTRUCTIBLE_EARLY =
            "registryHolder must be constructible BEFORE the entry it names is registered";

    /** Reading an unregistered entry throws instead of returning null. */
    public static final String THROWS_BEFORE_BINDING =
            "a registryHolder for an id nothing has registered must throw on value(), not return null";

    /** Once registered, the holder yields the registered object. */
    public static final String EQUALS_THE_REGISTERED_OBJECT =
            "once the entry is registered, the holder's value() must be the registered object";

    /** All clauses, in order. */
    public static final List<String> CLAUSES = List.of(
            CONSTRUCTIBLE_EARLY,
            THROWS_BEFORE_BINDING,
            EQUALS_THE_REGISTERED_OBJECT);

    /**
     * Constants only. The constructor never reads the registry, and comp_349 goes through
     * require(), which throws while the entry is missing.
     */
    private RegistryHolderContract() {
    }
}
