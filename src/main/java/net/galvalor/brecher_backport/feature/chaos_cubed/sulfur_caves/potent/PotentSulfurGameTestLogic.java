/*
 * Builds two game tests for potent sulfur that run the real block and its block entity inside a
 * test structure; which test applies depends on whether the potent_sulfur feature is enabled.
 * descriptors wraps active and inert as GameTestDescriptor entries and reads the block from the
 * Supplier only when a test runs. Both tests place blocks at the fixed PERIODIC, CONTINUOUS and
 * GAS positions through arrange or arrangePersisted. They then seed the periodic entity's
 * countdown with countdownTag, check a save-and-reload round trip with assertFreshLoad, spawn
 * entities, and check the later results with assertState and helper assertions.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class PotentSulfurGameTestLogic {
    public static final String ACTIVE_TEST = "potent_sulfur_active";
    public static final String INERT_TEST = "potent_sulfur_inert";
    /**
     * Each arranged block also uses the cells directly below and above it; the three positions
     * differ in x or z, so their columns never overlap.
     */
    private static final class_2338 PERIODIC = new class_2338(2, 2, 2);
    private static final class_2338 CONTINUOUS = new class_2338(5, 2, 2);
    private static final class_2338 GAS = new class_2338(2, 2, 5);

    private PotentSulfurGameTestLogic() {
    }

    /**
     * Each test reports a message and returns early if the feature flag does not match the one it
     * was written for.
     */
    public static List<GameTestDescriptor> descriptors(Supplier<PotentSulfurBlock> block) {
        return List.of(new GameTestDescriptor("potent_sulfur", ACTIVE_TEST,
                GatePolicy.ACTIVE_MECHANICS, 100, true, false, helper -> active(helper, block.get())),
            new GameTestDescriptor("potent_sulfur", INERT_TEST, GatePolicy.ACTIVE_MECHANICS,
                100, false, true, helper -> inert(helper, block.get())));
    }

    private static void active(class_4516 helper, PotentSulfurBlock block) {
        if (!CommonInit.features().isEnabled("potent_sulfur")) {
            helper.method_35995("active descriptor ran with potent_sulfur disabled");
            return;
        }
        // Each position gets a different support block below and the same block above, and the
        // assertions that follow expect the block's default state to become DORMANT, CONTINUOUS or
        // WET from that layout alone.
        arrange(helper, PERIODIC, class_2246.field_10092.method_9564(), block);
        arrange(helper, CONTINUOUS, class_2246.field_10164.method_9564(), block);
        arrange(helper, GAS, class_2246.field_10340.method_9564(), block);
        assertState(helper, PERIODIC, PotentSulfurState.DORMANT);
        assertState(helper, CONTINUOUS, PotentSulfurState.CONTINUOUS);
        assertState(helper, GAS, PotentSulfurState.WET);
        PotentSulfurBlockEntity periodic = potentEntity(helper, PERIODIC);
        // Loading a tag with countdown 1 into the periodic entity, then requiring that a saved and
        // reloaded copy also reports 1.
        periodic.method_58690(countdownTag(1), helper.method_35943().method_30349());
        assertFreshLoad(helper, PERIODIC, periodic, 1);

        // Spawned over the GAS column, one block above the potent sulfur at y 2.
        class_1642 nauseaTarget = helper.method_36008(class_1299.field_6051,
            new class_243(2.5, 3.0, 5.5));
        nauseaTarget.method_5875(true);
        class_1642 launchTarget = helper.method_36008(class_1299.field_6051,
            new class_243(5.5, 3.05, 2.5));
        launchTarget.method_5875(true);
        launchTarget.method_18799(class_243.field_1353);
        // One-element array so the polling lambda can record a result while the captured variable
        // stays effectively final; once any poll sees a vertical speed above 0.05 it stays true
        // even if the entity later falls.
        boolean[] launched = {false};
        helper.method_36040(() -> {
            if (launchTarget.method_18798().field_1351 > 0.05) {
                launched[0] = true;
            }
        });

        // The periodic block was seeded with countdown 1, so it is expected to have reached
        // ERUPTING; the launch flag and nausea on the GAS target show that both server tickers
        // ran.
        helper.method_36018(() -> {
            assertState(helper, PERIODIC, PotentSulfurState.ERUPTING);
            helper.method_46226(launched[0],
                "continuous potent sulfur did not launch an entity on its real server ticker");
            helper.method_46226(nauseaTarget.method_6059(class_1294.field_5916),
                "wet potent sulfur did not apply nausea through its real server ticker");
        });
    }

    private static void inert(class_4516 helper, PotentSulfurBlock block) {
        if (CommonInit.features().isEnabled("potent_sulfur")) {
            helper.method_35995("inert descriptor ran with potent_sulfur enabled");
            return;
        }
        // With the feature off, the states are written directly instead of being derived from the
        // layout, so the test starts from persisted ERUPTING and WET blocks that must stay frozen.
        arrangePersisted(helper, PERIODIC, class_2246.field_10092.method_9564(), block,
            PotentSulfurState.ERUPTING);
        arrangePersisted(helper, GAS, class_2246.field_10340.method_9564(), block,
            PotentSulfurState.WET);
        PotentSulfurBlockEntity periodic = potentEntity(helper, PERIODIC);
        periodic.method_58690(countdownTag(1), helper.method_35943().method_30349());
        assertFreshLoad(helper, PERIODIC, periodic, 1);
        class_1642 nauseaTarget = helper.method_36008(class_1299.field_6051,
            new class_243(2.5, 3.0, 5.5));
        nauseaTarget.method_5875(true);
        // After 40 ticks nothing may have changed: both states are the same, the countdown is
        // still 1, and the target has no nausea.
        helper.method_36003(40L, () -> {
            assertState(helper, PERIODIC, PotentSulfurState.ERUPTING);
            assertState(helper, GAS, PotentSulfurState.WET);
            helper.method_46226(periodic.waitingCountdown() == 1,
                "disabled persisted countdown advanced on a server tick");
            helper.method_46226(!nauseaTarget.method_6059(class_1294.field_5916),
                "disabled persisted wet potent sulfur applied nausea");
            helper.method_36036();
        });
    }

    /**
     * Writes the support below, then the block in its default state, then the block above.
     */
    private static void arrange(class_4516 helper, class_2338 pos, class_2680 support,
            PotentSulfurBlock block) {
        helper.method_35986(pos.method_10074(), support);
        helper.method_35986(pos, block.method_9564());
        helper.method_35984(pos.method_10084(), class_2246.field_10382);
    }

    /**
     * Unlike arrange, this places both neighbours first and then the block with STATE already set
     * to persistedState.
     */
    private static void arrangePersisted(class_4516 helper, class_2338 pos, class_2680 support,
            PotentSulfurBlock block, PotentSulfurState persistedState) {
        helper.method_35986(pos.method_10074(), support);
        helper.method_35984(pos.method_10084(), class_2246.field_10382);
        helper.method_35986(pos, block.method_9564().method_11657(PotentSulfurBlock.STATE,
            persistedState));
    }

    /**
     * Asserts before casting, so a wrong or missing entity is reported with its position in the
     * message.
     */
    private static PotentSulfurBlockEntity potentEntity(class_4516 helper, class_2338 pos) {
        class_2586 blockEntity = helper.method_36014(pos);
        helper.method_46226(blockEntity instanceof PotentSulfurBlockEntity,
            "potent sulfur did not retain its registered block entity at " + pos);
        return (PotentSulfurBlockEntity) blockEntity;
    }

    /**
     * Holds only the countdown key with no versioned payload, e.g. countdown 1 gives a tag whose
     * sole entry is countdown=1.
     */
    private static class_2487 countdownTag(int countdown) {
        class_2487 tag = new class_2487();
        tag.method_10569("countdown", countdown);
        return tag;
    }

    /**
     * Serialises source, builds a new block entity from that tag using the block state at the same
     * position, and requires that its waitingCountdown equals expectedCountdown.
     */
    private static void assertFreshLoad(class_4516 helper, class_2338 pos,
            PotentSulfurBlockEntity source, int expectedCountdown) {
        class_2487 saved = source.method_38242(helper.method_35943().method_30349());
        class_2586 loaded = class_2586.method_11005(helper.method_36052(pos),
            helper.method_35980(pos), saved, helper.method_35943().method_30349());
        helper.method_46226(loaded instanceof PotentSulfurBlockEntity,
            "potent sulfur did not survive a fresh block-entity load at " + pos);
        helper.method_46226(((PotentSulfurBlockEntity) loaded).waitingCountdown() == expectedCountdown,
            "potent sulfur countdown did not survive a fresh block-entity load at " + pos);
    }

    /**
     * Checks that the property exists before reading it, so a position holding some other block
     * fails with the found state in the message.
     */
    private static void assertState(class_4516 helper, class_2338 pos, PotentSulfurState expected) {
        class_2680 actual = helper.method_35980(pos);
        helper.method_46226(actual.method_28498(PotentSulfurBlock.STATE)
                && actual.method_11654(PotentSulfurBlock.STATE) == expected,
            "expected potent sulfur " + expected + " at " + pos + " but found " + actual);
    }
}
