// Stand-in for Minecraft 1.21.1's GameTestException (net.minecraft.test.GameTestException, intermediary class_4512).
package net.minecraft;

public class class_4512 extends RuntimeException {
    public class_4512(String message) {
        super(message);
    }
}
