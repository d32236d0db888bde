/*
 * Has the same wire layout as ClientPacketMobSit, an int id followed by a boolean. On the client
 * it only passes the flag to m_21839_ and m_21837_ on the matching ChildMob and makes none of the
 * other calls the sit packet makes. The buffer constructor and toBytes must keep the same field
 * order.
 */
package com.galsato.jinryuufamilyc.setup.networking.client;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ClientPacketMobStand {
    private int mobId;
    private boolean sit;

    public ClientPacketMobStand(FriendlyByteBuf buf) {
        mobId = buf.readInt();
        sit = buf.readBoolean();
    }

    public ClientPacketMobStand(int val, boolean sit) {
        mobId = val;
        this.sit = sit;
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(mobId);
        buf.writeBoolean(sit);
    }

    /**
     * The client update is queued onto the main thread, and the packet is marked handled right
     * away rather than when that work finishes.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                        () -> () -> playerChanged()));
        ctx.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    public void playerChanged() {
        ClientLevel level=Minecraft.m_91087_().f_91073_;
        // A missing level, an unknown id or an entity that is not a ChildMob leaves the packet
        // without effect.
        if (level!=null){
            Entity e=level.m_6815_(mobId);
            if (e!=null){
                if (e instanceof ChildMob mob){
                    mob.m_21839_(sit);
                    mob.m_21837_(sit);
                }
            }
        }

    }
}
