// Stand-in for Minecraft 1.21.1's BlockMirror (net.minecraft.util.BlockMirror, intermediary class_2415).
package net.minecraft;

public enum class_2415 implements class_3542 {
    field_11302("none"),  // NONE
    field_11300("left_right"),  // LEFT_RIGHT
    field_11301("front_back");  // FRONT_BACK

    private final String id;

    class_2415(String id) {
        this.id = id;
    }

    public class_2350 method_10343(class_2350 dir) {  // apply
        if (this == field_11301 && dir.method_10166() == class_2350.class_2351.field_11048) return dir.method_10153();
        if (this == field_11300 && dir.method_10166() == class_2350.class_2351.field_11051) return dir.method_10153();
        return dir;
    }

    public class_2470 method_10345(class_2350 dir) {  // getRotation
        return method_10343(dir) != dir ? class_2470.field_11464 : class_2470.field_11467;
    }

    @Override
    public String method_15434() { return id; }
}
