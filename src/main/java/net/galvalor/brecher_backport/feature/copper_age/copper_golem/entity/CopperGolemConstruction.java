/*
 * Detects a pumpkin placed on a copper base block and turns the build into a copper golem plus a
 * copper chest. canSpawn only checks the base pattern at the given position. trySpawn matches the
 * full two-row pattern, removes both blocks, places and adds the golem, and converts the base cell
 * into a chest that takes the pumpkin's facing. The golem's starting weather state comes from the
 * base block, looked up through the platform's unwaxer when the block is not itself a class_5955.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.class_1299;
import net.minecraft.class_174;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2276;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2694;
import net.minecraft.class_2697;
import net.minecraft.class_2700;
import net.minecraft.class_3222;
import net.minecraft.class_4538;
import net.minecraft.class_5547;
import net.minecraft.class_5955;
import net.galvalor.brecher_backport.feature.copper_age.copper_chest.CopperChestBlock;
import net.galvalor.brecher_backport.platform.Services;

import org.jetbrains.annotations.Nullable;

public final class CopperGolemConstruction {
    /**
     * Base-only pattern: the blank top row sets no condition of its own here, so only the copper
     * row below decides the match.
     */
    private static final class_2700 COPPER_BASE = class_2697.method_11701()
            .method_11702(" ", "#")
            .method_11700('#', class_2694.method_11678(CopperGolemConstruction::isCopperBase))
            .method_11704();
    /**
     * Full pattern: row '^' must be one of the two pumpkin blocks and row '#' a copper base.
     */
    private static final class_2700 COPPER_FULL = class_2697.method_11701()
            .method_11702("^", "#")
            .method_11700('^', class_2694.method_11678(CopperGolemConstruction::isPumpkin))
            .method_11700('#', class_2694.method_11678(CopperGolemConstruction::isCopperBase))
            .method_11704();

    private CopperGolemConstruction() {
    }

    /**
     * A null match means the pattern was not found; the feature flag must also be on.
     */
    public static boolean canSpawn(class_4538 level, class_2338 pumpkinPos) {
        return CopperGolem.featureEnabled() && COPPER_BASE.method_11708(level, pumpkinPos) != null;
    }

    public static boolean trySpawn(class_1937 level, class_2338 pumpkinPos) {
        // Stops when the feature is off or when level.method_8608() is true, leaving the blocks
        // untouched.
        if (!CopperGolem.featureEnabled() || level.method_8608()) {
            return false;
        }

        class_2700.class_2702 match = COPPER_FULL.method_11708(level, pumpkinPos);
        if (match == null) {
            return false;
        }

        // The cells at offsets (0,0,0) and (0,1,0) give the pumpkin and copper positions and
        // states used from here on, not pumpkinPos itself.
        class_2694 pumpkinBlock = match.method_11717(0, 0, 0);
        class_2694 copperBlock = match.method_11717(0, 1, 0);
        class_2338 matchedPumpkinPos = pumpkinBlock.method_11683();
        class_2338 copperPos = copperBlock.method_11683();
        class_2680 pumpkin = pumpkinBlock.method_11681();
        class_2680 copper = copperBlock.method_11681();
        class_1299<?> registered = CopperGolemContent.ENTITY_TYPE.get();
        // If the registered type does not create a CopperGolem, the method returns before any
        // block is changed.
        if (!(registered.method_5883(level) instanceof CopperGolem golem)) {
            return false;
        }

        // The facing later orients the chest; the weather state is handed to spawn at the end.
        class_2350 facing = pumpkin.method_11654(class_2276.field_10748);
        class_5955.class_5811 weather = weatherState(copper.method_26204());

        clear(level, matchedPumpkinPos, pumpkin);
        clear(level, copperPos, copper);
        // Centers the golem on the pumpkin cell, 0.05 above its lower face, with yaw and pitch 0.
        golem.method_5808(
                matchedPumpkinPos.method_10263() + 0.5,
                matchedPumpkinPos.method_10264() + 0.05,
                matchedPumpkinPos.method_10260() + 0.5,
                0.0F,
                0.0F
        );
        level.method_8649(golem);
        // Every server player within 5 of the golem's box gets the field_1182 trigger.
        for (class_3222 player : level.method_18467(class_3222.class, golem.method_5829().method_1014(5.0))) {
            class_174.field_1182.method_9124(player, golem);
        }

        // method_8408 is called for both cleared cells before the base cell receives the chest
        // with flag 2.
        level.method_8408(matchedPumpkinPos, class_2246.field_10124);
        level.method_8408(copperPos, class_2246.field_10124);
        level.method_8652(
                copperPos,
                CopperChestBlock.getFromCopperBlock(copper.method_26204(), facing, level, copperPos),
                2
        );
        // spawn runs last, after the chest is in place, using the weather state captured before
        // the blocks were cleared.
        golem.spawn(weather);
        return true;
    }

    static boolean isCopperBase(class_2680 state) {
        return state.method_26164(CopperGolemRegistrar.BLOCK_COPPER);
    }

    /**
     * Delegates with the platform service's getUnwaxedBlock as the unwaxer.
     */
    static class_5955.class_5811 weatherState(class_2248 block) {
        return weatherState(block, candidate -> Services.platform().getUnwaxedBlock(candidate));
    }

    /**
     * A block that implements class_5955 answers directly; otherwise the unwaxed block is tried,
     * and field_28704 is returned when there is none or it is not a class_5955. Taking the unwaxer
     * as a parameter lets callers pass their own lookup.
     */
    static class_5955.class_5811 weatherState(
            class_2248 block,
            Function<class_2248, Optional<class_2248>> unwaxer
    ) {
        if (block instanceof class_5955 copper) {
            return copper.method_33622();
        }

        return unwaxer.apply(block)
                .filter(class_5955.class::isInstance)
                .map(class_5955.class::cast)
                .map(class_5547::method_33622)
                .orElse(class_5955.class_5811.field_28704);
    }

    static List<class_2248> copperBasesInTerminalOrder() {
        return COPPER_BASES_ORDERED;
    }

    /**
     * A null state counts as not a pumpkin.
     */
    private static boolean isPumpkin(@Nullable class_2680 state) {
        return state != null && (
                state.method_27852(class_2246.field_10147)
                        || state.method_27852(class_2246.field_10009)
        );
    }

    /**
     * Replaces the cell with field_10124's default state using flag 2, then raises level event
     * 2001 with the raw id of the old state.
     */
    private static void clear(class_1937 level, class_2338 pos, class_2680 oldState) {
        level.method_8652(pos, class_2246.field_10124.method_9564(), 2);
        level.method_20290(2001, pos, class_2248.method_9507(oldState));
    }

    /**
     * The eight blocks that copperBasesInTerminalOrder returns, in this order.
     */
    private static final List<class_2248> COPPER_BASES_ORDERED = List.of(
            class_2246.field_27119,
            class_2246.field_27118,
            class_2246.field_27117,
            class_2246.field_27116,
            class_2246.field_27133,
            class_2246.field_27135,
            class_2246.field_27134,
            class_2246.field_33407
    );
}
