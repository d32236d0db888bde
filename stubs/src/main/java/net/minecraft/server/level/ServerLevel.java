// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

// The one server level: new ServerLevel(), then m_8793_ once per game tick.
public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel() {
        super(false);
        this.server = new MinecraftServer(this);
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public List<ServerPlayer> m_6907_() {
        return playersOf(ServerPlayer.class);
    }

    public Entity m_8791_(UUID uuid) {
        for (Entity e : entities) {
            if (e.m_20148_().equals(uuid)) return e;
        }
        return null;
    }

    public void m_8793_(BooleanSupplier hasTimeLeft) {
        // Only entities tick; Minecraft's tick also runs time, weather and chunks.
        tickEntities();
    }
}
