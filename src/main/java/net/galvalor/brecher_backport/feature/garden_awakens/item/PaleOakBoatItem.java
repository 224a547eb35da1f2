/*
 * Places a pale oak boat, or the chest variant when the item was built with hasChest, where the
 * player is aiming. The use handler ray-casts from the player, passes if any targetable
 * non-spectator entity near the aim path has an enlarged box containing the player's eye, then
 * builds the boat at the hit point, copies stack data onto it on the server, turns it to the
 * player's yaw and checks its space is free before spawning it and taking one item.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.item;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1301;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3468;
import net.minecraft.class_3959;
import net.minecraft.class_5712;
import net.galvalor.brecher_backport.feature.garden_awakens.entity.PaleOakBoat;
import net.galvalor.brecher_backport.feature.garden_awakens.entity.PaleOakChestBoat;

public class PaleOakBoatItem extends class_1792 {
    private static final Predicate<class_1297> ENTITY_PREDICATE = class_1301.field_6155.and(class_1297::method_5863);
    private final boolean hasChest;

    public PaleOakBoatItem(boolean hasChest, class_1792.class_1793 properties) {
        super(properties);
        this.hasChest = hasChest;
    }

    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The ray also stops on fluids, so boats can be put on water; a miss passes without using
        // the item.
        class_239 hit = method_7872(level, player, class_3959.class_242.field_1347);
        if (hit.method_17783() == class_239.class_240.field_1333) {
            return class_1271.method_22430(stack);
        }

        class_243 view = player.method_5828(1.0f);
        // The search box is the player's box stretched 5 blocks along the view vector and then
        // grown by 1 on every side, covering entities along the aim path.
        List<class_1297> entities = level.method_8333(player,
                player.method_5829().method_18804(view.method_1021(5.0d)).method_1014(1.0d),
                ENTITY_PREDICATE);
        if (!entities.isEmpty()) {
            class_243 eye = player.method_33571();
            for (class_1297 entity : entities) {
                // Each candidate box is grown by that entity's targeting margin; if the eye lies
                // inside one, use passes and nothing is placed.
                class_238 bounds = entity.method_5829().method_1014(entity.method_5871());
                if (bounds.method_1006(eye)) {
                    return class_1271.method_22430(stack);
                }
            }
        }

        if (hit.method_17783() == class_239.class_240.field_1332) {
            class_243 location = hit.method_17784();
            class_1297 boat = hasChest
                    ? new PaleOakChestBoat(level, location.field_1352, location.field_1351, location.field_1350)
                    : new PaleOakBoat(level, location.field_1352, location.field_1351, location.field_1350);
            if (level instanceof class_3218 server) {
                // Only the server copies the stack's data onto the new boat entity.
                class_1299.method_48009(server, stack, player).accept(boat);
            }

            ((class_1690) boat).method_36456(player.method_36454());
            // The free-space check uses the boat's box after the yaw is set; a blocked spot fails
            // and keeps the stack intact.
            if (!level.method_8587(boat, ((class_1690) boat).method_5829())) {
                return class_1271.method_22431(stack);
            }
            // Spawning, the placement game event and using up one item (creative players aside)
            // happen only on the server.
            if (!level.field_9236) {
                level.method_8649(boat);
                level.method_43275(player, class_5712.field_28738, hit.method_17784());
                stack.method_57008(1, player);
            }

            player.method_7259(class_3468.field_15372.method_14956(this));
            // The hand-swing flag is the client-side flag, so both sides report success but only
            // the client swings.
            return class_1271.method_29237(stack, level.method_8608());
        }

        return class_1271.method_22430(stack);
    }
}
