// Stand-in for Minecraft 1.21.1's CatEntity (net.minecraft.entity.passive.CatEntity, intermediary class_1451).
package net.minecraft;

/** A cat; its typed variant accessors are method_47842/method_47843, bridged by the VariantHolder methods. */
public class class_1451 extends class_1321 implements class_7988<Object> {
    private class_6880<class_7375> variant;

    public class_1451(class_1299<? extends class_1451> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public float method_16082(float arg0) { return 0; }  // getSleepAnimation
    public void method_16088(boolean arg0) {}  // setInSleepingPose
    public void method_16089() {}  // hiss
    public float method_16091(float arg0) { return 0; }  // getTailCurlAnimation
    public float method_16095(float arg0) { return 0; }  // getHeadDownAnimation
    public class_1767 method_16096() { return null; }  // getCollarColor
    public void method_47842(class_6880<class_7375> variant) { this.variant = variant; }  // setVariant
    public class_6880<class_7375> method_47843() { return this.variant; }  // getVariant
    @SuppressWarnings("unchecked")
    @Override
    public void method_47826(Object variant) { this.method_47842((class_6880<class_7375>) variant); }  // setVariant (bridge)
    @Override
    public Object method_47827() { return this.method_47843(); }  // getVariant (bridge)
    public class_1451 method_6573(class_3218 arg0, class_1296 arg1) { return null; }
}
