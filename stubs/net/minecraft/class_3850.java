// Stand-in for Minecraft 1.21.1's VillagerData (net.minecraft.village.VillagerData, intermediary class_3850).
package net.minecraft;

/** A villager's type, profession and level; the with- methods return changed copies. */
public class class_3850 {
    private final class_3854 type;
    private final class_3852 profession;
    private final int level;

    public class_3850(class_3854 type, class_3852 profession, int level) {
        this.type = type;
        this.profession = profession;
        this.level = Math.max(1, level);
    }

    public class_3854 method_16919() { return type; }  // getType
    public class_3852 method_16924() { return profession; }  // getProfession
    public int method_16925() { return level; }  // getLevel
    public class_3850 method_16920(int level) { return new class_3850(type, profession, level); }  // withLevel
    public class_3850 method_16921(class_3852 profession) { return new class_3850(type, profession, level); }  // withProfession
    public class_3850 method_16922(class_3854 type) { return new class_3850(type, profession, level); }  // withType

    @Override
    public boolean equals(Object o) {
        return o instanceof class_3850 other && other.type == type && other.profession == profession && other.level == level;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(type, profession, level); }

    @Override
    public String toString() { return "VillagerData{" + type + ", " + profession + ", " + level + "}"; }
}
