// Stand-in for Minecraft 1.21.1's ServerWorld (net.minecraft.server.world.ServerWorld, intermediary class_3218).
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

/** A server level: a {@link class_1937} that belongs to a server and knows its players. */
public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_3215 chunkManager;
    private final LongSet forcedChunks = new LongOpenHashSet();
    private final class_4153 pointOfInterestStorage = new class_4153();
    private final class_26 persistentStateManager = new class_26();
    private class_2338 spawnPos = class_2338.field_10980;
    /** The overworld's dimension type: natural, sky light, no fixed time, y -64 to 319. */
    private static final class_2874 OVERWORLD_TYPE = new class_2874(java.util.OptionalLong.empty(), true, false, false, true, 1.0,
            true, false, -64, 384, 384, null, class_2960.method_60656("overworld"), 0.0F,
            new class_2874.class_7512(false, true, class_6019.method_35017(0, 7), 0));

    public class_3218(MinecraftServer server, class_5321<class_1937> worldKey) {
        super(null, worldKey, server == null ? null : server.method_30611(),
                worldKey == class_1937.field_25179 ? class_6880.method_40223(OVERWORLD_TYPE) : null, () -> null, false, false, 0L, 1000000);
        this.server = server;
        this.chunkManager = new class_3215(this);
    }

    @Override
    public MinecraftServer method_8503() { return server; }  // getServer

    @Override
    public class_1863 method_8433() { return server.method_3772(); }  // getRecipeManager: the server's

    public class_2995 method_14170() { return server.method_3845(); }  // getScoreboard

    public class_3215 method_14178() { return chunkManager; }  // getChunkManager
    @Override
    public class_2802 method_8398() { return chunkManager; }  // getChunkManager

    public class_3485 method_14183() { return null; }  // getStructureTemplateManager: no job reads one

    public class_26 method_17983() { return persistentStateManager; }  // getPersistentStateManager: in memory

    public class_4153 method_19494() { return pointOfInterestStorage; }  // getPointOfInterestStorage

    public class_9315 method_57133() { return null; }  // getPathNodeTypeCache: no job reads one

    @SuppressWarnings("unchecked")
    @Override
    public List<class_3222> method_18456() {  // getPlayers
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : allEntities()) {
            if (entity instanceof class_3222 player) players.add(player);
        }
        return players;
    }

    public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {  // getPlayers
        List<class_3222> players = new ArrayList<>();
        for (class_3222 player : method_18456()) {
            if (predicate.test(player)) players.add(player);
        }
        return players;
    }

    public class_1297 method_14190(UUID uuid) {  // getEntity
        for (class_1297 entity : allEntities()) {
            if (uuid.equals(entity.method_5667())) return entity;
        }
        return null;
    }

    public Iterable<class_1297> method_27909() { return new ArrayList<>(allEntities()); }  // iterateEntities

    public boolean method_18768(class_1297 entity) { return method_8649(entity); }  // tryLoadEntity

    /**
     * Only advances both clocks by one and ticks live entities, unlike the game, which also runs
     * weather, chunks and block ticks and moves the time of day only while the daylight-cycle rule
     * is on.
     */
    public void method_18765(BooleanSupplier shouldKeepTicking) {  // tick
        if (properties instanceof class_5268 props) {
            props.method_29034(method_8510() + 1L);
            props.method_29035(method_8532() + 1L);
        }
        for (class_1297 entity : method_27909()) {
            if (!entity.method_31481()) entity.method_5773();
        }
    }

    public void method_29199(long timeOfDay) {  // setTimeOfDay
        if (properties instanceof class_5268 props) props.method_29035(timeOfDay);
    }

    @Override
    public class_3218 method_8410() { return this; }  // toServerWorld

    /**
     * Always 0 here, whereas the game's server level returns the world seed from its save
     * properties.
     */
    @Override
    public long method_8412() { return 0L; }  // getSeed

    public class_2338 method_43126() { return spawnPos; }  // getSpawnPos

    /**
     * The angle is ignored here, while the game stores it with the spawn position.
     */
    public void method_8554(class_2338 pos, float angle) { this.spawnPos = pos.method_10062(); }  // setSpawnPos

    public LongSet method_17984() { return forcedChunks; }  // getForcedChunks

    public boolean method_17988(int x, int z, boolean forced) {  // setChunkForced
        long key = class_1923.method_8331(x, z);
        return forced ? forcedChunks.add(key) : forcedChunks.remove(key);
    }

    /**
     * Sends nothing and always gives 0, unlike the game, which sends the particles to players in
     * range and returns how many received them.
     */
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {  // spawnParticles
        return 0;
    }

    public void method_14197() {  // resetIdleTimeout
    }

    public void method_18203(class_2818 chunk, int randomTickSpeed) {  // tickChunk
    }

    public boolean method_19500(class_2338 pos) { return false; }  // isNearOccupiedPointOfInterest

    public int method_32819() { return method_31605(); }  // getLogicalHeight

    public boolean method_37118(class_2338 pos) { return true; }  // shouldTickEntity

    public boolean method_39998(class_1923 pos) { return true; }  // shouldTick

    @Override
    public String toString() { return "ServerLevel[" + method_27983().method_29177() + "]"; }
}
