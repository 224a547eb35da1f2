// Stand-in for Minecraft 1.21.1's ItemActionResult (net.minecraft.util.ItemActionResult, intermediary class_9062).
package net.minecraft;

public enum class_9062 {
    field_47728(class_1269.field_5812),  // SUCCESS
    field_47729(class_1269.field_21466),  // CONSUME
    field_47730(class_1269.field_21467),  // CONSUME_PARTIAL
    field_47731(class_1269.field_5811),  // PASS_TO_DEFAULT_BLOCK_INTERACTION
    field_47732(class_1269.field_5811),  // SKIP_DEFAULT_BLOCK_INTERACTION
    field_47733(class_1269.field_5814);  // FAIL

    private final class_1269 result;

    class_9062(class_1269 result) {
        this.result = result;
    }

    public boolean method_55643() { return result.method_23665(); }  // isAccepted

    public class_1269 method_55645() { return result; }  // toActionResult

    public static class_9062 method_55644(boolean swingHand) { return swingHand ? field_47728 : field_47729; }  // success
}
