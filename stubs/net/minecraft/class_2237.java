// Stand-in for Minecraft 1.21.1's BlockWithEntity (net.minecraft.block.BlockWithEntity, intermediary class_2237).
package net.minecraft;

/** A block with a block entity. */
public abstract class class_2237 extends class_2248 implements class_2343 {
    public class_2237(class_4970.class_2251 settings) { super(settings); }

    /**
     * The ticker when the given type is the expected one, else null. The expected type is a wildcard
     * here because the sources pass block entity types held as {@code class_2591<?>}.
     */
    @SuppressWarnings("unchecked")
    protected static <E extends class_2586, A extends class_2586> class_5558<A> method_31618(class_2591<A> givenType, class_2591<?> expectedType, class_5558<? super E> ticker) {  // validateTicker
        return expectedType == givenType ? (class_5558<A>) ticker : null;
    }
}
