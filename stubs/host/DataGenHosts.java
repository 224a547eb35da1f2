// Stand-in for what Fabric API's and NeoForge's data-generation starts share: their command line and how a provider runs.
package host;

import java.nio.file.Path;
import java.util.concurrent.CompletionException;
import java.util.function.BiFunction;
import net.minecraft.class_2405;
import net.minecraft.class_7403;

/** The command line and the provider run of the data-generation hosts ({@code host.fabric}, {@code host.neoforge}). */
public final class DataGenHosts {
    /**
     * Where a data run writes when no {@code --output} is given: the project's generated resources,
     * which the build adds as a resource folder, so the pack is on the starts' class path and in
     * the jar. Both loaders' runs write the same files (each conditioned file carries both
     * loaders' condition wrappers), so they share it.
     */
    public static final Path GENERATED = Path.of("src/main/generated");

    private DataGenHosts() {}

    /** A data run from the mod's loader resources into the output folder. */
    public interface Run {
        void run(Path resources, Path output) throws Exception;
    }

    /**
     * A host's {@code main}: reads {@code [--output DIR] [--resources DIR]} (a wrong argument exits 2),
     * then runs; a {@code failure} of the run is printed after {@code name} and exits 1.
     */
    public static void main(String[] args, String name, Path resources, Class<? extends RuntimeException> failure, Run run) throws Exception {
        Path output = GENERATED;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--output" -> output = Path.of(argument(args, ++i, "--output"));
                case "--resources" -> resources = Path.of(argument(args, ++i, "--resources"));
                default -> usage("Unknown argument " + args[i]);
            }
        }
        try {
            run.run(resources, output);
        } catch (RuntimeException e) {
            if (!failure.isInstance(e)) throw e;
            System.err.println(name + ": " + e.getMessage());
            if (e.getCause() != null) e.getCause().printStackTrace();
            System.exit(1);
        }
    }

    private static String argument(String[] args, int i, String option) {
        if (i >= args.length) usage(option + " needs a value");
        return args[i];
    }

    private static void usage(String problem) {
        System.err.println(problem + "; usage: [--output DIR] [--resources DIR]");
        System.exit(2);
    }

    /**
     * Runs one provider to the end, writing straight to disk; a failure stops the run, as Minecraft's
     * data generator does, thrown as the host's {@code failure} (message, cause).
     */
    public static void runProvider(class_2405 provider, BiFunction<String, Throwable, RuntimeException> failure) {
        long started = System.nanoTime();
        try {
            provider.method_10319(class_7403.field_39439).join();
        } catch (RuntimeException e) {
            Throwable cause = e instanceof CompletionException && e.getCause() != null ? e.getCause() : e;
            throw failure.apply("data provider '" + provider.method_10321() + "' failed: " + cause.getMessage(), cause);
        }
        System.out.println(provider.method_10321() + " finished after " + (System.nanoTime() - started) / 1_000_000 + " ms");
    }
}
