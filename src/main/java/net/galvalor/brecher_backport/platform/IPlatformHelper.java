package net.galvalor.brecher_backport.platform;

import java.nio.file.Path;
import java.util.Optional;
import java.util.function.IntConsumer;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_8790;
import net.galvalor.brecher_backport.data.RecipeCollector;

/** Loader/environment introspection. Implemented per loader via {@code ServiceLoader}. */
public interface IPlatformHelper {

    /** The active loader's name. */
    String getPlatformName();

    /**
     * Takes a mod id, as getModVersion does.
     */
    boolean isModLoaded(String modid);

    boolean isDevelopmentEnvironment();

    boolean isClient();

    /** The mod version the loader reports for {@code modid}. */
    String getModVersion(String modid);

    /** The loader's config directory. */
    Path getConfigDirectory();

    /** The unwaxed counterpart of {@code waxed}, or empty when there is none. */
    Optional<class_2248> getUnwaxedBlock(class_2248 waxed);

    /** The id of an empty gametest structure, for tests that place their own geometry. */
    String emptyGameTestStructure();

    /** Adapts a datagen recipe collector to the loader's recipe output. */
    class_8790 recipeOutput(RecipeCollector collector);

    /**
     * Whether {@code entity} may convert into {@code target} now. A loader whose mods can veto or
     * delay conversions asks them, and may hand a new countdown to {@code timerSetter}; a loader
     * with no such hook lets every conversion happen.
     */
    default boolean canLivingConvert(class_1309 entity, class_1299<? extends class_1309> target,
                                     IntConsumer timerSetter) {
        return true;
    }

    /** A holder for {@code registry/id} that is resolved lazily; see {@link LazyRegistryHolder}. */
    default <T> class_6880<T> registryHolder(
            class_5321<? extends class_2378<T>> registry,
            class_2960 id) {
        // Building the holder never reads the registry, so this can run before the entry is
        // registered. Reads that need the entry throw until then, and a loader may override this
        // with its own holder.
        return LazyRegistryHolder.of(registry, id);
    }
}
