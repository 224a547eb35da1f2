package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2374;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_9463;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

/**
 * The throwable Ice Ball, thrown like a snowball. While ice_ball is off a use passes without a
 * sound, a ball or a consumed item.
 */
public class IceBallItem extends class_1792 implements class_9463 {
    public IceBallItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Same side rule as the projectile: the client reads the synced state, the server its
        // loaded config, so both sides agree on whether the throw happens.
        boolean enabled = (level.field_9236 ? FeatureStateAccess.effective() : CommonInit.features())
                .isEnabled(IceBallRegistrar.FEATURE);
        if (!enabled) {
            return class_1271.method_22430(stack);
        }
        // A player's throw is a player sound, unlike the neutral snowball throw.
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                IceBallContent.THROW_SOUND, class_3419.field_15248,
                0.5F, 0.4F / (level.method_8409().method_43057() * 0.4F + 0.8F));
        if (level instanceof class_3218 serverLevel) {
            IceBall ball = new IceBall(serverLevel, player, stack);
            ball.method_24919(player, player.method_36455(), player.method_36454(), 0.0F, 1.5F, 1.0F);
            // spawn runs the thrown stack's projectile-spawn enchantment effects as well.
            ball.spawn(serverLevel, stack);
        }
        player.method_7259(class_3468.field_15372.method_14956(this));
        stack.method_57008(1, player);
        return class_1271.method_29237(stack, level.field_9236);
    }

    /** The dispenser's ball; IceBallDispenser aims and spawns it. */
    @Override
    public class_1676 method_58648(class_1937 level, class_2374 position, class_1799 stack, class_2350 direction) {
        return new IceBall(level, position.method_10216(), position.method_10214(), position.method_10215(), stack);
    }
}
