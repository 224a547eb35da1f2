// Stand-in for Minecraft 1.21.1's Block (net.minecraft.block.Block, intermediary class_2248).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A block: builds its states from the properties it appends and keeps its default state. */
public class class_2248 extends class_4970 implements class_1935 {
    /** Every state of every block made so far, by raw id. */
    private static final List<class_2680> STATE_IDS = new ArrayList<>();
    private static final java.util.Map<class_2680, Integer> RAW_IDS = new java.util.IdentityHashMap<>();

    protected final class_2689<class_2248, class_2680> field_10647;  // stateManager
    private class_2680 defaultState;
    /** As the game's blocks do: an intrusive holder, which the block registry binds when the block is registered. */
    private final class_6880.class_6883<class_2248> registryEntry = class_7923.field_41175.method_40269(this);

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        this.method_9515(builder);
        this.field_10647 = builder.method_11668(class_2248::method_9564, class_2680::new);
        this.method_9590(this.field_10647.method_11664());
        synchronized (STATE_IDS) {
            for (class_2680 state : field_10647.method_11662()) {
                RAW_IDS.put(state, STATE_IDS.size());
                STATE_IDS.add(state);
            }
        }
    }

    public static <B extends class_2248> com.mojang.serialization.MapCodec<B> method_54094(java.util.function.Function<class_4970.class_2251, B> factory) {  // createCodec
        return com.mojang.serialization.MapCodec.unit(0).xmap(x -> factory.apply(class_4970.class_2251.method_9637()), b -> 0);
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}  // appendProperties
    protected final void method_9590(class_2680 state) { this.defaultState = state; }  // setDefaultState
    public final class_2680 method_9564() { return defaultState; }  // getDefaultState
    public class_2689<class_2248, class_2680> method_9595() { return field_10647; }  // getStateManager
    public class_2680 method_9605(class_1750 context) { return method_9564(); }  // getPlacementState

    /** The default state with every property the given state shares copied over. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final class_2680 method_34725(class_2680 state) {  // getStateWithProperties
        class_2680 result = method_9564();
        for (class_2769 property : state.method_26204().method_9595().method_11659()) {
            if (result.method_28498(property)) result = result.method_11657(property, state.method_11654(property));
        }
        return result;
    }

    public class_6880.class_6883<class_2248> method_40142() { return registryEntry; }  // getRegistryEntry

    @Override
    public class_1792 method_8389() { return class_1792.field_8003.getOrDefault(this, class_1802.field_8162); }  // asItem
    public float method_9499() { return field_23162; }  // getSlipperiness
    public float method_9520() { return field_23160; }  // getBlastResistance
    /**
     * The game returns 0 for a state with no raw id; this stub returns -1.
     */
    public static int method_9507(class_2680 state) {  // getRawIdFromState
        if (state == null) return 0;
        synchronized (STATE_IDS) { return RAW_IDS.getOrDefault(state, -1); }
    }
    public static class_2680 method_9531(int id) {  // getStateFromRawId
        // The game falls back to the air block's default state for an id out of range; this stub
        // returns null.
        synchronized (STATE_IDS) { return id >= 0 && id < STATE_IDS.size() ? STATE_IDS.get(id) : null; }
    }
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {  // createCuboidShape
        return class_259.method_1078(new class_238(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0));
    }
    /**
     * Both return false whatever the shape, where the game tests the block's shape against the
     * given face.
     */
    public static boolean method_20044(class_4538 world, class_2338 pos, class_2350 side) { return false; }  // sideCoversSmallSquare
    public static boolean method_9501(class_265 shape, class_2350 side) { return false; }  // isFaceFullSquare
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {}  // randomDisplayTick
    public void method_9502(class_1922 world, class_1297 entity) {}  // onEntityLand
    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {}  // dropStacks
    /**
     * The game deals fall damage to the entity here; this stub does nothing.
     */
    public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {}  // onLandedUpon
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) {}  // afterBreak
    /** Drops the stack as an item entity at the block's center. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {  // dropStack
        // Unlike the game, this stub ignores the doTileDrops game rule and spawns the item at the
        // exact center rather than at a randomly offset point.
        if (world == null || world.field_9236 || stack.method_7960()) return;
        world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
    }
    /**
     * Both return an empty list, where the game builds the drops from the block's loot table.
     */
    public static List<class_1799> method_9562(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity) { return new ArrayList<>(); }  // getDroppedStacks
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) { return new ArrayList<>(); }  // getDroppedStacks
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {}  // onPlaced
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {}  // onSteppedOn

    @Override
    public String toString() {
        Object id = class_7923.field_41175 == null ? null : class_7923.field_41175.method_10221(this);
        return "Block{" + (id != null ? id : getClass().getSimpleName()) + "}";
    }
}
