// Example host for the Minecraft/Forge stand-in: plays the game's part for the mod (one server level,
// one client per player), reads commands one a line and prints what a player would see.
package host;

import com.galsato.jinryuufamilyc.gui.screen.ScreenHelper;
import com.galsato.jinryuufamilyc.setup.events.ClientForgeEvents;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike the game, server and clients share one thread and one Minecraft instance, which point
 * repoints at a client before its code runs, so all steps happen in a fixed order.
 */
public class ExampleHost {
    // A player's client: its own level, its own player in it and its open screen.
    public static class Client {
        public final String name;
        public final ClientLevel level = new ClientLevel();
        public LocalPlayer player;
        public Screen screen;
        public List<GuiGraphics.Drawn> frame = new ArrayList<>();
        public List<String> tags = new ArrayList<>();
        public Map<Integer, Buffers> rendered = new TreeMap<>(); // what the last frame drew of each entity, by id
        public double mouseX, mouseY;
        final Map<Integer, Map<Integer, Object>> sent = new HashMap<>();
        Map<Field, Object> statics; // the mod's client-side static state, as this client's game has it

        Client(String name) {
            this.name = name;
        }
    }

    public final ServerLevel server = new ServerLevel();
    public final Map<String, Client> clients = new LinkedHashMap<>();
    private final Map<String, Away> away = new HashMap<>(); // players who left: their saved data and where they were

    record Away(CompoundTag data, Vec3 pos) {
    }

    public Client acting;
    private Client current;
    private final StringBuilder out = new StringBuilder();

    public ExampleHost() {
        Boot.boot();
        Player.chat = this::print;
        SimpleChannel.host = new SimpleChannel.Host() {
            public ServerPlayer sender() {
                return current == null ? null : serverPlayer(current.name);
            }

            // Packets reach the client at once, inside the sender's call, whereas in the game they
            // arrive on a network thread and run later on the client's main thread.
            public void toClient(ServerPlayer player, Runnable deliver) {
                Client c = clients.get(player.m_6302_());
                if (c != null) on(c, deliver);
            }
        };
    }

    public static void main(String[] args) throws Exception {
        Reader in = args.length > 0 ? Files.newBufferedReader(Path.of(args[0])) : new InputStreamReader(System.in);
        ExampleHost host = new ExampleHost();
        BufferedReader reader = new BufferedReader(in);
        for (String line; (line = reader.readLine()) != null; ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            if (line.trim().equals("quit")) break;
            try {
                System.out.print(host.run(line));
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    // Runs one command and returns what it printed.
    public String run(String line) {
        out.setLength(0);
        String[] a = line.trim().split("\\s+", 2);
        String arg = a.length > 1 ? a[1] : "";
        String[] w = arg.split("\\s+");
        switch (a[0]) {
            case "join" -> join(arg);
            case "as" -> {
                acting = client(arg);
                if (current != null) current.screen = Minecraft.m_91087_().f_91080_;
                point(acting);
            }
            case "key" -> key(arg);
            case "type" -> {
                for (char ch : arg.toCharArray()) typeChar(ch);
            }
            case "click" -> {
                mouse(w, 0);
                mouse(w, 1);
            }
            case "press" -> mouse(w, 0);
            case "move" -> mouse(w, 2);
            case "release" -> mouse(w, 1);
            case "scroll" -> onScreen(s -> s.m_6050_(acting.mouseX, acting.mouseY, Double.parseDouble(arg)));
            case "wait" -> {
                try {
                    Thread.sleep(Long.parseLong(arg));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                onScreen(s -> true);
            }
            case "look" -> look(arg);
            case "tick" -> tick(arg.isEmpty() ? 1 : Integer.parseInt(arg));
            case "screen" -> screen();
            case "summon" -> summon(arg);
            case "give" -> give(w[0], w.length > 1 ? Integer.parseInt(w[1]) : 1);
            case "use" -> print("use: " + target(arg).m_6096_(serverPlayer(acting.name), InteractionHand.MAIN_HAND));
            case "attack" -> attack(w);
            case "drop" -> {
                ServerPlayer p = serverPlayer(acting.name);
                server.m_7967_(new ItemEntity(server, p.m_20185_(), p.m_20186_(), p.m_20189_(), new ItemStack(item(arg))));
            }
            case "walk" -> walk(Double.parseDouble(arg));
            case "respawn" -> respawn(arg);
            case "leave" -> leave(arg);
            case "data" -> data(arg);
            default -> print("unknown command: " + line);
        }
        return out.toString();
    }

    void print(String s) {
        out.append(s).append('\n');
    }

    // Players

    // A new player takes the next spot on growing circles; one who left comes back with its saved data where it was.
    void join(String name) {
        if (clients.containsKey(name)) throw new IllegalArgumentException(name + " is already here");
        ServerPlayer p = new ServerPlayer(server, name);
        Away back = away.remove(name);
        if (back != null) {
            p.m_20258_(back.data());
            p.m_7678_(back.pos().f_82479_, back.pos().f_82480_, back.pos().f_82481_, 0, 0);
        } else {
            int n = clients.size() + away.size();
            double angle = n * 2.1, radius = 1 + n / 3;
            // Unlike the game, which uses the world spawn, new players go on circles round the
            // origin: n = 0 gives (1, 64, 0); n = 3 gives radius 2 because n / 3 is integer
            // division.
            p.m_7678_(radius * Math.cos(angle), 64, radius * Math.sin(angle), 0, 0);
        }
        server.m_7967_(p);
        Client c = new Client(name);
        clients.put(name, c);
        acting = c;
        sync();
        print(name + (back != null ? " joined again" : " joined"));
    }

    void respawn(String name) {
        ServerPlayer old = serverPlayer(name);
        ServerPlayer p = new ServerPlayer(server, name);
        p.m_20234_(old.m_19879_());
        // The new player stays where the old one was, while the game respawns it at its respawn
        // point.
        p.m_7678_(old.m_20185_(), old.m_20186_(), old.m_20189_(), 0, 0);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(p, old, true));
        old.m_146870_();
        server.m_7967_(p);
        Client c = client(name);
        forget(p.m_19879_());
        c.player = null;
        sync();
        print(name + " respawned");
    }

    // Saved as the game saves a player who logs out, then gone from every level; its client closes.
    void leave(String name) {
        ServerPlayer p = serverPlayer(name);
        away.put(name, new Away(p.m_20240_(new CompoundTag()), p.m_20182_()));
        p.m_142687_(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        forget(p.m_19879_());
        Client c = clients.remove(name);
        if (current == c) current = null;
        if (acting == c) acting = clients.values().stream().findFirst().orElse(null);
        print(name + " left");
    }

    public ServerPlayer serverPlayer(String name) {
        for (ServerPlayer p : server.m_6907_()) {
            if (p.m_6302_().equals(name)) return p;
        }
        throw new IllegalArgumentException("no player " + name);
    }

    Client client(String name) {
        Client c = clients.get(name);
        if (c == null) throw new IllegalArgumentException("no player " + name);
        return c;
    }

    // A player by name or an entity by id, on the server.
    public Entity target(String t) {
        if (t.matches("\\d+")) {
            Entity e = server.m_6815_(Integer.parseInt(t));
            if (e == null) throw new IllegalArgumentException("no entity " + t);
            return e;
        }
        return serverPlayer(t);
    }

    // The renderer the frames draw an entity with.
    public EntityRenderer<?> renderer(Entity e) {
        return Boot.dispatcher().m_114382_(e);
    }

    // Client copies of the server's entities

    void forget(int id) {
        for (Client c : clients.values()) {
            c.sent.remove(id);
            Entity e = c.level.m_6815_(id);
            if (e != null) e.m_146870_();
        }
    }

    void sync() {
        for (Client c : clients.values()) {
            for (Entity copy : c.level.getAllEntities()) {
                Entity e = server.m_6815_(copy.m_19879_());
                if (e == null || e.m_213877_()) copy.m_146870_();
            }
            for (Entity e : server.getAllEntities()) {
                if (e.m_213877_()) continue;
                Entity copy = c.level.m_6815_(e.m_19879_());
                if (copy == null) {
                    if (e instanceof Player p) {
                        copy = p.m_6302_().equals(c.name) ? (c.player = new LocalPlayer(c.level, c.name)) : new RemotePlayer(c.level, p.m_6302_());
                    } else {
                        copy = e.m_6095_().m_20615_(c.level);
                    }
                    copy.m_20234_(e.m_19879_());
                    copy.m_20084_(e.m_20148_());
                    c.level.m_7967_(copy);
                }
                // only the values the server changed since they were last sent, as the game sends them
                Map<Integer, Object> sent = c.sent.computeIfAbsent(e.m_19879_(), k -> new HashMap<>());
                List<SynchedEntityData.DataValue<?>> changed = new ArrayList<>();
                for (SynchedEntityData.DataValue<?> v : e.m_20088_().m_252804_()) {
                    if (!sent.containsKey(v.id()) || !Objects.equals(sent.get(v.id()), v.value())) changed.add(v);
                    sent.put(v.id(), v.value());
                }
                copy.m_20088_().m_135356_(changed);
                boolean moved = copy.m_20185_() != e.m_20185_() || copy.m_20186_() != e.m_20186_() || copy.m_20189_() != e.m_20189_();
                if (moved && copy instanceof LivingEntity lc && lc.f_19797_ > 0) {
                    lc.m_6453_(e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_(), 1, false); // walks there in its next tick
                } else {
                    copy.m_7678_(e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_());
                }
                copy.m_6593_(e.m_7770_());
                if (e instanceof LivingEntity l && copy instanceof LivingEntity lc) {
                    for (EquipmentSlot slot : EquipmentSlot.values()) {
                        ItemStack s = l.m_6844_(slot), sc = lc.m_6844_(slot);
                        // Only item and count are compared, so a change to a stack's tag alone
                        // never reaches clients, where the game compares whole stacks.
                        if (s.m_41720_() != sc.m_41720_() || s.m_41613_() != sc.m_41613_()) lc.m_8061_(slot, s.m_41777_());
                    }
                }
            }
        }
    }

    // Runs r with Minecraft pointed at client c, then points it back.
    void on(Client c, Runnable r) {
        Minecraft mc = Minecraft.m_91087_();
        Client before = current;
        if (before != null) before.screen = mc.f_91080_;
        point(c);
        try {
            r.run();
        } finally {
            c.screen = mc.f_91080_;
            if (before != null) point(before);
        }
    }

    // Each client is its own game: the static fields of the mod's client classes are kept per client.
    static final Class<?>[] CLIENT_STATE = {ScreenHelper.class, ClientForgeEvents.class};
    private Map<Field, Object> fresh;

    static Map<Field, Object> saveStatics() {
        Map<Field, Object> m = new HashMap<>();
        try {
            for (Class<?> k : CLIENT_STATE) {
                for (Field f : k.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) m.put(f, f.get(null));
                }
            }
            return m;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void loadStatics(Map<Field, Object> m) {
        try {
            for (Map.Entry<Field, Object> e : m.entrySet()) e.getKey().set(null, e.getValue());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void point(Client c) {
        Minecraft mc = Minecraft.m_91087_();
        if (current != c) {
            if (current != null) current.statics = saveStatics();
            // fresh is saved at the first switch, before any client has been pointed to, so a
            // client seen for the first time starts from the statics as they were then.
            if (fresh == null) fresh = saveStatics();
            loadStatics(c.statics != null ? c.statics : fresh);
        }
        current = c;
        mc.f_91074_ = c.player;
        mc.f_91075_ = c.player;
        mc.f_91073_ = c.level;
        mc.f_91080_ = c.screen;
    }

    // Time

    void tick(int n) {
        // The game runs server and clients at their own pace with many frames between ticks; here
        // each server tick is followed by a sync and one tick of every client, and one frame per
        // client comes after all n ticks.
        for (int i = 0; i < n; i++) {
            server.m_8793_(() -> true);
            sync();
            for (Client c : new ArrayList<>(clients.values())) on(c, c.level::m_104804_);
        }
        for (Client c : clients.values()) on(c, () -> frame(c));
    }

    // One frame of client c: first-person pick, entities and players, name tags, the open screen.
    void frame(Client c) {
        MinecraftForge.EVENT_BUS.post(new RenderHandEvent(1.0F));
        EntityRenderDispatcher dispatcher = Boot.dispatcher();
        c.tags = new ArrayList<>();
        c.rendered = new TreeMap<>();
        for (Entity e : c.level.getAllEntities()) {
            if (e == c.player) continue;
            Buffers buffers = new Buffers();
            // Every entity is drawn at the origin of a fresh pose stack with one fixed packed
            // light, whereas the game offsets it from the camera and lights it from its position
            // in the level.
            dispatcher.m_114384_(e, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, new PoseStack(), buffers, 15728880);
            c.rendered.put(e.m_19879_(), buffers);
            if (e instanceof Player p) {
                // Only the Post event is posted, after the player is drawn, and name tag events go
                // to players alone, while Forge posts Pre and Post around each player and a name
                // tag event for each entity it renders.
                MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(p, 1.0F));
                RenderNameTagEvent tag = new RenderNameTagEvent(e, e.m_7755_());
                MinecraftForge.EVENT_BUS.post(tag);
                c.tags.add(tag.getContent().getString());
            }
        }
        drawScreen(c);
    }

    void drawScreen(Client c) {
        Screen s = Minecraft.m_91087_().f_91080_;
        if (s == null) return;
        GuiGraphics g = new GuiGraphics();
        s.m_88315_(g, (int) c.mouseX, (int) c.mouseY, 1.0F);
        c.frame = g.drawn;
    }

    void screen() {
        Screen s = acting.screen;
        print(s == null ? "no screen open" : "screen " + s.getClass().getSimpleName() + ":");
        if (s != null) for (GuiGraphics.Drawn d : acting.frame) print("  " + d);
        print("name tags: " + String.join(", ", acting.tags));
        acting.rendered.forEach((id, b) -> {
            Entity e = acting.level.m_6815_(id);
            print("drawn " + id + (e == null ? "" : " " + e.m_7755_().getString()) + ":" + (b.drawn.isEmpty() ? " nothing" : ""));
            b.drawn.forEach((type, d) -> print("  " + type + " " + d.vertices + " vertices"));
        });
    }

    // Input on the acting client; a frame is drawn after each, as the game draws continuously.

    interface ScreenAction {
        boolean apply(Screen s);
    }

    void onScreen(ScreenAction action) {
        on(acting, () -> {
            Screen s = Minecraft.m_91087_().f_91080_;
            if (s != null) {
                action.apply(s);
                drawScreen(acting);
            }
        });
    }

    void key(String k) {
        int code = switch (k.toUpperCase()) {
            case "ESCAPE", "ESC" -> 256;
            case "BACKSPACE" -> 259;
            case "LEFT" -> 263;
            case "ENTER" -> 257;
            case "SPACE" -> 32;
            default -> Character.toUpperCase(k.charAt(0));
        };
        press(code);
    }

    void typeChar(char ch) {
        // Only key presses reach the screen, never a typed character as the game also sends, and
        // shift is held just for the one press of an upper-case letter.
        boolean shift = Character.isUpperCase(ch);
        if (shift) InputConstants.held.add(340);
        press(Character.toUpperCase(ch));
        InputConstants.held.remove(340);
    }

    private void press(int code) {
        on(acting, () -> {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91080_ != null) {
                mc.f_91080_.m_7933_(code, 0, 0);
            } else {
                MinecraftForge.EVENT_BUS.post(new RenderHandEvent(1.0F));
                KeyMapping.click(code);
            }
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key(code, 0, 1, 0));
            drawScreen(acting);
        });
    }

    void mouse(String[] w, int action) {
        acting.mouseX = Double.parseDouble(w[0]);
        acting.mouseY = Double.parseDouble(w[1]);
        onScreen(s -> action == 0 ? s.m_6375_(acting.mouseX, acting.mouseY, 0) : action == 1 ? s.m_6348_(acting.mouseX, acting.mouseY, 0) : true);
    }

    // Turns the acting player (server and client) to face the target.
    void look(String t) {
        Entity target = target(t);
        ServerPlayer p = serverPlayer(acting.name);
        Vec3 eye = p.m_20299_(1.0F);
        AABB box = target.m_20191_();
        Vec3 to = new Vec3((box.f_82288_ + box.f_82291_) / 2, (box.f_82289_ + box.f_82292_) / 2, (box.f_82290_ + box.f_82293_) / 2);
        double dx = to.f_82479_ - eye.f_82479_, dy = to.f_82480_ - eye.f_82480_, dz = to.f_82481_ - eye.f_82481_;
        float yRot = (float) (Math.atan2(-dx, dz) * 180.0D / Math.PI);
        float xRot = (float) (-Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0D / Math.PI);
        p.m_7678_(p.m_20185_(), p.m_20186_(), p.m_20189_(), yRot, xRot);
        sync();
        print(acting.name + " looks at " + target.m_7755_().getString());
    }

    // World

    void summon(String what) {
        EntityType<?> type = what.equals("villager") ? EntityType.f_20492_ : what.equals("zombie") ? EntityType.f_20501_ : ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("jinryuufamilyc", what));
        if (type == null) {
            print("unknown entity " + what);
            return;
        }
        ServerPlayer p = serverPlayer(acting.name);
        Entity e = type.m_20615_(server);
        Vec3 view = p.m_20252_(1.0F);
        Vec3 in = new Vec3(p.m_20185_() + view.f_82479_ * 1.5D, p.m_20186_(), p.m_20189_() + view.f_82481_ * 1.5D);
        e.m_7678_(in.f_82479_, p.m_20186_(), in.f_82481_, p.m_146908_() + 180.0F, 0.0F);
        if (e instanceof Mob mob) {
            MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(mob, server));
            mob.m_6518_(server, new DifficultyInstance(server.m_46791_(), 0L, 0L, 0.0F), MobSpawnType.COMMAND, null, null);
        }
        server.m_7967_(e);
        sync();
        print("summoned " + what + " " + e.m_19879_());
    }

    static Item item(String name) {
        Item item = Items.byName(name);
        if (item == null) throw new IllegalArgumentException("no item " + name);
        return item;
    }

    // Armor is worn in its slot, as using it does; anything else goes to the main hand.
    void give(String name, int count) {
        Item item = item(name);
        // Unlike the give command, the stack replaces whatever the slot held instead of going into
        // the inventory.
        serverPlayer(acting.name).m_8061_(item instanceof ArmorItem a ? a.m_40402_() : EquipmentSlot.MAINHAND, new ItemStack(item, count));
        sync();
        print("gave " + count + " " + name);
    }

    // The acting player steps n blocks forward along its look, on the server; clients follow on the next tick.
    void walk(double n) {
        ServerPlayer p = serverPlayer(acting.name);
        double yaw = p.m_146908_() * Math.PI / 180.0D;
        // The player is placed at the new spot directly, with no collision or movement as the
        // game's walking would have.
        p.m_6034_(p.m_20185_() - Math.sin(yaw) * n, p.m_20186_(), p.m_20189_() + Math.cos(yaw) * n);
        print(acting.name + " walks to " + String.format("%.2f, %.2f, %.2f", p.m_20185_(), p.m_20186_(), p.m_20189_()));
    }

    void attack(String[] w) {
        ServerPlayer p = serverPlayer(acting.name);
        Entity e = target(w[0]);
        e.m_6469_(server.m_269111_().m_269075_(p), w.length > 1 ? Float.parseFloat(w[1]) : 2.0F);
        if (e instanceof LivingEntity l) p.m_21335_(l);
        print(acting.name + " attacks " + e.m_7755_().getString() + (e instanceof LivingEntity l ? " (health " + l.m_21223_() + ")" : ""));
    }

    // A player's family data on the server and on the acting client, or a mob's saved data.
    void data(String t) {
        Entity e = target(t);
        if (e instanceof Player) {
            print("server: " + e.serializeCaps());
            Entity copy = acting.level.m_6815_(e.m_19879_());
            print("client " + acting.name + ": " + (copy == null ? "-" : copy.serializeCaps()));
        } else {
            print(e.m_20240_(new CompoundTag()).toString());
        }
    }
}
