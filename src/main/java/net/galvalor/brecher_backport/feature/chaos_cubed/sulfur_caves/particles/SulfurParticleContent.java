/*
 * Lists every sulfur-cave particle as a Declaration that pairs a registry path, a client provider
 * kind, a factory for the particle type and a holder to fill. Registration code reads the list
 * through declarations() and is expected to store each created type in its holder. The typed
 * accessors then read the holders back and cast to the expected class, so they only work after
 * registration has filled them.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2396;
import net.minecraft.class_2400;
import net.galvalor.brecher_backport.content.particle.BackportParticleType;
import net.galvalor.brecher_backport.registry.ModContent;

public final class SulfurParticleContent {
    private SulfurParticleContent() {
    }

    public static final ModContent.Holder<class_2396<?>> SULFUR_BUBBLES =
            new ModContent.Holder<>("SULFUR_BUBBLES");
    public static final ModContent.Holder<class_2396<?>> NOXIOUS_GAS =
            new ModContent.Holder<>("NOXIOUS_GAS");
    public static final ModContent.Holder<class_2396<?>> NOXIOUS_GAS_CLOUD =
            new ModContent.Holder<>("NOXIOUS_GAS_CLOUD");
    public static final ModContent.Holder<class_2396<?>> GEYSER =
            new ModContent.Holder<>("GEYSER");
    public static final ModContent.Holder<class_2396<?>> GEYSER_BASE =
            new ModContent.Holder<>("GEYSER_BASE");
    public static final ModContent.Holder<class_2396<?>> GEYSER_POOF =
            new ModContent.Holder<>("GEYSER_POOF");
    public static final ModContent.Holder<class_2396<?>> GEYSER_PLUME =
            new ModContent.Holder<>("GEYSER_PLUME");

    /**
     * Order matches the holder fields, and each path is unique. geyser_poof reuses the GEYSER_BASE
     * provider kind and the base particle type, so it shares both codecs and client rendering with
     * geyser_base and differs only in its path and holder.
     */
    private static final List<Declaration> DECLARATIONS = List.of(
            simple("sulfur_bubbles", ProviderKind.SULFUR_BUBBLES, false, SULFUR_BUBBLES),
            simple("noxious_gas", ProviderKind.NOXIOUS_GAS, false, NOXIOUS_GAS),
            simple("noxious_gas_cloud", ProviderKind.NOXIOUS_GAS_CLOUD, false, NOXIOUS_GAS_CLOUD),
            typed("geyser", ProviderKind.GEYSER, GeyserParticleType::new, GEYSER),
            typed("geyser_base", ProviderKind.GEYSER_BASE, GeyserBaseParticleType::new, GEYSER_BASE),
            typed("geyser_poof", ProviderKind.GEYSER_BASE, GeyserBaseParticleType::new, GEYSER_POOF),
            typed("geyser_plume", ProviderKind.GEYSER_PLUME, GeyserParticleType::new, GEYSER_PLUME)
    );

    /**
     * Returns the immutable list that List.of built, so callers cannot add or drop entries.
     */
    public static List<Declaration> declarations() {
        return DECLARATIONS;
    }

    public static class_2400 sulfurBubbles() { return simpleType(SULFUR_BUBBLES); }
    public static class_2400 noxiousGas() { return simpleType(NOXIOUS_GAS); }
    public static class_2400 noxiousGasCloud() { return simpleType(NOXIOUS_GAS_CLOUD); }
    /**
     * Each typed accessor casts to the class its factory builds, for example GEYSER to
     * GeyserParticleType and GEYSER_POOF to GeyserBaseParticleType.
     */
    public static GeyserParticleType geyser() { return typedType(GEYSER, GeyserParticleType.class); }
    public static GeyserBaseParticleType geyserBase() { return typedType(GEYSER_BASE, GeyserBaseParticleType.class); }
    public static GeyserBaseParticleType geyserPoof() { return typedType(GEYSER_POOF, GeyserBaseParticleType.class); }
    public static GeyserParticleType geyserPlume() { return typedType(GEYSER_PLUME, GeyserParticleType.class); }

    /**
     * Every particle built here gets a BackportParticleType made with the given overrideLimiter
     * flag, and a fresh instance each time the supplier is called.
     */
    private static Declaration simple(String path, ProviderKind providerKind, boolean overrideLimiter, ModContent.Holder<class_2396<?>> holder) {
        return new Declaration(path, providerKind, () -> new BackportParticleType(overrideLimiter), holder);
    }

    private static Declaration typed(String path, ProviderKind providerKind, Supplier<class_2396<?>> factory, ModContent.Holder<class_2396<?>> holder) {
        return new Declaration(path, providerKind, factory, holder);
    }

    /**
     * Works because BackportParticleType is assumed to be a class_2400, and the cast checks that
     * at runtime.
     */
    private static class_2400 simpleType(ModContent.Holder<class_2396<?>> holder) {
        return typedType(holder, class_2400.class);
    }

    /**
     * Class.cast throws ClassCastException when the holder contains some other class, so a wrong
     * pairing of holder and accessor fails right here, not later.
     */
    private static <T> T typedType(ModContent.Holder<class_2396<?>> holder, Class<T> type) {
        return type.cast(holder.get());
    }

    /**
     * Selects the client-side provider for a declaration, and several declarations may share a
     * kind.
     */
    public enum ProviderKind {
        SULFUR_BUBBLES, NOXIOUS_GAS, NOXIOUS_GAS_CLOUD, GEYSER, GEYSER_BASE, GEYSER_PLUME
    }

    /**
     * The factory is a Supplier, so the particle type is only built when registration calls it.
     */
    public record Declaration(String path, ProviderKind providerKind, Supplier<class_2396<?>> factory, ModContent.Holder<class_2396<?>> holder) {
    }
}
