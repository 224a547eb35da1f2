/*
 * Defines one game test for the vanilla_tags_1_21_2 feature. descriptors registers verify under
 * BEHAVIOR_TEST. verify checks in turn tag membership of default members, each
 * VanillaTags1212Behavior consumer, the items' own repair checks, real piglin and villager
 * entities, the boat predicate and advancement, and finally the choose truth table. Most
 * assertions expect the same result in both feature states. Only the boat checks compare against
 * the feature flag.
 */
package net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_2;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_2050;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3489;
import net.minecraft.class_4516;
import net.minecraft.class_4836;
import net.minecraft.class_4838;
import net.minecraft.class_8779;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

final class VanillaTags1212GameTestLogic {
    /**
     * The registrar's gate contract names this same string in behaviorTest, tying the contract to
     * this test.
     */
    static final String BEHAVIOR_TEST = "vanilla_tags_1_21_2_behavior";

    private VanillaTags1212GameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor(
                VanillaTags1212Registrar.FEATURE,
                BEHAVIOR_TEST,
                GatePolicy.ACTIVE_MECHANICS,
                40,
                true,
                true,
                VanillaTags1212GameTestLogic::verify));
    }

    private static void verify(class_4516 helper) {
        // Read once; every later state-dependent assertion compares against this snapshot.
        boolean enabled = CommonInit.features().isEnabled(VanillaTags1212Registrar.FEATURE);

        // Each tag resolves its default member.
        helper.method_46226(
                new class_1799(class_1802.field_27063).method_31573(VanillaTags1212Tags.DUPLICATES_ALLAYS),
                "default allay duplication member did not resolve");
        helper.method_46226(
                new class_1799(class_1802.field_8665).method_31573(VanillaTags1212Tags.FURNACE_MINECART_FUEL),
                "default furnace-minecart fuel member did not resolve");
        helper.method_46226(
                new class_1799(class_1802.field_17534).method_31573(VanillaTags1212Tags.PANDA_EATS_FROM_GROUND),
                "default panda pickup member did not resolve");
        helper.method_46226(
                new class_1799(class_1802.field_8753).method_31573(VanillaTags1212Tags.PIGLIN_SAFE_ARMOR),
                "default piglin-safe armor member did not resolve");
        // The message calls this membership nested, so the tag is expected to reach field_8567
        // indirectly rather than listing it directly.
        helper.method_46226(
                new class_1799(class_1802.field_8567).method_31573(VanillaTags1212Tags.VILLAGER_PICKS_UP),
                "nested villager seed membership did not resolve");

        helper.method_46226(
                VanillaTags1212Behavior.duplicatesAllays(new class_1799(class_1802.field_27063)),
                "allay consumer rejected its default material");

        class_1799 minecartFuel = new class_1799(class_1802.field_8665);
        // The disabled-path supplier builds an ingredient of two items and tests the same stack,
        // so the call should accept minecartFuel in either state.
        helper.method_46226(
                VanillaTags1212Behavior.furnaceMinecartFuel(minecartFuel,
                        () -> class_1856.method_8091(class_1802.field_8713, class_1802.field_8665)
                                .method_8093(minecartFuel)),
                "furnace-minecart consumer rejected its default fuel");

        helper.method_46226(
                VanillaTags1212Behavior.pandaFood(new class_1799(class_1802.field_17534)),
                "panda consumer rejected its default ground food");

        helper.method_46226(
                VanillaTags1212Behavior.piglinSafeArmor(new class_1799(class_1802.field_8753)),
                "piglin consumer rejected its default safe armor");

        helper.method_46226(
                VanillaTags1212Behavior.villagerWantedItem(new class_1799(class_1802.field_8567)),
                "villager consumer rejected its default wanted item");

        // Passes class_3489.field_15537 as the target tag, so the disabled branch checks the same
        // candidate against that tag.
        helper.method_46226(
                VanillaTags1212Behavior.shieldRepairMaterial(
                        new class_1799(class_1802.field_8118), class_3489.field_15537),
                "shield consumer rejected its default repair material");

        // assertRepair calls the item's own method_7878 rather than VanillaTags1212Behavior, so
        // these lines test the consumer as the game reaches it.
        assertRepair(helper, class_1802.field_8255, class_1802.field_8118, "shield");
        assertRepair(helper, class_1802.field_8647, class_1802.field_8118, "wooden tool");
        assertRepair(helper, class_1802.field_8335, class_1802.field_8695, "gold tool");
        assertRepair(helper, class_1802.field_8403, class_1802.field_8620, "iron tool");
        assertRepair(helper, class_1802.field_8377, class_1802.field_8477, "diamond tool");
        assertRepair(
                helper,
                class_1802.field_22024,
                class_1802.field_22020,
                "netherite tool");
        assertRepair(helper, class_1802.field_8267, class_1802.field_8745, "leather armor");
        assertRepair(helper, class_1802.field_8283, class_1802.field_8620, "chain armor");
        assertRepair(helper, class_1802.field_8743, class_1802.field_8620, "iron armor");
        assertRepair(helper, class_1802.field_8862, class_1802.field_8695, "gold armor");
        assertRepair(helper, class_1802.field_8805, class_1802.field_8477, "diamond armor");
        assertRepair(
                helper,
                class_1802.field_22027,
                class_1802.field_22020,
                "netherite armor");
        assertRepair(helper, class_1802.field_8090, class_1802.field_8161, "turtle helmet");
        assertRepair(helper, class_1802.field_47831, class_1802.field_47830, "wolf armor");

        // Unmapped tiers keep their target ingredient.
        assertRepair(helper, class_1802.field_8387, class_1802.field_20412, "unmapped stone tool");

        // method_5883 can return null, which is why the next line asserts before the piglin is
        // used.
        class_4836 piglin = class_1299.field_22281.method_5883(helper.method_35943());
        helper.method_46226(piglin != null, "could not construct piglin consumer");
        // Equips slot field_6169 with field_8862, the item labelled gold armor above, so that
        // class_4838.method_24719 evaluates a real piglin.
        piglin.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8862));
        helper.method_46226(class_4838.method_24719(piglin),
                "real piglin consumer rejected default safe armor");

        class_1646 villager = class_1299.field_6077.method_5883(helper.method_35943());
        helper.method_46226(villager != null, "could not construct villager consumer");
        helper.method_46226(
                villager.method_20820(new class_1799(class_1802.field_8567)),
                "real villager consumer rejected default wanted item");

        // The goat-boat advancement predicate follows the active boat member.
        class_2050 boatPredicate = class_2050.method_8926(VanillaTags1212Tags.BOAT);
        helper.method_46226(
                boatPredicate.method_8925(class_1299.field_6121),
                "goat-boat advancement predicate rejected the target vanilla boat");
        helper.method_46226(
                boatPredicate.method_8925(ModContent.PALE_OAK_BOAT.get()) == enabled,
                "goat-boat advancement predicate did not gate a backported tagged boat");
        verifyGoatBoatAdvancement(helper, enabled);

        // Every consumer also shares this compatibility selector.
        helper.method_46226(
                VanillaTags1212Behavior.choose(enabled, false, true) != enabled,
                "custom datapack removal selection disagreed with feature state");
        helper.method_46226(
                VanillaTags1212Behavior.choose(enabled, true, true),
                "shared vanilla member was rejected");
        helper.method_46226(
                !VanillaTags1212Behavior.choose(enabled, false, false),
                "unrelated item was accepted");
        // Called only after every assertion above has run.
        helper.method_36036();
    }

    /**
     * Spawns a boat and a goat, seats the goat, confirms the advancement is not yet done, then
     * seats the player and expects completion to equal enabled.
     */
    private static void verifyGoatBoatAdvancement(class_4516 helper, boolean enabled) {
        class_8779 advancement = helper.method_35943().method_8503().method_3851()
                .method_12896(VanillaTags1212Registrar.RIDE_A_BOAT_WITH_A_GOAT);
        helper.method_46226(advancement != null, "terminal goat-boat advancement override was not loaded");
        class_1297 boat = ModContent.PALE_OAK_BOAT.get().method_5883(helper.method_35943());
        class_1297 goat = class_1299.field_30052.method_5883(helper.method_35943());
        helper.method_46226(boat != null && goat != null, "could not create goat-boat advancement probes");
        // Obtained before the try, so the finally block can always dismount and remove it.
        class_3222 player = helper.method_51891();
        try {
            boat.method_33574(helper.method_36052(class_2338.field_10980).method_46558());
            // The goat is moved onto the boat's position before both entities are added to the
            // level.
            goat.method_33574(boat.method_19538());
            helper.method_35943().method_8649(boat);
            helper.method_35943().method_8649(goat);
            // The goat must ride first, because the advancement's vehicle predicate needs a goat
            // passenger at the moment the player's started_riding trigger fires.
            helper.method_46226(goat.method_5873(boat, true),
                    "goat could not mount the backported boat");
            // Without this check, progress left over from another run could make the final
            // assertion pass for the wrong reason.
            helper.method_46226(
                    !player.method_14236().method_12882(advancement).method_740(),
                    "goat-boat advancement was already complete before the probe");
            helper.method_46226(player.method_5873(boat, true),
                    "player could not mount the backported boat");
            helper.method_46226(
                    player.method_14236().method_12882(advancement).method_740() == enabled,
                    "goat-boat advancement did not follow the feature state for a tagged boat");
        } finally {
            // Teardown runs even after a failed assertion: it dismounts the player, removes it
            // through method_14611, then discards the goat and boat. The null guards cover
            // entities that could not be created.
            player.method_5848();
            helper.method_35943().method_8503().method_3760().method_14611(player);
            if (goat != null) {
                goat.method_31472();
            }
            if (boat != null) {
                boat.method_31472();
            }
        }
    }

    /**
     * Builds fresh single stacks of both items, so results do not depend on earlier test state.
     */
    private static void assertRepair(
            class_4516 helper, class_1792 repairedItem, class_1792 material, String label) {
        helper.method_46226(repairedItem.method_7878(
                        new class_1799(repairedItem), new class_1799(material)),
                "real " + label + " consumer rejected its default repair material");
    }
}
