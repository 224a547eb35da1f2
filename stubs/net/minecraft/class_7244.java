// Stand-in for Minecraft 1.21.1's LargeEntitySpawnHelper (net.minecraft.entity.LargeEntitySpawnHelper, intermediary class_7244).
package net.minecraft;

public class class_7244 {
    public static java.util.Optional method_42122(class_1299 arg0, class_3730 arg1, class_3218 arg2, class_2338 arg3, int arg4, int arg5, int arg6, class_7244.class_7502 arg7) { return null; }  // trySpawnAt
    public static class class_7502 {
        public static class_7244.class_7502 field_39400;
        public static class_7244.class_7502 field_39401;
    }
}
