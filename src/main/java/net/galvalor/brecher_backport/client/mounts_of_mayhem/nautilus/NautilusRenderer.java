/*
 * Renders both nautilus kinds by swapping the active model and the size value each frame, then
 * choosing a texture by kind, variant and age. The constructor builds adult, baby and coral models
 * up front and attaches NautilusEquipmentLayer with armor and saddle models. The per-frame swap
 * must happen before the superclass render runs.
 */
package net.galvalor.brecher_backport.client.mounts_of_mayhem.nautilus;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.AbstractNautilus;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.ZombieNautilus;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.ZombieNautilusVariant;

final class NautilusRenderer extends class_927<AbstractNautilus, NautilusModel> {
    private final NautilusModel adult;
    private final NautilusModel baby;
    private final NautilusModel coral;

    NautilusRenderer(class_5617.class_5618 context) {
        // The adult model goes to the superclass, so field_4737 holds it until the first frame
        // replaces it.
        super(context, new NautilusModel(context.method_32167(NautilusModel.ADULT)), 0.7F);
        // Keeps its own reference because field_4737 is overwritten on every frame.
        this.adult = this.field_4737;
        this.baby = new NautilusModel(context.method_32167(NautilusModel.BABY));
        this.coral = new NautilusModel(context.method_32167(NautilusModel.CORAL));
        this.method_4046(new NautilusEquipmentLayer(this, new NautilusModel(context.method_32167(NautilusModel.ARMOR)), new NautilusModel(context.method_32167(NautilusModel.SADDLE))));
    }

    @Override
    public void method_4054(AbstractNautilus entity, float yaw, float partialTick, class_4587 pose, class_4597 buffers, int light) {
        // Order decides: a WARM zombie nautilus always uses the coral model, even as a baby.
        // Otherwise babies get the baby model and the rest get the adult model.
        this.field_4737 = entity instanceof ZombieNautilus zombie && zombie.variant() == ZombieNautilusVariant.WARM ? coral : entity.method_6109() ? baby : adult;
        // Babies get half the 0.7F passed to the superclass constructor.
        this.field_4673 = entity.method_6109() ? 0.35F : 0.7F;
        super.method_4054(entity, yaw, partialTick, pose, buffers, light);
    }

    @Override
    public class_2960 method_3931(AbstractNautilus entity) {
        // Zombie textures ignore age, so a baby warm zombie still gets zombie_nautilus_coral.png.
        // Only non-zombies choose between the baby and adult texture.
        if (entity instanceof ZombieNautilus zombie) {
            return Constants.id("textures/entity/nautilus/" + (zombie.variant() == ZombieNautilusVariant.WARM ? "zombie_nautilus_coral.png" : "zombie_nautilus.png"));
        }
        return Constants.id("textures/entity/nautilus/" + (entity.method_6109() ? "nautilus_baby.png" : "nautilus.png"));
    }
}
