// Stand-in for Minecraft 1.21.1's VillagerEntity (net.minecraft.entity.passive.VillagerEntity, intermediary class_1646).
package net.minecraft;

/** A villager: keeps its villager data (type, profession, level) and trading experience. */
public class class_1646 extends class_3988 implements class_3851 {
    private class_3850 villagerData;
    private int experience;

    public class_1646(class_1299<? extends class_1646> arg0, class_1937 arg1) {
        this(arg0, arg1, class_3854.field_17073);
    }

    public class_1646(class_1299 arg0, class_1937 arg1, class_3854 arg2) {
        super(arg0, arg1);
        this.villagerData = new class_3850(arg2, class_3852.field_17051, 1);
    }

    @Override
    public class_3850 method_7231() { return this.villagerData; }  // getVillagerData

    @Override
    public void method_7195(class_3850 data) { this.villagerData = data; }  // setVillagerData

    @Override
    public int method_19269() { return this.experience; }  // getExperience

    @Override
    public boolean method_19270() { return true; }  // isLeveledMerchant

    @Override
    public boolean method_20708() { return true; }  // canRefreshTrades

    public int method_20594(class_1657 arg0) { return 0; }  // getReputation
}
