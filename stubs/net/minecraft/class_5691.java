// Stand-in for Minecraft 1.21.1's Thickness (net.minecraft.block.enums.Thickness, intermediary class_5691).
package net.minecraft;

public enum class_5691 implements class_3542 {
    field_28064("tip_merge"), field_28065("tip"), field_28066("frustum"), field_28067("middle"), field_28068("base");  // TIP_MERGE, TIP, FRUSTUM, MIDDLE, BASE

    private final String id;

    class_5691(String id) { this.id = id; }

    @Override
    public String method_15434() { return id; }  // asString
}
