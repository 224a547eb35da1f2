/*
 * Draws a copper chest block entity as a single, left or right chest model whose texture follows
 * the block's oxidation stage. The constructor bakes all three model sets once. Each render call
 * picks a set from the chest type property, rotates it to the block's facing, and eases the lid's
 * openness. It then lights the model through the block's combined-chest lookup and records the
 * texture and openness it used.
 */
package net.galvalor.brecher_backport.client.copper_age;

import com.google.common.annotations.VisibleForTesting;

import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2350;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4732;
import net.minecraft.class_4737;
import net.minecraft.class_5602;
import net.minecraft.class_5614;
import net.minecraft.class_5955;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_827;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.copper_age.copper_chest.CopperChestBlock;
import net.galvalor.brecher_backport.feature.copper_age.copper_chest.CopperChestBlockEntity;

public class CopperChestRenderer implements class_827<CopperChestBlockEntity> {
    /**
     * Three lid, bottom and lock triples are kept, one per model layer, so rendering never looks
     * parts up by name.
     */
    private final class_630 lid;
    private final class_630 bottom;
    private final class_630 lock;
    private final class_630 doubleLeftLid;
    private final class_630 doubleLeftBottom;
    private final class_630 doubleLeftLock;
    private final class_630 doubleRightLid;
    private final class_630 doubleRightBottom;
    private final class_630 doubleRightLock;
    // Texture and openness from the most recent render call
    @VisibleForTesting
    class_2960 brecherBackport$lastMaterial;
    @VisibleForTesting
    float brecherBackport$lastOpenness;

    public CopperChestRenderer(class_5614.class_5615 context) {
        class_630 root = context.method_32140(class_5602.field_27689);
        this.bottom = root.method_32086("bottom");
        this.lid = root.method_32086("lid");
        this.lock = root.method_32086("lock");
        class_630 left = context.method_32140(class_5602.field_27551);
        this.doubleLeftBottom = left.method_32086("bottom");
        this.doubleLeftLid = left.method_32086("lid");
        this.doubleLeftLock = left.method_32086("lock");
        class_630 right = context.method_32140(class_5602.field_27552);
        this.doubleRightBottom = right.method_32086("bottom");
        this.doubleRightLid = right.method_32086("lid");
        this.doubleRightLock = right.method_32086("lock");
    }

    @Override
    public void method_3569(CopperChestBlockEntity be, float partialTick, class_4587 pose, class_4597 buffers, int packedLight, int packedOverlay) {
        class_1937 level = be.method_10997();
        class_2680 state = be.method_11010();
        // States without the type property fall back to field_12569, which selects the plain model
        // and the texture with no suffix.
        class_2745 type = state.method_28498(class_2281.field_10770) ? state.method_11654(class_2281.field_10770) : class_2745.field_12569;
        // This check comes before the pose push, so returning early never unbalances the pose
        // stack.
        if (!(state.method_26204() instanceof CopperChestBlock chest)) {
            return;
        }

        pose.method_22903();
        float facing = state.method_28498(class_2281.field_10768) ? state.method_11654(class_2281.field_10768).method_10144() : class_2350.field_11035.method_10144();
        // Translating to the block centre, rotating and translating back turns the model about its
        // centre instead of its corner.
        pose.method_46416(0.5F, 0.5F, 0.5F);
        pose.method_22907(class_7833.field_40716.rotationDegrees(-facing));
        pose.method_46416(-0.5F, -0.5F, -0.5F);

        // With no level there are no neighbours to combine with, so a method reference is used
        // instead of asking the block.
        class_4732.class_4734<? extends class_2595> combined = level == null
                ? class_4732.class_3923::method_24174
                : chest.method_24167(state, level, be.method_11016(), true);
        float openness = combined.apply(class_2281.method_24166(be)).get(partialTick);
        // Together these two steps give 1 - (1 - raw)^3, which eases the lid out; a raw value of
        // 0.5 becomes 1 - 0.125 = 0.875.
        openness = 1.0F - openness;
        openness = 1.0F - openness * openness * openness;
        int light = combined.apply(new class_4737<>()).applyAsInt(packedLight);

        class_2960 texture = texture(chest.getState(), type);
        class_4588 consumer = buffers.getBuffer(class_1921.method_23576(texture));
        // Each chest half has its own lid, lock and bottom, but every set draws into the one
        // consumer made for the chosen texture.
        if (type == class_2745.field_12574) {
            renderParts(pose, consumer, this.doubleLeftLid, this.doubleLeftLock, this.doubleLeftBottom, openness, light, packedOverlay);
        } else if (type == class_2745.field_12571) {
            renderParts(pose, consumer, this.doubleRightLid, this.doubleRightLock, this.doubleRightBottom, openness, light, packedOverlay);
        } else {
            renderParts(pose, consumer, this.lid, this.lock, this.bottom, openness, light, packedOverlay);
        }
        pose.method_22909();
        // These fields are set only after a full draw, so an early return leaves the previous
        // values in place.
        this.brecherBackport$lastMaterial = texture;
        this.brecherBackport$lastOpenness = openness;
    }

    /**
     * Joins the stage name and the half suffix into one path, so field_28706 with field_12571
     * gives textures/entity/chest/copper_weathered_right.png.
     */
    private static class_2960 texture(class_5955.class_5811 stage, class_2745 type) {
        String stageName = switch (stage) {
            case field_28704 -> "copper";
            case field_28705 -> "copper_exposed";
            case field_28706 -> "copper_weathered";
            case field_28707 -> "copper_oxidized";
        };
        String half = switch (type) {
            case field_12569 -> "";
            case field_12574 -> "_left";
            case field_12571 -> "_right";
        };
        return Constants.id("textures/entity/chest/" + stageName + half + ".png");
    }

    private static void renderParts(class_4587 pose, class_4588 consumer, class_630 lid, class_630 lock, class_630 bottom, float openness, int light, int overlay) {
        // An openness of 1 turns the lid by -π/2, a quarter turn. The lock copies that angle so it
        // swings with the lid before both are drawn.
        lid.field_3654 = -(openness * (float) (Math.PI / 2));
        lock.field_3654 = lid.field_3654;
        lid.method_22698(pose, consumer, light, overlay);
        lock.method_22698(pose, consumer, light, overlay);
        bottom.method_22698(pose, consumer, light, overlay);
    }
}
