// Stand-in for Minecraft 1.21.1's SpriteBillboardParticle (net.minecraft.client.particle.SpriteBillboardParticle, intermediary class_4003).
package net.minecraft;

/** A camera-facing particle drawn with a sprite. */
public abstract class class_4003 extends class_3940 {
    protected class_1058 field_17886;  // sprite

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected class_4003(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }

    protected void method_18141(class_1058 sprite) { this.field_17886 = sprite; }  // setSprite

    public void method_18140(class_4002 spriteProvider) {  // setSprite
        method_18141(spriteProvider.method_18139(field_3840));
    }

    public void method_18142(class_4002 spriteProvider) {  // setSpriteForAge
        if (field_3843) {
            method_18141(spriteProvider.method_18138(field_3866, field_3847));
        }
    }

    /**
     * These four UV getters give 0 when no sprite is set, in this stub; the real
     * SpriteBillboardParticle reads the sprite directly, so a null sprite throws there.
     */
    @Override
    protected float method_18133() { return field_17886 == null ? 0.0F : field_17886.method_4594(); }  // getMinU
    @Override
    protected float method_18134() { return field_17886 == null ? 0.0F : field_17886.method_4577(); }  // getMaxU
    @Override
    protected float method_18135() { return field_17886 == null ? 0.0F : field_17886.method_4593(); }  // getMinV
    @Override
    protected float method_18136() { return field_17886 == null ? 0.0F : field_17886.method_4575(); }  // getMaxV
}
