// Stand-in for NeoForge's loader part (FML and a server's start): reads neoforge.mods.toml, constructs the @Mod class, posts the mod-bus and game-bus events, runs the server console.
package host.neoforge;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import host.DataPackResources;
import host.ServerHosts;
import host.mixin.HostMixins;
import host.mixin.TransformingClassLoader;
import host.net.LocalConnection;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import net.minecraft.class_1132;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2378;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_2598;
import net.minecraft.class_2966;
import net.minecraft.class_310;
import net.minecraft.class_3176;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3806;
import net.minecraft.class_5135;
import net.minecraft.class_5455;
import net.minecraft.class_746;
import net.minecraft.class_7157;
import net.minecraft.class_7701;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8610;
import net.minecraft.class_8710;
import net.minecraft.class_8791;
import net.minecraft.class_8792;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.ParallelDispatchEvent;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterConfigurationTasksEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Does, in NeoForge's order, what FML and a dedicated server do for a mod at start: reads the mod's
 * {@code META-INF/neoforge.mods.toml}, finds its {@code @Mod} class and constructs it with a mod
 * event bus and a {@link ModContainer}, subscribes its {@code @EventBusSubscriber} classes for the
 * side it runs as, posts the registry and setup events on the mod bus (then the client ones with
 * {@code --client}), then on {@link NeoForge#EVENT_BUS} registers commands through
 * {@link RegisterCommandsEvent}, starts the server and runs each line of standard input as a
 * console command. At end of input the server stops. The mod's mixins are applied as FML applies
 * them, by the real Mixin library through {@link TransformingClassLoader} (see {@link HostMixins}).
 * A client start with a player starts JEI and EMI once joined, with the classes annotated
 * {@code @JeiPlugin} and {@code @EmiEntrypoint} ({@link ServerHosts#startRecipeViewers}).
 *
 * <p>Arguments: {@code [--client] [--player NAME] [--resources DIR]}, as for the Fabric host: with
 * {@code --client --player NAME} the client joins its integrated server over a {@link LocalConnection}
 * through NeoForge's networking ({@link #NETWORKING}), so the mods' configuration tasks run. DIR
 * (default {@code src/neoforge/resources}) holds the mod's loader resources ({@code
 * META-INF/neoforge.mods.toml}, {@code META-INF/services}), read through the context class loader
 * as a NeoForge jar's would be. The mod's classes are found in the class folder or jar this host
 * was loaded from. {@code -Dfml.development=true} runs as in a development environment.
 *
 * <p>Not done, as the host has no game resources: model baking (so no
 * {@code ModelEvent.ModifyBakingResult}), creative tab building, ticking; and a {@code --player}
 * without {@code --client} has no client to answer the configuration tasks (they are listed).
 */
public final class NeoForgeServerHost {
    private NeoForgeServerHost() {}

    /** A start that cannot go on; its message says why. */
    public static final class HostException extends RuntimeException {
        HostException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** The events the start posted, the last of each class (the host runs one start per class loader). */
    private static final Map<Class<?>, Event> POSTED = new java.util.concurrent.ConcurrentHashMap<>();
    /** The classes the start's annotation scan found. */
    private static List<Class<?>> annotated = List.of();

    /**
     * NeoForge's networking as a connection reaches it: the payloads registered through
     * {@link RegisterPayloadHandlersEvent} ({@link NetworkRegistry}), the tasks of
     * {@link RegisterConfigurationTasksEvent}, and the logout events.
     */
    public static final LocalConnection.Networking NETWORKING = new NeoForgeNetworking();

    /** What the host reads from neoforge.mods.toml: the first [[mods]] entry and the [[mixins]] configs. */
    record ModsToml(String modId, String version, String displayName, List<String> mixinConfigs) {}

    public static void main(String[] args) throws Exception {
        ServerHosts.main(args, "NeoForge host", Path.of("src/neoforge/resources"), HostException.class, NeoForgeServerHost::run);
    }

    /**
     * The whole start, console and stop; returns at end of input. As FML does, the host first reads
     * the mixin configs that {@code neoforge.mods.toml} names, then loads the mod and the game
     * through a class loader that applies them with the real Mixin library (see
     * {@link HostMixins}) and runs the rest of the start inside it.
     */
    public static void run(Path resources, boolean client, String playerName, BufferedReader console) throws Exception {
        if (NeoForgeServerHost.class.getClassLoader() instanceof TransformingClassLoader) {
            start(resources, client, playerName, console);
            return;
        }
        callInside(resources, client, NeoForgeServerHost.class, "run",
                new Class<?>[] {Path.class, boolean.class, String.class, BufferedReader.class}, resources, client, playerName, console);
    }

    /**
     * Starts Mixin with the mixin configs that {@code neoforge.mods.toml} names, then loads {@code
     * owner} (of the build output or of the tests) through a new transforming class loader and calls
     * its static {@code method} there: how the host runs its start, and how a test runs its body
     * where the mod's mixins apply. An exception from the method is thrown as it is.
     */
    public static Object callInside(Path resources, boolean client, Class<?> owner, String method, Class<?>[] parameterTypes,
            Object... arguments) throws Exception {
        ClassLoader resourceLoader = new URLClassLoader(new URL[] {resources.toUri().toURL()}, NeoForgeServerHost.class.getClassLoader());
        List<String> configs;
        try {
            configs = readModsToml(resourceLoader, resources).mixinConfigs();
        } catch (IOException e) {
            throw new HostException("cannot read the mod's mixin configs: " + e.getMessage(), e);
        }
        return ServerHosts.callInside(NeoForgeServerHost.class, resourceLoader, configs, client, HostException.class, HostException::new,
                owner, method, parameterTypes, arguments);
    }

    /** The start proper, run inside the transforming class loader. */
    private static void start(Path resources, boolean client, String playerName, BufferedReader console) throws Exception {
        MinecraftServer server = startServer(resources, client);
        IEventBus modBus = ModList.get().getSortedMods().iterator().next().getEventBus();

        class_3222 player = null;
        LocalConnection local = null;
        if (playerName != null && client) {
            // The client joins its integrated server over the local connection: configuration, then play.
            local = LocalConnection.connect(server, class_310.method_1551(), playerName, NETWORKING);
            local.flush();
            player = local.player();
            // JEI and EMI call their plugins once the client has joined a world.
            ServerHosts.startRecipeViewers(ModList.get().getSortedMods().iterator().next().getModId(),
                    created(JeiPlugin.class, IModPlugin.class), created(EmiEntrypoint.class, EmiPlugin.class));
        } else if (playerName != null) {
            GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + playerName).getBytes(StandardCharsets.UTF_8)), playerName);
            class_2535 connection = new class_2535(class_2598.field_11941);
            // The connection's configuration phase: NeoForge asks the mods for their tasks. The
            // host has no client to answer them, so they are listed, not run.
            RegisterConfigurationTasksEvent tasks = post(modBus, new RegisterConfigurationTasksEvent(
                    new class_8610(server, connection, class_8792.method_53824(profile, false))));
            System.out.println("Configuration tasks: " + tasks.getConfigurationTasks().stream().map(task -> task.method_52375().toString()).toList());
            player = new class_3222(server, server.method_30002(), profile, class_8791.method_53821());
            server.method_3760().method_14570(connection, player, class_8792.method_53824(profile, false));
            System.out.println(playerName + " joined the game");
        }

        ServerHosts.console(server, console, local, () -> post(NeoForge.EVENT_BUS, new ServerTickEvent.Post(() -> true, server)));

        post(NeoForge.EVENT_BUS, new ServerStoppingEvent(server));
        if (local != null) {
            local.disconnect(class_2561.method_43471("multiplayer.disconnect.server_shutdown"));
        } else if (player != null) {
            post(NeoForge.EVENT_BUS, new PlayerEvent.PlayerLoggedOutEvent(player));
            server.method_3760().method_14611(player);
        }
        for (class_3218 level : server.method_3738()) {
            post(NeoForge.EVENT_BUS, new LevelEvent.Unload(level));
        }
        server.method_3782();  // shutdown: closes the levels
    }

    /**
     * The mod's load up to its registries, inside the transforming class loader, as FML does it on
     * {@code dist}: the mod's metadata (announced as {@code before}, the mod and its version, {@code
     * after}), Bootstrap, the mod's construction and subscribers, one {@link RegisterEvent} per
     * registry. The start goes on from here, as does the data run; returns the mod bus.
     */
    static IEventBus loadMod(Path resources, Dist dist, String before, String after) throws Exception {
        // The mod's loader resources join the classpath through the context class loader, which is
        // the one ServiceLoader (platform.Services) reads META-INF/services through.
        ClassLoader modClassLoader = new URLClassLoader(new URL[] {resources.toUri().toURL()}, NeoForgeServerHost.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(modClassLoader);

        ModsToml toml = readModsToml(modClassLoader, resources);
        FMLLoader.setup(dist, !Boolean.getBoolean("fml.development"));
        FMLPaths.loadAbsolutePaths(Path.of(""));
        class_2966.method_12851();  // Bootstrap.initialize: the game fills its built-in registries before mods load
        System.out.println(before + " " + toml.modId() + " " + toml.version() + " " + after);

        // FML's mod bus: only IModBusEvent events may be posted on it.
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = ModContainer.of(toml.modId(), toml.displayName(), toml.version(), modBus);
        ModList.of(List.of(container));
        if (dist == Dist.CLIENT) {
            new class_310();  // NeoForge constructs mods while the game client is being built
        }

        annotated = scanAnnotated(modClassLoader);
        Class<?> modClass = annotated.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(toml.modId()))
                .findFirst()
                .orElseThrow(() -> new HostException("no @Mod(\"" + toml.modId() + "\") class found in " + codeSource()
                        + " (is it compiled? check the pom's include list)", null));
        if (!Arrays.asList(modClass.getAnnotation(Mod.class).dist()).contains(dist)) {
            throw new HostException(modClass.getName() + " is not constructed on " + dist, null);
        }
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

        // Registration: one RegisterEvent per registry, in the order the registries were created,
        // except that NeoForge registers data component types first, so that the entries of the
        // other registries (items' properties above all) can use them; then NeoForge's own
        // registries (which the stand-in keeps no registry object for).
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
        return modBus;
    }

    /**
     * The start up to the console, inside the transforming class loader: the mod's metadata, its
     * construction and subscribers, the mod-bus events (the client ones too for a client start), the
     * server with its overworld and commands. Tests that run inside the loader take the running
     * server from here, and what the mod registered from the events ({@link #posted}).
     */
    public static MinecraftServer startServer(Path resources, boolean client) throws Exception {
        IEventBus modBus = loadMod(resources, client ? Dist.CLIENT : Dist.DEDICATED_SERVER, "Loading", "on the " + (client ? "client" : "server"));
        EntityAttributeCreationEvent attributes = post(modBus, new EntityAttributeCreationEvent());
        attributes.getAttributes().forEach(class_5135::register);
        post(modBus, new RegisterSpawnPlacementsEvent());
        post(modBus, new ModifyDefaultComponentsEvent());
        NetworkRegistry.setup(post(modBus, new RegisterPayloadHandlersEvent()));
        postAndRunWork(modBus, new FMLCommonSetupEvent());
        if (client) {
            post(modBus, new RegisterClientExtensionsEvent());
            post(modBus, new RegisterColorHandlersEvent.Block());
            post(modBus, new RegisterColorHandlersEvent.Item());
            post(modBus, new RegisterParticleProvidersEvent());
            post(modBus, new RegisterClientReloadListenersEvent());
            post(modBus, new RegisterGuiLayersEvent());
            post(modBus, new RegisterMenuScreensEvent());
            post(modBus, new EntityRenderersEvent.RegisterLayerDefinitions());
            post(modBus, new EntityRenderersEvent.RegisterRenderers());
            post(modBus, new ModelEvent.RegisterAdditional());
            postAndRunWork(modBus, new FMLClientSetupEvent());
        }

        // The data packs: the class path's data and the world's. As the game does before it makes
        // the server, their worldgen registries load into the server's registry access.
        DataPackResources data = DataPackResources.of(Thread.currentThread().getContextClassLoader(), DataPackResources.WORLD_DATAPACKS);
        class_5455.class_6890 registries = data.loadRegistries();
        // A client plays on its integrated server; otherwise a dedicated one, with default properties.
        Thread thread = Thread.currentThread();
        MinecraftServer server = client ? new class_1132(thread, registries) : new class_3176(thread, new class_3806(new Properties()), registries);
        class_2170.class_5364 environment = client ? class_2170.class_5364.field_25421 : class_2170.class_5364.field_25420;
        CommandDispatcher<class_2168> dispatcher = server.method_3734().method_9235();
        post(NeoForge.EVENT_BUS, new RegisterCommandsEvent(dispatcher, environment,
                class_7157.method_46722(server.method_30611(), class_7701.field_40182)));

        // As the server loads its data packs before the levels: the listeners added to
        // AddReloadListenerEvent run over the class path's data and the world's data packs.
        AddReloadListenerEvent reload = post(NeoForge.EVENT_BUS, new AddReloadListenerEvent(server.method_30611()));
        data.reload(reload.getListeners());

        server.method_3823();  // setupServer: makes the overworld
        post(NeoForge.EVENT_BUS, new ServerStartedEvent(server));
        System.out.println(HostMixins.summary());
        System.out.println("Done: " + dispatcher.getRoot().getChildren().size() + " commands; type a command, end input to stop");
        return server;
    }

    /**
     * Reads neoforge.mods.toml as FML would, for the keys the host uses: {@code modLoader} and the
     * first {@code [[mods]]} table's {@code modId}, {@code version} and {@code displayName}. Only
     * {@code key = "string"} lines are read; FML's full TOML reader is not needed for that.
     */
    private static ModsToml readModsToml(ClassLoader classLoader, Path resources) throws IOException {
        URL url = classLoader.getResource("META-INF/neoforge.mods.toml");
        if (url == null) {
            throw new HostException("no META-INF/neoforge.mods.toml in " + resources.toAbsolutePath() + " or on the classpath", null);
        }
        Map<String, String> top = new LinkedHashMap<>();
        Map<String, String> mod = null;
        List<String> mixinConfigs = new ArrayList<>();
        String table = "";
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.strip();
                if (line.startsWith("[")) {
                    table = line;
                    if (line.equals("[[mods]]") && mod == null) mod = new LinkedHashMap<>();
                    continue;
                }
                int eq = line.indexOf('=');
                if (line.startsWith("#") || eq < 0) continue;
                String value = line.substring(eq + 1).strip();
                if (!value.startsWith("\"") || value.indexOf('"', 1) < 0) continue;
                value = value.substring(1, value.indexOf('"', 1));
                String key = line.substring(0, eq).strip();
                if (table.isEmpty()) top.put(key, value);
                else if (table.equals("[[mods]]") && mod != null) mod.putIfAbsent(key, value);
                else if (table.equals("[[mixins]]") && key.equals("config")) mixinConfigs.add(value);
            }
        }
        if (!"javafml".equals(top.get("modLoader"))) {
            throw new HostException(url + " names modLoader " + top.get("modLoader") + ", not javafml", null);
        }
        if (mod == null || !mod.containsKey("modId") || !mod.containsKey("version")) {
            throw new HostException(url + " has no [[mods]] entry with a modId and a version", null);
        }
        return new ModsToml(mod.get("modId"), mod.get("version"), mod.getOrDefault("displayName", mod.get("modId")), List.copyOf(mixinConfigs));
    }

    /** Where the host's (and so the mod's) classes were loaded from. */
    private static Path codeSource() {
        try {
            return Path.of(NeoForgeServerHost.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (Exception e) {
            throw new HostException("cannot tell where the classes were loaded from", e);
        }
    }

    /**
     * FML's scan, in short: the classes in the class folder whose bytes name {@code @Mod},
     * {@code @EventBusSubscriber}, {@code @JeiPlugin} or {@code @EmiEntrypoint} (what JEI and EMI
     * ask the scan for), loaded without being initialized.
     */
    private static List<Class<?>> scanAnnotated(ClassLoader classLoader) throws IOException {
        Path root = codeSource();
        if (!Files.isDirectory(root)) {
            throw new HostException("the mod's classes must be a folder to scan, not " + root, null);
        }
        List<byte[]> annotations = Stream.of(Mod.class, EventBusSubscriber.class, JeiPlugin.class, EmiEntrypoint.class)
                .map(type -> ("L" + type.getName().replace('.', '/') + ";").getBytes(StandardCharsets.UTF_8)).toList();
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                byte[] bytes;
                try (InputStream in = Files.newInputStream(file)) {
                    bytes = in.readAllBytes();
                }
                if (annotations.stream().noneMatch(annotation -> contains(bytes, annotation))) continue;
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                name = name.substring(0, name.length() - ".class".length());
                try {
                    found.add(Class.forName(name, false, classLoader));
                } catch (ClassNotFoundException | LinkageError e) {
                    throw new HostException("cannot load " + name + ", found by the annotation scan", e);
                }
            }
        }
        return found;
    }

    private static boolean contains(byte[] haystack, byte[] needle) {
        outer:
        for (int i = 0; i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) continue outer;
            }
            return true;
        }
        return false;
    }

    /** Creates each scanned class annotated with {@code annotation}, a {@code type}, through its no-argument constructor. */
    private static <T> List<T> created(Class<? extends Annotation> annotation, Class<T> type) {
        List<T> created = new ArrayList<>();
        for (Class<?> found : annotated) {
            if (!found.isAnnotationPresent(annotation)) continue;
            try {
                created.add(type.cast(found.getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException | ClassCastException | LinkageError e) {
                throw new HostException("cannot create " + found.getName() + ", a @" + annotation.getSimpleName() + " " + type.getSimpleName(), e);
            }
        }
        return created;
    }

    /** Constructs the @Mod class as FMLModContainer does: each constructor parameter gets the bus, the container or the dist by type. */
    private static void construct(Class<?> modClass, IEventBus modBus, ModContainer container, Dist dist) {
        Constructor<?>[] constructors = modClass.getConstructors();
        if (constructors.length != 1) {
            throw new HostException(modClass.getName() + " must have exactly one public constructor, has " + constructors.length, null);
        }
        Constructor<?> constructor = constructors[0];
        Object[] arguments = new Object[constructor.getParameterCount()];
        for (int i = 0; i < arguments.length; i++) {
            Class<?> type = constructor.getParameterTypes()[i];
            if (type == IEventBus.class) arguments[i] = modBus;
            else if (type.isAssignableFrom(ModContainer.class)) arguments[i] = container;
            else if (type == Dist.class) arguments[i] = dist;
            else throw new HostException(modClass.getName() + "'s constructor takes an unsupported " + type.getName(), null);
        }
        try {
            constructor.newInstance(arguments);
        } catch (java.lang.reflect.InvocationTargetException e) {
            String hint = e.getCause() instanceof NoClassDefFoundError missing
                    ? " (" + missing.getMessage() + " is not compiled; check the pom's include list)" : "";
            throw new HostException("constructing " + modClass.getName() + " failed" + hint, e.getCause());
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new HostException("cannot construct " + modClass.getName(), e);
        }
    }

    /** Posts an event; an exception from a listener stops the start, as it stops FML's. */
    static <T extends Event> T post(IEventBus bus, T event) {
        stage(event.getClass().getName(), () -> bus.post(event));
        POSTED.put(event.getClass(), event);
        return event;
    }

    /**
     * The last event of this class that the start posted, with what the mod registered through it
     * (renderers, screens, particle providers, ...), or null. NeoForge hands these registrations to
     * the game's client; the host has none, so the events keep them.
     */
    public static <T extends Event> T posted(Class<T> type) {
        return type.cast(POSTED.get(type));
    }

    /** Posts a setup event, then runs the work its listeners queued, as FML does on the main thread. */
    private static void postAndRunWork(IEventBus bus, ParallelDispatchEvent event) {
        post(bus, event);
        stage(event.getClass().getSimpleName() + " queued work", event::runEnqueuedWork);
    }

    private static void stage(String what, Runnable call) {
        try {
            call.run();
        } catch (RuntimeException | LinkageError e) {
            throw new HostException(what + " failed", e);
        }
    }

    /** See {@link #NETWORKING}. */
    private static final class NeoForgeNetworking implements LocalConnection.Networking {
        @Override
        public class_9139<?, ?> codec(boolean toServer, boolean play, class_8710.class_9154<?> id) {
            PayloadRegistrar.Kind kind = play
                    ? (toServer ? PayloadRegistrar.Kind.PLAY_TO_SERVER : PayloadRegistrar.Kind.PLAY_TO_CLIENT)
                    : (toServer ? PayloadRegistrar.Kind.CONFIGURATION_TO_SERVER : PayloadRegistrar.Kind.CONFIGURATION_TO_CLIENT);
            return NetworkRegistry.codec(kind, id.comp_2242());
        }

        @Override
        public void configure(class_8610 listener) {
            // NeoForge asks the mods for their tasks as the connection enters configuration.
            RegisterConfigurationTasksEvent event = new RegisterConfigurationTasksEvent(listener);
            for (ModContainer mod : ModList.get().getSortedMods()) {
                post(mod.getEventBus(), event);
            }
            event.getConfigurationTasks().forEach(listener::addTask);
        }

        @Override
        public void receive(LocalConnection connection, Object listener, class_8710 payload) {
            NetworkRegistry.handleModdedPayload((ICommonPacketListener) listener, payload);
        }

        @Override
        public void playStarted(LocalConnection connection) {
        }

        @Override
        public void closed(LocalConnection connection, boolean serverInPlay, boolean clientInPlay) {
            if (serverInPlay) {
                post(NeoForge.EVENT_BUS, new PlayerEvent.PlayerLoggedOutEvent(connection.player()));
            }
            if (clientInPlay) {
                class_746 player = connection.client().field_1724;
                post(NeoForge.EVENT_BUS, new ClientPlayerNetworkEvent.LoggingOut(player, player.field_3944.method_48296()));
            }
        }
    }
}
