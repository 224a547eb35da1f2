/*
 * Defines a wall-mounted mushroom block with a facing and an age. Placement takes the first
 * horizontal facing that has support behind it, losing that support removes the block, and its
 * outline comes from SMALL or LARGE depending on age. While "shelf_mushroom" is on, a landing
 * passes on half the fall distance and downward motion rebounds upward with a sound, and growth
 * raises age once, from 0 to 1. While it is off, landing and collision go to the superclass and
 * growth does nothing.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.shelf_mushroom;

import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.class_10;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1541;
import net.minecraft.class_1542;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.registry.ModContent;

public class ShelfMushroomBlock extends class_2383 implements class_2256 {
    public static final MapCodec<ShelfMushroomBlock> CODEC = method_54094(ShelfMushroomBlock::new);
    public static final class_2758 AGE = class_2741.field_12521;
    /**
     * Age-0 outlines are a cap plus a thinner box below it, both flush with the support side; for
     * field_11043 the cap spans x 3 to 13, y 9 to 11 and z 9 to 16. Any facing that is not a key
     * gets null.
     */
    private static final Map<class_2350, class_265> SMALL = Map.of(
        class_2350.field_11043, class_259.method_1084(method_9541(3.0, 9.0, 9.0, 13.0, 11.0, 16.0), method_9541(5.0, 8.0, 12.0, 11.0, 9.0, 16.0)),
        class_2350.field_11034, class_259.method_1084(method_9541(0.0, 9.0, 3.0, 7.0, 11.0, 13.0), method_9541(0.0, 8.0, 5.0, 4.0, 9.0, 11.0)),
        class_2350.field_11035, class_259.method_1084(method_9541(3.0, 9.0, 0.0, 13.0, 11.0, 7.0), method_9541(5.0, 8.0, 0.0, 11.0, 9.0, 4.0)),
        class_2350.field_11039, class_259.method_1084(method_9541(9.0, 9.0, 3.0, 16.0, 11.0, 13.0), method_9541(12.0, 8.0, 5.0, 16.0, 9.0, 11.0))
    );
    /**
     * Age-1 outlines are larger; for field_11043 the cap grows to x 1 to 15, y 8 to 11 and z 6 to
     * 16, and the lower box is two units thick.
     */
    private static final Map<class_2350, class_265> LARGE = Map.of(
        class_2350.field_11043, class_259.method_1084(method_9541(1.0, 8.0, 6.0, 15.0, 11.0, 16.0), method_9541(4.0, 6.0, 10.0, 12.0, 8.0, 16.0)),
        class_2350.field_11034, class_259.method_1084(method_9541(0.0, 8.0, 1.0, 10.0, 11.0, 15.0), method_9541(0.0, 6.0, 4.0, 6.0, 8.0, 12.0)),
        class_2350.field_11035, class_259.method_1084(method_9541(1.0, 8.0, 0.0, 15.0, 11.0, 10.0), method_9541(4.0, 6.0, 0.0, 12.0, 8.0, 6.0)),
        class_2350.field_11039, class_259.method_1084(method_9541(6.0, 8.0, 1.0, 16.0, 11.0, 15.0), method_9541(10.0, 6.0, 4.0, 16.0, 8.0, 12.0))
    );

    public ShelfMushroomBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default state faces field_11043 at age 0, using the two properties that method_9515
        // adds.
        method_9590(field_10647.method_11664().method_11657(field_11177, class_2350.field_11043).method_11657(AGE, 0));
    }

    @Override
    public MapCodec<ShelfMushroomBlock> method_53969() {
        return CODEC;
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        var direction = state.method_11654(field_11177);
        // The support is one step against the facing, so it lies directly behind the mushroom.
        var support = pos.method_10093(direction.method_10153());
        return level.method_8320(support).method_26206(level, support, direction);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return shapeFor(state.method_11654(AGE), state.method_11654(field_11177));
    }

    static class_265 shapeFor(int age, class_2350 facing) {
        return (age == 0 ? SMALL : LARGE).get(facing);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        var state = method_9564();
        // Directions are tried in the order context.method_7718() gives them. Facing is set to the
        // reverse of each one, which puts the support tested by method_9558 exactly in that
        // direction, and the first supported candidate wins.
        for (var direction : context.method_7718()) {
            if (direction.method_10166().method_10179()) {
                state = state.method_11657(field_11177, direction.method_10153());
                if (state.method_26184(context.method_8045(), context.method_8037())) {
                    return state;
                }
            }
        }
        // Null is returned when no horizontal direction gave a supported state.
        return null;
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbour, class_1936 level, class_2338 pos, class_2338 neighbourPos) {
        // Only a change on the support side can drop the block, and it then becomes the
        // field_10124 default state; changes on other sides go to the superclass.
        if (direction == state.method_11654(field_11177).method_10153() && !state.method_26184(level, pos)) {
            return class_2246.field_10124.method_9564();
        }
        return super.method_9559(state, direction, neighbour, level, pos, neighbourPos);
    }

    @Override
    public void method_9554(class_1937 level, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
        // With the feature on, half the fall distance is passed on, so 6.0 becomes 3.0.
        super.method_9554(level, state, pos, entity, FeatureStateAccess.effective().isEnabled("shelf_mushroom") ? fallDistance * 0.5F : fallDistance);
    }

    @Override
    public void method_9502(class_1922 level, class_1297 entity) {
        if (FeatureStateAccess.effective().isEnabled("shelf_mushroom") && !entity.method_21750()) {
            var velocity = entity.method_18798();
            if (velocity.field_1351 < 0.0) {
                // Vertical speed is reversed and scaled by 0.75, and by a further 0.8 for anything
                // that is not a class_1309. A fall at -1.0 becomes 0.75 for a class_1309 and 0.6
                // otherwise.
                var bounceFactor = entity instanceof class_1309 ? 1.0 : 0.8;
                entity.method_18800(velocity.field_1352, -velocity.field_1351 * 0.75 * bounceFactor, velocity.field_1350);
                // No sound plays for class_1542 or class_1541 entities or when the level is not a
                // class_1937; otherwise it plays at the block below the entity's position.
                if (!(entity instanceof class_1542) && !(entity instanceof class_1541) && level instanceof class_1937 world) {
                    world.method_8396(null, entity.method_24515().method_10074(), ModContent.SHELF_MUSHROOM_BOUNCE.get(),
                        class_3419.field_15245, 1.0F, 1.0F);
                }
            }
            // The superclass call is skipped here even when the entity was not moving down.
            return;
        }
        super.method_9502(level, entity);
    }

    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
        // Growth is offered only while the feature is on and age is below 1. This reads
        // CommonInit.features(), not the FeatureStateAccess.effective() that the landing code
        // uses.
        return CommonInit.features().isEnabled("shelf_mushroom")
            && state.method_11654(AGE) < 1;
    }

    @Override
    public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) {
        return true;
    }

    @Override
    public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
        // The same guard is repeated so that a direct call never pushes age past 1.
        if (CommonInit.features().isEnabled("shelf_mushroom")
            && state.method_11654(AGE) < 1) {
            level.method_8652(pos, state.method_11657(AGE, state.method_11654(AGE) + 1), 2);
        }
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177, AGE);
    }

    @Override
    protected boolean method_9516(class_2680 state, class_10 type) {
        return false;
    }
}
