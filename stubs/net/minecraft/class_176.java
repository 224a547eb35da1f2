// Stand-in for Minecraft 1.21.1's LootContextType (net.minecraft.loot.context.LootContextType, intermediary class_176).
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

/** Which parameters a kind of loot context requires and which it allows. */
public class class_176 {
    private final Set<class_169<?>> required;
    private final Set<class_169<?>> allowed;

    public class_176(Set<class_169<?>> required, Set<class_169<?>> allowed) {
        this.required = Set.copyOf(required);
        this.allowed = Set.copyOf(allowed);
    }

    Set<class_169<?>> required() { return required; }
    boolean allows(class_169<?> parameter) { return allowed.contains(parameter); }

    public static class_176.class_177 method_35554() { return new class_177(); }  // create

    public static class class_177 {
        private final Set<class_169<?>> required = new LinkedHashSet<>();
        private final Set<class_169<?>> allowed = new LinkedHashSet<>();

        /**
         * The game throws for an already required parameter; this stub ignores it.
         */
        public class_176.class_177 method_780(class_169<?> parameter) {  // allow
            if (!required.contains(parameter)) allowed.add(parameter);
            return this;
        }
        /**
         * The game throws if already allowed; this stub accepts it.
         */
        public class_176.class_177 method_781(class_169<?> parameter) {  // require
            required.add(parameter);
            allowed.add(parameter);
            return this;
        }
        public class_176 method_782() { return new class_176(required, allowed); }  // build
    }
}
