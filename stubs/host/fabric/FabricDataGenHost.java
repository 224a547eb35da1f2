// Stand-in for Fabric API's data-generation start: loads the mod as Fabric Loader does, calls its "fabric-datagen" entrypoints and runs their providers.
package host.fabric;

import com.google.gson.JsonObject;
import host.fabric.FabricServerHost.HostException;
import host.mixin.TransformingClassLoader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_2405;
import net.minecraft.class_2966;
import net.minecraft.class_7225;
import net.minecraft.class_7403;
import net.minecraft.class_7887;

/**
 * Does what a Fabric data-generation run does for a mod: the server-side start up to the mod's
 * {@code main} entrypoints (the loader's metadata, the mod's mixins, Bootstrap), then, as Fabric
 * API's data generator, builds the built-in registries' lookup, creates a
 * {@link FabricDataGenerator} writing to the output folder for each {@code fabric-datagen}
 * entrypoint, calls the entrypoint, and runs every provider it added, each file written as is.
 *
 * <p>Arguments: {@code --output DIR [--resources DIR]} ({@code fabric-api.datagen.output-dir} in a
 * real run). {@code -Dfabric-api.datagen.strict-validation} is read as Fabric API reads it.
 */
public final class FabricDataGenHost {
    private FabricDataGenHost() {}

    public static void main(String[] args) throws Exception {
        Path output = null;
        Path resources = Path.of("src/fabric/resources");
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--output" -> output = Path.of(argument(args, ++i, "--output"));
                case "--resources" -> resources = Path.of(argument(args, ++i, "--resources"));
                default -> usage("Unknown argument " + args[i]);
            }
        }
        if (output == null) usage("--output is required");
        try {
            run(resources, output);
        } catch (HostException e) {
            System.err.println("Fabric data generation: " + e.getMessage());
            if (e.getCause() != null) e.getCause().printStackTrace();
            System.exit(1);
        }
    }

    private static String argument(String[] args, int i, String option) {
        if (i >= args.length) usage(option + " needs a value");
        return args[i];
    }

    private static void usage(String problem) {
        System.err.println(problem + "; usage: --output DIR [--resources DIR]");
        System.exit(2);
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
        // As in FabricServerHost.startServer: the mod's loader resources through the context class
        // loader (ServiceLoader reads META-INF/services through it), the loader's state, Bootstrap.
        ClassLoader modClassLoader = new URLClassLoader(new URL[] {resources.toUri().toURL()}, FabricDataGenHost.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(modClassLoader);

        JsonObject metadata = FabricServerHost.readMetadata(modClassLoader, resources);
        String modId = metadata.get("id").getAsString();
        FabricLoaderImpl loader = FabricLoaderImpl.INSTANCE;
        loader.setEnvironmentType(EnvType.SERVER);  // a data run starts as a dedicated server does
        loader.setGameDir(Path.of(""));
        loader.setDevelopmentEnvironment(Boolean.getBoolean("fabric.development"));
        loader.addMod(modId, metadata.has("name") ? metadata.get("name").getAsString() : modId, metadata.get("version").getAsString());
        System.out.println("Data generation for " + modId + " " + metadata.get("version").getAsString() + " into " + output.toAbsolutePath());

        class_2966.method_12851();  // Bootstrap.initialize

        for (String className : FabricServerHost.entrypoints(metadata, "main")) {
            ModInitializer initializer = FabricServerHost.create(className, ModInitializer.class, "main", modId, modClassLoader);
            FabricServerHost.invoke("main", modId, className, initializer::onInitialize);
        }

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
                    runProvider(provider);
                }
            }
        }
    }

    /** Runs one provider to the end, writing straight to disk; a failure stops the run, as Minecraft's data generator does. */
    static void runProvider(class_2405 provider) {
        long started = System.nanoTime();
        try {
            provider.method_10319(class_7403.field_39439).join();
        } catch (RuntimeException e) {
            Throwable cause = e instanceof CompletionException && e.getCause() != null ? e.getCause() : e;
            throw new HostException("data provider '" + provider.method_10321() + "' failed: " + cause.getMessage(), cause);
        }
        System.out.println(provider.method_10321() + " finished after " + (System.nanoTime() - started) / 1_000_000 + " ms");
    }
}
