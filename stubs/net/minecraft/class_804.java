// Stand-in for Minecraft 1.21.1's Transformation (net.minecraft.client.render.model.json.Transformation, intermediary class_804).
package net.minecraft;

public class class_804 {
    public class_804(org.joml.Vector3f arg0, org.joml.Vector3f arg1, org.joml.Vector3f arg2) {}
    protected class_804() {}
    public void method_23075(boolean arg0, class_4587 arg1) {}  // apply
}
