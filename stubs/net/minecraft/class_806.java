// Stand-in for Minecraft 1.21.1's ModelOverrideList (net.minecraft.client.render.model.json.ModelOverrideList, intermediary class_806).
package net.minecraft;

public class class_806 {
    public class_806(class_7775 arg0, class_793 arg1, java.util.List<class_799> arg2) {}
    protected class_806() {}
}
