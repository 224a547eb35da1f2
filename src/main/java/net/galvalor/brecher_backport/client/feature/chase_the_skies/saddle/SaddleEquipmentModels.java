/*
 * Supplies the saddle model layers and the saddle texture paths. It holds three layer keys that
 * differ only by name, one builder per key, and a pigModel wrapper. Equine and CamelSaddle reuse
 * the full class_549 and class_7751 part trees, but clear field_3665 on the legs, tail, head and
 * similar children by name, and set field_38456 on the parents of those children. texture maps a
 * fixed set of entity types to PNG paths and rejects every other type.
 */
package net.galvalor.brecher_backport.client.feature.chase_the_skies.saddle;

import net.minecraft.class_1299;
import net.minecraft.class_1452;
import net.minecraft.class_1496;
import net.minecraft.class_2960;
import net.minecraft.class_549;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_587;
import net.minecraft.class_597;
import net.minecraft.class_630;
import net.minecraft.class_7689;
import net.minecraft.class_7751;
import net.galvalor.brecher_backport.Constants;

public final class SaddleEquipmentModels {
    public static final class_5601 EQUINE = layer("equine");
    public static final class_5601 CAMEL = layer("camel");
    public static final class_5601 PIG = layer("pig");

    private SaddleEquipmentModels() {
    }

    /**
     * This mesh must contain every child name that Equine looks up (legs, baby legs, body/tail,
     * head_parts/head, mane, upper_mouth), because hideNonSaddleGeometry dereferences each one
     * directly.
     */
    public static class_5607 equineLayer() {
        return class_5607.method_32110(class_549.method_32010(class_5605.field_27715), 64, 64);
    }

    /**
     * The stock camel definition is returned unchanged, so CamelSaddle relies on its part names,
     * including the hump, the ears and a head nested under body.
     */
    public static class_5607 camelLayer() {
        return class_7751.method_45707();
    }

    /**
     * Starts from the class_597 mesh built with 6 and a 0.5 deformation, then adds a "head" child
     * made of two cuboids that share that deformation: an 8×8×8 box at texture offset 0,0 and a
     * 4×3×1 box at 16,16, pivoted at 0,12,-6. The texture is 64 by 64.
     */
    public static class_5607 pigLayer() {
        class_5605 deformation = new class_5605(0.5f);
        class_5609 mesh = class_597.method_32033(6, deformation);
        class_5610 root = mesh.method_32111();
        root.method_32117("head", class_5606.method_32108()
                .method_32101(0, 0).method_32098(-4, -4, -8, 8, 8, 8, deformation)
                .method_32101(16, 16).method_32098(-2, 0, -9, 4, 3, 1, deformation),
                class_5603.method_32090(0, 12, -6));
        return class_5607.method_32110(mesh, 64, 64);
    }

    public static class_587<class_1452> pigModel(class_630 root) {
        return new class_587<>(root);
    }

    public static final class Equine<T extends class_1496> extends class_549<T> {
        /**
         * Kept so that method_17084 can run hideNonSaddleGeometry again on the same root that the
         * constructor flagged.
         */
        private final class_630 saddleRoot;

        public Equine(class_630 root) {
            super(root);
            this.saddleRoot = root;
            hideNonSaddleGeometry(root);
        }

        @Override
        public void method_17084(T horse, float limbSwing, float limbSwingAmount, float partialTick) {
            super.method_17084(horse, limbSwing, limbSwingAmount, partialTick);
            // This runs after super.method_17084, so any field_3665 values that the call writes on
            // these children are overwritten before the model is used.
            hideNonSaddleGeometry(this.saddleRoot);
        }

        /**
         * Covers all eight leg names (adult and baby), tail under body, and head, mane and
         * upper_mouth under head_parts. Every name must exist in root.
         */
        private static void hideNonSaddleGeometry(class_630 root) {
            for (String child : new String[]{
                    "right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg",
                    "right_hind_baby_leg", "left_hind_baby_leg", "right_front_baby_leg", "left_front_baby_leg"}) {
                root.method_32086(child).field_3665 = false;
            }
            class_630 body = root.method_32086("body");
            body.field_38456 = true;
            body.method_32086("tail").field_3665 = false;
            class_630 head = root.method_32086("head_parts");
            head.field_38456 = true;
            head.method_32086("head").field_3665 = false;
            head.method_32086("mane").field_3665 = false;
            head.method_32086("upper_mouth").field_3665 = false;
        }
    }

    /**
     * Unlike Equine, this class sets its flags only once in the constructor, because it has no
     * method_17084 override that reapplies them.
     */
    public static final class CamelSaddle extends class_7751<class_7689> {
        public CamelSaddle(class_630 root) {
            super(root);
            hideNonSaddleGeometry(root);
        }

        /**
         * In the camel tree, head is reached through body rather than through root, and hump and
         * tail are both children of body.
         */
        private static void hideNonSaddleGeometry(class_630 root) {
            for (String child : new String[]{"right_hind_leg", "left_hind_leg",
                    "right_front_leg", "left_front_leg"}) {
                root.method_32086(child).field_3665 = false;
            }
            class_630 body = root.method_32086("body");
            body.field_38456 = true;
            body.method_32086("hump").field_3665 = false;
            body.method_32086("tail").field_3665 = false;
            class_630 head = body.method_32086("head");
            head.field_38456 = true;
            head.method_32086("left_ear").field_3665 = false;
            head.method_32086("right_ear").field_3665 = false;
        }
    }

    /**
     * The family is chosen by identity comparison with eight class_1299 constants. For example,
     * field_6093 gives "pig" and then "textures/entity/equipment/pig_saddle/saddle.png" through
     * Constants.id. Any other type throws IllegalArgumentException, so callers must pass only
     * these types.
     */
    public static class_2960 texture(class_1299<?> type) {
        final String family;
        if (type == class_1299.field_6139) {
            family = "horse";
        } else if (type == class_1299.field_6075) {
            family = "skeleton_horse";
        } else if (type == class_1299.field_6048) {
            family = "zombie_horse";
        } else if (type == class_1299.field_6067) {
            family = "donkey";
        } else if (type == class_1299.field_6057) {
            family = "mule";
        } else if (type == class_1299.field_6093) {
            family = "pig";
        } else if (type == class_1299.field_23214) {
            family = "strider";
        } else if (type == class_1299.field_40116) {
            family = "camel";
        } else {
            throw new IllegalArgumentException("No saddle texture for " + type);
        }
        return Constants.id("textures/entity/equipment/" + family + "_saddle/saddle.png");
    }

    /**
     * Every key shares the identifier built from "saddle_equipment", so the name argument is the
     * only thing that tells EQUINE, CAMEL and PIG apart, and each name must be unique.
     */
    private static class_5601 layer(String name) {
        return new class_5601(Constants.id("saddle_equipment"), name);
    }
}
