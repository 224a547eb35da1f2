// Stand-in for what the Fabric and NeoForge server starts share: their command line, the Mixin start before the mod loads, and the console.
package host;

import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.registry.EmiInitRegistryImpl;
import dev.emi.emi.registry.EmiPluginContainer;
import dev.emi.emi.registry.EmiPlugins;
import host.mixin.HostMixins;
import host.mixin.TransformingClassLoader;
import host.net.LocalConnection;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BiFunction;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.library.ingredients.IngredientManager;
import net.minecraft.class_1799;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/** The command line, the transforming class loader and the console of the server hosts ({@code host.fabric}, {@code host.neoforge}). */
public final class ServerHosts {
    private ServerHosts() {}

    /** A start from the mod's loader resources, with the console read from {@code console}. */
    public interface Run {
        void run(Path resources, boolean client, String playerName, BufferedReader console) throws Exception;
    }

    /**
     * A host's {@code main}: reads {@code [--client] [--player NAME] [--resources DIR]} (a wrong
     * argument exits 2), then runs with standard input as the console; a {@code failure} of the run
     * is printed after {@code name} and exits 1.
     */
    public static void main(String[] args, String name, Path resources, Class<? extends RuntimeException> failure, Run run) throws Exception {
        boolean client = false;
        String playerName = null;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--client" -> client = true;
                case "--player" -> playerName = argument(args, ++i, "--player");
                case "--resources" -> resources = Path.of(argument(args, ++i, "--resources"));
                default -> {
                    System.err.println("Unknown argument " + args[i] + "; usage: [--client] [--player NAME] [--resources DIR]");
                    System.exit(2);
                }
            }
        }
        try {
            run.run(resources, client, playerName, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
        } catch (RuntimeException e) {
            if (!failure.isInstance(e)) throw e;
            System.err.println(name + ": " + e.getMessage());
            if (e.getCause() != null) e.getCause().printStackTrace();
            System.exit(1);
        }
    }

    private static String argument(String[] args, int i, String option) {
        if (i >= args.length) {
            System.err.println(option + " needs a value");
            System.exit(2);
        }
        return args[i];
    }

    /**
     * Starts Mixin with the mod's mixin {@code configs} (read through {@code resourceLoader}), then
     * loads {@code owner} through a new transforming class loader (over the code of {@code host} and
     * {@code owner}, a child of {@code host}'s loader) and calls its static {@code method} there. A
     * failure to start Mixin, and the transforming loader's copy of {@code failureType}, are thrown
     * as {@code failure} (message, cause); any other exception as it is.
     */
    public static Object callInside(Class<?> host, ClassLoader resourceLoader, List<String> configs, boolean client,
            Class<? extends RuntimeException> failureType, BiFunction<String, Throwable, RuntimeException> failure,
            Class<?> owner, String method, Class<?>[] parameterTypes, Object... arguments) throws Exception {
        try {
            HostMixins.start(resourceLoader, configs, client);
        } catch (RuntimeException | Error e) {
            throw failure.apply("cannot start Mixin with the mod's mixin configs: " + e, e);
        }
        TransformingClassLoader loader = new TransformingClassLoader(host.getClassLoader(), host, owner);
        try {
            return loader.call(owner.getName(), method, parameterTypes, arguments);
        } catch (RuntimeException e) {
            System.err.println(HostMixins.summary());
            // The start's own failure is the transforming loader's copy of the class.
            if (e.getClass().getName().equals(failureType.getName())) throw failure.apply(e.getMessage(), e.getCause());
            throw e;
        }
    }

    /**
     * Runs each line of {@code console} as the dedicated server's console does: a command of the
     * server's own source (permission level 4), then a tick, as a running server ticks between
     * lines, ending with the loader's end-of-tick event ({@code endOfTick}); then what the server
     * sent over the client's {@code connection} (if any) is delivered.
     */
    public static void console(MinecraftServer server, BufferedReader console, LocalConnection connection, Runnable endOfTick)
            throws IOException {
        String line;
        while ((line = console.readLine()) != null) {
            line = line.strip();
            if (line.isEmpty()) continue;
            server.method_3734().method_44252(server.method_3739(), line);
            server.method_3748(() -> true);
            endOfTick.run();
            if (connection != null) connection.flush();
        }
        System.out.println("Stopping the server");
    }

    /** JEI's ingredient list (what the plugins left of it) and EMI's disabled stacks, after the plugins ran. */
    public record RecipeViewers(IngredientManager jei, EmiInitRegistryImpl emi) {}

    private static volatile RecipeViewers recipeViewers;

    /**
     * What JEI and EMI do with the plugins the loader lists for them ({@code jei}, {@code emi}, of the
     * mod {@code modId}) once the client has joined a world: JEI lists the item registry's stacks and
     * hands each plugin a runtime over them; EMI calls every plugin's initialize, then register. The
     * plugins log what they hid.
     */
    public static RecipeViewers startRecipeViewers(String modId, List<IModPlugin> jei, List<EmiPlugin> emi) {
        IngredientManager ingredients = new IngredientManager();
        ingredients.addIngredients(VanillaTypes.ITEM_STACK, class_7923.field_41178.method_10220().map(class_1799::new).toList());
        for (IModPlugin plugin : jei) plugin.onRuntimeAvailable(() -> ingredients);
        recipeViewers = new RecipeViewers(ingredients, EmiPlugins.load(emi.stream().map(plugin -> new EmiPluginContainer(plugin, modId)).toList()));
        return recipeViewers;
    }

    /** The recipe viewers of the last client start with a player (see {@link #startRecipeViewers}), or null. */
    public static RecipeViewers recipeViewers() {
        return recipeViewers;
    }
}
