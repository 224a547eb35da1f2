// Stand-in for Minecraft 1.21.1's EnderDragonEntity (net.minecraft.entity.boss.dragon.EnderDragonEntity, intermediary class_1510).
package net.minecraft;

public class class_1510 extends class_1308 {
    public class_1508 field_7017;  // head
    public class_1510(class_1299<? extends class_1510> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1526 method_6831() { return null; }  // getPhaseManager
}
