// Stand-in for Minecraft 1.21.1's MinecraftServer (net.minecraft.server.MinecraftServer, Mojang-named in the sources).
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.minecraft.class_1267;
import net.minecraft.class_1657;
import net.minecraft.class_1863;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2989;
import net.minecraft.class_2995;
import net.minecraft.class_3218;
import net.minecraft.class_3242;
import net.minecraft.class_3324;
import net.minecraft.class_4565;
import net.minecraft.class_5219;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.class_9383;

/**
 * The logical server. The stand-in holds its levels (the overworld is made by
 * {@link #method_3735()}), its players, game rules, scoreboard, command manager and command
 * source, and counts ticks when {@link #method_3748(BooleanSupplier)} is called.
 */
public abstract class MinecraftServer implements class_2165, AutoCloseable, java.util.concurrent.Executor {
    private final Thread serverThread;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_5455.class_6890 registryManager;
    private final class_1928 gameRules = new class_1928();
    private final class_2995 scoreboard = new class_2995(this);
    private final class_3324 playerManager;
    private final class_2170 commandManager;
    private final class_4565 dataCommandStorage = new class_4565(null);
    private final class_2989 advancementLoader;
    private final class_3242 networkIo = new class_3242(this);
    private final class_1863 recipeManager;
    private final class_9383.class_9385 reloadableRegistries;
    private class_1267 difficulty = class_1267.field_5802;
    private boolean pvpEnabled = true;
    private boolean running = true;
    private int ticks;
    private final java.util.Queue<Runnable> tasks = new java.util.concurrent.ConcurrentLinkedQueue<>();

    /** A server with the built-in registries and a dedicated environment's commands. */
    protected MinecraftServer(Thread serverThread) {
        this(serverThread, class_5455.method_40302(class_7923.field_41167));
    }

    /**
     * A server whose registry access is {@code registryManager} (the game's is what its start
     * loaded from the data packs) and a dedicated environment's commands.
     */
    protected MinecraftServer(Thread serverThread, class_5455.class_6890 registryManager) {
        this.serverThread = serverThread;
        net.minecraft.class_2966.method_12851();
        this.registryManager = registryManager;
        this.playerManager = new class_3324(this, 20);
        this.commandManager = new class_2170(class_2170.class_5364.field_25419, class_7157.method_46722(registryManager, net.minecraft.class_7701.field_40182));
        this.recipeManager = new class_1863(registryManager);
        this.advancementLoader = new class_2989(registryManager);
        this.reloadableRegistries = new class_9383.class_9385(registryManager);
    }

    /** Called once to set the server up; a subclass loads its levels here. */
    public abstract boolean method_3823() throws java.io.IOException;  // setupServer (public in the stand-in, so a start can set a server up)

    /** Creates the levels. */
    protected void method_3735() {  // loadWorld
        method_3786();
    }

    /** Makes the overworld. */
    protected void method_3786() {  // createWorlds
        if (!worlds.containsKey(class_1937.field_25179)) {
            worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179));
        }
    }

    /** Runs the task now when called on the server thread, otherwise at the start of the next tick. */
    @Override
    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread) task.run();
        else tasks.add(task);
    }

    public void method_3748(BooleanSupplier shouldKeepTicking) {  // tick
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
        ticks++;
        for (class_3218 world : worlds.values()) {
            world.method_18765(shouldKeepTicking);
        }
    }

    public int method_3780() { return ticks; }  // getTicks

    public boolean method_3806() { return running; }  // isRunning

    public void method_3747(boolean waitForShutdown) {  // stop
        running = false;
    }

    public void method_3782() {  // shutdown
        running = false;
        for (class_3218 world : worlds.values()) {
            try {
                world.close();
            } catch (Exception ignored) {
                // closing a level in the stand-in frees nothing that can fail
            }
        }
    }

    @Override
    public void close() {
        method_3782();
    }

    public Thread method_3777() { return serverThread; }  // getThread

    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }  // getOverworld
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }  // getWorld
    public Iterable<class_3218> method_3738() { return worlds.values(); }  // getWorlds
    public java.util.Set<class_5321<class_1937>> method_29435() { return worlds.keySet(); }  // getWorldRegistryKeys
    public class_5455.class_6890 method_30611() { return registryManager; }  // getRegistryManager
    public class_9383.class_9385 method_58576() { return reloadableRegistries; }  // getReloadableRegistries
    public class_3324 method_3760() { return playerManager; }  // getPlayerManager
    public class_2170 method_3734() { return commandManager; }  // getCommandManager
    public class_1928 method_3767() {  // getGameRules
        class_3218 overworld = method_30002();
        return overworld != null ? overworld.method_8450() : gameRules;
    }
    public class_2995 method_3845() { return scoreboard; }  // getScoreboard
    public class_4565 method_22827() { return dataCommandStorage; }  // getDataCommandStorage
    public class_2989 method_3851() { return advancementLoader; }  // getAdvancementLoader
    public class_3242 method_3787() { return networkIo; }  // getNetworkIo
    public class_1863 method_3772() { return recipeManager; }  // getRecipeManager

    public class_5219 method_27728() {  // getSaveProperties
        return () -> difficulty;
    }

    public class_2168 method_3739() {  // getCommandSource
        class_3218 world = method_30002();
        class_243 pos = world == null ? class_243.field_1353 : class_243.method_24954(world.method_43126());
        return new class_2168(this, pos, class_241.field_1340, world, 4, "Server", class_2561.method_43470("Server"), this, null);
    }

    public boolean method_19466(com.mojang.authlib.GameProfile profile) { return false; }  // isHost
    public boolean method_3754() { return false; }  // isHardcore
    public boolean method_3860() { return false; }  // isRemote
    public boolean method_3812() { return false; }  // areCommandBlocksEnabled
    public boolean method_3783() { return true; }  // isMonsterSpawningEnabled
    public boolean method_3796() { return true; }  // shouldSpawnAnimals
    public boolean method_3852() { return pvpEnabled; }  // isPvpEnabled
    public void method_3815(boolean enabled) { this.pvpEnabled = enabled; }  // setPvpEnabled
    public boolean method_60671(class_1937 world) { return true; }  // isWorldAllowed
    public boolean method_3785(class_3218 world, class_2338 pos, class_1657 player) { return false; }  // isSpawnProtected

    public class_1267 method_3722() { return difficulty; }  // getDifficulty (of the server's save)

    public void method_3776(class_1267 difficulty, boolean forceUpdate) {  // setDifficulty
        this.difficulty = difficulty;
    }

    @Override
    public void method_43496(class_2561 message) {  // sendMessage
        System.out.println(message.getString());
    }

    @Override
    public boolean method_9200() { return true; }  // shouldReceiveFeedback

    @Override
    public boolean method_9202() { return true; }  // shouldTrackOutput

    @Override
    public boolean method_9201() { return true; }  // shouldBroadcastConsoleToOps
}
