// Stand-in for Minecraft 1.21.1's ProjectileEntity (net.minecraft.entity.projectile.ProjectileEntity, intermediary class_1676).
package net.minecraft;

/** A projectile: keeps its owner and flies with the velocity it was shot with. */
public abstract class class_1676 extends class_1297 implements class_8046 {
    public java.util.UUID field_22478;  // ownerUuid
    public class_1297 field_33399;  // owner
    protected class_1676(class_1299<? extends class_1676> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    protected boolean method_26958(class_1297 arg0) { return false; }  // canHit
    public void method_26962() {}  // updateRotation
    public boolean method_54457(class_1937 arg0) { return false; }  // canBreakBlocks
    public boolean method_59859(class_9109 deflection, class_1297 deflector, class_1297 owner, boolean fromAttack) {  // deflect
        if (this.method_37908() == null || !this.method_37908().field_9236) {
            deflection.deflect(this, deflector, this.method_59922());
            this.method_7432(owner);
        }
        return true;
    }
    protected class_9109 method_59860(class_239 arg0) { return null; }  // hitOrDeflect
    public it.unimi.dsi.fastutil.doubles.DoubleDoubleImmutablePair method_59959(class_1309 arg0, class_1282 arg1) { return null; }  // getKnockback
    public void method_7432(class_1297 owner) {  // setOwner
        this.field_33399 = owner;
        this.field_22478 = owner == null ? null : owner.method_5667();
    }
    public class_1297 method_24921() { return this.field_33399; }  // getOwner
    protected void method_7454(class_3966 arg0) {}  // onEntityHit

    /** Sets the velocity along the direction, at the speed, spread by the divergence; faces that way. */
    public void method_7485(double x, double y, double z, float speed, float divergence) {  // setVelocity
        class_243 direction = new class_243(x, y, z).method_1029();
        class_5819 random = this.method_59922();
        if (random != null && divergence != 0.0F) {
            direction = direction.method_1031(random.method_43059() * 0.0172275 * divergence,
                random.method_43059() * 0.0172275 * divergence, random.method_43059() * 0.0172275 * divergence);
        }
        class_243 velocity = direction.method_1021(speed);
        this.method_18799(velocity);
        this.method_36456((float) (Math.atan2(velocity.field_1352, velocity.field_1350) * 180.0 / Math.PI));
        this.method_36457((float) (Math.atan2(velocity.field_1351, velocity.method_37267()) * 180.0 / Math.PI));
    }

    /** Shoots from the shooter's rotation, adding the shooter's own motion. */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {  // setVelocity
        float radians = (float) (Math.PI / 180.0);
        double x = -Math.sin(yaw * radians) * Math.cos(pitch * radians);
        double y = -Math.sin((pitch + roll) * radians);
        double z = Math.cos(yaw * radians) * Math.cos(pitch * radians);
        this.method_7485(x, y, z, speed, divergence);
        class_243 shooterVelocity = shooter.method_18798();
        this.method_18799(this.method_18798().method_1031(shooterVelocity.field_1352, shooter.method_24828() ? 0.0 : shooterVelocity.field_1351, shooterVelocity.field_1350));
    }
    protected void method_7488(class_239 arg0) {  // onCollision: an entity hit goes to onEntityHit
        if (arg0.method_17783() == class_239.class_240.field_1331) this.method_7454((class_3966) arg0);
    }
}
