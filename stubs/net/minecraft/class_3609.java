// Stand-in for Minecraft 1.21.1's FlowableFluid (net.minecraft.fluid.FlowableFluid, intermediary class_3609).
package net.minecraft;

public class class_3609 extends class_3611 {
    public class_3610 method_15728(int arg0, boolean arg1) { return null; }  // getFlowing
    public class_3610 method_15729(boolean falling) { return method_15785(); }  // getStill
}
