// Stand-in for Minecraft 1.21.1's AttributeContainer (net.minecraft.entity.attribute.AttributeContainer, intermediary class_5131).
package net.minecraft;

/** The live attributes of one entity, made on demand from its type's defaults. */
public class class_5131 {
    private final java.util.Map<class_6880<class_1320>, class_1324> custom = new java.util.HashMap<>();
    private final java.util.Set<class_1324> tracked = new java.util.HashSet<>();
    private final class_5132 supplier;

    public class_5131(class_5132 defaultAttributes) {
        this.supplier = defaultAttributes;
    }

    private void updateTrackedStatus(class_1324 instance) {
        if (instance.method_6198().comp_349().method_26832()) this.tracked.add(instance);
    }

    public java.util.Set<class_1324> method_6215() { return this.tracked; }  // getTracked

    public class_1324 method_45329(class_6880<class_1320> attribute) {  // getCustomInstance
        return this.custom.computeIfAbsent(attribute, a -> this.supplier.method_26866(this::updateTrackedStatus, a));
    }

    public boolean method_45331(class_6880<class_1320> attribute) {  // hasAttribute
        return this.custom.get(attribute) != null || this.supplier.method_27310(attribute);
    }

    public double method_45327(class_6880<class_1320> attribute) {  // getValue
        class_1324 instance = this.custom.get(attribute);
        return instance != null ? instance.method_6194() : this.supplier.method_26862(attribute);
    }

    public double method_45328(class_6880<class_1320> attribute) {  // getBaseValue
        class_1324 instance = this.custom.get(attribute);
        return instance != null ? instance.method_6201() : this.supplier.method_26864(attribute);
    }

    public void method_26846(class_5131 other) {  // setFrom
        other.custom.values().forEach(instance -> {
            class_1324 mine = this.method_45329(instance.method_6198());
            if (mine != null) mine.method_6202(instance);
        });
    }
}
