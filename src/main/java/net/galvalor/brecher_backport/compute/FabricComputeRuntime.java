/*
 * Sets up compute providers on Fabric: it registers two command argument types and a resource
 * reload listener. Call register once during bootstrap, because each id can be registered only
 * once. Fabric then creates the listener with the registries, and the listener does its reload
 * work through the inherited manager.
 */
package net.galvalor.brecher_backport.compute;

import net.fabricmc.fabric.api.command.v2.ArgumentTypeRegistry;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2319;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_7225;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.compute.ComputeProviderArgument;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.compute.ComputeProviderReloadManager;

/**
 * Fabric bootstrap attachment.
 *
 * <p>Registers the int and float provider command-argument types and the
 * server-data reload listener for compute providers.
 */
public final class FabricComputeRuntime {
    private FabricComputeRuntime() {}

    public static void register() {
        // Each argument class gets its own id and a serializer built from its factory.
        ArgumentTypeRegistry.registerArgumentType(
                Constants.id("context_int_provider"),
                ComputeProviderArgument.IntArgument.class,
                class_2319.method_41999(ComputeProviderArgument::intProvider));
        ArgumentTypeRegistry.registerArgumentType(
                Constants.id("context_float_provider"),
                ComputeProviderArgument.FloatArgument.class,
                class_2319.method_41999(ComputeProviderArgument::floatProvider));
        // Fabric calls the FabricListener constructor reference with the registries whenever it
        // needs the listener.
        ResourceManagerHelper.get(class_3264.field_14190)
                .registerReloadListener(
                        Constants.id("compute_providers"),
                        FabricListener::new);
    }

    private static final class FabricListener extends ComputeProviderReloadManager
            implements IdentifiableResourceReloadListener {
        private FabricListener(class_7225.class_7874 registries) { super(registries); }

        /**
         * Returns the same id used at registration, which Fabric needs in order to identify the
         * listener.
         */
        @Override public class_2960 getFabricId() {
            return Constants.id("compute_providers");
        }
    }
}
