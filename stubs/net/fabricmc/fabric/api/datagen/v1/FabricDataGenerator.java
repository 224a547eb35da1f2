// Stand-in for Fabric API's FabricDataGenerator: collects a mod's data providers into packs.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2405;
import net.minecraft.class_7225;

/** The generator a host hands to data generation entrypoints; it keeps the providers added. */
public final class FabricDataGenerator {
    private final Path outputPath;
    private final String modId;
    private final boolean strictValidation;
    private final CompletableFuture<class_7225.class_7874> registries;
    private final List<Pack> packs = new ArrayList<>();

    public FabricDataGenerator(Path outputPath, String modId, boolean strictValidation,
            CompletableFuture<class_7225.class_7874> registries) {
        this.outputPath = outputPath;
        this.modId = modId;
        this.strictValidation = strictValidation;
        this.registries = registries;
    }

    /** The registries providers generate against. */
    public CompletableFuture<class_7225.class_7874> getRegistries() {
        return registries;
    }

    public String getModId() {
        return modId;
    }

    /** A new pack that writes to the mod's output folder. */
    public Pack createPack() {
        Pack pack = new Pack(new FabricDataOutput(modId, outputPath, strictValidation));
        packs.add(pack);
        return pack;
    }

    /** Every pack created so far, in order. */
    public List<Pack> getPacks() {
        return Collections.unmodifiableList(packs);
    }

    /** One output folder and the providers that write to it. */
    public static final class Pack {
        private final FabricDataOutput output;
        private final List<class_2405> providers = new ArrayList<>();

        Pack(FabricDataOutput output) {
            this.output = output;
        }

        /** Makes a provider for this pack's output, keeps it, and returns it. */
        public <T extends class_2405> T addProvider(Factory<T> factory) {
            T provider = factory.create(output);
            providers.add(provider);
            return provider;
        }

        public FabricDataOutput getOutput() {
            return output;
        }

        /** The providers added, in order. */
        public List<class_2405> getProviders() {
            return Collections.unmodifiableList(providers);
        }

        /** Makes a provider for an output. */
        @FunctionalInterface
        public interface Factory<T extends class_2405> {
            T create(FabricDataOutput output);
        }
    }
}
