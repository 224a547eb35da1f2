// Stand-in for the loaders' start of Mixin (Fabric Loader's mixin bootstrap, FML's): boots the real Mixin library with the mod's configs and transforms each class the hosts define.
package host.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Option;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.extensibility.IMixinErrorHandler;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.throwables.IllegalClassLoadError;
import org.spongepowered.asm.util.Constants;
import org.spongepowered.asm.util.IConsumer;

/**
 * What a loader does with Mixin, for the hosts: {@link #start} bootstraps Mixin with
 * {@link HostMixinService} as its service, adds the mixin configs the loader metadata names, moves
 * Mixin to its DEFAULT phase and takes its transformer; {@link TransformingClassLoader} then passes
 * each class it defines through {@link #transform} (and asks {@link #generate} for the classes Mixin
 * makes itself). Mixin applies the mixins as on a real loader: the configs' plugin is loaded and
 * initialises MixinExtras, accessors, injectors, interfaces and merged members all apply.
 *
 * <p>The mixins were written against the real game, so some find no target member or injection point
 * in the stand-in. A real loader stops there; the hosts set Mixin's {@code ignoreRequired} option,
 * so Mixin leaves out only the failing mixin from its target class and goes on, and a target class
 * that Mixin cannot transform at all (a critical injector failure) is defined untransformed. Each
 * such failure is printed as one line when it happens; {@link #summary} counts them.
 */
public final class HostMixins {
    private HostMixins() {}

    /** The side Mixin is told ({@code CLIENT} or {@code SERVER}). */
    static volatile String side = Constants.SIDE_UNKNOWN;
    /** Where Mixin loads classes (the config plugin, error handlers): the transforming loader once it exists. */
    static volatile ClassLoader classes = HostMixins.class.getClassLoader();
    /** Where Mixin reads the mixin configs. */
    static volatile ClassLoader resources = HostMixins.class.getClassLoader();
    /** The callback that moves Mixin to a later phase, handed to the host's platform agent. */
    static volatile IConsumer<Phase> phases;

    private static IMixinTransformer transformer;
    private static final List<IMixinConfig> configs = new ArrayList<>();
    private static final Set<String> failures = java.util.Collections.synchronizedSet(new LinkedHashSet<>());
    private static final AtomicInteger transformed = new AtomicInteger();
    private static final AtomicInteger untransformed = new AtomicInteger();

    /**
     * Boots Mixin once per process for one side and adds the named configs; a second call (a second
     * start in the same process) keeps the first.
     *
     * @param resourceLoader where the configs are read
     * @param configNames    the mixin config resource names, as the loader metadata lists them
     * @param client         whether the game is a client or a dedicated server
     */
    public static synchronized void start(ClassLoader resourceLoader, List<String> configNames, boolean client) {
        if (transformer != null) return;
        side = client ? Constants.SIDE_CLIENT : Constants.SIDE_SERVER;
        resources = resourceLoader;
        MixinBootstrap.init();
        // The stand-in lacks members that the mixins need: leave out a failing mixin, not the start.
        MixinEnvironment.getDefaultEnvironment().setOption(Option.IGNORE_REQUIRED, true);
        Mixins.registerErrorHandlerClass(ErrorReport.class.getName());
        for (String config : configNames) {
            Mixins.addConfiguration(config);
        }
        for (Config config : Mixins.getConfigs()) {
            configs.add(config.getConfig());
        }
        // As the loaders do once their configs are in: through INIT to DEFAULT, where the mod's configs apply.
        IConsumer<Phase> goTo = phases;
        if (goTo == null) throw new IllegalStateException("Mixin did not wire the host's platform agent");
        goTo.accept(Phase.INIT);
        goTo.accept(Phase.DEFAULT);
        if (HostMixinService.transformerFactory == null) throw new IllegalStateException("Mixin offered no transformer factory");
        transformer = HostMixinService.transformerFactory.createTransformer();
    }

    /** Makes {@code loader} the one Mixin loads classes through. */
    static void useClassLoader(ClassLoader loader) {
        classes = loader;
    }

    /**
     * The class as Mixin transforms it; the bytes as they are if Mixin cannot transform the class
     * at all (reported as a failure).
     */
    static byte[] transform(String name, byte[] bytes) {
        if (transformer == null) return bytes;
        try {
            byte[] result = transformer.transformClassBytes(name, name, bytes);
            if (result != bytes) transformed.incrementAndGet();
            return result;
        } catch (Error | RuntimeException e) {
            // A mixin class itself may not be loaded, on a real loader either.
            if (e.getCause() instanceof IllegalClassLoadError) throw e;
            untransformed.incrementAndGet();
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            fail("Mixins not applied to " + name + " (class defined untransformed): " + firstLine(cause));
            return bytes;
        }
    }

    /** A class Mixin makes itself (a synthetic or inner class of an applied mixin); null for any other name. */
    static byte[] generate(String name) {
        return transformer == null ? null : transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
    }

    /** The compiled bytes of a class of the build output, a library or the JDK; null if there is none. */
    static byte[] readClass(String name) throws IOException {
        String path = name.replace('.', '/') + ".class";
        ClassLoader loader = HostMixins.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in != null) return in.readAllBytes();
        }
        try (InputStream in = ClassLoader.getSystemResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /**
     * One line: how many configs and targets Mixin has, how many classes it transformed, how many mixins
     * failed. Every target class is loaded (not initialised) first, so that each mixin is counted.
     */
    public static String summary() {
        for (IMixinConfig config : configs) {
            for (String target : config.getTargets()) {
                try {
                    Class.forName(target, false, classes);
                } catch (ClassNotFoundException | LinkageError e) {
                    // A target the stand-in lacks: Mixin has reported its mixins already.
                }
            }
        }
        int targets = configs.stream().mapToInt(config -> config.getTargets().size()).sum();
        return "Mixin " + MixinBootstrap.VERSION + ": " + configs.size() + " configs for " + side.toLowerCase(java.util.Locale.ROOT)
                + " (" + String.join(", ", configs.stream().map(IMixinConfig::getName).toList()) + "), " + targets + " target classes; "
                + transformed.get() + " classes transformed so far; " + failures.size() + " not applied"
                + (untransformed.get() == 0 ? "" : " (" + untransformed.get() + " classes left untransformed)");
    }

    /** The failures so far, one line each. */
    public static List<String> failures() {
        synchronized (failures) {
            return List.copyOf(failures);
        }
    }

    static void fail(String line) {
        if (failures.add(line)) System.err.println(line);
    }

    private static String firstLine(Throwable t) {
        String message = t.getMessage() == null ? t.getClass().getName() : t.getClass().getSimpleName() + ": " + t.getMessage();
        int end = message.indexOf('\n');
        return end < 0 ? message : message.substring(0, end);
    }

    /**
     * Mixin's hook for a mixin that fails to prepare or apply: reports it as one line and lowers the
     * action so that Mixin's own log of it stays quiet. With {@code ignoreRequired} Mixin then leaves
     * the mixin out and goes on.
     */
    public static final class ErrorReport implements IMixinErrorHandler {
        public ErrorReport() {}

        @Override
        public ErrorAction onPrepareError(IMixinConfig config, Throwable th, IMixinInfo mixin, ErrorAction action) {
            fail("Mixin not applied: " + mixin.getClassName() + " (prepare): " + firstLine(th));
            return action == ErrorAction.ERROR ? action : ErrorAction.NONE;
        }

        @Override
        public ErrorAction onApplyError(String targetClassName, Throwable th, IMixinInfo mixin, ErrorAction action) {
            fail("Mixin not applied: " + mixin.getClassName() + " to " + targetClassName + ": " + firstLine(th));
            return action == ErrorAction.ERROR ? action : ErrorAction.NONE;
        }
    }
}
