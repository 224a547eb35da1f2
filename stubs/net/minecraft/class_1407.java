// Stand-in for Minecraft 1.21.1's BirdNavigation (net.minecraft.entity.ai.pathing.BirdNavigation, intermediary class_1407).
package net.minecraft;

public class class_1407 extends class_1408 {
    public class_1407(class_1308 mob, class_1937 world) {
        super(mob, world);
    }

    public void method_6332(boolean arg0) {}  // setCanPathThroughDoors
}
