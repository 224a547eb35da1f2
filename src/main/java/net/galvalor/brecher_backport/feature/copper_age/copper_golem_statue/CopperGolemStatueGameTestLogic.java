/*
 * Game tests for the copper golem statue, each listed twice: once as the enabled variant and once
 * as the inert variant, all under the same group and gate policy. Each body reads featureEnabled()
 * itself and sets its expectations from it, so the same logic checks both the active behavior and
 * the fallback. The four bodies cover pose changes by interaction, comparator output per pose, the
 * oxidation and waxing links, and keeping the entity, name and pose through waxing, weathering,
 * save/load and item round trips. Each body fails on the first mismatch and returns.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1657;
import net.minecraft.class_1934;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_4516;
import net.minecraft.class_5953;
import net.minecraft.class_5955;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.platform.Services;

public final class CopperGolemStatueGameTestLogic {
    /**
     * Every test works at this one spot. Helper methods take it as is, while direct world calls
     * pass it through helper.method_36052 first.
     */
    private static final class_2338 PRIMARY = new class_2338(1, 1, 1);

    private CopperGolemStatueGameTestLogic() {}

    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("statue_pose_active", true, false, CopperGolemStatueGameTestLogic::pose),
                descriptor("statue_pose_inert", false, true, CopperGolemStatueGameTestLogic::pose),
                descriptor("statue_comparator_active", true, false, CopperGolemStatueGameTestLogic::comparator),
                descriptor("statue_comparator_inert", false, true, CopperGolemStatueGameTestLogic::comparator),
                descriptor("statue_oxidation_active", true, false, CopperGolemStatueGameTestLogic::oxidation),
                descriptor("statue_oxidation_inert", false, true, CopperGolemStatueGameTestLogic::oxidation),
                descriptor("statue_persistence_active", true, false, CopperGolemStatueGameTestLogic::persistence),
                descriptor("statue_persistence_inert", false, true, CopperGolemStatueGameTestLogic::persistence)
        );
    }

    private static GameTestDescriptor descriptor(
            String name, boolean enabled, boolean disabled, Consumer<class_4516> body
    ) {
        // Places every test in the copper_golem_statue group under the ACTIVE_MECHANICS gate. The
        // two flags mark the entry as the enabled or the inert variant.
        return new GameTestDescriptor(
                "copper_golem_statue", name, GatePolicy.ACTIVE_MECHANICS, 40, enabled, disabled, body);
    }

    private static void pose(class_4516 helper) {
        boolean enabled = CopperGolemStatueBlock.featureEnabled();
        helper.method_35984(PRIMARY, CopperGolemStatueContent.COPPER_GOLEM_STATUE.get());
        // Checked before any interaction: the placed state must answer false here, and the failure
        // message ties a true answer to full-block occlusion.
        if (helper.method_35980(PRIMARY).method_26225()) {
            helper.method_35995(
                    "statue retained full-block occlusion instead of terminal noOcclusion behavior");
            return;
        }
        class_1657 player = helper.method_36021(class_1934.field_9215);
        CopperGolemStatueBlock.Pose[] poses = CopperGolemStatueBlock.Pose.values();
        // When enabled, there is one interaction per pose, so the loop walks every pose and ends
        // back at the first. With four poses, interactions 0 to 3 expect poses[1], poses[2],
        // poses[3], poses[0]. When inert, a single interaction must leave the pose at STANDING.
        int interactions = enabled ? poses.length : 1;
        for (int index = 0; index < interactions; index++) {
            helper.method_36034(PRIMARY, player);
            CopperGolemStatueBlock.Pose expected = enabled
                    ? poses[(index + 1) % poses.length]
                    : CopperGolemStatueBlock.Pose.STANDING;
            CopperGolemStatueBlock.Pose actual = helper.method_35980(PRIMARY).method_11654(CopperGolemStatueBlock.POSE);
            if (actual != expected) {
                helper.method_35995("statue pose after interaction " + index + " was " + actual
                        + ", expected " + expected + " while enabled=" + enabled);
                return;
            }
        }
        helper.method_36036();
    }

    private static void comparator(class_4516 helper) {
        boolean enabled = CopperGolemStatueBlock.featureEnabled();
        var block = (CopperGolemStatueBlock) CopperGolemStatueContent.COPPER_GOLEM_STATUE.get();
        for (var pose : CopperGolemStatueBlock.Pose.values()) {
            var state = block.method_9564().method_11657(CopperGolemStatueBlock.POSE, pose);
            // Sets each pose directly in the world instead of by interaction, so comparator output
            // is checked for every pose whatever the cycling does.
            helper.method_35943().method_8652(helper.method_36052(PRIMARY), state, 3);
            int actual = block.method_9572(state, helper.method_35943(), helper.method_36052(PRIMARY));
            // When enabled, the output is the ordinal plus one, so the first declared pose gives 1
            // and the third gives 3. When inert, every pose must give 0.
            int expected = enabled ? pose.ordinal() + 1 : 0;
            if (actual != expected) {
                helper.method_35995("statue comparator for " + pose + " was " + actual
                        + ", expected " + expected + " while enabled=" + enabled);
                return;
            }
        }
        helper.method_36036();
    }

    private static void oxidation(class_4516 helper) {
        boolean enabled = CopperGolemStatueBlock.featureEnabled();
        // Relies on the order of BLOCKS: the first four entries form the weathering chain, and the
        // last four are their waxed forms at matching indexes.
        List<class_2248> stages = CopperGolemStatueContent.BLOCKS.subList(0, 4).stream()
                .map(holder -> holder.get()).toList();
        List<class_2248> waxed = CopperGolemStatueContent.BLOCKS.subList(4, 8).stream()
                .map(holder -> holder.get()).toList();
        for (int index = 0; index < stages.size(); index++) {
            var stage = stages.get(index);
            var state = stage.method_9564()
                    .method_11657(CopperGolemStatueBlock.FACING, class_2350.field_11034)
                    .method_11657(CopperGolemStatueBlock.POSE, CopperGolemStatueBlock.Pose.STAR)
                    .method_11657(CopperGolemStatueBlock.WATERLOGGED, true);
            // When enabled, each stage expects its neighbors in the chain, with nothing past the
            // ends: stage 0 has no previous stage and stage 3 has no next. When inert, every link
            // must be absent.
            var expectedNext = enabled && index < stages.size() - 1 ? stages.get(index + 1) : null;
            var expectedPrevious = enabled && index > 0 ? stages.get(index - 1) : null;
            var actualNext = class_5955.method_34737(stage).orElse(null);
            var actualPrevious = class_5955.method_34732(stage).orElse(null);
            var actualWaxed = class_5953.method_34720(state).orElse(null);
            var actualUnwaxed = Services.platform().getUnwaxedBlock(waxed.get(index)).orElse(null);
            // Only stages that have a next stage should tick: stages 0 to 2 when enabled, none
            // when inert.
            boolean expectedTicking = enabled && index < stages.size() - 1;
            if (state.method_26229() != expectedTicking
                    || actualNext != expectedNext
                    || actualPrevious != expectedPrevious
                    || (actualWaxed == null ? null : actualWaxed.method_26204()) != (enabled ? waxed.get(index) : null)
                    || actualUnwaxed != (enabled ? stage : null)) {
                helper.method_35995("statue oxidation edges disagree at stage " + index
                        + " while enabled=" + enabled);
                return;
            }
            // Waxing must keep the facing, pose and waterlogging set above. This runs only when
            // enabled, where the previous check has already shown actualWaxed is non-null.
            if (enabled
                    && (actualWaxed.method_11654(CopperGolemStatueBlock.FACING) != class_2350.field_11034
                    || actualWaxed.method_11654(CopperGolemStatueBlock.POSE) != CopperGolemStatueBlock.Pose.STAR
                    || !actualWaxed.method_11654(CopperGolemStatueBlock.WATERLOGGED))) {
                helper.method_35995("statue waxing did not preserve facing, pose, and waterlogging");
                return;
            }
            // Holds in both modes: a waxed block must neither be a weathering type nor tick.
            if (waxed.get(index) instanceof class_5955 || waxed.get(index).method_9564().method_26229()) {
                helper.method_35995("waxed statue unexpectedly retained weathering identity/ticking");
                return;
            }
        }
        helper.method_36036();
    }

    private static void persistence(class_4516 helper) {
        boolean enabled = CopperGolemStatueBlock.featureEnabled();
        class_2248 block = CopperGolemStatueContent.COPPER_GOLEM_STATUE.get();
        // One fixed name that must survive every step below. It is compared with equals, since the
        // entity may return a different instance.
        class_2561 name = class_2561.method_43470("Patina");
        for (var pose : CopperGolemStatueBlock.Pose.values()) {
            var state = block.method_9564().method_11657(CopperGolemStatueBlock.POSE, pose);
            helper.method_35943().method_8652(helper.method_36052(PRIMARY), state, 3);
            // The block entity must exist even when inert, so its absence fails both variants.
            if (!(helper.method_35943().method_8321(helper.method_36052(PRIMARY))
                    instanceof CopperGolemStatueBlockEntity entity)) {
                helper.method_35995("statue block entity was absent while enabled=" + enabled);
                return;
            }
            entity.createStatue(name);
            if (enabled) {
                var waxedState = class_5953.method_34720(state).orElse(null);
                if (waxedState == null) {
                    helper.method_35995("enabled statue had no waxing transition");
                    return;
                }
                helper.method_35943().method_8652(helper.method_36052(PRIMARY), waxedState, 3);
                // Compares identity: waxing must leave the same block-entity object in place, not
                // an equal copy.
                if (helper.method_35943().method_8321(helper.method_36052(PRIMARY)) != entity
                        || !name.equals(entity.customName())) {
                    helper.method_35995("waxing replaced the statue block entity or lost its custom name");
                    return;
                }
                var wax_off = Services.platform().getUnwaxedBlock(waxedState.method_26204()).orElse(null);
                if (wax_off == null) {
                    helper.method_35995("enabled waxed statue had no wax-off transition");
                    return;
                }
                // Each step derives its state from the one before, so pose and facing go through
                // wax-off, one oxidation stage and then a scrape back.
                var unwaxedState = wax_off.method_34725(waxedState);
                helper.method_35943().method_8652(helper.method_36052(PRIMARY), unwaxedState, 3);
                var nextBlock = class_5955.method_34737(wax_off).orElse(null);
                if (nextBlock == null) {
                    helper.method_35995("enabled statue had no oxidation transition");
                    return;
                }
                var oxidizedState = nextBlock.method_34725(unwaxedState);
                helper.method_35943().method_8652(helper.method_36052(PRIMARY), oxidizedState, 3);
                var previousBlock = class_5955.method_34732(nextBlock).orElse(null);
                if (previousBlock == null) {
                    helper.method_35995("enabled statue had no scrape transition");
                    return;
                }
                helper.method_35943().method_8652(helper.method_36052(PRIMARY),
                        previousBlock.method_34725(oxidizedState), 3);
                // After all four transitions, the original entity object, its name and the loop's
                // pose must still be present.
                if (helper.method_35943().method_8321(helper.method_36052(PRIMARY)) != entity
                        || !name.equals(entity.customName())
                        || helper.method_35980(PRIMARY).method_11654(CopperGolemStatueBlock.POSE) != pose) {
                    helper.method_35995("wax/scrape/oxidation transitions lost block entity, name, or pose");
                    return;
                }
            }
            // Saves the entity's data into a fresh entity built at the same spot with the current
            // state. This runs in both modes.
            var saved = entity.method_38244(helper.method_35943().method_30349());
            var loaded = new CopperGolemStatueBlockEntity(helper.method_36052(PRIMARY),
                    helper.method_35980(PRIMARY));
            loaded.method_58690(saved, helper.method_35943().method_30349());
            if (!name.equals(loaded.customName())) {
                helper.method_35995("statue save/load lost its custom name while enabled=" + enabled);
                return;
            }
            // The dropped stack must carry the name and also the pose inside its block-state
            // component. properties is reused below for the placement round trip.
            var dropped = loaded.getItem(block.method_8389().method_7854(), pose);
            var properties = dropped.method_57824(class_9334.field_49623);
            if (!name.equals(dropped.method_57824(class_9334.field_49631)) || properties == null
                    || properties.method_57418(CopperGolemStatueBlock.POSE) != pose) {
                helper.method_35995("statue item did not retain name/pose " + pose + " while enabled=" + enabled);
                return;
            }
            // A null name must clear the stored one rather than keep the earlier name.
            loaded.createStatue(null);
            if (loaded.customName() != null) {
                helper.method_35995("statue conversion with an unnamed golem retained a stale custom name");
                return;
            }
            loaded.createStatue(name);
            // Applies the item's stored pose to a default state, as placing the item would, then
            // loads the dropped stack into a new entity. Both the pose and the name must come
            // back.
            var placed = properties.method_57415(block.method_9564());
            var reloaded = new CopperGolemStatueBlockEntity(helper.method_36052(PRIMARY), placed);
            reloaded.method_58683(dropped);
            if (placed.method_11654(CopperGolemStatueBlock.POSE) != pose
                    || !name.equals(reloaded.customName())) {
                helper.method_35995("statue place round trip lost name/pose " + pose + " while enabled=" + enabled);
                return;
            }
        }
        helper.method_36036();
    }

}
