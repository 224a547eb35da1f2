// Stand-in for Minecraft 1.21.1's FallibleItemDispenserBehavior (net.minecraft.block.dispenser.FallibleItemDispenserBehavior, intermediary class_2969).
package net.minecraft;

public class class_2969 extends class_2347 {
    public void method_27955(boolean arg0) {}  // setSuccess
}
