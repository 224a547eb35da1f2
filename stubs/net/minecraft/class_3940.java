// Stand-in for Minecraft 1.21.1's BillboardParticle (net.minecraft.client.particle.BillboardParticle, intermediary class_3940).
package net.minecraft;

/** A flat particle that always faces the camera. */
public abstract class class_3940 extends class_703 {
    protected float field_17867;  // scale

    protected class_3940(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
        this.field_17867 = 0.1F * (field_3840.method_43057() * 0.5F + 0.5F) * 2.0F;
    }

    protected class_3940(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.field_17867 = 0.1F * (field_3840.method_43057() * 0.5F + 0.5F) * 2.0F;
    }

    public float method_18132(float tickDelta) { return field_17867; }  // getSize

    @Override
    public class_703 method_3087(float scale) {  // scale
        this.field_17867 *= scale;
        return super.method_3087(scale);
    }

    /**
     * Emits no vertices in this stub, unlike Minecraft, which writes a camera-facing quad.
     */
    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {}  // buildGeometry

    protected abstract float method_18133();  // getMinU
    protected abstract float method_18134();  // getMaxU
    protected abstract float method_18135();  // getMinV
    protected abstract float method_18136();  // getMaxV
}
