// Stand-in for Minecraft 1.21.1's RandomizedIntBlockStateProvider (net.minecraft.world.gen.stateprovider.RandomizedIntBlockStateProvider, intermediary class_5929).
package net.minecraft;

/** The source's state with one integer property set to a random value. */
public class class_5929 extends class_4651 {
    public final class_4651 field_29302;  // source
    public final java.lang.String field_29303;  // propertyName
    public final class_6017 field_29305;  // values
    private class_2758 property;

    public class_5929(class_4651 source, java.lang.String propertyName, class_6017 values) {
        this.field_29302 = source;
        this.field_29303 = propertyName;
        this.field_29305 = values;
    }

    public class_5929(class_4651 source, class_2758 property, class_6017 values) {
        this(source, property.method_11899(), values);
        this.property = property;
    }

    @Override
    public class_2680 method_23455(class_5819 random, class_2338 pos) {  // get
        class_2680 state = field_29302.method_23455(random, pos);
        // Uses a constructor property even if the state lacks it; Minecraft then finds one by
        // name.
        class_2758 target = property != null ? property : method_34363(state, field_29303);
        return target == null ? state : state.method_11657(target, field_29305.method_35008(random));
    }

    /**
     * Null in this stub; Minecraft returns the randomized int provider type.
     */
    @Override
    protected class_4652<?> method_28862() {  // getType
        return null;
    }

    public static class_2758 method_34363(class_2680 state, java.lang.String propertyName) {  // getIntPropertyByName
        for (Object property : state.method_28501()) {
            if (property instanceof class_2758 intProperty && intProperty.method_11899().equals(propertyName)) {
                return intProperty;
            }
        }
        return null;
    }
}
