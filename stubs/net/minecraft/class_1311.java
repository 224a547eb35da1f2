// Stand-in for Minecraft 1.21.1's SpawnGroup (net.minecraft.entity.SpawnGroup, intermediary class_1311).
package net.minecraft;

/** The spawn groups that cap how many entities of a kind a world holds. */
public enum class_1311 implements class_3542 {
    field_6302("monster", 70, false, false, 128),  // MONSTER
    field_6294("creature", 10, true, true, 128),  // CREATURE
    field_6303("ambient", 15, true, false, 128),  // AMBIENT
    field_34447("axolotls", 5, true, false, 128),  // AXOLOTLS
    field_30092("underground_water_creature", 5, true, false, 128),  // UNDERGROUND_WATER_CREATURE
    field_6300("water_creature", 5, true, false, 128),  // WATER_CREATURE
    field_24460("water_ambient", 20, true, false, 64),  // WATER_AMBIENT
    field_17715("misc", -1, true, true, 128);  // MISC

    /** The NeoForge-named codec of spawn groups, by name. */
    public static final com.mojang.serialization.Codec<class_1311> CODEC = class_3542.method_28140(class_1311::values);

    private final String name;
    private final int capacity;
    private final boolean peaceful;
    private final boolean rare;
    private final int immediateDespawnRange;

    class_1311(String name, int capacity, boolean peaceful, boolean rare, int immediateDespawnRange) {
        this.name = name;
        this.capacity = capacity;
        this.peaceful = peaceful;
        this.rare = rare;
        this.immediateDespawnRange = immediateDespawnRange;
    }

    public java.lang.String method_6133() { return this.name; }  // getName
    @Override
    public String method_15434() { return this.name; }  // asString
    public int method_6134() { return this.capacity; }  // getCapacity
    public boolean method_6135() { return this.peaceful; }  // isPeaceful
    public boolean method_6136() { return this.rare; }  // isRare
    public int method_27919() { return this.immediateDespawnRange; }  // getImmediateDespawnRange
}
