// Stand-in for Forge: a plain replacement written for this project, not the real code.
package net.minecraftforge.client.event;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

// Handlers may replace the name tag text drawn above an entity.
public class RenderNameTagEvent extends Event {
    private final Entity entity;
    private final Component originalContent;
    private Component content;

    public RenderNameTagEvent(Entity entity, Component content) {
        this.entity = entity;
        this.originalContent = content;
        this.content = content;
    }

    public Entity getEntity() {
        return entity;
    }

    public Component getOriginalContent() {
        return originalContent;
    }

    public Component getContent() {
        return content;
    }

    public void setContent(Component contents) {
        this.content = contents;
    }
}
