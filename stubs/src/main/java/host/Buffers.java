// Example host for the Minecraft/Forge stand-in: the buffers one entity is drawn into in a frame, kept so the
// frame can be read back: per render type ("name[texture]") the vertices sent and the highest one (y up).
package host;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public final class Buffers implements MultiBufferSource {
    public static final class Drawn {
        public int vertices;
        public float top = Float.NEGATIVE_INFINITY;

        public String toString() {
            return vertices + " vertices, top " + top;
        }
    }

    public final Map<String, Drawn> drawn = new LinkedHashMap<>();

    @Override
    public VertexConsumer m_6299_(RenderType type) {
        Drawn d = drawn.computeIfAbsent(type.toString(), k -> new Drawn());
        return (x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz) -> {
            d.vertices++;
            d.top = Math.max(d.top, y);
        };
    }

    // the types whose name[texture] contains the text, e.g. "armor" or "bee_stinger"
    public int vertices(String text) {
        return drawn.entrySet().stream().filter(e -> e.getKey().contains(text)).mapToInt(e -> e.getValue().vertices).sum();
    }

    public String toString() {
        return drawn.toString();
    }
}
