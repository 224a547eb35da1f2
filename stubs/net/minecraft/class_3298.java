// Stand-in for Minecraft 1.21.1's Resource (net.minecraft.resource.Resource, intermediary class_3298).
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/** One file of a pack: which pack it came from, and how to open it. */
public class class_3298 {
    private final String packId;
    private final Callable<InputStream> inputSupplier;

    public class_3298(String packId, Callable<InputStream> inputSupplier) {
        this.packId = packId;
        this.inputSupplier = inputSupplier;
    }

    public String method_14480() { return packId; }  // getPackId

    public InputStream method_14482() throws IOException {  // getInputStream
        try {
            return inputSupplier.call();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public BufferedReader method_43039() throws IOException {  // getReader
        return new BufferedReader(new InputStreamReader(method_14482(), StandardCharsets.UTF_8));
    }
}
