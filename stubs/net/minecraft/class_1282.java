// Stand-in for Minecraft 1.21.1's DamageSource (net.minecraft.entity.damage.DamageSource, intermediary class_1282).
package net.minecraft;

/** One occurrence of damage: its type, the direct source, the attacker and where it came from. */
public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_5321<class_8110> key;
    private final class_1297 attacker;
    private final class_1297 source;
    private final class_243 position;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker, class_243 position) {
        this(type, null, source, attacker, position);
    }

    class_1282(class_6880<class_8110> type, class_5321<class_8110> key, class_1297 source, class_1297 attacker, class_243 position) {
        this.type = type;
        this.key = key != null ? key : type == null ? null : type.method_40230().orElse(null);
        this.source = source;
        this.attacker = attacker;
        this.position = position;
    }

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) { this(type, source, attacker, null); }
    public class_1282(class_6880<class_8110> type, class_243 position) { this(type, null, null, position); }
    public class_1282(class_6880<class_8110> type, class_1297 attacker) { this(type, attacker, attacker); }
    public class_1282(class_6880<class_8110> type) { this(type, null, null, null); }

    public class_1297 method_5526() { return this.source; }  // getSource
    public class_1297 method_5529() { return this.attacker; }  // getAttacker
    public class_1799 method_60948() { return this.source != null ? this.source.method_59958() : null; }  // getWeaponStack
    public boolean method_5530() { return this.source != this.attacker; }  // isIndirect
    public class_243 method_5510() { return this.position != null ? this.position : this.source != null ? this.source.method_19538() : null; }  // getPosition
    public class_243 method_48792() { return this.position; }  // getStoredPosition
    public class_6880<class_8110> method_48793() { return this.type; }  // getTypeRegistryEntry
    public class_8110 method_48790() { return this.type == null ? null : this.type.comp_349(); }  // getType
    public java.lang.String method_5525() { class_8110 t = this.method_48790(); return t == null ? "generic" : t.comp_1242(); }  // getName
    public boolean method_48789(class_6862<class_8110> tag) { return this.type != null && this.type.method_40220(tag); }  // isIn
    public boolean method_49708(class_5321<class_8110> typeKey) { return typeKey.equals(this.key) || (this.type != null && this.type.method_40225(typeKey)); }  // isOf
    /**
     * Gives only the plain death.attack key with the killed entity's name, unlike Minecraft, which
     * also names the attacker or prime adversary and uses the .player and .item variants.
     */
    public class_2561 method_5506(class_1309 killed) { return (class_2561) (Object) class_2561.method_43469("death.attack." + this.method_5525(), new Object[] {killed.method_5476()}); }  // getDeathMessage

    @Override
    public String toString() {
        // Shows the stored key's id when there is one, where Minecraft always shows the damage
        // type's message id.
        return "DamageSource (" + (this.key != null ? this.key.method_29177() : this.method_5525()) + ")";
    }
}
