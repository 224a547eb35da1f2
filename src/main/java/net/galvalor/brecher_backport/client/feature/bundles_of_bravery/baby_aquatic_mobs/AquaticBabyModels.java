/*
 * Defines and bakes the models for baby dolphins and baby squid. Two static builders describe each
 * part tree. The constructor bakes both models from the context by looking up the same two layer
 * keys that layer() creates.
 */
package net.galvalor.brecher_backport.client.feature.bundles_of_bravery.baby_aquatic_mobs;

import net.minecraft.class_1433;
import net.minecraft.class_1477;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5617;
import net.minecraft.class_610;
import net.minecraft.class_889;
import net.galvalor.brecher_backport.Constants;

public final class AquaticBabyModels {
    public static final class_5601 DOLPHIN_BABY = layer("dolphin_baby");
    public static final class_5601 SQUID_BABY = layer("squid_baby");

    private final class_889<class_1433> dolphin;
    private final class_610<class_1477> squid;

    public AquaticBabyModels(class_5617.class_5618 context) {
        this.dolphin = new class_889<>(context.method_32167(DOLPHIN_BABY));
        this.squid = new class_610<>(context.method_32167(SQUID_BABY));
    }

    public class_889<class_1433> dolphin() {
        return this.dolphin;
    }

    /**
     * The single squid model is cast through a wildcard so callers can type it for any class_1477
     * subtype, and every call returns the same instance.
     */
    @SuppressWarnings("unchecked")
    public <T extends class_1477> class_610<T> squid() {
        return (class_610<T>) (class_610<?>) this.squid;
    }

    /**
     * Every other part hangs off body, while nose hangs off head and tail_fin off tail. Each pivot
     * is therefore an offset from its parent, and each part moves with that parent; the body's own
     * pivot sits at y 21.5.
     */
    public static class_5607 dolphinBabyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        class_5610 body = root.method_32117("body", class_5606.method_32108()
                        .method_32101(20, 0)
                        .method_32098(-3.0F, -2.5F, -4.0F, 6.0F, 5.0F, 8.0F, class_5605.field_27715),
                class_5603.method_32090(0.0F, 21.5F, 0.0F));
        class_5610 head = body.method_32117("head", class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32098(-3.0F, -3.5F, -4.0F, 6.0F, 5.0F, 4.0F, class_5605.field_27715),
                class_5603.method_32090(0.0F, 1.0F, -4.0F));
        head.method_32117("nose", class_5606.method_32108()
                        .method_32101(0, 9)
                        .method_32098(-1.0F, -1.0F, -2.0F, 2.0F, 2.0F, 2.0F, class_5605.field_27715),
                class_5603.method_32090(0.0F, 0.5F, -4.0F));
        // The fins mirror each other: the right fin repeats the left fin's cube with the pivot x
        // and the last rotation angle negated, 1.8 against -1.8 and 1.7017 against -1.7017.
        body.method_32117("left_fin", class_5606.method_32108()
                        .method_32101(34, 18)
                        .method_32098(-0.5F, -1.5F, -0.5F, 1.0F, 3.0F, 6.0F, class_5605.field_27715),
                class_5603.method_32091(1.8F, 0.85F, -2.6F, 0.8727F, 0.0F, 1.7017F));
        body.method_32117("right_fin", class_5606.method_32108()
                        .method_32101(48, 18)
                        .method_32096()
                        .method_32098(-0.5F, -1.5F, -0.5F, 1.0F, 3.0F, 6.0F, class_5605.field_27715)
                        .method_32106(false),
                class_5603.method_32091(-1.8F, 0.85F, -2.6F, 0.8727F, 0.0F, -1.7017F));
        class_5610 tail = body.method_32117("tail", class_5606.method_32108()
                        .method_32101(0, 13)
                        .method_32098(-2.0F, -1.5F, 0.0F, 4.0F, 3.0F, 7.0F, class_5605.field_27715),
                class_5603.method_32090(0.0F, 1.0F, 4.0F));
        tail.method_32117("tail_fin", class_5606.method_32108()
                        .method_32101(22, 13)
                        .method_32098(-4.0F, -0.5F, -1.0F, 8.0F, 1.0F, 4.0F, class_5605.field_27715),
                class_5603.method_32090(0.0F, 0.0F, 6.0F));
        body.method_32117("back_fin", class_5606.method_32108()
                        .method_32101(42, 0)
                        .method_32098(-0.5F, -1.0F, 1.0F, 1.0F, 3.0F, 4.0F, class_5605.field_27715),
                class_5603.method_32091(0.0F, -1.0F, -2.7F, 0.8727F, 0.0F, 0.0F));
        return class_5607.method_32110(mesh, 64, 64);
    }

    public static class_5607 squidBabyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("body", class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32098(-4.0F, -5.0F, -4.0F, 8.0F, 10.0F, 8.0F, class_5605.field_27715),
                class_5603.method_32090(0.0F, 13.0F, 0.0F));
        // All eight tentacles share this one builder, and only each child's pose differs.
        class_5606 tentacle = class_5606.method_32108()
                .method_32101(0, 18)
                .method_32097(-1.0F, -0.5F, -1.0F, 2.0F, 6.0F, 2.0F);
        for (int i = 0; i < 8; i++) {
            // The tentacles sit on a circle of radius 3, each turned so that yRot equals π/2 minus
            // its angle. For i = 0 this gives x 3, z 0 and yRot π/2; for i = 2 it gives x about 0,
            // z 3 and yRot 0.
            double angle = i * Math.PI * 2.0D / 8.0D;
            float x = (float) Math.cos(angle) * 3.0F;
            float z = (float) Math.sin(angle) * 3.0F;
            float yRot = (float) (i * Math.PI * -2.0D / 8.0D + Math.PI / 2.0D);
            // The names run from tentacle0 to tentacle7, and every tentacle's pivot is at y 18.5,
            // below the body's pivot at 13.
            root.method_32117("tentacle" + i, tentacle, class_5603.method_32091(x, 18.5F, z, 0.0F, yRot, 0.0F));
        }
        return class_5607.method_32110(mesh, 32, 32);
    }

    /**
     * Both keys share the layer name main and differ only in the id.
     */
    private static class_5601 layer(String name) {
        return new class_5601(Constants.id(name), "main");
    }
}
