// Stand-in for Fabric API's data-generation start: loads the mod as Fabric Loader does, calls its "fabric-datagen" entrypoints and runs their providers.
package host.fabric;

import com.google.gson.JsonObject;
import host.DataGenHosts;
import host.fabric.FabricServerHost.HostException;
import host.mixin.TransformingClassLoader;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_2405;
import net.minecraft.class_7225;
import net.minecraft.class_7887;

/**
 * Does what a Fabric data-generation run does for a mod: the server-side start up to the mod's
 * {@code main} entrypoints (the loader's metadata, the mod's mixins, Bootstrap), then, as Fabric
 * API's data generator, builds the built-in registries' lookup, creates a
 * {@link FabricDataGenerator} writing to the output folder for each {@code fabric-datagen}
 * entrypoint, calls the entrypoint, and runs every provider it added, each file written as is.
 *
 * <p>Arguments: {@code [--output DIR] [--resources DIR]} ({@code fabric-api.datagen.output-dir} in a
 * real run; default {@link DataGenHosts#GENERATED}). {@code -Dfabric-api.datagen.strict-validation} is read as Fabric API reads it.
 */
public final class FabricDataGenHost {
    private FabricDataGenHost() {}

    public static void main(String[] args) throws Exception {
        DataGenHosts.main(args, "Fabric data generation", Path.of("src/fabric/resources"), HostException.class, FabricDataGenHost::run);
    }

    /** The whole data run; returns when every provider has written its files. */
    public static void run(Path resources, Path output) throws Exception {
        if (FabricDataGenHost.class.getClassLoader() instanceof TransformingClassLoader) {
            generate(resources, output);
            return;
        }
        FabricServerHost.callInside(resources, false, FabricDataGenHost.class, "run",
                new Class<?>[] {Path.class, Path.class}, resources, output);
    }

    /** The run proper, inside the transforming class loader. */
    private static void generate(Path resources, Path output) throws Exception {
        // A data run starts as a dedicated server does.
        JsonObject metadata = FabricServerHost.loadMod(resources, false, "Data generation for", "into " + output.toAbsolutePath());
        String modId = metadata.get("id").getAsString();
        ClassLoader modClassLoader = Thread.currentThread().getContextClassLoader();

        // Fabric API builds the lookup once for all entrypoints. Completed here, so providers that
        // compose on it run on this thread, with the mod's context class loader.
        CompletableFuture<class_7225.class_7874> registries = CompletableFuture.completedFuture(class_7887.method_46817());
        boolean strict = Boolean.getBoolean("fabric-api.datagen.strict-validation");
        for (String className : FabricServerHost.entrypoints(metadata, "fabric-datagen")) {
            DataGeneratorEntrypoint entrypoint = FabricServerHost.create(className, DataGeneratorEntrypoint.class, "fabric-datagen", modId, modClassLoader);
            String effectiveModId = entrypoint.getEffectiveModId() != null ? entrypoint.getEffectiveModId() : modId;
            FabricDataGenerator generator = new FabricDataGenerator(output, effectiveModId, strict, registries);
            FabricServerHost.invoke("fabric-datagen", modId, className, () -> entrypoint.onInitializeDataGenerator(generator));
            for (FabricDataGenerator.Pack pack : generator.getPacks()) {
                for (class_2405 provider : pack.getProviders()) {
                    DataGenHosts.runProvider(provider, HostException::new);
                }
            }
        }
    }
}
