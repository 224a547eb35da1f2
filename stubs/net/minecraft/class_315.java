// Stand-in for Minecraft 1.21.1's GameOptions (net.minecraft.client.option.GameOptions, intermediary class_315).
package net.minecraft;

public class class_315 {
    public boolean field_1842;  // hudHidden
    public class_315(class_310 arg0, java.io.File arg1) {}
    protected class_315() {}
    public float method_1630(class_3419 arg0) { return 0; }  // getSoundVolume
    public int method_19344(int arg0) { return 0; }  // getTextBackgroundColor
    public int method_38521() { return 0; }  // getClampedViewDistance
    public static class_2561 method_41783(class_2561 arg0, class_2561 arg1) { return null; }  // getGenericValueText
    public class_7172 method_41784() { return null; }  // getHideLightningFlashes
    public class_7172 method_41806() { return null; }  // getMouseWheelSensitivity
    public class_7172 method_41808() { return null; }  // getFov
    public class_7172 method_42423() { return null; }  // getAutoJump
    public class_7172 method_42429() { return null; }  // getChatLinks
    public class_7172 method_42431() { return null; }  // getChatLinksPrompt
    public class_7172 method_42438() { return null; }  // getInvertYMouse
    public class_7172 method_42439() { return null; }  // getDiscreteMouseScroll
    public class_7172 method_42446() { return null; }  // getTouchscreen
    public class_7172 method_42495() { return null; }  // getMouseSensitivity
    public class_7172 method_42539() { return null; }  // getChatVisibility
    public class_7172 method_42546() { return null; }  // getChatLineSpacing
    public class_7172 method_47395() { return null; }  // getOperatorItemsTab
    public int method_57703() { return 0; }  // getMenuBackgroundBlurrinessValue
}
