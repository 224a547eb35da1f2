/*
 * Defines eight gate tests, an active and an inert run for each of four features. Each test spawns
 * real entities in the test structure and asserts that one behaviour flips with the gate. Every
 * body spawns through create() at a structure-relative position and checks each condition as
 * equality against the enabled flag. It then discards any mock player it made and marks the test
 * as succeeded.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1498;
import net.minecraft.class_1507;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3486;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class UndeadMountsGameTestLogic {
    private UndeadMountsGameTestLogic() {}

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("parched", "parched_active", true, helper -> parched(helper, true)),
                descriptor("parched", "parched_inert", false, helper -> parched(helper, false)),
                descriptor("camel_husk", "camel_husk_active", true, helper -> camelHusk(helper, true)),
                descriptor("camel_husk", "camel_husk_inert", false, helper -> camelHusk(helper, false)),
                descriptor("zombie_horseman", "zombie_horseman_active", true,
                        helper -> zombieHorse(helper, true)),
                descriptor("zombie_horseman", "zombie_horseman_inert", false,
                        helper -> zombieHorse(helper, false)),
                descriptor("mounts_float_when_ridden", "mounts_float_when_ridden_active", true,
                        helper -> floating(helper, true)),
                descriptor("mounts_float_when_ridden", "mounts_float_when_ridden_inert", false,
                        helper -> floating(helper, false)));
    }

    private static GameTestDescriptor descriptor(
            String feature, String name, boolean enabled, Consumer<class_4516> body) {
        return new GameTestDescriptor(
                feature, name, GatePolicy.ACTIVE_MECHANICS, 60, enabled, !enabled, body);
    }

    private static void parched(class_4516 helper, boolean enabled) {
        Parched parched = create(helper, UndeadMountsContent.parchedType(), new class_2338(1, 2, 1));
        // The return value tells whether the effect was applied: false is expected with the gate
        // on and true with it off.
        boolean accepted = parched.method_6092(new class_1293(class_1294.field_5911, 600));
        helper.method_46226(accepted != enabled, "Parched Weakness immunity did not follow the feature gate");
        // Asserted in both runs, because the 16 health comes from attributes that do not depend on
        // the gate.
        helper.method_46226(parched.method_6063() == 16.0F,
                "Parched register-always attributes were not decodable");
        helper.method_36036();
    }

    private static void camelHusk(class_4516 helper, boolean enabled) {
        CamelHusk camel = create(helper, UndeadMountsContent.camelHuskType(), new class_2338(1, 2, 1));
        // Health is lowered by 4 first so that feeding has room to heal; at full health no
        // increase could be observed.
        camel.method_6033(camel.method_6063() - 4.0F);
        class_1657 player = helper.method_36021(class_1934.field_9215);
        class_1799 food = new class_1799(class_1802.field_8073);
        // The held stack is a single item, so a successful feed leaves it empty, which the check
        // below relies on.
        player.method_6122(class_1268.field_5808, food);
        float before = camel.method_6032();
        camel.method_5688(player, class_1268.field_5808);
        // To pass while enabled, both a health gain and an emptied stack are needed; while
        // disabled, either one missing is enough.
        helper.method_46226((camel.method_6032() > before && food.method_7960()) == enabled,
                "Camel Husk rabbit-foot healing did not follow the feature gate");
        helper.method_46226(camel.method_6482() != enabled,
                "Camel Husk breeding policy did not follow the feature gate");
        player.method_31472();
        helper.method_36036();
    }

    private static void zombieHorse(class_4516 helper, boolean enabled) {
        class_1507 horse = create(helper, class_1299.field_6048, new class_2338(1, 2, 1));
        // These checks expect gated changes made elsewhere: max health of 25 and spawn category
        // class_1311.field_6302, both only when enabled.
        helper.method_46226((horse.method_6063() == 25.0F) == enabled,
                "Zombie Horse max health did not follow the feature gate");
        helper.method_46226((class_1299.field_6048.method_5891() == class_1311.field_6302) == enabled,
                "Zombie Horse hostile mob-cap category did not follow the feature gate");
        // Same 4-point health drop as the camel test, so feeding the red mushroom can show a gain.
        horse.method_6033(horse.method_6063() - 4.0F);
        class_1657 player = helper.method_36021(class_1934.field_9215);
        class_1799 food = new class_1799(class_1802.field_17517);
        player.method_6122(class_1268.field_5808, food);
        float before = horse.method_6032();
        horse.method_5688(player, class_1268.field_5808);
        helper.method_46226((horse.method_6032() > before && food.method_7960()) == enabled,
                "Zombie Horse red-mushroom feeding did not follow the feature gate");
        // Support for the body slot and acceptance of the netherite horse armor are each expected
        // only with the gate on.
        helper.method_46226(horse.method_56991(class_1304.field_48824) == enabled,
                "Zombie Horse body-armor slot did not follow the feature gate");
        class_1799 horseArmor = new class_1799(UndeadMountsContent.NETHERITE_HORSE_ARMOR.get());
        helper.method_46226(horse.method_6773(horseArmor) == enabled,
                "Zombie Horse equestrian-armor acceptance did not follow the feature gate");
        player.method_31472();
        helper.method_36036();
    }

    private static void floating(class_4516 helper, boolean enabled) {
        class_2338 water = helper.method_36052(new class_2338(1, 2, 1));
        // Water goes in the absolute cell for (1,2,1), the same cell the horse spawns in, so the
        // horse stands in it.
        helper.method_35943().method_8501(water, class_2246.field_10382.method_9564());
        class_1498 horse = create(helper, class_1299.field_6139, new class_2338(1, 2, 1));
        class_1657 rider = helper.method_36021(class_1934.field_9215);
        // A forced mount, so the ridden condition in shouldFloat holds.
        rider.method_5873(horse, true);
        // Updates the horse's water state for the fluid tag, so the height that shouldFloat
        // compares reflects the placed block.
        horse.method_5692(class_3486.field_15517, 0.014D);
        helper.method_46226(UndeadMountsMovement.shouldFloat(horse) == enabled,
                "ridden mount floating predicate did not follow the feature gate");
        rider.method_31472();
        helper.method_36036();
    }

    private static <T extends class_1308> T create(
            class_4516 helper, class_1299<T> type, class_2338 relative) {
        // Creation can yield null; that case becomes an exception naming the type, so the test
        // fails with a clear message.
        T entity = type.method_5883(helper.method_35943());
        if (entity == null) throw new IllegalStateException("could not create " + type);
        class_2338 pos = helper.method_36052(relative);
        // Adds 0.5 to x and z to centre the mob on the block; yaw and pitch are both zero.
        entity.method_5808(pos.method_10263() + 0.5D, pos.method_10264(),
                pos.method_10260() + 0.5D, 0.0F, 0.0F);
        helper.method_35943().method_8649(entity);
        return entity;
    }
}
