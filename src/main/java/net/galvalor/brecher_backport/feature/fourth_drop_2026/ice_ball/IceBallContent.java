/*
 * Holds shared handles for the Ice Ball item, entity type and two sounds, plus the two sound event
 * objects, which are built from mod identifiers when the class loads.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.registry.ModContent;

/** Ice Ball registrations. */
public final class IceBallContent {

    public static final ModContent.Holder<class_1792> ITEM = new ModContent.Holder<>("ICE_BALL_ITEM");
    public static final ModContent.Holder<class_1299<?>> ENTITY = new ModContent.Holder<>("ICE_BALL");
    public static final ModContent.Holder<class_3414> THROW = new ModContent.Holder<>("ICE_BALL_THROW");
    public static final ModContent.Holder<class_3414> BREAK = new ModContent.Holder<>("ICE_BALL_BREAK");
    /**
     * These objects are what the registrar supplies to the THROW and BREAK holders, and IceBall
     * returns BREAK_SOUND as its hit sound.
     */
    public static final class_3414 THROW_SOUND = class_3414.method_47908(Constants.id("entity.ice_ball.throw"));
    public static final class_3414 BREAK_SOUND = class_3414.method_47908(Constants.id("entity.ice_ball.break"));

    /**
     * Returns the typed Ice Ball entity type.
     *
     * @return registered entity type
     */
    @SuppressWarnings("unchecked")
    public static class_1299<IceBall> entityType() {
        // The unchecked cast holds because the registrar fills ENTITY from a builder created with
        // IceBall::new.
        return (class_1299<IceBall>) ENTITY.get();
    }

    private IceBallContent() {
    }
}
