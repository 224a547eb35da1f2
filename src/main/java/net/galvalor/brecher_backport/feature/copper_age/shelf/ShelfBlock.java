/*
 * Implements a three-slot shelf block that stores items in a ShelfBlockEntity and swaps them with
 * the player's hand or, while powered, with the player's whole hotbar. Item use runs through the
 * interaction handlers: the single-slot path uses swapSingleItem, and the powered path uses
 * swapHotbar over the shelves returned by getAllBlocksConnectedTo. Redstone changes set POWERED
 * and SIDE_CHAIN, which the side-chain callbacks use to join or split neighbouring shelves.
 * Several behaviours read the "shelf" feature flag on every call: chain joining, hotbar swapping
 * and the directional comparator signal. While the flag is off, a powered shelf acts like an
 * unpowered one.
 */
package net.galvalor.brecher_backport.feature.copper_age.shelf;

import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

import net.minecraft.class_10;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5712;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9062;
import net.galvalor.brecher_backport.content.DirectionalAnalogOutput;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Backported Shelf: a waterloggable, horizontally facing block with three item
 * slots on its front.
 *
 * <p>Interaction:
 * <ul>
 *   <li>Using a held item on a slot swaps it with that slot's item.</li>
 *   <li>Using an empty hand on a filled slot takes that slot's item into the
 *       selected hotbar slot.</li>
 *   <li>While the block is powered (and the shelf feature is enabled), the whole
 *       connected chain of shelves swaps with the player's hotbar.</li>
 * </ul>
 */
public class ShelfBlock extends class_2237
        implements SelectableSlotContainer, SideChainPartBlock, class_3737, DirectionalAnalogOutput {

    /**
     * Key looked up in FeatureStateAccess on each featureEnabled call, so toggling the feature
     * changes behaviour at once without replacing block states.
     */
    private static final String FEATURE = "shelf";

    /** Only shelves in this tag can join a side chain. */
    private static final class_6862<class_2248> WOODEN_SHELVES =
            class_6862.method_40092(
                    class_7924.field_41254,
                    class_2960.method_60656("wooden_shelves"));

    /**
     * Builds the block codec from the properties-only constructor.
     */
    public static final MapCodec<ShelfBlock> CODEC = method_54094(ShelfBlock::new);

    public static final class_2746 POWERED = class_2741.field_12484;
    public static final class_2753 FACING = class_2383.field_11177;
    public static final class_2754<SideChainPart> SIDE_CHAIN = class_2754.method_11850("side_chain", SideChainPart.class);
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    // Shape of a north-facing shelf: top board, back panel and bottom board.
    private static final class_265 NORTH = class_259.method_17786(
            method_9541(0.0, 12.0, 11.0, 16.0, 16.0, 13.0),
            method_9541(0.0, 0.0, 13.0, 16.0, 16.0, 16.0),
            method_9541(0.0, 0.0, 11.0, 16.0, 4.0, 13.0));

    /**
     * Shapes are in pixel units (0 to 16) and are looked up by FACING; the back panel sits on the
     * side opposite the facing, so a north-facing shelf has its panel at z 13 to 16 and its open
     * front toward north. Each shape is the north one turned to its facing.
     */
    private static final java.util.Map<class_2350, class_265> SHAPES = java.util.Map.of(
            class_2350.field_11043, NORTH,
            class_2350.field_11035, class_259.method_17786(
                    method_9541(0.0, 12.0, 3.0, 16.0, 16.0, 5.0),
                    method_9541(0.0, 0.0, 0.0, 16.0, 16.0, 3.0),
                    method_9541(0.0, 0.0, 3.0, 16.0, 4.0, 5.0)),
            class_2350.field_11034, class_259.method_17786(
                    method_9541(3.0, 12.0, 0.0, 5.0, 16.0, 16.0),
                    method_9541(0.0, 0.0, 0.0, 3.0, 16.0, 16.0),
                    method_9541(3.0, 0.0, 0.0, 5.0, 4.0, 16.0)),
            class_2350.field_11039, class_259.method_17786(
                    method_9541(11.0, 12.0, 0.0, 13.0, 16.0, 16.0),
                    method_9541(13.0, 0.0, 0.0, 16.0, 16.0, 16.0),
                    method_9541(11.0, 0.0, 0.0, 13.0, 4.0, 16.0)));

    /**
     * Default state faces north, unpowered, unconnected and dry; placement overwrites facing,
     * power and waterlogging.
     */
    public ShelfBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(POWERED, false)
                .method_11657(SIDE_CHAIN, SideChainPart.UNCONNECTED)
                .method_11657(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ShelfBlockEntity(pos, state);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public int getRows() {
        return 1;
    }

    @Override
    public int getColumns() {
        return 3;
    }

    @Override
    public int getMaxChainLength() {
        return 3;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPES.get(state.method_11654(FACING));
    }

    @Override
    protected boolean method_9526(class_2680 state) {
        return true;
    }

    @Override
    protected boolean method_9516(class_2680 state, class_10 type) {
        // Mobs treat the block as passable only for the water path type and only while it holds
        // water.
        return type == class_10.field_48 && state.method_26227().method_15767(class_3486.field_15517);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, POWERED, SIDE_CHAIN, WATERLOGGED);
    }

    @Override
    protected class_9062 method_55765(class_1799 held,
                                     class_2680 state,
                                     class_1937 level,
                                     class_2338 pos,
                                     class_1657 player,
                                     class_1268 hand,
                                     class_3965 hit) {
        // Leaves the interaction unhandled here for an empty hand, a missing or foreign block
        // entity, or the field_5810 hand; empty-hand takes are done in method_55766.
        if (held.method_7960()
                || !(level.method_8321(pos) instanceof ShelfBlockEntity shelf)
                || hand == class_1268.field_5810) {
            return class_9062.field_47731;
        }

        // A hit outside every slot region is not handled, so clicks on the frame do nothing here.
        OptionalInt hitSlot = getHitSlot(hit, state.method_11654(FACING));
        if (hitSlot.isEmpty()) {
            return class_9062.field_47731;
        }

        // The client only reports the result; all inventory changes happen on the server so both
        // sides stay in step.
        if (level.method_8608()) {
            return class_9062.field_47728;
        }

        class_1661 inventory = player.method_31548();

        // Powered + feature on: treat the whole connected multi-block as one
        // hotbar-wide swap.
        if (state.method_11654(POWERED) && featureEnabled()) {
            boolean moved = swapHotbar(level, pos, inventory);
            // No connected shelves means nothing was swapped, so no sound plays and a different
            // result is returned.
            if (!moved) {
                return class_9062.field_47729;
            }
            playSound(level, pos, ModContent.BLOCK_SHELF_MULTI_SWAP.get());
            return class_9062.field_47728;
        }

        // True when the slot held an item, which picks the swap sound rather than the place sound.
        boolean tookItem = swapSingleItem(held, player, shelf, hitSlot.getAsInt(), inventory);
        playSound(level,
                pos,
                tookItem ? ModContent.BLOCK_SHELF_SINGLE_SWAP.get() : ModContent.BLOCK_SHELF_PLACE_ITEM.get());
        return class_9062.field_47728;
    }

    @Override
    protected class_1269 method_55766(class_2680 state,
                                       class_1937 level,
                                       class_2338 pos,
                                       class_1657 player,
                                       class_3965 hit) {
        if (!(level.method_8321(pos) instanceof ShelfBlockEntity shelf)) {
            return class_1269.field_5811; // PASS
        }

        OptionalInt hitSlot = getHitSlot(hit, state.method_11654(FACING));
        // Empty slots pass, so clicking an empty slot with an empty hand has no effect.
        if (hitSlot.isEmpty() || shelf.method_5438(hitSlot.getAsInt()).method_7960()) {
            return class_1269.field_5811; // PASS
        }

        if (!level.method_8608()) {
            class_1799 removed = shelf.method_5441(hitSlot.getAsInt());
            class_1661 inventory = player.method_31548();
            // The removed stack overwrites the selected slot (field_7545) directly rather than
            // being merged into the inventory.
            inventory.method_5447(inventory.field_7545, removed);
            inventory.method_5431();
            // Marks the shelf changed with a game event, after the inventory is marked dirty.
            shelf.setChanged(class_5712.field_28146);
            playSound(level, pos, ModContent.BLOCK_SHELF_TAKE_ITEM.get());
        }
        return class_1269.field_5812; // SUCCESS
    }

    private static boolean swapSingleItem(class_1799 held,
                                          class_1657 player,
                                          ShelfBlockEntity shelf,
                                          int slot,
                                          class_1661 inventory) {
        // Puts the whole held stack into the slot without an update; the caller's setChanged call
        // then publishes the change once.
        class_1799 previous = shelf.swapItemNoUpdate(slot, held);
        // When method_56992 holds for the player and the slot was empty, a copy of the held stack
        // goes back to the hand so the hand keeps its item; otherwise the hand receives the old
        // shelf item, or an empty stack.
        class_1799 replacement = player.method_56992() && previous.method_7960() ? held.method_7972() : previous;
        inventory.method_5447(inventory.field_7545, replacement);
        inventory.method_5431();
        shelf.setChanged(class_5712.field_28146);
        return !previous.method_7960();
    }

    /**
     * Maps the chain onto the end of the hotbar, with each shelf taking a block of hotbar indices.
     */
    private boolean swapHotbar(class_1937 level, class_2338 pos, class_1661 inventory) {
        List<class_2338> connected = getAllBlocksConnectedTo(level, pos);
        if (connected.isEmpty()) {
            return false;
        }

        boolean moved = false;
        for (int shelfIndex = 0; shelfIndex < connected.size(); shelfIndex++) {
            var shelf = (ShelfBlockEntity) level.method_8321(connected.get(shelfIndex));
            if (shelf == null) {
                continue;
            }
            for (int slot = 0; slot < shelf.method_5439(); slot++) {
                // Later shelves in the list take later hotbar slots. With three shelves of three
                // slots: shelf 0 gives 9 - 9 + slot = 0..2, shelf 1 gives 3..5 and shelf 2 gives
                // 6..8. A lone shelf gives 9 - 3 + slot = 6..8.
                int inventorySlot = 9 - (connected.size() - shelfIndex) * shelf.method_5439() + slot;
                // A longer list would push its earliest shelves to negative indices, and those
                // slots are skipped.
                if (inventorySlot < 0 || inventorySlot > inventory.method_5439()) {
                    continue;
                }
                class_1799 fromInventory = inventory.method_5441(inventorySlot);
                class_1799 fromShelf = shelf.swapItemNoUpdate(slot, fromInventory);
                // When both sides are empty nothing is written back and the pair does not count as
                // a move.
                if (!fromInventory.method_7960() || !fromShelf.method_7960()) {
                    inventory.method_5447(inventorySlot, fromShelf);
                    moved = true;
                }
            }
            inventory.method_5431();
            // Each shelf is marked changed once, after all its slots were swapped, instead of once
            // per slot.
            shelf.setChanged(class_5712.field_28725);
        }
        return moved;
    }

    @Override
    public SideChainPart getSideChainPart(class_2680 state) {
        return state.method_11654(SIDE_CHAIN);
    }

    @Override
    public class_2680 setSideChainPart(class_2680 state, SideChainPart part) {
        return state.method_11657(SIDE_CHAIN, part);
    }

    @Override
    public class_2350 getFacing(class_2680 state) {
        return state.method_11654(FACING);
    }

    @Override
    public boolean isConnectable(class_2680 state) {
        // method_28498 is checked before reading POWERED, so tagged blocks whose states lack that
        // property are rejected instead of throwing.
        return featureEnabled()
                && state.method_26164(WOODEN_SHELVES)
                && state.method_28498(POWERED)
                && state.method_11654(POWERED);
    }

    @Override
    protected void method_9612(class_2680 state,
                                class_1937 level,
                                class_2338 pos,
                                class_2248 source,
                                class_2338 sourcePos,
                                boolean movedByPiston) {
        // Power is tracked on the server only; clients receive the new state through the block
        // update below.
        if (level.method_8608()) {
            return;
        }

        boolean powered = level.method_49803(pos);
        // Returns early when the stored power already matches, so repeated neighbour updates play
        // no sound and fire no event.
        if (state.method_11654(POWERED) == powered) {
            return;
        }

        class_2680 changed = state.method_11657(POWERED, powered);
        if (!powered) {
            // Uses the old, still-connected state, so neighbours can drop their links before this
            // shelf resets to UNCONNECTED.
            updateNeighborsAfterPoweringDown(level, pos, state);
            changed = changed.method_11657(SIDE_CHAIN, SideChainPart.UNCONNECTED);
        }

        // Flag 3 both notifies neighbours and sends the change to clients.
        level.method_8652(pos, changed, 3);
        playSound(level,
                pos,
                powered ? ModContent.BLOCK_SHELF_ACTIVATE.get() : ModContent.BLOCK_SHELF_DEACTIVATE.get());
        level.method_43276(powered ? class_5712.field_28174 : class_5712.field_28175, pos,
                class_5712.class_7397.method_43287(changed));
    }

    @Override
    protected void method_9615(class_2680 state,
                                class_1937 level,
                                class_2338 pos,
                                class_2680 previousState,
                                boolean movedByPiston) {
        // Runs after every placement or state change; a powered shelf with the feature on joins
        // its neighbours, and any other state tells them this shelf has left the chain.
        if (state.method_11654(POWERED) && featureEnabled()) {
            updateSelfAndNeighborsOnPoweringUp(level, pos, state, previousState);
        } else {
            updateNeighborsAfterPoweringDown(level, pos, state);
        }
    }

    @Override
    protected void method_9536(class_2680 state,
                                class_1937 level,
                                class_2338 pos,
                                class_2680 newState,
                                boolean movedByPiston) {
        // Only a change to a different block drops the contents and unlinks the chain; a state
        // change such as power or waterlogging keeps the items.
        if (!state.method_27852(newState.method_26204())) {
            if (level.method_8321(pos) instanceof ShelfBlockEntity shelf) {
                class_1264.method_5451(level, pos, shelf);
                // Comparators are updated after the contents drop, so their readings reflect the
                // emptied shelf.
                level.method_8455(pos, state.method_26204());
            }
            updateNeighborsAfterPoweringDown(level, pos, state);
        }
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    /**
     * Facing is the reverse of the placer's horizontal facing, so the open front faces the player.
     * Power is read at placement, and only still water (field_15910) waterlogs the block.
     */
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_3610 fluid = context.method_8045().method_8316(context.method_8037());
        return method_9564()
                .method_11657(FACING, context.method_8042().method_10153())
                .method_11657(POWERED, context.method_8045().method_49803(context.method_8037()))
                .method_11657(WATERLOGGED, fluid.method_15772() == class_3612.field_15910);
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Mirroring is applied as a rotation derived from the current facing.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        // A waterlogged shelf reports a still, non-falling water state.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    protected class_2680 method_9559(class_2680 state,
                                      class_2350 direction,
                                      class_2680 neighbor,
                                      class_1936 level,
                                      class_2338 pos,
                                      class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            // Schedules a water tick so water next to a waterlogged shelf keeps flowing after
            // neighbour changes.
            level.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));
        }
        return super.method_9559(state, direction, neighbor, level, pos, neighborPos);
    }

    @Override
    public int getAnalogOutputSignal(class_2680 state, class_1937 level, class_2338 pos, class_2350 towardsComparator) {
        if (!featureEnabled()) {
            return 0;
        }
        // A signal is produced only on the server and only when towardsComparator equals the
        // opposite of FACING; every other side reads 0.
        if (!level.method_8608()
                && towardsComparator == state.method_11654(FACING).method_10153()) {
            if (level.method_8321(pos) instanceof ShelfBlockEntity shelf) {
                int slot0 = shelf.method_5438(0).method_7960() ? 0 : 1;
                int slot1 = shelf.method_5438(1).method_7960() ? 0 : 1;
                int slot2 = shelf.method_5438(2).method_7960() ? 0 : 1;
                // Each filled slot sets one bit: slot 0 gives 1, slot 1 gives 2 and slot 2 gives
                // 4. Slots 0 and 2 filled give 1 | 4 = 5, and a full shelf gives 7.
                return slot0 | (slot1 << 1) | (slot2 << 2);
            }
            return 0;
        }
        return 0;
    }

    @Override
    protected int method_9572(class_2680 state, class_1937 level, class_2338 pos) {
        // The side-agnostic comparator reading is always 0; the directional signal comes from
        // getAnalogOutputSignal instead.
        return 0;
    }

    @Override
    protected boolean method_9498(class_2680 state) {
        return true;
    }

    private static boolean featureEnabled() {
        return FeatureStateAccess.effective().isEnabled(FEATURE);
    }

    private static void playSound(class_1937 level, class_2338 pos, class_3414 sound) {
        // The null player means every nearby player hears the sound, including the one who
        // triggered it; it plays at unit volume and pitch in the field_15245 category.
        level.method_8396(null, pos, sound, class_3419.field_15245, 1.0f, 1.0f);
    }
}
