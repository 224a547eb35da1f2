// Stand-in for Minecraft 1.21.1's World (net.minecraft.world.World, intermediary class_1937).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

/**
 * A level. The stand-in keeps its blocks in a map from position to state (air where nothing was
 * set), its block entities and entities in maps, its scheduled ticks in lists, and reads time,
 * weather, difficulty and game rules from its properties.
 */
public abstract class class_1937 implements class_1936, AutoCloseable {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));  // OVERWORLD
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_nether"));  // NETHER
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_end"));  // END

    public final class_5819 field_9229 = class_5819.method_43047();  // random
    public final boolean field_9236;  // isClient

    protected final class_5269 properties;
    private final class_5321<class_1937> registryKey;
    private final class_5455 registryManager;
    private final class_6880<class_2874> dimensionEntry;
    private final boolean debugWorld;
    private final long biomeSeed;
    private final class_2784 worldBorder = new class_2784();
    private final class_4543 biomeAccess;
    private class_6880<class_1959> biome;

    private final Map<class_2338, class_2680> blockStates = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final Map<Long, class_2818> chunks = new HashMap<>();
    private final class_6757<class_2248> blockTicks = new class_6757<>();
    private final class_6757<class_3611> fluidTicks = new class_6757<>();
    private long tickOrder;
    private class_8109 damageSources;

    protected class_1937(class_5269 properties, class_5321<class_1937> registryRef, class_5455 registryManager, class_6880<class_2874> dimensionEntry, Supplier<class_3695> profiler, boolean isClient, boolean debugWorld, long biomeAccess, int maxChainedNeighborUpdates) {
        this.properties = properties != null ? properties : new SimpleProperties();
        this.registryKey = registryRef;
        this.registryManager = registryManager;
        this.dimensionEntry = dimensionEntry;
        this.field_9236 = isClient;
        this.debugWorld = debugWorld;
        this.biomeSeed = biomeAccess;
        this.biomeAccess = new class_4543(this, biomeAccess);
    }

    /** A level with default properties, no registries and the overworld's height. */
    protected class_1937() {
        this(null, field_25179, null, null, () -> null, false, false, 0L, 1000000);
    }

    // ---- blocks ----

    @Override
    public class_2680 method_8320(class_2338 pos) {  // getBlockState
        class_2680 state = blockStates.get(pos);
        // The game gives void air outside the height range and otherwise reads the chunk; this
        // stub gives plain air for any position it holds no state for.
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {  // getFluidState
        return method_8320(pos).method_26227();
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {  // getBlockEntity
        return blockEntities.get(pos);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {  // setBlockState
        return method_8652(pos, state, 3);
    }

    @Override
    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {  // setBlockState
        // The game refuses changes in a debug world when it is not a client; this stub refuses
        // them only when the level is both a client and a debug world.
        if (method_31606(pos) || (field_9236 && debugWorld)) {
            return false;
        }
        class_2338 key = pos.method_10062();
        class_2680 old = method_8320(key);
        if (old == state) {
            return false;
        }
        if (state.method_26215()) {
            blockStates.remove(key);
        } else {
            blockStates.put(key, state);
        }
        // The old block decides whether its block entity goes (a server calls onStateReplaced); a
        // kept one takes the new state, otherwise a block entity block gets a new one.
        if (!field_9236) {
            // The game's setBlockState also calls onBlockAdded on a server, updates listeners and
            // lighting, and with flag 1 notifies neighbours and comparators; this stub calls only
            // onStateReplaced.
            old.method_26204().method_9536(old, this, key, state, (flags & 64) != 0);
        } else if (old.method_26204() != state.method_26204()) {
            method_8544(key);
        }
        if (state.method_26204() instanceof class_2343 provider) {
            class_2586 kept = blockEntities.get(key);
            if (kept != null) {
                kept.setCachedState(state);
            } else {
                class_2586 created = provider.method_10123(key, state);
                if (created != null) {
                    blockEntities.put(key, created);
                }
            }
        }
        // Shape updates: each neighbour re-reads its state against the new one (unless the
        // change is forced, flag 16), as when a dripstone column or a double chest adjusts.
        if ((flags & 16) == 0 && maxUpdateDepth > 0) {
            // The game visits neighbours west, east, north, south, down, up, and on a server
            // breaks a neighbour that turns to air; this stub uses the enum's order and just sets
            // the new state.
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighbourPos = key.method_10093(direction);
                class_2680 neighbour = method_8320(neighbourPos);
                class_2680 updated = neighbour.method_26191(direction.method_10153(), state, this, neighbourPos, key);
                if (updated != neighbour) {
                    method_30092(neighbourPos, updated, (flags & ~(1 | 32)), maxUpdateDepth - 1);
                }
            }
        }
        return true;
    }

    @Override
    public boolean method_8650(class_2338 pos, boolean move) {  // removeBlock
        // The game leaves the position's fluid state, so water stays where a waterlogged block
        // was; this stub always leaves air.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3 | (move ? 64 : 0));
    }

    @Override
    public boolean method_30093(class_2338 pos, boolean drop, class_1297 breakingEntity, int maxUpdateDepth) {  // breakBlock
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        if (!(state.method_26204() instanceof class_2358)) {
            // WorldEvents.BLOCK_BROKEN: the break particles and sound, with the broken state's raw id.
            this.method_20290(2001, pos, class_2248.method_9507(state));
        }
        // The game sets the fluid state instead of air, drops items when drop is true and emits a
        // block-destroy game event; this stub ignores drop and breakingEntity.
        return method_30092(pos, class_2246.field_10124.method_9564(), 3, maxUpdateDepth);
    }

    @Override
    public boolean method_16358(class_2338 pos, Predicate<class_2680> state) {  // testBlockState
        return state.test(method_8320(pos));
    }

    @Override
    public boolean method_35237(class_2338 pos, Predicate<class_3610> state) {  // testFluidState
        return state.test(method_8316(pos));
    }

    public void method_8438(class_2586 blockEntity) {  // addBlockEntity
        blockEntities.put(blockEntity.method_11016().method_10062(), blockEntity);
    }

    public void method_8544(class_2338 pos) {  // removeBlockEntity
        class_2586 removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.method_11012();
        }
    }

    /** The block entities of one chunk column (for class_2818). */
    Map<class_2338, class_2586> blockEntitiesIn(class_1923 chunk) {
        Map<class_2338, class_2586> result = new LinkedHashMap<>();
        blockEntities.forEach((pos, blockEntity) -> {
            if (pos.method_10263() >> 4 == chunk.field_9181 && pos.method_10260() >> 4 == chunk.field_9180) {
                result.put(pos, blockEntity);
            }
        });
        return result;
    }

    public boolean method_8477(class_2338 pos) {  // canSetBlock
        return !method_31606(pos);
    }

    public boolean method_24794(class_2338 pos) {  // isInBuildLimit
        return !method_31606(pos);
    }

    public boolean method_8505(class_1657 player, class_2338 pos) {  // canPlayerModifyAt
        return true;
    }

    @Override
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {  // getTopY
        for (int y = method_31600() - 1; y >= method_31607(); y--) {
            if (heightmap.test(method_8320(new class_2338(x, y, z)))) {
                return y + 1;
            }
        }
        return method_31607();
    }

    @Override
    public int method_31605() {  // getHeight
        return dimensionEntry != null ? dimensionEntry.comp_349().height() : 384;
    }

    @Override
    public int method_31607() {  // getBottomY
        return dimensionEntry != null ? dimensionEntry.comp_349().minY() : -64;
    }

    // ---- chunks ----

    public class_2818 method_8497(int chunkX, int chunkZ) {  // getChunk
        return chunks.computeIfAbsent(class_1923.method_8331(chunkX, chunkZ), key -> new class_2818(this, new class_1923(chunkX, chunkZ)));
    }

    public class_2818 method_8500(class_2338 pos) {  // getWorldChunk
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    @Override
    public class_2802 method_8398() {  // getChunkManager
        // Always null here; in the game each level supplies its chunk manager.
        return null;
    }

    // ---- entities ----

    @Override
    public boolean method_8649(class_1297 entity) {  // spawnEntity
        int id = ((class_5568) entity).method_5628();
        if (entities.containsKey(id)) {
            return false;
        }
        entities.put(id, entity);
        return true;
    }

    public class_1297 method_8469(int id) {  // getEntityById
        return entities.get(id);
    }

    /** All entities the level holds, in the order they were added. */
    protected List<class_1297> allEntities() {
        List<class_1297> live = new ArrayList<>();
        entities.values().removeIf(class_1297::method_31481);
        live.addAll(entities.values());
        return live;
    }

    @Override
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {  // getOtherEntities
        List<class_1297> result = new ArrayList<>();
        for (class_1297 entity : allEntities()) {
            // The game's getOtherEntities also adds an ender dragon's parts; this stub does not.
            if (entity != except && ((class_5568) entity).method_5829().method_994(box) && predicate.test(entity)) {
                result.add(entity);
            }
        }
        return result;
    }

    @Override
    public <T extends class_1297> List<T> method_18023(class_5575 filter, class_238 box, Predicate<? super T> predicate) {  // getEntitiesByType
        List<T> result = new ArrayList<>();
        for (class_1297 entity : allEntities()) {
            T cast = downcast(filter, entity);
            if (cast != null && ((class_5568) entity).method_5829().method_994(box) && predicate.test(cast)) {
                result.add(cast);
            }
        }
        return result;
    }

    /** TypeFilter.downcast, looked up by name while the stand-in's TypeFilter is not yet generic. */
    @SuppressWarnings("unchecked")
    private static <T> T downcast(Object filter, class_1297 entity) {
        try {
            return (T) filter.getClass().getMethod("method_31796", Object.class).invoke(filter, entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("TypeFilter cannot downcast", e);
        }
    }

    @Override
    public List<? extends class_1657> method_18456() {  // getPlayers
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : allEntities()) {
            if (entity instanceof class_1657 player) {
                players.add(player);
            }
        }
        return players;
    }

    public void method_8421(class_1297 entity, byte status) {  // sendEntityStatus
    }

    // ---- ticks, time and weather ----

    @Override
    public long method_39224() {  // getTickOrder
        return tickOrder++;
    }

    @Override
    public class_6757<class_2248> method_14196() {  // getBlockTickScheduler
        return blockTicks;
    }

    @Override
    public class_6757<class_3611> method_14179() {  // getFluidTickScheduler
        return fluidTicks;
    }

    @Override
    public class_5269 method_8401() {  // getLevelProperties
        return properties;
    }

    public long method_8510() {  // getTime
        return properties.method_188();
    }

    public long method_8532() {  // getTimeOfDay
        return properties.method_217();
    }

    public boolean method_8530() {  // isDay
        // The game calls it day while its ambient darkness, from sky angle, rain and thunder,
        // stays below 4; this stub tests only the time of day.
        return !method_8597().fixedTime().isPresent() && Math.floorMod(method_8532(), 24000L) < 13000L;
    }

    public boolean method_8419() {  // isRaining
        // The game derives rain and thunder from the gradients, above 0.2 and 0.9; this stub reads
        // the property flags.
        return properties.method_156();
    }

    public boolean method_8546() {  // isThundering
        return properties.method_203();
    }

    public float method_8430(float delta) {  // getRainGradient
        // The game interpolates eased gradients by delta; this stub ignores delta and jumps
        // between 0 and 1.
        return method_8419() ? 1.0F : 0.0F;
    }

    public float method_8478(float delta) {  // getThunderGradient
        return method_8546() ? method_8430(delta) : 0.0F;
    }

    public class_1928 method_8450() {  // getGameRules
        return properties.method_146();
    }

    public class_8921 method_54719() {  // getTickManager
        return null;
    }

    public void method_8424(boolean spawnMonsters, boolean spawnAnimals) {  // setMobSpawnOptions
    }

    @Override
    public class_1266 method_8404(class_2338 pos) {  // getLocalDifficulty
        // The game passes a loaded chunk's inhabited time; this stub always passes 0.
        return new class_1266(method_8407(), method_8532(), 0L, method_30272());
    }

    @Override
    public class_5819 method_8409() {  // getRandom
        return field_9229;
    }

    // ---- what the level is ----

    @Override
    public boolean method_8608() {  // isClient
        return field_9236;
    }

    public boolean method_27982() {  // isDebugWorld
        return debugWorld;
    }

    public class_5321<class_1937> method_27983() {  // getRegistryKey
        return registryKey;
    }

    @Override
    public class_2874 method_8597() {  // getDimension
        return dimensionEntry != null ? dimensionEntry.comp_349() : null;
    }

    @Override
    public int method_8615() {  // getSeaLevel
        return 63;
    }

    @Override
    public class_5455 method_30349() {  // getRegistryManager
        return registryManager;
    }

    @Override
    public class_7699 method_45162() {  // getEnabledFeatures
        return null;
    }

    @Override
    public class_2784 method_8621() {  // getWorldBorder
        return worldBorder;
    }

    @Override
    public class_4543 method_22385() {  // getBiomeAccess
        return biomeAccess;
    }

    /** Every position of the stand-in level has the one biome set here (none until set). */
    @Override
    public class_6880<class_1959> method_16359(int biomeX, int biomeY, int biomeZ) {  // getBiomeForNoiseGen
        return biome;
    }

    public void setBiome(class_6880<class_1959> biome) {
        this.biome = biome;
    }

    @Override
    public MinecraftServer method_8503() {  // getServer
        return null;
    }

    public class_3695 method_16107() {  // getProfiler
        // The profiler supplier given to the constructor is ignored, where the game returns what
        // it supplies.
        return null;
    }

    public class_8109 method_48963() {  // getDamageSources
        if (damageSources == null) damageSources = new class_8109(registryManager);
        return damageSources;
    }

    public class_1845 method_59547() {  // getBrewingRecipeRegistry
        return null;
    }

    public class_269 method_8428() {  // getScoreboard
        return null;
    }

    public class_1863 method_8433() {  // getRecipeManager
        return null;
    }

    // ---- effects the stand-in does not simulate ----

    @Override
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {  // playSound
    }

    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {  // playSound
    }

    public void method_54762(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category) {  // playSound
    }

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {  // playSound
    }

    public void method_43129(class_1657 source, class_1297 entity, class_3414 sound, class_3419 category, float volume, float pitch) {  // playSoundFromEntity
    }

    public void method_55116(class_1297 entity, class_3414 sound, class_3419 category, float volume, float pitch) {  // playSoundFromEntity
    }

    public void method_45446(class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {  // playSoundAtBlockCenter
    }

    @Override
    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {  // addParticle
    }

    public void method_8494(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {  // addImportantParticle
    }

    public void method_31595(class_2338 pos, class_2680 state) {  // addBlockBreakParticles
    }

    @Override
    public void method_8444(class_1657 player, int eventId, class_2338 pos, int data) {  // syncWorldEvent
    }

    @Override
    public void method_32888(class_6880<class_5712> event, class_243 emitterPos, class_5712.class_7397 emitter) {  // emitGameEvent
        if (!(((Object) this) instanceof class_3218 serverWorld)) {
            return;
        }
        for (class_2818 chunk : new ArrayList<>(chunks.values())) {
            for (class_5713 dispatcher : chunk.gameEventDispatchers()) {
                for (class_5714 listener : dispatcher.listeners()) {
                    class_243 listenerPos = listener.method_32946().method_32955(this).orElse(null);
                    if (listenerPos == null) {
                        continue;
                    }
                    double dx = listenerPos.field_1352 - emitterPos.field_1352, dy = listenerPos.field_1351 - emitterPos.field_1351, dz = listenerPos.field_1350 - emitterPos.field_1350;
                    double range = listener.method_32948();
                    if (dx * dx + dy * dy + dz * dz <= range * range) {
                        listener.method_32947(serverWorld, event, emitter, emitterPos);
                    }
                }
            }
        }
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {  // updateListeners
    }

    public void method_8427(class_2338 pos, class_2248 block, int type, int data) {  // addSyncedBlockEvent
    }

    public void method_8455(class_2338 pos, class_2248 block) {  // updateComparators
    }

    public void method_8492(class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos) {  // updateNeighbor
    }

    public class_1927 method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_1937.class_7867 explosionSourceType) {  // createExplosion
        // The game picks the type from source and game rules, TRIGGER_BLOCK for TRIGGER and
        // mobGriefing for MOB, then runs the blast; this stub maps every source but NONE to
        // DESTROY and only builds it.
        return new class_1927(this, entity, x, y, z, power, createFire,
                explosionSourceType == class_7867.field_40888 ? class_1927.class_4179.field_18685 : class_1927.class_4179.field_18687);
    }

    @Override
    public void close() {
    }

    /** How the level reacts to an explosion's source. */
    public enum class_7867 {
        field_40888,  // NONE
        field_40889,  // BLOCK
        field_40890,  // MOB
        field_40891,  // TNT
        field_40892,  // TRIGGER
    }

    /** Properties of a level made without any: time, weather and game rules of its own. */
    private static final class SimpleProperties implements class_5268 {
        private final class_1928 gameRules = new class_1928();
        private long time;
        private long timeOfDay;
        private boolean raining;
        private boolean thundering;

        @Override public long method_188() { return time; }
        @Override public long method_217() { return timeOfDay; }
        @Override public boolean method_203() { return thundering; }
        @Override public boolean method_156() { return raining; }
        @Override public void method_157(boolean raining) { this.raining = raining; }
        @Override public boolean method_152() { return false; }
        @Override public class_1267 method_207() { return class_1267.field_5802; }
        @Override public class_1928 method_146() { return gameRules; }
        @Override public void method_29034(long time) { this.time = time; }
        @Override public void method_29035(long timeOfDay) { this.timeOfDay = timeOfDay; }
        @Override public void method_147(boolean thundering) { this.thundering = thundering; }
    }
}
