/*
 * Defines two poplar boat entity classes, an item that places them and a dispenser behaviour that
 * launches them. ItemForm and Dispense each use their hasChest flag to choose between Chest and
 * Standard, and build the boat through its coordinate constructor, which looks up the entity type
 * from ModContent. Both then copy stack data onto the entity with class_1299.method_48009, set its
 * yaw and add it to the level. Both entity classes report a ModContent item from method_7557 and
 * turn one vanilla drop into poplar planks.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.poplar;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1301;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_2347;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3468;
import net.minecraft.class_3486;
import net.minecraft.class_3959;
import net.minecraft.class_5712;
import net.minecraft.class_7264;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Holds only nested classes; the private constructor keeps it from being instantiated.
 */
public final class PoplarBoats {
    private PoplarBoats() {
    }

    public static final class Standard extends class_1690 {
        public Standard(class_1299<? extends class_1690> entityType, class_1937 level) {
            super(entityType, level);
        }

        /**
         * Places the entity with method_5814 and sets field_6014, field_6036 and field_5969 to the
         * same coordinates, so those fields start at the spawn point rather than at their
         * defaults.
         */
        public Standard(class_1937 level, double x, double y, double z) {
            this(entityType(), level);
            method_5814(x, y, z);
            field_6014 = x;
            field_6036 = y;
            field_5969 = z;
        }

        @Override
        public class_1792 method_7557() {
            return ModContent.POPLAR_BOAT_ITEM.get();
        }

        /**
         * Every item dropped through this method passes here; one that resolves to
         * class_1802.field_8118 becomes poplar planks, and any other item is passed on unchanged.
         */
        @Override
        public class_1542 method_5706(class_1935 item) {
            return super.method_5706(item.method_8389() == class_1802.field_8118
                    ? ModContent.POPLAR_PLANKS.get().method_8389()
                    : item);
        }

        /**
         * Reads the registered type from ModContent on each call; the cast assumes the holder
         * stores a type whose entities extend class_1690.
         */
        private static class_1299<? extends class_1690> entityType() {
            return (class_1299<? extends class_1690>) ModContent.POPLAR_BOAT.get();
        }
    }

    public static final class Chest extends class_7264 {
        public Chest(class_1299<? extends class_1690> entityType, class_1937 level) {
            super(entityType, level);
        }

        /**
         * Same positioning as the Standard coordinate constructor, but with the chest boat type
         * from ModContent.
         */
        public Chest(class_1937 level, double x, double y, double z) {
            this(entityType(), level);
            method_5814(x, y, z);
            field_6014 = x;
            field_6036 = y;
            field_5969 = z;
        }

        @Override
        public class_1792 method_7557() {
            return ModContent.POPLAR_CHEST_BOAT_ITEM.get();
        }

        @Override
        public class_1542 method_5706(class_1935 item) {
            return super.method_5706(item.method_8389() == class_1802.field_8118
                    ? ModContent.POPLAR_PLANKS.get().method_8389()
                    : item);
        }

        private static class_1299<? extends class_1690> entityType() {
            return (class_1299<? extends class_1690>) ModContent.POPLAR_CHEST_BOAT.get();
        }
    }

    public static final class ItemForm extends class_1792 {
        /**
         * Keeps only entities that match class_1301.field_6155 and for which method_5863 returns
         * true; these are the entities that can stop placement near the player.
         */
        private static final Predicate<class_1297> ENTITY_PREDICATE =
                class_1301.field_6155.and(class_1297::method_5863);

        /**
         * Chooses whether a Chest or a Standard is spawned, so one item class serves both items.
         */
        private final boolean hasChest;

        public ItemForm(boolean hasChest, class_1792.class_1793 properties) {
            super(properties);
            this.hasChest = hasChest;
        }

        /**
         * Returns method_22430 with the stack unchanged in three cases: the trace type is
         * field_1333, the player's eye lies in a nearby entity's box, or the hit is not of type
         * field_1332. It returns method_22431 if the new boat collides, and otherwise method_29237
         * after placing the boat.
         */
        @Override
        public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
            class_1799 stack = player.method_5998(hand);
            class_239 hit = method_7872(level, player, class_3959.class_242.field_1347);
            if (hit.method_17783() == class_239.class_240.field_1333) {
                return class_1271.method_22430(stack);
            }
            class_243 view = player.method_5828(1.0F);
            // The search box is the player's box swept 5 blocks along the look vector, then grown
            // by 1 on each side; a box spanning z 0 to 1, looking along +z, becomes z -1 to 7.
            List<class_1297> entities = level.method_8333(
                    player,
                    player.method_5829().method_18804(view.method_1021(5.0D)).method_1014(1.0D),
                    ENTITY_PREDICATE
            );
            if (!entities.isEmpty()) {
                class_243 eye = player.method_33571();
                for (class_1297 entity : entities) {
                    // Each entity's box is grown by that entity's own method_5871 margin before
                    // the eye test.
                    class_238 bounds = entity.method_5829().method_1014(entity.method_5871());
                    if (bounds.method_1006(eye)) {
                        return class_1271.method_22430(stack);
                    }
                }
            }
            // This type check runs after the entity scan, so a blocking entity passes the use even
            // when the hit would have qualified.
            if (hit.method_17783() != class_239.class_240.field_1332) {
                return class_1271.method_22430(stack);
            }

            class_243 location = hit.method_17784();
            class_1297 boat = hasChest
                    ? new Chest(level, location.field_1352, location.field_1351, location.field_1350)
                    : new Standard(level, location.field_1352, location.field_1351, location.field_1350);
            // Stack data is copied only when the level is a server-side class_3218.
            if (level instanceof class_3218 server) {
                class_1299.method_48009(server, stack, player).accept(boat);
            }
            ((class_1690)boat).method_36456(player.method_36454());
            // If the boat's box would collide, the use fails before anything is spawned or
            // consumed.
            if (!level.method_8587(boat, ((class_1690)boat).method_5829())) {
                return class_1271.method_22431(stack);
            }
            // Spawning, the game event and the one-item decrement run only when field_9236 is
            // false; the stat increment and the success result run on both sides.
            if (!level.field_9236) {
                level.method_8649(boat);
                level.method_43275(player, class_5712.field_28738, hit.method_17784());
                stack.method_57008(1, player);
            }
            player.method_7259(class_3468.field_15372.method_14956(this));
            return class_1271.method_29237(stack, level.method_8608());
        }
    }

    /**
     * Launches a boat in front of a dispenser when water is directly ahead, or below an empty
     * block ahead; otherwise the stack goes to a plain class_2347.
     */
    public static final class Dispense extends class_2347 {
        private final class_2347 fallback = new class_2347();
        private final boolean hasChest;

        public Dispense(boolean hasChest) {
            this.hasChest = hasChest;
        }

        @Override
        public class_1799 method_10135(class_2342 source, class_1799 stack) {
            class_2350 direction = source.comp_1969().method_11654(class_2315.field_10918);
            class_3218 level = source.comp_1967();
            class_243 center = source.method_53906();
            // The horizontal offset from the dispenser centre is 0.5625 plus half the type's
            // method_17685 value; if that value is 1.375, the offset is 0.5625 + 0.6875 = 1.25.
            double offset = 0.5625D + entityType().method_17685() / 2.0D;
            double x = center.method_10216() + direction.method_10148() * offset;
            // The vertical step is a fixed 1.125 instead, so a dispenser facing down starts the
            // boat 1.125 below its centre, before the water height is added.
            double y = center.method_10214() + direction.method_10164() * 1.125F;
            double z = center.method_10215() + direction.method_10165() * offset;
            class_2338 target = source.comp_1968().method_10093(direction);
            double waterHeight;
            // Water in the target raises the spawn height by 1.0; an empty target with water below
            // it adds 0.0; any other target hands the stack to the fallback and returns that
            // result.
            if (level.method_8316(target).method_15767(class_3486.field_15517)) {
                waterHeight = 1.0D;
            } else if (level.method_8320(target).method_26215()
                    && level.method_8316(target.method_10074()).method_15767(class_3486.field_15517)) {
                waterHeight = 0.0D;
            } else {
                return fallback.dispense(source, stack);
            }

            class_1297 boat = hasChest
                    ? new Chest(level, x, y + waterHeight, z)
                    : new Standard(level, x, y + waterHeight, z);
            // No player is involved in dispensing, so null is passed.
            class_1299.method_48009(level, stack, null).accept(boat);
            ((class_1690)boat).method_36456(direction.method_10144());
            level.method_8649(boat);
            // One item is consumed only after the boat is added, and the same stack object is
            // returned.
            stack.method_7934(1);
            return stack;
        }

        @Override
        protected void method_10136(class_2342 source) {
            source.comp_1967().method_20290(1000, source.comp_1968(), 0);
        }

        /**
         * The type is used only for its size in the offset; the entity itself is built through
         * Chest or Standard.
         */
        private class_1299<?> entityType() {
            return hasChest ? ModContent.POPLAR_CHEST_BOAT.get() : ModContent.POPLAR_BOAT.get();
        }
    }
}
