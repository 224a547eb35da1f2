package net.galvalor.brecher_backport.client.garden_awakens;

import net.minecraft.class_1690;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_554;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_7752;
import net.minecraft.class_7833;
import net.minecraft.class_897;
import net.galvalor.brecher_backport.Constants;

/**
 * Renders a boat or chest boat of one of the mod's own woods. The boat entities keep a vanilla
 * boat variant, so the vanilla renderer would paint them as oak; this one always uses the wood's
 * own model and texture and otherwise poses the boat the way boats are posed: turned to its yaw,
 * rocking while damaged, and with the water kept out of the hull. Each wood has a small subclass
 * that names its model layers and texture.
 */
public abstract class WoodBoatRenderer extends class_897<class_1690> {
    private final class_554 model;
    private final class_2960 texture;

    /**
     * @param wood the wood's name, which is also the file name of its boat textures
     */
    protected WoodBoatRenderer(class_5617.class_5618 context, boolean chest,
            class_5601 boatLayer, class_5601 chestBoatLayer, String wood) {
        super(context);
        this.field_4673 = 0.8F;
        this.model = chest
                ? new class_7752(context.method_32167(chestBoatLayer))
                : new class_554(context.method_32167(boatLayer));
        this.texture = Constants.id(chest ? "textures/entity/chest_boat/" + wood + ".png" : "textures/entity/boat/" + wood + ".png");
    }

    @Override
    public void method_3936(class_1690 boat, float yaw, float partialTick, class_4587 pose, class_4597 buffers, int light) {
        pose.method_22903();
        pose.method_46416(0.0F, 0.375F, 0.0F);
        pose.method_22907(class_7833.field_40716.rotationDegrees(180.0F - yaw));
        // A hit boat rocks about its length, the swing dying away as the wobble ticks run out.
        float wobbleTicks = boat.method_54295() - partialTick;
        float wobbleStrength = Math.max(0.0F, boat.method_54294() - partialTick);
        if (wobbleTicks > 0.0F) {
            pose.method_22907(class_7833.field_40714.rotationDegrees(
                    class_3532.method_15374(wobbleTicks) * wobbleTicks * wobbleStrength / 10.0F * boat.method_54296()));
        }
        // Model space is upside down and faces along x, as for every entity model.
        pose.method_22905(-1.0F, -1.0F, 1.0F);
        pose.method_22907(class_7833.field_40716.rotationDegrees(90.0F));
        this.model.method_2819(boat, partialTick, 0.0F, -0.1F, 0.0F, 0.0F);
        class_4588 vertices = buffers.getBuffer(this.model.method_23500(this.texture));
        this.model.method_60879(pose, vertices, light, class_4608.field_21444);
        if (!boat.method_5869()) {
            // The water patch only writes depth, hiding the water surface inside the hull.
            this.model.method_22954().method_22698(pose, buffers.getBuffer(class_1921.method_23589()), light, class_4608.field_21444);
        }
        pose.method_22909();
        super.method_3936(boat, yaw, partialTick, pose, buffers, light);
    }

    @Override
    public class_2960 method_3931(class_1690 boat) {
        return this.texture;
    }
}
