// Stand-in for Forge: a plain replacement written for this project, not the real code.
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraftforge.api.distmarker.Dist;

// The example host plays client and server in one process, so code for either side runs.
public class DistExecutor {
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        // The dist is ignored, unlike Forge, which runs only on the matching side.
        toRun.get().run();
    }
}
