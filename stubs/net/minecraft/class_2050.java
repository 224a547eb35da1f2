// Stand-in for Minecraft 1.21.1's EntityTypePredicate (net.minecraft.predicate.entity.EntityTypePredicate, intermediary class_2050).
package net.minecraft;

public record class_2050(class_6885<class_1299<?>> comp_1775) {  // types
    public static class_2050 method_8929(class_1299<?> type) {  // create
        return new class_2050(class_6885.method_40246(class_7923.field_41177.method_47983(type)));
    }

    public static class_2050 method_8926(class_6862<class_1299<?>> tag) {  // create
        return new class_2050(class_7923.field_41177.method_40260(tag));
    }

    public boolean method_8925(class_1299<?> type) {  // matches
        class_6880<class_1299<?>> entry = class_7923.field_41177.method_47983(type);
        return comp_1775.method_45925().map(entry::method_40220).orElseGet(() -> comp_1775.method_40241(entry));
    }
}
