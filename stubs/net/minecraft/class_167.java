// Stand-in for Minecraft 1.21.1's AdvancementProgress (net.minecraft.advancement.AdvancementProgress, intermediary class_167).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_167 {
    private final Map<String, class_178> criteriaProgresses;
    private class_8782 requirements = class_8782.field_46051;

    public class_167(Map<String, class_178> criteriaProgresses) {
        this.criteriaProgresses = criteriaProgresses;
    }

    public class_167() {
        this(new HashMap<>());
    }

    public void method_727(class_8782 requirements) {  // init
        this.requirements = requirements;
        criteriaProgresses.keySet().retainAll(requirements.method_53885());
        for (String name : requirements.method_53885()) criteriaProgresses.putIfAbsent(name, new class_178());
    }

    public boolean method_740() {  // isDone
        return requirements.method_53886(name -> {
            class_178 p = criteriaProgresses.get(name);
            return p != null && p.method_784();
        });
    }

    public boolean method_743(String name) {  // obtain
        class_178 p = criteriaProgresses.get(name);
        if (p == null || p.method_784()) return false;
        p.method_789();
        return true;
    }

    public boolean method_729(String name) {  // reset
        class_178 p = criteriaProgresses.get(name);
        if (p == null || !p.method_784()) return false;
        p.method_791();
        return true;
    }

    public class_178 method_737(String name) { return criteriaProgresses.get(name); }  // getCriterionProgress
}
