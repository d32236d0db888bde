/*
 * Forge bus handlers that run the family data on the ticking side and across player lifecycles. On
 * each END player tick where player.m_9236_().f_46443_ is false, pregnancy time counts down. When
 * it is zero with a partner recorded, a ChildMob spawns at the player, both parents' children
 * lists record it, and the lists go to every player in the level. Spawning villagers sometimes
 * bring a ChildMob with them, each Player gets a PlayerDataProvider capability, and a clone copies
 * the stored data from the old player entity to the new one.
 */
package com.galsato.jinryuufamilyc.setup.events;

import com.galsato.jinryuufamilyc.ModSetup;
import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.setup.Registrations;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.config.ModConfigData;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketSingleDataForAll;

import java.util.Random;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jinryuufamilyc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeEvents {
    @SubscribeEvent
    public static void playerServerTick(TickEvent.PlayerTickEvent event) {
        if(event.player != null && !event.player.m_9236_().f_46443_) {
            if (event.phase == TickEvent.Phase.END) {

                // ModSetup.pregnancyTime is refreshed from ModConfigData.pregnancyTime on any tick
                // where the two differ.
                if(ModSetup.pregnancyTime != ModConfigData.pregnancyTime.get().intValue()) ModSetup.pregnancyTime = ModConfigData.pregnancyTime.get();

                final Player player = event.player;
                player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(data -> {
                    String otheruised = data.getPregnancyPartner();
                    int pregntime = data.getPregnancyTime();
                    // Time above zero only counts down; the spawn branch needs exactly 0, a
                    // partner accepted by ModUtils.stringExist and no proposed marker in it, so a
                    // proposal alone never spawns a child.
                    if (pregntime > 0){
                        data.setPregnancyTime(pregntime -1);
                    }
                    else if(pregntime == 0 && ModUtils.stringExist(otheruised) && !ModUtils.stringContains(otheruised,"proposed")) {
                        ChildMob child = Registrations.MOB.get().m_20615_(player.m_9236_());
                        // For a partner such as abc:<uuid>, the second ':' field becomes the
                        // child's second owner and later the other parent to look up; without ':'
                        // the whole partner string is used for that lookup.
                        if(ModUtils.stringContains(otheruised,":")){
                            String [] splitOwners = otheruised.split(":");
                            if(ModUtils.arrayExist(splitOwners,2)){
                                otheruised = splitOwners[1];
                                if(otheruised != null) {
                                    if (UUID.fromString(otheruised) != null) {
                                        child.setOwner2UUID(UUID.fromString(otheruised));
                                    }
                                }
                            }
                        }
                        // The child is tied to the pregnant player through m_21816_ and placed at
                        // the player's position and rotation before it is added to the level.
                        child.m_21816_(player.m_20148_());
                        child.m_7105_(true);
                        child.isAdopted(false);
                        child.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
                        child.m_21530_();
                        child.m_146762_(-24000);
                        if(ModUtils.stringExist(data.getFamilyName()))child.setChildFamilyName(data.getFamilyName());
                        player.m_9236_().m_7967_(child);
                        child.setFollowCommand(1);
                        // The partner string is cleared once the child is added, so later ticks at
                        // zero time test an empty partner.
                        data.setPregnancyPartner("");
                        // A 0 from m_188503_(2) makes the child male; any other value makes it
                        // female.
                        if(player.m_217043_().m_188503_(2) == 0){
                            child.isMale(true);
                        }
                        else{
                            child.isMale(false);
                        }
                        // nextInt needs ModSetup.maxBodyType above zero and gives 0 to maxBodyType
                        // - 1, for example 0 to 4 when it is 5.
                        child.setBodyType(new Random().nextInt(ModSetup.maxBodyType));
                        child.setBreastAngle(child.m_217043_().m_188501_() * 0.5F - 0.1F);
                        child.setJigglePhysics(child.m_217043_().m_188501_() * 0.1F);
                        String childname = "Nameless";
                        // Each child entry is m_19879_():Nameless:m_20149_() ending in ';' and is
                        // appended, so a list 12:Nameless:x; plus child 40 with y becomes
                        // 12:Nameless:x;40:Nameless:y;.
                        data.setChildrenNames((ModUtils.stringExist(data.getChildrenNames()) ? data.getChildrenNames() : "")+child.m_19879_()+":"+childname+":"+child.m_20149_()+";");

                        if(otheruised != null){
                            if(UUID.fromString(otheruised) != null) {

                                // The other parent gets the same entry only when this level finds
                                // it and it is a different player; its updated list then goes with
                                // code 4 to each entry of m_6907_(), each cast to ServerPlayer.
                                Player parent = player.m_9236_().m_46003_(UUID.fromString(otheruised));
                                if (parent != null) {
                                    if (!parent.equals(player)) {
                                        parent.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(data2 -> {
                                            data2.setChildrenNames((ModUtils.stringExist(data2.getChildrenNames()) ? data2.getChildrenNames() : "")+child.m_19879_()+":"+"Nameless"+":"+child.m_20149_()+";");
                                            for(Player player2 : player.m_9236_().m_6907_()){
                                                Networking.sendToClient(new ClientPacketSingleDataForAll(data2.getChildrenNames(), 4, parent.m_20148_()),(ServerPlayer)player2);
                                            }
                                        });
                                    }
                                }
                            }
                        }

                        // Every player in the level then receives this player's code 8 packet with
                        // an empty string and its code 4 packet with the updated children list.
                        for(Player player2 : player.m_9236_().m_6907_()){
                            Networking.sendToClient(new ClientPacketSingleDataForAll("", 8, player.m_20148_()),(ServerPlayer)player2);
                            Networking.sendToClient(new ClientPacketSingleDataForAll(data.getChildrenNames(), 4, player.m_20148_()),(ServerPlayer)player2);
                        }
                    }

                });

            }
        }
    }
    /**
     * Each villager reaching FinalizeSpawn has a one-in-100 chance (nextInt(100) returning 0) to
     * bring a ChildMob at its position, set up like a born child but with no owner, family name or
     * follow command; the villager itself still spawns.
     */
    @SubscribeEvent
    public static void onVillagerSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if(event.getLevel() != null) {
            if(event.getEntity() instanceof Villager) {
                Villager mob = (Villager) event.getEntity();
                int rarity = new Random().nextInt(100);
                if(rarity == 0){
                    final ChildMob child = Registrations.MOB.get().m_20615_(mob.m_9236_());
                    child.isAdopted(false);
                    child.m_7678_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), mob.m_146908_(), mob.m_146909_());
                    child.m_21530_();
                    child.m_146762_(-24000);
                    if(mob.m_217043_().m_188503_(2) == 0){
                        child.isMale(true);
                    }
                    else{
                        child.isMale(false);
                    }
                    child.setBodyType(new Random().nextInt(ModSetup.maxBodyType));
                    child.setBreastAngle(child.m_217043_().m_188501_() * 0.5F - 0.1F);
                    child.setJigglePhysics(child.m_217043_().m_188501_() * 0.1F);

                    event.getLevel().m_7967_(child);
                }
            }
        }

    }

    /**
     * Every Player entity gets its own new PlayerDataProvider under jinryuufamilyc:playerdata;
     * other entities get none.
     */
    @SubscribeEvent
    public static void onAttachCapabilitiesEvent(AttachCapabilitiesEvent<Entity> event) {
        if(event.getObject() instanceof Player) {
            final PlayerDataProvider provider = new PlayerDataProvider();
            event.addCapability(new ResourceLocation("jinryuufamilyc", "playerdata"), provider);

        }
    }

    /**
     * The old entity's capabilities are revived so its store can be read, fifteen values are
     * copied into the new entity's store, and the old capabilities are invalidated again
     * afterwards; a value added to the player data is only kept across a clone if it is copied
     * here.
     */
    @SubscribeEvent
    public static void onPlayerDeath(PlayerEvent.Clone event) {
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(oldStore -> {
            event.getEntity().getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(newStore -> {
                newStore.setAdoptedNames(oldStore.getAdoptedNames());
                newStore.setChildrenNames(oldStore.getChildrenNames());
                newStore.setDisinheritedChildrenNames(oldStore.getDisinheritedChildrenNames());
                newStore.setFamilyHead(oldStore.isFamilyHead());
                newStore.setFamilyName(oldStore.getFamilyName());
                newStore.setGender(oldStore.getGender());
                newStore.setLastnameBeforeOrAfter(oldStore.getLastnameBeforeOrAfter());
                newStore.setPregnancyTime(oldStore.getPregnancyTime());
                newStore.setSpouseName(oldStore.getSpouseName());
                newStore.setNameVariation(oldStore.getNameVariation());
                newStore.setPregnancyPartner(oldStore.getPregnancyPartner());
                newStore.setBreastAngle(oldStore.getBreastAngle());
                newStore.setJigglePhysics(oldStore.getJigglePhysics());
                newStore.setAdoptedPlayerNames(oldStore.getAdoptedPlayerNames());
                newStore.setAdopterData(oldStore.getAdopterData());

            });
        });
        event.getOriginal().invalidateCaps();
    }

}
