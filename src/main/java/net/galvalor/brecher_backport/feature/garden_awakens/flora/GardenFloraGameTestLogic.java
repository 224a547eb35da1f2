/*
 * Builds the game tests for pale moss and eyeblossom behaviour. Each test body sets up blocks
 * around two fixed positions, drives one mechanic directly, and checks the result against whether
 * the feature is switched on. descriptors lists every test, descriptor wraps each one in a
 * GameTestDescriptor with shared settings, and each body reads the feature switch through enabled
 * at run time. At the first mismatch a body passes a diagnostic string to the helper's
 * method_35995 and returns, so it reaches method_36036 only when every check holds. Most tests
 * come in active and inert pairs that share one body and differ only in the two flags given to
 * descriptor.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.flora;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1752;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_4466;
import net.minecraft.class_4516;
import net.minecraft.class_4778;
import net.minecraft.class_5819;
import net.minecraft.class_7871;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.garden_awakens.eyeblossom.EyeblossomBeeHooks;
import net.galvalor.brecher_backport.feature.garden_awakens.eyeblossom.EyeblossomBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.eyeblossom.EyeblossomFlowerPotBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.pale_moss.PaleHangingMossBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.pale_moss.PaleMossCarpetBlock;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class GardenFloraGameTestLogic {
    /**
     * PRIMARY holds most setups. SECONDARY sits five blocks further along x, so it lies outside
     * the 5 by 5 patch that paleMossBonemeal lays around PRIMARY (x 0 to 4) and gives a second bee
     * or moss block its own column.
     */
    private static final class_2338 PRIMARY = new class_2338(2, 3, 2);
    private static final class_2338 SECONDARY = new class_2338(7, 3, 2);

    private GardenFloraGameTestLogic() {}

    /**
     * Returns thirteen descriptors: seven for pale_moss and six for eyeblossom. Each _active entry
     * passes true, false and its _inert twin passes false, true to the same body. Only
     * pale_moss_structure_survives passes true, true, and its body is the only one that never
     * consults enabled.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("pale_moss", "pale_moss_bonemeal_active", true, false, GardenFloraGameTestLogic::paleMossBonemeal),
                descriptor("pale_moss", "pale_moss_bonemeal_inert", false, true, GardenFloraGameTestLogic::paleMossBonemeal),
                descriptor("pale_moss", "pale_moss_carpet_growth_active", true, false, GardenFloraGameTestLogic::paleMossCarpetGrowth),
                descriptor("pale_moss", "pale_moss_carpet_growth_inert", false, true, GardenFloraGameTestLogic::paleMossCarpetGrowth),
                descriptor("pale_moss", "pale_hanging_moss_growth_active", true, false, GardenFloraGameTestLogic::paleHangingMossGrowth),
                descriptor("pale_moss", "pale_hanging_moss_growth_inert", false, true, GardenFloraGameTestLogic::paleHangingMossGrowth),
                descriptor("pale_moss", "pale_moss_structure_survives", true, true, GardenFloraGameTestLogic::paleMossStructureSurvives),
                descriptor("eyeblossom", "eyeblossom_day_night_active", true, false, GardenFloraGameTestLogic::eyeblossomDayNight),
                descriptor("eyeblossom", "eyeblossom_day_night_inert", false, true, GardenFloraGameTestLogic::eyeblossomDayNight),
                descriptor("eyeblossom", "eyeblossom_potted_active", true, false, GardenFloraGameTestLogic::eyeblossomPotted),
                descriptor("eyeblossom", "eyeblossom_potted_inert", false, true, GardenFloraGameTestLogic::eyeblossomPotted),
                descriptor("eyeblossom", "eyeblossom_bee_poison_active", true, false, GardenFloraGameTestLogic::eyeblossomBeePoison),
                descriptor("eyeblossom", "eyeblossom_bee_poison_inert", false, true, GardenFloraGameTestLogic::eyeblossomBeePoison));
    }

    /**
     * Every test gets GatePolicy.ACTIVE_MECHANICS and the constant 20; only the feature, the name,
     * the two flags and the body vary.
     */
    private static GameTestDescriptor descriptor(String feature, String name, boolean enabled,
            boolean disabled, Consumer<class_4516> body) {
        return new GameTestDescriptor(feature, name, GatePolicy.ACTIVE_MECHANICS, 20,
                enabled, disabled, body);
    }

    private static void paleMossBonemeal(class_4516 helper) {
        // The expected outcome comes from the live feature switch, not from the descriptor flags,
        // so the same body asserts growth in one run and no growth in the other.
        boolean enabled = enabled("pale_moss");
        // x and z each run over five offsets, giving 25 columns. Each column gets field_10566 at
        // PRIMARY's row and field_10124 above it, so any spread starts from a known state.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                helper.method_35984(PRIMARY.method_10069(x, 0, z), class_2246.field_10566);
                helper.method_35984(PRIMARY.method_10069(x, 1, z), class_2246.field_10124);
            }
        }
        helper.method_35984(PRIMARY, ModContent.PALE_MOSS_BLOCK.get());

        class_1799 boneMeal = new class_1799(class_1802.field_8324, 2);
        boolean accepted = class_1752.method_7720(boneMeal, helper.method_35943(), helper.method_36052(PRIMARY));
        // The stack starts at 2, so a successful use must leave exactly 1 and a refused use must
        // leave 2. A refused use that still consumed bone meal fails here.
        if (accepted != enabled || boneMeal.method_7947() != (enabled ? 1 : 2)) {
            helper.method_35995("pale moss bonemeal accepted=" + accepted
                    + ", count=" + boneMeal.method_7947() + ", enabled=" + enabled);
            return;
        }
        // Counts pale moss blocks in the same 25 ground positions. Because && binds tighter than
        // ||, the check fails an enabled run that finds only the placed centre block (count 1). It
        // also fails a disabled run that finds anything other than that single block.
        long paleGround = class_2338.method_20437(PRIMARY.method_10069(-2, 0, -2), PRIMARY.method_10069(2, 0, 2))
                .filter(pos -> helper.method_35980(pos).method_27852(ModContent.PALE_MOSS_BLOCK.get()))
                .count();
        if (enabled && paleGround <= 1 || !enabled && paleGround != 1) {
            helper.method_35995("pale moss patch ground count=" + paleGround + ", enabled=" + enabled);
            return;
        }
        helper.method_36036();
    }

    private static void paleMossCarpetGrowth(class_4516 helper) {
        boolean enabled = enabled("pale_moss");
        // basePos comes from method_36052 and is used with the level from method_35943 directly,
        // so the walls and carpet here are placed with flag 3 instead of through the helper's
        // block setter.
        class_2338 basePos = helper.method_36052(PRIMARY);
        // field_10340 goes below the carpet, on each side at its level, and on each side one block
        // up, so getUpdatedState sees the same neighbours on every run.
        helper.method_35943().method_8652(basePos.method_10074(), class_2246.field_10340.method_9564(), 3);
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            helper.method_35943().method_8652(basePos.method_10093(direction), class_2246.field_10340.method_9564(), 3);
            helper.method_35943().method_8652(basePos.method_10084().method_10093(direction), class_2246.field_10340.method_9564(), 3);
        }
        // The base carpet state is computed from its neighbours with getUpdatedState before
        // placing, instead of using the plain default state.
        class_2680 baseState = PaleMossCarpetBlock.getUpdatedState(
                ModContent.PALE_MOSS_CARPET.get().method_9564(), helper.method_35943(), basePos, true);
        helper.method_35943().method_8652(basePos, baseState, 3);

        class_1799 boneMeal = new class_1799(class_1802.field_8324, 2);
        boolean accepted = class_1752.method_7720(boneMeal, helper.method_35943(), basePos);
        // Growth counts as successful only if a pale moss carpet now sits directly above basePos.
        boolean topper = helper.method_35943().method_8320(basePos.method_10084())
                .method_27852(ModContent.PALE_MOSS_CARPET.get());
        if (accepted != enabled || boneMeal.method_7947() != (enabled ? 1 : 2) || topper != enabled) {
            // candidate is built only for the failure text, so the message can show the state
            // getUpdatedState gives a non-base carpet one block up.
            class_2680 candidate = PaleMossCarpetBlock.getUpdatedState(
                    ModContent.PALE_MOSS_CARPET.get().method_9564().method_11657(PaleMossCarpetBlock.BASE, false),
                    helper.method_35943(), basePos.method_10084(), true);
            helper.method_35995("carpet growth accepted=" + accepted
                    + ", count=" + boneMeal.method_7947() + ", topper=" + topper
                    + ", enabled=" + enabled + ", base=" + helper.method_35980(PRIMARY)
                    + ", candidate=" + candidate);
            return;
        }
        helper.method_36036();
    }

    private static void paleHangingMossGrowth(class_4516 helper) {
        boolean enabled = enabled("pale_moss");
        // The moss hangs from a field_10340 block above PRIMARY. The cell below is set to
        // field_10124, and grew checks that cell.
        helper.method_35984(PRIMARY.method_10084(), class_2246.field_10340);
        helper.method_35984(PRIMARY, ModContent.PALE_HANGING_MOSS.get());
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_10124);

        class_1799 boneMeal = new class_1799(class_1802.field_8324, 2);
        boolean accepted = class_1752.method_7720(boneMeal, helper.method_35943(), helper.method_36052(PRIMARY));
        boolean grew = helper.method_35980(PRIMARY.method_10074())
                .method_27852(ModContent.PALE_HANGING_MOSS.get());
        if (accepted != enabled || boneMeal.method_7947() != (enabled ? 1 : 2) || grew != enabled) {
            helper.method_35995("hanging growth accepted=" + accepted
                    + ", count=" + boneMeal.method_7947() + ", grew=" + grew
                    + ", enabled=" + enabled);
            return;
        }
        helper.method_36036();
    }

    private static void paleMossStructureSurvives(class_4516 helper) {
        // This body never reads enabled, so it must pass in both the active and the inert run.
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_10340);
        class_2680 carpet = ModContent.PALE_MOSS_CARPET.get().method_9564()
                .method_11657(PaleMossCarpetBlock.NORTH, class_4778.field_22179);
        // The carpet state is written with class_2512.method_10686 and read back with method_10681
        // against the level's lookup, so the placed state is the one that came through that round
        // trip, not the in-memory original.
        class_2680 carpetRoundTrip = class_2512.method_10681(
                helper.method_35943().method_45448(class_7924.field_41254),
                class_2512.method_10686(carpet));
        helper.method_35986(PRIMARY, carpetRoundTrip);
        // BASE is never set on the original state, so this check relies on the carpet's default
        // BASE value being true. NORTH must still equal field_22179 after placement.
        if (!helper.method_35980(PRIMARY).method_11654(PaleMossCarpetBlock.BASE)
                || helper.method_35980(PRIMARY).method_11654(PaleMossCarpetBlock.NORTH) != class_4778.field_22179) {
            helper.method_35995("carpet state properties did not persist in-world");
            return;
        }
        // SECONDARY gets its own support block so the hanging moss does not share a column with
        // the carpet at PRIMARY.
        helper.method_35984(SECONDARY.method_10084(), class_2246.field_10340);
        class_2680 hangingRoundTrip = class_2512.method_10681(
                helper.method_35943().method_45448(class_7924.field_41254),
                class_2512.method_10686(ModContent.PALE_HANGING_MOSS.get().method_9564()
                        .method_11657(PaleHangingMossBlock.TIP, false)));
        helper.method_35986(SECONDARY, hangingRoundTrip);
        // TIP was set to false before the round trip, so reading back true means placement or the
        // round trip changed it.
        if (helper.method_35980(SECONDARY).method_11654(PaleHangingMossBlock.TIP)) {
            helper.method_35995("hanging moss tip=false did not persist in-world");
            return;
        }
        // After the support is removed, checkSupportNow is called directly. The test passes only
        // if that call returns false and the cell then satisfies method_26215.
        helper.method_35984(SECONDARY.method_10084(), class_2246.field_10124);
        PaleHangingMossBlock block = (PaleHangingMossBlock) ModContent.PALE_HANGING_MOSS.get();
        if (block.checkSupportNow(helper.method_35943(), helper.method_36052(SECONDARY))
                || !helper.method_35980(SECONDARY).method_26215()) {
            helper.method_35995("unsupported hanging moss did not self-remove");
            return;
        }
        helper.method_36036();
    }

    private static void eyeblossomDayNight(class_4516 helper) {
        boolean enabled = enabled("eyeblossom");
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_10219);
        helper.method_35984(PRIMARY, ModContent.CLOSED_EYEBLOSSOM.get());
        class_3218 level = helper.method_35943();
        // 13000 is the value the failure text calls the night transition. tryChangingState must
        // report a change, and leave OPEN_EYEBLOSSOM at PRIMARY, exactly when the feature is
        // enabled.
        level.method_29199(13000);

        EyeblossomBlock closed = (EyeblossomBlock) ModContent.CLOSED_EYEBLOSSOM.get();
        boolean nightChanged = closed.tryChangingState(helper.method_35980(PRIMARY),
                level, helper.method_36052(PRIMARY), class_5819.method_43049(91));
        if (nightChanged != enabled
                || helper.method_35980(PRIMARY).method_27852(ModContent.OPEN_EYEBLOSSOM.get()) != enabled) {
            helper.method_35995("night transition changed=" + nightChanged + ", enabled=" + enabled);
            return;
        }

        level.method_29199(1_000);
        // The block is read back instead of reusing closed. An enabled run therefore calls
        // tryChangingState on the open variant, while a disabled run calls it on the unchanged
        // closed one.
        EyeblossomBlock current = (EyeblossomBlock) helper.method_35980(PRIMARY).method_26204();
        boolean dayChanged = current.tryChangingState(helper.method_35980(PRIMARY),
                level, helper.method_36052(PRIMARY), class_5819.method_43049(92));
        // Either way the day step must end on CLOSED_EYEBLOSSOM. An enabled run must close the
        // flower again and report a change; a disabled run must report no change and leave it
        // closed.
        if (dayChanged != enabled || !helper.method_35980(PRIMARY).method_27852(ModContent.CLOSED_EYEBLOSSOM.get())) {
            helper.method_35995("day transition changed=" + dayChanged + ", enabled=" + enabled);
            return;
        }
        helper.method_36036();
    }

    private static void eyeblossomPotted(class_4516 helper) {
        boolean enabled = enabled("eyeblossom");
        // For the potted variant only the night step is checked, and no block is placed beneath
        // the pot.
        helper.method_35984(PRIMARY, ModContent.POTTED_CLOSED_EYEBLOSSOM.get());
        class_3218 level = helper.method_35943();
        level.method_29199(13000);
        EyeblossomFlowerPotBlock closed = (EyeblossomFlowerPotBlock) ModContent.POTTED_CLOSED_EYEBLOSSOM.get();
        boolean changed = closed.tryChangingState(helper.method_35980(PRIMARY),
                level, helper.method_36052(PRIMARY), class_5819.method_43049(93));
        if (changed != enabled
                || helper.method_35980(PRIMARY).method_27852(ModContent.POTTED_OPEN_EYEBLOSSOM.get()) != enabled) {
            helper.method_35995("potted transition changed=" + changed + ", enabled=" + enabled);
            return;
        }
        helper.method_36036();
    }

    private static void eyeblossomBeePoison(class_4516 helper) {
        boolean enabled = enabled("eyeblossom");
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_10219);
        helper.method_35984(PRIMARY, ModContent.OPEN_EYEBLOSSOM.get());
        class_4466 bee = helper.method_36009(class_1299.field_20346, PRIMARY);
        // applyBeeCollision must report success, and field_5899 must be on the bee, exactly when
        // the feature is enabled.
        boolean applied = EyeblossomBlock.applyBeeCollision(helper.method_35980(PRIMARY),
                helper.method_35943(), bee);
        if (applied != enabled || bee.method_6059(class_1294.field_5899) != enabled) {
            helper.method_35995("bee poison applied=" + applied + ", enabled=" + enabled);
            return;
        }
        // A second collision on a bee that already has the effect must return false and leave the
        // remaining duration unchanged, so the test requires that an existing effect is not
        // refreshed or replaced.
        if (enabled) {
            int duration = bee.method_6112(class_1294.field_5899).method_5584();
            boolean reapplied = EyeblossomBlock.applyBeeCollision(helper.method_35980(PRIMARY),
                    helper.method_35943(), bee);
            if (reapplied || bee.method_6112(class_1294.field_5899).method_5584() != duration) {
                helper.method_35995("existing poison was replaced by collision");
                return;
            }
        }

        // Feeding uses a fresh bee at SECONDARY so the effect from the collision on the first bee
        // cannot satisfy this check.
        class_4466 fedBee = helper.method_36009(class_1299.field_20346, SECONDARY);
        class_1657 player = helper.method_36021(class_1934.field_9215);
        // The player holds two flowers in field_5808. A handled feed must consume one and leave 1,
        // while an unhandled feed must leave 2. tryFeedEyeblossom reports handling through a
        // non-empty result.
        class_1799 flowers = new class_1799(ModContent.OPEN_EYEBLOSSOM_ITEM.get(), 2);
        player.method_6122(class_1268.field_5808, flowers);
        boolean fed = EyeblossomBeeHooks.tryFeedEyeblossom(player, fedBee, class_1268.field_5808).isPresent();
        if (fed != enabled || flowers.method_7947() != (enabled ? 1 : 2)
                || fedBee.method_6059(class_1294.field_5899) != enabled) {
            helper.method_35995("bee feeding handled=" + fed + ", count=" + flowers.method_7947()
                    + ", poisoned=" + fedBee.method_6059(class_1294.field_5899) + ", enabled=" + enabled);
            return;
        }
        // When enabled, the effect applied by feeding must have exactly 25 remaining, which the
        // failure text states in ticks.
        if (enabled && fedBee.method_6112(class_1294.field_5899).method_5584() != 25) {
            helper.method_35995("bee feeding poison duration was not 25 ticks");
            return;
        }
        helper.method_36036();
    }

    /**
     * Looks the feature up through CommonInit.features() on every call, so each body sees the
     * switch as it is set when the body runs.
     */
    private static boolean enabled(String feature) {
        return CommonInit.features().isEnabled(feature);
    }
}
