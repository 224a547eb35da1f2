/*
 * Hooks data generation into Fabric by building one provider factory from the generator's registry
 * lookup future and the content catalog, then registering it on a new pack that hands each
 * provider its output.
 */
package net.galvalor.brecher_backport.data;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.minecraft.class_2405;
import net.galvalor.brecher_backport.content.ContentBootstrap;

// Fabric data-generation entrypoint.
public final class FabricDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator generator) {
        // The fixture-output system property is read here, when the entrypoint runs, so it must be
        // set before generation starts.
        class_2405.class_7857<BackportDataProvider> factory = BackportDataGeneration
                .factory(generator.getRegistries(), ContentBootstrap.catalog());
        generator.createPack().addProvider(output -> factory.create(output));
    }

    @Override
    public String getEffectiveModId() {
        return "brecher_backport";
    }
}
