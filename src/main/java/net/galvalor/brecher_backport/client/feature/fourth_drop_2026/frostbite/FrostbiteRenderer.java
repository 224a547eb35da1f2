/*
 * Draws class_1642 entities with either an adult model built from FrostbiteClientContent.BODY or a
 * BabyZombieModel, chosen on each call, and adds a FrostbiteOuterLayer. Both the model swap and
 * the texture choice go through nativeBaby, so the baby model and the _baby texture appear
 * together only when the frostbite feature is on and method_6109 is true.
 */
package net.galvalor.brecher_backport.client.feature.fourth_drop_2026.frostbite;

import net.minecraft.class_1642;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_623;
import net.minecraft.class_968;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.zombie.BabyZombieModel;

public final class FrostbiteRenderer extends class_968<class_1642, class_623<class_1642>> {
    private final class_623<class_1642> adult;
    private final BabyZombieModel baby;

    public FrostbiteRenderer(class_5617.class_5618 context) {
        super(context,
                new class_623<>(context.method_32167(FrostbiteClientContent.BODY)),
                new class_623<>(context.method_32167(class_5602.field_27642)),
                new class_623<>(context.method_32167(class_5602.field_27643)));
        // Keeps the BODY model the superclass stored in field_4737, so it stays available as the
        // adult choice after a baby swap.
        adult = field_4737;
        baby = new BabyZombieModel(context.method_32167(FrostbiteClientContent.BABY));
        method_4046(new FrostbiteOuterLayer(this, context));
    }

    public static boolean nativeBaby(boolean enabled, boolean actuallyBaby) {
        return enabled && actuallyBaby;
    }

    @Override
    public void method_4054(class_1642 entity, float yaw, float partialTick, class_4587 pose,
            class_4597 buffers, int light) {
        // field_4737 is shared renderer state, so it is swapped for this one call and restored in
        // the finally block; an exception while drawing cannot leave the baby model set for the
        // next entity.
        class_623<class_1642> previous = field_4737;
        boolean nativeBaby = nativeBaby(ClientFeatureState.current().isEnabled("frostbite"), entity.method_6109());
        field_4737 = nativeBaby ? baby : adult;
        try { super.method_4054(entity, yaw, partialTick, pose, buffers, light); }
        finally { field_4737 = previous; }
    }

    @Override public class_2960 method_3931(class_1642 entity) {
        return texture(nativeBaby(ClientFeatureState.current().isEnabled("frostbite"), entity.method_6109()));
    }
    public static class_2960 texture(boolean baby) {
        // Example: texture(true) gives textures/entity/zombie/frostbite_baby.png, and
        // texture(false) gives frostbite.png in the same folder.
        return Constants.id("textures/entity/zombie/frostbite" + (baby ? "_baby" : "") + ".png");
    }
}
