/*
 * Bakes six variant models from their layer ids when a renderer is built, then returns one per
 * call through cow, pig or chicken according to the entity's FarmAnimalVariant. The static layer
 * methods supply the geometry. The three cow layers start from cowMesh and add a variant head
 * built on cowHead. Both pig layers come from pigMesh with the coat flag off or on. The cold
 * chicken is built whole.
 */
package net.galvalor.brecher_backport.client.feature.spring_to_life.animals.variant;

import net.minecraft.class_1428;
import net.minecraft.class_1430;
import net.minecraft.class_1452;
import net.minecraft.class_558;
import net.minecraft.class_560;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_587;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariant;

/**
 * The cow, pig and chicken models of the farm-animal variants, baked once per renderer. Each
 * variant model uses the vanilla model class and part names, so the vanilla posing applies
 * unchanged; only the geometry differs: the temperate cow's reshaped head and horns, the warm
 * cow's long horns, the cold cow's and pig's shaggy coat, and the cold chicken's fluffed body.
 * Temperate and warm pigs and chickens share a model, the temperate and warm chicken being the
 * vanilla one.
 */
public final class FarmAnimalVariantModels {
    /**
     * One model per distinct shape: temperate and warm pigs both map to normalPig, and no
     * temperate or warm chicken is kept because chicken returns the renderer's own model for
     * those.
     */
    private final class_560<class_1430> temperateCow;
    private final class_560<class_1430> warmCow;
    private final class_560<class_1430> coldCow;
    private final class_587<class_1452> normalPig;
    private final class_587<class_1452> coldPig;
    private final class_558<class_1428> coldChicken;

    /**
     * Each layer is looked up by its FarmAnimalVariantModelLayers id through the renderer context,
     * and its baked root is wrapped in the vanilla model class, so the layers built below must
     * carry the part names those classes look up.
     */
    public FarmAnimalVariantModels(class_5617.class_5618 context) {
        this.temperateCow = new class_560<>(context.method_32167(FarmAnimalVariantModelLayers.TEMPERATE_COW));
        this.warmCow = new class_560<>(context.method_32167(FarmAnimalVariantModelLayers.WARM_COW));
        this.coldCow = new class_560<>(context.method_32167(FarmAnimalVariantModelLayers.COLD_COW));
        this.normalPig = new class_587<>(context.method_32167(FarmAnimalVariantModelLayers.NORMAL_PIG));
        this.coldPig = new class_587<>(context.method_32167(FarmAnimalVariantModelLayers.COLD_PIG));
        this.coldChicken = new class_558<>(context.method_32167(FarmAnimalVariantModelLayers.COLD_CHICKEN));
    }

    /**
     * The switch names every constant with no default, so a new variant will not compile here
     * until it gets a cow model; a null variant throws NullPointerException.
     */
    public class_583<?> cow(FarmAnimalVariant variant, class_560<class_1430> current) {
        return switch (variant) {
            case TEMPERATE -> this.temperateCow;
            case WARM -> this.warmCow;
            case COLD -> this.coldCow;
        };
    }

    /**
     * Only COLD gets the coated pig; every other value, null included since this is a reference
     * comparison, falls back to normalPig.
     */
    public class_583<?> pig(FarmAnimalVariant variant, class_587<class_1452> current) {
        return variant == FarmAnimalVariant.COLD ? this.coldPig : this.normalPig;
    }

    /** Only the cold chicken has its own shape; the others keep the renderer's current model. */
    public class_583<?> chicken(FarmAnimalVariant variant, class_558<class_1428> current) {
        return variant == FarmAnimalVariant.COLD ? this.coldChicken : current;
    }

    /**
     * The temperate head adds a 6 by 3 by 1 muzzle at z -7, just ahead of the head's front face at
     * z -6, and two 1 by 3 by 1 horns at x -5 and x 4, each flush against a side of the 8-wide
     * head (x -4 to 4).
     */
    public static class_5607 temperateCowLayer() {
        class_5609 mesh = cowMesh();
        class_5610 root = mesh.method_32111();
        root.method_32117("head", cowHead()
                .method_32101(1, 33).method_32097(-3.0F, 1.0F, -7.0F, 6.0F, 3.0F, 1.0F)
                .method_32101(22, 0).method_32097(-5.0F, -5.0F, -5.0F, 1.0F, 3.0F, 1.0F)
                .method_32101(22, 0).method_32097(4.0F, -5.0F, -5.0F, 1.0F, 3.0F, 1.0F), class_5603.method_32090(0.0F, 4.0F, -8.0F));
        return class_5607.method_32110(mesh, 64, 64);
    }

    /**
     * Same muzzle and head pivot as the temperate cow; each horn is two boxes, a 4-long base (x -8
     * to -4 on the right, y -3 to -1) and a 2-pixel tip rising over its outer end (x -8 to -6, y
     * -5 to -3).
     */
    public static class_5607 warmCowLayer() {
        class_5609 mesh = cowMesh();
        class_5610 root = mesh.method_32111();
        // The warm cow's horns sweep out and up, three pixels longer each side.
        root.method_32117("head", cowHead()
                .method_32101(1, 33).method_32097(-3.0F, 1.0F, -7.0F, 6.0F, 3.0F, 1.0F)
                .method_32101(27, 0).method_32097(-8.0F, -3.0F, -5.0F, 4.0F, 2.0F, 2.0F)
                .method_32101(39, 0).method_32097(-8.0F, -5.0F, -5.0F, 2.0F, 2.0F, 2.0F)
                .method_32101(27, 0).method_32097(4.0F, -3.0F, -5.0F, 4.0F, 2.0F, 2.0F)
                .method_32101(39, 0).method_32097(6.0F, -5.0F, -5.0F, 2.0F, 2.0F, 2.0F), class_5603.method_32090(0.0F, 4.0F, -8.0F));
        return class_5607.method_32110(mesh, 64, 64);
    }

    /**
     * The cold cow's horns are the temperate ones moved back a pixel, to z -4 instead of -5. Its
     * coat box keeps the body's corner and size but grows 0.5 on each side, so 12 by 18 by 10
     * becomes 13 by 19 by 11 and wraps the body without sharing its faces.
     */
    public static class_5607 coldCowLayer() {
        class_5609 mesh = cowMesh();
        class_5610 root = mesh.method_32111();
        root.method_32117("head", cowHead()
                .method_32101(1, 33).method_32097(-3.0F, 1.0F, -7.0F, 6.0F, 3.0F, 1.0F)
                .method_32101(22, 0).method_32097(-5.0F, -5.0F, -4.0F, 1.0F, 3.0F, 1.0F)
                .method_32101(22, 0).method_32097(4.0F, -5.0F, -4.0F, 1.0F, 3.0F, 1.0F), class_5603.method_32090(0.0F, 4.0F, -8.0F));
        // Replaces the shared body with one wearing the coat, a second box half a pixel larger.
        root.method_32117("body", class_5606.method_32108().method_32101(18, 4).method_32097(-6.0F, -10.0F, -7.0F, 12.0F, 18.0F, 10.0F)
                        .method_32101(20, 32).method_32098(-6.0F, -10.0F, -7.0F, 12.0F, 18.0F, 10.0F, new class_5605(0.5F))
                        .method_32101(52, 0).method_32097(-2.0F, 2.0F, -8.0F, 4.0F, 6.0F, 1.0F),
                class_5603.method_32091(0.0F, 5.0F, 2.0F, (float) (Math.PI / 2), 0.0F, 0.0F));
        return class_5607.method_32110(mesh, 64, 64);
    }

    public static class_5607 normalPigLayer() {
        return class_5607.method_32110(pigMesh(false), 64, 64);
    }

    public static class_5607 coldPigLayer() {
        return class_5607.method_32110(pigMesh(true), 64, 64);
    }

    /** The vanilla chicken shape with a fluffed body and a ruff under the head. */
    public static class_5607 coldChickenLayer() {
        // Built from scratch rather than from a shared mesh, with the part names the vanilla
        // chicken class looks up.
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // The ruff is a 6 by 3 by 5 box with zero inflation, so it draws exactly like a plain box.
        // Head, beak and red_thing share the pivot 0, 15, -4, so equal rotations turn them as one.
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-2.0F, -6.0F, -2.0F, 4.0F, 6.0F, 3.0F)
                .method_32101(44, 0).method_32098(-3.0F, -1.0F, -3.0F, 6.0F, 3.0F, 5.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 15.0F, -4.0F));
        root.method_32117("beak", class_5606.method_32108().method_32101(14, 0).method_32097(-2.0F, -4.0F, -4.0F, 4.0F, 2.0F, 2.0F),
                class_5603.method_32090(0.0F, 15.0F, -4.0F));
        root.method_32117("red_thing", class_5606.method_32108().method_32101(14, 4).method_32097(-1.0F, -2.0F, -3.0F, 2.0F, 2.0F, 2.0F),
                class_5603.method_32090(0.0F, 15.0F, -4.0F));
        // The coat is the body box inflated by 0.75 each side, so 6 by 8 by 6 becomes 7.5 by 9.5
        // by 7.5, thicker than the 0.5 used on the cow and pig coats. The quarter turn about x
        // lays the 8-long axis front to back.
        root.method_32117("body", class_5606.method_32108().method_32101(0, 9).method_32097(-3.0F, -4.0F, -3.0F, 6.0F, 8.0F, 6.0F)
                        .method_32101(38, 9).method_32098(-3.0F, -4.0F, -3.0F, 6.0F, 8.0F, 6.0F, new class_5605(0.75F)),
                class_5603.method_32091(0.0F, 16.0F, 0.0F, (float) (Math.PI / 2), 0.0F, 0.0F));
        // One leg builder serves both legs; only the pivot x differs, -2 and 1.
        class_5606 leg = class_5606.method_32108().method_32101(26, 0).method_32097(-1.0F, 0.0F, -3.0F, 3.0F, 5.0F, 3.0F);
        root.method_32117("right_leg", leg, class_5603.method_32090(-2.0F, 19.0F, 1.0F));
        root.method_32117("left_leg", leg, class_5603.method_32090(1.0F, 19.0F, 1.0F));
        root.method_32117("right_wing", class_5606.method_32108().method_32101(24, 13).method_32097(0.0F, 0.0F, -3.0F, 1.0F, 4.0F, 6.0F),
                class_5603.method_32090(-4.0F, 13.0F, 0.0F));
        root.method_32117("left_wing", class_5606.method_32108().method_32101(24, 13).method_32097(-1.0F, 0.0F, -3.0F, 1.0F, 4.0F, 6.0F),
                class_5603.method_32090(4.0F, 13.0F, 0.0F));
        return class_5607.method_32110(mesh, 64, 32);
    }

    /** Body and legs shared by the three cows; each variant adds its own head. */
    private static class_5609 cowMesh() {
        // Builds the cow's shared body, turned a quarter about x so the 18-long box lies front to
        // back. It also builds four legs from a single builder. Each variant layer then adds its
        // head to the returned mesh.
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("body", class_5606.method_32108().method_32101(18, 4).method_32097(-6.0F, -10.0F, -7.0F, 12.0F, 18.0F, 10.0F)
                        .method_32101(52, 0).method_32097(-2.0F, 2.0F, -8.0F, 4.0F, 6.0F, 1.0F),
                class_5603.method_32091(0.0F, 5.0F, 2.0F, (float) (Math.PI / 2), 0.0F, 0.0F));
        // Legs are 12 tall hanging from y 12 down to y 24. The front pair sits at z -5 and the
        // hind pair at z 7, both at x ±4.
        class_5606 leg = class_5606.method_32108().method_32101(0, 16).method_32097(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F);
        root.method_32117("right_hind_leg", leg, class_5603.method_32090(-4.0F, 12.0F, 7.0F));
        root.method_32117("left_hind_leg", leg, class_5603.method_32090(4.0F, 12.0F, 7.0F));
        root.method_32117("right_front_leg", leg, class_5603.method_32090(-4.0F, 12.0F, -5.0F));
        root.method_32117("left_front_leg", leg, class_5603.method_32090(4.0F, 12.0F, -5.0F));
        return mesh;
    }

    /**
     * Each call returns a new 8 by 8 by 6 head builder, so the muzzle and horns a layer chains
     * onto it never leak into another layer.
     */
    private static class_5606 cowHead() {
        return class_5606.method_32108().method_32101(0, 0).method_32097(-4.0F, -4.0F, -6.0F, 8.0F, 8.0F, 6.0F);
    }

    /** The pig; the cold pig wears a coat box over its body. */
    private static class_5609 pigMesh(boolean coat) {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // The head pivots at 0, 12, -6; the snout box sits at z -9, one pixel ahead of the head's
        // front face at z -8.
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-4.0F, -4.0F, -8.0F, 8.0F, 8.0F, 8.0F)
                .method_32101(16, 16).method_32097(-2.0F, 0.0F, -9.0F, 4.0F, 3.0F, 1.0F), class_5603.method_32090(0.0F, 12.0F, -6.0F));
        class_5606 body = class_5606.method_32108().method_32101(28, 8).method_32097(-5.0F, -10.0F, -7.0F, 10.0F, 16.0F, 8.0F);
        // The coat matches the 10 by 16 by 8 body and grows 0.5 each side, to 11 by 17 by 9. It is
        // chained onto the body builder, so it takes the body's pivot and quarter turn and moves
        // with it.
        if (coat) {
            body.method_32101(28, 32).method_32098(-5.0F, -10.0F, -7.0F, 10.0F, 16.0F, 8.0F, new class_5605(0.5F));
        }
        root.method_32117("body", body, class_5603.method_32091(0.0F, 11.0F, 2.0F, (float) (Math.PI / 2), 0.0F, 0.0F));
        class_5606 leg = class_5606.method_32108().method_32101(0, 16).method_32097(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F);
        root.method_32117("right_hind_leg", leg, class_5603.method_32090(-3.0F, 18.0F, 7.0F));
        root.method_32117("left_hind_leg", leg, class_5603.method_32090(3.0F, 18.0F, 7.0F));
        root.method_32117("right_front_leg", leg, class_5603.method_32090(-3.0F, 18.0F, -5.0F));
        root.method_32117("left_front_leg", leg, class_5603.method_32090(3.0F, 18.0F, -5.0F));
        return mesh;
    }
}
