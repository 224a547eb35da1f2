package net.galvalor.brecher_backport.feature.copper_age.copper_chest;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2745;
import net.minecraft.class_3414;
import net.minecraft.class_3612;
import net.minecraft.class_4970;
import net.minecraft.class_5955;
import net.galvalor.brecher_backport.platform.Services;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Copper chest of one oxidation stage. This class is the waxed chest, which never ages; the
 * weathering subclass adds the ageing. Copper chests pair with any copper chest, whatever its
 * stage, and a pair always ends up as one block: a chest joining a pair takes its partner's block,
 * and a newly placed chest takes the least oxidized of itself and its partner. The block entity
 * is kept across those block swaps, so contents survive oxidation, waxing and pairing.
 */
public class CopperChestBlock extends class_2281 {
    public static final MapCodec<CopperChestBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                    class_5955.class_5811.field_46493.fieldOf("weathering_state").forGetter(CopperChestBlock::getState),
                    method_54096())
            .apply(instance, (state, properties) -> new CopperChestBlock(state,
                    () -> stageSound(state, true), () -> stageSound(state, false), properties)));

    /**
     * Four unwaxed stages in oxidation order, then their waxed forms in the same order, so the
     * stage ordinal plus 4 for waxed picks the chest.
     */
    private static final List<ModContent.Holder<class_2248>> CHESTS = List.of(ModContent.COPPER_CHEST,
            ModContent.EXPOSED_COPPER_CHEST, ModContent.WEATHERED_COPPER_CHEST, ModContent.OXIDIZED_COPPER_CHEST,
            ModContent.WAXED_COPPER_CHEST, ModContent.WAXED_EXPOSED_COPPER_CHEST,
            ModContent.WAXED_WEATHERED_COPPER_CHEST, ModContent.WAXED_OXIDIZED_COPPER_CHEST);

    private final class_5955.class_5811 oxidationState;
    private final Supplier<class_3414> openSound;
    private final Supplier<class_3414> closeSound;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CopperChestBlock(class_5955.class_5811 state, Supplier<class_3414> open, Supplier<class_3414> close,
            class_4970.class_2251 properties) {
        // The type is looked up lazily: blocks are built before their block entity type exists.
        super(properties, () -> (class_2591) ModContent.COPPER_CHEST_BLOCK_ENTITY.get());
        this.oxidationState = state;
        this.openSound = open;
        this.closeSound = close;
    }

    @Override
    public MapCodec<? extends CopperChestBlock> method_53969() {
        return CODEC;
    }

    public class_5955.class_5811 getState() {
        return this.oxidationState;
    }

    public boolean isWaxed() {
        return true;
    }

    public class_3414 openSound() {
        return this.openSound.get();
    }

    public class_3414 closeSound() {
        return this.closeSound.get();
    }

    /** Only copper chests pair with a copper chest; a vanilla chest beside it stays single. */
    public boolean brecherBackport$chestCanConnectTo(class_2680 other) {
        return other.method_26204() instanceof CopperChestBlock;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CopperChestBlockEntity(pos, state);
    }

    /**
     * The chest a copper block turns into (a golem built on it leaves one): same stage, same wax,
     * facing the given way and paired with a single copper chest beside it when there is one.
     */
    public static class_2680 getFromCopperBlock(class_2248 copperBlock, class_2350 facing, class_1937 level,
            class_2338 pos) {
        boolean waxed = !(copperBlock instanceof class_5955);
        class_2248 unwaxed = waxed ? Services.platform().getUnwaxedBlock(copperBlock).orElse(null) : copperBlock;
        class_5955.class_5811 stage = unwaxed instanceof class_5955 copper
                ? copper.method_33622() : class_5955.class_5811.field_28704;
        // A block that is no copper at all gives the plain chest.
        int index = stage.ordinal() + (waxed && unwaxed != null ? 4 : 0);
        class_2680 state = CHESTS.get(index).get().method_9564()
                .method_11657(field_10768, facing)
                .method_11657(class_2741.field_12508, level.method_8316(pos).method_15772() == class_3612.field_15910);
        return pairWithNeighbour(state, level, pos);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2680 placed = super.method_9605(context);
        // Sneaking keeps a chest single, as for vanilla chests.
        if (placed == null || context.method_8046() || placed.method_11654(field_10770) != class_2745.field_12569) {
            return placed;
        }
        return pairWithNeighbour(placed, context.method_8045(), context.method_8037());
    }

    /**
     * Pairs a single chest state with an unpaired copper chest facing the same way on its left or
     * right, taking the less oxidized block of the two (the existing one on a tie).
     */
    private static class_2680 pairWithNeighbour(class_2680 state, class_1936 level, class_2338 pos) {
        class_2350 facing = state.method_11654(field_10768);
        // A chest whose partner is on its clockwise side is the LEFT half.
        for (class_2745 type : List.of(class_2745.field_12574, class_2745.field_12571)) {
            class_2350 side = type == class_2745.field_12574 ? facing.method_10170() : facing.method_10160();
            class_2680 neighbour = level.method_8320(pos.method_10093(side));
            if (neighbour.method_26204() instanceof CopperChestBlock other
                    && neighbour.method_11654(field_10770) == class_2745.field_12569
                    && neighbour.method_11654(field_10768) == facing) {
                class_2248 block = other.getState().ordinal()
                        <= ((CopperChestBlock) state.method_26204()).getState().ordinal()
                        ? other : state.method_26204();
                return block.method_34725(state).method_11657(field_10770, type);
            }
        }
        return state;
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbour, class_1936 level,
            class_2338 pos, class_2338 neighbourPos) {
        if (!direction.method_10166().method_10179() || !brecherBackport$chestCanConnectTo(neighbour)) {
            // Anything else, a vanilla chest included, gets the vanilla rules; they unpair a chest
            // whose partner side no longer holds a copper chest.
            return super.method_9559(state, direction, neighbour, level, pos, neighbourPos);
        }
        if (state.method_11654(class_2741.field_12508)) {
            level.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));
        }
        class_2745 mine = state.method_11654(field_10770);
        class_2745 theirs = neighbour.method_11654(field_10770);
        boolean pointsHere = theirs != class_2745.field_12569 && method_9758(neighbour) == direction.method_10153();
        boolean sameFacing = state.method_11654(field_10768) == neighbour.method_11654(field_10768);
        if (pointsHere && sameFacing && (mine == class_2745.field_12569 || method_9758(state) == direction)) {
            // Joining, or staying joined: take the partner's block so both halves age, wax and
            // combine as one chest.
            class_2745 opposite = theirs == class_2745.field_12574 ? class_2745.field_12571 : class_2745.field_12574;
            return neighbour.method_26204().method_34725(state).method_11657(field_10770, opposite);
        }
        if (mine != class_2745.field_12569 && method_9758(state) == direction) {
            return state.method_11657(field_10770, class_2745.field_12569);
        }
        return state;
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState,
            boolean movedByPiston) {
        // Another copper chest block at the same spot is the same chest in a new stage: keep the
        // block entity and its items instead of spilling them.
        if (newState.method_26204() instanceof CopperChestBlock) {
            if (!state.method_27852(newState.method_26204())) {
                level.method_8455(pos, newState.method_26204());
            }
            return;
        }
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    /** Sounds for a codec-built chest, by stage as the registrar assigns them. */
    private static class_3414 stageSound(class_5955.class_5811 state, boolean open) {
        return switch (state) {
            case field_28706 -> (open ? ModContent.BLOCK_COPPER_CHEST_WEATHERED_OPEN
                    : ModContent.BLOCK_COPPER_CHEST_WEATHERED_CLOSE).get();
            case field_28707 -> (open ? ModContent.BLOCK_COPPER_CHEST_OXIDIZED_OPEN
                    : ModContent.BLOCK_COPPER_CHEST_OXIDIZED_CLOSE).get();
            default -> (open ? ModContent.BLOCK_COPPER_CHEST_OPEN : ModContent.BLOCK_COPPER_CHEST_CLOSE).get();
        };
    }
}
