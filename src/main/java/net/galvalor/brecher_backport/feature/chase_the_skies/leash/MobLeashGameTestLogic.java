/*
 * Defines two gated game tests for the mob_to_mob_leash feature, each passing either when the
 * feature is on and its behavior occurs, or when it is off and nothing changes. The interaction
 * test moves a player-held leash onto a mob through MobLeashBehavior.interact and then cuts it
 * with dropAllConnections. The spring test calls MobLeashBehavior.tick directly to check the pull,
 * the resulting turn, that spin does not carry over to a fresh attachment, and the snap.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.leash;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class MobLeashGameTestLogic {
    static final String INTERACTION_TEST = "mob_leash_transfer_and_shear";
    static final String SPRING_TEST = "mob_leash_spring_and_snap";
    private MobLeashGameTestLogic() {}

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(INTERACTION_TEST, MobLeashGameTestLogic::interaction),
                descriptor(SPRING_TEST, MobLeashGameTestLogic::spring));
    }

    private static GameTestDescriptor descriptor(String name, Consumer<class_4516> body) {
        // Registered under MobLeashRegistrar.FEATURE with ACTIVE_MECHANICS, the same id and policy
        // as the gate contract in MobLeashRegistrar.
        return new GameTestDescriptor(MobLeashRegistrar.FEATURE, name, GatePolicy.ACTIVE_MECHANICS, 20, true, true, body);
    }

    private static void interaction(class_4516 helper) {
        boolean active = CommonInit.features().isEnabled(MobLeashRegistrar.FEATURE);
        class_1657 player = helper.method_36021(class_1934.field_9215);
        class_1308 origin = helper.method_35964(class_1299.field_6085, new class_2338(1, 2, 1));
        class_1308 destination = helper.method_35964(class_1299.field_6093, new class_2338(3, 2, 1));
        // The player stands between the mobs, and origin and destination are about 2 blocks apart,
        // well inside the 12-block snap distance that interact checks.
        player.method_29495(helper.method_35978(new class_243(2.0, 2.0, 1.0)));
        origin.method_60964(player, true);
        player.method_5660(true);
        class_1269 result = MobLeashBehavior.interact(destination, player, class_1268.field_5808);
        if (active) {
            helper.method_46226(result != null, "enabled mob-to-mob transfer was not handled");
            helper.method_46226(origin.method_60952() == destination, "enabled transfer did not replace the player holder");
            // dropAllConnections on destination has to find origin among the entities it now
            // holds.
            helper.method_46226(MobLeashBehavior.dropAllConnections(destination, player), "enabled shear helper found no transferred connection");
            helper.method_46226(!origin.method_60953(), "enabled shear helper retained the outgoing connection");
        } else {
            // A disabled feature makes interact return null at once, so nothing may change.
            helper.method_46226(result == null, "disabled interaction did not delegate to target behavior");
            helper.method_46226(origin.method_60952() == player, "disabled interaction changed the target leash holder");
        }
        helper.method_36036();
    }

    private static void spring(class_4516 helper) {
        boolean active = CommonInit.features().isEnabled(MobLeashRegistrar.FEATURE);
        class_1308 leashee = helper.method_35964(class_1299.field_6085, new class_2338(1, 2, 1));
        class_1308 holder = helper.method_35964(class_1299.field_6093, new class_2338(9, 2, 1));
        leashee.method_5977(true);
        holder.method_5977(true);
        leashee.method_18799(class_243.field_1353);
        // The mobs are 8 blocks apart, which is beyond the spring threshold but inside the
        // 12-block snap distance.
        leashee.method_60964(holder, true);
        if (active) {
            // leashee is passed in both roles, as the moving entity and as the class_9817 whose
            // leash is ticked.
            MobLeashBehavior.tick(leashee, leashee);
            helper.method_46226(leashee.method_18798().field_1352 > 0.0, "terminal spring did not pull the leashee toward its holder");
            // The single leashee attachment point is off center, so the pull has a lever arm and
            // produces torque.
            helper.method_46226(Math.abs(leashee.method_36454()) > 0.001F, "off-axis terminal spring did not build angular momentum");
            leashee.method_5932(false, false);
            // At 2 blocks the link is inside the spring threshold, so any turn after the next tick
            // could only come from stored spin.
            holder.method_29495(helper.method_35978(new class_243(3.0, 2.0, 1.0)));
            leashee.method_18799(class_243.field_1353);
            // Reset yaw so any rotation after the next tick comes from the new attachment.
            leashee.method_36456(0.0F);
            leashee.method_60964(holder, true);
            MobLeashBehavior.tick(leashee, leashee);
            helper.method_46226(Math.abs(leashee.method_36454()) < 0.001F, "new leash attachment inherited angular momentum from the old attachment");
            // The holder is now 14 blocks away, past the 12-block default snap.
            holder.method_29495(helper.method_35978(new class_243(15.0, 2.0, 1.0)));
            MobLeashBehavior.tick(leashee, leashee);
            helper.method_46226(!leashee.method_60953(), "terminal 12-block snap did not release the leash");
        } else {
            // In disabled runs tick is never called, so the leash and zero velocity must still be
            // as set up.
            helper.method_46226(leashee.method_60952() == holder, "disabled descriptor changed target leash state");
            helper.method_46226(leashee.method_18798().equals(class_243.field_1353), "disabled descriptor applied terminal spring motion");
        }
        helper.method_36036();
    }
}
