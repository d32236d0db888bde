package com.galsato.jinryuufamilyc.setup.networking.server;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketAdoptChildMob;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

/**
 * Adopts a child mob by entity id; the packet carries only that int.
 */
public class ServerPacketAdoptChildMob {

    private int mobId;
    

    public ServerPacketAdoptChildMob(FriendlyByteBuf buf) {

        mobId = buf.readInt();
        

    }

    public ServerPacketAdoptChildMob(int val) {
        this.mobId = val;
            
    }

    public void toBytes(FriendlyByteBuf buf) {

        buf.writeInt(mobId);

    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Work that needs to be threadsafe (most work)
            ServerPlayer sender = ctx.get().getSender(); // the client that sent this packet
            if (sender.m_9236_().m_5776_())
                return;

            // An unknown id, or an entity that fails the ChildMob check, is ignored and nothing is
            // broadcast.
            Entity e = sender.m_9236_().m_6815_(mobId);
            if (e != null) {
                if (e instanceof ChildMob && ((ChildMob) e).m_21805_() == null) {
                    ChildMob mob = (ChildMob) e;

                    // Ownership is taken only when unset. The family name and adopted list below
                    // update even for a mob that already has an owner.
                    if (mob.m_269323_() == null) {
                        mob.m_21816_(sender.m_20148_());
                        mob.m_7105_(true);
                        mob.isAdopted(true);
                    }   
                    
                    sender.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(data -> {
                        // Family name wins over spouse name. The spouse name has every "married:"
                        // removed, so "a:married:b" becomes "a:b". With neither, the mob's family
                        // name is left as is.
                        if (ModUtils.stringExist(data.getFamilyName())) {
                            mob.setChildFamilyName(data.getFamilyName());
                        } else if (ModUtils.stringExist(data.getSpouseName())) {
                            mob.setChildFamilyName(data.getSpouseName().replace("married:",""));
                        }
                         
                        // Each entry is "id:name:uuid:adopted;". For example, mob 42 named Ann
                        // adds "42:Ann:<uuid>:adopted;". Nothing stops the same mob being appended
                        // twice.
                        String adoptedNames = data.getAdoptedNames();
                        if (ModUtils.stringExist(adoptedNames))
                            data.setAdoptedNames(adoptedNames+mobId+":"+mob.getChildName()+":"+mob.m_20149_()+":adopted;");
                        else
                            data.setAdoptedNames(mobId+":"+mob.getChildName()+":"+mob.m_20149_()+":adopted;");    
                    });

                    // Every player is told, keyed by the sender's UUID.
                    for (Player otherplayer : sender.m_9236_().m_6907_()) {
                        Networking.sendToClient(new ClientPacketAdoptChildMob(mobId, sender.m_20148_()),
                                (ServerPlayer) otherplayer);
                    }
                }
            }
            

        });

        ctx.get().setPacketHandled(true);
    }

}
