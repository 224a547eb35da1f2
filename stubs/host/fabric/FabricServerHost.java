// Stand-in for the Fabric loader's dedicated-server start: reads fabric.mod.json, calls the entrypoints, runs the server console.
package host.fabric;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import dev.emi.emi.api.EmiPlugin;
import host.DataPackResources;
import host.ServerHosts;
import host.mixin.HostMixins;
import host.mixin.TransformingClassLoader;
import host.net.LocalConnection;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import mezz.jei.api.IModPlugin;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.gametest.v1.FabricGameTest;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.impl.resource.ResourceManagerHelperImpl;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1132;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_2598;
import net.minecraft.class_2966;
import net.minecraft.class_3176;
import net.minecraft.class_3218;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3806;
import net.minecraft.class_4517;
import net.minecraft.class_4529;
import net.minecraft.class_5455;
import net.minecraft.class_6303;
import net.minecraft.class_7157;
import net.minecraft.class_7701;
import net.minecraft.class_8791;
import net.minecraft.class_8792;
import net.minecraft.server.MinecraftServer;

/**
 * Does, in Fabric's order, what Fabric Loader and a dedicated server do for a mod at start: reads
 * the mod's {@code fabric.mod.json}, registers the mod with the loader, calls its {@code main}
 * entrypoints (then its {@code client} ones with {@code --client}), builds the server's command
 * dispatcher through {@link CommandRegistrationCallback}, runs the server-data reload over the data
 * packs ({@link DataPackResources}), sets up the server with its overworld,
 * fires the lifecycle events, and runs each line of standard input as a console command. At end of
 * input the server stops. The mod's mixins are applied as Knot applies them, by the real Mixin
 * library through {@link TransformingClassLoader} (see {@link HostMixins}).
 *
 * <p>With {@code -Dfabric-api.gametest} the server runs the mod's game tests instead of its console
 * ({@link #runGameTests}) and exits with their status; a client start with a player starts JEI and
 * EMI once joined ({@link ServerHosts#startRecipeViewers}).
 *
 * <p>Arguments: {@code [--client] [--player NAME] [--resources DIR]}. The mod's loader resources
 * ({@code fabric.mod.json}, {@code META-INF/services}) are read from DIR (default
 * {@code src/fabric/resources}) through the context class loader, as a Fabric jar's would be. The
 * game directory is the working directory, so the mod's config goes to {@code ./config}.
 */
public final class FabricServerHost {
    private FabricServerHost() {}

    /** A start that cannot go on; its message says why. */
    public static final class HostException extends RuntimeException {
        HostException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** The mod's metadata, as the start read it (the host runs one start per class loader). */
    private static JsonObject metadata;

    public static void main(String[] args) throws Exception {
        ServerHosts.main(args, "Fabric host", Path.of("src/fabric/resources"), HostException.class, FabricServerHost::run);
    }

    /**
     * The whole start, console and stop; returns at end of input. As Knot does, the host first
     * reads the mixin configs that {@code fabric.mod.json} names, then loads the mod and the game
     * through a class loader that applies them with the real Mixin library (see
     * {@link HostMixins}) and runs the rest of the start inside it.
     */
    public static void run(Path resources, boolean client, String playerName, BufferedReader console) throws Exception {
        if (FabricServerHost.class.getClassLoader() instanceof TransformingClassLoader) {
            start(resources, client, playerName, console);
            return;
        }
        callInside(resources, client, FabricServerHost.class, "run",
                new Class<?>[] {Path.class, boolean.class, String.class, BufferedReader.class}, resources, client, playerName, console);
    }

    /**
     * Starts Mixin with the mixin configs of the mod's metadata for this side, then loads
     * {@code owner} (of the build output or of the tests) through a new transforming class loader and
     * calls its static {@code method} there: how the host runs its start, and how a test runs its
     * body where the mod's mixins apply. An exception from the method is thrown as it is.
     */
    public static Object callInside(Path resources, boolean client, Class<?> owner, String method, Class<?>[] parameterTypes,
            Object... arguments) throws Exception {
        ClassLoader resourceLoader = new URLClassLoader(new URL[] {resources.toUri().toURL()}, FabricServerHost.class.getClassLoader());
        List<String> configs = mixinConfigs(readMetadata(resourceLoader, resources), client);
        return ServerHosts.callInside(FabricServerHost.class, resourceLoader, configs, client, HostException.class, HostException::new,
                owner, method, parameterTypes, arguments);
    }

    /** The start proper, run inside the transforming class loader. */
    private static void start(Path resources, boolean client, String playerName, BufferedReader console) throws Exception {
        MinecraftServer server = startServer(resources, client);

        class_3222 player = null;
        LocalConnection connection = null;
        if (playerName != null && client) {
            // The client joins its integrated server over the local connection: configuration, then play.
            connection = LocalConnection.connect(server, class_310.method_1551(), playerName);
            connection.flush();
            player = connection.player();
            // JEI and EMI call their plugins once the client has joined a world.
            String modId = metadata.get("id").getAsString();
            ClassLoader modClassLoader = Thread.currentThread().getContextClassLoader();
            ServerHosts.startRecipeViewers(modId, entrypoints(metadata, "jei_mod_plugin").stream()
                            .map(name -> create(name, IModPlugin.class, "jei_mod_plugin", modId, modClassLoader)).toList(),
                    entrypoints(metadata, "emi").stream().map(name -> create(name, EmiPlugin.class, "emi", modId, modClassLoader)).toList());
        } else if (playerName != null) {
            GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + playerName).getBytes(StandardCharsets.UTF_8)), playerName);
            player = new class_3222(server, server.method_30002(), profile, class_8791.method_53821());
            server.method_3760().method_14570(new class_2535(class_2598.field_11941), player, class_8792.method_53824(profile, false));
            System.out.println(playerName + " joined the game");
        }

        // As Fabric API does on a server started with -Dfabric-api.gametest: the game tests, not the console.
        boolean gameTests = System.getProperty("fabric-api.gametest") != null;
        int status = 0;
        if (gameTests) status = runGameTests(server);
        else ServerHosts.console(server, console, connection, () -> ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server));

        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        if (connection != null) {
            connection.disconnect(class_2561.method_43471("multiplayer.disconnect.server_shutdown"));
        } else if (player != null) {
            ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
            server.method_3760().method_14611(player);
        }
        for (class_3218 world : server.method_3738()) {
            ServerWorldEvents.UNLOAD.invoker().onWorldUnload(server, world);
        }
        server.method_3782();  // shutdown: closes the levels
        if (gameTests) System.exit(status);
    }

    /**
     * Fabric API's game-test run on the started {@code server}: the test functions of the
     * {@code fabric-gametest} entrypoints (what their test-provider methods return) each run on the
     * overworld in a spot of their own, until they pass, fail or time out. Prints each failure with
     * its message, then how many ran, passed and failed; answers the exit status, 0 when every
     * required test passed and 1 otherwise.
     */
    public static int runGameTests(MinecraftServer server) {
        String modId = metadata.get("id").getAsString();
        List<class_4529> functions = new ArrayList<>();
        for (String className : entrypoints(metadata, "fabric-gametest")) {
            FabricGameTest tests = create(className, FabricGameTest.class, "fabric-gametest", modId, Thread.currentThread().getContextClassLoader());
            for (Method method : tests.getClass().getDeclaredMethods()) {
                if (!method.isAnnotationPresent(class_6303.class)) continue;
                invoke("fabric-gametest", modId, className, () -> {
                    try {
                        for (Object function : (Collection<?>) method.invoke(tests)) functions.add((class_4529) function);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
                    }
                });
            }
        }
        int failed = 0;
        int requiredFailed = 0;
        for (int i = 0; i < functions.size(); i++) {
            class_4529 function = functions.get(i);
            int x = i % 16 * 32;
            int z = i / 16 * 32;
            class_4517 test = new class_4517(server.method_30002(), new class_2338(x, 64, z), new class_238(x, 64, z, x + 16, 80, z + 16),
                    function.comp_1789());
            test.start(function);
            // As the game's test runner does: each server tick, then the test's.
            while (!test.method_23642()) {
                server.method_3748(() -> true);
                test.method_33315();
            }
            if (test.method_22182()) continue;
            failed++;
            if (function.comp_1791()) requiredFailed++;
            System.out.println("FAILED " + function.comp_1786() + (function.comp_1791() ? "" : " (optional)") + ": " + test.method_22183());
        }
        System.out.println("Game tests: " + functions.size() + " ran, " + (functions.size() - failed) + " passed, " + failed + " failed ("
                + requiredFailed + " required)");
        return requiredFailed == 0 ? 0 : 1;
    }

    /**
     * The mod's load, inside the transforming class loader, as Fabric Loader does it on the client
     * or the server: the loader's metadata (announced as {@code before}, the mod and its version,
     * {@code after}), Bootstrap, the {@code main} entrypoints. The start goes on from here, as does
     * the data run; returns the metadata (the mod's resources are the context class loader's).
     */
    static JsonObject loadMod(Path resources, boolean client, String before, String after) throws Exception {
        // The mod's loader resources join the classpath through the context class loader, which is
        // the one ServiceLoader (platform.Services) reads META-INF/services through.
        ClassLoader modClassLoader = new URLClassLoader(new URL[] {resources.toUri().toURL()}, FabricServerHost.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(modClassLoader);

        metadata = readMetadata(modClassLoader, resources);
        String modId = metadata.get("id").getAsString();
        FabricLoaderImpl loader = FabricLoaderImpl.INSTANCE;
        loader.setEnvironmentType(client ? EnvType.CLIENT : EnvType.SERVER);
        loader.setGameDir(Path.of(""));
        loader.setDevelopmentEnvironment(Boolean.getBoolean("fabric.development"));  // as Fabric Loader reads it
        loader.addMod(modId, metadata.has("name") ? metadata.get("name").getAsString() : modId, metadata.get("version").getAsString());
        System.out.println(before + " " + modId + " " + metadata.get("version").getAsString() + " " + after);

        class_2966.method_12851();  // Bootstrap.initialize: the game fills its built-in registries before mods load

        for (String className : entrypoints(metadata, "main")) {
            ModInitializer initializer = create(className, ModInitializer.class, "main", modId, modClassLoader);
            invoke("main", modId, className, initializer::onInitialize);
        }
        return metadata;
    }

    /**
     * The start up to the console, inside the transforming class loader: the loader's metadata, the
     * entrypoints, the server with its overworld and commands, the lifecycle events. Tests that run
     * inside the loader take the running server from here.
     */
    public static MinecraftServer startServer(Path resources, boolean client) throws Exception {
        JsonObject metadata = loadMod(resources, client, "Loading", "on the " + (client ? "client" : "server"));
        String modId = metadata.get("id").getAsString();
        ClassLoader modClassLoader = Thread.currentThread().getContextClassLoader();
        if (client) {
            // The game client calls the client entrypoints from its constructor, once it is the
            // running instance (getInstance).
            new class_310();
            for (String className : entrypoints(metadata, "client")) {
                ClientModInitializer initializer = create(className, ClientModInitializer.class, "client", modId, modClassLoader);
                invoke("client", modId, className, initializer::onInitializeClient);
            }
        }

        // The data packs: the class path's data and the world's. As the game does before it makes
        // the server, their worldgen registries load into the server's registry access.
        DataPackResources data = DataPackResources.of(modClassLoader, DataPackResources.WORLD_DATAPACKS);
        class_5455.class_6890 registries = data.loadRegistries();
        // A client plays on its integrated server; otherwise a dedicated one, with default properties.
        Thread thread = Thread.currentThread();
        MinecraftServer server = client ? new class_1132(thread, registries) : new class_3176(thread, new class_3806(new Properties()), registries);
        class_2170.class_5364 environment = client ? class_2170.class_5364.field_25421 : class_2170.class_5364.field_25420;
        CommandDispatcher<class_2168> dispatcher = server.method_3734().method_9235();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher,
                class_7157.method_46722(server.method_30611(), class_7701.field_40182), environment);
        // As the server loads its data packs before the levels: every server-data reload listener
        // runs over the class path's data and the world's data packs.
        data.reload(ResourceManagerHelperImpl.get(class_3264.field_14190).listeners(server.method_30611()));

        server.method_3823();  // setupServer: makes the overworld
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        System.out.println(HostMixins.summary());
        System.out.println("Done: " + dispatcher.getRoot().getChildren().size() + " commands; type a command, end input to stop");
        return server;
    }

    /** Reads fabric.mod.json as the loader would; fails clearly when it is absent or lacks id/version. */
    private static JsonObject readMetadata(ClassLoader classLoader, Path resources) throws Exception {
        URL url = classLoader.getResource("fabric.mod.json");
        if (url == null) {
            throw new HostException("no fabric.mod.json in " + resources.toAbsolutePath() + " or on the classpath", null);
        }
        JsonObject metadata;
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            metadata = JsonParser.parseReader(reader).getAsJsonObject();
        }
        if (!metadata.has("id") || !metadata.has("version")) {
            throw new HostException(url + " names no id or no version", null);
        }
        return metadata;
    }

    /**
     * The mixin configs {@code fabric.mod.json} names for this side: plain strings, or
     * {"config": ..., "environment": "client"|"server"|"*"} objects.
     */
    private static List<String> mixinConfigs(JsonObject metadata, boolean client) {
        List<String> configs = new ArrayList<>();
        if (!metadata.has("mixins")) return configs;
        for (JsonElement entry : metadata.getAsJsonArray("mixins")) {
            if (!entry.isJsonObject()) {
                configs.add(entry.getAsString());
                continue;
            }
            JsonObject object = entry.getAsJsonObject();
            String environment = object.has("environment") ? object.get("environment").getAsString() : "*";
            if (environment.equals("*") || environment.equals(client ? "client" : "server")) {
                configs.add(object.get("config").getAsString());
            }
        }
        return configs;
    }

    /** The class names listed under one entrypoint key: plain strings or {"value": ...} objects. */
    static List<String> entrypoints(JsonObject metadata, String key) {
        List<String> names = new ArrayList<>();
        JsonObject all = metadata.getAsJsonObject("entrypoints");
        if (all == null || !all.has(key)) return names;
        for (JsonElement entry : all.getAsJsonArray(key)) {
            names.add(entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString());
        }
        return names;
    }

    /** Loads an entrypoint class and creates it through its no-argument constructor. */
    static <T> T create(String className, Class<T> type, String key, String modId, ClassLoader classLoader) {
        Class<?> cls;
        try {
            cls = Class.forName(className, false, classLoader);
        } catch (ClassNotFoundException | LinkageError e) {
            throw new HostException("cannot load " + className + ", the '" + key + "' entrypoint of " + modId
                    + " (is it compiled? check the pom's include list): " + e, null);
        }
        if (!type.isAssignableFrom(cls)) {
            throw new HostException(className + ", the '" + key + "' entrypoint of " + modId + ", is no " + type.getName(), null);
        }
        try {
            return type.cast(cls.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new HostException("cannot create " + className + ", the '" + key + "' entrypoint of " + modId, e);
        }
    }

    /** Calls one entrypoint; an exception from it stops the start, as it stops Fabric's. */
    static void invoke(String key, String modId, String className, Runnable call) {
        try {
            call.run();
        } catch (RuntimeException | LinkageError e) {
            throw new HostException("entrypoint stage '" + key + "' failed in " + className + " of " + modId, e);
        }
    }
}
