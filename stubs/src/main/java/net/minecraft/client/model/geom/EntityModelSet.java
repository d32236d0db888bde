// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    // filled by EntityRenderersEvent.RegisterLayerDefinitions
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();

    public ModelPart m_171103_(ModelLayerLocation location) {
        Supplier<LayerDefinition> layer = LAYERS.get(location);
        if (layer == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return layer.get().m_171564_();
    }
}
