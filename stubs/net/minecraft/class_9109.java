// Stand-in for Minecraft 1.21.1's ProjectileDeflection (net.minecraft.entity.ProjectileDeflection, intermediary class_9109).
package net.minecraft;

/** What a projectile does when something turns it away. */
@FunctionalInterface
public interface class_9109 {
    /** Leaves the projectile as it is. */
    class_9109 field_48347 = (projectile, hitEntity, random) -> {};  // NONE
    /** Sends the projectile back at half speed, turned by 170 to 190 degrees. */
    class_9109 field_48348 = (projectile, hitEntity, random) -> {  // SIMPLE
        float turn = 170.0F + random.method_43057() * 20.0F;
        projectile.method_18799(projectile.method_18798().method_1021(-0.5));
        projectile.method_36456(projectile.method_36454() + turn);
        projectile.field_5982 += turn;
        projectile.field_6007 = true;
    };

    void deflect(class_1676 projectile, class_1297 hitEntity, class_5819 random);
}
