// Stand-in for Fabric API's DataGeneratorEntrypoint: the "fabric-datagen" entrypoint.
package net.fabricmc.fabric.api.datagen.v1;

/** A mod's data generation entrypoint; the host calls it with a generator to fill. */
public interface DataGeneratorEntrypoint {
    /** Adds the mod's data providers to {@code fabricDataGenerator}. */
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);

    /** The mod id whose output folder this entrypoint writes, or null for its own mod. */
    default String getEffectiveModId() {
        return null;
    }
}
