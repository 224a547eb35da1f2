// Stand-in for Minecraft 1.21.1's EntityFlagsPredicate (net.minecraft.predicate.entity.EntityFlagsPredicate, intermediary class_2040).
package net.minecraft;

import java.util.Optional;

public record class_2040(Optional<Boolean> comp_1758, Optional<Boolean> comp_1759, Optional<Boolean> comp_1760, Optional<Boolean> comp_1761,
        Optional<Boolean> comp_2670, Optional<Boolean> comp_1762) {  // isOnFire, isSneaking, isSprinting, isSwimming, isOnGround, isBaby
    public boolean method_8892(class_1297 entity) {  // test
        // With is_baby set, an entity that is not a class_1309 fails here, unlike Minecraft, where
        // such an entity passes the baby check.
        return (comp_1758.isEmpty() || entity.method_5809() == comp_1758.get())
                && (comp_1759.isEmpty() || entity.method_5715() == comp_1759.get())
                && (comp_1760.isEmpty() || entity.method_5624() == comp_1760.get())
                && (comp_1761.isEmpty() || entity.method_5681() == comp_1761.get())
                && (comp_2670.isEmpty() || entity.method_24828() == comp_2670.get())
                && (comp_1762.isEmpty() || entity instanceof class_1309 living && living.method_6109() == comp_1762.get());
    }

    /** Builder. */
    public static class class_2041 {
        private Optional<Boolean> isOnFire = Optional.empty();
        private Optional<Boolean> isSneaking = Optional.empty();
        private Optional<Boolean> isSprinting = Optional.empty();
        private Optional<Boolean> isSwimming = Optional.empty();
        private Optional<Boolean> isOnGround = Optional.empty();
        private Optional<Boolean> isBaby = Optional.empty();

        public static class_2040.class_2041 method_8897() { return new class_2041(); }  // create

        public class_2040.class_2041 method_8893(Boolean onFire) { isOnFire = Optional.ofNullable(onFire); return this; }  // onFire
        public class_2040.class_2041 method_29935(Boolean baby) { isBaby = Optional.ofNullable(baby); return this; }  // isBaby
        public class_2040.class_2041 method_59918(Boolean onGround) { isOnGround = Optional.ofNullable(onGround); return this; }  // onGround

        public class_2040 method_8899() { return new class_2040(isOnFire, isSneaking, isSprinting, isSwimming, isOnGround, isBaby); }  // build
    }
}
