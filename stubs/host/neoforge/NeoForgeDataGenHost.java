// Stand-in for NeoForge's data-generation start: loads the mod as FML does, posts GatherDataEvent on its mod bus and runs the providers added.
package host.neoforge;

import host.mixin.HostMixins;
import host.mixin.TransformingClassLoader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.stream.Stream;
import net.minecraft.class_2378;
import net.minecraft.class_2405;
import net.minecraft.class_2966;
import net.minecraft.class_310;
import net.minecraft.class_7225;
import net.minecraft.class_7403;
import net.minecraft.class_7784;
import net.minecraft.class_7887;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Does what a NeoForge data run does for a mod: reads {@code META-INF/neoforge.mods.toml}, applies
 * the mod's mixins, constructs its {@code @Mod} class with a mod bus, subscribes its
 * {@code @EventBusSubscriber} classes, posts the registry events (a data run loads mods up to their
 * registries, as FML's data loader does, on the client dist), then posts {@link GatherDataEvent}
 * on the mod bus with the output folder and the built-in registries' lookup, and runs every
 * provider the event collected, each file written as is.
 *
 * <p>Arguments: {@code --output DIR [--resources DIR]} (default {@code src/neoforge/resources}).
 */
public final class NeoForgeDataGenHost {
    private NeoForgeDataGenHost() {}

    /** A data run that cannot go on; its message says why. */
    public static final class DataGenException extends RuntimeException {
        DataGenException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static void main(String[] args) throws Exception {
        Path output = null;
        Path resources = Path.of("src/neoforge/resources");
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
        } catch (DataGenException e) {
            System.err.println("NeoForge data generation: " + e.getMessage());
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

    /** The whole data run, inside a transforming class loader that applies the mod's mixins as FML does. */
    public static void run(Path resources, Path output) throws Exception {
        if (NeoForgeDataGenHost.class.getClassLoader() instanceof TransformingClassLoader) {
            generate(resources, output);
            return;
        }
        ClassLoader parent = NeoForgeDataGenHost.class.getClassLoader();
        ClassLoader resourceLoader = new URLClassLoader(new URL[] {resources.toUri().toURL()}, parent);
        List<String> configs = NeoForgeServerHost.readModsToml(resourceLoader, resources).mixinConfigs();
        try {
            HostMixins.start(resourceLoader, configs, true);
        } catch (RuntimeException | Error e) {
            throw new DataGenException("cannot start Mixin with the mod's mixin configs: " + e, e);
        }
        TransformingClassLoader loader = new TransformingClassLoader(parent, NeoForgeDataGenHost.class);
        try {
            loader.call(NeoForgeDataGenHost.class.getName(), "run", new Class<?>[] {Path.class, Path.class}, resources, output);
        } catch (RuntimeException e) {
            System.err.println(HostMixins.summary());
            // The run's own exception is the transforming loader's copy of the class.
            if (e.getClass().getName().equals(DataGenException.class.getName())) throw new DataGenException(e.getMessage(), e.getCause());
            throw e;
        }
    }

    /** The run proper, inside the transforming class loader. */
    private static void generate(Path resources, Path output) throws Exception {
        ClassLoader modClassLoader = new URLClassLoader(new URL[] {resources.toUri().toURL()}, NeoForgeDataGenHost.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(modClassLoader);

        NeoForgeServerHost.ModsToml toml = NeoForgeServerHost.readModsToml(modClassLoader, resources);
        Dist dist = Dist.CLIENT;  // FML's data loader runs on the client dist
        FMLLoader.setup(dist, !Boolean.getBoolean("fml.development"));
        FMLPaths.loadAbsolutePaths(Path.of(""));
        class_2966.method_12851();  // Bootstrap.initialize
        System.out.println("Data generation for " + toml.modId() + " " + toml.version() + " into " + output.toAbsolutePath());

        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = ModContainer.of(toml.modId(), toml.displayName(), toml.version(), modBus);
        ModList.of(List.of(container));
        new class_310();  // the client dist: mods are constructed while the game client is being built

        List<Class<?>> annotated = scanAnnotated(modClassLoader);
        Class<?> modClass = annotated.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(toml.modId()))
                .findFirst()
                .orElseThrow(() -> new DataGenException("no @Mod(\"" + toml.modId() + "\") class found", null));
        construct(modClass, modBus, container, dist);
        for (Class<?> subscriber : annotated) {
            EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
            if (annotation == null || !Arrays.asList(annotation.value()).contains(dist)
                    || !(annotation.modid().isEmpty() || annotation.modid().equals(toml.modId()))) {
                continue;
            }
            IEventBus bus = annotation.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS;
            stage("subscribe " + subscriber.getName(), () -> bus.register(subscriber));
        }

        // The registry events, as the server host posts them: data component types first.
        List<class_2378<?>> registries = new ArrayList<>();
        for (class_2378<?> registry : class_7923.field_41167) {
            if (registry.method_30517().equals(class_7924.field_49659)) registries.add(0, registry);
            else registries.add(registry);
        }
        for (class_2378<?> registry : registries) {
            post(modBus, new RegisterEvent(registry.method_30517(), registry));
        }
        post(modBus, new RegisterEvent(NeoForgeRegistries.Keys.CONDITION_CODECS, null));
        post(modBus, new RegisterEvent(NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, null));
        System.out.println(HostMixins.summary());

        CompletableFuture<class_7225.class_7874> lookup = CompletableFuture.completedFuture(class_7887.method_46817());
        GatherDataEvent event = post(modBus, new GatherDataEvent(new class_7784(output), lookup));
        for (class_2405 provider : event.getProviders()) {
            long started = System.nanoTime();
            try {
                provider.method_10319(class_7403.field_39439).join();
            } catch (RuntimeException e) {
                Throwable cause = e instanceof CompletionException && e.getCause() != null ? e.getCause() : e;
                throw new DataGenException("data provider '" + provider.method_10321() + "' failed: " + cause.getMessage(), cause);
            }
            System.out.println(provider.method_10321() + " finished after " + (System.nanoTime() - started) / 1_000_000 + " ms");
        }
    }

    /** FML's scan, in short: the classes in the class folder whose bytes name {@code @Mod} or {@code @EventBusSubscriber}. */
    private static List<Class<?>> scanAnnotated(ClassLoader classLoader) throws Exception {
        Path root = Path.of(NeoForgeDataGenHost.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (!Files.isDirectory(root)) throw new DataGenException("the mod's classes must be a folder to scan, not " + root, null);
        String mod = "L" + Mod.class.getName().replace('.', '/') + ";";
        String subscriber = "L" + EventBusSubscriber.class.getName().replace('.', '/') + ";";
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                String bytes;
                try (InputStream in = Files.newInputStream(file)) {
                    bytes = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
                }
                if (!bytes.contains(mod) && !bytes.contains(subscriber)) continue;
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                found.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, classLoader));
            }
        } catch (IOException | ClassNotFoundException | LinkageError e) {
            throw new DataGenException("the annotation scan failed: " + e, e);
        }
        return found;
    }

    /** Constructs the @Mod class as FMLModContainer does: each constructor parameter gets the bus, the container or the dist by type. */
    private static void construct(Class<?> modClass, IEventBus modBus, ModContainer container, Dist dist) {
        Constructor<?>[] constructors = modClass.getConstructors();
        if (constructors.length != 1) throw new DataGenException(modClass.getName() + " must have exactly one public constructor", null);
        Class<?>[] types = constructors[0].getParameterTypes();
        Object[] arguments = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == IEventBus.class) arguments[i] = modBus;
            else if (types[i].isAssignableFrom(ModContainer.class)) arguments[i] = container;
            else if (types[i] == Dist.class) arguments[i] = dist;
            else throw new DataGenException(modClass.getName() + "'s constructor takes an unsupported " + types[i].getName(), null);
        }
        try {
            constructors[0].newInstance(arguments);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new DataGenException("constructing " + modClass.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new DataGenException("cannot construct " + modClass.getName(), e);
        }
    }

    /** Posts an event; an exception from a listener stops the run. */
    private static <T extends Event> T post(IEventBus bus, T event) {
        stage(event.getClass().getName(), () -> bus.post(event));
        return event;
    }

    private static void stage(String what, Runnable call) {
        try {
            call.run();
        } catch (RuntimeException | LinkageError e) {
            throw new DataGenException(what + " failed", e);
        }
    }
}
