// Stand-in for Minecraft 1.21.1's ModelWithArms (net.minecraft.client.render.entity.model.ModelWithArms, intermediary class_3881).
package net.minecraft;

/** A model that can place a held item at an arm. */
public interface class_3881 {
    void method_2803(class_1306 arm, class_4587 matrices);  // setArmAngle
}
