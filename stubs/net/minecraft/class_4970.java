// Stand-in for Minecraft 1.21.1's AbstractBlock (net.minecraft.block.AbstractBlock, intermediary class_4970).
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;
import java.util.function.Function;
import java.util.function.ToIntFunction;

/** The base of every block: keeps the settings it was built with. */
public class class_4970 {
    protected final class_4970.class_2251 field_23155;  // settings
    protected final boolean field_23159;  // collidable
    protected final float field_23160;  // resistance
    protected final boolean field_23161;  // randomTicks
    protected final class_2498 field_11010;  // soundGroup
    protected final float field_23162;  // slipperiness
    protected final float field_23163;  // velocityMultiplier
    protected final float field_23164;  // jumpVelocityMultiplier
    protected final boolean field_10664;  // dynamicBounds

    public class_4970(class_4970.class_2251 settings) {
        this.field_23155 = settings;
        this.field_23159 = settings.collidable;
        this.field_23160 = settings.resistance;
        this.field_23161 = settings.randomTicks;
        this.field_11010 = settings.soundGroup;
        this.field_23162 = settings.slipperiness;
        this.field_23163 = settings.velocityMultiplier;
        this.field_23164 = settings.jumpVelocityMultiplier;
        this.field_10664 = settings.dynamicBounds;
    }

    public class_4970.class_2251 method_54095() { return field_23155; }  // getSettings
    /**
     * Hands null to the color function as the state, unlike Minecraft, which passes the block's
     * default state, so a color function that reads its state gets null here.
     */
    public class_3620 method_26403() { return field_23155.mapColor.apply(null); }  // getDefaultMapColor
    public float method_36555() { return field_23155.hardness; }  // getHardness
    /**
     * Null in this stub, unlike Minecraft, where this method is abstract and each block gives its
     * own codec.
     */
    protected com.mojang.serialization.MapCodec method_53969() { return null; }  // getCodec
    protected static <B extends class_2248> com.mojang.serialization.codecs.RecordCodecBuilder<B, class_4970.class_2251> method_54096() {  // createSettingsCodec
        // Decodes fresh default settings without reading any field, unlike Minecraft, which wants
        // a "properties" field for them.
        return com.mojang.serialization.MapCodec.unit(0).xmap(x -> class_4970.class_2251.method_9637(), s -> 0).forGetter(class_4970::method_54095);
    }
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) { return class_9062.field_47731; }  // onUseWithItem
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { return class_1269.field_5811; }  // onUse
    /**
     * Null here, unlike Minecraft, where this is abstract and a block gives its item. Since
     * canReplace compares against this, a block that keeps this default sees no stack's item as
     * its own.
     */
    public class_1792 method_8389() { return null; }  // asItem
    protected boolean method_9498(class_2680 arg0) { return false; }  // hasComparatorOutput
    protected void method_9514(class_2680 arg0, class_3218 arg1, class_2338 arg2, class_5819 arg3) {}  // randomTick
    /**
     * Always false in this stub, unlike Minecraft, which by default lets land and air navigation
     * through states that are not full cubes, and water navigation through water.
     */
    protected boolean method_9516(class_2680 arg0, class_10 arg1) { return false; }  // canPathfindThrough
    protected boolean method_9522(class_2680 arg0, class_2680 arg1, class_2350 arg2) { return false; }  // isSideInvisible
    protected boolean method_9526(class_2680 arg0) { return false; }  // hasSidedTransparency
    protected class_265 method_9530(class_2680 arg0, class_1922 arg1, class_2338 arg2, class_3726 arg3) { return class_259.method_1077(); }  // getOutlineShape
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {  // onStateReplaced
        // A block with a block entity drops it when another block takes its place.
        if (state.method_26204() instanceof class_2343 && state.method_26204() != newState.method_26204()) world.method_8544(pos);
    }
    protected boolean method_9542(class_2680 state) { return field_23161; }  // hasRandomTicks
    protected class_3610 method_9545(class_2680 arg0) { return class_3612.field_15906.method_15785(); }  // getFluidState
    protected void method_9548(class_2680 arg0, class_1937 arg1, class_2338 arg2, class_1297 arg3) {}  // onEntityCollision
    protected boolean method_9558(class_2680 arg0, class_4538 arg1, class_2338 arg2) { return true; }  // canPlaceAt
    protected class_2680 method_9559(class_2680 state, class_2350 arg1, class_2680 arg2, class_1936 arg3, class_2338 arg4, class_2338 arg5) { return state; }  // getStateForNeighborUpdate
    protected class_2680 method_9569(class_2680 state, class_2415 arg1) { return state; }  // mirror
    protected int method_9572(class_2680 arg0, class_1937 arg1, class_2338 arg2) { return 0; }  // getComparatorOutput
    /**
     * Always false here, unlike Minecraft, which calls a state transparent when its outline shape
     * is not a full cube and it holds no fluid.
     */
    protected boolean method_9579(class_2680 arg0, class_1922 arg1, class_2338 arg2) { return false; }  // isTransparent
    protected void method_9588(class_2680 arg0, class_3218 arg1, class_2338 arg2, class_5819 arg3) {}  // scheduledTick
    protected boolean method_9592(class_2680 arg0, class_1937 arg1, class_2338 arg2, int arg3, int arg4) { return false; }  // onSyncedBlockEvent
    protected class_2680 method_9598(class_2680 state, class_2470 arg1) { return state; }  // rotate
    protected class_2464 method_9604(class_2680 arg0) { return class_2464.field_11458; }  // getRenderType
    protected void method_9612(class_2680 arg0, class_1937 arg1, class_2338 arg2, class_2248 arg3, class_2338 arg4, boolean arg5) {}  // neighborUpdate
    /** Whether a placement may replace this state (replaceable blocks, unless the same item is placed). */
    protected boolean method_9616(class_2680 state, class_1750 context) {  // canReplace
        return field_23155.replaceable && (context.method_8041().method_7960() || context.method_8041().method_7909() != method_8389());
    }
    protected void method_9615(class_2680 arg0, class_1937 arg1, class_2338 arg2, class_2680 arg3, boolean arg4) {}  // onBlockAdded
    protected void method_19286(class_1937 world, class_2680 state, class_3965 hit, class_1676 projectile) {}  // onProjectileHit
    protected class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) { return method_9530(state, world, pos, null); }  // getCullingShape
    public float method_32913() { return 0.25F; }  // getMaxHorizontalModelOffset
    public float method_37247() { return 0.2F; }  // getVerticalModelOffsetMultiplier

    /** How a block's model is offset in its cell. */
    public enum class_2250 {
        field_10656, field_10657, field_10655;  // NONE, XZ, XYZ
    }

    /** What a block is built with; kept by the block and copied by {@link #method_9630}. */
    public static class class_2251 {
        Function<class_2680, class_3620> mapColor = state -> class_3620.field_16008;
        boolean collidable = true;
        class_2498 soundGroup = class_2498.field_11544;
        ToIntFunction<class_2680> luminance = state -> 0;
        float resistance;
        float hardness;
        boolean toolRequired;
        boolean randomTicks;
        float slipperiness = 0.6F;
        float velocityMultiplier = 1.0F;
        float jumpVelocityMultiplier = 1.0F;
        class_2248 lootTableSource;
        boolean opaque = true;
        boolean isAir;
        boolean burnable;
        boolean forceNotSolid;
        boolean forceSolid;
        class_3619 pistonBehavior = class_3619.field_15972;
        boolean blockBreakParticles = true;
        class_2766 instrument = class_2766.field_12648;
        boolean replaceable;
        class_4970.class_4972<class_1299<?>> allowsSpawning;
        class_4970.class_4973 solidBlock;
        class_4970.class_4973 suffocates;
        class_4970.class_4973 blockVision;
        class_4970.class_2250 offset = class_4970.class_2250.field_10656;
        boolean dynamicBounds;

        private class_2251() {}

        public static class_4970.class_2251 method_9637() { return new class_2251(); }  // create

        /** Copies every setting of the block. */
        public static class_4970.class_2251 method_9630(class_4970 block) {  // copy
            class_2251 s = method_55226(block);
            class_2251 o = block.field_23155;
            s.lootTableSource = o.lootTableSource;
            s.luminance = o.luminance;
            s.soundGroup = o.soundGroup;
            s.slipperiness = o.slipperiness;
            s.velocityMultiplier = o.velocityMultiplier;
            s.dynamicBounds = o.dynamicBounds;
            s.opaque = o.opaque;
            s.isAir = o.isAir;
            s.burnable = o.burnable;
            s.forceNotSolid = o.forceNotSolid;
            s.forceSolid = o.forceSolid;
            s.pistonBehavior = o.pistonBehavior;
            s.toolRequired = o.toolRequired;
            s.offset = o.offset;
            s.blockBreakParticles = o.blockBreakParticles;
            s.instrument = o.instrument;
            s.replaceable = o.replaceable;
            s.allowsSpawning = o.allowsSpawning;
            s.solidBlock = o.solidBlock;
            s.suffocates = o.suffocates;
            s.blockVision = o.blockVision;
            return s;
        }

        /** Copies the block's strength, collision, ticking, map color and feel, not its sounds or light. */
        public static class_4970.class_2251 method_55226(class_4970 block) {  // copyShallow
            class_2251 s = new class_2251();
            class_2251 o = block.field_23155;
            s.hardness = o.hardness;
            s.resistance = o.resistance;
            s.collidable = o.collidable;
            s.randomTicks = o.randomTicks;
            s.mapColor = o.mapColor;
            s.jumpVelocityMultiplier = o.jumpVelocityMultiplier;
            return s;
        }

        public class_4970.class_2251 method_16228(class_2248 source) { this.lootTableSource = source; return this; }  // dropsLike
        public class_4970.class_2251 method_22488() { this.opaque = false; return this; }  // nonOpaque
        public class_4970.class_2251 method_26235(class_4970.class_4972<class_1299<?>> predicate) { this.allowsSpawning = predicate; return this; }  // allowsSpawning
        public class_4970.class_2251 method_26236(class_4970.class_4973 predicate) { this.solidBlock = predicate; return this; }  // solidBlock
        public class_4970.class_2251 method_26243(class_4970.class_4973 predicate) { this.suffocates = predicate; return this; }  // suffocates
        public class_4970.class_2251 method_26245(class_4970.class_4973 predicate) { this.blockVision = predicate; return this; }  // blockVision
        public class_4970.class_2251 method_29292() { this.toolRequired = true; return this; }  // requiresTool
        public class_4970.class_2251 method_31710(class_3620 color) { this.mapColor = state -> color; return this; }  // mapColor
        public class_4970.class_2251 method_51520(Function<class_2680, class_3620> color) { this.mapColor = color; return this; }  // mapColor
        public class_4970.class_2251 method_49229(class_4970.class_2250 offset) { this.offset = offset; return this; }  // offset
        public class_4970.class_2251 method_50012(class_3619 behavior) { this.pistonBehavior = behavior; return this; }  // pistonBehavior
        public class_4970.class_2251 method_50013() { this.burnable = true; return this; }  // burnable
        public class_4970.class_2251 method_51368(class_2766 instrument) { this.instrument = instrument; return this; }  // instrument
        public class_4970.class_2251 method_51369() { this.forceSolid = true; return this; }  // solid
        public class_4970.class_2251 method_51371() { this.replaceable = true; return this; }  // replaceable
        public class_4970.class_2251 method_9618() { return method_9632(0.0F); }  // breakInstantly
        public class_4970.class_2251 method_9624() { this.dynamicBounds = true; return this; }  // dynamicBounds
        public class_4970.class_2251 method_9626(class_2498 sounds) { this.soundGroup = sounds; return this; }  // sounds
        public class_4970.class_2251 method_9628(float slipperiness) { this.slipperiness = slipperiness; return this; }  // slipperiness
        public class_4970.class_2251 method_9629(float hardness, float resistance) {  // strength
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }
        public class_4970.class_2251 method_9632(float strength) { return method_9629(strength, strength); }  // strength
        public class_4970.class_2251 method_9631(ToIntFunction<class_2680> luminance) { this.luminance = luminance; return this; }  // luminance
        public class_4970.class_2251 method_9634() { this.collidable = false; this.opaque = false; return this; }  // noCollision
        public class_4970.class_2251 method_9640() { this.randomTicks = true; return this; }  // ticksRandomly
    }

    /** A predicate over a state in a world with an extra argument (e.g. an entity type). */
    @FunctionalInterface
    public interface class_4972<A> {
        boolean test(class_2680 state, class_1922 world, class_2338 pos, A type);
    }

    /** A predicate over a state in a world. */
    @FunctionalInterface
    public interface class_4973 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }

    /** A block state: the block, its property values and the settings' derived values. */
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> entries, com.mojang.serialization.MapCodec<class_2680> codec) {
            super(block, entries, codec);
        }

        protected abstract class_2680 method_26233();  // asBlockState

        private class_4970.class_2251 settings() { return field_24739.field_23155; }

        public class_2248 method_26204() { return field_24739; }  // getBlock
        public boolean method_27852(class_2248 block) { return field_24739 == block; }  // isOf
        public boolean method_26164(class_6862 tag) {  // isIn
            class_6880 entry = field_24739.method_40142();
            return entry != null && entry.method_40220(tag);
        }
        public boolean method_40143(class_6885 list) {  // isIn
            class_6880 entry = field_24739.method_40142();
            return entry != null && list.method_40241(entry);
        }
        public boolean method_26215() { return settings().isAir; }  // isAir
        public int method_26213() { return settings().luminance.applyAsInt(method_26233()); }  // getLuminance
        public float method_26214(class_1922 world, class_2338 pos) { return settings().hardness; }  // getHardness
        public boolean method_29291() { return settings().toolRequired; }  // isToolRequired
        public boolean method_26229() { return field_24739.method_9542(method_26233()); }  // hasRandomTicks
        public boolean method_50011() { return settings().burnable; }  // isBurnable
        public boolean method_45475() { return settings().blockBreakParticles; }  // hasBlockBreakParticles
        public boolean method_26225() { return settings().opaque; }  // isOpaque
        public class_2498 method_26231() { return settings().soundGroup; }  // getSoundGroup
        public class_3620 method_26205(class_1922 world, class_2338 pos) { return settings().mapColor.apply(method_26233()); }  // getMapColor
        public class_3610 method_26227() { return field_24739.method_9545(method_26233()); }  // getFluidState
        public boolean method_26171(class_10 type) { return field_24739.method_9516(method_26233(), type); }  // canPathfindThrough
        public class_265 method_26172(class_1922 world, class_2338 pos, class_3726 context) { return field_24739.method_9530(method_26233(), world, pos, context); }  // getOutlineShape
        /**
         * Passes a null shape context where Minecraft passes an absent one, so an outline shape
         * that reads its context gets null here.
         */
        public class_265 method_26218(class_1922 world, class_2338 pos) { return method_26172(world, pos, null); }  // getOutlineShape
        /**
         * Skips the block's own collision shape, unlike Minecraft, which asks the block; only the
         * block's default gives this same result.
         */
        public class_265 method_26220(class_1922 world, class_2338 pos) { return field_24739.field_23159 ? method_26218(world, pos) : class_259.method_1073(); }  // getCollisionShape
        public void method_26175(class_1937 world, class_2680 state, class_3965 hit, class_1676 projectile) { field_24739.method_19286(world, state, hit, projectile); }  // onProjectileHit

        /** The model's offset in its cell, from a hash of the position, for blocks with an offset type. */
        public class_243 method_26226(class_1922 world, class_2338 pos) {  // getModelOffset
            class_4970.class_2250 type = settings().offset;
            if (type == class_4970.class_2250.field_10656) return new class_243(0.0, 0.0, 0.0);
            long l = (long) (pos.method_10263() * 3129871) ^ (long) pos.method_10260() * 116129781L;
            l = (l * l * 42317861L + l * 11L) >> 16;
            float max = field_24739.method_32913();
            double x = Math.clamp(((l & 15L) / 15.0F - 0.5) * 0.5, -max, max);
            double y = type == class_4970.class_2250.field_10655 ? ((l >> 4 & 15L) / 15.0F - 1.0) * field_24739.method_37247() : 0.0;
            double z = Math.clamp(((l >> 8 & 15L) / 15.0F - 0.5) * 0.5, -max, max);
            return new class_243(x, y, z);
        }
        public int method_26176(class_1937 world, class_2338 pos) { return field_24739.method_9572(method_26233(), world, pos); }  // getComparatorOutput
        public boolean method_26177(class_1937 world, class_2338 pos, int type, int data) { return field_24739.method_9592(method_26233(), world, pos, type, data); }  // onSyncedBlockEvent
        public void method_26178(class_1937 world, class_2338 pos, class_1297 entity) { field_24739.method_9548(method_26233(), world, pos, entity); }  // onEntityCollision
        public boolean method_26184(class_4538 world, class_2338 pos) { return field_24739.method_9558(method_26233(), world, pos); }  // canPlaceAt
        public class_2680 method_26185(class_2415 mirror) { return field_24739.method_9569(method_26233(), mirror); }  // mirror
        public class_2680 method_26186(class_2470 rotation) { return field_24739.method_9598(method_26233(), rotation); }  // rotate
        public boolean method_26187(class_2680 other, class_2350 side) { return field_24739.method_9522(method_26233(), other, side); }  // isSideInvisible
        public class_2680 method_26191(class_2350 dir, class_2680 neighbor, class_1936 world, class_2338 pos, class_2338 neighborPos) { return field_24739.method_9559(method_26233(), dir, neighbor, world, pos, neighborPos); }  // getStateForNeighborUpdate
        public void method_26192(class_3218 world, class_2338 pos, class_5819 random) { field_24739.method_9588(method_26233(), world, pos, random); }  // scheduledTick
        /**
         * Always 0 without asking the block, unlike Minecraft, which delegates to the block, so a
         * block's own power output is ignored here.
         */
        public int method_26195(class_1922 arg0, class_2338 arg1, class_2350 arg2) { return 0; }  // getWeakRedstonePower
        /**
         * Always null without asking the block, unlike Minecraft, which delegates to the block, so
         * a block's own screen factory is never returned here.
         */
        public class_3908 method_26196(class_1937 arg0, class_2338 arg1) { return null; }  // createScreenHandlerFactory
        public void method_26199(class_3218 world, class_2338 pos, class_5819 random) { field_24739.method_9514(method_26233(), world, pos, random); }  // randomTick
        /** A collidable block's side is solid when a box of its shape (a full cube where the block gives none) covers that whole face. */
        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) {  // isSideSolidFullSquare
            if (!field_24739.field_23159) return false;
            class_265 shape = method_26218(world, pos);
            if (shape == null) return true;
            // Each box is tested alone, so a face covered only by several boxes together is not
            // solid here, unlike Minecraft, which tests the joined faces of the block's collision
            // shape.
            for (class_238 b : shape.method_1090()) {
                boolean spansX = b.field_1323 <= 0.0 && b.field_1320 >= 1.0;
                boolean spansY = b.field_1322 <= 0.0 && b.field_1325 >= 1.0;
                boolean spansZ = b.field_1321 <= 0.0 && b.field_1324 >= 1.0;
                boolean covers = switch (direction) {
                    case field_11033 -> b.field_1322 <= 0.0 && spansX && spansZ;
                    case field_11036 -> b.field_1325 >= 1.0 && spansX && spansZ;
                    case field_11043 -> b.field_1321 <= 0.0 && spansX && spansY;
                    case field_11035 -> b.field_1324 >= 1.0 && spansX && spansY;
                    case field_11039 -> b.field_1323 <= 0.0 && spansY && spansZ;
                    case field_11034 -> b.field_1320 >= 1.0 && spansY && spansZ;
                };
                if (covers) return true;
            }
            return false;
        }
        /**
         * Only the opaque flag here, unlike Minecraft, which also needs the culling shape to be a
         * full cube.
         */
        public boolean method_26216(class_1922 arg0, class_2338 arg1) { return settings().opaque; }  // isOpaqueFullCube
        public boolean method_26228(class_1922 world, class_2338 pos) {  // shouldSuffocate
            return settings().suffocates != null ? settings().suffocates.test(method_26233(), world, pos) : field_24739.field_23159 && settings().opaque;
        }
        /**
         * Only the opaque flag here, unlike Minecraft, which checks whether the collision shape is
         * a full cube.
         */
        public boolean method_26234(class_1922 arg0, class_2338 arg1) { return settings().opaque; }  // isFullCube
        /**
         * Empty in this stub, unlike Minecraft, which updates the shapes of the neighbouring
         * blocks.
         */
        public void method_30101(class_1936 arg0, class_2338 arg1, int arg2) {}  // updateNeighbors
        boolean canReplace(class_1750 context) { return field_24739.method_9616(method_26233(), context); }
        public class_9062 method_55780(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) { return field_24739.method_55765(stack, method_26233(), world, hit.method_17777(), player, hand, hit); }  // onUseWithItem
        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) { return field_24739.method_55766(method_26233(), world, hit.method_17777(), player, hit); }  // onUse
    }
}
