/*
 * Bucket item that holds a sulfur cube. Player use and the dispenser both funnel into place(),
 * which spawns the cube from SulfurCubeContent.entityType(), copies the stack's stored data and
 * absorbed block onto it, and then emits sound, statistic and game event. Every override checks
 * SulfurCube.enabled() first, so with the feature off the item falls back to neutral results and
 * places nothing. place() spawns only on a server level; on the client it reports success so both
 * sides agree on the outcome.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1785;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3612;
import net.minecraft.class_3730;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5328;
import net.minecraft.class_5712;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class SulfurCubeBucketItem extends class_1785 {
    public SulfurCubeBucketItem(class_1792.class_1793 properties) {
        // The superclass gets the cube entity type, a fluid constant and the same empty sound that
        // place() plays.
        super(SulfurCubeContent.entityType(), class_3612.field_15906, SulfurCubeContent.sound("item.bucket.empty_sulfur_cube"), properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        if (!SulfurCube.enabled()) {
            return class_1271.method_22430(held);
        }
        // A miss, or any hit that is not a block hit, yields method_22430, the same result as the
        // disabled case.
        class_3965 hit = method_7872(level, player, class_3959.class_242.field_1348);
        if (hit.method_17783() != class_239.class_240.field_1332) {
            return class_1271.method_22430(held);
        }
        // The cube goes into the neighbour on the clicked face, not into the clicked block. A hit
        // on face F of block B targets the block one step from B along F.
        class_2338 target = hit.method_17777().method_10093(hit.method_17780());
        // The level check runs on the clicked block, but the player check runs on the target
        // block. Failing either returns method_22431 rather than the miss result.
        if (!level.method_8505(player, hit.method_17777()) || !player.method_7343(target, hit.method_17780(), held)) {
            return class_1271.method_22431(held);
        }
        if (!this.place(level, held, target, player)) {
            return class_1271.method_22431(held);
        }
        // The held stack is exchanged for a new class_1802.field_8550 stack. The result variant is
        // chosen by the level's field_9236 flag, the same flag that makes place() succeed without
        // spawning.
        return class_1271.method_29237(
            class_5328.method_30012(held, player, new class_1799(class_1802.field_8550)),
            level.field_9236
        );
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return SulfurCube.enabled() ? super.method_7884(context) : class_1269.field_5811;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        super.method_7851(stack, context, tooltip, flag);
        // Stacks without the bucket content component show only the superclass lines; otherwise
        // the content adds its own entries after them.
        SulfurCubeBucketContent content = stack.method_57824(SulfurCubeContent.bucketContentType());
        if (content != null) {
            content.method_57409(context, tooltip::add, flag);
        }
    }

    @Override
    public void method_7728(class_1657 player, class_1937 level, class_1799 stack, class_2338 pos) {
        if (SulfurCube.enabled()) {
            super.method_7728(player, level, stack, pos);
        }
    }

    /**
     * This overload is used by the dispenser path. With a null actor, no statistic is recorded and
     * the game event carries no entity.
     */
    public boolean place(class_1937 level, class_1799 stack, class_2338 pos) {
        return this.place(level, stack, pos, null);
    }

    public boolean place(class_1937 level, class_1799 stack, class_2338 pos, class_1657 actor) {
        if (!SulfurCube.enabled()) {
            return false;
        }
        // On the field_9236 side, success is reported with no entity created; only a class_3218
        // level goes on to spawn.
        if (level.field_9236) {
            return true;
        }
        if (!(level instanceof class_3218 serverLevel)) {
            return false;
        }

        // The entity type builds the cube at pos, using a consumer derived from the stack. A null
        // result means spawning failed, and the stack is left untouched.
        SulfurCube cube = SulfurCubeContent.entityType().method_5888(
            serverLevel,
            class_1299.method_48009(serverLevel, stack, null),
            pos,
            class_3730.field_16473,
            true,
            false
        );
        if (cube == null) {
            return false;
        }

        // A stack without the field_49610 component falls back to field_49302, so method_35170
        // always receives some data.
        class_9279 data = stack.method_57825(class_9334.field_49610, class_9279.field_49302);
        cube.method_35170(data.method_57461());
        // The absorbed block is restored only when the stack carries bucket content; otherwise the
        // cube keeps whatever body it spawned with.
        SulfurCubeBucketContent body = stack.method_57824(SulfurCubeContent.bucketContentType());
        if (body != null) {
            cube.setBodyFromPersistence(body.absorbedBlock());
        }
        // The flag is set before the entity is added with method_30771, so it applies from the
        // cube's first tick in the world.
        cube.method_6454(true);
        serverLevel.method_30771(cube);

        if (actor != null) {
            actor.method_7259(class_3468.field_15372.method_14956(this));
        }
        // A null player argument means the sound is not excluded for anyone, including the actor.
        level.method_8396(null, pos, SulfurCubeContent.sound("item.bucket.empty_sulfur_cube"), class_3419.field_15254, 1.0f, 1.0f);
        level.method_33596(actor, class_5712.field_28738, pos);
        return true;
    }
}
