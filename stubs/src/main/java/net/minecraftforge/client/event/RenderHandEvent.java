// Stand-in for Forge: a plain replacement written for this project, not the real code.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

// Posted each frame before the first-person hand is drawn.
public class RenderHandEvent extends Event {
    private final float partialTick;

    public RenderHandEvent(float partialTick) {
        this.partialTick = partialTick;
    }

    public float getPartialTick() {
        return partialTick;
    }
}
