/*
 * Starts a Fabric server from the Fabric resources and checks the mount content against it. The
 * first test goes through every entry of SpearContent.ITEMS. For each one it looks up the item in
 * the class_7923.field_41178 registry by a brecher_backport id and compares the stack's
 * durability, enchantability, kinetic and swing components with the entry's own numbers. It then
 * reads the riding sound ids of both nautilus types. The second test writes a saddled nautilus
 * into a class_2487 and reads it into a fresh one. Each static body is called by name through
 * FabricServerHost.callInside, so its name and empty parameter list must stay as they are.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.List;

import host.fabric.FabricServerHost;
import net.galvalor.brecher_backport.content.component.attack.AttackComponents;
import net.galvalor.brecher_backport.content.component.attack.KineticWeapon;
import net.galvalor.brecher_backport.content.component.attack.SwingAnimation;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.AbstractNautilus;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.NautilusContent;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearContent;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearItem;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

import org.junit.jupiter.api.Test;

/**
 * Mounts of Mayhem on the common start: the seven spear tiers registered under brecher_backport
 * ids with their tier's stats turned into components, each nautilus's riding sound, and a nautilus
 * with its declared attributes keeping its saddle through a save.
 */
class MountsOfMayhemDropTest {
    /**
     * Passed to every callInside and startServer call in this class, so the outer call and the
     * started server name the same resource root.
     */
    private static final Path RESOURCES = Path.of("src/fabric/resources");

    @Test
    void spearTiersRegisterWithTheirStatsAndNautilusesRideToTheirOwnSound() throws Exception {
        // The body is found by the name "body" with an empty parameter-type array, so renaming it
        // or giving it parameters breaks this call.
        FabricServerHost.callInside(RESOURCES, false, MountsOfMayhemDropTest.class, "body", new Class<?>[0]);
    }

    /**
     * The unchecked casts narrow the component types held by AttackComponents, so method_57824
     * returns KineticWeapon and SwingAnimation directly.
     */
    @SuppressWarnings("unchecked")
    static void body() throws Exception {
        class_3218 level = FabricServerHost.startServer(RESOURCES, false).method_30002();
        // Order is checked as well as membership, and the index 3 check further down relies on
        // iron_spear being fourth.
        assertEquals(List.of("wooden_spear", "stone_spear", "copper_spear", "iron_spear", "golden_spear", "diamond_spear",
                "netherite_spear"), SpearContent.ITEMS.stream().map(SpearContent.Entry::path).toList());
        class_9331<KineticWeapon> kineticType = (class_9331<KineticWeapon>) AttackComponents.KINETIC_WEAPON.get();
        class_9331<SwingAnimation> swingType = (class_9331<SwingAnimation>) AttackComponents.ATTACK_ANIMATION.get();
        for (SpearContent.Entry entry : SpearContent.ITEMS) {
            // Each spear is looked up by id, not taken from the entry, so the next two asserts
            // show that registry, holder and the item's back-reference are one object.
            SpearItem spear = (SpearItem) class_7923.field_41178.method_10223(id(entry.path()));
            assertSame(spear, entry.holder().get());
            assertSame(entry, spear.entry());
            class_1799 stack = new class_1799(spear);
            assertEquals(entry.tier().method_8025(), stack.method_7936(), entry.path() + " durability");
            assertEquals(entry.tier().method_8026(), spear.method_7837(), entry.path() + " enchantability");
            // Seconds become ticks by truncation; the thresholds and multiplier go over as they are.
            KineticWeapon kinetic = stack.method_57824(kineticType);
            assertEquals(entry.delayTicks(), kinetic.delayTicks());
            assertEquals(entry.damageMultiplier(), kinetic.damageMultiplier());
            // Worked example: a dismountSeconds of 2.5 gives (int) 50.0 = 50 ticks, while 2.49
            // gives (int) 49.8 = 49.
            assertEquals((int) (entry.dismountSeconds() * 20.0F), kinetic.dismountConditions().orElseThrow().maxDurationTicks());
            // orElseThrow makes a spear whose component lacks any of these conditions fail the
            // test instead of skipping the check.
            assertEquals(entry.knockbackThreshold(), kinetic.knockbackConditions().orElseThrow().minSpeed());
            assertEquals(entry.damageThreshold(), kinetic.damageConditions().orElseThrow().minRelativeSpeed());
            assertEquals(entry.attackDurationTicks(), stack.method_57824(swingType).duration());
            // Only the wooden spear is fuel, and only it sounds like wood.
            assertEquals(entry.fuel(), entry.path().equals("wooden_spear"));
            // The sound comes out of the component's holder through comp_349 and is compared by
            // identity with the registered event.
            class_3414 use = kinetic.sound().orElseThrow().comp_349();
            assertSame((entry.fuel() ? SpearContent.WOOD_USE : SpearContent.USE).get(), use);
        }
        // This pins one absolute number: iron_spear, fourth in the list above, swings for 19
        // ticks.
        assertEquals(19, SpearContent.ITEMS.get(3).attackDurationTicks());
        assertEquals(id("item.spear_wood.use"), class_7923.field_41172.method_10221(SpearContent.WOOD_USE.get()));

        // Both entities are built from their registered types, and the casts fail if either type
        // builds something other than an AbstractNautilus.
        AbstractNautilus nautilus = (AbstractNautilus) NautilusContent.NAUTILUS.get().method_5883(level);
        AbstractNautilus zombie = (AbstractNautilus) NautilusContent.ZOMBIE_NAUTILUS.get().method_5883(level);
        // The sound is mapped back to its id, so this checks both the registration under the mod
        // namespace and which event each type returns.
        assertEquals(id("entity.nautilus.riding"), class_7923.field_41172.method_10221(nautilus.getRidingSound()));
        assertEquals(id("entity.zombie_nautilus.riding"), class_7923.field_41172.method_10221(zombie.getRidingSound()));
    }

    @Test
    void nautilusHasItsDeclaredAttributesAndKeepsItsSaddleThroughASave() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, MountsOfMayhemDropTest.class, "saddleAndAttributes", new Class<?>[0]);
    }

    static void saddleAndAttributes() throws Exception {
        class_3218 level = FabricServerHost.startServer(RESOURCES, false).method_30002();
        AbstractNautilus nautilus = (AbstractNautilus) NautilusContent.NAUTILUS.get().method_5883(level);
        // FabricEntityAttributes registered the nautilus's defaults through Fabric API's registry.
        assertEquals(3.0, nautilus.method_45325(class_5134.field_23721));
        // The saddle is written by its item's registry holder and read back by its id.
        nautilus.setSaddle(new class_1799(class_1802.field_8175));
        class_2487 saved = new class_2487();
        nautilus.method_5652(saved);
        // A second, fresh entity is loaded so that the saddle can only come from the saved tag.
        AbstractNautilus loaded = (AbstractNautilus) NautilusContent.NAUTILUS.get().method_5883(level);
        loaded.method_5749(saved);
        assertSame(class_1802.field_8175, loaded.getSaddle().method_7909());
    }

    /**
     * Builds a brecher_backport id, and every registry lookup in this class goes through it.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("brecher_backport", path);
    }
}
