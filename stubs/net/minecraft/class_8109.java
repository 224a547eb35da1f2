// Stand-in for Minecraft 1.21.1's DamageSources (net.minecraft.entity.damage.DamageSources, intermediary class_8109).
package net.minecraft;

/** Makes damage sources of the damage types in a world's registries. */
public class class_8109 {
    private final class_2378<class_8110> registry;

    /**
     * Accepts a null manager, or one without the damage type registry, and leaves the registry
     * null; the game's constructor requires that registry.
     */
    public class_8109(class_5455 registryManager) {
        this.registry = registryManager == null ? null : registryManager.<class_8110>method_33310(class_7924.field_42534).orElse(null);
    }

    public final class_1282 method_48795(class_5321<class_8110> key) { return this.create(key, null, null); }  // create
    public final class_1282 method_48796(class_5321<class_8110> key, class_1297 attacker) { return this.create(key, attacker, attacker); }  // create
    public final class_1282 method_48797(class_5321<class_8110> key, class_1297 source, class_1297 attacker) { return this.create(key, source, attacker); }  // create

    private class_1282 create(class_5321<class_8110> key, class_1297 source, class_1297 attacker) {
        // A missing registry or key gives a null entry here, where the game's lookup throws.
        class_6880<class_8110> entry = this.registry == null ? null : this.registry.method_40264(key).orElse(null);
        return new class_1282(entry, key, source, attacker, null);
    }

    public class_1282 method_48794() { return this.method_48795(class_8111.field_42337); }  // inFire
    public class_1282 method_48827() { return this.method_48795(class_8111.field_42347); }  // fall
    public class_1282 method_48830() { return this.method_48795(class_8111.field_42350); }  // generic
    public class_1282 method_48834() { return this.method_48795(class_8111.field_42354); }  // dryOut
    public class_1282 method_48812(class_1309 attacker) { return this.method_48796(class_8111.field_42360, attacker); }  // mobAttack
    public class_1282 method_48802(class_1657 attacker) { return this.method_48796(class_8111.field_42320, attacker); }  // playerAttack
    public class_1282 method_48803(class_1665 source, class_1297 attacker) { return this.method_48797(class_8111.field_42322, source, attacker); }  // arrow
    public class_1282 method_48804(class_3855 source, class_1297 attacker) { return this.method_48797(class_8111.field_42325, source, attacker); }  // fireball
    public class_1282 method_48811(class_1297 source, class_1297 attacker) { return this.method_48797(class_8111.field_42328, source, attacker); }  // thrown
}
