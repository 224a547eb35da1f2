// Stand-in for Minecraft 1.21.1's Phase (net.minecraft.entity.boss.dragon.phase.Phase, intermediary class_1521).
package net.minecraft;

public interface class_1521 {
    public default float method_6852(class_1282 arg0, float arg1) { return 0; }  // modifyDamageTaken
}
