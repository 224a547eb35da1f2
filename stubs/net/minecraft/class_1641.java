// Stand-in for Minecraft 1.21.1's ZombieVillagerEntity (net.minecraft.entity.mob.ZombieVillagerEntity, intermediary class_1641).
package net.minecraft;

public class class_1641 extends class_1642 implements class_3851 {
    /**
     * The profession starts as null here, while Minecraft's zombie villager starts with no
     * profession.
     */
    private class_3850 villagerData = new class_3850(class_3854.field_17073, null, 1);

    public class_1641(class_1299<? extends class_1641> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }

    @Override
    public class_3850 method_7231() { return this.villagerData; }  // getVillagerData

    @Override
    public void method_7195(class_3850 data) { this.villagerData = data; }  // setVillagerData
}
